package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.CancelarReuniaoIn;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GestorDedicadoReuniaoUtils;
import pt.cgd.caixadirecta.utils.Literals;

/**
 * Shows the final confirmation of a cancelled meeting. It fills the details panel from the
 * CancelarReuniaoIn it receives, building the panel on the first call and refilling it afterwards,
 * and returns to the parent list when asked to start over.
 */
public class PrivGestorDedicadoReuniaoCancelarStep3 extends PrivGestorDedicadoReuniaoStep3BaseView {

	public PrivGestorDedicadoReuniaoCancelarStep3(Context context, ViewGroup parent, int viewType) {
		super(context, parent, viewType);
	}

	@Override
	protected void init(Context context) {
		mLayoutId = R.layout.view_priv_gestor_dedicado_reuniao_cancelar_step3;
		super.init(context);
	}

	@Override
	public void initialize(PrivGestorDedicadoReuniaoBaseView baseView, GenericIn operationData) {
		super.initialize(baseView, operationData);
		
		// Data of any other type leaves the panel and mInitialized untouched.
		if(mOperationData instanceof CancelarReuniaoIn) {
			List<OperationDetailItem> details = GestorDedicadoReuniaoUtils.getStepDetailList((CancelarReuniaoIn)mOperationData, mContext);
			ViewGroup reuniaoInfo = (ViewGroup)mInnerView.findViewById(R.id.reuniao_info);
			
			// After the first fill, the existing container is refilled instead of replacing the
			// placeholder again.
			if(mInitialized) {
				GestorDedicadoReuniaoUtils.getOperationDetail(reuniaoInfo, details.subList(0, details.size()), mContext, Literals.getLabel(mContext, "gestorDedicado.reuniao.cancelar.dados.titulo"));
			} else {
				ViewGroup aux = GestorDedicadoReuniaoUtils.getOperationDetail(details.subList(0, details.size()), mContext, Literals.getLabel(mContext, "gestorDedicado.reuniao.cancelar.dados.titulo"));
				((PlaceholderLayout)reuniaoInfo).replaceByChild(aux);
			}
			mInitialized = true;
		}
	}
	
	/**
	 * This override goes back to the parent view instead of starting a new flow.
	 */
	@Override
	protected void startNewReuniaoLista() {
		/* Voltar para listagem */
		mMainView.goToParent();
	}

}
