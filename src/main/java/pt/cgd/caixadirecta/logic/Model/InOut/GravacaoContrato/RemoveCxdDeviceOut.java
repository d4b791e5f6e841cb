/*
 * Extends ResultadoOperacao with one boolean exchanged in JSON as "cr"; when the incoming JSON has
 * no "cr" key, the setter is never called and the flag keeps Java's default of false.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class RemoveCxdDeviceOut extends ResultadoOperacao {

    private boolean contractRemoved;

    @JsonGetter("cr")
    public boolean isContractRemoved() {
        return contractRemoved;
    }

    @JsonSetter("cr")
    public void setContractRemoved(boolean contractRemoved) {
        this.contractRemoved = contractRemoved;
    }
}
