/*
 * Holds one entry's identifiers, market data, a nested list of TitEspecieConfObj, an optional
 * DetalheCarteiraObjOut and a set of monetary totals, as a bean Jackson maps to short JSON keys.
 * Getters carry @JsonProperty and setters @JsonSetter with the same key, so serialization and
 * deserialization use one name per property. Nothing is computed here: values are stored and
 * returned as given. The Long totals start at zero instead of null, while the list, the strings
 * and the detail object start null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

public class EspecieEmCarteiraObj {
	private String codigoISIN;
	/**
	 * especieID, ivrID, mercado and titularTitulo are primitives, so they default to 0, can never
	 * be null, and keep 0 when their JSON key is missing.
	 */
	private long especieID;
	private String indicadorConceito;
	private long ivrID;
	private String localNegociacao;
	private int mercado;
	private String moedaMercado;
	private String natureza;
	private String nome;
	private String nomeMercado;
	private String tipoServico;
	/**
	 * Starts null, not empty; getTitEspecieConfs returns null until setTitEspecieConfs runs, and
	 * the setter keeps the caller's list reference rather than copying it.
	 */
	private List<TitEspecieConfObj> titEspecieConfs;
	private int titularTitulo;
	/**
	 * Amount fields start at zero, so a JSON document lacking their keys still yields 0 from the
	 * getters; an explicit JSON null reaching the setter replaces that zero with null.
	 */
	private Long cotacao = new Long("0");
	private Long valorContabilistico = new Long("0");
	private Long valorDisponivel = new Long("0");
	private Long valorizacaoContabilistica = new Long("0");
	private Long valorizacaoDisponivel = new Long("0");
	private Long contravalorContabilistico = new Long("0");
	private Long contravalorDisponivel = new Long("0");
	/**
	 * Nested detail object that stays null unless the dec key is present or
	 * setDetalheEspecieCarteira is called.
	 */
	private DetalheCarteiraObjOut detalheEspecieCarteira = null;
	private Long valorTotalAquisicao = new Long("0");
	private Long valorUnitarioMedioAquisicao = new Long("0");
	
	
	@JsonProperty("codisin")
	public String getCodigoISIN() {
		return codigoISIN;
	}

	@JsonProperty("ctrcont")
	public Long getContravalorContabilistico() {
		return contravalorContabilistico;
	}

	/**
	 * Getters and setters are not listed in the same order; only the key string pairs them, for
	 * example valTotAquis here and on setValorTotalAquisicao.
	 */
	@JsonProperty("valTotAquis")
	public Long getValorTotalAquisicao() {
		return valorTotalAquisicao;
	}
	
	@JsonProperty("valUnitMedAquis")
	public Long getValorUnitarioMedioAquisicao() {
		return valorUnitarioMedioAquisicao;
	}
	
	@JsonProperty("ctrdisp")
	public Long getContravalorDisponivel() {
		return contravalorDisponivel;
	}

	@JsonProperty("cot")
	public Long getCotacao() {
		return cotacao;
	}

	@JsonProperty("espi")
	public long getEspecieID() {
		return especieID;
	}

	@JsonProperty("indc")
	public String getIndicadorConceito() {
		return indicadorConceito;
	}

	@JsonProperty("ivrid")
	public long getIvrID() {
		return ivrID;
	}

	@JsonProperty("locneg")
	public String getLocalNegociacao() {
		return localNegociacao;
	}

	@JsonProperty("mer")
	public int getMercado() {
		return mercado;
	}

	@JsonProperty("moemer")
	public String getMoedaMercado() {
		return moedaMercado;
	}

	@JsonProperty("nat")
	public String getNatureza() {
		return natureza;
	}

	@JsonProperty("nom")
	public String getNome() {
		return nome;
	}

	@JsonProperty("nommer")
	public String getNomeMercado() {
		return nomeMercado;
	}

	@JsonProperty("ts")
	public String getTipoServico() {
		return tipoServico;
	}

	@JsonProperty("ltec")
	public List<TitEspecieConfObj> getTitEspecieConfs() {
		return titEspecieConfs;
	}

	@JsonProperty("tt")
	public int getTitularTitulo() {
		return titularTitulo;
	}

	@JsonProperty("valcont")
	public Long getValorContabilistico() {
		return valorContabilistico;
	}

	@JsonProperty("valdisp")
	public Long getValorDisponivel() {
		return valorDisponivel;
	}

	@JsonProperty("vcntl")
	public Long getValorizacaoContabilistica() {
		return valorizacaoContabilistica;
	}

	@JsonProperty("vdisp")
	public Long getValorizacaoDisponivel() {
		return valorizacaoDisponivel;
	}
	
	@JsonProperty("dec")
	public DetalheCarteiraObjOut getDetalheEspecieCarteira() {
		return detalheEspecieCarteira;
	}

	@JsonSetter("codisin")
	public void setCodigoISIN(String codigoISIN) {
		this.codigoISIN = codigoISIN;
	}

	@JsonSetter("ctrcont")
	public void setContravalorContabilistico(Long contravalorContabilistico) {
		this.contravalorContabilistico = contravalorContabilistico;
	}

	@JsonSetter("ctrdisp")
	public void setContravalorDisponivel(Long contravalorDisponivel) {
		this.contravalorDisponivel = contravalorDisponivel;
	}

	@JsonSetter("cot")
	public void setCotacao(Long cotacao) {
		this.cotacao = cotacao;
	}

	@JsonSetter("espi")
	public void setEspecieID(long especieID) {
		this.especieID = especieID;
	}

	@JsonSetter("indc")
	public void setIndicadorConceito(String indicadorConceito) {
		this.indicadorConceito = indicadorConceito;
	}

	/**
	 * Stores the argument as given, including null, which replaces the initial zero.
	 */
	@JsonSetter("valTotAquis")
	public void setValorTotalAquisicao(Long val) {
		this.valorTotalAquisicao = val;
	}
	
	@JsonSetter("valUnitMedAquis")
	public void setValorUnitarioMedioAquisicao(Long val) {
		this.valorUnitarioMedioAquisicao = val;
	}
	
	@JsonSetter("ivrid")
	public void setIvrID(long ivrID) {
		this.ivrID = ivrID;
	}

	@JsonSetter("locneg")
	public void setLocalNegociacao(String localNegociacao) {
		this.localNegociacao = localNegociacao;
	}

	@JsonSetter("mer")
	public void setMercado(int mercado) {
		this.mercado = mercado;
	}

	@JsonSetter("moemer")
	public void setMoedaMercado(String moedaMercado) {
		this.moedaMercado = moedaMercado;
	}

	@JsonSetter("nat")
	public void setNatureza(String natureza) {
		this.natureza = natureza;
	}

	@JsonSetter("nom")
	public void setNome(String nome) {
		this.nome = nome;
	}

	@JsonSetter("nommer")
	public void setNomeMercado(String nomeMercado) {
		this.nomeMercado = nomeMercado;
	}

	@JsonSetter("ts")
	public void setTipoServico(String tipoServico) {
		this.tipoServico = tipoServico;
	}

	@JsonSetter("ltec")
	public void setTitEspecieConfs(List<TitEspecieConfObj> titEspecieConfs) {
		this.titEspecieConfs = titEspecieConfs;
	}

	@JsonSetter("tt")
	public void setTitularTitulo(int titularTitulo) {
		this.titularTitulo = titularTitulo;
	}

	@JsonSetter("valcont")
	public void setValorContabilistico(Long valorContabilistico) {
		this.valorContabilistico = valorContabilistico;
	}

	@JsonSetter("valdisp")
	public void setValorDisponivel(Long valorDisponivel) {
		this.valorDisponivel = valorDisponivel;
	}

	@JsonSetter("vcntl")
	public void setValorizacaoContabilistica(Long valorizacaoContabilistica) {
		this.valorizacaoContabilistica = valorizacaoContabilistica;
	}

	@JsonSetter("vdisp")
	public void setValorizacaoDisponivel(Long valorizacaoDisponivel) {
		this.valorizacaoDisponivel = valorizacaoDisponivel;
	}
	
	/**
	 * Keeps the reference passed in; getDetalheEspecieCarteira returns that same object, not a
	 * copy.
	 */
	@JsonSetter("dec")
	public void setDetalheEspecieCarteira(DetalheCarteiraObjOut detalheEspecieCarteira) {
		this.detalheEspecieCarteira = detalheEspecieCarteira;
	}

	
}
