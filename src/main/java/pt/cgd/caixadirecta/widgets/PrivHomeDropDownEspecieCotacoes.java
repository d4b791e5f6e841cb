package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

/**
 * An Interactive DropDownBox to pick especies of cotacoes
 * 
 */
public class PrivHomeDropDownEspecieCotacoes extends DropDownBox {

	/** reference to the DropDownListener listener of this dropDown */
    private DropDownEspecieCotacoesListener mDropDownListener;
    /** Instance of otpoes to initialize the spinner list*/
    private List<GenericKeyValueItem> mEspecieCotacoes = new ArrayList<GenericKeyValueItem>();
    /** Especie the user has selected/picked */
    private GenericKeyValueItem mEspecieCotacoesSelected;
	/** Flag that tells whether a pick is reported to the listener; set after the first pick */
	private boolean mEspecieCotacoesPickedFirstTime;
    
    /**
     * Implemented by the hosting screen. It receives the whole key/value item, not the shown text.
     */
    public static interface DropDownEspecieCotacoesListener 
    {
        /**
         * Tells which especie has been picked
         * 
         * @param item the especie picked 
         */
        public void especieCotacoesPicked(GenericKeyValueItem item);
    }
    
    public PrivHomeDropDownEspecieCotacoes(Context context) {
        super(context);
        init();
    }

    public PrivHomeDropDownEspecieCotacoes(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivHomeDropDownEspecieCotacoes(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    /**
     * Initialize all the necessary fields
     */
    private void init()
    {
        setTitle(Literals.getLabel(getContext(), "opcao.seleccione"));
    }
    
    /**
     * Creates a new list of options (the given especies).
     * If previously created, it removes the old list
     * 
     * @param lstEstado the especies to be shown
     * @param key the key of the item to select when selectedIndex is -1
     */
    public void setList(List<GenericKeyValueItem> lstEstado, int selectedIndex, String key, boolean itemPickedFirstTime, DropDownEspecieCotacoesListener listener)
    {
        this.mEspecieCotacoes = lstEstado;
        this.mDropDownListener = listener;
        this.mEspecieCotacoesSelected = null;
		this.mEspecieCotacoesPickedFirstTime = itemPickedFirstTime;
        
        CharSequence[] charSequenceList = new CharSequence[mEspecieCotacoes.size()];
        int auxPos = 0;
        for (GenericKeyValueItem estado : mEspecieCotacoes)
        {
			// A -1 index means "select by key". The first matching key wins, because after a match
			// selectedIndex is no longer -1. With no match, or a null key, it stays -1.
			if (selectedIndex == -1 && estado.getItemKey().equals(key)) {
				selectedIndex = auxPos;
			}
            // The item value is used as a Literals key, so the translated text is shown.
            charSequenceList[auxPos] = Literals.getLabel(getContext(), estado.getItemValue() );
            auxPos++;
        }

		setList(charSequenceList, selectedIndex, new DropDownBox.DropDownListener() {
            @Override
            public void itemPicked(int itemSelected, Object object) {
                // The selection is stored before the listener runs, so getItemSelected already
                // returns the new item inside the callback.
                mEspecieCotacoesSelected = mEspecieCotacoes.get(itemSelected);
				// With itemPickedFirstTime false, the first pick after setList only updates the
				// selection. Every later pick reaches the listener.
				if (mEspecieCotacoesPickedFirstTime) {
					mDropDownListener.especieCotacoesPicked(mEspecieCotacoes.get(itemSelected));
				}
				mEspecieCotacoesPickedFirstTime = true;
            }
        });
        
    }

    /**
     * to call in order to know what (if any) otpao was picked (selected)
     * @return
     */
    public GenericKeyValueItem getItemSelected()
    {
        return mEspecieCotacoesSelected;
    }
    
    /**
     * Clears both the item and the index. The listener is not told.
     */
    public void removeItemSelected(){
    	mEspecieCotacoesSelected = null;
    	mSelected=-1;
    }

    public void setIndexSelected(int indexSelected)
    {
    	// Only moves the index. The selected item and the listener are left untouched.
    	mSelected = indexSelected;
    }


    public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownEspecieCotacoesListener listener) {
        List<GenericKeyValueItem> list = new ArrayList<GenericKeyValueItem>();
        for (Object tc : viewState.getItemsList()) {
            list.add((GenericKeyValueItem) tc);
        }
        mEspecieCotacoesSelected = (GenericKeyValueItem) viewState.getItemSelected();
        // A null key makes the saved index be used as is. Passing true lets even the first pick
        // after restoring reach the listener.
        setList(list, viewState.getSelectedIndex(), null, true, listener);
    }

    public PrivHomeDropDownViewState saveState() {
        PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
        List<Object> lstObj = new ArrayList<Object>();
        for (GenericKeyValueItem estado : mEspecieCotacoes) {
            lstObj.add(estado);
        }
        viewState.setItemsList(lstObj);
        viewState.setSelectedIndex(getSelectedIndex());
        viewState.setItemSelected(mEspecieCotacoesSelected);
        return viewState;
    }

}
