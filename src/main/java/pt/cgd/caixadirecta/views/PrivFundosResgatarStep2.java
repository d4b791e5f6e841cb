/*
 * Handles the confirmation step of a fund redemption. It shows the detail rows built in step 1,
 * split into the first two rows (account section) and the rest (redemption section), plus a
 * combined full view. On execution it merges the simulation input and result with the entered
 * credentials into a ResgateExecutaIn and launches it.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ResgateExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ResgateSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ResgateSimulaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.FundosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivFundosResgatarStep2 extends PrivFundosStep2BaseView {

    /**
     * Becomes true after the first initialize: the first call swaps placeholders for generated
     * views, and later calls refill the existing containers in place.
     */
    private boolean mInitialized = false;

    protected String mDescriptionTitle;

    public PrivFundosResgatarStep2(Context pContext, ViewGroup container, OperationType pOperationType) {
        super(pContext, container, pOperationType);
    }

    @Override
    public void init(Context pContext) {
        mLayoutId = R.layout.view_priv_fundos_resgatar_step2;
        super.init(pContext);

        // Holds a label key, not text; it is resolved through Literals each time the section title
        // is drawn.
        mDescriptionTitle = "fundos.resgatar.step2.dados.resgate.titulo";
    }

    @Override
    public void initialize(PrivFundosBaseView pView, OperationData pData) {
        super.initialize(pView, pData);

        ViewGroup aux;
        List<OperationDetailItem> confirmationDetails = pData.confirmationDetails;

        ViewGroup full_transaction_info = (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
        ViewGroup transaction_info = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
        ViewGroup account_info = (ViewGroup) mInnerView.findViewById(R.id.account_info);

        // Both branches assume at least two detail rows. For example, with 9 rows, subList(0, 2)
        // gives account and holder and subList(2, 9) the 7 redemption rows.
        if (mInitialized) {
            OperationUtils.getOperationDetail(transaction_info, confirmationDetails.subList(2, confirmationDetails.size()), mContext, Literals.getLabel(mContext, mDescriptionTitle));
            OperationUtils.getOperationDetail(account_info, confirmationDetails.subList(0, 2), mContext, Literals.getLabel(mContext, "fundos.resgatar.step2.conta.conta.titulo"));
            OperationUtils.getOperationDetailComplete(full_transaction_info, confirmationDetails, mContext, Literals.getLabel(mContext, mDescriptionTitle));
        } else {
            // On the first pass the containers must be PlaceholderLayouts, since each is cast and
            // replaced by the generated view.
            aux = OperationUtils.getOperationDetail(confirmationDetails.subList(2, confirmationDetails.size()), mContext, Literals.getLabel(mContext, mDescriptionTitle));
            ((PlaceholderLayout) transaction_info).replaceByChild(aux);

            aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 2), mContext, Literals.getLabel(mContext, "fundos.resgatar.step2.conta.conta.titulo"));
            ((PlaceholderLayout) mAccountInfo).replaceByChild(aux);

            aux = OperationUtils.getOperationDetailComplete(confirmationDetails, mContext, Literals.getLabel(mContext, mDescriptionTitle));
            ((PlaceholderLayout) full_transaction_info).replaceByChild(aux);
        }

        mInitialized = true;

        ((CGDTextView) mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("pagservicos.confirmacao.credencial.title");

    }

    @Override
    protected void executeTransaction(ServerResponseListener pListener) {
        // The inherited executeTransaction runs before the request is built.
        super.executeTransaction(pListener);
        ResgateSimulaOut simulationResult = (ResgateSimulaOut) mOperationData.operationOutModel;
        ResgateSimulaIn inSimula = (ResgateSimulaIn) mOperationData.operationInModel;

        ResgateExecutaIn inExModel = new ResgateExecutaIn();

        if (inSimula.getRedirectedFromOtherApp() != null) {
            inExModel.setRedirectedFromOtherApp(inSimula.getRedirectedFromOtherApp());
        }

        // The confirmation and duplicate flags come from the base view's state at the moment of
        // execution.
        inExModel.setAlertaDMIFConfirmed(mDMIF);
        inExModel.setForceDuplicateOperation(mDuplicated);

        // Operation id, redemption date and settlement date come from the simulation result;
        // account, holder, fund, amounts, total flag and quote date come from the simulation
        // input, so the execution mirrors what was simulated.
        inExModel.setOperacaoId(simulationResult.getOperacaoId());

        inExModel.setConta(inSimula.getConta());
        inExModel.setNumClienteTitular(inSimula.getNumClienteTitular());
        inExModel.setDataResgate(simulationResult.getDataResgate());
        inExModel.setCategoriaType(inSimula.getCategoriaType());
        inExModel.setEspecieId(inSimula.getEspecieId());
        inExModel.setMontante(inSimula.getMontante());
        inExModel.setQuantidade(inSimula.getQuantidade());
        inExModel.setDataLiquidacao(simulationResult.getDataLiquidacao());
        inExModel.setResgateTotal(inSimula.isResgateTotal());
        inExModel.setDataCotacao(inSimula.getDataCotacao());


        // Each credential is attached only when its fields are not empty, so the request carries
        // only the credential types the user filled in.
        CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
        if (!matriz.isEmpty())
            inExModel.setCredencialCartaoMatriz(matriz);

        CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
        if (!nif.isEmpty())
            inExModel.setCredencialNif(nif);

        CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
        if (!smsToken.isEmpty())
            inExModel.setCredencialSmsToken(smsToken);

        ViewTaskManager.launchTask(FundosViewModel.getResgateExecucao(inExModel, pListener), ViewTaskManager.ViewTaskManagerEnum.FundosOperacaoExecucaoTask);
    }



}
