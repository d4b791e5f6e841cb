/*
 * Shows the final step after the operation: a summary of every confirmation detail, the operation
 * id and the controls for saving the operation as a frequent one. initialize reads the
 * ResultadoOperacao stored by the previous step to get that id. When the user saves,
 * saveFrequentTransaction names the stored request and hands it to saveFrequentPayment with a
 * listener that reports success, hides the save controls and uploads the image for the new
 * operation id.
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

public class PrivGenericAtivarStep3 extends AccountableOperationThirdStepBaseView {
    protected String mDescriptionTitle;
    private ViewGroup mTransactionView;

    public PrivGenericAtivarStep3(Context context, ViewGroup root, OperationType viewType) {
        super(context, root, viewType);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        mDescriptionTitle = Literals.getLabel(mContext, "pagServicos.a2.titulo");
    }





    public void initialize(AccountableOperationBaseView baseView, OperationData operationData) {
        super.initialize(baseView, operationData);

        List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;
        // Unlike step two, all confirmation details are shown here, under the title loaded in
        // init.
        mTransactionView = OperationUtils.getOperationDetailComplete(confirmationDetails, mContext, mDescriptionTitle);

        ((PlaceholderLayout) mInnerView.findViewById(R.id.transaction_info)).replaceByChild(mTransactionView);

        // operationOutModel must already be a ResultadoOperacao or this cast throws.
        mOperationData.idOperacao = ((ResultadoOperacao)mOperationData.operationOutModel).getOperacaoId();

        ((TextView)mInnerView.findViewById(R.id.save_frequent_target_label)).setText(Literals.getLabel(mContext, "frequentOperationComponent.paymentName"));
        ((TextView)mInnerView.findViewById(R.id.save_frequent_target_description)).setText(Literals.getLabel(mContext, "frequentOperationComponent.saveDataPayment"));

        ((TextView)mInnerView.findViewById(R.id.new_operation_button)).setText(Literals.getLabel(mContext, "operations.newpayment"));
    }

    protected void saveFrequentPayment(PagamentosIn inModel, ServerResponseListener listener) {

    }

    @Override
    protected void saveFrequentTransaction(String name, byte[] photo) {
        LayoutUtils.showLoading(mContext);

        // Expects operationInModel to be a PagamentosIn and writes the chosen name into it before
        // sending.
        PagamentosIn inModel = ((PagamentosIn)mOperationData.operationInModel);

        inModel.setNomeOperacaoFrequente(name);

        ServerResponseListener responseListener = new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                LayoutUtils.hideLoading(mContext);

                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);

                // handleResponse returns null on failure, which leaves the save controls visible
                // so the user can retry.
                ResultadoOperacao resultOut = (ResultadoOperacao) GeneralUtils.handleResponse(result, mContext);

                if (resultOut != null) {
                    mMainView.showSuccessMessage(resultOut.getMensagemCliente());

                    // Turns saving off and hides its container so the same operation is not saved
                    // twice.
                    isSaveFrequentEnabled = false;

                    mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);

                    // The image goes in a separate call keyed by the operation id the server
                    // returned.
                    sendOperacaoFrequenteImageToServer(resultOut.getOperacaoId());

                }
            }
        };

        // Whether a request is sent depends on saveFrequentPayment, whose body in this class is
        // empty.
        saveFrequentPayment(inModel, responseListener);
    }
}
