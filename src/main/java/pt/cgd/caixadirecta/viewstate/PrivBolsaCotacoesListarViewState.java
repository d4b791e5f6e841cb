/*
 * Holds the state of the quotes listing screen: four dropdown pickers, lists of MaiorSubidaDescida
 * gainers and losers, index alerts and Especie quotes, the last search text, and the state of an
 * open popup. Each member is a field with a getter and setter and no logic. Lists are stored and
 * returned as the same references, so changing a returned list changes the held state. Fields are
 * null, false or 0 until their setters run.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieReutersIndice;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.MaiorSubidaDescida;

public class PrivBolsaCotacoesListarViewState extends ViewState {

	/**
	 * Java serialization uses this value when the class is serializable; a stored instance only
	 * deserializes if it matches.
	 */
	protected final static long serialVersionUID = -8176188951074326888L;
	
	//Pickers
	private PrivHomeDropDownViewState mEspeciePicker;
	private PrivHomeDropDownViewState mIndicePicker;
	private PrivHomeDropDownViewState mNaturezaPicker;
	private PrivHomeDropDownViewState mMercadoPicker;

    /**
     * Gainers and losers share the MaiorSubidaDescida element type, so the two lists are told
     * apart only by which field and accessor pair holds them.
     */
    protected List<MaiorSubidaDescida> mCotacoesSubidasList;
    protected List<MaiorSubidaDescida> mCotacoesDescidasList;
    protected List<AlertaEspecieReutersIndice> mIndiceList;
    protected List<Especie> mCotacoesEspecieList;
    /**
     * The setter's parameter is named natureza, but the value goes into mPesquisaLast unchanged,
     * null included.
     */
    protected String mPesquisaLast;

    /**
     * The four popup fields are set independently. Setting this flag to false does not clear
     * mPopupType, mPopupOnScreen or mPopUpViewState, so a caller closing a popup must reset those
     * itself if stale values matter.
     */
    private boolean mIsShowingPopup;
    /**
     * Reads 0 until setPopupType is called; this class gives no meaning to any value.
     */
    private int mPopupType;
    private Restorable mPopupOnScreen;
    private ViewState mPopUpViewState;

	public PrivHomeDropDownViewState getEspeciePicker() {
		return mEspeciePicker;
	}

	public void setEspeciePicker(PrivHomeDropDownViewState picker) {
		mEspeciePicker = picker;
	}

	public PrivHomeDropDownViewState getIndicePicker() {
		return mIndicePicker;
	}

	public void setIndicePicker(PrivHomeDropDownViewState picker) {
		mIndicePicker = picker;
	}

	public PrivHomeDropDownViewState getNaturezaPicker() {
		return mNaturezaPicker;
	}

	public void setNaturezaPicker(PrivHomeDropDownViewState picker) {
		mNaturezaPicker = picker;
	}

	public PrivHomeDropDownViewState getMercadoPicker() {
		return mMercadoPicker;
	}

	public void setMercadoPicker(PrivHomeDropDownViewState picker) {
		mMercadoPicker = picker;
	}

    public List<Especie> getCotacoesEspecieLista() {
        return mCotacoesEspecieList;
    }

    public void setCotacoesEspecieLista(List<Especie> lista) {
        mCotacoesEspecieList = lista;
    }
    public List<MaiorSubidaDescida> getCotacoesSubidasLista() {
        return mCotacoesSubidasList;
    }

    public void setCotacoesSubidasLista(List<MaiorSubidaDescida> lista) {
        mCotacoesSubidasList = lista;
    }

    public List<MaiorSubidaDescida> getCotacoesDescidasLista() {
        return mCotacoesDescidasList;
    }

    public void setCotacoesDescidasLista(List<MaiorSubidaDescida> lista) {
        mCotacoesDescidasList = lista;
    }

    /**
     * Despite the Cotacoes prefix in the accessor names, this pair reads and writes mIndiceList.
     */
    public List<AlertaEspecieReutersIndice> getCotacoesIndiceLista() {
        return mIndiceList;
    }

    public void setCotacoesIndiceLista(List<AlertaEspecieReutersIndice> lista) {
        mIndiceList = lista;
    }

    public String getPesquisaLast() {
        return mPesquisaLast;
    }

    public void setPesquisaLast(String natureza) {
        mPesquisaLast = natureza;
    }

    public boolean isShowingPopup() {
        return mIsShowingPopup;
    }

    public void setIsShowingPopup(boolean isShowingDatePickerPopup) {
        mIsShowingPopup = isShowingDatePickerPopup;
    }

    public int getPopupType() {
        return mPopupType;
    }

    public void setPopupType(int popupType) {
        mPopupType = popupType;
    }

    public Restorable getPopupOnScreen() {
        return mPopupOnScreen;
    }

    public void setPopupOnScreen(Restorable popupOnScreen) {
        mPopupOnScreen = popupOnScreen;
    }

    public ViewState getPopUpViewState() {
        return mPopUpViewState;
    }

    public void setPopUpViewState(ViewState viewState) {
        mPopUpViewState = viewState;
    }
}
