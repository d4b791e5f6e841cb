/*
 * Request model carrying only a device token, exposed to Jackson under the short key "dt" for both
 * reading and writing.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Adesao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ConsultaPreAdesaoIn implements GenericIn {

    /****************************************
     * Fields
     ****************************************/

    private String deviceToken;

    /****************************************
     * Getters and Setters
     ****************************************/

    @JsonProperty("dt")
    public String getDeviceToken() {
        return this.deviceToken;
    }

    /****************************************
     * Abstract and Interface methods
     ****************************************/

    @Override
    public JSONObject toJsonObject() {
        // Builds no JSONObject and always returns null; the annotated accessors give the field's
        // serialized name.
        return null;
    }

    /**
     * Uses the same key as the getter, so a value written out reads back into this field.
     */
    @JsonSetter("dt")
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
