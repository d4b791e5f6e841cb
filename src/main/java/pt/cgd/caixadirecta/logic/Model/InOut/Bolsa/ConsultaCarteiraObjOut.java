package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * JSON service interface OUT - Bolsa - Wallet query
 *
 * Resume of investing wallet (by financial instrument).
 * It is composed of: {@link #listaQuadroResumo} and {@link #totalValorizacaoDisponivel}.
 */
public class ConsultaCarteiraObjOut implements GenericOut
{

	/** Holds sum of accounting values of all the titles. */
	private Long totalValorizacaoContabilistica;
	
	/** Holds sum of available values of all the titles. */
	private Long totalValorizacaoDisponivel;
	
	/** Represents Quotes summary. */
	private List<QuadroResumoEspeciesObj> listaQuadroResumo;
	
	private boolean isCorretagemOnlineConsultaCarteira;
	
	private String moedaConta;
	
	/**
	 * Gives an empty list and zero totals as non-null defaults, while moedaConta stays null.
	 * Setters may still store null.
	 */
	public ConsultaCarteiraObjOut()
	{
		super();
		listaQuadroResumo				= new ArrayList<QuadroResumoEspeciesObj>();
		totalValorizacaoContabilistica	= new Long("0");
		totalValorizacaoDisponivel		= new Long("0");
	}
	

	/** Quotes summary.
	 */
	@JsonProperty("lqr")
	public List<QuadroResumoEspeciesObj> getListaQuadroResumo()
	{
		return listaQuadroResumo;
	}
	
	/** Setter for the Quotes Summary's list: {@link #getListaQuadroResumo()}.
	 * @param listaQuadroResumo Represents the Quotes Summary for the currency in {@link #getMoedaConta()}.
	 */
	@JsonSetter("lqr")
	public void setListaQuadroResumo(List<QuadroResumoEspeciesObj> listaQuadroResumo)
	{
		// Stores the caller's list as it is. A null here makes toString print null for the list.
		this.listaQuadroResumo = listaQuadroResumo;
	}

	
	@JsonProperty("flgCorrOnlConsCart")
	public boolean isCorretagemOnlineConsultaCarteira()
	{
		return isCorretagemOnlineConsultaCarteira;
	}
	
	@JsonSetter("flgCorrOnlConsCart")
	public void setCorretagemOnlineConsultaCarteira(boolean isCorretagemOnlineConsultaCarteira)
	{
		this.isCorretagemOnlineConsultaCarteira = isCorretagemOnlineConsultaCarteira;
	}
	
	
	/**Contains the currency in which the quotation summary
	 * is valued.
	 * @return mc: String (3) currency in which the operation should by carried out
	 */
	@JsonProperty("mc")
	public String getMoedaConta()
	{
		return moedaConta;
	}

	/**@see {@link #getMoedaConta()}
	 */
	@JsonSetter("mc")
	public void setMoedaConta(String moedaConta)
	{
		this.moedaConta = moedaConta;
	}
	
	/** Holds sum of accounting values of all the titles. 
	 */
	@JsonProperty("tvc")
	public Long getTotalValorizacaoContabilistica()
	{
		return totalValorizacaoContabilistica;
	}

	/**@see {@link #getTotalValorizacaoContabilistica()}
	 */
	@JsonSetter("tvc")
	public void setTotalValorizacaoContabilistica(Long valor)
	{
		this.totalValorizacaoContabilistica = valor;
	}
	
	/** Holds sum of available values of all the titles. 
	 */	 
	@JsonProperty("tvd")
	public Long getTotalValorizacaoDisponivel()
	{
		return totalValorizacaoDisponivel;
	}
	
	/**@see {@link #getTotalValorizacaoDisponivel()}
	 */
	@JsonSetter("tvd")
	public void setTotalValorizacaoDisponivel(Long valor)
	{
		this.totalValorizacaoDisponivel = valor;
	}
	
	/**Describes the wallet, listing at most the first 10 summary entries.
	 */
	@Override
	public String toString()
	{
		// Lists at most the first ten summary entries to bound the output: 25 entries print the
		// first 10, and 3 print all 3. The subList view is only formatted here, and a null list
		// prints as null.
		return String
				.format("ConsultaCarteiraObjOut [listaQuadroResumo=%s, totalValorizacaoContabilistica=%s, totalValorizacaoDisponivel=%s, moedaConta=%s]",
						listaQuadroResumo != null ? listaQuadroResumo.subList(
								0, Math.min(listaQuadroResumo.size(), 10))
								: null, totalValorizacaoContabilistica,
						totalValorizacaoDisponivel, moedaConta);
	}

}
