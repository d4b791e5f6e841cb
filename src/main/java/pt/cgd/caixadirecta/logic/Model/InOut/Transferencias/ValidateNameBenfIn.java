/*
 * Input that holds a beneficiary name under the key "nbenef", which Jackson uses for both reading
 * and writing through the annotated accessors. toJsonObject does not produce JSON from it.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ValidateNameBenfIn implements GenericIn {

	private String nbenef;

	@JsonProperty("nbenef")
	public String getNbenef() {
		return nbenef;
	}

	@JsonSetter("nbenef")
	public void setNbenef(String nbenef) {
		this.nbenef = nbenef;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
