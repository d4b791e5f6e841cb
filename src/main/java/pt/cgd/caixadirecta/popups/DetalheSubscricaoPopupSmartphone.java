/*
 * Phone variant of the subscription detail popup that spans the window width and sits at the top.
 * measureView forces the width to the window width, getFinalX centres the popup using that
 * measured width, and getFinalY pins it to the top.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.utils.LayoutUtils;

public class DetalheSubscricaoPopupSmartphone extends DetalheSubscricaoPopup {

    public DetalheSubscricaoPopupSmartphone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DetalheSubscricaoPopupSmartphone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetalheSubscricaoPopupSmartphone(Context context) {
        super(context);
    }

    @Override
    protected int getFinalY(View v, int y) {
        return 0;
    }

    @Override
    protected int getFinalX(View v, int x) {
        // Centres on the window using the measured width, so v must already be measured. With the
        // width forced by measureView the two halves cancel: a window of 1080 and a measured width
        // of 1080 give 540 - 540 = 0.
        final int windowWidth = LayoutUtils.getWindowWidth(mContext);
        return (windowWidth/2) - (v.getMeasuredWidth()/2);
    }

    @Override
    protected void measureView(View v) {
        //Measure view according to screen width
        int measureWidth = MeasureSpec.makeMeasureSpec(LayoutUtils.getWindowWidth(getContext()), MeasureSpec.EXACTLY);
        // An unspecified height lets the content take its full natural height.
        int measureHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        v.measure(measureWidth, measureHeight);
    }
}
