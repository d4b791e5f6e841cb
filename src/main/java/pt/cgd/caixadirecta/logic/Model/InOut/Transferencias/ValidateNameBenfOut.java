/*
 * Result of the beneficiary-name check. The constructor reads the boolean under "result" with the
 * Utils helper, and the Jackson annotations map that same key when the object is serialised or
 * deserialised.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ValidateNameBenfOut implements GenericOut {

	/**
	 * Primitive flag; setResult lets Jackson or a caller replace the parsed value under the same
	 * "result" key.
	 */
	private boolean result;

	public ValidateNameBenfOut(JSONObject jsonObj) throws JSONException {
		this.result = Utils.parseJsonBoolean(jsonObj, "result");
	}

	@JsonProperty("result")
	public boolean isResult() {
		return result;
	}

	@JsonSetter("result")
	public void setResult(boolean result) {
		this.result = result;
	}
}
