/*
 * Holds only the account for a schedule-summary request. It has no Jackson annotations, and
 * toJsonObject returns null, so neither path produces JSON.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ResumoHistoricoAgendamentosIn implements GenericIn
{
		private String conta;

	@Override
	public JSONObject toJsonObject() throws JSONException
	{
		return null;
	}

	public String getConta() {
		return conta;
	}

	public void setConta(String conta) {
		this.conta = conta;
	}
}
