/*
 * Request built on GenericOperationIn, holding a source account key, a card number and a long
 * maximum amount, each mapped to JSON under its accessor-derived name, such as
 * "sourceFullAccountKey". Its fields match MBNetAlterarIn one for one.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class MBNetAderirIn extends GenericOperationIn {

    private String sourceFullAccountKey;
    private String cardNumber;
    private long montanteMaximo;

    @JsonGetter
    public String getSourceFullAccountKey() {
        return sourceFullAccountKey;
    }

    @JsonSetter
    public void setSourceFullAccountKey(String sourceFullAccountKey) {
        this.sourceFullAccountKey = sourceFullAccountKey;
    }

    @JsonGetter
    public String getCardNumber() {
        return cardNumber;
    }

    @JsonSetter
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @JsonGetter
    public long getMontanteMaximo() {
        return montanteMaximo;
    }

    @JsonSetter
    public void setMontanteMaximo(long montanteMaximo) {
        this.montanteMaximo = montanteMaximo;
    }

    /**
     * Builds its text from the class name and super.toString(), so the three fields declared here
     * do not appear in the output.
     */
    @Override
    public String toString() {
        return "MBNetAderirIn "+super.toString()+"]";
    }
}
