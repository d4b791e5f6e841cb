/*
 * Extends TextView so that its text comes from a literal id and its typeface from an asset font,
 * both read from the CGDTextView styleable. It records a starting font size, which
 * setTextAndResizeFont restores before setting new text.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class CGDTextView extends TextView{
	
	/**
	 * Stays 1 when the view is built from code, because only init recomputes it.
	 */
	public float mInitialFontSize;
	
	public CGDTextView(Context context) {
		super(context);
		mInitialFontSize = 1;
	}
	
	public CGDTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInitialFontSize = 1;
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.CGDTextView,
				0, 0);
		init(context,a);
	}
	
	public CGDTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mInitialFontSize = 1;
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.CGDTextView,
				0, 0);
		init(context,a);
	}
	
	
	private void init(Context context, TypedArray a){

        // Index 0 holds the literal id and index 1 the font name; the array is recycled only after
        // the font size is read.
        String literalId = a.getString(0); 
        String fontName = a.getString(1);

        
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
        
        // The font is applied first, so this measures the final text size: its pixel value through
        // LayoutUtils.getDips, minus one.
        mInitialFontSize = LayoutUtils.getDips((int)getTextSize(),context) - 1;
        a.recycle();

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
	 * The size is reset to mInitialFontSize, read as sp by setTextSize(float), before the text is
	 * set.
	 */
	public void setTextAndResizeFont(String text, int maxWidth){
		this.setTextSize(mInitialFontSize);
		this.setText(text);
	}
	
}
