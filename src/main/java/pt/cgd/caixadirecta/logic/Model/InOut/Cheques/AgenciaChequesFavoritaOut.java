/*
 * Holds a status flag under "stt" and an agency record under "ag" as a response.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AgenciaChequesFavoritaOut implements GenericOut {

	/**
	 * Package-private and boxed; null until "stt" is mapped.
	 */
	Boolean status; // stt
	AgenciaCheques agenciaCheques;

	/**
	 * Only the record gets an empty default; the status is left null.
	 */
	public AgenciaChequesFavoritaOut() {
		agenciaCheques = new AgenciaCheques();
	}

	@JsonProperty("ag")
	public AgenciaCheques getAgenciaCheques() {
		return agenciaCheques;
	}

	@JsonProperty("stt")
	public Boolean getStatus() {
		return status;
	}

	@JsonSetter("ag")
	public void setAgenciaCheques(AgenciaCheques agenciaCheques) {
		this.agenciaCheques = agenciaCheques;
	}

	@JsonSetter("stt")
	public void setStatus(Boolean status) {
		this.status = status;
	}
}
