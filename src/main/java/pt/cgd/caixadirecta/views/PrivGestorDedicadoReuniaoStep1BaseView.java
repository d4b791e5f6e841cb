/*
 * Step one of the meeting flow. The back button closes the popup, and the continue button calls
 * the overridable navigateToNextStep hook. Validation and state saving are no-op hooks for
 * subclasses to fill in. The initialize overloads record the view type, then pass the main view
 * and activity to the parent.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoStep1ViewState;

public class PrivGestorDedicadoReuniaoStep1BaseView extends PrivGestorDedicadoReuniaoStepGenericView {

	protected int mAvailableWidth;
	/**
	 * This field hides the parent's field of the same name. The constructor's viewType goes to the
	 * parent's copy, so this one stays 0 until the three- or four-argument initialize sets it.
	 */
	protected int mViewType 	= 0;

	public PrivGestorDedicadoReuniaoStep1BaseView(Context context, ViewGroup root, int viewType) {
		super(context, root, viewType);
	}
	
	@Override
	protected void init(Context context) {
		super.init(context);
		
		mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mMainView.dismissPopup();
			}
		});
		
		mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				navigateToNextStep();
			}
		});
	}
	
	public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, int viewType, Atividade activity) {
		super.initialize(mainView, activity);
		mViewType = viewType;
	}
	
	public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, int viewType, Atividade activity, PrivGestorDedicadoReuniaoStep1ViewState viewSavedState) {
		initialize(mainView, viewType, activity);
	}
	
	protected GenericIn validateInputs() {
		return null;
	}
	
	protected void navigateToNextStep() {

	}

	
	public PrivGestorDedicadoReuniaoStep1ViewState saveViewState() {
		// This form only creates the state; subclasses override the one-argument form to fill it.
		return saveViewState(new PrivGestorDedicadoReuniaoStep1ViewState());
	}
	
	public PrivGestorDedicadoReuniaoStep1ViewState saveViewState(PrivGestorDedicadoReuniaoStep1ViewState state) {
		return state;
	}
}
