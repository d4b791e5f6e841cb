package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.EspecieFundoObj;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

/**
 * An Interactive DropDownBox to pick Fundos
 * 
 */
public class PrivHomeDropDownFundos extends DropDownBox {

	/** reference to the DropDownListener listener of this dropDown */
    private DropDownFundoListener mDropDownListener;
    /** Instance of fundos to initialize the spinner list*/
    private List<EspecieFundoObj> mFundo = new ArrayList<EspecieFundoObj>();
    /** Fundo the user has selected/picked */
    private EspecieFundoObj mFundoSelected;
	/** Flag that tells whether a pick is reported to the listener; set after the first pick */
	private boolean mFundoPickedFirstTime;
    
    /**
     * Implemented by the hosting screen. It receives the whole fundo object.
     */
    public static interface DropDownFundoListener 
    {
        /**
         * Tells which fundo has been picked
         * 
         * @param titular the fundo picked 
         */
        public void fundoPicked(EspecieFundoObj titular);
    }
    
    public PrivHomeDropDownFundos(Context context) {
        super(context);
        init();
    }

    public PrivHomeDropDownFundos(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivHomeDropDownFundos(Context context, AttributeSet attrs, int defStyle) {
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
     * Creates a new list of options (the names of the given fundos).
     * If previously created, it removes the old list
     * 
     * @param lstFundo the fundos to be shown
     * @param selectedIndex the index of the selected fundo
     */
    public void setList(List<EspecieFundoObj> lstFundo, int selectedIndex, boolean itemPickedFirstTime, DropDownFundoListener listener)
    {
        this.mFundo = lstFundo;
        this.mDropDownListener = listener;
		// With false, the first pick after setList only stores the selection. Every later pick is
		// reported.
		this.mFundoPickedFirstTime = itemPickedFirstTime;
        
        CharSequence[] charSequenceList = new CharSequence[mFundo.size()];
        int auxPos = 0;
        for (EspecieFundoObj titular : mFundo)
        {
            charSequenceList[auxPos] = titular.getNomeFundo();
            auxPos++;
        }

		setList(charSequenceList, selectedIndex, new DropDownBox.DropDownListener() {
            @Override
            public void itemPicked(int itemSelected, Object object) {
                // The selection is stored before the listener runs, so getItemSelected already
                // returns the new fundo inside the callback.
                mFundoSelected = mFundo.get(itemSelected);
				if (mFundoPickedFirstTime) {
					mDropDownListener.fundoPicked(mFundo.get(itemSelected));
				}
				mFundoPickedFirstTime = true;
            }
        });
        
    }
    
    /**
     * Selects by fund name, not by index. The last fundo whose name equals chave wins. With no
     * match, or a null chave, the first row is selected.
     */
    public void setList(List<EspecieFundoObj> lstFundo, String chave, boolean itemPickedFirstTime, DropDownFundoListener listener)
    {
        this.mFundo = lstFundo;
        this.mDropDownListener = listener;
		this.mFundoPickedFirstTime = itemPickedFirstTime;
        
        CharSequence[] charSequenceList = new CharSequence[mFundo.size()];
        int auxPos = 0;
        int selectedIndex = 0;
        for (EspecieFundoObj titular : mFundo)
        {
            charSequenceList[auxPos] = titular.getNomeFundo();
            if (chave != null && titular.getNomeFundo().equals(chave)) {
                selectedIndex = auxPos;
            }
            auxPos++;
        }

		setList(charSequenceList, selectedIndex, new DropDownBox.DropDownListener() {
            @Override
            public void itemPicked(int itemSelected, Object object) {
                mFundoSelected = mFundo.get(itemSelected);
				if (mFundoPickedFirstTime) {
					mDropDownListener.fundoPicked(mFundo.get(itemSelected));
				}
				mFundoPickedFirstTime = true;
            }
        });
        
    }

    public void setIndexSelected(int indexSelected)
    {
    	mSelected = indexSelected;
    }

    /**
     * Matches by fund name. The last match wins, and with no match the index is left as it was.
     * Only mSelected changes.
     */
    public void setIndexSelected(String key)
    {
    	int auxPos = 0;
        for (EspecieFundoObj titular : mFundo)
        {
            if (titular.getNomeFundo().equals(key)) {
            	setIndexSelected(auxPos);
            }
            auxPos++;
        }
    	
    	
    }

    /**
     * to call in order to know what (if any) fundo was selected
     * @return
     */
    public EspecieFundoObj getItemSelected()
    {
        return mFundoSelected;
    }


    public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownFundoListener listener) {
        List<EspecieFundoObj> list = new ArrayList<EspecieFundoObj>();
        for (Object s : viewState.getItemsList()) {
            list.add((EspecieFundoObj) s);
        }
        mFundoSelected = (EspecieFundoObj) viewState.getItemSelected();
        // Passing false means the first pick after restoring does not reach the listener, unlike
        // the other dropdowns.
        this.setList(list, viewState.getSelectedIndex(), false, listener);
    }

    public PrivHomeDropDownViewState saveState() {
        PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
        List<Object> lstObj = new ArrayList<Object>();
        for (EspecieFundoObj titular : mFundo) {
            lstObj.add(titular);
        }
        viewState.setItemsList(lstObj);
        viewState.setSelectedIndex(getSelectedIndex());
        viewState.setItemSelected(mFundoSelected);
        return viewState;
    }
    
}
