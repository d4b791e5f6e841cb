/*
 * Calendar popup for phones that measures itself to fill the screen, using exact specs for both
 * sides: the width is the display width in pixels and the height is the window height less one top
 * bar. Placement still follows CalendarioPopupView, so the popup opens at 0,0 whenever isTablet is
 * false.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class CalendarioPopupViewSmartphone extends CalendarioPopupView{

	public CalendarioPopupViewSmartphone(Context context, AttributeSet  attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}
	
	public CalendarioPopupViewSmartphone(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	public CalendarioPopupViewSmartphone(Context context) {
	    super(context);
	}
	
    @Override
    protected void measureView(View view){
	//setup measure specs
	int height = LayoutUtils.getWindowHeight(getContext())-(int)(getContext().getResources().getDimension(R.dimen.privhome_topbar_height));
	// Example: a 1920-pixel window with a 168-pixel top bar is measured at exactly 1752 pixels
	// high.
	int heightSpec = View.MeasureSpec.makeMeasureSpec(height,View.MeasureSpec.EXACTLY);
	int widthSpec = View.MeasureSpec.makeMeasureSpec(getContext().getResources().getDisplayMetrics().widthPixels,View.MeasureSpec.EXACTLY);
	view.measure(widthSpec, heightSpec);
    }
}
