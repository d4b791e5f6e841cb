package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ExecucaoTransferenciaOut;

/**
 * Este objecto representa os dados de saida apos a execução de uma
 * transferência interna através do serviço IB
 */
public class ExecucaoTransferenciaInternaOut extends ExecucaoTransferenciaOut {
	/**
	 * All parsing happens in ExecucaoTransferenciaOut; a JSONException thrown there reaches the
	 * caller.
	 */
	public ExecucaoTransferenciaInternaOut(JSONObject jsonObj) throws JSONException {
		super(jsonObj);
	}
}
