/*
 * Carries a request to download a product document, identified by three strings: campaign id,
 * product id and document id. No field is checked or defaulted, so each stays null until its
 * setter runs. toJsonObject returns null rather than a JSON form.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DownloadDocumentoProdutoIn implements GenericIn {
	private String idDaCampanha;
	private String idDoProduto;
	private String idDocumento;
	
	
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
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


	public String getIdDocumento() {
		return idDocumento;
	}


	public void setIdDocumento(String idDocumento) {
		this.idDocumento = idDocumento;
	}
	

	
}
