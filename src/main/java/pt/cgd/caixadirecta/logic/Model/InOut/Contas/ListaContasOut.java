/*
 * Parses an account-list response from a JSON object: each element of the "lcnt" array becomes a
 * ListaContas, kept in array order, and the "ccpre" string is kept as the predefined account key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaContasOut implements GenericOut {

	private static final long serialVersionUID = 1L;
	private List<ListaContas> listaContas;
	public String chaveContaPredefinida;

	public ListaContasOut(JSONObject jsonObj) throws Exception {
		// Created before parsing, so the list is empty rather than null when no array is returned.
		this.listaContas = new ArrayList<ListaContas>();

		final JSONArray auxArray = Utils.parseJsonArray(jsonObj, "lcnt");
		if (auxArray != null) {
			final int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				// getJSONObject throws a JSONException when an element is not a JSON object, and
				// that exception ends the constructor.
				this.listaContas.add(new ListaContas(auxArray.getJSONObject(i)));
			}
		}
		this.chaveContaPredefinida = Utils.parseJsonString(jsonObj, "ccpre");
	}

	public List<ListaContas> getListaContas() {
		return this.listaContas;
	}

	public void setListaContas(List<ListaContas> listaContas) {
		this.listaContas = listaContas;
	}

	public String getChaveContaPredefinida() {
		return this.chaveContaPredefinida;
	}

	public void setChaveContaPredefinida(String chaveContaPredefinida) {
		this.chaveContaPredefinida = chaveContaPredefinida;
	}

}
