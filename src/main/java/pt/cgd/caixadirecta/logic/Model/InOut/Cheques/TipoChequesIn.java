/*
 * Request carrying only an account number for a cheque-type lookup. Unlike its neighbours, it has
 * no annotations giving its property a short key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class TipoChequesIn implements GenericIn {

	private String conta;

	public String getConta() {
		return conta;
	}

	public void setConta(String conta) {
		this.conta = conta;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
