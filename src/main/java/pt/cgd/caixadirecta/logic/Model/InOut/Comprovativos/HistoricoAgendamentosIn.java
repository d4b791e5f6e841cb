/*
 * Requests a page of scheduled-operation history, filtered by account ("cnt"), state ("est") and
 * operation type ("optype"), with a list of page keys ("pkl"). Jackson maps the fields through the
 * annotated accessors, and toJsonObject returns null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class HistoricoAgendamentosIn implements GenericIn
{
	private String conta;
	private String idEstado;
	/**
	 * A List of strings here, while HistoricoAgendamentosOut exposes its "pk" keys as a String
	 * array.
	 */
	private List<String> listaPageKey;
	private String tipoOperacao;

	@JsonProperty("cnt")
	public String getConta() {
		return conta;
	}

	@JsonProperty("est")
	public String getIdEstado() {
		return idEstado;
	}

	@JsonProperty("pkl")
	public List<String> getListaPageKey() {
		return listaPageKey;
	}

	@JsonProperty("optype")
	public String getTipoOperacao() {
		return tipoOperacao;
	}

	@JsonSetter("cnt")
	public void setConta(String conta) {
		this.conta = conta;
	}

	@JsonSetter("est")
	public void setIdEstado(String idEstado) {
		this.idEstado = idEstado;
	}

	@JsonSetter("pkl")
	public void setListaPageKey(List<String> listaPageKey) {
		this.listaPageKey = listaPageKey;
	}

	@JsonSetter("optype")
	public void setTipoOperacao(String tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException
	{
		return null;
	}

}
