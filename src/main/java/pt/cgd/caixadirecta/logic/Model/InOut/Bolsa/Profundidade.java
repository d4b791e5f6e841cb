/*
 * Represents a market depth view for one Especie: its id, name, currency, quote, price precision
 * and date, two load-status flags, and the best buy and best sell levels as lists of
 * ProfundidadeItem. Jackson maps each property through @JsonGetter and @JsonSetter pairs to the
 * short keys in the sample, such as lmoc for buys and lmov for sells. No constructor is declared,
 * so both lists and every object field start null until set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Profundidade view
 * {"mrc":"99","espid":"16502","espnm":"BCP","lmoc":[(33 items)],"lmov":[(33 items)],"cot":"0","dti":null,"moeda":"EUR","flgerrorload":false,"flgfuncavl":true,"prcsn":"3"}
 */
public class Profundidade implements GenericOut
{
	/**
	 * especieID is a Long, while the sample sends espid as a quoted string. Jackson coerces
	 * numeric strings into Long by default.
	 */
	private Long			especieID;

	private String			moeda;

	private String			name;

	private Long			cotacao;

	/**
	 * precisaoMoeda is a primitive int, so a missing prcsn leaves it at 0. The sample supplies 3
	 * as a string.
	 */
	private int 			precisaoMoeda;

	private String			date;

	private boolean			errorLoading;

	private boolean			errorNotSubscribed;

	/** Melhores compras */
	private List< ProfundidadeItem >	melhoresCompras;

	/** Melhores vendas */
	private List< ProfundidadeItem >	melhoresVendas;

	@JsonGetter( "espid" )
	public Long getEspecieID()
	{
		return especieID;
	}

	@JsonSetter( "espid" )
	public void setEspecieID( Long especieID )
	{
		this.especieID = especieID;
	}

	@JsonGetter( "moeda" )
	public String getMoeda()
	{
		return moeda;
	}

	@JsonSetter( "moeda" )
	public void setMoeda( String moeda )
	{
		this.moeda = moeda;
	}

	@JsonGetter( "espnm" )
	public String getName()
	{
		return name;
	}

	@JsonSetter( "espnm" )
	public void setName( String name )
	{
		this.name = name;
	}

	@JsonGetter( "cot" )
	public Long getCotacao()
	{
		return cotacao;
	}

	@JsonSetter( "cot" )
	public void setCotacao( Long cotacao )
	{
		this.cotacao = cotacao;
	}

	@JsonGetter( "prcsn" )
	public int getPrecisaoMoeda()
	{
		return precisaoMoeda;
	}

	@JsonSetter( "prcsn" )
	public void setPrecisaoMoeda( int precisao )
	{
		this.precisaoMoeda = precisao;
	}

	@JsonGetter( "dti" )
	public String getDate()
	{
		return date;
	}

	/**
	 * The setter is named setDti while the getter is getDate. Jackson pairs them by the dti key in
	 * both annotations, not by method name.
	 */
	@JsonSetter( "dti" )
	public void setDti( String date )
	{
		this.date = date;
	}

	@JsonGetter( "flgerrorload" )
	public boolean getErrorLoading()
	{
		return errorLoading;
	}

	@JsonSetter( "flgerrorload" )
	public void setErrorLoading( boolean error )
	{
		this.errorLoading = error;
	}

	@JsonGetter( "flgfuncavl" )
	public boolean getErrorNotSubscribed()
	{
		return errorNotSubscribed;
	}

	/**
	 * flgfuncavl is copied into errorNotSubscribed exactly as received; no inversion or check
	 * happens here.
	 */
	@JsonSetter( "flgfuncavl" )
	public void setErrorNotSubscribed( boolean error )
	{
		this.errorNotSubscribed = error;
	}

	@JsonGetter( "lmoc" )
	public List< ProfundidadeItem > getMelhoresCompras()
	{
		return melhoresCompras;
	}

	@JsonSetter( "lmoc" )
	public void setMelhoresCompras( List< ProfundidadeItem > melhores )
	{
		this.melhoresCompras = melhores;
	}

	@JsonGetter( "lmov" )
	public List< ProfundidadeItem > getMelhoresVendas()
	{
		return melhoresVendas;
	}

	@JsonSetter( "lmov" )
	public void setMelhoresVendas( List< ProfundidadeItem > melhores )
	{
		this.melhoresVendas = melhores;
	}
}
