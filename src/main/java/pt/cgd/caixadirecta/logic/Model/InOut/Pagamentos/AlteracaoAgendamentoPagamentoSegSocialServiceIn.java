/*
 * Social security payment request that adds one operation schedule to the fields inherited from
 * PagamentoSegSocialIn.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class AlteracaoAgendamentoPagamentoSegSocialServiceIn extends PagamentoSegSocialIn {

    private static final long serialVersionUID = 3803602941646841279L;
    /**
     * Null until set; mapped to and from the JSON key "oa" by the getter and setter below.
     */
    private AgendamentoOperacao agendamento = null;

    @JsonProperty("oa") public AgendamentoOperacao getAgendamento () {
        return this.agendamento;
    }

    @JsonSetter("oa") public void setAgendamento (AgendamentoOperacao operacaoAgendamento) {
        this.agendamento = operacaoAgendamento;
    }
}
