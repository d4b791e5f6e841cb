/*
 * Returns the result of a cancellation: the inherited ResultadoOperacao status plus the affected
 * order, read and written under the JSON key "ob".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class ExecutaCancelamentoOrdemBolsaOut extends ResultadoOperacao {

	private static final long serialVersionUID = 3293016297544150845L;

	/**
	 * Null until setOrdemBolsaObj is called.
	 */
	private OrdemBolsaObj ordemBolsaObj;

	public ExecutaCancelamentoOrdemBolsaOut() {
		super();
	}

	@JsonProperty("ob")
	public OrdemBolsaObj getOrdemBolsaObj() {
		return ordemBolsaObj;
	}

	@JsonSetter("ob")
	public void setOrdemBolsaObj(OrdemBolsaObj ordemBolsaObj) {
		this.ordemBolsaObj = ordemBolsaObj;
	}

}
