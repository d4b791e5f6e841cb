/*
 * Extends the international transfer service input with a single schedule object, which Jackson
 * reads and writes under the short JSON key "oa". Every other field comes from the parent class.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class AlteracaoAgendamentoTransferenciaInternacionalServiceIn extends TransferenciaInternacionalServiceIn {


    private static final long serialVersionUID = 3803602941646841279L;

    /**
     * Starts null, so a request without "oa" leaves it unset and toString prints
     * "agendamento=null".
     */
    private AgendamentoOperacao agendamento=null;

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
