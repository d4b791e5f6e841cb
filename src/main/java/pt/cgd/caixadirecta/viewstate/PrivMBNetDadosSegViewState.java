/*
 * Holds the whole-flow screen state for the flow whose first step is
 * PrivMBNetDadosSegStep1ViewState. It keeps the account and card-account lists, the
 * mAgendamentoOperacao record with its plan occurrences, the three step view states, the error
 * widget, the current step number and the mAlterarAgendamento flag. It also stores its own
 * cartaoMBNet and numeroCartaoReal, separate from the same-named fields of the step-1 object, so
 * setting one never updates the other. All accessors pass references straight through without
 * copying.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class PrivMBNetDadosSegViewState extends PrivTrasfPagamViewState {

  /**
   * These fields are protected, like the matching fields of the other MBNet containers, so
   * subclasses and code in this package can assign them without the setters.
   */
  protected List<ContaCartao>                             mCardAccountList;
  protected List<ListaContas>                             mAccountList;
  protected List<OcorrenciaOperacaoPlanoAgendamento>      mAgendamentoOperacaoPlano;
  /**
   * This is narrowed to this flow's own step-1 type; steps 2 and 3 share the generic
   * PrivTransfPagam step types.
   */
  protected PrivMBNetDadosSegStep1ViewState mStep1ViewState;
  protected PrivTransfPagamStep2ViewState                 mStep2ViewState;
  protected PrivTransfPagamStep3ViewState                 mStep3ViewState;
  protected ErrorWidgetViewState                          mErrorWidget;
  protected int mCurrentStep;
  protected AgendamentoOperacao mAgendamentoOperacao;
  protected boolean mAlterarAgendamento;
  
  /**
   * Unlike the fields above, these two are private, so subclasses must reach them through the
   * accessors.
   */
  private String numeroCartaoReal;
  private CartaoMBNet cartaoMBNet;

  public CartaoMBNet getCartaoMBNet() {
	return cartaoMBNet;
}

public void setCartaoMBNet(CartaoMBNet cartaoMBNet) {
	this.cartaoMBNet = cartaoMBNet;
}

public String getNumeroCartaoReal() {
	return numeroCartaoReal;
}

public void setNumeroCartaoReal(String numeroCartaoReal) {
	this.numeroCartaoReal = numeroCartaoReal;
}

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

  public PrivMBNetDadosSegStep1ViewState getStep1ViewState() {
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
   * The parameter has the same name as the field, so this. is what directs the value to the field;
   * dropping it would silently leave the step at its previous value.
   */
  public void setCurrentStep(int mCurrentStep) {
    this.mCurrentStep = mCurrentStep;
  }
  
  public void setErrorWidget(ErrorWidgetViewState errorWidget) {
    this.mErrorWidget = errorWidget;
  }
  
  public void setStep1ViewState(PrivMBNetDadosSegStep1ViewState vs) {
    this.mStep1ViewState = vs;
  }
  
  public void setStep2ViewState(PrivTransfPagamStep2ViewState vs) {
    this.mStep2ViewState = vs;
  }
  
  public void setStep3ViewState(PrivTransfPagamStep3ViewState vs) {
    this.mStep3ViewState = vs;
  }
   
   
}
