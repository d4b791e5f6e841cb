package pt.cgd.caixadirecta.logic.Model.InOut.PushNotificationDetail;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * Reply of the push notification detail request: the text to show.
 */
public class PushNotificationDetailOut implements GenericOut {

	private static final long serialVersionUID = 1L;

	private String detail;

	public PushNotificationDetailOut(JSONObject jsonObj) {
		this.detail = Utils.parseJsonString(jsonObj, "detail");
	}

	public String getDetail() {
		return detail;
	}
}
