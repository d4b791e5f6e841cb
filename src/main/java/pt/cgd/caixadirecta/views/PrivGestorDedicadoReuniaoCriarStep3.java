/*
 * Shows the final step of the create-meeting flow. It displays a summary of the booked meeting,
 * built from the MarcarReuniaoIn passed in and the main view's selected date and time, and offers
 * a way back to the parent view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MarcarReuniaoIn;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GestorDedicadoReuniaoUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivGestorDedicadoReuniaoCriarStep3 extends PrivGestorDedicadoReuniaoStep3BaseView {

    public PrivGestorDedicadoReuniaoCriarStep3(Context context, ViewGroup parent, int viewType) {
        super(context, parent, viewType);
    }

    @Override
    protected void init(Context context) {

        mLayoutId = R.layout.view_priv_gestor_dedicado_reuniao_criar_step3;

        super.init(context);
    }

    @Override
    public void initialize(PrivGestorDedicadoReuniaoBaseView baseView, GenericIn operationData) {
        super.initialize(baseView, operationData);

        // Only a MarcarReuniaoIn produces a summary. Unlike step 2, the placeholder is replaced on
        // every call, using the whole detail list.
        if (mOperationData instanceof MarcarReuniaoIn) {

            List<OperationDetailItem> details = GestorDedicadoReuniaoUtils.getStepDetailList((MarcarReuniaoIn) mOperationData, mContext, ((PrivGestorDedicadoReuniaoCriar)mMainView).mDateSelected, ((PrivGestorDedicadoReuniaoCriar)mMainView).mTimeSelected);

            ViewGroup reuniaoInfo = (ViewGroup) mInnerView.findViewById(R.id.reuniao_info);

            ViewGroup aux = GestorDedicadoReuniaoUtils.getOperationDetail(
                    details.subList(0, details.size()),
                    mContext,
                    Literals.getLabel(mContext, "gestorDedicado.reuniao.confirmar.dados.titulo"));

            ((PlaceholderLayout) reuniaoInfo).replaceByChild(aux);
        }
    }

    @Override
    protected void startNewReuniaoLista() {
        // Starting another meeting leaves the flow by returning to the parent view rather than
        // restarting at step 1.
        mMainView.goToParent();
    }
}
