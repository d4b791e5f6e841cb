/*
 * Holds a list of email strings under JSON key "lst". The list starts empty, and the getter hands
 * out the stored instance, not a copy.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ClienteEmailListaOut implements GenericOut{

	List<String> clienteEmails = new ArrayList<String>();

	@JsonProperty("lst")
	public List<String> getClienteEmails() {
		return clienteEmails;
	}

	@JsonSetter("lst")
	public void setClienteEmails(List<String> clienteEmails) {
		this.clienteEmails = clienteEmails;
	}

}
