/*
 * Groups the three step states of the ordering flow with the current step number, the account list
 * and an error widget state. It extends the general order state, so the popup, email and field
 * members come from the parent.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;

public class PrivBolsaOrdemOperarViewState extends PrivBolsaOrdemViewState {
    /**
     * Hides the parent's constant of the same name and value; Java serialization reads each
     * class's own stamp.
     */
    protected static final long                      serialVersionUID = -8176188951074326888L;
    /**
     * Typed as the base step-one state, so the generic subclass can be stored here and must be
     * cast back to reach its extra fields.
     */
    protected PrivBolsaOrdemOperarStep1ViewState     mStep1ViewState;
    protected PrivBolsaOrdemOperarStep2ViewState     mStep2ViewState;
    protected PrivBolsaOrdemOperarStep3ViewState     mStep3ViewState;
    /**
     * Starts at 0 until setCurrentStep runs; the setter accepts any int.
     */
    protected int                                    mCurrentStep;
    protected List<ListaContas>                      mAccountList;
    /**
     * Hides the parent's protected mErrorWidget, so the two overrides below read and write this
     * field while the parent's own field stays untouched.
     */
    protected ErrorWidgetViewState mErrorWidget;

    public PrivBolsaOrdemOperarViewState() {
        super();
    }

    public PrivBolsaOrdemOperarStep1ViewState getStep1ViewState() {
        return mStep1ViewState;
    }

    public void setStep1ViewState(PrivBolsaOrdemOperarStep1ViewState mStep1ViewState) {
        this.mStep1ViewState = mStep1ViewState;
    }

    public PrivBolsaOrdemOperarStep2ViewState getStep2ViewState() {
        return mStep2ViewState;
    }

    public void setStep2ViewState(PrivBolsaOrdemOperarStep2ViewState mStep2ViewState) {
        this.mStep2ViewState = mStep2ViewState;
    }

    public PrivBolsaOrdemOperarStep3ViewState getStep3ViewState() {
        return mStep3ViewState;
    }

    public void setStep3ViewState(PrivBolsaOrdemOperarStep3ViewState mStep3ViewState) {
        this.mStep3ViewState = mStep3ViewState;
    }

    public int getCurrentStep() {
        return mCurrentStep;
    }

    public void setCurrentStep(int mCurrentStep) {
        this.mCurrentStep = mCurrentStep;
    }

    public List<ListaContas> getAccountList() {
        return mAccountList;
    }

    public void setAccountList(List<ListaContas> mAccountList) {
        this.mAccountList = mAccountList;
    }

    /**
     * Returns this class's field, not the parent's.
     */
    @Override
    public ErrorWidgetViewState getErrorWidget() {
        return mErrorWidget;
    }

    @Override
    public void setErrorWidget(ErrorWidgetViewState mErrorWidget) {
        this.mErrorWidget = mErrorWidget;
    }
}
