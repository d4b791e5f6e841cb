/*
 * Holds the request data for simulating a fund redemption. Jackson binds it to JSON under the same
 * short keys that the redemption execution request uses. Unlike that request, it implements
 * GenericIn directly and has neither a DMIF confirmation flag nor a serialization version field.
 * Values pass through unchanged, and nothing here validates them.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ResgateSimulaIn implements GenericIn{
	private String categoriaType;	
	private String conta;
	private String dataCotacao;
	private String dataLiquidacao;
	private String dataResgate;
	private String especieId;
	/**
	 * Boxed Longs, so an omitted "mnt" or "qnt" leaves the field null rather than zero.
	 */
	private Long montante;
	private Long numClienteTitular;
	private Long quantidade;
	/**
	 * Boxed, so it has three states: true, false, or null when the request has no "rt".
	 */
	private Boolean resgateTotal;
	private String redirectedFromOtherApp;

	@Override
	public JSONObject toJsonObject() {
		return null;
	}

	@JsonProperty("ct")
	public String getCategoriaType() {
		return categoriaType;
	}

	@JsonProperty("cnt")
	public String getConta() {
		return conta;
	}

	@JsonProperty("dtc")
	public String getDataCotacao() {
		return dataCotacao;
	}

	@JsonProperty("dtl")
	public String getDataLiquidacao() {
		return dataLiquidacao;
	}

	@JsonProperty("dtr")
	public String getDataResgate() {
		return dataResgate;
	}

	@JsonProperty("eid")
	public String getEspecieId() {
		return especieId;
	}

	@JsonProperty("mnt")
	public Long getMontante() {
		return montante;
	}

	@JsonProperty("nct")
	public Long getNumClienteTitular() {
		return numClienteTitular;
	}

	@JsonProperty("qnt")
	public Long getQuantidade() {
		return quantidade;
	}

	/**
	 * Jackson's default detection accepts is-prefixed getters only for a primitive boolean. The
	 * explicit annotation is what exposes this Boolean under "rt".
	 */
	@JsonProperty("rt")
	public Boolean isResgateTotal() {
		return resgateTotal;
	}

	@JsonSetter("ct")
	public void setCategoriaType(String categoriaType) {
		this.categoriaType = categoriaType;
	}

	@JsonSetter("cnt")
	public void setConta(String conta) {
		this.conta = conta;
	}

	@JsonSetter("dtc")
	public void setDataCotacao(String dataCotacao) {
		this.dataCotacao = dataCotacao;
	}

	@JsonSetter("dtl")
	public void setDataLiquidacao(String dataLiquidacao) {
		this.dataLiquidacao = dataLiquidacao;
	}

	@JsonSetter("dtr")
	public void setDataResgate(String dataResgate) {
		this.dataResgate = dataResgate;
	}

	@JsonSetter("eid")
	public void setEspecieId(String especieId) {
		this.especieId = especieId;
	}

	@JsonSetter("mnt")
	public void setMontante(Long montante) {
		this.montante = montante;
	}

	@JsonSetter("nct")
	public void setNumClienteTitular(Long numClienteTitular) {
		this.numClienteTitular = numClienteTitular;
	}

	@JsonSetter("qnt")
	public void setQuantidade(Long quantidade) {
		this.quantidade = quantidade;
	}

	@JsonSetter("rt")
	public void setResgateTotal(Boolean resgateTotal) {
		this.resgateTotal = resgateTotal;
	}
	
	/**
	 * Uses the key "or", the same one the redemption execution request uses for this value.
	 */
	@JsonProperty("or")
	public String getRedirectedFromOtherApp() {
		return redirectedFromOtherApp;
	}
    @JsonSetter("or")
	public void setRedirectedFromOtherApp(String redirectedFromOtherApp) {
		this.redirectedFromOtherApp = redirectedFromOtherApp;
	}

}
