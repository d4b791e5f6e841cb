/*
 * Drop-down button listing AgenciaCheques branches by name, built on DropDownBoxButton.
 * setAgenciasList fills the base list and wraps the caller's listener so each pick also records
 * the chosen branch in mAgenciaSelected; setItemSelected and removeItemSelected change that record
 * directly. saveState and restoreViewState carry the items, the base index mSelected and the
 * chosen branch through a PrivHomeDropDownViewState.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaCheques;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonAgencias extends DropDownBoxButton {
	private DropDownAgenciasListener mDropDownAgenciasListener;
	private List<AgenciaCheques> mAgencias = new ArrayList<AgenciaCheques>();
	private AgenciaCheques mAgenciaSelected;
	private final String AGENCIA_TITLE="Selecione uma agência";

	public PrivHomeDropDownBoxButtonAgencias(Context context) {
		super(context);
		init();
	}

	public PrivHomeDropDownBoxButtonAgencias(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivHomeDropDownBoxButtonAgencias(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setTitle(AGENCIA_TITLE);
		// -1 in the inherited mSelected marks no position chosen.
		mSelected=-1;

	}

	public void setAgenciasList(List<AgenciaCheques> agencias,int selectedIndex, DropDownAgenciasListener dropDownAgenciasListener) {
		this.mAgencias = agencias;
		mDropDownAgenciasListener = dropDownAgenciasListener;
		CharSequence[] charSequenceList = new CharSequence[mAgencias.size()];
		int auxPos = 0;
		for (AgenciaCheques agencia : mAgencias) {
			charSequenceList[auxPos] = agencia.getNome();
			auxPos++;
		}
		// Picks store the branch first so the listener can read getItemSelected; the listener is
		// called without a null check, so it must be non-null.
		setList(charSequenceList, selectedIndex,new DropDownBoxButton.DropDownListener(){

			@Override
			public void itemPicked(int itemSelected, Object object) {
				mAgenciaSelected=mAgencias.get(itemSelected);
				mDropDownAgenciasListener.agenciaPicked(mAgencias.get(itemSelected));
				
			}
			
		});
		
	}
	/**
	 * Matches by getCodeOE value; the last match wins, no match keeps the previous selection, and
	 * the base index mSelected is left alone.
	 */
	public void setItemSelected(AgenciaCheques ac){
		for (int i = 0; i < mAgencias.size(); i++) {
			if(mAgencias.get(i).getCodeOE().intValue()==ac.getCodeOE().intValue())
				this.mAgenciaSelected=mAgencias.get(i);

		}
	}

	public AgenciaCheques getItemSelected(){
		return mAgenciaSelected;
	}

	public List<AgenciaCheques> getList(){
		return mAgencias;
	}
	public void removeItemSelected(){
		mAgenciaSelected=null;
		mSelected=-1;
	}

	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownAgenciasListener listener) {

		List<AgenciaCheques> list = new ArrayList<AgenciaCheques>();
		for (Object obj : viewState.getItemsList()) {
			list.add((AgenciaCheques) obj);
		}
		// Set before the list is rebuilt; setAgenciasList does not touch mAgenciaSelected, so the
		// value survives.
		mAgenciaSelected = (AgenciaCheques) viewState.getItemSelected();
		setAgenciasList(list,viewState.getSelectedIndex(), listener);

	}

	public PrivHomeDropDownViewState saveState() {

		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		// The state gets its own list holding the same branch objects.
		List<Object> lstObj = new ArrayList<Object>();
		for (AgenciaCheques agencia : mAgencias) {
			lstObj.add(agencia);
		}
		viewState.setItemsList(lstObj);
		viewState.setSelectedIndex(mSelected);
		viewState.setItemSelected(mAgenciaSelected);
		return viewState;
	}
	public interface DropDownAgenciasListener{
		public void agenciaPicked(AgenciaCheques agencia);
	}

}
