/*
 * Keeps the whole-flow screen state for the flow whose first step is PrivMBNetGerarStep1ViewState.
 * It holds the account and card-account lists, the mAgendamentoOperacao record with its plan
 * occurrences, the three step view states, the error widget, the step counter and the
 * mAlterarAgendamento flag. Its fields match PrivMBNetCancelarViewState one for one, apart from
 * the step-1 type, and each class declares them itself, so a change to one must be repeated by
 * hand in the others. Accessors store and return references unchanged.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class PrivMBNetGerarViewState extends PrivTrasfPagamViewState {

  /**
   * mCardAccountList holds ContaCartao entries, while the step-1 object's cardAccounts holds
   * ListaContas entries. The two lists cannot be handed to each other without conversion.
   */
  protected List<ContaCartao>                             mCardAccountList;
  protected List<ListaContas>                             mAccountList;
  protected List<OcorrenciaOperacaoPlanoAgendamento>      mAgendamentoOperacaoPlano;
  protected PrivMBNetGerarStep1ViewState                 mStep1ViewState;
  protected PrivTransfPagamStep2ViewState                 mStep2ViewState;
  protected PrivTransfPagamStep3ViewState                 mStep3ViewState;
  protected ErrorWidgetViewState                          mErrorWidget;
  protected int mCurrentStep;
  protected AgendamentoOperacao mAgendamentoOperacao;
  protected boolean mAlterarAgendamento;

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

  public PrivMBNetGerarStep1ViewState getStep1ViewState() {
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
   * The parameter shadows the field, so the this. qualifier is needed; without it the assignment
   * would target the parameter and mCurrentStep would keep its old value.
   */
  public void setCurrentStep(int mCurrentStep) {
    this.mCurrentStep = mCurrentStep;
  }
  
  public void setErrorWidget(ErrorWidgetViewState errorWidget) {
    this.mErrorWidget = errorWidget;
  }
  
  public void setStep1ViewState(PrivMBNetGerarStep1ViewState vs) {
    this.mStep1ViewState = vs;
  }
  
  public void setStep2ViewState(PrivTransfPagamStep2ViewState vs) {
    this.mStep2ViewState = vs;
  }
  
  public void setStep3ViewState(PrivTransfPagamStep3ViewState vs) {
    this.mStep3ViewState = vs;
  }
   
   
}
