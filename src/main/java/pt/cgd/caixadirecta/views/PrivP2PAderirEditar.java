/*
 * Main view that hosts the three steps for editing the P2P service, holding the service-state
 * result those steps read. The state object is set through setConsultarEstadoServicoOut, and the
 * steps reach it by casting mMainView. Load proceeds only when GeneralUtils allows the P2PAderir
 * operation. initViews builds the edit first step, the shared PrivP2PAderirStep2 and the edit
 * final step, in that order.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PConsultarEstadoServicoOut;
import pt.cgd.caixadirecta.utils.GeneralUtils;

public class PrivP2PAderirEditar extends PrivP2PBaseView {

	/**
	 * Must be set before the steps initialize: PrivP2PAderirEditarStep1 dereferences it without a
	 * null check to fill the date, account and phone.
	 */
	protected P2PConsultarEstadoServicoOut mConsultarEstadoServicoOut;
	
	public PrivP2PAderirEditar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Each constructor calls init after super, so the fields below are set however the view is
		// created.
		init();
	}
	
	public PrivP2PAderirEditar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivP2PAderirEditar(Context context) {
		super(context);
		init();
	}
	
	@Override
	protected void init() {
		super.init();
		
		// Both this value and the permission check in Load use P2PAderir, and it is passed to
		// every step.
		operationType = OperationType.P2PAderir;
		
		mLiteralId = "p2p.aderir.editar.titulo";
		
		// The view id is the application package joined to this class's simple name.
		mViewId = PrivateHomeActivity.PACKAGE  + "." + PrivP2PAderirEditar.class.getSimpleName();
		
        mImageDrawable = getResources().getDrawable(R.drawable.icon_title_p2p);
	}
	
	@Override
	public void Load(PrivHomeBaseView.PrivHomeBaseViewListener listener) {
		// When the operation is not allowed, super.Load is skipped and the listener is never
		// called.
		if(GeneralUtils.isAllowedOperation(mContext, OperationType.P2PAderir)){
			super.Load(listener);
		}
	}
	
	@Override
	protected List<View> initViews(Context context) {
		List<View> stepViews = new ArrayList<View>();
		
		//Creation of the steps
		mStep1 = new PrivP2PAderirEditarStep1(context, mRootView, operationType);
		// The second step is the same PrivP2PAderirStep2 class used outside this edit flow.
		mStep2 = new PrivP2PAderirStep2(context, mRootView, operationType);
		mStep3 = new PrivP2PAderirEditarStep3(context, mRootView, operationType);
		
		// The list order defines the step order shown.
		stepViews.add(mStep1.getView());
		stepViews.add(mStep2.getView());
		stepViews.add(mStep3.getView());
		
		return stepViews;
	}
	
	public P2PConsultarEstadoServicoOut getConsultarEstadoServicoOut() {
		return mConsultarEstadoServicoOut;
	}
	
	public void setConsultarEstadoServicoOut(P2PConsultarEstadoServicoOut mConsultarEstadoServicoOut) {
		this.mConsultarEstadoServicoOut = mConsultarEstadoServicoOut;
	}
}
