/*
 * Runs the first step of a fund operation: it wires the costs, continue and back buttons, shows
 * the selected balance's currency beside the amount, and saves the account picker into the view
 * state. The costs button and the continue button both validate the inputs and run the same server
 * simulation. The costs path passes the result and the tap point to showCustosPopUpOperacao. The
 * continue path packs the input, the output and the confirmation details into an OperationData and
 * moves the main view to step 2. Components must be set up before setBalanceInfo runs, since it
 * writes to the currency label.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EncargosBolsaBeanObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.PrivFundosOperarStep1GenericViewState;
import pt.cgd.caixadirecta.viewstate.PrivFundosOperarStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivOperationsDatePicker;

public class PrivFundosOperarStep1 extends PrivFundosStep1BaseView {
    protected final int DEFAULT_MAX_DATE_PICKER_YEARS = 5;

    protected final int DEFAULT_REFERENCE_EDITBOX_NUMBER_LIMIT = 3;

    // HEADER //
    protected TextView mAmountCurrencyLabel;

    protected PrivOperationsDatePicker mDatePicker;

    public PrivFundosOperarStep1(Context context, ViewGroup parent, OperationType viewType) {
        super(context, parent, viewType);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    public void initialize(PrivFundosBaseView baseView, OperationType viewType, List accountHoldersList) {
        super.initialize(baseView, viewType, accountHoldersList);
        initializeComponents();
    }

    @Override
    public void initialize(PrivFundosBaseView baseView, OperationType viewType, List accountHoldersList, final PrivFundosOperarStep1ViewState viewState) {
        super.initialize(baseView, viewType, accountHoldersList, viewState);
        initializeComponents();
        setBalanceInfo(mSelectedBalance);
    }

    @Override
    protected void initializeComponents() {
        super.initializeComponents();

        //HEADER
        this.mAmountCurrencyLabel = (TextView) mInnerView.findViewById(R.id.montante_amount_currency);



        // BUTTON
        mInnerView.findViewById(R.id.custos_operacao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anchors the popup at the horizontal centre of the tapped view and keeps its
                // screen y as it is. For a view at x=100 with a measured width of 41, integer
                // division gives x=120.
                int[] pos = LayoutUtils.getLocationOnScreen(view);
                showCustosPopup(pos[0] + view.getMeasuredWidth() /2, pos[1]);
            }
        });
        // BUTTON
        mButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToNextStep();
            }
        });

        // TOP BUTTON
        mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToBack();
            }
        });

    }

    @Override
    public PrivFundosOperarStep1ViewState saveViewState() {
        PrivFundosOperarStep1GenericViewState viewState = new PrivFundosOperarStep1GenericViewState();
        return saveViewState(viewState);
    }

    @Override
    public PrivFundosOperarStep1ViewState saveViewState(PrivFundosOperarStep1ViewState viewState) {
        PrivFundosOperarStep1GenericViewState vState = (PrivFundosOperarStep1GenericViewState) super.saveViewState(viewState);
        vState.addField(new DropDownBoxViewState(mAccountPicker));
        return viewState;
    }

    @Override
    protected void setBalanceInfo(SaldosOut balance) {
        super.setBalanceInfo(balance);
        // With a null balance only the base class handles it, and the currency label keeps its
        // previous text.
        if (balance != null) {
            String currency = balance.getMoeda();
            mAmountCurrencyLabel.setText(currency);
        }
    }

    /**
     * Shows the loading indicator, validates the inputs and simulates the operation. A null result
     * from validation only hides the indicator. A response removes the simulation task, hides the
     * indicator and, if it has no message and a non-null result, hands that result to the popup
     * with the tap coordinates.
     */
    private void showCustosPopup(int x, int y) {
        LayoutUtils.showLoading(mInnerView.getContext());

        // The flag is cleared here but set in navigateToNextStep, so the two paths call
        // validateInputs with different email settings.
        mEmailValidate = false;
        GenericIn inObj = this.validateInputs();
        if (inObj != null) {

            this.simulateOperation(inObj, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.FundosOperacaoSimulacaoTask);
                    LayoutUtils.hideLoading(mInnerView.getContext());
                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                    if (outModel != null) {
                        // An empty message is treated as success and any other text is shown as an
                        // error. A null outModel from handleCommands ends the callback with
                        // nothing shown.
                        if (outModel.getMessageResult().equals("")) {
                            GenericOut auxModel = (GenericOut) outModel.getOutResult();
                            if (auxModel != null) {
                                showCustosPopUpOperacao(auxModel, x, y);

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

    protected void navigateToNextStep() {
        LayoutUtils.showLoading(mContext);


        mEmailValidate = true;
        // inObj is final because the callback reuses it both to build the confirmation details and
        // as the operation's input model.
        final GenericIn inObj = this.validateInputs();
        if (inObj != null) {

            this.simulateOperation(inObj, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.FundosOperacaoSimulacaoTask);
                    LayoutUtils.hideLoading(mContext);
                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                    if (outModel != null) {
                        if (outModel.getMessageResult().equals("")) {
                            GenericOut resultOut = (GenericOut) outModel.getOutResult();
                            if (resultOut != null) {
                                // OperationData carries what step 2 receives: confirmation rows
                                // built from the input and the output, plus both models.
                                OperationData operationData = new OperationData();
                                operationData.confirmationDetails = getConfirmationDetails(inObj, resultOut);
                                operationData.operationOutModel = resultOut;
                                operationData.operationInModel = inObj;
                                mMainView.goToStep2(operationData);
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
     * Appends one detail row for the charge at position, showing its title and its amount followed
     * by the currency code. A null list, a position at or past the end (position 2 on a two-item
     * list) or a null entry adds nothing. The amount is converted with longValue before
     * MonetaryValue formats it.
     */
    protected void drawLineEncargo(int position, List<EncargosBolsaBeanObj> listaEncargos, List<OperationDetailItem> detailList) {
        if (listaEncargos != null && listaEncargos.size() > position) {
            if (listaEncargos.get(position) != null) {
                detailList.add(new OperationDetailItem(
                        listaEncargos.get(position).getTituloEncargo(),
                        new MonetaryValue(listaEncargos.get(position).getMontanteMovimento().longValue())
                                .getValueString() + " " + listaEncargos.get(position).getCodMoeda(),
                        null, null));
            }
        }
    }

    /**
     * Does nothing here. The costs path calls it with the simulation result and the tap point, so
     * a subclass that overrides it decides what the popup shows.
     */
    protected void showCustosPopUpOperacao(GenericOut auxModel, int x, int y) {

    }

    protected class ViewHolder {
        public EditText input1;
        public EditText input2;
        public EditText input3;
    }

}
