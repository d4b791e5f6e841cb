/*
 * Shows the final result step of the MBnet adhesion flow. init wires the bottom button to reopen
 * the adhesion screen, and initialize relabels that button "Voltar". initialize also records the
 * operation id from the execution result and renders the confirmation details without a heading.
 * It hides the save-as-frequent option and shows a button that stores the origin account in
 * SessionCache before opening the card generation view. It depends on step 2 having placed a
 * ResultadoOperacao in operationOutModel.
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
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivMBnetAderirStep3 extends AccountableOperationThirdStepBaseView {

	protected String mDescriptionTitle;
	private ViewGroup mTransactionView;

	public PrivMBnetAderirStep3(Context context, ViewGroup parent, OperationType operationType) {
		super(context, parent, operationType);
	}

	@Override
	public void init(Context context) {
		super.init(context);
		
		mDescriptionTitle = Literals.getLabel(mContext, "pagServicos.a2.titulo");

		// The same button is later relabelled in initialize. Clicking it calls startNewTransfer,
		// which returns to the first adhesion screen rather than staying in this step.
		mInnerView.findViewById(R.id.new_operation_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startNewTransfer();
			}
		});
	}

	@Override
	public void initialize(AccountableOperationBaseView baseView, final OperationData operationData) {
		super.initialize(baseView, operationData);

		// This cast only succeeds because step 2 sets operationOutModel to the execution's
		// ResultadoOperacao before calling goToStep3.
		mOperationData.idOperacao = ((ResultadoOperacao) mOperationData.operationOutModel).getOperacaoId();

		List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;

		ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);

		// With an empty title the details are rendered without a heading.
		ViewGroup aux =OperationUtils.getOperationDetail(confirmationDetails, mContext, "");
		((PlaceholderLayout) fullTransactionInfo).replaceByChild(aux);

		mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);

		mInnerView.findViewById(R.id.mbnet_gerar_btn_and_text).setVisibility(View.VISIBLE);
		mInnerView.findViewById(R.id.gerar_cartao_redirect_button).setVisibility(View.VISIBLE);
		// The origin account is written to SessionCache before the view switch, so it is already
		// in place when the card generation view loads.
		mInnerView.findViewById(R.id.gerar_cartao_redirect_button).setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        // go to mbnet gerar cartao ecra
			    // update global session variable
			    SessionCache.setMbnetSelectedCard(operationData.contaOrigemString);
				((PrivateHomeActivity)mInnerView.getContext()).goToView(PrivMbnetGerarCartao.class.getSimpleName());
		    }
		});
			((TextView)mInnerView.findViewById(R.id.new_operation_button)).setText(Literals.getLabel(mContext, "Voltar"));

		((PrivateHomeActivity) mContext).hideLoading();
		
	}

	/**
	 * Goes back to the first screen of the operation
	 */
	@Override
	protected void startNewTransfer() {
		((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivMBnetAderir.class.getSimpleName());
	}



}
