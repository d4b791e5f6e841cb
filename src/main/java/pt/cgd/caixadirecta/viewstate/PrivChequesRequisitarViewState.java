/*
 * Top-level state for the PrivChequesRequisitar flow: it keeps the current step number, the
 * ListaContas account list, one view state per step (the Step1, Step2 and Step3 types) and an
 * ErrorWidgetViewState. Each step state is stored and returned as given, so this class only groups
 * them. None of them is created here, and each getter returns null until its setter runs.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;

public class PrivChequesRequisitarViewState extends ViewState {
	protected static final long serialVersionUID = -8176188951074326888L;

	/**
	 * An int that starts at 0; nothing here bounds it to the three steps, so the caller decides
	 * which value maps to which step state.
	 */
	protected int mCurrentStep;

    protected List<ListaContas> mAccountList;

	protected PrivChequesRequisitarStep1ViewState mStep1ViewState;
	protected PrivChequesRequisitarStep2ViewState mStep2ViewState;
	protected PrivChequesRequisitarStep3ViewState mStep3ViewState;
	protected ErrorWidgetViewState mErrorWidget;
	
	
	public PrivChequesRequisitarStep1ViewState getStep1ViewState() {
		return mStep1ViewState;
	}
	
	public void setStep1ViewState(PrivChequesRequisitarStep1ViewState viewState) {
		this.mStep1ViewState = viewState;
	}
	
	public PrivChequesRequisitarStep2ViewState getStep2ViewState() {
		return mStep2ViewState;
	}
	
	public void setStep2ViewState(PrivChequesRequisitarStep2ViewState viewState) {
		this.mStep2ViewState = viewState;
	}
	
	public PrivChequesRequisitarStep3ViewState getStep3ViewState() {
		return mStep3ViewState;
	}
	
	public void setStep3ViewState(PrivChequesRequisitarStep3ViewState viewState) {
		this.mStep3ViewState = viewState;
	}
	
	public int getCurrentStep() {
		return mCurrentStep;
	}
	
	public void setCurrentStep(int currentStep) {
		this.mCurrentStep = currentStep;
	}

    public List<ListaContas> getAccountList() {
        return mAccountList;
    }

    public void setAccountList(List<ListaContas> list) {
        mAccountList = list;
    }
	
	public ErrorWidgetViewState getErrorWidget() {
		return mErrorWidget;
	}
	
	public void setErrorWidget(ErrorWidgetViewState state) {
		this.mErrorWidget = state;
	} 
}
