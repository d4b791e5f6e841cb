/*
 * Search request holding only a device token, carried in JSON under "dt" like the other device
 * requests in this package; the token is null until it is set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class SearchCxdDeviceIn implements GenericIn {


    private String deviceToken;

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @JsonProperty("dt")
    public String getDeviceToken() {
        return deviceToken;
    }

    @JsonSetter("dt")
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
