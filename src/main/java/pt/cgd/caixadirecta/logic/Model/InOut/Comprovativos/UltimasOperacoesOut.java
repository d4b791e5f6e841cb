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
 * Entidade com a resposta sobre o historico  de operacoes efetuadas
 * 
 *
 */
public class UltimasOperacoesOut implements GenericOut {
	
	/**
	 * Lista de operacoes
	 */
	public List<ListaUltimasOperacoes> listaOperacoes = new ArrayList<ListaUltimasOperacoes>();

	/**
	 * Construtor parametrizado
	 * @param jsonObj Informacao em Json
	 * @throws JSONException Excepcao de parsing JSON
	 * @throws ParseException parse de data
	 */
	public UltimasOperacoesOut(JSONObject jsonObj) throws JSONException, ParseException {

		// When parseJsonArray returns null, the list stays empty instead of the constructor
		// failing.
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "ol");
		int length;

		if (auxArray != null) {

			length = auxArray.length();

			for (int i = 0; i < length; i++) {

				// getJSONObject throws a JSONException if any element of "ol" is not an object,
				// which aborts the whole construction. Entries keep the server's array order.
				listaOperacoes.add(new ListaUltimasOperacoes(
						auxArray.getJSONObject(i)));

			}
		}

	}

	

	/**
	 * Obtem a listaOperacoes
	 * 
	 * @return A listaOperacoes
	 */
	public List<ListaUltimasOperacoes> getListaOperacoes() {
		return listaOperacoes;
	}

	/**
	 * Define a listaOperacoes
	 * 
	 * @param listaOperacoes A listaOperacoes
	 */
	public void setListaOperacoes(List<ListaUltimasOperacoes> listaOperacoes) {
		this.listaOperacoes = listaOperacoes;
	}

	

}
