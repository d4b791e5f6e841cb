/*
 * Tablet variant with the same rows, placed at the given x and y and lifted so that it ends just
 * past y instead of starting there.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.utils.LayoutUtils;

public class ContaControloPopupTablet extends ContaControloPopupSmartphone {	
	public ContaControloPopupTablet(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ContaControloPopupTablet(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ContaControloPopupTablet(Context context) {
		super(context);
	}

	@Override
	public void show(ViewGroup parent, int x, int y) {
		super.setView(mThisView, parent, x, y);
	}
	
	@Override
	protected int getFinalY(View view, int y) {
		// Moves the popup above y: with y 500 and a measured height of 300 it starts at 200, plus
		// the LayoutUtils.getDdps(15) offset.
		return y - view.getMeasuredHeight() + LayoutUtils.getDdps(15, getContext());
	}
}
