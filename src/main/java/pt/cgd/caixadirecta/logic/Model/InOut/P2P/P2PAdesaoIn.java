/*
 * Request carrying an account number, phone number and PIN, which Jackson reads and writes under
 * nacc, nph and pin through the annotated accessors. toJsonObject is overridden to return null
 * instead of building a JSONObject from these values.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.P2P;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class P2PAdesaoIn extends GenericOperationIn{
	private String numeroConta;
	private String numeroTelefone;
	private String pin;
	
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	@JsonProperty("nacc")
	public String getNumeroConta() {
		return numeroConta;
	}

	@JsonProperty("nph")
	public String getNumeroTelefone() {
		return numeroTelefone;
	}

	@JsonProperty("pin")
	public String getPin() {
		return pin;
	}

	@JsonSetter("nacc")
	public void setNumeroConta(String numeroConta) {
		this.numeroConta = numeroConta;
	}

	@JsonSetter("nph")
	public void setNumeroTelefone(String numeroTelefone) {
		this.numeroTelefone = numeroTelefone;
	}
	
	@JsonSetter("pin")
	public void setPin(String pin) {
		this.pin = pin;
	}
}
