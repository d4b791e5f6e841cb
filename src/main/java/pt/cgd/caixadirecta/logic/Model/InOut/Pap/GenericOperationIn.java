/*
 * Holds the common parameters of an operation request: periodicity code, a flag to force a
 * duplicate operation, a number of operations, an operation id, and schedule start and end dates.
 * Each field is mapped to a short JSON key. Getters use @JsonGetter and setters use @JsonSetter
 * with matching keys, so Jackson writes and reads the same names.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class GenericOperationIn implements GenericIn {

	private static final long serialVersionUID = -1318743323413808783L;

	private String codigoTipoPeriodicidade;

	/**
	 * Boxed Boolean, so a request without fdup leaves it null, which differs from an explicit
	 * false.
	 */
	private Boolean forceDuplicateOperation;

	/**
	 * Boxed Integer; it stays null when nbOp is absent rather than defaulting to zero.
	 */
	private Integer numberOperations;

	private Long operacaoId;

	/**
	 * Schedule dates are kept as strings under schdt and schEndDt and are passed through without
	 * parsing.
	 */
	private String scheduleDate;

	private String scheduleEndDate;

	public GenericOperationIn() {

	}

	@JsonGetter("cdTpPrd")
	public String getCodigoTipoPeriodicidade() {
		return codigoTipoPeriodicidade;
	}

	@JsonGetter("fdup")
	public Boolean getForceDuplicateOperation() {
		return forceDuplicateOperation;		  
	}

	@JsonGetter("nbOp")
	public Integer getNumberOperations() {
		return numberOperations;		  
	}

	@JsonGetter("opid")
	public Long getOperacaoId() {
		return operacaoId;		  
	}

	@JsonGetter("schdt")
	public String getScheduleDate() {
		return scheduleDate;		  
	}

	@JsonGetter("schEndDt")
	public String getScheduleEndDate() {
		return scheduleEndDate;
	}

	@JsonSetter("cdTpPrd")
	public void setCodigoTipoPeriodicidade(String codigoTipoPeriodicidade) {
		this.codigoTipoPeriodicidade = codigoTipoPeriodicidade;
	}

	@JsonSetter("fdup")
	public void setForceDuplicateOperation(Boolean forceDuplicateOperation) {
		this.forceDuplicateOperation = forceDuplicateOperation;
	}

	@JsonSetter("nbOp")
	public void setNumberOperations(Integer numberOperations) {
		this.numberOperations = numberOperations;
	}

	@JsonSetter("opid")
	public void setOperacaoId(Long operacaoId) {
		this.operacaoId = operacaoId;
	}

	@JsonSetter("schdt")
	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	@JsonSetter("schEndDt")
	public void setScheduleEndDate(String scheduleEndDate) {
		this.scheduleEndDate = scheduleEndDate;
	}

	/**
	 * Prints only forceDuplicateOperation and scheduleDate. The periodicity, count, id and end
	 * date do not appear in log output.
	 */
	public String toString() {
		return "GenericOperationIn [forceDuplicateOperation=" + forceDuplicateOperation + ", scheduleDate="
				+ scheduleDate + "]";
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
