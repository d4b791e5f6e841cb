/*
 * Carries the first-step screen state for the flow held by PrivMBNetGerarViewState. It holds the
 * account lists, the selected card account and its balance, the amount split into integer and
 * decimal edit-text states, and the target and card pickers. It also holds the extra pickers
 * limiteCartaoDrop, validadeDrop and tipoUsoDrop, the edit-text states montante, nomeCartao and
 * validade, and the plain values valorActual and cardType. Values pass through unchanged: no
 * accessor computes or checks anything. Any rule linking the pickers to the lists or the selection
 * is left to the code that fills this object.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;

public class PrivMBNetGerarStep1ViewState extends PrivTransfPagamStep1ViewState {
  /**
   * This list holds ListaContas entries, not the ContaCartao entries used by the same-named field
   * in PrivMBNetDadosSegStep1ViewState. Code moving between the two step classes cannot assume the
   * same element type.
   */
  private List<ListaContas> cardAccounts;
  private List<ListaContas> targetAccounts;
  private String         accountNumber;
  private ContaCartao    selectedCardAccount;
  private SaldosCartaoOut selectedCardAccountBalance;
  /**
   * This index starts at 0, which cannot be told apart from choosing the first entry; no "unset"
   * value is kept.
   */
  private int selectedAccountIndex;

  private EditTextViewState amountInteger;
  private EditTextViewState amountDecimal;

  private DropDownBoxViewState targetAccountPicker;
  private DropDownBoxViewState cardAccountPicker;
  private DropDownBoxViewState limiteCartaoDrop;
  /**
   * validadeDrop and the validade edit-text state sit side by side with separate accessor pairs;
   * nothing here keeps the two in step.
   */
  private DropDownBoxViewState validadeDrop;
  private DropDownBoxViewState tipoUsoDrop;
  
  /**
   * valorActual is a raw String rather than an edit-text state like montante, so it carries no
   * widget state of its own.
   */
  private String valorActual;
  private EditTextViewState montante;
  /**
   * cardType is a plain int that starts at 0; no constants for its values appear in this class, so
   * the callers decide what each value means.
   */
  private int cardType;
  private EditTextViewState nomeCartao;
  private EditTextViewState validade;
  
  public DropDownBoxViewState getTipoUsoDrop() {
	return tipoUsoDrop;
}

public void setTipoUsoDrop(DropDownBoxViewState tipoUsoDrop) {
	this.tipoUsoDrop = tipoUsoDrop;
}

public DropDownBoxViewState getLimiteCartaoDrop() {
	return limiteCartaoDrop;
}

public void setLimiteCartaoDrop(DropDownBoxViewState limiteCartaoDrop) {
	this.limiteCartaoDrop = limiteCartaoDrop;
}

public DropDownBoxViewState getValidadeDrop() {
	return validadeDrop;
}

public void setValidadeDrop(DropDownBoxViewState validadeDrop) {
	this.validadeDrop = validadeDrop;
}

public String getValorActual() {
	return valorActual;
}

public void setValorActual(String valorActual) {
	this.valorActual = valorActual;
}

public EditTextViewState getMontante() {
	return montante;
}

public void setMontante(EditTextViewState montante) {
	this.montante = montante;
}

public int getCardType() {
	return cardType;
}

public void setCardType(int cardType) {
	this.cardType = cardType;
}

public EditTextViewState getValidade() {
	return validade;
}

public void setValidade(EditTextViewState validade) {
	this.validade = validade;
}

public EditTextViewState getNomeCartao() {
	return nomeCartao;
}

public void setNomeCartao(EditTextViewState nomeCartao) {
	this.nomeCartao = nomeCartao;
}

public String getAccountNumber() {
    return accountNumber;
  }

  public void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
  }

  public int getSelectedAccountIndex() {
    return selectedAccountIndex;
  }

  public void setSelectedAccountIndex(int selectedAccountIndex) {
    this.selectedAccountIndex = selectedAccountIndex;
  }

  public List<ListaContas> getCardAccounts() {
    return cardAccounts;
  }

  public void setCardAccounts(List<ListaContas> cardAccounts) {
    this.cardAccounts = cardAccounts;
  }

  public List<ListaContas> getTargetAccounts() {
    return targetAccounts;
  }

  public void setTargetAccounts(List<ListaContas> targetAccounts) {
    this.targetAccounts = targetAccounts;
  }

  public ContaCartao getSelectedCardAccount() {
    return selectedCardAccount;
  }

  public void setSelectedCardAccount(ContaCartao selectedCardAccount) {
    this.selectedCardAccount = selectedCardAccount;
  }

  public SaldosCartaoOut getSelectedCardAccountBalance() {
    return selectedCardAccountBalance;
  }

  public void setSelectedCardAccountBalance(SaldosCartaoOut selectedCardAccountBalance) {
    this.selectedCardAccountBalance = selectedCardAccountBalance;
  }

  public DropDownBoxViewState getTargetAccountPicker() {
    return targetAccountPicker;
  }

  public void setTargetAccountPicker(DropDownBoxViewState targetAccountPicker) {
    this.targetAccountPicker = targetAccountPicker;
  }

  public EditTextViewState getAmountInteger() {
    return amountInteger;
  }

  public void setAmountInteger(EditTextViewState amountInteger) {
    this.amountInteger = amountInteger;
  }

  public EditTextViewState getAmountDecimal() {
    return amountDecimal;
  }

  public void setAmountDecimal(EditTextViewState amountDecimal) {
    this.amountDecimal = amountDecimal;
  }

  public DropDownBoxViewState getCardAccountPicker() {
    return cardAccountPicker;
  }

  public void setCardAccountPicker(DropDownBoxViewState cardAccountPicker) {
    this.cardAccountPicker = cardAccountPicker;
  }
}
