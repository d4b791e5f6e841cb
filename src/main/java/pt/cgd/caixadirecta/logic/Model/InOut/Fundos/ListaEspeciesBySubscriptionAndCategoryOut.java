/*
 * Response carrying a list of key/value items under "le". The list starts empty, so an unset
 * result serializes as an empty array.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ListaEspeciesBySubscriptionAndCategoryOut implements GenericOut {
	private List<GenericKeyValueItem> listaEspecies = new ArrayList<GenericKeyValueItem>();

	@JsonProperty("le")
	public List<GenericKeyValueItem> getListaEspecies() {
		return listaEspecies;
	}

	/**
	 * Replaces the list reference outright; passing null makes the getter return null instead of
	 * the empty default.
	 */
	@JsonSetter("le")
	public void setListaEspecies(List<GenericKeyValueItem> listaEspecies) {
		this.listaEspecies = listaEspecies;
	}
}
