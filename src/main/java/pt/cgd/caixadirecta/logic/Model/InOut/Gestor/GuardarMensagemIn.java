/*
 * Request bean filled by Jackson through its @JsonSetter keys and read back through its
 * @JsonProperty getters. Two getters do not return their field as stored. The origin and the
 * message type are held as numbers but written out as the String codes found in
 * EnviarMensagemIn.ORIGEMCODIGO and TIPOCODIGO. toJsonObject returns null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class GuardarMensagemIn implements GenericIn {

    /**
     * Assunto da mensagem
     */
    private String assunto;

    /**
     * Identificador do assunto da mensagem
     */
    private long assuntoId;

    /**
     * Endereço para notificação por e-mail
     */
    private String emailNotificacao;

    /**
     * Identificador da mensagem guardada
     */
    private long mensagemGuardadaId;

    /**
     * Identificador da mensagem resposta ou original
     */
    private long mensagemRespostaId;

    /**
     * Origem da mensagem
     */
    private long origemMensagem;

    /**
     * Número telemóvel para notificação SMS
     */
    private String smsNotificacao;

    /**
     * Texto da mensagem
     */
    private String texto;

    /**
     * Tipo de mensagem
     */
    private int tipoMensagem;

    @JsonProperty("ass")
    public String getAssunto() {
        return assunto;
    }

    /**
     * Boxes the primitive field, so it never returns null; an unset id reads 0.
     */
    @JsonProperty("idass")
    public Long getAssuntoId() {
        return assuntoId;
    }

    @JsonProperty("enot")
    public String getEmailNotificacao() {
        return emailNotificacao;
    }

    @JsonProperty("idmg")
    public Long getMensagemGuardadaId() {
        return mensagemGuardadaId;
    }

    @JsonProperty("idmr")
    public long getMensagemRespostaId() {
        return mensagemRespostaId;
    }

    @JsonProperty("orms")
    public String getOrigemMensagem() {
        // Narrows the stored long to int and looks it up in EnviarMensagemIn.ORIGEMCODIGO. So
        // "orms" is read in as a number but written out as that table's String code: origin 2, for
        // example, is written as whatever ORIGEMCODIGO.get(2) returns.
        return EnviarMensagemIn.ORIGEMCODIGO.get((int)origemMensagem);
    }

    @JsonProperty("snot")
    public String getSmsNotificacao() {
        return smsNotificacao;
    }

    @JsonProperty("txt")
    public String getTexto() {
        return texto;
    }

    @JsonProperty("tpms")
    public String getTipoMensagem() {
        // Same translation for the type: the int read from "tpms" is written out as
        // EnviarMensagemIn.TIPOCODIGO.get(tipoMensagem).
        return EnviarMensagemIn.TIPOCODIGO.get(tipoMensagem);
    }

    @JsonSetter("ass")
    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    /**
     * The Long argument is unboxed into a primitive long, so a null argument throws
     * NullPointerException; the same holds for the two id setters below.
     */
    @JsonSetter("idass")
    public void setAssuntoId(Long assuntoId) {
        this.assuntoId = assuntoId;
    }

    @JsonSetter("enot")
    public void setEmailNotificacao(String emailNotificacao) {
        this.emailNotificacao = emailNotificacao;
    }

    @JsonSetter("idmg")
    public void setMensagemGuardadaId(Long mensagemGuardadaId) {
        this.mensagemGuardadaId = mensagemGuardadaId;
    }

    @JsonSetter("idmr")
    public void setMensagemRespostaId(Long mensagemRespostaId) {
        this.mensagemRespostaId = mensagemRespostaId;
    }

    @JsonSetter("orms")
    public void setOrigemMensagem(long origemMensagem) {
        this.origemMensagem = origemMensagem;
    }

    @JsonSetter("snot")
    public void setSmsNotificacao(String smsNotificacao) {
        this.smsNotificacao = smsNotificacao;
    }

    @JsonSetter("txt")
    public void setTexto(String texto) {
        this.texto = texto;
    }

    @JsonSetter("tpms")
    public void setTipoMensagem(int tipoMensagem) {
        this.tipoMensagem = tipoMensagem;
    }

    @Override
    public String toString() {
        // Prints the raw numeric origin and type, not the codes the getters return, and includes
        // the full text and both notification contacts.
        return "GuardarMensagemIn [assunto=" + assunto + ", assuntoId=" + assuntoId + ", emailNotificacao=" + emailNotificacao + ", mensagemGuardadaId=" + mensagemGuardadaId + ", mensagemRespostaId=" + mensagemRespostaId + ", origemMensagem=" + origemMensagem + ", smsNotificacao=" + smsNotificacao + ", texto=" + texto + ", tipoMensagem=" + tipoMensagem + "]";
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        //Não é usada diretamente, faz o parse através do Json
        return null;
    }
}
