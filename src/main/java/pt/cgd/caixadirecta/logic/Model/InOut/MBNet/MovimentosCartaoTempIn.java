/*
 * Request for the movements of a temporary card. It carries the card number and the temporary card
 * number, which Jackson reads and writes through the annotated accessors. Unlike the other
 * requests it implements GenericIn directly, so it has no inherited operation state.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class MovimentosCartaoTempIn implements GenericIn {

    /**
     * Both numbers stay null until their setters are called; this class does no validation.
     */
    private String numeroCartao;
    private String numeroCartaoTemporario;

    @JsonGetter
    public String getNumeroCartao() {
        return this.numeroCartao;
    }

    @JsonSetter
    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    @JsonGetter
    public String getNumeroCartaoTemporario() {
        return this.numeroCartaoTemporario;
    }

    @JsonSetter
    public void setNumeroCartaoTemporario(String numeroCartaoTemporario) {
        this.numeroCartaoTemporario = numeroCartaoTemporario;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
}
