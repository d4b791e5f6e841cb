/*
 * Carries the first-step screen state for the flow held by PrivMBNetDadosSegViewState. It holds
 * the CartaoMBNet record and numeroCartaoReal, the card-account and target-account lists, the
 * selected card account with its SaldosCartaoOut balance, the chosen index and account number, and
 * the widget states for the two amount fields, the two pickers and a toggle. Every accessor stores
 * or returns the reference unchanged, with no validation or copying, so any consistency between
 * the pickers, the lists and the selection depends on the code that fills this object.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;

public class PrivMBNetDadosSegStep1ViewState extends PrivTransfPagamStep1ViewState {

private CartaoMBNet cartaoMBNet;

	  private List<ContaCartao> cardAccounts;
	  private List<ListaContas> targetAccounts;
	  private String accountNumber;
	  private ContaCartao selectedCardAccount;
	  private SaldosCartaoOut selectedCardAccountBalance;
	  /**
	   * Before any setter call this is 0, which looks the same as choosing the first entry; the
	   * class keeps no separate marker for "nothing selected".
	   */
	  private int selectedAccountIndex;

	  /**
	   * The amount is kept as two separate edit-text states, one for the integer part and one for
	   * the decimal part; this class never combines them into a single value.
	   */
	  private EditTextViewState amountInteger;
	  private EditTextViewState amountDecimal;

	  private DropDownBoxViewState targetAccountPicker;
	  private DropDownBoxViewState cardAccountPicker;
  
	  private String numeroCartaoReal;
	  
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

  public List<ContaCartao> getCardAccounts() {
    return cardAccounts;
  }
  
  /**
   * This field is declared mid-class and starts false. A field and a method can share the name
   * isToggleChecked because Java keeps fields and methods in separate namespaces.
   */
  private boolean isToggleChecked;
  
  public boolean isToggleChecked() {
	return isToggleChecked;
}

/**
 * The parameter hides the field, so the this. qualifier is needed for the assignment to take
 * effect; without it the stored flag would stay false.
 */
public void setToggleChecked(boolean isToggleChecked) {
	this.isToggleChecked = isToggleChecked;
}



  public void setCardAccounts(List<ContaCartao> cardAccounts) {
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
