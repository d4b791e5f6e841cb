/*
 * Second step of the P2P enrolment flow: it shows the confirmation details of an operation, then
 * submits the operation with the credentials the user typed. The parent flow calls initialize with
 * an OperationData whose confirmationDetails list feeds three sections. On the first call each
 * placeholder is swapped for a freshly built view, and on later calls the same containers are
 * refilled, as tracked by mInitialized. On confirmation, executeTransaction copies the operation
 * id from the output model into the input model, attaches each non-empty credential and launches
 * the execution task, whose result reaches the given listener.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.P2PViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

/**
 * View para adesão de entidades.
 * 
 */

public class PrivP2PAderirStep2 extends PrivP2PStep2BaseView {
    /**
     * False until initialize has run once; it decides whether the placeholders still need
     * replacing or the existing containers can be refilled.
     */
    private boolean mInitialized = false;
    /**
     * Literal key resolved through Literals.getLabel as the heading of the full details list; it
     * stays empty unless it is set elsewhere.
     */
    protected String mDescriptionTitle = "";

    /**
     * Contrutor.
     * 
     * @param context
     *            Contexto
     * @param parent
     *            elemento pai
     * @param viewType
     *            Tipo de Operação
     */
    public PrivP2PAderirStep2(Context context, ViewGroup parent, OperationType viewType) {
        super(context, parent, viewType);
    }

    /**
     * Inicializa a View.
     * 
     * @param context
     *            Contexto
     */
    @Override
    public void init(Context context) {
        // Assigned before super.init so that the inherited initialisation sees this step's layout.
        mLayoutId = R.layout.view_priv_p2p_aderir_step2;

        super.init(context);

    }

    @Override
    public void initialize(PrivP2PBaseView baseView, OperationData operationData) {
        super.initialize(baseView, operationData);

        // The list needs at least two items: item 0 fills the account section, item 1 the
        // transaction section, and the whole list the full section, so with five items the
        // sections get 1, 1 and 5 entries. With fewer than two items, subList throws
        // IndexOutOfBoundsException.
        List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;
        ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
        ViewGroup transactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
        ViewGroup accountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);

        if (mInitialized) {
            // Lista detalhe da conta de entidade debitar
            OperationUtils.getOperationDetail(accountInfo, confirmationDetails.subList(0, 1), mContext, null);

            // Lista detalhes da transação
            OperationUtils.getOperationDetail(transactionInfo, confirmationDetails.subList(1, 2), mContext, null);

            // Lista todos os detalhes da transação
            OperationUtils.getOperationDetailComplete(fullTransactionInfo, confirmationDetails, mContext,
                    Literals.getLabel(mContext, mDescriptionTitle));
        } else {
            ViewGroup aux;
            // Lista detalhe da conta de entidade debitar
            aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 1), mContext, null);
            ((PlaceholderLayout) mAccountInfo).replaceByChild(aux);

            // Lista detalhes da transação
            aux = OperationUtils.getOperationDetail(confirmationDetails.subList(1, 2), mContext, null);
            ((PlaceholderLayout) transactionInfo).replaceByChild(aux);

            // Lista todos os detalhes da transação
            aux = OperationUtils.getOperationDetailComplete(confirmationDetails, mContext,
                    Literals.getLabel(mContext, mDescriptionTitle));
            ((PlaceholderLayout) fullTransactionInfo).replaceByChild(aux);

        }

        // Set only after the views exist, so a later call refills the current containers instead
        // of replacing placeholders again.
        mInitialized = true;

        ((CGDTextView) mInnerView.findViewById(R.id.authentication_info_title))
                .setLiteral("p2p.confirmacao.credencial.title");
    }

    /**
     * Executa o serviço de operação.
     * 
     * @param listener
     *            referência da view
     */
    @Override
    protected void executeTransaction(ServerResponseListener listener) {
        super.executeTransaction(listener);

        // Launch Async Task
        P2PAdesaoOut simulationResult = (P2PAdesaoOut) mOperationData.operationOutModel;
        P2PAdesaoIn inSimula = (P2PAdesaoIn) mOperationData.operationInModel;
        // The execution request reuses the operation id returned in the output model already
        // stored in mOperationData.
        inSimula.setOperacaoId(simulationResult.getOperacaoId());

        // Preencher credenciais introduzidas
        // Cartão matriz
        CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2,
                mCredentials.matrixPos3);
        // Each credential is attached only when isEmpty reports false, so the request carries just
        // the kinds the user filled in; the NIF and SMS token below follow the same rule.
        if (!matriz.isEmpty()) {
            inSimula.setCredencialCartaoMatriz(matriz);
        }
        // NIF
        CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
        if (!nif.isEmpty()) {
            inSimula.setCredencialNif(nif);
        }
        // SMS
        CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
        if (!smsToken.isEmpty()) {
            inSimula.setCredencialSmsToken(smsToken);
        }

        // Runs asynchronously under the P2PAderirExecucaoTask key, and the listener receives the
        // server response.
        ViewTaskManager.launchTask(P2PViewModel.getAderirExecucao(inSimula, listener),
                ViewTaskManager.ViewTaskManagerEnum.P2PAderirExecucaoTask);
    }

}
