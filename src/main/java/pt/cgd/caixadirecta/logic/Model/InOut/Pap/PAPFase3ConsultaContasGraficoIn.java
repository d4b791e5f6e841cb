/*
 * Carries the parameters of a chart query: a start-date filter code (di) and a destination account
 * (cd). The getters and setters share those keys through Jackson annotations.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class PAPFase3ConsultaContasGraficoIn implements GenericIn {

	/**
	 * Kept as a string and passed through unchanged under di.
	 */
	private String codFiltroDataInicio;
	
	private String contaDestino;
	
	public PAPFase3ConsultaContasGraficoIn() {
		
		// Explicitly calls the Object constructor, which has the same effect as leaving the line
		// out.
		super();
		
	}

	@JsonGetter("di")
	public String getCodFiltroDataInicio() {
		return codFiltroDataInicio;
	}

	@JsonGetter("cd")
	public String getContaDestino() {
		return contaDestino;
	}
	
	@JsonSetter("di")
	public void setCodFiltroDataInicio(String codFiltroDataInicio) {
		this.codFiltroDataInicio = codFiltroDataInicio;
	}

	@JsonSetter("cd")
	public void setContaDestino(String contaDestino) {
		this.contaDestino = contaDestino;
	}

	@Override
	public String toString() {
		// Includes both fields, so a logged request shows the filter and the account together.
		return "PAPFase3ConsultaContasGraficoIn [codFiltroDataInicio=" + codFiltroDataInicio + ", contaDestino="
				+ contaDestino + "]";
	}
	
	public JSONObject toJsonObject() throws JSONException {
		
		return null;
		
	}	
	
}
