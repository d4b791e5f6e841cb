/*
 * Plain data holder that Jackson fills from JSON and writes back to JSON under short keys. Each
 * field has a getter tagged with @JsonProperty, which gives the key used on output, and a setter
 * tagged with @JsonSetter, which gives the key used on input. The two tags on a pair always carry
 * the same key, so an object written out reads back into the same fields. There is no logic beyond
 * storing and returning values.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class DetalhePendenteCobranca {

	private Long balcaoApoio;
	private Long bancoApoio;
	/**
	 * The four date fields are kept as raw Strings. Neither the getters nor the setters parse
	 * them, so their format is whatever the JSON carries, and any date handling falls to the
	 * caller.
	 */
	private String dataCobranca;
	private String dataInicio;
	private String dataLibertacao;
	private String dataUltimaActualizacao;
	/**
	 * Wrapper Long fields stay null when their key is absent from the input, so callers that unbox
	 * them must check for null first.
	 */
	private Long duracaoCobranca;
	private String empresaOperacao;
	private String justificacaoCobranca;
	private String moedaCheques;
	private String moedaPendentes;
	private Long montanteCobranca;
	private Long montanteCobrancaMoedaCheque;
	private Long montanteInicialCobranca;
	private Long montanteInicialCobrancaMoedaCheques;
	private Long numeroCobranca;
	/**
	 * Primitive field, so it defaults to 0 when its key is absent and a missing value cannot be
	 * told apart from a real 0. A short holds only -32768 to 32767.
	 */
	private short orgaoEstruturaOperacao;
	private String origemLoteCobranca;
	private String origemMovimento;
	private String paisApoio;
	private String paisOperacao;
	/**
	 * Primitive like the field above: it reads as 0 when the key is absent, unlike the Long
	 * fields, which read as null.
	 */
	private long quantidadeCobranca;
	private String userIdUltimaActualizacao;

	public DetalhePendenteCobranca() {
		super();
	}

	/**
	 * The key here must stay equal to the one on setBalcaoApoio. Otherwise output written under
	 * one name would not be read back under the other.
	 */
	@JsonProperty(value = "blcap")
	public Long getBalcaoApoio() {
		return balcaoApoio;
	}

	@JsonProperty(value = "bncap")
	public Long getBancoApoio() {
		return bancoApoio;
	}

	@JsonProperty(value = "dtcbrn")
	public String getDataCobranca() {
		return dataCobranca;
	}

	@JsonProperty(value = "dtinic")
	public String getDataInicio() {
		return dataInicio;
	}

	@JsonProperty(value = "dtlbrt")
	public String getDataLibertacao() {
		return dataLibertacao;
	}

	@JsonProperty(value = "dtultact")
	public String getDataUltimaActualizacao() {
		return dataUltimaActualizacao;
	}

	@JsonProperty(value = "drccbrn")
	public Long getDuracaoCobranca() {
		return duracaoCobranca;
	}

	@JsonProperty(value = "empoper")
	public String getEmpresaOperacao() {
		return empresaOperacao;
	}

	@JsonProperty(value = "jstfcbrn")
	public String getJustificacaoCobranca() {
		return justificacaoCobranca;
	}

	@JsonProperty(value = "moechq")
	public String getMoedaCheques() {
		return moedaCheques;
	}

	@JsonProperty(value = "moepend")
	public String getMoedaPendentes() {
		return moedaPendentes;
	}

	@JsonProperty(value = "montcbrn")
	public Long getMontanteCobranca() {
		return montanteCobranca;
	}

	@JsonProperty(value = "montcbrnmoechq")
	public Long getMontanteCobrancaMoedaCheque() {
		return montanteCobrancaMoedaCheque;
	}

	@JsonProperty(value = "montinicbrn")
	public Long getMontanteInicialCobranca() {
		return montanteInicialCobranca;
	}

	@JsonProperty(value = "moeinicbrn")
	public Long getMontanteInicialCobrancaMoedaCheques() {
		return montanteInicialCobrancaMoedaCheques;
	}

	@JsonProperty(value = "nrcbrn")
	public Long getNumeroCobranca() {
		return numeroCobranca;
	}

	/**
	 * Serialized as a plain JSON number, which is 0 when the field was never set.
	 */
	@JsonProperty(value = "orgestoper")
	public short getOrgaoEstruturaOperacao() {
		return orgaoEstruturaOperacao;
	}

	@JsonProperty(value = "orgltcbrn")
	public String getOrigemLoteCobranca() {
		return origemLoteCobranca;
	}

	@JsonProperty(value = "origmov")
	public String getOrigemMovimento() {
		return origemMovimento;
	}

	@JsonProperty(value = "psap")
	public String getPaisApoio() {
		return paisApoio;
	}

	@JsonProperty(value = "psoper")
	public String getPaisOperacao() {
		return paisOperacao;
	}

	@JsonProperty(value = "qtdcbrn")
	public long getQuantidadeCobranca() {
		return quantidadeCobranca;
	}

	@JsonProperty(value = "usridact")
	public String getUserIdUltimaActualizacao() {
		return userIdUltimaActualizacao;
	}

	@JsonSetter(value = "blcap")
	public void setBalcaoApoio(Long balcaoApoio) {
		this.balcaoApoio = balcaoApoio;
	}

	@JsonSetter(value = "bncap")
	public void setBancoApoio(Long bancoApoio) {
		this.bancoApoio = bancoApoio;
	}

	@JsonSetter(value = "dtcbrn")
	public void setDataCobranca(String dataCobranca) {
		this.dataCobranca = dataCobranca;
	}

	@JsonSetter(value = "dtinic")
	public void setDataInicio(String dataInicio) {
		this.dataInicio = dataInicio;
	}

	@JsonSetter(value = "dtlbrt")
	public void setDataLibertacao(String dataLibertacao) {
		this.dataLibertacao = dataLibertacao;
	}

	@JsonSetter(value = "dtultact")
	public void setDataUltimaActualizacao(String dataUltimaActualizacao) {
		this.dataUltimaActualizacao = dataUltimaActualizacao;
	}

	@JsonSetter(value = "drccbrn")
	public void setDuracaoCobranca(Long duracaoCobranca) {
		this.duracaoCobranca = duracaoCobranca;
	}

	@JsonSetter(value = "empoper")
	public void setEmpresaOperacao(String empresaOperacao) {
		this.empresaOperacao = empresaOperacao;
	}

	@JsonSetter(value = "jstfcbrn")
	public void setJustificacaoCobranca(String justificacaoCobranca) {
		this.justificacaoCobranca = justificacaoCobranca;
	}

	@JsonSetter(value = "moechq")
	public void setMoedaCheques(String moedaCheques) {
		this.moedaCheques = moedaCheques;
	}

	@JsonSetter(value = "moepend")
	public void setMoedaPendentes(String moedaPendentes) {
		this.moedaPendentes = moedaPendentes;
	}

	@JsonSetter(value = "montcbrn")
	public void setMontanteCobranca(Long montanteCobranca) {
		this.montanteCobranca = montanteCobranca;
	}

	@JsonSetter(value = "montcbrnmoechq")
	public void setMontanteCobrancaMoedaCheque(Long montanteCobrancaMoedaCheque) {
		this.montanteCobrancaMoedaCheque = montanteCobrancaMoedaCheque;
	}

	@JsonSetter(value = "montinicbrn")
	public void setMontanteInicialCobranca(Long montanteInicialCobranca) {
		this.montanteInicialCobranca = montanteInicialCobranca;
	}

	@JsonSetter(value = "moeinicbrn")
	public void setMontanteInicialCobrancaMoedaCheques(Long montanteInicialCobrancaMoedaCheques) {
		this.montanteInicialCobrancaMoedaCheques = montanteInicialCobrancaMoedaCheques;
	}

	@JsonSetter(value = "nrcbrn")
	public void setNumeroCobranca(Long numeroCobranca) {
		this.numeroCobranca = numeroCobranca;
	}

	/**
	 * Takes a primitive short, so a JSON null here becomes 0 under Jackson's default settings
	 * rather than failing.
	 */
	@JsonSetter(value = "orgestoper")
	public void setOrgaoEstruturaOperacao(short orgaoEstruturaOperacao) {
		this.orgaoEstruturaOperacao = orgaoEstruturaOperacao;
	}

	@JsonSetter(value = "orgltcbrn")
	public void setOrigemLoteCobranca(String origemLoteCobranca) {
		this.origemLoteCobranca = origemLoteCobranca;
	}

	@JsonSetter(value = "origmov")
	public void setOrigemMovimento(String origemMovimento) {
		this.origemMovimento = origemMovimento;
	}

	@JsonSetter(value = "psap")
	public void setPaisApoio(String paisApoio) {
		this.paisApoio = paisApoio;
	}

	@JsonSetter(value = "psoper")
	public void setPaisOperacao(String paisOperacao) {
		this.paisOperacao = paisOperacao;
	}

	/**
	 * Takes a primitive long, so a JSON null here is coerced to 0 under Jackson's default settings
	 * instead of being stored as null.
	 */
	@JsonSetter(value = "qtdcbrn")
	public void setQuantidadeCobranca(long quantidadeCobranca) {
		this.quantidadeCobranca = quantidadeCobranca;
	}

	@JsonSetter(value = "usridact")
	public void setUserIdUltimaActualizacao(String userIdUltimaActualizacao) {
		this.userIdUltimaActualizacao = userIdUltimaActualizacao;
	}

}
