/*
 * Response object carrying a list of Natureza under "ln" and a map from string keys to Mercado
 * lists under "mpn". The list starts empty, so a response without "ln" still yields an empty list,
 * while the map stays null until its setter runs. Setters keep the passed references without
 * copying.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class NaturezaListaOut implements GenericOut {

	private Map<String, List<Mercado>> listaMercadosPorNatureza;
	private List<Natureza> listaNaturezaOut = new ArrayList<Natureza>();

	/**
	 * @return the listaMercadosPorNatureza
	 */
	@JsonProperty("mpn")
	public Map<String, List<Mercado>> getListaMercadosPorNatureza() {
		return listaMercadosPorNatureza;
	}

	@JsonProperty("ln")
	public List<Natureza> getListaNaturezaOut() {
		return listaNaturezaOut;
	}

	@JsonSetter("mpn")
	public void setListaMercadosPorNatureza(Map<String, List<Mercado>> listaMercadosPorNatureza) {
		this.listaMercadosPorNatureza = listaMercadosPorNatureza;
	}

	@JsonSetter("ln")
	public void setListaNaturezaOut(List<Natureza> listaNaturezaOut) {
		this.listaNaturezaOut = listaNaturezaOut;
	}

}
