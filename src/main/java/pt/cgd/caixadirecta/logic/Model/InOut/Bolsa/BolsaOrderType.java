package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * JSON service interface OUT - Bolsa - Order type (code and description)
 *
 */
public class BolsaOrderType 
{
	/**
	 * Package-private with no defaults, so both stay null until "cod" and "desc" are read.
	 */
	String codigo;
	String descricao;
	
	public BolsaOrderType()
	{
		super();
	}
	
	/** Code of the order type.
	 */
	@JsonProperty("cod")
	public String getCodigo()
	{
		return codigo;
	}
	
	/** Description of the order type.
	 */
	@JsonProperty("desc")
	public String getDescricao()
	{
		return descricao;
	}

	/**@see {@link #getCodigo()}
	 */
	@JsonSetter("cod")
	public void setCodigo(String codigo)
	{
		this.codigo = codigo;
	}

	/**@see {@link #getDescricao()}
	 */
	@JsonSetter("desc")
	public void setDescricao(String descricao)
	{
		this.descricao = descricao;
	}
	
	@Override
	public String toString()
	{
		// %s prints a missing value as "null".
		return String
				.format("BolsaOrderType [codigo=%s, descricao=%s]", codigo, descricao);
	}
}
