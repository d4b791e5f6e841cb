/*
 * Gathers four strings and one nested OrdemBolsaUnificada. Each is bound to a short JSON key by a
 * @JsonProperty getter and a @JsonSetter setter that carry the same key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * @Classe de objeto de In respetivo ao detalhe de ordens na bolsa
 */

public class EnvioComprovativoDetalheOrdemBolsaEmailIn implements GenericIn {

    /**
     * Like every field here, stays null until its setter runs, because no field has a default.
     */
    private String assuntoEmail;
    private String emailComentario;

    //Dados para o envio do formulario por correio eletronico
    private String emailDestino;
    private String nomeDestinatario;

    //Objeto que contem a informacao retornada da consulta de detalhe de ordem na bolsa
    private OrdemBolsaUnificada ordemBolsaUnificada;

    /**
     * Builds no JSON and returns null, so the fields reach JSON only through the Jackson
     * annotations below.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    /**
     * Jackson creates the object through this no-arg constructor and then fills it through the
     * setters.
     */
    public EnvioComprovativoDetalheOrdemBolsaEmailIn () {
    }

    @JsonProperty("subj")
    public String getAssuntoEmail() {
        return assuntoEmail;
    }

    @JsonProperty("ebody")
    public String getEmailComentario() {
        return emailComentario;
    }

    @JsonProperty("email")
    public String getEmailDestino() {
        return emailDestino;
    }

    @JsonProperty("nme")
    public String getNomeDestinatario() {
        return nomeDestinatario;
    }

    /**
     * The nested object under "obu" is written and read with the Jackson mapping of
     * OrdemBolsaUnificada, so its inner keys are set in that class, not here.
     */
    @JsonProperty("obu")
    public OrdemBolsaUnificada getOrdemBolsaUnificada() {
        return ordemBolsaUnificada;
    }

    @JsonSetter("subj")
    public void setAssuntoEmail(String assuntoEmail) {
        this.assuntoEmail = assuntoEmail;
    }

    @JsonSetter("ebody")
    public void setEmailComentario(String emailComentario) {
        this.emailComentario = emailComentario;
    }

    @JsonSetter("email")
    public void setEmailDestino(String emailDestino) {
        this.emailDestino = emailDestino;
    }

    @JsonSetter("nme")
    public void setNomeDestinatario(String nomeDestinatario) {
        this.nomeDestinatario = nomeDestinatario;
    }

    @JsonSetter("obu")
    public void setOrdemBolsaUnificada(OrdemBolsaUnificada ordemBolsaUnificada) {
        this.ordemBolsaUnificada = ordemBolsaUnificada;
    }
}
