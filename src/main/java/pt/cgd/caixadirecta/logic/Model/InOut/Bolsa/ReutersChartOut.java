package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Reply of the Reuters chart request: the address of the chart image.
 */
public class ReutersChartOut implements GenericOut {

	private static final long serialVersionUID = 1L;

	private String url;

	@JsonProperty("url")
	public String getUrl() {
		return url;
	}

	@JsonSetter("url")
	public void setUrl(String url) {
		this.url = url;
	}
}
