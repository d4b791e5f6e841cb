/*
 * Second step of editing a meeting: it shows the new details, built from the step 1 request, next
 * to the meeting's current details, and on confirmation sends the change to the server.
 * processarReuniao launches the AlterarReuniao task through ViewTaskManager. The task's callback
 * unregisters the task, parses the response, and then either moves to step 3 or sends the user
 * back to step 1 with an error. The main view must be a PrivGestorDedicadoReuniaoEditar, since the
 * current details come from its activity.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AlterarReuniaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AlterarReuniaoOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.GestorDedicadoReuniaoUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivGestorDedicadoReuniaoEditarStep2 extends PrivGestorDedicadoReuniaoStep2BaseView {

    public PrivGestorDedicadoReuniaoEditarStep2(Context context, ViewGroup parent, int activSelected) {
        super(context, parent, activSelected);
    }

    @Override
    protected void init(Context context)
    {
        // Set before super.init, since the lookups below expect mInnerView to hold this step's
        // layout.
        mLayoutId = R.layout.view_priv_gestor_dedicado_reuniao_editar_step2;

        super.init(context);

        if(LayoutUtils.isTablet(context)) {

            // Same tablet split as step 1: a 1200 usable width with 40 padding gives 560 for the
            // old column, 40 for the spacer and 600 for the new one. The back, spacer and continue
            // buttons then share the row with weights 0.2, 0.3 and 0.5.
            int width = (int) (LayoutUtils.getWindowWidth(mContext)-mContext.getResources().getDimension(R.dimen.transf_side_padding)*2);

            mInnerView.findViewById(R.id.reuniao_info_container_old).getLayoutParams().width = (int) (width/2-mContext.getResources().getDimension(R.dimen.transf_side_padding));
            mInnerView.findViewById(R.id.reuniao_info_container_new).getLayoutParams().width = width/2;

            ((LinearLayout)mInnerView.findViewById(R.id.operation_step2_container)).setOrientation(LinearLayout.HORIZONTAL);

            mInnerView.findViewById(R.id.reuniao_info_container_empty).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);

            ((CGDButton)mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));
            ((CGDButton)mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f));
            ((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f));
            ((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
        }
        else{
            ((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.05f));
            ((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.8f));
        }
    }

    @Override
    public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, GenericIn operationData) {
        super.initialize(mainView, operationData);

        // Only an AlterarReuniaoIn is shown; any other operation data leaves the columns as they
        // are and mInitialized unchanged.
        if(mOperationData instanceof AlterarReuniaoIn)
        {
            final AlterarReuniaoIn inObject = ((AlterarReuniaoIn) mOperationData);
            // The new details come from the request and the old ones from the main view's
            // activity, so the two columns can be compared side by side.
            List<OperationDetailItem> operationListNew = GestorDedicadoReuniaoUtils.getStepDetailList(inObject, mContext);
            List<OperationDetailItem> operationListOld = GestorDedicadoReuniaoUtils.getStepDetailActividadeList(((PrivGestorDedicadoReuniaoEditar)mMainView).mActivity, mContext);
            ViewGroup reuniaoInfoNew = (ViewGroup) mInnerView.findViewById(R.id.reuniao_info_new);
            ViewGroup reuniaoInfoOld = (ViewGroup) mInnerView.findViewById(R.id.reuniao_info_old);

            // After the first pass the placeholders have already been replaced, so later calls
            // rewrite the existing containers instead.
            if(mInitialized) {
                GestorDedicadoReuniaoUtils.getOperationDetail(reuniaoInfoNew, operationListNew.subList(0, operationListNew.size()), mContext, Literals.getLabel(mContext, "gestorDedicado.reuniao.editar.dados.titulo"));
                GestorDedicadoReuniaoUtils.getOperationDetail(reuniaoInfoOld, operationListOld.subList(0, operationListOld.size()), mContext, Literals.getLabel(mContext, "gestorDedicado.reuniao.criar.dados.titulo"));
            }
            else {
                ViewGroup aux_new = GestorDedicadoReuniaoUtils.getOperationDetail(operationListNew.subList(0, operationListNew.size()), mContext, Literals.getLabel(mContext, "gestorDedicado.reuniao.editar.dados.titulo"));
                ((PlaceholderLayout)reuniaoInfoNew).replaceByChild(aux_new);

                ViewGroup aux_old = GestorDedicadoReuniaoUtils.getOperationDetail(operationListOld.subList(0, operationListOld.size()), mContext, Literals.getLabel(mContext, "gestorDedicado.reuniao.criar.dados.titulo"));
                ((PlaceholderLayout)reuniaoInfoOld).replaceByChild(aux_old);
            }

            // Set only after both columns are built, so the next call takes the refill branch.
            mInitialized = true;
        }
    }

    @Override
    protected void processarReuniao(GenericIn inObjectGeneric) {

        // The loading indicator is hidden only inside the callback, once the response arrives.
        LayoutUtils.showLoading(mContext);
        final AlterarReuniaoIn inObject = (AlterarReuniaoIn)inObjectGeneric;

        ViewTaskManager.launchTask(GestorDedicadoViewModel.AlterarReuniao(inObject, new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {

                // The finished task is removed from the manager under the same enum it was
                // launched with.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.AlterarReuniaoTask);

                // A null result from handleResponse takes the failure branch below.
                AlterarReuniaoOut outModel = (AlterarReuniaoOut) GeneralUtils.handleResponse(result, mContext);
                LayoutUtils.hideLoading(mContext);

                if (outModel != null) {

                    // A parsed response always moves to step 3; the status then chooses between
                    // the success label and the server's own message.
                    mMainView.goToStep3(inObject);
                    if(outModel.getStatus())
                        mMainView.showSuccessMessage(Literals.getLabel(mContext, "gestorDedicado.reuniao.confirmar.mensagemSucessoReuniao"));
                    else
                        mMainView.showError(((AlterarReuniaoOut) result.getOutResult()).getMensagem());
                }
                else {

                    // With no parsed response, the user goes back to step 1 and sees a generic
                    // error label.
                    mMainView.goBackToStep1();
                    mMainView.showError(Literals.getLabel(mContext, "gestorDedicado.reuniao.confirmar.mensagemErroReuniao"));
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.AlterarReuniaoTask);
    }
}
