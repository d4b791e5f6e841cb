/*
 * Carries the list of reasons for lack of interest as key/value items, which Jackson reads and
 * writes under the single key rz.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;

public class RazoesDesinteresseOut {
    /**
     * Null until it is set.
     */
    private List<GenericKeyValueItem> razoes;

    @JsonProperty("rz")
    public List<GenericKeyValueItem> getRazoes(){
        return razoes;
    }

    @JsonSetter("rz")
    public void setRazoes(List<GenericKeyValueItem> razoes){
        this.razoes = razoes;
    }
}
