/*
 * Card payment request that carries one extra field, an operation schedule, on top of every card
 * payment field inherited from PagamentoCartaoIn.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class AlteracaoAgendamentoPagamentoCartaoServiceIn extends PagamentoCartaoIn {

    private static final long serialVersionUID = 3803602941646841279L;
    /**
     * Null until set; Jackson fills it from the JSON key "oa" and writes it back under the same
     * key.
     */
    private AgendamentoOperacao agendamento = null;

    @JsonProperty("oa") public AgendamentoOperacao getAgendamento () {
        return this.agendamento;
    }	

    @JsonSetter("oa") public void setAgendamento (AgendamentoOperacao operacaoAgendamento) {
        this.agendamento = operacaoAgendamento;
    }
}
