/*
 * Request body for a SEPA transfer operation. It extends the generic frequent-operation request
 * with a nested TransferenciaSepaObj under "tso" and five simulated schedule amounts. It only
 * holds values that Jackson sets and reads through the annotated accessors. The same five keys
 * appear in TransferenciaSepaServiceOut, so the same JSON values map onto both classes.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericFrequentOperationIn;

public class TransferenciaSepaServiceIn extends GenericFrequentOperationIn {

	/**
	 * Fixed serialization id; changing it makes instances serialized with the old value unreadable
	 * by Java serialization.
	 */
	private static final long serialVersionUID = 5589278094277468631L;
	/**
	 * The five amounts are primitive longs, so each missing key reads as 0. Nothing here checks
	 * that "sst" matches the other four amounts.
	 */
	private long scheduledSimulMontanteComissao;
	private long scheduledSimulMontanteEncargoAviso;
	private long scheduledSimulMontanteImpostoSelo;
	private long scheduledSimulMontanteIvaAviso;
	private long scheduledSimulTotal;
	/**
	 * Null until the "tso" key is present, so code reading the transfer details must handle null.
	 */
	private TransferenciaSepaObj transferenciaSepaObj;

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

	@JsonProperty("sst")
	public long getScheduledSimulTotal() {
		return scheduledSimulTotal;
	}

	@JsonProperty("tso")
	public TransferenciaSepaObj getTransferenciaSepaObj() {
		return transferenciaSepaObj;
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

	@JsonSetter("tso")
	public void setTransferenciaSepaObj(TransferenciaSepaObj transferenciaSepaObj) {
		this.transferenciaSepaObj = transferenciaSepaObj;
	}

}
