/*
 * Wraps one scheduled operation under the JSON name oa, for a request to cancel it.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Operations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

/**
 * Implementing both GenericIn and GenericOut lets the same object be used as a request and as a
 * response.
 */
public class CancelaOperacaoAgendadaIn implements Serializable, GenericIn, GenericOut {
    private AgendamentoOperacao agendamento;

   @JsonProperty("oa")
    public AgendamentoOperacao getAgendamento() {
        return agendamento;
    }

    @JsonSetter("oa")
    public void setAgendamento(AgendamentoOperacao operacaoAgendamento) {
        this.agendamento = operacaoAgendamento;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
}
