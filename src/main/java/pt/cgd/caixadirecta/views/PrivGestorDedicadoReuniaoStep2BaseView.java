/*
 * Step-two confirmation screen that holds the operation data built earlier and makes the step-two
 * container visible. Back returns to step one, and continue passes the stored data to
 * processarReuniao, which does nothing unless overridden. Saving and restoring state carry only
 * that operation data.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoStep2ViewState;

public class PrivGestorDedicadoReuniaoStep2BaseView extends PrivGestorDedicadoReuniaoStepGenericView {

	protected ViewGroup mReuniaoInfo;
	protected GenericIn mOperationData;
	protected boolean mInitialized = false;
	
	public PrivGestorDedicadoReuniaoStep2BaseView(Context context, ViewGroup root, int viewType) {
		super(context, root, viewType);
	}
		
	@Override
	protected void init(Context context) {
		super.init(context);
		
		mReuniaoInfo = (ViewGroup)mInnerView.findViewById(R.id.reuniao_info);
		
		mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mMainView.goBackToStep1();
			}
		});
		mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The field is read at click time, so the data from the latest initialize is
				// processed; before any initialize it is null.
				processarReuniao(mOperationData);
			}
		});
	}
	
	public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, GenericIn operationData) {
		// This step has no selected activity of its own, so null is passed on.
		super.initialize(mainView, null);
		
		mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.VISIBLE);
		mOperationData = operationData;
	}
	
	public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, PrivGestorDedicadoReuniaoStep2ViewState state) {
		initialize(mainView, state.getOperationData());
	}
	
	protected void processarReuniao(GenericIn operationData) {
		// do nothing by default
	}

	public PrivGestorDedicadoReuniaoStep2ViewState saveViewState() {
		PrivGestorDedicadoReuniaoStep2ViewState state = new PrivGestorDedicadoReuniaoStep2ViewState();
		state.setOperationData(mOperationData);
		return state;
	}	
}
