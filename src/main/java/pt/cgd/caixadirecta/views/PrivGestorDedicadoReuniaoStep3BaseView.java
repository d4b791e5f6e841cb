/*
 * Final step of the meeting flow. It keeps the operation data for state saving and routes the
 * conclude button to the startNewReuniaoLista hook, which does nothing unless overridden. On
 * tablets, the conclude button and the empty placeholder beside it are resized to share their row
 * equally.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoStep3ViewState;

public class PrivGestorDedicadoReuniaoStep3BaseView extends PrivGestorDedicadoReuniaoStepGenericView {

	protected ViewGroup mReuniaoInfo;
	protected GenericIn mOperationData;
	protected boolean mInitialized = false;

	public PrivGestorDedicadoReuniaoStep3BaseView(Context context, ViewGroup root, int viewType) {
		super(context, root, viewType);
	}

	@Override
	protected void init(Context context) {
		super.init(context);

		mReuniaoInfo = (ViewGroup)mInnerView.findViewById(R.id.reuniao_info);
		if (LayoutUtils.isTablet(context)) {
			LinearLayout vEmptyButton = (LinearLayout)mInnerView.findViewById(R.id.empty_button);
			// Width 0 with weight 0.5 on both views gives each half of the parent LinearLayout's
			// width. The new LayoutParams also replace any margins set in XML.
			vEmptyButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
			CGDButton vConcluirButton = (CGDButton)mInnerView.findViewById(R.id.concluir_button);
			vConcluirButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
		}

		mInnerView.findViewById(R.id.concluir_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startNewReuniaoLista();
			}
		});
	}

	public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, GenericIn operationData) {
		// No activity is passed on; this step works from the operation data alone.
		super.initialize(mainView, null);
		mOperationData = operationData;
	}

	public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, PrivGestorDedicadoReuniaoStep3ViewState state) {
		initialize(mainView, state.getOperationData());
	}

	protected void startNewReuniaoLista() {
		// do nothing by default
	}
	
	public PrivGestorDedicadoReuniaoStep3ViewState saveViewState() {
		PrivGestorDedicadoReuniaoStep3ViewState state = new PrivGestorDedicadoReuniaoStep3ViewState();
		// Only the operation data is saved, and the state form of initialize rebuilds the step
		// from it.
		state.setOperationData(mOperationData);
		return state;
	}
}
