/*
 * Adapts the generic payments step 3 screen to cash advances. After the parent builds the screen,
 * it changes the title and the new-operation button text and hides the save-as-frequent option.
 * The new-operation action leads back to the cash advance view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivCashAdvanceStep3 extends PrivGenericPaymentsStep3 {

	public PrivCashAdvanceStep3(Context context, ViewGroup mRootView,
			OperationType viewtype) {
		super(context, mRootView, viewtype);
	}

	@Override
	public void init(Context context) {
		super.init(context);
		// Assigned after super.init, so the cash advance title is the value left in the field.
		mDescriptionTitle = Literals.getLabel(mContext, "cashadvance.confirmacao.a2.titulo");
	}

    @Override
    public void initialize (AccountableOperationBaseView param, OperationData mOpData){
        super.initialize(param, mOpData);

        // Runs after super.initialize so that mInnerView already holds the views being hidden and
        // relabelled.
        mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);
        TextView newTransferBtn = (TextView) mInnerView.findViewById(R.id.new_operation_button);
        newTransferBtn.setText(Literals.getLabel(mContext, "operations.newcashadvance"));
    }

    /**
     * Passes the simple class name of PrivCashAdvance to the activity, so another cash advance
     * starts from its first view.
     */
    protected void startNewTransfer(){
        ((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivCashAdvance.class.getSimpleName());
    }
}
