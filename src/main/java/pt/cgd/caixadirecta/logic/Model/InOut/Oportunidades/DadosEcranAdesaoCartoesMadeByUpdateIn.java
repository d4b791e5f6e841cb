/*
 * Carries the update request for the card-adhesion screen, holding only the selected NPV
 * configurator entry under the JSON key "sncd", read and written through its Jackson-annotated
 * getter and setter.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DadosEcranAdesaoCartoesMadeByUpdateIn implements GenericIn {

	private NPVConfiguratorDataObj selectedNPVConfiguratorData;

	public DadosEcranAdesaoCartoesMadeByUpdateIn() {
	}
	
	
	

	@JsonGetter("sncd")
	public NPVConfiguratorDataObj getSelectedNPVConfiguratorData() {
		return selectedNPVConfiguratorData;
	}


	@JsonSetter("sncd")
	public void setSelectedNPVConfiguratorData(NPVConfiguratorDataObj selectedNPVConfiguratorData) {
		this.selectedNPVConfiguratorData = selectedNPVConfiguratorData;
	}


	/**
	 * Returns null; this class builds no org.json object of its own.
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
