package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class Mensagem extends MensagemSimples {

    /**
     * Keep this value fixed so that instances serialised earlier still deserialise.
     */
    private static final long serialVersionUID = 5272499667942751858L;

    private Date dataExpiracao;

    private String emailNotificacao;
    private String smsNotificacao;

    private String texto;
    private String textoMensagemOriginal;

    /**
     * These primitive flags default to false when their keys are absent.
     */
    private boolean textoHtml;

    private boolean isResposta;

    /**
     * Starts empty, but setAnexoList stores its argument as given, including null.
     */
    private List<AnexoMensagem> anexoList = new ArrayList<AnexoMensagem>();

    /**
     * @return the anexoList
     */
    @JsonProperty("anl")
    public List<AnexoMensagem> getAnexoList() {
        return anexoList;
    }

    /**
     * @return the dataExpiracao
     */
    @JsonProperty("dtex")
    public Date getDataExpiracao() {
        return dataExpiracao;
    }

    /**
     * @return the emailNotificacao
     */
    @JsonProperty("enot")
    public String getEmailNotificacao() {
        return emailNotificacao;
    }

    /**
     * @return the smsNotificacao
     */
    @JsonProperty("snot")
    public String getSmsNotificacao() {
        return smsNotificacao;
    }

    /**
     * @return the texto
     */
    @JsonProperty("txt")
    public String getTexto() {
        return texto;
    }

    /**
     * @return the textoMensagemOriginal
     */
    @JsonProperty("tmo")
    public String getTextoMensagemOriginal() {
        return textoMensagemOriginal;
    }

    /**
     * @return the isResposta
     */
    @JsonProperty("ires")
    public boolean isResposta() {
        // Bound to the key "ires". The setter is named setResposta, so the annotations, not the
        // method names, pair the two.
        return isResposta;
    }

    /**
     * @return the textoHtml
     */
    @JsonProperty("ith")
    public boolean isTextoHtml() {
        return textoHtml;
    }

    /**
     * @param list the anexoList to set
     */
    @JsonSetter("anl")
    public void setAnexoList(List<AnexoMensagem> list) {
        this.anexoList = list;
    }

    /**
     * @param dataExpiracao the dataExpiracao to set
     */
    @JsonSetter("dtex")
    public void setDataExpiracao(String dataExpiracao) {
        // The getter returns a Date, while this setter takes text parsed with
        // SessionCache.getDateFormat(). A null argument leaves the previous value. A parse failure
        // is only logged at debug level and also leaves the previous value, so a first unreadable
        // date reads back as null.
        try {
            if (dataExpiracao != null)
                this.dataExpiracao = SessionCache.getDateFormat().parse(dataExpiracao);
        } catch (Exception e) {
            Log.d(this.getClass().getName(), "Method setDataExpiracao", e);
        }
    }

    /**
     * @param emailNotificacao the emailNotificacao to set
     */
    @JsonSetter("enot")
    public void setEmailNotificacao(String emailNotificacao) {
        this.emailNotificacao = emailNotificacao;
    }

    /**
     * @param resposta the isResposta to set
     */
    @JsonSetter("ires")
    public void setResposta(boolean resposta) {
        this.isResposta = resposta;
    }

    /**
     * @param smsNotificacao the smsNotificacao to set
     */
    @JsonSetter("snot")
    public void setSmsNotificacao(String smsNotificacao) {
        this.smsNotificacao = smsNotificacao;
    }

    /**
     * @param texto the texto to set
     */
    @JsonSetter("txt")
    public void setTexto(String texto) {
        this.texto = texto;
    }

    /**
     * @param textoHtml the textoHtml to set
     */
    @JsonSetter("ith")
    public void setTextoHtml(boolean textoHtml) {
        this.textoHtml = textoHtml;
    }

    /**
     * @param textoMensagemOriginal the textoMensagemOriginal to set
     */
    @JsonSetter("tmo")
    public void setTextoMensagemOriginal(String textoMensagemOriginal) {
        this.textoMensagemOriginal = textoMensagemOriginal;
    }
}
