/*
 * Carries the card account for a card-conditions request through plain accessors.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class CondicoesCartaoIn implements GenericIn {

	private String mContaCartao;

	public String getContaCartao() {
		return mContaCartao;
	}

	public void setContaCartao(String pContaCartao) {
		this.mContaCartao = pContaCartao;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
