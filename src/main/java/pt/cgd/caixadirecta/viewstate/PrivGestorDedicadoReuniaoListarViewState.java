/*
 * Holds the meeting list screen's data and its popup bookkeeping: the calendar result and activity
 * list fetched for the manager, a flag, an int type and a Restorable for whichever popup is open,
 * and one saved state for each of the create, cancel, edit and plain meeting flows. Nothing here
 * keeps these fields consistent with each other, so code restoring the screen must check
 * isShowingPopup before trusting the popup type or the popup reference.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorCalendarioOut;

public class PrivGestorDedicadoReuniaoListarViewState extends ViewState {

	/**
	 * Generic popup state, written only by setPopupData and read back by getData, so the two
	 * accessor names differ for the same field.
	 */
	private ViewState data;
	private GestorCalendarioOut gestorCalendarioOut;
	private List<Atividade> listaActividade;

	/**
	 * Defaults to false; while false, mPopupType and mPopupOnScreen may still hold values from an
	 * earlier popup, because no setter here clears them.
	 */
	private boolean mIsShowingPopup;
	private int mPopupType;
	/**
	 * Typed only as the Restorable interface, so any popup implementing it can be stored here.
	 */
	private Restorable mPopupOnScreen;

	/**
	 * The edit state subclasses the create state, so this create slot could also hold an edit
	 * state; the separate edit slot is the one declared for it.
	 */
	private PrivGestorDedicadoReuniaoCriarViewState mPrivGestorDedicadoReuniaoCriarViewState;
	private PrivGestorDedicadoReuniaoCancelarViewState mPrivGestorDedicadoReuniaoCancelarViewState;
	private PrivGestorDedicadoReuniaoEditarViewState mPrivGestorDedicadoReuniaoEditarViewState;
	private PrivGestorDedicadoReuniaoViewState mPrivGestorDedicadoReuniaoViewState;

	public ViewState getData() {
		return data;
	}

	public void setPopupData(ViewState data) {
		this.data = data;
	}

	/**
	 * Returns the stored list reference itself, so changes a caller makes to it show up in this
	 * state.
	 */
	public List<Atividade> getListaActividade() {
		return listaActividade;
	}

	public void setListaActividade(List<Atividade> listaActividade) {
		this.listaActividade = listaActividade;
	}

	public GestorCalendarioOut getGestorCalendarioOut() {
		return gestorCalendarioOut;
	}

	public void setGestorCalendarioOut(GestorCalendarioOut gestorCalendarioOut) {
		this.gestorCalendarioOut = gestorCalendarioOut;
	}

	public boolean isShowingPopup() {
		return mIsShowingPopup;
	}

	public void setIsShowingPopup(boolean isShowingPopup) {
		this.mIsShowingPopup = isShowingPopup;
	}

	public int getPopupType() {
		return mPopupType;
	}

	public void setPopupType(int type) {
		this.mPopupType = type;
	}

	public Restorable getPopupOnScreen() {
		return mPopupOnScreen;
	}

	public void setPopupOnScreen(Restorable popupOnScreen) {
		this.mPopupOnScreen = popupOnScreen;
	}

	public PrivGestorDedicadoReuniaoCriarViewState getPrivGestorDedicadoReuniaoCriarViewState() {
		return mPrivGestorDedicadoReuniaoCriarViewState;
	}

	public void setPrivGestorDedicadoReuniaoCriarViewState(PrivGestorDedicadoReuniaoCriarViewState privGestorDedicadoReuniaoCriarViewState) {
		this.mPrivGestorDedicadoReuniaoCriarViewState = privGestorDedicadoReuniaoCriarViewState;
	}

	public PrivGestorDedicadoReuniaoCancelarViewState getPrivGestorDedicadoReuniaoCancelarViewState() {
		return mPrivGestorDedicadoReuniaoCancelarViewState;
	}

	public void setPrivGestorDedicadoReuniaoCancelarViewState(PrivGestorDedicadoReuniaoCancelarViewState privGestorDedicadoReuniaoCancelarViewState) {
		this.mPrivGestorDedicadoReuniaoCancelarViewState = privGestorDedicadoReuniaoCancelarViewState;
	}

	public PrivGestorDedicadoReuniaoEditarViewState getPrivGestorDedicadoReuniaoEditarViewState() {
		return mPrivGestorDedicadoReuniaoEditarViewState;
	}

	public void setPrivGestorDedicadoReuniaoEditarViewState(PrivGestorDedicadoReuniaoEditarViewState privGestorDedicadoReuniaoEditarViewState) {
		this.mPrivGestorDedicadoReuniaoEditarViewState = privGestorDedicadoReuniaoEditarViewState;
	}

	public PrivGestorDedicadoReuniaoViewState getPrivGestorDedicadoReuniaoViewState() {
		return mPrivGestorDedicadoReuniaoViewState;
	}

	public void setPrivGestorDedicadoReuniaoViewState(PrivGestorDedicadoReuniaoViewState privGestorDedicadoReuniaoViewState) {
		this.mPrivGestorDedicadoReuniaoViewState = privGestorDedicadoReuniaoViewState;
	}
}
