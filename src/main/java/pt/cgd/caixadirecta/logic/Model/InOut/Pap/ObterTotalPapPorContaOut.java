/*
 * Holds the amount saved per account as a list of PoupadoPorConta (ltpc) plus an overall total
 * (tp), both mapped through Jackson. Both fields start with non-null defaults, an empty list and
 * 0L, though the setters may store null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ObterTotalPapPorContaOut implements GenericOut {

	private static final long serialVersionUID = -3911906339911721914L;

	// Lista de conta com Total Poupado
	private List<PoupadoPorConta> listaTotalPoupadoPorConta = new ArrayList<PoupadoPorConta> ();
	
	// Montante Total Poupado
	private Long totalPoupado = 0L;
	
	public ObterTotalPapPorContaOut() {
		
	}

	@JsonProperty("ltpc")
	public List<PoupadoPorConta> getListaTotalPoupadoPorConta() {
		return listaTotalPoupadoPorConta;
	}
	
	/**
	 * Because the field starts at 0L, a response without tp reports zero rather than null.
	 */
	@JsonProperty("tp")
	public Long getTotalPoupado() {
		return totalPoupado;
	}

	@JsonSetter("ltpc")
	public void setListaTotalPoupadoPorConta(List<PoupadoPorConta> listaTotalPoupadoPorConta) {
		this.listaTotalPoupadoPorConta = listaTotalPoupadoPorConta;
	}

	@JsonSetter("tp")
	public void setTotalPoupado(Long totalPoupado) {
		this.totalPoupado = totalPoupado;
	}

	@Override
	public String toString() {
		// Logs at most the first ten entries. For 25 entries, subList(0, min(25, 10)) covers
		// indices 0 to 9. For 3 entries all 3 print, and a null list prints null.
		return "ObterTotalPapPorContaOut [listaTotalPoupadoPorConta="
				+ ((listaTotalPoupadoPorConta != null) ? listaTotalPoupadoPorConta.subList(0, Math.min(listaTotalPoupadoPorConta.size(), 10)) : null)
				+ ", totalPoupado=" + totalPoupado + "]";
	}
	
	
	
}
