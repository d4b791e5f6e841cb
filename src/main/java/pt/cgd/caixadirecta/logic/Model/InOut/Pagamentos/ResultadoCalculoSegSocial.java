/*
 * Social security calculation result that adds the amount to pay, under the key "mon", to the
 * fields of ResultadoOperacao.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class ResultadoCalculoSegSocial extends ResultadoOperacao {

    /**
     * 0 until "mon" is read.
     */
    private long amountToPay;

    @JsonProperty("mon") public long getAmountToPay () {
        return this.amountToPay;
    }

    @JsonSetter("mon") public void setAmountToPay (long amountToPay) {
        this.amountToPay = amountToPay;
    }
}
