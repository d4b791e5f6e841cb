/*
 * Confirmation step of a fund subscription: it shows the operation's confirmation detail list on
 * screen, then turns the earlier simulation's input and output into an execution request. The
 * detail list is split by position: the first two items describe the account, and the items from
 * index 2 up to but not including the last describe the subscription. The whole list also feeds
 * the complete detail view. The first initialize call swaps placeholders for newly built views,
 * and later calls refill the same containers, tracked by mInitialized. If the execution reply
 * flags a legal phrase, control goes back to step 1 of the main view instead of to the base result
 * handling.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DeveresInformacaoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SubscricaoExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SubscricaoExecutaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SubscricaoSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SubscricaoSimulaOut;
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

public class PrivFundosSubscreverStep2 extends PrivFundosStep2BaseView {
    /**
     * Title of the subscription-details block, read once in init and reused by both the partial
     * and the complete detail views.
     */
    protected String mDescriptionTitle;
    /**
     * False until the first initialize finishes; it decides whether placeholders are replaced or
     * existing containers are refilled.
     */
    private boolean mInitialized=false;

    public PrivFundosSubscreverStep2(Context context, ViewGroup main, OperationType operationType) {
        super(context, main, operationType);
    }

    @Override
    public void init(Context context) {
        // Set before super.init so the base initialisation runs with this step's layout id.
        super.mLayoutId= R.layout.view_priv_fundos_subscrever_step2;
        super.init(context);

        this.mDescriptionTitle = Literals.getLabel(mContext,"fundos.subscrever.step2.dados.subscricao.titulo");
    }

    @Override
    public void initialize(PrivFundosBaseView mainView,OperationData operationData){
        super.initialize(mainView, operationData);
        List<OperationDetailItem> confirmationDetails=operationData.confirmationDetails;
        ViewGroup fullTransactionInfo=(ViewGroup)this.mInnerView.findViewById(R.id.full_transaction_info);
        ViewGroup transactionInfo=(ViewGroup)this.mInnerView.findViewById(R.id.transaction_info);
        ViewGroup accountInfo=(ViewGroup)this.mInnerView.findViewById(R.id.account_info);

        // Refill path. With six confirmation items, the account block gets items 0–1 and the
        // subscription block gets items 2–4, while item 5 appears only in the complete view. The
        // list needs at least three items, or subList(2, size-1) throws.
        if(this.mInitialized){
            OperationUtils.getOperationDetail(transactionInfo,
                    confirmationDetails.subList(2, confirmationDetails.size()-1), this.mContext, this.mDescriptionTitle);
            OperationUtils.getOperationDetail(accountInfo,
                    confirmationDetails.subList(0, 2), this.mContext, Literals.getLabel(mContext,"fundos.subscrever.step2.conta.conta.titulo"));
            OperationUtils.getOperationDetailComplete(fullTransactionInfo,
                    confirmationDetails,this.mContext,this.mDescriptionTitle);
        }else{
            // First-time path: each helper call builds a new ViewGroup, and replaceByChild puts it
            // where the placeholder was in the layout.
            ViewGroup aux = OperationUtils.getOperationDetail(
                    confirmationDetails.subList(2, confirmationDetails.size() - 1), this.mContext,
                    this.mDescriptionTitle);
            ((PlaceholderLayout) transactionInfo).replaceByChild(aux);

            aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 2),
                    this.mContext, Literals.getLabel(mContext,
                            "fundos.subscrever.step2.conta.conta.titulo"));
            ((PlaceholderLayout) this.mAccountInfo).replaceByChild(aux);

            aux = OperationUtils.getOperationDetailComplete(confirmationDetails,
                    this.mContext, this.mDescriptionTitle);
            ((PlaceholderLayout) fullTransactionInfo).replaceByChild(aux);
        }
        // Set after either branch so that any later initialize takes the refill path instead of
        // replacing placeholders again.
        this.mInitialized=true;


        ((CGDTextView)this.mInnerView.findViewById(R.id.authentication_info_title)).
                setLiteral("pagservicos.confirmacao.credencial.title");
    }

    @Override
    protected void processTransactionResult(GenericServerResponse resultObj) {
         // Only an execution reply is checked for legal-phrase flags; any other result goes
         // straight to the base handling.
         if (resultObj.getOutResult() != null &&
                resultObj.getOutResult() instanceof SubscricaoExecutaOut) {
            SubscricaoExecutaOut out = (SubscricaoExecutaOut) resultObj.getOutResult();
            // Either flag sends the user back to step 1 with both flag values, and the early
            // return skips the base result handling.
            if (out.isFraseLegal1() || out.isFraseLegal2()) {
                ((PrivFundosSubscrever) mMainView).goBackToStep1FrasesPerfilDmif(out.isFraseLegal1(), out.isFraseLegal2());
                return;
            }
         }
        super.processTransactionResult(resultObj);
    }

    /**
     * Counts a product as complex when the simulation input carries a first legal phrase; null and
     * the empty string both count as not complex.
     */
    private boolean isComplexo(SubscricaoSimulaIn inSimula) {
        return inSimula.getFraseLegal1()!=null &&
                !"".equals(inSimula.getFraseLegal1());
    }

    /**
     * Builds the execution request from three sources. The operation id and the subscription and
     * settlement dates come from the simulation output. Account, holder, category, species, amount
     * and quantity come from the simulation input. The DMIF and duplicate flags come from
     * base-class fields. The request is then launched as a task whose reply reaches the given
     * listener.
     */
    @Override
    protected void executeTransaction(ServerResponseListener listener) {
        super.executeTransaction(listener);
        SubscricaoSimulaOut simulationResult=(SubscricaoSimulaOut) this.mOperationData.operationOutModel;
        SubscricaoSimulaIn inSimula=(SubscricaoSimulaIn)this.mOperationData.operationInModel;
        SubscricaoExecutaIn inExModel=new  SubscricaoExecutaIn();
        // The redirect marker is copied only when present, so otherwise the request keeps its
        // default.
        if (inSimula.getRedirectedFromOtherApp()!=null) {
            inExModel.setRedirectedFromOtherApp(inSimula.getRedirectedFromOtherApp());
        }
        inExModel.setAlertaDMIFConfirmed(this.mDMIF);
        inExModel.setForceDuplicateOperation(this.mDuplicated);
        inExModel.setOperacaoId(simulationResult.getOperacaoId());
        //filling DOI
        String fraseLegalPerfil1 = inSimula.getFraseLegalPerfil1();
        // A non-empty profile legal phrase forces the DMIF alert to confirmed, overriding the
        // mDMIF value set above. This check must stay after that setter, or the override would be
        // lost.
        if(fraseLegalPerfil1!=null && !"".equals(fraseLegalPerfil1)){
            inExModel.setAlertaDMIFConfirmed(true);
        }
        // For complex products, a duties-of-information object is attached. It copies the e-mail,
        // legal phrases, ISIN and IFI reference from the simulation input, and its complexity is
        // set to the localized "complex" label.
        if (inSimula!=null && isComplexo(inSimula)) {
            DeveresInformacaoObj obj=new DeveresInformacaoObj();
            obj.setEmailEnvioIFI(inSimula.getEmailEnvioIFI());
            obj.setFraseLegal1(inSimula.getFraseLegal1());
            obj.setFraseLegal2(inSimula.getFraseLegal2());
            obj.setFraseLegalPerfil1(inSimula.getFraseLegalPerfil1());
            obj.setFraseLegalPerfil2(inSimula.getFraseLegalPerfil2());
            obj.setFraseLegalPerfil3(inSimula.getFraseLegalPerfil3());
            obj.setIsinId(inSimula.getIsinId());
            obj.setComplexidade(Literals.getLabel(this.mContext,"bolsa.comprar.complexidade.complexa"));
            obj.setReferenciaIfi(inSimula.getReferenciaIfi());
            inExModel.setDeveresInformacao(obj);
        }
        inExModel.setConta(inSimula.getConta());
        inExModel.setNumClienteTitular(inSimula.getNumClienteTitular());
        inExModel.setDataSubscrition(simulationResult.getDataSubscrition());
        inExModel.setCategoriaType(inSimula.getCategoriaType());
        inExModel.setEspecieId(inSimula.getEspecieId());
        inExModel.setMontante(inSimula.getMontante());
        inExModel.setQuantidade(inSimula.getQuantidade());
        inExModel.setDataLiquidacao(simulationResult.getDataLiquidacao());
        // The prospectus e-mail is taken from the main view's email field rather than from the
        // simulation input.
        inExModel.setEmailEnvioProspecto(this.mMainView.email);

        // Each credential type is attached only when non-empty, so the request carries only the
        // credentials the user actually filled in.
        CredencialCartaoMatriz matriz=new CredencialCartaoMatriz(this.mCredentials.matrixPos1,
                this.mCredentials.matrixPos2,this.mCredentials.matrixPos3);
        if(!matriz.isEmpty()){
            inExModel.setCredencialCartaoMatriz(matriz);
        }
        CredencialNif nif=new CredencialNif(mCredentials.nifPos1,mCredentials.nifPos2);
        if(!nif.isEmpty()){
            inExModel.setCredencialNif(nif);
        }
        CredencialSmsToken smsToken=new CredencialSmsToken(mCredentials.smsToken);
        if(!smsToken.isEmpty()){
            inExModel.setCredencialSmsToken(smsToken);
        }
        // The request is run as a view task under the fund-execution task key, and the listener
        // receives the server reply.
        ViewTaskManager.launchTask(FundosViewModel.getSubscricaoExecucao(inExModel, listener),
                ViewTaskManager.ViewTaskManagerEnum.FundosOperacaoExecucaoTask);
    }
}
