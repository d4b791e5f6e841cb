/*
 * Drop-down of Assunto entries that takes a list, a starting index and a listener, and shows each
 * entry's name. When a position is picked, it reports the Assunto to
 * DropDownGestorAssuntosListener and only then stores it. There is no key lookup or default label,
 * and saveState and restoreViewState carry only the list, index and chosen entry.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Assunto;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonGestorAssuntos extends DropDownBoxButton{

	/*
	 * listener interface
	 */
	private DropDownGestorAssuntosListener mDropDownGestorAssuntosListener;
	public interface DropDownGestorAssuntosListener {
		void assuntoPicked(Assunto assunto);
	}
	
	/*
	 * dados
	 */
	private List<Assunto> mAssuntos = new ArrayList<Assunto>();
	private Assunto mAssuntoSelected;
	
	/*
	 * Constructors
	 */
	public PrivHomeDropDownBoxButtonGestorAssuntos(Context context) {
		super(context);
		init();
	}
	public PrivHomeDropDownBoxButtonGestorAssuntos(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public PrivHomeDropDownBoxButtonGestorAssuntos(Context context,AttributeSet attrs, int defStyle) {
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
	public void setList(List<Assunto> assuntos, int selectedIndex, DropDownGestorAssuntosListener listener) {
		// Keeps the caller's list object itself, so later changes to that list affect pick lookups
		// but not the labels already built.
		mAssuntos = assuntos;
		mDropDownGestorAssuntosListener = listener;
		CharSequence[] charSequenceList 	= new CharSequence[mAssuntos.size()]; /* inicializa a lista para para popular mais abaixo */
		int auxPos = 0;
		for(Assunto assunto : mAssuntos){
			charSequenceList[auxPos] = assunto.getName();
			auxPos ++;
		}
		// selectedIndex goes straight to the base setList with no lookup or range check here.
		setList(charSequenceList,selectedIndex, new DropDownBoxButton.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object obj) {
				// The listener runs before mAssuntoSelected is updated, so calling getItemSelected
				// inside assuntoPicked returns the previous pick, or null on the first.
				mDropDownGestorAssuntosListener.assuntoPicked(mAssuntos.get(itemSelected));
				mAssuntoSelected = mAssuntos.get(itemSelected);
			}
		});
	}
	
	/*
	 * getloters
	 */
	public Assunto getItemSelected(){
		return mAssuntoSelected;
	}
	
	public List<Assunto> getList(){
		return mAssuntos;
	}	
	
	
	
	/*
	 * restore state
	 */
	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownGestorAssuntosListener listener) {
		List<Assunto> list = new ArrayList<Assunto>();
		for(Object obj : viewState.getItemsList()){
			list.add((Assunto)obj);
		}
		mAssuntoSelected = (Assunto)viewState.getItemSelected();
		// mAssuntoSelected is set before setList, and this setList never resets it, so the
		// restored entry survives.
		setList(list, viewState.getSelectedIndex(), listener);
	}
	
	/*
	 * save state
	 */
	public PrivHomeDropDownViewState saveState() {
		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		List<Object> lstObj = new ArrayList<Object>();
		for(Assunto assunto : mAssuntos){
			lstObj.add(assunto);
		}
		// No default label is saved, matching setList, which takes none.
		viewState.setItemsList(lstObj);
		viewState.setSelectedIndex(mSelected);
		viewState.setItemSelected(mAssuntoSelected);
		return viewState;
	}
	

}
