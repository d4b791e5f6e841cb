/*
 * Carries the single input of a market-schedule query: the market identifier, exchanged in JSON as
 * "merid".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class HorarioMercadoIn implements GenericIn {

	
	/**
	 * A boxed Integer, so a request without "merid" leaves it null rather than 0.
	 */
	private Integer mercadoId;
	
	public HorarioMercadoIn() {
		
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	@JsonProperty("merid")
	public Integer getMercadoId() {
		return mercadoId;
	}

	@JsonSetter("merid")
	public void setMercadoId(Integer mercadoId) {
		this.mercadoId = mercadoId;
	}

}
