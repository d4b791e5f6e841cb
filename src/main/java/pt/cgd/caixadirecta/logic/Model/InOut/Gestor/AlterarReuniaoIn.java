/*
 * Carries a request to change a meeting. It holds an Atividade, the email and SMS texts, and two
 * flags. Each value maps to a short JSON key through the Jackson-annotated getters and setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class AlterarReuniaoIn implements GenericIn{

	/**
	 * Starts as an empty Atividade whose fields are all empty strings, so a payload without key
	 * "a" still yields a non-null activity.
	 */
	Atividade atividade = new Atividade();
	String email = "";
	/**
	 * These wrapper Booleans stay null when "ismail" or "issms" is absent. The email and sms texts
	 * differ: they default to empty strings.
	 */
	Boolean isEmail;
	Boolean isSMS;
	String sms = "";

	public JSONObject toJsonObject() throws JSONException{
		return null;
	}

	@JsonProperty("a")
	public Atividade getAtividade() {
		return atividade;
	}

	@JsonProperty("mail")
	public String getEmail() {
		return email;
	}

	@JsonProperty("ismail")
	public Boolean getIsEmail() {
		return isEmail;
	}

	@JsonProperty("issms")
	public Boolean getIsSMS() {
		return isSMS;
	}

	@JsonProperty("sms")
	public String getSms() {
		return sms;
	}

	@JsonSetter("a")
	public void setAtividade(Atividade atividade) {
		this.atividade = atividade;
	}

	@JsonSetter("mail")
	public void setEmail(String email) {
		this.email = email;
	}

	@JsonSetter("ismail")
	public void setIsEmail(Boolean isEmail) {
		this.isEmail = isEmail;
	}

	@JsonSetter("issms")
	public void setIsSMS(Boolean isSMS) {
		this.isSMS = isSMS;
	}

	@JsonSetter("sms")
	public void setSms(String sms) {
		this.sms = sms;
	}
}
