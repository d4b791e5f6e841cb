/*
 * Request built on GenericOperationIn, holding the temporary card number and the card number as
 * Strings under their accessor-derived JSON names; either one stays null if it is not sent.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class MBNetCancelarIn extends GenericOperationIn {

    private String numeroCartaoTemporario;
    private String numeroCartao;

    @JsonGetter
    public String getNumeroCartaoTemporario() {
        return numeroCartaoTemporario;
    }

    @JsonSetter
    public void setNumeroCartaoTemporario(String numeroCartaoTemporario) {
        this.numeroCartaoTemporario = numeroCartaoTemporario;
    }

    @JsonGetter
    public String getNumeroCartao() {
        return numeroCartao;
    }

    @JsonSetter
    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    /**
     * The text comes from the class name and super.toString(), so neither card number appears in
     * it.
     */
    @Override
    public String toString() {
        return "MBNetCancelarIn "+super.toString()+"]";
    }
}
