/*
 * Holds the state of a credit-card simulator popup. It keeps references to two possible parent
 * controls, the parent ViewGroup, a tablet flag, the simulation data, a stage string, the option
 * count, the option picked at each of two steps, the card showcase output and a nested detail
 * state. Every member is a stored value. The only point to watch is that setParentControl is
 * overloaded, and each overload writes a different field.
 */
package pt.cgd.caixadirecta.viewstate;

import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorCartoesCreditoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraCartoesOut;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2;
import pt.cgd.caixadirecta.views.PrivSimuladoresInit;

public class SimuladorCartoesCreditoPopupV2ViewState extends ViewState{
	
	private static final long serialVersionUID = -1673211237253722953L;

	/**
	 * Written by the setParentControl overload that takes a PrivOportunidadesMontraV2.
	 */
	private PrivOportunidadesMontraV2 parentControl;
	
	/**
	 * Written by the setParentControl overload that takes a PrivSimuladoresInit, and read back
	 * through getParentControlSimInit.
	 */
	private PrivSimuladoresInit parentControlSimInit;
	
	/**
	 * Holds a live ViewGroup, so that view hierarchy stays reachable for as long as this state
	 * object is.
	 */
	private ViewGroup parent;
	
	private boolean isTablet;
	
	private DadosSimuladorCartoesCreditoOut dadosSimulacao;
	
	private String stage;
	
	/**
	 * Defaults to 0, as do both selected options. They are stored as given, and nothing here
	 * relates the selections to this count.
	 */
	private int numOpcoes;
	
	private int selectedOpcaoPasso1Int;
	
	private int selectedOpcaoPasso2Int;
	
	private MontraCartoesOut mMontraCartoesOut;
	
	/**
	 * Typed as the base ViewState, so a state of any subclass can be stored here.
	 */
	private ViewState viewStateDetalhe;

	public PrivOportunidadesMontraV2 getParentControl() {
		return parentControl;
	}

	public void setParentControl(PrivOportunidadesMontraV2 parentControl) {
		this.parentControl = parentControl;
	}
	
	public PrivSimuladoresInit getParentControlSimInit() {
		return parentControlSimInit;
	}

	/**
	 * Java chooses the overload from the argument's compile-time type. For example, passing a
	 * PrivSimuladoresInit writes parentControlSimInit and leaves parentControl as it was.
	 */
	public void setParentControl(PrivSimuladoresInit parentControl) {
		this.parentControlSimInit = parentControl;
	}

	public ViewGroup getParent() {
		return parent;
	}

	public void setParent(ViewGroup parent) {
		this.parent = parent;
	}

	public boolean isTablet() {
		return isTablet;
	}

	public void setTablet(boolean isTablet) {
		this.isTablet = isTablet;
	}

	public DadosSimuladorCartoesCreditoOut getDadosSimulacao() {
		return dadosSimulacao;
	}

	public void setDadosSimulacao(DadosSimuladorCartoesCreditoOut dadosSimulacao) {
		this.dadosSimulacao = dadosSimulacao;
	}

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public int getNumOpcoes() {
		return numOpcoes;
	}

	public void setNumOpcoes(int numOpcoes) {
		this.numOpcoes = numOpcoes;
	}

	public int getSelectedOpcaoPasso1Int() {
		return selectedOpcaoPasso1Int;
	}

	public void setSelectedOpcaoPasso1Int(int selectedOpcaoPasso1Int) {
		this.selectedOpcaoPasso1Int = selectedOpcaoPasso1Int;
	}

	public int getSelectedOpcaoPasso2Int() {
		return selectedOpcaoPasso2Int;
	}

	public void setSelectedOpcaoPasso2Int(int selectedOpcaoPasso2Int) {
		this.selectedOpcaoPasso2Int = selectedOpcaoPasso2Int;
	}

	/**
	 * The accessor names keep the field's m prefix.
	 */
	public MontraCartoesOut getmMontraCartoesOut() {
		return mMontraCartoesOut;
	}

	public void setmMontraCartoesOut(MontraCartoesOut mMontraCartoesOut) {
		this.mMontraCartoesOut = mMontraCartoesOut;
	}

	public ViewState getViewStateDetalhe() {
		return viewStateDetalhe;
	}

	public void setViewStateDetalhe(ViewState viewStateDetalhe) {
		this.viewStateDetalhe = viewStateDetalhe;
	}

}
