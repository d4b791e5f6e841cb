/*
 * Tablet variant of the associated-cards popup: show passes the requested x and y on, and
 * getFinalY places the popup so its bottom sits near y.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.utils.LayoutUtils;

public class CartoesAssociadosPopupTablet extends CartoesAssociadosPopupSmartphone {

	public CartoesAssociadosPopupTablet(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CartoesAssociadosPopupTablet(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CartoesAssociadosPopupTablet(Context context) {
		super(context);
	}

	@Override
	public void show(ViewGroup parent, int x, int y) {
		super.setView(mThisView, parent, x, y);
	}

	/**
	 * With y 500, a measured height of 300 and LayoutUtils.getDdps returning 30, the top edge
	 * lands at 500 - 300 + 30 = 230.
	 */
	@Override
	protected int getFinalY(View view, int y) {
		return y - view.getMeasuredHeight() + LayoutUtils.getDdps(15, getContext());
	}
	
	
	
	
}
