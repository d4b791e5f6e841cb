package pt.cgd.caixadirecta.logic.Model.InOut.Generic;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request payloads. Being Serializable, every field of an implementor must be serializable too.
 */
public interface GenericIn extends Serializable {

	/**
	 * Converts this object to a JSON object.
	 */
	public JSONObject toJsonObject() throws JSONException;

}
