/*
 * Second step of the MB NET card security-data operation: it shows the operation details and a
 * masked card, collects the chosen authentication credential, submits the operation and routes the
 * server's answer. The constructor or the state-restoring initialize stores the card and its real
 * number. The plain initialize fills the detail placeholders and the masked card from them, so
 * both must be set before it runs. init wires the Continue button to executeTransaction, which
 * fills the input model and launches the task. The listener removes that task, runs
 * GeneralUtils.handleCommands, hides the loading indicator and passes any result to
 * processTransactionResult. That method then switches the authentication mode, shows an error or a
 * duplicate dialog, or advances to step 3.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetDadosSegIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.MBNetViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep2ViewState;

public class PrivMBNetDadosSegStep2 extends AccountableOperationSecondStepBaseView {

    protected String mDescriptionTitle;

    protected boolean mInitialized;

    /**
     * Card whose temporary number is shown masked; fillLayoutWithLabels reads it without a null
     * check.
     */
    private CartaoMBNet cartaoMBNet;
    /**
     * Real card number, used only for its first digit to pick the Visa or Mastercard logo.
     */
    private String numeroCartaoRealMBNet;

    /**
     * Leaves both card fields null, so the state-restoring initialize must supply them before the
     * card layout is filled.
     */
    public PrivMBNetDadosSegStep2(Context context, ViewGroup contentView, OperationType operationType) {
        super(context, contentView, operationType);
    }

    public PrivMBNetDadosSegStep2(
            Context context,
            ViewGroup contentView,
            OperationType operationType,
            String numeroCartaoReal ,
            CartaoMBNet cartao

    ){
        super(context,contentView,operationType);

        this.numeroCartaoRealMBNet = numeroCartaoReal;
        this.cartaoMBNet = cartao;
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        mLayoutId = R.layout.view_mbnet_dados_seg_step2;
        mInnerView = (ViewGroup) LayoutInflater.from(context).inflate(mLayoutId, null);
        // The context is taken from the inflated view so that later casts to PrivateHomeActivity
        // and label lookups use that view's context.
        mContext = mInnerView.getContext();

        mAccountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);
        mSimulationResult = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
        mAuthorizationContainer = (ViewGroup) mInnerView.findViewById(R.id.authentication_container);
        mMatrizAuthorization = (ViewGroup) mInnerView.findViewById(R.id.matriz_authorization);
        mNifAuthorization = (ViewGroup) mInnerView.findViewById(R.id.nif_authorization);
        mSmsAuthorization = (ViewGroup) mInnerView.findViewById(R.id.sms_authorization);

        mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((PrivateHomeActivity) mContext).goToView(PrivMBnetConsulta.class.getSimpleName());
            }
        });

        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                executeTransaction();
            }
        });


    }

    /**
     * Executa a transação depois de o utilizador clicar no botão Continuar
     */
    private void executeTransaction() {
        // The loading indicator stays on until the listener runs; it is hidden after
        // handleCommands, whether or not a result remains to process.
        LayoutUtils.showLoading(mContext);
        executeTransaction(new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {
                // Removes the task under the same executeOperationTask key used by launchTask in
                // executeTransaction(listener).
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                LayoutUtils.hideLoading(mContext);
                // A null result from handleCommands ends the flow here, so
                // processTransactionResult never sees a null response.
                if (outModel != null) {
                    processTransactionResult(outModel);
                }
            }
        });

    }


    /**
     * Caso especial em que a view fica associada na base
     * @param view
     */
    @Override
    public void initialize(AccountableOperationBaseView view){

        // mMainView is assigned before the base initialization and is used later by
        // processTransactionResult to show errors and move between steps.
        mMainView =view;

        super.initialize(mMainView);
        ViewGroup transacionInfoNormal = (ViewGroup) mRootView.findViewById(R.id.account_info);
        ViewGroup transacionInfoComplete = (ViewGroup) mRootView.findViewById(R.id.transaction_info);

        mInitialized = true;

        // Mostrar os botoes continuar e voltar
        mInnerView.findViewById(R.id.step2_buttons).setVisibility(View.VISIBLE);

    }



    public void initialize(
            AccountableOperationBaseView baseParentView,
            PrivTransfPagamStep2ViewState state,
            CartaoMBNet cartao,
            String numeroCartao
    ) {
        // The card fields are set first because the initialize call below reaches
        // fillLayoutWithLabels, which reads both of them.
        this.cartaoMBNet=cartao;
        this.numeroCartaoRealMBNet = numeroCartao;

        initialize(baseParentView,state.getOperationData());
        // Restores the duplicate flag that executeTransaction later sends as
        // setForceDuplicateOperation.
        mDuplicated = state.isDuplicated();

        mMatrixCoordinateSet = state.getMatrixCoordinateSet();
        mNifCoordinateset = state.getNifCoordinateSet();


        // Re-applies the saved authentication mode; SMS token has no coordinate set, so null is
        // passed for it.
        Step2Authentication authMode = state.getAuthenticationMode();
        if (authMode != null) {
            switch (authMode) {
                case MATRIZ:
                    toggleAuthenticationMode(authMode, mMatrixCoordinateSet);
                    break;
                case NIF:
                    toggleAuthenticationMode(authMode, mNifCoordinateset);
                    break;
                case SMSTOKEN:
                    toggleAuthenticationMode(authMode, null);
                    break;




            }
        }

        // Saved inputs are reloaded last, after the authentication mode has been toggled.
        loadSavedInputs(state.getFields());
    }





    /**
     *
     * Preenche os detalhes da operacao e os dados do cartao
     *
     */
    @Override
    public  void initialize(AccountableOperationBaseView baseView, OperationData operationData ){
        super.initialize(baseView,operationData);

        List<OperationDetailItem> itens= operationData.confirmationDetails;
        ViewGroup transactionInfoComplete = (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
        mAccountInfo =(ViewGroup) mInnerView.findViewById(R.id.account_info);

        ViewGroup aux = OperationUtils.getOperationDetail(itens, mContext, Literals.getLabel(mContext, ""));
        ((PlaceholderLayout) mAccountInfo).replaceByChild(aux);

        // The complete detail view, titled from the transfer data label, goes into
        // full_transaction_info, while the short detail goes into account_info.
        aux = OperationUtils.getOperationDetailComplete(itens,mContext,Literals.getLabel(mContext,"app.transferencias.dados.a1.titulo"));
        ((PlaceholderLayout)transactionInfoComplete).replaceByChild(aux);

        mInitialized = true;
        //Titulo da autenticacao
        ((CGDTextView) mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("mbnet.autenticacao");

        // Requires cartaoMBNet and numeroCartaoRealMBNet to be set before this point.
        fillLayoutWithLabels();


    }



    /**
     * Preenche os dados do cartao (numero, validade e cvv ocultados)
     */
    private void fillLayoutWithLabels(){

        //MBNET
        String numeroConta = cartaoMBNet.getNumeroCartaoTemporario();
        // Keeps the first four and last digits, e.g. 1234567890123456 becomes 1234 **** **** 3456;
        // a number shorter than 12 characters makes substring throw.
        String numeroContaRdy = numeroConta.substring(0,4)+" **** **** "+numeroConta.substring(12);

        //Verificar se o cartao é visa ou mastercard
        if(numeroCartaoRealMBNet.startsWith("4")) { // visa
            mInnerView.findViewById(R.id.mbnet_cartao_logo_visa).setVisibility(View.VISIBLE);
        }else{
            //mastercard
            mInnerView.findViewById(R.id.mbnet_cartao_logo_mastercard).setVisibility(View.VISIBLE);
        }

        ((CGDTextView) mInnerView.findViewById(R.id.mbnet_numero_cartao_value)).setText(numeroContaRdy);

        ((CGDTextView) mInnerView.findViewById(R.id.mbnet_validade_cartao_value)).setText("**/**");

        ((CGDTextView) mInnerView.findViewById(R.id.mbnet_cvv_cartao_value)).setText("***");

    }


    @Override
    protected void executeTransaction(ServerResponseListener listener) {
        super.executeTransaction(listener);
        // operationOutModel holds the result of the earlier step, whose operation id links this
        // execution to it.
        ResultadoOperacao simulationResult = (ResultadoOperacao) mOperationData.operationOutModel;
        MBNetDadosSegIn inModel = (MBNetDadosSegIn) mOperationData.operationInModel;

        // Sends the duplicate flag so a confirmed duplicate can be forced through.
        inModel.setForceDuplicateOperation(mDuplicated);
        inModel.setOperacaoId(simulationResult.getOperacaoId());

        if (mAuthenticationMode != null) {
            // Credentials are cleared so only the current mode's credential is sent; an empty
            // credential is left unset, so the request then carries none.
            inModel.clearCredentials();

            switch (mAuthenticationMode) {
                case MATRIZ:
                    CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(
                            mCredentials.matrixPos1,
                            mCredentials.matrixPos2,
                            mCredentials.matrixPos3);
                    if (!matriz.isEmpty()) {
                        inModel.setCredencialCartaoMatriz(matriz);
                    }
                    break;
                case NIF:
                    CredencialNif nif=new CredencialNif(
                            mCredentials.nifPos1,
                            mCredentials.nifPos2
                    );
                    if(!nif.isEmpty()){
                        inModel.setCredencialNif(nif);
                    }
                    break;
                case SMSTOKEN:
                    CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
                    if(!smsToken.isEmpty()){
                        inModel.setCredencialSmsToken(smsToken);
                    }
                    break;
            }
        }
        // Runs the request as the executeOperationTask task; the listener from
        // executeTransaction() removes it when done.
        ViewTaskManager.launchTask(
                MBNetViewModel.getExecucaoDadosSegMBNet(inModel,listener),
                ViewTaskManager.ViewTaskManagerEnum.executeOperationTask
        );
    }

    @Override
    protected void processTransactionResult(GenericServerResponse resultObj) {

        String message = resultObj.getMessageResult();
        // A non-empty message means the operation did not complete; an empty or null message is
        // treated as success below.
        if(message != null && !message.equals("")){

            AccountableOperationSecondStepBaseView.Step2Authentication authentication = null;
            CoordinateSet coordinateSet = null;
            String errorMessage = null;

            // The server names the credential it needs: "CartaoMatriz" and "Nif" come with a
            // coordinate set whose message is the error text, while "SmsToken" carries the error
            // text directly.
            if(message.equals("CartaoMatriz")){
                authentication = AccountableOperationSecondStepBaseView.Step2Authentication.MATRIZ;
                coordinateSet = (MatrizCoordinateSet) resultObj.getOutResult();
                errorMessage = coordinateSet.getMessage();
            } else if(message.equals("Nif")){
                authentication = AccountableOperationSecondStepBaseView.Step2Authentication.NIF;
                coordinateSet = (NifCoordinateSet) resultObj.getOutResult();
                errorMessage = coordinateSet.getMessage();
            } else if(message.equals("SmsToken")){
                authentication = AccountableOperationSecondStepBaseView.Step2Authentication.SMSTOKEN;
                errorMessage = (String) resultObj.getOutResult();
            } else{
                // For any other message, an out result equal to "dup" opens a dialog with the
                // message, and any other string is ignored. A non-string result, including null,
                // since instanceof fails on null, returns to step 1 and shows the message.
                Object outObj = resultObj.getOutResult();
                if(outObj instanceof String){
                    if(outObj.equals("dup")) {
                        showAlertDialog(message);
                    }
                } else{
                    mMainView.goBackToStep1();
                    mMainView.showError(message);
                }
            }

            if (authentication != null) {
                // An error is shown only when the requested mode is already the active one. For
                // example, if MATRIZ is active and the server asks for MATRIZ again, the entered
                // positions were not accepted. Switching from another mode or from none shows no
                // error.
                if (mAuthenticationMode != null && mAuthenticationMode.equals(authentication)) {
                    if (errorMessage != null) {
                        mMainView.showError(errorMessage);
                    } else {
                        mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
                    }
                }

                // The mode is toggled in every case, so new coordinates replace the ones shown.
                toggleAuthenticationMode(authentication, coordinateSet);
            }
        } else {
            // On success with no out result nothing happens; otherwise the result is stored so
            // step 3 can read the operation id, and its customer message is passed along.
            if( resultObj.getOutResult() != null ) {
                mOperationData.operationOutModel = (ResultadoOperacao) resultObj.getOutResult();
                mMainView.goToStep3(
                        mOperationData,
                        ((ResultadoOperacao) resultObj.getOutResult()).getMensagemCliente());
            }
        }
    }
}
