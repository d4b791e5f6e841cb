/*
 * Holds screen state built from GestorDedicadoOut and ContagemPastaOut results, plus a popup flag,
 * a popup type and the popup's own ViewState.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ContagemPastaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorDedicadoOut;

public class PrivGestorCartaoGestorViewState extends ViewState {
    /**
     * Both result objects stay null until set, and the getters hand back the stored references.
     */
    private GestorDedicadoOut gestorDedicado;
    private ContagemPastaOut contagemPasta;
    /**
     * The popup fields follow the same pattern as PrivGestorCaixaCorreioViewState: they are false,
     * 0 and null until their setters run, and nothing links them to each other.
     */
    private boolean isShowingPopup;
    private int popupType;
    private ViewState popupData;

    public boolean isShowingPopup() {
        return isShowingPopup;
    }

    public void setShowingPopup(boolean showingPopup) {
        isShowingPopup = showingPopup;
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

    public GestorDedicadoOut getGestorDedicado() {
        return gestorDedicado;
    }

    public void setGestorDedicado(GestorDedicadoOut gestorDedicado) {
        this.gestorDedicado = gestorDedicado;
    }

    public ContagemPastaOut getContagemPasta() {
        return contagemPasta;
    }

    public void setContagemPasta(ContagemPastaOut contagemPasta) {
        this.contagemPasta = contagemPasta;
    }
}
