/*
 * Request model of eight String fields, an identifier, an access code and six device descriptors.
 * Each field is bound to Jackson by a short key that is annotated on both its getter and its
 * setter. toJsonObject returns null, so the serialized form comes only from those annotations.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Adesao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class PreAdesaoIn implements GenericIn {

    /****************************************
     * Fields
     ****************************************/

    private String nif;
    /**
     * This and the next two fields are tokens and codes sent as "ca", "dt" and "dpt"; each starts
     * null until set.
     */
    private String codAcesso;
    private String deviceToken;
    private String devicePushToken;

    /**
     * These four device descriptors serialize as "dn", "dty", "do" and "dav"; an unset field stays
     * null.
     */
    private String deviceName;
    private String deviceType;
    private String deviceOs;
    private String deviceAppVersion;

    /****************************************
     * Getters and Setters
     ****************************************/

    @JsonProperty("nif")
    public String getNif() {
        return nif;
    }

    @JsonProperty("ca")
    public String getCodAcesso() {
        return codAcesso;
    }

    @JsonProperty("dt")
    public String getDeviceToken() {
        return deviceToken;
    }

    @JsonProperty("dpt")
    public String getDevicePushToken() {
        return devicePushToken;
    }

    @JsonProperty("dn")
    public String getDeviceName() {
        return deviceName;
    }

    @JsonProperty("dty")
    public String getDeviceType() {
        return deviceType;
    }

    @JsonProperty("do")
    public String getDeviceOs() {
        return deviceOs;
    }

    @JsonProperty("dav")
    public String getDeviceAppVersion() {
        return deviceAppVersion;
    }


    @JsonSetter("nif")
    public void setNif(String nif) {
        this.nif = nif;
    }

    @JsonSetter("ca")
    public void setCodAcesso(String codAcesso) {
        this.codAcesso = codAcesso;
    }

    @JsonSetter("dt")
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @JsonSetter("dpt")
    public void setDevicePushToken(String devicePushToken) {
        this.devicePushToken = devicePushToken;
    }

    @JsonSetter("dn")
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @JsonSetter("dty")
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @JsonSetter("do")
    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    @JsonSetter("dav")
    public void setDeviceAppVersion(String deviceAppVersion) {
        this.deviceAppVersion = deviceAppVersion;
    }

    /****************************************
     * Abstract and Interface methods
     ****************************************/

    @Override
    public JSONObject toJsonObject() {
        // Always returns null; it builds no JSONObject.
        return null;
    }
}
