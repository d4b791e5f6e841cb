/*
 * Holds an account's NIB, IBAN and BIC/SWIFT, read once from a JSON object. There are no setters,
 * so the values are fixed after construction. DadosNIBContaOut passes its reply JSON straight to
 * this constructor.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.io.Serializable;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * The NIB, IBAN and BIC/SWIFT of an account.
 */
public class NibIbanBicSwift implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nib;
	private String iban;
	private String bicSwift;

	public NibIbanBicSwift(JSONObject jsonObj) {
		this.nib = Utils.parseJsonString(jsonObj, "nib");
		this.iban = Utils.parseJsonString(jsonObj, "iban");
		this.bicSwift = Utils.parseJsonString(jsonObj, "bic");
	}

	public String getNib() {
		return nib;
	}

	public String getIban() {
		return iban;
	}

	public String getBicSwift() {
		return bicSwift;
	}
}
