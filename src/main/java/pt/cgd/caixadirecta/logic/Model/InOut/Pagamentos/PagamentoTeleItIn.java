/*
 * Tele payment request that adds a payment code ("cp"), a taxpayer number ("nif") and a reference
 * ("ref") to the inherited account, currency and amount. Each field is mapped by a getter and
 * setter pair with the same key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class PagamentoTeleItIn extends PagamentosIn {

    private static final long serialVersionUID = -6214687124754095794L;

    /**
     * All three fields are Strings and stay null until their JSON keys are read.
     */
    private String codigoPagamento;
    private String numeroContribuinte;
    private String referencia;

    @JsonProperty("cp") public String getCodigoPagamento () {
        return this.codigoPagamento;
    }

    @JsonProperty("nif") public String getNumeroContribuinte () {
        return this.numeroContribuinte;
    }

    @JsonProperty("ref") public String getReferencia () {
        return this.referencia;
    }	

    @JsonSetter("cp") public void setCodigoPagamento (String codigoPagamento) {
        this.codigoPagamento = codigoPagamento;
    }

    @JsonSetter("nif") public void setNumeroContribuinte (String numeroContribuinte) {
        this.numeroContribuinte = numeroContribuinte;
    }

    @JsonSetter("ref") public void setReferencia (String referencia) {
        this.referencia = referencia;
    }
}
