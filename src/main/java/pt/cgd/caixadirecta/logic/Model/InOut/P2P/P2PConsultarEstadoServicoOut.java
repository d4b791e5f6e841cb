/*
 * Holds the state of a P2P service for Jackson: activation key, number and state, contract,
 * device, phone, push address, three service dates and a flag for hiding the cancel button. Each
 * value sits under a short JSON key named on both its getter and its setter. The class only stores
 * values: dates stay strings and nothing is validated.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.P2P;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class P2PConsultarEstadoServicoOut implements GenericOut {
	/**
	 * The field starts with a capital letter, but JSON uses the accdo key from the annotated
	 * accessors, not the field name.
	 */
	private String AccountDo;
	private String activationClientKey;
	/**
	 * Unlike the boolean flag, this is a Long wrapper, so it stays null when the JSON leaves it
	 * out; unboxing it into a long then throws NullPointerException.
	 */
	private Long activationNumber;
	private String activationState;
	private Long contractNumber;
	private String deviceType;
	private String phoneNumber;
	private String pushNotificationAddress;
	private String serviceActivationDate;
	private String serviceEndDate;
	private String serviceInitDate;
	/**
	 * Being a primitive, it reads false until it is set.
	 */
	private boolean cancelButtonHidden;

	@JsonProperty("accdo")
	public String getAccountDo() {
		return AccountDo;
	}

	@JsonProperty("aclik")
	public String getActivationClientKey() {
		return activationClientKey;
	}

	@JsonProperty("anr")
	public Long getActivationNumber() {
		return activationNumber;
	}

	@JsonProperty("astt")
	public String getActivationState() {
		return activationState;
	}

	@JsonProperty("ctr")
	public Long getContractNumber() {
		return contractNumber;
	}

	@JsonProperty("devt")
	public String getDeviceType() {
		return deviceType;
	}

	@JsonProperty("phn")
	public String getPhoneNumber() {
		return phoneNumber;
	}

	@JsonProperty("pna")
	public String getPushNotificationAddress() {
		return pushNotificationAddress;
	}

	@JsonProperty("sad")
	public String getServiceActivationDate() {
		return serviceActivationDate;
	}

	@JsonProperty("sed")
	public String getServiceEndDate() {
		return serviceEndDate;
	}

	@JsonProperty("sid")
	public String getServiceInitDate() {
		return serviceInitDate;
	}

	@JsonSetter("accdo")
	public void setAccountDo(String accountDo) {
		this.AccountDo = accountDo;
	}

	@JsonSetter("aclik")
	public void setActivationClientKey(String activationClientKey) {
		this.activationClientKey = activationClientKey;
	}

	@JsonSetter("anr")
	public void setActivationNumber(Long activationNumber) {
		this.activationNumber = activationNumber;
	}

	@JsonSetter("astt")
	public void setActivationState(String activationState) {
		this.activationState = activationState;
	}

	@JsonSetter("ctr")
	public void setContractNumber(Long contractNumber) {
		this.contractNumber = contractNumber;
	}

	@JsonSetter("devt")
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	@JsonSetter("phn")
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@JsonSetter("pna")
	public void setPushNotificationAddress(String pushNotificationAddress) {
		this.pushNotificationAddress = pushNotificationAddress;
	}

	@JsonSetter("sad")
	public void setServiceActivationDate(String serviceActivationDate) {
		this.serviceActivationDate = serviceActivationDate;
	}

	@JsonSetter("sed")
	public void setServiceEndDate(String serviceEndDate) {
		this.serviceEndDate = serviceEndDate;
	}

	@JsonSetter("sid")
	public void setServiceInitDate(String serviceInitDate) {
		this.serviceInitDate = serviceInitDate;
	}

	@JsonGetter("cbh")
	public boolean isCancelButtonHidden() {
		return cancelButtonHidden;
	}

	@JsonSetter("cbh")
	public void setCancelButtonHidden(boolean cancelButtonHidden) {
		this.cancelButtonHidden = cancelButtonHidden;
	}

}
