/*
 * Parses a transfer execution result entirely through TransferenciaOut's JSON constructor, adding
 * no fields or behaviour of its own.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import org.json.JSONException;
import org.json.JSONObject;

public class ExecucaoTransferenciaOut extends TransferenciaOut {

	public ExecucaoTransferenciaOut(JSONObject jsonObj) throws JSONException {
		super(jsonObj);
	}

}
