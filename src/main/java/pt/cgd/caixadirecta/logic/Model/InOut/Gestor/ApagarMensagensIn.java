/*
 * Requests deletion of messages by listing their IdentificadorMensagem entries under JSON key
 * "midl".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ApagarMensagensIn implements GenericIn {

	/**
	 * Starts empty, so a request without "midl" still gives an empty list. The getter hands back
	 * this same list, so callers that add to it change the request.
	 */
	private List<IdentificadorMensagem> idMensagemList = new ArrayList<IdentificadorMensagem>();

	@JsonProperty("midl")
	public List<IdentificadorMensagem> getIdMensagemList() {
		return idMensagemList;
	}

	/**
	 * An explicit JSON null for "midl" replaces the list with null.
	 */
	@JsonSetter("midl")
	public void setIdMensagemList(List<IdentificadorMensagem> idMensagemList) {
		this.idMensagemList = idMensagemList;
	}

	@Override
	public String toString() {
		return "ApagarMensagensIn [idMensagemList=" + idMensagemList + "]";
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
