package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class PrivPoupancaImediataGenericStep {

    protected Context mContext;
    /**
     * -1 means no layout, leaving mInnerView and mContext null and getView returning null.
     */
    protected int mLayoutId = -1;
    protected ViewGroup mRootView;
    protected ViewGroup mInnerView;

    protected PrivPoupancaImediataBaseView mMainView;


    public PrivPoupancaImediataGenericStep(Context context, ViewGroup viewRoot) {
        mRootView = viewRoot;
        // Runs before subclass field initializers, so a subclass must set mLayoutId inside its
        // init override before calling super.init.
        init(context);
    }

    /**
     * Inflates the step layout, if one is set.
     * Called from the constructor
     *
     * @param context The context used to inflate the layout
     */
    protected void init(Context context) {
        if (mLayoutId != -1) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null parent the layout_ attributes of the XML root are dropped.
            mInnerView = (ViewGroup) inflater.inflate(mLayoutId, null);
            // save context
            mContext = mInnerView.getContext();
        }
    }

    /**
     * The view is initialized with the base data needed for many of the functions of the view
     *
     * @param mainView The MainView, contains the information shared with all the views
     */
    public void initialize(PrivPoupancaImediataBaseView mainView) {
        mMainView = mainView;
        // The minimum height is applied only when a layout was inflated.
        if (mInnerView != null) {
            // set the min height to the view pager height
            mInnerView.setMinimumHeight(mainView.getViewPagerHeight());
        }
    }

    public ViewGroup getView() {
        return mInnerView;
    }

}
