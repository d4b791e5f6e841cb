/*
 * Shows a confirmation screen with the source and destination account descriptions and an amount,
 * then submits either an activation/change or a deactivation request to the server. After init has
 * looked up the views, initialize stores its arguments, fills the text views and wires the back
 * and confirm buttons. The confirm listener starts one of two PapViewModel tasks through
 * ViewTaskManager. On an empty message result it moves to step 3 with the returned out model
 * wrapped in OperationData, and on state "SC" it also updates SessionCache.sInfoPap and the home
 * activity's button. saveState captures the same values that initialize receives, except the base
 * view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DesativarPapOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePapOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.GuardarPapOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.PapViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivPoupancaImediataStep2ViewState;

public class PrivPoupancaImediataStep2 extends PrivPoupancaImediataGenericStep {

    private PrivPoupancaImediataBaseView mBaseView;
    private ListaContas mContaDestino, mContaOrigem;
    private CGDTextView mContaOrigemTextView, mContaDestinoTextView, mMontanteTextView;
    private MonetaryValue mMontante;
    private CGDButton mVoltar, mAtivarDesactivar;
    /**
     * Chooses both the confirm button's label and which server call the button makes.
     */
    private boolean mDesactivar;

    public PrivPoupancaImediataStep2(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected void init(Context context) {
        // The layout id is assigned before super.init runs, and the lookups below run only after
        // it, because they read mInnerView.
        mLayoutId = R.layout.view_priv_poupanca_imediata_step2;
        super.init(context);

        mContaOrigemTextView = (CGDTextView) mInnerView.findViewById(R.id.poupanca_resumo_conta_left_text);
        mContaDestinoTextView = (CGDTextView) mInnerView.findViewById(R.id.poupanca_resumo_conta_right_text);
        mMontanteTextView = (CGDTextView) mInnerView.findViewById(R.id.poupanca_resumo_montante_text);

        mVoltar = (CGDButton) mInnerView.findViewById(R.id.voltar_button);
        mAtivarDesactivar = (CGDButton) mInnerView.findViewById(R.id.ativar_button);
    }

    /**
     * Captures the accounts, amount and deactivate flag; the base view is not part of the saved
     * state.
     */
    public PrivPoupancaImediataStep2ViewState saveState() {
        PrivPoupancaImediataStep2ViewState viewState = new PrivPoupancaImediataStep2ViewState();
        viewState.setContaDestino(mContaDestino);
        viewState.setContaOrigem(mContaOrigem);
        viewState.setMontante(mMontante);
        viewState.setDesactivar(mDesactivar);
        return viewState;
    }

    public void initialize(PrivPoupancaImediataBaseView baseView, ListaContas contaDestino, ListaContas contaOrigem,
            MonetaryValue montante, boolean desactivar) {

        super.initialize(baseView);

        mBaseView = baseView;

        mContaDestino = contaDestino;
        mContaOrigem = contaOrigem;
        mMontante = montante;
        mDesactivar = desactivar;

        /* Set data */
        try {
            // Any exception from these two lines, such as a null account, is only logged at debug
            // level, so the amount label and buttons are still set up.
            mContaOrigemTextView.setText(contaOrigem.getDescricao());
            mContaDestinoTextView.setText(contaDestino.getDescricao());
        } catch (Exception ex) {
            Log.d(getClass().getName(), "Method initialize", ex);
        }

        // Unlike the descriptions above, this is not guarded, so mMontante must be non-null. An
        // integer part of 0 shows the "noMomento" label in place of a number. Any other value
        // shows its string form with the currency label appended.
        if(mMontante.getValueInteiro() == 0) {
            mMontanteTextView.setText(Literals.getLabel(mContext, "pap.poupar.noMomento"));
        }
        else {
            mMontanteTextView.setText(mMontante.getValueString() + Literals.getLabel(mContext, "pap.poupar.moeda"));
        }

        mVoltar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Returns to step 1 through the base view passed to initialize.
                mBaseView.goBackToStep1();
            }
        });

        if (mDesactivar) {
            mAtivarDesactivar.setLiteral("pap.desactivar");
        } else {
            mAtivarDesactivar.setLiteral("botao.confirmar");
        }

        mAtivarDesactivar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Reads the captured parameter, which holds the same value as mDesactivar at the
                // time initialize ran.
                if (desactivar) {
                    LayoutUtils.showLoading(mContext);
                    ViewTaskManager.launchTask(PapViewModel.setDesativarPap(new ServerResponseListener() {

                        @Override
                        public void taskDone(GenericServerResponse result) {
                            // The task entry is removed as soon as a response arrives, whatever
                            // its outcome.
                            ViewTaskManager.removeTask(ViewTaskManagerEnum.DesativarPapTask);

                            // Only an empty message result counts as an answer to act on.
                            // Otherwise the user stays on this step and only the loading indicator
                            // is hidden.
                            if (result.getMessageResult().equals("")) {
                                DesativarPapOut resultOut = (DesativarPapOut) result.getOutResult();
                                if(resultOut != null) {
                                    OperationData operationData = new OperationData();
                                    operationData.operationOutModel = resultOut;

                                    // Moves to step 3 for any operation state; step 3 decides
                                    // whether to show a success or an error message.
                                    mMainView.goToStep3(mContaDestino.getDescricao(), mContaOrigem.getDescricao(), mMontante, operationData);
                                    // Only "SC" clears the cached plan info. The cast requires
                                    // mContext to be a PrivateHomeActivity.
                                    if(resultOut.getEstadoOperacao().equals("SC")) {
                                        // SC
                                        SessionCache.sInfoPap = null;
                                        ((PrivateHomeActivity)mContext).updatePouparButton();
                                    }
                                }
                            }

                            // Reached on every path, so the loading indicator shown before the
                            // launch is always hidden.
                            LayoutUtils.hideLoading(mContext);
                        }
                    }), ViewTaskManagerEnum.DesativarPapTask);
                } else {
                    LayoutUtils.showLoading(mContext);
                    // Sends the two account keys and the amount as an integer string. For example,
                    // an amount whose integer part is 0 is sent in that form, not as the
                    // "noMomento" label.
                    ViewTaskManager.launchTask(PapViewModel.setActivarAlterarPap(mContaDestino.getChave(), mContaOrigem.getChave(), mMontante.getValueIntegerString(), new ServerResponseListener() {

                        @Override
                        public void taskDone(GenericServerResponse result) {
                            ViewTaskManager.removeTask(ViewTaskManagerEnum.ActivarAlterarPapTask);

                            if (result.getMessageResult().equals("")) {
                                GuardarPapOut resultOut = (GuardarPapOut) result.getOutResult();
                                if(resultOut != null) {
                                    OperationData operationData = new OperationData();
                                    operationData.operationOutModel = resultOut;

                                    // As in the deactivate branch, step 3 is shown before the
                                    // cache is updated.
                                    mMainView.goToStep3(mContaDestino.getDescricao(), mContaOrigem.getDescricao(), mMontante, operationData);

                                    // On "SC", the cached plan info is rebuilt from the values
                                    // confirmed here, not read from the response, so the home
                                    // button reflects the new keys, account numbers and amount.
                                    if(resultOut.getEstadoOperacao().equals("SC")) {
                                        // SC
                                        DetalhePapOut infoPap = new DetalhePapOut();
                                        infoPap.setContaDestino(mContaDestino.getChave());
                                        infoPap.setContaOrigem(mContaOrigem.getChave());
                                        infoPap.setMontante(mMontante);
                                        infoPap.setNumeroContaDestino(mContaDestino.getNumeroConta());
                                        infoPap.setNumeroContaOrigem(mContaOrigem.getNumeroConta());
                                        SessionCache.sInfoPap = infoPap;
                                        ((PrivateHomeActivity)mContext).updatePouparButton();
                                    }
                                }
                            }

                            // Runs whether or not the response carried an error message, which
                            // matches the deactivate branch.
                            LayoutUtils.hideLoading(mContext);
                        }
                    }), ViewTaskManagerEnum.ActivarAlterarPapTask);
                }
            }
        });
    }
}
