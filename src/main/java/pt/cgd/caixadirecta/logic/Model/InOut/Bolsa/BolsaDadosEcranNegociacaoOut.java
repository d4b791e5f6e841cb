package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SaldosDetalheContaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * JSON service interface OUT - Bolsa - Trading screen data
 *
 */
public class BolsaDadosEcranNegociacaoOut  implements GenericOut 
{
	/** Contains the markets available to the user, grouped by {@link Natureza}. */
    private List<MercadosNaturezaObj> listaMercadosPorNatureza;
	
	/** Contains information about current saved assets. */
	private ConsultaCarteiraObjOut carteiraTitulos = new ConsultaCarteiraObjOut();
	
	/** Whether the user is allowed to day trade. */
	private boolean corretagemonlineDayTrade;
	
	/** Order type (code and description). */
	private BolsaOrderType bolsaOrderType;
	
	/**
	 * These fields start as empty objects. listaMercadosPorNatureza, bolsaOrderType,
	 * numTitularSelecionado and naturezaSelecionada start null until their keys are deserialized.
	 */
	private Conta ecranConta = new Conta();
	private SaldosDetalheContaOut ecranContaSaldo = new SaldosDetalheContaOut();
	private DmifOut           dmif             = new DmifOut();  
	private ListaContasTitularesOut contaTitulares   = new ListaContasTitularesOut();
	private NaturezaListaOut         naturezas        = new NaturezaListaOut();
	private MercadoListaOut          mercados         = new MercadoListaOut();
	private MercadoListaOut          mercadosPorNat   = new MercadoListaOut();
    

	/**
	 * Null until the "nts" key is read, since no default titular is chosen in this class.
	 */
	private String                numTitularSelecionado; 
	/**
	 * Carried as a full Natureza object, whereas the quotations screen uses a String under the
	 * same "ns" key.
	 */
	private Natureza              naturezaSelecionada;
	private ConsultaCarteiraResumoObjOut listaCarteira    = new ConsultaCarteiraResumoObjOut();
	private PatrimonioCarteiraOut patrimonioCarteira      = new PatrimonioCarteiraOut();
	private List<Conta>          listaContaCCIF;
	/**
	 * Defaults to false when the response omits "flgdeveresinfo".
	 */
	private boolean flgdeveresinfo;
    
	public BolsaDadosEcranNegociacaoOut()
	{
		super();
		// Built here rather than at the declaration. Either way the list is empty, not null, until
		// "lst" replaces it.
		listaContaCCIF = new ArrayList<Conta>();
	}
	
	/** Flag "flgdeveresinfo" returned by the service. */
	@JsonProperty("flgdeveresinfo")
	public boolean isFlgdeveresinfo()
	{
		return flgdeveresinfo;
	}

	/**@see {@link #isFlgdeveresinfo()}
	 */
	@JsonSetter("flgdeveresinfo")
	public void setFlgdeveresinfo(boolean flgdeveresinfo)
	{
		this.flgdeveresinfo = flgdeveresinfo;
	}

	/** Order type (code and description). */
	@JsonProperty("ord")
	public BolsaOrderType getBolsaOrderType()
	{
		return bolsaOrderType;
	}
	
	/**@see {@link #getBolsaOrderType()}
	 * @param bolsaOrderType Order type (code and description).*/
	@JsonSetter("ord")
	public void setBolsaOrderType(BolsaOrderType bolsaOrderType)
	{
		this.bolsaOrderType = bolsaOrderType;
	}
	
	/** Contains the markets available to the user. 
	 * @return Contains information about active markets by {@link Natureza} types.
	 */
	@JsonProperty("mpn")
	public List<MercadosNaturezaObj> getListaMercadosPorNatureza()
	{
		return this.listaMercadosPorNatureza;
	}
	
	/** Filters the markets of {@link #getListaMercadosPorNatureza()} by the {@link Natureza} id/type.
	 * @param id Natureza ID/type.
	 * @return Contains a list of active {@link Mercado} related with the provided Natureza type/id, or null if none matches.
	 */
	public List<Mercado> getListaPorNatureza(String id)
	{
		// id must not be null, since equals is called on it, and listaMercadosPorNatureza must
		// already be set, as it starts null. Entries are scanned in order and the first matching
		// idNatureza wins, so a later duplicate id is never returned.
		for(MercadosNaturezaObj value : this.listaMercadosPorNatureza)
		{
			// Because equals is called on id, an entry whose getIdNatureza() is null simply does
			// not match.
			if(id.equals(value.getIdNatureza()))
			{
				return value.getListaMercadosPorNatureza();
			}
		}
		// No match returns null rather than an empty list, so callers must check before iterating.
		return null;
	}

	/** Contains information about current saved assets. */
	@JsonProperty("cti")
	public ConsultaCarteiraObjOut getCarteiraTitulos()
	{
		return carteiraTitulos;
	}

	/** Contains information about current saved assets. 
	 * @param carteiraTitulos Contains information about current saved assets.*/
	@JsonSetter("cti")
	public void setCarteiraTitulos(ConsultaCarteiraObjOut carteiraTitulos)
	{
		this.carteiraTitulos = carteiraTitulos;
	}
	
	/** Whether the user is allowed to day trade. */
	@JsonProperty("flgCorrOnlDayTrade")
	public boolean isCorretagemOnlineDayTrade()
	{
		return corretagemonlineDayTrade;
	}
	
	/**@see {@link #isCorretagemOnlineDayTrade()}
	 * @param val Whether the user is allowed to day trade.
	 */
	@JsonSetter("flgCorrOnlDayTrade")
	public void setIsCorretagemOnlineDayTrade(boolean val)
	{
		// The method name does not follow bean naming, but the JsonSetter annotation still binds
		// it to "flgCorrOnlDayTrade". Keep this key equal to the getter's.
		this.corretagemonlineDayTrade = val;
	}
	
	/**
	 * Contains the list of bank accounts and titularity available to the user. 
	 * 
	 * @return The list of bank accounts and titularity available to the user.
	 */
	@JsonProperty("ct")
	public ListaContasTitularesOut getContaTitulares()
	{
		return contaTitulares;
	}

	/**
	 * Contains the DMIF information.
	 * 
	 * @return The DMIF information.
	 */
	@JsonProperty("dmif")
	public DmifOut getDmif()
	{
		return dmif;
	}

	/**@see {@link #getDmif()}
	 */
	@JsonSetter("dmif")
	public void setDmif(DmifOut dmif)
	{
		this.dmif = dmif;
	}

	/**
	 * Contains a single bank account.
	 * 
	 * @return A single bank account.
	 */
	@JsonProperty("ecnt")
	public Conta getEcranConta()
	{
		// Returns the held Conta itself. It starts as an empty Conta and is null only if a setter
		// stores null.
		return ecranConta;
	}

	/**@see {@link #getEcranConta()}
	 */
	@JsonSetter("ecnt")
	public void setEcranConta(Conta ecranConta)
	{
		this.ecranConta = ecranConta;
	}

	/**
	 * Contains the ledger and available balance for the selected user under {@link #getNumTitularSelecionado()} and {@link #getNaturezaSelecionada()}. 
	 * 
	 * @return The ledger and available balance for the selected user under {@link #getNumTitularSelecionado()} and {@link #getNaturezaSelecionada()}.
	 * @see {@link #getNumTitularSelecionado()}, {@link #getNaturezaSelecionada()}
	 */
	@JsonProperty("ecntsld")
	public SaldosDetalheContaOut getEcranContaSaldo()
	{
		return ecranContaSaldo;
	}

	/**
	 * @see {@link #getEcranContaSaldo()}
	 */
	@JsonSetter("ecntsld")
	public void setEcranContaSaldo(SaldosDetalheContaOut ecranContaSaldo)
	{
		this.ecranContaSaldo = ecranContaSaldo;
	}	
	
	/**
	 * Contains the wallet summary for the selected user under {@link #getNumTitularSelecionado()} and {@link #getNaturezaSelecionada()}. 
	 * 
	 * @return The wallet summary for the selected user under {@link #getNumTitularSelecionado()} and {@link #getNaturezaSelecionada()}.
	 * @see {@link #getNumTitularSelecionado()}, {@link #getNaturezaSelecionada()}
	 */
	@JsonProperty("lc")
	public ConsultaCarteiraResumoObjOut getListaCarteira() 
	{
		return listaCarteira;
	}

	
	/**@see {@link #getListaCarteira()}
	 */
	@JsonSetter("lc")
	public void setListaCarteira(ConsultaCarteiraResumoObjOut obj)
	{
		this.listaCarteira = obj;
	}

	/**
	 * Contains the list of bank accounts with activated CCIF services available to the user under {@link #getNumTitularSelecionado()}
	 * 
	 * @return The list of bank accounts with activated CCIF services available to the user under {@link #getNumTitularSelecionado()}.
	 * @see {@link #getNumTitularSelecionado()}
	 */
	@JsonProperty("lst")
	public List<Conta> getListaContaCCIF()
	{
		return listaContaCCIF;
	}

	/**@see {@link #getListaContaCCIF()}
	 */
	@JsonSetter("lst")
	public void setListaContaCCIF(List<Conta> listaContaCCIF)
	{
		// Stores the caller's list as it is, so a JSON null here replaces the empty default with
		// null.
		this.listaContaCCIF = listaContaCCIF;
	}
	
	/**
	 * Contains a list of markets available to the user. 
	 * 
	 * @return A list of markets available to the user. 
	 */
	@JsonProperty("mer")
	public MercadoListaOut getMercados()
	{
		return mercados;
	}
	
	/**
	 * @see {@link #getMercados()}
	 */
	@JsonSetter("mer")
	public void setMercados(MercadoListaOut mercados)
	{
		this.mercados = mercados;
	}
	
	/**
	 * Contains a list of Stock Types available to the user. 
	 * 
	 * @return A list of Stock Types available to the user. 
	 */
	@JsonProperty("nat")
	public NaturezaListaOut getNaturezas()
	{
		return naturezas;
	}
	
	/**
	 * @see {@link #getNaturezas()}
	 */
	@JsonSetter("nat")
	public void setNaturezas(NaturezaListaOut natureza)
	{
		this.naturezas = natureza;
	}

	/**
	 * Contains the selected Stock Type by the user. By default, this is set to the information provided by {@link #getNaturezas()}. 
	 * 
	 * @return A description of the selected Stock Type by the user or the default type -- first in the list of {@link #getNaturezas()}, 
	 * if the user hasn't explicitly selected a type.
	 */
	@JsonProperty("ns")
	public Natureza getNaturezaSelecionada()
	{
		return naturezaSelecionada;
	}
	
	/**@see {@link #getNaturezaSelecionada()}
	 */
	@JsonSetter("ns")
	public void setNaturezaSelecionada(Natureza naturezaSeleccionada)
	{
		this.naturezaSelecionada = naturezaSeleccionada;
	}

	/**
	 * Contains the selected Title Number by the user. By default, this is set to the information provided by {@link #getContaTitulares()}. 
	 * 
	 * @return A description of the selected Title Number by the user or the default Title Number, if the user 
	 * hasn't explicitly selected a type.
	 */
	@JsonProperty("nts")
	public String getNumTitularSelecionado()
	{
		return numTitularSelecionado;
	}
	
	/**@see {@link #getNumTitularSelecionado()}
	 */
	@JsonSetter("nts")
	public void setNumTitularSelecionado(String numTitularSelecionado)
	{
		this.numTitularSelecionado = numTitularSelecionado;
	}

	
	/**
	 * Contains the user’s balance status available to the user under {@link #getNumTitularSelecionado()}, {@link #getNaturezaSelecionada()}. 
	 * 
	 * @return The user’s balance status available to the user under {@link #getNumTitularSelecionado()}, {@link #getNaturezaSelecionada()}.
	 */
	@JsonProperty("pc")
	public PatrimonioCarteiraOut getPatrimonioCarteira()
	{
		return patrimonioCarteira;
	}
	
	/**@see {@link #getPatrimonioCarteira()}
	 */
	@JsonSetter("pc")
	public void setPatrimonioCarteira(PatrimonioCarteiraOut patrimonioCarteira)
	{
		this.patrimonioCarteira = patrimonioCarteira;
	}

	
	/**
	 * Describes the screen data and its nested objects.
	 */
	@Override
	public String toString()
	{
		// Each %s renders a null field as "null", so this also works on a partly filled instance.
		// Nested objects print through their own toString.
		return String
				.format("BolsaDadosEcranOut [ecranConta=%s, ecranContaSaldo=%s, dmif=%s, contaTitulares=%s, naturezas=%s, mercados=%s, bolsaOrderType=%s, numTitularSelecionado=%s, naturezaSelecionada=%s, listaCarteira=%s, patrimonioCarteira=%s, carteiraTitulos=%s]",
						ecranConta, ecranContaSaldo, dmif, contaTitulares,
						naturezas, mercados, bolsaOrderType,
						numTitularSelecionado, naturezaSelecionada,
						listaCarteira, patrimonioCarteira, carteiraTitulos);
	}

	
}
