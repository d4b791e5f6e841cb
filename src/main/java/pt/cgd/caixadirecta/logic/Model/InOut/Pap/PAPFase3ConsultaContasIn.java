/*
 * Carries the parameters of an account query: a start-date filter code (di) and a destination
 * account (cd), mapped by Jackson getters and setters with matching keys.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class PAPFase3ConsultaContasIn implements GenericIn {

	/**
	 * Stored as a raw string; no conversion or validation happens in this class.
	 */
	private String codFiltroDataInicio;
	
	/**
	 * Destination account under cd; it can be null if the request omits it.
	 */
	private String contaDestino;
	
	public PAPFase3ConsultaContasIn() {
		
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
		// Prints both fields so a logged request shows the full query.
		return "PAPFase3ConsultaContasIn [codFiltroDataInicio=" + codFiltroDataInicio + ", contaDestino="
				+ contaDestino + "]";
	}
	
	public JSONObject toJsonObject() throws JSONException {
		
		return null;
		
	}

}
