/*
 * Request input naming the card whose authorisations are wanted, bound to the key "authc". Its
 * toJsonObject builds no org.json body and returns null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class AutorizacoesCartaoIn implements GenericIn {
    private String cartaoNumero;

    @JsonProperty("authc")
    public String getCartaoNumero() {
        return cartaoNumero;
    }

    @JsonSetter("authc")
    public void setCartaoNumero(String cartaoNumero) {
        this.cartaoNumero = cartaoNumero;
    }

    /**
     * Returns null rather than a JSONObject. Any caller of GenericIn.toJsonObject must handle a
     * null result for this type.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

}
