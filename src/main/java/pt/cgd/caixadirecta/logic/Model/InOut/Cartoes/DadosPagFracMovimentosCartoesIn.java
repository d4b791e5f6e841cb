/*
 * Carries a single card-account string under the JSON key "ccc", on top of whatever state
 * GenericQueryIn holds.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericQueryIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DadosPagFracMovimentosCartoesIn extends GenericQueryIn implements GenericIn {

    // Número de Conta do Cartão Crédito
    private String contaCartao;

    @JsonProperty("ccc")
    public String getContaCartao() {
        return contaCartao;
    }

    @JsonSetter("ccc")
    public void setContaCartao(String contaCartao) {
        this.contaCartao = contaCartao;
    }

    @Override
    public String toString() {
        // Appends the parent's toString, so the log line also shows the inherited state.
        return "DadosPagFracMovimentosCartoesIn [contaCartao=" + contaCartao + ", toString()=" + super.toString() + "]";
    }


    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
}
