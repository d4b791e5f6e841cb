/*
 * Maps an internal transfer request to and from JSON with Jackson, using short keys on the getters
 * for writing and the same keys on the setters for reading. Subclasses such as
 * AlteracaoAgendamentoTransferenciaInternaServiceIn add their own fields on top of these.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.ScheduleSimulForm;

public class TransferenciaInternaServiceIn extends GenericOperationIn {

	private String contaDestino;
	private String contaOrigem;
	/**
	 * descricao maps to des and descricaoCredito to ddest, the same keys the org.json request
	 * classes use for descritivo and descritivoCredito.
	 */
	private String descricao, descricaoCredito;
	private String moeda;
	/**
	 * A primitive, so when mon is absent from the input it stays 0 rather than null.
	 */
	private long montante;
	/**
	 * Read and written under ss as a nested ScheduleSimulForm object.
	 */
	private ScheduleSimulForm scheduleSim;

	@JsonProperty("cntd")
	public String getContaDestino() {
		return contaDestino;
	}

	@JsonProperty("cnt")
	public String getContaOrigem() {
		return contaOrigem;
	}

	@JsonProperty("des")
	public String getDescricao() {
		return descricao;
	}

	@JsonProperty("ddest")
	public String getDescricaoCredito() {
		return descricaoCredito;
	}

	@JsonProperty("moe")
	public String getMoeda() {
		return moeda;
	}

	@JsonProperty("mon")
	public long getMontante() {
		return montante;
	}

	@JsonProperty("ss")
	public ScheduleSimulForm getScheduleSim() {
		return scheduleSim;
	}

	@JsonSetter("cntd")
	public void setContaDestino(String contaDestino) {
		this.contaDestino = contaDestino;
	}

	@JsonSetter("cnt")
	public void setContaOrigem(String contaOrigem) {
		this.contaOrigem = contaOrigem;
	}

	@JsonSetter("des")
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@JsonSetter("ddest")
	public void setDescricaoCredito(String descricaoCredito) {
		this.descricaoCredito = descricaoCredito;
	}

	@JsonSetter("moe")
	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	@JsonSetter("mon")
	public void setMontante(long montante) {
		this.montante = montante;
	}

	@JsonSetter("ss")
	public void setScheduleSim(ScheduleSimulForm scheduleSim) {
		this.scheduleSim = scheduleSim;
	}

}
