/*
 * Wraps a list of Distrito written to JSON under "dl". It has no setter, so the list is created
 * empty in the constructor and is filled through the list the getter returns.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Agencias;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * The Class DistritoOut.
 */
public class DistritoOut implements GenericOut {
    private List<Distrito> distritoLista;

    public DistritoOut() {
        distritoLista = new ArrayList<Distrito>();
    }

    @JsonProperty("dl")
    public List<Distrito> getDistritoLista() {
        return distritoLista;
    }
}
