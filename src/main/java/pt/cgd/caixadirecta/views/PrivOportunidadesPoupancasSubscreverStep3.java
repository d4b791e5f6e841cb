/*
 * Fills the result step after a savings subscription has executed. It uses the confirmation list
 * shared through OperationData together with the execution output model. Rows about the new
 * account, its opening date and the NIB, IBAN and BIC/SWIFT codes appear only when the output
 * carries a value for them. The source account, amount and charges rows are always shown. It also
 * stores the operation id back on OperationData and shows the server's customer message as a
 * success message.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosExecutaOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivOportunidadesPoupancasSubscreverStep3 extends PrivOportunidadesStep3 {

    protected CGDTextView novaConta_label;
    protected CGDTextView novaConta_value;
    protected CGDTextView dataAbertura_label;
    protected CGDTextView dataAbertura_value;
    protected CGDTextView contaTransf_label;
    protected CGDTextView contaTransf_value;
    protected CGDTextView montante_label;
    protected CGDTextView montante_value;
    protected CGDTextView custo_label;
    protected CGDTextView custo_value;
    protected CGDTextView nib_label;
    protected CGDTextView nib_value;
    protected CGDTextView iban_label;
    protected CGDTextView iban_value;
    protected CGDTextView bicSwift_label;
    protected CGDTextView bicSwift_value;

    public PrivOportunidadesPoupancasSubscreverStep3(Context context, ViewGroup mRootView, OperationType bxanetView) {
        super(context, mRootView, bxanetView);
    }

    @Override
    public void initialize(PrivOportunidadesBaseView mainView, OperationData operationData) {
        // The superclass must run first so that mInnerView, mOperationData and mMainView are
        // ready.
        super.initialize(mainView, operationData);
        final List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;
        // Removes the second item from the shared list itself, not from a copy. Later indexes
        // shift down by one, and each call to initialize removes another item. With 7 items, the
        // one at index 2 moves to index 1 and the size drops to 6.
        confirmationDetails.remove(1);


        novaConta_label = (CGDTextView) mInnerView.findViewById(R.id.novaConta_label);
        novaConta_value = (CGDTextView) mInnerView.findViewById(R.id.novaConta_value);
        dataAbertura_label = (CGDTextView) mInnerView.findViewById(R.id.dataAbertura_label);
        dataAbertura_value = (CGDTextView) mInnerView.findViewById(R.id.dataAbertura_value);
        contaTransf_label = (CGDTextView) mInnerView.findViewById(R.id.contaTransf_label);
        contaTransf_value = (CGDTextView) mInnerView.findViewById(R.id.contaTransf_value);
        montante_label = (CGDTextView) mInnerView.findViewById(R.id.montante_label);
        montante_value = (CGDTextView) mInnerView.findViewById(R.id.montante_value);
        custo_label = (CGDTextView) mInnerView.findViewById(R.id.custo_label);
        custo_value = (CGDTextView) mInnerView.findViewById(R.id.custo_value);
        nib_label = (CGDTextView) mInnerView.findViewById(R.id.nib_label);
        nib_value = (CGDTextView) mInnerView.findViewById(R.id.nib_value);
        iban_label = (CGDTextView) mInnerView.findViewById(R.id.iban_label);
        iban_value = (CGDTextView) mInnerView.findViewById(R.id.iban_value);
        bicSwift_label = (CGDTextView) mInnerView.findViewById(R.id.bicSwift_label);
        bicSwift_value = (CGDTextView) mInnerView.findViewById(R.id.bicSwift_value);

        // The output model is read as the execution result here, and as a ResultadoOperacao below.
        // Both casts must hold for the same object.
        final SubscricaoContasProdutosExecutaOut executionResult = (SubscricaoContasProdutosExecutaOut) mOperationData.operationOutModel;

        // Applied after the removal: with 6 items it shows indexes 2 to 4. The last item and the
        // first two are left out.
        ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetails.subList(2, confirmationDetails.size() - 1), mContext, Literals.getLabel(mContext, "oportunidades.subscrever.step2.dados.subscricao.titulo"));
        ((PlaceholderLayout) mInnerView.findViewById(R.id.transaction_info)).replaceByChild(aux);

        // Each optional new-account row and its label are shown together only when the output has
        // a value. A null value hides both.
        if (executionResult.getNewAccountFullDescription() != null) {
            novaConta_label.setVisibility(View.VISIBLE);
            novaConta_value.setVisibility(View.VISIBLE);
            novaConta_value.setText(executionResult.getNewAccountFullDescription());
        } else {
            novaConta_label.setVisibility(View.GONE);
            novaConta_value.setVisibility(View.GONE);
        }

        if (executionResult.getNewAccOpeningDate() != null) {
            dataAbertura_label.setVisibility(View.VISIBLE);
            dataAbertura_value.setVisibility(View.VISIBLE);
            // The server sends the date as a string. It is parsed by SessionCache and then
            // reformatted with the session's date format.
            dataAbertura_value.setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(executionResult.getNewAccOpeningDate())));
        } else {
            dataAbertura_label.setVisibility(View.GONE);
            dataAbertura_value.setVisibility(View.GONE);
        }

        contaTransf_label.setVisibility(View.VISIBLE);
        contaTransf_value.setVisibility(View.VISIBLE);
        // The first remaining confirmation item supplies the source account shown to the user.
        contaTransf_value.setText(confirmationDetails.get(0).label);

        montante_label.setVisibility(View.VISIBLE);
        montante_value.setVisibility(View.VISIBLE);
        // Second-to-last item after the removal. With 6 items that is index 4, which also appears
        // in the transaction block above.
        montante_value.setText(confirmationDetails.get(confirmationDetails.size() - 2).label);

        custo_label.setVisibility(View.VISIBLE);
        custo_value.setVisibility(View.VISIBLE);
        // Total charges are formatted through MonetaryValue, and " EUR" is always added, whatever
        // the account currency.
        custo_value.setText(new MonetaryValue(executionResult.getMontanteTotalEncargos()).getValueString() + " EUR");

        if (executionResult.getNewAccountNIB() != null) {
            nib_label.setVisibility(View.VISIBLE);
            nib_value.setVisibility(View.VISIBLE);
            nib_value.setText(executionResult.getNewAccountNIB());
        } else {
            nib_label.setVisibility(View.GONE);
            nib_value.setVisibility(View.GONE);
        }

        if (executionResult.getNewAccountIban() != null) {
            iban_label.setVisibility(View.VISIBLE);
            iban_value.setVisibility(View.VISIBLE);
            iban_value.setText(executionResult.getNewAccountIban());
        } else {
            iban_label.setVisibility(View.GONE);
            iban_value.setVisibility(View.GONE);
        }
        if (executionResult.getNewAccountBICSwift() != null) {
            bicSwift_label.setVisibility(View.VISIBLE);
            bicSwift_value.setVisibility(View.VISIBLE);
            bicSwift_value.setText(executionResult.getNewAccountBICSwift());
        } else {
            bicSwift_label.setVisibility(View.GONE);
            bicSwift_value.setVisibility(View.GONE);
        }


        // Keeps the server's operation id on the shared OperationData, where later steps of the
        // flow can read it.
        mOperationData.idOperacao = ((ResultadoOperacao) mOperationData.operationOutModel).getOperacaoId();

        // Show message
        mMainView.showSuccessMessage(Literals.getLabel(mInnerView.getContext(), executionResult.getMensagemCliente()));

    }

    @Override
    protected void startNewOperation() {
        ((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivOportunidadesMontraDpPoupancas.class.getSimpleName());
    }

}
