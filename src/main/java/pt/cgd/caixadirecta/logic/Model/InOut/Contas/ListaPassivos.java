package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * Balances tagged with the currency code from "moe": accounting and available balances, each in
 * that currency and in euros. Also holds the treatment-type groups from the "ttl" array.
 */
public class ListaPassivos implements Serializable {
	private String moeda;
	private MonetaryValue saldoContabilistico;
	private MonetaryValue saldoDisponivel;
	private MonetaryValue saldoContabilisticoEuros;
	private MonetaryValue saldoDisponivelEuros;
	private List<ListaTipoTratamento> listaTipoTratamento;

	/**
	 * JSONException comes from getJSONObject when a "ttl" element is not an object. It also passes
	 * up from ListaTipoTratamento for a bad "cttl" element. Either way, one malformed nested
	 * element fails the whole object.
	 */
	public ListaPassivos(JSONObject jsonObj) throws JSONException {
		this.moeda = Utils.parseJsonString(jsonObj, "moe");
		// Each balance is wrapped from the long sent under its own key. The euro figures are read
		// as sent and are not converted from the currency figures here.
		this.saldoContabilistico = new MonetaryValue(Utils.parseJsonLong(jsonObj, "scnt"));
		this.saldoDisponivel = new MonetaryValue(Utils.parseJsonLong(jsonObj, "sdsp"));
		this.saldoContabilisticoEuros = new MonetaryValue(Utils.parseJsonLong(jsonObj, "scne"));
		this.saldoDisponivelEuros = new MonetaryValue(Utils.parseJsonLong(jsonObj, "sdse"));
		// The list is created before the array is read, so a missing "ttl" leaves it empty, not
		// null, after construction. setListaTipoTratamento can still replace it with null.
		this.listaTipoTratamento = new ArrayList<ListaTipoTratamento>();
		final JSONArray auxArray = Utils.parseJsonArray(jsonObj, "ttl");
		if (auxArray != null) {
			final int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				// Groups keep the order of the JSON array.
				this.listaTipoTratamento.add(new ListaTipoTratamento(auxArray.getJSONObject(i)));
			}
		}
	}

	/**
	 * Get the value of moeda
	 *
	 * @return the value of moeda
	 */
	public String getMoeda() {
		return this.moeda;
	}

	/**
	 * Set the value of moeda
	 *
	 * @param moeda
	 *            new value of moeda
	 */
	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	/**
	 * Get the value of saldoContabilistico
	 *
	 * @return the value of saldoContabilistico
	 */
	public MonetaryValue getSaldoContabilistico() {
		return this.saldoContabilistico;
	}

	/**
	 * Set the value of saldoContabilistico
	 *
	 * @param saldoContabilistico
	 *            new value of saldoContabilistico
	 */
	public void setSaldoContabilistico(MonetaryValue saldoContabilistico) {
		this.saldoContabilistico = saldoContabilistico;
	}

	/**
	 * Get the value of saldoDisponivel
	 *
	 * @return the value of saldoDisponivel
	 */
	public MonetaryValue getSaldoDisponivel() {
		return this.saldoDisponivel;
	}

	/**
	 * Set the value of saldoDisponivel
	 *
	 * @param saldoDisponivel
	 *            new value of saldoDisponivel
	 */
	public void setSaldoDisponivel(MonetaryValue saldoDisponivel) {
		this.saldoDisponivel = saldoDisponivel;
	}

	/**
	 * Get the value of saldoContabilisticoEuros
	 *
	 * @return the value of saldoContabilisticoEuros
	 */
	public MonetaryValue getSaldoContabilisticoEuros() {
		return this.saldoContabilisticoEuros;
	}

	/**
	 * Set the value of saldoContabilisticoEuros
	 *
	 * @param saldoContabilisticoEuros
	 *            new value of saldoContabilisticoEuros
	 */
	public void setSaldoContabilisticoEuros(MonetaryValue saldoContabilisticoEuros) {
		this.saldoContabilisticoEuros = saldoContabilisticoEuros;
	}

	/**
	 * Get the value of saldoDisponivelEuros
	 *
	 * @return the value of saldoDisponivelEuros
	 */
	public MonetaryValue getSaldoDisponivelEuros() {
		return this.saldoDisponivelEuros;
	}

	/**
	 * Set the value of saldoDisponivelEuros
	 *
	 * @param saldoDisponivelEuros
	 *            new value of saldoDisponivelEuros
	 */
	public void setSaldoDisponivelEuros(MonetaryValue saldoDisponivelEuros) {
		this.saldoDisponivelEuros = saldoDisponivelEuros;
	}

	/**
	 * Get the value of listaTipoTratamento
	 *
	 * @return the value of listaTipoTratamento
	 */
	public List<ListaTipoTratamento> getListaTipoTratamento() {
		return this.listaTipoTratamento;
	}

	/**
	 * Set the value of listaTipoTratamento
	 *
	 * @param listaTipoTratamento
	 *            new value of listaTipoTratamento
	 */
	public void setListaTipoTratamento(List<ListaTipoTratamento> listaTipoTratamento) {
		this.listaTipoTratamento = listaTipoTratamento;
	}

}
