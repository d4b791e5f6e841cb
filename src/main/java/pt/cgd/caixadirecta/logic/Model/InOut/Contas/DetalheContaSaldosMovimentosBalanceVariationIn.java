/*
 * Carries a single account string through its getter and setter as a GenericIn request type for
 * the balance-variation detail.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DetalheContaSaldosMovimentosBalanceVariationIn implements GenericIn {
	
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
