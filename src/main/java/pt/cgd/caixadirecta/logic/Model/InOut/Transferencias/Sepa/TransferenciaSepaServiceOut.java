/*
 * Response for a SEPA transfer operation: the transfer result inherited from
 * ResultadoTransferencia plus five simulated schedule amounts. The amounts use the keys ssmc,
 * ssmea, ssmis, ssmia and sst, the same as TransferenciaSepaServiceIn, so one JSON payload maps
 * onto either class for these fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.ResultadoTransferencia;

public class TransferenciaSepaServiceOut extends ResultadoTransferencia {

	/**
	 * Longs default to 0, so a field that was never set is serialized as 0, not as a missing or
	 * null value.
	 */
	private long scheduledSimulMontanteComissao;
	private long scheduledSimulMontanteEncargoAviso;
	private long scheduledSimulMontanteImpostoSelo;
	private long scheduledSimulMontanteIvaAviso;
	private long scheduledSimulTotal;

	@JsonProperty("ssmc")
	public long getScheduledSimulMontanteComissao() {
		return scheduledSimulMontanteComissao;
	}

	@JsonProperty("ssmea")
	public long getScheduledSimulMontanteEncargoAviso() {
		return scheduledSimulMontanteEncargoAviso;
	}

	@JsonProperty("ssmis")
	public long getScheduledSimulMontanteImpostoSelo() {
		return scheduledSimulMontanteImpostoSelo;
	}

	@JsonProperty("ssmia")
	public long getScheduledSimulMontanteIvaAviso() {
		return scheduledSimulMontanteIvaAviso;
	}

	/**
	 * The total is stored as given; nothing here derives it from the four amounts above.
	 */
	@JsonProperty("sst")
	public long getScheduledSimulTotal() {
		return scheduledSimulTotal;
	}

	@JsonSetter("ssmc")
	public void setScheduledSimulMontanteComissao(long scheduledSimulMontanteComissao) {
		this.scheduledSimulMontanteComissao = scheduledSimulMontanteComissao;
	}

	@JsonSetter("ssmea")
	public void setScheduledSimulMontanteEncargoAviso(long scheduledSimulMontanteEncargoAviso) {
		this.scheduledSimulMontanteEncargoAviso = scheduledSimulMontanteEncargoAviso;
	}

	@JsonSetter("ssmis")
	public void setScheduledSimulMontanteImpostoSelo(long scheduledSimulMontanteImpostoSelo) {
		this.scheduledSimulMontanteImpostoSelo = scheduledSimulMontanteImpostoSelo;
	}

	@JsonSetter("ssmia")
	public void setScheduledSimulMontanteIvaAviso(long scheduledSimulMontanteIvaAviso) {
		this.scheduledSimulMontanteIvaAviso = scheduledSimulMontanteIvaAviso;
	}

	@JsonSetter("sst")
	public void setScheduledSimulTotal(long scheduledSimulTotal) {
		this.scheduledSimulTotal = scheduledSimulTotal;
	}

}
