package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Placeholder Layout is used as a container that will be replaced by one child when it's initialized
 *
 */
public class PlaceholderLayout extends FrameLayout {

	public PlaceholderLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	public PlaceholderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlaceholderLayout(Context context) {
		super(context);
	}

	/*
	 * Replace this container by one child ViewGroup
	 */
	public void replaceByChild(ViewGroup viewGroup) {
		// Copies id, visibility, layout params and padding so the replacement fills the same slot.
		viewGroup.setId(this.getId());
		viewGroup.setVisibility(this.getVisibility());
		viewGroup.setLayoutParams(this.getLayoutParams());

		// Set Padding to the same as the placeholder
		viewGroup.setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom());

		// Without a parent, only these properties are copied and nothing is swapped.
		ViewGroup parent = (ViewGroup) this.getParent();
		if (parent != null) {
			// Reusing the old index keeps sibling order.
			int index = parent.indexOfChild(this);
			parent.removeView(this);
			parent.addView(viewGroup, index);
		}
	}
}
