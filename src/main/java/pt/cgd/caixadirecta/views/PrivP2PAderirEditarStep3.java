/*
 * Final edit step: it renders the account and phone items from the OperationData passed in,
 * records the operation id from the server result, and on a new operation returns to the P2P intro
 * view.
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
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivP2PAderirEditarStep3 extends PrivP2PStep3BaseView {

	public PrivP2PAderirEditarStep3(Context context, ViewGroup parent, OperationType viewType) {
		super(context, parent, viewType);
	}

	@Override
	protected void init(Context context) {
        mLayoutId = R.layout.view_priv_p2p_aderir_editar_step3;
		
		super.init(context);
	}
	
	@Override
	public void initialize(PrivP2PBaseView mainView, OperationData data) {
		super.initialize(mainView, data);
		
		List<OperationDetailItem> confirmationDetails = data.confirmationDetails;
        
		// Expects at least two items, the account at index 0 and the phone at index 1.
		ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 1), mContext, null);
		((PlaceholderLayout)mInnerView.findViewById(R.id.account_info)).replaceByChild(aux);
	        
        aux = OperationUtils.getOperationDetail(confirmationDetails.subList(1, 2), mContext, null);
		((PlaceholderLayout)mInnerView.findViewById(R.id.transaction_info)).replaceByChild(aux);
		// Requires that the base initialize left a ResultadoOperacao in operationOutModel; any
		// other type fails the cast.
		mOperationData.idOperacao = ((ResultadoOperacao)mOperationData.operationOutModel).getOperacaoId();
	}

	/**
	 * Navigates by the intro class's simple name, not to the home screen.
	 */
	@Override
	protected void startNewOperation() {	
		//go to the intro page
        ((PrivateHomeActivity)mInnerView.getContext()).goToView(PrivP2PIntro.class.getSimpleName());
	}

	/**
	 * An empty override, so this step does nothing when loadWebView is called.
	 */
	@Override
	protected void loadWebView() {		
	}
	
}
