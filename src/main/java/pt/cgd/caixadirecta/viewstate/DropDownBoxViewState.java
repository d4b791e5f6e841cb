package pt.cgd.caixadirecta.viewstate;

import android.view.View;

import pt.cgd.caixadirecta.ui.DropDownBox;

/**
 * Keeps a DropDownBox's id and selected position. The box must hold its list again before the
 * state is applied.
 */
public class DropDownBoxViewState extends InputFieldViewState {
	private int id;
	private int selectedIndex;

	public DropDownBoxViewState(DropDownBox dropDownBox) {
		this.id = dropDownBox.getId();
		this.selectedIndex = dropDownBox.getSelectedIndex();
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void AplyState(View pView) {
		((DropDownBox) pView).setCurrentItem(selectedIndex);
	}
}
