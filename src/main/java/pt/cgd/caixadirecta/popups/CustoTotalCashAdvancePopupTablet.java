/*
 * Tablet variant of the cash advance cost popup: it places the popup at the given coordinates
 * instead of 0,0, and lifts it above y.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.utils.LayoutUtils;

public class CustoTotalCashAdvancePopupTablet extends CustoTotalCashAdvancePopupSmartphone {

    public CustoTotalCashAdvancePopupTablet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustoTotalCashAdvancePopupTablet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustoTotalCashAdvancePopupTablet(Context context) {
        super(context);
    }

    @Override
    public void show(ViewGroup parent, int x, int y) {
        super.setView(mThisView, parent, x, y);
    }

    @Override
    protected int getFinalY(View view, int y) {
        // The popup's top sits one measured height above y, shifted down by
        // LayoutUtils.getDdps(15, ...); for example, y=500 and a height of 200 give 300 plus that
        // offset.
        return y - view.getMeasuredHeight() + LayoutUtils.getDdps(15, getContext());
    }

}
