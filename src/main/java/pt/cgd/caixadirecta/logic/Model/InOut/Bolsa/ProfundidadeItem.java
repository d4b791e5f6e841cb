/*
 * One depth level, with price, volume and order count mapped to prc, vol and ordnr. The fields are
 * boxed Long while the accessors use primitive long, so values are unboxed on read and boxed on
 * write. Each value must therefore be set before its getter is called, or the getter throws
 * NullPointerException.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Linha de profundidade: preco, volume e numero de ordens
 */
public class ProfundidadeItem implements GenericOut
{
	private Long preco;

	private Long qtd;

	private Long ord;

	@JsonGetter( "prc" )
	public long getPreco()
	{
		return preco;
	}

	@JsonSetter( "prc" )
	public void setPreco( long preco )
	{
		this.preco = preco;
	}

	@JsonGetter( "vol" )
	public long getQtd()
	{
		return qtd;
	}

	@JsonSetter( "vol" )
	public void setQtd( long quantidade )
	{
		this.qtd = quantidade;
	}

	@JsonGetter( "ordnr" )
	public long getOrd()
	{
		return ord;
	}

	@JsonSetter( "ordnr" )
	public void setOrd( long ordem )
	{
		this.ord = ordem;
	}
}
