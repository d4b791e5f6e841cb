/*
 * Shows a tooltip popup whose text comes from a literal key. The layout is inflated once by init,
 * filled by setMessage and attached to a parent by show. All three constructors run the same init.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;

public class QuestionarioDmifTooltipPopup extends PopupView {

	private LayoutInflater mInflater;
	protected View mThisView;
	
	public QuestionarioDmifTooltipPopup(Context context, AttributeSet attrs, int defStyleAttr) {
		
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
    public QuestionarioDmifTooltipPopup(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    public QuestionarioDmifTooltipPopup(Context context) {
    	
        super(context);
        init(context);
    }
    
    private void init(Context context){
    	this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// Inflated without a parent; show() attaches it, and setMessage can be called before or
    	// after that.
    	this.mThisView = mInflater.inflate(R.layout.layout_questionario_dmif_tooltip_popup, null,false);
    	
    	
    }
	
	/**
	 * The x and y arguments are ignored; the tooltip is always placed at 0,0 in the given parent.
	 */
	public void show(ViewGroup parent, int x, int y){
		super.setView(mThisView, parent, 0, 0);
	}
	
	
	/**
	 * Takes a literal key, not display text; CGDTextView resolves it.
	 */
	public void setMessage(String literal){
		((CGDTextView) mThisView.findViewById(R.id.questionario_dmif_popup)).setLiteral(literal);
	}
}
