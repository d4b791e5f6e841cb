/*
 * Result step of a fund subscription. It fills the subscription and account placeholders from the
 * same confirmation list split used by step 2: the first two items go to the account block, and
 * items from index 2 up to the one before last go to the subscription block. It then stores the
 * operation id from the result. Starting a new operation reopens the subscription screen.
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

public class PrivFundosSubscreverStep3 extends PrivFundosStep3BaseView {

    public PrivFundosSubscreverStep3(Context context, ViewGroup main, OperationType operationType) {
        super(context, main, operationType);
    }

    @Override
    protected void init(Context context) {
        // Set before super.init so the base initialisation uses this step's layout.
        super.mLayoutId= R.layout.view_priv_fundos_subscrever_step3;
        super.init(context);
    }

    @Override
    public void initialize(PrivFundosBaseView mainView,OperationData operationData) {
        super.initialize(mainView, operationData);
        List<OperationDetailItem> confirmationDetails=operationData.confirmationDetails;
        // The list must hold at least three items, or subList(2, size-1) throws.
        ViewGroup aux=OperationUtils.getOperationDetail(
                confirmationDetails.subList(2, confirmationDetails.size()-1),this.mContext,
                Literals.getLabel(mContext,"fundos.subscrever.step2.dados.subscricao.titulo"));
        ((PlaceholderLayout)this.mInnerView.findViewById(R.id.transaction_info)).replaceByChild(aux);

        aux=OperationUtils.getOperationDetail(confirmationDetails.subList(0, 2),
                this.mContext, Literals.getLabel(mContext,"fundos.subscrever.step2.conta.conta.titulo"));
        ((PlaceholderLayout)this.mInnerView.findViewById(R.id.account_info)).replaceByChild(aux);

        // The output model must be a ResultadoOperacao here, or the cast throws.
        this.mOperationData.idOperacao=((ResultadoOperacao)this.mOperationData.operationOutModel).getOperacaoId();
    }

    /**
     * The hosting PrivateHomeActivity is reached through the view's context, and the subscription
     * screen is opened by its simple class name.
     */
    @Override
    protected void startNewOperation() {
        ((PrivateHomeActivity)this.mInnerView.getContext()).goToView(
                PrivFundosSubscrever.class.getSimpleName());
    }
}
