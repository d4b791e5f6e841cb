/*
 * Reads one account of a treatment-type group from a JSON object, as ListaTipoTratamento does for
 * each "cttl" element. Text fields are copied as strings. The two balances from "scnt" and "scne"
 * arrive as long values wrapped in MonetaryValue, and "neg" is read as a double.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.io.Serializable;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaContasTipoTratamento implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable across builds while the fields keep the
	 * same shape.
	 */
	private static final long serialVersionUID = -3127611511196733141L;

	private String chaveConta;
	private String numeroContaOuDescritivo;
	private String agencia;
	private String tipoConta;
	private MonetaryValue saldoContabilistico;
	private MonetaryValue saldoContabilisticoEuros;
	/**
	 * Kept as a primitive double, so it never holds null.
	 */
	private double negocio;

	public ListaContasTipoTratamento(JSONObject jsonObj) {
		// Going through the setter here is the same as the direct assignments below, since the
		// setter only stores the value.
		this.setNumeroContaOuDescritivo(Utils.parseJsonString(jsonObj, "cnt"));
		this.agencia = Utils.parseJsonString(jsonObj, "age");

		this.tipoConta = Utils.parseJsonString(jsonObj, "tc");
		// Wrapped at once, so each balance is a new MonetaryValue built from whatever long Utils
		// returns for the key.
		this.saldoContabilistico = new MonetaryValue(Utils.parseJsonLong(jsonObj, "scnt"));
		this.saldoContabilisticoEuros = new MonetaryValue(Utils.parseJsonLong(jsonObj, "scne"));
		this.negocio = Utils.parseJsonDouble(jsonObj, "neg");
		this.setChaveConta(Utils.parseJsonString(jsonObj, "cntk"));
	}

	public String getAgencia() {
		return this.agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getTipoConta() {
		return this.tipoConta;
	}

	public void setTipoConta(String tipoConta) {
		this.tipoConta = tipoConta;
	}

	public MonetaryValue getSaldoContabilistico() {
		return this.saldoContabilistico;
	}

	public void setSaldoContabilistico(MonetaryValue saldoContabilistico) {
		this.saldoContabilistico = saldoContabilistico;
	}

	public MonetaryValue getSaldoContabilisticoEuros() {
		return this.saldoContabilisticoEuros;
	}

	public void setSaldoContabilisticoEuros(MonetaryValue saldoContabilisticoEuros) {
		this.saldoContabilisticoEuros = saldoContabilisticoEuros;
	}

	public double getNegocio() {
		return this.negocio;
	}

	public void setNegocio(double negocio) {
		this.negocio = negocio;
	}

	public String getChaveConta() {
		return this.chaveConta;
	}

	public void setChaveConta(String chaveConta) {
		this.chaveConta = chaveConta;
	}

	public String getNumeroContaOuDescritivo() {
		return this.numeroContaOuDescritivo;
	}

	public void setNumeroContaOuDescritivo(String numeroContaOuDescritivo) {
		this.numeroContaOuDescritivo = numeroContaOuDescritivo;
	}

}
