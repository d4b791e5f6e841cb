/*
 * Drop-down of GenericKeyValueItem entries. setList shows each item's value and may preselect the
 * item whose key text equals a numeric key. It wraps the base pick callback so that the picked
 * item is stored and handed to DropDownFundoListener. The current listener can be read back, and
 * saveState and restoreViewState carry the list, index, chosen item and default label through
 * PrivHomeDropDownViewState.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonFundos extends DropDownBoxButton{

	/*
	 * listener interface
	 */
	private DropDownFundoListener mDropDownListener;
	public interface DropDownFundoListener {
		void fundoPicked(GenericKeyValueItem fundo);
	}
	
	/*
	 * dados
	 */
	private List<GenericKeyValueItem> mFundo = new ArrayList<GenericKeyValueItem>();
	private GenericKeyValueItem mFundoSelected;
	
	/*
	 * first time?
	 */
	private boolean mFundoPickedFirstTime = true;
	
	/*
	 * Constructors
	 */
	public PrivHomeDropDownBoxButtonFundos(Context context) {
		super(context);
		init();
	}
	public PrivHomeDropDownBoxButtonFundos(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public PrivHomeDropDownBoxButtonFundos(Context context,AttributeSet attrs, int defStyle) {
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
	public void setList(List<GenericKeyValueItem> lstFundo, String defaultLabel,Integer selectedIndex, Long key, DropDownFundoListener listener) {
		mFundo = lstFundo;
		mDropDownListener = listener;
		setDefaultLabel(defaultLabel);
		// Every new list drops the previous choice until the user picks again.
		mFundoSelected = null;
		CharSequence[] charSequenceList 	= new CharSequence[mFundo.size()]; /* inicializa a lista para para popular mais abaixo */
		int auxPos = 0;
		for(GenericKeyValueItem fundo : mFundo){
			// Labels come from the item values; keys are used only for the preselection below.
			charSequenceList[auxPos] = fundo.getItemValue();
			if(key != null){
				// The Long key is turned into its decimal text, e.g. 42L becomes "42", so keys
				// such as "042" do not match. The last match wins, and when nothing matches the
				// caller's index is kept.
				if(fundo.getItemKey().equals(String.valueOf(key))){
					selectedIndex = auxPos;
				}
			}
			auxPos ++;
		}
		// Because the item is stored before it is reported, getItemSelected returns the new item
		// inside fundoPicked.
		setList(charSequenceList,selectedIndex, new DropDownBoxButton.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object obj) {
				mFundoSelected = mFundo.get(itemSelected);
				mDropDownListener.fundoPicked(mFundo.get(itemSelected));
			}
		});
	}
	
	/*
	 * getloters
	 */
	public DropDownFundoListener getDropDownFundoListner(){
		// Returns the listener installed by the latest setList or restoreViewState, and null
		// before either has run.
		return mDropDownListener;
	}
	
	public GenericKeyValueItem getItemSelected(){
		return mFundoSelected;
	}
	
	public void setIndexSelected(int indexSelected){
		mSelected = indexSelected;
	}
	
	
	public List<GenericKeyValueItem> getList(){
		return mFundo;
	}	
	
	/*
	 * restore state
	 */
	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownFundoListener listener) {
		List<GenericKeyValueItem> list = new ArrayList<GenericKeyValueItem>();
		for(Object obj : viewState.getItemsList()){
			list.add((GenericKeyValueItem)obj);
		}
		mFundoSelected = (GenericKeyValueItem)viewState.getItemSelected();
		// The key is null, so the saved index is kept unchanged instead of being searched for.
		setList(list, viewState.getDefaultLabel(), viewState.getSelectedIndex(), null, listener);
	}
	
	/*
	 * save state
	 */
	public PrivHomeDropDownViewState saveState() {
		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		List<Object> lstObj = new ArrayList<Object>();
		for(GenericKeyValueItem fundo : mFundo){
			lstObj.add(fundo);
		}
		viewState.setItemsList(lstObj);
		viewState.setSelectedIndex(mSelected);
		viewState.setItemSelected(mFundoSelected);
		viewState.setDefaultLabel(mDefaultLabel);
		return viewState;
	}
	

}
