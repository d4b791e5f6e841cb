/*
 * Drives the confirmation step of a generic payment. It lays out the simulated operation's
 * details, sends the execution request with the credential for the chosen authentication mode, and
 * routes the server's answer. initialize fills the detail panels: on the first call it replaces
 * the placeholders, and on later calls it updates them in place. executeTransaction copies the
 * simulation's operation id and the duplicate flag into the shared in-model before sending.
 * processTransactionResult either hands a credential error back to the authentication widget,
 * returns to step 1, or, on success, inserts invoice data into the confirmation details and moves
 * to step 3.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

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
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

//------------------------------------------------
// <summary>
// Step 2 for generic payments
// </summary>
//------------------------------------------------
public class PrivGenericPaymentsStep2 extends AccountableOperationSecondStepBaseView {
    //------------------------------------------------
    // Class attributes
    //------------------------------------------------

    // Price details title
    //------------------------------------------------
    protected String mDescriptionTitle;

    // Initialized operation details
    //------------------------------------------------
    private boolean mInitialized = false;

    //------------------------------------------------
    // Constructors
    //------------------------------------------------

    //------------------------------------------------
    // PrivGenericPaymentsStep2
    //------------------------------------------------
    public PrivGenericPaymentsStep2(Context ctx, ViewGroup mainView, OperationType type) {
        super(ctx, mainView, type);
    }

    //------------------------------------------------
    // Class methods
    //------------------------------------------------

    //------------------------------------------------
    // executeTransaction
    //------------------------------------------------
    protected void executeTransaction(ServerResponseListener listener) {
        super.executeTransaction(listener);

        // At this point operationOutModel still holds the simulation's result, so its operation id
        // is what ties this execution request to that simulation.
        ResultadoOperacao simulationResult = (ResultadoOperacao) mOperationData.operationOutModel;
        GenericOperationIn inModel = (GenericOperationIn)  mOperationData.operationInModel;
        // The inherited duplicate flag is forwarded on every execution, whether true or false.
        inModel.setForceDuplicateOperation(mDuplicated);
        inModel.setOperacaoId(simulationResult.getOperacaoId());

        // setup security credentials
        if (mAuthenticationMode != null) {
            // Existing credentials are cleared first, and then at most one credential is set, the
            // one for the current mode. An empty credential is left out, so the request may carry
            // no credential at all.
            inModel.clearCredentials();
            switch (mAuthenticationMode){
                case MATRIZ:
                    CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1,
                            mCredentials.matrixPos2, mCredentials.matrixPos3);
                    if(!matriz.isEmpty()) inModel.setCredencialCartaoMatriz(matriz);
                    break;
                case NIF:
                    CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
                    if(!nif.isEmpty()) inModel.setCredencialNif(nif);
                    break;
                case SMSTOKEN:
                    CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
                    if(!smsToken.isEmpty()) inModel.setCredencialSmsToken(smsToken);
                    break;
            }
        }
        // Reassigns the same object that was already changed in place by the calls above.
        mOperationData.operationInModel = inModel;
    }

    //------------------------------------------------
    // init
    //------------------------------------------------
    public void init(Context context){
        super.init(context);

        // Heading label used for the payment detail panels here and in the full panel.
        mDescriptionTitle = Literals.getLabel(mContext, "pagServicos.a2.titulo");
    }

    //------------------------------------------------
    // initialize
    //------------------------------------------------
    public void initialize(AccountableOperationBaseView parentView, OperationData data) {
        super.initialize(parentView, data);

        // The list must hold at least one item. The first item becomes the account panel and the
        // rest become the payment panel, so [A, B, C] splits into [A] and [B, C].
        List<OperationDetailItem> confirmationDetails = data.confirmationDetails;

        ViewGroup fullTransactionInfo = (ViewGroup)mInnerView.findViewById(R.id.full_transaction_info);

        //! Set up payment Info
        ViewGroup transactionInfo = (ViewGroup)mInnerView.findViewById(R.id.transaction_info);
        ViewGroup accountInfo = (ViewGroup)mInnerView.findViewById(R.id.account_info);

        //! update the data
        if(mInitialized) {
            //! update the data
            OperationUtils.getOperationDetail(transactionInfo,
                    confirmationDetails.subList(1, confirmationDetails.size()),
                    mContext,
                    mDescriptionTitle);
            // Updates the views that the first call inserted, since the placeholders they replaced
            // are gone by now.
            OperationUtils.getOperationDetail(accountInfo,
                    confirmationDetails.subList(0, 1),
                    mContext,
                    Literals.getLabel(mContext, "app.transferencias.dados.a1.titulo"));
            // The full panel receives every item, including the first one.
            OperationUtils.getOperationDetailComplete(
                    fullTransactionInfo,
                    confirmationDetails,
                    mContext,
                    mDescriptionTitle);
        }
        else{
            //! replace the placeholder by the new layout
            ViewGroup aux = OperationUtils.getOperationDetail(
                    confirmationDetails.subList(1, confirmationDetails.size()),
                    mContext,
                    mDescriptionTitle);
            ((PlaceholderLayout)transactionInfo).replaceByChild(aux);
            // aux is reused for each of the three generated panels, each of which replaces its own
            // placeholder.
            aux = OperationUtils.getOperationDetail(
                    confirmationDetails.subList(0, 1),
                    mContext,
                    Literals.getLabel(mContext, "app.transferencias.dados.a1.titulo"));
            ((PlaceholderLayout)mAccountInfo).replaceByChild(aux);
            aux = OperationUtils.getOperationDetailComplete(
                    confirmationDetails,
                    mContext,
                    mDescriptionTitle);
            ((PlaceholderLayout)fullTransactionInfo).replaceByChild(aux);
        }
        // Set after either branch, so every later call takes the in-place update path.
        mInitialized = true;

        //! Subtitle for the authentication widget in Pagamentos de Serviços
        ((CGDTextView)mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("pagservicos.confirmacao.credencial.title");
    }

    //------------------------------------------------
    // processTransactionResult
    //------------------------------------------------
    protected void processTransactionResult(GenericServerResponse resultObj) {
        // A non-empty message means an error; a null or empty message with a non-null out result
        // means success. A null or empty message with a null out result does nothing.
        String message = resultObj.getMessageResult();
        if(message != null && !message.equals("")) {
            CoordinateSet errorInCoordinatesSet = null;
            String errorMessage = null;
            Step2Authentication erroredParam = null;

            // The three credential error codes map to authentication modes. SmsToken carries its
            // message directly as the out result, so errorInCoordinatesSet stays null for it.
            if (message.equals("CartaoMatriz")) {
                erroredParam = Step2Authentication.MATRIZ;
                errorInCoordinatesSet = (MatrizCoordinateSet) resultObj.getOutResult();
                errorMessage = ((MatrizCoordinateSet)errorInCoordinatesSet).getMessage();

            } else if (message.equals("Nif")) {
                erroredParam = Step2Authentication.NIF;
                errorInCoordinatesSet = (NifCoordinateSet) resultObj.getOutResult();
                errorMessage = ((NifCoordinateSet) errorInCoordinatesSet).getMessage();

            } else if (message.equals("SmsToken")) {
                erroredParam = Step2Authentication.SMSTOKEN;
                errorMessage = (String)resultObj.getOutResult();
            }
            else{
                // For any other message: if the out result is the string "dup", the message is
                // shown in an alert and the view stays here; any other string shows nothing. A
                // non-string result, including null, returns to step 1 with the message as the
                // error.
                Object outObj = resultObj.getOutResult();
                if(outObj instanceof String){
                    String outResult = (String) outObj;
                    if(outResult.equals("dup")){
                        showAlertDialog(message);
                    }
                }
                else{
                    mMainView.goBackToStep1();
                    mMainView.showError(message);
                }
            }

            // The error text is shown only when the failing credential matches the current mode,
            // falling back to a generic label when the server sent no text. The mode is toggled in
            // either case.
            if(erroredParam != null) {
                if(mAuthenticationMode != null) {
                    if (mAuthenticationMode.equals(erroredParam)) {
                        if (errorMessage != null) {
                            mMainView.showError(errorMessage);
                        } else {
                            mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
                        }
                    }
                }
                // Passes the returned coordinate set, or null for the SMS token.
                toggleAuthenticationMode(erroredParam, errorInCoordinatesSet);
            }
        }
        else if (resultObj.getOutResult() != null){
            // The payment result replaces the simulation result, so step 3 reads the executed
            // operation's data.
            mOperationData.operationOutModel = (ResultadoOperacao)resultObj.getOutResult();

            // Clear ArrayList and insert by order numeroFactura and rodapeFactura
            ResultadoPagamento resultadoPagamento = (ResultadoPagamento)resultObj.getOutResult();

            // i is declared outside the loop so that the second loop resumes at the
            // estimated-total item. For example, [A, B, Total, C] with invoice number N and footer
            // F becomes [A, B, N, F, Total, C]. If no Total item exists, i ends at the list size,
            // and N and F are appended at the end.
            int i = 0;
            List<OperationDetailItem> confirmationDetailsNewOrder = new ArrayList<OperationDetailItem>();
            OperationDetailItem detailItem;
            if(mOperationData.confirmationDetails != null) {
                for (i = 0; i < mOperationData.confirmationDetails.size(); i++) {
                    detailItem = mOperationData.confirmationDetails.get(i);
                    if (detailItem.title.equals(Literals.getLabel(mContext, "pagServicos.a2.custosTotaisEstimados")))
                        break;

                    confirmationDetailsNewOrder.add(detailItem);
                }
            }
            // Each invoice row is added only when its value is non-null and non-empty.
            if(resultadoPagamento.getNumeroFactura() != null && !resultadoPagamento.getNumeroFactura().isEmpty()){
                detailItem = new OperationDetailItem(mContext.getString(R.string.pagTitNumeroFactura), resultadoPagamento.getNumeroFactura(), null, null);
                confirmationDetailsNewOrder.add(detailItem);
            }
            if(resultadoPagamento.getRodapeFactura() != null && !resultadoPagamento.getRodapeFactura().isEmpty()) {
                detailItem = new OperationDetailItem(mContext.getString(R.string.pagTitRodapeFactura), resultadoPagamento.getRodapeFactura(), null, null);
                confirmationDetailsNewOrder.add(detailItem);
            }
            if(mOperationData.confirmationDetails != null) {
                for (int j = i; j < mOperationData.confirmationDetails.size(); j++) {
                    detailItem = mOperationData.confirmationDetails.get(j);
                    confirmationDetailsNewOrder.add(detailItem);
                }
            }

            // The same list object is cleared and refilled, so anything holding a reference to it
            // sees the new order.
            mOperationData.confirmationDetails.clear();
            mOperationData.confirmationDetails.addAll(confirmationDetailsNewOrder);

            // The customer message from the execution result is passed on for display in step 3.
            mMainView.goToStep3(mOperationData, ((ResultadoOperacao)resultObj.getOutResult()).getMensagemCliente());
        }
    }
}
