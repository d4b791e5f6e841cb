/*
 * Extends MultiAutoCompleteTextView with the same literal id, font and error-state behaviour as
 * CGDEditText. Its linked fields are CGDEditText instances. It also records a starting font size,
 * and setTextAndResizeFont restores that size before asking LayoutUtils.resizeText to fit new text
 * to a width. The error flag is cleared on any text change or on gaining focus.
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
import android.widget.MultiAutoCompleteTextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class CGDMultiAutoCompleteTextView extends MultiAutoCompleteTextView{
	
	/**
	 * Stays -1 when the view is built from code, because only init computes it.
	 */
	public float mInitialFontSize;
	
	private boolean mContainsError = false;
	/**
	 * Edit-text fields whose error flag is cleared together with this one's.
	 */
	private CGDEditText[] mDependencies = null; 
	
    private static final int[] STATE_CONTAINS_ERROR =
        {
                R.attr.state_contains_error
        };
	
	public CGDMultiAutoCompleteTextView(Context context) {
		super(context);
		mInitialFontSize = -1;
	}
	
	public CGDMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInitialFontSize = -1;
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.CGDTextView,
				0, 0);
		init(context,a);
	}
	
	public CGDMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mInitialFontSize = -1;
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.CGDTextView,
				0, 0);
		init(context,a);
	}
	
	
	private void init(Context context, TypedArray a){

        // Index 0 holds the literal id and index 1 the font name; both are read before the array
        // is recycled.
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
        
        // Taken after the font is applied: the current pixel text size, passed through
        // LayoutUtils.getDips, minus one.
        mInitialFontSize = LayoutUtils.getDips((int)getTextSize(),context) - 1;
        
        // Added after setLiteral, so the initial label text does not clear an error.
        addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(mContainsError){
					removeErrorState();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
        
	}

	/**
	 * A null id, or a label that Literals does not return, leaves the text empty.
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
	 * Resetting to mInitialFontSize, which setTextSize(float) reads as sp, means each call starts
	 * resizing from the same size rather than from the last result.
	 */
	public void setTextAndResizeFont(String text, int maxWidth){
		this.setTextSize(mInitialFontSize);
		this.setText(text);
		LayoutUtils.resizeText(this,maxWidth,getContext());
	}
	
    /** 
     * Returns a drawable state, adding our extra states to the ones the superclass would provide.
     */  
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for
        // STATE_CONTAINS_ERROR.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mContainsError)
            mergeDrawableStates(drawableState, STATE_CONTAINS_ERROR);
        return drawableState;
    }
    
    
    
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		
		// Gaining focus clears this view's error and the errors of its dependencies.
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
	 * Each dependency is cleared through its own setContainsError(false), which empties its list
	 * without walking it; then this view is cleared.
	 */
	private void removeErrorState(){
		if(mDependencies != null){
			for(CGDEditText box:mDependencies){
				box.setContainsError(false);
			}
		}
		setContainsError(false);
	}
	
}
