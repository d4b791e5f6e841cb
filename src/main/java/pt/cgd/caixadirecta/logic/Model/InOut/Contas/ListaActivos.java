/*
 * Reads a currency, four balances and a nested list from a JSONObject. The balances come in pairs:
 * the account-currency amounts under "scnt" and "sdsp", and the euro amounts under "scne" and
 * "sdse". Each entry of the "ttl" array becomes a ListaTipoTratamento built from that element, in
 * array order.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaActivos implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable after compatible changes
	 * to this class.
	 */
	private static final long serialVersionUID = -8063597694485144927L;
	private String moeda;
	private MonetaryValue saldoContabilistico;
	private MonetaryValue saldoDisponivel;
	private MonetaryValue saldoContabilisticoEuros;
	private MonetaryValue saldoDisponivelEuros;
	private List<ListaTipoTratamento> listaTipoTratamento;

	public ListaActivos(JSONObject jsonObj) throws JSONException {
		moeda = Utils.parseJsonString(jsonObj, "moe");
		saldoContabilistico = new MonetaryValue(Utils.parseJsonLong(jsonObj, "scnt"));
		saldoDisponivel = new MonetaryValue(Utils.parseJsonLong(jsonObj, "sdsp"));
		saldoContabilisticoEuros = new MonetaryValue(Utils.parseJsonLong(jsonObj, "scne"));
		saldoDisponivelEuros = new MonetaryValue(Utils.parseJsonLong(jsonObj, "sdse"));

		// The list is created before the array is read, so it is empty rather than null when "ttl"
		// is missing or Utils.parseJsonArray returns null.
		listaTipoTratamento = new ArrayList<ListaTipoTratamento>();
		
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "ttl");
		if (auxArray != null) {
			int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				// getJSONObject throws JSONException if an element is not a JSON object. That
				// aborts the whole constructor, which declares the exception.
				listaTipoTratamento.add(new ListaTipoTratamento(auxArray.getJSONObject(i)));
			}
		}
	}

	public String getMoeda() {
		return moeda;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public MonetaryValue getSaldoContabilistico() {
		return saldoContabilistico;
	}

	public void setSaldoContabilistico(MonetaryValue saldoContabilistico) {
		this.saldoContabilistico = saldoContabilistico;
	}

	public MonetaryValue getSaldoDisponivel() {
		return saldoDisponivel;
	}

	public void setSaldoDisponivel(MonetaryValue saldoDisponivel) {
		this.saldoDisponivel = saldoDisponivel;
	}

	public MonetaryValue getSaldoContabilisticoEuros() {
		return saldoContabilisticoEuros;
	}

	public void setSaldoContabilisticoEuros(MonetaryValue saldoContabilisticoEuros) {
		this.saldoContabilisticoEuros = saldoContabilisticoEuros;
	}

	public MonetaryValue getSaldoDisponivelEuros() {
		return saldoDisponivelEuros;
	}

	public void setSaldoDisponivelEuros(MonetaryValue saldoDisponivelEuros) {
		this.saldoDisponivelEuros = saldoDisponivelEuros;
	}

	/**
	 * Returns the internal list itself, so changes made through it by a caller change this object.
	 */
	public List<ListaTipoTratamento> getListaTipoTratamento() {
		return listaTipoTratamento;
	}

	public void setListaTipoTratamento(List<ListaTipoTratamento> listaTipoTratamento) {
		this.listaTipoTratamento = listaTipoTratamento;
	}

}
