/*
 * Reports whether a feature is active, read from the JSON key "flagact".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class FuncionalidadeActivadaOut implements GenericOut {

	
	/**
	 * Stays false when "flagact" is absent from the reply.
	 */
	private boolean flagActive = false;

	/**
	 * @return the flagActive
	 */
	@JsonProperty("flagact")
	public boolean isFlagActive() {
		return flagActive;
	}

	/**
	 * @param flagActive the flagActive to set
	 */
	@JsonSetter("flagact")
	public void setFlagActive(boolean flagActive) {
		this.flagActive = flagActive;
	}

	
	

}
