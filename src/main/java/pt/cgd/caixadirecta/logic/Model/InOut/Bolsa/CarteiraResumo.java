package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * JSON service interface OUT - Bolsa - Wallet Resume
 *
 * Represents the wallet resume, split by type of financial instrument.
 * 
 *
 */
public class CarteiraResumo 
{
	/** Code of financial instrument. */
	private String codNatureza = "";
	
	/** Description of financial instrument. */
	private String descNatureza = "";
	
	/** Total value of financial instrument. */
	private Long totalValorizacaoContabilistica = new Long("0");
	
	/** % of weight of this title in the total value of the wallet.*/
	private Long pesoTotalValorizacaoContabilistica= new Long("0");

	/**
	 * Fields default to "" and 0, so a response that omits a key reads as empty or zero instead of
	 * null. A JSON null still replaces them.
	 */
	public CarteiraResumo()
	{
		super();
	}
	
	/**
	 * The short keys must match the service payload; renaming one stops that field from binding.
	 */
	@JsonProperty("cn")
	public String getCodNatureza()
	{
		return codNatureza;
	}
	
	/**@see {@link #getCodNatureza}
	 */
	@JsonSetter("cn")
	public void setCodNatureza(String codNatureza)
	{
		this.codNatureza = codNatureza;
	}
	

	@JsonProperty("dn")
	public String getDescNatureza()
	{
		return descNatureza;
	}
	
	/**@see {@link #getDescNatureza()}
	 */
	@JsonSetter("dn")
	public void setDescNatureza(String descNatureza)
	{
		this.descNatureza = descNatureza;
	}
	
	@JsonProperty("tvc")
	public Long getTotalValorizacaoContabilistica()
	{
		return totalValorizacaoContabilistica;
	}
	
	/**@see {@link #getTotalValorizacaoContabilistica()}
	 */
	@JsonSetter("tvc")
	public void setTotalValorizacaoContabilistica(Long totalValorizacaoContabilistica)
	{
		this.totalValorizacaoContabilistica = totalValorizacaoContabilistica;
	}
	
	/**
	 * Held as a Long like the total, so the weight carries no fractional part in this class.
	 */
	@JsonProperty("ptvc")
	public Long getPesoTotalValorizacaoContabilistica()
	{
		return pesoTotalValorizacaoContabilistica;
	}
	
	/**@see {@link #getPesoTotalValorizacaoContabilistica()}
	 */
	@JsonSetter("ptvc")
	public void setPesoTotalValorizacaoContabilistica(Long pesoTotalValorizacaoContabilistica)
	{
		this.pesoTotalValorizacaoContabilistica = pesoTotalValorizacaoContabilistica;
	}
	

	
}
