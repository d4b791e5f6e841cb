/*
 * Builds a list of ListaTeasers from the ltea array of a JSONObject, with one entry per array
 * element in array order.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class TeasersOut implements GenericOut{
	private List<ListaTeasers> listaTeasers;
	

	public TeasersOut(JSONObject jsonObj) throws JSONException {
		JSONArray auxArray;
		listaTeasers = new ArrayList<ListaTeasers>();
		
		auxArray = Utils.parseJsonArray(jsonObj, "ltea");
		// When Utils.parseJsonArray returns null, the list stays empty rather than null, so
		// getListaTeasers never returns null.
		if (auxArray == null) return;
		
		int length = auxArray.length();

		for (int i = 0; i < length; i++) {
			// getJSONObject throws JSONException when an element is not an object, which aborts
			// the whole constructor.
			listaTeasers.add(new ListaTeasers(auxArray.getJSONObject(i)));
		}
	}

	public List<ListaTeasers> getListaTeasers() {
		return listaTeasers;
	}

}
