/*
 * Builds the list of campaigns for one showcase from a response object. Each element of the "lcmp"
 * array becomes a ListaCampanhaMontraProdutos, which parses its own products. Only entries whose
 * description equals the description argument are kept. Construction does all the work, and the
 * getter then returns the filtered list.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaMontraOportunidadesOut implements GenericOut{
	
	private List<ListaCampanhaMontraProdutos> listaCampanhaMontraProdutos;
	
	public ListaMontraOportunidadesOut(JSONObject jsonObj, String description) throws JSONException, JsonParseException, JsonMappingException, IOException{
		
		// Starts empty, so an absent "lcmp" key or an array with no match gives an empty list, not
		// null.
		listaCampanhaMontraProdutos = new ArrayList<ListaCampanhaMontraProdutos>();
		
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "lcmp");
		
		if(auxArray != null){
			int length = auxArray.length();
			for(int i = 0; i < length; i++){
				ListaCampanhaMontraProdutos produtos = new ListaCampanhaMontraProdutos(auxArray.getJSONObject(i));
				// Exact, case-sensitive match, with equals called on each entry's description, so
				// every entry needs one. For example, with description "A" and entries "A", "B",
				// "A", two are kept. A null argument matches nothing.
				if(produtos.getDescritivo().equals(description))
					listaCampanhaMontraProdutos.add(produtos);
			}
		}
	}

	public List<ListaCampanhaMontraProdutos> getListaCampanhaMontraProdutos() {
		return listaCampanhaMontraProdutos;
	}

	public void setListaCampanhaMontraProdutos(List<ListaCampanhaMontraProdutos> listaCampanhaMontraProdutos) {
		this.listaCampanhaMontraProdutos = listaCampanhaMontraProdutos;
	}

}
