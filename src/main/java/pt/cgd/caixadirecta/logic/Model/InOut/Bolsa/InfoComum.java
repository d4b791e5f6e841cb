/*
 * Holds a subscription's shared data: activation and cancellation context flags, activation date,
 * monthly fee, state description and a product account key. Each value is bound to a short JSON
 * key through Jackson annotations on its accessors.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class InfoComum {
	
	/**
	 * The flags start false and the strings null until Jackson or a caller sets them.
	 */
	private boolean isContextoAtivacao;
	private boolean isContextoCancelamento;
	private String date;
	private String mensalidade;
	private String estado;
	private String chaveContaProduto;
	
	public InfoComum() {
		
	}


	
	@JsonProperty("mnsdd")
	public String getMensalidade() {
		return mensalidade;
	}


	@JsonProperty("estdsc")
	public String getEstado() {
		return estado;
	}
	
	
	@JsonProperty("flgsrvsubativ")
	public boolean isContextoAtivacao() {
		return isContextoAtivacao;
	}
	

	@JsonProperty("flgsrvsubcanc")
	public boolean isContextoCancelamento() {
		return isContextoCancelamento;
	}
	
	/**
	 * The field is named date, but it is exposed as getData and setData and keyed "dtatv".
	 */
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
	
	@JsonSetter("dtatv")
	public void setData(String data) {
		this.date = data;
	}

	@JsonSetter("cppafk")
	public void setChaveContaProduto(String chave) {
		this.chaveContaProduto = chave;
	}
	
	
	@JsonSetter("cppafk")
	public String getChaveContaProduto() {
		return chaveContaProduto;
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
