/*
 * Holds no state: each getter returns null or 0, and each setter ignores its argument.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;

public class PrivCriarSpaViewState extends ViewState {
	
	/**
	 * Always null, whatever was passed earlier to setStep1ViewState.
	 */
	public Object getStep1ViewState() {
		return null;
	}
	
	public int getCurrentStep() {
		return 0;
	}

	public PrivOportunidadesStep2ViewState getStep2ViewState() {
		return null;
	}

	public PrivOportunidadesStep3ViewState getStep3ViewState() {
		return null;
	}

	public void setStep2ViewState(ViewState saveViewState) {
		
	}

	public void setStep1ViewState(ViewState saveViewState) {
		
	}

	public void setStep3ViewState(ViewState saveViewState) {
		
	}
	
	public void setAccountList(List<ListaContas> mAccountList)
	{
		
	}

	public void setErrorWidget(ErrorWidgetViewState errorWidgetViewState) {
		
	}

	/**
	 * The argument is dropped, so getCurrentStep still returns 0.
	 */
	public void setCurrentStep(int mCurrentStep) {
		
	}

	public List<ListaContas> getAccountList() {
		return null;
	}

	public ErrorWidgetViewState getErrorWidget() {
		return null;
	}
}
