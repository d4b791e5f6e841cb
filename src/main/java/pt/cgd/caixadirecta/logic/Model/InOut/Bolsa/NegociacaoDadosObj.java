/*
 * Data of one trading order exchanged as JSON. Every field has a getter annotated with
 * @JsonProperty and a setter with @JsonSetter using the same short key, so one key names the field
 * in both directions. Setters store the passed value as is, with no validation or conversion, so
 * format rules such as those for the date strings or the currency code are left to whoever fills
 * the object. toString gives a one-line dump of most fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class NegociacaoDadosObj {

	private String destinationAccountFullKey;
	/**
	 * The Long and Boolean wrappers that have initializers start at 0 or false. A JSON body
	 * without those keys therefore reads back as 0 or false instead of null, because Jackson calls
	 * no setter for a missing key.
	 */
	private Long numSeqTitular = new Long("0");
	private String nomeTitular, nomeMercado, tipoOrdem;
	private Boolean isMarried = false;
	private Long numeroOrdemACasar = new Long("0");
	private String localNegociacao;
	/**
	 * No initializer here, so numInterno reads as null until "nint" is set, unlike the
	 * neighbouring Long fields that start at 0.
	 */
	private Long numInterno;
	private Boolean isBound = false;
	private Long quantidade = new Long("0");
	private Boolean isStop = false;
	private String tipoPreco;
	private Long montante = new Long("0");
	private Long precoOrdem = new Long("0");
	private Long precoStop = new Long("0");
	private String dataValidade;
	private String dataOrdem;
	private String moedaOrdem; // ex: euro, etc.
	/**
	 * mercadoId, cotacao and precision likewise have no initializer and start null.
	 */
	private Integer mercadoId;
	private Long cotacao;
	private String dataCotacao;
	private Integer precision; // casas decimais
	private String alert10VariationCode;
	/**
	 * A primitive boolean, unlike the Boolean flags above, so isRecursoCredito never returns null
	 * and defaults to false.
	 */
	private boolean recursoCredito;
	private String contaCreditoFullkey;
	private String numeroContaCredito;

	/**
	 * Explicit no-arg constructor; Jackson's default bean binding creates the object through it
	 * and then calls the annotated setters.
	 */
	public NegociacaoDadosObj() {
	}

	/**
	 * @return the recursoCredito
	 */
	@JsonProperty("isrc")
	public boolean isRecursoCredito() {
		// Uses the is prefix because the field is a primitive boolean. The explicit "isrc" key
		// fixes the JSON name regardless of how the bean name is derived.
		return recursoCredito;
	}

	/**
	 * @param recursoCredito
	 *           the recursoCredito to set
	 */
	@JsonSetter("isrc")
	public void setRecursoCredito(boolean recursoCredito) {
		this.recursoCredito = recursoCredito;
	}

	/**
	 * @return the contaCreditoFullkey
	 */
	@JsonProperty("ccfK")
	public String getContaCreditoFullkey() {
		return contaCreditoFullkey;
	}

	/**
	 * @param contaCreditoFullkey
	 *           the contaCreditoFullkey to set
	 */
	@JsonSetter("ccfK")
	public void setContaCreditoFullkey(String contaCreditoFullkey) {
		this.contaCreditoFullkey = contaCreditoFullkey;
	}

	/**
	 * @return the numeroContaCredito
	 */
	@JsonProperty("cc")
	public String getNumeroContaCredito() {
		return numeroContaCredito;
	}

	/**
	 * @param numeroContaCredito
	 *           the numeroContaCredito to set
	 */
	@JsonSetter("cc")
	public void setNumeroContaCredito(String numeroContaCredito) {
		this.numeroContaCredito = numeroContaCredito;
	}

	@JsonProperty("avc")
	public String getAlert10VariationCode() {
		return alert10VariationCode;
	}

	@JsonProperty("cot")
	public Long getCotacao() {
		return cotacao;
	}

	@JsonProperty("dcot")
	public String getDataCotacao() {
		return dataCotacao;
	}

	@JsonProperty("do")
	public String getDataOrdem() {
		return dataOrdem;
	}

	@JsonProperty("dv")
	public String getDataValidade() {
		return dataValidade;
	}

	@JsonProperty("dafk")
	public String getDestinationAccountFullKey() {
		return destinationAccountFullKey;
	}

	/**
	 * Returns the Boolean wrapper itself. It starts as false but can become null through
	 * setIsBound, so callers that unbox it must check for null first.
	 */
	@JsonProperty("isb")
	public Boolean getIsBound() {
		return isBound;
	}

	@JsonProperty("ismar")
	public Boolean getIsMarried() {
		return isMarried;
	}

	@JsonProperty("isstop")
	public Boolean getIsStop() {
		return isStop;
	}

	@JsonProperty("locneg")
	public String getLocalNegociacao() {
		return localNegociacao;
	}

	@JsonProperty("mercid")
	public Integer getMercadoId() {
		return mercadoId;
	}

	@JsonProperty("moo")
	public String getMoedaOrdem() {
		return moedaOrdem;
	}

	@JsonProperty("mont")
	public Long getMontante() {
		return montante;
	}

	@JsonProperty("nommerc")
	public String getNomeMercado() {
		return nomeMercado;
	}

	@JsonProperty("nomt")
	public String getNomeTitular() {
		return nomeTitular;
	}

	@JsonProperty("noac")
	public Long getNumeroOrdemACasar() {
		return numeroOrdemACasar;
	}

	@JsonProperty("nint")
	public Long getNumInterno() {
		return numInterno;
	}

	@JsonProperty("nst")
	public Long getNumSeqTitular() {
		return numSeqTitular;
	}

	@JsonProperty("prec")
	public Integer getPrecision() {
		return precision;
	}

	@JsonProperty("pro")
	public Long getPrecoOrdem() {
		return precoOrdem;
	}

	@JsonProperty("prs")
	public Long getPrecoStop() {
		return precoStop;
	}

	@JsonProperty("qtd")
	public Long getQuantidade() {
		return quantidade;
	}

	@JsonProperty("to")
	public String getTipoOrdem() {
		return tipoOrdem;
	}

	@JsonProperty("tpr")
	public String getTipoPreco() {
		return tipoPreco;
	}

	@JsonSetter("avc")
	public void setAlert10VariationCode(String alert10VariationCode) {
		this.alert10VariationCode = alert10VariationCode;
	}

	/**
	 * The quotation value and its date string ("dcot") are set independently; nothing here keeps
	 * them consistent with each other.
	 */
	@JsonSetter("cot")
	public void setCotacao(Long cotacao) {
		this.cotacao = cotacao;
	}

	@JsonSetter("dcot")
	public void setDataCotacao(String dataCotacao) {
		this.dataCotacao = dataCotacao;
	}

	@JsonSetter("do")
	public void setDataOrdem(String dataOrdem) {
		this.dataOrdem = dataOrdem;
	}

	@JsonSetter("dv")
	public void setDataValidade(String dataValidade) {
		this.dataValidade = dataValidade;
	}

	@JsonSetter("dafk")
	public void setDestinationAccountFullKey(String destinationAccountFullKey) {
		this.destinationAccountFullKey = destinationAccountFullKey;
	}

	/**
	 * Accepts null like the other wrapper setters, which replaces the false default. Code that
	 * then unboxes getIsBound, getIsMarried or getIsStop gets a NullPointerException.
	 */
	@JsonSetter("isb")
	public void setIsBound(Boolean isBound) {
		this.isBound = isBound;
	}

	@JsonSetter("ismar")
	public void setIsMarried(Boolean isMarried) {
		this.isMarried = isMarried;
	}

	@JsonSetter("isstop")
	public void setIsStop(Boolean isStop) {
		this.isStop = isStop;
	}

	@JsonSetter("locneg")
	public void setLocalNegociacao(String localNegociacao) {
		this.localNegociacao = localNegociacao;
	}

	@JsonSetter("mercid")
	public void setMercadoId(Integer mercadoId) {
		this.mercadoId = mercadoId;
	}

	@JsonSetter("moo")
	public void setMoedaOrdem(String moedaOrdem) {
		this.moedaOrdem = moedaOrdem;
	}

	@JsonSetter("mont")
	public void setMontante(Long montante) {
		this.montante = montante;
	}

	@JsonSetter("nommerc")
	public void setNomeMercado(String nomeMercado) {
		this.nomeMercado = nomeMercado;
	}

	@JsonSetter("nomt")
	public void setNomeTitular(String nomeTitular) {
		this.nomeTitular = nomeTitular;
	}

	@JsonSetter("noac")
	public void setNumeroOrdemACasar(Long numeroOrdemACasar) {
		this.numeroOrdemACasar = numeroOrdemACasar;
	}

	@JsonSetter("nint")
	public void setNumInterno(Long numInterno) {
		this.numInterno = numInterno;
	}

	@JsonSetter("nst")
	public void setNumSeqTitular(Long numSeqTitular) {
		this.numSeqTitular = numSeqTitular;
	}

	@JsonSetter("prec")
	public void setPrecision(Integer precision) {
		this.precision = precision;
	}

	@JsonSetter("pro")
	public void setPrecoOrdem(Long precoOrdem) {
		this.precoOrdem = precoOrdem;
	}

	@JsonSetter("prs")
	public void setPrecoStop(Long precoStop) {
		this.precoStop = precoStop;
	}

	@JsonSetter("qtd")
	public void setQuantidade(Long quantidade) {
		this.quantidade = quantidade;
	}

	@JsonSetter("to")
	public void setTipoOrdem(String tipoOrdem) {
		this.tipoOrdem = tipoOrdem;
	}

	@JsonSetter("tpr")
	public void setTipoPreco(String tipoPreco) {
		this.tipoPreco = tipoPreco;
	}

	@Override
	public String toString() {
		// Prints 24 fields in declaration order. The three credit fields ("isrc", "ccfK", "cc")
		// are not included, so read them through their getters. The format has exactly 24 %s
		// placeholders matched to 24 arguments. A new field needs both a placeholder and an
		// argument: a placeholder with no argument makes String.format throw
		// MissingFormatArgumentException, and an extra argument is silently ignored.
		return String.format("NegociacaoDadosObj [destinationAccountFullKey=%s, numSeqTitular=%s, nomeTitular=%s, nomeMercado=%s, tipoOrdem=%s, isMarried=%s, numeroOrdemACasar=%s, localNegociacao=%s, numInterno=%s, isBound=%s, quantidade=%s, isStop=%s, tipoPreco=%s, montante=%s, precoOrdem=%s, precoStop=%s, dataValidade=%s, dataOrdem=%s, moedaOrdem=%s, mercadoId=%s, cotacao=%s, dataCotacao=%s, precision=%s, alert10VariationCode=%s]", destinationAccountFullKey, numSeqTitular, nomeTitular,
				nomeMercado, tipoOrdem, isMarried, numeroOrdemACasar, localNegociacao, numInterno, isBound, quantidade, isStop, tipoPreco, montante, precoOrdem, precoStop, dataValidade, dataOrdem, moedaOrdem, mercadoId, cotacao, dataCotacao, precision, alert10VariationCode);
	}

}
