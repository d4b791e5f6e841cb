package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Result of adding an alert. The status is a Boolean, so a reply without "stt" leaves it null, and
 * it must be checked before unboxing.
 */
public class AlertaIndiceAddOut implements GenericOut {

    String mensagem;
    Boolean status;

    /**
     * @return the mensagem
     */
    @JsonProperty("msg")
    public String getMensagem() {
        return mensagem;
    }

    /**
     * @return the status
     */
    @JsonProperty("stt")
    public Boolean getStatus() {
        return status;
    }

    /**
     * @param mensagem the mensagem to set
     */
    @JsonSetter("msg")
    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    /**
     * @param status the status to set
     */
    @JsonSetter("stt")
    public void setStatus(Boolean status) {
        this.status = status;
    }
    
    

}
