/*
 * Final step of the stock purchase, shown after execution. initialize fills the order and account
 * placeholders from confirmationDetails with the same split as step 2 and stores the operation id
 * from the output model in mOperationData. Starting a new operation navigates back to the purchase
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
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

/**
 * Implementação do step 3 da operação de compra bolsa
 *
 */
public class PrivBolsaComprarStep3 extends PrivBolsaStep3BaseView {
    public PrivBolsaComprarStep3(Context context, ViewGroup mainView, OperationType operationType) {
        super(context, mainView, operationType);
    }

    @Override
    protected void init(Context context) {
        // Set before super.init, so the base initialisation uses this step's layout.
        mLayoutId = R.layout.view_priv_bolsa_comprar_step3;

        super.init(context);
    }

    @Override
    public void initialize(PrivBolsaBaseView principalView, OperationData operationData) {
        super.initialize(principalView, operationData);

        List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;

        // The order section takes items 2 up to but excluding the last, and the account section
        // takes items 0 and 1. The list needs at least three items.
        ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetails.subList(2, confirmationDetails.size() - 1),
                                                          mContext,
                                                          Literals.getLabel(mContext,"bolsa.comprar.step2.ordem.titulo"));
        ((PlaceholderLayout) mInnerView.findViewById(R.id.transaction_info)).replaceByChild(aux);

        aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 2),
                                                mContext,
                                                Literals.getLabel(mContext,"bolsa.comprar.step2.conta.titulo"));
        ((PlaceholderLayout) mInnerView.findViewById(R.id.account_info)).replaceByChild(aux);

        // The output model must be a ResultadoOperacao here, or the cast throws.
        mOperationData.idOperacao= ((ResultadoOperacao) mOperationData.operationOutModel).getOperacaoId();
    }

    /**
     * Navigates by the purchase view's simple class name, the same name used at the end of its
     * mViewId.
     */
    @Override
    protected void startNewOperation() {
        ((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivBolsaComprar.class.getSimpleName());
    }
}
