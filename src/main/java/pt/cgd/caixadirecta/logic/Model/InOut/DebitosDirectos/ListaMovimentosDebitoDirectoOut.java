package pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericQueryOut;

/**
 * <code>ListaMovimentosDebitoDirectoOut</code> regista a resposta à consulta de lista de movimentos da conta de de débito directos fornecida pelo Core Adapter.
 *
 */
public class ListaMovimentosDebitoDirectoOut extends GenericQueryOut{


	/**
	 * Starts empty, so callers can iterate when "movList" is absent. A null "movList" passes
	 * through the setter as null.
	 */
	private List<MovimentosDebitoDirecto> listaAdc = new ArrayList<MovimentosDebitoDirecto>();
	@JsonProperty("movList")
	public List<MovimentosDebitoDirecto> getListaAdc() {
		return listaAdc;
	}
	@JsonSetter("movList")
	public void setListaAdc(List<MovimentosDebitoDirecto> listaAdc) {
		this.listaAdc = listaAdc;
	}

	
	
}
