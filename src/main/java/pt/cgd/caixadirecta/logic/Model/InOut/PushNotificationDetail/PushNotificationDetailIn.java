/*
 * Request holder for a push notification id and a sending type, read and written by Jackson under
 * "id" and "sendingType".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.PushNotificationDetail;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class PushNotificationDetailIn implements GenericIn {

	/**
	 * Mapped to the JSON key "id", not to a key derived from the field name.
	 */
	private String idPushNotification;
	private String sendingType;

	@JsonProperty("sendingType")
	public String getSendingType() {
		return sendingType;
	}

	@JsonSetter("sendingType")
	public void setSendingType(String sendingType) {
		this.sendingType = sendingType;
	}

	@JsonProperty("id")
	public String getIdPushNotification() {
		return idPushNotification;
	}

	@JsonSetter("id")
	public void setIdPushNotification(String idPushNotification) {
		this.idPushNotification = idPushNotification;
	}

	/**
	 * Returns null rather than building a JSONObject, so callers going through GenericIn get no
	 * JSON from this class.
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
