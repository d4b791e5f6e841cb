/*
 * Request model for a query of scheduling plans: an account key under cnt, an AgendamentoOperacao
 * under ag and a list of strings under pkl, each bound by Jackson annotations on a paired getter
 * and setter. The three fields are public, so code can also read or write them directly without
 * going through the setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class ConsultaPlanosAgendamentoIn implements GenericIn {

	private static final long serialVersionUID = -2472449311114868735L;
	/**
	 * Public, so direct field assignment and setter calls both change the value written out
	 * through the cnt getter.
	 */
	public String fullAccountKey;
	public AgendamentoOperacao agendamentoOperacao;
	/**
	 * Null unless set; an empty list and an unset list are distinct states here, and the
	 * serializer writes them differently under pkl.
	 */
	public List<String> listaValoresMovimentos;

	/**
	 * @return the fullAccountKey
	 */
	@JsonProperty("cnt")
	public String getFullAccountKey() {
		return fullAccountKey;
	}

	/**
	 * @return the agendamentoOperacao
	 */
	@JsonProperty("ag")
	public AgendamentoOperacao getAgendamentoOperacao() {
		return agendamentoOperacao;
	}

	/**
	 * @return the listaValoresMovimentos
	 */
	@JsonProperty("pkl")
	public List<String> getListaValoresMovimentos() {
		return listaValoresMovimentos;
	}

	/**
	 * @param fullAccountKey
	 *            the fullAccountKey to set
	 */
	@JsonSetter("cnt")
	public void setFullAccountKey(String fullAccountKey) {
		this.fullAccountKey = fullAccountKey;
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
	 * @param listaValoresMovimentos
	 *            the listaValoresMovimentos to set
	 */
	@JsonSetter("pkl")
	public void setListaValoresMovimentos(List<String> listaValoresMovimentos) {
		this.listaValoresMovimentos = listaValoresMovimentos;
	}

	@Deprecated
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}
}
