/*
 * Shows a static help popup about the NIF field in transactions. Each constructor calls init,
 * which inflates the layout once, and show then attaches that view to the parent given by the
 * caller.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PopupView;

public class TransactionsNifHelpPopup extends PopupView {

	private LayoutInflater mInflater;
	
	protected View mThisView;

	
	public TransactionsNifHelpPopup(Context context, AttributeSet attrs, int defStyleAttr) {
		
		super(context, attrs, defStyleAttr);

		init(context);
	}
	
    public TransactionsNifHelpPopup(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    public TransactionsNifHelpPopup(Context context) {
    	
        super(context);
        
        init(context);
    }



    
    private void init(Context context){
    	
    	this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// Inflated detached, with a null parent and attach set to false; it is displayed only when
    	// show hands it to setView.
    	this.mThisView = mInflater.inflate(R.layout.layout_transactions_nifhelp_popup, null,false);

    	
    }
	
	/**
	 * The x and y arguments are ignored; the popup is always placed at 0,0 in the given parent.
	 */
	public void show(ViewGroup parent, int x, int y){
		super.setView(mThisView, parent, 0, 0);
	}
	

	
}
