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
 * An Interactive DropDownBox to pick estados
 * 
 */
public class PrivHomeDropDownOrdemEstados extends DropDownBox {

	/** reference to the DropDownListener listener of this dropDown */
    private DropDownOrdemEstadoListener mDropDownListener;
    /** Instance of otpoes to initialize the spinner list*/
    private List<GenericKeyValueItem> mOrdemEstado = new ArrayList<GenericKeyValueItem>();
    /** Estado the user has selected/picked */
    private GenericKeyValueItem mOrdemEstadoSelected;
	/** Flag that tells whether a pick is reported to the listener; set after the first pick */
	private boolean mOrdemEstadoPickedFirstTime;
    
    /**
     * Implemented by the hosting screen. It receives the whole key/value item.
     */
    public static interface DropDownOrdemEstadoListener 
    {
        /**
         * Tells which estado has been picked
         * 
         * @param estado the estado picked 
         */
        public void ordemEstadoPicked(GenericKeyValueItem estado);
    }
    
    public PrivHomeDropDownOrdemEstados(Context context) {
        super(context);
        init();
    }

    public PrivHomeDropDownOrdemEstados(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivHomeDropDownOrdemEstados(Context context, AttributeSet attrs, int defStyle) {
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
     * Creates a new list of options (the given estados).
     * If previously created, it removes the old list
     * 
     * @param lstEstado the estados to be shown
     * @param selectedIndex the index of the selected estado, or -1 to select the "PRE" estado
     */
    public void setList(List<GenericKeyValueItem> lstEstado, int selectedIndex, boolean itemPickedFirstTime, DropDownOrdemEstadoListener listener)
    {
        this.mOrdemEstado = lstEstado;
        this.mDropDownListener = listener;
        this.mOrdemEstadoSelected = null;
		// With false, the first pick after setList only stores the selection. Every later pick is
		// reported.
		this.mOrdemEstadoPickedFirstTime = itemPickedFirstTime;
        
        CharSequence[] charSequenceList = new CharSequence[mOrdemEstado.size()];
        int auxPos = 0;
        for (GenericKeyValueItem estado : mOrdemEstado)
        {
            // A -1 index selects the first item whose key is "PRE". If no item has that key, the
            // index stays -1.
            if( selectedIndex == -1 && estado.getItemKey().equals("PRE")){
            	selectedIndex = auxPos;
            }
            charSequenceList[auxPos] = estado.getItemValue();
            auxPos++;
        }

		setList(charSequenceList, selectedIndex, new DropDownBox.DropDownListener() {
            @Override
            public void itemPicked(int itemSelected, Object object) {
                // The selection is stored before the listener runs, so getItemSelected already
                // returns the new item inside the callback.
                mOrdemEstadoSelected = mOrdemEstado.get(itemSelected);
				if (mOrdemEstadoPickedFirstTime) {
					mDropDownListener.ordemEstadoPicked(mOrdemEstado.get(itemSelected));
				}
				mOrdemEstadoPickedFirstTime = true;
            }
        });
        
    }
    

    /**
     * to call in order to know what (if any) otpao was picked (selected)
     * @return
     */
    public GenericKeyValueItem getItemSelected()
    {
        return mOrdemEstadoSelected;
    }
    
    /**
     * to call in order to get the estados shown in the list
     * @return
     */
    public List<GenericKeyValueItem> getItemList()
    {
        // This is the same list object given to setList, so changes to it affect the indexes used
        // by picks.
        return mOrdemEstado;
    }

    public void setIndexSelected(int indexSelected)
    {
    	// Only moves the index. The selected item and the listener are left untouched.
    	mSelected = indexSelected;
    }


    public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownOrdemEstadoListener listener) {
        List<GenericKeyValueItem> list = new ArrayList<GenericKeyValueItem>();
        for (Object tc : viewState.getItemsList()) {
            list.add((GenericKeyValueItem) tc);
        }
        mOrdemEstadoSelected = (GenericKeyValueItem) viewState.getItemSelected();
        // Passing true lets even the first pick after restoring reach the listener.
        setList(list, viewState.getSelectedIndex(), true, listener);
    }

    public PrivHomeDropDownViewState saveState() {
        PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
        List<Object> lstObj = new ArrayList<Object>();
        for (GenericKeyValueItem estado : mOrdemEstado) {
            lstObj.add(estado);
        }
        viewState.setItemsList(lstObj);
        viewState.setSelectedIndex(getSelectedIndex());
        viewState.setItemSelected(mOrdemEstadoSelected);
        return viewState;
    }

}
