/*
 * Input that holds only the card account for the low-value screen, with plain accessors and no
 * JSON annotations.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DadosEcranBaixoValorIn implements GenericIn {

    private String mContaCartao;

    /**
     * @return the contaCartao
     */
    public String getContaCartao() {
        return this.mContaCartao;
    }

    /**
     * @param contaCartao
     *            the contaCartao to set
     */
    public void setContaCartao(final String contaCartao) {
        this.mContaCartao = contaCartao;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Produces no JSON and always returns null.
        return null;
    }
}
