/*
 * Drop-down button that lists addresses and passes the chosen Moradas to a listener. Both
 * setMoradasList overloads fill the inherited list from getMorada text and wrap the caller's
 * listener. On every pick they notify it, store the picked address, and show a fixed label.
 * saveState and restoreViewState keep the entries, row and picked address in a
 * PrivHomeDropDownViewState, but no default label.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.Moradas;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonMoradas extends DropDownBoxButton {

	private DropDownMoradasListener mDropDownMoradasListener;
	private List<Moradas> mMoradas = new ArrayList<>();
	private Moradas mMoradasSelected;

	public interface DropDownMoradasListener {
		void moradasPicked(Moradas morada);
	}

	/**
	 * Fixed Portuguese texts are used instead of Literals lookups: one for the label shown after a
	 * pick and one for the title.
	 */
	private final String RESIDENCIA_LABEL="Residência";
	private final String RESIDENCIA_TITLE="Selecione a morada";

	public PrivHomeDropDownBoxButtonMoradas(Context context) {
		super(context);
		init();
	}

	public PrivHomeDropDownBoxButtonMoradas(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}

	public PrivHomeDropDownBoxButtonMoradas(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		setTitle(RESIDENCIA_TITLE);
		mSelected = -1;
	}

	/**
	 * Uses selectedIndex as given; no key lookup and no special case for a one-entry list.
	 */
	public void setMoradasList(List<Moradas> moradas, int selectedIndex, final DropDownMoradasListener mDropDownListener){
		mMoradas = moradas;
		mDropDownMoradasListener = mDropDownListener;
		CharSequence[] charSequenceList = new CharSequence[mMoradas.size()];

		int auxPos=0;
		for (Moradas morada : mMoradas) {
			charSequenceList[auxPos] = morada.getMorada();
			auxPos++;
		}
		setList(charSequenceList, selectedIndex, new DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object obj) {
				// Unlike the other drop-downs, there is no first-pick flag, so every pick,
				// including the first, reaches the listener.
				mDropDownMoradasListener.moradasPicked(mMoradas.get(itemSelected));
				mMoradasSelected = mMoradas.get(itemSelected);
				setLabel(RESIDENCIA_LABEL);
			}
		});
	}

	/**
	 * selectedChave must not be null because equals is called on it. It is compared with each
	 * address's sequence number as text, and the last match wins. If nothing matches, row 0 is
	 * chosen rather than -1.
	 */
	public void setMoradasList(List<Moradas> moradas, String selectedChave, final DropDownMoradasListener mDropDownListener){
		mMoradas = moradas;
		mDropDownMoradasListener = mDropDownListener;
		int selectedIndex = 0;
		CharSequence[] charSequenceList = new CharSequence[moradas.size()];

		int auxPos = 0;
		for (Moradas morada : mMoradas) {
			charSequenceList[auxPos] = morada.getMorada();

			if(selectedChave.equals(morada.getNumSequencialMorada().toString())){
				selectedIndex = auxPos;
			}
			auxPos++;
		}
		setList(charSequenceList, selectedIndex, new DropDownListener() {
			
			@Override
			public void itemPicked(int itemSelected, Object obj) {
				mDropDownMoradasListener.moradasPicked(mMoradas.get(itemSelected));
				mMoradasSelected = mMoradas.get(itemSelected);
				setLabel(RESIDENCIA_LABEL);
			}
		});	
	}
	
	public Moradas getItemSelected(){
		return mMoradasSelected;
	}
	
	public void removeItemSelected(){
		mMoradasSelected = null;
		mSelected = -1;
	}
	
	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownMoradasListener mDropDownListener){
		List<Moradas> list = new ArrayList<>();
		for (Object obj : viewState.getItemsList()) {
			list.add((Moradas) obj);
		}
		
		mMoradasSelected = (Moradas) viewState.getItemSelected();
		// Restores through the index overload, so the saved row is used without any key lookup.
		setMoradasList(list, viewState.getSelectedIndex(), mDropDownListener);
		
	}
	
	public PrivHomeDropDownViewState saveState(){
		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		
		List<Object> lstObj = new ArrayList<Object>();
		for (Moradas morada : mMoradas) {
			lstObj.add(morada);
		}
		
		viewState.setItemsList(lstObj);
		// Saves the raw inherited mSelected value, not getSelectedIndex as the sibling drop-downs
		// do.
		viewState.setSelectedIndex(mSelected);
		viewState.setItemSelected(mMoradasSelected);
		
		return viewState;
	}
}
