/*
 * Holds a list of CartaoAssocContaCartaoSimplificado records under the JSON key "crtal"; Jackson
 * builds each element with that class's own short keys. The list reference is stored and returned
 * as given, so changes made to it are visible through the getter, and toString prints each
 * element's full toString in order.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class CartoesAssociadosContaCartaoSimplificadoOut implements GenericOut {
    private List<CartaoAssocContaCartaoSimplificado> cartaoAssocList;

    @JsonProperty("crtal")
    public List<CartaoAssocContaCartaoSimplificado> getCartaoAssocList() {
        return cartaoAssocList;
    }

    @JsonSetter("crtal")
    public void setCartaoAssocList(List<CartaoAssocContaCartaoSimplificado> cartaoAssocList) {
        this.cartaoAssocList = cartaoAssocList;
    }

    @Override
    public String toString() {
        return "CartoesAssociadosContaCartaoSimplificadoOut{" +
                "cartaoAssocList=" + cartaoAssocList +
                '}';
    }
}
