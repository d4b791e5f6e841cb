/*
 * Stores a portfolio valuation screen's state: the selected holding and the holdings list, a
 * nature id, summary rows, a quote list and a selected index. It also keeps popup state: whether a
 * popup is showing, its int type, the Restorable popup object and that popup's own ViewState. The
 * four popup fields are set separately and nothing here ties them together, so callers must keep
 * them consistent. Lists and objects are stored by reference.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EspecieEmCarteiraObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.QuadroResumoEspeciesObj;

public class PrivBolsaCarteiraValorizarViewState extends ViewState {

	protected static final long serialVersionUID = -8176188951074326888L;
	private EspecieEmCarteiraObj mEspecieEmCarteiraObj;
	private List<EspecieEmCarteiraObj> mEspecieEmCarteiraObjList;
	protected String mCarteiraNaturezaId;
	protected List<QuadroResumoEspeciesObj> mQuadroResumoList;
	/**
	 * Has no accessor in this class; being protected, only subclasses and package code can reach
	 * it.
	 */
	protected List<Especie> mCotacoesEspecieList;

	/**
	 * Read and written through getCarteiraIndexSelected and setCarteiraIndexSelected; 0 when never
	 * set.
	 */
	protected int mCarteiraSelectedIndex;
	
	private boolean mIsShowingPopup;
    /**
     * A plain int with no range check; 0 when never set.
     */
    private int mPopupType;
    /**
     * Holds the popup object itself, so it stays reachable for as long as this state object does.
     */
    private Restorable mPopupOnScreen;
    private ViewState mPopUpViewState;


    /**
     * Returns the same list instance that was set; null until then.
     */
    public List<EspecieEmCarteiraObj>  getEspecieEmCarteiraObjLista(){ return mEspecieEmCarteiraObjList; }

    public void  setEspecieEmCarteiraObjLista( List<EspecieEmCarteiraObj> lista ){ this.mEspecieEmCarteiraObjList = lista; }

	/**
	 * 
	 * @return EspecieEmCarteiraObj mEspecieEmCarteiraObj
	 */
    public EspecieEmCarteiraObj getEspecieEmCarteiraObj() {
		return mEspecieEmCarteiraObj;
	}

    /**
     *
     * @param especie
     */
    public void setEspecieEmCarteiraObj( EspecieEmCarteiraObj especie ) {
        this.mEspecieEmCarteiraObj = especie;
    }


	/**
	 * get mCarteiraNaturezaId
	 */
    public String getCarteiraNaturezaId() {
		return mCarteiraNaturezaId;
	}

    /**
     *
     * @param lista
     */
    public void setQuadroResumoLista( List<QuadroResumoEspeciesObj> lista ) {
        this.mQuadroResumoList = lista;
    }

    public List<QuadroResumoEspeciesObj>  getQuadroResumoLista() {
        return mQuadroResumoList;
    }


	/**
	 * set mCarteiraNaturezaId
	 * @param naturezaId
	 */
    public void setCarteiraNaturezaId(String naturezaId) {
		this.mCarteiraNaturezaId = naturezaId;
	}
	
	public boolean isShowingPopup() 
	{
		return mIsShowingPopup;
	}
	
	/**
	 * Returns 0 if setCarteiraIndexSelected was never called.
	 */
	public int getCarteiraIndexSelected() 
	{
		return mCarteiraSelectedIndex;
	}

	/**
	 * 
	 * @param indexSelected
	 */
	public void setCarteiraIndexSelected(int indexSelected) 
	{
		this.mCarteiraSelectedIndex = indexSelected;
	}
	
	/**
	 * 
	 * @param pIsShowingPopup
	 */
	public void setIsShowingPopup(boolean pIsShowingPopup) 
	{
		this.mIsShowingPopup = pIsShowingPopup;
	}

    /**
     *
     * @return mPopupType
     */
    public int getPopupType() {
        return mPopupType;
    }

    /**
     *
     * @param popupType
     */
    public void setPopupType(int popupType) {
        this.mPopupType = popupType;
    }

    /**
     *
     * @return mPopupOnScreen
     */
    public Restorable getPopupOnScreen() {
        return mPopupOnScreen;
    }

    /**
     *
     * @param popupOnScreen
     */

    public void setPopupOnScreen(Restorable popupOnScreen) {
        this.mPopupOnScreen = popupOnScreen;
    }

    /**
     *
     * @return mPopUpViewState
     */
    public ViewState getPopUpViewState(){
        return mPopUpViewState;
    }

    /**
     *
     * @param viewState
     */
    public void setPopUpViewState(ViewState viewState) {
        this.mPopUpViewState = viewState;
    }
}
