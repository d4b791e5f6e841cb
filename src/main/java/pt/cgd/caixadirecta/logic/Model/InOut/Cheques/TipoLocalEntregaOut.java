/*
 * Response listing delivery locations under "ltle", together with a default location id under
 * "lti".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class TipoLocalEntregaOut implements GenericOut {

	/**
	 * Exposed through getDefaultId and assigned through setDefaultId, both under "lti".
	 */
	private String id;
	/**
	 * Starts empty, so the getter returns an empty list rather than null when "ltle" is absent.
	 */
	private List<TipoLocalEntrega> listTipoLocalEntrega = new ArrayList<TipoLocalEntrega>();

	@JsonProperty("lti")
	public String getDefaultId() {
		return id;
	}

	/**
	 * Private, yet Jackson still calls it because of the annotation, so "lti" can be read from
	 * JSON while other classes cannot change the id.
	 */
	@JsonSetter("lti")
	private void setDefaultId(String id) {
		this.id = id;
	}

	@JsonProperty("ltle")
	public List<TipoLocalEntrega> getListTipoLocalEntrega() {
		return listTipoLocalEntrega;
	}

	@JsonSetter("ltle")
	public void setListTipoLocalEntrega(
			List<TipoLocalEntrega> listTipoLocalEntrega) {
		this.listTipoLocalEntrega = listTipoLocalEntrega;
	}

}
