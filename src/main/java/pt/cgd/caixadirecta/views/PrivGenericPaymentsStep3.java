/*
 * Final step of a generic payment. It shows the completed operation's full details, records the
 * operation id from the execution result, labels the save-as-frequent panel and the new-operation
 * button, and saves the payment as a frequent operation on request. saveFrequentTransaction puts
 * the chosen name on the request and hands it to saveFrequentPayment together with a listener that
 * closes out the save.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivGenericPaymentsStep3 extends AccountableOperationThirdStepBaseView {
    protected String mDescriptionTitle;
    /**
     * Detail view that takes the place of the transaction_info placeholder.
     */
    private ViewGroup mTransactionView;

    public PrivGenericPaymentsStep3(Context ctx, ViewGroup mainView, OperationType type) {
        super(ctx, mainView, type);
    }

    protected void init(Context context){
        super.init(context);

        mDescriptionTitle = Literals.getLabel(mContext, "pagServicos.a2.titulo");
    }

    public void initialize(AccountableOperationBaseView parentView, OperationData data) {
        super.initialize(parentView, data);

        List<OperationDetailItem> confirmationDetails = data.confirmationDetails;

        // The detail list is the one step 2 reordered, so any invoice number and footer rows
        // appear here.
        mTransactionView = OperationUtils.getOperationDetailComplete(confirmationDetails, mContext, mDescriptionTitle);
        ((PlaceholderLayout)mInnerView.findViewById(R.id.transaction_info)).replaceByChild(mTransactionView);

        // operationOutModel is the execution result stored by step 2.
        mOperationData.idOperacao = ((ResultadoOperacao)mOperationData.operationOutModel).getOperacaoId();

        // Literals for "frequent payment"
        ((TextView)mInnerView.findViewById(R.id.save_frequent_target_label)).setText(Literals.getLabel(mContext, "frequentOperationComponent.paymentName"));
        ((TextView)mInnerView.findViewById(R.id.save_frequent_target_description)).setText(Literals.getLabel(mContext, "frequentOperationComponent.saveDataPayment"));

        // Literals to new operation button
        ((TextView)mInnerView.findViewById(R.id.new_operation_button)).setText(Literals.getLabel(mContext, "operations.newpayment"));
    }

    protected void saveFrequentPayment(PagamentosIn inModel, ServerResponseListener responseListener){

    }

    protected void saveFrequentTransaction(String name, byte[] photo) {
        // The loading indicator shown here is hidden only inside the listener, after a response
        // arrives.
        LayoutUtils.showLoading(mContext);
        PagamentosIn inModel = (PagamentosIn)mOperationData.operationInModel;
        inModel.setNomeOperacaoFrequente(name);

        saveFrequentPayment(inModel, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                LayoutUtils.hideLoading(mContext);
                // The save task is removed from the manager whatever the outcome.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);

                // A null result from handleResponse ends the flow here, leaving the save panel
                // visible.
                ResultadoOperacao resultOut = (ResultadoOperacao)(GeneralUtils.handleResponse(result, mContext));
                if(resultOut != null) {
                    mMainView.showSuccessMessage(resultOut.getMensagemCliente());
                    // hide the save operation panel
                    isSaveFrequentEnabled = false;
                    mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);
                    // Runs after the panel is hidden, and uses the operation id returned for the
                    // newly saved frequent operation.
                    sendOperacaoFrequenteImageToServer(resultOut.getOperacaoId());
                }
            }
        });
    }
}
