/*
 * Shows the outcome of a changed stock-market order and leads back to the order list. initialize
 * fills the order and account sections from the confirmation rows and records the operation id
 * from the result. startNewOperation, behind the relabelled button, opens PrivBolsaOrdemListar.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivBolsaOrdemAlterarStep3 extends PrivBolsaStep3BaseView {
	
	public PrivBolsaOrdemAlterarStep3(Context context, ViewGroup topLayout, OperationType type) {
		super(context, topLayout, type);
	}
	
	@Override
	protected void init(Context context) {
		// Shares the buy-order step 3 layout, set before super.init.
		mLayoutId = R.layout.view_priv_bolsa_comprar_step3;
		super.init(context);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initialize(PrivBolsaBaseView inView, OperationData operationData) {
		super.initialize(inView, operationData);
		((CGDButton)mInnerView.findViewById(R.id.new_operation_button)).setText(Literals.getLabel(mContext,"bolsa.ordem.alterar.step3.accoes.concluir"));
		List<OperationDetailItem> confirmationDetails = (List<OperationDetailItem>)operationData.confirmationDetails;
		// Same row split as the confirmation step: indices 2 to size-2 for the order, 0 and 1 for
		// the account; at least 3 rows are needed.
		ViewGroup auxTransactionInfo = OperationUtils.getOperationDetail(confirmationDetails.subList(2, confirmationDetails.size()-1), mContext, Literals.getLabel(mContext,"bolsa.comprar.step2.ordem.titulo"));
		((PlaceholderLayout)mInnerView.findViewById(R.id.transaction_info)).replaceByChild(auxTransactionInfo);
		auxTransactionInfo = OperationUtils.getOperationDetail(confirmationDetails.subList(0,2), mContext, Literals.getLabel(mContext,"bolsa.comprar.step2.conta.titulo"));
		((PlaceholderLayout)mInnerView.findViewById(R.id.account_info)).replaceByChild(auxTransactionInfo);
		// Operation id read from the out model, which must be a ResultadoOperacao for the cast to
		// succeed.
		mOperationData.idOperacao = ((ResultadoOperacao)mOperationData.operationOutModel).getOperacaoId();
	}

	@Override
	protected void startNewOperation() {
		// The view's context must be a PrivateHomeActivity, otherwise the cast throws
		// ClassCastException.
		PrivateHomeActivity homeActivity = (PrivateHomeActivity) mInnerView.getContext();
		homeActivity.goToView(PrivBolsaOrdemListar.class.getSimpleName());
	}
	
}
