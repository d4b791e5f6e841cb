package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Request of the initial account list; the code travels in the URL.
 */
public class ListaContasInicialIn implements GenericIn {

	private String cod;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	public String getCod() {
		return cod;
	}

	public void setCod(String cod) {
		this.cod = cod;
	}
}
