/*
 * Base first-step state for transfers and payments: the chosen account and its balance, the list
 * of frequent operations, whether that option is checked, and the chosen one's text and image.
 * Fields are protected, so subclasses such as PrivTransactionsStep1ViewState use them directly.
 */
package pt.cgd.caixadirecta.viewstate;

import android.graphics.Bitmap;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;

public class PrivTransfPagamStep1ViewState extends ViewState {

	/**
	 * Java serialization checks this number against stored forms of the class; changing it makes
	 * older stored states unreadable.
	 */
	private static final long serialVersionUID = 993681321043156088L;
	
	protected ListaContas selectedAccount;
	/**
	 * Set apart from selectedAccount; nothing here checks that the balance belongs to the chosen
	 * account.
	 */
	protected SaldosOut selectedBalance;

	protected List<OperacaoFrequenteItemImagem> operacoesFrequentes;
	protected boolean operacoesFrequentesChecked;
	protected String operacoesFrequentesSelected;
	/**
	 * An android.graphics.Bitmap held by reference; it is null until a caller sets it.
	 */
	protected Bitmap operacoesFrequentesImageSelected;
	
	public SaldosOut getSelectedBalance() {
		return selectedBalance;
	}
	
	public void setSelectedBalance(SaldosOut selectedBalance) {
		this.selectedBalance = selectedBalance;
	}
	
	public ListaContas getSelectedAccount() {
		return selectedAccount;
	}
	
	public void setSelectedAccount(ListaContas selectedAccount) {
		this.selectedAccount = selectedAccount;
	}

	public List<OperacaoFrequenteItemImagem> getOperacoesFrequentes() {
		return operacoesFrequentes;
	}

	public void setOperacoesFrequentes(List<OperacaoFrequenteItemImagem> operacoesFrequentes) {
		this.operacoesFrequentes = operacoesFrequentes;
	}

	public boolean isOperacoesFrequentesChecked() {
		return operacoesFrequentesChecked;
	}

	public void setOperacoesFrequentesChecked(boolean operacoesFrequentesChecked) {
		this.operacoesFrequentesChecked = operacoesFrequentesChecked;
	}

	public String getOperacoesFrequentesSelected() {
		return operacoesFrequentesSelected;
	}

	public void setOperacoesFrequentesSelected(String operacoesFrequentesSelected) {
		this.operacoesFrequentesSelected = operacoesFrequentesSelected;
	}

	public Bitmap getOperacoesFrequentesImageSelected() {
		return operacoesFrequentesImageSelected;
	}

	public void setOperacoesFrequentesImageSelected(Bitmap operacoesFrequentesImageSelected) {
		this.operacoesFrequentesImageSelected = operacoesFrequentesImageSelected;
	}
	
}
