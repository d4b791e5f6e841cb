/*
 * Carries the single start-date filter code (di) of a summary query, mapped to JSON by Jackson.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class PAPFase3ConsultaResumoIn implements GenericIn {

	/**
	 * Kept as a raw string and passed through without parsing.
	 */
	private String codFiltroDataInicio;
	
	public PAPFase3ConsultaResumoIn() {
		
	}

	@JsonGetter("di")
	public String getCodFiltroDataInicio() {
		return codFiltroDataInicio;
	}

	@JsonSetter("di")
	public void setCodFiltroDataInicio(String codFiltroDataInicio) {
		this.codFiltroDataInicio = codFiltroDataInicio;
	}

	@Override
	public String toString() {
		// The only field is printed, so log lines show the exact filter sent.
		return "PAPFase3ConsultaResumoIn [codFiltroDataInicio=" + codFiltroDataInicio + "]";
	}
	
	@Override
	public JSONObject toJsonObject() throws JSONException {
		
		return null;
		
	}	
	
}
