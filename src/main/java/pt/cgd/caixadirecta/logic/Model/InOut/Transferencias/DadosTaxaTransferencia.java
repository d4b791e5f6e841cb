/*
 * Holds a transfer's fee and exchange-rate data and converts it both ways with org.json. The JSON
 * constructor reads the short keys through Utils, wraps each numeric value in MonetaryValue and
 * builds an Encargos for each element of "enc". toJsonObject writes the same keys back, taking
 * each number from MonetaryValue.getValueLong and each fee from Encargos.toJsonObject. After the
 * no-argument constructor every field is null, so all MonetaryValue fields and the list must be
 * set before calling toJsonObject.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Encargos;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DadosTaxaTransferencia {

	private MonetaryValue contraValor;
	private List<Encargos> encargos;
	private String moeda;
	private String moedaTotalEncargos;
	private MonetaryValue montanteTotalEncargos;
	private MonetaryValue taxaCambioCompra;
	private MonetaryValue taxaCambioVenda;

	public DadosTaxaTransferencia() {

	}

	public DadosTaxaTransferencia(JSONObject jsonObj) throws JSONException {

		// "cv", "mte", "tcc" and "tcv" all follow this pattern: a long read through
		// Utils.parseJsonLong, wrapped unchanged in a new MonetaryValue.
		this.contraValor = new MonetaryValue(Utils.parseJsonLong(jsonObj, "cv"));

		// Created empty before "enc" is read, so a missing array gives an empty list, and
		// toJsonObject then writes an empty array.
		this.encargos = new ArrayList<Encargos>();
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "enc");
		if (auxArray != null) {
			int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				// getJSONObject throws JSONException if an element is not an object, which aborts
				// the whole constructor.
				encargos.add(new Encargos(auxArray.getJSONObject(i)));
			}
		}

		this.moeda = Utils.parseJsonString(jsonObj, "moe");

		this.moedaTotalEncargos = Utils.parseJsonString(jsonObj, "moete");

		this.montanteTotalEncargos = new MonetaryValue(Utils.parseJsonLong(
				jsonObj, "mte"));

		this.taxaCambioCompra = new MonetaryValue(Utils.parseJsonLong(jsonObj,
				"tcc"));

		this.taxaCambioVenda = new MonetaryValue(Utils.parseJsonLong(jsonObj,
				"tcv"));
	}

	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		// Writes the raw long of each MonetaryValue, the same form the constructor reads, so a
		// round trip keeps the same numbers.
		jsonObj.put("cv", contraValor.getValueLong());
		JSONArray auxArray = new JSONArray();
		for (Encargos enc : encargos) {
			auxArray.put(enc.toJsonObject());
		}
		jsonObj.put("enc", auxArray);
		// Strings are put as they are; with org.json, a null value removes the key, so a null
		// currency is simply absent from the output.
		jsonObj.put("moe", moeda);
		jsonObj.put("moete", moedaTotalEncargos);
		jsonObj.put("mte", montanteTotalEncargos.getValueLong());
		jsonObj.put("tcc", taxaCambioCompra.getValueLong());
		jsonObj.put("tcv", taxaCambioVenda.getValueLong());
		return jsonObj;
	}

	public MonetaryValue getContraValor() {
		return contraValor;
	}

	public void setContraValor(MonetaryValue contraValor) {
		this.contraValor = contraValor;
	}

	public List<Encargos> getEncargos() {
		return encargos;
	}

	public void setEncargos(List<Encargos> encargos) {
		this.encargos = encargos;
	}

	public String getMoeda() {
		return moeda;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public String getMoedaTotalEncargos() {
		return moedaTotalEncargos;
	}

	public void setMoedaTotalEncargos(String moedaTotalEncargos) {
		this.moedaTotalEncargos = moedaTotalEncargos;
	}

	public MonetaryValue getMontanteTotalEncargos() {
		return montanteTotalEncargos;
	}

	public void setMontanteTotalEncargos(MonetaryValue montanteTotalEncargos) {
		this.montanteTotalEncargos = montanteTotalEncargos;
	}

	public MonetaryValue getTaxaCambioCompra() {
		return taxaCambioCompra;
	}

	public void setTaxaCambioCompra(MonetaryValue taxaCambioCompra) {
		this.taxaCambioCompra = taxaCambioCompra;
	}

	public MonetaryValue getTaxaCambioVenda() {
		return taxaCambioVenda;
	}

	public void setTaxaCambioVenda(MonetaryValue taxaCambioVenda) {
		this.taxaCambioVenda = taxaCambioVenda;
	}

}
