/*
 * Final step of the P2P enrolment flow: after the base initialisation it shows the first
 * confirmation detail in the account section and the second in the transaction section, and
 * records the operation id from the output model. Starting a new operation navigates back to the
 * P2P intro view.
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

/**
 * View para adesão de entidades.
 * 
 */

public class PrivP2PAderirStep3 extends PrivP2PStep3BaseView {

    /**
     * Contrutor.
     * 
     * @param context
     *            Contexto
     * @param parent
     *            elemento pai
     * @param viewType
     *            Tipo de Operação
     */
    public PrivP2PAderirStep3(Context context, ViewGroup parent, OperationType viewType) {
        super(context, parent, viewType);
    }

    /**
     * Inicializa a View.
     * 
     * @param context
     *            Contexto
     */
    @Override
    protected void init(Context context) {
        // Set before super.init so that the inherited initialisation uses this step's layout.
        this.mLayoutId = R.layout.view_priv_p2p_aderir_step3;
        super.init(context);
    }

    @Override
    public void initialize(PrivP2PBaseView baseView, OperationData operationData) {
        super.initialize(baseView, operationData);

        // The two subList calls below need at least two items; with fewer,
        // IndexOutOfBoundsException is thrown.
        List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;
        ViewGroup aux;

        // Lista detalhe da conta de entidade debitar
        aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 1), mContext, null);
        ((PlaceholderLayout) mInnerView.findViewById(R.id.account_info)).replaceByChild(aux);

        // Lista detalhes da transação
        aux = OperationUtils.getOperationDetail(confirmationDetails.subList(1, 2), mContext, null);
        ((PlaceholderLayout) mInnerView.findViewById(R.id.transaction_info)).replaceByChild(aux);

        // The output model must be a ResultadoOperacao, otherwise this cast throws
        // ClassCastException.
        mOperationData.idOperacao = ((ResultadoOperacao) mOperationData.operationOutModel).getOperacaoId();

    }

    /**
     * Left empty, so this step loads no web content.
     */
    @Override
    protected void loadWebView() {
    }

    /**
     * The inner view's context must be a PrivateHomeActivity; the target view is named by the
     * simple class name of PrivP2PIntro.
     */
    @Override
    protected void startNewOperation() {
        ((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivP2PIntro.class.getSimpleName());
    }
}
