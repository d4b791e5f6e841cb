/*
 * Saves the state of a second-generation showcase screen with two showcases, one for cards and one
 * for savings. Each showcase has a service result, an advantages result, a bottom-slider open flag
 * and the name of the view loaded in that slider. It also keeps the selected showcase name, the
 * two showcase view objects, popup, manager, detail and three simulator states. No method has
 * logic: each getter returns the stored reference and each setter replaces it. Booleans default to
 * false and objects to null until set.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraCartoesV2;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraPoupancasV2;

public class PrivOportunidadesMontraViewStateV2 extends ViewState {

	/**
	 * Same value as in PrivOportunidadesMontraViewState; Java serialization also records the class
	 * name, so the two classes are still kept apart.
	 */
	protected static final long serialVersionUID = -8176188951074326888L;

	protected GenericOut mMontraCartoesOut;
	/**
	 * Advantages result for the card showcase, kept apart from its main result in
	 * mMontraCartoesOut.
	 */
	protected GenericOut mVantagensMontraCartoesOut;
	protected ErrorWidgetViewState mErrorWidget;
	/**
	 * This flag and the String below it describe one slider: whether it is open and which view it
	 * shows. A restore needs both.
	 */
	protected boolean montraCartoesCreditoBottomSliderOpened;
	protected String montraCartoesCreditoBottomSliderLoadedView;
	protected GenericOut mMontraPoupancasOut;
	protected GenericOut mVantagensMontraPoupancasOut;
	/**
	 * Open flag for the savings slider, paired with
	 * montraContPoupanDeposPrazoBottomSliderLoadedView.
	 */
	protected boolean montraContPoupanDeposPrazoBottomSliderOpened;
	protected boolean solucoesAutomaticasPoupancaPopupOpened;
	protected String montraContPoupanDeposPrazoBottomSliderLoadedView;
	
	/**
	 * Free-form name of the chosen showcase; this class checks no value.
	 */
	protected String montraSelected;
	/**
	 * These hold view instances, not view states, so whatever is stored here lives as long as this
	 * state object.
	 */
	protected PrivOportunidadesMontraCartoesV2 montraCartoesv2;
	protected PrivOportunidadesMontraPoupancasV2 montraPoupancasv2;
	/**
	 * Private, unlike the other fields, so subclasses reach these two only through their
	 * accessors.
	 */
	private PrivMontraPopupV2ViewState viewStateMontraPopup;
	private PrivGestorCartaoGestorViewState gestorSaveState;
	protected String type;
	
	/**
	 * Declared as the base ViewState so any simulator's state fits; a caller restoring one must
	 * cast it back.
	 */
	protected ViewState viewStateSimuladorPagamentosFracionados;
	protected ViewState viewStateSimuladorCartoes;
	protected ViewState viewStateSimuladorPoupancas;
	
	
	protected PrivOportunidadesMontraCartoesDetalheViewStateV2 viewStateMontraCartoesDetalhe;
	
	
	
	public ViewState getViewStateSimuladorPagamentosFracionados() {
		return viewStateSimuladorPagamentosFracionados;
	}

	public void setViewStateSimuladorPagamentosFracionados(
			ViewState viewStateSimuladorPagamentosFracionados) {
		this.viewStateSimuladorPagamentosFracionados = viewStateSimuladorPagamentosFracionados;
	}

	public ViewState getViewStateSimuladorCartoes() {
		return viewStateSimuladorCartoes;
	}

	public void setViewStateSimuladorCartoes(ViewState viewStateSimuladorCartoes) {
		this.viewStateSimuladorCartoes = viewStateSimuladorCartoes;
	}

	public ViewState getViewStateSimuladorPoupancas() {
		return viewStateSimuladorPoupancas;
	}

	public void setViewStateSimuladorPoupancas(ViewState viewStateSimuladorPoupancas) {
		this.viewStateSimuladorPoupancas = viewStateSimuladorPoupancas;
	}

	/**
	 * The "m" prefix of the field stays in the accessor name, so callers must use
	 * getmVantagensMontraCartoesOut exactly.
	 */
	public GenericOut getmVantagensMontraCartoesOut() {
		return mVantagensMontraCartoesOut;
	}

	public void setmVantagensMontraCartoesOut(
			GenericOut mVantagensMontraCartoesOut) {
		this.mVantagensMontraCartoesOut = mVantagensMontraCartoesOut;
	}

	public GenericOut getMontraCartoesOut() {
		return mMontraCartoesOut;
	}

	public void setMontraCartoesOut(GenericOut mMontraCartoesOut) {
		this.mMontraCartoesOut = mMontraCartoesOut;
	}


	public ErrorWidgetViewState getErrorWidget() {
		return mErrorWidget;
	}

	public void setErrorWidget(ErrorWidgetViewState mErrorWidget) {
		this.mErrorWidget = mErrorWidget;
	}

	public boolean isMontraCartoesCreditoBottomSliderOpened() {
		return montraCartoesCreditoBottomSliderOpened;
	}

	public void setMontraCartoesCreditoBottomSliderOpened(
			boolean montraCartoesCreditoBottomSliderOpened) {
		this.montraCartoesCreditoBottomSliderOpened = montraCartoesCreditoBottomSliderOpened;
	}

	public String getMontraCartoesCreditoBottomSliderLoadedView() {
		return montraCartoesCreditoBottomSliderLoadedView;
	}

	public void setMontraCartoesCreditoBottomSliderLoadedView(
			String montraCartoesCreditoBottomSliderLoadedView) {
		this.montraCartoesCreditoBottomSliderLoadedView = montraCartoesCreditoBottomSliderLoadedView;
	}

	public String getMontraSelected() {
		return montraSelected;
	}

	public void setMontraSelected(String montraSelected) {
		this.montraSelected = montraSelected;
	}

	public PrivMontraPopupV2ViewState getViewStateMontraPopup() {
		return viewStateMontraPopup;
	}

	public void setViewStateMontraPopup(PrivMontraPopupV2ViewState viewStateMontraPopup) {
		this.viewStateMontraPopup = viewStateMontraPopup;
	}

	public PrivOportunidadesMontraCartoesV2 getMontraCartoesv2() {
		return montraCartoesv2;
	}

	public void setMontraCartoesv2(PrivOportunidadesMontraCartoesV2 montraCartoesv2) {
		this.montraCartoesv2 = montraCartoesv2;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Same naming as the card advantages accessors: the "m" prefix is part of the method name.
	 */
	public GenericOut getmMontraPoupancasOut() {
		return mMontraPoupancasOut;
	}

	public void setmMontraPoupancasOut(GenericOut mMontraPoupancasOut) {
		this.mMontraPoupancasOut = mMontraPoupancasOut;
	}

	public GenericOut getmVantagensMontraPoupancasOut() {
		return mVantagensMontraPoupancasOut;
	}

	public void setmVantagensMontraPoupancasOut(
			GenericOut mVantagensMontraPoupancasOut) {
		this.mVantagensMontraPoupancasOut = mVantagensMontraPoupancasOut;
	}

	public PrivOportunidadesMontraPoupancasV2 getMontraPoupancasv2() {
		return montraPoupancasv2;
	}

	public void setMontraPoupancasv2(
			PrivOportunidadesMontraPoupancasV2 montraPoupancasv2) {
		this.montraPoupancasv2 = montraPoupancasv2;
	}

	public boolean isMontraContPoupanDeposPrazoBottomSliderOpened() {
		return montraContPoupanDeposPrazoBottomSliderOpened;
	}

	public void setMontraContPoupanDeposPrazoBottomSliderOpened(
			boolean montraContPoupanDeposPrazoBottomSliderOpened) {
		this.montraContPoupanDeposPrazoBottomSliderOpened = montraContPoupanDeposPrazoBottomSliderOpened;
	}

	public String getMontraContPoupanDeposPrazoBottomSliderLoadedView() {
		return montraContPoupanDeposPrazoBottomSliderLoadedView;
	}

	public void setMontraContPoupanDeposPrazoBottomSliderLoadedView(
			String montraContPoupanDeposPrazoBottomSliderLoadedView) {
		this.montraContPoupanDeposPrazoBottomSliderLoadedView = montraContPoupanDeposPrazoBottomSliderLoadedView;
	}

	public PrivGestorCartaoGestorViewState getGestorSaveState() {
		return gestorSaveState;
	}

	public void setGestorSaveState(PrivGestorCartaoGestorViewState gestorSaveState) {
		this.gestorSaveState = gestorSaveState;
	}

	public boolean isSolucoesAutomaticasPoupancaPopupOpened() {
		return solucoesAutomaticasPoupancaPopupOpened;
	}

	public void setSolucoesAutomaticasPoupancaPopupOpened(
			boolean solucoesAutomaticasPoupancaPopupOpened) {
		this.solucoesAutomaticasPoupancaPopupOpened = solucoesAutomaticasPoupancaPopupOpened;
	}

	public PrivOportunidadesMontraCartoesDetalheViewStateV2 getViewStateMontraCartoesDetalhe() {
		return viewStateMontraCartoesDetalhe;
	}

	public void setViewStateMontraCartoesDetalhe(
			PrivOportunidadesMontraCartoesDetalheViewStateV2 viewStateMontraCartoesDetalhe) {
		this.viewStateMontraCartoesDetalhe = viewStateMontraCartoesDetalhe;
	}

}
