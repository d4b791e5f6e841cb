/*
 * Wraps a list of Concelho written to JSON under "cl". It has no setter, so the list is created
 * empty in the constructor and is filled through the list the getter returns.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Agencias;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * The Class ConcelhoOut.
 */
public class ConcelhoOut implements GenericOut {
    private List<Concelho> concelhoLista;

    public ConcelhoOut() {
        concelhoLista = new ArrayList<>();
    }

    @JsonProperty("cl")
    public List<Concelho> getConcelhoLista() {
        return concelhoLista;
    }
}
