/*
 * Holds the state of a two-order screen on top of the step-one operate state: an account-holder
 * picker, the info and extras objects of a first and second order, the investor profile code and
 * the message shown for it, and the state of an open popup. Every member is a field with a plain
 * getter and setter. None validates, copies or links values, so only the caller keeps each order's
 * info and extras consistent.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemExtrasObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemInfoObj;

/**
 * Bolsa Ordem Casada ViewState 
 */

public class PrivBolsaOrdemCasadaViewState extends PrivBolsaOrdemOperarStep1ViewState {

	/**
	 * Null until setAccountHolderPicker is called; the getter returns the stored reference itself.
	 */
	private PrivHomeDropDownViewState mAccountHolderPicker;

   	/**
   	 * Each order is split over an info field and an extras field, set by separate calls. Replacing
   	 * ordem1 leaves ordem1Extras in place, so both must be updated together when the first order
   	 * changes.
   	 */
   	private OrdemInfoObj ordem1; 					// identificador da 1ª ordem
   	private OrdemExtrasObj ordem1Extras; 			// extras da 1ª ordem
   	private OrdemInfoObj ordem2; 					// identificador da 2ª ordem
   	private OrdemExtrasObj ordem2Extras; 			// extras da 2ª ordem

	/**
	 * Held as a String rather than a number, and set independently of mPerfilInvestidorMensagem;
	 * nothing here derives the message from the code.
	 */
	private String mPerfilInvestidor;				// Tipo de perfil de utilizador (1, 2 ...)
	private String mPerfilInvestidorMensagem;		// Mensagem de perfil utilizador a apresentar

    /**
     * These popup fields belong to this object alone and are set one by one; none of the setters
     * resets the others.
     */
    private boolean mIsShowingPopup;
    private int mPopupType;
    private Restorable mPopupOnScreen;
    private ViewState mPopUpViewState;

    public PrivHomeDropDownViewState getAccountHolderPicker() {
		return mAccountHolderPicker;
	}
    
    public OrdemInfoObj getOrdem1() {
        return ordem1;
    }

    public OrdemExtrasObj getOrdem1Extras() {
        return ordem1Extras;
    }

    public OrdemInfoObj getOrdem2() {
        return ordem2;
    }

    public OrdemExtrasObj getOrdem2Extras() {
        return ordem2Extras;
    }

    public String getPerfilInvestidor() {
        return mPerfilInvestidor;
    }

    public String getPerfilInvestidorMensagem() {
        return mPerfilInvestidorMensagem;
    }

    public Restorable getPopupOnScreen() {
        return mPopupOnScreen;
    }

    public int getPopupType() {
        return mPopupType;
    }

    public ViewState getPopUpViewState() {
        return mPopUpViewState;
    }

    public boolean isShowingPopup() {
        return mIsShowingPopup;
    }

    public void setAccountHolderPicker(PrivHomeDropDownViewState accountHoldersPicker) {
        mAccountHolderPicker = accountHoldersPicker;
    }

    public void setIsShowingPopup(boolean isShowingPopup) {
        mIsShowingPopup = isShowingPopup;
    }

    public void setOrdem1(OrdemInfoObj ordem1) {
        this.ordem1 = ordem1;
    }

    public void setOrdem1Extras(OrdemExtrasObj ordem1Extras) {
        this.ordem1Extras = ordem1Extras;
    }

    public void setOrdem2(OrdemInfoObj ordem2) {
        this.ordem2 = ordem2;
    }

    public void setOrdem2Extras(OrdemExtrasObj ordem2Extras) {
        this.ordem2Extras = ordem2Extras;
    }

    public void setPerfilInvestidor(String perfilInvestidor) {
        this.mPerfilInvestidor = perfilInvestidor;
    }

    public void setPerfilInvestidorMensagem(String perfilInvestidorMsg) {
        this.mPerfilInvestidorMensagem = perfilInvestidorMsg;
    }

    public void setPopupOnScreen(Restorable popupOnScreen) {
        mPopupOnScreen = popupOnScreen;
    }

    public void setPopupType(int popupType) {
        mPopupType = popupType;
    }

    public void setPopUpViewState(ViewState viewState) {
        mPopUpViewState = viewState;
    }

}
