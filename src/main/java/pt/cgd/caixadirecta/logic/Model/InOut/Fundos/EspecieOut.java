/*
 * Response wrapper that pairs a TitEspeciesObj under "teo" with a nullable Boolean flag whose JSON
 * key matches its field name.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.TitEspeciesObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class EspecieOut implements GenericOut {
	private TitEspeciesObj titEspeciesObj;
	/**
	 * Wrapper Boolean, so it has three states: true, false, or null when the flag was never set or
	 * arrived as null.
	 */
	private Boolean flgCShowDtEstLiq;

	@JsonProperty("teo")
	public TitEspeciesObj getTitEspeciesObj() {
		return titEspeciesObj;
	}

	@JsonSetter("teo")
	public void setTitEspeciesObj(TitEspeciesObj titEspeciesObj) {
		this.titEspeciesObj = titEspeciesObj;
	}

	@JsonProperty("flgCShowDtEstLiq")
	public Boolean getFlgCShowDtEstLiq() {
		return flgCShowDtEstLiq;
	}

	@JsonSetter("flgCShowDtEstLiq")
	public void setFlgCShowDtEstLiq(Boolean flgCShowDtEstLiq) {
		this.flgCShowDtEstLiq = flgCShowDtEstLiq;
	}
}
