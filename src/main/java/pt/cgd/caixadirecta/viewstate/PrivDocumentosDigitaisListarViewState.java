package pt.cgd.caixadirecta.viewstate;

import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigital;

/**
 * Search filters, result lists and selections for the digital documents list. Most fields are
 * protected, so subclasses can read or write them without the accessors. mTiposConta,
 * mFlagFiltroEntidadeEnabled and mAccountsPais are private and reachable only through their methods.
 */
public class PrivDocumentosDigitaisListarViewState extends ViewState
{
	/**
	 * This matches the value in PrivFundosCotacoesListarViewState. Java serialization checks it
	 * only against streams of this same class, so the match links nothing.
	 */
	protected static final long serialVersionUID = -8176188951074326888L;
	
	/**
	 * java.util.Date is mutable and the setters keep the caller's instance, so changing that Date
	 * later also changes the stored range. Nothing here checks mDataInicio against mDataFim.
	 */
	protected Date mDataFim;

	protected Date mDataInicio;

	protected List<DocumentoDigital> mDocumentosDigitaisList;

	/**
	 * The accessors for these List fields use the suffix Lista, for example getDocumentoTiposLista
	 * and getPeriodoLista.
	 */
	protected List<GenericKeyValueItem> mDocumentoTiposList;

	protected List<GenericKeyValueItem> mPeriodoList;

	protected GenericKeyValueItem mDocumentoTiposSelected;

	protected GenericKeyValueItem mPeriodoSelected;

	protected DocumentoDigital mDocumentoDigitalSelected;
	
	protected List<GenericKeyValueItem> mEntidadeList;
	
	protected GenericKeyValueItem mEntidadeSelected;
	
	/**
	 * Both flags start false and are independent. Nothing here stops both being true at once.
	 */
	protected boolean mPesquisaForce = false;
	
	protected boolean mPesquisaIgnore = false;
	
	private List<GenericKeyValueItem> mTiposConta;
	
	/**
	 * Defaults to false until setFlagFiltroEntidadeEnabled runs.
	 */
	private boolean mFlagFiltroEntidadeEnabled;
	
	private List<String> mAccountsPais;

	/**
	 * @return the dataInicio
	 */
	public Date getDataInicio()
	{
		return mDataInicio;
	}

	/**
	 * @param dataInicio
	 *            the dataInicio to set
	 */
	public void setDataInicio(Date dataInicio)
	{
		this.mDataInicio = dataInicio;
	}
	
	/**
	 * @return the dataFim
	 */
	public Date getDataFim()
	{
		return mDataFim;
	}
	
	/**
	 * @param dataFim
	 *            the dataFim to set
	 */
	public void setDataFim(Date dataFim)
	{
		this.mDataFim = dataFim;
	}
	
	/**
	 * @return the mDocumentosDigitaisList
	 */
	public List<DocumentoDigital> getDocumentosDigitaisLista()
	{
		return mDocumentosDigitaisList;
	}
	
	/**
	 * @param lista
	 *            the mDocumentosDigitaisList to set
	 */
	public void setDocumentosDigitaisLista(List<DocumentoDigital> lista)
	{
		this.mDocumentosDigitaisList = lista;
	}

	/**
	 * @return the mDocumentoTiposSelected
	 */
	public GenericKeyValueItem getDocumentoTiposSelected()
	{
		return mDocumentoTiposSelected;
	}

	/**
	 * @param documentoTiposSelected the mDocumentoTiposSelected to set
	 */
	public void setDocumentoTiposSelected(
			GenericKeyValueItem documentoTiposSelected)
	{
		this.mDocumentoTiposSelected = documentoTiposSelected;
	}

	/**
	 * @return the mPeriodoSelected
	 */
	public GenericKeyValueItem getPeriodoSelected()
	{
		return mPeriodoSelected;
	}

	/**
	 * @param periodoSelected the mPeriodoSelected to set
	 */
	public void setPeriodoSelected(GenericKeyValueItem periodoSelected)
	{
		this.mPeriodoSelected = periodoSelected;
	}

	/**
	 * @return the mDocumentoDigitalSelected
	 */
	public DocumentoDigital getDocumentoDigitalSelected()
	{
		return mDocumentoDigitalSelected;
	}

	/**
	 * @param documentoDigitalSelected the mDocumentoDigitalSelected to set
	 */
	public void setDocumentoDigitalSelected(
			DocumentoDigital documentoDigitalSelected)
	{
		this.mDocumentoDigitalSelected = documentoDigitalSelected;
	}

	/**
	 * @return the mEntidadeSelected
	 */
	public GenericKeyValueItem getEntidadeSelected()
	{
		return mEntidadeSelected;
	}

	/**
	 * @param mEntidadeSelected the mEntidadeSelected to set
	 */
	public void setEntidadeSelected(GenericKeyValueItem mEntidadeSelected)
	{
		this.mEntidadeSelected = mEntidadeSelected;
	}

	/**
	 * @return the mEntidadeList
	 */
	public List<GenericKeyValueItem> getEntidadeList()
	{
		return mEntidadeList;
	}

	/**
	 * @param mEntidadeList the mEntidadeList to set
	 */
	public void setEntidadeList(List<GenericKeyValueItem> mEntidadeList)
	{
		this.mEntidadeList = mEntidadeList;
	}

	/**
	 * @return the mDocumentoTiposList
	 */
	public List<GenericKeyValueItem> getDocumentoTiposLista()
	{
		return mDocumentoTiposList;
	}

	/**
	 * @param lista the mDocumentoTiposList to set
	 */
	public void setDocumentoTiposLista(List<GenericKeyValueItem> lista)
	{
		this.mDocumentoTiposList = lista;
	}

	/**
	 * @return the mPeriodoList
	 */
	public List<GenericKeyValueItem> getPeriodoLista()
	{
		return mPeriodoList;
	}

	/**
	 * @param lista the mPeriodoList to set
	 */
	public void setPeriodoLista(List<GenericKeyValueItem> lista)
	{
		this.mPeriodoList = lista;
	}
	
	/**
	 * @return the mPesquisaForce
	 */
	public boolean getPesquisaForce()
	{
		return mPesquisaForce;
	}

	/**
	 * @param pesquisaForce the mPesquisaForce to set
	 */
	public void setPesquisaForce(boolean pesquisaForce)
	{
		this.mPesquisaForce = pesquisaForce;
	}

	/**
	 * @return the mPesquisaIgnore
	 */
	public boolean getPesquisaIgnore()
	{
		return mPesquisaIgnore;
	}

	/**
	 * @param pesquisaIgnore the mPesquisaIgnore to set
	 */
	public void setPesquisaIgnore(boolean pesquisaIgnore)
	{
		this.mPesquisaIgnore = pesquisaIgnore;
	}

	/**
	 * @return the mTiposConta
	 */
	public List<GenericKeyValueItem> getTiposConta()
	{
		return mTiposConta;
	}

	/**
	 * @param tiposConta the mTiposConta to set
	 */
	public void setTiposConta(List<GenericKeyValueItem> tiposConta)
	{
		this.mTiposConta = tiposConta;
	}

	/**
	 * @return the mFlagFiltroEntidadeEnabled
	 */
	public boolean isFlagFiltroEntidadeEnabled()
	{
		return mFlagFiltroEntidadeEnabled;
	}

	/**
	 * @param flagFiltroEntidadeEnabled the mFlagFiltroEntidadeEnabled to set
	 */
	public void setFlagFiltroEntidadeEnabled(boolean flagFiltroEntidadeEnabled)
	{
		this.mFlagFiltroEntidadeEnabled = flagFiltroEntidadeEnabled;
	}

	/**
	 * @return the mAccountsPais
	 */
	public List<String> getAccountsPais()
	{
		return mAccountsPais;
	}

	/**
	 * @param accountsPais the mAccountsPais to set
	 */
	public void setAccountsPais(List<String> accountsPais)
	{
		this.mAccountsPais = accountsPais;
	}
}
