/*
 * Request model carrying an operation id and an AgendamentoOperacao, each bound by Jackson
 * annotations to a short JSON key. The getter and setter of each field share one key, opid or ag,
 * so a value written out under that key is read back into the same field.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class ComprovativoOperacaoPlanoAgendamentoIn implements GenericIn {

	/**
	 * Both fields start null and stay null unless a setter or the deserializer assigns them.
	 */
	private String idOperacao;
	private AgendamentoOperacao agendamentoOperacao;
	
	
	/**
	 * @return the idOperacao
	 */
	@JsonProperty("opid")
	public String getIdOperacao() {
		return idOperacao;
	}
	/**
	 * @return the agendamentoOperacao
	 */
	@JsonProperty("ag")
	public AgendamentoOperacao getAgendamentoOperacao() {
		return agendamentoOperacao;
	}
	/**
	 * @param idOperacao the idOperacao to set
	 */
	@JsonSetter("opid")
	public void setIdOperacao(String idOperacao) {
		this.idOperacao = idOperacao;
	}
	/**
	 * @param agendamentoOperacao the agendamentoOperacao to set
	 */
	@JsonSetter("ag")
	public void setAgendamentoOperacao(AgendamentoOperacao agendamentoOperacao) {
		this.agendamentoOperacao = agendamentoOperacao;
	}
	
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	
	
}
