/*
 * Drop-down of plain strings in which each string is shown as its own label. A pick reports the
 * string to DropDownGestorHorasListener before remembering it. saveState and restoreViewState
 * carry the list, the base index and the chosen string through PrivHomeDropDownViewState.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonGestorHoras extends DropDownBoxButton{

	/*
	 * listener interface
	 */
	private DropDownGestorHorasListener mDropDownGestorHorasListener;
	public interface DropDownGestorHorasListener {
		void horaPicked(String hora);
	}
	
	/*
	 * dados
	 */
	private List<String> mHoras = new ArrayList<String>();
	private String mHoraSelected;
	
	/*
	 * Constructors
	 */
	public PrivHomeDropDownBoxButtonGestorHoras(Context context) {
		super(context);
		init();
	}
	public PrivHomeDropDownBoxButtonGestorHoras(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public PrivHomeDropDownBoxButtonGestorHoras(Context context,AttributeSet attrs, int defStyle) {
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
	public void setList(List<String> lstHoras, int selectedIndex, DropDownGestorHorasListener listener) {
		mHoras = lstHoras;
		mDropDownGestorHorasListener = listener;
		CharSequence[] charSequenceList 	= new CharSequence[mHoras.size()]; /* inicializa a lista para para popular mais abaixo */
		int auxPos = 0;
		for(String hora : mHoras){
			// Strings are copied into the label array unchanged, so a null element becomes a null
			// label.
			charSequenceList[auxPos] = hora;
			auxPos ++;
		}
		setList(charSequenceList,selectedIndex, new DropDownBoxButton.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object obj) {
				// The notification happens before mHoraSelected is set, so getItemSelected inside
				// horaPicked still returns the earlier value.
				mDropDownGestorHorasListener.horaPicked(mHoras.get(itemSelected));
				mHoraSelected = mHoras.get(itemSelected);
			}
		});
	}
	
	/*
	 * getloters
	 */
	public String getItemSelected(){
		return mHoraSelected;
	}
	
	/*
	 * restore state
	 */
	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownGestorHorasListener listener) {
		List<String> list = new ArrayList<String>();
		for(Object obj : viewState.getItemsList()){
			// Each saved item is cast to String, so the saved list must hold only strings or
			// nulls, or this throws ClassCastException.
			list.add((String)obj);
		}
		mHoraSelected = (String)viewState.getItemSelected();
		// The chosen string restored just above survives, because this setList never clears it.
		setList(list, viewState.getSelectedIndex(), listener);
	}
	
	/*
	 * save state
	 */
	public PrivHomeDropDownViewState saveState() {
		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		List<Object> lstObj = new ArrayList<Object>();
		for(String hora : mHoras){
			lstObj.add(hora);
		}
		viewState.setItemsList(lstObj);
		viewState.setSelectedIndex(mSelected);
		viewState.setItemSelected(mHoraSelected);
		return viewState;
	}
	

}
