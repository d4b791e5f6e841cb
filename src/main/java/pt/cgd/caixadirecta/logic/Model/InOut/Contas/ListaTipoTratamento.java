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
 * One treatment-type group inside ListaPassivos. It holds its own four balances and the accounts
 * listed under "cttl". The balance keys "scnt", "sdsp", "scne" and "sdse" are the same ones
 * ListaPassivos reads. The same parsing rules therefore apply at both levels.
 */
public class ListaTipoTratamento implements Serializable {

	private static final long serialVersionUID = 6737895565732961621L;

	private String codigoTipoTratamento;
	private String nome;
	private MonetaryValue saldoContabilistico;
	private MonetaryValue saldoDisponivel;
	private MonetaryValue saldoContabilisticoEuros;
	private MonetaryValue saldoDisponivelEuros;
	private double negocio;
	private List<ListaContasTipoTratamento> listaContasTipoTratamento;

	/**
	 * Throws JSONException when a "cttl" element is not a JSON object. The failure passes up
	 * through ListaPassivos, so one malformed account drops the whole enclosing entry.
	 */
	public ListaTipoTratamento(JSONObject jsonObj) throws JSONException {
		this.nome = Utils.parseJsonString(jsonObj, "nom");
		// The group balances are read as sent and are never recomputed from the accounts in the
		// list. The totals and the per-account figures are only as consistent as the server makes
		// them.
		this.saldoContabilistico = new MonetaryValue(Utils.parseJsonLong(jsonObj, "scnt"));
		this.saldoDisponivel = new MonetaryValue(Utils.parseJsonLong(jsonObj, "sdsp"));
		this.saldoContabilisticoEuros = new MonetaryValue(Utils.parseJsonLong(jsonObj, "scne"));
		this.saldoDisponivelEuros = new MonetaryValue(Utils.parseJsonLong(jsonObj, "sdse"));
		// The code comes from "ctt". The account array below uses the separate key "cttl".
		this.setCodigoTipoTratamento(Utils.parseJsonString(jsonObj, "ctt"));
		// negocio stays a plain double, unlike the balances, which are wrapped in MonetaryValue.
		this.negocio = Utils.parseJsonDouble(jsonObj, "neg");
		// Created before the array is read, so a missing "cttl" gives an empty list rather than
		// null. The setter can still store null later.
		this.listaContasTipoTratamento = new ArrayList<ListaContasTipoTratamento>();
		final JSONArray auxArray = Utils.parseJsonArray(jsonObj, "cttl");
		if (auxArray != null) {
			final int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				// Accounts keep the array order. Each element is parsed by the
				// ListaContasTipoTratamento constructor, which reads only the keys it knows.
				this.listaContasTipoTratamento.add(new ListaContasTipoTratamento(auxArray.getJSONObject(i)));
			}
		}
	}

	/**
	 * Get the value of codigoTipoTratamento
	 *
	 * @return the value of codigoTipoTratamento
	 */
	public String getCodigoTipoTratamento() {
		return this.codigoTipoTratamento;
	}

	/**
	 * Get the value of listaContasTipoTratamento
	 *
	 * @return the value of listaContasTipoTratamento
	 */
	public List<ListaContasTipoTratamento> getListaContasTipoTratamento() {
		return this.listaContasTipoTratamento;
	}

	/**
	 * Get the value of negocio
	 *
	 * @return the value of negocio
	 */
	public double getNegocio() {
		return this.negocio;
	}

	/**
	 * Get the value of nome
	 *
	 * @return the value of nome
	 */
	public String getNome() {
		return this.nome;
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
	 * Get the value of saldoContabilisticoEuros
	 *
	 * @return the value of saldoContabilisticoEuros
	 */
	public MonetaryValue getSaldoContabilisticoEuros() {
		return this.saldoContabilisticoEuros;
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
	 * Get the value of saldoDisponivelEuros
	 *
	 * @return the value of saldoDisponivelEuros
	 */
	public MonetaryValue getSaldoDisponivelEuros() {
		return this.saldoDisponivelEuros;
	}

	/**
	 * Set the value of codigoTipoTratamento
	 *
	 * @param codigoTipoTratamento
	 *            new value of codigoTipoTratamento
	 */
	public void setCodigoTipoTratamento(String codigoTipoTratamento) {
		this.codigoTipoTratamento = codigoTipoTratamento;
	}

	/**
	 * Set the value of listaContasTipoTratamento
	 *
	 * @param listaContasTipoTratamento
	 *            new value of listaContasTipoTratamento
	 */
	public void setListaContasTipoTratamento(List<ListaContasTipoTratamento> listaContasTipoTratamento) {
		this.listaContasTipoTratamento = listaContasTipoTratamento;
	}

	/**
	 * Set the value of negocio
	 *
	 * @param negocio
	 *            new value of negocio
	 */
	public void setNegocio(double negocio) {
		this.negocio = negocio;
	}

	/**
	 * Set the value of nome
	 *
	 * @param nome
	 *            new value of nome
	 */
	public void setNome(String nome) {
		this.nome = nome;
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
	 * Set the value of saldoContabilisticoEuros
	 *
	 * @param saldoContabilisticoEuros
	 *            new value of saldoContabilisticoEuros
	 */
	public void setSaldoContabilisticoEuros(MonetaryValue saldoContabilisticoEuros) {
		this.saldoContabilisticoEuros = saldoContabilisticoEuros;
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
	 * Set the value of saldoDisponivelEuros
	 *
	 * @param saldoDisponivelEuros
	 *            new value of saldoDisponivelEuros
	 */
	public void setSaldoDisponivelEuros(MonetaryValue saldoDisponivelEuros) {
		this.saldoDisponivelEuros = saldoDisponivelEuros;
	}

}
