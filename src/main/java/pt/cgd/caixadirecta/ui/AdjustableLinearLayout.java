/*
 * Lays its children side by side on tablets and stacked on phones, choosing once per instance in
 * init from LayoutUtils.isTablet; every constructor runs init after the superclass constructor.
 */
package pt.cgd.caixadirecta.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import pt.cgd.caixadirecta.utils.LayoutUtils;

public class AdjustableLinearLayout extends LinearLayout
{

	@SuppressLint("NewApi")
	public AdjustableLinearLayout(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		
		init(context);
	}
	public AdjustableLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	public AdjustableLinearLayout(Context context) 
	{
		super(context);
		init(context);
	}
	
	/***************************************************************************************/
	/* Initializes the LinearLayout based on the display size (tablet VS phone) */
	private void init(Context ctx)
	{
		// Runs after super has read the XML attributes, so it replaces any orientation given in
		// the layout file.
		setOrientation(LayoutUtils.isTablet(ctx) ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
	}

}
