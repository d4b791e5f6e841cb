/*
 * Request body for an operation keyed by card numbers. It adds a card number and a temporary card
 * number to the state inherited from GenericOperationIn, and Jackson reads and writes both through
 * the annotated accessor pairs.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class MBNetDadosSegIn extends GenericOperationIn {
    /**
     * Both card numbers are plain strings, so any leading zeros survive a round trip; nothing here
     * checks their length or format.
     */
    private String numeroCartao;
    private String numeroCartaoTemporario;

    @JsonGetter
    public String getNumeroCartaoTemporario() {
        return this.numeroCartaoTemporario;
    }

    @JsonSetter
    public void setNumeroCartaoTemporario(String numeroCartaoTemporario) {
        this.numeroCartaoTemporario = numeroCartaoTemporario;
    }

    @JsonGetter
    public String getNumeroCartao() {
        return this.numeroCartao;
    }

    @JsonSetter
    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    @Override
    public String toString() {
        // Prefixes the class name to the inherited text; neither card-number field is included in
        // the output.
        return "MBNetDadosSegIn " + super.toString() + "]";
    }

}
