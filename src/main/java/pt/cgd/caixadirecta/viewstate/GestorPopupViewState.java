/*
 * Wraps the saved state of one inner component, held as a plain ViewState, for a popup to restore;
 * it holds nothing else.
 */
package pt.cgd.caixadirecta.viewstate;

public class GestorPopupViewState extends ViewState {

	private static final long serialVersionUID = -5128064450785621759L;
	/**
	 * Null until the setter is called.
	 */
	private ViewState mGestorCartaoGestorViewState;
	
	public GestorPopupViewState(){}
	
	public ViewState getGestorCartaoGestorViewState() 
	{
		return mGestorCartaoGestorViewState;
	}

	public void setGestorCartaoGestorViewState(ViewState mGestorCartaoGestorViewState) 
	{
		this.mGestorCartaoGestorViewState = mGestorCartaoGestorViewState;
	}
}
