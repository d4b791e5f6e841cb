/*
 * Holds one associated card as mapped to and from JSON, each text field bound to a short key by
 * its getter and setter annotations. A prepaid flag sits beside them but stays out of JSON, so
 * code must fill it in after mapping.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class CartaoAssoc {

	private String descricaoCartao; // desc
	private String estado; // estc
	private String nomeGravado; // nomg
	private String numeroCartao; // numc
	private String validade; // val
	/**
	 * Starts false; because both accessors carry the ignore annotation, Jackson neither reads nor
	 * writes it.
	 */
	private boolean cartaoPrePago;

	@JsonProperty("desc")
	public String getDescricaoCartao() {
		return descricaoCartao;
	}

	@JsonProperty("estc")
	public String getEstado() {
		return estado;
	}

	@JsonProperty("nomg")
	public String getNomeGravado() {
		return nomeGravado;
	}

	@JsonProperty("numc")
	public String getNumeroCartao() {
		return numeroCartao;
	}

	@JsonProperty("val")
	public String getValidade() {
		return validade;
	}

	@JsonIgnore
	public boolean isCartaoPrePago() {
		return cartaoPrePago;
	}

	@JsonIgnore
	public void setCartaoPrePago(boolean cartaoPrePago) {
		this.cartaoPrePago = cartaoPrePago;
	}

	@JsonSetter("desc")
	public void setDescricaoCartao(String descricaoCartao) {
		this.descricaoCartao = descricaoCartao;
	}

	@JsonSetter("estc")
	public void setEstado(String estado) {
		this.estado = estado;
	}

	@JsonSetter("nomg")
	public void setNomeGravado(String nomeGravado) {
		this.nomeGravado = nomeGravado;
	}

	@JsonSetter("numc")
	public void setNumeroCartao(String numeroCartao) {
		this.numeroCartao = numeroCartao;
	}

	@JsonSetter("val")
	public void setValidade(String validade) {
		this.validade = validade;
	}

	@Override
	public String toString() {
		return "CartaoAssoc [estado=" + estado + ", nomeGravado=" + nomeGravado + ", numeroCartao=" + numeroCartao
				+ ", validade=" + validade + "]";
	}

}
