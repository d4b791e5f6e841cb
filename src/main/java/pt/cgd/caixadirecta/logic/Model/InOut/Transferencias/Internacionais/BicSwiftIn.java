/*
 * Request holder for BIC/SWIFT searches, with a country code, a BIC/SWIFT and an IBAN, each set
 * through setters and read back by the caller.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Request of BIC/SWIFT searches; the values travel in the URL.
 */
public class BicSwiftIn implements GenericIn {

	private String countryCode;
	private String bicSwift;
	private String iban;

	/**
	 * Returns no JSON object, so the three values are reachable only through the getters.
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getBicSwift() {
		return bicSwift;
	}

	public void setBicSwift(String bicSwift) {
		this.bicSwift = bicSwift;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}
}
