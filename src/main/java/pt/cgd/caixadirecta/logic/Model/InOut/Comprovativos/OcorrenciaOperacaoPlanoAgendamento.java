/*
 * Describes one occurrence of a scheduled operation. Jackson writes it out through the @JsonGetter
 * methods and reads it in through the @JsonProperty setters, using the same short keys both ways.
 * The date stays as the raw text from "dt", and the amount stays as the raw long from "mon".
 * getMontanteOperacaoDouble is the one member that converts anything.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

public class OcorrenciaOperacaoPlanoAgendamento
{
	private String contaOperacao;
	/**
	 * Kept as unparsed text, so any date formatting is left to the caller.
	 */
	private String dataOperacao;
	private String estadoOperacao;
	private String moedaOperacao;
	/**
	 * The raw long from "mon". getMontanteOperacaoDouble turns it into a double through
	 * MonetaryValue.
	 */
	private long montanteOperacao;
	private long numeroOperacao;
	private String opId;

	@JsonGetter("cnt")
	public String getContaOperacao() {
		return contaOperacao;
	}

	@JsonGetter("dt")
	public String getDataOperacao() {
		return dataOperacao;
	}

	@JsonGetter("est")
	public String getEstadoOperacao() {
		return estadoOperacao;
	}

	@JsonGetter("moe")
	public String getMoedaOperacao() {
		return moedaOperacao;
	}

	@JsonGetter("mon")
	public long getMontanteOperacao() {
		return montanteOperacao;
	}

	/**
	 * Wraps the stored long in a new MonetaryValue on each call and returns that value's getValue.
	 * The field itself is left unchanged.
	 */
	public double getMontanteOperacaoDouble()
	{
		MonetaryValue mv = new MonetaryValue(this.montanteOperacao);

		return mv .getValue();
	}

	@JsonGetter("nop")
	public long getNumeroOperacao() {
		return numeroOperacao;
	}

	@JsonGetter("opid")
	public String getOpId() {
		return opId;
	}

	@JsonProperty("cnt")
	public void setContaOperacao(String contaOperacao) {
		this.contaOperacao = contaOperacao;
	}

	@JsonProperty("dt")
	public void setDataOperacao(String dataOperacao) {
		this.dataOperacao = dataOperacao;
	}

	@JsonProperty("est")
	public void setEstadoOperacao(String estadoOperacao) {
		this.estadoOperacao = estadoOperacao;
	}

	@JsonProperty("moe")
	public void setMoedaOperacao(String moedaOperacao) {
		this.moedaOperacao = moedaOperacao;
	}

	@JsonProperty("mon")
	public void setMontanteOperacao(long montanteOperacao) {
		this.montanteOperacao = montanteOperacao;
	}

	@JsonProperty("nop")
	public void setNumeroOperacao(long numeroOperacao) {
		this.numeroOperacao = numeroOperacao;
	}

	@JsonProperty("opid")
	public void setOpId(String opId) {
		this.opId = opId;
	}

}
