/*
 * Asks to move messages into a folder. The folder code travels under "cpt" and the message
 * identifiers under "midl", the same key ApagarMensagensIn uses for its list.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ArquivarMensagensIn implements GenericIn {

	/**
	 * Has no default, so it stays null when "cpt" is missing from the payload.
	 */
	private String codigoPasta;

	/**
	 * Empty by default. The getter returns this live list rather than a copy, so changes through
	 * it alter the request.
	 */
	private List<IdentificadorMensagem> idMensagemList = new ArrayList<IdentificadorMensagem>();

	@JsonProperty("cpt")
	public String getCodigoPasta() {
		return codigoPasta;
	}

	@JsonProperty("midl")
	public List<IdentificadorMensagem> getIdMensagemList() {
		return idMensagemList;
	}

	@JsonSetter("cpt")
	public void setCodigoPasta(String codigoPasta) {
		this.codigoPasta = codigoPasta;
	}

	@JsonSetter("midl")
	public void setIdMensagemList(List<IdentificadorMensagem> idMensagemList) {
		this.idMensagemList = idMensagemList;
	}

	@Override
	public String toString() {
		return "ArquivarMensagensIn [codigoPasta=" + codigoPasta + ", idMensagemList=" + idMensagemList + "]";
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}
}
