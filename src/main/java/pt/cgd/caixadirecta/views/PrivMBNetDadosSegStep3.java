/*
 * Third and final step of the MB NET card security-data operation, showing the operation details
 * and the unmasked temporary card: its spaced-out number, expiry date, CVV from the server output,
 * card type, amount and designation. initialize copies the operation id, fills the detail
 * placeholder, hides the frequent-save option, shows the card field with the right brand logo,
 * fills the card labels and unlocks screen orientation. The new-operation button is relabelled and
 * leads back to the consultation screen.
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
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetDadosSegIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetDadosSegOut;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivMBNetDadosSegStep3 extends AccountableOperationThirdStepBaseView {

    protected String mDescriptionTitle;

    private CartaoMBNet cartaoMBNet;


    private ViewGroup mTransactionView;

    public PrivMBNetDadosSegStep3(Context context, ViewGroup contentView, OperationType operationType,CartaoMBNet cartao) {
        super(context, contentView, operationType);
        this.cartaoMBNet =cartao;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        mDescriptionTitle = Literals.getLabel(mContext, "");
    }



    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationData opData){
        super.initialize(baseView,opData);
        // Step 2 stored the server result in operationOutModel; its operation id is copied into
        // the operation data.
        mOperationData.idOperacao = ((ResultadoOperacao) mOperationData.operationOutModel).getOperacaoId();

        List<OperationDetailItem> itens= opData.confirmationDetails;

        ViewGroup transactionInfoNormal = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);

        ViewGroup aux = OperationUtils.getOperationDetail(itens, mContext, "");
        ((PlaceholderLayout) transactionInfoNormal).replaceByChild(aux);

        mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);
        ((TextView) mInnerView.findViewById(R.id.new_operation_button)).setText(Literals.getLabel(mContext, "Voltar"));


        mInnerView.findViewById(R.id.mbnet_gerar_3step_field).setVisibility(View.VISIBLE);


        //Ver se é visa ou mastercard
        if(((MBNetDadosSegIn)opData.operationInModel).getNumeroCartao().startsWith("4")){
            mInnerView.findViewById(R.id.mbnet_cartao_logo_visa).setVisibility(View.VISIBLE);
        }else{
            mInnerView.findViewById(R.id.mbnet_cartao_logo_mastercard).setVisibility(View.VISIBLE);
        }



        fillLayoutWithLabels(baseView, opData);
        LayoutUtils.setAllowAndUnlockScreenOrientation(mInnerView.getContext());



    }


    private void fillLayoutWithLabels(AccountableOperationBaseView baseView, OperationData opData){

        //MBNET

        //Numero de Cartao
        String numeroConta = cartaoMBNet.getNumeroCartaoTemporario();


        String numeroContaRdy="";
        // Each digit is followed by a space, with two extra spaces before every group of four
        // after the first; e.g. 12345678 becomes "1 2 3 4   5 6 7 8 " with a trailing space.
        for(int i =0;i < numeroConta.length();i++){


            if(i!=0 && i%4==0)
                numeroContaRdy+="  ";

            numeroContaRdy +=numeroConta.charAt(i);
            numeroContaRdy+=" ";
        }

        ((CGDTextView) mInnerView.findViewById(R.id.mbnet_numero_cartao_value)).setText(numeroContaRdy);


        //Data Expiracao
        String validade = ""+cartaoMBNet.getDataExpiracaoCartao();

        // Takes characters 4–5, a slash, then characters 2–3 of the value's text, e.g. 20261231
        // gives 12/26; text shorter than 6 characters makes substring throw.
        String validadeRdy = validade.substring(4,6)+"/"+validade.substring(2,4);

        ((CGDTextView) mInnerView.findViewById(R.id.mbnet_validade_cartao_value)).setText(validadeRdy );
        // The same operationOutModel is cast to ResultadoOperacao in initialize, so the object
        // must be an instance of both types.
        String cvv = ((MBNetDadosSegOut) opData.operationOutModel).getCvv2();

        // Cvv
        ((CGDTextView) mInnerView.findViewById(R.id.mbnet_cvv_cartao_value)).setText(cvv);


        //Esconder a layout de guardar transferencia frequente
        mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);


        ((PrivateHomeActivity)mContext).hideLoading();



        //Tipo cartao

        ((CGDTextView)mInnerView.findViewById(R.id.mbnet_cartao_tipo_value)).setText(cartaoMBNet.getTemporaryCardTypeMBNetDesc());

        //Valor cartao

        long montante = cartaoMBNet.getMontanteIndicativo();
        // The amount is in cents, split into whole and two-digit parts, e.g. 12345 gives "123,45
        // EUR" and 5 gives "0,05 EUR".
        String valorCartao = montante / 100 + "," + String.format(Locale.ROOT, "%02d", montante % 100) + " EUR";
        ((CGDTextView)mInnerView.findViewById(R.id.mbnet_cartao_valor_value)).setText(valorCartao);

        //Designacao

        String descCartao = cartaoMBNet.getDesignacaoCartaoTemporario();
        ((CGDTextView)mInnerView.findViewById(R.id.mbnet_cartao_nome_value)).setText(descCartao);


    }



    /**
     * The "new operation" action returns to the MB NET consultation screen instead of starting
     * another operation.
     */
    @Override
    protected void startNewTransfer() {
        ((PrivateHomeActivity)mInnerView.getContext()).goToView(PrivMBnetConsulta.class.getSimpleName());

    }


}
