/*
 * Drives a three-step flow for the AderirMBnet operation inside one view, showing one step view at
 * a time. A fresh load first checks that the operation is allowed, then fetches the account list
 * from the server and hands it to step 1. The step views call goToStep2, goToStep3 and
 * goBackToStep1 to move forward or back. Each move updates mCurrentStep, the visible step view and
 * the progress marker together. saveState and the two-argument Load store and rebuild the flow
 * from mCurrentStep, the account lists, the per-step states and the scheduling fields.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivMBNetAderirViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivMBnetAderir extends AccountableOperationBaseView {

    // <editor-fold defaultstate="collapsed" desc="Constantes">

    private final String VIEWID = PrivMBnetAderir.class.getPackage().getName() + "." + PrivMBnetAderir.class.getSimpleName();
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Propriedades">

    protected PrivMBnetAderirStep1 mStep1;
    /**
     * Steps 2 and 3 are held through their base types, because only their initialize and
     * saveViewState methods are used here.
     */
    protected AccountableOperationSecondStepBaseView mStep2;
    protected AccountableOperationThirdStepBaseView mStep3;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Construtores">

    public PrivMBnetAderir(Context context) {
        super(context);
        // Each constructor calls init after the superclass constructor, so the id, operation type,
        // title key and image are set on every creation path.
        init();
    }

    public PrivMBnetAderir(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivMBnetAderir(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Sobreposição de Métodos">

    @Override
    protected void init(){
        super.init();
        this.mViewId = VIEWID;
        // operationType decides whether Load may run (isAllowedOperation) and supplies the opcode
        // for the account request.
        this.operationType = OperationType.AderirMBnet;
        this.mLiteralId = "mbnet.aderir.title";
        this.mImageDrawable = this.getResources().getDrawable(R.drawable.mbnet_aderirpag);
    }

    @Override
    protected List<View> initViews(Context appContext) {

        // The order of this list matters: toggleStepsVisibility addresses the steps by index 0, 1
        // and 2.
        List<View> stepViews = new ArrayList<>();

        mStep1 = new PrivMBnetAderirStep1(appContext, this.mRootView, this.operationType);
        mStep2 = new PrivMBnetAderirStep2(appContext, this.mRootView, this.operationType);
        mStep3 = new PrivMBnetAderirStep3(appContext, this.mRootView, this.operationType);

        stepViews.add(mStep1.getView());
        stepViews.add(mStep2.getView());
        stepViews.add(mStep3.getView());
        return stepViews;

    }

    /**
     * Guarda o estado atual da view
     */
    @Override
    public ViewState saveState() {
        try {
            PrivMBNetAderirViewState viewState = new PrivMBNetAderirViewState();

            // Only the states needed to rebuild the current step are saved. Step 2 also keeps step
            // 1's state, while step 3 keeps only its own. Any other step value saves no step state
            // at all.
            switch (this.mCurrentStep) {
                case 1:
                    if (mStep1 != null)
                        viewState.setStep1ViewState(mStep1.saveViewState());
                    break;
                case 2:
                    if (mStep1 != null)
                        viewState.setStep1ViewState(mStep1.saveViewState());

                    if (mStep2 != null)
                        viewState.setStep2ViewState(mStep2.saveViewState());
                    break;
                case 3:
                    if (mStep3 != null)
                        viewState.setStep3ViewState(mStep3.saveViewState());
                    break;
            }
            // The account lists, current step and error widget are saved whatever the step, so a
            // restore has the accounts without asking the server again.
            viewState.setAccountList(this.mAccountList);
            viewState.setCardAccountList(this.mCardAccountList);
            viewState.setCurrentStep(this.mCurrentStep);
            viewState.setErrorWidget(new ErrorWidgetViewState(this.mErrorWidget));

            viewState.setAlterarAgendamento(this.alterarAgendamento);
            viewState.setAgendamentoOperacao(this.agendamentoOperacao);
            viewState.setAgendamentoOperacaoPlano(this.agendamentoOperacaoPlano);

            return viewState;

        } catch (Exception e) {
            // Any failure is logged and null is returned; passing that null to the two-argument
            // Load starts the view fresh.
            Log.e("saveState", "saveState", e);
            return null;
        }
    }

    /**
     * Inicia a view para o utilizador começar do zero.
     */
    @Override
    public void Load(PrivHomeBaseView.PrivHomeBaseViewListener viewListener) {

        // When the operation is not allowed, nothing is loaded and no account request is made.
        if(GeneralUtils.isAllowedOperation(mContext, operationType))
        {
            super.Load(viewListener);
            // A null cached account key is passed as an empty string.
            initializeNormalAccountsList((SessionCache.getSelectedAccountChave() != null ? SessionCache.getSelectedAccountChave() : ""));
        }
    }

    /**
     * Inicia a view a partir de um estado guardado.
     */
    @Override
    public void Load(PrivHomeBaseView.PrivHomeBaseViewListener viewListener, ViewState viewState) {
        // A missing or foreign state falls back to a fresh load, and loadCompleted is signalled
        // here.
        if (null == viewState || (!(viewState instanceof PrivMBNetAderirViewState))) {

            this.Load(viewListener);
            mListener.loadCompleted();
            return;
        }

        PrivMBNetAderirViewState mViewState = (PrivMBNetAderirViewState)viewState;

        // The scheduling fields are restored before the next check, so they survive even when that
        // check falls back to a fresh load.
        this.alterarAgendamento = mViewState.getAlterarAgendamento();
        this.agendamentoOperacao = mViewState.getAgendamentoOperacao();
        this.agendamentoOperacaoPlano = mViewState.getAgendamentoOperacaoPlano();

        // A state with neither step 1 nor step 3 data holds nothing to rebuild, so the view is
        // loaded fresh.
        if (mViewState.getStep1ViewState() == null && mViewState.getStep3ViewState() == null) {
            this.Load(viewListener);
            return;
        }

        // The layout, listener and task manager are set up before any step is restored, since
        // restoring initializes the step views and switches between them.
        this.initLayout(mContext);
        this.mListener = viewListener;
        ViewTaskManager.instanciate();

        // Step 2 is rebuilt on top of step 1, which restores the account list and step 1's fields
        // first; step 3 is rebuilt on its own.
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
        }

        // The error widget is reapplied after the steps, because navigateStepProgress hides the
        // message and would otherwise clear it.
        mViewState.getErrorWidget().AplyState(this.mErrorWidget);
        mListener.loadCompleted();
    }

    protected void restoreStep1State(PrivMBNetAderirViewState viewState) {

        // The account list must be set before step 1 is initialised, because step 1 receives
        // it.
        this.mAccountList = viewState.getAccountList();
        this.mStep1.initialize(this, this.operationType, this.mAccountList, viewState.getStep1ViewState());
    }

    protected void restoreStep2State(PrivMBNetAderirViewState viewState) {

        // The step is switched to before it is initialized, so the initialized view is the one
        // shown.
        navigateStepProgress(2);
        this.mStep2.initialize(this, viewState.getStep2ViewState());
    }

    protected void restoreStep3State(PrivMBNetAderirViewState viewState) {

        navigateStepProgress(3);
        this.mStep3.initialize(this, viewState.getStep3ViewState());
    }

    /**
     * Example: moving from step 1 to 3 hides the error and takes step1_progress as the old marker.
     * It shows only the view at index 2 and swaps the markers to step3_progress.
     */
    private void navigateStepProgress(int newStep) {

        this.mErrorWidget.hideMessage();
        View oldProgress = getStepProgress(this.mCurrentStep);

        // mCurrentStep changes between the two getStepProgress calls, which is how the old and new
        // markers are told apart.
        this.mCurrentStep = newStep;

        View newProgress = getStepProgress(this.mCurrentStep);
        switch (this.mCurrentStep) {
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
                // Any step other than 1, 2 or 3 shows step 1's view. getStepProgress still maps
                // such a step to step3_progress.
                toggleStepsVisibility(true, false, false);
        }
        LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
    }

    private void toggleStepsVisibility(boolean step1, boolean step2, boolean step3){

        // GONE takes the hidden steps out of the layout, so only the visible one occupies space.
        this.mStepViews.get(0).setVisibility((step1 ? VISIBLE : GONE));
        this.mStepViews.get(1).setVisibility((step2 ? VISIBLE : GONE));
        this.mStepViews.get(2).setVisibility((step3 ? VISIBLE : GONE));
    }

    private View getStepProgress(int step){

        // Steps 1 and 2 map to their own markers, and every other value maps to step3_progress;
        // for example, step 0 gives step3_progress.
        return (step == 1 ? this.findViewById(R.id.step1_progress) : (step == 2 ? this.findViewById(R.id.step2_progress) : this.findViewById(R.id.step3_progress)));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Métodos Privados">

    @Override
    protected void initializeNormalAccountsList(String predefined_account) {

        // The loading indicator stays up until the server callback hides it.
        LayoutUtils.showLoading(this.getContext());

        // Kept in a variable because, inside the anonymous listener, this refers to the listener
        // rather than the view.
        final PrivMBnetAderir aderir = this;

        String opCode = operationType == null ? "" : operationType.getOpCode();

        // The cached account key is read here for the request; the predefined_account argument is
        // not read.
        final String contaPredefinida = SessionCache.getSelectedAccountChave();

        // The request is registered as getAccountsTask, and the callback removes that task before
        // handling the result.
        ViewTaskManager.launchTask(AccountViewModel.getListaContasMenus(opCode, contaPredefinida, new ServerResponseListener() {
                    public void taskDone(GenericServerResponse resultIn) {

                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
                        LayoutUtils.hideLoading(getContext());

                        // handleResponse returns null for a response it rejects; that case goes
                        // back home like an empty list.
                        ListaContasOut resultOut = (ListaContasOut) GeneralUtils.handleResponse(resultIn, getContext());
                        if (resultOut != null) {

                            List<ListaContas> listaContas = resultOut.getListaContas();

                            if (listaContas != null && listaContas.size() != 0) {

                                String chaveContaPredefinida = resultOut.getChaveContaPredefinida();
                                // Example: the server returns two accounts and an empty default
                                // key. The first account's key is then cached as the selected
                                // account.
                                if (chaveContaPredefinida == null || chaveContaPredefinida.length() == 0)
                                    // Usa a primeira conta
                                    chaveContaPredefinida = listaContas.get(0).getChave();
                                // Guarda cache da conta
                                SessionCache.setSelectedAccountChave(chaveContaPredefinida);
                                // Guarda lista de contas
                                mAccountList = listaContas;
                                // Inicializa o passo 1 com as contas.
                                mStep1.initialize(aderir, operationType, mAccountList);
                            } else {
                                // An empty or missing list leaves the operation and returns home
                                // with the no-accounts message.
                                backToHome(Literals.getLabel(mContext, "generalMessages.noAccountsAvailableOperationMsg"));
                            }
                        } else {
                            backToHome(Literals.getLabel(mContext, "generalMessages.noAccountsAvailableOperationMsg"));
                        }
                    }
                }),
                ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PrivAccountableOperationViewListener">

    @Override
    public void goBackToStep1() {

        navigateStepProgress(1);
        // The first child of mRootView is expected to be the ScrollView; the cast fails otherwise.
        LayoutUtils.scrollviewGoToTop((ScrollView) this.mRootView.getChildAt(0));

    }

    @Override
    public void goToStep2(OperationData transactionData) {
        // The step is switched first, and then step 2 is filled with the data collected in step 1.
        navigateStepProgress(2);
        mStep2.initialize(PrivMBnetAderir.this, transactionData);
        LayoutUtils.scrollviewGoToTop((ScrollView) this.mRootView.getChildAt(0));
    }

    @Override
    public void goToStep3(OperationData transactionData, final String message) {
        navigateStepProgress(3);
        mStep3.initialize(PrivMBnetAderir.this, transactionData);

        // Two chained delays: after 100 ms the page scrolls to the top, then after a further 300
        // ms the success message shows, about 400 ms after this call. new Handler() binds to the
        // calling thread's Looper, so this must run on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ScrollView mainLayout = (ScrollView)mRootView.getChildAt(0);
                mainLayout.fullScroll(View.FOCUS_UP);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        showSuccessMessage(message);
                    }
                }, 300);
            }
        }, 100);

    }

    // </editor-fold>


}
