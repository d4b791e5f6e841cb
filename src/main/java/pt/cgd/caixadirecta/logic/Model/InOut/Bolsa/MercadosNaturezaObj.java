/*
 * Holds a string id and a Mercado list, exposed by Jackson as "nId" and "mpn". It has no setters,
 * and nothing in the class assigns either field.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MercadosNaturezaObj {

	private String idNatureza;
	private List<Mercado> listaMercadosPorNatureza;

	@JsonProperty("mpn")
	public List<Mercado> getListaMercadosPorNatureza() {
		return listaMercadosPorNatureza;
	}

	@JsonProperty("nId")
	public String getIdNatureza() {
		return idNatureza;
	}
}
