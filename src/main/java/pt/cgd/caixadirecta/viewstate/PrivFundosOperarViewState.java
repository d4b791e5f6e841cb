/*
 * Ties a fund operation together: one state object per step, the current step, the holder list and
 * the error widget, on top of PrivBolsaOrdemViewState. The step fields are typed by their base
 * classes, so step 1 can hold a PrivFundosOperarStep1GenericViewState or a
 * PrivFundosSubscreverStep1ViewState, and callers cast to reach the extra members.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;

public class PrivFundosOperarViewState extends PrivBolsaOrdemViewState {
    /**
     * Being static, a subclass that declares its own serialVersionUID hides this one rather than
     * sharing it.
     */
    protected static final long serialVersionUID = -8176188951074326888L;

    protected PrivFundosOperarStep1ViewState mStep1ViewState;
    protected PrivFundosOperarStep2ViewState mStep2ViewState;
    protected PrivFundosOperarStep3ViewState mStep3ViewState;

    protected ErrorWidgetViewState mErrorWidget;
    protected List<ContaTitulares> mAccountHoldersList;
    /**
     * An int with no range check: it reads 0 until setCurrentStep runs, and any value is stored as
     * given.
     */
    protected int mCurrentStep;

    public PrivFundosOperarStep1ViewState getStep1ViewState() {
        return mStep1ViewState;
    }

    public void setStep1ViewState(PrivFundosOperarStep1ViewState mStep1ViewState) {
        this.mStep1ViewState = mStep1ViewState;
    }

    public PrivFundosOperarStep2ViewState getStep2ViewState() {
        return mStep2ViewState;
    }

    public void setStep2ViewState(PrivFundosOperarStep2ViewState mStep2ViewState) {
        this.mStep2ViewState = mStep2ViewState;
    }

    public PrivFundosOperarStep3ViewState getStep3ViewState() {
        return mStep3ViewState;
    }

    public void setStep3ViewState(PrivFundosOperarStep3ViewState mStep3ViewState) {
        this.mStep3ViewState = mStep3ViewState;
    }

    public int getCurrentStep() {
        return mCurrentStep;
    }

    public void setCurrentStep(int mCurrentStep) {
        this.mCurrentStep = mCurrentStep;
    }

    public List<ContaTitulares> getAccountHoldersList() {
        return mAccountHoldersList;
    }

    public void setAccountHoldersList(List<ContaTitulares> mAccountHoldersList) {
        this.mAccountHoldersList = mAccountHoldersList;
    }

    /**
     * Overrides the parent's getter and setter so the widget state is kept in this class's
     * mErrorWidget field.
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
