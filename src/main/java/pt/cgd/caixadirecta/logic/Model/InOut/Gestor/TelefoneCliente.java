/*
 * Holds a client phone entry from JSON: a key under "tlfc" and a masked number under "tlfm".
 * toString returns only the masked number.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class TelefoneCliente implements Serializable {

    private static final long serialVersionUID = 1692173055453569851L;
    private String chaveTelefone;
    private String maskTelefone;

    @JsonProperty("tlfc")
    public String getChaveTelefone() {
        return chaveTelefone;
    }

    @JsonProperty("tlfm")
    public String getMaskTelefone() {
        return maskTelefone;
    }

    @JsonSetter("tlfc")
    public void setChaveTelefone(String chaveTelefone) {
        this.chaveTelefone = chaveTelefone;
    }

    @JsonSetter("tlfm")
    public void setMaskTelefone(String maskTelefone) {
        this.maskTelefone = maskTelefone;
    }

    @Override
    public String toString() {
        // Returns the masked form alone, so any display built from toString shows the masked
        // number and never chaveTelefone. While maskTelefone is unset, this returns null.
        return getMaskTelefone();
    }

}
