/*
 * Runs the first step of cancelling a meeting. It shows the details of the selected activity,
 * collects an optional comment, and passes a CancelarReuniaoIn built from both to the main view's
 * step 2. init chooses the layout and arranges the widgets for tablet or phone before caching the
 * comment field. The two initialize overloads fill the details panel and restore a saved comment,
 * and validateInputs and saveViewState read that same comment field.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.CancelarReuniaoIn;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GestorDedicadoReuniaoUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoCancelarStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoStep1ViewState;

/**
 * Cancelar Reuniao Step 1
 */
public class PrivGestorDedicadoReuniaoCancelarStep1 extends PrivGestorDedicadoReuniaoStep1BaseView {

	protected TextView mComentario;

	public PrivGestorDedicadoReuniaoCancelarStep1(Context context, ViewGroup parent, int viewType) {
		super(context, parent, viewType);
	}

	@Override
	protected void init(Context context) {
		// The layout id is assigned before super.init so it is already set when the base
		// initialisation runs.
		mLayoutId = R.layout.view_priv_gestor_dedicado_reuniao_cancelar_step1;
		super.init(context);
		
		if(LayoutUtils.isTablet(mContext)){
			// Usable width is the window width minus the side padding on both sides. For example,
			// a 1280 window with 40 padding gives 1200, so the old container gets 600 - 40 = 560,
			// the new container 600 and the empty spacer 40.
			int screenWidth = (int)(LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2);
			((ViewGroup.LayoutParams)mInnerView.findViewById(R.id.reuniao_info_container_old).getLayoutParams()).width = (int)(screenWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding));
			((ViewGroup.LayoutParams)mInnerView.findViewById(R.id.reuniao_info_container_new).getLayoutParams()).width = screenWidth / 2;
			((LinearLayout)mInnerView.findViewById(R.id.operation_step1_container)).setOrientation(LinearLayout.HORIZONTAL);
			((ViewGroup.LayoutParams)mInnerView.findViewById(R.id.reuniao_info_container_empty).getLayoutParams()).width = (int)mContext.getResources().getDimension(R.dimen.transf_side_padding);
			
			// Available width is half the screen, minus the centre padding, minus the pixel width
			// of the form title's current text as drawn by its own paint.
			mAvailableWidth = (int)(screenWidth/2 - mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding));
			mAvailableWidth -= (int) ((TextView)mInnerView.findViewById(R.id.reuniao_formulario_titulo)).getPaint().measureText(((TextView)mInnerView.findViewById(R.id.reuniao_formulario_titulo)).getText().toString());

			((LinearLayout)mInnerView.findViewById(R.id.operation_step1_container)).setOrientation(LinearLayout.HORIZONTAL);
			
			((CGDButton) mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));
			((CGDButton) mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
			((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f));
			((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));

		} else {
			// On phones the available width is the window width minus the left padding taken
			// twice, minus the title text width. The title is measured here, before it is hidden
			// below, so its text still counts against the width.
			mAvailableWidth = (int)(LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2);
			mAvailableWidth -= (int)((TextView)mInnerView.findViewById(R.id.reuniao_formulario_titulo)).getPaint().measureText(((TextView)mInnerView.findViewById(R.id.reuniao_formulario_titulo)).getText().toString());	
			
			((CGDTextView)mInnerView.findViewById(R.id.reuniao_formulario_titulo)).setVisibility(View.GONE);
			// The form title is gone on phones, so the comment title's margins are cleared to
			// zero.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)((CGDTextView)mInnerView.findViewById(R.id.reuniao_comentario_titulo)).getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			
			((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.05f));
			((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
		}
			
		// Looked up after super.init and the layout changes; validateInputs, saveViewState and the
		// restoring initialize all read this field.
		mComentario = (TextView)mInnerView.findViewById(R.id.reuniao_comentario);
	}

	@Override
	public void initialize(PrivGestorDedicadoReuniaoBaseView baseView, int viewType, Atividade selectedActivity) {
		super.initialize(baseView, viewType, selectedActivity);
		// mActivitySelected is read only after super.initialize, which receives selectedActivity.
		List<OperationDetailItem> details = GestorDedicadoReuniaoUtils.getStepDetailActividadeList(mActivitySelected, mContext);
		
		ViewGroup reuniaoInfo = (ViewGroup) mRootView.findViewById(R.id.reuniao_info);

		// subList(0, size) covers the whole list. The built detail group takes the place of the
		// placeholder inside reuniao_info, which is found through mRootView.
		ViewGroup aux = GestorDedicadoReuniaoUtils.getOperationDetail(details.subList(0, details.size()), mContext, Literals.getLabel(mContext, "gestorDedicado.reuniao.cancelar.dados.titulo"));
		((PlaceholderLayout)reuniaoInfo).replaceByChild(aux);
	}

	@Override
	public void initialize(PrivGestorDedicadoReuniaoBaseView baseView, int viewType, Atividade selectedActivity, PrivGestorDedicadoReuniaoStep1ViewState viewState) {
		super.initialize(baseView, viewType, selectedActivity, viewState);

		// The cast needs the state to be the cancel-specific subtype; any other Step1 state throws
		// ClassCastException here.
		PrivGestorDedicadoReuniaoCancelarStep1ViewState viewStateCancelar = (PrivGestorDedicadoReuniaoCancelarStep1ViewState)viewState;
		mComentario.setText(viewStateCancelar.getComentario());
	}
	
	@Override
	protected GenericIn validateInputs() {
		CancelarReuniaoIn inObject = new CancelarReuniaoIn();
		
		inObject.setAtividade(mActivitySelected);
		// The comment is trimmed before it is sent, so blank input becomes an empty string. No
		// input is rejected here; an object is returned every time.
		inObject.setCommentToDelete(mComentario.getText().toString().trim());

		return inObject;
	}
	
	@Override
	protected void navigateToNextStep() {
		// Loading is shown and hidden around a synchronous validation call on the same thread.
		LayoutUtils.showLoading(mContext);
		CancelarReuniaoIn inObj = (CancelarReuniaoIn) validateInputs();
		LayoutUtils.hideLoading(mContext);
		
		if(inObj != null) {
			mMainView.goToStep2(inObj);
		}		
	}
	
	@Override
	public PrivGestorDedicadoReuniaoStep1ViewState saveViewState() {
		PrivGestorDedicadoReuniaoCancelarStep1ViewState viewState = new PrivGestorDedicadoReuniaoCancelarStep1ViewState();
		// The untrimmed text is saved, so restoring puts back exactly what the user typed. The
		// base method then adds its own fields to this state.
		viewState.setComentario(mComentario.getText().toString());
		
		return super.saveViewState(viewState);
	}
}
