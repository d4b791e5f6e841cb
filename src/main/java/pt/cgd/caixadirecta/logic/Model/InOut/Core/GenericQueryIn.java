/*
 * Carries a query for one account key, "cnt", plus pagination keys, "pkl". It also offers a
 * flattened form of the page keys for use outside JSON.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class GenericQueryIn implements GenericIn {

	private String fullAccountKey;
	private String[] pageKeyString; //used to send pagination
	
	@JsonIgnore
	public String getFlatPageKeyString(){
		String res = null;
		// With no page keys, the result is "0;".
		if (pageKeyString==null){
			res = "0;";
		}
		else{
			StringBuilder buff = new StringBuilder();
			// Each key is followed by ';', so {"A","B"} gives "A;B;". An empty array gives "", and
			// a null element appends "null;".
			for (String s : pageKeyString){
				buff.append(s).append(";");
			}
			res = buff.toString();
		}
		return res;
	}
	
	/**
	 * @return the fullAccountKey
	 */
	@JsonProperty("cnt")
	public String getFullAccountKey() {
		return fullAccountKey;
	}

	/**
	 * @return the pageKeyString
	 */
	@JsonProperty("pkl")
	public String[] getPageKeyString() {
		return pageKeyString;
	}

	/**
	 * @param fullAccountKey the fullAccountKey to set
	 */
	@JsonSetter("cnt")
	public void setFullAccountKey(String fullAccountKey) {
		this.fullAccountKey = fullAccountKey;
	}

	/**
	 * @param pageKeyMovimentos the pageKeyString to set
	 */
	@JsonSetter("pkl")
	public void setPageKeyString(String[] pageKeyMovimentos) {
		this.pageKeyString = pageKeyMovimentos;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}
	
}
