/*
 * Maps the JSON key "rz" to a list of GenericKeyValueItem for Jackson. The getter is annotated for
 * writing and the setter for reading, so both directions use the same key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ListaRazoesDesinteresseOut implements GenericOut{

	/** Serialization Id */
	private static final long serialVersionUID = -6105377266687347154L;
	
	/**
	 * Stays null until Jackson or a caller sets it, for example when "rz" is missing.
	 */
	private List<GenericKeyValueItem> razao;

	@JsonProperty("rz")
	public List<GenericKeyValueItem> getRazao() {
		return razao;
	}

	@JsonSetter("rz")
	public void setRazao(List<GenericKeyValueItem> razao) {
		this.razao = razao;
	}
	
}
