package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * The Class TitEspeciesObj.
 */
public class TitEspeciesObj {

	// fundSettler
	/** The fund settler. */
	private Boolean fundSettler;


	// cafi
	/** The caf id. */
	private String cafId;

	// cr
	/** The classe risco. */
	private Short classeRisco;

	// ci
	/** The complexidade id. */
	private String complexidadeId;

	// da
	/** The data actualizacao. */
	private String dataActualizacao;

	// espi
	/** The especie id. */
	private Long especieId;

	// estceni
	/** The estado central id. */
	private String estadoCentralId;

	// estesp
	/** The estado especie. */
	private String estadoEspecie;

	// estmot
	/** The estado motor. */
	private String estadoMotor;

	// ii
	/** The isin id. */
	private String isinId;

	// ivri
	/** The ivr id. */
	private Short ivrId;

	// natespi
	/** The natureza especie id. */
	private String naturezaEspecieId;

	// snatespi
	/** The sub natureza especie id. */
	private String subNaturezaEspecieId;

	// nom
	/** The nome. */
	private String nome;

	// peri
	/** The perfil id. */
	private String perfilId;

	// prepre
	/** The precisao preco. */
	private Long precisaoPreco;

	// prepar
	/** The preco parametrizacao. */
	private String precoParametrizacao;

	// titespro
	/** The reuters id. */
	private TitEspeciesReutersObj reutersId;

	// titespc
	/** The tit especie confs. */
	private Set<TitEspecieConfObj> titEspecieConfs;

	// stitespmero
	/** The tit especie mercados. */
	private Set<TitEspecieMercadoObj> titEspecieMercados;

	// valn
	/** The val nom. */
	private Long valNom;

	// valndh
	/** The val nom datahora. */
	private String valNomDatahora;

	// valnmo
	/** The val nom moeda. */
	private String valNomMoeda;

	// valnpri
	/** The val nom primeiro. */
	private Long valNomPrimeiro;

	// valnult
	/** The val nom ultimo. */
	private Long valNomUltimo;


	/**
	 * This key is the full field name, unlike the abbreviated keys elsewhere. Being a Boolean, an
	 * absent value stays null rather than false.
	 */
	@JsonProperty("fundSettler")
	public Boolean getFundSettler() {
		return fundSettler;
	}

	@JsonSetter("fundSettler")
	public void setFundSettler(Boolean fundSettler) {
		this.fundSettler = fundSettler;
	}

	/**
	 * Gets the caf id.
	 *
	 * @return the caf id
	 */
	@JsonProperty("cafi")
	public String getCafId() {
		return cafId;
	}

	/**
	 * Gets the classe risco.
	 *
	 * @return the classe risco
	 */
	@JsonProperty("cr")
	public Short getClasseRisco() {
		// A Short holds only -32768 to 32767. An absent "cr" leaves null.
		return classeRisco;
	}

	/**
	 * Gets the complexidade id.
	 *
	 * @return the complexidade id
	 */
	@JsonProperty("ci")
	public String getComplexidadeId() {
		// "ci" means complexidadeId here, but cafId in TitEspecieMercadoVObj. cafId here uses
		// "cafi".
		return complexidadeId;
	}

	/**
	 * Gets the data actualizacao.
	 *
	 * @return the data actualizacao
	 */
	@JsonProperty("da")
	public String getDataActualizacao() {
		// The update date is a raw string. No format is enforced.
		return dataActualizacao;
	}

	/**
	 * Gets the especie id.
	 *
	 * @return the especie id
	 */
	@JsonProperty("espi")
	public Long getEspecieId() {
		return especieId;
	}

	/**
	 * Gets the estado central id.
	 *
	 * @return the estado central id
	 */
	@JsonProperty("estceni")
	public String getEstadoCentralId() {
		return estadoCentralId;
	}

	/**
	 * Gets the estado especie.
	 *
	 * @return the estado especie
	 */
	@JsonProperty("estesp")
	public String getEstadoEspecie() {
		return estadoEspecie;
	}

	/**
	 * Gets the estado motor.
	 *
	 * @return the estado motor
	 */
	@JsonProperty("estmot")
	public String getEstadoMotor() {
		return estadoMotor;
	}

	/**
	 * Gets the isin id.
	 *
	 * @return the isin id
	 */
	@JsonProperty("ii")
	public String getIsinId() {
		// "ii" holds the isin here. In TitEspecieMercadoVObj the same key is a Short ivrId and the
		// isin uses "isid".
		return isinId;
	}

	/**
	 * Gets the ivr id.
	 *
	 * @return the ivr id
	 */
	@JsonProperty("ivri")
	public Short getIvrId() {
		return ivrId;
	}

	/**
	 * Gets the natureza especie id.
	 *
	 * @return the natureza especie id
	 */
	@JsonProperty("natespi")
	public String getNaturezaEspecieId() {
		return naturezaEspecieId;
	}

	/**
	 * Gets the nome.
	 *
	 * @return the nome
	 */
	@JsonProperty("nom")
	public String getNome() {
		return nome;
	}

	/**
	 * Gets the perfil id.
	 *
	 * @return the perfil id
	 */
	@JsonProperty("peri")
	public String getPerfilId() {
		// perfilId is a String under "peri", not the Short used by TitDmifProfileObj.
		return perfilId;
	}

	/**
	 * Gets the precisao preco.
	 *
	 * @return the precisao preco
	 */
	@JsonProperty("prepre")
	public Long getPrecisaoPreco() {
		return precisaoPreco;
	}

	/**
	 * Gets the preco parametrizacao.
	 *
	 * @return the preco parametrizacao
	 */
	@JsonProperty("prepar")
	public String getPrecoParametrizacao() {
		return precoParametrizacao;
	}

	/**
	 * Gets the reuters id.
	 *
	 * @return the reuters id
	 */
	@JsonProperty("titespro")
	public TitEspeciesReutersObj getReutersId() {
		// Despite its name, this is a nested TitEspeciesReutersObj read from "titespro", not a
		// String.
		return reutersId;
	}


	/**
	 * Gets the sub natureza especie id.
	 *
	 * @return the sub natureza especie id
	 */
	@JsonProperty("snatespi")
	public String getSubNaturezaEspecieId() {
		return subNaturezaEspecieId;
	}

	/**
	 * Gets the tit especie confs.
	 *
	 * @return the tit especie confs
	 */
	@JsonProperty("titespc")
	public Set<TitEspecieConfObj> getTitEspecieConfs() {
		// Returns the stored set itself, so changes made by a caller alter this object. The
		// element class has no equals or hashCode, so entries with equal content are all kept.
		// Null when the key is absent.
		return titEspecieConfs;
	}

	/**
	 * Gets the tit especie mercados.
	 *
	 * @return the tit especie mercados
	 */
	@JsonProperty("stitespmero")
	public Set<TitEspecieMercadoObj> getTitEspecieMercados() {
		// Key "stitespmero" does not follow the field name. Keep getter and setter keys identical
		// when renaming.
		return titEspecieMercados;
	}

	/**
	 * Gets the val nom.
	 *
	 * @return the val nom
	 */
	@JsonProperty("valn")
	public Long getValNom() {
		// valNom and its primeiro/ultimo variants are Longs, so they carry whole numbers only.
		return valNom;
	}

	/**
	 * Gets the val nom datahora.
	 *
	 * @return the val nom datahora
	 */
	@JsonProperty("valndh")
	public String getValNomDatahora() {
		return valNomDatahora;
	}

	/**
	 * Gets the val nom moeda.
	 *
	 * @return the val nom moeda
	 */
	@JsonProperty("valnmo")
	public String getValNomMoeda() {
		return valNomMoeda;
	}

	/**
	 * Gets the val nom primeiro.
	 *
	 * @return the val nom primeiro
	 */
	@JsonProperty("valnpri")
	public Long getValNomPrimeiro() {
		return valNomPrimeiro;
	}

	/**
	 * Gets the val nom ultimo.
	 *
	 * @return the val nom ultimo
	 */
	@JsonProperty("valnult")
	public Long getValNomUltimo() {
		return valNomUltimo;
	}

	/**
	 * Sets the caf id.
	 *
	 * @param cafId the new caf id
	 */
	@JsonSetter("cafi")
	public void setCafId(String cafId) {
		this.cafId = cafId;
	}

	/**
	 * Sets the classe risco.
	 *
	 * @param classeRisco the new classe risco
	 */
	@JsonSetter("cr")
	public void setClasseRisco(Short classeRisco) {
		this.classeRisco = classeRisco;
	}

	/**
	 * Sets the complexidade id.
	 *
	 * @param complexidadeId the new complexidade id
	 */
	@JsonSetter("ci")
	public void setComplexidadeId(String complexidadeId) {
		this.complexidadeId = complexidadeId;
	}

	/**
	 * Sets the data actualizacao.
	 *
	 * @param dataActualizacao the new data actualizacao
	 */
	@JsonSetter("da")
	public void setDataActualizacao(String dataActualizacao) {
		this.dataActualizacao = dataActualizacao;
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
	@JsonSetter("estceni")
	public void setEstadoCentralId(String estadoCentralId) {
		this.estadoCentralId = estadoCentralId;
	}

	/**
	 * Sets the estado especie.
	 *
	 * @param estadoEspecie the new estado especie
	 */
	@JsonSetter("estesp")
	public void setEstadoEspecie(String estadoEspecie) {
		this.estadoEspecie = estadoEspecie;
	}

	/**
	 * Sets the estado motor.
	 *
	 * @param estadoMotor the new estado motor
	 */
	@JsonSetter("estmot")
	public void setEstadoMotor(String estadoMotor) {
		this.estadoMotor = estadoMotor;
	}

	/**
	 * Sets the isin id.
	 *
	 * @param isinId the new isin id
	 */
	@JsonSetter("ii")
	public void setIsinId(String isinId) {
		this.isinId = isinId;
	}

	/**
	 * Sets the ivr id.
	 *
	 * @param ivrId the new ivr id
	 */
	@JsonSetter("ivri")
	public void setIvrId(Short ivrId) {
		this.ivrId = ivrId;
	}

	/**
	 * Sets the natureza especie id.
	 *
	 * @param naturezaEspecieId the new natureza especie id
	 */
	@JsonSetter("natespi")
	public void setNaturezaEspecieId(String naturezaEspecieId) {
		this.naturezaEspecieId = naturezaEspecieId;
	}

	/**
	 * Sets the nome.
	 *
	 * @param nome the new nome
	 */
	@JsonSetter("nom")
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Sets the perfil id.
	 *
	 * @param perfilId the new perfil id
	 */
	@JsonSetter("peri")
	public void setPerfilId(String perfilId) {
		this.perfilId = perfilId;
	}

	/**
	 * Sets the precisao preco.
	 *
	 * @param precisaoPreco the new precisao preco
	 */
	@JsonSetter("prepre")
	public void setPrecisaoPreco(Long precisaoPreco) {
		this.precisaoPreco = precisaoPreco;
	}

	/**
	 * Sets the preco parametrizacao.
	 *
	 * @param precoParametrizacao the new preco parametrizacao
	 */
	@JsonSetter("prepar")
	public void setPrecoParametrizacao(String precoParametrizacao) {
		this.precoParametrizacao = precoParametrizacao;
	}

	/**
	 * Sets the reuters id.
	 *
	 * @param reutersId the new reuters id
	 */
	@JsonSetter("titespro")
	public void setReutersId(TitEspeciesReutersObj reutersId) {
		this.reutersId = reutersId;
	}

	/**
	 * Sets the sub natureza especie id.
	 *
	 * @param subNaturezaEspecieId the new sub natureza especie id
	 */
	@JsonSetter("snatespi")
	public void setSubNaturezaEspecieId(String subNaturezaEspecieId) {
		this.subNaturezaEspecieId = subNaturezaEspecieId;
	}

	/**
	 * Sets the tit especie confs.
	 *
	 * @param titEspecieConfs the new tit especie confs
	 */
	@JsonSetter("titespc")
	public void setTitEspecieConfs(Set<TitEspecieConfObj> titEspecieConfs) {
		// Keeps the caller's set by reference, with no copy, so later changes to it show here.
		this.titEspecieConfs = titEspecieConfs;
	}

	/**
	 * Sets the tit especie mercados.
	 *
	 * @param titEspecieMercados the new tit especie mercados
	 */
	@JsonSetter("stitespmero")
	public void setTitEspecieMercados(Set<TitEspecieMercadoObj> titEspecieMercados) {
		this.titEspecieMercados = titEspecieMercados;
	}

	/**
	 * Sets the val nom.
	 *
	 * @param valNom the new val nom
	 */
	@JsonSetter("valn")
	public void setValNom(Long valNom) {
		this.valNom = valNom;
	}

	/**
	 * Sets the val nom datahora.
	 *
	 * @param valNomDatahora the new val nom datahora
	 */
	@JsonSetter("valndh")
	public void setValNomDatahora(String valNomDatahora) {
		this.valNomDatahora = valNomDatahora;
	}

	/**
	 * Sets the val nom moeda.
	 *
	 * @param valNomMoeda the new val nom moeda
	 */
	@JsonSetter("valnmo")
	public void setValNomMoeda(String valNomMoeda) {
		this.valNomMoeda = valNomMoeda;
	}

	/**
	 * Sets the val nom primeiro.
	 *
	 * @param valNomPrimeiro the new val nom primeiro
	 */
	@JsonSetter("valnpri")
	public void setValNomPrimeiro(Long valNomPrimeiro) {
		this.valNomPrimeiro = valNomPrimeiro;
	}

	/**
	 * Sets the val nom ultimo.
	 *
	 * @param valNomUltimo the new val nom ultimo
	 */
	@JsonSetter("valnult")
	public void setValNomUltimo(Long valNomUltimo) {
		this.valNomUltimo = valNomUltimo;
	}

	/* (non-Javadoc)
 * @see java.lang.Object#toString()
 */
@Override
	public String toString() {
		// Both sets are printed through the capped helper, at most 10 elements each. A set of 12
		// confs shows the first 10 with no hint of the other 2. Null sets print "null" because the
		// helper is skipped for them.
		return String.format("TitEspeciesObj [especieId=%s, estadoEspecie=%s, classeRisco=%s, perfilId=%s, naturezaEspecieId=%s, subNaturezaEspecieId=%s, valNomUltimo=%s, valNomPrimeiro=%s, valNomDatahora=%s, precisaoPreco=%s, precoParametrizacao=%s, nome=%s, isinId=%s, valNomMoeda=%s, complexidadeId=%s, valNom=%s, estadoCentralId=%s, ivrId=%s, reutersId=%s, cafId=%s, dataActualizacao=%s, estadoMotor=%s, titEspecieConfs=%s, titEspecieMercados=%s]", 
				especieId, estadoEspecie, classeRisco, perfilId, naturezaEspecieId,
				subNaturezaEspecieId, valNomUltimo, valNomPrimeiro, valNomDatahora,
				precisaoPreco, precoParametrizacao, nome, isinId, valNomMoeda,
				complexidadeId, valNom, estadoCentralId, ivrId, reutersId, cafId,
				dataActualizacao, estadoMotor, 
				titEspecieConfs != null ? toString(this.titEspecieConfs, 10) : null, 
				titEspecieMercados != null ? toString(this.titEspecieMercados, 10) : null
			);
			
	}

	/**
	 * To string.
	 *
	 * @param collection the collection
	 * @param maxLen the max len
	 * @return the string
	 */
	private String toString(Collection<?> collection, int maxLen) {
		// collection must be non-null, since the caller checks. An empty collection or a maxLen of
		// 0 gives "[]". Order follows the collection's iterator, which a HashSet does not fix.
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		int i = 0;
		// hasNext is tested before the count, and i increments only after a body runs. So i equals
		// the number of elements appended, and the loop stops at maxLen or at the end, whichever
		// comes first.
		for (Iterator<?> iterator = collection.iterator(); iterator.hasNext()
			 && i < maxLen; i++) {
			// The separator goes only between elements, e.g. three elements give "[a, b, c]".
			if (i > 0)
				builder.append(", ");
			// StringBuilder prints a null element as "null", so null entries do not throw here.
			builder.append(iterator.next());
		}
		builder.append("]");
		return builder.toString();
	}

}
