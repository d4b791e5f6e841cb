/*
 * Drop-down of Especie entries built on DropDownBoxButton. setList shows each entry's name and,
 * when a key is given, moves the initial index to the entry whose id equals that key. It wraps the
 * base pick callback so that a chosen position is resolved to its Especie, stored and passed to
 * DropDownEspecieListener. saveState and restoreViewState carry the list, index, chosen entry and
 * default label through PrivHomeDropDownViewState.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonEspecies extends DropDownBoxButton{

	/*
	 * listener interface
	 */
	private DropDownEspecieListener mDropDownListener;
	public interface DropDownEspecieListener {
		void especiePicked(Especie especie);
	}
	
	/*
	 * dados
	 */
	private List<Especie> mEspecie = new ArrayList<Especie>();
	private Especie mEspecieSelected;
	
	/*
	 * Constructors
	 */
	public PrivHomeDropDownBoxButtonEspecies(Context context) {
		super(context);
		init();
	}
	public PrivHomeDropDownBoxButtonEspecies(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public PrivHomeDropDownBoxButtonEspecies(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	/*
	 * Init
	 */
	private void init() {
		setTitle(Literals.getLabel(getContext(), "opcao.seleccione"));
		// -1 is the index held before any list has been set.
		mSelected = -1;
	}	
	/* --------------------------------------------------------------------------------
	 * set list
	 * --------------------------------------------------------------------------------*/
	public void setList(List<Especie> lstEspecie, String defaultLabel,Integer selectedIndex, Long key, DropDownEspecieListener listener) {
		mEspecie = lstEspecie;
		mDropDownListener = listener;
		setDefaultLabel(defaultLabel);
		// Each new list clears the previous choice; it is set again only when the user picks an
		// item.
		mEspecieSelected = null;
		CharSequence[] charSequenceList 	= new CharSequence[mEspecie.size()]; /* inicializa a lista para para popular mais abaixo */
		int auxPos = 0;
		for(Especie especie : mEspecie){
			charSequenceList[auxPos] = especie.getNome();
			// Without a key, the caller's selectedIndex passes through unchanged. The loop does
			// not break, so if several entries share the id the last position wins, and if none
			// match the caller's index is kept; e.g. key 7 matching ids at positions 1 and 3 gives
			// 3.
			if(key != null){
				if(especie.getEspecieId().equals(key)){
					selectedIndex = auxPos;
				}
			}
			auxPos ++;
		}
		// The wrapped listener stores the entry before calling especiePicked, so getItemSelected
		// reflects the new pick inside the callback.
		setList(charSequenceList,selectedIndex, new DropDownBoxButton.DropDownListener() {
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
	public Especie getItemSelected(){
		return mEspecieSelected;
	}
	
	public void setIndexSelected(int indexSelected){
		// Writes only the inherited index field; mEspecieSelected keeps its old value.
		mSelected = indexSelected;
	}
	
	
	public List<Especie> getList(){
		return mEspecie;
	}	
	
	/*
	 * restore state
	 */
	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownEspecieListener listener) {
		List<Especie> list = new ArrayList<Especie>();
		for(Object obj : viewState.getItemsList()){
			list.add((Especie)obj);
		}
		mEspecieSelected = (Especie)viewState.getItemSelected();
		// The key is null, so the saved index is used directly rather than searched for by id.
		setList(list, viewState.getDefaultLabel(), viewState.getSelectedIndex(), null, listener);
	}
	
	/*
	 * save state
	 */
	public PrivHomeDropDownViewState saveState() {
		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		List<Object> lstObj = new ArrayList<Object>();
		for(Especie especie : mEspecie){
			lstObj.add(especie);
		}
		viewState.setItemsList(lstObj);
		// The inherited mSelected is stored alongside the entry object, so both come back on
		// restore.
		viewState.setSelectedIndex(mSelected);
		viewState.setItemSelected(mEspecieSelected);
		viewState.setDefaultLabel(mDefaultLabel);
		return viewState;
	}
	

}
