/*
 * Wrapper for a security's market entries under "lst", nested in AlertaEspecie at "lstmer"; it
 * also implements GenericOut.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AlertaEspecieMercadoLista implements GenericOut {

    /**
     * Empty by default, so iterating over it is safe from null when "lst" is absent; an explicit
     * null still replaces it.
     */
    List<AlertaEspecieMercado> lista = new ArrayList<>();

    @JsonProperty("lst")
    public List<AlertaEspecieMercado> getLista() {
        return lista;
    }

    @JsonSetter("lst")
    public void setLista(List<AlertaEspecieMercado> lista) {
        this.lista = lista;
    }
}
