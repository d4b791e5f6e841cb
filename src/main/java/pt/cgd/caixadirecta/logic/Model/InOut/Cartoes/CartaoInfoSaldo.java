/*
 * Carries a card account key under "ck" (the same key CartaoInfo uses), a control account under
 * "cntc" and the amount owed under "vd". It implements GenericOut and has no logic beyond the
 * mapped fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class CartaoInfoSaldo implements GenericOut {
    private String cardAccountKey;
    private String contaControlo;
    /**
     * Primitive long, so an absent "vd" key reads as 0 and cannot be told apart from no debt.
     */
    private long valorEmDivida;

    @JsonProperty("ck")
    public String getCardAccountKey() {
        return cardAccountKey;
    }

    @JsonProperty("cntc")
    public String getContaControlo() {
        return contaControlo;
    }

    @JsonProperty("vd")
    public long getValorEmDivida() {
        return valorEmDivida;
    }

    @JsonSetter("ck")
    public void setCardAccountKey(String cardAccountKey) {
        this.cardAccountKey = cardAccountKey;
    }

    @JsonSetter("cntc")
    public void setContaControlo(String contaControlo) {
        this.contaControlo = contaControlo;
    }

    @JsonSetter("vd")
    public void setValorEmDivida(long valorEmDivida) {
        this.valorEmDivida = valorEmDivida;
    }
}
