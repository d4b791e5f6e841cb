/*
 * Final step for telecom payments. It saves the payment as a frequent one through the service that
 * matches the area code, and its new-operation action returns to the telecom payments screen.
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

public class PrivTelePaymentsStep3 extends PrivGenericPaymentsStep3
{
    public PrivTelePaymentsStep3(Context context, ViewGroup rootView, OperationType operationType)
    {
        super(context, rootView, operationType);
    }

    protected void saveFrequentPayment(PagamentosIn saveFavoriteInModel, ServerResponseListener listener)
    {
        // Uses the same mapping as execution: 0 is telecommunications, 1 is internet and 2 is
        // transport. Any other area code saves nothing and never calls the listener.
        switch (mOperationData.areaCode)
        {
            case 0:
                ViewTaskManager.launchTask(PagamentosViewModel.gravarPagamentoTelecomunicacoes(saveFavoriteInModel, listener), ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);
                break;
            case 1:
                ViewTaskManager.launchTask(PagamentosViewModel.gravarPagamentoInternet(saveFavoriteInModel, listener), ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);
                break;
            case 2:
                ViewTaskManager.launchTask(PagamentosViewModel.gravarPagamentoTransportes(saveFavoriteInModel, listener), ViewTaskManager.ViewTaskManagerEnum.saveFrequentOperationTask);
                break;
        }
    }

    /**
     * Assumes the view's context is the PrivateHomeActivity and navigates by the screen's simple
     * class name.
     */
    @Override
    protected void startNewTransfer()
    {
        ((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivTelePayments.class.getSimpleName());
    }
}
