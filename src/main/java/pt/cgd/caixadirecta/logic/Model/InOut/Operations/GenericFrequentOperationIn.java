/*
 * Extends the generic operation input with a name bound to the JSON key "nof", and keeps all of
 * the parent's keys and ignored credentials.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Operations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class GenericFrequentOperationIn extends GenericOperationIn {
	private static final long serialVersionUID = -1822026602057051192L;
	private String nomeOperacaoFrequente;

	@JsonProperty("nof")
	public String getNomeOperacaoFrequente() {
		return nomeOperacaoFrequente;
	}

	@JsonSetter("nof")
	public void setNomeOperacaoFrequente(String nomeOperacaoFrequente) {
		this.nomeOperacaoFrequente = nomeOperacaoFrequente;
	}

	@Override
	public String toString() {
		// The parent does not override toString, so super.toString() is Object's version: the
		// runtime class name and a hash code, not the parent's field values.
		return "GenericFrequentOperationIn [nomeOperacaoFrequente=" + nomeOperacaoFrequente + ", toString()="
				+ super.toString() + "]";
	}

}
