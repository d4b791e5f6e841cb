package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Request of the account list of an operation; the operation code and the predefined account
 * travel in the URL.
 */
public class ListaContasOperacaoIn implements GenericIn {

	private String cod;
	private String contaPreDefinida;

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

	public String getContaPreDefinida() {
		return contaPreDefinida;
	}

	public void setContaPreDefinida(String contaPreDefinida) {
		this.contaPreDefinida = contaPreDefinida;
	}
}
