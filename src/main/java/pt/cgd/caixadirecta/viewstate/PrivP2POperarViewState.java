/*
 * Groups the state of a three-step flow: one object per step, the current step number, the account
 * list, the service-state reply and an error widget state. There is no constructor, so each step
 * state stays null until its setter runs, and a step getter's result must be checked before use.
 * mCurrentStep is a bare int with no link to which step objects exist, so the caller keeps them
 * consistent.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PConsultarEstadoServicoOut;

public class PrivP2POperarViewState extends ViewState {

    /**
     * Declared protected so subclasses can see it, but a serialized subclass still uses its own
     * serialVersionUID or a computed one rather than this value.
     */
    protected static final long serialVersionUID = -8176188951074326888L;
    public PrivP2POperarStep1ViewState getStep1ViewState() {
        return mStep1ViewState;
    }

    public void setStep1ViewState(PrivP2POperarStep1ViewState mStep1ViewState) {
        this.mStep1ViewState = mStep1ViewState;
    }
    /**
     * Typed as the base step-one class, so it also accepts PrivP2POperarStep1GenericViewState;
     * reading that subclass's members needs a cast.
     */
    protected PrivP2POperarStep1ViewState mStep1ViewState;
    
    public PrivP2POperarStep2ViewState getStep2ViewState() {
        return mStep2ViewState;
    }

    public void setStep2ViewState(PrivP2POperarStep2ViewState mStep2ViewState) {
        this.mStep2ViewState = mStep2ViewState;
    }
    protected PrivP2POperarStep2ViewState mStep2ViewState;
    
    public PrivP2POperarStep3ViewState getStep3ViewState() {
        return mStep3ViewState;
    }

    public void setStep3ViewState(PrivP2POperarStep3ViewState mStep3ViewState) {
        this.mStep3ViewState = mStep3ViewState;
    }
    protected PrivP2POperarStep3ViewState mStep3ViewState;
    
    /**
     * Starts at 0, Java's default; values are not range-checked, so any int can be stored.
     */
    protected int mCurrentStep;
    public int getCurrentStep() {
        return mCurrentStep;
    }
    public void setCurrentStep(int mCurrentStep) {
        this.mCurrentStep = mCurrentStep;
    }
    
    /**
     * The getter returns the stored list itself, not a copy, so changes made through it show up
     * here.
     */
    protected List<ListaContas> mAccountList;
    public List<ListaContas> getAccountList() {
        return mAccountList;
    }
    public void setAccountList(List<ListaContas> mAccountList) {
        this.mAccountList = mAccountList;
    }
    
    protected P2PConsultarEstadoServicoOut mConsultarEstadoServicoOut;
    public P2PConsultarEstadoServicoOut getConsultarEstadoServicoOut() {
        return mConsultarEstadoServicoOut;
    }
    public void setConsultarEstadoServicoOut(P2PConsultarEstadoServicoOut out) {
        this.mConsultarEstadoServicoOut = out;
    }

    protected ErrorWidgetViewState mErrorWidget;
    public ErrorWidgetViewState getErrorWidget() {
        return mErrorWidget;
    }
    public void setErrorWidget(ErrorWidgetViewState mErrorWidget) {
        this.mErrorWidget = mErrorWidget;
    }

}
