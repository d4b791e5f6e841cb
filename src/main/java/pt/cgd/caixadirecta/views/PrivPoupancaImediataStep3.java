/*
 * Shows the outcome of the step 2 operation: the account descriptions, the amount and a message
 * from the server's out model. initialize fills the text views and then reads the customer message
 * and operation state from operationData. A state of "SC" shows that message as success, and any
 * other state shows it as an error. saveState returns the same four values initialize receives,
 * minus the base view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DesativarPapOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.GuardarPapOut;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivPoupancaImediataStep3ViewState;

public class PrivPoupancaImediataStep3 extends PrivPoupancaImediataGenericStep {

    private OperationData mOperationData;
    private String mContaDestino, mContaOrigem;
    private CGDTextView mContaOrigemTextView, mContaDestinoTextView, mMontanteTextView;
    private MonetaryValue mMontante;

    public PrivPoupancaImediataStep3(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected void init(Context context) {
        // Set before super.init, and the view lookups run only after super.init, since they read
        // mInnerView.
        mLayoutId = R.layout.view_priv_poupanca_imediata_step3;
        super.init(context);

        mContaOrigemTextView = (CGDTextView) mInnerView.findViewById(R.id.poupanca_resumo_conta_left_text);
        mContaDestinoTextView = (CGDTextView) mInnerView.findViewById(R.id.poupanca_resumo_conta_right_text);
        mMontanteTextView = (CGDTextView) mInnerView.findViewById(R.id.poupanca_resumo_montante_text);
    }

    public PrivPoupancaImediataStep3ViewState saveState() {
        PrivPoupancaImediataStep3ViewState viewState = new PrivPoupancaImediataStep3ViewState();
        viewState.setContaDestino(mContaDestino);
        viewState.setContaOrigem(mContaOrigem);
        viewState.setMontante(mMontante);
        viewState.setOperationData(mOperationData);
        return viewState;
    }

    /**
     * The account arguments are already description strings, as produced by step 2, not account
     * objects.
     */
    public void initialize(PrivPoupancaImediataBaseView baseView, String contaDestino, String contaOrigem,
            MonetaryValue montante, OperationData operationData) {

        super.initialize(baseView);

        mContaDestino = contaDestino;
        mContaOrigem = contaOrigem;
        mMontante = montante;
        mOperationData = operationData;

        mContaOrigemTextView.setText(contaOrigem);
        mContaDestinoTextView.setText(contaDestino);

        // Same rule as step 2: an integer part of 0 shows the "noMomento" label, and any other
        // value shows the value string plus the currency label.
        if(mMontante.getValueInteiro() == 0) {
            mMontanteTextView.setText(Literals.getLabel(mContext, "pap.poupar.noMomento"));
        }
        else {
            mMontanteTextView.setText(mMontante.getValueString() + Literals.getLabel(mContext, "pap.poupar.moeda"));
        }

        // operationData and its operationOutModel must be non-null, since both are dereferenced
        // below.
        GenericOut resultOut = operationData.operationOutModel;
        String mensagem, estadoOperacao;

        // Any out model that is not a DesativarPapOut is cast to GuardarPapOut, so only those two
        // types may be passed in.
        if(resultOut instanceof DesativarPapOut) {
            DesativarPapOut desativarPapOut = (DesativarPapOut) resultOut;
            mensagem = desativarPapOut.getMensagemCliente();
            estadoOperacao = desativarPapOut.getEstadoOperacao();
        }
        else {
            GuardarPapOut guardarPapOut = (GuardarPapOut) resultOut;
            mensagem = guardarPapOut.getMensagemCliente();
            estadoOperacao = guardarPapOut.getEstadoOperacao();
        }

        // show the result message
        if(estadoOperacao.equals("SC"))
            mMainView.showSuccessMessage(mensagem);
        else {
            // Every state other than "SC" lands here, including an empty one.
            mMainView.showErrorMessage(mensagem);
        }
    }
}
