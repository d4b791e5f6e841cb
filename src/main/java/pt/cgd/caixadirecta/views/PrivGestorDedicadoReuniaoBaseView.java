/*
 * Base popup for a three-step meeting flow: each step object supplies a view that replaces one of
 * three placeholders, and each step has its own progress indicator. Constructors call the
 * overridable init, which inflates the layout and runs initLayout to build the header, error
 * widget and step views and land on step 1. Subclasses set view type, title and drawable before
 * calling super.init, and create the step objects in initViews. goToStep2, goToStep3 and
 * goBackToStep1 move mCurrentStep, which saveState and loadState read to decide which step states
 * to persist and restore. show attaches the popup to the parent given to setParentForPopup, and
 * hide animates it out before dismissing.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class PrivGestorDedicadoReuniaoBaseView extends PopupView  implements Restorable {
    // ************************************************************
    // PROPERTIES

    protected ViewGroup mRootView;
    /**
     * Passed to step 1 when it is initialized; subclasses set it in init.
     */
    protected int mViewType = 0;
    protected String mLiteralId = null;
    protected Drawable mImageDrawable = null;
    /**
     * One-based index of the visible step; initLayout sets it to 1 through navigateStepProgress.
     */
    protected int mCurrentStep = 1;
    /**
     * Holds the three step views in order, indexed 0 to 2 by initViewLayout and
     * toggleStepsVisibility.
     */
    protected List<View> mStepViews;
    protected ErrorMessagesWidget mErrorWidget;
    /**
     * When true, display shows the view without the slide-in animation.
     */
    private boolean mIsRestored;
    /**
     * Stays -1 until initLayout computes the usable page height.
     */
    protected int mPageMinHeight = -1;

    /**
     * The meeting activity being acted on; it is saved to and restored from the view state and
     * passed to step 1.
     */
    protected Atividade mActivity;

    /**
     * Created by a subclass's initViews; saveState and loadState dereference the one for the
     * current step.
     */
    protected PrivGestorDedicadoReuniaoStep1BaseView mStep1;
    protected PrivGestorDedicadoReuniaoStep2BaseView mStep2;
    protected PrivGestorDedicadoReuniaoStep3BaseView mStep3;

    // ************************************************************
    // CONSTRUCTORS

    public PrivGestorDedicadoReuniaoBaseView(Context context) {
        super(context);
        init(context);
    }

    public PrivGestorDedicadoReuniaoBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrivGestorDedicadoReuniaoBaseView(Context context,
                                             AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Unlike the other constructors, this one sets the activity before init, so it is already
     * present while the step views are built.
     */
    public PrivGestorDedicadoReuniaoBaseView(Context context, Atividade selectedActivity) {
        super(context);
        this.mActivity = selectedActivity;
        init(context);
    }

    // ************************************************************
    // PUBLIC METHODS

    public ViewState saveState(PrivGestorDedicadoReuniaoViewState viewState) {
        viewState.setActividade(this.mActivity);

        switch (mCurrentStep) {
            case 1:
                viewState.setStep1ViewState(mStep1.saveViewState());
                break;
            case 2:
                viewState.setStep1ViewState(mStep1.saveViewState());
                viewState.setStep2ViewState(mStep2.saveViewState());
                break;
            case 3:
                viewState.setStep3ViewState(mStep3.saveViewState());
                break;
        }
        viewState.setCurrentStep(mCurrentStep);
        viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
        return viewState;
    }

    @Override
    public ViewState saveState() {
        PrivGestorDedicadoReuniaoViewState viewState = new PrivGestorDedicadoReuniaoViewState();
        return saveState(viewState);
    }

    @Override
    public void loadState(ViewState viewState) {
        if (viewState != null){
            if(viewState instanceof PrivGestorDedicadoReuniaoViewState){
                PrivGestorDedicadoReuniaoViewState mViewState = (PrivGestorDedicadoReuniaoViewState) viewState;
                this.mActivity = mViewState.getActividade();

                switch (mViewState.getCurrentStep()) {
                    case 1:
                        restoreStep1State(mViewState);
                        break;
                    case 2:
                        restoreStep1State(mViewState);
                        restoreStep2State(mViewState);
                        break;
                    case 3:
                        restoreStep3State(mViewState);
                        break;
                }

                mViewState.getErrorWidget().AplyState(mErrorWidget);
            }
        } else {
            this.mStep1.initialize(this, this.mViewType, this.mActivity);
        }
    }

    /**
     * Step 1 is initialized without navigating, because initLayout has already made step 1
     * visible.
     */
    protected void restoreStep1State(PrivGestorDedicadoReuniaoViewState viewState) {
        this.mStep1.initialize(this, this.mViewType, this.mActivity, viewState.getStep1ViewState());
    }

    /**
     * Switches the visible view and indicator to step 2 before its saved state is applied.
     */
    protected void restoreStep2State(PrivGestorDedicadoReuniaoViewState viewState) {
        navigateStepProgress(2);
        this.mStep2.initialize(this, viewState.getStep2ViewState());
    }
    protected void restoreStep3State(PrivGestorDedicadoReuniaoViewState viewState) {
        navigateStepProgress(3);
        this.mStep3.initialize(this, viewState.getStep3ViewState());
    }

    // ************************************************************
    // PROTECTED AND PRIVATE METHODS

    protected void init(Context context) {
        // Inflation must come first, because initLayout and the subclass initViews look up
        // children of mRootView.
        mRootView = (ViewGroup) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_priv_gestor_dedicado_reuniao_base, null, false);

        initLayout(context);

        this.mContext = context;
    }

    /**
     * Moves back one step rather than straight to step 1: from step 2 it reaches 1, from step 3 it
     * reaches 2. The cast needs the inflated root to be a ScrollView; scrolling up shows the top
     * of the revealed step.
     */
    public void goBackToStep1() {
        navigateStepProgress(mCurrentStep - 1);
        ((ScrollView)mRootView).fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Advances by one, so it is meant to be called from step 1; the transaction data produced
     * there initializes step 2.
     */
    public void goToStep2(GenericIn transactionData) {
        navigateStepProgress(mCurrentStep + 1);
        this.mStep2.initialize(this, transactionData);
        ((ScrollView)mRootView).fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Advances by one, so it is meant to be called from step 2; the transaction data produced
     * there initializes step 3.
     */
    public void goToStep3(GenericIn transactionData) {
        navigateStepProgress(mCurrentStep + 1);
        this.mStep3.initialize(this, transactionData);
        ((ScrollView)mRootView).fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Reads the old indicator before mCurrentStep changes, hides any shown message, shows only the
     * new step's view and then swaps the indicators. A step outside 1 to 3 shows the step 1 view,
     * while getStepProgress gives it the step 3 indicator; for example 0 shows step 1's view with
     * step 3's indicator.
     */
    private void navigateStepProgress(int newStep) {
        mErrorWidget.hideMessage();
        View oldProgress = getStepProgress(mCurrentStep);
        mCurrentStep = newStep;
        View newProgress = getStepProgress(mCurrentStep);
        switch (mCurrentStep) {
            case 1:
                toggleStepsVisibility(true, false, false);
                break;
            case 2:
                toggleStepsVisibility(false, true, false);
                break;
            case 3:
                toggleStepsVisibility(false, false, true);
                break;
            default:
                toggleStepsVisibility(true, false, false);
        }
        LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
    }

    private void toggleStepsVisibility(boolean step1, boolean step2,
                                       boolean step3) {
        mStepViews.get(0).setVisibility(step1 ? View.VISIBLE : View.GONE);
        mStepViews.get(1).setVisibility(step2 ? View.VISIBLE : View.GONE);
        mStepViews.get(2).setVisibility(step3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Any value other than 1 or 2, such as 0 or 4, returns the step 3 indicator.
     */
    private View getStepProgress(int step) {
        return step == 1 ? mRootView.findViewById(R.id.step1_progress) : step == 2 ? mRootView
                .findViewById(R.id.step2_progress) : mRootView
                .findViewById(R.id.step3_progress);
    }

    /**
     * Runs from the constructor, so a subclass must set mLiteralId and mImageDrawable before
     * super.init; in the base both are null and the header image is left unchanged.
     */
    protected void initLayout(Context context) {
        ((CGDTextView) mRootView.findViewById(R.id.operations_main_title))
                .setLiteral(mLiteralId);

        if(mImageDrawable!=null)
            ((ImageView)mRootView.findViewById(R.id.header_image)).
                    setImageDrawable(mImageDrawable);

        mErrorWidget = new ErrorMessagesWidget(getContext());

        // Build initial views and layout
        this.mStepViews = initViews(context);
        // initViews must have filled mStepViews before initViewLayout and navigateStepProgress
        // index it 0 to 2.
        initViewLayout();
        navigateStepProgress(1);

        // Window height minus the top bar and header dimensions, e.g. 1920 - 150 - 100 = 1670
        // pixels.
        this.mPageMinHeight = (int) (LayoutUtils.getWindowHeight(context) - context.getResources().
                getDimension(R.dimen.privhome_topbar_height) - context.getResources().
                getDimension(R.dimen.transf_header_height));
    }

    /**
     * Subclasses override this to create the step objects and return their views; initViewLayout
     * casts every entry to ViewGroup.
     */
    protected List<View> initViews(Context context) {
        List<View> stepViews = new ArrayList<View>();

        stepViews.add(new View(context));
        stepViews.add(new View(context));
        stepViews.add(new View(context));

        return stepViews;
    }

    /**
     * Each step view takes the place of its placeholder in order: step1_view, step2_view,
     * step3_view.
     */
    protected void initViewLayout() {
        // Step 1 View:
        PlaceholderLayout aux = (PlaceholderLayout) mRootView
                .findViewById(R.id.step1_view);
        aux.replaceByChild((ViewGroup) mStepViews.get(0));

        PlaceholderLayout aux1 = (PlaceholderLayout) mRootView
                .findViewById(R.id.step2_view);
        aux1.replaceByChild((ViewGroup) mStepViews.get(1));

        PlaceholderLayout aux2 = (PlaceholderLayout) mRootView
                .findViewById(R.id.step3_view);
        aux2.replaceByChild((ViewGroup) mStepViews.get(2));
    }

    public int getViewPagerHeight(){
        return mPageMinHeight;
    }

    /**
     * show uses this parent to attach the popup, and goToParent casts it to
     * PrivGestorDedicadoReuniaoListar.
     */
    public void setParentForPopup(ViewGroup parent) {
        this.parent = parent;
    }

    public void showError(String message) {
        mErrorWidget.showErrorMessage(message);
    }

    public void showSuccessMessage(String message) {
        mErrorWidget.showPositiveMessage(message);
    }

    public void showErrorMessages(String mainMessage,
                                  List<ErrorMessage> errorMessages) {
        mErrorWidget.showErrorMessages(mainMessage, errorMessages);
    }

    /**
     * Without a parent the root view is not attached through setView; the error widget is still
     * added to this view, full width with zero initial height.
     */
    public void show() {
        // Move view to pop settings
        if (parent != null) {
            super.setView(mRootView, parent, 0, 0);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0);

        layoutParams.addRule(RelativeLayout.BELOW, R.id.error_widget);
        mErrorWidget.setLayoutParams(layoutParams);
        mErrorWidget.setId(R.id.error_widget);

        addView(mErrorWidget);
    }

    @Override
    protected void display() {
        if (mIsRestored) {
            // Simply make the view visible
            this.setVisibility(View.VISIBLE);
        } else {
            // Start the slide-in animation
            Animation animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.slide_in_from_right);
            this.startAnimation(animation);
            this.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        // Start the slide-off animation
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_off_to_right);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                PrivGestorDedicadoReuniaoBaseView.this.post(new Runnable() {
                    public void run() {
                        PrivGestorDedicadoReuniaoBaseView.this.dismissPopup();
                    }
                });
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        this.startAnimation(animation);
    }

    /**
     * Closes this popup and tells the parent to reload; the parent must be a
     * PrivGestorDedicadoReuniaoListar or the cast fails.
     */
    public void goToParent(){
        this.dismissPopup();
        ((PrivGestorDedicadoReuniaoListar)this.parent).reLoad();
    }
}
