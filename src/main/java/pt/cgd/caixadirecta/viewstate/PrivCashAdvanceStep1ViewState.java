/*
 * Step-one state that adds the data for choosing a ContaCartao and a ListaContas target to
 * PrivTransfPagamStep1ViewState. It holds the candidate lists, the chosen card account with its
 * SaldosCartaoOut balance, and the view states of two drop-downs and two edit texts. Each accessor
 * only stores or returns a reference, and nothing here keeps the selection, its balance and the
 * pickers in step.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;

public class PrivCashAdvanceStep1ViewState extends PrivTransfPagamStep1ViewState {
	private List<ContaCartao> cardAccounts;
	private List<ListaContas> targetAccounts;
	private ContaCartao selectedCardAccount;
	/**
	 * setSelectedCardAccount leaves this untouched, so a caller that changes the selected card
	 * account has to set the matching balance separately if the two are to agree.
	 */
	private SaldosCartaoOut selectedCardAccountBalance;
	private DropDownBoxViewState targetAccountPicker;
	/**
	 * The amount is split over two edit-text states, amountInteger and amountDecimal; combining
	 * them into one value is left to the code that reads them.
	 */
	private EditTextViewState amountInteger;
	private EditTextViewState amountDecimal;
	private DropDownBoxViewState cardAccountPicker;
	
	public PrivCashAdvanceStep1ViewState() {
		super();
	}



	public List<ContaCartao> getCardAccounts() {
		return cardAccounts;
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
