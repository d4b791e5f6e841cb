/*
 * Holds the input of the activation operation. The chosen account key and the shared info are
 * exchanged as the JSON keys "cntsel" and "infocomum", and three credential objects sit alongside
 * them. The credential accessors carry @JsonIgnore, so Jackson neither writes nor reads those
 * objects. They are set and read only through plain Java calls.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Classe que representa o parâmetro de entrada da operação Ativação.
 *
 */
public class AtivacaoIn implements GenericIn {

    /** Informação comum. */
    private InfoComum infoComum;

    /**
     * Chave da conta escolhida para ativação.
     */
    private String keyconta;

    /**
     * The accessor names getConta and setConta differ from the field keyconta. The JSON key comes
     * from the annotations, not from either name.
     */
    @JsonProperty("cntsel")
    public String getConta() {
        return keyconta;
    }

    /**
     * Stores the reference as given, with no check, so infoComum may be null.
     */
    @JsonSetter("infocomum")
    public void setInfoComum(InfoComum info) {
        this.infoComum = info;
    }

    @JsonProperty("infocomum")
    public InfoComum getInfoComum() {
        return this.infoComum;
    }

    @JsonSetter("cntsel")
    public void setConta(String key) {
        this.keyconta = key;
    }

    /** The credentials typed on the authorisation step: they travel in the request's header, never as JSON. */
    private CredencialCartaoMatriz credencialCartaoMatriz;
    private CredencialNif credencialNif;
    private CredencialSmsToken credencialSmsToken;

    @JsonIgnore
    public CredencialCartaoMatriz getCredencialCartaoMatriz() {
        return credencialCartaoMatriz;
    }

    @JsonIgnore
    public void setCredencialCartaoMatriz(CredencialCartaoMatriz credencialCartaoMatriz) {
        this.credencialCartaoMatriz = credencialCartaoMatriz;
    }

    @JsonIgnore
    public CredencialNif getCredencialNif() {
        return credencialNif;
    }

    @JsonIgnore
    public void setCredencialNif(CredencialNif credencialNif) {
        this.credencialNif = credencialNif;
    }

    @JsonIgnore
    public CredencialSmsToken getCredencialSmsToken() {
        return credencialSmsToken;
    }

    @JsonIgnore
    public void setCredencialSmsToken(CredencialSmsToken credencialSmsToken) {
        this.credencialSmsToken = credencialSmsToken;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
}
