/*
 * Holds the list of CartaoInfo cards under the JSON key "cd"; each element is built with
 * CartaoInfo's own keys.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class CartoesPagamentoOut implements GenericOut {
    /**
     * Fixed serialization version id; changing it makes instances serialized earlier with Java
     * serialization unreadable.
     */
    private static final long serialVersionUID = -9028985771292912866L;

    private List<CartaoInfo> cartoes;

    @JsonProperty("cd")
    public List<CartaoInfo> getCartoes() {
        return cartoes;
    }

    @JsonSetter("cd")
    public void setCartoes(List<CartaoInfo> cartoes) {
        this.cartoes = cartoes;
    }
}
