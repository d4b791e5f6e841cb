/*
 * Composite key of a configuration entry, built from the cnl, conf and espid values, each bound by
 * Jackson under its short key. All three are boxed and start null. The class does not override
 * equals or hashCode, so two keys holding the same values still compare unequal and will not match
 * as map or set keys.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class AlertaEspecieConfiguracaoId {

    private Integer cnlId;
    private Integer confId;
    private Long especieId;

    @JsonProperty("cnl")
    public Integer getCnlId() {
        return cnlId;
    }

    @JsonProperty("conf")
    public Integer getConfId() {
        return confId;
    }

    @JsonProperty("espid")
    public Long getEspecieId() {
        return especieId;
    }

    @JsonSetter("cnl")
    public void setCnlId(Integer cnlId) {
        this.cnlId = cnlId;
    }

    @JsonSetter("conf")
    public void setConfId(Integer confId) {
        this.confId = confId;
    }

    @JsonSetter("espid")
    public void setEspecieId(Long especieId) {
        this.especieId = especieId;
    }
}
