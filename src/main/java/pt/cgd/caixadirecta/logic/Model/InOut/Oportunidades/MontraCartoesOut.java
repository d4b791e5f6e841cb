/*
 * Carries the card showcase result as JSON with abbreviated keys: three product families (credit,
 * debit and prepaid), each with a full list and a recommended list of ProdutoCampanha, plus an
 * image URL per family, a credit limit and a scoring-filter flag. Each getter and setter pair is
 * bound to the same short key, so this class both writes and reads the payload. No constructor
 * fills the lists, so any list a caller never sets serializes as null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MontraCartoesOut implements GenericOut{

	private static final long serialVersionUID = -635811404467404846L;
	
	private List<ProdutoCampanha> produtosCredito;
	
	private List<ProdutoCampanha> produtosCreditoRecomendar;
	
	private List<ProdutoCampanha> produtosDebito;
	
	private List<ProdutoCampanha> produtosDebitoRecomendar;
	
	private List<ProdutoCampanha> produtosPrePago;
	
	private List<ProdutoCampanha> produtosPrePagoRecomendar;
	
	private String urlImgCredito;
	
	private String urlImgDebito;
	
	private String urlImgPrePago;
	
	/**
	 * Primitive, so input without "sco" leaves it at 0 rather than null, and an absent limit looks
	 * the same as a zero one.
	 */
	private long limiteCreditoDisponivelCliente;
	
	/**
	 * Primitive flag, left false when "scf" is missing from the input.
	 */
	private boolean isScoringCardFilterActive;

	/**
	 * Each family has a key and a recommended twin with an added r, as pc and pcr here. The setter
	 * must carry the same string, or Jackson treats them as two separate properties.
	 */
	@JsonProperty("pc")
	public List<ProdutoCampanha> getProdutosCredito() {
		return produtosCredito;
	}

	@JsonProperty("pcr")
	public List<ProdutoCampanha> getProdutosCreditoRecomendar() {
		return produtosCreditoRecomendar;
	}

	@JsonProperty("pd")
	public List<ProdutoCampanha> getProdutosDebito() {
		return produtosDebito;
	}

	@JsonProperty("pdr")
	public List<ProdutoCampanha> getProdutosDebitoRecomendar() {
		return produtosDebitoRecomendar;
	}

	@JsonProperty("ppp")
	public List<ProdutoCampanha> getProdutosPrePago() {
		return produtosPrePago;
	}

	@JsonProperty("pppr")
	public List<ProdutoCampanha> getProdutosPrePagoRecomendar() {
		return produtosPrePagoRecomendar;
	}

	@JsonProperty("uic")
	public String getUrlImgCredito() {
		return urlImgCredito;
	}

	@JsonProperty("uid")
	public String getUrlImgDebito() {
		return urlImgDebito;
	}

	@JsonProperty("uip")
	public String getUrlImgPrePago() {
		return urlImgPrePago;
	}

	@JsonSetter("pc")
	public void setProdutosCredito(List<ProdutoCampanha> produtosCredito) {
		this.produtosCredito = produtosCredito;
	}

	@JsonSetter("pcr")
	public void setProdutosCreditoRecomendar(List<ProdutoCampanha> produtosCreditoRecomendar) {
		this.produtosCreditoRecomendar = produtosCreditoRecomendar;
	}

	@JsonSetter("pd")
	public void setProdutosDebito(List<ProdutoCampanha> produtosDebito) {
		this.produtosDebito = produtosDebito;
	}

	@JsonSetter("pdr")
	public void setProdutosDebitoRecomendar(List<ProdutoCampanha> produtosDebitoRecomendar) {
		this.produtosDebitoRecomendar = produtosDebitoRecomendar;
	}

	@JsonSetter("ppp")
	public void setProdutosPrePago(List<ProdutoCampanha> produtosPrePago) {
		this.produtosPrePago = produtosPrePago;
	}

	@JsonSetter("pppr")
	public void setProdutosPrePagoRecomendar(List<ProdutoCampanha> produtosPrePagoRecomendar) {
		this.produtosPrePagoRecomendar = produtosPrePagoRecomendar;
	}

	@JsonSetter("uic")
	public void setUrlImgCredito(String urlImgCredito) {
		this.urlImgCredito = urlImgCredito;
	}

	@JsonSetter("uid")
	public void setUrlImgDebito(String urlImgDebito) {
		this.urlImgDebito = urlImgDebito;
	}

	@JsonSetter("uip")
	public void setUrlImgPrePago(String urlImgPrePago) {
		this.urlImgPrePago = urlImgPrePago;
	}

	@JsonGetter("sco")
	public long getLimiteCreditoDisponivelCliente() {
		return limiteCreditoDisponivelCliente;
	}

	@JsonSetter("sco")
	public void setLimiteCreditoDisponivelCliente(long limiteCreditoDisponivelCliente) {
		this.limiteCreditoDisponivelCliente = limiteCreditoDisponivelCliente;
	}

	/**
	 * Jackson would derive different bean names from isScoringCardFilterActive and
	 * setIsScoringCardFilterActive. The explicit "scf" on both methods joins them into a single
	 * property.
	 */
	@JsonGetter("scf")
	public boolean isScoringCardFilterActive() {
		return isScoringCardFilterActive;
	}

	@JsonSetter("scf")
	public void setIsScoringCardFilterActive(boolean isScoringCardFilterActive) {
		this.isScoringCardFilterActive = isScoringCardFilterActive;
	}

}
