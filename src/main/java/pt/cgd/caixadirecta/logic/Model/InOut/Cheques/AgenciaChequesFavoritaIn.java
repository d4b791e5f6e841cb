/*
 * Wraps one agency record under the "ag" key as request input.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class AgenciaChequesFavoritaIn implements GenericIn {

	private AgenciaCheques agenciaCheques;

	public AgenciaChequesFavoritaIn() {
		// Starts from an empty record so the getter has an object to return before any JSON is
		// mapped.
		agenciaCheques = new AgenciaCheques();
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	@JsonProperty("ag")
	public AgenciaCheques getAgenciaCheques() {
		return agenciaCheques;
	}

	@JsonSetter("ag")
	public void setAgenciaCheques(AgenciaCheques agenciaCheques) {
		this.agenciaCheques = agenciaCheques;
	}
}
