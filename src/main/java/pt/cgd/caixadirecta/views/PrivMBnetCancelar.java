/*
 * Runs the cancellation of a temporary MBNet card as a step flow that starts at step 2. Load
 * checks that the operation is allowed and then fetches the account list. When the accounts
 * arrive, mStep1.initialize builds the operation data from the card passed to the constructor and
 * immediately calls goToStep2, so step 1 never shows a screen of its own. goToStep3 shows the
 * result and the success message. saveState and Load with a ViewState store and rebuild the step
 * objects according to mCurrentStep, and navigateStepProgress keeps the visible step view and its
 * progress marker in sync.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetCancelarOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivMBNetCancelarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivMBnetCancelar extends AccountableOperationBaseView {
    protected PrivMBnetCancelarStep1 mStep1;
    protected AccountableOperationSecondStepBaseView mStep2;
    protected AccountableOperationThirdStepBaseView mStep3;
    /**
     * Fully qualified view id, for example "pt.cgd.caixadirecta.views.PrivMBnetCancelar", built
     * from the class's package and simple name.
     */
    private final String VIEWID = PrivMBnetCancelar.class.getPackage().getName() + "." + PrivMBnetCancelar.class.getSimpleName();
    private String numeroCartaoRealMBNet;
    private CartaoMBNet cartaoMBNet;
    private MBNetCancelarOut modelOut;

    public PrivMBnetCancelar(Context context) {
        super(context);
        init();
    }

    public PrivMBnetCancelar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivMBnetCancelar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Only this constructor supplies the real card number, the temporary card and the earlier
     * cancel result that step 1 needs to build the request; the other constructors leave them
     * null.
     */
    public PrivMBnetCancelar(Context context, String numeroCartaoRealMBNet, CartaoMBNet cartaoMBNet, MBNetCancelarOut modelOut) {
        super(context);
        this.numeroCartaoRealMBNet = numeroCartaoRealMBNet;
        this.cartaoMBNet = cartaoMBNet;
        this.modelOut = modelOut;
        init();
    }

    @Override
    protected void init() {
        super.init();
        mViewId = VIEWID;
        operationType = OperationType.AlterarMBnet;
        mLiteralId = "private.menu.mbnet.cancelar";
        mImageDrawable = getResources().getDrawable(R.drawable.mbnet_cancelarpag);
        // Starts on step 2 because step 1 only prepares data and forwards it; the progress and
        // step lookups in navigateStepProgress read this value as the old step.
        mCurrentStep = 2;
    }

    @Override
    protected List<View> initViews(Context context) {
        List<View> stepViews = new ArrayList<View>();

        mStep2 = new PrivMBnetCancelarStep2(context, mRootView, operationType);
        mStep3 = new PrivMBnetCancelarStep3(context, mRootView, operationType);

        // mStep1 is created for its logic only: its view is not added to the list, and slot 0
        // holds an empty placeholder View so that indexes 1 and 2 still match steps 2 and 3.
        mStep1 = new PrivMBnetCancelarStep1(context, mRootView, operationType, numeroCartaoRealMBNet, cartaoMBNet, modelOut);

        stepViews.add(new View(context));
        stepViews.add(mStep2.getView());
        stepViews.add(mStep3.getView());

        return stepViews;
    }

    @Override
    protected void initViewLayout() {
        PlaceholderLayout aux = (PlaceholderLayout) findViewById(R.id.step1_view);
        // Slot 0 is a plain View, so this cast is guarded; any exception is logged and the step 2
        // and step 3 placeholders below are still replaced.
        try {
            aux.replaceByChild((ViewGroup) mStepViews.get(0));
        }catch(Exception ex) {
            Log.d(getClass().getName(),
                    "Method initViewLayout",
                    ex
            );
        }

        aux = (PlaceholderLayout) findViewById(R.id.step2_view);
        aux.replaceByChild((ViewGroup) mStepViews.get(1));

        aux = (PlaceholderLayout) findViewById(R.id.step3_view);
        aux.replaceByChild((ViewGroup) mStepViews.get(2));
    }

    protected void initialize() {
    }

    @Override
    public void goBackToStep1() {
    }

    /**
     * Step 2 also saves step 1's state, while step 3 saves only its own. The shared lists, error
     * widget and scheduling fields are stored for every step. Any exception makes the method log
     * and return null.
     */
    @Override
    public ViewState saveState() {
        try {
            PrivMBNetCancelarViewState viewState = new PrivMBNetCancelarViewState();
            switch (mCurrentStep) {
                case 1:
                    if (mStep1 != null)
                        viewState.setStep1ViewState(mStep1.saveViewState());
                    break;
                case 2:
                    if (mStep1 != null) {
                        viewState.setStep1ViewState(mStep1.saveViewState());
                    }

                    if (mStep2 != null) {
                        viewState.setStep2ViewState(mStep2.saveViewState());
                    }
                    break;
                case 3:
                    if (mStep3 != null) {
                        viewState.setStep3ViewState(mStep3.saveViewState());
                    }
                    break;
            }
            viewState.setAccountList(mAccountList);
            viewState.setCardAccountList(mCardAccountList);
            viewState.setCurrentStep(mCurrentStep);
            viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
            viewState.setAlterarAgendamento(alterarAgendamento);
            viewState.setAgendamentoOperacao(agendamentoOperacao);
            viewState.setAgendamentoOperacaoPlano(agendamentoOperacaoPlano);
            return viewState;
        } catch (Exception e) {
            Log.e("saveState", "saveState", e);
        }
        return null;
    }

    @Override
    public void Load(PrivHomeBaseViewListener listener) {
        // When the operation is not allowed for this session, nothing is loaded and no accounts
        // are requested.
        if (GeneralUtils.isAllowedOperation(mContext, operationType)) {
            super.Load(listener);
            // An empty string is passed when no account key is in the session.
            initializeNormalAccountsList(SessionCache.getSelectedAccountChave() != null ? SessionCache.getSelectedAccountChave() : "");
        }
    }

    @Override
    public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
        if (viewState != null && viewState instanceof PrivMBNetCancelarViewState) {
            PrivMBNetCancelarViewState mViewState = (PrivMBNetCancelarViewState) viewState;
            alterarAgendamento = mViewState.getAlterarAgendamento();
            agendamentoOperacao = mViewState.getAgendamentoOperacao();
            agendamentoOperacaoPlano = mViewState.getAgendamentoOperacaoPlano();
            // A saved state without step 1 or step 3 data is treated as a fresh start. A state
            // saved at step 2 without step 1 data therefore also restarts the flow.
            if (mViewState.getStep1ViewState() == null && mViewState.getStep3ViewState() == null) {
                Load(listener);
                return;
            }
            initLayout(mContext);
            mListener = listener;
            // The layout is rebuilt and the listener set before the steps are restored, because
            // the restore methods work on those views and show the saved step.
            ViewTaskManager.instanciate();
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
            // The error widget is reapplied after the steps are restored, since
            // navigateStepProgress hides any message it shows.
            mViewState.getErrorWidget().AplyState(mErrorWidget);
        } else {
            this.Load(listener);
        }
        // Called on both branches, so the listener is told loading finished even when the
        // fresh-load path was taken.
        mListener.loadCompleted();
    }


    protected void restoreStep1State(PrivMBNetCancelarViewState viewState) {
        mAccountList = viewState.getAccountList();
        // This is the four-argument overload, which only reapplies saved picker and account data
        // and, unlike the three-argument one, does not jump to step 2.
        mStep1.initialize(this, operationType, mAccountList, viewState.getStep1ViewState());
    }

    protected void restoreStep2State(PrivMBNetCancelarViewState viewState) {
        navigateStepProgress(2);
        mStep2.initialize(this, viewState.getStep2ViewState());
    }

    protected void restoreStep3State(PrivMBNetCancelarViewState viewState) {
        navigateStepProgress(3);
        mStep3.initialize(this, viewState.getStep3ViewState());
    }

    /*
     * *************************** Navigation ***********************************
     */
    private void navigateStepProgress(int newStep) {
        // ( error )
        mErrorWidget.hideMessage();

        // ( go )
        final View oldProgress = getStepProgress(mCurrentStep);
        // The old progress view has to be fetched before mCurrentStep is overwritten; otherwise
        // both lookups would return the new step's marker.
        mCurrentStep = newStep;
        final View newProgress = getStepProgress(mCurrentStep);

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
            // Any step outside 1 to 3 shows the step 1 view, while getStepProgress maps the same
            // value to the step 3 marker.
            default:
                toggleStepsVisibility(true, false, false);
                break;
        }

        // Swaps visibility between the new and the old progress markers; when both are the same
        // step they refer to the same view.
        LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
    }

    private void toggleStepsVisibility(boolean s1, boolean s2, boolean s3) {
        mStepViews.get(0).setVisibility(s1 ? View.VISIBLE : View.GONE);
        mStepViews.get(1).setVisibility(s2 ? View.VISIBLE : View.GONE);
        mStepViews.get(2).setVisibility(s3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only 1 and 2 have their own markers; every other value, including 0 and 4, resolves to
     * step3_progress.
     */
    private View getStepProgress(int step) {
        return step == 1
                ? findViewById(R.id.step1_progress)
                : step == 2
                ? findViewById(R.id.step2_progress)
                : findViewById(R.id.step3_progress);
    }

    @Override
    protected void initializeNormalAccountsList(final String accountKey) {
        LayoutUtils.showLoading(this.getContext());

        String contaPredefinida;
        // A null operation type sends an empty transaction code instead of failing on getOpCode.
        String transactionCode = operationType == null ? "" : operationType.getOpCode();
        contaPredefinida = SessionCache.getSelectedAccountChave();
        PrivMBnetCancelar cancelar = this;

        ServerResponseListener mListener = new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {
                // The task entry is removed and the loading indicator hidden first, so both happen
                // whatever the response contains.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
                LayoutUtils.hideLoading(getContext());

                // handle response
                ListaContasOut resultOut = (ListaContasOut) GeneralUtils.handleResponse(result, getContext());

                if (resultOut != null) {
                    // obtain list of accounts
                    List<ListaContas> listaContas = resultOut.getListaContas();

                    if (listaContas != null && listaContas.size() != 0) {
                        String chaveContaPredefinida = resultOut.getChaveContaPredefinida();
                        // When the server gives no default key, for example null or "", the first
                        // returned account's key becomes the selected account in the session.
                        if (chaveContaPredefinida == null || chaveContaPredefinida.length() == 0) {
                            chaveContaPredefinida = listaContas.get(0).getChave();
                        }
                        SessionCache.setSelectedAccountChave(chaveContaPredefinida);
                        mAccountList = listaContas;
                        // This call moves the flow on, because step 1 builds the cancel request
                        // and calls goToStep2 itself.
                        mStep1.initialize(cancelar, operationType, mAccountList);
                    } else {
                        // An empty list and an unusable response both send the user home with the
                        // same no-accounts message.
                        backToHome(Literals.getLabel(mContext, "generalMessages.noAccountsAvailableOperationMsg"));
                    }
                } else {
                    backToHome(Literals.getLabel(mContext, "generalMessages.noAccountsAvailableOperationMsg"));
                }
            }
        };

        // The task is registered under getAccountsTask, the same key that taskDone removes, so a
        // completed fetch clears its own entry.
        ViewTaskManager.launchTask(AccountViewModel.getListaContasMenus(transactionCode, contaPredefinida, mListener),
                ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
    }

    @Override
    public void goToStep2(OperationData transactionData) {
        navigateStepProgress(2);
        mStep2.initialize(this, transactionData);
        // The root's first child is expected to be the ScrollView, so each new step opens at its
        // top.
        LayoutUtils.scrollviewGoToTop((ScrollView) mRootView.getChildAt(0));
    }

    @Override
    public void goToStep3(OperationData transactionData, final String message) {
        navigateStepProgress(3);
        mStep3.initialize(this, transactionData);
        // The scroll to the top is delayed by 100 ms and the message by a further 300 ms, so the
        // success message appears about 400 ms after the step changes, once the view is already at
        // the top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ScrollView) mRootView.getChildAt(0)).fullScroll(View.FOCUS_UP);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSuccessMessage(message);
                    }
                }, 300);
            }
        }, 100);
    }
}
