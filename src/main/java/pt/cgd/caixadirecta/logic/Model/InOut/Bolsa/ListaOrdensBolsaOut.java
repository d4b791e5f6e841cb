/*
 * Returns a list of OrdemBolsaUnificada under the JSON key "lob". The constructor starts the list
 * empty.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Coleção de ordens de bolsa.
 *
 */
public class ListaOrdensBolsaOut implements GenericOut {

	private List<OrdemBolsaUnificada> listaOrdensBolsa;

	public ListaOrdensBolsaOut() {
		this.listaOrdensBolsa = new ArrayList<>();
	}

	/**
	 * @return the listaOrdensBolsa
	 */
	@JsonProperty("lob")
	public List<OrdemBolsaUnificada> getListaOrdensBolsa() {
		return listaOrdensBolsa;
	}

	/**
	 * @param listaOrdensBolsa
	 *            the listaOrdensBolsa to set
	 */
	@JsonSetter("lob")
	public void setListaOrdensBolsa(List<OrdemBolsaUnificada> listaOrdensBolsa) {
		this.listaOrdensBolsa = listaOrdensBolsa;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Caps the printed list at ten entries: 25 orders print the first 10, 3 orders print all
		// 3, an empty list prints [], and a list set to null prints null. subList returns a view,
		// so the stored list is not changed.
		return String.format("ListaOrdensBolsaOut [listaOrdensBolsa=%s]", this.listaOrdensBolsa != null
				? this.listaOrdensBolsa.subList(0, Math.min(this.listaOrdensBolsa.size(), 10)) : null);
	}
}
