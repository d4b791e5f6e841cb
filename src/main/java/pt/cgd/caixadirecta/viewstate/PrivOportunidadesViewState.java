/*
 * Gathers the whole opportunity flow state: the current step, an error widget state, the three
 * step states, the campaign product and the account list. The parent keeps references to the step
 * objects, so changes made to a step after setStepN still show here. Every method is a plain
 * accessor.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;

public class PrivOportunidadesViewState extends ViewState {
	private static final long serialVersionUID = 1L;

	private ErrorWidgetViewState mErrorWidgetState;
	/**
	 * An int with no range check; 0 until setCurrentStep runs. Callers decide which step each
	 * number means.
	 */
	private int currentStep;
	
	//Dependent ViewStates
	private PrivOportunidadesStep1ViewState step1;
	/**
	 * Each step state is set on its own; getters return null for any step not yet saved.
	 */
	private PrivOportunidadesStep2ViewState step2;
	/**
	 * This type does not extend ViewState, unlike the other two step states.
	 */
	private PrivOportunidadesStep3ViewState step3;
	private ProdutoCampanha mProduto;
	
	//Extra data
	private List<ListaContas> mAccountList;
	
	/**
	 * Stores the reference as given, so changes made to the step object later show through
	 * getStep1ViewState.
	 */
	public void setStep1ViewState(
			PrivOportunidadesStep1ViewState privOportunidadesStep1ViewState) {
		this.step1 = privOportunidadesStep1ViewState;
		
	}

	public void setStep2ViewState(PrivOportunidadesStep2ViewState saveViewState) {
		this.step2 = saveViewState;
		
	}

	public void setStep3ViewState(PrivOportunidadesStep3ViewState saveViewState) {
		this.step3 = saveViewState;
		
	}


	/**
	 * Keeps the caller's list object itself, not a copy.
	 */
	public void setAccountList(List<ListaContas> list) {
		this.mAccountList = list;
		
	}

	public void setCurrentStep(int currentStep) {
		this.currentStep=currentStep;
		
	}

	public void setErrorWidget(ErrorWidgetViewState errorWidgetViewState) {
		this.mErrorWidgetState=errorWidgetViewState;
		
	}
	
	public int getCurrentStep() {
		return currentStep;
	}

	public PrivOportunidadesStep1ViewState getStep1ViewState() {
		return step1;
	}
	
	public PrivOportunidadesStep2ViewState getStep2ViewState() {
		return step2;
	}
	
	public PrivOportunidadesStep3ViewState getStep3ViewState() {
		return step3;
	}


	public List<ListaContas> getAccountList() {
		return this.mAccountList;
	}

	public ErrorWidgetViewState getErrorWidget() {
		return this.mErrorWidgetState;
	}

	/**
	 * Campaign product for the flow, returned unchanged by getProduto.
	 */
	public void setProduto(ProdutoCampanha produto) {
		this.mProduto = produto;		
	}
	
	public ProdutoCampanha getProduto()
	{
		return mProduto;
	}
}
