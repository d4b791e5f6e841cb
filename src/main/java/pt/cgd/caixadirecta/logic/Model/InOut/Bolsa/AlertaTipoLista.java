/*
 * Wraps the notification channels that AlertaIndiceAddIn sends under the JSON key "lst". The list
 * starts empty, and setLista may replace it with null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

public class AlertaTipoLista {
    
    List<AlertaTipo> lista = new ArrayList<AlertaTipo>();
    
    /**
     * @return the lista
     */
    @JsonProperty("lst")
    public List<AlertaTipo> getLista() {
        return lista;
    }
    
    /**
     * @param lista the lista to set
     */
    @JsonSetter("lst")
    public void setLista(List<AlertaTipo> lista) {
        this.lista = lista;
    }

}
