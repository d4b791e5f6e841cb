/*
 * First step of a cheque-book request screen. It arranges the layout for tablet or phone, loads
 * the cheque order options from the server, and then loads the cheque types for the selected
 * account. Next it loads the delivery addresses, so each load starts when the previous one ends.
 * The types are filtered by the order and domicile indicators and shown in a picker. When the user
 * asks for costs or continues, the selections are copied into mChequesRequisitarInfo, checked, and
 * sent to a server simulation. The result either opens a cost popup or is handed to step 2 through
 * the main view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.SimulacaoRequisitarChequesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoCheques;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoChequesOrdem;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoChequesOrdemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoChequesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ChequesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ChequesRequisitarData;
import pt.cgd.caixadirecta.models.ChequesRequisitarFormData;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.FormError;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopupSmartphone;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivChequesRequisitarStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivChequesRequisitarReceberEm;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonChequesTipos;

/**
 * Registered with the receive-at widget in init through setChequesRequisitar(this), so that widget
 * holds a reference back to this step; refreshChequesTipos here has an empty body.
 */
public class PrivChequesRequisitarStep1 extends AccountableOperationFirstStepBaseView implements PrivChequesRequisitarReceberEm.IChequeTipoRefreshable {

    protected PrivChequesRequisitarReceberEm mReceberEm;
    protected SinglePickListWidget splChequesTiposOrdem;
    protected PrivHomeDropDownBoxButtonChequesTipos mChequesTipos_picker;
    protected ViewGroup mThisView;
    /**
     * Last list of cheque types received from the server; ChequesTiposFilter sets it, and
     * saveViewState stores it.
     */
    protected List<TipoCheques> mTipoCheques;
    /**
     * Order options from the server; the index selected in splChequesTiposOrdem is saved alongside
     * it.
     */
    protected List<TipoChequesOrdem> mTipoChequesOrdem;
    protected int mAvailableWidth;
    protected ChequesRequisitarData mChequesRequisitarInfo;
    /**
     * Keyed by cheque type description; only the first type seen for each description is stored,
     * which is how the tablet picker avoids duplicate descriptions.
     */
    protected Map<String, TipoCheques> lstTipoChequesTodosHash = null;
    /**
     * Types that pass the device's filter: matching order and domicile flags on tablet, and
     * additionally crossed with product "050" on phone.
     */
    List<TipoCheques> lstTipoChequesFiltered = null;
    /**
     * Every type from the last response, unfiltered; simulateTransaction searches it for the
     * variant that matches the current indicators, so it must have been built before a simulation
     * runs.
     */
    List<TipoCheques> lstTipoChequesTodos = null;
    protected  FormError mAccountError=null;

    public PrivChequesRequisitarStep1(Context context, ViewGroup superView, OperationType operationType) {
        super(context, superView, operationType);
    }

    /**
     * mLayoutId is assigned before super.init, and every lookup below reads mInnerView, so they
     * all run after the base init.
     */
    protected void init(Context context) {
        mLayoutId = R.layout.view_priv_cheques_requisitar_step1;
        super.init(context);

        splChequesTiposOrdem = (SinglePickListWidget) mInnerView.findViewById(R.id.cheques_ordem_tipos_selector);
        mChequesTipos_picker = (PrivHomeDropDownBoxButtonChequesTipos) mInnerView.findViewById(R.id.chequesTipos_picker);
        mReceberEm = (PrivChequesRequisitarReceberEm) mInnerView.findViewById(R.id.receberEm);
        // Gives the receive-at widget a reference to this step, which it can use to call back into
        // it.
        mReceberEm.setChequesRequisitar(this);

        if (LayoutUtils.isTablet(mContext)) {
            // Example: a 1280 px window with 40 px side padding gives screenWidth 1200. The
            // account picker column then gets 600 - 40 = 560, the base container gets 600 and the
            // empty spacer column gets 40.
            int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - 2 * mContext.getResources().getDimension(R.dimen.transf_side_padding));

            mInnerView.findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding));
            mInnerView.findViewById(R.id.base_container).getLayoutParams().width = screenWidth / 2;
            mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
            // Available width is half the usable width, minus the tablet centre padding, minus the
            // drawn width of the currency label text, minus one more side padding.
            mAvailableWidth = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding));
            mAvailableWidth -= (int) ((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getPaint().measureText(((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getText().toString());
            mAvailableWidth = (int) (mAvailableWidth - mContext.getResources().getDimension(R.dimen.transf_side_padding));

            ((LinearLayout) mInnerView.findViewById(R.id.operation_step1)).setOrientation(LinearLayout.HORIZONTAL);
            ((CGDButton) mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));
            ((CGDButton) mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
            ((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
            ((CGDButton) mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
            ((RelativeLayout) mInnerView.findViewById(R.id.condicoes)).setVisibility(View.VISIBLE);
        } else {
            // On phone the width is the full window minus left padding on both sides, minus the
            // measured width of the currency label. The continue button then takes all the
            // button-row weight.
            mAvailableWidth = (int) (LayoutUtils.getWindowWidth(mContext) - 2 * mContext.getResources().getDimension(R.dimen.privhome_left_padding));
            mAvailableWidth -= (int) ((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getPaint().measureText(((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getText().toString());

            ((CGDButton) mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
            ((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
            ((CGDButton) mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }

        // Holder that getChequesRequisitarInputs fills and that navigateToNextStep finally hands
        // to step 2; it is created once per view.
        mChequesRequisitarInfo = new ChequesRequisitarData();

        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToNextStep();
            }
        });

        // The cost popup is anchored at the tapped view's horizontal centre and its top edge on
        // screen.
        mInnerView.findViewById(R.id.cheques_custos_operacao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = LayoutUtils.getLocationOnScreen(v);
                int x = location[0] + v.getMeasuredWidth() / 2;
                int y = location[1];
                showCustosPopup(x, y);
            }
        });

        mInnerView.findViewById(R.id.condicoes_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms-of-use address comes from a localized label and is opened in whatever
                // app handles ACTION_VIEW for it.
                String url = Literals.getLabel(PrivChequesRequisitarStep1.this.mContext, "cheques.requisitar.condicoesUtilizacao.link");
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * After the base setup, order options are fetched first. The cheque-type filter reads the
     * selected order option through IsindicadorChequeAOrdem, so the options must be in place
     * before ChequesTiposLoad runs.
     */
    @Override
    public void initialize(AccountableOperationBaseView mainView, OperationType operationType, List accounts) {
        super.initialize(mainView, operationType, accounts);

        ViewTaskManager.launchTask(ChequesViewModel.getTiposChequesOrdem(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.ChequesOrdemTiposTask);
                if (result.getOutResult() != null) {
                    mTipoChequesOrdem = ((TipoChequesOrdemOut) result.getOutResult()).getListTipoChequesOrdem();
                    // The last order option is preselected; for example, with three options index
                    // 2 is chosen. Cheque types are then fetched with no preselected entry (-1).
                    // If the response has no result object, neither happens.
                    setChequesOrdemTiposInfo(mTipoChequesOrdem, mTipoChequesOrdem.size() - 1);
                    ChequesTiposLoad(mTipoCheques, -1);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.ChequesOrdemTiposTask);

        // On phone the type picker is made read-only, because the phone filter preselects the
        // first matching type itself.
        if (!LayoutUtils.isTablet(mContext))
            mChequesTipos_picker.setReadOnly();
    }

    /**
     * Restore path used instead of a fresh load. It reapplies the saved order options and index,
     * restores the address, agency and favourite agency choices, and restores the type picker with
     * a fresh listener. It then refetches cheque types so the filter runs against the restored
     * selections.
     */
    @Override
    public void initialize(AccountableOperationBaseView mainView, OperationType operationType, List accounts, PrivTransfPagamStep1ViewState viewState) {
        try {
            super.initialize(mainView, operationType, accounts, viewState);
            setChequesOrdemTiposInfo(((PrivChequesRequisitarStep1ViewState) viewState).getChequesTiposOrdemPicker(), ((PrivChequesRequisitarStep1ViewState) viewState).getChequesTiposOrdemSelectedIndex());

            mReceberEm.restoreViewStateMorada(((PrivChequesRequisitarStep1ViewState) viewState).getReceberEmMorada());
            mReceberEm.restoreViewStateAgencia(((PrivChequesRequisitarStep1ViewState) viewState).getReceberEmAgencia(), ((PrivChequesRequisitarStep1ViewState) viewState).getReceberEmAgenciaDistrito());
            mReceberEm.restoreViewStateAgenciaFavorita(((PrivChequesRequisitarStep1ViewState) viewState).getReceberEmAgenciaFavorita());

            mChequesTipos_picker.restoreViewState(((PrivChequesRequisitarStep1ViewState) viewState).getChequesTiposPicker(), getDropDownChequesTiposListener());
            // The picker's restored selected index is passed on so the refetched list keeps the
            // same selection.
            ChequesTiposLoad(mChequesTipos_picker.getList(), mChequesTipos_picker.getSelectedIndex());

            LayoutUtils.setAllowUnlockScreenOrientation(true);
            LayoutUtils.hideLoading(mInnerView.getContext());
        } catch (Exception e) {
            // A failure while restoring is logged, and loading ends as it does after a full
            // restore. Whatever was restored before the failure stays in place.
            Log.e("initialize", "initialize", e);
            LayoutUtils.setAllowUnlockScreenOrientation(true);
            LayoutUtils.hideLoading(mInnerView.getContext());
        }
    }

    /**
     * Shows the loading indicator and builds a listener that turns a successful simulation into a
     * cost popup. simulateTransaction either launches the request with this listener or shows form
     * errors and hides loading itself.
     */
    private void showCustosPopup(final int x, final int y) {
        LayoutUtils.showLoading(mInnerView.getContext());

        ServerResponseListener unicreateAccountSimulationTask = new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse genericServerResponse) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                Context context = mInnerView.getContext();

                // The response first passes through GeneralUtils.handleCommands. A null return
                // skips straight to hiding loading, and a non-empty message is shown as an error
                // instead of the popup.
                GenericServerResponse resp = (GenericServerResponse) GeneralUtils.handleCommands(genericServerResponse,mContext);
                if (resp != null) {
                    if (resp.getMessageResult().equals("")) {
                        GenericOut auxModel = (GenericOut) resp.getOutResult();
                        if (auxModel != null) {
                            SimulacaoRequisitarChequesOut model = (SimulacaoRequisitarChequesOut) auxModel;
                            CustoOperacaoPopup popup;

                            // Tablet uses the base popup class and phone uses its smartphone
                            // subclass; both are filled and shown the same way at the tapped
                            // point.
                            if (LayoutUtils.isTablet(context)) {
                                popup = new CustoOperacaoPopup(context);
                            } else {
                                popup = new CustoOperacaoPopupSmartphone(context);
                            }

                            popup.setTitle(Literals.getLabel(PrivChequesRequisitarStep1.this.mContext, "cheques.requisitar.custoOperacao.popup.titulo"));
                            popup.setEncargos(model);

                            popup.show(mRootView, x, y);
                        }
                    } else {

                        mMainView.showError(resp.getMessageResult());

                    }
                }
                // Loading is hidden on every outcome of the callback, including a null response or
                // a null result model.
                LayoutUtils.hideLoading(mInnerView.getContext());
            }
        };

        simulateTransaction(unicreateAccountSimulationTask);
    }

    /**
     * Reads the widgets into formData, stamps the request time, and collects every validation
     * error before deciding. Only when no error was found is the server simulation launched, with
     * the caller's listener.
     */
    private void simulateTransaction(ServerResponseListener simulationTask) {
        getChequesRequisitarInputs();

        ChequesRequisitarFormData
                formObj = mChequesRequisitarInfo.formData;

        mChequesRequisitarInfo.date = new Date(System.currentTimeMillis());

        List<FormError> errors = new ArrayList<>();


        // find the cheque type matching the selected description and the current order/domicile indicators
        TipoCheques tipoChequesEncontrado = null;
        if (formObj.tipoCheques == null) {
            LayoutUtils.hideLoading(mInnerView.getContext());
            errors.add(createChequesTiposError("cheques.requisitar.chequesTipos.erro.vazio"));
        } else {
            // On tablet the picker lists one entry per description, so the picked object may carry
            // other flags than the current selections. Example: description A exists with
            // order=true and with order=false. With the second order option selected on tablet,
            // IsindicadorChequeAOrdem is false, so the order=false variant is chosen.
            for (TipoCheques tipos : lstTipoChequesTodos) {
                if (tipos.isIndicadorChequeAOrdem() == IsindicadorChequeAOrdem()
                        && tipos.isIndicadorDomicilio() == IsindicadorDomicilio()
                        && formObj.tipoCheques.getDescTipoCheque().equals(tipos.getDescTipoCheque())) {
                    tipoChequesEncontrado = tipos;
                    break;
                }
            }
        }

        // An error is raised only when neither a delivery address nor an agency is chosen; either
        // one alone is enough.
        if (formObj.morada == null && formObj.agencias == null) {
            LayoutUtils.hideLoading(mInnerView.getContext());
            errors.add(createReceberEmError("cheques.requisitar.receberEm.erro.vazio"));
        }
        // No variant exists for the chosen description with the current order and domicile
        // combination. When no type was picked at all, tipoChequesEncontrado also stays null, so this message
        // is shown together with the empty-type error.
        if (tipoChequesEncontrado == null) {
            errors.add(new FormError( new ErrorMessage("",Literals.getLabel(mContext, "gestordedicado.naopermitedomicilio"))));
        }
        // All collected errors are shown in one message, and no request is sent.
        if (errors.size() > 0) {
            showFormErrors(errors);
            LayoutUtils.hideLoading(mInnerView.getContext());
        } else {
            // formObj is the same object as mChequesRequisitarInfo.formData. Replacing the picked
            // type here means both the simulation request below and the data later given to step 2
            // carry the matched variant.
            mChequesRequisitarInfo.formData.tipoCheques = tipoChequesEncontrado;
            ViewTaskManager.launchTask(ChequesViewModel.getSimulacao(
                    formObj.account, formObj.tipoCheques, formObj.morada,
                    formObj.agencias, simulationTask),
                    ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
        }
    }

    /**
     * True only on tablet with the first order option (index 0) selected. On phone it is always
     * false, where the options list holds only the option with id "1".
     */
    public boolean IsindicadorChequeAOrdem() {
        return LayoutUtils.isTablet(mContext) ? splChequesTiposOrdem.getSelected() == 0 : false;
    }

    /**
     * Domicile applies when the receive-at widget has a residence address and no agency is
     * selected.
     */
    public boolean IsindicadorDomicilio() {
        return mReceberEm.hasResidencia() && !mReceberEm.selectedAgencia();
    }

    public String getReceberEm() {
        return mReceberEm.getReceberEm();
    }

    public String getChequesOrdem() {
        return  splChequesTiposOrdem.getSelectedOption();
    }

    /**
     * Copies the current selections from the account, type picker, order selector and receive-at
     * widget into the shared holder. It needs mSelectedAccount to be set.
     */
    private void getChequesRequisitarInputs() {

        mChequesRequisitarInfo.formData.account = mSelectedAccount.getChave();
        mChequesRequisitarInfo.formData.accountDescricao = mSelectedAccount.getDescricao();
        mChequesRequisitarInfo.formData.tipoCheques = mChequesTipos_picker.getItemSelected();
        mChequesRequisitarInfo.formData.morada = mReceberEm.getItemMoradaSelected();
        mChequesRequisitarInfo.formData.agencias = mReceberEm.getItemAgenciaSelected();
        mChequesRequisitarInfo.chequesTiposOrdem = getChequesOrdem();
        mChequesRequisitarInfo.receberEm = getReceberEm();
    }

    /**
     * Each error adds its message, and any text boxes or dropdowns it names are flagged as
     * containing an error. Everything is then shown under one generic title label.
     */
    private void showFormErrors(List<FormError> errors) {
        String mainMessage = Literals.getLabel(mInnerView.getContext(), "pt.itsector.message.error");
        List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();

        for (FormError error : errors) {
            errorMessages.add(error.getErrorMessage());

            if (error.getTextBoxes() != null)
                for (CGDEditText textField : error.getTextBoxes())
                    textField.setContainsError(true);

            if (error.getDropDownBoxes() != null)
                for (DropDownBoxButton dropDown : error.getDropDownBoxes())
                    dropDown.setContainsError(true);
        }

        mMainView.showErrorMessages(mainMessage, errorMessages);
    }

    /**
     * The error is tied to the type picker so showFormErrors can flag that widget.
     */
    private FormError createChequesTiposError(String message) {
        String chequesTiposInput = Literals.getLabel(mContext, "cheques.requisitar.chequesTipos");
        String chequesTiposErroValue = Literals.getLabel(mContext, message);
        return new FormError(mChequesTipos_picker, new ErrorMessage(chequesTiposInput, chequesTiposErroValue));
    }

    /**
     * The error is tied to the receive-at widget, with a localized field name and message.
     */
    private FormError createReceberEmError(String message) {
        String valueInput = Literals.getLabel(mContext, "cheques.requisitar.receberEm");
        String valueErroValue = Literals.getLabel(mContext, message);
        return new FormError(mReceberEm, new ErrorMessage(valueInput, valueErroValue));
    }

    /**
     * Captures the type picker state, the order options with their selected index, the cheque
     * types and the four receive-at states. It then passes the object to the base saveViewState
     * and returns that call's result.
     */
    public PrivTransfPagamStep1ViewState saveViewState() {
        PrivChequesRequisitarStep1ViewState viewState = new PrivChequesRequisitarStep1ViewState();

        viewState.setChequesTiposPicker(mChequesTipos_picker.saveState());

        viewState.setChequesTiposOrdem(mTipoChequesOrdem, splChequesTiposOrdem.getSelected());

        viewState.setChequesTipos(mTipoCheques);

        viewState.setReceberEmMorada(mReceberEm.saveStateMorada());
        viewState.setReceberEmAgencia(mReceberEm.saveStateAgencia());
        viewState.setReceberEmAgenciaDistrito(mReceberEm.saveStateAgenciaDistritos());
        viewState.setReceberEmAgenciaFavorita(mReceberEm.saveStateAgenciaFavorita());

        return super.saveViewState(viewState);
    }

    /**
     * Runs the same validation and simulation as the cost button. On success the simulation output
     * is stored and the filled holder goes to step 2. If handleResponse yields null, the view
     * stays on this step and only loading is hidden.
     */
    private void navigateToNextStep() {
        LayoutUtils.showLoading(mInnerView.getContext());

        ServerResponseListener serverResponseListener = new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                GenericOut auxModel = (GenericOut) GeneralUtils.handleResponse(result, mInnerView.getContext());
                if (auxModel != null) {
                    mChequesRequisitarInfo.operationOut = auxModel;
                    mMainView.goToStep2(mChequesRequisitarInfo);
                }
                LayoutUtils.hideLoading(mInnerView.getContext());
            }
        };
        simulateTransaction(serverResponseListener);
    }

    /**
     * A new listener is created on each call. Picking a type reveals the validity header texts,
     * which a change of order option hides again.
     */
    protected PrivHomeDropDownBoxButtonChequesTipos.DropDownChequesTiposListener getDropDownChequesTiposListener() {
        return new PrivHomeDropDownBoxButtonChequesTipos.DropDownChequesTiposListener() {
            @Override
            public void chequesTiposPicked(TipoCheques pickedChequesTipos) {
                setChequesTiposInfo(pickedChequesTipos);
                mInnerView.findViewById(R.id.header_text_validade).setVisibility(View.VISIBLE);
                mInnerView.findViewById(R.id.header_text_validade_texto).setVisibility(View.VISIBLE);

            }
        };
    }

    /**
     * Tablet offers every order option's description. Phone offers only those with id "1" and then
     * forces item 0 as selected without toggling it, whatever index was passed in.
     */
    private void setChequesOrdemTiposInfo(List<TipoChequesOrdem> chequesTipos, int selected) {
        mTipoChequesOrdem = chequesTipos;
        List<String> options = new ArrayList<>();

        if (LayoutUtils.isTablet(mContext)) {
            for (TipoChequesOrdem tc : chequesTipos) {
                options.add(tc.getDescricao());
            }
        } else {
            for (TipoChequesOrdem tc : chequesTipos) {
                // smartphone only offers the option with id "1"
                if (tc.getId().equals("1")){
                    options.add(tc.getDescricao());
                }
            }
        }

        if (LayoutUtils.isTablet(mContext))
            splChequesTiposOrdem.setOptionsList(options, selected);
        else {
            splChequesTiposOrdem.setOptionsList(options, selected, true);
            splChequesTiposOrdem.setSelectItemSemToggle(0);
        }

        // Changing the order option changes which types match. So the error banner is hidden,
        // types are refetched with no selection, the validity header is hidden and the receive-at
        // choices are cleared.
        splChequesTiposOrdem.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener() {
            @Override
            public void onOptionPickedListener(int id, String name) {
                mMainView.mErrorWidget.hideMessage();
                ChequesTiposLoad(mTipoCheques, -1);
                mInnerView.findViewById(R.id.header_text_validade).setVisibility(View.GONE);
                mInnerView.findViewById(R.id.header_text_validade_texto).setVisibility(View.GONE);
                mReceberEm.clear();
            }
        });
    }

    private void setChequesTiposInfo(TipoCheques pickedChequesTipos) {
    }

    @Override
    public void refreshChequesTipos() {
    }

    /**
     * Loads delivery addresses for the selected account's key into the receive-at widget.
     */
    public void ReceberEmLoad() {
        mReceberEm.loadMoradas(mSelectedAccount.getChave());
    }

    /**
     * Shows loading and fetches the cheque types for the selected account. The server list, not
     * the chequesTipos argument, is what gets filtered, and selected is passed on to the filter.
     */
    public void ChequesTiposLoad(List<TipoCheques> chequesTipos, int selected) {

        LayoutUtils.showLoading(mContext);
        ViewTaskManager.launchTask(ChequesViewModel.getTiposCheques(mSelectedAccount.getChave(),
                new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.ChequesTiposTask);
                        if (result.getOutResult() != null ) {
                            TipoChequesOut tip = (TipoChequesOut) result.getOutResult();
                            // A non-empty list is filtered and the buttons and form are shown.
                            // Otherwise the server's own error text is preferred over the generic
                            // empty label, and both areas are made INVISIBLE, which keeps their
                            // space in the layout.
                            if (tip.getListaCheques() != null && tip.getListaCheques().size() > 0) {
                                ChequesTiposFilter(((TipoChequesOut) result.getOutResult()).getListaCheques(), selected);
                                mInnerView.findViewById(R.id.step1_buttons).setVisibility(View.VISIBLE);
                                mInnerView.findViewById(R.id.base_container).setVisibility(View.VISIBLE);

                            } else {
                                if (tip.getMsgErro()!=null && !tip.getMsgErro().isEmpty()){
                                    mMainView.showError(tip.getMsgErro());
                                }
                                else {
                                    mMainView.showError(Literals.getLabel(mContext, "cheques.requisitar.chequesTipos.empty"));
                                }
                                mInnerView.findViewById(R.id.step1_buttons).setVisibility(View.INVISIBLE);
                                mInnerView.findViewById(R.id.base_container).setVisibility(View.INVISIBLE);
                            }
                        } else {
                            mMainView.showError(Literals.getLabel(mContext, "cheques.requisitar.chequesTipos.empty"));
                            mInnerView.findViewById(R.id.step1_buttons).setVisibility(View.INVISIBLE);
                            mInnerView.findViewById(R.id.base_container).setVisibility(View.INVISIBLE);
                        }
                        // Addresses are loaded after every response, whether or not types were
                        // found.
                        ReceberEmLoad();
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.ChequesTiposTask);

    }

    /**
     * Rebuilds all derived lists from a new server list. The indicators are read once from the
     * current widgets, so the order option and receive-at state must be set before this runs.
     */
    private void ChequesTiposFilter(List<TipoCheques> chequesTipos, int selected) {
        mTipoCheques = chequesTipos;
        if (mTipoCheques == null || mTipoCheques.size() == 0) {
            mMainView.showError(Literals.getLabel(mContext, "cheques.requisitar.chequesTipos.empty"));
        }else {
            lstTipoChequesTodos = new ArrayList<TipoCheques>();
            lstTipoChequesFiltered = new ArrayList<TipoCheques>();
            List<TipoCheques> lstTipoChequesFilteredTodos = new ArrayList<TipoCheques>();
            lstTipoChequesTodosHash = new HashMap<String, TipoCheques>();
            boolean IsIndicadorChequeAOrdem;
            boolean IsIndicadorDomicilio;
            IsIndicadorChequeAOrdem = IsindicadorChequeAOrdem();
            IsIndicadorDomicilio = IsindicadorDomicilio();
            if (LayoutUtils.isTablet(mContext)) {
                for (TipoCheques tp : mTipoCheques) {
                    lstTipoChequesTodos.add(tp);
                    // The first type with a given description enters the hash and the picker list,
                    // and later ones with the same description are skipped. Example: A(order),
                    // A(not order), B gives a picker with A and B.
                    if ( null == lstTipoChequesTodosHash.get(tp.getDescTipoCheque()) ) {
                        lstTipoChequesTodosHash.put(tp.getDescTipoCheque(), tp);
                        lstTipoChequesFilteredTodos.add(tp);
                    }

                    // The filtered list is built on tablet too, but the picker is filled with the
                    // deduplicated full list. The exact variant is resolved later in
                    // simulateTransaction.
                    if (IsValidoLivroCheques(tp, IsIndicadorChequeAOrdem, IsIndicadorDomicilio))
                        lstTipoChequesFiltered.add(tp);
                }
                // Tablet picker shows a localized "select" placeholder, with the caller's index
                // (-1 on fresh loads).
                mChequesTipos_picker.setChequesTiposList(lstTipoChequesFilteredTodos, Literals.getLabel(mContext, "cheques.requisitar.opcao.seleccione"), selected, getDropDownChequesTiposListener());

            } else {
                // smartphone: only crossed cheques of product 050
                for (TipoCheques tp : mTipoCheques) {
                    lstTipoChequesTodos.add(tp);
                    // Phone keeps only types that are crossed, have product "050" and match both
                    // indicators.
                    if (IsValidoLivroChequesCruzadoProduto(tp, IsIndicadorChequeAOrdem, IsIndicadorDomicilio, true, "050"))
                        lstTipoChequesFiltered.add(tp);
                }
                // If nothing matches, an error is shown and the picker keeps whatever list it had.
                if (lstTipoChequesFiltered.isEmpty()) {
                    mMainView.showError(Literals.getLabel(mContext, "cheques.requisitar.chequesTipos.empty"));
                } else {
                    // Phone always preselects the first match and uses its description as the
                    // picker's label.
                    selected = 0;
                    mChequesTipos_picker.setChequesTiposList(lstTipoChequesFiltered, lstTipoChequesFiltered.get(selected).getDescTipoCheque(), selected, getDropDownChequesTiposListener());
                }

            }

        }
    }

    /**
     * A type is valid when both its order flag and its domicile flag equal the given values.
     */
    public boolean IsValidoLivroCheques(TipoCheques tp, boolean IsIndicadorChequeAOrdem, boolean IsIndicadorDomicilio) {
        return tp.isIndicadorChequeAOrdem() == IsIndicadorChequeAOrdem
                && tp.isIndicadorDomicilio() == IsIndicadorDomicilio;
    }

    /**
     * Adds two conditions to the order and domicile check: the crossed flag must match, and the
     * product code must equal the given string. equals is called on the type's product, so that
     * value is the receiver.
     */
    public boolean IsValidoLivroChequesCruzadoProduto(TipoCheques tp, boolean IsIndicadorChequeAOrdem, boolean IsIndicadorDomicilio,boolean IsIndicadorCruzado, String Produto ) {
        return tp.isIndicadorCruzado() == IsIndicadorCruzado
                && tp.isIndicadorChequeAOrdem() == IsIndicadorChequeAOrdem
                && tp.isIndicadorDomicilio() == IsIndicadorDomicilio
                && tp.getProduto().equals(Produto);
    }

    /**
     * Returns the inner view inflated from this step's layout.
     */
    @Override
    public ViewGroup getView() {
        return mInnerView;
    }

}
