/*
 * Holds subscription data: activation and cancellation flags, activation date, monthly fee, state
 * description and product account key. Each value goes out through a getter under a short JSON
 * key; the flags, date, fee and state also come in through setters on the same keys.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class InfoComumObj {
	
	private boolean isContextoAtivacao;
	private boolean isContextoCancelamento;
	private String date;
	private String mensalidade;
	private String estado;
	private String chaveContaProduto;
	
	public InfoComumObj() {
		
	}


	
	@JsonProperty("mnsdd")
	public String getMensalidade() {
		return mensalidade;
	}


	@JsonProperty("estdsc")
	public String getEstado() {
		return estado;
	}
	
	@JsonProperty("cppafk")
	public String getChaveContaProduto() {
		return chaveContaProduto;
	}
	
	
	/**
	 * The flag getters use the is prefix, but Jackson maps them to the explicit keys
	 * "flgsrvsubativ" and "flgsrvsubcanc".
	 */
	@JsonProperty("flgsrvsubativ")
	public boolean isContextoAtivacao() {
		return isContextoAtivacao;
	}
	

	@JsonProperty("flgsrvsubcanc")
	public boolean isContextoCancelamento() {
		return isContextoCancelamento;
	}
	
	@JsonProperty("dtatv")
	public String getData() {
		return date;
	}
	
	
	@JsonSetter("flgsrvsubativ")
	public void setIsContextoAtivacao(boolean contextAct) {
		this.isContextoAtivacao = contextAct;
	}
	
	@JsonSetter("flgsrvsubcanc")
	public void setIsContextoCancelamento(boolean contextCanc) {
		this.isContextoCancelamento = contextCanc;
	}
	
	/**
	 * The field named date is exposed as data and keyed "dtatv".
	 */
	@JsonSetter("dtatv")
	public void setData(String data) {
		this.date = data;
	}
	
	
	@JsonSetter("estdsc")
	public void setEstado(String est) {
		this.estado = est;
	}
	
	@JsonProperty("mnsdd")
	public void setMensalidade(String mens) {
		this.mensalidade = mens;
		
	}
	
	
}
