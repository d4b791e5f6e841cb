/*
 * Carries an account ("c"), a holder name ("nomt"), a holder code ("tc") and two order-info
 * objects as a Jackson-bound bean. Each getter/setter pair maps one field to a short JSON key for
 * both writing and reading, so these key strings, not the Java names, define the payload shape.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class NegociacaoInOrdens implements GenericIn {

    private String conta;

    private String nomeTitular;

    /**
     * ordem1 is bound to "ordinfo" and ordem2 to "ordinfocas". Renaming either key stops existing
     * payloads from filling that order.
     */
    private OrdemInfoObj ordem1;

    private OrdemInfoObj ordem2;

    /**
     * Boxed, so the code stays null when "tc" is absent or null, rather than becoming 0.
     */
    private Long titularCode;

    @JsonProperty("c")
    public String getConta() {
        return conta;
    }

    @JsonProperty("nomt")
    public String getNomeTitular() {
        return nomeTitular;
    }

    @JsonProperty("tc")
    public Long getTitularCode() {
        return titularCode;
    }

    @JsonSetter("c")
    public void setConta(String conta) {
        this.conta = conta;
    }

    @JsonSetter("nomt")
    public void setNomeTitular(String nomeTitular) {
        this.nomeTitular = nomeTitular;
    }

    @JsonSetter("tc")
    public void setTitularCode(Long titularCode) {
        this.titularCode = titularCode;
    }

    @JsonProperty("ordinfo")
    public OrdemInfoObj getOrdem1() {
        return ordem1;
    }

    @JsonSetter("ordinfo")
    public void setOrdem1(OrdemInfoObj ord1) {
        this.ordem1 = ord1;
    }

    @JsonProperty("ordinfocas")
    public OrdemInfoObj getOrdem2() {
        return ordem2;
    }

    @JsonSetter("ordinfocas")
    public void setOrdem2(OrdemInfoObj ord2) {
        this.ordem2 = ord2;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
}
