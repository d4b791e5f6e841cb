/*
 * Extends EditText with the same literal and font setup, plus an error flag shown as a custom
 * drawable state. The error is cleared whenever the text changes or the field gains focus. A field
 * can be marked in error along with other CGDEditText fields, and clearing it clears them too.
 * maxDigits is only stored here.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.Literals;

public class CGDEditText extends EditText{
	
	private int maxDigits;
	private boolean mContainsError = false;
	/**
	 * Fields whose error flag is cleared together with this one's; null when none are linked.
	 */
	private CGDEditText[] mDependencies = null; 
	
    private static final int[] STATE_CONTAINS_ERROR =
        {
                R.attr.state_contains_error
        };
	
	public CGDEditText(Context context) {
		super(context);
	}
	
	public CGDEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.CGDTextView,
				0, 0);
		init(context,a);
	}
	
	public CGDEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.CGDTextView,
				0, 0);
		init(context,a);
	}
	
	
	private void init(Context context, TypedArray a){

        String literalId = a.getString(0); 
        String fontName = a.getString(1);
        a.recycle();

        
        if(getResources().getDisplayMetrics().scaledDensity > 160){
        	this.setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG);
        }
		
		if(literalId != null){
			setLiteral(literalId);
		}
        
        if(fontName != null){
        	setFont(fontName);
        }
        
        // Added after setLiteral, so the initial label text does not clear an error.
        addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(mContainsError){
					removeErrorState();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
        
	}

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
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mContainsError)
            mergeDrawableStates(drawableState, STATE_CONTAINS_ERROR);
        return drawableState;
    }
    
    
    
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		
		// Gaining focus clears this field's error and the errors of its dependencies.
		if(focused){
			removeErrorState();
		}
	}
    
    
    
    public boolean containsError() {
		return mContainsError;
	}
    
	/**
	 * Clearing the error also drops the dependency list, so a later clear does not reach those
	 * fields again.
	 */
	public void setContainsError(boolean containsError) {
		mContainsError = containsError;
		refreshDrawableState();
		if(!mContainsError){
			mDependencies = null;
		}
	}
	
	/**
	 * The array is stored as given, even when containsError is false.
	 */
	public void setContainsErrorWithDependency(boolean containsError,
			CGDEditText[] dependencies) {
		mContainsError = containsError;
		mDependencies = dependencies;
		refreshDrawableState();
	}

	public CGDEditText[] getDependencies(){
		return mDependencies;
	}
	
	/**
	 * If A has dependencies [B, C], clearing A clears B, C and then A. B and C's own dependency
	 * lists are set to null without being walked, so the clearing goes only one level deep.
	 */
	private void removeErrorState(){
		if(mDependencies != null){
			for(CGDEditText box:mDependencies){
				box.setContainsError(false);
			}
		}
		setContainsError(false);
	}

	public int getMaxDigits() {
		return maxDigits;
	}

	/**
	 * Only stored here; callers decide what the limit means.
	 */
	public void setMaxDigits(int maxDigits) {
		this.maxDigits = maxDigits;
	}
	
}
