/*
 * Holds one document entry's description and type, read from the "des" and "tdoc" keys of a JSON
 * object when it is constructed; the setters can replace either value later.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaDocumentos {

	private String descritivo;
	private String tipoDeDocumento;
	
	/**
	 * Constructor
	 */
	public ListaDocumentos(JSONObject jsonObj){
		// Both values go through Utils.parseJsonString, so a missing key yields whatever that
		// helper returns.
		this.descritivo = Utils.parseJsonString(jsonObj, "des");
		this.tipoDeDocumento = Utils.parseJsonString(jsonObj, "tdoc");
	}
	
	public String getDescritivo() {
		return descritivo;
	}
	public void setDescritivo(String descritivo) {
		this.descritivo = descritivo;
	}
	public String getTipoDeDocumento() {
		return tipoDeDocumento;
	}
	public void setTipoDeDocumento(String tipoDeDocumento) {
		this.tipoDeDocumento = tipoDeDocumento;
	}

}
