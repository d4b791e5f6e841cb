/*
 * Request object carrying two string identifiers, bound by Jackson to the short JSON keys "mId"
 * and "nId". Each getter and its setter share one key, so a field is read and written under the
 * same name. The GenericIn method toJsonObject builds nothing and returns null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class MaioresSubidasDescidasIn implements GenericIn {

	private String mercadoCotId;
	private String naturezaTypeId;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	@JsonProperty("mId")
	public String getMercadoCotId() {
		return mercadoCotId;
	}

	@JsonProperty("nId")
	public String getNaturezaTypeId() {
		return naturezaTypeId;
	}

	@JsonSetter("mId")
	public void setMercadoCotId(String mercadoCotId) {
		this.mercadoCotId = mercadoCotId;
	}

	@JsonSetter("nId")
	public void setNaturezaTypeId(String naturezaTypeId) {
		this.naturezaTypeId = naturezaTypeId;
	}

}
