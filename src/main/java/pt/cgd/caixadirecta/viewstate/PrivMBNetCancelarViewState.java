/*
 * Holds, as a plain mutable bean, the screen state for a flow built on PrivTrasfPagamViewState:
 * the account and card-account lists, the mAgendamentoOperacao record with its
 * mAgendamentoOperacaoPlano occurrences, one view state per step, and the error widget. Nothing is
 * computed here. Each getter returns exactly the reference its setter last stored, so the lists
 * are shared with the caller, not copied. Every field stays null, 0 or false until it is set, and
 * mCurrentStep is an unchecked int that nothing here ties to the step objects.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class PrivMBNetCancelarViewState extends PrivTrasfPagamViewState {
	
	/**
	 * These fields are protected, so subclasses and code in this package can assign them directly
	 * without going through the setters below.
	 */
	protected List<ContaCartao> 							   mCardAccountList;
	protected List<ListaContas> 							   mAccountList;
	protected List<OcorrenciaOperacaoPlanoAgendamento> 		   mAgendamentoOperacaoPlano;
    /**
     * Only step 1 has a type specific to this class; steps 2 and 3 reuse the generic
     * PrivTransfPagam step types.
     */
    protected PrivMBNetCancelarStep1ViewState 				   mStep1ViewState;
    protected PrivTransfPagamStep2ViewState 	 			   mStep2ViewState;
    protected PrivTransfPagamStep3ViewState                    mStep3ViewState;
    protected ErrorWidgetViewState                             mErrorWidget;
    protected int mCurrentStep;  
    protected AgendamentoOperacao							   mAgendamentoOperacao;
    protected boolean 										   mAlterarAgendamento;

	public List<ListaContas> getAccountList() {
		return mAccountList;
	}


	public AgendamentoOperacao getAgendamentoOperacao() {
		return mAgendamentoOperacao;
	}
	

	public List<OcorrenciaOperacaoPlanoAgendamento> getAgendamentoOperacaoPlano() {
		return mAgendamentoOperacaoPlano;
	}
	

	public boolean getAlterarAgendamento() {
		return mAlterarAgendamento;
	}
	

	public List<ContaCartao> getCardAccountList() {
		return mCardAccountList;
	}
	
	public int getCurrentStep() {
		return mCurrentStep;
	}

	public ErrorWidgetViewState getErrorWidget() {
		return mErrorWidget;
	}

	public PrivMBNetCancelarStep1ViewState getStep1ViewState() {
		return mStep1ViewState;
	}

	public PrivTransfPagamStep2ViewState getStep2ViewState() {
		return mStep2ViewState;
	}
	
	public PrivTransfPagamStep3ViewState getStep3ViewState() {
		return mStep3ViewState;
	}
	
	public void setAccountList(List<ListaContas> accountList) {
		this.mAccountList = accountList;
	}	
	
	public void setAgendamentoOperacao(AgendamentoOperacao agendamentoOperacao) {
		this.mAgendamentoOperacao = agendamentoOperacao;
	}
	

	public void setAgendamentoOperacaoPlano(List<OcorrenciaOperacaoPlanoAgendamento> agendamentoOperacaoPlanoo) {
		this.mAgendamentoOperacaoPlano = agendamentoOperacaoPlanoo;
	}
	

	public void setAlterarAgendamento(boolean alterar) {
		this.mAlterarAgendamento = alterar;
	}
	
	public void setCardAccountList(List<ContaCartao> cardAccountList) {
		this.mCardAccountList = cardAccountList;
	}
	
	/**
	 * The parameter has the same name as the field, so the this. qualifier is what makes the
	 * assignment reach the field. Without it, the parameter would be assigned to itself and the
	 * stored step would never change.
	 */
	public void setCurrentStep(int mCurrentStep) {
		this.mCurrentStep = mCurrentStep;
	}
	
	public void setErrorWidget(ErrorWidgetViewState errorWidget) {
		this.mErrorWidget = errorWidget;
	}
	
	public void setStep1ViewState(PrivMBNetCancelarStep1ViewState vs) {
		this.mStep1ViewState = vs;
	}
	
	public void setStep2ViewState(PrivTransfPagamStep2ViewState vs) {
		this.mStep2ViewState = vs;
	}
	
	public void setStep3ViewState(PrivTransfPagamStep3ViewState vs) {
		this.mStep3ViewState = vs;
	}
	 
	 
}
