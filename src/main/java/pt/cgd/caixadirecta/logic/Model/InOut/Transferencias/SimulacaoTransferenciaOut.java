/*
 * Simulation response that adds nothing to TransferenciaOut: both constructors only call the
 * parent's, so it parses exactly the same keys.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import org.json.JSONException;
import org.json.JSONObject;

public class SimulacaoTransferenciaOut extends TransferenciaOut{

	public SimulacaoTransferenciaOut(JSONObject jsonObj) throws JSONException {
		super(jsonObj);
	}

	public SimulacaoTransferenciaOut() {}

}
