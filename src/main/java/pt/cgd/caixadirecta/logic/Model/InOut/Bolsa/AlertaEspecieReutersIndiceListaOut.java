/*
 * Carries a list of index entries back to the caller, exchanged in JSON under the key "lst".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AlertaEspecieReutersIndiceListaOut implements GenericOut {

    /**
     * Starts as an empty list, so a response without "lst" gives an empty list, while an explicit
     * null replaces it with null.
     */
    List<AlertaEspecieReutersIndice> lista = new ArrayList<AlertaEspecieReutersIndice>();
    
    /**
     * @return the lista
     */
    @JsonProperty("lst")
    public List<AlertaEspecieReutersIndice> getLista() {
        return lista;
    }
    /**
     * @param lista the lista to set
     */
    @JsonSetter("lst")
    public void setLista(List<AlertaEspecieReutersIndice> lista) {
        this.lista = lista;
    }
    
    @Override
    public String toString() {
        // Prints at most the first ten entries: a list of 25 shows items 0 to 9, a list of 3 shows
        // all three, and a null list prints as null.
        return String.format(
                "AlertaEspecieReutersIndiceListaOut [lista=%s]",
                lista != null ? lista.subList(0, Math.min(lista.size(), 10)) : null);
    }
   
    

}
