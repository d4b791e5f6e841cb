/*
 * Tracks the manager options list: three child view states for the manager profile, contacts and
 * mailbox, plus whether a popup is open, its int type and its untyped data. The constants below
 * name popup type values 0 to 2, but setPopupType accepts any int.
 */
package pt.cgd.caixadirecta.viewstate;

/**
 * Classe que mantém o estado da lista de opções do Gestor Dedicado
 */
public class PrivGestorViewState extends ViewState {

    private ViewState mGestor;
    private ViewState mContactos;
    private ViewState mCaixaCorreio;


    /**
     * Typed as Object, so the reader must cast it to whatever type the popup type implies.
     */
    private Object popupData;
    private boolean hasPopup;
    private int popupType;

    public boolean isHasPopup() {
        return hasPopup;
    }

    public void setHasPopup(boolean hasPopup) {
        this.hasPopup = hasPopup;
    }

    /**
     * A new instance already has popupType 0, equal to NEWMESSAGE, so hasPopup has to be checked
     * to tell whether a popup is really open.
     */
    public static final int NEWMESSAGE = 0;
    public static final int EDITMESSAGE = 1;
    public static final int VIEWMESSAGE = 2;


    public Object getPopupData() {
        return popupData;
    }

    public void setPopupData(Object popupData) {
        this.popupData = popupData;
    }

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }


    public ViewState getGestor() {
        return mGestor;
    }

    public void setGestor(ViewState gestor) {
        this.mGestor = gestor;
    }

    public ViewState getContactos() {
        return mContactos;
    }

    public void setContactos(ViewState contactos) {
        this.mContactos = contactos;
    }

    public ViewState getCaixaCorreio() {
        return mCaixaCorreio;
    }

    public void setCaixaCorreio(ViewState caixaCorreio) {
        this.mCaixaCorreio = caixaCorreio;
    }
}
