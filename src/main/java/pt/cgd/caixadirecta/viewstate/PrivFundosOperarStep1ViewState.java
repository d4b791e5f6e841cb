/*
 * Holds the selected holder, account and balance for the first step of a fund operation; the
 * fields are protected so subclasses such as PrivFundosOperarStep1GenericViewState can reach them
 * directly.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Titular;

public class PrivFundosOperarStep1ViewState extends ViewState {
    /**
     * Keeping this value unchanged lets Java serialization read instances written earlier, as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = 993681321043156088L;

    protected Titular selectedHolder;
    protected Conta selectedAccount;
    protected SaldosOut selectedBalance;

    public SaldosOut getSelectedBalance() {
        return selectedBalance;
    }

    public void setSelectedBalance(SaldosOut selectedBalance) {
        this.selectedBalance = selectedBalance;
    }

    public Conta getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(Conta selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public Titular getSelectedHolder() {
        return selectedHolder;
    }

    public void setSelectedHolder(Titular selectedHolder) {
        this.selectedHolder = selectedHolder;
    }
}
