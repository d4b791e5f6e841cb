/*
 * Confirmation step for card payments that picks the execution call from the type of the prepared
 * request. After the base executeTransaction runs, it reads the PagamentoCartaoIn stored in
 * mOperationData. A scheduled-payment change request
 * (AlteracaoAgendamentoPagamentoCartaoServiceIn) goes to the scheduling execution call; any other
 * request goes to the plain payment execution. Both run as executeOperationTask and report to the
 * same listener.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.AlteracaoAgendamentoPagamentoCartaoServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoCartaoIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PagamentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;

public class PrivCardPaymentsStep2 extends PrivGenericPaymentsStep2 {

	public PrivCardPaymentsStep2(Context context, ViewGroup parentView,	OperationType operationType) {
		super(context, parentView, operationType);
	}
	
	@Override
	protected void executeTransaction(final ServerResponseListener serverResponseListener) {
		super.executeTransaction(serverResponseListener);
		
		// The cast throws ClassCastException if the stored in-model is not a PagamentoCartaoIn.
		PagamentoCartaoIn inModel = (PagamentoCartaoIn)mOperationData.operationInModel;
		if (inModel instanceof AlteracaoAgendamentoPagamentoCartaoServiceIn) 
		{
			ViewTaskManager.launchTask(PagamentosViewModel.getExecucaoPagamentoCartoesAgendamento(inModel,serverResponseListener),ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
		}
		else 
		{
			ViewTaskManager.launchTask(PagamentosViewModel.getExecucaoPagamentoCartoes(inModel,serverResponseListener),ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);			
		}
	}
}
