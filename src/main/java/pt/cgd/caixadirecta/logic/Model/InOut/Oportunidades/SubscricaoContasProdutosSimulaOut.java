/*
 * Holds a product subscription simulation result on top of ResultadoOperacao, exposing dates,
 * interest amounts, rates, exchange rates, charges and currencies to Jackson under short JSON
 * keys. Each field has a getter marked @JsonProperty and a setter marked @JsonSetter with the same
 * key, so reading and writing use one name. The constructor fills in the charge list and two
 * currency codes first, so those getters return non-null values even if the JSON never sets them.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.EncargoOperacao;

public class SubscricaoContasProdutosSimulaOut extends ResultadoOperacao {

	/**
	 * Held as a long, like every amount and rate here. This class applies no decimal scale, so any
	 * scaling is up to the code that produces and consumes the JSON.
	 */
	private long contraValor;

	/**
	 * Dates are kept as plain strings; nothing here parses them or checks their format.
	 */
	private String dataCredContaDestCap;
	private String dataMobilizacao;	
	private String dataPagamento;
	private String dataProxPagJuros;	
	private String dataVencimento;

	private String moedaContraValor;

	/**
	 * Serialized as jrili, while the next field uses jrli; the two keys differ by one letter, so
	 * keep them apart when editing.
	 */
	private long montanteJrIliquido;
	private long montanteJrLiquido;
	private long montanteTotalEncargos;

	private long taxaCambioCompra;
	private long taxaCambioVenda;
	private long taxaJuroTANB;
	private long taxaLiberatoria;

	/**
	 * Starts as an empty list from the constructor; setEncargoList replaces the reference rather
	 * than copying entries into it.
	 */
	private List<EncargoOperacao> encargoList;

	private String moedaTotalEncargos;

	private String moedaOrigem;

	
	public SubscricaoContasProdutosSimulaOut() {

		// Without these defaults, getEncargoList, getMoedaTotalEncargos and getMoedaOrigem would
		// return null for a result whose JSON omits encl, moetenc or mo.
		encargoList=new ArrayList<EncargoOperacao>();
		// The default is a single space, not an empty string, so an isEmpty check on an unset
		// currency returns false.
		moedaTotalEncargos=" ";
		moedaOrigem=" ";
	}

	/**
	 * Each getter's key must match its setter's key; if only one of them is renamed, JSON written
	 * from this object no longer reads back into the same field.
	 */
	@JsonProperty("txjr")
	public long getTaxaJuroTANB() {
		return taxaJuroTANB;
	}

	@JsonSetter("txjr")
	public void setTaxaJuroTANB(long taxaJuroTANB) {
		this.taxaJuroTANB = taxaJuroTANB;
	}

	@JsonProperty("dtpgjr")
	public String getDataProxPagJuros() {
		return dataProxPagJuros;
	}

	@JsonSetter("dtpgjr")
	public void setDataProxPagJuros(String dataProxPagJuros) {
		this.dataProxPagJuros = dataProxPagJuros;
	}

	@JsonProperty("dtvnc")
	public String getDataVencimento() {
		return dataVencimento;
	}

	@JsonSetter("dtvnc")
	public void setDataVencimento(String dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	@JsonProperty("jrili")
	public long getMontanteJrIliquido() {
		return montanteJrIliquido;
	}

	@JsonSetter("jrili")
	public void setMontanteJrIliquido(long montanteJrIliquido) {
		this.montanteJrIliquido = montanteJrIliquido;
	}

	@JsonProperty("jrli")
	public long getMontanteJrLiquido() {
		return montanteJrLiquido;
	}

	@JsonSetter("jrli")
	public void setMontanteJrLiquido(long montanteJrLiquido) {
		this.montanteJrLiquido = montanteJrLiquido;
	}

	@JsonProperty("txlib")
	public long getTaxaLiberatoria() {
		return taxaLiberatoria;
	}

	@JsonSetter("txlib")
	public void setTaxaLiberatoria(long taxaLiberatoria) {
		this.taxaLiberatoria = taxaLiberatoria;
	}

	@JsonProperty("dtpg")
	public String getDataPagamento() {
		return dataPagamento;
	}

	@JsonSetter("dtpg")
	public void setDataPagamento(String dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	@JsonProperty("dtcrdcnt")
	public String getDataCredContaDestCap() {
		return dataCredContaDestCap;
	}

	@JsonSetter("dtcrdcnt")
	public void setDataCredContaDestCap(String dataCredContaDestCap) {
		this.dataCredContaDestCap = dataCredContaDestCap;
	}

	@JsonProperty("dtmb")
	public String getDataMobilizacao() {
		return dataMobilizacao;
	}

	@JsonSetter("dtmb")
	public void setDataMobilizacao(String dataMobilizacao) {
		this.dataMobilizacao = dataMobilizacao;
	}

	@JsonProperty("cv")
	public long getContraValor() {
		return contraValor;
	}

	@JsonProperty("encl")
	public List<EncargoOperacao> getEncargoList() {
		return encargoList;
	}

	@JsonProperty("mcv")
	public String getMoedaContraValor() {
		return moedaContraValor;
	}

	@JsonProperty("mo")
	public String getMoedaOrigem() {
		return moedaOrigem;
	}

	@JsonProperty("moetenc")
	public String getMoedaTotalEncargos() {
		return moedaTotalEncargos;
	}

	@JsonProperty("mtenc")
	public long getMontanteTotalEncargos() {
		return montanteTotalEncargos;
	}

	@JsonProperty("tcc")
	public long getTaxaCambioCompra() {
		return taxaCambioCompra;
	}

	@JsonProperty("tcv")
	public long getTaxaCambioVenda() {
		return taxaCambioVenda;
	}

	@JsonSetter("cv")
	public void setContraValor(long contraValor) {
		this.contraValor = contraValor;
	}

	/**
	 * Passing null here replaces the constructor's empty list, after which getEncargoList returns
	 * null.
	 */
	@JsonSetter("encl")
	public void setEncargoList(List<EncargoOperacao> encargoList) {
		this.encargoList = encargoList;
	}

	@JsonSetter("mcv")
	public void setMoedaContraValor(String moedaContraValor) {
		this.moedaContraValor = moedaContraValor;
	}

	@JsonSetter("mo")
	public void setMoedaOrigem(String moedaOrigem) {
		this.moedaOrigem = moedaOrigem;
	}

	@JsonSetter("moetenc")
	public void setMoedaTotalEncargos(String moedaTotalEncargos) {
		this.moedaTotalEncargos = moedaTotalEncargos;
	}

	@JsonSetter("mtenc")
	public void setMontanteTotalEncargos(long montanteTotalEncargos) {
		this.montanteTotalEncargos = montanteTotalEncargos;
	}

	@JsonSetter("tcc")
	public void setTaxaCambioCompra(long taxaCambioCompra) {
		this.taxaCambioCompra = taxaCambioCompra;
	}

	@JsonSetter("tcv")
	public void setTaxaCambioVenda(long taxaCambioVenda) {
		this.taxaCambioVenda = taxaCambioVenda;
	}
}
