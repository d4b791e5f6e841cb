package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

/**
 * Response for an international transfer. Several keys differ from the request object for the same
 * value: moedaOrigem is "moo" rather than "mdor", montanteOrigem is "mor" rather than "moor", and
 * referenciaOrdem is "ro" rather than "rfod". Only "nac", "tc" and "alt" match.
 */
public class TransferenciaInternacionalServiceOut extends ResultadoTransferencia {

	private static final long serialVersionUID = -7228113273293820948L;
	private String referenciaOrdem, moedaOrigem, numeroOrdemPagamento;
	private long montanteOrigem;
	/**
	 * Boxed, so a null value stays null instead of becoming 0. The primitives montanteOrigem and
	 * taxaCambio read 0 when they are not set.
	 */
	private Long numeroAutorizacaoCambio;
	private long taxaCambio;
	/**
	 * Null until set.
	 */
	private Integer anoAgendamento;
	private Long numeroAgendamento;
	private List<String> alertas;

	public TransferenciaInternacionalServiceOut() {
		// Starts as a single space rather than null, so getMoedaOrigem returns " " until a value
		// is set.
		this.moedaOrigem = " ";
	}

	@JsonProperty("alt")
	public List<String> getAlertas() {
		return alertas;
	}

	/**
	 * @return the anoAgendamento
	 */
	@JsonProperty("aa")
	public Integer getAnoAgendamento() {
		return anoAgendamento;
	}

	/**
	 * @return the moedaOrigem
	 */
	@Override
	@JsonProperty("moo")
	public String getMoedaOrigem() {
		// Overrides the accessor declared by ResultadoTransferencia, so calls through the base
		// type read this class's field.
		return moedaOrigem;
	}

	/**
	 * @return the montanteOrigem
	 */
	@JsonProperty("mor")
	public long getMontanteOrigem() {
		return montanteOrigem;
	}

	/**
	 * @return the numeroAgendamento
	 */
	@JsonProperty("na")
	public Long getNumeroAgendamento() {
		return numeroAgendamento;
	}

	/**
	 * @return the numeroAutorizacaoCambio
	 */
	@JsonProperty("nac")
	public Long getNumeroAutorizacaoCambio() {
		return numeroAutorizacaoCambio;
	}

	/**
	 * @return the numeroOrdemPagamento
	 */
	@JsonProperty("nop")
	public String getNumeroOrdemPagamento() {
		return numeroOrdemPagamento;
	}

	/**
	 * @return the referenciaOrdem
	 */
	@JsonProperty("ro")
	public String getReferenciaOrdem() {
		return referenciaOrdem;
	}

	/**
	 * @return the taxaCambio
	 */
	@JsonProperty("tc")
	public long getTaxaCambio() {
		return taxaCambio;
	}

	/**
	 * @param anoAgendamento the anoAgendamento to set
	 */
	@JsonSetter("aa")
	public void setAnoAgendamento(Integer anoAgendamento) {
		this.anoAgendamento = anoAgendamento;
	}

	/**
	 * @param moedaOrigem the moedaOrigem to set
	 */
	@Override
	@JsonSetter("moo")
	public void setMoedaOrigem(String moedaOrigem) {
		this.moedaOrigem = moedaOrigem;
	}

	/**
	 * @param montanteOrigem the montanteOrigem to set
	 */
	@JsonSetter("mor")
	public void setMontanteOrigem(long montanteOrigem) {
		this.montanteOrigem = montanteOrigem;
	}

	/**
	 * @param numeroAgendamento the numeroAgendamento to set
	 */
	@JsonSetter("na")
	public void setNumeroAgendamento(Long numeroAgendamento) {
		this.numeroAgendamento = numeroAgendamento;
	}

	/**
	 * @param numeroAutorizacaoCambio the numeroAutorizacaoCambio to set
	 */
	@JsonSetter("nac")
	public void setNumeroAutorizacaoCambio(Long numeroAutorizacaoCambio) {
		this.numeroAutorizacaoCambio = numeroAutorizacaoCambio;
	}

	/**
	 * @param numeroOrdemPagamento the numeroOrdemPagamento to set
	 */
	@JsonSetter("nop")
	public void setNumeroOrdemPagamento(String numeroOrdemPagamento) {
		this.numeroOrdemPagamento = numeroOrdemPagamento;
	}

	/**
	 * @param referenciaOrdem the referenciaOrdem to set
	 */
	@JsonSetter("ro")
	public void setReferenciaOrdem(String referenciaOrdem) {
		this.referenciaOrdem = referenciaOrdem;
	}

	/**
	 * @param taxaCambio the taxaCambio to set
	 */
	@JsonSetter("tc")
	public void setTaxaCambio(long taxaCambio) {
		this.taxaCambio = taxaCambio;
	}

	@JsonSetter("alt")
	public void setAlertas(List<String> alertas) {
		this.alertas = alertas;
	}

	/**
	 * alertas is left out of this text.
	 */
	@Override
	public String toString() {
		return "TransferenciaInternacionalServiceOut [referenciaOrdem=" + referenciaOrdem + ", montanteOrigem="
				+ montanteOrigem + ", moedaOrigem=" + moedaOrigem + ", numeroAutorizacaoCambio="
				+ numeroAutorizacaoCambio + ", taxaCambio=" + taxaCambio + ", anoAgendamento=" + anoAgendamento
				+ ", numeroAgendamento=" + numeroAgendamento + ", numeroOrdemPagamento=" + numeroOrdemPagamento + "]";
	}

}
