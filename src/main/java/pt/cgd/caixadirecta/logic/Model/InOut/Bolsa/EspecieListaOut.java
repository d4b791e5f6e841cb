/*
 * Wraps a list of Especie under the JSON key lepn and implements GenericOut.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class EspecieListaOut implements GenericOut {

	/**
	 * Starts as an empty ArrayList, so the getter returns an empty list rather than null until the
	 * setter stores another reference, which may be null; the getter hands out the stored list
	 * itself, not a copy.
	 */
	private List<Especie> listaEspeciesParaNegociar = new ArrayList<Especie>();

	public EspecieListaOut() {

	}

	@JsonProperty("lepn")
	public List<Especie> getListaEspeciesParaNegociar() {
		return listaEspeciesParaNegociar;
	}

	@JsonSetter("lepn")
	public void setListaEspeciesParaNegociar(List<Especie> listaEspeciesParaNegociar) {
		this.listaEspeciesParaNegociar = listaEspeciesParaNegociar;
	}

}
