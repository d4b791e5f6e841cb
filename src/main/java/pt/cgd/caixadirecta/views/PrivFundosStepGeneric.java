/*
 * Base for one step page of a fund flow: the constructor stores the root view and operation type
 * and then calls init, which inflates mLayoutId into mInnerView only when it is not -1; initialize
 * later attaches the main view and sizes the page to the view pager height.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class PrivFundosStepGeneric {



    protected ViewGroup mRootView;
    protected ViewGroup mInnerView;
    protected PrivFundosBaseView mMainView;
    /**
     * -1 means no layout; because the constructor calls init before subclass field initializers
     * run, a subclass must set this inside its own init override, before calling super.init, for
     * inflation to happen.
     */
    protected int mLayoutId = -1;
    protected Context mContext;
    protected OperationType operationType;
    public PrivFundosStepGeneric(Context context, ViewGroup rootView, OperationType viewType) {
        mRootView = rootView;
        operationType = viewType;
        init(context);
    }

    protected void init(Context context) {
        if (mLayoutId != -1) {
            LayoutInflater inflater =   LayoutInflater.from(context);
            mInnerView = (ViewGroup) inflater.inflate(mLayoutId, null);

            mContext = mInnerView.getContext();
        }
    }

    public void initialize(PrivFundosBaseView mainView) {
        mMainView = mainView;
        if(mInnerView != null)
            mInnerView.setMinimumHeight(mainView.getViewPagerHeight());
    }

    public void initialize(PrivFundosBaseView mainView, OperationType viewType) {
        initialize(mainView);

        operationType = viewType;
    }

    public ViewGroup getView(){
        return mInnerView;
    }

}
