/*
 * Holds a summary result: a total refund amount (tr) and a list of ProgramaArredondamento entries
 * (lp), both mapped through Jackson.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class PAPFase3ConsultaResumoOut implements GenericOut {

	/**
	 * Boxed Long with no default, so it stays null when tr is absent. The list, by contrast,
	 * starts empty.
	 */
	private Long totalReembolso;
	
	/**
	 * Initialized to an empty ArrayList so callers can iterate it even when lp was not sent.
	 */
	private List<ProgramaArredondamento> listaProgramas = new ArrayList<ProgramaArredondamento>();
	
	public PAPFase3ConsultaResumoOut() {
		
	}

	@JsonGetter("lp")
	public List<ProgramaArredondamento> getListaProgramas() {
		return listaProgramas;
	}

	@JsonGetter("tr")
	public Long getTotalReembolso() {
		return totalReembolso;
	}

	@JsonSetter("lp")
	public void setListaProgramas(List<ProgramaArredondamento> listaProgramas) {
		this.listaProgramas = listaProgramas;
	}

	@JsonSetter("tr")
	public void setTotalReembolso(Long totalReembolso) {
		this.totalReembolso = totalReembolso;
	}

	@Override
	public String toString() {
		// Logs up to ten programs. A 15-entry list prints indices 0 to 9 and a null list prints
		// null; the total is always printed.
		return "PAPFase3ConsultaResumoOut [listaProgramas="
				+ ((listaProgramas != null) ? listaProgramas.subList(0, Math.min(listaProgramas.size(), 10)) : null)
				+ ", totalReembolso=" + totalReembolso + "]";
	}
	
	
	
}
