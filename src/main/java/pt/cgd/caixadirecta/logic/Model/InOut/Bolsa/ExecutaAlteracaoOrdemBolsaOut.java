/*
 * Returns the outcome of an order change: the inherited ResultadoOperacao result plus the order as
 * it now stands, read and written in JSON under the key "ob".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class ExecutaAlteracaoOrdemBolsaOut extends ResultadoOperacao {

	private static final long serialVersionUID = -9069443563576652158L;

	/**
	 * Stays null until setOrdemBolsa is called.
	 */
	private OrdemBolsaObj ordemBolsa;

	public ExecutaAlteracaoOrdemBolsaOut() {
		super();
	}

	/**
	 * @return the ordemBolsa
	 */
	@JsonProperty("ob")
	public OrdemBolsaObj getOrdemBolsa() {
		return ordemBolsa;
	}

	/**
	 * @param ordemBolsa
	 *            the ordemBolsa to set
	 */
	@JsonSetter("ob")
	public void setOrdemBolsa(OrdemBolsaObj ordemBolsa) {
		this.ordemBolsa = ordemBolsa;
	}

}
