/*
 * Holds a contract identifier and PIN for a login request. Its accessors carry no Jackson key
 * annotations.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class LoginIn implements GenericIn {

	private String Contrato;
	private String Pin;
	
	@Override
	public JSONObject toJsonObject() {
		return null;
	}

	public String getContrato() {
		return Contrato;
	}

	public void setContrato(String contrato) {
		Contrato = contrato;
	}

	public String getPin() {
		return Pin;
	}

	public void setPin(String pin) {
		Pin = pin;
	}

}
