/*
 * Exposes a list of QuadroResumoEspeciesObj under the JSON key "mpn". The list starts empty and
 * has no setter, so callers add entries through the live list the getter returns.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Caracteristicas para negociar um determinado titulo
 *
 */


public class InformacaoOrdemObj {

	private List<QuadroResumoEspeciesObj> listaNaturezaOut = new ArrayList<>();

	public InformacaoOrdemObj() {


	}

	@JsonProperty("mpn")
	public List<QuadroResumoEspeciesObj> getListaMercadosPorNatureza() {
		return listaNaturezaOut;
	}

}
