/*
 * Shows the result of a generated MBNet card. initialize copies the operation id, replaces the
 * transaction-info placeholder with the confirmation details and shows the card block with one of
 * two logos. fillLayoutWithLabels then formats the card number, expiry, security code, type,
 * amount and name from the request and response models. Both models in OperationData must already
 * hold a MBNetGerarIn and an MBNetGerarOut, or the casts fail.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetGerarIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetGerarOut;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivMbnetGerarCartaoStep3 extends AccountableOperationThirdStepBaseView {

    public PrivMbnetGerarCartaoStep3(Context context, ViewGroup parent, OperationType viewType) {
        super(context, parent, viewType);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationData operationData) {
        super.initialize(baseView, operationData);
        // The out model is read as a ResultadoOperacao here and as a MBNetGerarOut below, so the
        // same object has to satisfy both casts.
        mOperationData.idOperacao = ((ResultadoOperacao) mOperationData.operationOutModel).getOperacaoId();
        List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;
        ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
        ViewGroup aux;
        // An empty title is passed, so the detail block is shown without a heading.
        aux = OperationUtils.getOperationDetail(confirmationDetails, mContext, "");
        ((PlaceholderLayout) fullTransactionInfo).replaceByChild(aux);


        mInnerView.findViewById(R.id.mbnet_gerar_3step_field).setVisibility(View.VISIBLE);
        // The first digit of the card number chosen in the request decides which of the two logo
        // views is made visible.
        if ((((MBNetGerarIn) operationData.operationInModel).getCardNumber()).startsWith("4")) { // VISA CARD
            mInnerView.findViewById(R.id.mbnet_cartao_logo_visa).setVisibility(View.VISIBLE);
        } else { // MASTERCARD CARD
            mInnerView.findViewById(R.id.mbnet_cartao_logo_mastercard).setVisibility(View.VISIBLE);
        }
        mInnerView.findViewById(R.id.adesao_mbnet_texto).setVisibility(View.VISIBLE);

        fillLayoutWithLabels(baseView, operationData);
    }

    private void fillLayoutWithLabels(AccountableOperationBaseView baseView, OperationData operationData) {
            // Every digit gets a trailing space, and two extra spaces come before every fourth
            // digit after the first. For example, "12345678" becomes "1 2 3 4   5 6 7 8 ".
            String numeroConta = ((MBNetGerarOut) operationData.operationOutModel).getNumeroCartao();
            String numeroContaRdy = "";
            for (int i = 0; i < numeroConta.length(); i++) {
                if (i != 0 && i % 4 == 0) {
                    numeroContaRdy += "  ";
                }
                numeroContaRdy += numeroConta.charAt(i) + " ";
            }
            ((CGDTextView) mInnerView.findViewById(R.id.mbnet_numero_cartao_value)).setText(numeroContaRdy);

            // The expiry value is turned into a string and must have at least six characters.
            // Characters 4–5 become the month and 2–3 the year, so "20250630" shows as "06/25".
            String validade = "" + ((MBNetGerarOut) operationData.operationOutModel).getDataExpiracaoCartao();
            String validadeRdy = validade.substring(4, 6) + "/" + validade.substring(2, 4);
            ((CGDTextView) mInnerView.findViewById(R.id.mbnet_validade_cartao_value)).setText(validadeRdy);

            ((CGDTextView) mInnerView.findViewById(R.id.mbnet_cvv_cartao_value)).setText(((MBNetGerarOut) operationData.operationOutModel).getCvvcv2());

            //EsconderTeclaGuardarTransacao
            mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);


            //Set Literal to "Outro Cartao"
            ((TextView) mInnerView.findViewById(R.id.new_operation_button)).setText(Literals.getLabel(mContext, "mbnet.gerar.outro.cartao"));


            //Fechar loading
            ((PrivateHomeActivity) mContext).hideLoading();

            //Mostrar os tipos de Cartao:
            int tipoCartao = ((MBNetGerarIn) operationData.operationInModel).getCardTypeCod();
            // Codes other than 0, 1 and 2 leave the type label empty.
            String tipoCartaoRdy = "";
            switch (tipoCartao){
                case 0:
                    tipoCartaoRdy = "Cart\u00e3o \u00fanico";
                    break;
                case 1:
                    tipoCartaoRdy = "Cart\u00e3o comerciante mensal";
                    break;
                case 2:
                    tipoCartaoRdy = "Cart\u00e3o comerciante total";
                    break;
            }

            ((CGDTextView) mInnerView.findViewById(R.id.mbnet_cartao_tipo_value)).setText(tipoCartaoRdy);
            long montante = ((MBNetGerarIn) operationData.operationInModel).getMontanteIndicativo();
            // The amount is in cents and is split into units and a two-digit remainder. For
            // example, 1250 gives "12,50 EUR" and 5 gives "0,05 EUR".
            String valorCartao = montante / 100 + "," + String.format(Locale.ROOT, "%02d", montante % 100) + " EUR";
        ((CGDTextView) mInnerView.findViewById(R.id.mbnet_cartao_valor_value)).setText(valorCartao);

            //Mostrar a descricao do Cartao:
            String descCartao = ((MBNetGerarIn) operationData.operationInModel).getDesignacaoCartao();
            ((CGDTextView) mInnerView.findViewById(R.id.mbnet_cartao_nome_value)).setText(descCartao);
    }

    /**
     * Starting a new operation reopens the first view, looked up by its class's simple name
     * through the hosting activity.
     */
    @Override
    protected void startNewTransfer() {
        ((PrivateHomeActivity) this.mInnerView.getContext()).goToView(PrivMbnetGerarCartao.class.getSimpleName());
    }
}
