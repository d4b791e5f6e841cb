/*
 * Shows a confirmation popup for cancelling one scheduled operation and, on confirmation, sends a
 * cancellation request for it to the server. The caller sets agendamentoOperacao and one of the
 * two parent views, then calls show(). Confirming hides the buttons, notifies the parent, copies
 * the scheduled operation into a CancelaOperacaoAgendadaIn and launches it as a tracked task. The
 * response callback fills messageOut, resultOutPopUp and sucess before telling the parent that
 * cancellation ended.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.analytics.tracking.android.Log;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.CancelaOperacaoAgendadaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.Types.ScheduledOperationTypes;
import pt.cgd.caixadirecta.logic.ViewModel.GenericViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivComprovativoDetalhesAS;
import pt.cgd.caixadirecta.views.PrivComprovativosDetalhes;

/**
 * Confirmation popup for cancelling a scheduled operation. It reports start and end of the
 * cancellation to parentView if set, otherwise to parentViewAS, so one of the two must be assigned
 * before confirming.
 */
public class CancelarAgendamentoPopup extends PopupView {

    /**
     * Must be non-null before confirming; its fields are copied into the request and its operation
     * type later selects the success message.
     */
    public AgendamentoOperacao agendamentoOperacao;
    public PrivComprovativosDetalhes parentView;
    public PrivComprovativoDetalhesAS parentViewAS;
    /**
     * Set in the response callback: true only when the server returns a result whose state is
     * "SC", false in every other case.
     */
    public boolean sucess;
    public Context rootContext;
    private View.OnClickListener mOnBackRefresh;

    /**
     * Holds the client-facing message on a successful response, or the server error text
     * otherwise.
     */
    public String messageOut;
    public GenericServerResponse resultOutPopUp;

    public CancelarAgendamentoPopup(Context context) {
        super(context);
        init(context);
    }

    public CancelarAgendamentoPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CancelarAgendamentoPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected int getFinalX(View thisView, int posX) {
        // Centres the popup horizontally on posX, clamped at 0; e.g. posX 300 with width 200 gives
        // 200, while posX 80 with width 200 would give -20 and returns 0.
        return posX - thisView.getMeasuredWidth() / 2 > 0 ? posX - thisView.getMeasuredWidth() / 2 : 0;
    }

    @Override
    protected int getFinalY(View thisView, int posY) {
        // Same centring as getFinalX on the vertical axis, using the measured height and clamping
        // at 0.
        return posY - thisView.getMeasuredHeight() / 2 > 0 ? posY - thisView.getMeasuredHeight() / 2 : 0;
    }

    /**
     * Inflated once in init and reused by every call to show.
     */
    private View thisView;

    private void init(Context context) {
        try {
            LayoutInflater popOver;
            CGDButton alterar, confirmar;
            popOver = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Casting the context to PrivateHomeActivity throws if the popup is built elsewhere;
            // the catch below logs it and thisView stays null.
            parent = (ViewGroup) ((PrivateHomeActivity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);

            thisView = popOver.inflate(R.layout.layout_cancelaragendamento_popup_confirmacao, null, false);
            alterar = (CGDButton) thisView.findViewById(R.id.alterar_button);
            confirmar = (CGDButton) thisView.findViewById(R.id.confirmar_button);

            View wrapper = thisView.findViewById(R.id.wrapper);

            // Setting any listener, even null, marks the wrapper clickable, so taps on it are
            // consumed instead of reaching views behind the popup.
            wrapper.setOnClickListener(null);

            alterar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The alterar button only closes the popup; no request is sent.
                    dismissPopup();
                }
            });

            confirmar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (parentView != null)
                        parentView.CancelarAgendamentoStarted();
                    else
                        parentViewAS.CancelarAgendamentoStarted();

                    // Hiding the wrapper removes both buttons, so the request cannot be launched a
                    // second time while it runs.
                    thisView.findViewById(R.id.wrapper).setVisibility(GONE);
                    CancelaOperacaoAgendadaIn input = new CancelaOperacaoAgendadaIn();

                    // A fresh object is built with 18 fields copied one by one, so the request
                    // carries only these values, not the rest of the original object.
                    AgendamentoOperacao agOp = new AgendamentoOperacao();

                    agOp.setAcessoHistorico(agendamentoOperacao.getAcessoHistorico());
                    agOp.setAnoAgendamento(agendamentoOperacao.getAnoAgendamento());
                    agOp.setCanalCriacao(agendamentoOperacao.getCanalCriacao());
                    agOp.setData(agendamentoOperacao.getData());
                    agOp.setDataFimOperacao(agendamentoOperacao.getDataFimOperacao());
                    agOp.setDataInicioOperacao(agendamentoOperacao.getDataInicioOperacao());
                    agOp.setDataProxOperacao(agendamentoOperacao.getDataProxOperacao());
                    agOp.setEstadoOperacaoCodigo(agendamentoOperacao.getEstadoOperacaoCodigo());
                    agOp.setFullAccountKey(agendamentoOperacao.getFullAccountKey());
                    agOp.setNumeroAgendamento(agendamentoOperacao.getNumeroAgendamento());
                    agOp.setNumeroOperacao(agendamentoOperacao.getNumeroOperacao());
                    agOp.setNumeroTotalOperacoes(agendamentoOperacao.getNumeroTotalOperacoes());
                    agOp.setTipoOperacao(agendamentoOperacao.getTipoOperacao());
                    agOp.setTipoOrdem(agendamentoOperacao.getTipoOrdem());
                    agOp.setTipoPeriodicidade(agendamentoOperacao.getTipoPeriodicidade());
                    agOp.setTipoPesquisa(agendamentoOperacao.getTipoPesquisa());
                    agOp.setTipoServico(agendamentoOperacao.getTipoServico());
                    agOp.setMontante(agendamentoOperacao.getMontante());

                    input.setAgendamento(agOp);

                    // The task is registered under CancelamentoAgendamentoOperacao, and taskDone
                    // removes that same key before handling the result.
                    ViewTaskManager.launchTask(GenericViewModel.cancelarOperacaoAgendada(input, new ServerResponseListener() {
                        @Override
                        public void taskDone(GenericServerResponse result) {
                            ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.CancelamentoAgendamentoOperacao);

                            // Success requires both an empty message and a non-null out result;
                            // anything else goes to the failure branch below.
                            if (result.getMessageResult().equals("") && result.getOutResult() != null) {

                                // For transfers the server message is replaced by a localized
                                // string before it is copied to messageOut; other types keep the
                                // server's message.
                                if (agendamentoOperacao.getTipoOperacao() == ScheduledOperationTypes.TRANSFERENCIA.value()) {

                                    ((ResultadoOperacao) result.getOutResult()).setMensagemCliente(Literals.getStringResourceByName(mContext, "cancelaAgendamentos.successMessage.transferencias"));
                                    messageOut = ((ResultadoOperacao) result.getOutResult()).getMensagemCliente();
                                    resultOutPopUp = result;

                                } else {

                                    resultOutPopUp = result;
                                    messageOut = ((ResultadoOperacao) result.getOutResult()).getMensagemCliente();

                                }

                                // A readable result whose state is not "SC" still sets messageOut
                                // but leaves sucess false.
                                if (((ResultadoOperacao) result.getOutResult()).getEstadoOperacao().equals("SC"))//operacao cancelada com sucesso
                                    sucess = true;
                                else
                                    sucess = false;
                            } else {

                                // On failure the raw response is still kept and the server's
                                // message text is shown.
                                resultOutPopUp = result;
                                messageOut = result.getMessageResult();
                                sucess = false;

                            }

                            // The end notification follows the same parentView-then-parentViewAS
                            // choice as the start notification.
                            if (parentView != null)
                                parentView.CancelarAgendamentoEnded(sucess);
                            else
                                parentViewAS.CancelarAgendamentoEnded(sucess);
                        }
                    }), ViewTaskManager.ViewTaskManagerEnum.CancelamentoAgendamentoOperacao);
                }
            });

        } catch (Exception e) {
            // Any exception during setup is only logged, which can leave the popup without a view
            // or button listeners.
            com.google.analytics.tracking.android.Log.e(e);
        }
    }

    /**
     * Stores the listener in mOnBackRefresh and replaces any earlier one.
     */
    public void setOnBackRefresh(View.OnClickListener backRefresh) {
        mOnBackRefresh = backRefresh;
    }

    public void show() {
        // Phones pass position (0, 0); tablets pass the window centre, e.g. a 1280x800 window
        // gives (640, 400).
        if (!LayoutUtils.isTablet(getContext())) {
            super.setView(thisView, parent, 0, 0);
        } else {
            super.setView(thisView, parent, LayoutUtils.getWindowWidth(getContext()) / 2, LayoutUtils.getWindowHeight(getContext()) / 2);
        }
    }
}
