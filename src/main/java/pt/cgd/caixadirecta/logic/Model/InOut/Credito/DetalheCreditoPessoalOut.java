/*
 * Has the same shape as DetalheCreditoHabitacaoOut: one Emprestimo bound to the JSON name e, null
 * until the setter runs, and a toString that embeds the loan's own text.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Credito;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DetalheCreditoPessoalOut implements GenericOut {
	
	private static final long serialVersionUID = -6296249407749591022L;
	
	
	private Emprestimo emprestimo;


	@JsonProperty(value = "e")
	public Emprestimo getEmprestimo() {
		return emprestimo;
	}

	@JsonSetter(value = "e")
	public void setEmprestimo(Emprestimo loan) {
		this.emprestimo = loan;
	}

	@Override
	public String toString() {
		return String.format("DetalheCreditoPessoalOut [emprestimo=%s]", emprestimo);
	}
	
}
