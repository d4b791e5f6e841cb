/*
 * Base for one page of a multi-step operation. The constructor stores the root view and operation
 * type, then calls the overridable init, which inflates mLayoutId only if a subclass set it before
 * calling super.init. Later, initialize attaches the owning view and sizes the page.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class AtivarOperationGenericStepView {

    protected int mLayoutId = -1;
    protected OperationType operationType;
    protected ViewGroup mInnerView;
    protected AtivacaoOperationBaseView mMainView;
    protected ViewGroup mRootView;

    protected Context mContext;

    public AtivarOperationGenericStepView(Context context, ViewGroup rootView, OperationType operationType) {
        // Reset before init, so inflation happens only when a subclass's init assigns its own
        // layout.
        mLayoutId = -1;
        this.mRootView = rootView;
        this.operationType = operationType;
        init(context);
    }

    protected void init(Context context) {
        if (mLayoutId != -1) {
            mInnerView = (ViewGroup) LayoutInflater.from(context).inflate(mLayoutId, null);
            mContext = mInnerView.getContext();
        }
    }

    public void initialize(AtivacaoOperationBaseView mainView) {
        this.mMainView = mainView;
        if (mInnerView != null) {
            // The page is at least as tall as the owning view's pager.
            mInnerView.setMinimumHeight(mainView.getViewPagerHeight());
        }
    }

    public ViewGroup getView() {
        return mInnerView;
    }
}
