package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class TipoLocalEntregaOut implements GenericOut {

	/**
	 * Exposed only through getDefaultId under "lti"; nothing in this class assigns it.
	 */
	private String id;
	/**
	 * Starts empty, and the setter stores the given list itself, not a copy.
	 */
	private List<TipoLocalEntrega> listTipoLocalEntrega = new ArrayList<TipoLocalEntrega>();

	@JsonProperty("lti")
	public String getDefaultId() {
		return id;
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
