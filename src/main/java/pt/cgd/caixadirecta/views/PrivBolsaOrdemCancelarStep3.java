/*
 * Result step of an order cancellation: it shows the cancelled order's account and order rows and
 * offers a way back to the order list. The rows are rebuilt from the main view's order and
 * mOrdemCodigoList, not from operationData.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.BolsaOrdemUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivBolsaOrdemCancelarStep3 extends PrivBolsaStep3BaseView{
	
	public PrivBolsaOrdemCancelarStep3(Context context, ViewGroup topLayout, OperationType type){
		super(context, topLayout, type);
	}
	@Override
	protected void init(Context context){
		mLayoutId = R.layout.view_priv_bolsa_ordem_cancelar_step3;
		super.init(context);
		// The new-operation button starts hidden; startNewOperation only attaches its click
		// handler.
		mInnerView.findViewById(R.id.new_operation_button).setVisibility(View.GONE);
	}
	
	@Override
	public void initialize(PrivBolsaBaseView inView, OperationData operationData)
	{
		super.initialize(inView, operationData);
		// Same split as step 2: indices 0 and 1 for the account, 2 to the end for the order; at
		// least 2 rows are needed.
		List<OperationDetailItem> details = BolsaOrdemUtils.getStepDetailOrdemList(inView.getOrdem(), inView.mOrdemCodigoList,mContext);
		ViewGroup contaInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);
		ViewGroup ordemInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
		ViewGroup auxConta = BolsaOrdemUtils.getOperationDetail(details.subList(0, 2), mContext, Literals.getLabel(mContext, "bolsa.ordem.cancelar.dados.conta.titulo"));
		((PlaceholderLayout) contaInfo).replaceByChild(auxConta);

		ViewGroup auxOrdem = BolsaOrdemUtils.getOperationDetail(details.subList(2, details.size()), mContext, Literals.getLabel(mContext, "bolsa.ordem.cancelar.dados.ordem.titulo"));
		((PlaceholderLayout) ordemInfo).replaceByChild(auxOrdem);
	}
	
	@Override
	protected void startNewOperation()
	{
		// A later click opens PrivBolsaOrdemListar; mContext must be a PrivateHomeActivity for the
		// cast to succeed.
		mInnerView.findViewById(R.id.new_operation_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				PrivateHomeActivity homeActivity = (PrivateHomeActivity) mContext;
				homeActivity.goToView(PrivBolsaOrdemListar.class.getSimpleName());
				
			}
		});
	}
}
