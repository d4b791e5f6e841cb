/*
 * Composite key pairing a species id ("espid") with a market id ("merid"). Like
 * AlertaEspecieConfiguracaoId, it has no equals or hashCode, so two instances compare by identity
 * only.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class AlertaEspecieMercadoId {

    private Long especieId;
    private Integer mercadoId;

    @JsonProperty("espid")
    public Long getEspecieId() {
        return especieId;
    }

    @JsonProperty("merid")
    public Integer getMercadoId() {
        return mercadoId;
    }

    @JsonSetter("espid")
    public void setEspecieId(Long especieId) {
        this.especieId = especieId;
    }

    @JsonSetter("merid")
    public void setMercadoId(Integer mercadoId) {
        this.mercadoId = mercadoId;
    }
}
