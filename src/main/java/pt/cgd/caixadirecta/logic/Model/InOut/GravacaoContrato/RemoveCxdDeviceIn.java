/*
 * Request object holding one device token, which Jackson reads and writes under the JSON key "dt"
 * through the annotated getter and setter; the token stays null until setDeviceToken is called or
 * the key is found in the input.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class RemoveCxdDeviceIn implements GenericIn {

    private String deviceToken;

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    /**
     * Getter and setter both name "dt", so serialization and deserialization agree on the short
     * key; renaming only one of them would split the value into two JSON properties.
     */
    @JsonProperty("dt")
    public String getDeviceToken() {
        return deviceToken;
    }

    @JsonSetter("dt")
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
