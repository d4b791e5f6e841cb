/*
 * Request built on GenericOperationIn, holding the same three fields as MBNetAderirIn: source
 * account key, card number and a long maximum amount, each under its accessor-derived JSON name.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class MBNetAlterarIn extends GenericOperationIn {

    private String sourceFullAccountKey;
    private String cardNumber;
    /**
     * A long, so when the incoming JSON has no "montanteMaximo" it stays 0 rather than null.
     */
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
     * The output holds only the class name and super.toString(), not this class's own fields.
     */
    @Override
    public String toString() {
        return "MBNetAlterarIn "+super.toString()+"]";
    }
}
