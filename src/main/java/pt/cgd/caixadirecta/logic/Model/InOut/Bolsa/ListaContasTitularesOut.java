/*
 * Wraps a list of ContaTitulares under the JSON key "lst". The constructor starts the list empty,
 * so the getter returns a list even before anything is set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;

public class ListaContasTitularesOut {

	List<ContaTitulares> listaContaTitulares;

	public ListaContasTitularesOut() {
		this.listaContaTitulares = new ArrayList<>();
	}

	/**
	 * @return the listaContaTitulares
	 */
	@JsonProperty("lst")
	public List<ContaTitulares> getListaContaTitulares() {
		return listaContaTitulares;
	}

	/**
	 * @param listaContaTitulares
	 *            the listaContaTitulares to set
	 */
	@JsonSetter("lst")
	public void setListaContaTitulares(List<ContaTitulares> listaContaTitulares) {
		this.listaContaTitulares = listaContaTitulares;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The text holds only the class, the hash code and Object's default string, for example
		// "ListaContasTitularesOut [getClass()=class ...ListaContasTitularesOut, hashCode()=...,
		// toString()=...@...]". It never shows the list entries.
		return String.format("ListaContasTitularesOut [getClass()=%s, hashCode()=%s, toString()=%s]", getClass(),
				hashCode(), super.toString());
	}


}
