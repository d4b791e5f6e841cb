/*
 * First step of a payment flow that sets up a scheduling widget and a frequent-payments button,
 * fills the form, and hands a simulated result to step 2. The saved frequent payments are fetched
 * through ViewTaskManager, or restored from a view state, into mOperacoesFrequentes. That list
 * decides whether the picker is shown. Picking an entry in the popup requests its detail and
 * passes it to fillPaymentFields. The continue button runs validateInputs and then
 * simulateOperation, and wraps the result in OperationData for mMainView.goToStep2. Those hooks,
 * and the others, are empty or return null here, so the flow only does real work where they are
 * overridden.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.ConsultaOperacoesFrequentesImagemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ListaOperacoesFrequentes;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PagamentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.popups.TransferenciasFrequentesPopup;
import pt.cgd.caixadirecta.popups.TransferenciasFrequentesPopupSmartphone;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivGenericPaymentStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;
import pt.cgd.caixadirecta.widgets.SchedulingOperationsWidget;

public class PrivGenericPaymentsStep1 extends AccountableOperationFirstStepBaseView
{
    protected final int DEFAULT_MAX_DATE_PICKER_YEARS = 5;

    protected final int DEFAULT_REFERENCE_EDITBOX_NUMBER_LIMIT = 3;

    // layout
    protected View mFrequentOperationsButton;
    /**
     * Found in initializeComponents, restored from the view state, and positioned by
     * fillPaymentPeriodicity; its state is written back in saveViewState.
     */
    protected SchedulingOperationsWidget mAgendamentosWidget;

    /**
     * Null until the server load or a view-state restore; only a non-null, non-empty list makes
     * the picker visible and clickable.
     */
    protected List<OperacaoFrequenteItemImagem> mOperacoesFrequentes;
    /**
     * Copied into OperationData.areaCode on each simulation; nothing in this class changes it from
     * 0.
     */
    protected int mCurrentArea = 0;

    public PrivGenericPaymentsStep1(Context context, ViewGroup rootView, OperationType viewType)
    {
        super(context, rootView, viewType);
    }

    protected void cleanInputs() {}

    private Drawable convertBitmapToDrawable(Bitmap bm)
    {
        return new BitmapDrawable(mContext.getResources(), bm);
    }

    /**
     * The cast throws if the drawable is not a BitmapDrawable and the call throws on null;
     * saveViewState catches both.
     */
    private Bitmap convertDrawableToBitmap(Drawable d)
    {
        return ((BitmapDrawable)d).getBitmap();
    }

    /**
     * Decodes the whole byte array, then scales it like any other bitmap.
     */
    private void drawOperacoesFrequentesImage(byte[] photo)
    {
        Bitmap photoBM = BitmapFactory.decodeByteArray(photo,0, photo.length);
        drawOperacoesFrequentesImageBitmap(photoBM);
    }

    private void drawOperacoesFrequentesImageBitmap(Bitmap bm)
    {
        // Scales to a square of the activity's default width with filtering, so mContext must be a
        // PrivateHomeActivity.
        int width = ((PrivateHomeActivity)mContext).getImageWidthDefault();
        Drawable dLeft = new BitmapDrawable(mContext.getResources(), Bitmap.createScaledBitmap(bm, width, width, true));
        drawOperacoesFrequentesImageDrawable(dLeft);
    }

    /**
     * Sets the image on the left side only; passing null removes it, which
     * toggleFrequentOperationsPicker relies on to reset the button.
     */
    private void drawOperacoesFrequentesImageDrawable(Drawable dLeft)
    {
        ((CGDButton)mFrequentOperationsButton).setCompoundDrawablesWithIntrinsicBounds(dLeft,
                null,
                null,
                null);
        ((CGDButton)mFrequentOperationsButton).setCompoundDrawablePadding(10);
    }

    protected void fillPaymentFields(PagamentosIn inModel)
    {
    }

    /**
     * Maps the scheduled operation's periodicity type to its position in the widget's list. For
     * example, type 4 gives index 3 and type 9 gives index 6. Any type not in the array leaves the
     * index at 0. The widget is then loaded with that index and the parsed date of the next
     * operation.
     */
    protected void fillPaymentPeriodicity()
    {
        int posPeriodicidadeSelected = 0;
        int[] ListaPeriodicidadeInt = {0, 2, 3, 4, 6, 8, 9};

        for(int i=0; i < ListaPeriodicidadeInt.length; i++)
        {
            // mRootView must be an AccountableOperationBaseView whose agendamentoOperacao is
            // already set, as it is on the loadOperacaoAgendada path.
            if (ListaPeriodicidadeInt[i] == ((AccountableOperationBaseView)mRootView).agendamentoOperacao.getTipoPeriodicidade())
            { // TODO Revisar se há algum tipo de periodicidade diferente daqueles analisados
                posPeriodicidadeSelected = i;
            }
        }

        mAgendamentosWidget.LoadPeriodicidade(posPeriodicidadeSelected, GeneralUtils.stringToDate(((AccountableOperationBaseView)mRootView).agendamentoOperacao.getDataProxOperacao()), false);
    }

    /**
     * Whatever this returns becomes OperationData.confirmationDetails; here that is null.
     */
    @SuppressWarnings("UnusedParameters")
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj)
    {
        return null;
    }

    /**
     * Shows loading and starts the request under frequentOperationsTask; the callback removes that
     * task first so a later launch under the same key is not blocked by it.
     */
    protected void getFrequentOperationsList(OperationType type)
    {
        ((PrivateHomeActivity)mContext).showLoading();

        ViewTaskManager.launchTask(PagamentosViewModel.getPagamentosFrequentesImagem(type,
                new ServerResponseListener()
                {
                    @Override
                    public void taskDone(GenericServerResponse result) {

                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.frequentOperationsTask);

                        // handleCommands may return null; the list is then left as it was, but the
                        // picker toggle, the pending selection and the scheduled-operation load
                        // below still run.
                        GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                        if(outModel != null)
                        {
                            // An empty message means success; any other text is shown as an error
                            // and the list is left unchanged.
                            if(outModel.getMessageResult().equals(""))
                            {
                                GenericOut auxModel = (GenericOut) outModel.getOutResult();
                                ConsultaOperacoesFrequentesImagemOut model = (ConsultaOperacoesFrequentesImagemOut) auxModel;

                                if (auxModel != null)
                                {
                                    // A new list is built and filled, so the field does not hold
                                    // the response's own list object.
                                    mOperacoesFrequentes = new ArrayList<OperacaoFrequenteItemImagem>();

                                    List<OperacaoFrequenteItemImagem> auxList = model.getListOperacoesFrequentesImagem();
                                    for (OperacaoFrequenteItemImagem ope : auxList)
                                        mOperacoesFrequentes.add(ope);
                                }
                            }
                            else
                                mMainView.showError(outModel.getMessageResult());
                        }

                        // Runs whatever the outcome, so the picker reflects the list now held: the
                        // new one, the previous one, or null.
                        toggleFrequentOperationsPicker();

                        // A frequent payment chosen before this step opened is applied once and
                        // then cleared, so a reload does not apply it again.
                        if (mMainView.getOperacaoFrequenteItemImagem() != null)
                        {
                            getOperacaoFrequente(mMainView.getOperacaoFrequenteItemImagem());
                            mMainView.setOperacaoFrequenteItemImagem(null);
                        }

                        // Done after the list load so fillPaymentFields from a scheduled operation
                        // runs after the button has been reset by the toggle.
                        loadOperacaoAgendada();

                        LayoutUtils.setAllowUnlockScreenOrientation(true);
                        LayoutUtils.hideLoading(mInnerView.getContext());
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.frequentOperationsTask);
    }

    protected void getFrequentPaymentDetail(ServerResponseListener listener, FrequentOperationIn inModel)
    {}

    /**
     * Requests the detail of one frequent payment and fills the form with it. The button label and
     * image are updated at once, without waiting for the response.
     */
    protected void getOperacaoFrequente(OperacaoFrequenteItemImagem opFrequente)
    {
        FrequentOperationIn inModel = new FrequentOperationIn();
        inModel.setIdOperacaoFrequente(Long.valueOf(opFrequente.getIdOperacao()));

        ((PrivateHomeActivity)mContext).showLoading();

        getFrequentPaymentDetail(new ServerResponseListener()
        {
            @Override
            public void taskDone(GenericServerResponse result)
            {
                ((PrivateHomeActivity)mContext).hideLoading();

                GenericServerResponse outModel = (GenericServerResponse)GeneralUtils.handleCommands(result, mContext);

                if(outModel != null)
                {
                    // On success a non-null PagamentosIn is passed to fillPaymentFields; with no
                    // model, the fields are left untouched.
                    if(outModel.getMessageResult().equals(""))
                    {
                        PagamentosIn model = (PagamentosIn)outModel.getOutResult();

                        if(model != null)
                        {
                            fillPaymentFields(model);
                        }

                        ((PrivateHomeActivity)mContext).hideLoading();
                    }
                    else
                        mMainView.showError(outModel.getMessageResult());
                }
            }
        }, inModel);

        ((CGDButton)this.mFrequentOperationsButton).setText(opFrequente.getDescritivoOperacao());
        // Uses the item's own image bytes when present and non-empty, otherwise the activity's
        // default bitmap; both are scaled the same way.
        if ((opFrequente.getImagem() != null) && (opFrequente.getImagem().length > 0))
            drawOperacoesFrequentesImage(opFrequente.getImagem());
        else
            drawOperacoesFrequentesImageBitmap(((PrivateHomeActivity)mContext).getOperacoesFrequentesImageDefault());
    }

    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationType viewType, List accountList)
    {
        // Fresh entry: the base setup, then view lookup, with no restore.
        super.initialize(baseView, viewType, accountList);

        initializeComponents();
    }

    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationType viewType, List accountList, PrivTransfPagamStep1ViewState viewState)
    {
        // Any exception during restore is logged and swallowed, so the step may be left partly
        // restored without notice.
        try
        {
            super.initialize(baseView, viewType, accountList, viewState);

            // Must run before the restore below, because the widget and button fields are only
            // assigned here.
            initializeComponents();

            mAgendamentosWidget.restoreViewState(((PrivGenericPaymentStep1ViewState)viewState).getSchedulingOperations());

            mOperacoesFrequentes = ((PrivGenericPaymentStep1ViewState)viewState).getOperacoesFrequentes();
            // The toggle sets the default label and clears the image. For that reason the saved
            // selection is applied after it; otherwise it would be overwritten.
            toggleFrequentOperationsPicker();

            String selected = ((PrivGenericPaymentStep1ViewState)viewState).getOperacoesFrequentesSelected();
            // A null or empty saved label means nothing was chosen, so the default label from the
            // toggle stays.
            if(!(selected == null  || selected.equals("")))
            {
                ((CGDButton)this.mFrequentOperationsButton).setText(selected);
                if (((PrivGenericPaymentStep1ViewState)viewState).getOperacoesFrequentesImageSelected() != null)
                    drawOperacoesFrequentesImageDrawable(convertBitmapToDrawable(((PrivGenericPaymentStep1ViewState)viewState).getOperacoesFrequentesImageSelected()));
            }

            LayoutUtils.setAllowUnlockScreenOrientation(true);
            LayoutUtils.hideLoading(mInnerView.getContext());
        }
        catch(Exception e)
        {
            Log.e("initialize", "initialize", e);
        }
    }

    /**
     * Looks up and shows the frequent-payment button and the scheduling widget, sets the widget's
     * date labels, and wires the continue button to navigateToNextStep.
     */
    protected void initializeComponents()
    {
        this.mFrequentOperationsButton = mInnerView.findViewById(R.id.frequent_operation_button);
        this.mFrequentOperationsButton.setVisibility(View.VISIBLE);

        this.mAgendamentosWidget = (SchedulingOperationsWidget) mInnerView.findViewById(R.id.agendamentos_widget);
        this.mAgendamentosWidget.setVisibility(View.VISIBLE);
        this.mAgendamentosWidget.setDataPrimeiroAgendamentoLabel(Literals.getLabel(mContext, "payments.data.primeiro.titulo"));
        this.mAgendamentosWidget.setDataUltimoAgendamentoLabel(Literals.getLabel(mContext, "pagTit.a3.confirmacao.dataPagamento.ultimo"));
        this.mAgendamentosWidget.setDataMensagemVisibiity(View.GONE);

        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                navigateToNextStep();
            }
        });
    }

    @SuppressWarnings({"EmptyMethod", "UnusedParameters"})
    protected void initializeFrequentOperationsList(List<ListaOperacoesFrequentes> frequentOperations)
    {}

    /**
     * Applies a scheduled operation held by the main view: switch payment type, fill fields, set
     * periodicity, then clear it so it is applied only once. The held value must be a
     * PagamentosIn.
     */
    protected void loadOperacaoAgendada()
    {
        if (mMainView.getOperationIn()!=null)
        {
            setChangePaymentType();
            fillPaymentFields((PagamentosIn)mMainView.getOperationIn());
            fillPaymentPeriodicity();
            mMainView.setOperationIn(null);
        }
    }

    /**
     * Loading is shown before validation, so each path must hide it: here when validation fails,
     * and in the callback otherwise.
     */
    protected void navigateToNextStep()
    {
        ((PrivateHomeActivity)mContext).showLoading();

        // A null result means the inputs are not valid and nothing is sent; it is final so the
        // callback can put it in OperationData.
        final PagamentosIn inObj = validateInputs();

        if(inObj != null)
        {
            simulateOperation(inObj, new ServerResponseListener()
            {
                @Override
                public void taskDone(GenericServerResponse result)
                {
                    // Removes simulateOperationTask, which simulateOperation is expected to have
                    // launched under that key.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                    ((PrivateHomeActivity)mContext).hideLoading();

                    GenericServerResponse outModel = (GenericServerResponse)GeneralUtils.handleCommands(result, mContext);

                    if(outModel != null)
                    {
                        if(outModel.getMessageResult().equals(""))
                        {
                            ResultadoPagamento resultOut = (ResultadoPagamento)outModel.getOutResult();

                            if(resultOut != null)
                            {
                                OperationData operationData = new OperationData();
                                operationData.confirmationDetails = getConfirmationDetails(inObj, resultOut);
                                operationData.operationOutModel = resultOut;
                                operationData.operationInModel = inObj;
                                operationData.areaCode = mCurrentArea;

                                mMainView.goToStep2(operationData);
                            }
                        }
                        else
                            mMainView.showError(outModel.getMessageResult());
                    }
                }
            });
        }
        else
            ((PrivateHomeActivity)mContext).hideLoading();
    }

    @Override
    public PrivTransfPagamStep1ViewState saveViewState(PrivTransfPagamStep1ViewState viewState)
    {
        // super returns the same state object, cast to the payment-specific type, so it can
        // receive the scheduling state below.
        PrivGenericPaymentStep1ViewState vState = (PrivGenericPaymentStep1ViewState)super.saveViewState(viewState);
        viewState.setOperacoesFrequentes(mOperacoesFrequentes);
        viewState.setOperacoesFrequentesSelected(((CGDButton)this.mFrequentOperationsButton).getText().toString());

        try{
            // When the button has no left image, element 0 is null and the call throws. The
            // exception is logged, and the rest of the state is still saved without an image.
            viewState.setOperacoesFrequentesImageSelected(convertDrawableToBitmap(((Button)this.mFrequentOperationsButton).getCompoundDrawables()[0].getCurrent()));
        }
        catch(Exception ex)
        {
            Log.d(this.getClass().getName(), "Method saveViewState",ex);
        }

        vState.setSchedulingOperations(this.mAgendamentosWidget.saveState());
        return viewState;
    }

    protected void setChangePaymentType()
    {}

    /**
     * Tablets get TransferenciasFrequentesPopup and phones its smartphone subclass. Only
     * frequent-payment selections are acted on; account selections are ignored.
     */
    private void showAccountPickerPopup(int x, int y, int width, int height)
    {
        TransferenciasFrequentesPopup frequentPopup;
        Context context = mInnerView.getContext();

        if(LayoutUtils.isTablet2(context))
            frequentPopup = new TransferenciasFrequentesPopup(mInnerView.getContext());
        else
            frequentPopup = new TransferenciasFrequentesPopupSmartphone(mInnerView.getContext());

        frequentPopup.setOnAccountSelectedListener(new TransferenciasFrequentesPopup.AccountSelectedListener() {
            @Override
            public void accountSelected(TransactionFormData obj, String accountName) {

            }

            @Override
            public void frequentTransactionSelected(OperacaoFrequenteItemImagem freqTrans) {
                getOperacaoFrequente(freqTrans);
            }
        });
        // No account list is passed, only the frequent payments with their section label.
        frequentPopup.setAccountLists(null, mOperacoesFrequentes, Literals.getLabel(mContext, "pagamentos.account.picker.popup.guardadas"));

        // The height is reduced by the left-padding dimension before showing, anchored to the root
        // view.
        frequentPopup.show(mRootView, x, y, width, height - (int) mContext.getResources().getDimension(R.dimen.privhome_left_padding), mMainView);
    }

    @SuppressWarnings("UnusedParameters")
    protected void simulateOperation(PagamentosIn inObject, ServerResponseListener listener)
    {}

    /**
     * With a non-empty list, shows the picker frame, hides the placeholder text, resets the label
     * and image, and attaches the popup listener. With a null or empty list it only swaps the
     * visibility back; any listener attached earlier stays on the button.
     */
    private void toggleFrequentOperationsPicker()
    {
        if(mOperacoesFrequentes != null && mOperacoesFrequentes.size() > 0)
        {
            mInnerView.findViewById(R.id.expandable_frame).setVisibility(View.VISIBLE);
            mInnerView.findViewById(R.id.frequent_operation_text).setVisibility(View.GONE);

            ((CGDButton)this.mFrequentOperationsButton).setText(Literals.getLabel(mContext, "app.frequentOperationComponent.meus.pagamentos"));
            this.drawOperacoesFrequentesImageDrawable(null);

            mFrequentOperationsButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Tablets anchor at the button's left edge and pass the height down to the
                    // window bottom. Phones anchor at the horizontal centre with height 0. For
                    // example, a button at x 100 with width 300 anchors at x 250 on a phone.
                    int[] locationOnScreen = LayoutUtils.getLocationOnScreen(mFrequentOperationsButton);

                    if(LayoutUtils.isTablet2(mContext))
                        showAccountPickerPopup(locationOnScreen[0], locationOnScreen[1], view.getMeasuredWidth(), LayoutUtils.getWindowHeight(mContext) - locationOnScreen[1]);
                    else
                        showAccountPickerPopup(locationOnScreen[0] + (view.getMeasuredWidth()/2), locationOnScreen[1], view.getMeasuredWidth(), 0);
                }
            });
        }
        else
        {
            mInnerView.findViewById(R.id.expandable_frame).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.frequent_operation_text).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Returns null here, which navigateToNextStep treats as invalid input.
     */
    @SuppressWarnings("DesignForExtension")
    protected PagamentosIn validateInputs()
    {
        return null;
    }
}
