/*
 * Result of saving a comparison: one state string that Jackson reads and writes under the JSON key
 * est, with toString printing it.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class GuardarComparacaoClienteOut implements GenericOut {

	private String estado;

	@JsonGetter("est")
	public String getEstado() {
		return estado;
	}

	@JsonSetter("est")
	public void setEstado(String estado) {
		this.estado = estado;
	}

	@Override
	public String toString() {
		return "GuardarComparacaoClienteOut [estado=" + estado + "]";
	}

}
