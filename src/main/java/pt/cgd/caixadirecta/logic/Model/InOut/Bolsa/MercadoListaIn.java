/*
 * Request object with a single string field sent under the Jackson key "natsrvc". toString prints
 * that field's value, and the GenericIn method toJsonObject builds nothing and returns null. The
 * field is null until setNaturezaServerCorde or Jackson binding assigns it.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class MercadoListaIn implements GenericIn {

	private String naturezaServerCorde;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	@Override
	public String toString() {
		return String.format("MercadoListaIn [naturezaServerCorde=%s]", naturezaServerCorde);
	}

	@JsonProperty("natsrvc")
	public String getNaturezaServerCorde() {
		return naturezaServerCorde;
	}

	@JsonSetter("natsrvc")
	public void setNaturezaServerCorde(String naturezaServerCorde) {
		this.naturezaServerCorde = naturezaServerCorde;
	}

}
