/*
 * Final step of editing a meeting: it shows the details as sent in the AlterarReuniaoIn, and its
 * start-new action leaves the flow for the parent view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AlterarReuniaoIn;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GestorDedicadoReuniaoUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivGestorDedicadoReuniaoEditarStep3 extends PrivGestorDedicadoReuniaoStep3BaseView {

    public PrivGestorDedicadoReuniaoEditarStep3(Context context, ViewGroup parent, int activSelected) {
        super(context, parent, activSelected);
    }

    @Override
    protected void init(Context context)
    {
        mLayoutId = R.layout.view_priv_gestor_dedicado_reuniao_editar_step3;

        super.init(context);

    }

    @Override
    public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, GenericIn operationData) {
        super.initialize(mainView, operationData);

        // Any other operation data leaves the placeholder in place; for a request, the detail view
        // built from it replaces the placeholder on each call.
        if(mOperationData instanceof AlterarReuniaoIn)
        {
            final AlterarReuniaoIn inObject = ((AlterarReuniaoIn) mOperationData);
            List<OperationDetailItem> operationList = GestorDedicadoReuniaoUtils.getStepDetailList(inObject, mContext);

            ViewGroup reuniaoInfo = (ViewGroup) mInnerView.findViewById(R.id.reuniao_info);

            ViewGroup aux = GestorDedicadoReuniaoUtils.getOperationDetail(operationList.subList(0, operationList.size()), mContext, Literals.getLabel(mContext, "gestorDedicado.reuniao.editar.dados.titulo"));
            ((PlaceholderLayout)reuniaoInfo).replaceByChild(aux);
        }
    }

    @Override
    protected void startNewReuniaoLista(){
        // Starting a new meeting list only calls the main view's goToParent.
        mMainView.goToParent();
    }

}
