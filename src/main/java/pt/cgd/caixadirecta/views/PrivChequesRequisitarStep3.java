/*
 * Result step of the cheque requisition. After the parent setup, initialize builds a complete
 * detail view from the requisition data and places it in the transaction area. It also copies the
 * operation id from the execution result, relabels the new-operation button and hides the
 * save-as-frequent option. startNewTransfer reopens the requisition view by its simple class name.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.ExecucaoRequisitarChequesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.models.ChequesRequisitarData;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.ChequesRequisitarUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivChequesRequisitarStep3 extends AccountableOperationThirdStepBaseView{
	
	protected String mDescriptionTitle;
	
	/**
	 * Detail view built by the most recent initialize call for cheque data.
	 */
	private ViewGroup mTransactionView;
	
	
	public PrivChequesRequisitarStep3(Context context, ViewGroup mRootView, OperationType optype) {
		super(context, mRootView, optype);
	}

	@Override
	protected void init(Context context) {
		super.init(context);
		mDescriptionTitle = Literals.getLabel(mContext, "cheques.requisitar.confirmar.dados.cheques.titulo");
	}
	
	@Override
	public void initialize (AccountableOperationBaseView mainView, OperationData mOpData){
		super.initialize(mainView, mOpData);
		// Other data types leave the screen as the parent set it up.
		if (mOperationData instanceof ChequesRequisitarData) {
			List<OperationDetailItem> detailList = ChequesRequisitarUtils.getStepDetailList(mOperationData, mContext);
			mTransactionView = (ViewGroup) OperationUtils.getOperationDetailComplete(detailList, mContext, mDescriptionTitle);
			((PlaceholderLayout) mInnerView.findViewById(R.id.transaction_info)).replaceByChild(mTransactionView);
			// Requires operationOut to hold the ExecucaoRequisitarChequesOut stored by step 2 on
			// success, and takes the operation id from it again.
			mOperationData.idOperacao = ((ExecucaoRequisitarChequesOut) mOperationData.operationOut).getOperacaoId();
			((TextView) mInnerView.findViewById(R.id.new_operation_button)).setText(
					Literals.getLabel(mContext, "cheques.requisitar.consultar.accoes.novaRequisicao"));
			((View)mInnerView.findViewById(R.id.transactions_save_frequent_container)).setVisibility(View.GONE);
		}
	}


	/**
	 * Navigates to PrivChequesRequisitar by its simple class name, so a new requisition starts
	 * from its first step.
	 */
	@Override
	protected void startNewTransfer() {
		((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivChequesRequisitar.class.getSimpleName());
		
	}
}
