/*
 * Places the card-conditions popup at the caller's coordinates instead of at zero, and overrides
 * getFinalY so the popup is lifted above y.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.utils.LayoutUtils;

public class CondicoesCartaoPopupTablet extends CondicoesCartaoPopupSmartphone {

	public CondicoesCartaoPopupTablet(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CondicoesCartaoPopupTablet(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CondicoesCartaoPopupTablet(Context context) {
		super(context);
	}
	
	public void show(ViewGroup parent, int x, int y) {
		super.setView(mThisView, parent, x, y);
	}
	
	@Override
	protected int getFinalY(View element, int y) {
		// Subtracts the measured height, then adds a 15-unit offset from LayoutUtils. With y 500
		// and height 200 this gives 300 plus that offset. The element must already be measured, or
		// its height reads as zero.
		return y - element.getMeasuredHeight() + LayoutUtils.getDdps(15, getContext());
	}

}
