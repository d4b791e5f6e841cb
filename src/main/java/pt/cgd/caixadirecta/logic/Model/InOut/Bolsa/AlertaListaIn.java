/*
 * Holds the options of a request that lists alerts: an especie id, a flag to filter by that id, a
 * flag to include the especie, and two ordering switches, one by date and one by description.
 * Every value is a boxed type bound through Jackson to a short JSON key. Any option left unset
 * therefore stays null rather than false or zero, and the code reading it must handle null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class AlertaListaIn implements GenericIn {

    /**
     * Nothing here ties especieId to filteredByEspecieId, so setting one leaves the other
     * unchanged.
     */
    private Long especieId;
    private Boolean filteredByEspecieId;
    private Boolean isToGetEspecie;
    /**
     * The two ordering switches are independent fields, and the class does not stop both from
     * being true at once.
     */
    private Boolean isToOrderByData;
    private Boolean isToOrderByDescricao;
    
    /* (non-Javadoc)
     * @see pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn#toJsonObject()
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    
    
    /**
     * @return the especieId
     */
    @JsonProperty("espid")
    public Long getEspecieId() {
        return especieId;
    }

    /**
     * @return the filteredByEspecieId
     */
    @JsonProperty("flt")
    public Boolean getFilteredByEspecieId() {
        return filteredByEspecieId;
    }
    
    /**
     * @return the isToGetEspecie
     */
    @JsonProperty("isesp")
    public Boolean getIsToGetEspecie() {
        // The explicit key matters here, because without it Jackson would name this Boolean
        // property isToGetEspecie after the getter rather than "isesp".
        return isToGetEspecie;
    }
    
    /**
     * @return the isToOrderByData
     */
    @JsonProperty("orddat")
    public Boolean getIsToOrderByData() {
        return isToOrderByData;
    }
    
    /**
     * @return the isToOrderByDescricao
     */
    @JsonProperty("orddesc")
    public Boolean getIsToOrderByDescricao() {
        return isToOrderByDescricao;
    }
    
    /**
     * @param especieId the especieId to set
     */
    @JsonSetter("espid")
    public void setEspecieId(Long especieId) {
        this.especieId = especieId;
    }
    
    /**
     * @param filteredByEspecieId the filteredByEspecieId to set
     */
    @JsonSetter("flt")
    public void setFilteredByEspecieId(Boolean filteredByEspecieId) {
        this.filteredByEspecieId = filteredByEspecieId;
    }
    
    
    /**
     * @param isToGetEspecie the isToGetEspecie to set
     */
    @JsonSetter("isesp")
    public void setIsToGetEspecie(Boolean isToGetEspecie) {
        this.isToGetEspecie = isToGetEspecie;
    }
    /**
     * @param isToOrderByData the isToOrderByData to set
     */
    @JsonSetter("orddat")
    public void setIsToOrderByData(Boolean isToOrderByData) {
        this.isToOrderByData = isToOrderByData;
    }
    
    /**
     * @param isToOrderByDescricao the isToOrderByDescricao to set
     */
    @JsonSetter("orddesc")
    public void setIsToOrderByDescricao(Boolean isToOrderByDescricao) {
        this.isToOrderByDescricao = isToOrderByDescricao;
    }

 
    
    
}
