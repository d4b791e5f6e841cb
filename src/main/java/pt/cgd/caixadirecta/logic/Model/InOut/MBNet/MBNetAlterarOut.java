/*
 * Extends ResultadoOperacao with an estado String under the JSON name "estado", null until it is
 * set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class MBNetAlterarOut extends ResultadoOperacao {

    private String estado;

    @JsonGetter
    public String getEstado() {
        return estado;
    }

    @JsonSetter
    public void setEstado(String estado) {
        this.estado = estado;
    }
}
