package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Meeting request serialised by Jackson from the annotated getters; toJsonObject plays no part.
 * The fields have no access modifier, so code in this package can change them without the setters.
 */
public class MarcarReuniaoIn implements GenericIn {

    /**
     * Starts as a new Assunto, so "ar" is written as an object, not null, unless setAssuntoReuniao
     * is given null.
     */
    Assunto	assuntoReuniao                   = new Assunto();            //Assunto a que pertence a reunião

    /**
     * Starts empty. The date and time are kept as text, and no format is checked here.
     */
    String     dataReuniao                      = "";                       //Data e hora da reunião

    String	reuniaoDescricao                 = "";                       //Texto descritivo da razão que levou à marcação da reunião

    String	emailAddress                     = "";                       //Endereço de e-mail

    String	smsNumber                        = "";                       //Número de SMS

    /**
     * Both flags are Boolean objects with no default, so they are null until set and are written
     * as JSON null.
     */
    Boolean	isEmailActive;                                               //Indica se o endereço de e-mail está activo

    Boolean	isSMSNumber;                                                 //Indica se o número de telemóvel está activo

    public MarcarReuniaoIn() {
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        //Não é usada diretamente, faz o parse através do Json
        return null;
    }

    /**
     * @return the assuntoReuniao
     */
    @JsonProperty("ar")
    public Assunto getAssuntoReuniao() {
        return assuntoReuniao;
    }

    /**
     * @return the dataReuniao
     */
    @JsonProperty("dn")
    public String getDataReuniao() {
        return dataReuniao;
    }

    /**
     * @return the emailAddress
     */
    @JsonProperty("mail")
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * @return the isEmailActive
     */
    @JsonProperty("ismail")
    public Boolean getIsEmailActive() {
        // The annotation fixes the key as "ismail"; without it, Jackson would derive the name from
        // the getter.
        return isEmailActive;
    }

    /**
     * @return the isSMSNumber
     */
    @JsonProperty("issms")
    public Boolean getIsSMSNumber() {
        return isSMSNumber;
    }

    /**
     * @return the reuniaoDescricao
     */
    @JsonProperty("rd")
    public String getReuniaoDescricao() {
        return reuniaoDescricao;
    }

    /**
     * @return the smsNumber
     */
    @JsonProperty("sms")
    public String getSmsNumber() {
        return smsNumber;
    }

    /**
     * @param assuntoReuniao the assuntoReuniao to set
     */
    @JsonSetter("ar")
    public void setAssuntoReuniao(Assunto assuntoReuniao) {
        this.assuntoReuniao = assuntoReuniao;
    }

    /**
     * @param dataReuniao the dataReuniao to set
     */
    @JsonSetter("dn")
    public void setDataReuniao(String dataReuniao) {
        this.dataReuniao = dataReuniao;
    }

    /**
     * @param emailAddress the emailAddress to set
     */
    @JsonSetter("mail")
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * @param isEmailActive the isEmailActive to set
     */
    @JsonSetter("ismail")
    public void setIsEmailActive(Boolean isEmailActive) {
        this.isEmailActive = isEmailActive;
    }

    /**
     * @param isSMSNumber the isSMSNumber to set
     */
    @JsonSetter("issms")
    public void setIsSMSNumber(Boolean isSMSNumber) {
        this.isSMSNumber = isSMSNumber;
    }

    /**
     * @param reuniaoDescricao the reuniaoDescricao to set
     */
    @JsonSetter("rd")
    public void setReuniaoDescricao(String reuniaoDescricao) {
        this.reuniaoDescricao = reuniaoDescricao;
    }

    /**
     * @param smsNumber the smsNumber to set
     */
    @JsonSetter("sms")
    public void setSmsNumber(String smsNumber) {
        this.smsNumber = smsNumber;
    }

}
