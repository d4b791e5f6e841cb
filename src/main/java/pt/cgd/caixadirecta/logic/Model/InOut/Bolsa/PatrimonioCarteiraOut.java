/*
 * Holds a portfolio grid: the list of CarteiraTitulo entries plus a balance and the totals of
 * current value and purchase value. The constructor starts with an empty list and zero amounts, so
 * a new instance serializes as an empty portfolio rather than as nulls. Getters and setters bind
 * each field to a one- to three-letter JSON key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * ##BOLSA - MINHA CARTEIRA - GRID-VIEW
 * Este objeto ira abrigar a as Carteiras de Titulos Lado 1 
 * 
 */
public class PatrimonioCarteiraOut implements  GenericOut
{
	//	Lista de Titulos da Carteira
	private List< CarteiraTitulo > listaCarteiraTitulos;
	
	/**
	 * Amounts are whole Long values with no scaling applied in this class, so any decimal
	 * placement is decided outside it.
	 */
	private Long saldo;
	
	private Long totalValorActual;
	
	private Long totalValorCompra;

	//	inicia a lista vazia e os totais a zero
	public PatrimonioCarteiraOut()
	{
		this.listaCarteiraTitulos = new ArrayList< CarteiraTitulo >();
		// new Long("0") yields zero, the same value as Long.valueOf(0L) but as a separate
		// instance.
		this.saldo				  = new Long ("0");
		this.totalValorActual 	  = new Long ("0");
		this.totalValorCompra 	  = new Long ("0");
	}

	@JsonProperty( "lct" )
	public List< CarteiraTitulo > getListaCarteiraTitulos()
	{
		return listaCarteiraTitulos;
	}
	
	@JsonProperty( "s" )
	public Long getSaldo()
	{
		return saldo;
	}

	@JsonProperty( "tva" )
	public Long getTotalValorActual()
	{
		return totalValorActual;
	}

	@JsonProperty( "tvc" )
	public Long getTotalValorCompra()
	{
		return totalValorCompra;
	}

	/**
	 * Setting null replaces the empty default, so getListaCarteiraTitulos can return null
	 * afterwards.
	 */
	@JsonSetter( "lct" )
	public void setListaCarteiraTitulos( List< CarteiraTitulo > lcti )
	{
		this.listaCarteiraTitulos = lcti;
	}

	@JsonSetter( "s" )
	public void setSaldo( Long val )
	{
		this.saldo = val;
	}

	@JsonSetter( "tva" )
	public void setTotalValorActual( Long tva )
	{
		this.totalValorActual = tva;
	}

	@JsonSetter( "tvc" )
	public void setTotalValorCompra( Long tvc )
	{
		this.totalValorCompra = tvc;
	}
}
