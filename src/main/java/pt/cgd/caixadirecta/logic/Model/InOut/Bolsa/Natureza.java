/*
 * Holds a client code and a server code, read and written by Jackson under "clicod" and "srvcod".
 * Each getter and setter pair uses the same key, and both codes stay null until set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Natureza {

	private String clientCode;
	private String serverCode;

	@JsonProperty("clicod")
	public String getClientCode() {
		return clientCode;
	}

	@JsonProperty("srvcod")
	public String getServerCode() {
		return serverCode;
	}

	@JsonSetter("clicod")
	public void setClientCode(String clientCode) {
		this.clientCode = clientCode;
	}

	@JsonSetter("srvcod")
	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

}
