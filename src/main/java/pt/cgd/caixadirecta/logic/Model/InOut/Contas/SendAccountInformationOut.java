/*
 * Holds the reply to an account-information send request: a numeric state reason under "sr" and a
 * request identifier under "ri", both bound by Jackson.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class SendAccountInformationOut implements GenericOut {
	/**
	 * A primitive int, so if the "sr" key is absent the setter is not called and the value stays
	 * 0.
	 */
	private int stateReason;
	private String requestId;
	@JsonProperty("sr")
	public int getStateReason() {
		return stateReason;
	}
	@JsonSetter("sr")
	public void setStateReason(int stateReason) {
		this.stateReason = stateReason;
	}
	@JsonProperty("ri")
	public String getRequestId() {
		return requestId;
	}
	@JsonSetter("ri")
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	
}
