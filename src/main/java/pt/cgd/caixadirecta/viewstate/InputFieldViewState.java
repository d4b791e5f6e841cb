package pt.cgd.caixadirecta.viewstate;

import android.view.View;

/**
 * InputFieldViewState a ViewState for the InputFields 
 *
 */
public abstract class InputFieldViewState extends ViewState
{
	/**
	 * Subclasses return the id captured from their view.
	 */
	public abstract int getId();
	/**
	 * Subclasses may cast pView to their own widget type.
	 */
	public abstract void AplyState(View pView);
}
