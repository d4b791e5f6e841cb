/*
 * Carries the alert list back to the caller, exchanged in JSON under the key "lstnot".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AlertaListaOut implements GenericOut {

    /**
     * Starts empty, so a response with no "lstnot" key gives an empty list, while an explicit null
     * replaces it with null.
     */
    private List<Alerta> listaAlertas = new ArrayList<Alerta>();
    
    /**
     * @return the listaAlertas
     */
    @JsonProperty("lstnot")
    public List<Alerta> getListaAlertas() {
        return listaAlertas;
    }
    
    /**
     * @param listaAlertas the listaAlertas to set
     */
    @JsonSetter("lstnot")
    public void setListaAlertas(List<Alerta> listaAlertas) {
        this.listaAlertas = listaAlertas;
    }
    
}
