/*
 * Holds a campaign id and a product id and builds the JSON request body from them under the keys
 * cmid and pid.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class GravarRegistarInteresseIn implements GenericIn{


	private int idDaCampanha;
	private int idDoProduto;


	/**
	 * Uses the same keys as GravarRegistarDesinteresseIn without rz. Unset ids go out as 0 because
	 * the fields are primitive ints.
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("cmid", idDaCampanha);
		jsonObj.put("pid", idDoProduto);
	
		return jsonObj;
	}
	public int getIdDaCampanha() {
		return idDaCampanha;
	}
	public void setIdDaCampanha(int idDaCampanha) {
		this.idDaCampanha = idDaCampanha;
	}
	public int getIdDoProduto() {
		return idDoProduto;
	}
	public void setIdDoProduto(int idDoProduto) {
		this.idDoProduto = idDoProduto;
	}
}
