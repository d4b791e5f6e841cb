/*
 * Tax payment request that adds one operation schedule to the fields inherited from
 * PagamentoImpostosIn.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class AlteracaoAgendamentoPagamentoImpostosServiceIn extends PagamentoImpostosIn {

    private static final long serialVersionUID = 3803602941646841279L;
    /**
     * Null until the "oa" key is read; the getter and setter share that key, so reading and
     * writing use the same name.
     */
    private AgendamentoOperacao agendamento = null;

    @JsonProperty("oa") public AgendamentoOperacao getAgendamento () {
        return this.agendamento;
    }	

    @JsonSetter("oa") public void setAgendamento (AgendamentoOperacao operacaoAgendamento) {
        this.agendamento = operacaoAgendamento;
    }
}
