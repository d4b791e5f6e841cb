/*
 * Carries the request for the Fin download: a campaign id and a product id as strings, both null
 * until their setters run. toJsonObject returns null, so this request gives no JSON object of its
 * own.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DownloadFinIn  implements GenericIn {
	
	private String idDaCampanha;
	private String idDoProduto;

	public DownloadFinIn() {
	}
	
	

	public String getIdDaCampanha() {
		return idDaCampanha;
	}



	public void setIdDaCampanha(String idDaCampanha) {
		this.idDaCampanha = idDaCampanha;
	}



	public String getIdDoProduto() {
		return idDoProduto;
	}



	public void setIdDoProduto(String idDoProduto) {
		this.idDoProduto = idDoProduto;
	}



	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}
	

}
