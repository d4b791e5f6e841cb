/*
 * Holds the first-step state of a flow built on the transfer/payment first step. It keeps card and
 * target account lists, the chosen card account and its balance, two drop-down states, an amount
 * in two edit-text parts, a selected index and a string kept in valorActual. The accessors only
 * pass references and numbers in and out. None of them loads, validates or links one field to
 * another.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;

public class PrivMBNetAlterarStep1ViewState extends PrivTransfPagamStep1ViewState {

    /**
     * Default 0, with no bounds check against either list.
     */
    private int                                 selectedAccountIndex;
    /**
     * Kept as a String with no parsing or format check, so it reads back exactly as stored. It is
     * null until set.
     */
    private String 								valorActual;
    private List<ContaCartao>            		cardAccounts;
    private List<ListaContas>             		targetAccounts;
    /**
     * Independent of cardAccounts and selectedAccountIndex. Nothing here refreshes it or
     * selectedCardAccountBalance when the index changes.
     */
    private ContaCartao                   		selectedCardAccount;
    private SaldosCartaoOut          			selectedCardAccountBalance;
    private DropDownBoxViewState                targetAccountPicker;
    /**
     * The whole and decimal parts sit in two separate edit-text states, and nothing here adds them
     * up or checks their digits.
     */
    private EditTextViewState                   amountInteger;
    private EditTextViewState                   amountDecimal;
    private DropDownBoxViewState				cardAccountPicker;
    
    public String getValorActual() {
		return valorActual;
	}

	public void setValorActual(String valorActual) {
		this.valorActual = valorActual;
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
     * Stores the given list itself, so edits made to it afterwards show through getCardAccounts.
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
     * The parameter is named accountPicker, but it sets the target-account drop-down, not
     * cardAccountPicker.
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
