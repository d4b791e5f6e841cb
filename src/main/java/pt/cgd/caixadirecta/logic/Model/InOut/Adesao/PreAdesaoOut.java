/*
 * Response model with three String fields and a byte array, each mapped by Jackson to a short key
 * on both its getter and setter.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Adesao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class PreAdesaoOut implements GenericOut {

    /****************************************
     * Fields
     ****************************************/

    private String nif;
    private String numContrato;
    private String refCodAcesso;
    /**
     * Jackson represents a byte[] as Base64 text by default, so "qrcod" arrives and leaves as a
     * string.
     */
    private byte[] qrCode;

    /****************************************
     * Getters and Setters
     ****************************************/

    @JsonProperty("nif")
    public String getNif() {
        return this.nif;
    }

    @JsonProperty("ncontr")
    public String getNumContrato() {
        return this.numContrato;
    }

    @JsonProperty("refca")
    public String getRefCodAcesso() {
        return this.refCodAcesso;
    }

    @JsonProperty("qrcod")
    public byte[] getQrCode() {
        // Returns the stored array itself, so a caller's changes to its contents show in this
        // object.
        return this.qrCode;
    }

    @JsonSetter("nif")
    public void setNif(String nif) {
        this.nif = nif;
    }

    @JsonSetter("ncontr")
    public void setNumContrato(String numContrato) {
        this.numContrato = numContrato;
    }

    @JsonSetter("refca")
    public void setRefCodAcesso(String refCodAcesso) {
        this.refCodAcesso = refCodAcesso;
    }

    @JsonSetter("qrcod")
    public void setQrCode(byte[] qrCode) {
        // Keeps the given array reference without copying it.
        this.qrCode = qrCode;
    }
}
