/*
 * Request model that carries only a risk class, mapped to the JSON key "cr" for both reading and
 * writing.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ConteudoAdvertenciaIn implements GenericIn
{
	/**
	 * A boxed Integer, so an absent "cr" leaves it null rather than zero, and callers that unbox
	 * it must check for null first.
	 */
	private Integer classeRisco;
	
	//============================================
	
	@Override
	public JSONObject toJsonObject () throws JSONException {
		return null;
	}
 
	//===================================================

	@JsonProperty("cr")
	public Integer getClasseRisco()
	{
		return classeRisco;
	}
	
	//====================================================
	
	@JsonSetter("cr")
	public void setClasseRisco(Integer classeRisco)
	{
		this.classeRisco = classeRisco;
	}
}
