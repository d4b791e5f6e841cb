package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder Linear Layout is used as a container that will be replaced by other Linear Layout when it's initialized
 *
 */
public class PlaceholderLinearLayout  extends LinearLayout {

	public PlaceholderLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlaceholderLinearLayout(Context context) {
		super(context);
	}
	
	/**
	 * Replace de container by a "linearLayout"
	 */
	public void replaceByView(LinearLayout linearLayout)
	{
		// Children are collected first, then detached. A view that still has a parent cannot be
		// added to another; addView throws IllegalStateException.
		List<View> childs = new ArrayList<View>();
		int count = this.getChildCount();
		for (int i=0; i<count; i++)
		{
			childs.add(this.getChildAt(i));
		}

		this.removeAllViews();
		for (View child : childs) {
			linearLayout.addView(child);
		}

		// Only orientation and weight sum carry over. Id, padding and layout params do not.
		linearLayout.setOrientation(getOrientation());
		linearLayout.setWeightSum(getWeightSum());
	}
}
