/*
 * Receives a message-detail response: Jackson maps the JSON key "msg" onto the single Mensagem
 * field through the annotated getter and setter, and toString embeds that message's own toString,
 * or "null" when the key was absent.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MensagemDetalheOut implements GenericOut {

    private Mensagem mensagem;

    @JsonProperty("msg")
    public Mensagem getMensagem() {
        return mensagem;
    }

    @JsonSetter("msg")
    public void setMensagem(Mensagem mensagem) {
        this.mensagem = mensagem;
    }

    @Override
    public String toString() {
        return "MensagemDetalheOut [mensagem=" + mensagem + "]";
    }

}
