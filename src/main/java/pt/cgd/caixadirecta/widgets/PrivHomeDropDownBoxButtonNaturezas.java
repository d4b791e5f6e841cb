/*
 * Drop-down button that lists Natureza entries by their client code and reports the picked one to
 * a listener. setNaturezaList builds the labels, picks the starting row and wraps the listener.
 * saveState and restoreViewState move the entries, row, picked entry and default label through a
 * PrivHomeDropDownViewState. getList and setItemSelected expose the stored list and selection.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Natureza;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonNaturezas extends DropDownBoxButton{

	private DropDownNaturezasListener mDropDownListener;
	private List<Natureza> mNaturezas = new ArrayList<>();
	private Natureza mNaturezasSelected;
	/**
	 * While false, the next pick is stored without calling the listener, then this flag is set.
	 */
	private boolean mNaturezasPickedFirstTime;
	
	public interface DropDownNaturezasListener {
		void naturezaPicked(Natureza natureza);
	}

	public PrivHomeDropDownBoxButtonNaturezas(Context context) {
		super(context);
		init();
	}

	public PrivHomeDropDownBoxButtonNaturezas(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}

	public PrivHomeDropDownBoxButtonNaturezas(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		setTitle(Literals.getLabel(getContext(), "opcao.seleccione"));
		mSelected = -1;
	}

	/**
	 * The key is compared with each entry's server code, while the labels show its client code.
	 * The lookup runs only when selectedIndex is -1, and the first match wins.
	 */
	public void setNaturezaList(List<Natureza> naturezas, String defaultLabel, int selectedIndex, String key,boolean itemPickedFirstTime, final DropDownNaturezasListener mDropDownListener){
		mNaturezas = naturezas;
		this.mDropDownListener = mDropDownListener;
		
		setDefaultLabel(defaultLabel);
		mNaturezasSelected = null;
		mNaturezasPickedFirstTime = itemPickedFirstTime;
		// A single option is fixed and preselected
		if(mNaturezas.size() == 1 && !isReadOnly()){
			setOnClickListener(null);
			setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_check, 0); 
			selectedIndex = 0;
		}
		
		CharSequence[] charSequenceList = new CharSequence[mNaturezas.size()];
		int auxPos=0;
		for (Natureza natureza : mNaturezas) {
			if(selectedIndex == -1 && natureza.getServerCode().equals(key)){
				selectedIndex = auxPos;
			}
			
			charSequenceList[auxPos] = natureza.getClientCode();
			auxPos++;
		}
		setList(charSequenceList, selectedIndex, true, new DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object obj) {
				// itemSelected indexes mNaturezas directly because the labels were added in list
				// order.
				mNaturezasSelected = mNaturezas.get(itemSelected);
				if(mNaturezasPickedFirstTime){
					mDropDownListener.naturezaPicked(mNaturezas.get(itemSelected));
				}
				mNaturezasPickedFirstTime = true;
			}
		});
	}

	public void setIndexSelected(int indexSelected){
		mSelected = indexSelected;
	}
	
	public Natureza getItemSelected(){
		return mNaturezasSelected;	
	}
	
	public void setItemSelected(Natureza natureza){
		mNaturezasSelected = natureza;	
	}
	
	public List<Natureza> getList(){
		return mNaturezas;
	}
	
	
	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownNaturezasListener mDropDownListener){
		List<Natureza> list = new ArrayList<>();
		for (Object obj : viewState.getItemsList()) {
			list.add((Natureza) obj);
		}
		mNaturezasSelected = (Natureza) viewState.getItemSelected();
		// Passes false, so the first pick after restoring does not reach the listener, and a null
		// key, so the saved row index is kept.
		setNaturezaList(list, viewState.getDefaultLabel(), viewState.getSelectedIndex(), null, false, mDropDownListener);
	}
	
	public PrivHomeDropDownViewState saveState(){
		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		
		List<Object> lstObj = new ArrayList<Object>();
		for (Natureza natureza : mNaturezas) {
			lstObj.add(natureza);
		}
		
		viewState.setItemsList(lstObj);
		viewState.setSelectedIndex(getSelectedIndex());
		viewState.setItemSelected(mNaturezasSelected);
		viewState.setDefaultLabel(mDefaultLabel);
		
		return viewState;
	}
}
