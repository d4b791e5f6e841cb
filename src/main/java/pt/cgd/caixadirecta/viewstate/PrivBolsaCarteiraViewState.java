/*
 * Holds a portfolio screen's species drop-down state and its popup state. The popup state is a
 * showing flag, an int type, the Restorable popup object and the popup's own ViewState. The fields
 * are independent, so clearing the flag does not clear the rest.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.interfaces.Restorable;

public class PrivBolsaCarteiraViewState extends ViewState {

	protected static final long serialVersionUID = -8176188951074326888L;
	private PrivHomeDropDownViewState mEspeciePicker;
	private boolean mIsShowingPopup;
    private int mPopupType;
    /**
     * Holds the popup object itself, keeping it reachable while this state lives.
     */
    private Restorable mPopupOnScreen;
    private ViewState mPopUpViewState;
	
	/**
	 * 
	 * @return PrivHomeDropDownViewState
	 */
	public PrivHomeDropDownViewState getEspeciePicker()
	{
		return mEspeciePicker;
	}
	
	/**
	 * 
	 * @param pHomePickerViewState
	 */
	public void setEspeciePicker(PrivHomeDropDownViewState pHomePickerViewState)
	{
		this.mEspeciePicker = pHomePickerViewState;
	}
	
	public boolean isShowingPopup() 
	{
		return mIsShowingPopup;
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
	 * 0 when never set; no range check is applied.
	 */
	public int getPopupType() 
	{
		return mPopupType;
	}
	
	/**
	 * 
	 * @param pPopupType
	 */
	public void setPopupType(int pPopupType) 
	{
		this.mPopupType = pPopupType;
	}

	public Restorable getPopupOnScreen() 
	{
		return mPopupOnScreen;
	}
	
	/**
	 * 
	 * @param pPopupOnScreen
	 */
	public void setPopupOnScreen(Restorable pPopupOnScreen) 
	{
		this.mPopupOnScreen = pPopupOnScreen;
	}
	
	/**
	 * Null until setPopUpViewState is called, even while isShowingPopup returns true.
	 */
	public ViewState getPopUpViewState()
	{
		return mPopUpViewState;
	}
	
	public void setPopUpViewState(ViewState pViewState)
	{
		this.mPopUpViewState=pViewState;
	}
}
