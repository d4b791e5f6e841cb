/*
 * Reads a currency, an account and a boolean flag from a JSON object through the Utils helpers
 * under "moe", "cnt" and "idp". Unlike the other parsers here, its constructor declares no checked
 * exceptions.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DetalheMoedaContaInternaOut implements GenericOut {

	/**
	 * Not read by the constructor; it stays false until setDestinoOrigemIgual is called.
	 */
	private boolean destinoOrigemIgual;
	private String moeda;
	private String conta;
	private boolean indicadorDentroPatrimonio;

	public DetalheMoedaContaInternaOut(JSONObject jsonObj) {
		this.moeda = Utils.parseJsonString(jsonObj, "moe");
		this.conta = Utils.parseJsonString(jsonObj, "cnt");
		this.indicadorDentroPatrimonio = Utils.parseJsonBoolean(jsonObj, "idp");
	}

	public String getMoeda() {
		return moeda;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public String getConta() {
		return conta;
	}

	public void setConta(String conta) {
		this.conta = conta;
	}

	public boolean isIndicadorDentroPatrimonio() {
		return indicadorDentroPatrimonio;
	}

	public void setIndicadorDentroPatrimonio(boolean indicadorDentroPatrimonio) {
		this.indicadorDentroPatrimonio = indicadorDentroPatrimonio;
	}

	public boolean isDestinoOrigemIgual() {
		return destinoOrigemIgual;
	}

	public void setDestinoOrigemIgual(boolean destinoOrigemIgual) {
		this.destinoOrigemIgual = destinoOrigemIgual;
	}

}
