/*
 * Holds a single estado string, mapped to the key "est" for both reading and writing, with
 * toString echoing it; the class also implements Serializable.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Output do guardar mensagem.
 */
public class GuardarMensagemOut implements Serializable, GenericOut {

    private String estado;

    @JsonProperty("est")
    public String getEstado() {
        return estado;
    }

    @JsonSetter("est")
    public void setEstado(String estado) {
        this.estado = estado;
    }

    @Override
    public String toString() {
        return "GuardarMensagemOut [estado=" + estado + "]";
    }
}
