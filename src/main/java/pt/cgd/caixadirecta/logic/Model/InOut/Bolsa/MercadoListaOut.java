/*
 * Response object holding a flat list of Mercado under "lmer" and a map from string keys to
 * Mercado lists under "lmn". The flat list starts empty but the map starts null until its setter
 * runs. The setters keep the passed references as they are.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MercadoListaOut implements GenericOut {

	private Map<String, List<Mercado>> listaMercadosPorNatureza;
	private List<Mercado> listaMercados = new ArrayList<Mercado>();

	@JsonProperty("lmn")
	public Map<String, List<Mercado>> getListaMercadosPorNatureza() {
		return listaMercadosPorNatureza;
	}

	@JsonProperty("lmer")
	public List<Mercado> getMercadoLista() {
		return listaMercados;
	}

	@JsonSetter("lmn")
	public void setListaMercadosPorNatureza(Map<String, List<Mercado>> listaMercadosPorNatureza) {
		this.listaMercadosPorNatureza = listaMercadosPorNatureza;
	}

	@JsonSetter("lmer")
	public void setMercadoLista(List<Mercado> listaMercado) {
		this.listaMercados = listaMercado;
	}

	// Only the first 10 markets are printed
	@Override
	public String toString() {
		// Math.min keeps the end index inside the list: 25 markets give subList(0, 10), the first
		// ten, and 3 markets give subList(0, 3), so subList never throws. A null list prints
		// "null".
		return String.format("MercadoListaOut [listaMercados=%s]",
				listaMercados != null ? listaMercados.subList(0, Math.min(listaMercados.size(), 10)) : null);
	}

}
