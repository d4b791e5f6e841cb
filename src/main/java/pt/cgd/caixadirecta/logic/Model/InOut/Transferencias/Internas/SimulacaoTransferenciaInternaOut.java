package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.SimulacaoTransferenciaOut;

/**
 * Este objecto representa os dados de saida apos a execução de uma simulacao de
 * uma transferência interna através do serviço IB
 */
public class SimulacaoTransferenciaInternaOut extends SimulacaoTransferenciaOut {
	/**
	 * Adds nothing to SimulacaoTransferenciaOut; the whole response is parsed by the superclass
	 * constructor.
	 */
	public SimulacaoTransferenciaInternaOut(JSONObject jsonObj) throws JSONException {
		super(jsonObj);
	}
}
