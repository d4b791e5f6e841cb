/*
 * Request model that pairs an operation identifier with an AgendamentoOperacao, both set and read
 * only through plain getters and setters that do no checks. Unlike the annotated request classes
 * beside it, it carries no Jackson key annotations, so neither field is bound to a short JSON
 * name.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class ComprovativoOperacaoIn implements GenericIn {

	/**
	 * Held by reference exactly as passed to the setter; no copy is made and null is accepted.
	 */
	private AgendamentoOperacao agendamentoOperacoes;
	private String idOperacao;

	/**
	 * @return the agendamentoOperacoes
	 */
	public AgendamentoOperacao getAgendamentoOperacoes() {
		return agendamentoOperacoes;
	}

	/**
	 * @return the idOperacao
	 */
	public String getIdOperacao() {
		return idOperacao;
	}

	/**
	 * @param agendamentoOperacoes
	 *            the agendamentoOperacoes to set
	 */
	public void setAgendamentoOperacoes(AgendamentoOperacao agendamentoOperacoes) {
		this.agendamentoOperacoes = agendamentoOperacoes;
	}

	/**
	 * @param idOperacao
	 *            the idOperacao to set
	 */
	public void setIdOperacao(String idOperacao) {
		this.idOperacao = idOperacao;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
