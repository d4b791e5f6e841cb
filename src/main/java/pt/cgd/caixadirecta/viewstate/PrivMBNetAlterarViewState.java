/*
 * Stores everything a multi-step flow needs across its steps, on top of the transfer/payment view
 * state. It keeps account and card account lists, an AgendamentoOperacao with its occurrence list,
 * a flag, an error widget, the step counter and a state object for each of three steps. Because of
 * @Override, all getters and all setters but the step-one one replace supertype methods. Reads and
 * writes made through the parent type land in the protected fields below.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class PrivMBNetAlterarViewState extends PrivTrasfPagamViewState {

	/**
	 * Protected, so subclasses and same-package classes can change these fields without going
	 * through the setters.
	 */
	protected List<ListaContas> mAccountList;
	protected AgendamentoOperacao mAgendamentoOperacao;
	protected List<OcorrenciaOperacaoPlanoAgendamento> mAgendamentoOperacaoPlano;
	protected boolean mAlterarAgendamento;
	protected List<ContaCartao> mCardAccountList;
	/**
	 * An int that starts at 0. No method here moves it forward or ties it to which step states are
	 * filled in.
	 */
	protected int mCurrentStep;
	protected ErrorWidgetViewState mErrorWidget;
	protected PrivMBNetAlterarStep1ViewState mStep1ViewState;
	protected PrivTransfPagamStep2ViewState mStep2ViewState;
	protected PrivTransfPagamStep3ViewState mStep3ViewState;


	@Override
	public List<ListaContas> getAccountList() {
		return mAccountList;
	}

	@Override
	public AgendamentoOperacao getAgendamentoOperacao() {
		return mAgendamentoOperacao;
	}

	@Override
	public List<OcorrenciaOperacaoPlanoAgendamento> getAgendamentoOperacaoPlano() {
		return mAgendamentoOperacaoPlano;
	}

	/**
	 * Returns a boolean through a get-prefixed name. It is false until setAlterarAgendamento runs.
	 */
	@Override
	public boolean getAlterarAgendamento() {
		return mAlterarAgendamento;
	}

	@Override
	public List<ContaCartao> getCardAccountList() {
		return mCardAccountList;
	}
	
	@Override
	public int getCurrentStep() {
		return mCurrentStep;
	}

	@Override
	public ErrorWidgetViewState getErrorWidget() {
		return mErrorWidget;
	}
	

	/**
	 * The return type is narrowed to this flow's step-one class, so no cast is needed when calling
	 * on this type.
	 */
	@Override
	public PrivMBNetAlterarStep1ViewState getStep1ViewState() {
		return mStep1ViewState;
	}

	@Override
	public PrivTransfPagamStep2ViewState getStep2ViewState() {
		return mStep2ViewState;
	}

	@Override
	public PrivTransfPagamStep3ViewState getStep3ViewState() {
		return mStep3ViewState;
	}

	@Override
	public void setAccountList(List<ListaContas> accountList) {
		this.mAccountList = accountList;
	}

	@Override
	public void setAgendamentoOperacao(
			AgendamentoOperacao agendamentoOperacao) {
		this.mAgendamentoOperacao = agendamentoOperacao;
	}

	@Override
	public void setAgendamentoOperacaoPlano(
			List<OcorrenciaOperacaoPlanoAgendamento> agendamentoOperacaoPlano) {
		this.mAgendamentoOperacaoPlano = agendamentoOperacaoPlano;
	}
	
	@Override
	public void setAlterarAgendamento(boolean alterarAgendamento) {
		this.mAlterarAgendamento = alterarAgendamento;
	}

	@Override
	public void setCardAccountList(List<ContaCartao> cardAccountList) {
		this.mCardAccountList = cardAccountList;
	}

	@Override
	public void setCurrentStep(int currentStep) {
		this.mCurrentStep = currentStep;
	}
	
	@Override
	public void setErrorWidget(ErrorWidgetViewState errorWidget) {
		this.mErrorWidget = errorWidget;
	}
	
	public void setStep1ViewState(PrivMBNetAlterarStep1ViewState viewState) {
		this.mStep1ViewState = viewState;
	}
	
	@Override
	public void setStep2ViewState(PrivTransfPagamStep2ViewState viewState) {
		this.mStep2ViewState = viewState;
	}
	@Override
	public void setStep3ViewState(PrivTransfPagamStep3ViewState viewState) {
		this.mStep3ViewState = viewState;
	}
	
}
