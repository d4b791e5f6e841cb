/*
 * Confirmation step of a cash advance. It reuses the generic payment step 2, swaps in cash-advance
 * titles, and before execution copies the costs, commission and taxes from the operation's out
 * model into its in model. It then launches the execution request.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CashAdvanceOpIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CashAdvanceOpOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CashAdvanceViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivCashAdvanceStep2 extends PrivGenericPaymentsStep2 {

	public PrivCashAdvanceStep2(Context context, ViewGroup parent, OperationType viewType) {
		super(context, parent, viewType);
	}
	
	
	@Override
	public void init(Context context) {
		super.init(context);
		// Set after super.init so it replaces the generic description title.
		mDescriptionTitle = Literals.getLabel(mContext, "cashadvance.confirmacao.a2.titulo");
	}
	@Override
	public void initialize(AccountableOperationBaseView baseView, OperationData operationData) {
		super.initialize(baseView, operationData);
		// Relies on mInnerView being ready after super.initialize to relabel the authentication
		// title.
		CGDTextView title = (CGDTextView) mInnerView.findViewById(R.id.authentication_info_title);
		title.setLiteral("cashadvance.autenticacao.title");
	}
	
	
	/**
	 * The base executeTransaction runs first; the in model is completed and the request launched
	 * afterwards.
	 */
	@Override
	protected void executeTransaction(ServerResponseListener listener) {
		super.executeTransaction(listener);
		
		// The casts require operationInModel to be a CashAdvanceOpIn and operationOutModel a
		// CashAdvanceOpOut; otherwise a ClassCastException is thrown.
		CashAdvanceOpIn inModel		=	(CashAdvanceOpIn)mOperationData.operationInModel;
		CashAdvanceOpOut outModel	=	(CashAdvanceOpOut)mOperationData.operationOutModel;
		inModel.setCustoOperacao(outModel.getCustosOperacao());
		inModel.setComissao(outModel.getComissao());
		inModel.setImpostos(outModel.getImposto());
		
		// Launched as an executeOperationTask; the caller's listener receives the server response.
		ViewTaskManager.launchTask(CashAdvanceViewModel.getExecucaoCashAdvance(
				 inModel, 
				 listener), ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);	 
	}
	
}
