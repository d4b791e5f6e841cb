/*
 * Final step of the services payment. It saves the payment as a frequent operation through
 * gravarPagamentoServicos under saveFrequentOperationTask. Starting a new operation navigates back
 * to PrivServicesPayments by its simple class name. This requires the inner view's context to be a
 * PrivateHomeActivity.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.PagamentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;

public class PrivServicesPaymentsStep3 extends PrivGenericPaymentsStep3 {

	public PrivServicesPaymentsStep3(Context context, ViewGroup parent, OperationType viewType) {
		super(context, parent, viewType);
	}

	@Override
	protected void saveFrequentPayment(PagamentosIn inModel, ServerResponseListener listener) {
		ViewTaskManager.launchTask(PagamentosViewModel.gravarPagamentoServicos
								   		(inModel, listener), 
								   ViewTaskManagerEnum.saveFrequentOperationTask);
	}

	@Override
	protected void startNewTransfer() {
		((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivServicesPayments.class.getSimpleName());
	}
}
