/*
 * Extends the account balance output with a destination account and its number. Jackson writes and
 * reads them under "cntd" and "ncntd", next to whatever keys the inherited balance fields use.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosContaOut;

public class SaldoPapOut extends SaldosContaOut {

	/**
	 * Each field's getter and setter use the same key; rename both together or round trips lose
	 * the value.
	 */
	private String contaDestino;
	private String numeroContaDestino;

	@JsonProperty("cntd")
	public String getContaDestino() {
		return contaDestino;
	}

	@JsonProperty("ncntd")
	public String getNumeroContaDestino() {
		return numeroContaDestino;
	}

	@JsonSetter("cntd")
	public void setContaDestino(String contaDestino) {
		this.contaDestino = contaDestino;
	}

	@JsonSetter("ncntd")
	public void setNumeroContaDestino(String numeroContaDestino) {
		this.numeroContaDestino = numeroContaDestino;
	}

}
