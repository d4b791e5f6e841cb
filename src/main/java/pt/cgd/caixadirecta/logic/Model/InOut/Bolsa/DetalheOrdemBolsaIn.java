/*
 * Holds two inputs behind the GenericIn interface: an account string under key c and an
 * EspecieEmCarteiraObj under key ec, each mapped through a Jackson getter and setter that share
 * one key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DetalheOrdemBolsaIn implements GenericIn {
    private String conta;
    /**
     * Jackson builds this nested object from the ec value; it is null when ec is absent.
     */
    private EspecieEmCarteiraObj especieCarteira;

    @JsonProperty("c")
    public String getConta() {
        return conta;
    }

    @JsonProperty("ec")
    public EspecieEmCarteiraObj getEspecieCarteira() {
        return especieCarteira;
    }

    @JsonSetter("c")
    public void setConta(String conta) {
        this.conta = conta;
    }

    @JsonSetter("ec")
    public void setEspecieCarteira(EspecieEmCarteiraObj especieCarteira) {
        this.especieCarteira = especieCarteira;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
}
