package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * Entidade com a resposta sobre os ultimos acessos efetuados
 * 
 *
 */
public class UltimosAcessosOut implements GenericOut {
	
	/**
	 * Lista de acessos
	 */
	public List<ListaUltimosAcessos> listaAcessos = new ArrayList<ListaUltimosAcessos>();

	/**
	 * Construtor parametrizado
	 * @param jsonObj Informacao em Json
	 * @throws JSONException Excepcao de parsing JSON
	 * @throws ParseException parse de data
	 */
	public UltimosAcessosOut(JSONObject jsonObj) throws JSONException, ParseException {

		// When parseJsonArray returns null, listaAcessos stays empty instead of the constructor
		// failing.
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "al");
		int length;

		if (auxArray != null) {

			length = auxArray.length();

			for (int i = 0; i < length; i++) {

				// A non-object element in "al" makes getJSONObject throw, which stops the
				// constructor. Accesses keep the array order.
				listaAcessos.add(new ListaUltimosAcessos(
						auxArray.getJSONObject(i)));

			}
		}

	}

	

	



	/**
	 * Obtem a listaAcessos
	 * 
	 * @return A listaAcessos
	 */
	public List<ListaUltimosAcessos> getListaAcessos() {
		return listaAcessos;
	}


	/**
	 * Define a listaAcessos
	 * 
	 * @param listaAcessos A listaAcessos
	 */
	public void setListaAcessos(List<ListaUltimosAcessos> listaAcessos) {
		this.listaAcessos = listaAcessos;
	}

	

}
