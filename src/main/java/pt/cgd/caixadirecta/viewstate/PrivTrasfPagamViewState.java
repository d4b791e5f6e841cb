/*
 * Parent state for the transfer and payment screen. It keeps the account and card-account lists,
 * the scheduling operation and its occurrence plan, the error widget state, the current step
 * index, a change-scheduling flag, and one nested state object for each of the three steps. Its
 * fields are protected, so subclasses can read and write them directly as well as through the
 * accessors. Nothing here links the current step to the step states, and each is stored exactly as
 * given.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class PrivTrasfPagamViewState extends ViewState {

	/**
	 * Protected rather than private, so subclasses can see it, although serialization reads only
	 * the field declared on the class itself.
	 */
	protected static final long serialVersionUID = -8176188951074326888L;
	
	protected List<ListaContas> mAccountList;
	protected List<ContaCartao> mCardAccountList;
	protected List<OcorrenciaOperacaoPlanoAgendamento> mAgendamentoOperacaoPlano;
	protected AgendamentoOperacao mAgendamentoOperacao;
	protected ErrorWidgetViewState mErrorWidget;
	/**
	 * Defaults to 0 until setCurrentStep runs. The value is stored with no range check.
	 */
	protected int mCurrentStep;
	/**
	 * Read through getAlterarAgendamento, which uses a get prefix instead of is.
	 */
	protected boolean mAlterarAgendamento;
	
	/**
	 * All three step states start null and are set one by one, so any of them can be absent when
	 * this state is read back.
	 */
	protected PrivTransfPagamStep1ViewState mStep1ViewState;
	protected PrivTransfPagamStep2ViewState mStep2ViewState;
	protected PrivTransfPagamStep3ViewState mStep3ViewState;
	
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
	public PrivTransfPagamStep1ViewState getStep1ViewState() {
		return mStep1ViewState;
	}
	public PrivTransfPagamStep2ViewState getStep2ViewState() {
		return mStep2ViewState;
	}
	public PrivTransfPagamStep3ViewState getStep3ViewState() {
		return mStep3ViewState;
	}
	
	/**
	 * Stores the list reference as given, with no copy, and the other list setters do the same.
	 */
	public void setAccountList(List<ListaContas> mAccountList) {
		this.mAccountList = mAccountList;
	}
	public void setAgendamentoOperacao(
			AgendamentoOperacao agendamentoOperacao) {
		mAgendamentoOperacao = agendamentoOperacao;
	}
	public void setAgendamentoOperacaoPlano(
			List<OcorrenciaOperacaoPlanoAgendamento> agendamentoOperacaoPlano) {
		this.mAgendamentoOperacaoPlano = agendamentoOperacaoPlano;
	}
	public void setAlterarAgendamento(boolean alterarAgendamento) {
		mAlterarAgendamento = alterarAgendamento;
	}
	public void setCardAccountList(List<ContaCartao> mCardAccountList) {
		this.mCardAccountList = mCardAccountList;
	}
	public void setCurrentStep(int mCurrentStep) {
		this.mCurrentStep = mCurrentStep;
	}
	public void setErrorWidget(ErrorWidgetViewState mErrorWidget) {
		this.mErrorWidget = mErrorWidget;
	}
	public void setStep1ViewState(PrivTransfPagamStep1ViewState mStep1ViewState) {
		this.mStep1ViewState = mStep1ViewState;
	}
	public void setStep2ViewState(PrivTransfPagamStep2ViewState mStep2ViewState) {
		this.mStep2ViewState = mStep2ViewState;
	}
	public void setStep3ViewState(PrivTransfPagamStep3ViewState mStep3ViewState) {
		this.mStep3ViewState = mStep3ViewState;
	}

}
