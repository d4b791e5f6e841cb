/*
 * Request body for changing a scheduled SEPA transfer. It carries every field of
 * TransferenciaSepaServiceIn and adds the schedule under the JSON key "oa".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class AlteracaoAgendamentoTransferenciaSepaServiceIn extends TransferenciaSepaServiceIn {

	private static final long serialVersionUID = 3803602941646841279L;
	/**
	 * Stays null when the JSON has no "oa" key, because Jackson then never calls the setter.
	 */
	private AgendamentoOperacao agendamento = null;

	@JsonProperty("oa")
	public AgendamentoOperacao getAgendamento() {
		return agendamento;
	}

	@JsonSetter("oa")
	public void setAgendamento(AgendamentoOperacao operacaoAgendamento) {
		this.agendamento = operacaoAgendamento;
	}

	@Override
	public String toString() {
		return String.format("AlteracaoAgendamentoTransferenciaInternaServiceIn [agendamento=%s, toString()=%s]",
		        agendamento, super.toString());
	}

}
