/*
 * Wraps a single Emprestimo that Jackson reads from the JSON name e. toString embeds the loan's
 * own toString, or null when no loan was set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Credito;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DetalheCreditoHabitacaoOut implements GenericOut {
	
	private static final long serialVersionUID = -6766098276286910010L;

	private Emprestimo emprestimo;

	@JsonProperty(value = "e")
	public Emprestimo getEmprestimo() {
		return emprestimo;
	}

	@JsonSetter(value = "e")
	public void setEmprestimo(Emprestimo emprestimo) {
		this.emprestimo = emprestimo;
	}

	@Override
	public String toString() {
		return String.format("DetalheCreditoHabitacaoOut [emprestimo=%s]", emprestimo);
	}
	
	

}
