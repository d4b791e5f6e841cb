/*
 * Holds the total amount saved, mapped to the JSON key mp on both read and write.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ObterTotalPapOut implements GenericOut {
	
	private static final long serialVersionUID = -6518398795134949680L;
		
	// Montante Poupado
	private Long montantePoupado;
	
	public ObterTotalPapOut() {
		
	}

	@JsonProperty("mp")
	public Long getMontantePoupado() {
		return montantePoupado;
	}
	
	@JsonSetter("mp")
	public void setMontantePoupado(Long montantePoupado) {
		this.montantePoupado = montantePoupado;
	}

	@Override
	public String toString() {
		return "ObterTotalPapOut [montantePoupado=" + montantePoupado + "]";
	}
}
