/*
 * Result step for card payments: it turns off the save-as-frequent option and returns to the card
 * payments view when a new operation starts.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.models.OperationData;

public class PrivCardPaymentsStep3 extends PrivGenericPaymentsStep3 {
	
	public PrivCardPaymentsStep3(Context context, ViewGroup parentView, OperationType operationType) {
		super(context,parentView,operationType);
	}
	
	@Override
	protected void init(Context context) {
		super.init(context);
		// Set after super.init so the base default does not override it.
		isSaveFrequentEnabled = false;
	}
	
	@Override
	public void initialize(AccountableOperationBaseView parentViewBase, OperationData operationData) {
		super.initialize(parentViewBase,operationData);
		
		// The container is hidden after the base initialize, which otherwise leaves it as the base
		// view sets it.
		mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);
	}
	
	@Override
	protected void startNewTransfer() {
	    ((PrivateHomeActivity)mInnerView.getContext()).goToView(PrivCardPayments.class.getSimpleName());
	}
}
