package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Classe que constitui o pedido de Saldos e Cartões
 *
 */
public class SaldosCartaoIn implements GenericIn {

    /**
     * Account number for the balances request. It is kept exactly as given, with no check for null
     * or empty values.
     */
    private String mAccountNumber;

    /**
     * Construtor do objecto
     *
     * @param account número da conta
     */
    public SaldosCartaoIn(String account) {
        mAccountNumber = account;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    public String getAccountNumber() {
        return mAccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.mAccountNumber = accountNumber;
    }
}
