/*
 * Request input carrying category type, managing entity, account, holder client number and
 * subscription type, each bound to a short JSON key. The category and subscription values are
 * plain strings, and nothing in this class checks them against the FundoCategoriaTipo or
 * FundoSubscricaoTipo opCodes.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ListaEspeciesBySubscriptionAndCategoryIn implements GenericIn {
	private String categoriaType;
	private String entidade;
	private String conta;
	/**
	 * Nullable Long, so a missing "nct" stays null rather than 0.
	 */
	private Long numClienteTitular;
	private String subscriptionType;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	@JsonProperty("ct")
	public String getCategoriaType() {
		return categoriaType;
	}

	@JsonProperty("entgest")
	public String getEntidade() {
		return entidade;
	}

	@JsonProperty("cnt")
	public String getConta() {
		return conta;
	}

	@JsonProperty("nct")
	public Long getNumClienteTitular() {
		return numClienteTitular;
	}

	@JsonProperty("st")
	public String getSubscriptionType() {
		return subscriptionType;
	}

	@JsonSetter("ct")
	public void setCategoriaType(String categoriaType) {
		this.categoriaType = categoriaType;
	}

	@JsonSetter("cnt")
	public void setConta(String conta) {
		this.conta = conta;
	}

	@JsonProperty("entgest")
	public void setEntidade(String value) {
		entidade = value;
	}

	@JsonSetter("nct")
	public void setNumClienteTitular(Long numClienteTitular) {
		this.numClienteTitular = numClienteTitular;
	}

	@JsonSetter("st")
	public void setSubscriptionType(String subscriptionType) {
		this.subscriptionType = subscriptionType;
	}
}
