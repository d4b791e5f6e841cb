/*
 * Holds a list of Especie objects mapped to the JSON key "cnstt" in both directions. There is no
 * constructor, so the list is null until the setter runs.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * The Class AlertEspecieIndiceConstituintes.
 */

public class AlertEspecieIndiceConstituintes implements GenericOut {
    private List<Especie> especies;

    @JsonGetter("cnstt")
    public List<Especie> getEspecies() {
        return especies;
    }

    @JsonSetter("cnstt")
    public void setEspecies(List<Especie> value) {
        this.especies = value;
    }
}
