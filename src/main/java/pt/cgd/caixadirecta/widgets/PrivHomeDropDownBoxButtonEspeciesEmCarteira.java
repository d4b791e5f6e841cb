/*
 * Drop-down of EspecieEmCarteiraObj entries whose behaviour depends on list size. With exactly one
 * entry it is not clickable, shows a check icon and preselects index 0; with any other count it
 * handles clicks and shows an arrow. Labels come from entry names, an optional key selects the
 * entry with that id, and a wrapped callback stores the picked entry and forwards it to
 * DropDownEspecieEmCarteiraListener. State is saved through the base getSelectedIndex and restored
 * by calling setList and then reapplying the saved index, while removeItemSelected clears the
 * choice.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EspecieEmCarteiraObj;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonEspeciesEmCarteira extends DropDownBoxButton{

	/*
	 * listener interface
	 */
	private DropDownEspecieEmCarteiraListener mDropDownListener;
	public interface DropDownEspecieEmCarteiraListener {
		void especiePicked(EspecieEmCarteiraObj especie);
	}
	
	/*
	 * dados
	 */
	private List<EspecieEmCarteiraObj> mEspecie = new ArrayList<EspecieEmCarteiraObj>();
	private EspecieEmCarteiraObj mEspecieSelected;
	
	/*
	 * Constructors
	 */
	public PrivHomeDropDownBoxButtonEspeciesEmCarteira(Context context) {
		super(context);
		init();
	}
	public PrivHomeDropDownBoxButtonEspeciesEmCarteira(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public PrivHomeDropDownBoxButtonEspeciesEmCarteira(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	/*
	 * Init
	 */
	private void init() {
		setTitle(Literals.getLabel(getContext(), "opcao.seleccione"));
		mSelected = -1;
	}	
	/* --------------------------------------------------------------------------------
	 * set list
	 * --------------------------------------------------------------------------------*/
	public void setList(List<EspecieEmCarteiraObj> lstEspecie, String defaultLabel,Integer selectedIndex, Long key, DropDownEspecieEmCarteiraListener listener) {
		mEspecie = lstEspecie;
		mDropDownListener = listener;
		setDefaultLabel(defaultLabel);
		mEspecieSelected = null;
		/* se a lista for maior que uma especie, devera ser colocado a seleccionar */
		boolean noSelectable = false; /* significa que so ha um elemento */
		// Only a size of exactly 1 counts; an empty list takes the clickable branch with the arrow
		// icon.
		noSelectable = (mEspecie.size() == 1) ? true : false;
		if(noSelectable == true){
			// With the click listener removed, taps on the button do nothing, as the single entry
			// is already chosen.
			this.setOnClickListener(null);
			this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_check, 0);
			selectedIndex = 0;
		} else {
			// Reinstates the view as its own click handler, undoing the state a previous one-entry
			// call may have left.
			this.setOnClickListener(this);
			this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
		}
		CharSequence[] charSequenceList 	= new CharSequence[mEspecie.size()]; /* inicializa a lista para para popular mais abaixo */
		int auxPos = 0;
		for(EspecieEmCarteiraObj especie : mEspecie){
			charSequenceList[auxPos] = especie.getNome();
			if(key != null){
				// Ids are compared as primitive longs; e.g. ids 10, 20, 30 with key 20 give index
				// 1, and with a single entry the index stays 0 whether or not the key matches.
				if(especie.getEspecieID() == key.longValue()){
					selectedIndex = auxPos;
				}
			}
			auxPos ++;
		}
		// The extra true argument selects another overload of the base setList; the wrapped
		// callback stores the entry before notifying.
		setList(charSequenceList,selectedIndex,true, new DropDownBoxButton.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object obj) {
				mEspecieSelected = mEspecie.get(itemSelected);
				mDropDownListener.especiePicked(mEspecie.get(itemSelected));
			}
		});
	}
	
	/*
	 * getloters
	 */
	public EspecieEmCarteiraObj getItemSelected(){
		return mEspecieSelected;
	}
	
	public void setIndexSelected(int indexSelected){
		mSelected = indexSelected;
	}
	
	public List<EspecieEmCarteiraObj> getList(){
		return mEspecie;
	}	
	
	public void removeItemSelected(){
		// Resets both the entry and the index to the -1 state set by init, leaving labels and
		// listener as they are.
		mEspecieSelected = null;
		mSelected = -1;
	}
	
	/*
	 * restore state
	 */
	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownEspecieEmCarteiraListener listener) {
		List<EspecieEmCarteiraObj> list = new ArrayList<EspecieEmCarteiraObj>();
		for(Object obj : viewState.getItemsList()){
			list.add((EspecieEmCarteiraObj)obj);
		}
		mEspecieSelected = (EspecieEmCarteiraObj)viewState.getItemSelected();
		setList(list, viewState.getDefaultLabel(), viewState.getSelectedIndex(), null, listener);
		// Reapplied after setList so that mSelected ends equal to the saved index, whatever
		// setList and the base call did to it.
		mSelected = viewState.getSelectedIndex();
	}
	
	/*
	 * save state
	 */
	public PrivHomeDropDownViewState saveState() {
		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		List<Object> lstObj = new ArrayList<Object>();
		for(EspecieEmCarteiraObj especie : mEspecie){
			lstObj.add(especie);
		}
		viewState.setItemsList(lstObj);
		// Reads the index through the base getter instead of mSelected, unlike the sibling
		// drop-downs.
		viewState.setSelectedIndex(this.getSelectedIndex());
		viewState.setItemSelected(mEspecieSelected);
		viewState.setDefaultLabel(mDefaultLabel);
		return viewState;
	}
	

}
