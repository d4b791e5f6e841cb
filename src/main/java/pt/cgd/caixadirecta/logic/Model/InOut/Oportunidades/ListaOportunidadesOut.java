/*
 * Converts the "detinfo" array of a response into Campanha objects, one for each element and in
 * the same order. Each element must be a JSON object, because getJSONObject throws JSONException
 * otherwise, and that exception propagates out of the constructor.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaOportunidadesOut implements GenericOut{
	
	private List<Campanha> listaOportunidades;
	
	public ListaOportunidadesOut(JSONObject jsonObj) throws JSONException{
		
		// Created before the null check, so a response without "detinfo" yields an empty list.
		listaOportunidades = new ArrayList<Campanha>();
		
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "detinfo");
		
		if(auxArray != null){
			int length = auxArray.length();
			for(int i = 0; i < length; i++){
				listaOportunidades.add(new Campanha(auxArray.getJSONObject(i)));
			}
		}
	}

	public List<Campanha> getListaOportunidades() {
		return listaOportunidades;
	}

	public void setListaOportunidades(List<Campanha> listaOportunidades) {
		this.listaOportunidades = listaOportunidades;
	}
}
