package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Representa os dados de entrada para o serviço de obter detalhes de uma
 * operacao de transferência interna gravada nas operacoes frequentes
 */
public class DetalheOperacaoFrequenteTranferenciaInternaIn implements GenericIn {
	/**
	 * Primitive long, so it reads 0 until setIdOperacaoFrequente is called.
	 */
	private long idOperacaoFrequente;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	// gets e sets

	public long getIdOperacaoFrequente() {
		return idOperacaoFrequente;
	}

	public void setIdOperacaoFrequente(long idOperacaoFrequente) {
		this.idOperacaoFrequente = idOperacaoFrequente;
	}
}
