package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Contains the wallet’s resume available to the user.
 * 
 *
 */
public class ConsultaCarteiraResumoObjOut implements GenericOut
{
	
	/** List of the values of titles own by the user organized by type of financial instrument */
	private List<CarteiraResumo>	listaCarteiraResumo = null;
	
	/** Total value of wallet own by the user. */
	private Long totalValorizacaoContabilistica = new Long("0");
	
	/** Total value of wallet own by the user considering the quoted financial instruments at the last known value. */
	private Long totalValorizacaoDisponivel = new Long("0");
	
	/**
	 * Repeats the zero defaults of the field initializers, which run first, so the totals start at
	 * 0 either way.
	 */
	public ConsultaCarteiraResumoObjOut()
	{
		super();
		totalValorizacaoContabilistica = new Long("0");
		totalValorizacaoDisponivel = new Long("0");
		// Replaces the null set at the declaration. Without this line the list stays null whenever
		// the JSON lacks "lcr".
		listaCarteiraResumo = new ArrayList<CarteiraResumo>();
	}

	/**List of the values of titles own by the user organized by type of financial instrument.
	 */
	@JsonProperty("lcr")
	public List<CarteiraResumo> getListaCarteiraResumo()
	{
		return listaCarteiraResumo;
	}
	
	/**@see {@link #getListaCarteiraResumo()}
	 */
	@JsonSetter("lcr")
	public void setListaCarteiraResumo(List<CarteiraResumo> listaCarteiraResumo)
	{
		// Stores the caller's list itself, so later changes to that list show here.
		this.listaCarteiraResumo = listaCarteiraResumo;
	}

	/** Total value of wallet own by the user.
	 */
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
	
	
	/** Total value of wallet own by the user considering the quoted financial instruments at the last known value.
	 */
	@JsonProperty("tvd")
	public Long getTotalValorizacaoDisponivel()
	{
		return totalValorizacaoDisponivel;
	}
	
	/**@see {@link #getTotalValorizacaoDisponivel()}
	 */
	@JsonSetter("tvd")
	public void setTotalValorizacaoDisponivel(Long totalValorizacaoDisponivel)
	{
		this.totalValorizacaoDisponivel = totalValorizacaoDisponivel;
	}
	
}
