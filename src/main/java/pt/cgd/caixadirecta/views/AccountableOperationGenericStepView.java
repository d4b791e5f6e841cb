/*
 * Holds what every step of an account-based operation shares: the root view, the operation type,
 * the inflated layout and the main view. The constructor calls init, which inflates the layout
 * only when mLayoutId has been set, and initialize then attaches the main view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class AccountableOperationGenericStepView {


    protected OperationType operationType;
    protected ViewGroup mRootView;

    protected ViewGroup mInnerView;
    protected Context mContext;
    /**
     * Sentinel meaning no layout is chosen; init leaves mInnerView and mContext null while it
     * holds.
     */
    protected int mLayoutId = -1;

    protected AccountableOperationBaseView mMainView;

    public AccountableOperationGenericStepView(Context context, ViewGroup rootView, OperationType operationType) {
        mRootView = rootView;
        this.operationType = operationType;
        init(context);
    }


    /**
     * mContext is taken from the inflated view, so it stays null when no layout is inflated.
     */
    protected void init(Context context) {
        if (mLayoutId != -1) {
            mInnerView = (ViewGroup) LayoutInflater.from(context).inflate(mLayoutId, null);
            mContext = mInnerView.getContext();
        }
    }

    /**
     * Gives the step at least the height of the main view's pager.
     */
    public void initialize(AccountableOperationBaseView mainView) {
        mMainView = mainView;
        if (mInnerView != null)
            mInnerView.setMinimumHeight(mainView.getViewPagerHeight());
    }


    public ViewGroup getView() {
        return mInnerView;
    }


}
