/*
 * Holds the charge and tax figures of an operation as a serializable bean. Each of its twenty-two
 * properties is bound to a short JSON key through Jackson annotations, with the same key on the
 * getter and on the setter, so a value written out is read back into the same field. String fields
 * carry codes, descriptions and currency codes, and default to null. The remaining fields are
 * primitive longs that default to zero. A static factory returns a fully zeroed instance, and
 * toString dumps every field for logs.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Operations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class EncargoOperacao implements Serializable {
	/**
	 * Fixed identifier for Java serialization streams; changing it makes instances serialized
	 * earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 25233918477912993L;

	/**
	 * Creates a new object on each call, so callers can modify the result freely. It sets the type
	 * and both codes to fixed literals, both amounts to 0 and both currencies to "EUR". The six
	 * operation codes and both descriptions stay null, and comissoes, custoDeOperacao, despesa,
	 * impostoSelo, isencaoImposto, iva and taxaImposto stay 0 from field defaults.
	 */
	public static EncargoOperacao getZeroInstance() {
		EncargoOperacao enc = new EncargoOperacao();
		enc.setTipoEncargo("X");
		enc.setCodigoEncargo("XX");
		enc.setMontanteEncargo(0l);
		enc.setMoedaEncargo("EUR");
		enc.setCodigoImposto("YY");
		enc.setMontanteImposto(0l);
		enc.setMoedaImposto("EUR");
		return enc;
	}

	/**
	 * Code strings are stored exactly as received; no setter checks their format, length or
	 * nullness.
	 */
	private String codigoEncargo;
	private String codigoImposto;
	/**
	 * None of the six codigoOperacao fields is set by getZeroInstance, so a zero instance
	 * serializes them as null under their "co…" keys.
	 */
	private String codigoOperacaoAnulacaoCobrancaEncargo;

	private String codigoOperacaoAnulacaoCobrancaImposto;

	private String codigoOperacaoAnulacaoIsencaoImposto;

	private String codigoOperacaoCobrancaEncargo;
	private String codigoOperacaoCobrancaImposto;

	private String codigoOperacaoIsencaoImposto;

	/**
	 * Numeric fields are primitive, so a key missing from incoming JSON leaves them at 0, and
	 * absent cannot be told apart from zero.
	 */
	private long comissoes;
	private long custoDeOperacao;
	private String descritivoEncargo;
	private String descritivoImposto;

	private long despesa;

	private long impostoSelo;
	private long isencaoImposto;
	private long iva;
	/**
	 * Currency values are free text; getZeroInstance uses "EUR" for both, but nothing here
	 * enforces a three-letter code.
	 */
	private String moedaEncargo;
	private String moedaImposto;
	private long montanteEncargo;
	private long montanteImposto;
	private long taxaImposto;
	private String tipoEncargo;

	/**
	 * The no-argument constructor is what Jackson and getZeroInstance use before filling fields
	 * through setters; without it Jackson could not create instances unless another creator were
	 * annotated.
	 */
	public EncargoOperacao() {
		super();
	}

	@JsonProperty("ce")
	public String getCodigoEncargo() {
		return codigoEncargo;
	}

	@JsonProperty("ci")
	public String getCodigoImposto() {
		return codigoImposto;
	}

	@JsonProperty("coace")
	public String getCodigoOperacaoAnulacaoCobrancaEncargo() {
		return codigoOperacaoAnulacaoCobrancaEncargo;
	}

	@JsonProperty("coaci")
	public String getCodigoOperacaoAnulacaoCobrancaImposto() {
		return codigoOperacaoAnulacaoCobrancaImposto;
	}

	@JsonProperty("coaii")
	public String getCodigoOperacaoAnulacaoIsencaoImposto() {
		return codigoOperacaoAnulacaoIsencaoImposto;
	}

	@JsonProperty("coce")
	public String getCodigoOperacaoCobrancaEncargo() {
		return codigoOperacaoCobrancaEncargo;
	}

	@JsonProperty("coci")
	public String getCodigoOperacaoCobrancaImposto() {
		return codigoOperacaoCobrancaImposto;
	}

	@JsonProperty("coii")
	public String getCodigoOperacaoIsencaoImposto() {
		return codigoOperacaoIsencaoImposto;
	}

	@JsonProperty("cc")
	public long getComissoes() {
		return comissoes;
	}

	@JsonProperty("co")
	public long getCustoDeOperacao() {
		return custoDeOperacao;
	}

	@JsonProperty("de")
	public String getDescritivoEncargo() {
		return descritivoEncargo;
	}

	/**
	 * The tax description uses the longer key "descimp", while the charge description uses "de";
	 * any JSON already produced depends on these exact keys.
	 */
	@JsonProperty("descimp")
	public String getDescritivoImposto() {
		return descritivoImposto;
	}

	@JsonProperty("dd")
	public long getDespesa() {
		return despesa;
	}

	@JsonProperty("is")
	public long getImpostoSelo() {
		return impostoSelo;
	}

	@JsonProperty("ii")
	public long getIsencaoImposto() {
		return isencaoImposto;
	}

	@JsonProperty("iva")
	public long getIva() {
		return iva;
	}

	@JsonProperty("moe")
	public String getMoedaEncargo() {
		return moedaEncargo;
	}

	@JsonProperty("moei")
	public String getMoedaImposto() {
		return moedaImposto;
	}

	@JsonProperty("me")
	public long getMontanteEncargo() {
		return montanteEncargo;
	}

	@JsonProperty("mi")
	public long getMontanteImposto() {
		return montanteImposto;
	}

	@JsonProperty("taxi")
	public long getTaxaImposto() {
		return taxaImposto;
	}

	@JsonProperty("te")
	public String getTipoEncargo() {
		return tipoEncargo;
	}

	/**
	 * Setters only assign. Jackson calls them by key during deserialization, so fields whose keys
	 * are absent keep whatever value they already had.
	 */
	@JsonSetter("ce")
	public void setCodigoEncargo(String codigoEncargo) {
		this.codigoEncargo = codigoEncargo;
	}

	@JsonSetter("ci")
	public void setCodigoImposto(String codigoImposto) {
		this.codigoImposto = codigoImposto;
	}

	@JsonSetter("coace")
	public void setCodigoOperacaoAnulacaoCobrancaEncargo(String codigoOperacaoAnulacaoCobrancaEncargo) {
		this.codigoOperacaoAnulacaoCobrancaEncargo = codigoOperacaoAnulacaoCobrancaEncargo;
	}

	@JsonSetter("coaci")
	public void setCodigoOperacaoAnulacaoCobrancaImposto(String codigoOperacaoAnulacaoCobrancaImposto) {
		this.codigoOperacaoAnulacaoCobrancaImposto = codigoOperacaoAnulacaoCobrancaImposto;
	}

	@JsonSetter("coaii")
	public void setCodigoOperacaoAnulacaoIsencaoImposto(String codigoOperacaoAnulacaoIsencaoImposto) {
		this.codigoOperacaoAnulacaoIsencaoImposto = codigoOperacaoAnulacaoIsencaoImposto;
	}

	@JsonSetter("coce")
	public void setCodigoOperacaoCobrancaEncargo(String codigoOperacaoCobrancaEncargo) {
		this.codigoOperacaoCobrancaEncargo = codigoOperacaoCobrancaEncargo;
	}

	@JsonSetter("coci")
	public void setCodigoOperacaoCobrancaImposto(String codigoOperacaoCobrancaImposto) {
		this.codigoOperacaoCobrancaImposto = codigoOperacaoCobrancaImposto;
	}

	@JsonSetter("coii")
	public void setCodigoOperacaoIsencaoImposto(String codigoOperacaoIsencaoImposto) {
		this.codigoOperacaoIsencaoImposto = codigoOperacaoIsencaoImposto;
	}

	@JsonSetter("cc")
	public void setComissoes(long comissoes) {
		this.comissoes = comissoes;
	}

	@JsonSetter("co")
	public void setCustoDeOperacao(long custoDeOperacao) {
		this.custoDeOperacao = custoDeOperacao;
	}

	@JsonSetter("de")
	public void setDescritivoEncargo(String DescritivoEncargo) {
		this.descritivoEncargo = DescritivoEncargo;
	}

	@JsonSetter("descimp")
	public void setDescritivoImposto(String descritivoImposto) {
		this.descritivoImposto = descritivoImposto;
	}

	@JsonSetter("dd")
	public void setDespesa(long despesa) {
		this.despesa = despesa;
	}

	@JsonSetter("is")
	public void setImpostoSelo(long impostoSelo) {
		this.impostoSelo = impostoSelo;
	}

	@JsonSetter("ii")
	public void setIsencaoImposto(long isencaoImposto) {
		this.isencaoImposto = isencaoImposto;
	}

	@JsonSetter("iva")
	public void setIva(long iva) {
		this.iva = iva;
	}

	@JsonSetter("moe")
	public void setMoedaEncargo(String moedaEncargo) {
		this.moedaEncargo = moedaEncargo;
	}

	@JsonSetter("moei")
	public void setMoedaImposto(String moedaImposto) {
		this.moedaImposto = moedaImposto;
	}

	@JsonSetter("me")
	public void setMontanteEncargo(long montanteEncargo) {
		this.montanteEncargo = montanteEncargo;
	}

	@JsonSetter("mi")
	public void setMontanteImposto(long montanteImposto) {
		this.montanteImposto = montanteImposto;
	}

	@JsonSetter("taxi")
	public void setTaxaImposto(long taxaImposto) {
		this.taxaImposto = taxaImposto;
	}

	@JsonSetter("te")
	public void setTipoEncargo(String tipoEncargo) {
		this.tipoEncargo = tipoEncargo;
	}

	/**
	 * Lists all twenty-two fields by Java name, not by JSON key, under the label "Encargo" instead
	 * of the class name. Null strings print as "null", so a zero instance shows
	 * codigoOperacaoCobrancaEncargo=null and montanteEncargo=0.
	 */
	@Override
	public String toString() {
		return "Encargo [codigoEncargo=" + codigoEncargo + ", codigoImposto=" + codigoImposto
				+ ", codigoOperacaoAnulacaoCobrancaEncargo=" + codigoOperacaoAnulacaoCobrancaEncargo
				+ ", codigoOperacaoAnulacaoCobrancaImposto=" + codigoOperacaoAnulacaoCobrancaImposto
				+ ", codigoOperacaoAnulacaoIsencaoImposto=" + codigoOperacaoAnulacaoIsencaoImposto
				+ ", codigoOperacaoCobrancaEncargo=" + codigoOperacaoCobrancaEncargo
				+ ", codigoOperacaoCobrancaImposto=" + codigoOperacaoCobrancaImposto
				+ ", codigoOperacaoIsencaoImposto=" + codigoOperacaoIsencaoImposto + ", comissoes=" + comissoes
				+ ", custoDeOperacao=" + custoDeOperacao + ", descritivoEncargo=" + descritivoEncargo
				+ ", descritivoImposto=" + descritivoImposto + ", despesa=" + despesa + ", impostoSelo=" + impostoSelo
				+ ", isencaoImposto=" + isencaoImposto + ", iva=" + iva + ", moedaEncargo=" + moedaEncargo
				+ ", moedaImposto=" + moedaImposto + ", montanteEncargo=" + montanteEncargo + ", montanteImposto="
				+ montanteImposto + ", taxaImposto=" + taxaImposto + ", tipoEncargo=" + tipoEncargo + "]";
	}

}
