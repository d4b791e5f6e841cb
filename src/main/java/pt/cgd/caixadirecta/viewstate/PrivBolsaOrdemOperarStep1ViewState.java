/*
 * Holds the selections shared by the first ordering step: the chosen account, its balance and its
 * detailed balance. The fields are protected so subclasses can read them directly, and each is set
 * on its own, so changing the account does not clear either balance.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SaldosDetalheContaOut;

public class PrivBolsaOrdemOperarStep1ViewState extends ViewState {
    /**
     * Java serialization checks this version stamp, so changing it stops instances written under
     * the old value from being restored.
     */
    private static final long     serialVersionUID = 993681321043156088L;
    protected SaldosOut           selectedBalance;
    protected ListaContas         selectedAccount;
    protected SaldosDetalheContaOut selectedDetalheContaBalance;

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

    public SaldosDetalheContaOut getSelectedDetalheContaBalance() {
        return selectedDetalheContaBalance;
    }

    public void setSelectedDetalheContaBalance(SaldosDetalheContaOut selectedDetalheContaBalance) {
        this.selectedDetalheContaBalance = selectedDetalheContaBalance;
    }

}
