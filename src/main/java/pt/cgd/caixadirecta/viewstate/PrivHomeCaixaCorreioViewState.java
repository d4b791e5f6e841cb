/*
 * Holds the mailbox view's loaded folder messages alongside the state of any popup opened from it:
 * an open flag, an int type and the popup's own ViewState.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagensPastaOut;

/**
 * Classe que mantém o estado da view correspondente à Caiza de Correio da Home
 */
public class PrivHomeCaixaCorreioViewState extends ViewState {

    private MensagensPastaOut mMensagensPastaOut;
    /**
     * Defaults to false; popupType and popupData are not cleared when it is set back to false, so
     * read them only while it is true.
     */
    private boolean isShowingPopup;
    private int popupType;
    private ViewState popupData;

    public MensagensPastaOut getmMensagensPastaOut() {
        return mMensagensPastaOut;
    }

    public void setmMensagensPastaOut(MensagensPastaOut mMensagensPastaOut) {
        this.mMensagensPastaOut = mMensagensPastaOut;
    }

    public boolean isShowingPopup() {
        return isShowingPopup;
    }

    public void setShowingPopup(boolean isShowingPopup) {
        this.isShowingPopup = isShowingPopup;
    }

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public ViewState getPopupData() {
        return popupData;
    }

    public void setPopupData(ViewState popupData) {
        this.popupData = popupData;
    }

}
