/*
 * Request input holding one account string, conta, behind the GenericIn contract; it has the same
 * shape as SaldosIn, with the accessors placed after toJsonObject.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class SaldosMovimentosIn implements GenericIn {

    private String conta;

    @Override
    public JSONObject toJsonObject() {
        return null;
    }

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

}
