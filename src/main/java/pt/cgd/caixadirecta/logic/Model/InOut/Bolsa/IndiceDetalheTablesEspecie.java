package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Reuses the Especie fields but maps them to the keys "last", "time", "name" and "chg". Only these
 * four accessors are remapped here; the rest keep the Especie mapping.
 */
public class IndiceDetalheTablesEspecie extends Especie {
	@Override
	@JsonProperty("last")
	public Long getCotacao() {
		return cotacao;
	}

	@Override
	@JsonProperty("time")
	public String getDataHoraCotacao() {
		return dataHoraCotacao;
	}

	@Override
	@JsonProperty("name")
	public String getNome() {
		return nome;
	}

	@Override
	@JsonProperty("chg")
	public Long getVariacao() {
		return variacao;
	}

	/**
	 * @param cotacao
	 *            the cotacao to set
	 */
	@Override
	@JsonSetter("last")
	public void setCotacao(Long cotacao) {
		this.cotacao = cotacao;
	}

	/**
	 * @param dataHoraCotacao
	 *            the dataHoraCotacao to set
	 */
	@Override
	@JsonSetter("time")
	public void setDataHoraCotacao(String dataHoraCotacao) {
		this.dataHoraCotacao = dataHoraCotacao;
	}

	/**
	 * @param nome
	 *            the nome to set
	 */
	@Override
	@JsonSetter("name")
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @param variacao
	 *            the variacao to set
	 */
	@Override
	@JsonSetter("chg")
	public void setVariacao(Long variacao) {
		this.variacao = variacao;
	}

}
