package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder Relative Layout is used as a container that will be replaced by one Relative Layout when it's initialized
 *
 */
public class PlaceholderRelativeLayout  extends RelativeLayout {
	
	public PlaceholderRelativeLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public PlaceholderRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PlaceholderRelativeLayout(Context context) {
		super(context);
	}

	/**
	 * Replace the container by a Relative View
	 */
	public void replaceByView(RelativeLayout relativeLayout)
	{
		// Children are collected first, then detached, since a child still attached elsewhere
		// cannot be added. No other properties are copied.
		List<View> childs = new ArrayList<View>();
		int count = this.getChildCount();
		for (int i=0; i<count; i++)
		{
			childs.add(this.getChildAt(i));
		}

		this.removeAllViews();
		for (View child : childs) {
			relativeLayout.addView(child);
		}
	}
}
