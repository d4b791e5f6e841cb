/*
 * Carries the common input of an operation: its id, a schedule date kept as an unparsed string,
 * and a flag to force a duplicate operation. Jackson maps each field to a short key (opid, schdt,
 * fdup) for both reading and writing.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Generic;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONObject;

public class GenericOperationIn implements GenericIn {

	/**
	 * Returns null instead of building a JSON object, so only the Jackson-annotated accessors
	 * below expose this class's data.
	 */
	@Override
	public JSONObject toJsonObject() {
		return null;
	}

	private Long operacaoId;
	private String scheduleDate;
	/**
	 * Boxed Boolean, so when fdup is absent from the input the setter is not called and the value
	 * stays null rather than false.
	 */
	private Boolean forceDuplicateOperation;

	@JsonProperty("fdup")
	public Boolean getForceDuplicateOperation() {
		return forceDuplicateOperation;
	}

	@JsonProperty("opid")
	public Long getOperacaoId() {
		return operacaoId;
	}

	@JsonProperty("schdt")
	public String getScheduleDate() {
		return scheduleDate;
	}

	@JsonSetter("fdup")
	public void setForceDuplicateOperation(final Boolean forceDuplicateOperation) {
		this.forceDuplicateOperation = forceDuplicateOperation;
	}

	@JsonSetter("opid")
	public void setOperacaoId(final Long operacaoId) {
		this.operacaoId = operacaoId;
	}

	@JsonSetter("schdt")
	public void setScheduleDate(final String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}
}
