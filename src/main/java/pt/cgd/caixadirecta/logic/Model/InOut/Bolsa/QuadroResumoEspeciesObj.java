/*
 * Summarizes a list of EspecieEmCarteiraObj entries together with currency, market and market
 * description, counter-value currency, exchange date and rate, the accounting and available totals
 * of valuation and counter-value, and a total weight. The constructor starts the list empty and
 * every numeric total at zero, while the text fields stay null. Accessors bind each field to a
 * short JSON key. toString prints at most ten list entries, which keeps the output bounded for
 * long lists.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Este objeto ira abrigar a lista Lado 2 de titulos em carteira
 * 
 */
public class QuadroResumoEspeciesObj
{
	// Lista de infos sobre acoes e por conseguinte, e tambem ordens
	List< EspecieEmCarteiraObj > listaEspecies;

	private String moeda;

	private String mercado;

	private String descricaoMercado;

	private String moedaContraValor;

	private String dataCambio;

	/**
	 * cotacaoCambio is a Long and cannot hold a fractional rate. Any scaling of the rate is not
	 * handled in this class.
	 */
	private Long cotacaoCambio;

	private Long valorizacaoTotalContabilistica;

	private Long valorizacaoTotalDisponivel;

	private Long contravalorTotalContabilistico;

	private Long contravalorTotalDisponivel;

	private Long pesoValorizacaoTotal;

	// vai criar o preenchimento com lista inicial vazia
	public QuadroResumoEspeciesObj()
	{
		// The list defaults to an empty ArrayList, so getListaEspecies returns a usable list until
		// a setter replaces it, possibly with null.
		this.listaEspecies = new ArrayList< EspecieEmCarteiraObj >();

		// Zero defaults make these totals read as 0 rather than null when the JSON omits them. The
		// String fields get no such default.
		this.cotacaoCambio = new Long( "0" );

		this.valorizacaoTotalContabilistica = new Long( "0" );

		this.valorizacaoTotalDisponivel = new Long( "0" );

		this.contravalorTotalContabilistico = new Long( "0" );

		this.contravalorTotalDisponivel = new Long( "0" );

		this.pesoValorizacaoTotal = new Long( "0" );
	}

	@JsonProperty( "lesp" )
	public List< EspecieEmCarteiraObj > getListaEspecies()
	{
		return this.listaEspecies;
	}

	@JsonProperty( "moe" )
	public String getMoeda()
	{
		return this.moeda;
	}

	@JsonProperty( "mer" )
	public String getMercado()
	{
		return this.mercado;
	}

	@JsonProperty( "dmer" )
	public String getDescricaoMercado()
	{
		return this.descricaoMercado;
	}

	@JsonProperty( "moectr" )
	public String getMoedaContraValor()
	{
		return this.moedaContraValor;
	}

	@JsonProperty( "dc" )
	public String getDataCambio()
	{
		return this.dataCambio;
	}

	@JsonProperty( "cotcam" )
	public Long getCotacaoCambio()
	{
		return this.cotacaoCambio;
	}

	@JsonProperty( "vtcont" )
	public Long getValorizacaoTotalContabilistica()
	{
		return this.valorizacaoTotalContabilistica;
	}

	@JsonProperty( "vtdisp" )
	public Long getValorizacaoTotalDisponivel()
	{
		return this.valorizacaoTotalDisponivel;
	}

	@JsonProperty( "ctrtcont" )
	public Long getContravalorTotalContabilistico()
	{
		return this.contravalorTotalContabilistico;
	}

	@JsonProperty( "ctrtdisp" )
	public Long getContravalorTotalDisponivel()
	{
		return this.contravalorTotalDisponivel;
	}

	@JsonProperty( "pvt" )
	public Long getPesoValorizacaoTotal()
	{
		return this.pesoValorizacaoTotal;
	}

	@JsonSetter( "lesp" )
	public void setListaEspecies( List< EspecieEmCarteiraObj > le )
	{
		this.listaEspecies = le;
	}

	@JsonSetter( "moe" )
	public void setMoeda( String moe )
	{
		this.moeda = moe;
	}

	@JsonSetter( "mer" )
	public void setMercado( String mer )
	{
		this.mercado = mer;
	}

	@JsonSetter( "dmer" )
	public void setDescricaoMercado( String dmer )
	{
		this.descricaoMercado = dmer;
	}

	@JsonSetter( "moectr" )
	public void setMoedaContraValor( String ctr )
	{
		this.moedaContraValor = ctr;
	}

	@JsonSetter( "dc" )
	public void setDataCambio( String dc )
	{
		this.dataCambio = dc;
	}

	@JsonSetter( "cotcam" )
	public void setCotacaoCambio( Long cc )
	{
		this.cotacaoCambio = cc;
	}

	@JsonSetter( "vtcont" )
	public void setValorizacaoTotalContabilistica( Long vtc )
	{
		this.valorizacaoTotalContabilistica = vtc;
	}

	@JsonSetter( "vtdisp" )
	public void setValorizacaoTotalDisponivel( Long vtd )
	{
		this.valorizacaoTotalDisponivel = vtd;
	}

	@JsonSetter( "ctrtcont" )
	public void setContravalorTotalContabilistico( Long cvtc )
	{
		this.contravalorTotalContabilistico = cvtc;
	}

	@JsonSetter( "ctrtdisp" )
	public void setContravalorTotalDisponivel( Long cvtd )
	{
		this.contravalorTotalDisponivel = cvtd;
	}

	@JsonSetter( "pvt" )
	public void setPesoValorizacaoTotal( Long pvtt )
	{
		this.pesoValorizacaoTotal = pvtt;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Only the first ten entries are formatted: subList(0, min(size, 10)) covers indices 0 to
		// 9 for a list of 25, and the whole list for a list of 4. A null list prints as null.
		// subList is a view, so the list must not be structurally changed while formatting runs.
		return String
				.format( "QuadroResumoEspeciesObj [listaEspecies=%s, moeda=%s, mercado=%s, descricaoMercado=%s, moedaContraValor=%s, dataCambio=%s, cotacaoCambio=%s, valorizacaoTotalContabilistica=%s, valorizacaoTotalDisponivel=%s, contravalorTotalContabilistico=%s, contravalorTotalDisponivel=%s, pesoValorizacaoTotal=%s]",
						( listaEspecies != null ) ? listaEspecies.subList( 0, Math.min( listaEspecies.size(), 10 ) )
								: null, moeda, mercado, descricaoMercado, moedaContraValor, dataCambio, cotacaoCambio,
						valorizacaoTotalContabilistica, valorizacaoTotalDisponivel, contravalorTotalContabilistico,
						contravalorTotalDisponivel, pesoValorizacaoTotal );
	}
}
