/*
 * Holds one quoted especie entry: name, quote, variation, timestamp, id and natureza, each under a
 * JSON key of one to four letters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class MaiorSubidaDescida {

	private String nomeEspecie;
	private Long cotacao;
	private Long variacao;
	/**
	 * Right after construction, every field except nomeEspecie is non-null: dataHora and natureza
	 * are empty strings, especieId is 0, and the constructor sets cotacao and variacao to 0. A
	 * JSON null passed to a setter still replaces these defaults.
	 */
	private String dataHora = "";
	private long especieId = 0;
	private String natureza = "";

	public MaiorSubidaDescida() {
		cotacao = new Long("0");
		variacao = new Long("0");
		
	}
	
	@JsonProperty("c")
	public Long getCotacao() {
		return cotacao;
	} 
	
	@JsonProperty("dh")
	public String getDataHora() {
		return this.dataHora;
	}

	@JsonProperty("espi")
	public long getEspecieId() {
		return especieId;
	}

	@JsonProperty("nat")
	public String getNatureza() {
		return natureza;
	}

	@JsonProperty("ne")
	public String getNomeEspecie() {
		return nomeEspecie;
	}

	@JsonProperty("v")
	public Long getVariacao() {
		return variacao;
	}

	@JsonSetter("c")
	public void setCotacao(Long cotacao) {
		this.cotacao = cotacao;
	}

	@JsonSetter("dh")
	public void setDataHora(String dataHora) {
		this.dataHora = dataHora;
	}

	@JsonSetter("espi")
	public void setEspecieId(long especieId) {
		this.especieId = especieId;
	}

	@JsonSetter("nat")
	public void setNatureza(String natureza) {
		this.natureza = natureza;
	}

	@JsonSetter("ne")
	public void setNomeEspecie(String nomeEspecie) {
		this.nomeEspecie = nomeEspecie;
	}

	@JsonSetter("v")
	public void setVariacao(Long variacao) {
		this.variacao = variacao;
	}

}
