package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * The Class TitEspecieMercadoVObj.
 */
public class TitEspecieMercadoVObj {

	// a
	/** The activo. */
	private String activo;

	// ci
	/** The caf id. */
	private String cafId;

	// cxid
	/** The complexidade id. */
	private String complexidadeId;

	// consi
	/** The conservatoria id. */
	private String conservatoriaId;

	// din
	/** The data inic negociacao. */
	private String dataInicNegociacao;

	// desc
	/** The descricao. */
	private String descricao;

	// espi
	/** The especie id. */
	private Long especieId;

	// eci
	/** The estado central id. */
	private String estadoCentralId;

	// eesp
	/** The estado especie. */
	private String estadoEspecie;

	// hid
	/** The hid. */
	private Long hid;

	// isid
	/** The isin id. */
	private String isinId;

	// ii
	/** The ivr id. */
	private Short ivrId;

	// lnid
	/** The loc neg id. */
	private String locNegId;

	// mci
	/** The mercado cot id. */
	private Integer mercadoCotId;

	// meri
	/** The mercado id. */
	private Integer mercadoId;

	// mo
	/** The moeda. */
	private String moeda;

	// nespi
	/** The natureza especie id. */
	private String naturezaEspecieId;

	// n
	/** The nome. */
	private String nome;

	// pid
	/** The perfil id. */
	private String perfilId;

	// prp
	/** The precisao preco. */
	private Long precisaoPreco;

	// pp
	/** The preco parametrizacao. */
	private String precoParametrizacao;

	// ri
	/** The reuters id. */
	private String reutersId;

	// vn
	/** The val nom. */
	private Long valNom;

	// vndh
	/** The val nom datahora. */
	private String valNomDatahora;

	// vnmo
	/** The val nom moeda. */
	private String valNomMoeda;

	// vnpr
	/** The val nom primeiro. */
	private Long valNomPrimeiro;

	// vnu
	/** The val nom ultimo. */
	private Long valNomUltimo;

	// vis
	/** The visivel. */
	private String visivel;

	/**
	 * Gets the activo.
	 *
	 * @return the activo
	 */
	@JsonProperty("a")
	public String getActivo() {
		// Flat form that carries especie fields together with market fields ("a", "consi", "din",
		// "mci", "meri"). Several keys here mean something else in TitEspeciesObj, so the two
		// cannot share one payload shape.
		return activo;
	}

	/**
	 * Gets the caf id.
	 *
	 * @return the caf id
	 */
	@JsonProperty("ci")
	public String getCafId() {
		// "ci" is cafId here, but in TitEspeciesObj "ci" is complexidadeId and cafId uses "cafi".
		return cafId;
	}

	/**
	 * Gets the complexidade id.
	 *
	 * @return the complexidade id
	 */
	@JsonProperty("cxid")
	public String getComplexidadeId() {
		// Bound to "cxid", whereas TitEspeciesObj puts complexidadeId under "ci".
		return complexidadeId;
	}

	/**
	 * Gets the conservatoria id.
	 *
	 * @return the conservatoria id
	 */
	@JsonProperty("consi")
	public String getConservatoriaId() {
		return conservatoriaId;
	}

	/**
	 * Gets the data inic negociacao.
	 *
	 * @return the data inic negociacao
	 */
	@JsonProperty("din")
	public String getDataInicNegociacao() {
		// Key "din" here, "dineg" in TitEspecieMercadoObj, for the same start date held as a raw
		// string.
		return dataInicNegociacao;
	}
	
	/**
	 * Gets the descricao.
	 *
	 * @return the descricao
	 */
	@JsonProperty("desc")
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Gets the especie id.
	 *
	 * @return the especie id
	 */
	@JsonProperty("espi")
	public Long getEspecieId() {
		// Uses "espi" as a Long, the same key and type as TitEspeciesObj and TitEspecieConfIdObj,
		// so the ids compare directly.
		return especieId;
	}

	/**
	 * Gets the estado central id.
	 *
	 * @return the estado central id
	 */
	@JsonProperty("eci")
	public String getEstadoCentralId() {
		return estadoCentralId;
	}

	/**
	 * Gets the estado especie.
	 *
	 * @return the estado especie
	 */
	@JsonProperty("eesp")
	public String getEstadoEspecie() {
		return estadoEspecie;
	}

	/**
	 * Gets the hid.
	 *
	 * @return the hid
	 */
	@JsonProperty("hid")
	public Long getHid() {
		return hid;
	}

	/**
	 * Gets the isin id.
	 *
	 * @return the isin id
	 */
	@JsonProperty("isid")
	public String getIsinId() {
		// Bound to "isid". TitEspeciesObj puts isinId under "ii", which this class uses for ivrId.
		return isinId;
	}

	/**
	 * Gets the ivr id.
	 *
	 * @return the ivr id
	 */
	@JsonProperty("ii")
	public Short getIvrId() {
		// Key "ii" holds a Short here; the same key is a String isin in TitEspeciesObj. A Short
		// holds only -32768 to 32767.
		return ivrId;
	}

	/**
	 * Gets the loc neg id.
	 *
	 * @return the loc neg id
	 */
	@JsonProperty("lnid")
	public String getLocNegId() {
		return locNegId;
	}

	/**
	 * Gets the mercado cot id.
	 *
	 * @return the mercado cot id
	 */
	@JsonProperty("mci")
	public Integer getMercadoCotId() {
		// mercadoCotId and mercadoId are separate Integer keys ("mci", "meri"). Nothing here links
		// or checks them against each other.
		return mercadoCotId;
	}

	/**
	 * Gets the mercado id.
	 *
	 * @return the mercado id
	 */
	@JsonProperty("meri")
	public Integer getMercadoId() {
		return mercadoId;
	}

	/**
	 * Gets the moeda.
	 *
	 * @return the moeda
	 */
	@JsonProperty("mo")
	public String getMoeda() {
		return moeda;
	}

	/**
	 * Gets the natureza especie id.
	 *
	 * @return the natureza especie id
	 */
	@JsonProperty("nespi")
	public String getNaturezaEspecieId() {
		return naturezaEspecieId;
	}

	/**
	 * Gets the nome.
	 *
	 * @return the nome
	 */
	@JsonProperty("n")
	public String getNome() {
		return nome;
	}

	/**
	 * Gets the perfil id.
	 *
	 * @return the perfil id
	 */
	@JsonProperty("pid")
	public String getPerfilId() {
		// perfilId is a String here, while TitDmifProfileObj keeps a Short under the same "pid"
		// key. Comparing the two needs a conversion.
		return perfilId;
	}

	/**
	 * Gets the precisao preco.
	 *
	 * @return the precisao preco
	 */
	@JsonProperty("prp")
	public Long getPrecisaoPreco() {
		// Key "prp" here, "prepre" in TitEspeciesObj. As a Long it carries whole numbers only.
		return precisaoPreco;
	}

	/**
	 * Gets the preco parametrizacao.
	 *
	 * @return the preco parametrizacao
	 */
	@JsonProperty("pp")
	public String getPrecoParametrizacao() {
		return precoParametrizacao;
	}

	/**
	 * Gets the reuters id.
	 *
	 * @return the reuters id
	 */
	@JsonProperty("ri")
	public String getReutersId() {
		// reutersId is a plain String here, whereas TitEspeciesObj holds a TitEspeciesReutersObj
		// object under the same field name.
		return reutersId;
	}

	/**
	 * Gets the val nom.
	 *
	 * @return the val nom
	 */
	@JsonProperty("vn")
	public Long getValNom() {
		// valNom, valNomPrimeiro and valNomUltimo are Longs, so they carry whole numbers only.
		return valNom;
	}

	/**
	 * Gets the val nom datahora.
	 *
	 * @return the val nom datahora
	 */
	@JsonProperty("vndh")
	public String getValNomDatahora() {
		// Date and time stay a raw string. No parsing happens in this class.
		return valNomDatahora;
	}

	/**
	 * Gets the val nom moeda.
	 *
	 * @return the val nom moeda
	 */
	@JsonProperty("vnmo")
	public String getValNomMoeda() {
		return valNomMoeda;
	}

	/**
	 * Gets the val nom primeiro.
	 *
	 * @return the val nom primeiro
	 */
	@JsonProperty("vnpr")
	public Long getValNomPrimeiro() {
		return valNomPrimeiro;
	}

	/**
	 * Gets the val nom ultimo.
	 *
	 * @return the val nom ultimo
	 */
	@JsonProperty("vnu")
	public Long getValNomUltimo() {
		return valNomUltimo;
	}

	/**
	 * Gets the visivel.
	 *
	 * @return the visivel
	 */
	@JsonProperty("vis")
	public String getVisivel() {
		// visivel is a String, not a Boolean. Whatever text arrives is kept as is, and an absent
		// key gives null.
		return visivel;
	}

	/**
	 * Sets the activo.
	 *
	 * @param activo the new activo
	 */
	@JsonSetter("a")
	public void setActivo(String activo) {
		// Setters store the value as given, null included, with no validation or trimming.
		this.activo = activo;
	}

	/**
	 * Sets the caf id.
	 *
	 * @param cafId the new caf id
	 */
	@JsonSetter("ci")
	public void setCafId(String cafId) {
		this.cafId = cafId;
	}

	/**
	 * Sets the complexidade id.
	 *
	 * @param complexidadeId the new complexidade id
	 */
	@JsonSetter("cxid")
	public void setComplexidadeId(String complexidadeId) {
		this.complexidadeId = complexidadeId;
	}

	/**
	 * Sets the conservatoria id.
	 *
	 * @param conservatoriaId the new conservatoria id
	 */
	@JsonSetter("consi")
	public void setConservatoriaId(String conservatoriaId) {
		this.conservatoriaId = conservatoriaId;
	}
	
	/**
	 * Sets the data inic negociacao.
	 *
	 * @param dataInicNegociacao the new data inic negociacao
	 */
	@JsonSetter("din")
	public void setDataInicNegociacao(String dataInicNegociacao) {
		this.dataInicNegociacao = dataInicNegociacao;
	}

	/**
	 * Sets the descricao.
	 *
	 * @param descricao the new descricao
	 */
	@JsonSetter("desc")
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Sets the especie id.
	 *
	 * @param especieId the new especie id
	 */
	@JsonSetter("espi")
	public void setEspecieId(Long especieId) {
		this.especieId = especieId;
	}

	/**
	 * Sets the estado central id.
	 *
	 * @param estadoCentralId the new estado central id
	 */
	@JsonSetter("eci")
	public void setEstadoCentralId(String estadoCentralId) {
		this.estadoCentralId = estadoCentralId;
	}

	/**
	 * Sets the estado especie.
	 *
	 * @param estadoEspecie the new estado especie
	 */
	@JsonSetter("eesp")
	public void setEstadoEspecie(String estadoEspecie) {
		this.estadoEspecie = estadoEspecie;
	}

	/**
	 * Sets the hid.
	 *
	 * @param hid the new hid
	 */
	@JsonSetter("hid")
	public void setHid(Long hid) {
		this.hid = hid;
	}

	/**
	 * Sets the isin id.
	 *
	 * @param isinId the new isin id
	 */
	@JsonSetter("isid")
	public void setIsinId(String isinId) {
		this.isinId = isinId;
	}

	/**
	 * Sets the ivr id.
	 *
	 * @param ivrId the new ivr id
	 */
	@JsonSetter("ii")
	public void setIvrId(Short ivrId) {
		this.ivrId = ivrId;
	}

	/**
	 * Sets the loc neg id.
	 *
	 * @param locNegId the new loc neg id
	 */
	@JsonSetter("lnid")
	public void setLocNegId(String locNegId) {
		this.locNegId = locNegId;
	}

	/**
	 * Sets the mercado cot id.
	 *
	 * @param mercadoCotId the new mercado cot id
	 */
	@JsonSetter("mci")
	public void setMercadoCotId(Integer mercadoCotId) {
		this.mercadoCotId = mercadoCotId;
	}

	/**
	 * Sets the mercado id.
	 *
	 * @param mercadoId the new mercado id
	 */
	@JsonSetter("meri")
	public void setMercadoId(Integer mercadoId) {
		this.mercadoId = mercadoId;
	}

	/**
	 * Sets the moeda.
	 *
	 * @param moeda the new moeda
	 */
	@JsonSetter("mo")
	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	/**
	 * Sets the natureza especie id.
	 *
	 * @param naturezaEspecieId the new natureza especie id
	 */
	@JsonSetter("nespi")
	public void setNaturezaEspecieId(String naturezaEspecieId) {
		this.naturezaEspecieId = naturezaEspecieId;
	}

	/**
	 * Sets the nome.
	 *
	 * @param nome the new nome
	 */
	@JsonSetter("n")
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Sets the perfil id.
	 *
	 * @param perfilId the new perfil id
	 */
	@JsonSetter("pid")
	public void setPerfilId(String perfilId) {
		this.perfilId = perfilId;
	}

	/**
	 * Sets the precisao preco.
	 *
	 * @param precisaoPreco the new precisao preco
	 */
	@JsonSetter("prp")
	public void setPrecisaoPreco(Long precisaoPreco) {
		this.precisaoPreco = precisaoPreco;
	}

	/**
	 * Sets the preco parametrizacao.
	 *
	 * @param precoParametrizacao the new preco parametrizacao
	 */
	@JsonSetter("pp")
	public void setPrecoParametrizacao(String precoParametrizacao) {
		this.precoParametrizacao = precoParametrizacao;
	}

	/**
	 * Sets the reuters id.
	 *
	 * @param reutersId the new reuters id
	 */
	@JsonSetter("ri")
	public void setReutersId(String reutersId) {
		this.reutersId = reutersId;
	}

	/**
	 * Sets the val nom.
	 *
	 * @param valNom the new val nom
	 */
	@JsonSetter("vn")
	public void setValNom(Long valNom) {
		this.valNom = valNom;
	}

	/**
	 * Sets the val nom datahora.
	 *
	 * @param valNomDatahora the new val nom datahora
	 */
	@JsonSetter("vndh")
	public void setValNomDatahora(String valNomDatahora) {
		this.valNomDatahora = valNomDatahora;
	}

	/**
	 * Sets the val nom moeda.
	 *
	 * @param valNomMoeda the new val nom moeda
	 */
	@JsonSetter("vnmo")
	public void setValNomMoeda(String valNomMoeda) {
		this.valNomMoeda = valNomMoeda;
	}

	/**
	 * Sets the val nom primeiro.
	 *
	 * @param valNomPrimeiro the new val nom primeiro
	 */
	@JsonSetter("vnpr")
	public void setValNomPrimeiro(Long valNomPrimeiro) {
		this.valNomPrimeiro = valNomPrimeiro;
	}

	/**
	 * Sets the val nom ultimo.
	 *
	 * @param valNomUltimo the new val nom ultimo
	 */
	@JsonSetter("vnu")
	public void setValNomUltimo(Long valNomUltimo) {
		this.valNomUltimo = valNomUltimo;
	}

	/**
	 * Sets the visivel.
	 *
	 * @param visivel the new visivel
	 */
	@JsonSetter("vis")
	public void setVisivel(String visivel) {
		this.visivel = visivel;
	}
}
