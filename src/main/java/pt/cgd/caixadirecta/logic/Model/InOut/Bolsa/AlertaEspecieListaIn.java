/*
 * Request for a species list, carrying a market id under "merid" and a naturezaServerCode string
 * under "natsrvc". Both are boxed values that stay null when unset.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class AlertaEspecieListaIn implements GenericIn {

    /**
     * Same "merid" key and Integer type as AlertaEspecieMercadoId.mercadoId, so an id read from a
     * market entry can be passed in directly.
     */
    private Integer mercadoId;
    /**
     * Sent as the raw "natsrvc" string; no check against a set of allowed codes happens here.
     */
    private String naturezaServerCode;

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @JsonProperty("merid")
    public Integer getMercadoId() {
        return mercadoId;
    }

    @JsonProperty("natsrvc")
    public String getNaturezaServerCode() {
        return naturezaServerCode;
    }

    @JsonSetter("merid")
    public void setMercadoId(Integer mercadoId) {
        this.mercadoId = mercadoId;
    }

    @JsonSetter("natsrvc")
    public void setNaturezaServerCode(String naturezaServerCode) {
        this.naturezaServerCode = naturezaServerCode;
    }
}
