/*
 * Holds chart data as a list of ProgramaMesMontanteItem under the JSON key gpmm.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class PAPFase3ConsultaContasGraficoOut implements GenericOut {

	/**
	 * Initialized empty, so a response without gpmm yields an empty list instead of null.
	 */
	private List<ProgramaMesMontanteItem> graficoProgramaMesMontante = new ArrayList<ProgramaMesMontanteItem>();
	
	public PAPFase3ConsultaContasGraficoOut() {
		
	}	

	@JsonGetter("gpmm")
	public List<ProgramaMesMontanteItem> getGraficoProgramaMesMontante() {
		return graficoProgramaMesMontante;
	}

	@JsonSetter("gpmm")
	public void setGraficoProgramaMesMontante(List<ProgramaMesMontanteItem> graficoProgramaMesMontante) {
		this.graficoProgramaMesMontante = graficoProgramaMesMontante;
	}

	@Override
	public String toString() {
		// Caps logged entries at ten with subList(0, min(size, 10)), so a 4-item list prints all
		// four and a 30-item list prints ten. subList is a view, so nothing is copied.
		return "PAPFase3ConsultaContasGraficoOut [graficoProgramaMesMontante="
				+ ((graficoProgramaMesMontante != null) ?  graficoProgramaMesMontante.subList(0, Math.min(graficoProgramaMesMontante.size(), 10)) : null)
				+ "]";
	}
	
	
}
