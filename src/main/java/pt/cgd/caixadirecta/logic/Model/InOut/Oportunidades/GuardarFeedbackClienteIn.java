/*
 * Carries a feedback entry: a page name under p, a rating under r and a suggestion under s, all
 * bound by Jackson for both reading and writing. toString lists the three values.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class GuardarFeedbackClienteIn implements GenericIn {

	/**
	 * The rating is an Integer rather than an int, so a missing r stays null instead of becoming
	 * 0, and the two cases can be told apart.
	 */
	private Integer rating;
	private String pagina;
	private String sugestao;
	
	@Override
	public	JSONObject toJsonObject()
			throws JSONException{
		return null;
	}

	@JsonGetter("p")
	public String getPagina() {
		return pagina;
	}
	@JsonGetter("r")
	public Integer getRating() {
		return rating;
	}

	@JsonGetter("s")
	public String getSugestao() {
		return sugestao;
	}

	@JsonSetter("p")
	public void setPagina(String pagina) {
		this.pagina = pagina;
	}
	
	@JsonSetter("r")
	public void setRating(Integer rating) {
		this.rating = rating;
	}
	
	@JsonSetter("s")
	public void setSugestao(String sugestao) {
		this.sugestao = sugestao;
	}
	
	@Override
	public String toString() {
		return "GuardarFeedbackClienteIn [rating=" + rating + ", pagina="
				+ pagina + ", sugestao=" + sugestao + "]";
	}

}
