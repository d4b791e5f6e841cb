/*
 * Holds a campaign id, a product id and a reason text, and builds the JSON request body from them
 * by hand in toJsonObject.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class GravarRegistarDesinteresseIn implements GenericIn{


	private int idDaCampanha;
	private int idDoProduto;
	private String razao;



	/**
	 * Keys are cmid, pid and rz. The ids go in as numbers, so an unset id is sent as 0. A null
	 * razao leaves rz out, because org.json's put removes the key when given null.
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("cmid", idDaCampanha);
		jsonObj.put("pid", idDoProduto);
		jsonObj.put("rz", razao);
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

	public String getRazao() {
		return razao;
	}

	public void setRazao(String razao) {
		this.razao = razao;
	}	
}
