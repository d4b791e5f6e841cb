/*
 * Base input for operations, exchanged through Jackson with short keys for schedule dates,
 * periodicity code, operation count, operation id and a flag that forces duplicates. Three
 * credential objects sit on the same instance, but every accessor for them carries @JsonIgnore, so
 * they are neither written to nor read from JSON. clearCredentials drops all three at once. The
 * boxed types Boolean, Long and Integer let a missing key stay null rather than turning into false
 * or 0.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Operations;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class GenericOperationIn implements Serializable, GenericIn, GenericOut {
	/**
	 * Subclasses such as GenericFrequentOperationIn inherit Serializable from here; changing this
	 * value breaks reading streams written before the change.
	 */
	private static final long serialVersionUID = -1318743323413808783L;
	private String codigoTipoPeriodicidade;
	private CredencialCartaoMatriz credencialCartaoMatriz;
	private CredencialNif credencialNif;
	private CredencialSmsToken credencialSmsToken;
	/**
	 * These boxed fields are null until set; unboxing a null, for example assigning
	 * getNumberOperations() to an int, throws NullPointerException.
	 */
	private Integer numberOperations;
	private Boolean forceDuplicateOperation; // Nullable
	private Long operacaoId; // Nullable
	
	/**
	 * Schedule dates are kept as raw strings; nothing here parses them or checks their order or
	 * format.
	 */
	private String scheduleDate; // Nullable

	private String scheduleEndDate;

	/**
	 * @return for operations with chave <code>fdup</code>
	 */
	@JsonProperty("fdup")
	public Boolean getForceDuplicateOperation() {
		return forceDuplicateOperation;
	}

	/**
	 * @return for operations with chave <code>opid</code>
	 */
	@JsonProperty("opid")
	public Long getOperacaoId() {
		return operacaoId;
	}

	/**
	 * @return for operations with chave <code>schdt</code>
	 */
	@JsonProperty("schdt")
	public String getScheduleDate() {
		return scheduleDate;
	}

	/**
	 * @param forceDuplicateOperation
	 *            for operations with chave <code>fdup</code>
	 */
	@JsonSetter("fdup")
	public void setForceDuplicateOperation(Boolean forceDuplicateOperation) {
		this.forceDuplicateOperation = forceDuplicateOperation;
	}

	/**
	 * @param operacaoId
	 *            for operations with chave <code>opid</code>
	 */
	@JsonSetter("opid")
	public void setOperacaoId(Long operacaoId) {
		this.operacaoId = operacaoId;
	}

	/**
	 * @param scheduleDate
	 *            for operations with chave <code>schdt</code>
	 */
	@JsonSetter("schdt")
	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	// Os atributos seguintes são ignorados na serialização JSON
	@JsonIgnore
	public CredencialCartaoMatriz getCredencialCartaoMatriz() {
		return credencialCartaoMatriz;
	}

	@JsonIgnore
	public void setCredencialCartaoMatriz(CredencialCartaoMatriz credencialCartaoMatriz) {
		this.credencialCartaoMatriz = credencialCartaoMatriz;
	}

	@JsonIgnore
	public CredencialNif getCredencialNif() {
		return credencialNif;
	}

	@JsonIgnore
	public void setCredencialNif(CredencialNif credencialNif) {
		this.credencialNif = credencialNif;
	}

	@JsonIgnore
	public CredencialSmsToken getCredencialSmsToken() {
		return credencialSmsToken;
	}

	@JsonIgnore
	public void setCredencialSmsToken(CredencialSmsToken credencialSmsToken) {
		this.credencialSmsToken = credencialSmsToken;
	}

	/**
	 * Nulls all three credential references together. The JSON-visible fields are left untouched,
	 * so the instance stays usable as operation data after its credentials are dropped.
	 */
	@JsonIgnore
	public void clearCredentials() {
		this.credencialCartaoMatriz = null;
		this.credencialNif = null;
		this.credencialSmsToken = null;
	}

	/**
	 * @return the codigoTipoPeriodicidade
	 */
	@JsonProperty("cdTpPrd")
	public String getCodigoTipoPeriodicidade() {
		return codigoTipoPeriodicidade;
	}

	/**
	 * @param codigo
	 *            the codigoTipoPeriodicidade to set
	 */
	@JsonSetter("cdTpPrd")
	public void setCodigoTipoPeriodicidade(String codigo) {
		this.codigoTipoPeriodicidade = codigo;
	}

	/**
	 * @return the scheduleEndDate
	 */
	@JsonProperty("schEndDt")
	public String getScheduleEndDate() {
		return scheduleEndDate;
	}

	/**
	 * @param data
	 *            the scheduleEndDate to set
	 */ 
	@JsonSetter("schEndDt")
	public void setScheduleEndDate(String data) {
		this.scheduleEndDate = data;
	}
	
	/**
	 * @return the numberOperations
	 */
	@JsonProperty("nbOp")
	public Integer getNumberOperations() {
		return numberOperations;
	}

	/**
	 * @param number
	 *            the numberOperations to set
	 */
	@JsonSetter("nbOp")
	public void setNumberOperations(Integer number) {
		this.numberOperations = number;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
