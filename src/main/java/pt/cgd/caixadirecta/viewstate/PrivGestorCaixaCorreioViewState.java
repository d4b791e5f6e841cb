/*
 * Holds mailbox screen state: the messages in MensagensOut, the selected MailBox, the messages
 * picked in the list and the state of any popup along with its own ViewState.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemSimples;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagensOut;
import pt.cgd.caixadirecta.models.MailBox;

public class PrivGestorCaixaCorreioViewState extends ViewState {

    /**
     * NOVAMENSAGEM is 0 and VERMENSAGEM is 1; popupType starts at 0, so a comparison with
     * NOVAMENSAGEM matches before setPopupType is called.
     */
    public static int NOVAMENSAGEM = 0;
    public static int VERMENSAGEM = 1;

    private MensagensOut mMensagensOut;
    private MailBox mSelectedMailBox;
    private boolean isShowingPopup;
    private int popupType;
    private ViewState popupData;
    /**
     * Null until setSelected runs; the caller's list is stored as given, so later changes to it
     * show through getSelected.
     */
    private List<MensagemSimples> mSelected;

    public MensagensOut getMensagensOut() {
        return mMensagensOut;
    }

    public void setMensagensOut(MensagensOut mMensagensOut) {
        this.mMensagensOut = mMensagensOut;
    }

    public MailBox getSelectedMailBox() {
        return mSelectedMailBox;
    }

    public void setSelectedMailBox(MailBox mSelectedMailBox) {
        this.mSelectedMailBox = mSelectedMailBox;
    }

    public boolean isShowingPopup() {
        return isShowingPopup;
    }

    /**
     * Paired with the isShowingPopup getter in the usual boolean bean pattern.
     */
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

    public List<MensagemSimples> getSelected() {
        return mSelected;
    }

    public void setSelected(List<MensagemSimples> selected) {
        mSelected = selected;
    }
}
