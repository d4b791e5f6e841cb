package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * JSON service interface OUT - Bolsa - Data
 *
 */
public class BolsaDadosEcranCotacoesOut  implements GenericOut
{
	/**
	 * Every field starts non-null, so an instance made by the no-argument constructor, or one
	 * whose JSON lacks a key, gives empty values instead of null.
	 */
	private NaturezaListaOut naturezas         = new NaturezaListaOut(); 
	private List<GenericKeyValueItem> listaTipoEspecie   = new ArrayList<GenericKeyValueItem>(); 
	private MercadoListaOut   mercados         = new MercadoListaOut();  
	private ConsultaCotacoesOut cotacoes       = new ConsultaCotacoesOut();
	/**
	 * The three selections default to the empty string. Here they are plain codes, unlike the
	 * Natureza object the trading screen carries under the same "ns" key.
	 */
	private String naturezaSelecionada         = "";
	private String tipoEspecieSelecionada      = "";
	private String mercadoSelecionado          = "";
	
	/**
	 * Jackson needs this no-argument constructor to create the instance before it calls the
	 * annotated setters.
	 */
	public BolsaDadosEcranCotacoesOut()
	{
		
	}
	
	
	/**
	 * Contains market quotations of the selected type in {@link #getNaturezaSelecionada()} and 
	 * filtered by {@link #getTipoEspecieSelecionada()}. 
	 *  
	 * @return The market quotations.
	 */
	@JsonProperty("c")
	public ConsultaCotacoesOut getCotacoes()
	{
		// Returns the held object itself, so changes made through it show up in this instance.
		return cotacoes;
	}

	/**
	 * Contains the Stock Types to be used for filtering {@link #getCotacoes()}.
	 * 
	 * @return A list of key-value pair containing the Stock Types ID and Description
	 *         to be used for filtering {@link #getCotacoes()}.
	 */
	@JsonProperty("lte")
	public List<GenericKeyValueItem> getListaTipoEspecie()
	{
		// Returns the stored list itself, so adding to it changes this instance.
		return listaTipoEspecie;
	}

	/**
	 * Contains the Markets for which the market quotations {@link #getCotacoes()} are to be filtered. 
	 * 
	 * @return The list of available Markets for the selected type.
	 * @see {@link #getCotacoes()} 
	 */
	@JsonProperty("m")
	public MercadoListaOut getMercados()
	{
		return mercados;
	}
	
	/**
	 * Contains the market that should be selected in a preset filter. Consequently, the 
	 * {@link #getCotacoes()} which are first presented to the user should be those related 
	 * to this market.
	 * 
	 * @return The market that should be selected in a preset filter.
	 */
	@JsonProperty("ms")
	public String getMercadoSelecionado()
	{
		return mercadoSelecionado;
	}
	
	/**
	 * Contains the types (naturezas) to be used for filtering {@link #getCotacoes()}.
	 * @return The types to be used for filtering.
	 */
	@JsonProperty("n")
	public NaturezaListaOut getNaturezas()
	{
		return naturezas;
	}

	/**
	 * Contains the stock type (e.g Stocks, Bonds) that should be selected in a preset filter.
	 * Consequently, the {@link #getCotacoes()} which are first presented to the user should 
	 * be of the type described in this field
	 * @return The stock type selected in the preset filter.
	 */
	@JsonProperty("ns")
	public String getNaturezaSelecionada()
	{
		return naturezaSelecionada;
	}

	/**
	 * The selected type of {@link #getCotacoes()} returned by the service.
	 *  
	 * @return The selected type of quotes.
	 */
	@JsonProperty("tes")
	public String getTipoEspecieSelecionada()
	{
		return tipoEspecieSelecionada;
	}


	/**@see {@link #getCotacoes()}
	 */
	@JsonSetter("c")
	public void setCotacoes(ConsultaCotacoesOut cotacoes)
	{
		// Each JsonSetter key must match its getter's JsonProperty, or a value written by this
		// class is not read back into the same field. Setters accept null and replace the non-null
		// defaults.
		this.cotacoes = cotacoes;
	}


	/**@see {@link #getListaTipoEspecie()}
	 */
	@JsonSetter("lte")
	public void setListaTipoEspecie(List<GenericKeyValueItem> listaTipoEspecie)
	{
		this.listaTipoEspecie = listaTipoEspecie;
	}


	/**@see {@link #getMercados()}
	 */
	@JsonSetter("m")
	public void setMercados(MercadoListaOut mercados)
	{
		this.mercados = mercados;
	}


	/**@see {@link #getMercadoSelecionado()}
	 */
	@JsonSetter("ms")
	public void setMercadoSelecionado(String mercadoSelecionado)
	{
		this.mercadoSelecionado = mercadoSelecionado;
	}


	/**@see {@link #getNaturezas()}
	 */
	@JsonSetter("n")
	public void setNaturezas(NaturezaListaOut natureza)
	{
		this.naturezas = natureza;
	}


	/**@see {@link #getNaturezaSelecionada()}
	 */
	@JsonSetter("ns")
	public void setNaturezaSelecionada(String naturezaSelecionada)
	{
		this.naturezaSelecionada = naturezaSelecionada;
	}

	/**@see {@link #getTipoEspecieSelecionada()}
	 */
	@JsonSetter("tes")
	public void setTipoEspecieSelecionada(String tipoEspecieSelecionada)
	{
		this.tipoEspecieSelecionada = tipoEspecieSelecionada;
	}
	

	
}
