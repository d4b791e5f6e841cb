/*
 * Carries the result of an executed fund subscription back to the client, and Jackson writes it
 * under short keys. It extends ResultadoOperacao and adds the subscribed amount and quantity,
 * dates, totals, a list of EncargosBolsaBeanObj entries and two boolean flags. The bean computes
 * nothing; the code that runs the subscription fills it in.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EncargosBolsaBeanObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class SubscricaoExecutaOut extends ResultadoOperacao {

	/**
	 * The money and quantity values are boxed Longs and stay null until a caller sets them.
	 */
	private Long amountSubscribe;
	private String dataLiquidacao;
	private String dataOperacao;
	private String dataSubscrition;
	private Long quantityToSubscribe;
	private Long totalEncargos;
	private Long totalIliquido;
	private Long totalLiquido;
	/**
	 * Starts as an empty list, so the getter returns an empty "lebb" list rather than null when no
	 * entries were added. The setter replaces it with whatever is passed, including null.
	 */
	private List<EncargosBolsaBeanObj> listaEncargos = new ArrayList<>();
	/**
	 * Both flags start false, so a result that never sets them serializes "ifli" and "iflii" as
	 * false.
	 */
	private boolean fraseLegal1 = false;
	private boolean fraseLegal2 = false;

	@JsonProperty("ifli")
	public boolean isFraseLegal1() {
		return fraseLegal1;
	}

	@JsonSetter("ifli")
	public void setFraseLegal1(boolean fraseLegal1) {
		this.fraseLegal1 = fraseLegal1;
	}

	@JsonProperty("iflii")
	public boolean isFraseLegal2() {
		return fraseLegal2;
	}

	@JsonSetter("iflii")
	public void setFraseLegal2(boolean fraseLegal2) {
		this.fraseLegal2 = fraseLegal2;
	}

	@JsonProperty("amnts")
	public Long getAmountSubscribe() {
		return amountSubscribe;
	}

	@JsonProperty("dtl")
	public String getDataLiquidacao() {
		return dataLiquidacao;
	}

	@JsonProperty("dto")
	public String getDataOperacao() {
		return dataOperacao;
	}

	@JsonProperty("dts")
	public String getDataSubscrition() {
		return dataSubscrition;
	}

	@JsonProperty("lebb")
	public List<EncargosBolsaBeanObj> getListaEncargos() {
		return listaEncargos;
	}

	@JsonProperty("qnts")
	public Long getQuantityToSubscribe() {
		return quantityToSubscribe;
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

	@JsonSetter("amnts")
	public void setAmountSubscribe(Long amountSubscribe) {
		this.amountSubscribe = amountSubscribe;
	}

	@JsonSetter("dtl")
	public void setDataLiquidacao(String dataLiquidacao) {
		this.dataLiquidacao = dataLiquidacao;
	}

	@JsonSetter("dto")
	public void setDataOperacao(String dataOperacao) {
		this.dataOperacao = dataOperacao;
	}

	@JsonSetter("dts")
	public void setDataSubscrition(String dataSubscrition) {
		this.dataSubscrition = dataSubscrition;
	}

	@JsonSetter("lebb")
	public void setListaEncargos(List<EncargosBolsaBeanObj> listaEncargos) {
		// Stores the given reference without copying it, so the caller and this object share one
		// list.
		this.listaEncargos = listaEncargos;
	}

	@JsonSetter("qnts")
	public void setQuantityToSubscribe(Long quantityToSubscribe) {
		this.quantityToSubscribe = quantityToSubscribe;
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
