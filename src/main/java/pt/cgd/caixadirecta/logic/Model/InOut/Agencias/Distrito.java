/*
 * Jackson-mapped pair of a name and an agency count, bound to the short JSON keys "nom" and "na"
 * for both reading and writing; DistritoOut holds a list of these.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Agencias;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * The Class Distrito.
 */
public class Distrito {
    private String nome;
    private int numeroAgencias;

    @JsonProperty("nom")
    public String getNome() {
        return nome;
    }

    @JsonProperty("na")
    public int getNumeroAgencias() {
        return numeroAgencias;
    }

    @JsonSetter("nom")
    public void setNome(String nome) {
        this.nome = nome;
    }

    @JsonSetter("na")
    public void setNumeroAgencias(int numeroAgencias) {
        this.numeroAgencias = numeroAgencias;
    }
}
