package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Contains all the wallet’s info of a certain financial instrument.
 *
 */
public class CarteiraTitulo 
{
	
	/** Unitary current Value of the financial instrument. */
	private	Long	cotacao = new Long("0");
	
	/** Financial Instrument Identification. */
	private	EspecieEmCarteiraObj	especie = null;
	
	/** % of weight of this title in the total value of the wallet.*/
	private	Long	pesoCarteira = new Long("0");
	
	/** Total Value of the financial instrument expected to be received by the sale of the financial instrument. */
	private	Long	saldoValor = new Long("0");
	
	/** Total current Value of the financial instrument. */
	private	Long	valorActual = new Long("0");
	
	/**
	 * Read from "tvc". In this class that key holds the purchase value, not the accounting total
	 * it holds in the summary classes.
	 */
	private	Long	valorCompra = new Long("0");
	
	/**
	 * No constructor is declared, so Jackson relies on the implicit no-argument one; declaring any
	 * other constructor would remove it. Like the other amounts, this is a Long that defaults to 0
	 * when "v" is absent.
	 */
	private	Long	variacao = new Long("0");


	/** Unitary current Value of the financial instrument. */
	@JsonProperty("c")
	public Long getCotacao()
	{
		return cotacao;
	}
	
	/**@see {@link #getCotacao()}
	 */
	@JsonSetter("c")
	public void setCotacao(Long cotacao)
	{
		this.cotacao = cotacao;
	}
	

	/**
	 * Unlike the numeric fields, which start at 0, especie starts null and stays null when "e" is
	 * absent, so check it before use.
	 */
	@JsonProperty("e")
	public EspecieEmCarteiraObj getEspecie()
	{
		return especie;
	}
	
	/**@see {@link #getEspecie()}
	 */
	@JsonSetter("e")
	public void setEspecie(EspecieEmCarteiraObj especie)
	{
		this.especie = especie;
	}
	
	/** % of weight of this title in the total value of the wallet.*/
	@JsonProperty("pc")
	public Long getPesoCarteira()
	{
		return pesoCarteira;
	}
	
	/**@see {@link #getPesoCarteira()}
	 */
	@JsonSetter("pc")
	public void setPesoCarteira(Long pesoCarteira)
	{
		this.pesoCarteira = pesoCarteira;
	}
	

	/** Total Value of the financial instrument expected to be received by the sale of the financial instrument. */
	@JsonProperty("sv")
	public Long getSaldoValor()
	{
		return saldoValor;
	}
	
	/**@see {@link #getSaldoValor()}
	 */
	@JsonSetter("sv")
	public void setSaldoValor(Long saldoValor)
	{
		this.saldoValor = saldoValor;
	}
	
	/**Total Value of the financial instrument current acquisition.
	 */
	@JsonProperty("tva")
	public Long getValorActual()
	{
		return valorActual;
	}
	
	/**@see {@link #getValorActual()}
	 */
	@JsonSetter("tva")
	public void setValorActual(Long valorActual)
	{
		this.valorActual = valorActual;
	}
	
	/** Total Value of the financial instrument acquisition. */
	@JsonProperty("tvc")
	public Long getValorCompra()
	{
		return valorCompra;
	}
	
	/**@see {@link #getValorCompra()}
	 */
	@JsonSetter("tvc")
	public void setValorCompra(Long valorCompra)
	{
		this.valorCompra = valorCompra;
	}
	
	@JsonProperty("v")
	public Long getVariacao()
	{
		return variacao;
	}
	
	/**@see {@link #getVariacao()}
	 */
	@JsonSetter("v")
	public void setVariacao(Long variacao)
	{
		this.variacao = variacao;
	}

}
