/*
 * Returns notification channels under the JSON key "lst". It has the same shape as AlertaTipoLista
 * but is marked as an output through GenericOut, and its list also starts empty.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AlertaTipoListaOut implements GenericOut {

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
