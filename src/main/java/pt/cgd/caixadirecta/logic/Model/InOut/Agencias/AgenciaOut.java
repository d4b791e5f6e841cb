/*
 * Holds a list of Agencia objects that Jackson reads from and writes to the JSON key "al", and
 * implements GenericOut.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Agencias;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * The Class AgenciaOut.
 */
public class AgenciaOut implements GenericOut {
    private static final long serialVersionUID = -8710795721576330561L;
    private List<Agencia> agenciaLista;

    public AgenciaOut() {
        // Starting with an empty list means the getter returns non-null until setAgenciaLista
        // replaces it, which it does with null if the JSON carries "al": null.
        agenciaLista = new ArrayList<>();
    }

    @JsonProperty("al")
    public List<Agencia> getAgenciaLista() {
        return agenciaLista;
    }

    @JsonSetter("al")
    public void setAgenciaLista(List<Agencia> agenciaLista) {
        this.agenciaLista = agenciaLista;
    }
}
