/*
 * Response pairing a card-account PAN string with a list of CartaoMBNet entries, each serialized
 * by Jackson under its accessor-derived name: "numeroContaCartaoPAN" and "cartoesMBNET".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ConsultaMBNetOut implements GenericOut {
    private String numeroContaCartaoPAN;
    private List<CartaoMBNet> cartoesMBNET;

    public ConsultaMBNetOut() {
    }

    @JsonGetter
    public String getNumeroContaCartaoPAN() {
        return numeroContaCartaoPAN;
    }

    @JsonSetter
    public void setNumeroContaCartaoPAN(String numeroContaCartaoPAN) {
        this.numeroContaCartaoPAN = numeroContaCartaoPAN;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * response; it is null if the JSON held no "cartoesMBNET".
     */
    @JsonGetter
    public List<CartaoMBNet> getCartoesMBNET() {
        return cartoesMBNET;
    }

    @JsonSetter
    public void setCartoesMBNET(List<CartaoMBNet> cartoesMBNET) {
        this.cartoesMBNET = cartoesMBNET;
    }
}
