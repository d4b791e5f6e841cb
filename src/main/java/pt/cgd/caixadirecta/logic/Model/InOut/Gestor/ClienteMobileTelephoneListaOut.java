/*
 * Holds a list of mobile telephone strings under JSON key "lst", the same key ClienteEmailListaOut
 * uses, so the JSON alone does not tell the two apart. The list starts empty and the getter
 * returns it directly.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ClienteMobileTelephoneListaOut implements GenericOut{

	List<String> listaMobileTelephones = new ArrayList<String>();

	@JsonProperty("lst")
	public List<String> getListaMobileTelephones() {
		return listaMobileTelephones;
	}

	@JsonSetter("lst")
	public void setListaMobileTelephones(List<String> listaMobileTelephones) {
		this.listaMobileTelephones = listaMobileTelephones;
	}

}
