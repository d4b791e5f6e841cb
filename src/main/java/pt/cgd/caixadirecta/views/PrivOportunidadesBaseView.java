/*
 * Runs a three-step operation screen for a campaign product. It fetches the accounts usable for
 * the operation type, hands them to the first step, and switches between the three step panels and
 * their progress markers as the steps call goToStep2, goToStep3 and goBackToStep1. initLayout
 * builds the frame: an error widget above the scroll area, the step views from initViews placed
 * into their placeholders, and the panel for mCurrentStep shown. Load either starts fresh by
 * fetching accounts or rebuilds from a saved PrivOportunidadesViewState, which keeps the account
 * list, the product and the state of the steps reached.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasSaldosTipoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.NPVConfiguratorDataObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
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
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class PrivOportunidadesBaseView extends PrivHomeBaseView {

    /**
     * Label key for the screen title. When it is set, its #PRODUTO# and #cartao# markers are both
     * replaced by the product name, so mProduto must be set as well.
     */
    protected String mLiteralId = null;

    protected List<ListaContas> mAccountList;
    protected ProdutoCampanha mProduto;

    protected PrivOportunidadesStep1 mStep1;
    protected PrivOportunidadesStep2 mStep2;
    protected OperationType operationType;
    protected PrivOportunidadesStep3 mStep3;
    protected List<View> mStepViews;



    protected ErrorMessagesWidget mErrorWidget;

    protected NPVConfiguratorDataObj dadosMadeby;

    protected Drawable mImageDrawable = null;

    private CGDTextView mMainTitle;

    /**
     * Active step, 1 to 3. It changes only through navigateStepProgress, which reads the old value
     * first to find the marker to hide.
     */
    protected int mCurrentStep = 1;

    @Override
    public ViewState saveState() {
        return saveState(new PrivOportunidadesViewState());
    }

    /**
     * Takes the state object as a parameter so a caller can pass a subclass of
     * PrivOportunidadesViewState and still have the shared fields filled in here.
     */
    public ViewState saveState(PrivOportunidadesViewState viewState) {
        viewState.setAccountList(mAccountList);
        viewState.setCurrentStep(mCurrentStep);
        viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
        viewState.setProduto(mProduto);
        // Step data is saved last, and which steps are saved depends on the step reached.
        return saveStepState(viewState);
    }

    public PrivOportunidadesBaseView(Context context) {
        super(context);
        mLayoutId = R.layout.view_priv_oportunidades_step_base;
    }

    public PrivOportunidadesBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutId = R.layout.view_priv_oportunidades_step_base;
    }

    public PrivOportunidadesBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutId = R.layout.view_priv_oportunidades_step_base;
    }

    @Override
    public void Load(PrivHomeBaseViewListener listener) {
        super.Load(listener);
        initialize();
    }

    @Override
    public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
        super.Load(listener, viewState);

        // The instanceof test also rejects null. Any other state type skips restoration, but
        // loadCompleted is still reported below.
        if (viewState != null && viewState instanceof PrivOportunidadesViewState) {
            PrivOportunidadesViewState mViewState = (PrivOportunidadesViewState) viewState;
            mAccountList = mViewState.getAccountList();
            mProduto = mViewState.getProduto();

            if (!TextUtils.isEmpty(mLiteralId))
                mMainTitle.setText(Literals.getLabel(getContext(), mLiteralId)
                        .replace("#PRODUTO#", mProduto.getNome())
                        .replace("#cartao#", mProduto.getNome()));

            // Steps are restored after the account list is read back, because step 1 is rebuilt
            // with that list.
            restoreStepState(mViewState);
            mViewState.getErrorWidget().AplyState(mErrorWidget);
        }
        mListener.loadCompleted();
    }

    protected void initialize() {

        if (!TextUtils.isEmpty(mLiteralId))
            mMainTitle.setText(Literals.getLabel(getContext(), mLiteralId)
                    .replace("#PRODUTO#", mProduto.getNome())
                    .replace("#cartao#", mProduto.getNome()));

        // With no selected account in the session an empty key is sent. Either way, the account
        // named in the reply becomes the selected one.
        initializeNormalAccountsList(SessionCache.getSelectedAccountChave() != null ? SessionCache.getSelectedAccountChave() : "");
    }

    /**
     * On step 2 the state of step 1 is kept as well, so going back to step 1 still finds its data.
     * On step 3 only the state of step 3 is kept.
     */
    protected ViewState saveStepState(PrivOportunidadesViewState viewState) {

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

    /**
     * Mirrors saveStepState. For example, a state saved on step 2 rebuilds step 1 with the account
     * list, then moves to step 2 and rebuilds it.
     */
    protected void restoreStepState(PrivOportunidadesViewState mViewState) {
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

    protected void restoreStep1State(PrivOportunidadesViewState viewState) {
        mStep1.initialize(this, operationType, mAccountList, viewState.getStep1ViewState());
    }

    protected void restoreStep2State(PrivOportunidadesViewState viewState) {
        // Moves to step 2 first, so its panel and progress marker are shown and mCurrentStep is 2
        // before its content is rebuilt.
        navigateStepProgress(2);
        mStep2.initialize(this, viewState.getStep2ViewState());
    }

    protected void restoreStep3State(PrivOportunidadesViewState viewState) {
        navigateStepProgress(3);
        mStep3.initialize(this, viewState.getStep3ViewState());
    }


    protected void initializeNormalAccountsList(String accountKey) {

        // The loading indicator shown here is hidden at the end of taskDone, whether or not the
        // reply held data.
        PrivOportunidadesStepGeneric.showLoading(getContext());

        // Inside the anonymous listener, this would refer to the listener, so the view is captured
        // here for mStep1.initialize.
        final PrivOportunidadesBaseView view = this;

        ViewTaskManager.launchTask(
                AccountViewModel.getDataContas(accountKey, operationType, new ServerResponseListener() {

                    @Override
                    public void taskDone(GenericServerResponse result) {

                        // The task is registered under getAccountsTask below, so it is removed
                        // from the task manager as soon as its reply arrives.
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);

                        ContasSaldosTipoOperacaoOut resultOut = (ContasSaldosTipoOperacaoOut) GeneralUtils.handleResponse(
                                result, PrivOportunidadesBaseView.this.getContext());

                        // On a null result no step is initialized and only the loading indicator
                        // is hidden.
                        if (resultOut != null) {
                            // Keeps the session's selected account in line with the account the
                            // reply names.
                            if (!(resultOut.getConta().equals(SessionCache.getSelectedAccountChave())))
                                SessionCache.setSelectedAccountChave(resultOut.getConta());

                            mAccountList = resultOut.getListaContas();

                            // Step 1 starts only with at least one account. An empty or missing
                            // list sends the user home with the no-accounts message.
                            if (mAccountList != null && mAccountList.size() > 0)
                                mStep1.initialize(view, operationType, mAccountList);

                            else backToHome(Literals.getLabel(getContext(), "generalMessages.noAccountsAvailableOperationMsg"));
                        }

                        PrivOportunidadesStepGeneric.hideLoading(getContext());
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
    }


    /**
     * Empty here. PrivOportunidadesCartoesSubscreverView overrides it to set the operation type,
     * title key, view id and header image.
     */
    protected void init() {
    }

    /**
     * Moves one step back, from 2 to 1 or from 3 to 2. It then scrolls the first child of
     * mRootView, cast to ScrollView, to the top.
     */
    public void goBackToStep1() {
        navigateStepProgress(mCurrentStep - 1);
        ((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
    }

    public void goToStep2(OperationData operationData) {
        // Advances one step from the current one, so called on step 1 this gives 2. The panel is
        // switched before step 2 is initialized with the operation data.
        navigateStepProgress(mCurrentStep + 1);
        mStep2.initialize(this, operationData);
        ((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
    }

    public void goToStep3(OperationData operationData) {
        // Called on step 2 this gives 3, and step 3 then receives the operation data to show.
        navigateStepProgress(mCurrentStep + 1);
        mStep3.initialize(this, operationData);
        ((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
    }

    protected void navigateStepProgress(int newStep) {

        // Any message left from the previous step is cleared whenever the step changes.
        mErrorWidget.hideMessage();

        // The old marker must be looked up before mCurrentStep is overwritten, or the marker to
        // hide would be lost.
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
            // Values outside 1 to 3 show the step 1 panel, while getStepProgress maps them to the
            // third marker.
            default:
                toggleStepsVisibility(true, false, false);
                break;
        }

        LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
    }

    /**
     * Expects mStepViews to hold at least three views in step order. GONE removes the hidden
     * panels from layout, so only the active one takes space.
     */
    protected void toggleStepsVisibility(boolean step1, boolean step2, boolean step3) {
        mStepViews.get(0).setVisibility(step1?VISIBLE:GONE);
        mStepViews.get(1).setVisibility(step2?VISIBLE:GONE);
        mStepViews.get(2).setVisibility(step3?VISIBLE:GONE);
    }

    protected View getStepProgress(int step) {
        // Any step other than 1 or 2 returns the step 3 marker.
        return step == 1 ? findViewById(R.id.step1_progress) : step == 2 ? findViewById(R.id.step2_progress) : findViewById(R.id.step3_progress);
    }

    @Override
    protected void initLayout(Context context) {
        super.initLayout(context);

        mMainTitle = (CGDTextView) findViewById(R.id.operations_main_title);

        if (mImageDrawable != null)
            ((ImageView) findViewById(R.id.header_image)).setImageDrawable(mImageDrawable);

        // The scroll area is placed below the error widget through its id, which is set on the
        // widget just below. The widget starts with zero height.
        ScrollView scrollView = (ScrollView) getChildAt(0);
        ((RelativeLayout.LayoutParams) scrollView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.error_widget);

        mErrorWidget = new ErrorMessagesWidget(getContext());
        mErrorWidget.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mErrorWidget.setId(R.id.error_widget);
        addView(mErrorWidget);

        // The step views come from initViews, so an override creates its step objects here. They
        // must be ViewGroups, because initViewLayout casts them.
        mStepViews = initViews(mContext);
        initViewLayout();

        // Shows the panel and marker for the current step, which is step 1 on a new view.
        navigateStepProgress(mCurrentStep);

        //Calculate the height of the pages
        float topbar = context.getResources().getDimension(R.dimen.privhome_topbar_height);
        float windowhei = LayoutUtils.getWindowHeight(context);
        float stepwrapper = context.getResources().getDimension(R.dimen.transf_header_height);
        // Example: a window of 1920, a top bar of 100 and a header of 150 give 1920 - 100 - 300 =
        // 1520 on a phone, where the header counts twice, and 1670 on a tablet.
        mPageMinHeight = (int) ((windowhei - topbar) - (stepwrapper * (LayoutUtils.isTablet(mContext) ? 1 : 2)));
    }


    /**
     * By default this supplies three empty views. PrivOportunidadesCartoesSubscreverView overrides
     * it with its real step views.
     */
    protected List<View> initViews(Context context) {

        List<View> stepViews = new ArrayList<View>();

        stepViews.add(new View(context));
        stepViews.add(new View(context));
        stepViews.add(new View(context));

        return stepViews;
    }

    protected void initViewLayout() {

        //Step 1
        PlaceholderLayout aux = (PlaceholderLayout) findViewById(R.id.step1_view);
        // A failure while replacing the first placeholder is logged at debug level, and setup goes
        // on with the other two.
        try {
            aux.replaceByChild((ViewGroup) mStepViews.get(0));
        } catch (Exception ex) {
            Log.d(getClass().getName(), "Method initViewLayout", ex);
        }
        //Step 2
        PlaceholderLayout aux1 = (PlaceholderLayout) findViewById(R.id.step2_view);
        aux1.replaceByChild((ViewGroup) mStepViews.get(1));
        //Step 3
        PlaceholderLayout aux2 = (PlaceholderLayout) findViewById(R.id.step3_view);
        aux2.replaceByChild((ViewGroup) mStepViews.get(2));
    }

    /**
     * Stays -1 until initLayout computes the minimum page height.
     */
    protected int mPageMinHeight = -1;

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

    public PrivOportunidadesBaseView getOportunidadesBaseView() {
        return this;
    }




    /**
     * Returns the first three characters of the product code when the code is longer than three,
     * e.g. ABC1234 gives ABC. Otherwise it returns an empty string.
     */
    public String getFamilia() {
        return mProduto.getCodigo().length()>3 ? mProduto.getCodigo().substring(0, 3):"";
    }

    /**
     * Returns the code from index 3 on when the code is longer than four characters, e.g. ABC1234
     * gives 1234. A four-character code gives an empty string here, though getFamilia still
     * returns its first three characters.
     */
    public String getCodigoProduto() {
        return mProduto.getCodigo().length()>4 ? mProduto.getCodigo().substring(3):"";
    }

    public String getProduto() {
        return mProduto.getCodigo();
    }

    public String getNomeProduto() {
        return mProduto.getNome();
    }

    public NPVConfiguratorDataObj getDadosMadeby() {
        return dadosMadeby;
    }

    public void setDadosMadeby(NPVConfiguratorDataObj dados) {
        this.dadosMadeby = dados;
    }


}
