/*
 * Carries one Boolean under the JSON key srv. As a wrapper it stays null when the key is missing,
 * so callers that unbox it must check for null first.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.P2P;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class P2PFuncionalidadeServicoOut implements GenericOut {
	private Boolean isServiceActive;

	@JsonProperty("srv")
	public Boolean getIsServiceActive() {
		return isServiceActive;
	}

	@JsonSetter("srv")
	public void setIsServiceActive(Boolean isServiceActive) {
		this.isServiceActive = isServiceActive;
	}
}
