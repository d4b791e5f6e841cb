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
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasSaldosTipoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivP2POperarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

/**
 * View que alberga as operações P2P.
 * 
 */

public class PrivP2PBaseView extends PrivHomeBaseView {
    // controlo de steps
    protected int mCurrentStep;
    /**
     * Holds one container per step in step order, index 0 for step 1 to index 2 for step 3.
     * toggleStepsVisibility and initViewLayout index it directly, so it needs at least three
     * entries.
     */
    protected List<View> mStepViews;

    // Step views
    protected PrivP2PStep1BaseView mStep1;
    protected PrivP2PStep2BaseView mStep2;
    protected PrivP2PStep3BaseView mStep3;

    // properties for configuration of the views operation type
    protected String mLiteralId;
    protected Drawable mImageDrawable;
    /**
     * Stays -1 until initLayout computes it.
     */
    protected int mPageMinHeight;

    // objectos de negócio
    protected OperationType operationType;
    /**
     * Filled by the accounts request or restored from saved state. Step 1 is only initialized when
     * it holds at least one account.
     */
    protected List<ListaContas> mAccountList;

    // widgets
    protected ErrorMessagesWidget mErrorWidget;

    /**
     * Contrutor base.
     * 
     * @param context
     *            Contexto
     */
    public PrivP2PBaseView(Context context) {
        super(context);

        // Steps are numbered from 1. Every constructor starts at step 1 with no title literal, no
        // header image, and page height -1.
        mCurrentStep = 1;

        mLiteralId = null;
        mImageDrawable = null;
        mPageMinHeight = -1;
        mLayoutId = R.layout.view_priv_p2p_step_base;
    }

    /**
     * Contrutor base.
     * 
     * @param context
     *            Contexto
     * @param attrs
     *            atributos
     */
    public PrivP2PBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Same defaults as the single-argument constructor.
        mCurrentStep = 1;

        mLiteralId = null;
        mImageDrawable = null;
        mPageMinHeight = -1;
        mLayoutId = R.layout.view_priv_p2p_step_base;
    }

    /**
     * Contrutor base.
     * 
     * @param context
     *            Contexto
     * @param attrs
     *            atributos
     * @param defStyle
     *            style
     */
    public PrivP2PBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Same defaults as the single-argument constructor.
        mCurrentStep = 1;

        mLiteralId = null;
        mImageDrawable = null;
        mPageMinHeight = -1;
        mLayoutId = R.layout.view_priv_p2p_step_base;
    }

    @Override
    public ViewState saveState() {
        PrivP2POperarViewState viewState = new PrivP2POperarViewState();
        return this.saveState(viewState);
    }

    /**
     * Retorna o estado da vista num ViewState.
     * 
     * @param viewState
     *            ViewState
     * @return viewState actualizado com os dados desta vista
     */
    public ViewState saveState(PrivP2POperarViewState viewState) {
        // objectos de negócio
        viewState.setAccountList(mAccountList);
        viewState.setCurrentStep(mCurrentStep);
        viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));

        // The account list, current step and error widget are saved before the per-step state is
        // added.
        return this.saveStepState(viewState);
    }

    @Override
    public void Load(PrivHomeBaseViewListener listener) {
        super.Load(listener);

        // inicializar a view
        initialize();
    }

    /**
     * State is restored only when viewState is a PrivP2POperarViewState. In every case
     * loadCompleted is still called at the end.
     */
    @Override
    public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
        super.Load(listener, viewState);

        // carregar o estado
        if (viewState != null && (viewState instanceof PrivP2POperarViewState)) {
            PrivP2POperarViewState mViewState = (PrivP2POperarViewState) viewState;

            // objectos de negócio
            mAccountList = mViewState.getAccountList();

            // controlo dos steps
            this.restoreStepState(mViewState);

            // widgets
            mViewState.getErrorWidget().AplyState(mErrorWidget);
        }

        // Called whether or not any state was restored.
        mListener.loadCompleted();
    }

    /**
     * Inicializa a view.
     */
    protected void initialize() {
        // determinar qual é a conta seleccionada
        initializeNormalAccountsList(SessionCache.getSelectedAccountChave() != null ? SessionCache
                .getSelectedAccountChave() : "");
    }

    /**
     * Guardar o estado dos vários steps.
     * 
     * @param viewState
     *            viewState
     * @return ViewState do step
     */
    protected ViewState saveStepState(PrivP2POperarViewState viewState) {
        // Step 1 saves only step 1. Step 2 saves steps 1 and 2, so the first step can be rebuilt.
        // Step 3 saves only step 3. Any other value saves no step state.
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
     * Restaurar estado dos vários steps.
     * 
     * @param mViewState
     *            viewState
     */
    protected void restoreStepState(PrivP2POperarViewState mViewState) {
        // Mirrors saveStepState. Restoring step 2 first rebuilds step 1 from the same state
        // object.
        switch (mViewState.getCurrentStep()) {
            case 1:
                this.restoreStep1State(mViewState);
                break;
            case 2:
                this.restoreStep1State(mViewState);
                this.restoreStep2State(mViewState);
                break;
            case 3:
                this.restoreStep3State(mViewState);
                break;

            default:
                break;
        }

    }

    /**
     * Restaurar o estado do step1.
     * 
     * @param viewState
     *            viewState
     */
    protected void restoreStep1State(PrivP2POperarViewState viewState) {
        // Uses mAccountList, which Load restores before calling this.
        mStep1.initialize(this, operationType, mAccountList, viewState.getStep1ViewState());
    }

    /**
     * Restaurar o estado do step2.
     * 
     * @param viewState
     *            viewState
     */
    protected void restoreStep2State(PrivP2POperarViewState viewState) {
        // The step is switched before its view is filled from the saved state.
        navigateStepProgress(2);
        mStep2.initialize(this, viewState.getStep2ViewState());
    }

    /**
     * Restaurar o estado do step3.
     * 
     * @param viewState
     *            viewState
     */
    protected void restoreStep3State(PrivP2POperarViewState viewState) {
        navigateStepProgress(3);
        mStep3.initialize(this, viewState.getStep3ViewState());

    }

    /**
     * Inicialização da lista de contas normais.
     * 
     * @param chaveConta
     *            chave para identificar uma conta da lista
     */
    protected void initializeNormalAccountsList(String chaveConta) {
        // ir buscar a lista de contas

        // Mostrar o loading
        LayoutUtils.showLoading(getContext());

        // Kept so the anonymous listener below can pass this view on; inside the listener, this
        // means the listener.
        final PrivP2PBaseView view = (PrivP2PBaseView) this;
        ViewTaskManager.launchTask(AccountViewModel.getDataContas(chaveConta, operationType,
                new ServerResponseListener() {

                    @Override
                    public void taskDone(GenericServerResponse result) {
                        // The task entry is removed before the response is handled.
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
                        // When handleResponse returns null, all updates below are skipped.
                        ContasSaldosTipoOperacaoOut resultOut = (ContasSaldosTipoOperacaoOut) GeneralUtils
                                .handleResponse(result, getContext());

                        if (resultOut != null) {
                            // Determinar a conta actual a ser usada nos outros
                            // serviços
                            if (!resultOut.getConta().equals(SessionCache.getSelectedAccountChave())) {
                                SessionCache.setSelectedAccountChave(resultOut.getConta());
                            }

                            // Popular a lista de contas
                            mAccountList = resultOut.getListaContas();

                            // Se existirem contas válidas, inicializar a view,
                            // senão informar o utilizador
                            if (mAccountList != null && mAccountList.size() > 0) {
                                // Without at least one account the user is sent back home with a
                                // message instead.
                                mStep1.initialize(view, operationType, mAccountList);
                            } else {
                                backToHome(Literals.getLabel(getContext(),
                                        "generalMessages.noAccountsAvailableOperationMsg"));
                                LayoutUtils.hideLoading(getContext());
                            }
                        }

                    }
                }), ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
    }

    /**
     * Inicialização da view.
     */
    protected void init() {
        // Empty method to be overwritten
    }

    /**
     * Navega para o step anterior: Step1.
     */
    public void goBackToStep1() {
        // Moves back one step, so from step 2 this lands on step 1. The first child of mRootView
        // must be a ScrollView.
        this.navigateStepProgress(mCurrentStep - 1);
        // scrolling
        ScrollView view = (ScrollView) mRootView.getChildAt(0);
        view.fullScroll(View.FOCUS_UP);

        // limpar campos de credenciais
        CGDEditText campo = (CGDEditText) mRootView.findViewById(R.id.codigo);
        // The codigo and codigo_confirmar fields are cleared so credentials are not kept when
        // going back.
        campo.setText("");
        campo = (CGDEditText) mRootView.findViewById(R.id.codigo_confirmar);
        campo.setText("");
    }

    /**
     * Navega para o step2.
     * 
     * @param operationData
     *            operationData
     */
    public void goToStep2(OperationData operationData) {
        // Advances one step from the current one, so this expects to be called from step 1.
        this.navigateStepProgress(mCurrentStep + 1);
        mStep2.initialize(this, operationData);
        // scrolling
        ScrollView view = (ScrollView) mRootView.getChildAt(0);
        view.fullScroll(View.FOCUS_UP);
    }

    /**
     * Navega para o step3.
     * 
     * @param operationData
     *            operationData
     */
    public void goToStep3(OperationData operationData) {
        // Advances one step from the current one, so this expects to be called from step 2.
        this.navigateStepProgress(mCurrentStep + 1);
        mStep3.initialize(this, operationData);
        // scrolling
        ScrollView view = (ScrollView) mRootView.getChildAt(0);
        view.fullScroll(View.FOCUS_UP);
    }

    /**
     * Navegar para um determinado step.
     * 
     * @param newStep
     *            Step para onde navegar
     */
    protected void navigateStepProgress(int newStep) {
        // Any shown message is hidden on every step change.
        mErrorWidget.hideMessage();

        // view actual
        View oldProgress = this.getStepProgress(mCurrentStep);

        // The old progress indicator must be looked up before this assignment, or both lookups
        // return the new one.
        mCurrentStep = newStep;

        // nova view
        View newProgress = this.getStepProgress(mCurrentStep);

        // Trocar a visibilidade do step activo
        switch (mCurrentStep) {
            case 1:
                this.toggleStepsVisibility(true, false, false);
                break;
            case 2:
                this.toggleStepsVisibility(false, true, false);
                break;
            case 3:
                this.toggleStepsVisibility(false, false, true);
                break;
            // Values outside 1 to 3 show step 1's content.
            default:
                this.toggleStepsVisibility(true, false, false);
                break;
        }

        // trocar o indicador de progresso visível
        LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
    }

    /**
     * Actualiza a visibilidade das views com base no step selecionado.
     * 
     * @param step1
     *            step1
     * @param step2
     *            step2
     * @param step3
     *            step3
     */
    protected void toggleStepsVisibility(boolean step1, boolean step2, boolean step3) {
        // Hidden steps use GONE, so they take no layout space.
        mStepViews.get(0).setVisibility(step1 ? View.VISIBLE : View.GONE);
        mStepViews.get(1).setVisibility(step2 ? View.VISIBLE : View.GONE);
        mStepViews.get(2).setVisibility(step3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Obtem a view que indica o step actual.
     * 
     * @param step
     *            step (Id do Step)
     * @return View
     */
    protected View getStepProgress(int step) {
        // Any value other than 1 or 2 maps to the step 3 indicator.
        return (step == 1 ? this.findViewById(R.id.step1_progress) : (step == 2 ? this
                .findViewById(R.id.step2_progress) : this.findViewById(R.id.step3_progress)));
    }

    @Override
    protected void initLayout(Context context) {
        super.initLayout(context);

        // título
        if (mLiteralId != null && !mLiteralId.equals("")) {
            ((CGDTextView) this.findViewById(R.id.operations_main_title)).setLiteral(mLiteralId);
        }

        // image
        if (mImageDrawable != null) {
            ((ImageView) this.findViewById(R.id.header_image)).setImageDrawable(mImageDrawable);
        }

        // Ajustar o scroll view
        ScrollView scrollView = (ScrollView) this.getChildAt(0);
        ((RelativeLayout.LayoutParams) scrollView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.error_widget);

        // Inicialização do widget "mensagens de erro/aviso"
        mErrorWidget = new ErrorMessagesWidget(getContext());
        // The widget starts with height 0. The scroll view above is placed below it through
        // R.id.error_widget, so this id must match that rule.
        mErrorWidget.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mErrorWidget.setId(R.id.error_widget);
        this.addView(mErrorWidget);

        // inicializar array com os diferentes steps
        mStepViews = this.initViews(context);

        // initialize the local widgets
        this.initViewLayout();

        // Must run after initViews, initViewLayout and the error widget setup, because
        // navigateStepProgress uses mStepViews and mErrorWidget.
        this.navigateStepProgress(mCurrentStep);

        // inicializar o valor de altura do pager
        float viewHeight = LayoutUtils.getWindowHeight(context)
                - context.getResources().getDimension(R.dimen.privhome_topbar_height);
        float headerHeight = context.getResources().getDimension(R.dimen.transf_header_height);
        // Tablets reserve one header height and phones two.
        int steps = (LayoutUtils.isTablet(mContext) ? 1 : 2); // 1 ou 2
        // For example, with viewHeight 1000 and headerHeight 100, a phone gets 1000 - 2*100 = 800
        // and a tablet gets 900.
        mPageMinHeight = (int) (viewHeight - (headerHeight * steps));
    }

    /**
     * inicializa o array com as sub views.
     * 
     * @param context
     *            context
     * @return lista de views
     */
    protected List<View> initViews(Context context) {
        // One entry per step, in step order. initViewLayout casts each entry to ViewGroup.
        List<View> stepViews = new ArrayList<>();
        stepViews.add(new View(context));
        stepViews.add(new View(context));
        stepViews.add(new View(context));
        return stepViews;
    }

    /**
     * Inicializar os diferentes step.
     */
    protected void initViewLayout() {
        // step1
        PlaceholderLayout aux = (PlaceholderLayout) this.findViewById(R.id.step1_view);
        // Only the step 1 replacement is guarded. An exception there is logged at debug level and
        // the method goes on with steps 2 and 3.
        try {
            aux.replaceByChild((ViewGroup) mStepViews.get(0));
        } catch (Exception e) {
            Log.d(this.getClass().getName(), "Method initViewLayout", e);
        }
        // step2
        PlaceholderLayout aux1 = (PlaceholderLayout) this.findViewById(R.id.step2_view);
        aux1.replaceByChild((ViewGroup) mStepViews.get(1));
        // step3
        PlaceholderLayout aux2 = (PlaceholderLayout) this.findViewById(R.id.step3_view);
        aux2.replaceByChild((ViewGroup) mStepViews.get(2));
    }

    /**
     * Metodo para indicar a altura do conteudo esperada pelo ViewPager loader.
     * 
     * @return altura
     */
    public int getViewPagerHeight() {
        // Returns -1 if initLayout has not run yet.
        return mPageMinHeight;
    }

    /**
     * Mostrar uma mensagem de aviso.
     * 
     * @param messagem
     *            mensagem
     * @param animation
     *            animation
     * 
     */
    public void showWarning(String messagem, boolean animation) {
        mErrorWidget.showWarningMessage(messagem, animation);
    }

    /**
     * Mostrar uma mensagem de erro.
     * 
     * @param messagem
     *            mensagem
     * @param animation
     *            animation
     */
    public void showError(String messagem, boolean animation) {
        mErrorWidget.showErrorMessage(messagem, animation);
    }

    /**
     * Mostrar a mensagem de sucesso
     * 
     * @param message
     *            mensagem
     * @param animated
     *            animation
     */
    public void showSuccessMessage(String message, boolean animated) {
        mErrorWidget.showPositiveMessage(message, animated);
    }

    /**
     * Define e mostra mensagens de erro formatadas.
     * 
     * @param mainMessage
     *            mensagem principal
     * @param errorMessages
     *            mensagens de erro
     * @param animation
     *            animation
     */
    public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages, boolean animation) {
        mErrorWidget.showErrorMessages(mainMessage, errorMessages, animation);
    }

    /**
     * Mostrar a mensagem de aviso, com animação.
     * 
     * @param message
     *            mensagem
     */
    public void showWarning(String message) {
        // These one-argument shortcuts always animate.
        this.showWarning(message, true);
    }

    /**
     * Mostrar a mensagem de erro, com animação.
     * 
     * @param message
     *            mensagem
     */
    public void showError(String message) {
        this.showError(message, true);
    }

    /**
     * Mostrar a mensagem de sucesso
     * 
     * @param message
     *            mensagem
     */
    public void showSuccessMessage(String message) {
        this.showSuccessMessage(message, true);
    }

    /**
     * Define e mostra mensagens de erro formatadas.
     * 
     * @param mainMessage
     *            mensagem principal
     * @param errorMessages
     *            mensagens de erro
     */
    public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages) {
        this.showErrorMessages(mainMessage, errorMessages, true);
    }

    /**
     * Ocultar a mensagem de erro/aviso.
     */
    public void hideErrorMessage() {
        mErrorWidget.hideMessage();
    }

    /**
     * Ocultar a mensagens de erro/aviso.
     */
    public void hideErrorMessages() {
        // Same effect as hideErrorMessage.
        mErrorWidget.hideMessage();
    }

    /**
     * Retorna a própria view.
     * 
     * @return view
     */
    public PrivP2PBaseView getP2PBaseView() {
        return this;
    }

}
