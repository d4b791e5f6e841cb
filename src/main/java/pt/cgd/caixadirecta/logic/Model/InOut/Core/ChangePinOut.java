/*
 * Parses the reply to a PIN change exactly like a login reply, passing the JSON straight to the
 * LoginOut constructor.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePinOut extends LoginOut {

	public ChangePinOut(JSONObject jsonObj) throws JSONException, ParseException {
		super(jsonObj);
	}
}
