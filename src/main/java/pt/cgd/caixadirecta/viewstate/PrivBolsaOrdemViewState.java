/*
 * Holds the general state of a stock-order screen: the unified order, a list of key-value codes,
 * an error widget, popup state, client contact details, the send-email flag and input field
 * states. Subclasses such as the ordering state build on it. Each value has its own accessor, and
 * apart from fields, which addField creates on first use, the accessors store and return what they
 * are given.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;

public class PrivBolsaOrdemViewState extends ViewState {
    /**
     * Java serialization checks this version stamp; the ordering subclass declares the same value
     * in its own constant.
     */
    protected static final long             serialVersionUID = -8176188951074326888L;
    protected OrdemBolsaUnificada           mOrdem;
    /**
     * Exposed through getCodigo and setCodigo, whose names differ from this field's.
     */
    protected List<GenericKeyValueItem>     mOrdemCodigoList;
    /**
     * The ordering subclass declares its own field with this name and overrides both accessors, so
     * for that subclass this field is not used through them.
     */
    protected ErrorWidgetViewState          mErrorWidget;
    /**
     * Four independent popup fields that callers should set together so the showing flag, type,
     * object and view state stay consistent.
     */
    private boolean                         mIsShowingPopup;
    private int                             mPopupType;
    private Restorable                      mPopupOnScreen;
    private ViewState                       mPopUpViewState;
    private DadosContactoClienteOut         dadosClienteOut;
    private boolean                         sendEmailOpen;
    /**
     * Private, so subclasses reach it only through the accessors.
     */
    private List<InputFieldViewState>       fields;
    

    public OrdemBolsaUnificada getOrdem() {
        return mOrdem;
    }

    public void setOrdem(OrdemBolsaUnificada ordem) {
        this.mOrdem = ordem;
    }

    public List<GenericKeyValueItem> getCodigo() {
        return mOrdemCodigoList;
    }

    public void setCodigo(List<GenericKeyValueItem> codigoList) {
        this.mOrdemCodigoList = codigoList;
    }

    public boolean isShowingPopup() {
        return mIsShowingPopup;
    }

    public void setIsShowingPopup(boolean isShowingPopup) {
        mIsShowingPopup = isShowingPopup;
    }

    public int getPopupType() {
        return mPopupType;
    }

    public void setPopupType(int popupType) {
        mPopupType = popupType;
    }

    public Restorable getPopupOnScreen() {
        return mPopupOnScreen;
    }

    public void setPopupOnScreen(Restorable popupOnScreen) {
        this.mPopupOnScreen = popupOnScreen;
    }

    public ViewState getPopUpViewState() {
        return mPopUpViewState;
    }

    public void setPopUpViewState(ViewState viewState) {
        mPopUpViewState = viewState;
    }
    
    public ErrorWidgetViewState getErrorWidget() {
        return mErrorWidget;
    }

    public void setErrorWidget(ErrorWidgetViewState mErrorWidget) {
        this.mErrorWidget = mErrorWidget;
    }
    
    public DadosContactoClienteOut getDadosClienteOut() {
        return dadosClienteOut;
    }

    public void setDadosClienteOut(DadosContactoClienteOut dadosClienteOut) {
        this.dadosClienteOut = dadosClienteOut;
    }

    public boolean isSendEmailOpen() {
        return sendEmailOpen;
    }

    public void setSendEmailOpen(boolean sendEmailOpen) {
        this.sendEmailOpen = sendEmailOpen;
    }

    public List<InputFieldViewState> getFields() {
        return fields;
    }

    public void setFields(List<InputFieldViewState> fields) {
        this.fields = fields;
    }

    /**
     * Creates the list on first use; after setFields, fields are added to the caller's own list
     * object.
     */
    public void addField(InputFieldViewState field) {
        if (this.fields == null) {
            this.fields = new ArrayList<>();
        }
        this.fields.add(field);
    }
}
