/*
 * Result of saving a search: one state string under the JSON key est, the same shape as
 * GuardarComparacaoClienteOut, read and written by Jackson.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class GuardarPesquisaClienteOut implements GenericOut {
	private static final long serialVersionUID = 284159981547896551L;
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
		return "GuardarPesquisaClienteOut [estado=" + estado + "]";
	}

}
