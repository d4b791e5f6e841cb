/*
 * Result step of a stock sell order: after base setup it fills the order and account placeholders
 * from confirmationDetails, using the same split as the confirmation step. It then copies the
 * operation id from the result model into the shared OperationData. startNewOperation sends the
 * user back to the sell view by its simple class name.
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
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivBolsaVenderStep3 extends PrivBolsaStep3BaseView {

 public PrivBolsaVenderStep3(Context context, ViewGroup parentView,	OperationType operationType) {
	 super(context, parentView, operationType);
 }

 
/* (non-Javadoc)
 * @see pt.cgd.caixadirecta.views.PrivBolsaBaseView#init(android.content.Context)
 */
@Override
protected void init(Context context) {
	mLayoutId = R.layout.view_priv_bolsa_vender_step3;
	super.init(context);
}

@Override
public void initialize(PrivBolsaBaseView parentView, OperationData operationData) {
	super.initialize(parentView, operationData);
	  

		// The first two items are account data; items from index 2 to the second-to-last are order
		// data, and the last item is not shown here.
		List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;

		// obter a vista com os detalhes da operação
		ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetails.subList(2,confirmationDetails.size()-1), mContext, Literals.getLabel(mContext, "bolsa.vender.step2.ordem.titulo"));
 		((PlaceholderLayout)mInnerView.findViewById(R.id.transaction_info)).replaceByChild(aux);

		aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 2),mContext,Literals.getLabel(mContext, "bolsa.vender.step2.conta.titulo"));
		((PlaceholderLayout)mInnerView.findViewById(R.id.account_info)).replaceByChild(aux);

		
		// operationOutModel must be a ResultadoOperacao at this point, or the cast throws.
		mOperationData.idOperacao = ((ResultadoOperacao)mOperationData.operationOutModel).getOperacaoId();
}
 
 
	@Override
	protected void startNewOperation() {
	    ((PrivateHomeActivity)mInnerView.getContext()).goToView(PrivBolsaVender.class.getSimpleName());

	}


}
