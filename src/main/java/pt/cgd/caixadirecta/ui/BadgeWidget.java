/*
 * Shows a number over a background drawable as a small badge. Each constructor inflates the badge
 * layout into this view, then applies any styled attributes for background, number and text color.
 * The public setters can change these later and act on the inflated badge_number text view.
 */
package pt.cgd.caixadirecta.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;

public class BadgeWidget extends LinearLayout 
{
	public BadgeWidget(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		// Reads the BadgeWidget styleable with no default style attribute or resource; init
		// recycles this array once done.
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BadgeWidget, 0, 0);
		init(context, ta);
	}
	
	public BadgeWidget(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BadgeWidget, 0, 0);
		init(context, ta);
	}

	public BadgeWidget(Context context) 
	{
		super(context);
		// No attribute set here, so init only inflates the layout.
		init(context, null);
	}
	
	/**************************************************/
	/* Applies the initial style on the widget to show the number */
	private void init(Context context, TypedArray ta)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Must come before the attribute handling, since setNumber and setTextColor look up
		// badge_number inside this inflated layout.
		inflater.inflate(R.layout.badge_widget, this);
        
        // If we have attributes defined from the styleable attributes, now we read the set values
        if (ta != null)
        {
        	// Sets the drawable background image of the badge
        	int backgroundId = ta.getResourceId(0, -1);
        	// -1 is the fallback passed to getResourceId, so a missing attribute leaves the
        	// background untouched.
        	if (backgroundId != -1)
        	{
        		setBackgroundImage(context.getResources().getDrawable(backgroundId));
        	}
        	
        	String number = ta.getString(1);
        	if (number != null)
        	{
        		setNumber(number);
        	}

        	// Sets the display text color for the number (for convenience)
        	int textColor = ta.getResourceId(2, -1);
        	if (textColor != -1)
        	{
        		setTextColor(context.getResources().getColor(textColor));
        	}
        	ta.recycle();
        }
	}
	@SuppressLint("NewApi")
	public void setBackgroundImage(Drawable drawable)
	{
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
    		setBackground(drawable);
    	} else {
    		setBackgroundDrawable(drawable);
    	}
	}
	public void setNumber(String number)
	{
		((TextView)findViewById(R.id.badge_number)).setText(number);
	}
	/**
	 * Expects a resolved color value, as init passes getColor's result, not a resource id.
	 */
	public void setTextColor(int colorId)
	{
		((TextView)findViewById(R.id.badge_number)).setTextColor(colorId);
	}
}
