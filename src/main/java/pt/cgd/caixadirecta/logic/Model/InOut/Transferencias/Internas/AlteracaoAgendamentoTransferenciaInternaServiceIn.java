/*
 * Extends the internal transfer request with an AgendamentoOperacao, which Jackson writes and
 * reads under the key oa alongside the fields inherited from TransferenciaInternaServiceIn; the
 * value starts as null until set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class AlteracaoAgendamentoTransferenciaInternaServiceIn extends TransferenciaInternaServiceIn {
	private static final long serialVersionUID = 3803602941646841279L;
	private AgendamentoOperacao agendamento = null;

	@JsonProperty("oa")
	public AgendamentoOperacao getAgendamento() {
		return agendamento;
	}

	@JsonSetter("oa")
	public void setAgendamento(AgendamentoOperacao operacaoAgendamento) {
		this.agendamento = operacaoAgendamento;
	}

}
