/*
 * Holds a single count that is read from and written to JSON under the key "mpl"; the getter and
 * setter share that key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ContagemPastaOut implements GenericOut {
	
	/**
	 * A primitive long, so it is 0 when the key is absent.
	 */
	private long mensagensPorLer;
	
	@JsonProperty(value = "mpl")
	public long getMensagensPorLer() {
		return mensagensPorLer;
	}
	
	@JsonSetter(value = "mpl")
	public void setMensagensPorLer(long mensagensPorLer) {
		this.mensagensPorLer = mensagensPorLer;
	}

}
