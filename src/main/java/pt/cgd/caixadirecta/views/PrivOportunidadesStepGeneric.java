/*
 * Base for the steps of a savings-opportunity flow. The constructor stores the layout id, root
 * view and operation type, then inflates the layout into mInnerView and takes mContext from it.
 * initialize(baseView) must be called afterwards to attach the main view and stretch the step to
 * the pager height. Static showLoading and hideLoading share one counter across every step, so the
 * loading indicator is hidden only once each show has a matching hide.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicInteger;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class PrivOportunidadesStepGeneric {

    protected ViewGroup mInnerView;
    protected PrivOportunidadesBaseView mMainView;
    protected Context mContext;

    /**
     * -1 means no layout. In that case init skips inflation, and mInnerView and mContext stay
     * null.
     */
    protected int mLayoutId = -1;
    protected ViewGroup mRootView;
    protected OperationType operationType;

    /**
     * Shared by all instances, so overlapping requests from different steps count together.
     */
    private static AtomicInteger loadingCount = new AtomicInteger(0);

    public PrivOportunidadesStepGeneric(Context context, ViewGroup rootView, OperationType enumOperationType, int layoutId) {
        mLayoutId = layoutId;
        mRootView = rootView;
        operationType = enumOperationType;
        init(context);
    }

    public static void showLoading(Context ctx) {
        loadingCount.incrementAndGet();
        LayoutUtils.showLoading(ctx);
    }

    public static void hideLoading(Context ctx) {
        // Example: two shows and then one hide leave the count at 1 and the indicator visible; the
        // second hide reaches 0 and hides it. A hide with no matching show drives the count to -1,
        // and the reset brings it back to 0 so that later shows count from zero.
        if (loadingCount.decrementAndGet() <= 0) {
            LayoutUtils.hideLoading(ctx);
            loadingCount.set(0);
        }
    }

    private void init(Context context) {
        if (mLayoutId != -1) {
            // Inflated with no parent, so the view is not attached here; callers add the result of
            // getView themselves.
            mInnerView = (ViewGroup) LayoutInflater.from(context).inflate(mLayoutId, null);
            mContext = mInnerView.getContext();
        }
    }

    /**************************************************************************
     * Methods
     **************************************************************************/

    /**
     * Sets the main view and the minimum height of the step view
     * 
     * @param baseView
     */
    public void initialize(PrivOportunidadesBaseView baseView) {
        mMainView = baseView;

        if (mInnerView != null) {
            // Skipped when no layout was inflated. Otherwise each step is at least as tall as the
            // main view's pager.
            mInnerView.setMinimumHeight(baseView.getViewPagerHeight());
        }
    }

    public void initialize(PrivOportunidadesBaseView baseView, OperationType enumOperationType) {
        initialize(baseView);
        // Same as initialize(baseView), and also replaces the operation type given at
        // construction.
        operationType = enumOperationType;
    }

    /**
     * Returns the inflated step view
     */
    public ViewGroup getView() {
        return mInnerView;
    }

}
