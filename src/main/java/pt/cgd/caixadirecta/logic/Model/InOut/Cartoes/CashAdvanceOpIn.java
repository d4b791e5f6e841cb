/*
 * Carries the input of a cash advance operation on top of GenericOperationIn: card key, card
 * account, associated and destination accounts, amount, commission, cost, taxes and currency, each
 * mapped to a short JSON key by paired annotated accessors. The keys "com", "cost", "imp" and
 * "moe" match the ones CashAdvanceOpOut uses, so the two classes share wire names even where their
 * Java names differ. toString appends the superclass's toString so inherited fields show too.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class CashAdvanceOpIn extends GenericOperationIn {
    private String cardFullKey;
    /**
     * Money values are primitive longs with no unit stated in this class, and absent keys read as
     * 0. Nothing here relates montanteOperacao to comissao, custoOperacao or impostos, so any
     * arithmetic between them is left to the caller.
     */
    private long comissao;
    private String contaDOAssociadaContaCartao;
    private String contaDODestino;
    private long custoOperacao;
    private long impostos;
    private String moeda;
    private long montanteOperacao;
    private String numeroContaCartao;

    @JsonProperty("ck")
    public String getCardFullKey() {
        return cardFullKey;
    }

    @JsonProperty("com")
    public long getComissao() {
        return comissao;
    }

    @JsonProperty("cck")
    public String getContaDOAssociadaContaCartao() {
        return contaDOAssociadaContaCartao;
    }

    @JsonProperty("dest")
    public String getContaDODestino() {
        return contaDODestino;
    }

    @JsonProperty("cost")
    public long getCustoOperacao() {
        return custoOperacao;
    }

    @JsonProperty("imp")
    public long getImpostos() {
        return impostos;
    }

    @JsonProperty("moe")
    public String getMoeda() {
        return moeda;
    }

    @JsonProperty("mnt")
    public long getMontanteOperacao() {
        return montanteOperacao;
    }

    @JsonProperty("ccn")
    public String getNumeroContaCartao() {
        return numeroContaCartao;
    }

    @JsonSetter("ck")
    public void setCardFullKey(String cardFullKey) {
        this.cardFullKey = cardFullKey;
    }

    @JsonSetter("com")
    public void setComissao(long comissao) {
        this.comissao = comissao;
    }

    /**
     * The parameter is named contaControloKey, but its value is stored in
     * contaDOAssociadaContaCartao and mapped to "cck".
     */
    @JsonSetter("cck")
    public void setContaDOAssociadaContaCartao(String contaControloKey) {
        this.contaDOAssociadaContaCartao = contaControloKey;
    }

    @JsonSetter("dest")
    public void setContaDODestino(String contaDODestino) {
        this.contaDODestino = contaDODestino;
    }

    @JsonSetter("cost")
    public void setCustoOperacao(long custoOperacao) {
        this.custoOperacao = custoOperacao;
    }

    @JsonSetter("imp")
    public void setImpostos(long impostos) {
        this.impostos = impostos;
    }

    @JsonSetter("moe")
    public void setMoeda(String moeda) {
        this.moeda = moeda;
    }

    @JsonSetter("mnt")
    public void setMontanteOperacao(long montanteOperacao) {
        this.montanteOperacao = montanteOperacao;
    }

    @JsonSetter("ccn")
    public void setNumeroContaCartao(String numeroContaCartao) {
        this.numeroContaCartao = numeroContaCartao;
    }

    @Override
    public String toString() {
        // Amounts print as raw long values and null strings as null, with the parent's text nested
        // at the end, e.g. ...montanteOperacao=5000, numeroContaCartao=null, toString()=<parent
        // text>].
        return "CashAdvanceOpIn [cardFullKey=" + cardFullKey + ", comissao=" + comissao
                + ", contaDOAssociadaContaCartao=" + contaDOAssociadaContaCartao + ", contaDODestino="
                + contaDODestino + ", custoOperacao=" + custoOperacao + ", impostos=" + impostos + ", moeda=" + moeda
                + ", montanteOperacao=" + montanteOperacao + ", numeroContaCartao=" + numeroContaCartao
                + ", toString()=" + super.toString() + "]";
    }
}
