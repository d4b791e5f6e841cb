/*
 * Response for the generate operation, extending ResultadoOperacao with the card number, its
 * expiry, cvvcv2 and a status string. All four values are moved by Jackson through the annotated
 * getters and setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class MBNetGerarOut extends ResultadoOperacao {
    private String numeroCartao;
    /**
     * Expiry is a long rather than a formatted date, and nothing here converts it. When the
     * property is missing it stays 0.
     */
    private long dataExpiracaoCartao;

    /**
     * Property name on the wire is cvvcv2, taken from the accessor names as they stand.
     */
    private String cvvcv2;
    private String estado;

    @JsonGetter
    public String getEstado() {
        return this.estado;
    }

    @JsonSetter
    public void setEstado(String estado) {
        this.estado = estado;
    }

    @JsonGetter
    public String getCvvcv2() {
        return this.cvvcv2;
    }

    @JsonSetter
    public void setCvvcv2(String cvvcv2) {
        this.cvvcv2 = cvvcv2;
    }

    @JsonGetter
    public String getNumeroCartao() {
        return this.numeroCartao;
    }

    @JsonSetter
    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    @JsonGetter
    public long getDataExpiracaoCartao() {
        return this.dataExpiracaoCartao;
    }

    @JsonSetter
    public void setDataExpiracaoCartao(long dataExpiracaoCartao) {
        this.dataExpiracaoCartao = dataExpiracaoCartao;
    }
}
