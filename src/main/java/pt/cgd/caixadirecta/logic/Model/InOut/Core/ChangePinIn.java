package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Input for a PIN change: the contract, the current PIN and the new one. Unlike the Jackson-mapped
 * models, these accessors carry no key annotations.
 */
public class ChangePinIn implements GenericIn {

	private String contrato;
	private String pin;
	private String novoPin;
	
	@Override
	public JSONObject toJsonObject() {
		return null;
	}

	/**
	 * @return the contrato
	 */
	public String getContrato() {
		return contrato;
	}

	/**
	 * @param contrato the contrato to set
	 */
	public void setContrato(String contrato) {
		this.contrato = contrato;
	}

	/**
	 * @return the pin
	 */
	public String getPin() {
		return pin;
	}

	/**
	 * @param pin the pin to set
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}

	/**
	 * @return the novoPin
	 */
	public String getNovoPin() {
		return novoPin;
	}

	/**
	 * @param novoPin the novoPin to set
	 */
	public void setNovoPin(String novoPin) {
		this.novoPin = novoPin;
	}


}
