/*
 * Fills the confirmation step shown after an Spa operation is created. The data-driven initialize
 * runs the parent setup and takes the operation id from the server result model. It then splits
 * the confirmation detail items into an account block and a transaction block. OperationUtils
 * builds a view for each block, and that view replaces its placeholder layout.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.TransferenciaOut;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;
import pt.cgd.caixadirecta.viewstate.PrivSpaStep3ViewState;

public class PrivCriarSpaStep3 extends PrivSpaStep3 {

	public PrivCriarSpaStep3(Context context, ViewGroup root, OperationType operationType) {
		super(context, root, operationType);
	}

	public PrivCriarSpaStep3(Context context, ViewGroup root, OperationType operationType, int layoutId) {
		super(context, root, operationType);
	}

	/**
	 * Needs at least one confirmation detail item, because subList(0, 1) throws on an empty list.
	 * With three items, item 0 fills the account block and items 1 and 2 fill the transaction
	 * block.
	 */
	@Override
	public void initialize(PrivCriarSpaBaseView step2BaseView, OperationData operationData) {
		super.initialize(step2BaseView, operationData);

		// The id comes from TransferenciaOut.getIdOperacao when the result model has that type,
		// and from ResultadoOperacao.getOperacaoId for any other type.
		List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;
		ViewGroup vgConfirmDetails = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
		ViewGroup vgAccountDetails = (ViewGroup) mInnerView.findViewById(R.id.account_info);

		// The first detail item is the account, the remaining ones describe the transaction

		mOperationData.idOperacao = mOperationData.operationOutModel instanceof TransferenciaOut ? ((TransferenciaOut) mOperationData.operationOutModel).getIdOperacao()
				: ((ResultadoOperacao) mOperationData.operationOutModel).getOperacaoId();

		// Transaction details
		ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetails.subList(1, confirmationDetails.size()),
				mContext, Literals.getLabel(mContext, "spa.step2.title"));
		((PlaceholderLayout) vgConfirmDetails).replaceByChild(aux);

		// Account details
		aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 1), mContext,
				Literals.getLabel(mContext, "bolsa.comprar.step2.conta.titulo"));
		((PlaceholderLayout) vgAccountDetails).replaceByChild(aux);

	}

	/**
	 * Restoring from a view state adds nothing in this class: no id is read and no detail blocks
	 * are built.
	 */
	@Override
	public void initialize(PrivCriarSpaBaseView step2BaseView, PrivSpaStep3ViewState viewState) {
		super.initialize(step2BaseView, viewState);
	}

}
