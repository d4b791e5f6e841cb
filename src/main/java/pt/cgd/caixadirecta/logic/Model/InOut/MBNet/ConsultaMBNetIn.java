/*
 * Request holding a card number plus a temporary card type code and state code. Jackson maps each
 * value under the name derived from its accessor, for example "tipoCartaoTemporarioCod". Jackson
 * calls the explicit no-argument constructor before the setters, and any field the JSON does not
 * send stays null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ConsultaMBNetIn implements GenericIn {
    /**
     * Kept as a String, so the digits pass through JSON exactly as sent, leading zeros included.
     */
    private String numeroCartao;
    private String tipoCartaoTemporarioCod;
    private String estadoCartaoTemporarioCod;

    public ConsultaMBNetIn() {
    }

    @JsonGetter
    public String getNumeroCartao() {
        return numeroCartao;
    }

    @JsonSetter
    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    @JsonGetter
    public String getTipoCartaoTemporarioCod() {
        return tipoCartaoTemporarioCod;
    }

    @JsonSetter
    public void setTipoCartaoTemporarioCod(String tipoCartaoTemporarioCod) {
        this.tipoCartaoTemporarioCod = tipoCartaoTemporarioCod;
    }

    @JsonGetter
    public String getEstadoCartaoTemporarioCod() {
        return estadoCartaoTemporarioCod;
    }

    @JsonSetter
    public void setEstadoCartaoTemporarioCod(String estadoCartaoTemporarioCod) {
        this.estadoCartaoTemporarioCod = estadoCartaoTemporarioCod;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
}
