package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Entidade para pedir ao servidor os resumos do historico de operacoes
 * 
 *
 */
public class ResumoHistoricoOperacoesIn implements GenericIn {
	
	/**
	 * Id da conta
	 */
	private String conta;


	/**
	 * Obtem a conta
	 * 
	 * @return A conta
	 */
	@JsonProperty("ct")
	public String getConta() {
		// Read and written under the short JSON key "ct". The key, not the field name, has to
		// match the payload, so renaming the field alone changes nothing on the wire.
		return conta;
	}

	/**
	 * Define a conta
	 * 
	 * @param conta A conta
	 */
	@JsonSetter("ct")
	public void setConta(String conta) {
		this.conta = conta;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
	
		return null;
	}

	



}
