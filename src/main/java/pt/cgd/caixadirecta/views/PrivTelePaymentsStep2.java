/*
 * Execution step for telecom payments. After the base class's own handling, it picks the service
 * call from the operation's area code and from whether the input is a change to a scheduled
 * payment, and then runs that call as an execute-operation task.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.AlteracaoAgendamentoPagamentoTeleItServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoTeleItIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PagamentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;

public class PrivTelePaymentsStep2 extends PrivGenericPaymentsStep2 
{
	public PrivTelePaymentsStep2(Context context, ViewGroup rootView, OperationType operationType) 
	{
		super(context, rootView,operationType);
	}
	
	protected void executeTransaction(ServerResponseListener taskListener)
	{
		super.executeTransaction(taskListener);
		// Requires the operation's input model to be a PagamentoTeleItIn; any other type fails the
		// cast.
		PagamentoTeleItIn operationIn = (PagamentoTeleItIn) mOperationData.operationInModel;
		
		// Area code 0 runs telecommunications, 1 runs internet and 2 runs transport. Any other
		// code launches no task.
		switch (mOperationData.areaCode) 
		{
		case 0:
			// A scheduled-payment change input uses the scheduling variant of the call; any other
			// input uses the plain execution.
			if(operationIn instanceof AlteracaoAgendamentoPagamentoTeleItServiceIn){
				ViewTaskManager.launchTask(PagamentosViewModel.getExecucaoPagamentoTelecomunicacoesAgendamento(operationIn, taskListener), ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
			}else{
				ViewTaskManager.launchTask(PagamentosViewModel.getExecucaoPagamentoTelecomunicacoes(operationIn, taskListener), ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
			}
			break;
		case 1:
			if(operationIn instanceof AlteracaoAgendamentoPagamentoTeleItServiceIn){
				ViewTaskManager.launchTask(PagamentosViewModel.getExecucaoPagamentoInternetAgendamento(operationIn, taskListener), ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
			}else{
				ViewTaskManager.launchTask(PagamentosViewModel.getExecucaoPagamentoInternet(operationIn, taskListener), ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
			}
			break;
		case 2:
			if(operationIn instanceof AlteracaoAgendamentoPagamentoTeleItServiceIn){
				ViewTaskManager.launchTask(PagamentosViewModel.getExecucaoPagamentoTransportesAgendamento(operationIn, taskListener), ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
			}else{
				ViewTaskManager.launchTask(PagamentosViewModel.getExecucaoPagamentoTransportes(operationIn, taskListener), ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
			}
			break;
		}
	}
}
