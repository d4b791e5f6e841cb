/*
 * Carries a single account string through its getter and setter as a GenericIn request type for
 * the account-list variant of the balances and movements detail.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DetalheContaSaldosMovimentosListaContasIn implements GenericIn {
	
	private String conta;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	public String getConta() {
		return conta;
	}

	public void setConta(String conta) {
		this.conta = conta;
	}

}
