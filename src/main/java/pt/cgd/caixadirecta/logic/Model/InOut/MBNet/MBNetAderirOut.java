/*
 * Extends ResultadoOperacao with one estado String, mapped to JSON as "estado" and null until it
 * is set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class MBNetAderirOut extends ResultadoOperacao {
    private String estado;

    public MBNetAderirOut() {
    }

    @JsonGetter
    public String getEstado() {
        return estado;
    }

    @JsonSetter
    public void setEstado(String estado) {
        this.estado = estado;
    }
}
