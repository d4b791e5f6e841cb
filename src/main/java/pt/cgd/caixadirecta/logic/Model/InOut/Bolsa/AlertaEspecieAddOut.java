/*
 * Reply to an add-alert request: a message under "msg" and a status flag under "stt", both filled
 * by Jackson through the annotated setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AlertaEspecieAddOut implements GenericOut {

    /**
     * Package-private fields with no defaults, so status stays null, not false, when "stt" is
     * missing; check for null before unboxing it.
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
