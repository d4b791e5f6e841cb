/*
 * Second step of the stock purchase: it shows the simulated order and account details, takes the
 * user's credentials, and builds and launches the execution request. initialize fills three
 * placeholders from operationData.confirmationDetails, replacing them on the first call and
 * refilling them on later calls. executeTransaction merges the simulation output in
 * operationOutModel with the kept simulation input into a NegociacaoExecucaoIn, stores it as
 * operationInModel and launches the execution task. processTransactionResult intercepts a result
 * that asks for DMIF profile phrases and sends the flow back to step 1 of PrivBolsaComprar; the
 * main view must therefore be a PrivBolsaComprar.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DeveresInformacaoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoExecucaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoExecucaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

/**
 * Class responsável por implementar o passo 2 da compra bolsa, onde é pedido o preenchimento da credencial,
 * mostrada a informação de simulação e efectuada a execução da compra de titulos.
 */
public class PrivBolsaComprarStep2 extends PrivBolsaStep2BaseView {
    /**
     * Compared, ignoring case, with the species' nature id; only a complex species with this
     * nature id gets the information-duty block added to the execution request.
     */
    private static final String OBRIGACAO_NATUREZA_ID = "O10";

    /**
     * Literal key for the order-details title, used both for the order section and for the full
     * transaction section.
     */
    protected String mDescriptionTitle;

    /** Simulation input kept for repeat executions, since operationInModel is replaced. */
    private NegociacaoIn mSimulationInput;

    public PrivBolsaComprarStep2(Context context, ViewGroup principalView, OperationType operationType) {
        super(context, principalView, operationType);
    }

    @Override
    public void init(Context context) {
        // Set before super.init, so the base initialisation runs with this step's layout already
        // chosen.
        mLayoutId = R.layout.view_priv_bolsa_comprar_step2;

        super.init(context);

        mDescriptionTitle = "bolsa.comprar.step2.ordem.titulo";
    }

    /**
     * False until the first initialize call. That call replaces the placeholders with new layouts,
     * and later calls refill the existing groups instead.
     */
    private boolean mInitialized = false;
    @Override
    public void initialize(final PrivBolsaBaseView principalView, OperationData operationData) {
        super.initialize(principalView, operationData);

        // Items 0 and 1 are the account section, and items from 2 up to but excluding the last are
        // the order section; the full section takes the whole list. With 7 items, the account
        // section gets 0–1, the order section gets 2–5, and item 6 shows only in the full section.
        // The list needs at least three items or subList throws.
        List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;

        final ViewGroup fullTransactionInfo= (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
        final ViewGroup transactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
        final ViewGroup accountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);

        ViewGroup aux;
        // A repeat call refills the groups already in the layout through the overloads that take a
        // target ViewGroup.
        if(mInitialized){
            OperationUtils.getOperationDetail(transactionInfo,
                                              confirmationDetails.subList(2, confirmationDetails.size() - 1),
                                              mContext,
                                              Literals.getLabel(mContext, mDescriptionTitle));

            OperationUtils.getOperationDetail(accountInfo,
                                              confirmationDetails.subList(0, 2),
                                              mContext,
                                              Literals.getLabel(mContext,"bolsa.comprar.step2.conta.titulo"));

            OperationUtils.getOperationDetailComplete(fullTransactionInfo,confirmationDetails,mContext,Literals.getLabel(mContext, mDescriptionTitle));
        }
        else {
            //We create the aux layout and add it to the placeholder expecting this process to be executed only once!!
            aux = OperationUtils.getOperationDetail(confirmationDetails.subList(2, confirmationDetails.size() - 1),
                                                    mContext,
                                                    Literals.getLabel(mContext, mDescriptionTitle));
            ((PlaceholderLayout) transactionInfo).replaceByChild(aux);

            aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 2),
                                                    mContext,
                                                    Literals.getLabel(mContext, "bolsa.comprar.step2.conta.titulo"));
            ((PlaceholderLayout) mAccountInfo).replaceByChild(aux);

            aux = OperationUtils.getOperationDetailComplete(confirmationDetails, mContext, Literals.getLabel(mContext, mDescriptionTitle));
            ((PlaceholderLayout) fullTransactionInfo).replaceByChild(aux);
        }
        // Set after either branch, so every later call takes the refill path.
        mInitialized= true;

        ((CGDTextView) mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("pagservicos.confirmacao.credencial.title");
    }

    /**
     * If the execution output has either legal-phrase flag set, the purchase is not finished here:
     * the main view returns to step 1 with both flags and the base handling is skipped. A null
     * output, another output type, or both flags false fall through to super.
     */
    protected void processTransactionResult(GenericServerResponse resultObj){
        if(resultObj.getOutResult() != null && resultObj.getOutResult() instanceof NegociacaoExecucaoOut){
            NegociacaoExecucaoOut out= (NegociacaoExecucaoOut) resultObj.getOutResult();

            if(out.isFraseLegal1() || out.isFraseLegal2()){
                ((PrivBolsaComprar) mMainView).goBackToStep1FrasesPerfilDmif(out.isFraseLegal1(), out.isFraseLegal2());
                return;
            }
        }

        super.processTransactionResult(resultObj);
    }
    /**
     * The base work runs first. The request then takes the negotiation data, out-for-in data and
     * operation id from the simulation output, plus the DMIF and duplicate flags held in mDMIF and
     * mDuplicated.
     */
    protected void executeTransaction(ServerResponseListener responseListener){
        super.executeTransaction(responseListener);

        NegociacaoOut simulationResult = (NegociacaoOut) mOperationData.operationOutModel;

        NegociacaoExecucaoIn inExModel= new NegociacaoExecucaoIn();
        inExModel.setAlertaDMIFConfirmed(mDMIF);
        inExModel.setForceDuplicateOperation(mDuplicated);
        inExModel.setDadosNegociacao(simulationResult.getDadosNegociacao());
        inExModel.setDadosOutForIn(simulationResult.getDadosOutForIn());
        inExModel.setOperacaoId(simulationResult.getOperacaoId());

        // If no NegociacaoIn was ever seen here, mSimulationInput stays null and the DMIF, credit
        // and information-duty data are not added.
        if(mOperationData.operationInModel instanceof NegociacaoIn){
            mSimulationInput = (NegociacaoIn) mOperationData.operationInModel;
        }
        if(mSimulationInput != null){
            NegociacaoIn simulationInput = mSimulationInput;

            //Check if we need to set the frasesDMIF flag, because we filled the frasesperfil field
            String fraseLegalPerfil1 = simulationInput.getFraseLegalPerfil1();
            // A non-empty first profile phrase forces the DMIF confirmation to true even when
            // mDMIF is false. A null or empty phrase keeps the mDMIF value.
            if(fraseLegalPerfil1 != null && !fraseLegalPerfil1.isEmpty()){
                inExModel.setAlertaDMIFConfirmed(true);
            }

            // The credit choice and credit account come from the user's simulation input and are
            // written onto the negotiation data taken from the simulation output.
            inExModel.getDadosNegociacao().setRecursoCredito(simulationInput.isRecursoCredito());
            inExModel.getDadosNegociacao().setContaCreditoFullkey(simulationInput.getContaCreditoFullkey());
            inExModel.getDadosNegociacao().setNumeroContaCredito(simulationInput.getNumeroContaCredito());

            if (simulationInput.getEspecie().isComplexo()
                && simulationInput.getEspecie().getNaturezaEspecieId().equalsIgnoreCase(OBRIGACAO_NATUREZA_ID)) {

                DeveresInformacaoObj obj = new DeveresInformacaoObj();
                obj.setEmailEnvioIFI(simulationInput.getEmailEnvioIFI());
                obj.setFraseLegal1(simulationInput.getFraseLegal1());
                obj.setFraseLegal2(simulationInput.getFraseLegal2());
                obj.setFraseLegalPerfil1(simulationInput.getFraseLegalPerfil1());
                obj.setFraseLegalPerfil2(simulationInput.getFraseLegalPerfil2());
                obj.setFraseLegalPerfil3(simulationInput.getFraseLegalPerfil3());
                obj.setIsinId(simulationInput.getIsinId());
                // The complexity value is always the "complex" literal, because this block only
                // runs for complex species.
                obj.setComplexidade(Literals.getLabel(mContext,"bolsa.comprar.complexidade.complexa"));
                obj.setReferenciaIfi(simulationInput.getReferenciaIfi());
                inExModel.setDeveresInformacao(obj);
            }
        }

        // Each credential type is attached only when it is not empty, so the request carries just
        // the ones the user filled in.
        CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
        if(!matriz.isEmpty()){
            inExModel.setCredencialCartaoMatriz(matriz);
        }

        CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
        if(!nif.isEmpty()){
            inExModel.setCredencialNif(nif);
        }

        CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
        if(!smsToken.isEmpty()){
            inExModel.setCredencialSmsToken(smsToken);
        }

        // The execution request replaces the simulation input. A repeat call uses the kept
        // mSimulationInput, so the DMIF, credit and information-duty data are copied again.
        mOperationData.operationInModel = inExModel;
        // The execution result goes to the responseListener that the caller passed in.
        ViewTaskManager.launchTask(BolsaViewModel.getNegociacaoExecucao(inExModel, responseListener), ViewTaskManager.ViewTaskManagerEnum.NegociacaoExecucaoTask);
    }
}
