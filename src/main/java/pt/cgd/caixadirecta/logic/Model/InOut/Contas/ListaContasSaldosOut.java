/*
 * Carries an account list, the selected account and that account's balance detail, all filled
 * through setters. The getters carry Jackson names, so the properties appear as "lcnt", "cnt" and
 * "slds".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SaldosDetalheContaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ListaContasSaldosOut implements GenericOut {
	private List<Conta> contas;
	private String contaSeleccionada;
	private SaldosDetalheContaOut saldos;

	/**
	 * No-argument constructor that leaves every field null until the setters run.
	 */
	public ListaContasSaldosOut() {
		super();
	}

	@JsonProperty("lcnt")
	public List<Conta> getContas() {
		return this.contas;
	}

	@JsonProperty("cnt")
	public String getContaSeleccionada() {
		return this.contaSeleccionada;
	}

	@JsonProperty("slds")
	public SaldosDetalheContaOut getSaldos() {
		return this.saldos;
	}

	public void setContas(List<Conta> contas) {
		this.contas = contas;
	}

	public void setContaSeleccionada(String contaSeleccionada) {
		this.contaSeleccionada = contaSeleccionada;
	}

	public void setSaldos(SaldosDetalheContaOut saldos) {
		this.saldos = saldos;
	}

	/**
	 * Null fields print as "null"; the list and the balance detail add their own toString output.
	 */
	@Override
	public String toString() {
		return "ListaContasSaldosOut [contaSeleccionada=" + this.contaSeleccionada + ", contas=" + this.contas
				+ ", saldos=" + this.saldos + "]";
	}

}
