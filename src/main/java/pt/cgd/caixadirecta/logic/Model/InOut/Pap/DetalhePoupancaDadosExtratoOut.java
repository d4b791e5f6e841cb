/*
 * Carries the result of a savings statement request as a list of Reembolso entries, exposed to
 * Jackson under the single key rl.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DetalhePoupancaDadosExtratoOut implements GenericOut {
    
    /**
     * Starts as an empty ArrayList, so a response without rl gives an empty list;
     * setReembolsosList can still replace it with null.
     */
    private List<Reembolso> reembolsosList = new ArrayList<Reembolso>();

    @JsonProperty("rl")
    public List<Reembolso> getReembolsosList() {
        return this.reembolsosList;
    }

    @JsonSetter("rl")
    public void setReembolsosList(List<Reembolso> reembolsosList) {
        this.reembolsosList = reembolsosList;
    }
    

}
