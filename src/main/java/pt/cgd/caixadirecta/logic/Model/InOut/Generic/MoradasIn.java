/*
 * Carries the account, the client number and the account-opening number, all as strings, for an
 * address request. toJsonObject returns null, so these values are reached only through the plain
 * getters and setters, which carry no Jackson key annotations.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Generic;

import org.json.JSONException;
import org.json.JSONObject;

public class MoradasIn implements GenericIn {

	private String conta;
	private String numeroAberturaCliente;
	private String numeroCliente;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	public String getConta() {
		return conta;
	}

	public void setConta(String conta) {
		this.conta = conta;
	}

	public String getNumeroAberturaCliente() {
		return numeroAberturaCliente;
	}

	public void setNumeroAberturaCliente(String numeroAberturaCliente) {
		this.numeroAberturaCliente = numeroAberturaCliente;
	}

	public String getNumeroCliente() {
		return numeroCliente;
	}

	public void setNumeroCliente(String numeroCliente) {
		this.numeroCliente = numeroCliente;
	}

}
