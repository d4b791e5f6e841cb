package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.EspecieFundoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.FundosByFamiliaObj;

/**
 * Quote lists, the selected especie and popup state for the fund quotes list. Values are stored
 * and returned by reference, without copying.
 */
public class PrivFundosCotacoesListarViewState extends ViewState
{
	/**
	 * This matches the value in PrivDocumentosDigitaisListarViewState. Each class's value is
	 * checked only against its own serialized form.
	 */
	protected static final long serialVersionUID = -8176188951074326888L;
	
	protected List<FundosByFamiliaObj> mCotacoesEspecieFamiliaList;

	protected EspecieFundoObj mEspecieSelected;

	protected List<EspecieFundoObj> mCotacoesEspecieList;
	
	/**
	 * Both prefixes are stored exactly as given, null or empty included.
	 */
	protected String mPrefixoLinks;
	
	protected String mPrefixoImages;
	
	protected boolean mFlgDeveresInfo;
	
	/**
	 * The popup fields are independent: setting one does not touch mPopupType, mPopUpViewState or
	 * mPopupOnScreen. They default to false, 0 and null. The setter is setIsShowingPopup, while
	 * the getter is isShowingPopup.
	 */
	private boolean mIsShowingPopup;
	private int mPopupType;
	private ViewState mPopUpViewState;


	private Restorable mPopupOnScreen;

	/**
	 * @return mPrefixoLinks
	 */
	public String getPrefixoLinks()
	{
		return mPrefixoLinks;
	}

	/**
	 * @param prefixoLinks the mPrefixoLinks to set
	 */
	public void setPrefixoLinks(String prefixoLinks)
	{
		this.mPrefixoLinks = prefixoLinks;
	}
	
	/**
	 * @return the mPrefixoImages
	 */
	public String getPrefixoImages()
	{
		return mPrefixoImages;
	}

	/**
	 * @param prefixoImages the mPrefixoImages to set
	 */
	public void setPrefixoImages(String prefixoImages)
	{
		this.mPrefixoImages = prefixoImages;
	}

	public boolean isFlgDeveresInfo()
	{
		return mFlgDeveresInfo;
	}

	public void setFlgDeveresInfo(boolean flgDeveresInfo)
	{
		this.mFlgDeveresInfo = flgDeveresInfo;
	}

	/**
	 * @return the mCotacoesEspecieFamiliaList
	 */
	public List<FundosByFamiliaObj> getCotacoesEspecieFamiliaLista()
	{
		return mCotacoesEspecieFamiliaList;
	}
	
	/**
	 * @param lista
	 *            the mCotacoesEspecieFamiliaList to set
	 */
	public void setCotacoesEspecieFamiliaLista(List<FundosByFamiliaObj> lista)
	{
		this.mCotacoesEspecieFamiliaList = lista;
	}

	public EspecieFundoObj getEspecieSelected()
	{
		return mEspecieSelected;
	}

	public void setEspecieSelected(EspecieFundoObj selected)
	{
		this.mEspecieSelected = selected;

	}

	public List<EspecieFundoObj> getCotacoesEspecieLista()
	{
		return mCotacoesEspecieList;
	}

	public void setCotacoesEspecieLista(List<EspecieFundoObj> lista)
	{
		this.mCotacoesEspecieList = lista;

	}

	
	
	/**
	 * @return the mIsShowingPopup
	 */
	public boolean isShowingPopup()
	{
		return mIsShowingPopup;
	}

	/**
	 * @param isShowingPopup
	 *            the mIsShowingPopup to set
	 */
	public void setIsShowingPopup(boolean isShowingPopup)
	{
		this.mIsShowingPopup = isShowingPopup;
	}

	/**
	 * @return the mPopupType
	 */
	public int getPopupType()
	{
		return mPopupType;
	}

	/**
	 * @param popupType
	 *            the mPopupType to set
	 */
	public void setPopupType(int popupType)
	{
		this.mPopupType = popupType;
	}

	/**
	 * @return the mPopupOnScreen
	 */
	public Restorable getPopupOnScreen()
	{
		return mPopupOnScreen;
	}

	/**
	 * @param popupOnScreen
	 *            the mPopupOnScreen to set
	 */
	public void setPopupOnScreen(Restorable popupOnScreen)
	{
		this.mPopupOnScreen = popupOnScreen;
	}

	/**
	 * @return the mPopUpViewState
	 */
	public ViewState getPopUpViewState()
	{
		return mPopUpViewState;
	}

	/**
	 * @param viewState the mPopUpViewState to set
	 */
	public void setPopUpViewState(ViewState viewState)
	{
		this.mPopUpViewState = viewState;
	}
}
