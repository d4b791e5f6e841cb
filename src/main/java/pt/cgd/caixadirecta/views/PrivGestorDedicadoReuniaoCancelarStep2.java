/*
 * Runs the second step of cancelling a meeting: it shows the request built in step 1 and, on
 * confirmation, sends it to the server as a background task. A non-null handled response moves to
 * step 3 with a success message; otherwise the flow goes back to step 1 with an error message.
 * init only sets button text and weights. initialize builds the details panel on its first call
 * and refills the existing panel on later calls.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.CancelarReuniaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.CancelarReuniaoOut;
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

/**
 * Cancelar Reuniao Step 2
 */
public class PrivGestorDedicadoReuniaoCancelarStep2 extends PrivGestorDedicadoReuniaoStep2BaseView {

	public PrivGestorDedicadoReuniaoCancelarStep2(Context context, ViewGroup parent, int viewType) {
		super(context, parent, viewType);
	}

	@Override
	protected void init(Context context) {
		mLayoutId = R.layout.view_priv_gestor_dedicado_reuniao_cancelar_step2;
		super.init(context);
		
		// On tablets the weights are back 0.2, spacer 0.3 and continue 0.5, which add up to 1.0.
		// On phones only the spacer (0.05) and continue (0.8) are resized, and the back button
		// keeps its layout parameters.
		if(LayoutUtils.isTablet(context)){
			((CGDButton) mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));
			((CGDButton) mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
			((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f));
			((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
		} else {
			((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.05f));
			((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
		}
	}

	@Override
	public void initialize(PrivGestorDedicadoReuniaoBaseView baseView, GenericIn dataObj) {
		super.initialize(baseView, dataObj);

		// Only CancelarReuniaoIn data fills the panel; any other type leaves it unchanged and
		// leaves mInitialized as it was.
		if(mOperationData instanceof CancelarReuniaoIn) {
			List<OperationDetailItem> details = GestorDedicadoReuniaoUtils.getStepDetailList((CancelarReuniaoIn)mOperationData, mContext);
			ViewGroup reuniaoInfo = (ViewGroup)mInnerView.findViewById(R.id.reuniao_info);
			
			// Once the placeholder has been replaced, later calls pass the existing reuniaoInfo to
			// the overload that takes a container instead of replacing it a second time.
			if(mInitialized) {
				GestorDedicadoReuniaoUtils.getOperationDetail(reuniaoInfo, details.subList(0, details.size()), mContext, Literals.getLabel(mContext, "gestorDedicado.reuniao.cancelar.dados.titulo"));
			} else {
				ViewGroup aux = GestorDedicadoReuniaoUtils.getOperationDetail(details.subList(0, details.size()), mContext, Literals.getLabel(mContext, "gestorDedicado.reuniao.cancelar.dados.titulo"));
				((PlaceholderLayout)reuniaoInfo).replaceByChild(aux);
			}
			mInitialized = true;
		}
	}

	@Override
	protected void processarReuniao(GenericIn inObjGeneric) {
		// The loading indicator stays up until the task's callback has handled the response, on
		// both the success and the failure path.
		LayoutUtils.showLoading(mContext);
		
		final CancelarReuniaoIn inObject = (CancelarReuniaoIn)inObjGeneric;
		
		// The task is registered under CancelarReuniaoTask, and the listener removes that same
		// entry before it handles the result.
		ViewTaskManager.launchTask(GestorDedicadoViewModel.CancelarReuniao(inObject, new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.CancelarReuniaoTask);
				
				// A null result from handleResponse is treated as a failed cancellation.
				CancelarReuniaoOut outModel = (CancelarReuniaoOut)GeneralUtils.handleResponse(result, mContext);
				
				LayoutUtils.hideLoading(mContext);
				
				if(outModel != null) {
					mMainView.goToStep3(inObject);
					mMainView.showSuccessMessage(Literals.getLabel(mContext, "gestorDedicado.reuniao.cancelar.mensagemSucessoReuniao"));
				} else {
					mMainView.goBackToStep1();
					mMainView.showError(Literals.getLabel(mContext, "gestorDedicado.reuniao.cancelar.mensagemErroReuniao"));
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.CancelarReuniaoTask);		
	}

}
