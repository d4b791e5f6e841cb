/*
 * Adds detailed balance figures to the account balance output it extends. Each figure is a
 * primitive long that Jackson writes under a short key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosContaOut;

public class SaldosDetalheContaOut extends SaldosContaOut {
	/**
	 * Primitive longs default to 0, so a figure that is never set serializes as 0, not null.
	 */
	private long aguardarCobranca;
	private long cativo;
	private long limiteDescobertoNegociado;
	private long totalDisponivelNegociacao;
	private long limiteDescobertoUtilizado;
	private long totalIndisponivel;

	@JsonProperty("acb")
	public long getAguardarCobranca() {
		return aguardarCobranca;
	}

	@JsonProperty("ctv")
	public long getCativo() {
		return cativo;
	}

	@JsonProperty("ldn")
	public long getLimiteDescobertoNegociado() {
		return limiteDescobertoNegociado;
	}
	
	@JsonProperty("sdpn")
	public long getTotalDisponivelNegociacao() {
		return totalDisponivelNegociacao;
	}

	@JsonProperty("ldu")
	public long getLimiteDescobertoUtilizado() {
		return limiteDescobertoUtilizado;
	}

	@JsonProperty("ti")
	public long getTotalIndisponivel() {
		return totalIndisponivel;
	}

	/**
	 * These setters carry no annotation. Jackson groups each one with the annotated getter of the
	 * same property, so reading JSON uses the same short key as writing it.
	 */
	public void setAguardarCobranca(long aguardarCobranca) {
		this.aguardarCobranca = aguardarCobranca;
	}

	public void setCativo(long cativo) {
		this.cativo = cativo;
	}

	public void setLimiteDescobertoNegociado(long limiteDescobertoNegociado) {
		this.limiteDescobertoNegociado = limiteDescobertoNegociado;
	}

	@JsonProperty("sdpn")
	public void setTotalDisponivelNegociacao(Long totalDisponivelNegociacao) {
		this.totalDisponivelNegociacao = totalDisponivelNegociacao;
	}
	
	
	public void setLimiteDescobertoUtilizado(long limiteDescobertoUtilizado) {
		this.limiteDescobertoUtilizado = limiteDescobertoUtilizado;
	}

	public void setTotalIndisponivel(long totalIndisponivel) {
		this.totalIndisponivel = totalIndisponivel;
	}

}
