/*
 * Carries one string, the comparison list, which Jackson binds to the JSON key l for both reading
 * and writing; toString prints it.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class GuardarComparacaoClienteIn implements GenericIn {

	private String lista;

	/**
	 * Like the other Jackson-bound inputs, this type gets its JSON form from the annotations
	 * rather than from this method.
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	@JsonGetter("l")
	public String getLista() {
		return lista;
	}

	@JsonSetter("l")
	public void setLista(String lista) {
		this.lista = lista;
	}

	@Override
	public String toString() {
		return "GuardarComparacaoClienteIn [lista=" + lista + "]";
	}

}
