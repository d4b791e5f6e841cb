package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class PrivP2PStepGeneric {

    protected OperationType operationType;
    protected Context mContext;
    /**
     * -1 means no layout; init then inflates nothing and mInnerView and mContext stay null.
     */
    protected int mLayoutId = -1;
    protected ViewGroup mRootView;
    protected ViewGroup mInnerView;

    protected PrivP2PBaseView mMainView;


    public PrivP2PStepGeneric(Context context, ViewGroup viewRoot, OperationType opType) {
        mRootView = viewRoot;
        operationType = opType;
        // Runs before subclass field initializers, so a subclass that needs a layout must set
        // mLayoutId inside its own init override before calling this one.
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
            // With a null parent the layout_ attributes of the XML root are not applied.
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
    public void initialize(PrivP2PBaseView mainView) {
        mMainView = mainView;
        if (mInnerView != null) {
            // set the min height to the view pager height
            mInnerView.setMinimumHeight(mainView.getViewPagerHeight());
        }
    }

    public void initialize(PrivP2PBaseView mainView, OperationType opType) {
        initialize(mainView);
        // Set after the base initialize, replacing the type given to the constructor.
        operationType = opType;
    }


    /**
     * Get the main view container
     *
     * @return The main view
     */
    public ViewGroup getView() {
        return mInnerView;
    }
}
