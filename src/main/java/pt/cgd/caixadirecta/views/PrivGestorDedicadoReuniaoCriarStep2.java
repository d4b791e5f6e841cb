/*
 * Builds the confirmation step of the create-meeting flow. It lists the details of the
 * MarcarReuniaoIn built in step 1 and, on confirmation, sends that request to the server. A
 * successful response moves the main view to step 3 with a success message, while a failed one
 * returns to step 1 with an error. As in step 1, the selected date and time are read by casting
 * the main view to PrivGestorDedicadoReuniaoCriar.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MarcarReuniaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MarcarReuniaoOut;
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

public class PrivGestorDedicadoReuniaoCriarStep2  extends PrivGestorDedicadoReuniaoStep2BaseView {

    public PrivGestorDedicadoReuniaoCriarStep2(Context context, ViewGroup parent, int viewType) {
        super(context, parent, viewType);
    }

    @Override
    protected void init(Context context) {
        mLayoutId = R.layout.view_priv_gestor_dedicado_reuniao_criar_step2;
        super.init(context);

        // Uses the same button weights as step 1. Tablets get 0.2, 0.3 and 0.5 plus a back label;
        // phones give 0.05 and 0.8 to the spacer and continue button, and the back button keeps
        // its layout.
        if (LayoutUtils.isTablet(context)) {
            ((CGDButton)mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));

            ((CGDButton) mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f));
            ((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f));
            ((CGDButton) mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
        } else {

            ((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.05f));
            ((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.8f));

        }
    }

    @Override
    public void initialize(PrivGestorDedicadoReuniaoBaseView baseView, GenericIn dataObj) {

        super.initialize(baseView, dataObj);

        // Detail rows are built only for a MarcarReuniaoIn. Any other operation data leaves the
        // summary and mInitialized unchanged.
        if (mOperationData instanceof MarcarReuniaoIn) {

            // The subList(0, size) calls below pass a view over the whole list, so every detail
            // row is shown.
            List<OperationDetailItem> details = GestorDedicadoReuniaoUtils.getStepDetailList((MarcarReuniaoIn) mOperationData, mContext, ((PrivGestorDedicadoReuniaoCriar)mMainView).mDateSelected, ((PrivGestorDedicadoReuniaoCriar)mMainView).mTimeSelected);

            ViewGroup reuniaoInfo = (ViewGroup) mInnerView.findViewById(R.id.reuniao_info);

            // On the first call the placeholder is replaced by a newly built group. Later calls
            // use the overload that fills reuniaoInfo directly.
            if (mInitialized) {
                GestorDedicadoReuniaoUtils.getOperationDetail(reuniaoInfo,
                        details.subList(0, details.size()),
                        mContext,
                        Literals.getLabel(mContext, "gestorDedicado.reuniao.confirmar.dados.titulo"));
            } else {

                ViewGroup aux = GestorDedicadoReuniaoUtils.getOperationDetail(
                        details.subList(0, details.size()),
                        mContext,
                        Literals.getLabel(mContext, "gestorDedicado.reuniao.confirmar.dados.titulo"));

                ((PlaceholderLayout) reuniaoInfo).replaceByChild(aux);
            }

            // Set only after the summary exists, so a repeated initialize takes the refill path.
            mInitialized = true;
        }
    }

    @Override
    protected void processarReuniao(GenericIn inObjectGeneric) {
        // Mostrar loading
        LayoutUtils.showLoading(mContext);
        // Declared final so the callback below can pass this same request to goToStep3.
        final MarcarReuniaoIn inObject = (MarcarReuniaoIn) inObjectGeneric;

        // The task is registered under MarcarReuniaoTask. The callback removes that entry before
        // it handles the outcome.
        ViewTaskManager.launchTask(GestorDedicadoViewModel.MarcarReuniao(inObject, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.MarcarReuniaoTask);

                // handleResponse turns the server result into the typed output or null, and null
                // is treated as failure. Loading is hidden on both paths before the main view
                // changes.
                MarcarReuniaoOut outModel = (MarcarReuniaoOut) GeneralUtils.handleResponse(result, mContext);

                LayoutUtils.hideLoading(mContext);

                if (outModel != null) {
                    mMainView.goToStep3(inObject);

                    mMainView.showSuccessMessage(Literals.getLabel(mContext, "gestorDedicado.reuniao.confirmar.mensagemSucessoReuniao"));

                } else {
                    // On failure the user goes back to step 1 and is then shown the error message.
                    mMainView.goBackToStep1();
                    mMainView.showError(Literals.getLabel(mContext, "gestorDedicado.reuniao.confirmar.mensagemErroReuniao"));
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.MarcarReuniaoTask);
    }
}
