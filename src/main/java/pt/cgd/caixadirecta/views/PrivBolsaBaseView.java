/*
 * Hosts a three-step stock-market operation screen: it loads the user's accounts, hands them to
 * the step-1 view, and switches between the step containers and their progress markers as the flow
 * moves forward or back. initLayout builds the shared frame (title, header image, error widget
 * above the scroll view, step placeholders) and has to run before any navigation, because
 * navigateStepProgress uses mErrorWidget and mStepViews. mCurrentStep is the shared position: the
 * navigation methods change it, and saveState and Load read it to decide which step states to save
 * and restore. Step views call back into showError, goToStep2, goToStep3 and goBackToStep1.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class PrivBolsaBaseView extends PrivHomeBaseView {

    //region Protected Fields
    protected List<ListaContas> mAccountList;
    /**
     * Literal key for the screen title; initLayout applies it only when it is non-null and
     * non-empty.
     */
    protected String mLiteralId = null;
    /**
     * Header image; initLayout applies it only when it has been set.
     */
    protected Drawable mImageDrawable = null;
    protected OrdemBolsaUnificada mOrdemSelected;
    /**
     * Set by step views through setEspecieIdSelected; it is not part of the saved state.
     */
    protected Long mEspecieIdSelected;
    protected ErrorMessagesWidget mErrorWidget;
    protected boolean isCorretagemActive = false;
    protected List<GenericKeyValueItem> mOrdemCodigoList;
    protected OperationType operationType;

    /**
     * Nothing in this class assigns the step views, yet the account callback, the restore methods
     * and the goTo methods call them, so they must be set before those run.
     */
    protected PrivBolsaStep1BaseView mStep1;
    protected PrivBolsaStep2BaseView mStep2;
    protected PrivBolsaStep3BaseView mStep3;
    /**
     * Containers for steps 1 to 3 at indexes 0 to 2, built by initViews and put in place by
     * initViewLayout.
     */
    protected List<View> mStepViews;
    /**
     * 1-based current step; it decides which container is visible and which step states are saved.
     */
    protected int mCurrentStep = 1;
    /**
     * -1 until initLayout computes the usable page height.
     */
    protected int mPageMinHeight = -1;

    //endregion

    //region Constructors
    public PrivBolsaBaseView(Context context) {
        super(context);
        this.mLayoutId = R.layout.view_priv_bolsa_step_base;
    }


    public PrivBolsaBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mLayoutId = R.layout.view_priv_bolsa_step_base;
    }

    public PrivBolsaBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mLayoutId = R.layout.view_priv_bolsa_step_base;
    }
    //endregion

    //region Public Methods
    @Override
    public ViewState saveState() {
        // Starts from a fresh state object that the overload below fills.
        PrivBolsaOrdemOperarViewState viewState = new PrivBolsaOrdemOperarViewState();
        return saveState(viewState);
    }

    public ViewState saveState(PrivBolsaOrdemOperarViewState viewState) {
        // Order, accounts, step number and error widget are saved for every step; saveStepState
        // then adds the step-specific state.
        viewState.setOrdem(mOrdemSelected);
        viewState.setAccountList(mAccountList);
        viewState.setCurrentStep(mCurrentStep);
        viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));

        return saveStepState(viewState);
    }

    @Override
    public void Load(PrivHomeBaseViewListener listener) {
        // When the operation is not allowed, neither the base load nor the account request runs,
        // and no listener callback is made here.
        if (GeneralUtils.isAllowedOperation(mContext, OperationType.BolsaNegociacao)) {

            super.Load(listener);
            this.initialize();
        }
    }

    @Override
    public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {

        super.Load(listener, viewState);
        // A state of any other type leaves the fields untouched, but loadCompleted is still called
        // below.
        if (viewState != null && viewState instanceof PrivBolsaOrdemOperarViewState) {
            PrivBolsaOrdemOperarViewState mViewState = (PrivBolsaOrdemOperarViewState) viewState;

            mOrdemSelected = mViewState.getOrdem();
            mAccountList = mViewState.getAccountList();
            // Steps are restored before the error widget, because restoring step 2 or 3 calls
            // navigateStepProgress, which hides the widget's message.
            restoreStepState(mViewState);

            mViewState.getErrorWidget().AplyState(mErrorWidget);
        }
        mListener.loadCompleted();
    }
    //endregion

    //region Protected Methods

    protected void initialize() {
        //Load Accounts list
        initializeNormalAccountsList(SessionCache.getSelectedAccountChave() != null ? SessionCache.getSelectedAccountChave() : "");
    }

    protected ViewState saveStepState(PrivBolsaOrdemOperarViewState viewState) {
        // Step 2 saves both steps 1 and 2, and step 3 saves only itself, mirroring
        // restoreStepState; any other value saves no step state.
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
            default:
                break;

        }

        return viewState;
    }

    protected void restoreStepState(PrivBolsaOrdemOperarViewState mViewState) {
        // Each case matches saveStepState: step 2 also rebuilds step 1 from its saved state, while
        // step 3 rebuilds only step 3.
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
            default:
                break;

        }
    }

    protected void restoreStep1State(PrivBolsaOrdemOperarViewState viewState) {
        // Passes the restored account list and the saved step-1 state to the step view's restoring
        // initialize overload.
        mStep1.initialize(this, operationType, mAccountList, viewState.getStep1ViewState());
    }

    protected void restoreStep2State(PrivBolsaOrdemOperarViewState viewState) {
        // The step is made visible before its view is initialized from the saved state.
        navigateStepProgress(2);
        mStep2.initialize(this, viewState.getStep2ViewState());
    }

    protected void restoreStep3State(PrivBolsaOrdemOperarViewState viewState) {
        navigateStepProgress(3);
        mStep3.initialize(this, viewState.getStep3ViewState());
    }

    protected void initializeNormalAccountsList(String accountKey) {

        //Loading
        LayoutUtils.showLoading(getContext());

        final PrivBolsaBaseView view = this;
        // The key comes from the session's selected account, or an empty string when none is
        // selected.
        ViewTaskManager.launchTask(AccountViewModel.getListaContasFundos("negbls", accountKey, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                // The task is removed before the result is handled.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
                ListaContasOut resultOut = (ListaContasOut) GeneralUtils.handleResponse(result, getContext());
                // When handleResponse yields null, the callback stops here without touching the
                // steps or the loading indicator.
                if (resultOut != null) {

                    // The session's selected account follows the server's default account key
                    // whenever the two differ.
                    if (!resultOut.getChaveContaPredefinida().equals(SessionCache.getSelectedAccountChave())) {
                        SessionCache.setSelectedAccountChave(resultOut.getChaveContaPredefinida());
                    }

                    mAccountList = resultOut.getListaContas();

                    // A non-empty list initializes step 1; a null or empty list sends the user
                    // home with a message, and loading is hidden only in that branch.
                    if (mAccountList != null && mAccountList.size() > 0) {
                        mStep1.initialize(view, operationType, mAccountList);
                    } else {
                        backToHome(Literals.getLabel(getContext(), "generalMessages.noAccountsAvailableOperationMsg"));
                        LayoutUtils.hideLoading(getContext());
                    }
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
    }

    protected void init() {
    }
    //endregion

    //region Public Methods

    public void goBackToStep1() {
        //Collapse View
        navigateStepProgress(mCurrentStep - 1);
        ((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Advances one step from the current one, initializes step 2 with the operation data, and then
     * scrolls the page to the top.
     */
    public void goToStep2(OperationData operationData) {
        //Collapse View
        navigateStepProgress(mCurrentStep + 1);

        //change Views
        mStep2.initialize(this, operationData);

        ((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Works like goToStep2 but initializes step 3; from step 2 it moves to step 3.
     */
    public void goToStep3(OperationData operationData) {
        //Collapse View
        navigateStepProgress(mCurrentStep + 1);

        //change Views
        mStep3.initialize(this, operationData);

        ((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * The old marker is read before mCurrentStep changes so both markers can be swapped. Only the
     * new step's container is shown, with step 1 for any value other than 1 to 3. Example: going
     * from step 2 to 1 shows container 0, hides the others, and swaps the step-2 marker for the
     * step-1 marker.
     */
    protected void navigateStepProgress(int newStep) {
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
                break;
        }

        LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
    }

    protected void toggleStepsVisibility(boolean step1, boolean step2, boolean step3) {
        // Expects mStepViews to hold at least three views, in step order.
        mStepViews.get(0).setVisibility(step1 ? View.VISIBLE : View.GONE);
        mStepViews.get(1).setVisibility(step2 ? View.VISIBLE : View.GONE);
        mStepViews.get(2).setVisibility(step3 ? View.VISIBLE : View.GONE);
    }

    protected View getStepProgress(int step) {
        // Any step other than 1 or 2, such as 0 or 4, maps to the step-3 progress marker.
        return step == 1 ? findViewById(R.id.step1_progress) : step == 2 ? findViewById(R.id.step2_progress) : findViewById(R.id.step3_progress);
    }

    @Override
    protected void initLayout(Context context) {
        // The base setup runs first, because the lookups below need its children.
        super.initLayout(context);

        if (mLiteralId != null && !mLiteralId.equals("")) {
            CGDTextView title = ((CGDTextView) findViewById(R.id.operations_main_title));
            title.setLiteral(mLiteralId);
        }

        if (mImageDrawable != null) {
            ImageView mImage = ((ImageView) findViewById(R.id.header_image));
            mImage.setImageDrawable(mImageDrawable);
        }


        // The first child is taken to be the page's ScrollView.
        ScrollView scrollView = (ScrollView) getChildAt(0);

        // place scroll view below the error widget
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        // BELOW refers to the error widget by id, so the widget is given that id before it is
        // added.
        params.addRule(RelativeLayout.BELOW, R.id.error_widget);

        //add error widget
        mErrorWidget = new ErrorMessagesWidget(getContext());
        // The error widget starts with zero height and full width.
        mErrorWidget.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));
        mErrorWidget.setId(R.id.error_widget);
        addView(mErrorWidget);

        // Step views are built and put in place before the first navigateStepProgress, which needs
        // both mStepViews and mErrorWidget.
        mStepViews = initViews(context);

        initViewLayout();

        navigateStepProgress(mCurrentStep);

        // Usable page height is the window height less the top bar and header heights; for
        // example, 1920 - 150 - 200 = 1570 pixels.
        mPageMinHeight = (int) (LayoutUtils.getWindowHeight(context)
                - (context.getResources().getDimension(R.dimen.privhome_topbar_height))
                - (context.getResources().getDimension(R.dimen.transf_header_height)));
    }

    /**
     * initViewLayout casts each entry to ViewGroup, so overriding versions must return ViewGroups,
     * in step order.
     */
    protected List<View> initViews(Context context) {
        List<View> stepViews = new ArrayList<>();

        stepViews.add(new View(context));
        stepViews.add(new View(context));
        stepViews.add(new View(context));

        return stepViews;
    }

    protected void initViewLayout() {
        PlaceholderLayout aux = (PlaceholderLayout) findViewById(R.id.step1_view);
        // A failure while replacing the step-1 placeholder is logged, and layout continues with
        // steps 2 and 3.
        try {
            aux.replaceByChild((ViewGroup) mStepViews.get(0));
        } catch (Exception ex) {
            Log.d(this.getClass().getName(), "Method initViewLayout", ex);
        }
        PlaceholderLayout aux1 = (PlaceholderLayout) findViewById(R.id.step2_view);
        aux1.replaceByChild((ViewGroup) mStepViews.get(1));
        PlaceholderLayout aux2 = (PlaceholderLayout) findViewById(R.id.step3_view);
        aux2.replaceByChild((ViewGroup) mStepViews.get(2));
    }

    /**
     * Returns -1 until initLayout has run.
     */
    public int getViewPagerHeight() {
        return mPageMinHeight;
    }


    public void showWarning(String messagem, boolean animated) {
        mErrorWidget.showWarningMessage(messagem, animated);
    }

    public void showError(String messagem, boolean animated) {
        mErrorWidget.showErrorMessage(messagem, animated);
    }

    public void showSuccessMessage(String message, boolean animated) {
        mErrorWidget.showPositiveMessage(message, animated);
    }

    public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages, boolean animated) {
        mErrorWidget.showErrorMessages(mainMessage, errorMessages, animated);
    }

    public void showWarning(String message) {
        showWarning(message, true);
    }

    public void showError(String message) {
        showError(message, true);
    }

    public void showSuccessMessage(String message) {
        showSuccessMessage(message, true);
    }

    public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages) {
        showErrorMessages(mainMessage, errorMessages, true);
    }

    public void hideErrorMessage() {
        mErrorWidget.hideMessage();
    }

    public void hideErrorMessages() {
        mErrorWidget.hideMessage();
    }

    //endregion

    //region Getters & Setters


    public OrdemBolsaUnificada getOrdem() {
        return mOrdemSelected;
    }

    public Long getEspecieIdSelected() {
        return mEspecieIdSelected;
    }

    public void setEspecieIdSelected(Long especieId) {
        mEspecieIdSelected = especieId;
    }
    //endregion

    public PrivBolsaBaseView getBolsaBaseView() {
        return this;
    }


}
