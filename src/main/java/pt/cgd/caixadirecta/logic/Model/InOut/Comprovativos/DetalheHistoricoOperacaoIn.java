/*
 * Carries the one operation identifier for an operation-detail request. The identifier appears
 * under the JSON key "opid", both through the Jackson accessors and through the object that
 * toJsonObject builds by hand.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DetalheHistoricoOperacaoIn implements GenericIn
{
	private String mIdOperacao;

	@Override
	public JSONObject toJsonObject() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();

		// org.json drops a key whose value is null, so an unset identifier gives an empty object.
		jsonObject.put("opid", mIdOperacao);
		return jsonObject;
	}

	@JsonProperty("opid")
	public String getmIdOperacao()
	{
		return mIdOperacao;
	}

	@JsonSetter("opid")
	public void setmIdOperacao(String mIdOperacao)
	{
		this.mIdOperacao = mIdOperacao;
	}

}
