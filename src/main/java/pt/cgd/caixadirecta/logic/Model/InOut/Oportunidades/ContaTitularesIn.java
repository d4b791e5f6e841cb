/*
 * Request bean with three strings, each read and written through the same short JSON key: an
 * account key under "kdo", a family under "fml" and a product under "prd".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ContaTitularesIn implements GenericIn {
	private String accountKeySaldosDO;
	private String familia;
	private String produto;
	
	@JsonProperty("kdo")
	public String getAccountKeySaldosDO() {
		return this.accountKeySaldosDO;
	}
	
	@JsonProperty("fml")
	public String getFamilia() {
		return this.familia;
	}
	
	@JsonProperty("prd")
	public String getProduto() {
		return this.produto;
	}
	
	@JsonSetter("kdo")
	public void setAccountKeySaldosDO(String accountKeySaldosDO) {
		this.accountKeySaldosDO = accountKeySaldosDO;
	}
	
	@JsonSetter("fml")
	public void setFamilia(String familia) {
		this.familia = familia;
	}
	
	@JsonSetter("prd")
	public void setProduto(String produto) {
		this.produto = produto;
	}

	/**
	 * Satisfies GenericIn by returning null rather than an org.json object built from the three
	 * fields.
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException {

		return null;
	}

}
