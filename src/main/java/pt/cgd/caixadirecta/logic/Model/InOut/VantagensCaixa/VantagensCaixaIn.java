/*
 * Request object for the partner advantages data, with a single string mapped to JSON key dt and
 * exposed through the GenericIn interface.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class VantagensCaixaIn implements GenericIn
{
	private String data;

	@JsonProperty("dt")
	public String getData()
	{
		return data;
	}

	@JsonSetter("dt")
	public void setData(final String data)
	{
		this.data = data;
	}

	/**
	 * Returns null and builds no JSONObject, while the Jackson annotations still map the data
	 * field under dt.
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException
	{
		return null;
	}

}
