/*
 * Request describing an order by its type ("tpOrd"), account key ("key") and holder number
 * ("nts"). Each value is a string that is set and read under the same JSON key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DadosOrdemIn implements GenericIn
{
	/**
	 * All three fields start null and stay null for any key that is missing from the input.
	 */
	private String tipoOrdem;
	private String chaveConta;
	private String numeroTitular;
	//=====================================================
	
	@Override
	public JSONObject toJsonObject() throws JSONException
	{
		return null;
	}
	
	//=====================================================
	@JsonSetter("tpOrd")
	public void setTipoOrdem(String tipoOrdem)
	{
		this.tipoOrdem = tipoOrdem;
	}
	
	//=====================================================
	@JsonSetter("key")
	public void setChaveConta(String chaveConta)
	{
		this.chaveConta = chaveConta;
	}
	//=====================================================
	@JsonSetter("nts")
	public void setNumeroTitular(String numeroTitular)
	{
		// The holder number is kept as a String, so leading zeros or any formatting from the input
		// survive unchanged.
		this.numeroTitular = numeroTitular;
	}
	//=====================================================
	@JsonProperty("tpOrd")
	public String getTipoOrdem()
	{
		return tipoOrdem;
	}
	//=====================================================
	@JsonProperty("key")
	public String getChaveConta()
	{
		return chaveConta;
	}
	//=====================================================
	@JsonProperty("nts")
	public String getNumeroTitular()
	{
		return numeroTitular;
	}

}
