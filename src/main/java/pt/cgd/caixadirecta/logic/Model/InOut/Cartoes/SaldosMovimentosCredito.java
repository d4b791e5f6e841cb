/*
 * Holds credit statement totals under the JSON keys "deba", "sa", "saps", "credt" and "debt". Each
 * setter takes the long read from JSON and wraps it in a MonetaryValue once, and the matching
 * getter then hands back that same stored object.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

public class SaldosMovimentosCredito implements Serializable {

	/**
	 * All five stay null until their setter runs, so a key absent from the input leaves its getter
	 * returning null.
	 */
	private MonetaryValue debitoAutomatico;
	private MonetaryValue saldoAnterior;
	private MonetaryValue saldoAposExtracto;
	private MonetaryValue totalCredito;
	private MonetaryValue totalDebito;

	@JsonProperty("deba")
	public MonetaryValue getDebitoAutomatico() {
		return debitoAutomatico;
	}

	@JsonProperty("sa")
	public MonetaryValue getSaldoAnterior() {
		return saldoAnterior;
	}

	@JsonProperty("saps")
	public MonetaryValue getSaldoAposExtracto() {
		return saldoAposExtracto;
	}

	@JsonProperty("credt")
	public MonetaryValue getTotalCredito() {
		return totalCredito;
	}

	@JsonProperty("debt")
	public MonetaryValue getTotalDebito() {
		return totalDebito;
	}

	/**
	 * Wrapping happens here at set time, so every later getDebitoAutomatico call returns this one
	 * instance until the setter runs again.
	 */
	@JsonSetter("deba")
	public void setDebitoAutomatico(long debitoAutomatico) {
		this.debitoAutomatico = new MonetaryValue(debitoAutomatico);
	}

	@JsonSetter("sa")
	public void setSaldoAnterior(long saldoAnterior) {
		this.saldoAnterior = new MonetaryValue(saldoAnterior);
	}

	@JsonSetter("saps")
	public void setSaldoAposExtracto(long saldoAposExtracto) {
		this.saldoAposExtracto = new MonetaryValue(saldoAposExtracto);
	}

	@JsonSetter("credt")
	public void setTotalCredito(long totalCredito) {
		this.totalCredito = new MonetaryValue(totalCredito);
	}

	@JsonSetter("debt")
	public void setTotalDebito(long totalDebito) {
		this.totalDebito = new MonetaryValue(totalDebito);
	}


	@Override
	public String toString() {
		// Relies on MonetaryValue's own toString for each amount and prints null for any field
		// never set.
		return "SaldosMovimentosCredito [debitoAutomatico=" + debitoAutomatico + ", saldoAnterior=" + saldoAnterior + ", saldoAposExtracto=" + saldoAposExtracto + ", totalCredito=" + totalCredito + ", totalDebito=" + totalDebito + "]";
	}


}
