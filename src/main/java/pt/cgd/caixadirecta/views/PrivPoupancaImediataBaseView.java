package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivPoupancaImediataStep2ViewState;
import pt.cgd.caixadirecta.viewstate.PrivPoupancaImediataStep3ViewState;
import pt.cgd.caixadirecta.viewstate.PrivPoupancaImediataViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

/**
 * Layout for the Imediata operation process. Has 3 steps.
 * <p/>
 * This class shows a base layout with 3 containers for each step. Subclasses will fill each container
 * with a specific view.
 */
public class PrivPoupancaImediataBaseView extends PrivHomeBaseView {

    final protected int DEFAULT_AMOUNT_INTEGER_MAX = 13;

    // The image drawable
    protected Drawable mImageDrawable = null;

    // container for steps
    protected List<View> mStepViews;

    // The step views
    protected PrivPoupancaImediataStep1 mStep1;
    protected PrivPoupancaImediataStep2 mStep2;
    protected PrivPoupancaImediataStep3 mStep3;

    /**
     * Current step, saved for restoring state
     */
    protected int mCurrentStep = 1;


    private PrivPoupancaImediataViewState mViewState;

    /**
     * Minimum height for the viewPage
     */
    protected int mPageMinHeight = -1;
    /**
     * Created in initLayout; the show methods and navigateStepProgress need initLayout to have run
     * first.
     */
    protected ErrorMessagesWidget mErrorWidget;

    /**
     * The ID of the title literal
     */
    protected String mLiteralId = null;

    public PrivPoupancaImediataBaseView(Context context,
                                        AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutId = R.layout.view_priv_poupanca_imediata_base;
    }

    public PrivPoupancaImediataBaseView(Context context,
                                        AttributeSet attrs) {
        super(context, attrs);
        mLayoutId = R.layout.view_priv_poupanca_imediata_base;
    }

    public PrivPoupancaImediataBaseView(Context context) {
        super(context);
        mLayoutId = R.layout.view_priv_poupanca_imediata_base;
    }

    /**
     * Clients should call this method after initializing an instance of PrivPoupancaImediata or PrivPoupancaImediataBaseView to inflate and load the first step
     *
     * @param listener The listener for callbacks
     */
    @Override
    public void Load(PrivHomeBaseViewListener listener) {
        // mStep1 is only created by initViews during initLayout, which has to have run before this
        // line.
        super.Load(listener);
        mListener = listener;
        mStep1.initialize(this);
        mListener.loadCompleted();
    }



    /**
     * Gets the view state of all the fields in the layout.
     * @return The view state holding the state of each step and the current step
     */
    @Override
    public ViewState saveState(){
        // All three steps are saved regardless of which one is showing.
        PrivPoupancaImediataViewState viewState = new PrivPoupancaImediataViewState();
        viewState.setViewStateStep1(mStep1.saveState());
        viewState.setViewStateStep2(mStep2.saveState());
        viewState.setViewStateStep3(mStep3.saveState());
        viewState.setCurrentStep(mCurrentStep);
        return viewState;
    }


    /**
     * Clients should call this method after initializing an instance of PrivPoupancaImediata or PrivPoupancaImediataBaseView, choosing the right params for the restartment
     * @param listener The listener for callbacks
     * @param viewState The saved view state to restore
     */
    @Override
    public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
        super.Load(listener,viewState);
        mListener = listener;
        mViewState = (PrivPoupancaImediataViewState) viewState;

        if(mViewState != null) {
            // A value outside 1..3 restores no step; loadCompleted is still called.
            mCurrentStep = mViewState.getCurrentStep();

            //The following step (1, 2 or 3) figures out the accurate step and what it was displaying
            switch (mCurrentStep) {
                case 1:
                    mStep1.initialize(this,mViewState.getViewStateStep1());
                    break;
                case 2:
                    // goToStep2 advances to mCurrentStep + 1, so stepping back to 1 first makes it
                    // land on 2 and treat step 1's marker as the old one. Example: saved 2 becomes
                    // 1, then navigation goes to 2.
                    mCurrentStep--;
                    PrivPoupancaImediataStep2ViewState step2ViewState = mViewState.getViewStateStep2();
                    // getContaDestino feeds goToStep2's contaDestino parameter and getContaOrigem
                    // its contaOrigem.
                    ListaContas contaDestino = step2ViewState.getContaDestino();
                    ListaContas contaOrigem = step2ViewState.getContaOrigem();
                    MonetaryValue mv = step2ViewState.getMontante();
                    boolean checkDesactivar = step2ViewState.isDesactivar();
                    this.goToStep2(contaDestino,contaOrigem,mv,checkDesactivar);
                    break;
                case 3:
                    // The layout shows step 1, so move to 2 first; goToStep3 then lands on 3 and
                    // each marker is swapped in turn. Step 2 is not reinitialized on this path.
                    mCurrentStep = 1;
                    navigateStepProgress(2);
                    PrivPoupancaImediataStep3ViewState step3ViewState = mViewState.getViewStateStep3();
                    String contaDestino2 = step3ViewState.getContaDestino();
                    String contaOrigem2 = step3ViewState.getContaOrigem();
                    MonetaryValue mv2 = step3ViewState.getMontante();
                    OperationData operationData = step3ViewState.getOperationData();
                    this.goToStep3(contaDestino2, contaOrigem2, mv2, operationData);
                    break;
            }
        }
        mListener.loadCompleted();
    }




    /**
     * Hook called by the subclass constructors; empty here.
     */
    protected void init() {
    }

    /**
     * Implements the back button in layout, shows the previous step
     */
    public void goBackToStep1() {

        // hide previous view and show the right progress steps
        navigateStepProgress(mCurrentStep - 1);


        // scroll window to the top of the layout
        ((ScrollView) mRootView.getChildAt(0)).fullScroll(FOCUS_UP);
    }

    /**
     * Moves forward one step from mCurrentStep, so it reaches step 2 only when called from step 1.
     * The first child of mRootView must be a ScrollView or the scroll cast fails.
     */
    public void goToStep2(ListaContas contaDestino, ListaContas contaOrigem, MonetaryValue montante, boolean desactivar) {
        // advance to next step
        navigateStepProgress(mCurrentStep + 1);

        mStep2.initialize(this, contaDestino, contaOrigem, montante, desactivar);

        // scroll window to the top of the layout
        ((ScrollView) mRootView.getChildAt(0)).fullScroll(FOCUS_UP);
    }

    /**
     * Same rules as goToStep2, one step further: it reaches step 3 only from step 2.
     */
    public void goToStep3(String contaDestino, String contaOrigem, MonetaryValue montante, OperationData operationData) {
        // advance to next step
        navigateStepProgress(mCurrentStep + 1);

        mStep3.initialize(this, contaDestino, contaOrigem, montante, operationData);

        // scroll window to the top of the layout
        ((ScrollView) mRootView.getChildAt(0)).fullScroll(FOCUS_UP);
    }

    /**
     * Changes the layout to show the viewContainer for the operation step.
     *
     * @param step New step to be shown
     */
    private void navigateStepProgress(int step) {

        // remove old error messages
        mErrorWidget.hideMessage();

        // change progress bar and set visibility
        View currentStepProgress = getStepProgress(mCurrentStep);
        // change step variable
        mCurrentStep = step;
        // New progress step
        View newStepProgress = getStepProgress(mCurrentStep);

        // next, update the screen
        switch (mCurrentStep) {
            case 1:
                // show first content view
                toggleStepsVisibility(true, false, false);
                break;
            case 2:
                // show 2nd content view
                toggleStepsVisibility(false, true, false);
                break;
            case 3:
                // show 3nd content view
                toggleStepsVisibility(false, false, true);
                break;
            // Any step outside 1..3 shows step 1's content, while mCurrentStep keeps the given
            // value.
            default:
                toggleStepsVisibility(true, false, false);
                break;
        }

        // The old marker was read before mCurrentStep changed; reading it afterwards would return
        // the new marker twice.
        LayoutUtils.swapViewVisibilityInvisible(newStepProgress, currentStepProgress);
    }

    /**
     * Shows the view that makes up a given step
     *
     * @param showStep1 Whether to show step 1
     * @param showStep2 Whether to show step 2
     * @param showStep3 Whether to show step 3
     */
    private void toggleStepsVisibility(boolean showStep1, boolean showStep2, boolean showStep3) {
        // Needs at least three step views; GONE lets the shown step take all the space.
        mStepViews.get(0).setVisibility(showStep1 ? VISIBLE : GONE);
        mStepViews.get(1).setVisibility(showStep2 ? VISIBLE : GONE);
        mStepViews.get(2).setVisibility(showStep3 ? VISIBLE : GONE);
    }

    /**
     * Gets the view that represents a certain step progress marker
     *
     * @param step The index of the desired step
     * @return The view for the desired step's progress marker
     */
    private View getStepProgress(int step) {
        // Any value other than 1 or 2, including 0, maps to step 3's marker.
        return (step == 1) ? findViewById(R.id.step1_progress) : ((step == 2) ? findViewById(R.id.step2_progress) : findViewById(R.id.step3_progress));
    }

    @Override
    protected void initLayout(Context context) {
        super.initLayout(context);


        // set layout title, from mLiteralId
        if (mLiteralId != null && !mLiteralId.equals("")) {
            ((CGDTextView) findViewById(R.id.main_title)).setLiteral(mLiteralId);
        }

        // The first child must be a ScrollView whose layout params are RelativeLayout params, or
        // the casts below fail.
        ScrollView sView = (ScrollView) this.getChildAt(0);

        // set layout below error message
        ((RelativeLayout.LayoutParams) sView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.error_widget);
        // add a error message for field errors
        mErrorWidget = new ErrorMessagesWidget(context);
        // Starts with zero height.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);

        mErrorWidget.setLayoutParams(rlp);
        // The BELOW rule added above refers to this id; RelativeLayout resolves rules when
        // measuring, so the id only has to be set before layout.
        mErrorWidget.setId(R.id.error_widget);
        this.addView(mErrorWidget);


        // The base initViews returns null; a subclass must return the three step views in order or
        // initViewLayout fails.
        mStepViews = initViews(context);

        // initialize constainers with view layouts
        initViewLayout();

        // switch to first step
        navigateStepProgress(1);

        // Example: window height 1920, top bar 120 and header 200 give 1600. Stays -1 until
        // initLayout runs.
        mPageMinHeight = (int) (LayoutUtils.getWindowHeight(context)
                - context.getResources().getDimension(R.dimen.privhome_topbar_height)
                - context.getResources().getDimension(R.dimen.transf_header_height));
    }

    /**
     * Initialize this class's views for each step
     *
     * @param context The current context
     * @return The list of views that make up each step
     */
    protected List<View> initViews(Context context) {
        return null;
    }

    /**
     * Replaces the placeholderLayout with the actual view. Called from initLayout
     */
    protected void initViewLayout() {
        // Each step view must be a ViewGroup; it takes the place of its placeholder in the base
        // layout.
        PlaceholderLayout aux = ((PlaceholderLayout) this.findViewById(R.id.step1_view));
        aux.replaceByChild((ViewGroup) mStepViews.get(0));
        aux = ((PlaceholderLayout) this.findViewById(R.id.step2_view));
        aux.replaceByChild((ViewGroup) mStepViews.get(1));

        aux = ((PlaceholderLayout) this.findViewById(R.id.step3_view));
        aux.replaceByChild((ViewGroup) mStepViews.get(2));
    }

    /**
     * -1 until initLayout has run.
     */
    public int getViewPagerHeight() {
        return mPageMinHeight;
    }


    public void showError(String message) {
        mErrorWidget.showErrorMessage(message);
    }

    public void showSuccessMessage(String message) {
        mErrorWidget.showPositiveMessage(message);
    }


    /**
     * Shows a main message with a list of errors
     *
     * @param message Main message to display
     * @param values  List of errors to display
     */
    public void showErrorMessages(String message, List<ErrorMessage> values) {
        mErrorWidget.showErrorMessages(message, values);
    }

}
