/*
 * Request model naming one operation within a scheduling plan: an operation id under key opid and
 * an AgendamentoOperacao under key ag. It holds the same two fields with the same keys as the
 * plano agendamento receipt request beside it, so the same pair of values serializes identically
 * through either class.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class ConsultaOperacaoPlanoAgendamentoIn implements GenericIn {

	/**
	 * Stored by reference, so later changes to the AgendamentoOperacao object show through the
	 * getter.
	 */
	private AgendamentoOperacao agendamentoOperacao;
	private String idOperacao;

	/**
	 * @return the agendamentoOperacao
	 */
	@JsonProperty("ag")
	public AgendamentoOperacao getAgendamentoOperacao() {
		return agendamentoOperacao;
	}

	/**
	 * @return the idOperacao
	 */
	@JsonProperty("opid")
	public String getIdOperacao() {
		return idOperacao;
	}

	/**
	 * @param agendamentoOperacao
	 *            the agendamentoOperacao to set
	 */
	@JsonSetter("ag")
	public void setAgendamentoOperacao(AgendamentoOperacao agendamentoOperacao) {
		this.agendamentoOperacao = agendamentoOperacao;
	}

	/**
	 * @param idOperacao
	 *            the idOperacao to set
	 */
	@JsonSetter("opid")
	public void setIdOperacao(String idOperacao) {
		this.idOperacao = idOperacao;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
