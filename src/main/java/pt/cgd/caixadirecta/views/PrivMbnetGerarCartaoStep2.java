/*
 * Runs the confirmation and authentication step of generating an MBNet card. initialize fills the
 * confirmation detail views from the shared OperationData. executeTransaction copies the operation
 * id and the credential for the current authentication mode into the request, then launches the
 * execution task. processTransactionResult reads the server reply: success moves to step 3, an
 * authentication challenge switches or repeats the credential prompt, and any other reply shows an
 * alert or returns to step 1 with the error.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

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
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetGerarIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.MBNetViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivMbnetGerarCartaoStep2 extends AccountableOperationSecondStepBaseView {
    /**
     * False until initialize has run once, and set to true afterwards. It decides whether the
     * placeholders still need replacing or the existing container is refilled.
     */
    private boolean mInitialized;

    public PrivMbnetGerarCartaoStep2(Context context, ViewGroup parent, OperationType viewType) {
        super(context, parent, viewType);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationData operationData) {
        super.initialize(baseView, operationData);
        String mDescriptionTitle = "app.transferencias.dados.a1.titulo";
        List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;
        ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
        // On the first call the placeholders are swapped for detail views. Once swapped, they no
        // longer exist, so later calls refill the existing container in place, with the same
        // title.
        if (mInitialized == true) {
            OperationUtils.getOperationDetailComplete(fullTransactionInfo, confirmationDetails, mContext, Literals.getLabel(mContext, mDescriptionTitle));
        } else {
            ViewGroup aux;
            // The summary uses its own label key, unlike the full detail block. Its new view group
            // takes the place of the mAccountInfo placeholder, so this branch can only run once.
            aux = OperationUtils.getOperationDetail(confirmationDetails, mContext, Literals.getLabel(mContext, "mbnet.gerar.cartao.a"));

            ((PlaceholderLayout) mAccountInfo).replaceByChild(aux);
            aux = OperationUtils.getOperationDetailComplete(confirmationDetails, mContext, Literals.getLabel(mContext, "app.transferencias.dados.a1.titulo"));

            ((PlaceholderLayout) fullTransactionInfo).replaceByChild(aux);

        }
        // Set after either branch, so every later call takes the refill path.
        mInitialized = true;
        ((CGDTextView) mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("mbnet.autenticacao");
    }

    @Override
    protected void executeTransaction(ServerResponseListener listener) {
        super.executeTransaction(listener);
        // The out model is cast to ResultadoOperacao, and its operation id goes into the request
        // so the execution refers to that same operation.
        ResultadoOperacao simulationResult = (ResultadoOperacao) mOperationData.operationOutModel;
        MBNetGerarIn inModel = (MBNetGerarIn) mOperationData.operationInModel;
        inModel.setForceDuplicateOperation(mDuplicated);
        inModel.setOperacaoId(simulationResult.getOperacaoId());

        // With no mode set, any credentials already in the request stay as they are. Otherwise
        // they are cleared first, so only the current mode's credential is sent, and an empty
        // credential is left off entirely.
        if (mAuthenticationMode != null) {
            inModel.clearCredentials();
            switch (mAuthenticationMode) {
                case MATRIZ:
                    CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
                    if (!matriz.isEmpty())
                        inModel.setCredencialCartaoMatriz(matriz);
                    break;
                case NIF:
                    CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
                    if (!nif.isEmpty())
                        inModel.setCredencialNif(nif);
                    break;
                case SMSTOKEN:
                    CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
                    if (!smsToken.isEmpty())
                        inModel.setCredencialSmsToken(smsToken);
                    break;
            }
        }

        // The caller's listener is passed into the task, so the server reply reaches it and not
        // this method.
        ViewTaskManager.launchTask(MBNetViewModel.getExecucaoGerarMBNet(inModel, listener), ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
    }

    @Override
    protected void processTransactionResult(GenericServerResponse resultObj) {
        // A null or empty message means success, and any other text names a challenge or an error.
        String message = resultObj.getMessageResult();
        if (message == null || message.equals("")) {
            // A successful reply with no out result does nothing, so the view stays on step 2.
            if (resultObj.getOutResult() != null) {
                mOperationData.confirmationDetails = getExecutionDetails((ResultadoOperacao) resultObj.getOutResult());
                mOperationData.operationOutModel = (ResultadoOperacao) resultObj.getOutResult();
                mMainView.goToStep3(mOperationData, ((ResultadoOperacao) resultObj.getOutResult()).getMensagemCliente());
            }
        } else {
            Step2Authentication authentication = null;
            CoordinateSet coordinateSet = null;
            String errorMessage = null;
            // The message names the challenge type. For matrix and NIF the out result is a
            // coordinate set carrying its own message, and for SmsToken it is the message string
            // itself.
            if (message.equals("CartaoMatriz")) {
                authentication = Step2Authentication.MATRIZ;
                coordinateSet = (MatrizCoordinateSet) resultObj.getOutResult();
                errorMessage = coordinateSet.getMessage();
            } else if (message.equals("Nif")) {
                authentication = Step2Authentication.NIF;
                coordinateSet = (NifCoordinateSet) resultObj.getOutResult();
                errorMessage = coordinateSet.getMessage();
            } else if (message.equals("SmsToken")) {
                authentication = Step2Authentication.SMSTOKEN;
                errorMessage = (String) resultObj.getOutResult();
            } else {
                // Any other message: a "dup" string opens an alert with the message, any other
                // string is ignored, and a non-string result, including null, returns to step 1
                // and shows the error.
                Object outObj = resultObj.getOutResult();
                if (outObj instanceof String) {
                    if (((String) outObj).equals("dup")) {
                        showAlertDialog(message);
                    }
                } else {
                    mMainView.goBackToStep1();
                    mMainView.showError(message);
                }
            }

            if (authentication != null) {

                // The error is shown only when the challenge repeats the mode already in use,
                // meaning the credential just sent was rejected. For example, in MATRIZ mode a
                // "CartaoMatriz" reply shows the error and then new coordinates. A first challenge
                // only switches the mode.
                if (mAuthenticationMode != null && mAuthenticationMode.equals(authentication)) {
                    if (errorMessage != null)
                        mMainView.showError(errorMessage);
                    else
                        mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
                }
                // coordinateSet stays null for the SMS token case.
                toggleAuthenticationMode(authentication, coordinateSet);
            }
        }
    }

    /**
     * Ignores outObj and returns the confirmation details unchanged, so step 3 shows the same
     * items unless a subclass overrides this.
     */
    protected List<OperationDetailItem> getExecutionDetails(ResultadoOperacao outObj) {
        return mOperationData.confirmationDetails;
    }
}
