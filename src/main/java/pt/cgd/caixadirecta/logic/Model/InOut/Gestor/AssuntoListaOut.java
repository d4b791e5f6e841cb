/*
 * Wraps a list of Assunto entries under JSON key "las". The list starts empty, and the getter
 * returns the same instance, so edits through it change the response.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AssuntoListaOut implements GenericOut {

	private List<Assunto> listaAssuntos = new ArrayList<Assunto>();

	@JsonProperty("las")
	public List<Assunto> getListaAssuntos() {
		return listaAssuntos;
	}

	@JsonSetter("las")
	public void setListaAssuntos(List<Assunto> listaAssuntos) {
		this.listaAssuntos = listaAssuntos;
	}

}
