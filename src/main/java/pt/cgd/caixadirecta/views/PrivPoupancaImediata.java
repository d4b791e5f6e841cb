package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Imediata operation page, implements initViews, for the proper step views, then delegates to BaseView
 */


public class PrivPoupancaImediata extends PrivPoupancaImediataBaseView {

    private final String VIEWID = PrivComprovativos.class.getPackage().getName() + "." + PrivPoupancaImediata.class.getSimpleName();

    /**
     * Flag passed to the first step to indicate a change operation
     */
    private boolean mAlterar;

    /**
     * Every constructor calls init after super, so mLiteralId is set once the base constructor has
     * returned.
     */
    public PrivPoupancaImediata(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PrivPoupancaImediata(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivPoupancaImediata(Context context) {
        super(context);
        init();
    }

    @Override
    protected void init() {
        super.init();


        // set the name of the section
        mLiteralId = "poupancaimediata.title";
    }

    /**
     * Sets the flag passed to the first step
     *
     * @param flag Set to true for a change operation
     */
    public void setAlterarFlag(boolean flag) {
        // Read only when initViews builds step 1, so it must be set before that; later changes do
        // not reach an existing step.
        mAlterar = flag;
    }

    /**
     * Initialize this class's views for each step
     *
     * @param context The current context
     * @return The list of views that make up each step
     */
    @Override
    protected List<View> initViews(Context context) {

        // The order here fixes indices 0, 1 and 2, which the base view uses for placeholders and
        // visibility.
        List<View> viewList = new ArrayList<View>();

        mStep1 = new PrivPoupancaImediataStep1(context, mRootView, mAlterar);
        mStep2 = new PrivPoupancaImediataStep2(context, mRootView);
        mStep3 = new PrivPoupancaImediataStep3(context, mRootView);

        viewList.add(mStep1.getView());
        viewList.add(mStep2.getView());
        viewList.add(mStep3.getView());

        return viewList;
    }

    @Override
    public String getViewID() {
        return VIEWID;
    }

}
