/*
 * Holds the first-step data and choices for a flow built on the transfer/payment first step. It
 * keeps selectable card and target account lists, the chosen card account and its balance, two
 * drop-down states, an amount in two edit-text states, an account number, an index and a toggle
 * flag. Each method simply stores or returns one field. Nothing here fetches data, keeps the
 * chosen account matching the index, or merges the amount parts.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;

public class PrivMBNetCancelarStep1ViewState extends PrivTransfPagamStep1ViewState {

    /**
     * Defaults to 0 and is never compared with the size of cardAccounts or targetAccounts, so an
     * out-of-range index is stored as given.
     */
    private int                                 selectedAccountIndex;
    private List<ContaCartao>            		cardAccounts;
    private List<ListaContas>             		targetAccounts;
    /**
     * A String taken without format or null checks, and null until setAccountNumber runs.
     */
    private String                              accountNumber;
    /**
     * Stored apart from cardAccounts and selectedAccountIndex, so updating either one does not
     * change this reference or its balance.
     */
    private ContaCartao                   		selectedCardAccount;
    private SaldosCartaoOut          			selectedCardAccountBalance;
    private DropDownBoxViewState                targetAccountPicker;
    /**
     * The amount is split across two edit-text states, and no method here joins them or checks
     * what they hold.
     */
    private EditTextViewState                   amountInteger;
    private EditTextViewState                   amountDecimal;
    private DropDownBoxViewState				cardAccountPicker;
    private boolean								isToggleChecked;
    
    public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public int getSelectedAccountIndex() {
        return selectedAccountIndex;
    }

    public void setSelectedAccountIndex( int selectedAccountIndex ) {
        this.selectedAccountIndex = selectedAccountIndex;
    }


    public List<ContaCartao> getCardAccounts() {
        return this.cardAccounts;
    }
    
    /**
     * Uses the JavaBeans is/set pattern, so bean tools see a property named toggleChecked. The
     * value is false until set.
     */
    public boolean isToggleChecked() {
		return isToggleChecked;
	}

	public void setToggleChecked(boolean isToggleChecked) {
		this.isToggleChecked = isToggleChecked;
	}

	/**
	 * Keeps the very list passed in, so changes made to it later are returned by getCardAccounts.
	 */
	public void setCardAccounts( List<ContaCartao> cardAccountDetails ) {
        this.cardAccounts = cardAccountDetails;
    }

    public List<ListaContas> getTargetAccounts() {
        return this.targetAccounts;
    }

    public void setTargetAccounts( List<ListaContas> targetAccounts ) {
        this.targetAccounts = targetAccounts;
    }

    public ContaCartao getSelectedCardAccount() {
        return this.selectedCardAccount;
    }

    public void setSelectedCardAccount( ContaCartao selectedCardAccount ) {
        this.selectedCardAccount = selectedCardAccount;
    }

    public SaldosCartaoOut getSelectedCardAccountBalance() {
        return this.selectedCardAccountBalance;
    }

    public void setSelectedCardAccountBalance( SaldosCartaoOut selectedCardAccountBalance ) {
        this.selectedCardAccountBalance = selectedCardAccountBalance;
    }

    public DropDownBoxViewState getTargetAccountPicker() {
        return this.targetAccountPicker;
    }

    /**
     * Despite the parameter name accountPicker, this sets targetAccountPicker and leaves
     * cardAccountPicker alone.
     */
    public void setTargetAccountPicker( DropDownBoxViewState accountPicker ) {
        this.targetAccountPicker = accountPicker;
    }

    public EditTextViewState getAmountInteger() {
        return this.amountInteger;
    }

    public void setAmountInteger( EditTextViewState integerAmount ) {
        this.amountInteger = integerAmount;
    }

    public EditTextViewState getAmountDecimal() {
        return this.amountDecimal;
    }

    public void setAmountDecimal( EditTextViewState decimalAmount ) {
        this.amountDecimal = decimalAmount;
    }

	public DropDownBoxViewState getCardAccountPicker() {
		return cardAccountPicker;
	}

	public void setCardAccountPicker(DropDownBoxViewState cardAccountPicker) {
		this.cardAccountPicker = cardAccountPicker;
	}

}
