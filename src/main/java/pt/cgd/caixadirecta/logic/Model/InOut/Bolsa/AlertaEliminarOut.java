/*
 * Carries a message under "msg" and a Boolean status under "stt", both mapped by Jackson in either
 * direction.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * The Class AlertaEliminarOut.
 */
public class AlertaEliminarOut implements GenericOut {
    /**
     * These package-private fields have no initial values, and status is a Boolean, so it is null
     * rather than false when "stt" is absent; unboxing it needs a null check.
     */
    String mensagem;
    Boolean status;

    @JsonProperty("msg")
    public String getMensagem() {
        return mensagem;
    }

    @JsonProperty("stt")
    public Boolean getStatus() {
        return status;
    }

    @JsonSetter("msg")
    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    @JsonSetter("stt")
    public void setStatus(Boolean status) {
        this.status = status;
    }
}
