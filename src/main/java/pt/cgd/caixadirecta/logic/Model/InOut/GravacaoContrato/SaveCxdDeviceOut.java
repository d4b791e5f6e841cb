/*
 * Extends ResultadoOperacao with the last saved contract as a String under "lcs" and an
 * already-saved flag under "cas".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class SaveCxdDeviceOut extends ResultadoOperacao {

    private String lastContractSaved;
    /**
     * The explicit false is the same as Java's default, so a response without a "cas" key still
     * reads as not already saved.
     */
    private boolean contratoAlreadySaved = false;

    @JsonGetter("lcs")
    public String getLastContractSaved() {
        return lastContractSaved;
    }

    @JsonGetter("cas")
    public boolean isContratoAlreadySaved() {
        return contratoAlreadySaved;
    }

    @JsonSetter("cas")
    public void setContratoAlreadySaved(boolean contratoAlreadySaved) {
        this.contratoAlreadySaved = contratoAlreadySaved;
    }

    @JsonSetter("lcs")
    public void setLastContractSaved(String lastContractSaved) {
        this.lastContractSaved = lastContractSaved;
    }
}
