/*
 * Shows the confirmation step of a savings-product subscription and sends it for execution.
 * initialize lays the confirmation details out in three blocks and wires two buttons that fetch
 * PDF documents. executeTransaction later copies the simulation model held in mOperationData into
 * a new execution model, adds whichever credentials the user filled in, and launches the execution
 * task with the caller's listener. initialize must run first, because the document buttons read
 * the inSimula field it sets.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosSimulaIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivOportunidadesPoupancasSubscreverStep2 extends PrivOportunidadesStep2 {

    /**
     * Simulation input taken from mOperationData.operationInModel. initialize sets it, and
     * executeTransaction reads it again so the latest model is used.
     */
    protected SubscricaoContasProdutosSimulaIn inSimula;

    protected CGDButton condicoes, ficha;
    /**
     * False until the first initialize finishes. It picks between building new detail views to
     * replace the layout placeholders and refilling the containers already in place.
     */
    private boolean mInitialized = false;
    /**
     * Title shared by the transaction-detail block and the complete-detail block.
     */
    protected String mDescriptionTitle = Literals.getLabel(mContext, "oportunidades.subscrever.step2.dados.subscricao.titulo");

    public PrivOportunidadesPoupancasSubscreverStep2(final Context context, ViewGroup mRootView, OperationType bxanetView) {
        super(context, mRootView, bxanetView, R.layout.view_priv_oportunidades_poupancas_subscrever_step2);
    }

    @Override
    public void initialize(PrivOportunidadesBaseView mainView, OperationData operationData) {
        // The superclass must run first, since mOperationData, mInnerView and mContext are read
        // right after.
        super.initialize(mainView, operationData);

        inSimula = (SubscricaoContasProdutosSimulaIn) mOperationData.operationInModel;

        // Ordering this list relies on: the first two items are account data, the last is left out
        // of the transaction block, and everything between them is transaction data.
        final List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;

        final ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
        final ViewGroup transactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
        final ViewGroup accountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);

        condicoes = (CGDButton) mInnerView.findViewById(R.id.doc_condicoes);
        condicoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product id is the family and product codes joined as strings. For family
                // "403" and product "X", it is "403X". The second argument picks which document to
                // fetch.
                downloadDocumento(inSimula.getFamilia() + inSimula.getProduto(), "1165");
            }
        });
        ficha = (CGDButton) mInnerView.findViewById(R.id.doc_ficha);
        // Family "403" gets a different label on the second document button and on the acceptance
        // text. Every other family hides the change-of-rights label and its value, and gets the
        // other acceptance text.
        if (inSimula.getFamilia().equals("403")) { //prospecto e ficha
            ficha.setText(Literals.getLabel(mContext, "oportunidades.subscrever.step2.doc.prosp"));
            ((TextView) mInnerView.findViewById(R.id.aceit3)).setText(Literals.getLabel(mContext, "oportunidades.subscrever.step2.cond.aceit30"));
        } else {
            mInnerView.findViewById(R.id.direitoAlteracaoLabel).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.direitoAlteracao).setVisibility(View.GONE);
            ((TextView) mInnerView.findViewById(R.id.aceit3)).setText(Literals.getLabel(mContext, "oportunidades.subscrever.step2.cond.aceit31"));
        }
        // The listener is attached in both branches, so this button always downloads the second
        // document type whatever its label says.
        ficha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadDocumento(inSimula.getFamilia() + inSimula.getProduto(), "1166");
            }
        });

        // On repeat calls the placeholders were already replaced, so the existing containers are
        // filled in place rather than swapped again.
        if (mInitialized) {
            // subList(2, size - 1) keeps the items between the account pair and the last item.
            // With 6 items it shows indexes 2, 3 and 4. The list needs at least three items, or
            // subList throws.
            OperationUtils.getOperationDetail(transactionInfo, confirmationDetails.subList(2, confirmationDetails.size() - 1), mContext, mDescriptionTitle);
            // The first two items form the account block under the account title.
            OperationUtils.getOperationDetail(accountInfo, confirmationDetails.subList(0, 2), mContext, Literals.getLabel(mContext, "oportunidades.subscrever.step2.conta.conta.titulo"));
            // The complete block gets the whole list, including the items the two smaller blocks
            // leave out.
            OperationUtils.getOperationDetailComplete(fullTransactionInfo, confirmationDetails, mContext, mDescriptionTitle);
        } else {

            // First call: each block is built as a new ViewGroup, and the PlaceholderLayout from
            // the layout is replaced by it.
            ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetails.subList(2, confirmationDetails.size() - 1), mContext, mDescriptionTitle);
            ((PlaceholderLayout) transactionInfo).replaceByChild(aux);

            aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 2), mContext, Literals.getLabel(mContext, "oportunidades.subscrever.step2.conta.conta.titulo"));
            ((PlaceholderLayout) mAccountInfo).replaceByChild(aux);

            aux = OperationUtils.getOperationDetailComplete(confirmationDetails, mContext, mDescriptionTitle);
            ((PlaceholderLayout) fullTransactionInfo).replaceByChild(aux);
        }

        // Set only after all three blocks exist, so any later call takes the fill-in-place branch.
        mInitialized = true;
        ((CGDTextView) mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("pagservicos.confirmacao.credencial.title");
    }

    /**
     * Builds and sends the execution request.
     */
    @Override
    protected void executeTransaction(ServerResponseListener listener) {
        // The superclass runs first, then inSimula is re-read so the request reflects the model as
        // it is at execution time.
        super.executeTransaction(listener);
        inSimula = (SubscricaoContasProdutosSimulaIn) mOperationData.operationInModel;

        // Every simulation field is copied one by one. A field added to the simulation model but
        // not copied here would not reach the execution request.
        SubscricaoContasProdutosExecutaIn inExModel = new SubscricaoContasProdutosExecutaIn();
        inExModel.setAccMovimCapList(inSimula.getAccMovimCapList());
        inExModel.setAccMovimJrList(inSimula.getAccMovimJrList());
        inExModel.setAllAccByFullAccKey(inSimula.getAllAccByFullAccKey());
        inExModel.setAllAccByFullAccKeyList(inSimula.getAllAccByFullAccKeyList());
        inExModel.setCadernetaOptionSelected(inSimula.getCadernetaOptionSelected());
        inExModel.setCapitalizacao(inSimula.isCapitalizacao());
        inExModel.setCapitalizacaoPossible(inSimula.isCapitalizacaoPossible());
        inExModel.setCondicoesMovimentacao(inSimula.getCondicoesMovimentacao());
        inExModel.setDataInicio(inSimula.getDataInicio());
        inExModel.setDataPagamentoJuros(inSimula.getDataPagamentoJuros());
        inExModel.setDataVencimento(inSimula.getDataVencimento());
        inExModel.setDepositType(inSimula.getDepositType());
        inExModel.setDuracaoTipoPrazo(inSimula.getDuracaoTipoPrazo());
        inExModel.setEstruturadoParaSubscricao(inSimula.isEstruturadoParaSubscricao());
        inExModel.setExistantBaseAccountState(inSimula.getExistantBaseAccountState());
        inExModel.setExistBaseAccount(inSimula.isExistBaseAccount());
        inExModel.setFamilia(inSimula.getFamilia());
        // The one value not taken from the simulation: the superclass's mDuplicated flag, which
        // tells the server whether to force a repeated operation.
        inExModel.setForceDuplicateOperation(mDuplicated);
        inExModel.setIndicadorDestinoCapital(inSimula.getIndicadorDestinoCapital());
        inExModel.setIndicadorPeriodicidadeJuro(inSimula.getIndicadorPeriodicidadeJuro());
        inExModel.setIndicadorRelacaoJuros(inSimula.getIndicadorRelacaoJuros());
        inExModel.setIndicadorTipoPrazo(inSimula.getIndicadorTipoPrazo());
        inExModel.setMaxAmmountNotApplied(inSimula.isMaxAmmountNotApplied());
        inExModel.setMaxValorCapitalizacao(inSimula.getMaxValorCapitalizacao());
        inExModel.setModoEntregaCaderneta(inSimula.isModoEntregaCaderneta());
        inExModel.setMoedaNovaConta(inSimula.getMoedaNovaConta());
        inExModel.setMontante(inSimula.getMontante());
        inExModel.setMontanteMaximo(inSimula.getMontanteMaximo());
        inExModel.setMontanteMinimo(inSimula.getMontanteMinimo());
        inExModel.setMontanteMultiplo(inSimula.getMontanteMultiplo());
        inExModel.setMorada(inSimula.getMorada());
        inExModel.setNovoTipoConta(inSimula.getNovoTipoConta());
        inExModel.setnSeqDepositoSubscrito(inSimula.getnSeqDepositoSubscrito());
        inExModel.setPeriodicityMax(inSimula.getPeriodicityMax());
        inExModel.setPeriodicityMetric(inSimula.getPeriodicityMetric());
        inExModel.setPeriodicityMin(inSimula.getPeriodicityMin());
        inExModel.setPrazoMax(inSimula.getPrazoMax());
        inExModel.setPrazoMin(inSimula.getPrazoMin());
        inExModel.setPrazosMetric(inSimula.getPrazosMetric());
        inExModel.setProduto(inSimula.getProduto());
        inExModel.setReforceTransferAccAllowed(inSimula.getReforceTransferAccAllowed());
        inExModel.setRenovacaoVencimento(inSimula.isRenovacaoVencimento());
        inExModel.setSelectedAgencyInfo(inSimula.getSelectedAgencyInfo());
        inExModel.setSelectedAgencyInfoNome(inSimula.getSelectedAgencyInfoNome());
        inExModel.setSelectedCapitalAcc(inSimula.getSelectedCapitalAcc());
        inExModel.setSelectedJurosAcc(inSimula.getSelectedJurosAcc());
        inExModel.setSelectedPeriodicityVal(inSimula.getSelectedPeriodicityVal());
        inExModel.setSelectedPrazo(inSimula.getSelectedPrazo());
        inExModel.setSelectedReferenceAcc(inSimula.getSelectedReferenceAcc());
        inExModel.setSelectedTransferAcc(inSimula.getSelectedTransferAcc());
        inExModel.setSelectedTransferCurrency(inSimula.getSelectedTransferCurrency());
        inExModel.setTaxa(inSimula.getTaxa());
        inExModel.setTitulares(inSimula.getTitulares());
        inExModel.setValorCapitalizacao(inSimula.getValorCapitalizacao());


        // Each credential object is built from the entered values, but only attached when it is
        // not empty. The request therefore carries just the credential types the user filled in.
        CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
        if (!matriz.isEmpty()) {
            inExModel.setCredencialCartaoMatriz(matriz);
        }
        CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
        if (!nif.isEmpty()) {
            inExModel.setCredencialNif(nif);
        }
        CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
        if (!smsToken.isEmpty()) {
            inExModel.setCredencialSmsToken(smsToken);
        }
        // The result reaches the caller's listener; this method does not handle the response
        // itself.
        ViewTaskManager.launchTask(OportunidadesViewModel.doSubscricaoContasProdutosExecuta(inExModel, listener), ViewTaskManager.ViewTaskManagerEnum.OportunidadesOperacaoExecucaoTask);
    }

    /**
     * Downloads a document and opens it as a PDF. The loading indicator is shown before launch and
     * hidden once a response arrives.
     */
    public void downloadDocumento(String productId, String doc) {
        PrivOportunidadesStepGeneric.showLoading(mContext);
        ViewTaskManager.launchTask(OportunidadesViewModel.downloadDocCartoes(productId, doc,
                        new ServerResponseListener() {
                            @Override
                            public void taskDone(GenericServerResponse result) {
                                // The task is unregistered under the same enum key it was launched
                                // with. The response is then passed through
                                // GeneralUtils.handleResponse, and its document content is handed
                                // to the PDF viewer.
                                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesDocumentoDownloadTask);
                                PrivOportunidadesStepGeneric.hideLoading(mContext);
                                final DocumentoDigitalOut documentoDownloadOut = (DocumentoDigitalOut) GeneralUtils.handleResponse(result, mContext);
                                IntentUtils.openPdf(mContext, documentoDownloadOut.getDocumento());
                            }
                        })
                , ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesDocumentoDownloadTask);

    }

}
