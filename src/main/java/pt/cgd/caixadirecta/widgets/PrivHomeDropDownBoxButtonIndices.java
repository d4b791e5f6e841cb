/*
 * Drop-down button that lists index alerts by description and passes the chosen alert to a
 * caller's listener. setList fills the inherited list, picks the starting row from a key or index,
 * and wraps the caller's listener in a DropDownListener. saveState copies the entries, row, picked
 * alert and default label into a PrivHomeDropDownViewState, and restoreViewState rebuilds the list
 * from one.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieReutersIndice;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonIndices extends DropDownBoxButton{

	private DropDownAlertaIndiceListener mDropDownListener;
	private List<AlertaEspecieReutersIndice> mIndice = new ArrayList<>();
	private AlertaEspecieReutersIndice mIndiceSelected;
	/**
	 * When false, the next pick only records the selection and sets this flag, so the caller's
	 * listener is told from the second pick onward.
	 */
	private boolean mIndicePickedFirstTime;
	
	public interface DropDownAlertaIndiceListener {
		void indicePicked(AlertaEspecieReutersIndice indice);
	}

	public PrivHomeDropDownBoxButtonIndices(Context context) {
		super(context);
		init();
	}

	public PrivHomeDropDownBoxButtonIndices(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}

	public PrivHomeDropDownBoxButtonIndices(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		setTitle(Literals.getLabel(getContext(), "opcao.seleccione"));
		// -1 means no row is chosen, the same value removeItemSelected writes back.
		mSelected = -1;
	}
	
	/**
	 * When key is non-null, it is compared with each entry's Reuters id, and a match replaces
	 * selectedIndex; the loop keeps going, so with duplicates the last match wins. Example: key
	 * equal to the id of entries 1 and 3 gives row 3.
	 */
	public void setList(List<AlertaEspecieReutersIndice> lstIndice, String defaultLabel, int selectedIndex, boolean itemPickedFirstTime, String key, final DropDownAlertaIndiceListener mDropDownListener){
		mIndice = lstIndice;
		this.mDropDownListener = mDropDownListener;
		mIndicePickedFirstTime = itemPickedFirstTime;
		
		setDefaultLabel(defaultLabel);
		// Cleared while the list is rebuilt; only a pick through the wrapped listener sets it
		// again.
		mIndiceSelected = null;
		// A single option is fixed and preselected
		if(mIndice.size() == 1){
			setOnClickListener(null);
			setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_check, 0); 
			// With one entry the key loop can only confirm row 0, so this choice stands.
			selectedIndex = 0;
		}
		
		CharSequence[] charSequenceList = new CharSequence[mIndice.size()];
		int auxPos=0;
		for (AlertaEspecieReutersIndice indice : mIndice) {
			charSequenceList[auxPos] = indice.getDescricao();
			if(key != null && indice.getReutersId().getReutersId().equals(key)){
				selectedIndex = auxPos;
			}
			auxPos++;
		}
		
		setList(charSequenceList, selectedIndex, new DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object obj) {
				// itemSelected indexes mIndice directly because the labels array was filled in the
				// same order.
				mIndiceSelected = mIndice.get(itemSelected);
				if(mIndicePickedFirstTime){
					mDropDownListener.indicePicked(mIndice.get(itemSelected));
				}
				mIndicePickedFirstTime = true;
			}
		});
	}
	
	public AlertaEspecieReutersIndice getItemSelected(){
		return mIndiceSelected;
	}
	
	public void removeItemSelected(){
		mIndiceSelected = null;
		mSelected = -1;
	}
	
	public void setIndexSelected(int indexSelected){
		mSelected = indexSelected;
	}
	
	
	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownAlertaIndiceListener mDropDownListener){
		List<AlertaEspecieReutersIndice> list = new ArrayList<>();
		for (Object obj : viewState.getItemsList()) {
			list.add((AlertaEspecieReutersIndice) obj);
		}
		mIndiceSelected = (AlertaEspecieReutersIndice) viewState.getItemSelected();
		
		// Passes true so the first pick after restoring reaches the listener, and a null key so
		// the saved row index is used unchanged.
		setList(list, viewState.getDefaultLabel(), viewState.getSelectedIndex(), true, null, mDropDownListener);
	}
	
	public PrivHomeDropDownViewState saveState(){
		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		
		List<Object> lstObj = new ArrayList<Object>();
		for (AlertaEspecieReutersIndice indice : mIndice) {
			lstObj.add(indice);
		}
		
		viewState.setItemsList(lstObj);
		viewState.setSelectedIndex(getSelectedIndex());
		viewState.setItemSelected(mIndiceSelected);
		viewState.setDefaultLabel(mDefaultLabel);
		
		return viewState;
	}
}
