/*
 * Shows the outcome of an MBnet card cancellation as its third step. initialize copies the
 * operation id from the ResultadoOperacao that step 2 stored, fills the transaction placeholder
 * with the details under the "mbnet.cartao.cancelado" label, hides the save-as-frequent container
 * and relabels the new-operation button. startNewTransfer then returns to the MBnet consultation
 * view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivMBnetCancelarStep3 extends AccountableOperationThirdStepBaseView
{
	protected String mDescriptionTitle;
	
    private ViewGroup mTransactionView;
    
	public PrivMBnetCancelarStep3(Context context, ViewGroup rootView, OperationType operationType){
		super(context, rootView, operationType);
	}
	
	
	/*********** INITIALIZATION METHODS ***********/
	@Override
	public void init(Context context)
	{
		super.init(context);
		
		mDescriptionTitle = Literals.getLabel(mContext, "pagServicos.a2.titulo");
	}
	
	@Override
	public void initialize(AccountableOperationBaseView mainView, OperationData operationData){
		
		super.initialize(mainView, operationData);
		// operationOutModel must be a ResultadoOperacao; step 2's processTransactionResult stores
		// one before calling goToStep3.
		mOperationData.idOperacao =((ResultadoOperacao)mOperationData.operationOutModel).getOperacaoId();  
		List<OperationDetailItem>  confirmationDetailsItens = operationData.confirmationDetails;
		ViewGroup fullTransactionInfo = (ViewGroup)mInnerView.findViewById(R.id.transaction_info);
		
	
		// transaction_info must be a PlaceholderLayout, because it is cast so the detail view can
		// replace it.
		ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetailsItens, mContext, Literals.getLabel(mContext, "mbnet.cartao.cancelado"));
		
		((PlaceholderLayout)fullTransactionInfo).replaceByChild(aux);	

		mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);
		
		((TextView) mInnerView.findViewById(R.id.new_operation_button)).setText(Literals.getLabel(mContext, "Voltar"));
		
		((PrivateHomeActivity)mContext).hideLoading();
			
	}

	/**
	 * Replaces the base new-operation action: instead of starting another operation it opens the
	 * MBnet consultation view by class name.
	 */
	@Override
	protected void startNewTransfer(){
		((PrivateHomeActivity)mInnerView.getContext()).goToView(PrivMBnetConsulta.class.getSimpleName());
	}
	
}
