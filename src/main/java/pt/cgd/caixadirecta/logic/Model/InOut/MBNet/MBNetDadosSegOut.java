/*
 * Response that adds three string values, codigoSeguranca4CSC, cvv2 and estado, to the
 * ResultadoOperacao result. Jackson fills and reads them through the annotated accessors, taking
 * each JSON property name from the getter or setter name.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class MBNetDadosSegOut extends ResultadoOperacao {
    private String codigoSeguranca4CSC;
    /**
     * Held as text exactly as received; no length or digit check happens in this class.
     */
    private String cvv2;
    /**
     * Free-form status string with no fixed set of values enforced here.
     */
    private String estado;

    @JsonGetter
    public String getEstado() {
        return this.estado;
    }

    @JsonSetter
    public void setEstado(String estado) {
        this.estado = estado;
    }

    @JsonGetter
    public String getCvv2() {
        return this.cvv2;
    }

    @JsonSetter
    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    @JsonGetter
    public String getCodigoSeguranca4CSC() {
        return this.codigoSeguranca4CSC;
    }

    @JsonSetter
    public void setCodigoSeguranca4CSC(String codigoSeguranca4CSC) {
        this.codigoSeguranca4CSC = codigoSeguranca4CSC;
    }
}
