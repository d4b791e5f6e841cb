/*
 * Final step of the tax and social security payment flow: it decides from the area code whether
 * saving as frequent is enabled, picks the server call that stores the frequent payment, and
 * restarts the flow by name.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PagamentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;

public class PrivImpostosSegSocialPaymentsStep3 extends PrivGenericPaymentsStep3 {

	public PrivImpostosSegSocialPaymentsStep3(Context context,
			ViewGroup rootView, OperationType viewType) {
		super(context, rootView, viewType);
	}

	// saving as frequent is only offered outside area code 0
	@Override
	public void initialize(AccountableOperationBaseView baseView,
			OperationData operationData) {

		// The flag is set before super.initialize so it is already in place when the base setup
		// runs.
		if (operationData.areaCode != 0)
			isSaveFrequentEnabled = true;
		else
			isSaveFrequentEnabled = false;

		super.initialize(baseView, operationData);
	}

	@Override
	protected void saveFrequentPayment(PagamentosIn inModel,
			ServerResponseListener newListener) {
		// Area code 0 uses gravarPagamentoInternet and any other value uses
		// gravarPagamentoSegSocial; both run as a saveFrequentOperationTask.
		if (mOperationData.areaCode == 0) {
			ViewTaskManager.launchTask(
					PagamentosViewModel.gravarPagamentoInternet(inModel,
							newListener),
					ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);
		} else {
			ViewTaskManager.launchTask(
					PagamentosViewModel.gravarPagamentoSegSocial(inModel,
							newListener),
					ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);
		}
	}

	/**
	 * Navigates to the payments view by its simple class name, which requires the inner view's
	 * context to be a PrivateHomeActivity.
	 */
	@Override
	protected void startNewTransfer() {
		((PrivateHomeActivity) mInnerView.getContext())
				.goToView(PrivImpostosSegSocialPayments.class.getSimpleName());

	}
}
