/*
 * Shows the result of changing the MBNet maximum for a card and offers what to do next. After the
 * base third-step setup, initialize takes the operation id from the service result and renders the
 * confirmation rows. It also replaces the save-as-frequent area with a button that leads to card
 * generation, then hides the loading indicator. startNewTransfer sends the user back to the
 * change-maximum screen.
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

/**
 * Tela que exibe o resultado / confirmação da operação de alteração do máximo por cartão.
 */
public class PrivMBnetAlterarMaxStep3 extends AccountableOperationThirdStepBaseView {
    protected String mDescriptionTitle;

    private ViewGroup mTransactionView;

    public PrivMBnetAlterarMaxStep3(Context context, ViewGroup parentView, OperationType type) {
        super(context, parentView, type);
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // titulo
        mDescriptionTitle = Literals.getLabel(mContext, "pagServicos.a2.titulo");
    }

    @Override
    public void initialize(AccountableOperationBaseView mainView, OperationData transactionData) {
        super.initialize(mainView, transactionData);

        // The cast requires operationOutModel to hold a ResultadoOperacao; any other result type
        // makes this line throw ClassCastException before the screen is built.
        mOperationData.idOperacao = ((ResultadoOperacao) mOperationData.operationOutModel).getOperacaoId();
        final List<OperationDetailItem> values = transactionData.confirmationDetails;

        // Transaction Info
        final ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
        // The detail panel is built from the confirmation rows carried in transactionData and then
        // put in place of the transaction_info placeholder.
        final ViewGroup aux = OperationUtils.getOperationDetail(values, mContext, "");
        ((PlaceholderLayout) fullTransactionInfo).replaceByChild(aux);
        // hide frequent operations
        mInnerView.findViewById(R.id.transactions_save_frequent_container)
                .setVisibility(View.GONE);

        // The block and its button are shown together; the button's listener below is what moves
        // the user on to card generation.
        mInnerView.findViewById(R.id.mbnet_gerar_btn_and_text).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.gerar_cartao_redirect_button).setVisibility(View.VISIBLE);

        ((TextView) mInnerView.findViewById(R.id.new_operation_button))
        .setText(Literals.getLabel(mContext, "Voltar"));

        // click listener
        mInnerView.findViewById(R.id.gerar_cartao_redirect_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The origin account string is stored as the selected MBNet card before switching
                // views, so it is already in the session cache when PrivMbnetGerarCartao is shown.
                SessionCache.setMbnetSelectedCard(transactionData.contaOrigemString);

                ((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivMbnetGerarCartao.class.getSimpleName());
            }
        });

        // no loading
        ((PrivateHomeActivity) mContext).hideLoading();
    }

    /**
     * Navigation goes by simple class name, the same way as the generate-card button, so the
     * change-maximum flow starts again from its first screen.
     */
    @Override
    protected void startNewTransfer() {
        ((PrivateHomeActivity) mInnerView.getContext())
                .goToView(PrivMBnetAlterarMax.class.getSimpleName());
    }
}
