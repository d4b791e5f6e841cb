/*
 * Top-level state for the simulator screen. It keeps a selected-simulator index and one nested
 * state for each of the three simulators (fractional payments, credit cards and savings). It also
 * holds a popup-loaded flag, a card detail state, a type string and a manager popup state. Each
 * nested state is only stored and handed back, and restoring them is left to whoever reads them.
 */
package pt.cgd.caixadirecta.viewstate;

public class SimuladorInitViewState extends ViewState{
	
	/**
	 * Defaults to 0 until set. Which value selects which simulator is not defined in this class.
	 */
	private int selectedSimulator; 
	
	/**
	 * This slot and the two after it are independent and all start null, so several simulator
	 * states can be held at once.
	 */
	private SimuladorPagamentosFracionadosViewState viewStateSimuladorFracionados;
	
	private SimuladorCartoesCreditoPopupV2ViewState viewStateSimuladorCartoes;
	
	private SimuladorPoupancasPopupV2ViewState viewStateSimuladorPoupancas;
	
	/**
	 * Defaults to false.
	 */
	private boolean solucoesPoupancaAutomaticaPopupLoaded;
	
	/**
	 * Typed as the concrete detail class here, whereas the card popup state holds its own detail
	 * as a plain ViewState.
	 */
	private PrivOportunidadesMontraCartoesDetalheViewStateV2 viewStateDetalhe;
	
	/**
	 * A free-form string with no check on its value.
	 */
	private String type;
	
	/**
	 * Null until setPopupGestorViewState runs.
	 */
	private PrivGestorCartaoGestorViewState popupGestorViewState;

	public SimuladorPagamentosFracionadosViewState getViewStateSimuladorFracionados() {
		return viewStateSimuladorFracionados;
	}

	public void setViewStateSimuladorFracionados(
			SimuladorPagamentosFracionadosViewState viewStateSimuladorFracionados) {
		this.viewStateSimuladorFracionados = viewStateSimuladorFracionados;
	}

	public SimuladorCartoesCreditoPopupV2ViewState getViewStateSimuladorCartoes() {
		return viewStateSimuladorCartoes;
	}

	public void setViewStateSimuladorCartoes(
			SimuladorCartoesCreditoPopupV2ViewState viewStateSimuladorCartoes) {
		this.viewStateSimuladorCartoes = viewStateSimuladorCartoes;
	}

	public int getSelectedSimulator() {
		return selectedSimulator;
	}

	public void setSelectedSimulator(int selectedSimulator) {
		this.selectedSimulator = selectedSimulator;
	}

	public SimuladorPoupancasPopupV2ViewState getViewStateSimuladorPoupancas() {
		return viewStateSimuladorPoupancas;
	}

	public void setViewStateSimuladorPoupancas(
			SimuladorPoupancasPopupV2ViewState viewStateSimuladorPoupancas) {
		this.viewStateSimuladorPoupancas = viewStateSimuladorPoupancas;
	}

	public boolean isSolucoesPoupancaAutomaticaPopupLoaded() {
		return solucoesPoupancaAutomaticaPopupLoaded;
	}

	public void setSolucoesPoupancaAutomaticaPopupLoaded(
			boolean solucoesPoupancaAutomaticaPopupLoaded) {
		this.solucoesPoupancaAutomaticaPopupLoaded = solucoesPoupancaAutomaticaPopupLoaded;
	}

	public PrivOportunidadesMontraCartoesDetalheViewStateV2 getViewStateDetalhe() {
		return viewStateDetalhe;
	}

	public void setViewStateDetalhe(
			PrivOportunidadesMontraCartoesDetalheViewStateV2 viewStateDetalhe) {
		this.viewStateDetalhe = viewStateDetalhe;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public PrivGestorCartaoGestorViewState getPopupGestorViewState() {
		return popupGestorViewState;
	}

	public void setPopupGestorViewState(
			PrivGestorCartaoGestorViewState popupGestorViewState) {
		this.popupGestorViewState = popupGestorViewState;
	}
	
}
