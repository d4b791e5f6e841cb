/*
 * Carries the request for the information prospectus download: a campaign id and a product id kept
 * as strings without checks. Both start null, and toJsonObject returns null instead of building a
 * JSON object.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DownloadProspectoInformativoIn implements GenericIn {

	private String idDaCampanha;
	private String idDoProduto;

	public DownloadProspectoInformativoIn() {
	}
	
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
	



}
