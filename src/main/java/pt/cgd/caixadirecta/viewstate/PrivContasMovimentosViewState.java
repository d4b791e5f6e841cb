/*
 * Holds the state of a MovimentoConta list: the loaded list, one selected movement, a date choice,
 * a popup flag and paging data. Each member is a plain field behind a getter and setter that store
 * and return references, with no checks. Fields not yet set read as null, 0 or false.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.MovimentoConta;

public class PrivContasMovimentosViewState extends ViewState {

	private List<MovimentoConta> listaMovimentos;
	private MovimentoConta movimento;
	//date fields
	private int selectedPreConfiguredDate;
	/**
	 * Both range ends start at 0, and no rule here links them to each other or to
	 * selectedPreConfiguredDate.
	 */
	private long selectedDate_de;
	private long selectedDate_a;
	//popup
	private boolean isShowingPopup;
	//paginacao
	private boolean isLastPage;
	/**
	 * Hashtable rejects null keys and values, so callers must not put a null page list.
	 */
	private Hashtable<Integer, List<String>> pageKeys;
	
	
	public List<MovimentoConta> getListaMovimentos() {
		return listaMovimentos;
	}
	public void setListaMovimentos(List<MovimentoConta> listaMovimentos) {
		this.listaMovimentos = listaMovimentos;
	}
	public MovimentoConta getMovimento() {
		return movimento;
	}
	public void setMovimento(MovimentoConta movimento) {
		this.movimento = movimento;
	}
	public int getSelectedPreConfiguredDate() {
		return selectedPreConfiguredDate;
	}
	public void setSelectedPreConfiguredDate(int selectedPreConfiguredDate) {
		this.selectedPreConfiguredDate = selectedPreConfiguredDate;
	}
	public long getSelectedDate_de() {
		return selectedDate_de;
	}
	public void setSelectedDate_de(long selectedDate_de) {
		this.selectedDate_de = selectedDate_de;
	}
	public long getSelectedDate_a() {
		return selectedDate_a;
	}
	public void setSelectedDate_a(long selectedDate_a) {
		this.selectedDate_a = selectedDate_a;
	}
	public boolean isShowingPopup() {
		return isShowingPopup;
	}
	/**
	 * Named setShowingPopup, while its getter is isShowingPopup.
	 */
	public void setShowingPopup(boolean isShowingPopup) {
		this.isShowingPopup = isShowingPopup;
	}
	public boolean isLastPage() {
		return isLastPage;
	}
	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}
	public Hashtable<Integer, List<String>> getPageKeys() {
		return pageKeys;
	}
	public void setPageKeys(Hashtable<Integer, List<String>> pageKeys) {
		this.pageKeys = pageKeys;
	}
	
	
	
	

}
