/*
 * Changes the frequent-transfers picker for phones. The popup is centred on the given x and kept
 * inside the window width. It is centred vertically in the area below the top bar. It is measured
 * with AT_MOST limits rather than the parent's exact window size.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class TransferenciasFrequentesPopupSmartphone extends TransferenciasFrequentesPopup
{
    public TransferenciasFrequentesPopupSmartphone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TransferenciasFrequentesPopupSmartphone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransferenciasFrequentesPopupSmartphone(Context context) {
        super(context);
    }

    @Override
    protected int getFinalX(View mThisView, int x) {
        int finalX;
        int windowWidth = LayoutUtils.getWindowWidth(mContext);
        int viewWidth = mThisView.getMeasuredWidth();

        // On a 1080 wide window with a 600 wide view, x 900 gives a right edge of 1200, so the
        // view moves to 480. x 200 gives -100, clamped to 0, and x 500 gives 200.
        if (x - (viewWidth / 2) > 0) {
            if (viewWidth / 2 + x > windowWidth) {
                finalX = windowWidth - viewWidth;
            } else {
                finalX = x - viewWidth / 2;
            }
        } else {
            finalX = 0;
        }

        return finalX;
    }

    @Override
    protected int getFinalY(View mThisView, int y) {
        final int windowHeight = LayoutUtils.getWindowHeight(getContext()) - (int) (getContext().getResources().getDimension(R.dimen.privhome_topbar_height));
        // The y passed in is ignored, so the view is centred in the window height minus the top
        // bar.
        return windowHeight / 2 - mThisView.getMeasuredHeight() / 2;
    }

    @Override
    protected void measureView(View view) {
        final int windowHeight = LayoutUtils.getWindowHeight(getContext()) - (int) (getContext().getResources().getDimension(R.dimen.privhome_topbar_height));
        // AT_MOST lets the view be smaller than the window, so its measured size is what the
        // centring above uses.
        int widthSpec = MeasureSpec.makeMeasureSpec(LayoutUtils.getWindowWidth(getContext()), MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(windowHeight, MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
    }
}
