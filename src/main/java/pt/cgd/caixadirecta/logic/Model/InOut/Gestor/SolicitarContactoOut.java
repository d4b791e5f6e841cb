/*
 * Receives the outcome of a contact request as one string under the JSON key "est". The field is
 * null when the key is missing.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class SolicitarContactoOut implements GenericOut {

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
        return "SolicitarContactoOut [estado=" + estado + "]";
    }

}
