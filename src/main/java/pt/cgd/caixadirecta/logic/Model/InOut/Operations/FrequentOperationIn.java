/*
 * Carries a single numeric identifier of a frequent operation as input under the GenericIn
 * contract, set and read through a plain getter and setter.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Operations;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class FrequentOperationIn implements GenericIn {

	/**
	 * Primitive long, so it reads 0 until set and can never be null.
	 */
	private long idOperacaoFrequente;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	/**
	 * @return the idOperacaoFrequente
	 */
	public long getIdOperacaoFrequente() {
		return idOperacaoFrequente;
	}

	/**
	 * @param idOperacaoFrequente
	 *            the idOperacaoFrequente to set
	 */
	public void setIdOperacaoFrequente(long idOperacaoFrequente) {
		this.idOperacaoFrequente = idOperacaoFrequente;
	}
}
