/*
 * Carries the data for a request to send account details by email or SMS. It holds the BIC/SWIFT
 * code, IBAN, holder name and account number, plus the email and SMS destinations. Each field is
 * exposed through a getter and setter pair that Jackson maps to a short JSON key. Reading and
 * writing use the same key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class SendAccountInformationIn implements GenericIn {

	private String emailToSend;
	private String smsToSend;
	private String BICSWIFT;
	private String IBAN;
	private String holderName;
	private String accountNumber;
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}
	/**
	 * The getter and setter of each pair share one short key, so a value written under "ets" reads
	 * back into the same field. Renaming the key on only one side breaks that round trip.
	 */
	@JsonProperty("ets")
	public String getEmailToSend() {
		return emailToSend;
	}
	@JsonSetter("ets")
	public void setEmailToSend(String emailToSend) {
		this.emailToSend = emailToSend;
	}
	@JsonProperty("sts")
	public String getSmsToSend() {
		return smsToSend;
	}
	@JsonSetter("sts")
	public void setSmsToSend(String smsToSend) {
		this.smsToSend = smsToSend;
	}
	@JsonProperty("bs")
	public String getBICSWIFT() {
		return BICSWIFT;
	}
	@JsonSetter("bs")
	public void setBICSWIFT(String bICSWIFT) {
		BICSWIFT = bICSWIFT;
	}
	@JsonProperty("ib")
	public String getIBAN() {
		return IBAN;
	}
	@JsonSetter("ib")
	public void setIBAN(String iBAN) {
		IBAN = iBAN;
	}
	@JsonProperty("hn")
	public String getHolderName() {
		return holderName;
	}
	@JsonSetter("hn")
	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}
	@JsonProperty("an")
	public String getAccountNumber() {
		return accountNumber;
	}
	@JsonSetter("an")
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

}
