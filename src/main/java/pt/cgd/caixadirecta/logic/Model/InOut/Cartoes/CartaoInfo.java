/*
 * Describes a card as six fields mapped to short JSON keys through paired @JsonProperty getters
 * and @JsonSetter setters. toString returns only the description, so anything that prints the
 * object shows just that text.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class CartaoInfo implements Serializable {
    private String cardAccountKey;
    private String descricaoCartao;
    /**
     * Primitive boolean, so a missing "ppag" key leaves it false. Jackson binds it to "ppag"
     * through the annotations on isCartaoPrePago and setCartaoPrePago, not through the field name.
     */
    private boolean isCartaoPrePago;
    private String moedaConta;
    private String numeroCartao;
    private String numeroContaCartao;

    @JsonProperty("ck")
    public String getCardAccountKey() {
        return cardAccountKey;
    }

    @JsonProperty("desc")
    public String getDescricaoCartao() {
        return descricaoCartao;
    }

    @JsonProperty("moe")
    public String getMoedaConta() {
        return moedaConta;
    }

    @JsonProperty("cn")
    public String getNumeroCartao() {
        return numeroCartao;
    }

    @JsonProperty("cnt")
    public String getNumeroContaCartao() {
        return numeroContaCartao;
    }

    @JsonProperty("ppag")
    public boolean isCartaoPrePago() {
        return isCartaoPrePago;
    }

    @JsonSetter("ck")
    public void setCardAccountKey(String cardAccountKey) {
        this.cardAccountKey = cardAccountKey;
    }

    @JsonSetter("ppag")
    public void setCartaoPrePago(boolean isCartaoPrePago) {
        this.isCartaoPrePago = isCartaoPrePago;
    }

    @JsonSetter("desc")
    public void setDescricaoCartao(String descricaoCartao) {
        this.descricaoCartao = descricaoCartao;
    }

    @JsonSetter("moe")
    public void setMoedaConta(String moedaConta) {
        this.moedaConta = moedaConta;
    }

    @JsonSetter("cn")
    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    @JsonSetter("cnt")
    public void setNumeroContaCartao(String numeroContaCartao) {
        this.numeroContaCartao = numeroContaCartao;
    }

    /**
     * Returns descricaoCartao as is, so the result is null when no description has been set and
     * callers printing the object get null.
     */
    @JsonIgnore
    @Override
    public String toString() {
        return descricaoCartao;
    }
}
