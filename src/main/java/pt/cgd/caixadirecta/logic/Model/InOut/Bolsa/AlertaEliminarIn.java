package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Request to delete a stock alert; the id travels in the URL.
 */
public class AlertaEliminarIn implements GenericIn {

	private String id;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
