/*
 * Request holder carrying only an OperationType, with no Jackson annotations; its toJsonObject
 * returns null instead of building a JSON object.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class CalendarioOperacoesIn implements GenericIn {

	private OperationType tipoOperacao;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	public OperationType getTipoOperacao() {
		return tipoOperacao;
	}

	public void setTipoOperacao(OperationType tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}

}
