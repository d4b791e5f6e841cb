/*
 * Holds the accounts returned by an account query as a list of ContaInfoPrograma under the JSON
 * key lc.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class PAPFase3ConsultaContasOut implements GenericOut {

	/**
	 * Starts empty, so a response lacking lc gives an empty list, though setListaContas can set
	 * null.
	 */
	private List<ContaInfoPrograma> listaContas = new ArrayList<ContaInfoPrograma>();
	
	public PAPFase3ConsultaContasOut() {
		
	}

	@JsonGetter("lc")
	public List<ContaInfoPrograma> getListaContas() {
		return listaContas;
	}

	@JsonSetter("lc")
	public void setListaContas(List<ContaInfoPrograma> listaContas) {
		this.listaContas = listaContas;
	}

	@Override
	public String toString() {
		// Shows at most ten accounts. With 12 entries subList(0, 10) prints the first ten; a null
		// list prints null.
		return "PAPFase3ConsultaContasOut [listaContas=" + ((listaContas != null) ? listaContas.subList(0, Math.min(listaContas.size(), 10)) : null) + "]";
	}
	
	
}
