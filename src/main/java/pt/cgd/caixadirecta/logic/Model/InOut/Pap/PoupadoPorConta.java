/*
 * Pairs an account and its description with the amount saved in it, under the JSON keys "cnt",
 * "cd" and "mp".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class PoupadoPorConta {

    private String conta;
    private String contaDesc;
    /**
     * A boxed Long, so the amount can be null when "mp" is absent, unlike the primitive longs in
     * the sibling classes.
     */
    private Long montantePoupado;

    @JsonProperty("cnt")
    public String getConta() {
        return this.conta;
    }

    @JsonProperty("cd")
    public String getContaDesc() {
        return this.contaDesc;
    }

    @JsonProperty("mp")
    public Long getMontantePoupado() {
        return this.montantePoupado;
    }

    @JsonSetter("cnt")
    public void setConta(String conta) {
        this.conta = conta;
    }

    @JsonSetter("cd")
    public void setContaDesc(String contaDesc) {
        this.contaDesc = contaDesc;
    }

    @JsonSetter("mp")
    public void setMontantePoupado(Long montantePoupado) {
        this.montantePoupado = montantePoupado;
    }

    @Override
    public String toString() {
        return "PoupadoPorConta [conta=" + this.conta + ", contaDesc=" + this.contaDesc + ", montantePoupado=" + this.montantePoupado + "]";
    }

}
