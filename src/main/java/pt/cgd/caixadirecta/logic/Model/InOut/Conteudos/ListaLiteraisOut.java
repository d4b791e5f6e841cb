/*
 * Turns a JSON reply into a key-to-text map of literals. The constructor walks the "lli" array and
 * reads each entry's "chl" key and "col" text. The map is built once and then exposed as is.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Conteudos;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * Represents the list of literals
 * 
 */
public class ListaLiteraisOut implements GenericOut {

	private Map<String,String> literals = new HashMap<String, String>();
	
	public ListaLiteraisOut(JSONObject jsonObj) throws JSONException{
		// org.json's getJSONArray throws JSONException when "lli" is missing or is not an array,
		// so construction fails instead of returning an empty map.
		JSONArray auxArray = jsonObj.getJSONArray("lli");
		int length = auxArray.length();
		for (int i=0;i<length;i++){
			JSONObject auxObj = auxArray.getJSONObject(i);
			String key = Utils.parseJsonString(auxObj, "chl");
			String literal = Utils.parseJsonString(auxObj, "col");
			// If two entries share the same key, the later one overwrites the earlier in the
			// HashMap.
			literals.put(key,literal);
		}
	}

	/**
	 * @return the literals
	 */
	public Map<String,String> getLiterals() {
		return literals;
	}

	/**
	 * @param literals to set
	 */
	public void setLiterals(Map<String,String> literals) {
		this.literals = literals;
	}

	
}
