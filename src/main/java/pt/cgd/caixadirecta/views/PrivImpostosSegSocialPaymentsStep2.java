/*
 * Sends the final execution of a tax or social security payment, choosing the server call from the
 * area code and from the kind of input model held in the shared operation data.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.AlteracaoAgendamentoPagamentoImpostosServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.AlteracaoAgendamentoPagamentoSegSocialServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PagamentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;

public class PrivImpostosSegSocialPaymentsStep2 extends
		PrivGenericPaymentsStep2 {

	public PrivImpostosSegSocialPaymentsStep2(Context context,
			ViewGroup rootView, OperationType viewType) {
		super(context, rootView, viewType);
	}

	@Override
	protected void executeTransaction(ServerResponseListener newListener) {
		// The base step's work runs before the request below is launched.
		super.executeTransaction(newListener);
		PagamentosIn inModel = (PagamentosIn) mOperationData.operationInModel;
		// Area code 0 selects the tax calls and any other value the social security calls; inside
		// each branch a schedule-change model picks the scheduled variant. For example, area 0
		// with an AlteracaoAgendamentoPagamentoImpostosServiceIn goes to
		// getExecucaoPagamentoImpostosAgendamento, and area 0 with any other PagamentosIn goes to
		// getExecucaoPagamentoImpostos.
		if (mOperationData.areaCode == 0) {

			if (inModel instanceof AlteracaoAgendamentoPagamentoImpostosServiceIn)
				ViewTaskManager
						.launchTask(
								PagamentosViewModel
										.getExecucaoPagamentoImpostosAgendamento(
												inModel, newListener),
								ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
			else
				ViewTaskManager.launchTask(
						PagamentosViewModel.getExecucaoPagamentoImpostos(
								inModel, newListener),
						ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);

		} else {

			// Only the social security schedule-change model is checked here, so a tax
			// schedule-change model with a nonzero area code falls to
			// getExecucaoPagamentoSegSocial.
			if (inModel instanceof AlteracaoAgendamentoPagamentoSegSocialServiceIn)
				ViewTaskManager
						.launchTask(
								PagamentosViewModel
										.getExecucaoPagamentoSegSocialAgendamento(
												inModel, newListener),
								ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
			else
				ViewTaskManager.launchTask(
						PagamentosViewModel.getExecucaoPagamentoSegSocial(
								inModel, newListener),
						ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
		}
	}

}
