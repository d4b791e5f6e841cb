/*
 * Request body for generating something from an existing card and source account, on top of the
 * GenericOperationIn state. It carries a designation, the card number, a numeric card type code,
 * an indicative amount, a month count and the source account key. Jackson maps each field through
 * the accessor pair named after it.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class MBNetGerarIn extends GenericOperationIn {

    private String designacaoCartao;
    private String cardNumber;
    /**
     * Primitive int: if the property is absent from the JSON, the field stays at 0 rather than
     * null, so 0 cannot be told apart from "not sent".
     */
    private int cardTypeCod;
    /**
     * Whole-number long with no fractional part, so whatever unit the producer uses must already
     * be an integer count. Absent input leaves it at 0.
     */
    private long montanteIndicativo;
    /**
     * Same primitive default as the type code: a missing value reads back as 0 months.
     */
    private int numeroMeses;
    /**
     * Opaque key for the source account; it is passed through unchanged.
     */
    private String sourceFullAccountKey;

    @JsonGetter
    public String getSourceFullAccountKey() {
        return this.sourceFullAccountKey;
    }

    @JsonSetter
    public void setSourceFullAccountKey(String sourceFullAccountKey) {
        this.sourceFullAccountKey = sourceFullAccountKey;
    }

    @JsonGetter
    public String getCardNumber() {
        return this.cardNumber;
    }

    @JsonSetter
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @JsonGetter
    public long getMontanteIndicativo() {
        return this.montanteIndicativo;
    }

    @JsonSetter
    public void setMontanteIndicativo(long montanteIndicativo) {
        this.montanteIndicativo = montanteIndicativo;
    }

    @JsonGetter
    public String getDesignacaoCartao() {
        return this.designacaoCartao;
    }

    @JsonSetter
    public void setDesignacaoCartao(String designacaoCartao) {
        this.designacaoCartao = designacaoCartao;
    }

    @JsonGetter
    public int getNumeroMeses() {
        return this.numeroMeses;
    }

    @JsonSetter
    public void setNumeroMeses(int numeroMeses) {
        this.numeroMeses = numeroMeses;
    }

    @JsonGetter
    public int getCardTypeCod() {
        return this.cardTypeCod;
    }

    @JsonSetter
    public void setCardTypeCod(int cardTypeCod) {
        this.cardTypeCod = cardTypeCod;
    }

    @Override
    public String toString() {
        // Only the class name and the inherited text are printed; none of the six fields above
        // appear.
        return "MBNetGerarIn " + super.toString() + "]";
    }
}
