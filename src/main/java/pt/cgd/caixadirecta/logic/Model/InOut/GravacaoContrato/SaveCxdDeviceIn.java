/*
 * Request describing one device as six Strings: token, app version, name, OS, push token and type.
 * Jackson maps them to the short JSON keys dt, dav, dn, do, dpt and dty. Each key is declared on
 * both the getter and the setter, so the names used for reading and for writing match. Jackson
 * calls a setter only for keys present in the input, so any field the JSON omits stays null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class SaveCxdDeviceIn implements GenericIn {


    /**
     * The token uses the same "dt" key as RemoveCxdDeviceIn and SearchCxdDeviceIn, so all three
     * device requests share one JSON name for it.
     */
    private String deviceToken;

    private String deviceAppVersion;
    private String deviceName;
    private String deviceOs;
    private String devicePushToken;
    private String deviceType;

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @JsonProperty("dav")
    public String getDeviceAppVersion() {
        return deviceAppVersion;
    }

    @JsonProperty("dn")
    public String getDeviceName() {
        return deviceName;
    }

    @JsonProperty("do")
    public String getDeviceOs() {
        return deviceOs;
    }

    @JsonProperty("dpt")
    public String getDevicePushToken() {
        return devicePushToken;
    }

    @JsonProperty("dt")
    public String getDeviceToken() {
        return deviceToken;
    }

    @JsonProperty("dty")
    public String getDeviceType() {
        return deviceType;
    }

    @JsonSetter("dav")
    public void setDeviceAppVersion(String deviceAppVersion) {
        this.deviceAppVersion = deviceAppVersion;
    }

    @JsonSetter("dn")
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @JsonSetter("do")
    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    @JsonSetter("dpt")
    public void setDevicePushToken(String devicePushToken) {
        this.devicePushToken = devicePushToken;
    }

    @JsonSetter("dt")
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @JsonSetter("dty")
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
