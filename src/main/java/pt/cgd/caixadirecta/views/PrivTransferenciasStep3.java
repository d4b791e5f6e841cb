/*
 * Final step of the transfers flow: shows a summary of the completed transfer and lets the user
 * save it as a frequent operation or start a new one. initialize, after the base setup, picks the
 * summary builder from the runtime type of the server output and swaps the summary into the
 * transaction_info placeholder. saveFrequentTransaction chooses a save service by transaction
 * type: international, SEPA, or the internal-transfer save for any other type. It launches that
 * service under the saveFrequentOperationTask key. On a usable reply it shows the server message,
 * hides the save container and uploads the operation image under the id returned.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.GravarOperacaoFrequenteTransferenciaInternaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasInternacionaisViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;
import pt.cgd.caixadirecta.utils.OperationsUtils;

public class PrivTransferenciasStep3 extends AccountableOperationThirdStepBaseView {
    /**
     * Summary view built in initialize; it is only set when the operation data is a
     * TransactionData.
     */
    private ViewGroup mTransactionView;

    public PrivTransferenciasStep3(Context context, ViewGroup parent, OperationType viewType) {
        super(context, parent, viewType);
    }

    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationData operationData){
        // Runs the base initialisation before mOperationData is examined below.
        super.initialize(baseView, operationData);
        if(mOperationData instanceof TransactionData ){
            Context context = mInnerView.getContext();

            List<OperationDetailItem> detailList;
            // The summary format follows the concrete output type. International and SEPA outputs
            // have their own detail lists, and any other output uses the generic list.
            if (mOperationData.operationOut instanceof TransferenciaInternacionalServiceOut) {
                detailList = OperationsUtils.getStepDetailListInternacional(mOperationData, context);
            }else if(mOperationData.operationOut instanceof TransferenciaSepaServiceOut){
                detailList = OperationsUtils.getStepDetailListSepa(mOperationData, context);
            }else {
                detailList = OperationsUtils.getStepDetailList(mOperationData, context);
            }

            mTransactionView = OperationUtils.getOperationDetailComplete(detailList, context, Literals.getLabel(context, "transferencias.a2.titulo"));

            PlaceholderLayout layout = (PlaceholderLayout)mInnerView.findViewById(R.id.transaction_info);
            // Puts the built summary in place of the placeholder in the inflated layout.
            layout.replaceByChild(mTransactionView);
        }

        // Relabelled for every kind of operation data, not only transactions.
        TextView tv = (TextView)mInnerView.findViewById(R.id.new_operation_button);
        tv.setText(Literals.getLabel(mContext, "operations.newtransaction"));
    }

    @Override
    protected void saveFrequentTransaction(String operationName, byte[] imageData){
        // The loading indicator shown here is hidden in each callback, whether or not the reply is
        // usable.
        LayoutUtils.showLoading(mInnerView.getContext());
        // The cast runs before the branch, so formData must be a TransactionFormData even on the
        // international and SEPA paths, which do not use it.
        TransactionFormData formData = (TransactionFormData)((OperationData)mOperationData).formData;

        // transactionType must not be null here, since equals is called on it.
        if (((TransactionData)mOperationData).transactionType.equals(PrivTransferencias.TransactionType.INTERNACIONAL)) {
            TransferenciaInternacionalServiceIn tpi = new TransferenciaInternacionalServiceIn();
            // Reuses the transfer object from the input model; a fresh request object only adds
            // the frequent-operation name to it.
            TransferenciaInternacionalObj obj = ((TransferenciaInternacionalServiceIn) mOperationData.operationInModel).getTranferenciaInternacionalObj();

            tpi.setTranferenciaInternacionalObj(obj);
            tpi.setNomeOperacaoFrequente(operationName);

            // All three paths share one task key, and each callback removes it before handling the
            // reply.
            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getGuardarTransferenciaInternacional(tpi, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse response) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);

                    Context context = mInnerView.getContext();
                    LayoutUtils.hideLoading(context);
                    // When handleResponse yields null, the callback stops after hiding the loading
                    // indicator.
                    ResultadoOperacao res = (ResultadoOperacao) GeneralUtils.handleResponse(response, context);
                    if (res != null) {
                        mMainView.showSuccessMessage(res.getMensagemCliente());
                        // Marks saving as done and hides the save container, then uploads the
                        // chosen image under the operation id returned by the server.
                        isSaveFrequentEnabled = false;
                        mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);
                        sendOperacaoFrequenteImageToServer(res.getOperacaoId());
                    }
                }
            }), ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);
        } else if (((TransactionData)mOperationData).transactionType.equals(PrivTransferencias.TransactionType.SEPA)) {
            TransferenciaSepaServiceIn tpi = new TransferenciaSepaServiceIn();
            // Same flow as the international case, using the SEPA transfer object and the SEPA
            // save service.
            TransferenciaSepaObj obj = ((TransferenciaSepaServiceIn) mOperationData.operationInModel).getTransferenciaSepaObj();

            tpi.setTransferenciaSepaObj(obj);
            tpi.setNomeOperacaoFrequente(operationName);

            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getGuardarTransferenciaSepa(tpi, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse response) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);

                    Context context = mInnerView.getContext();
                    LayoutUtils.hideLoading(context);
                    ResultadoOperacao res = (ResultadoOperacao) GeneralUtils.handleResponse(response, context);
                    if (res != null) {
                        mMainView.showSuccessMessage(res.getMensagemCliente());
                        isSaveFrequentEnabled = false;
                        mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);
                        sendOperacaoFrequenteImageToServer(res.getOperacaoId());
                    }
                }
            }), ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);
        }else{
            // Internal transfers are saved from the form fields rather than from the input model.
            // These are the target account, source account key, operation date, description,
            // currency and the amount as a long from getValueLong, plus the chosen name.
            ViewTaskManager.launchTask(TransferenciasViewModel.gravarTransferenciaFrequenteInterna(formData.targetAccount, mOperationData.sourceAccount.getChave(), mOperationData.date,
                    formData.description, formData.currency, formData.amount.getValueLong(), operationName, new ServerResponseListener() {
                        @Override
                        public void taskDone(GenericServerResponse response) {
                            ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);

                            Context context = mInnerView.getContext();
                            LayoutUtils.hideLoading(context);
                            GravarOperacaoFrequenteTransferenciaInternaOut modelOut = (GravarOperacaoFrequenteTransferenciaInternaOut) GeneralUtils.handleResponse(response, context);
                            if (modelOut != null) {
                                mMainView.showSuccessMessage(modelOut.getMensagemCliente());
                                mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);
                                // On this path the id for the image upload comes from
                                // getIdOperacaoFrequente instead of getOperacaoId.
                                sendOperacaoFrequenteImageToServer(modelOut.getIdOperacaoFrequente());
                            }
                        }
                    }), ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);
        }
    }

    /**
     * The context must be a PrivateHomeActivity; the target view is named by the simple class name
     * "PrivTransferencias".
     */
    @Override
    protected void startNewTransfer() {
        // go back to the transfers view to start a new transaction
        ((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivTransferencias.class.getSimpleName());
    }
}
