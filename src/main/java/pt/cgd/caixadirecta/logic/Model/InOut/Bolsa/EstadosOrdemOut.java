package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Representa a lista de estados e respetivos códigos de ordem.
 *
 */
public class EstadosOrdemOut implements GenericOut {

	/**
	 * Both lists start empty rather than null, so a payload that omits "eo" or "ec" still reads as
	 * empty; only an explicit null in the JSON replaces them with null.
	 */
	private List<GenericKeyValueItem> listaEstadosOrdem = new ArrayList<>();
	private List<GenericKeyValueItem> listaEstadosCodigos = new ArrayList<>();

	/**
	 * @return the listaEstadosCodigos
	 */
	@JsonProperty("ec")
	public List<GenericKeyValueItem> getListaEstadosCodigos() {
		// Returns the stored list itself, so changes made by the caller show up in this object.
		return listaEstadosCodigos;
	}

	/**
	 * @return the listaEstadosOrdem
	 */
	@JsonProperty("eo")
	public List<GenericKeyValueItem> getListaEstadosOrdem() {
		return listaEstadosOrdem;
	}

	/**
	 * @param listaEstadosCodigos
	 *            the listaEstadosCodigos to set
	 */
	@JsonSetter("ec")
	public void setListaEstadosCodigos(List<GenericKeyValueItem> listaEstadosCodigos) {
		this.listaEstadosCodigos = listaEstadosCodigos;
	}

	/**
	 * @param listaEstadosOrdem
	 *            the listaEstadosOrdem to set
	 */
	@JsonSetter("eo")
	public void setListaEstadosOrdem(List<GenericKeyValueItem> listaEstadosOrdem) {
		this.listaEstadosOrdem = listaEstadosOrdem;
	}

}
