/*
 * Holds the filter options for a summary screen as a list of GenericKeyValueItem under the JSON
 * key fl.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class PAPFase3DadosEcranConsultaResumoOut implements GenericOut {

	// Filtros
	private List<GenericKeyValueItem> filtrosLista = new ArrayList<GenericKeyValueItem>();

	
	/**
	 * No-argument constructor, which Jackson can use to build the object before calling
	 * setFiltrosLista.
	 */
	public PAPFase3DadosEcranConsultaResumoOut() {
		
	}


	@JsonGetter("fl")
	public List<GenericKeyValueItem> getFiltrosLista() {
		return filtrosLista;
	}


	@JsonSetter("fl")
	public void setFiltrosLista(List<GenericKeyValueItem> filtrosLista) {
		this.filtrosLista = filtrosLista;
	}


	@Override
	public String toString() {
		// Prints at most ten filters through subList(0, min(size, 10)), so a 3-entry list prints
		// all three.
		return "PAPFase3DadosEcranConsultaResumoOut [filtrosLista="
				+ ((filtrosLista != null) ? filtrosLista.subList(0, Math.min(filtrosLista.size(), 10)) : null) + "]";
	}
	
	
}
