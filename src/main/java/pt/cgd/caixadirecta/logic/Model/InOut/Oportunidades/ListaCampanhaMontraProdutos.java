/*
 * Turns one campaign JSON object into a Java object, all inside the constructor. The text under
 * "des" and the integer under "cmid" are copied through Utils, and each "lprod" element is turned
 * into a ProdutoCampanha by GenericJsonSerializer. Any JSON or Jackson exception aborts
 * construction. ListaMontraOportunidadesOut builds these objects and filters them by the
 * description read here.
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

import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaCampanhaMontraProdutos {
	private String descritivo;
	private int idCampanha;
	private List<ProdutoCampanha> listaProdutoCampanha;
	
	public ListaCampanhaMontraProdutos(JSONObject jsonObj) throws JSONException, JsonParseException, JsonMappingException, IOException {
		super();
		this.descritivo = Utils.parseJsonString(jsonObj, "des");
		this.idCampanha = Utils.parseJsonInt(jsonObj, "cmid");
		
		// The list is created before the null check, so a missing "lprod" key leaves an empty list
		// rather than null.
		listaProdutoCampanha = new ArrayList<ProdutoCampanha>();
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "lprod");
		if(auxArray != null){
			int length = auxArray.length();
			for(int i = 0; i < length; i++){
				// Each element is read as text and deserialized on its own, and the results keep
				// the array order.
				ProdutoCampanha produto = (ProdutoCampanha) GenericJsonSerializer.deserialize(auxArray.getString(i), ProdutoCampanha.class);
				listaProdutoCampanha.add(produto);
			}
		}
	}
	
	public String getDescritivo() {
		return descritivo;
	}
	public void setDescritivo(String descritivo) {
		this.descritivo = descritivo;
	}
	public int getIdCampanha() {
		return idCampanha;
	}
	public void setIdCampanha(int idCampanha) {
		this.idCampanha = idCampanha;
	}
	/**
	 * Returns the list the constructor filled, not a copy.
	 */
	public List<ProdutoCampanha> getListaProdutos() {
		return listaProdutoCampanha;
	}
	public void setListaProdutos(List<ProdutoCampanha> listaProdutoCampanha) {
		this.listaProdutoCampanha = listaProdutoCampanha;
	}
	
}
