/*
 * Request carrying a single identifier, set from the JSON key "fId" through SetID.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ConteudoHTMLIn implements GenericIn
{

	private String id;

	//====================================

	
	@JsonSetter("fId")
	public String SetID(String id)
	{
		// SetID stores the id and also returns the stored value to the caller.
		this.id = id;
		return this.id;
	}
	
	//====================================
	
	@Override
	public JSONObject toJsonObject () throws JSONException {
		return null;
	}

}
