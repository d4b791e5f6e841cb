/*
 * Shows the result of a fund redemption. The step 1 detail rows are split into the redemption
 * section (from row 2 on) and the account section (rows 0 and 1), and the operation id from the
 * result is stored in the shared operation data.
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

public class PrivFundosResgatarStep3 extends PrivFundosStep3BaseView {
    public PrivFundosResgatarStep3(Context pContext, ViewGroup container, OperationType pOperationType) {
        super(pContext, container, pOperationType);
    }

    @Override
    protected void init(Context pContext) {
        mLayoutId = R.layout.view_priv_fundos_resgatar_step3;
        super.init(pContext);
    }


    @Override
    public void initialize(PrivFundosBaseView pView, OperationData pData) {
        super.initialize(pView, pData);
        ViewGroup aux;
        List<OperationDetailItem> confirmationDetails = pData.confirmationDetails;



        aux=OperationUtils.getOperationDetail(confirmationDetails.subList(2,confirmationDetails.size()),mContext,Literals.getLabel(mContext,"fundos.resgatar.step2.dados.resgate.titulo"));
        ((PlaceholderLayout) mInnerView.findViewById(R.id.transaction_info)).replaceByChild(aux);

        aux=OperationUtils.getOperationDetail(confirmationDetails.subList(0,2),mContext,Literals.getLabel(mContext,"fundos.resgatar.step2.conta.conta.titulo"));
        ((PlaceholderLayout) mInnerView.findViewById(R.id.account_info)).replaceByChild(aux);

        // operationOutModel must be a ResultadoOperacao at this step, otherwise the cast throws.
        mOperationData.idOperacao = ((ResultadoOperacao)mOperationData.operationOutModel).getOperacaoId();
    }

    @Override
    protected void startNewOperation() {
        // The view's context must be a PrivateHomeActivity; the new operation is opened by
        // PrivFundosResgatar's simple class name.
        PrivateHomeActivity activity = (PrivateHomeActivity) mInnerView.getContext();
        activity.goToView(PrivFundosResgatar.class.getSimpleName());
    }
}
