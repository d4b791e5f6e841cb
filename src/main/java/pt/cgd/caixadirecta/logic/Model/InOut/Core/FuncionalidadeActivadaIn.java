package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Asks whether the feature named by its flag is active; sent as JSON.
 */
public class FuncionalidadeActivadaIn implements GenericIn {

	private String flag;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	@JsonProperty("flag")
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
