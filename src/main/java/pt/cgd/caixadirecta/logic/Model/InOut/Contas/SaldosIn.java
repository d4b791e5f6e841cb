/*
 * Request input that carries one account string, conta, through the GenericIn contract, set by the
 * caller and read back through its accessor pair.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class SaldosIn implements GenericIn {

    private String conta;

    /**
     * @return the conta
     */
    public String getConta() {
        return conta;
    }

    /**
     * @param conta the conta to set
     */
    public void setConta(String conta) {
        this.conta = conta;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
}
