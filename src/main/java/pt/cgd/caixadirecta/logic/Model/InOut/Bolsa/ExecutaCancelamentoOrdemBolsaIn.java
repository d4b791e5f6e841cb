/*
 * Holds the input for cancelling a stock-exchange order: the account plus the order in two forms,
 * an OrdemBolsaObj under "ob" and an OrdemBolsaUnificada under "obu". The two order fields are set
 * independently, and either may stay null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class ExecutaCancelamentoOrdemBolsaIn extends GenericOperationIn {

	private static final long serialVersionUID = -878510762642890728L;

	private String conta;
	private OrdemBolsaObj ordemBolsaObj;

	private OrdemBolsaUnificada ordemBolsaUnificada;

	public ExecutaCancelamentoOrdemBolsaIn() {

	}

	@JsonProperty("cnt")
	public String getConta() {
		return conta;
	}

	@JsonProperty("ob")
	public OrdemBolsaObj getOrdemBolsaObj() {
		return ordemBolsaObj;
	}

	@JsonProperty("obu")
	public OrdemBolsaUnificada getOrdemBolsaUnificada() {
		return this.ordemBolsaUnificada;

	}

	@JsonSetter("cnt")
	public void setConta(String conta) {
		this.conta = conta;
	}

	/**
	 * The setter is named setOrdemBolsa while the getter is getOrdemBolsaObj; Jackson links the
	 * two only through the shared "ob" key.
	 */
	@JsonSetter("ob")
	public void setOrdemBolsa(OrdemBolsaObj ordemBolsaObj) {
		this.ordemBolsaObj = ordemBolsaObj;
	}

	@JsonSetter("obu")
	public void setOrdemBolsaUnificada(OrdemBolsaUnificada ordemBolsaUnificada) {
		this.ordemBolsaUnificada = ordemBolsaUnificada;
	}
}
