/*
 * Extends Button so that its text comes from a literal id and its typeface from a font file in the
 * assets, both read from the CGDTextView styleable. It also adds a custom hold-pressed drawable
 * state, switched by setHoldPressed.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.Literals;

public class CGDButton extends Button{
	
	/**
	 * Separate from the platform pressed state; it stays set until setHoldPressed(false) is
	 * called.
	 */
	private boolean mPressed = false;
	
    private static final int[] STATE_PRESSED =
        {
                R.attr.state_hold_pressed
        };
	
	public CGDButton(Context context) {
		super(context);
	}
	
	public CGDButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.CGDTextView,
				0, 0);
		init(context,a);
	}
	
	public CGDButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.CGDTextView,
				0, 0);
		init(context,a);
	}
	
	
	private void init(Context context, TypedArray a){

        // Index 0 holds the literal id and index 1 the font name; both are copied out as strings
        // before the array is recycled.
        String literalId = a.getString(0); 
        String fontName = a.getString(1);
        a.recycle();

        
        // setPaintFlags replaces every paint flag with this one rather than adding it.
        if(getResources().getDisplayMetrics().scaledDensity > 160){
        	this.setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG);
        }
		
		if(literalId != null){
			setLiteral(literalId);
		}
        
        if(fontName != null){
        	setFont(fontName);
        }
        
	}

	/**
	 * A null id, or a label that Literals does not return, leaves the button text empty.
	 */
	public void setLiteral(String literalId){
		String literal = "";
		
		if(literalId != null){
			literal = Literals.getLabel(getContext(),literalId);
		}
		
		if(literal == null){
			literal = "";
		}
		
		this.setText(literal);
		
	}
	
	public void setFont(String fontName){
		if(fontName != null){
    		// Fonts are looked up under the assets folder's fonts/ directory, using the given
    		// name.
    		Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"fonts/" + fontName);
    		if(tf != null){
    			this.setTypeface(tf);
    		}
    	}
	}
	
    /** 
     * Returns a drawable state, adding our extra states to the ones the superclass would provide.
     */  
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for STATE_PRESSED.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mPressed)
            mergeDrawableStates(drawableState, STATE_PRESSED);
        return drawableState;
    }
	
	public boolean isHoldPressed() {
		return mPressed;
	}

	/**
	 * refreshDrawableState makes onCreateDrawableState run again, which applies or drops the extra
	 * state.
	 */
	public void setHoldPressed(boolean pressed) {
		mPressed = pressed;
		refreshDrawableState();
	}
}
