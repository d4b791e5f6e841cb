/*
 * Wraps the generic drop-down button for a list of Fundos3Obj entries. setList turns each entry's
 * name into the label array passed to the base DropDownBoxButton. A wrapped listener maps a picked
 * position back to its entry, stores it and forwards it to the DropDownEntidadeListener. saveState
 * copies the entries, the base mSelected index, the chosen entry and the default label into a
 * PrivHomeDropDownViewState, and restoreViewState casts them back and calls setList again, so
 * getItemSelected and saveState only return useful data once setList has run.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.Fundos3Obj;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonEntidadesGestoras extends DropDownBoxButton{

	/*
	 * listener interface
	 */
	private DropDownEntidadeListener mDropDownListener;
	public interface DropDownEntidadeListener {
		void entidadePicked(Fundos3Obj entidade);
	}
	
	/*
	 * dados
	 */
	private List<Fundos3Obj> mEntidades = new ArrayList<Fundos3Obj>();
	/**
	 * Null until setList or restoreViewState runs; afterwards it is replaced by each setList call
	 * and by each user pick.
	 */
	private Fundos3Obj mEntidadeSelected;
	
	/*
	 * first time?
	 */
	private boolean mFundoPickedFirstTime = true;
	
	/*
	 * Constructors
	 */
	public PrivHomeDropDownBoxButtonEntidadesGestoras(Context context) {
		super(context);
		init();
	}
	public PrivHomeDropDownBoxButtonEntidadesGestoras(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public PrivHomeDropDownBoxButtonEntidadesGestoras(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	/*
	 * Init
	 */
	private void init() {
		setTitle(Literals.getLabel(getContext(), "opcao.seleccione"));
		// The starting index here is 0, whereas the sibling drop-downs below start at -1.
		mSelected = 0;
	}	
	/* --------------------------------------------------------------------------------
	 * set list
	 * --------------------------------------------------------------------------------*/
	public void setList(List<Fundos3Obj> lstEnt, String defaultLabel,Integer selectedIndex,Long key, DropDownEntidadeListener listener) {
		mEntidades = lstEnt;
		mDropDownListener = listener;
		setDefaultLabel(defaultLabel);
		// selectedIndex is unboxed and used as a list position here, so it must be non-null and
		// within 0..size-1, or this call throws before any label is built.
		mEntidadeSelected = mEntidades.get(selectedIndex);
		CharSequence[] charSequenceList 	= new CharSequence[mEntidades.size()]; /* inicializa a lista para para popular mais abaixo */
		int auxPos = 0;
		for(Fundos3Obj fundo : mEntidades){
			charSequenceList[auxPos] = fundo.getNome();
			if(key != null){
				selectedIndex = auxPos;
			}
			auxPos++;
		}
		// Each call installs a new wrapping listener; it stores the picked entry before notifying,
		// so getItemSelected already returns the new entry inside entidadePicked.
		setList(charSequenceList,selectedIndex, new DropDownBoxButton.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object obj) {
				mEntidadeSelected = mEntidades.get(itemSelected);
				mDropDownListener.entidadePicked(mEntidades.get(itemSelected));
			}
		});
	}
	
	/*
	 * getloters
	 */
	public Fundos3Obj getItemSelected(){
		return mEntidadeSelected;
	}
	
	public void setIndexSelected(int indexSelected){
		mSelected = indexSelected;
	}
	
	
	public List<Fundos3Obj> getList(){
		return mEntidades;
	}	
	
	/*
	 * restore state
	 */
	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownEntidadeListener listener) {
		List<Fundos3Obj> list = new ArrayList<Fundos3Obj>();
		for(Object obj : viewState.getItemsList()){
			list.add((Fundos3Obj)obj);
		}
		mEntidadeSelected = (Fundos3Obj)viewState.getItemSelected();
		// The key is null, so the saved index is used as given and setList reselects the entry
		// found at that index.
		setList(list, viewState.getDefaultLabel(), viewState.getSelectedIndex(), null, listener);
	}
	
	/*
	 * save state
	 */
	public PrivHomeDropDownViewState saveState() {
		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		List<Object> lstObj = new ArrayList<Object>();
		for(Fundos3Obj fundo : mEntidades){
			lstObj.add(fundo);
		}
		viewState.setItemsList(lstObj);
		// mSelected is the inherited index field, saved as-is next to the entry reference.
		viewState.setSelectedIndex(mSelected);
		viewState.setItemSelected(mEntidadeSelected);
		viewState.setDefaultLabel(mDefaultLabel);
		return viewState;
	}
	

}
