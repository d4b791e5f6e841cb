package pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericQueryOut;

/**
 * <code>ListaDebitosDirectosOut</code> regista a resposta à consulta de contas de débito directos fornecida pelo Core Adapter.
 *
 */
public class ListaDebitosDirectosOut extends GenericQueryOut{


	/**
	 * Starts empty, so an absent "ladc" gives an empty list. A null "ladc" still reaches the
	 * setter and replaces the list with null.
	 */
	private List<AutorizacaoDebitoDirecto> listaAdc = new ArrayList<AutorizacaoDebitoDirecto>();
	@JsonProperty("ladc")
	public List<AutorizacaoDebitoDirecto> getListaAdc() {
		return listaAdc;
	}
	@JsonSetter("ladc")
	public void setListaAdc(List<AutorizacaoDebitoDirecto> listaAdc) {
		this.listaAdc = listaAdc;
	}

	
	
}
