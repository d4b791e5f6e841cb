/*
 * Savings-plan detail reply, filled either from a JSON object by the second constructor or field
 * by field through setters after the no-argument one. The account keys and numbers stay strings,
 * and the amount is wrapped in a MonetaryValue built from the scaled long under "mon".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * The client's current savings plan: the source and target accounts (keys and numbers) and the
 * amount saved each time. Uses the keys GuardarPapIn sends.
 */
public class DetalhePapOut implements GenericOut {

	private static final long serialVersionUID = 1L;

	private String contaOrigem;
	private String contaDestino;
	private String numeroContaOrigem;
	private String numeroContaDestino;
	private MonetaryValue montante;

	/**
	 * Every field, montante included, stays null here, so readers of getMontante must allow for
	 * null on objects built this way.
	 */
	public DetalhePapOut() {
	}

	public DetalhePapOut(JSONObject jsonObj) {
		// "cnt" and "cntd" hold the source and target account keys; "ncnt" and "ncntd" hold their
		// account numbers.
		this.contaOrigem = Utils.parseJsonString(jsonObj, "cnt");
		this.contaDestino = Utils.parseJsonString(jsonObj, "cntd");
		this.numeroContaOrigem = Utils.parseJsonString(jsonObj, "ncnt");
		this.numeroContaDestino = Utils.parseJsonString(jsonObj, "ncntd");
		// A MonetaryValue is always created, even when the JSON lacks "mon"; its value is then
		// whatever Utils.parseJsonLong yields for an absent key.
		this.montante = new MonetaryValue(Utils.parseJsonLong(jsonObj, "mon"));
	}

	public String getContaOrigem() {
		return contaOrigem;
	}

	public void setContaOrigem(String contaOrigem) {
		this.contaOrigem = contaOrigem;
	}

	public String getContaDestino() {
		return contaDestino;
	}

	public void setContaDestino(String contaDestino) {
		this.contaDestino = contaDestino;
	}

	public String getNumeroContaOrigem() {
		return numeroContaOrigem;
	}

	public void setNumeroContaOrigem(String numeroContaOrigem) {
		this.numeroContaOrigem = numeroContaOrigem;
	}

	public String getNumeroContaDestino() {
		return numeroContaDestino;
	}

	public void setNumeroContaDestino(String numeroContaDestino) {
		this.numeroContaDestino = numeroContaDestino;
	}

	public MonetaryValue getMontante() {
		return montante;
	}

	public void setMontante(MonetaryValue montante) {
		this.montante = montante;
	}
}
