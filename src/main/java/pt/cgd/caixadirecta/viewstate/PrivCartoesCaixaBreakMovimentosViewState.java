/*
 * Plain mutable holder on ViewState for a list of MovimentoCartao entries, one selected
 * MovimentoCartao, an int selectedPreConfiguredDate, a FiltroMovimentosCartaoPrePago filter and
 * paging data (a last-page flag and a Hashtable of page keys). Each accessor only reads or
 * replaces one field, so the calls need no particular order.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentoCartao;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoPrePago;

public class PrivCartoesCaixaBreakMovimentosViewState extends ViewState
{
	/**
	 * Kept by reference: the getter hands back this same list, so edits made through it change the
	 * stored state.
	 */
	private List<MovimentoCartao> listaMovimentos;
	private MovimentoCartao movimento;
	/**
	 * An int that reads 0 before any setter call, which callers cannot tell apart from a
	 * deliberate choice of 0.
	 */
	private int selectedPreConfiguredDate;
	
	/**
	 * Defaults to false until setLastPage is called.
	 */
	private boolean isLastPage;
	private FiltroMovimentosCartaoPrePago mFiltroMovimentosCartaoPrePago;
	/**
	 * Hashtable rejects null keys and values with NullPointerException, so every entry put into
	 * the returned table must be non-null; the table itself is null until setPageKeys runs.
	 */
	private Hashtable<Integer, List<String>> pageKeys;
	
	public PrivCartoesCaixaBreakMovimentosViewState(){
		super();
	}
	
	/**
	 * @return the listaMovimentos
	 */
	public List<MovimentoCartao> getListaMovimentos() {
		return listaMovimentos;
	}
	
	/**
	 * @param listaMovimentos the listaMovimentos to set
	 */
	public void setListaMovimentos(List<MovimentoCartao> listaMovimentos) {
		this.listaMovimentos = listaMovimentos;
	}
	
	public MovimentoCartao getMovimento() {
		return movimento;
	}

	public void setMovimento(MovimentoCartao movimento) {
		this.movimento = movimento;
	}

	/**
	 * @return the selectedPreConfiguredDate
	 */
	public int getSelectedPreConfiguredDate() {
		return selectedPreConfiguredDate;
	}
	
	/**
	 * @param selectedPreConfiguredDate the selectedPreConfiguredDate to set
	 */
	public void setSelectedPreConfiguredDate(int selectedPreConfiguredDate) {
		this.selectedPreConfiguredDate = selectedPreConfiguredDate;
	}
	
	/**
	 * @return whether this is the last page
	 */
	public boolean isLastPage() {
		return isLastPage;
	}
	
	public FiltroMovimentosCartaoPrePago getmFiltroMovimentosCartaoPrePago() {
		return mFiltroMovimentosCartaoPrePago;
	}

	public void setmFiltroMovimentosCartaoPrePago(FiltroMovimentosCartaoPrePago mFiltroMovimentosCartaoPrePago) {
		this.mFiltroMovimentosCartaoPrePago = mFiltroMovimentosCartaoPrePago;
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
