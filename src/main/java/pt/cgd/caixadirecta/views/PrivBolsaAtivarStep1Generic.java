/*
 * Provides the shared first step of a stock-market order flow by wiring the cost,
 * legal-conditions, continue and back controls of the step's inner view. Both initialize overloads
 * run the base setup and then initializeComponents, and the restoring overload also reapplies a
 * saved date-picker state. The continue and cost actions follow one path: show loading, build a
 * request with validateInputs, run simulateOperation, then, on a clean server response, either
 * open a cost popup or hand an OperationData to the main view's step 2. validateInputs,
 * simulateOperation, getConfirmationDetails, validateVariation and navigateToBack are empty hooks
 * here, so each flow's real behaviour comes from overriding classes.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.AlertaPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopupSmartphone;
import pt.cgd.caixadirecta.popups.InfoPopupSmartphone;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1GenericViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivOperationsDatePicker;

public class PrivBolsaAtivarStep1Generic extends PrivBolsaStep1BaseView {

    //region Private Members
    protected PrivOperationsDatePicker mDatePicker;
    protected final int DEFAULT_MAX_DATE_PICKER_YEARS = 5;
    protected final int DEFAULT_REFERENCE_EDITBOX_NUMBER_LIMIT = 3;
    /**
     * Area code copied into OperationData.areaCode when moving to step 2; it stays 0 unless a
     * subclass assigns it.
     */
    protected int mCurrentArea = 0;
    //endregion

    //region Constructor
    public PrivBolsaAtivarStep1Generic(Context context, ViewGroup view, OperationType type) {
        super(context, view, type);
    }
    //endregion

    //region Public Methods
    @Override
    public void initialize(PrivBolsaBaseView baseView, OperationType viewType, List accountList ) {
        // Components are wired after the base setup, since initializeComponents looks up its
        // controls in mInnerView.
        super.initialize(baseView, viewType, accountList);
        initializeComponents();
    }

    @Override
    public void initialize(PrivBolsaBaseView baseView, OperationType viewType, List accountList, PrivBolsaOrdemOperarStep1ViewState viewState) {


        //base view initialization
        super.initialize(baseView, viewType, accountList, viewState);

        initializeComponents();

        // The saved state is cast to the generic step-1 subtype; a null picker state is skipped
        // and mDatePicker is left as it is.
        if (((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getDatePicker() != null) {
            mDatePicker.restoreViewState(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getDatePicker());
        }
    }

    @Override
    public PrivBolsaOrdemOperarStep1ViewState saveViewState(PrivBolsaOrdemOperarStep1ViewState viewState) {
        // The result of the base save is cast to the generic subtype so the date-picker state can
        // be stored on it; mDatePicker is null unless a subclass sets it, in which case no picker
        // state is added.
        PrivBolsaOrdemOperarStep1GenericViewState vState = (PrivBolsaOrdemOperarStep1GenericViewState) super.saveViewState(viewState);
        if (mDatePicker != null) {
            vState.setDatePicker(mDatePicker.saveViewState());
        }

        return viewState;
    }
    //endregion

    //region Protected Methods
    protected void initializeComponents() {
        /*
        Common components for all Bolsa Operations
         */
        //Custos da operação
        mInnerView.findViewById(R.id.custos_operacao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup anchor is the horizontal centre of the tapped control at its top edge:
                // for a control at x=100 with width 40, the popup is shown at x=120.
                int[] location = LayoutUtils.getLocationOnScreen(view);
                showCustosPopup(location[0] + (view.getMeasuredWidth() / 2), location[1]);
            }
        });

        //Condições legais
        RelativeLayout mCondicoesLegais = (RelativeLayout) mInnerView.findViewById(R.id.condicoesLegais);
        mCondicoesLegais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = LayoutUtils.getLocationOnScreen(view);

                InfoPopupSmartphone popup = new InfoPopupSmartphone(mContext);
                popup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.condicoes.titulo"));
                popup.setInfoText(Literals.getLabel(mContext, "bolsa.comprar.condicoes"));
                // The popup is attached to the activity's content frame, so mContext must be a
                // PrivateHomeActivity; it is placed 50 pixels above the tapped view's top.
                popup.show((ViewGroup) ((PrivateHomeActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content), location[0], location[1]-50);
            }
        });

        //Botão Continuar
        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                navigateToNextStep();
            }
        });

        //Botão voltar
        mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // navigateToBack is empty here, so the back button does nothing unless a subclass
                // overrides it.
                navigateToBack();
            }
        });

    }

    /**
     * Simulates the current order and shows its costs at screen point (x, y). Loading is shown
     * before validation, so the invalid-input branch and the server callback each hide it again.
     */
    private void showCustosPopup(final int x, final int y) {
        LayoutUtils.showLoading(mInnerView.getContext());
        final GenericOperationIn inObj = validateInputs();
        if (inObj != null) {
            simulateOperation(inObj, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    // The simulation task is removed from the task manager as soon as the response
                    // arrives, whatever its outcome.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.NegociacaoSimulacaoTask);

                    LayoutUtils.hideLoading(mInnerView.getContext());

                    // If handleCommands yields null, nothing is shown; an empty message result
                    // means success, and any other text is shown as an error in the main view.
                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                    if (outModel != null) {
                        if (outModel.getMessageResult().equals("")) {

                            GenericOut auxModel = (GenericOut) outModel.getOutResult();
                            if (auxModel != null) {

                                // The result is read as a NegociacaoOut, which supplies the
                                // charges shown in the popup.
                                NegociacaoOut model = (NegociacaoOut) auxModel;

                                CustoOperacaoPopup popup;

                                // Tablets get the base popup and phones the smartphone subclass;
                                // both are driven through the same setTitle, setEncargos and show
                                // calls.
                                if (LayoutUtils.isTablet(mContext)) {
                                    popup = new CustoOperacaoPopup(mContext);
                                }else{
                                    popup = new CustoOperacaoPopupSmartphone(mContext);
                                }
                                popup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.titulo"));
                                popup.setEncargos(model);
                                popup.show(mRootView, x, y);

                            }
                        } else {
                            mMainView.showError(outModel.getMessageResult());
                        }
                    }
                }
            });


        } else {
            // validateInputs returned null, so no request is sent and only the loading indicator
            // is cleared.
            LayoutUtils.hideLoading(mContext);
        }
    }

    /**
     * Validates the inputs and simulates the order. On an empty message result with an out model,
     * it packs the request, the response, the confirmation rows and the area code into
     * OperationData and moves to step 2.
     */
    protected void navigateToNextStep() {
        LayoutUtils.showLoading(this.mContext);
        final GenericOperationIn inObj = validateInputs();
        if (inObj != null) {
            // Keeps a reference to this view for use inside the anonymous listener, where this
            // refers to the listener.
            final PrivBolsaAtivarStep1Generic generic = this;
            simulateOperation(inObj, new ServerResponseListener() {
                @Override
                        public void taskDone(GenericServerResponse result) {
                            ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.NegociacaoSimulacaoTask);

                            LayoutUtils.hideLoading(mContext);

                            GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                            if (outModel != null) {
                                if (outModel.getMessageResult().equals("")) {
                                    GenericOut resultOut = (GenericOut) outModel.getOutResult();
                                    if (resultOut != null) {
                                        OperationData operationData = new OperationData();
                                        operationData.confirmationDetails = getConfirmationDetails(inObj, resultOut);
                                        operationData.operationOutModel = resultOut;
                                        operationData.operationInModel = inObj;
                                        operationData.areaCode = mCurrentArea;
                                        mMainView.goToStep2(operationData);
                                        // validateVariation runs only after the switch to step 2,
                                        // and it receives the same request object that was
                                        // simulated.
                                        generic.validateVariation(inObj);
                                    }

                                } else {
                                    mMainView.showError(outModel.getMessageResult());
                                }
                            }
                        }
                    });

                } else {
                    LayoutUtils.hideLoading(mContext);
                }
    }

    /**
     * Shows a confirmation alert: the continue button has an empty handler, while cancel sends the
     * main view back one step through goBackToStep1.
     */
    protected void showAlertDialog(String message) {
        AlertaPopup alertaPopup = new AlertaPopup(mContext);

        alertaPopup.setMessage(message);

        alertaPopup.setPositiveButton(Literals.getLabel(mContext, "botao.continuar"), new AlertaPopup.OnPositiveClick() {
            @Override
            public void OnPositiveClick() {
            }
        });

        alertaPopup.setNegativeButton(Literals.getLabel(mContext, "botao.cancelar"), new AlertaPopup.OnNegativeClick() {
            @Override
            public void OnNegativeClick() {
                mMainView.goBackToStep1();
            }
        });

        alertaPopup.show();

    }

    protected void navigateToBack() {

    }

    protected void validateVariation(GenericOperationIn operation) {

    }

    /**
     * The base version returns null, which makes both the continue and cost actions stop after
     * hiding the loading indicator.
     */
    protected GenericOperationIn validateInputs() {
            return null;
    }

    /**
     * Empty here, so the listener is never called unless a subclass sends the request.
     */
    protected void simulateOperation(GenericOperationIn inObject, ServerResponseListener listener) {
    }

    /**
     * Returns null here; that value becomes OperationData.confirmationDetails.
     */
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj){
        return  null;
    }
    //endregion

}
