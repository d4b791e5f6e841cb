package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Request of the currency of an internal target account; the target travels in the URL, the source is compared with the reply.
 */
public class DetalheMoedaContaInternaIn implements GenericIn {

	private String contaOrigem;
	private String contaDestino;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	public String getContaOrigem() {
		return contaOrigem;
	}

	public void setContaOrigem(String contaOrigem) {
		this.contaOrigem = contaOrigem;
	}

	public String getContaDestino() {
		return contaDestino;
	}

	public void setContaDestino(String contaDestino) {
		this.contaDestino = contaDestino;
	}
}
