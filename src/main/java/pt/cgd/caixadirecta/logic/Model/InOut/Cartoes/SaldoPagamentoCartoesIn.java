/*
 * Carries one card key string as a GenericIn request, set by the constructor or setCardKey and
 * read by getCardKey; toJsonObject returns null instead of building a JSON object.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class SaldoPagamentoCartoesIn implements GenericIn {

    private String mCardKey;

    public SaldoPagamentoCartoesIn(String key) {
        mCardKey = key;
    }

    public String getCardKey() {
        return mCardKey;
    }

    public void setCardKey(String cardKey) {
        this.mCardKey = cardKey;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
}
