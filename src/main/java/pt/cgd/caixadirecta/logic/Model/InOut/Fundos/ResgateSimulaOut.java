/*
 * Carries the result of a redemption simulation back to the client. It has the same fields and
 * JSON keys as the executed redemption result, so a client can read both with one mapping. It
 * extends ResultadoOperacao for the shared outcome data. Jackson writes each value under the short
 * key on its getter and reads it through the matching @JsonSetter.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EncargosBolsaBeanObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class ResgateSimulaOut extends ResultadoOperacao{
	/**
	 * Boxed Longs that stay null until a caller sets them.
	 */
	private Long amountResgate;
	private String dataCotacao;
	private String dataLiquidacao;
	private String dataOperacao;
	private String dataResgate;
	private Long quantityToResgate;
	private Long totalEncargos;
	private Long totalIliquido;
	private Long totalLiquido;	
	/**
	 * Starts as an empty list, so a simulation that adds no entries still returns an empty "lebb"
	 * list rather than null. The setter can still replace it with null.
	 */
	private List<EncargosBolsaBeanObj> listaEncargos = new ArrayList<>();

	@JsonProperty("amntr")
	public Long getAmountResgate() {
		return amountResgate;
	}

	@JsonProperty("dtc")
	public String getDataCotacao() {
		return dataCotacao;
	}

	@JsonProperty("dtl")
	public String getDataLiquidacao() {
		return dataLiquidacao;
	}

	@JsonProperty("dto")
	public String getDataOperacao() {
		return dataOperacao;
	}

	@JsonProperty("dtr")
	public String getDataResgate() {
		return dataResgate;
	}

	@JsonProperty("lebb")
	public List<EncargosBolsaBeanObj> getListaEncargos() {
		return listaEncargos;
	}

	@JsonProperty("qntr")
	public Long getQuantityToResgate() {
		return quantityToResgate;
	}

	@JsonProperty("te")
	public Long getTotalEncargos() {
		return totalEncargos;
	}

	@JsonProperty("ti")
	public Long getTotalIliquido() {
		return totalIliquido;
	}

	@JsonProperty("tl")
	public Long getTotalLiquido() {
		return totalLiquido;
	}

	@JsonSetter("amntr")
	public void setAmountResgate(Long amountResgate) {
		this.amountResgate = amountResgate;
	}

	@JsonSetter("dtc")
	public void setDataCotacao(String dataCotacao) {
		this.dataCotacao = dataCotacao;
	}

	@JsonSetter("dtl")
	public void setDataLiquidacao(String dataLiquidacao) {
		this.dataLiquidacao = dataLiquidacao;
	}

	@JsonSetter("dto")
	public void setDataOperacao(String dataOperacao) {
		this.dataOperacao = dataOperacao;
	}

	@JsonSetter("dtr")
	public void setDataResgate(String dataResgate) {
		this.dataResgate = dataResgate;
	}

	@JsonSetter("lebb")
	public void setListaEncargos(List<EncargosBolsaBeanObj> listaEncargos) {
		// Keeps the passed reference as is, so the caller and this object share one list.
		this.listaEncargos = listaEncargos;
	}

	@JsonSetter("qntr")
	public void setQuantityToResgate(Long quantityToResgate) {
		this.quantityToResgate = quantityToResgate;
	}

	@JsonSetter("te")
	public void setTotalEncargos(Long totalEncargos) {
		this.totalEncargos = totalEncargos;
	}

	@JsonSetter("ti")
	public void setTotalIliquido(Long totalIliquido) {
		this.totalIliquido = totalIliquido;
	}

	@JsonSetter("tl")
	public void setTotalLiquido(Long totalLiquido) {
		this.totalLiquido = totalLiquido;
	}

}
