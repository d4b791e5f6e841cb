/*
 * Carries the term-deposit and savings showcase as JSON. For each of the two product kinds it
 * holds a full list and a recommended list of ProdutoCampanha, plus one image URL each. Each
 * getter and setter pair shares a short key, so the same class writes and reads the payload.
 * Fields start null and are filled only through the setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MontraDpPoupancaOut implements GenericOut{

	private static final long serialVersionUID = -635811404467404846L;
	
	private List<ProdutoCampanha> produtosDp;
	
	private List<ProdutoCampanha> produtosDpRecomendar;
	
	private List<ProdutoCampanha> produtosPoupanca;
	
	private List<ProdutoCampanha> produtosPoupancaRecomendar;
	
	private String urlImgMontraDp;
	
	private String urlImgMontraPoupanca;

	/**
	 * The keys here differ from the card showcase: pp holds the deposit list, while pdp holds
	 * savings. The keys cannot be inferred from the field names.
	 */
	@JsonProperty("pp")
	public List<ProdutoCampanha> getProdutosDp() {
		return produtosDp;
	}

	@JsonProperty("ppr")
	public List<ProdutoCampanha> getProdutosDpRecomendar() {
		return produtosDpRecomendar;
	}

	@JsonProperty("pdp")
	public List<ProdutoCampanha> getProdutosPoupanca() {
		return produtosPoupanca;
	}

	@JsonProperty("pdpr")
	public List<ProdutoCampanha> getProdutosPoupancaRecomendar() {
		return produtosPoupancaRecomendar;
	}

	/**
	 * The image keys end in dp and pp, after the product list each URL goes with; the setters
	 * below repeat them exactly.
	 */
	@JsonProperty("uidp")
	public String getUrlImgMontraDp() {
		return urlImgMontraDp;
	}

	@JsonProperty("uipp")
	public String getUrlImgMontraPoupanca() {
		return urlImgMontraPoupanca;
	}

	@JsonSetter("pp")
	public void setProdutosDp(List<ProdutoCampanha> produtosDp) {
		this.produtosDp = produtosDp;
	}

	@JsonSetter("ppr")
	public void setProdutosDpRecomendar(List<ProdutoCampanha> produtosDpRecomendar) {
		this.produtosDpRecomendar = produtosDpRecomendar;
	}

	@JsonSetter("pdp")
	public void setProdutosPoupanca(List<ProdutoCampanha> produtosPoupanca) {
		this.produtosPoupanca = produtosPoupanca;
	}

	@JsonSetter("pdpr")
	public void setProdutosPoupancaRecomendar(List<ProdutoCampanha> produtosPoupancaRecomendar) {
		this.produtosPoupancaRecomendar = produtosPoupancaRecomendar;
	}

	@JsonSetter("uidp")
	public void setUrlImgMontraDp(String urlImgMontraDp) {
		this.urlImgMontraDp = urlImgMontraDp;
	}

	@JsonSetter("uipp")
	public void setUrlImgMontraPoupanca(String urlImgMontraPoupanca) {
		this.urlImgMontraPoupanca = urlImgMontraPoupanca;
	}

}
