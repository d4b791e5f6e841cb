/*
 * Builds a charges-and-taxes record from an org.json JSONObject and can write it back to one. The
 * constructor reads text codes and descriptions with Utils.parseJsonString and reads every amount
 * with Utils.parseJsonLong, wrapping each amount in a MonetaryValue. toJsonObject is the reverse:
 * it writes the same short keys, turning each MonetaryValue back into a long with getValueLong.
 * The keys in the two methods match one for one, so output from toJsonObject can be passed to the
 * constructor again. The remaining methods are plain accessors over the shared fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class Encargos implements Serializable {

	private String codigoEncargo;
	private String codigoImposto;
	private String codigoOperacaoAnulacaoCobrancaEncargo;
	private String codigoOperacaoAnulacaoCobrancaImposto;
	private String codigoOperacaoAnulacaoIsencaoImposto;
	private String codigoOperacaoCobrancaEncargo;
	private String codigoOperacaoCobrancaImposto;
	private String codigoOperacaoIsencaoImposto;
	/**
	 * The nine MonetaryValue fields are filled by the constructor and read by toJsonObject through
	 * getValueLong. A setter that stores null here leaves that field unusable for serialization.
	 */
	private MonetaryValue comissoes;
	private MonetaryValue custo;
	private String descritivoEncargo;
	private String descritivoImposto;
	private MonetaryValue despesa;
	private MonetaryValue impostoSelo;
	private MonetaryValue isencaoImposto;
	private MonetaryValue iva;
	private String moeda;
	private String moedaImposto;
	private MonetaryValue montanteEncargo;
	private MonetaryValue montanteImposto;
	private MonetaryValue taxaImposto;
	private String tipoEncargo;

	/**
	 * Reads 22 keys from the JSON. The eight operation codes, the two descriptions, the two
	 * currencies and the charge type are Strings; the other nine are longs wrapped as
	 * MonetaryValue. How an absent key is treated depends on Utils.parseJsonString and
	 * Utils.parseJsonLong, which this constructor does not check.
	 */
	public Encargos(JSONObject jsonObj) {
		codigoEncargo = Utils.parseJsonString(jsonObj, "ce");
		codigoImposto = Utils.parseJsonString(jsonObj, "ci");
		codigoOperacaoAnulacaoCobrancaEncargo = Utils.parseJsonString(jsonObj, "coace");
		codigoOperacaoAnulacaoCobrancaImposto = Utils.parseJsonString(jsonObj, "coaci");
		codigoOperacaoAnulacaoIsencaoImposto = Utils.parseJsonString(jsonObj, "coaii");
		codigoOperacaoCobrancaEncargo = Utils.parseJsonString(jsonObj, "coce");
		codigoOperacaoCobrancaImposto = Utils.parseJsonString(jsonObj, "coci");
		codigoOperacaoIsencaoImposto = Utils.parseJsonString(jsonObj, "coii");

		// Example: input {"cc": 150} hands 150 to the MonetaryValue constructor for comissoes, and
		// toJsonObject later writes "cc" as whatever comissoes.getValueLong() returns.
		comissoes = new MonetaryValue(Utils.parseJsonLong(jsonObj, "cc"));
		custo = new MonetaryValue(Utils.parseJsonLong(jsonObj, "co"));

		descritivoEncargo = Utils.parseJsonString(jsonObj, "de");
		// The tax description uses the longer key "descimp" while the charge description uses
		// "de". The writer in toJsonObject uses the same pair.
		descritivoImposto = Utils.parseJsonString(jsonObj, "descimp");

		despesa = new MonetaryValue(Utils.parseJsonLong(jsonObj, "dd"));
		impostoSelo = new MonetaryValue(Utils.parseJsonLong(jsonObj, "is"));
		isencaoImposto = new MonetaryValue(Utils.parseJsonLong(jsonObj, "ii"));
		iva = new MonetaryValue(Utils.parseJsonLong(jsonObj, "iva"));

		moeda = Utils.parseJsonString(jsonObj, "moe");
		moedaImposto = Utils.parseJsonString(jsonObj, "moei");
		montanteEncargo = new MonetaryValue(Utils.parseJsonLong(jsonObj, "me"));
		montanteImposto = new MonetaryValue(Utils.parseJsonLong(jsonObj, "mi"));
		// The tax rate is stored as a MonetaryValue like the amounts and is written back as a long
		// in the same way.
		taxaImposto = new MonetaryValue(Utils.parseJsonLong(jsonObj, "taxi"));
		tipoEncargo = Utils.parseJsonString(jsonObj, "te");
	}

	/**
	 * Builds a new JSONObject on each call, so later changes to this object do not affect earlier
	 * results. It throws JSONException if org.json rejects a key or value.
	 */
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();

		// With org.json, putting a null value removes the key, so any String field that is null is
		// left out of the output rather than written as null.
		jsonObj.put("ce", codigoEncargo);
		jsonObj.put("ci", codigoImposto);
		jsonObj.put("coace", codigoOperacaoAnulacaoCobrancaEncargo);
		jsonObj.put("coaci", codigoOperacaoAnulacaoCobrancaImposto);
		jsonObj.put("coaii", codigoOperacaoAnulacaoIsencaoImposto);
		jsonObj.put("coce", codigoOperacaoCobrancaEncargo);
		jsonObj.put("coci", codigoOperacaoCobrancaImposto);
		jsonObj.put("coii", codigoOperacaoIsencaoImposto);

		// Each amount is unwrapped with getValueLong. A MonetaryValue field set to null through
		// its setter makes this line, or one like it, throw NullPointerException.
		jsonObj.put("cc", comissoes.getValueLong());
		jsonObj.put("co", custo.getValueLong());

		jsonObj.put("de", descritivoEncargo);
		jsonObj.put("descimp", descritivoImposto);

		jsonObj.put("dd", despesa.getValueLong());
		jsonObj.put("is", impostoSelo.getValueLong());
		jsonObj.put("ii", isencaoImposto.getValueLong());
		jsonObj.put("iva", iva.getValueLong());

		jsonObj.put("moe", moeda);
		jsonObj.put("moei", moedaImposto);
		jsonObj.put("me", montanteEncargo.getValueLong());
		jsonObj.put("mi", montanteImposto.getValueLong());
		jsonObj.put("taxi", taxaImposto.getValueLong());
		// The key order here follows the constructor's, which makes it easy to check that every
		// read key is also written.
		jsonObj.put("te", tipoEncargo);

		return jsonObj;
	}

	public String getCodigoEncargo() {
		return codigoEncargo;
	}

	public void setCodigoEncargo(String codigoEncargo) {
		this.codigoEncargo = codigoEncargo;
	}

	public String getCodigoImposto() {
		return codigoImposto;
	}

	public void setCodigoImposto(String codigoImposto) {
		this.codigoImposto = codigoImposto;
	}

	public String getCodigoOperacaoAnulacaoCobrancaEncargo() {
		return codigoOperacaoAnulacaoCobrancaEncargo;
	}

	public void setCodigoOperacaoAnulacaoCobrancaEncargo(String codigoOperacaoAnulacaoCobrancaEncargo) {
		this.codigoOperacaoAnulacaoCobrancaEncargo = codigoOperacaoAnulacaoCobrancaEncargo;
	}

	public String getCodigoOperacaoAnulacaoCobrancaImposto() {
		return codigoOperacaoAnulacaoCobrancaImposto;
	}

	public void setCodigoOperacaoAnulacaoCobrancaImposto(String codigoOperacaoAnulacaoCobrancaImposto) {
		this.codigoOperacaoAnulacaoCobrancaImposto = codigoOperacaoAnulacaoCobrancaImposto;
	}

	public String getCodigoOperacaoAnulacaoIsencaoImposto() {
		return codigoOperacaoAnulacaoIsencaoImposto;
	}

	public void setCodigoOperacaoAnulacaoIsencaoImposto(String codigoOperacaoAnulacaoIsencaoImposto) {
		this.codigoOperacaoAnulacaoIsencaoImposto = codigoOperacaoAnulacaoIsencaoImposto;
	}

	public String getCodigoOperacaoCobrancaEncargo() {
		return codigoOperacaoCobrancaEncargo;
	}

	public void setCodigoOperacaoCobrancaEncargo(String codigoOperacaoCobrancaEncargo) {
		this.codigoOperacaoCobrancaEncargo = codigoOperacaoCobrancaEncargo;
	}

	public String getCodigoOperacaoCobrancaImposto() {
		return codigoOperacaoCobrancaImposto;
	}

	public void setCodigoOperacaoCobrancaImposto(String codigoOperacaoCobrancaImposto) {
		this.codigoOperacaoCobrancaImposto = codigoOperacaoCobrancaImposto;
	}

	public String getCodigoOperacaoIsencaoImposto() {
		return codigoOperacaoIsencaoImposto;
	}

	public void setCodigoOperacaoIsencaoImposto(String codigoOperacaoIsencaoImposto) {
		this.codigoOperacaoIsencaoImposto = codigoOperacaoIsencaoImposto;
	}

	public MonetaryValue getComissoes() {
		return comissoes;
	}

	/**
	 * Setters store the reference as given, with no copy and no null check. toJsonObject needs
	 * every MonetaryValue field to be non-null.
	 */
	public void setComissoes(MonetaryValue comissoes) {
		this.comissoes = comissoes;
	}

	public MonetaryValue getCusto() {
		return custo;
	}

	public void setCusto(MonetaryValue custo) {
		this.custo = custo;
	}

	public String getDescritivoEncargo() {
		return descritivoEncargo;
	}

	public void setDescritivoEncargo(String descritivoEncargo) {
		this.descritivoEncargo = descritivoEncargo;
	}

	public String getDescritivoImposto() {
		return descritivoImposto;
	}

	public void setDescritivoImposto(String descritivoImposto) {
		this.descritivoImposto = descritivoImposto;
	}

	public MonetaryValue getDespesa() {
		return despesa;
	}

	public void setDespesa(MonetaryValue despesa) {
		this.despesa = despesa;
	}

	public MonetaryValue getImpostoSelo() {
		return impostoSelo;
	}

	public void setImpostoSelo(MonetaryValue impostoSelo) {
		this.impostoSelo = impostoSelo;
	}

	public MonetaryValue getIsencaoImposto() {
		return isencaoImposto;
	}

	public void setIsencaoImposto(MonetaryValue isencaoImposto) {
		this.isencaoImposto = isencaoImposto;
	}

	public MonetaryValue getIva() {
		return iva;
	}

	public void setIva(MonetaryValue iva) {
		this.iva = iva;
	}

	public String getMoeda() {
		return moeda;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public String getMoedaImposto() {
		return moedaImposto;
	}

	public void setMoedaImposto(String moedaImposto) {
		this.moedaImposto = moedaImposto;
	}

	public MonetaryValue getMontanteEncargo() {
		return montanteEncargo;
	}

	public void setMontanteEncargo(MonetaryValue montanteEncargo) {
		this.montanteEncargo = montanteEncargo;
	}

	public MonetaryValue getMontanteImposto() {
		return montanteImposto;
	}

	public void setMontanteImposto(MonetaryValue montanteImposto) {
		this.montanteImposto = montanteImposto;
	}

	public MonetaryValue getTaxaImposto() {
		return taxaImposto;
	}

	public void setTaxaImposto(MonetaryValue taxaImposto) {
		this.taxaImposto = taxaImposto;
	}

	public String getTipoEncargo() {
		return tipoEncargo;
	}

	/**
	 * Last accessor pair. A new field needs a read in the constructor and a write in toJsonObject
	 * under the same key to keep the round-trip intact.
	 */
	public void setTipoEncargo(String tipoEncargo) {
		this.tipoEncargo = tipoEncargo;
	}

}
