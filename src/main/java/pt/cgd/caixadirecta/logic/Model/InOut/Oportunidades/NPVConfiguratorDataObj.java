/*
 * Carries a set of configurator choices as text, each paired with a matching description, between
 * Java code and JSON whose short keys are fixed by annotations on the accessors. Jackson writes
 * each value through its getter's @JsonProperty key and reads it through its setter's @JsonSetter
 * key. For every field both annotations name the same key, so a value written out is read back
 * into the same field. clearFields resets sixteen of the nineteen fields in place, so the same
 * instance keeps its card network and formatted loyalty description while the other choices go
 * back to null. toString lists every field.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * No constructor is declared, so Jackson creates instances through Java's default no-argument
 * constructor before calling the setters, and every field starts as null.
 */
public class NPVConfiguratorDataObj {

	/**
	 * Configured values are all kept as Strings: no parsing, range or format checks happen here,
	 * so an empty string or non-numeric text passes through unchanged.
	 */
	private String npvCardNetwork; // BPM: npcrnt
	private String npvUseCardType; // BPM: npucrtp
	private String npvPaymentType; // BPM: nppaytp
	private String npvRaTerm; // BPM: npratr
	private String npvLoylAggr; // BPM: nplyagg
	private String npvInsurPack; // BPM: npunpa
	private String npvStmtCd; // BPM: npstcd
	private String npvImgIndicator; // BPM: npimgin
	private String npvPmbAmt; // BPM: nppmamt

	/**
	 * Each description pairs with the configured field of the same stem, and most keys are the
	 * value's key plus dsc, e.g. npcrnt gives npcrntdsc.
	 */
	private String npvCardNetworkDescription; // BPM: npcrntdsc
	private String npvUseCardTypeDescription; // BPM: npucrtpdsc
	private String npvPaymentTypeDescription; // BPM: nppaytpdsc
	private String npvRaTermDescription; // BPM: npratrdsc
	private String npvLoylAggrDescription; // BPM: nplyaggdsc
	/**
	 * No configured value shares this stem; its key adds fm to the loyalty description key
	 * nplyaggdsc.
	 */
	private String npvLoylAggrDescriptionFormated; // BPM: nplyaggdscfm
	/**
	 * The key npunpcdsc is not the value key npunpa plus dsc, so keys must be copied as written,
	 * not derived from the value key.
	 */
	private String npvInsurPackDescription; // BPM: npunpcdsc
	private String npvStmtCdDescription; // BPM: npstcddsc
	/**
	 * Like npvInsurPackDescription, its key npimginddsc is not npimgin plus dsc.
	 */
	private String npvImgIndicatorDescription; // BPM: npimginddsc
	private String npvPmbAmtDescription; // BPM: nppmamtdsc

	/**
	 * Clears the configured values and their descriptions, keeping the card
	 * network, its description and the formatted loyalty description.
	 */
	public void clearFields() {
		// npvCardNetwork is skipped here, so after a clear the object still reports the network
		// while every other configured value reads as null.
		this.npvUseCardType = null;
		this.npvPaymentType = null;
		this.npvRaTerm = null;
		this.npvLoylAggr = null;
		this.npvInsurPack = null;
		this.npvStmtCd = null;
		this.npvImgIndicator = null;
		this.npvPmbAmt = null;

		// Descriptions are nulled for the same eight stems, so no description outlives its value;
		// a later getter call returns null, not an empty string.
		this.npvUseCardTypeDescription = null;
		this.npvPaymentTypeDescription = null;
		this.npvRaTermDescription = null;
		this.npvLoylAggrDescription = null;
		this.npvInsurPackDescription = null;
		this.npvStmtCdDescription = null;
		this.npvImgIndicatorDescription = null;
		this.npvPmbAmtDescription = null;
	}

	@JsonProperty("npcrnt")
	public String getNpvCardNetwork() {
		return npvCardNetwork;
	}

	@JsonProperty("npcrntdsc")
	public String getNpvCardNetworkDescription() {
		return npvCardNetworkDescription;
	}

	@JsonProperty("npimgin")
	public String getNpvImgIndicator() {
		return npvImgIndicator;
	}

	@JsonProperty("npimginddsc")
	public String getNpvImgIndicatorDescription() {
		return npvImgIndicatorDescription;
	}

	@JsonProperty("npunpa")
	public String getNpvInsurPack() {
		return npvInsurPack;
	}

	@JsonProperty("npunpcdsc")
	public String getNpvInsurPackDescription() {
		return npvInsurPackDescription;
	}

	@JsonProperty("nplyagg")
	public String getNpvLoylAggr() {
		return npvLoylAggr;
	}

	@JsonProperty("nplyaggdsc")
	public String getNpvLoylAggrDescription() {
		return npvLoylAggrDescription;
	}

	@JsonProperty("nplyaggdscfm")
	public String getNpvLoylAggrDescriptionFormated() {
		return npvLoylAggrDescriptionFormated;
	}

	@JsonProperty("nppaytp")
	public String getNpvPaymentType() {
		return npvPaymentType;
	}

	@JsonProperty("nppaytpdsc")
	public String getNpvPaymentTypeDescription() {
		return npvPaymentTypeDescription;
	}

	@JsonProperty("nppmamt")
	public String getNpvPmbAmt() {
		return npvPmbAmt;
	}

	@JsonProperty("nppmamtdsc")
	public String getNpvPmbAmtDescription() {
		return npvPmbAmtDescription;
	}

	@JsonProperty("npratr")
	public String getNpvRaTerm() {
		return npvRaTerm;
	}

	@JsonProperty("npratrdsc")
	public String getNpvRaTermDescription() {
		return npvRaTermDescription;
	}

	@JsonProperty("npstcd")
	public String getNpvStmtCd() {
		return npvStmtCd;
	}

	@JsonProperty("npstcddsc")
	public String getNpvStmtCdDescription() {
		return npvStmtCdDescription;
	}

	@JsonProperty("npucrtp")
	public String getNpvUseCardType() {
		return npvUseCardType;
	}

	@JsonProperty("npucrtpdsc")
	public String getNpvUseCardTypeDescription() {
		return npvUseCardTypeDescription;
	}

	@JsonSetter("npcrnt")
	public void setNpvCardNetwork(String npvCardNetwork) {
		this.npvCardNetwork = npvCardNetwork;
	}

	@JsonSetter("npcrntdsc")
	public void setNpvCardNetworkDescription(String npvCardNetworkDescription) {
		this.npvCardNetworkDescription = npvCardNetworkDescription;
	}

	@JsonSetter("npimgin")
	public void setNpvImgIndicator(String npvImgIndicator) {
		this.npvImgIndicator = npvImgIndicator;
	}

	@JsonSetter("npimginddsc")
	public void setNpvImgIndicatorDescription(String npvImgIndicatorDescription) {
		this.npvImgIndicatorDescription = npvImgIndicatorDescription;
	}

	@JsonSetter("npunpa")
	public void setNpvInsurPack(String npvInsurPack) {
		this.npvInsurPack = npvInsurPack;
	}

	@JsonSetter("npunpcdsc")
	public void setNpvInsurPackDescription(String npvInsurPackDescription) {
		this.npvInsurPackDescription = npvInsurPackDescription;
	}

	@JsonSetter("nplyagg")
	public void setNpvLoylAggr(String npvLoylAggr) {
		this.npvLoylAggr = npvLoylAggr;
	}

	@JsonSetter("nplyaggdsc")
	public void setNpvLoylAggrDescription(String npvLoylAggrDescription) {
		this.npvLoylAggrDescription = npvLoylAggrDescription;
	}

	@JsonSetter("nplyaggdscfm")
	public void setNpvLoylAggrDescriptionFormated(String npvLoylAggrDescriptionFormated) {
		this.npvLoylAggrDescriptionFormated = npvLoylAggrDescriptionFormated;
	}

	@JsonSetter("nppaytp")
	public void setNpvPaymentType(String npvPaymentType) {
		this.npvPaymentType = npvPaymentType;
	}

	@JsonSetter("nppaytpdsc")
	public void setNpvPaymentTypeDescription(String npvPaymentTypeDescription) {
		this.npvPaymentTypeDescription = npvPaymentTypeDescription;
	}

	@JsonSetter("nppmamt")
	public void setNpvPmbAmt(String npvPmbAmt) {
		this.npvPmbAmt = npvPmbAmt;
	}

	@JsonSetter("nppmamtdsc")
	public void setNpvPmbAmtDescription(String npvPmbAmtDescription) {
		this.npvPmbAmtDescription = npvPmbAmtDescription;
	}

	@JsonSetter("npratr")
	public void setNpvRaTerm(String npvRaTerm) {
		this.npvRaTerm = npvRaTerm;
	}

	@JsonSetter("npratrdsc")
	public void setNpvRaTermDescription(String npvRaTermDescription) {
		this.npvRaTermDescription = npvRaTermDescription;
	}

	@JsonSetter("npstcd")
	public void setNpvStmtCd(String npvStmtCd) {
		this.npvStmtCd = npvStmtCd;
	}

	@JsonSetter("npstcddsc")
	public void setNpvStmtCdDescription(String npvStmtCdDescription) {
		this.npvStmtCdDescription = npvStmtCdDescription;
	}

	@JsonSetter("npucrtp")
	public void setNpvUseCardType(String npvUseCardType) {
		this.npvUseCardType = npvUseCardType;
	}

	@JsonSetter("npucrtpdsc")
	public void setNpvUseCardTypeDescription(String npvUseCardTypeDescription) {
		this.npvUseCardTypeDescription = npvUseCardTypeDescription;
	}

	@Override
	public String toString() {
		// Concatenates all nineteen fields in declaration order, values first and then
		// descriptions, and prints any null field as the text null.
		return "NPVConfiguratorDataObj [npvCardNetwork=" + npvCardNetwork + ", npvUseCardType=" + npvUseCardType
				+ ", npvPaymentType=" + npvPaymentType + ", npvRaTerm=" + npvRaTerm + ", npvLoylAggr=" + npvLoylAggr
				+ ", npvInsurPack=" + npvInsurPack + ", npvStmtCd=" + npvStmtCd + ", npvImgIndicator="
				+ npvImgIndicator + ", npvPmbAmt=" + npvPmbAmt + ", npvCardNetworkDescription="
				+ npvCardNetworkDescription + ", npvUseCardTypeDescription=" + npvUseCardTypeDescription
				+ ", npvPaymentTypeDescription=" + npvPaymentTypeDescription + ", npvRaTermDescription="
				+ npvRaTermDescription + ", npvLoylAggrDescription=" + npvLoylAggrDescription
				+ ", npvLoylAggrDescriptionFormated=" + npvLoylAggrDescriptionFormated + ", npvInsurPackDescription="
				+ npvInsurPackDescription + ", npvStmtCdDescription=" + npvStmtCdDescription
				+ ", npvImgIndicatorDescription=" + npvImgIndicatorDescription + ", npvPmbAmtDescription="
				+ npvPmbAmtDescription + "]";
	}
}
