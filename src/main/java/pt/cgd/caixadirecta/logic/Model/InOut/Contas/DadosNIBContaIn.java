package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Request carrying only an account identifier. Unlike ResumoHistoricoOperacoesIn, its accessors
 * have no JSON key annotation.
 */
public class DadosNIBContaIn implements GenericIn {
	
	/**
	 * Id da conta
	 */
	private String idConta;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}
	
	/**
	 * Obtem o identificador da conta
	 * 
	 * @return O identificador da conta
	 */
	public String getIdConta() {
		return idConta;
	}

	/**
	 * Define o identificador da conta
	 * 
	 * @param idConta O identificador da conta
	 */
	public void setIdConta(String idConta) {
		this.idConta = idConta;
	}

}
