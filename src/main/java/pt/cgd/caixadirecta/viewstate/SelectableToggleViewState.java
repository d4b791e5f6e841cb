/*
 * Captures a SelectableToggleView's id, both option labels and the selected side when it is
 * constructed, then replays the labels and the side onto a view in AplyState.
 */
package pt.cgd.caixadirecta.viewstate;

import android.view.View;

import pt.cgd.caixadirecta.ui.SelectableToggleView;

public class SelectableToggleViewState extends InputFieldViewState{
	private int id;
    private String left;
    private String right;
    private SelectableToggleView.Toggable selected;
    
    public SelectableToggleViewState(SelectableToggleView t) {
		this.id = t.getId();
		this.left = t.getLeftString();
		this.right =t.getRightString();
		this.selected = t.getSelected();
		
	}

	@Override
    public void AplyState(View v) {
    	// The view passed in must be a SelectableToggleView, or the cast throws
    	// ClassCastException. The labels are set before the side.
    	SelectableToggleView t = (SelectableToggleView) v;
    	 t.setToggleOptions(left, right);
    	 t.setSelectSide(selected, true);
    }
    
	@Override
    public int getId() {
    	// Returns the id captured at construction, not the current id of any view.
    	return id;
    }
}
