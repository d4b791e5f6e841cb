/*
 * Mutable holder on ViewState for a ListaContas list, a String-to-Long map of saldoContas, a
 * chosen contract id, a list of extract date items and the chosen extract date. Each getter and
 * setter just reads or replaces one field, with no ordering between calls.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;

public class PrivCartoesCaixaBreakViewState extends ViewState
{
	private List<ListaContas> listaContas;
	/**
	 * Starts null, so getSaldoContas returns null until a map is set.
	 */
	private Map<String, Long> saldoContas = null;
	/**
	 * Boxed Long that starts null; unboxing it into a long before a value is set throws
	 * NullPointerException.
	 */
	private Long contractIdConta=null;
	private List<GenericKeyValueItem> extractDates = null;
	private String mExtractDate=null;
	
	
	
	public PrivCartoesCaixaBreakViewState(){
		super();
	}
	
	/**
	 * @return the listaContas
	 */
	public List<ListaContas> getListaContas() {
		return listaContas;
	}
	
	/**
	 * @param listaContas the listaContas to set
	 */
	public void setListaContas(List<ListaContas> listaContas) {
		this.listaContas = listaContas;
	}

	public Map<String, Long> getSaldoContas() {
		return saldoContas;
	}

	public void setSaldoContas(Map<String, Long> saldoContas) {
		this.saldoContas = saldoContas;
	}
	
	public Long getContractIdConta() {
		return contractIdConta;
	}

	public void setContractIdConta(Long contractIdConta) {
		this.contractIdConta = contractIdConta;
	}

	public List<GenericKeyValueItem> getExtractDates() {
		return extractDates;
	}

	public void setExtractDates(List<GenericKeyValueItem> extractDates) {
		this.extractDates = extractDates;
	}
	
	public String getmExtractDate() {
		return mExtractDate;
	}

	public void setmExtractDate(String mExtractDate) {
		this.mExtractDate = mExtractDate;
	}

}
