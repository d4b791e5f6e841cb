/*
 * Step two of the services payment. It runs the base class's executeTransaction first, then sends
 * the collected data to the server. A scheduled-payment change and a plain payment go to different
 * view-model requests, but both are launched under executeOperationTask, and the same listener
 * receives the reply.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.AlteracaoAgendamentoPagamentoServicosServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoServicosIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.PagamentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;

public class PrivServicesPaymentsStep2 extends PrivGenericPaymentsStep2 {

	public PrivServicesPaymentsStep2(Context context, ViewGroup parent, OperationType viewType) {
		super(context, parent, viewType);
	}

	@Override
	protected void executeTransaction(ServerResponseListener listener) {
		super.executeTransaction(listener);
		// The operation in-model must be a PagamentoServicosIn, or this cast throws
		// ClassCastException.
		PagamentoServicosIn inModel = (PagamentoServicosIn)mOperationData.operationInModel;
		
		// A scheduling change is a subtype of the payment input, so it is tested first and routed
		// to the scheduling request.
		if (inModel instanceof AlteracaoAgendamentoPagamentoServicosServiceIn) {		
			ViewTaskManager.launchTask(PagamentosViewModel.getExecucaoPagamentoServicosAgendamento(inModel, listener),
								   	   ViewTaskManagerEnum.executeOperationTask);			
		} else {
			ViewTaskManager.launchTask(PagamentosViewModel.getExecucaoPagamentoServicos(inModel, listener),
									   ViewTaskManagerEnum.executeOperationTask);
		}
	}
}
