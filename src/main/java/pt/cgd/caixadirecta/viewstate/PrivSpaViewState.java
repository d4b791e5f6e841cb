/*
 * Keeps the display state of two consult screens, a summary and an accounts view. It records
 * whether each dialog is open, the filter chosen in each, the toggle side, an account key, the
 * rounding programme, and the results returned for the summary, the account list and its chart.
 * The summary and accounts values live in parallel fields that are set independently; nothing here
 * ties one to the other. Accessor names do not always follow the field names, so look for both
 * when searching.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaContasGraficoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaResumoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranConsultaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranConsultaResumoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ProgramaArredondamento;
import pt.cgd.caixadirecta.ui.SelectableToggleView;

public class PrivSpaViewState extends ViewState {
	/**
	 * Java serialization compares this number with a stored form of the class; changing it makes
	 * older stored states unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Summary dialog flag, read and written through isDialogResumoShowing and
	 * setDialogResumoShowing.
	 */
	private boolean showing;
    
    private boolean showingContas;
    
    private String accountKey;
    
    /**
     * Null until setSide is called; the type is nested in SelectableToggleView.
     */
    private SelectableToggleView.Toggable mSide;
	private ProgramaArredondamento mProgramaArredondamento;

	/**
	 * Read through getDadosEcraConsultaResumo but written through setDadosEcra.
	 */
	private PAPFase3DadosEcranConsultaResumoOut mDadosEcra;
	private PAPFase3ConsultaResumoOut mDadosResumo;
	/**
	 * Filter for the summary, reached through the FilterResumo accessors; it is 0 until set.
	 */
	private int selectedFilter;
	
	private int selectedFilterContas;

	private PAPFase3DadosEcranConsultaContasOut dadosEcranConsultaContas;
	
	private PAPFase3ConsultaContasOut dadosContas;

	private PAPFase3ConsultaContasGraficoOut mDadosEcranConsultaContasGrafico;

	public PAPFase3ConsultaContasGraficoOut getDadosEcranConsultaContasGrafico() {
		return mDadosEcranConsultaContasGrafico;
	}
	
	public void setDadosEcranConsultaContasGrafico(
			PAPFase3ConsultaContasGraficoOut mDadosEcranConsultaContasGrafico) {
		this.mDadosEcranConsultaContasGrafico = mDadosEcranConsultaContasGrafico;
	}
	
	
	public PAPFase3ConsultaContasOut getDadosContas() {
		return dadosContas;
	}
	
	public void setDadosContas(PAPFase3ConsultaContasOut dadosContas) {
		this.dadosContas = dadosContas;
	}

	
	public PAPFase3DadosEcranConsultaContasOut getDadosEcranConsultaContas() {
		return dadosEcranConsultaContas;
	}

	public void setDadosEcranConsultaContas(PAPFase3DadosEcranConsultaContasOut dadosEcranConsultaContas) {
		this.dadosEcranConsultaContas = dadosEcranConsultaContas;
	}

	public String getAccountKey() {
		return accountKey;
	}

	public void setAccountKey(String accountKey) {
		this.accountKey = accountKey;
	}



	public SelectableToggleView.Toggable getSide() {
		return mSide;
	}

	public void setSide(SelectableToggleView.Toggable mSide) {
		this.mSide = mSide;
	}

	public ProgramaArredondamento getProgramaArredondamento() {
		return mProgramaArredondamento;
	}

	public void setProgramaArredondamento(ProgramaArredondamento mProgramaArredondamento) {
		this.mProgramaArredondamento = mProgramaArredondamento;
	}

	public PAPFase3DadosEcranConsultaResumoOut getDadosEcraConsultaResumo() {
		return mDadosEcra;
	}
	
	public void setDialogResumoShowing(boolean showing)
    {
        this.showing = showing;
    }
    
    public boolean isDialogResumoShowing()
    {
        return showing;
    }
    
    public boolean isDialogContasShowing()
    {
        return showingContas;
    }
	
	public void setDadosEcra(PAPFase3DadosEcranConsultaResumoOut mDadosEcra) {
		this.mDadosEcra = mDadosEcra;
	}


	public PAPFase3ConsultaResumoOut getDadosResumo() {
		return mDadosResumo;
	}


	public void setDadosResumo(PAPFase3ConsultaResumoOut mDadosResumo) {
		this.mDadosResumo = mDadosResumo;
	}


	public void setSelectedFilterResumo(int selectedFilter) {
		this.selectedFilter = selectedFilter;
	}
	
	public int getSelectedFilterResumo() {
		return selectedFilter;
	}

	/**
	 * Accounts dialog flag, the counterpart of setDialogResumoShowing for the summary.
	 */
	public void setDialogContasShowing(boolean b)
	{
		this.showingContas = b;
	}

	public int getSelectedFilterContas() {
		
		return selectedFilterContas;		
	}

	public void setSelectedFilterContas(int i) {
		this.selectedFilterContas = i;
		
	}
	
}
