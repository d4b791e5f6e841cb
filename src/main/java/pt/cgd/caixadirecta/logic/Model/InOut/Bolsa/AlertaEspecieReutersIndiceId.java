/*
 * Holds the two short keys that identify an index entry, and Jackson binds them to and from JSON
 * under the short names "cnl" and "idx" given on the accessors.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class AlertaEspecieReutersIndiceId {

    /**
     * Both keys are boxed Short, so a key missing from the JSON stays null rather than becoming
     * zero.
     */
    private Short cnlId;
    private Short indiceId;
    
    /**
     * @return the cnlId
     */
    @JsonProperty("cnl")
    public Short getCnlId() {
        return cnlId;
    }
    /**
     * @return the indiceId
     */
    @JsonProperty("idx")
    public Short getIndiceId() {
        return indiceId;
    }
    /**
     * @param cnlId the cnlId to set
     */
    @JsonSetter("cnl")
    public void setCnlId(Short cnlId) {
        this.cnlId = cnlId;
    }
    /**
     * @param indiceId the indiceId to set
     */
    @JsonSetter("idx")
    public void setIndiceId(Short indiceId) {
        this.indiceId = indiceId;
    }
    
    @Override
    public String toString() {
        return String.format("AlertaEspecieReutersIndiceId [cnlId=%s, indiceId=%s]", cnlId, indiceId);
    }
   
    
}
