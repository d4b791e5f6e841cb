/*
 * Drop-down button that lists markets by description and reports the picked Mercado to a listener.
 * setList builds the labels and wraps the listener. saveState and restoreViewState move the
 * entries, row, picked market and default label through a PrivHomeDropDownViewState. getList
 * exposes the stored list and setItemSelected sets the picked market directly.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Mercado;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonMercados extends DropDownBoxButton{
	
	private DropDownMercadoListener mDropDownListener;
	private List<Mercado> mMercado = new ArrayList<>();
	private Mercado mMercadoSelected;
	private boolean mMercadoPickedFirstTime;
	
	public interface DropDownMercadoListener {
		void mercadoPicked(Mercado mercado);
	}

	public PrivHomeDropDownBoxButtonMercados(Context context) {
		super(context);
		init();
	}

	public PrivHomeDropDownBoxButtonMercados(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}

	public PrivHomeDropDownBoxButtonMercados(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * The key is matched against each market's code only while selectedIndex is still -1, so a
	 * given index takes priority and the first matching market wins. Example: selectedIndex -1 and
	 * key equal to the code of entries 2 and 4 gives row 2.
	 */
	public void setList(List<Mercado> lstMercado, String defaultLabel, int selectedIndex, String key,boolean itemPickedFirstTime, final DropDownMercadoListener mDropDownListener){
		mMercado = lstMercado;
		this.mDropDownListener = mDropDownListener;
		
		setDefaultLabel(defaultLabel);
		mMercadoSelected = null;
		mMercadoPickedFirstTime = itemPickedFirstTime;
		// A single option is fixed and preselected
		if(mMercado.size() == 1 && !isReadOnly()){
			setOnClickListener(null);
			setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_check, 0); 
			selectedIndex = 0;
		}
		
		CharSequence[] charSequenceList = new CharSequence[mMercado.size()];
		int auxPos=0;
		for (Mercado mercado : mMercado) {
			if(selectedIndex == -1 && mercado.getCodigo().equals(key)){
				selectedIndex = auxPos;
			}
			
			charSequenceList[auxPos] = mercado.getDescricao();
			auxPos++;
		}
		setList(charSequenceList, selectedIndex, true, new DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object obj) {
				mMercadoSelected = mMercado.get(itemSelected);
				
				// Unless itemPickedFirstTime was true, the first pick is recorded without calling
				// the listener.
				if(mMercadoPickedFirstTime){
					mDropDownListener.mercadoPicked(mMercado.get(itemSelected));					
				}
				mMercadoPickedFirstTime = true;
			}
		});
	}

	private void init(){
		setTitle(Literals.getLabel(getContext(), "opcao.seleccione"));
		mSelected = -1;
	}
	
	public void removeItemSelected(){
		mMercadoSelected = null;
		mSelected = -1;
	}

	public Mercado getItemSelected(){
		return mMercadoSelected;	
	}
	
	public void setItemSelected(Mercado mercado){
		mMercadoSelected = mercado;	
	}

	public void setIndexSelected(int indexSelected){
		mSelected = indexSelected;
	}
	
	public List<Mercado> getList(){
		return mMercado;
	}
	
	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownMercadoListener mDropDownListener){
		List<Mercado> list = new ArrayList<>();
		for (Object obj : viewState.getItemsList()) {
			list.add((Mercado) obj);
		}
		mMercadoSelected = (Mercado) viewState.getItemSelected();
		// Passes false, so the first pick after restoring updates the selection without notifying
		// the listener.
		setList(list, viewState.getDefaultLabel(), viewState.getSelectedIndex(), null, false, mDropDownListener);
	}
	
	public PrivHomeDropDownViewState saveState(){
		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		
		List<Object> lstObj = new ArrayList<Object>();
		for (Mercado mercado : mMercado) {
			lstObj.add(mercado);
		}
		
		viewState.setItemsList(lstObj);
		viewState.setSelectedIndex(getSelectedIndex());
		viewState.setItemSelected(mMercadoSelected);
		viewState.setDefaultLabel(mDefaultLabel);
		
		return viewState;
	}

}
