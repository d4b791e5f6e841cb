/*
 * Holds the detail of a single retention ("cativo") record as exchanged through Jackson JSON
 * binding. Each field is reached through a getter marked with @JsonProperty and a setter marked
 * with @JsonSetter, and both name the same short JSON key. Jackson therefore treats each pair as
 * one property: it reads the key into the field through the setter and writes the field back under
 * that key through the getter. The class does no conversion or checking of its own. Dates stay as
 * strings and numbers stay as sent.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class DetalheCativo {

	/**
	 * Each field is set only by its setter and has no initial value, so a key missing from the
	 * JSON leaves a reference field null.
	 */
	private String aplicacao;
	
	/**
	 * The account parts are boxed Longs rather than primitives, so callers must check for null
	 * before unboxing; a missing or JSON-null key leaves them null.
	 */
	private Long balcaoContaRetencao;
	
	private Long bancoContaRetencao;
	
	private Long checkDigitContaRetencao;
	
	/**
	 * All date fields are kept as raw strings and never parsed here, so their format is whatever
	 * the JSON carried, and comparing them means parsing them elsewhere.
	 */
	private String dataInicio;
	
	private String dataLibertacaoRetencao;
	
	private String dataProcessamento;
	
	private String dataUltimaActualizacao;
	
	/**
	 * Boxed Long, so an absent duration stays null instead of reading as zero.
	 */
	private Long duracaoPrazoRetencao;
	
	private String empresaOperacao;
	
	private String estadoRetencaoSaldo;
	
	private String estadoRetencaoSaldoCod;
	
	private String justificacaoRetencao;
	
	private String moedaCativos;
	
	private String moedaSubContaRetencao;
	
	/**
	 * Stored as a whole number in a Long, so no fractional part can be held in this field.
	 */
	private Long montanteRetencao;
	
	private String nDocMovimentoCativo;
	
	private Long numeroDepositoSubContaRetencao;
	
	private Long numeroRetencao;
	
	/**
	 * This is the only primitive field, so it can never be null. An absent key leaves it at 0,
	 * which cannot be told apart from a real 0, and values beyond the short range cannot be held.
	 */
	private short orgaoEstruturaOperacao;
	
	private String origemMovimento;
	
	private String paisContaRetencao;
	
	private String paisOperacao;
	
	private Long radicalContaRetencao;
	
	private Long tipoContaRetencao;
	
	private String tipoRetencao;
	
	private String userId;
	
	private String userIdUltimaActualizacao;

	@JsonProperty("api")
	public String getAplicacao() {
		return aplicacao;
	}

	@JsonProperty("blccntrtnc")
	public Long getBalcaoContaRetencao() {
		return balcaoContaRetencao;
	}

	@JsonProperty("bccntrtnc")
	public Long getBancoContaRetencao() {
		return bancoContaRetencao;
	}

	@JsonProperty("chkdgtrtnc")
	public Long getCheckDigitContaRetencao() {
		return checkDigitContaRetencao;
	}

	@JsonProperty("dtini")
	public String getDataInicio() {
		return dataInicio;
	}

	@JsonProperty("dtlibrtnc")
	public String getDataLibertacaoRetencao() {
		return dataLibertacaoRetencao;
	}

	@JsonProperty("dtprcss")
	public String getDataProcessamento() {
		return dataProcessamento;
	}

	@JsonProperty("dtultmact")
	public String getDataUltimaActualizacao() {
		return dataUltimaActualizacao;
	}

	@JsonProperty("drcprzrtnc")
	public Long getDuracaoPrazoRetencao() {
		return duracaoPrazoRetencao;
	}

	@JsonProperty("empoper")
	public String getEmpresaOperacao() {
		return empresaOperacao;
	}

	@JsonProperty("stdrtncsld")
	public String getEstadoRetencaoSaldo() {
		return estadoRetencaoSaldo;
	}

	@JsonProperty("stdrtncsldcd")
	public String getEstadoRetencaoSaldoCod() {
		return estadoRetencaoSaldoCod;
	}

	@JsonProperty("jstfrtnc")
	public String getJustificacaoRetencao() {
		return justificacaoRetencao;
	}

	@JsonProperty("moecatv")
	public String getMoedaCativos() {
		return moedaCativos;
	}

	@JsonProperty("moescntrtnc")
	public String getMoedaSubContaRetencao() {
		return moedaSubContaRetencao;
	}

	@JsonProperty("montrtnc")
	public Long getMontanteRetencao() {
		return montanteRetencao;
	}

	@JsonProperty("docmovcatv")
	public String getnDocMovimentoCativo() {
		return nDocMovimentoCativo;
	}

	@JsonProperty("nrdpscntrtnc")
	public Long getNumeroDepositoSubContaRetencao() {
		return numeroDepositoSubContaRetencao;
	}

	@JsonProperty("nrrtnc")
	public Long getNumeroRetencao() {
		return numeroRetencao;
	}

	/**
	 * Returns the primitive directly, giving 0 when the key was never supplied.
	 */
	@JsonProperty("orgstroper")
	public short getOrgaoEstruturaOperacao() {
		return orgaoEstruturaOperacao;
	}

	@JsonProperty("origmov")
	public String getOrigemMovimento() {
		return origemMovimento;
	}

	@JsonProperty("pscntrtnc")
	public String getPaisContaRetencao() {
		return paisContaRetencao;
	}

	@JsonProperty("psoper")
	public String getPaisOperacao() {
		return paisOperacao;
	}

	@JsonProperty("rdccntrtnc")
	public Long getRadicalContaRetencao() {
		return radicalContaRetencao;
	}

	@JsonProperty("tpcntrtnc")
	public Long getTipoContaRetencao() {
		return tipoContaRetencao;
	}

	@JsonProperty("tprtnc")
	public String getTipoRetencao() {
		return tipoRetencao;
	}

	@JsonProperty("usrid")
	public String getUserId() {
		return userId;
	}

	@JsonProperty("usrultmact")
	public String getUserIdUltimaActualizacao() {
		return userIdUltimaActualizacao;
	}

	/**
	 * The setters store the incoming value as given, with no trimming, validation or copying, so
	 * the object reflects the JSON exactly.
	 */
	@JsonSetter("api")
	public void setAplicacao(String aplicacao) {
		this.aplicacao = aplicacao;
	}

	@JsonSetter("blccntrtnc")
	public void setBalcaoContaRetencao(Long balcaoContaRetencao) {
		this.balcaoContaRetencao = balcaoContaRetencao;
	}

	@JsonSetter("bccntrtnc")
	public void setBancoContaRetencao(Long bancoContaRetencao) {
		this.bancoContaRetencao = bancoContaRetencao;
	}

	@JsonSetter("chkdgtrtnc")
	public void setCheckDigitContaRetencao(Long checkDigitContaRetencao) {
		this.checkDigitContaRetencao = checkDigitContaRetencao;
	}

	@JsonSetter("dtini")
	public void setDataInicio(String dataInicio) {
		this.dataInicio = dataInicio;
	}

	@JsonSetter("dtlibrtnc")
	public void setDataLibertacaoRetencao(String dataLibertacaoRetencao) {
		this.dataLibertacaoRetencao = dataLibertacaoRetencao;
	}

	@JsonSetter("dtprcss")
	public void setDataProcessamento(String dataProcessamento) {
		this.dataProcessamento = dataProcessamento;
	}

	@JsonSetter("dtultmact")
	public void setDataUltimaActualizacao(String dataUltimaActualizacao) {
		this.dataUltimaActualizacao = dataUltimaActualizacao;
	}

	@JsonSetter("drcprzrtnc")
	public void setDuracaoPrazoRetencao(Long duracaoPrazoRetencao) {
		this.duracaoPrazoRetencao = duracaoPrazoRetencao;
	}

	@JsonSetter("empoper")
	public void setEmpresaOperacao(String empresaOperacao) {
		this.empresaOperacao = empresaOperacao;
	}

	@JsonSetter("stdrtncsld")
	public void setEstadoRetencaoSaldo(String estadoRetencaoSaldo) {
		this.estadoRetencaoSaldo = estadoRetencaoSaldo;
	}

	@JsonSetter("stdrtncsldcd")
	public void setEstadoRetencaoSaldoCod(String estadoRetencaoSaldoCod) {
		this.estadoRetencaoSaldoCod = estadoRetencaoSaldoCod;
	}

	@JsonSetter("jstfrtnc")
	public void setJustificacaoRetencao(String justificacaoRetencao) {
		this.justificacaoRetencao = justificacaoRetencao;
	}

	@JsonSetter("moecatv")
	public void setMoedaCativos(String moedaCativos) {
		this.moedaCativos = moedaCativos;
	}

	@JsonSetter("moescntrtnc")
	public void setMoedaSubContaRetencao(String moedaSubContaRetencao) {
		this.moedaSubContaRetencao = moedaSubContaRetencao;
	}

	@JsonSetter("montrtnc")
	public void setMontanteRetencao(Long montanteRetencao) {
		this.montanteRetencao = montanteRetencao;
	}

	/**
	 * Bound to the same key as getnDocMovimentoCativo. Renaming only one of the two would split
	 * the property.
	 */
	@JsonSetter("docmovcatv")
	public void setnDocMovimentoCativo(String nDocMovimentoCativo) {
		this.nDocMovimentoCativo = nDocMovimentoCativo;
	}

	@JsonSetter("nrdpscntrtnc")
	public void setNumeroDepositoSubContaRetencao(Long numeroDepositoSubContaRetencao) {
		this.numeroDepositoSubContaRetencao = numeroDepositoSubContaRetencao;
	}

	@JsonSetter("nrrtnc")
	public void setNumeroRetencao(Long numeroRetencao) {
		this.numeroRetencao = numeroRetencao;
	}

	/**
	 * Takes a primitive short, so the value must fit in the short range.
	 */
	@JsonSetter("orgstroper")
	public void setOrgaoEstruturaOperacao(short orgaoEstruturaOperacao) {
		this.orgaoEstruturaOperacao = orgaoEstruturaOperacao;
	}

	@JsonSetter("origmov")
	public void setOrigemMovimento(String origemMovimento) {
		this.origemMovimento = origemMovimento;
	}

	@JsonSetter("pscntrtnc")
	public void setPaisContaRetencao(String paisContaRetencao) {
		this.paisContaRetencao = paisContaRetencao;
	}

	@JsonSetter("psoper")
	public void setPaisOperacao(String paisOperacao) {
		this.paisOperacao = paisOperacao;
	}

	@JsonSetter("rdccntrtnc")
	public void setRadicalContaRetencao(Long radicalContaRetencao) {
		this.radicalContaRetencao = radicalContaRetencao;
	}

	@JsonSetter("tpcntrtnc")
	public void setTipoContaRetencao(Long tipoContaRetencao) {
		this.tipoContaRetencao = tipoContaRetencao;
	}

	@JsonSetter("tprtnc")
	public void setTipoRetencao(String tipoRetencao) {
		this.tipoRetencao = tipoRetencao;
	}

	@JsonSetter("usrid")
	public void setUserId(String userId) {
		this.userId = userId;
	}

	@JsonSetter("usrultmact")
	public void setUserIdUltimaActualizacao(String userIdUltimaActualizacao) {
		this.userIdUltimaActualizacao = userIdUltimaActualizacao;
	}

}
