/*
 * Screen for joining the P2P service, run as a three-step flow on PrivP2PBaseView. Each
 * constructor runs the base constructor and then init. init sets the operation type, the title
 * literal key, the view id and the title icon. Load goes on to the base load only when the user is
 * allowed the P2PAderir operation. initViews builds the three step objects and returns their
 * views, in order, as the pages of the flow.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.utils.GeneralUtils;

/**
 * P2P aderir
 * 
 */
public class PrivP2PAderir extends PrivP2PBaseView {

    /**************************************************************************
     * CONSTRUCTORS
     **************************************************************************/

    /**
     * Constructor
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public PrivP2PAderir(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Constructor
     * 
     * @param context
     * @param attrs
     */
    public PrivP2PAderir(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor
     * 
     * @param context
     */
    public PrivP2PAderir(Context context) {
        super(context);
        init();
    }

    /**************************************************************************
     * METHODS
     **************************************************************************/
    /**
     * Initialize properties and plug view listeners
     */
    @Override
    protected void init() {
        // The base init runs first, so the values below override its defaults.
        super.init();

        operationType = OperationType.P2PAderir;
        mLiteralId = "p2p.aderir.titulo";
        // The view id is the app package constant joined to this class's simple name.
        mViewId = PrivateHomeActivity.PACKAGE + "." + PrivP2PAderir.class.getSimpleName();
        mImageDrawable = getResources().getDrawable(R.drawable.icon_title_p2p);
    }

    /**
     * Load view
     * 
     * @param onLoadedViewListener
     */
    @Override
    public void Load(PrivHomeBaseView.PrivHomeBaseViewListener onLoadedViewListener) {

        // Ao carregar a view, carrega a vista parent (Template layout)
        if (GeneralUtils.isAllowedOperation(mContext, OperationType.P2PAderir)) {
            // Reached only when isAllowedOperation permits P2PAderir. Otherwise Load returns
            // without loading anything or calling the listener.
            super.Load(onLoadedViewListener);
        }
    }

    /**
     * Method that initializes the views
     * 
     * @param context
     * @return
     */
    @Override
    protected List<View> initViews(Context context) {
        // The order of this list is the page order: step 1, then 2, then 3.
        List<View> mSteps = new ArrayList<View>();

        // All three steps share the root view and the current operationType value.
        mStep1 = new PrivP2PAderirStep1(context, mRootView, operationType);
        mStep2 = new PrivP2PAderirStep2(context, mRootView, operationType);
        mStep3 = new PrivP2PAderirStep3(context, mRootView, operationType);

        mSteps.add(mStep1.getView());
        mSteps.add(mStep2.getView());
        mSteps.add(mStep3.getView());

        return mSteps;
    }
}
