/*
 * Holds the search filters for listing stock-exchange orders: an order-state code, an account, a
 * date range and a holder code, each under a short JSON key. Values are kept exactly as given,
 * with dates as plain strings, and this class applies no range or format check.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Critérios de pesquisa da lista de ordens de bolsa.
 *
 */
public class ListaOrdensBolsaIn implements GenericIn {

	private String codigoEstadoOrdem;
	private String conta;
	/**
	 * The start and end dates are independent strings, and nothing here checks that the start
	 * comes before the end.
	 */
	private String dataFim;
	private String dataInicio;
	/**
	 * A boxed Long, so a missing "tic" stays null and can be told apart from 0.
	 */
	private Long titularCode;

	public ListaOrdensBolsaIn() {
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	@JsonProperty("ceo")
	public String getCodigoEstadoOrdem() {
		return this.codigoEstadoOrdem;
	}

	@JsonProperty("co")
	public String getConta() {
		return this.conta;
	}

	@JsonProperty("df")
	public String getDataFim() {
		return this.dataFim;
	}

	@JsonProperty("di")
	public String getDataInicio() {
		return this.dataInicio;
	}

	@JsonProperty("tic")
	public Long getTitularCode() {
		return this.titularCode;
	}

	@JsonSetter("ceo")
	public void setCodigoEstadoOrdem(String codigoEstadoOrdem) {
		this.codigoEstadoOrdem = codigoEstadoOrdem;
	}

	@JsonSetter("co")
	public void setConta(String conta) {
		this.conta = conta;
	}

	@JsonSetter("df")
	public void setDataFim(String dataFim) {
		this.dataFim = dataFim;
	}

	@JsonSetter("di")
	public void setDataInicio(String dataInicio) {
		this.dataInicio = dataInicio;
	}

	@JsonSetter("tic")
	public void setTitularCode(Long titularCode) {
		this.titularCode = titularCode;
	}

}
