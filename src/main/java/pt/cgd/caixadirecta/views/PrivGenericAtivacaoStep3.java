/*
 * Final screen of an activation operation. It shows the complete confirmation detail view,
 * retitled, and appends three extra rows to it: monthly fee, state and date. The state row's text
 * and colour, and the date row's title, depend on whether the input's common info marks a
 * cancellation context. It also stores the operation id from the output model and relabels the
 * frequent-operation and new-operation texts.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AtivacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

/**
 * Class that represents Generic Ativacao 3rd step view (Confirmation step)
 */
public class PrivGenericAtivacaoStep3 extends AtivacaoOperationThirdStepBaseView {
    /**
     * Title passed to the complete detail view; it is read in init.
     */
    protected String mDescriptionTitle;
    /**
     * Keeps the complete detail view so the extra rows can be appended to it after it has replaced
     * the placeholder.
     */
    private ViewGroup mTransactionView;

    public PrivGenericAtivacaoStep3(Context context, ViewGroup main, OperationType operationType) {
        super(context, main, operationType);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        this.mDescriptionTitle = Literals.getLabel(mContext, "Ativacao.a2.titulo");
    }

    /**
     * Initialize Activation data fields
     *
     * @param mainView      View that triggers initialization
     * @param operationData operation data
     */
    @Override
    public void initialize(AtivacaoOperationBaseView mainView, OperationData operationData) {
        super.initialize(mainView, operationData);
        List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;
        // The input model must be an AtivacaoIn; its common info supplies the fee, the
        // cancellation flag and the date.
        AtivacaoIn resultOperacao=(AtivacaoIn) operationData.operationInModel;

        // The complete view is built from the whole confirmation list; its account-data title is
        // then overwritten before it takes the placeholder's place.
        mTransactionView = OperationUtils.getOperationDetailComplete(confirmationDetails, this.mContext, this.mDescriptionTitle);
        ((TextView) mTransactionView.findViewById(R.id.account_data_title)).setText(Literals.getLabel(mTransactionView.getContext(), "app.bolsa.ativacao.dados.step3.titulo"));
        ((PlaceholderLayout) this.mInnerView.findViewById(R.id.transaction_info)).replaceByChild(mTransactionView);

        // Three rows are inflated from the same list-item layout without a parent, and each gets a
        // title and a label before being appended. The date label is cut from the server date by
        // character position, so that string needs at least ten characters, or substring throws.
        View childViewEstado = LayoutInflater.from(mContext).inflate(R.layout.layout_operations_description_list_item, null);
        View childViewMensalidade = LayoutInflater.from(mContext).inflate(R.layout.layout_operations_description_list_item, null);
        View childViewData = LayoutInflater.from(mContext).inflate(R.layout.layout_operations_description_list_item, null);

        ((TextView) childViewEstado.findViewById(R.id.operation_detail_title)).setText(Literals.getLabel(mContext, "bolsa.ativar.corretagem.estado"));
        ((TextView) childViewMensalidade.findViewById(R.id.operation_detail_title)).setText(Literals.getLabel(mContext, "oportunidades.montras.cartoes.subscrever.step2.mensalidade"));

        // In a cancellation context, the state reads inactive in the cancelled colour and the date
        // row is titled as a deactivation date. Otherwise the state reads active in the active
        // colour and the date row is titled as an activation date.
        if(resultOperacao.getInfoComum().isContextoCancelamento()){
            ((TextView)childViewEstado.findViewById(R.id.operation_detail_label)).setTextColor(mContext.getResources().getColor(R.color.privcartoes_estado_cancelado));
            ((TextView) childViewEstado.findViewById(R.id.operation_detail_label)).setText(Literals.getLabel(mContext, "bolsa.ativar.corretagem.inactivo"));
            ((TextView) childViewData.findViewById(R.id.operation_detail_title)).setText(Literals.getLabel(mContext, "bolsa.desativar.corretagem.data"));
        } else {
            ((TextView)childViewEstado.findViewById(R.id.operation_detail_label)).setTextColor(mContext.getResources().getColor(R.color.privcartoes_estado_activo));
            ((TextView) childViewEstado.findViewById(R.id.operation_detail_label)).setText(Literals.getLabel(mContext, "bolsa.ativar.corretagem.activo"));
            ((TextView) childViewData.findViewById(R.id.operation_detail_title)).setText(Literals.getLabel(mContext, "bolsa.ativar.corretagem.data"));
        }

        ((TextView) childViewMensalidade.findViewById(R.id.operation_detail_label)).setText(resultOperacao.getInfoComum().getMensalidade());

        //DATA COMES FROM SERVER IN YYYY-MM-DD, NEEDS MANUAL FORMATTING TO DD-MM-YYYY
        String data = resultOperacao.getInfoComum().getData().substring(8, 10) + "-" + resultOperacao.getInfoComum().getData().substring(5, 7)+ "-" + resultOperacao.getInfoComum().getData().substring(0, 4);
        ((TextView) childViewData.findViewById(R.id.operation_detail_label)).setText(data);

        // The rows appear after the confirmation details in the order fee, state, date, which
        // differs from the order they were inflated in.
        mTransactionView.addView(childViewMensalidade);
        mTransactionView.addView(childViewEstado);
        mTransactionView.addView(childViewData);

        //Storing the transaction id
        this.mOperationData.idOperacao = ((ResultadoOperacao) this.mOperationData.operationOutModel).getOperacaoId();

        //Setting frequent operation Views text
        ((TextView) this.mInnerView.findViewById(R.id.save_frequent_target_label)).setText(Literals.getLabel(this.mContext, "frequentOperationComponent.paymentName"));
        ((TextView) this.mInnerView.findViewById(R.id.save_frequent_target_description)).setText(Literals.getLabel(this.mContext, "frequentOperationComponent.saveDataPayment"));
        ((TextView) this.mInnerView.findViewById(R.id.new_operation_button)).setText(Literals.getLabel(this.mContext, "operations.newpayment"));

    }

    @Override
    protected void saveFrequentTransaction(String frequentName, byte[] byteArrayImage) {
    }

    protected void saveFrequentPayment(PagamentosIn inModel, ServerResponseListener listener) {
    }

}
