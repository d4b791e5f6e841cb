/*
 * Drives the first step of a form for two linked stock orders: it wires the cost-simulation,
 * continue and back buttons, and saves and restores the form state. Both the cost button and
 * continue build the request through validateInputs and go on only when it holds both orders. Each
 * then sends the same simulation request as a background task. The cost button shows the charges
 * for both orders in a popup sized for tablet or phone. Continue turns the result into three lists
 * of confirmation rows, checks each limit price against its quote and opens step 2.
 * validateInputs, navigateToBack, getConfirmationDetails for an order and the two-argument
 * validateVariation are empty or return null here and can be overridden by subclasses.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoInOrdens;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOrdemExecucaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemInfoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdensSimulacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.AlertaPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoOrdensPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoOrdensSmartphone;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1GenericViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivOperationsDatePicker;

public class PrivBolsaOrdensGenericStep1 extends PrivBolsaOrdensStep1BaseView {

    protected final int DEFAULT_MAX_DATE_PICKER_YEARS = 5;
    protected final int DEFAULT_REFERENCE_EDITBOX_NUMBER_LIMIT = 3;
	
	/********************************************
	 * 
	 * Master Data Fields
	 * 
	 * *******************************************/

    protected int mCurrentArea = 0;
    /**
     * saveViewState skips this picker when it is null; the restore path only calls it when the
     * saved state holds picker data.
     */
    protected PrivOperationsDatePicker mDatePicker;



	/********************************************
	 * 
	 * Initialize and initialize Components
	 * 
	 * *******************************************/


    public PrivBolsaOrdensGenericStep1(Context context, ViewGroup mainViewLayout, OperationType viewType){
        super(context, mainViewLayout, viewType);
    }

	/********************************************
	 * 
	 * 		 Push Data Services Methods
	 * 
	 * *******************************************/

    protected List<OperationDetailItem> getConfirmationDetails(OrdemInfoObj ordem,NegociacaoOrdemExecucaoOut localRes){
        // Hook for the rows describing one order and its simulation result; this base version
        // returns null, so confirmationDetails2 and confirmationDetails3 stay null unless a
        // subclass overrides it.
        return null;
    }

    /**
     * Builds the account block as exactly two rows, account number first and holder name second,
     * each with a label taken from Literals.
     */
    protected List<OperationDetailItem> getConfirmationDetails(String title, String accNumber){

        List<OperationDetailItem> confirmationDetails = new ArrayList<OperationDetailItem>();

        // Gets confirmation details
        OperationDetailItem detailItem; // Don't worry about description and details for this case.

        detailItem = new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.conta.conta.titulo"), accNumber, null, null);
        confirmationDetails.add(detailItem);

        detailItem = new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.conta.titular.titulo"), title, null, null);
        confirmationDetails.add(detailItem);

        return confirmationDetails;
    }

    /**
     * Fresh start: after the base setup only the button listeners are attached, with no restored
     * values.
     */
    @Override
    public void initialize(PrivBolsaOrdensBaseView mainView,OperationType viewType,List accounts) {
        super.initialize(mainView,viewType,accounts);
        this.initializeComponents();
    }

    @Override
    public void initialize(PrivBolsaOrdensBaseView mainView,OperationType viewType,List accounts,PrivBolsaOrdemOperarStep1ViewState viewState) {
        super.initialize(mainView,viewType,accounts,viewState);
        this.initializeComponents();

        if(((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getDatePicker() != null)
            this.mDatePicker.restoreViewState(((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getDatePicker());
        this.ordem1 = ((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getOrdem1();
        this.ordem1Extras = ((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getOrdem1Extras();
        this.ordem2 = ((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getOrdem2();
        this.ordem2Extras = ((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getOrdem2Extras();

        this.loadDadosEcran();
    }

    /* (non-Javadoc)
     * @see pt.cgd.caixadirecta.views.BaseView#initializeComponents()
     */
    protected void initializeComponents(){


        mInnerView.findViewById(R.id.simulacao).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is anchored at the horizontal centre of the tapped button (left edge
                // plus half its measured width) and at the button's top y on screen.
                int[] location = LayoutUtils.getLocationOnScreen(v);
                showCustosPopup(location[0]+v.getMeasuredWidth()/2,location[1]);
            }
        });

        //Buttons
        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                navigateToNextStep();
            }
        });

        mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                navigateToBack();
            }
        });

    }

    /********************************************
     *
     * 		 Protected Methods
     *
     * *******************************************/

    protected void navigateToBack(){

    }

    /**
     * Continue path: a spinner is shown and the form is read. The simulation runs only when both
     * orders are present; otherwise the spinner is hidden and nothing else happens.
     */
    protected void navigateToNextStep(){

        LayoutUtils.showLoading(this.mContext);
            final NegociacaoInOrdens inObj = validateInputs();
            if(inObj.getOrdem1()!=null&&inObj.getOrdem2()!=null){
                // LAUNCH TASK AND END
                LayoutUtils.showLoading(mContext);

                // The task is registered under getSimulacaoOrdens, and the callback removes that
                // same key before doing anything else.
                ViewTaskManager.launchTask(BolsaViewModel
                        .getSimulacaoOrdensEncadeadas(inObj
                                , new ServerResponseListener() {

                            @Override
                            public void taskDone(GenericServerResponse result) {

                                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getSimulacaoOrdens);

                                LayoutUtils.hideLoading(mContext);

                                // handleResponse returns null when the response cannot be used; in
                                // that case no step change happens and the spinner is already
                                // hidden.
                                OrdensSimulacaoOut resultOut = (OrdensSimulacaoOut) GeneralUtils.handleResponse(result,mContext);

                                if(resultOut!=null){
                                    OperationData operationData = new OperationData();

                                    NegociacaoOrdemExecucaoOut localRes1 = resultOut.getOrdem1Result();
                                    NegociacaoOrdemExecucaoOut localRes2 = resultOut.getOrdem2Result();

                                    // inObj is final so the callback can read it; the account
                                    // block uses the holder name and account from the request,
                                    // while the two order blocks pair each request order with its
                                    // own simulation result.
                                    operationData.confirmationDetails = getConfirmationDetails(inObj.getNomeTitular(), inObj.getConta());
                                    operationData.confirmationDetails2 = getConfirmationDetails(inObj.getOrdem1(),localRes1);
                                    operationData.confirmationDetails3 = getConfirmationDetails(inObj.getOrdem2(),localRes2);
                                    operationData.operationOutModel = resultOut;

                                    // Runs the limit-price check before step 2 opens; it may show
                                    // one or two alert popups.
                                    validateVariation(inObj);

                                    //change view
                                    mMainView.goToStep2(operationData);
                                }
                            }


                        }), ViewTaskManager.ViewTaskManagerEnum.getSimulacaoOrdens);



            }else{
                LayoutUtils.hideLoading(this.mContext);
            }

    }



    @Override
    public PrivBolsaOrdemOperarStep1ViewState saveViewState(PrivBolsaOrdemOperarStep1ViewState state){
        // Casts the state returned by the base class to the generic subtype and adds the picker
        // state; the method returns the state argument, not vState.
        PrivBolsaOrdemOperarStep1GenericViewState vState = (PrivBolsaOrdemOperarStep1GenericViewState) super.saveViewState(state);
        if(this.mDatePicker!=null) vState.setDatePicker(this.mDatePicker.saveViewState());
        return state;
    }

    /**
     * The continue button only closes the alert and leaves the flow as it is; the cancel button
     * returns the main view to step 1.
     */
    protected void showAlertDialog(String message){
        AlertaPopup alertaPopup = new AlertaPopup(this.mContext);
        alertaPopup.setMessage(message);

        alertaPopup.setPositiveButton(Literals.getLabel(this.mContext, "botao.continuar"), new AlertaPopup.OnPositiveClick() {

            public void OnPositiveClick() {

            }
        });

        alertaPopup.setNegativeButton(Literals.getLabel(this.mContext, "botao.cancelar"), new AlertaPopup.OnNegativeClick() {

            public void OnNegativeClick() {

                mMainView.goBackToStep1();
            }
        });

        alertaPopup.show();
    }

    /**
     * Cost path: the same validation and the same simulation call as continue, but registered
     * under NegociacaoSimulacaoTask and unwrapped with handleCommands instead of handleResponse.
     */
    private void showCustosPopup(final int offsetX,final int offsetY){
        LayoutUtils.showLoading(mInnerView.getContext());


            final NegociacaoInOrdens inObj = validateInputs();
            if(inObj.getOrdem1()!=null&&inObj.getOrdem2()!=null){
                // LAUNCH TASK AND END
                LayoutUtils.showLoading(mContext);

                ViewTaskManager.launchTask(BolsaViewModel
                                .getSimulacaoOrdensEncadeadas(inObj
                                        , new ServerResponseListener() {
                                    @Override
                                    public void taskDone(GenericServerResponse result) {
                                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.NegociacaoSimulacaoTask);

                                        LayoutUtils.hideLoading(mInnerView.getContext());

                                        GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                                        if (outModel != null) {
                                            // The out result is only read when getMessageResult
                                            // equals the empty string; any other message is shown
                                            // as an error.
                                            if (outModel.getMessageResult().equals("")) {
                                                OrdensSimulacaoOut auxModel = (OrdensSimulacaoOut)outModel.getOutResult();
                                                if(auxModel!=null) {
                                                    // The popup needs both order results. If either is
                                                    // missing, the model's client message is shown
                                                    // instead, and if the out result itself is null, the
                                                    // response message is shown.
                                                    if (auxModel.getOrdem1Result()!=null&&auxModel.getOrdem2Result()!=null) {
                                                        CustoOperacaoOrdensPopup popup;
                                                        // On tablets the base popup is used and on other
                                                        // devices the smartphone subclass; both take the
                                                        // same title, charges and anchor.
                                                        if (LayoutUtils.isTablet(mContext))
                                                            popup = new CustoOperacaoOrdensPopup(mContext);
                                                        else
                                                            popup = new CustoOperacaoOrdensSmartphone(mContext);
                                                        popup.setTitle(Literals.getLabel(mContext, "bolsa.ordens.custoOperacao.popup.titulo"));
                                                        popup.setEncargos(auxModel.getOrdem1Result(),auxModel.getOrdem2Result());
                                                        popup.show(mRootView, offsetX, offsetY);
                                                    } else {
                                                        mMainView.showError(auxModel.getMensagemCliente());
                                                    }
                                                }else{
                                                    mMainView.showError(outModel.getMessageResult());
                                                }
                                            }else{
                                                mMainView.showError(outModel.getMessageResult());
                                            }
                                        }
                                    }
                                })
                        , ViewTaskManager.ViewTaskManagerEnum.NegociacaoSimulacaoTask);


            }else{
                LayoutUtils.hideLoading(this.mContext);
            }

    }

    protected NegociacaoInOrdens validateInputs(){
        return null;
    }


    protected void validateVariation(GenericOperationIn inObj,GenericOut resultOut){

    }

    /**
     * Checks each order that is not marked "ao melhor" by comparing its limit price with the
     * current quote. The order 2 alert is shown before the order 1 alert, and both appear when
     * both orders fail.
     */
    private void validateVariation(final NegociacaoInOrdens inObj){
        boolean localValidationOrdem1 = false;
        boolean localValidationOrdem2 = false;

        if(!inObj.getOrdem1().getIsAoMelhor()){
            // The limit must be a plain integer string, or parseLong throws NumberFormatException.
            long limite1 = Long.parseLong(inObj.getOrdem1().getPrecoLimite());
            // Only the first space-separated token of the quote text is kept, with commas removed,
            // e.g. "12,34 X" gives "1234" and then 1234.
            long cotacao1 = Long.parseLong(ordem1Extras.getCotacao().split(" ")[0].replace(",",""));
            MonetaryValue cotacao = new MonetaryValue(cotacao1,inObj.getOrdem1().getEspecieSelecionada().getNumeroCasasDecimais().intValue());
            // The order is flagged when the absolute difference between quote and limit, divided
            // by the MonetaryValue built from the quote with the instrument's number of decimal
            // places, is greater than mVariacao; equality does not trigger the alert.
            if(Math.abs((double) (cotacao1-limite1)/cotacao.getValueLong())>mVariacao){
                localValidationOrdem1 = true;
            }else{
                localValidationOrdem1 = false;
            }
        }
        // Same check for the second order, using ordem2Extras for the quote.
        if(!inObj.getOrdem2().getIsAoMelhor()){
            long limite2 = Long.parseLong(inObj.getOrdem2().getPrecoLimite());
            long cotacao2 = Long.parseLong(ordem2Extras.getCotacao().split(" ")[0].replace(",",""));
            MonetaryValue cotacao = new MonetaryValue(cotacao2,inObj.getOrdem2().getEspecieSelecionada().getNumeroCasasDecimais().intValue());
            if(Math.abs((double) (cotacao2-limite2)/cotacao.getValueLong())>mVariacao){
                localValidationOrdem2 = true;
            }else{
                localValidationOrdem2 = false;
            }
        }
        String messageToClient = Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.variationOrdem1");
        String messageToClient2 = Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.variationOrdem2");

        if(localValidationOrdem2){
            showAlertDialog(messageToClient2);
        }
        if(localValidationOrdem1){
            showAlertDialog(messageToClient);
        }
    }

}
