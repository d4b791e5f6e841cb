/*
 * Carries five String request parameters, each exposed to Jackson under one short key shared by
 * its getter and setter, and implements GenericIn. The fields start null and the setters store
 * values unchanged, with no validation or trimming.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class EspecieIn implements GenericIn {

	private String bolsaOrderTypesServerCode;
	private String marketCode;
	private String naturezaServerCode;
	private String nrConta;
	private String nrTitular;

	@JsonProperty("botsrvc")
	public String getBolsaOrderTypesServerCode() {
		return bolsaOrderTypesServerCode;
	}

	@JsonProperty("mc")
	public String getMarketCode() {
		return marketCode;
	}

	@JsonProperty("natsrv")
	public String getNaturezaServerCode() {
		return naturezaServerCode;
	}

	@JsonProperty("nc")
	public String getNrConta() {
		return nrConta;
	}

	@JsonProperty("ntit")
	public String getNrTitular() {
		return nrTitular;
	}

	@JsonSetter("botsrvc")
	public void setBolsaOrderTypesServerCode(String bolsaOrderTypesServerCode) {
		this.bolsaOrderTypesServerCode = bolsaOrderTypesServerCode;
	}

	@JsonSetter("mc")
	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	@JsonSetter("natsrv")
	public void setNaturezaServerCode(String naturezaServerCode) {
		this.naturezaServerCode = naturezaServerCode;
	}

	@JsonSetter("nc")
	public void setNrConta(String nrConta) {
		this.nrConta = nrConta;
	}

	@JsonSetter("ntit")
	public void setNrTitular(String nrTitular) {
		this.nrTitular = nrTitular;
	}


	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}
}
