/*
 * Holds one calendar activity as thirteen strings, each mapped to a short JSON key. It is nested
 * under key "a" in AlterarReuniaoIn and CancelarReuniaoIn. The fields form two groups: six
 * calendar Calc values, and seven values for due time, start time, status, type, client, employee
 * and activity id. Every field starts as an empty string, so an instance built empty or from a
 * partial payload holds no null unless a setter receives one. The copy constructor gives callers a
 * separate instance built from an existing one.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Atividade{

	/**
	 * The six Calc fields use keys that start with "cal": "calcc", "caldc", "calduec", "calcstc",
	 * "calsttc" and "caltc".
	 */
	private String calendarCommentCalc = "";
	private String calendarDescriptionCalc = "";
	private String calendarDueCalc = "";
	private String calendarStartTimeCalc = "";
	private String calendarStatusCalc = "";
	private String calendarTypeCalc = "";

	private String fDue = "";
	private String clientId = "";
	private String employeeId = "";
	private String fStartTime = "";
	private String fStatus = "";
	private String fType = "";
	private String idActividade = "";

	/**
	 * Leaves every field at its empty-string default. Jackson needs this no-argument form to build
	 * instances from JSON, because a copy constructor also exists.
	 */
	public Atividade(){}

	/**
	 * Copies all thirteen fields one by one. Strings are immutable, so the copy shares no
	 * changeable state with the source. A null argument throws NullPointerException on its first
	 * field read.
	 */
	public Atividade(Atividade actividade){
		this.idActividade = actividade.idActividade;
		this.calendarCommentCalc = actividade.calendarCommentCalc;
		this.calendarDescriptionCalc = actividade.calendarDescriptionCalc;
		this.calendarDueCalc = actividade.calendarDueCalc;
		this.calendarStartTimeCalc = actividade.calendarStartTimeCalc;
		this.calendarStatusCalc = actividade.calendarStatusCalc;
		this.calendarTypeCalc = actividade.calendarTypeCalc;
		this.fDue = actividade.fDue;
		this.clientId = actividade.clientId;
		this.employeeId = actividade.employeeId;
		this.fStartTime = actividade.fStartTime;
		this.fStatus = actividade.fStatus;
		this.fType = actividade.fType;
	}

	@JsonProperty("calcc")
	public String getCalendarCommentCalc() {
		return calendarCommentCalc;
	}

	@JsonProperty("caldc")
	public String getCalendarDescriptionCalc() {
		return calendarDescriptionCalc;
	}

	@JsonProperty("calduec")
	public String getCalendarDueCalc() {
		return calendarDueCalc;
	}

	@JsonProperty("calcstc")
	public String getCalendarStartTimeCalc() {
		return calendarStartTimeCalc;
	}

	@JsonProperty("calsttc")
	public String getCalendarStatusCalc() {
		return calendarStatusCalc;
	}

	@JsonProperty("caltc")
	public String getCalendarTypeCalc() {
		return calendarTypeCalc;
	}

	@JsonProperty("cliid")
	public String getClientId() {
		return clientId;
	}

	@JsonProperty("empid")
	public String getEmployeeId() {
		return employeeId;
	}

	@JsonProperty("fdue")
	public String getfDue() {
		return fDue;
	}

	@JsonProperty("fst")
	public String getfStartTime() {
		return fStartTime;
	}

	@JsonProperty("fstt")
	public String getfStatus() {
		return fStatus;
	}

	@JsonProperty("ft")
	public String getfType() {
		return fType;
	}

	@JsonProperty("ia")
	public String getIdActividade() {
		return idActividade;
	}

	@JsonSetter("calcc")
	public void setCalendarCommentCalc(String calendarCommentCalc) {
		this.calendarCommentCalc = calendarCommentCalc;
	}

	@JsonSetter("caldc")
	public void setCalendarDescriptionCalc(String calendarDescriptionCalc) {
		this.calendarDescriptionCalc = calendarDescriptionCalc;
	}

	@JsonSetter("calduec")
	public void setCalendarDueCalc(String calendarDueCalc) {
		this.calendarDueCalc = calendarDueCalc;
	}

	@JsonSetter("calcstc")
	public void setCalendarStartTimeCalc(String calendarStartTimeCalc) {
		this.calendarStartTimeCalc = calendarStartTimeCalc;
	}

	@JsonSetter("calsttc")
	public void setCalendarStatusCalc(String calendarStatusCalc) {
		this.calendarStatusCalc = calendarStatusCalc;
	}

	@JsonSetter("caltc")
	public void setCalendarTypeCalc(String calendarTypeCalc) {
		this.calendarTypeCalc = calendarTypeCalc;
	}

	@JsonSetter("cliid")
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	@JsonSetter("empid")
	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	@JsonSetter("fdue")
	public void setfDue(String fDue) {
		this.fDue = fDue;
	}

	@JsonSetter("fst")
	public void setfStartTime(String fStartTime) {
		this.fStartTime = fStartTime;
	}

	@JsonSetter("fstt")
	public void setfStatus(String fStatus) {
		this.fStatus = fStatus;
	}

	@JsonSetter("ft")
	public void setfType(String fType) {
		this.fType = fType;
	}

	/**
	 * Like every setter here, this stores null as given, which replaces the empty-string default.
	 */
	@JsonSetter("ia")
	public void setIdActividade(String idActividade) {
		this.idActividade = idActividade;
	}

}
