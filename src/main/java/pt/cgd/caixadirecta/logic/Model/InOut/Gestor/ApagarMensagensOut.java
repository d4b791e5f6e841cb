/*
 * Carries the result of a message deletion as a single state string under JSON key "est".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ApagarMensagensOut implements GenericOut{

	/**
	 * Explicit serialization version identifier; keeping it fixed lets Java serialization treat
	 * edited versions of the class as compatible.
	 */
	private static final long serialVersionUID = 1581149727011639220L;

	private String estado;

	@JsonProperty("est")
	public String getEstado() {
		return estado;
	}

	@JsonSetter("est")
	public void setEstado(String estado) {
		this.estado = estado;
	}

	@Override
	public String toString() {
		return "ApagarMensagensOut [estado=" + estado + "]";
	}
	
}
