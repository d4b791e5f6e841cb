/*
 * Drop-down button for AlertaEspecie entries, shown by getNome, built on DropDownBoxButton.
 * setList replaces the items and default label, clears the chosen entry and switches between a
 * read-only single-item mode and a clickable mode before handing the names to the base setList.
 * Picks record the entry in mEspecieSelected and then call the listener. saveState records items,
 * index, chosen entry and default label in a PrivHomeDropDownViewState, and restoreViewState
 * rebuilds the list from them.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecie;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonAlertaEspecies extends
DropDownBoxButton {

	private DropDownAlertaEspecieListener mDropDownListener;
	private List<AlertaEspecie> mEspecie = new ArrayList<AlertaEspecie>();
	private AlertaEspecie mEspecieSelected;

public interface DropDownAlertaEspecieListener {
	void especiePicked(AlertaEspecie especie);
}

public PrivHomeDropDownBoxButtonAlertaEspecies(Context context) {
	super(context);
	init();
}

public PrivHomeDropDownBoxButtonAlertaEspecies(Context context, AttributeSet attrs) {
	super(context, attrs);
	init();
}


public PrivHomeDropDownBoxButtonAlertaEspecies(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	init();
}

private void init() {
	setTitle(Literals.getLabel(getContext(),"opcao.seleccione"));
	mSelected=-1;

}

public void setList(List<AlertaEspecie> lstEspecie, String defaultLabel, int selectedIndex, DropDownAlertaEspecieListener dropDownListener) {
	this.mEspecie = lstEspecie;
	mDropDownListener = dropDownListener;
	this.setDefaultLabel(defaultLabel);
	mEspecieSelected = null;
	// Exactly one entry makes the control read-only: clicks are removed, a check icon replaces the
	// arrow and that entry is forced to index 0; an empty list takes the clickable path.
	boolean readonly = mEspecie.size() == 1 ? true : false;
	if (readonly) {
		this.setOnClickListener(null);
		this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_check, 0);
		selectedIndex = 0;
	} else {
		this.setOnClickListener(this);
		this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
	}
	CharSequence[] charSequenceList = new CharSequence[mEspecie.size()];
	int auxPos = 0;
	for (AlertaEspecie especie : mEspecie) {
		charSequenceList[auxPos] = especie.getNome();
		auxPos++;
	}
		setList(charSequenceList, selectedIndex,true, new DropDownListener() {

			@Override
			public void itemPicked(int itemSelected, Object object) {
				// Stored before the listener runs, so getItemSelected inside the callback already
				// returns the new entry; the listener is called without a null check.
				mEspecieSelected = mEspecie.get(itemSelected);
				mDropDownListener.especiePicked(mEspecie.get(itemSelected));
			}
		});
}

public AlertaEspecie getItemSelected() {
	return mEspecieSelected;
}

public List<AlertaEspecie> getList(){
	return mEspecie;
}
public void removeItemSelected(){
	mEspecieSelected=null;
	mSelected=-1;
}
public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownAlertaEspecieListener listener) {

	List<AlertaEspecie> list = new ArrayList<AlertaEspecie>();
	for (Object obj : viewState.getItemsList()) {
		list.add((AlertaEspecie) obj);
	}
	mEspecieSelected = (AlertaEspecie) viewState.getItemSelected();
	setList(list,viewState.getDefaultLabel(), viewState.getSelectedIndex(), listener);
	// Assigned after setList, so the base field ends up holding the saved index even when setList
	// forced 0 for a single entry.
	mSelected=viewState.getSelectedIndex();
}

public PrivHomeDropDownViewState saveState() {

	PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
	List<Object> lstObj = new ArrayList<Object>();
	for (AlertaEspecie especie : mEspecie) {
		lstObj.add(especie);
	}
	viewState.setItemsList(lstObj);
	viewState.setSelectedIndex(this.getSelectedIndex());
	viewState.setItemSelected(mEspecieSelected);
	viewState.setDefaultLabel(mDefaultLabel);
	return viewState;
}


}
