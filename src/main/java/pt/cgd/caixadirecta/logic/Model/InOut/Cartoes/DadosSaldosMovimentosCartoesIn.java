/*
 * Plain holder for a card-account string with no Jackson annotations, so a mapper uses the default
 * property name "contaCartao", derived from the getter/setter pair.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DadosSaldosMovimentosCartoesIn implements GenericIn {

    // Numero de Conta Cartão Crédito
    private String mContaCartao;

    // Getters and Setters
    public String getContaCartao() {
        return mContaCartao;
    }

    public void setContaCartao(String mContaCartao) {
        this.mContaCartao = mContaCartao;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
}
