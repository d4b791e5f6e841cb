/*
 * Describes one instalment of a credit and is the element type of the lpr list in
 * ListaPrestacoesCreditoOut. Jackson reads and writes each field under a short JSON name, given
 * once on the getter and again on the setter. Dates stay as raw strings, and the amounts, the
 * instalment number and the rate are all boxed Long values, so the class does no parsing or
 * arithmetic of its own.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Credito;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Prestacao {

	/**
	 * Kept as text exactly as received; the class checks no format, so any comparison or sorting
	 * by date must parse these first.
	 */
	private String dataCobranca;
	private String dataVencimento;

	/**
	 * Boxed Long rather than long, so an amount missing from the JSON stays null and can be told
	 * apart from a real zero.
	 */
	private Long montante;
	private Long montanteBonificacoesPrestacao;
	private Long montanteCapitalPrestacao;
	private Long montanteComissoesPrestacao;
	private Long montanteDespesasPrestacao;
	private Long montanteDivida;
	private Long montanteImpostoPrestacao;
	private Long montanteJurosPrestacao;

	/**
	 * Null when np is absent, like the amounts.
	 */
	private Long numeroPrestacao;
	private String situacao;
	/**
	 * Also a whole-number Long, so any scale applied to the rate is left to the code that reads
	 * it.
	 */
	private Long taxaJuroEfectiva;

	@JsonProperty(value = "dv")
	public String getDataVencimento() {
		return dataVencimento;
	}

	@JsonProperty(value = "dc")
	public String getDataCobranca() {
		return dataCobranca;
	}

	@JsonProperty(value = "m")
	public Long getMontante() {
		return montante;
	}

	@JsonProperty(value = "mbp")
	public Long getMontanteBonificacoesPrestacao() {
		return montanteBonificacoesPrestacao;
	}

	@JsonProperty(value = "mcp")
	public Long getMontanteCapitalPrestacao() {
		return montanteCapitalPrestacao;
	}

	@JsonProperty(value = "mcop")
	public Long getMontanteComissoesPrestacao() {
		return montanteComissoesPrestacao;
	}

	@JsonProperty(value = "mdp")
	public Long getMontanteDespesasPrestacao() {
		return montanteDespesasPrestacao;
	}

	@JsonProperty(value = "md")
	public Long getMontanteDivida() {
		return montanteDivida;
	}

	@JsonProperty(value = "mip")
	public Long getMontanteImpostoPrestacao() {
		return montanteImpostoPrestacao;
	}

	@JsonProperty(value = "mjp")
	public Long getMontanteJurosPrestacao() {
		return montanteJurosPrestacao;
	}

	@JsonProperty(value = "np")
	public Long getNumeroPrestacao() {
		return numeroPrestacao;
	}

	@JsonProperty(value = "s")
	public String getSituacao() {
		return situacao;
	}

	@JsonProperty(value = "tje")
	public Long getTaxaJuroEfectiva() {
		return taxaJuroEfectiva;
	}

	/**
	 * Each JSON name appears twice, here and on the matching getter; changing only one would write
	 * a field under one name and read it under another.
	 */
	@JsonSetter(value = "dv")
	public void setDataVencimento(String dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	@JsonSetter(value = "dc")
	public void setDataCobranca(String dataCobranca) {
		this.dataCobranca = dataCobranca;
	}

	@JsonSetter(value = "m")
	public void setMontante(Long montante) {
		this.montante = montante;
	}

	@JsonSetter(value = "mbp")
	public void setMontanteBonificacoesPrestacao(Long montanteBonificacoesPrestacao) {
		this.montanteBonificacoesPrestacao = montanteBonificacoesPrestacao;
	}

	@JsonSetter(value = "mcp")
	public void setMontanteCapitalPrestacao(Long montanteCapitalPrestacao) {
		this.montanteCapitalPrestacao = montanteCapitalPrestacao;
	}

	@JsonSetter(value = "mcop")
	public void setMontanteComissoesPrestacao(Long montanteComissoesPrestacao) {
		this.montanteComissoesPrestacao = montanteComissoesPrestacao;
	}

	@JsonSetter(value = "mdp")
	public void setMontanteDespesasPrestacao(Long montanteDespesasPrestacao) {
		this.montanteDespesasPrestacao = montanteDespesasPrestacao;
	}

	@JsonSetter(value = "md")
	public void setMontanteDivida(Long montanteDivida) {
		this.montanteDivida = montanteDivida;
	}

	@JsonSetter(value = "mip")
	public void setMontanteImpostoPrestacao(Long montanteImpostoPrestacao) {
		this.montanteImpostoPrestacao = montanteImpostoPrestacao;
	}

	@JsonSetter(value = "mjp")
	public void setMontanteJurosPrestacao(Long montanteJurosPrestacao) {
		this.montanteJurosPrestacao = montanteJurosPrestacao;
	}

	@JsonSetter(value = "np")
	public void setNumeroPrestacao(Long numeroPrestacao) {
		this.numeroPrestacao = numeroPrestacao;
	}

	@JsonSetter(value = "s")
	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	@JsonSetter(value = "tje")
	public void setTaxaJuroEfectiva(Long taxaJuroEfectiva) {
		this.taxaJuroEfectiva = taxaJuroEfectiva;
	}

}
