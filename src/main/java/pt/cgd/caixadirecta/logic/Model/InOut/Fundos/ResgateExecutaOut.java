/*
 * Carries the result of an executed fund redemption back to the client, and Jackson writes it
 * under short keys. It extends ResultadoOperacao, so these fields sit beside whatever that type
 * reports about the outcome. The code that runs the redemption sets the amounts, totals and dates;
 * the bean only stores and returns them. The keys are the same on getter and setter, so the object
 * can also be read back from JSON.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EncargosBolsaBeanObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class ResgateExecutaOut extends ResultadoOperacao{
	

	/**
	 * The money and quantity values are boxed Longs and stay null until a caller sets them.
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
	 * Starts as an empty list, so the getter returns an empty list rather than null when no
	 * entries were added. The setter replaces the list with whatever is passed, including null.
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
		// Stores the given reference without copying it, so later changes to that list show
		// through this object.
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
