/*
 * Carries the request for a page of credit instalments: the page keys, the full key of the source
 * account, the credit type and a last-page flag. Jackson binds each of these to a short JSON name
 * through a matching getter and setter pair.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Credito;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ListaPrestacoesCreditoIn  implements GenericIn {

	private List<String> pageKeyCreditos;
	private String sourceAccountFullKey;
	private String tipoCredito;
	/**
	 * This is a primitive, so it reads false when lpc is absent or never set, while the reference
	 * fields stay null.
	 */
	private boolean isLastPageCreditos; 
	
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	@JsonProperty(value = "pkc")
	public List<String> getPageKeyCreditos() {
		return pageKeyCreditos;
	}
	
	@JsonProperty(value = "safk" )
	public String getSourceAccountFullKey() {
		return sourceAccountFullKey;
	}
	
	@JsonProperty(value = "tc")
	public String getTipoCredito() {
		return tipoCredito;
	}
	
	/**
	 * Jackson takes the property name from the annotations here, not from the is-prefix, so the
	 * getter and setter must both keep lpc.
	 */
	@JsonProperty(value = "lpc")
	public boolean isLastPageCreditos() {
		return isLastPageCreditos;
	}
	
	@JsonSetter(value = "lpc")
	public void setLastPageCreditos(boolean isLastPageCreditos) {
		this.isLastPageCreditos = isLastPageCreditos;
	}
	
	@JsonSetter(value = "pkc")
	public void setPageKeyCreditos(List<String> pageKeyCreditos) {
		this.pageKeyCreditos = pageKeyCreditos;
	}
	
	@JsonSetter(value = "safk")
	public void setSourceAccountFullKey(String sourceAccountFullKey) {
		this.sourceAccountFullKey = sourceAccountFullKey;
	}
	
	@JsonSetter(value = "tc")
	public void setTipoCredito(String tipoCredito) {
		this.tipoCredito = tipoCredito;
	}
	
	

}
