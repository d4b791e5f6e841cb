/*
 * Request holding an account string and the order whose receipt is wanted, mapped by Jackson to
 * the JSON keys "c" and "obu".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ComprovativoDetalheOrdemBolsaIn implements GenericIn
{

	/**
	 * Account sent under key "c"; it stays null until setConta runs.
	 */
	private String conta;
	private OrdemBolsaUnificada ordemBolsaUnificada; 
	
	public ComprovativoDetalheOrdemBolsaIn() 
	{}

	@JsonProperty("c")
	public String getConta() {
		return conta;
	}
	
	@JsonSetter("c")
	public void setConta(String conta) {
		this.conta = conta;
	}
	
	/**The order whose receipt is requested.
	 * @return {@link OrdemBolsaUnificada}
	 */
	@JsonProperty("obu")
	public OrdemBolsaUnificada getOrdemBolsaUnificada() {
		return ordemBolsaUnificada;
	}
	
	@JsonSetter("obu")
	public void setOrdemBolsaUnificada(OrdemBolsaUnificada ordemBolsaUnificada) {
		this.ordemBolsaUnificada = ordemBolsaUnificada;
	}

	/**
	 * Always returns null, so callers of this GenericIn method get no JSONObject from this class.
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}
}
