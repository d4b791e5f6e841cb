/*
 * Holds the list of credit accounts of a response, which Jackson reads and writes under the JSON
 * name lc through the annotated setter and getter. The list is null until the setter runs.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Credito;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class CreditoListaOut implements GenericOut {
	
	private static final long serialVersionUID = 1869047258292569353L;
	
	private List<Conta> listaCreditos;

	@JsonProperty(value = "lc")
	public List<Conta> getListaCreditos() {
		return listaCreditos;
	}

	@JsonSetter(value = "lc")
	public void setListaCreditos(List<Conta> listaCreditos) {
		this.listaCreditos = listaCreditos;
	}
	
	


}
