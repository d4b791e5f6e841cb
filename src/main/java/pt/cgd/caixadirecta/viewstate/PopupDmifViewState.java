/*
 * Declares no fields of its own; only its type records that this popup's state was saved.
 */
package pt.cgd.caixadirecta.viewstate;

public class PopupDmifViewState extends ViewState {

	private static final long serialVersionUID = -6519192315695301165L;	
	
	public PopupDmifViewState(){}
	
}
