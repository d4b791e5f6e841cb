/*
 * Holds one status string mapped by Jackson under the key "est" and prints it in toString for
 * logs.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class EnviarMensagemOut implements GenericOut {

	/**
	 * Null until the setter or the mapper fills it.
	 */
	private String estado;

	@JsonProperty(value = "est")
	public String getEstado() {
		return estado;
	}

	@JsonSetter(value = "est")
	public void setEstado(String estado) {
		this.estado = estado;
	}

	@Override
	public String toString() {
		return "EnviarMensagemOut [estado=" + estado + "]";
	}

}
