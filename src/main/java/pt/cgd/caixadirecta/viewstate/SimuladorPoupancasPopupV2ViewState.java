package pt.cgd.caixadirecta.viewstate;

import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorPoupancasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraDpPoupancaOut;

/**
 * Saved state of the savings simulator popup, holding the simulation result, the showcase data and
 * the option chosen in each step.
 */
public class SimuladorPoupancasPopupV2ViewState extends ViewState{

	/**
	 * Changing this value makes states serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -1673211237253722953L;
	/**
	 * Nested state for the detail view, kept apart from the extra state inherited from ViewState.
	 */
	private ViewState viewStateDetalhe;
	/**
	 * Typed as Object, so callers must cast it back to whatever control they stored.
	 */
	private Object parentControl;
	private ViewGroup parent;
	private DadosSimuladorPoupancasOut dadosSimulacao;
	private MontraDpPoupancaOut mMontraPoupancasOut;
	/**
	 * Free-form text that this class does not restrict; it stays null until set.
	 */
	private String stage;
	/**
	 * These all read 0 until set, so a stored 0 may also mean no option was saved.
	 */
	private int numOpcoes,selectedOpcaoPasso1Int,selectedOpcaoPasso2Int,selectedOpcaoPasso3Int;
	private boolean isTablet;
	
	
	/**
	 * @return the viewStateDetalhe
	 */
	public ViewState getViewStateDetalhe() {
		return viewStateDetalhe;
	}

	/**
	 * @param viewStateDetalhe the viewStateDetalhe to set
	 */
	public void setViewStateDetalhe(ViewState viewStateDetalhe) {
		this.viewStateDetalhe = viewStateDetalhe;
	}
	

	/**
	 * @return the parentControl
	 */
	public Object getParentControl() {
		return parentControl;
	}

	/**
	 * @param parentControl the parentControl to set
	 */
	public void setParentControl(Object parentControl) {
		this.parentControl = parentControl;
	}

	/**
	 * @return the parent
	 */
	public ViewGroup getParent() {
		return parent;
	}

	/**
	 * @param parent the parent to set
	 */
	public void setParent(ViewGroup parent) {
		this.parent = parent;
	}

	/**
	 * @return the mMontraPoupancasOut
	 */
	public MontraDpPoupancaOut getmMontraPoupancasOut() {
		return mMontraPoupancasOut;
	}

	/**
	 * @param mMontraPoupancasOut the mMontraPoupancasOut to set
	 */
	public void setmMontraPoupancasOut(MontraDpPoupancaOut mMontraPoupancasOut) {
		this.mMontraPoupancasOut = mMontraPoupancasOut;
	}
	
	/**
	 * @return the dadosSimulacao
	 */
	public DadosSimuladorPoupancasOut getDadosSimulacao() {
		return dadosSimulacao;
	}

	/**
	 * @param dadosSimulacao the dadosSimulacao to set
	 */
	public void setDadosSimulacao(DadosSimuladorPoupancasOut dadosSimulacao) {
		this.dadosSimulacao = dadosSimulacao;
	}

	/**
	 * @return the isTablet
	 */
	public boolean isTablet() {
		return isTablet;
	}

	/**
	 * @param isTablet the isTablet to set
	 */
	public void setTablet(boolean isTablet) {
		this.isTablet = isTablet;
	}

	/**
	 * @return the stage
	 */
	public String getStage() {
		return stage;
	}

	/**
	 * @param stage the stage to set
	 */
	public void setStage(String stage) {
		this.stage = stage;
	}

	/**
	 * @return the numOpcoes
	 */
	public int getNumOpcoes() {
		return numOpcoes;
	}

	/**
	 * @param numOpcoes the numOpcoes to set
	 */
	public void setNumOpcoes(int numOpcoes) {
		this.numOpcoes = numOpcoes;
	}

	/**
	 * @return the selectedOpcaoPasso1Int
	 */
	public int getSelectedOpcaoPasso1Int() {
		return selectedOpcaoPasso1Int;
	}

	/**
	 * @param selectedOpcaoPasso1Int the selectedOpcaoPasso1Int to set
	 */
	public void setSelectedOpcaoPasso1Int(int selectedOpcaoPasso1Int) {
		this.selectedOpcaoPasso1Int = selectedOpcaoPasso1Int;
	}

	/**
	 * @return the selectedOpcaoPasso2Int
	 */
	public int getSelectedOpcaoPasso2Int() {
		return selectedOpcaoPasso2Int;
	}

	/**
	 * @param selectedOpcaoPasso2Int the selectedOpcaoPasso2Int to set
	 */
	public void setSelectedOpcaoPasso2Int(int selectedOpcaoPasso2Int) {
		this.selectedOpcaoPasso2Int = selectedOpcaoPasso2Int;
	}

	/**
	 * @return the selectedOpcaoPasso3Int
	 */
	public int getSelectedOpcaoPasso3Int() {
		return selectedOpcaoPasso3Int;
	}

	/**
	 * @param selectedOpcaoPasso3Int the selectedOpcaoPasso3Int to set
	 */
	public void setSelectedOpcaoPasso3Int(int selectedOpcaoPasso3Int) {
		this.selectedOpcaoPasso3Int = selectedOpcaoPasso3Int;
	}
	
	

}
