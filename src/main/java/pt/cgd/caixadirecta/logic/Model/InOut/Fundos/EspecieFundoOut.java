/*
 * Response wrapper that exposes one TitEspecieFundosObj under the JSON key "tef" as a GenericOut
 * result.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class EspecieFundoOut implements GenericOut {
	/**
	 * Null until set, so "tef" reads as null when nothing was assigned.
	 */
	private TitEspecieFundosObj titEspecieFundo;

	@JsonProperty("tef")
	public TitEspecieFundosObj getTitEspecieFundo() {
		return titEspecieFundo;
	}

	@JsonSetter("tef")
	public void setTitEspecieFundo(TitEspecieFundosObj titEspecieFundo) {
		this.titEspecieFundo = titEspecieFundo;
	}
}
