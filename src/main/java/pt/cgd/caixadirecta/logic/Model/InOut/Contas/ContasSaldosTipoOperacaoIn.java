package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

/**
 * Entidade para fazer o pedido ao servidor sobre o saldo de uma conta com determinado tipo de operacao
 * 
 *
 */
public class ContasSaldosTipoOperacaoIn implements GenericIn {
	
	/**
	 * Id da conta
	 */
	private String conta;
	
	/**
	 * Tipo de operacao
	 */
	private OperationType tipoOperacao;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	/**
	 * Obtem a conta
	 * 
	 * @return A conta
	 */
	public String getConta() {
		return conta;
	}

	/**
	 * Define a conta
	 * 
	 * @param conta A conta
	 */
	public void setConta(String conta) {
		this.conta = conta;
	}

	/**
	 * Obtem a tipoOperacao
	 * 
	 * @return A tipoOperacao
	 */
	public OperationType getTipoOperacao() {
		// These accessors carry no Jackson annotations. Any Jackson mapping of this class uses the
		// bean names "conta" and "tipoOperacao", not short keys.
		return tipoOperacao;
	}

	/**
	 * Define a tipoOperacao
	 * 
	 * @param tipoOperacao A tipoOperacao
	 */
	public void setTipoOperacao(OperationType tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}


}
