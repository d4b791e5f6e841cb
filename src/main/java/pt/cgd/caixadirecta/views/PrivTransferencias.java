/*
 * Hosts the transfers flow as a three-step operation view. initViews builds the three step
 * controllers and returns their views in step order. The assignments here on the base class give
 * the view its id, operation type, menu label and title icon. LoadAgendamentoOperacao stores a
 * scheduled operation and its options in shared base-class fields and makes its account the
 * selected one in SessionCache.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class PrivTransferencias extends AccountableOperationBaseView {

    /**
     * Fully qualified name built at runtime, here "pt.cgd.caixadirecta.views.PrivTransferencias";
     * it is the value stored in mViewId.
     */
    private final String VIEWID = PrivTransferencias.class.getPackage().getName() + "." + PrivTransferencias.class.getSimpleName();

    /**
     * Kinds of transfer; the third step compares against INTERNACIONAL and SEPA to choose how a
     * frequent transfer is saved, and treats every other value alike.
     */
    public enum TransactionType{
        EXTERNAL,INTERNAL,INTERNACIONAL,SEPA
    }

    @Override
    protected void init() {
        // Runs the base initialisation before the assignments below, so these values are the ones
        // left in place once init returns.
        super.init();

        super.mViewId = VIEWID;
        super.operationType = OperationType.TransferenciaApp;
        super.mLiteralId = "transferencias.label.menu";
        mImageDrawable = getResources().getDrawable(R.drawable.icon_title_transferencias);
    }

    public PrivTransferencias(Context context) {
        super(context);
        super.mViewId = VIEWID;
        super.operationType = OperationType.TransferenciaApp;
    }

    /**
     * This constructor does not assign mViewId; in this class only init and the single-argument
     * constructor set it.
     */
    public PrivTransferencias(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.operationType = OperationType.TransferenciaApp;
    }

    public PrivTransferencias(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.operationType = OperationType.TransferenciaApp;
    }

    @Override
    protected List<View> initViews(Context context) {
        // List order is step order: index 0 is step 1. Each controller is also kept in its mStep
        // field.
        List<View> stepViews = new ArrayList<View>();

        mStep1 = new PrivTransferenciasStep1(context,mRootView,operationType);
        mStep2 = new PrivTransferenciasStep2(context,mRootView,operationType);
        mStep3 = new PrivTransferenciasStep3(context,mRootView,operationType);

        stepViews.add(mStep1.getView());
        stepViews.add(mStep2.getView());
        stepViews.add(mStep3.getView());
        return stepViews;
    }

    /**
     * Copies the scheduled operation, its occurrence plan, destination account, descriptions,
     * alter and cancel flags and the operation input into base fields without checking them.
     * agendOper must not be null, because its full account key is read at the end.
     */
    public void LoadAgendamentoOperacao(AgendamentoOperacao agendOper, List<OcorrenciaOperacaoPlanoAgendamento> agendPlano,String cd,boolean alterarAgendamento,boolean cancelarAgendamento,String desc,String descCredito, boolean isIntra, GenericOperationIn transferenciaIn)
    {
        agendamentoOperacao = agendOper;
        agendamentoOperacaoPlano = agendPlano;
        isIntraPatrimonioAgendamento = isIntra;
        this.alterarAgendamento = alterarAgendamento;
        this.cancelarAgendamento = cancelarAgendamento;
        contaDestinoAgendamento = cd;
        descricao =desc;
        descricaoCredito = descCredito;
        mOperationIn = transferenciaIn;
        SessionCache.setSelectedAccountChave(agendamentoOperacao.getFullAccountKey());
    }
}
