/*
 * Sets up the services-payment operation as a three-step flow. init gives the base view its id,
 * operation type, title literal and icon. initViews creates the three step objects on the shared
 * root view with that operation type and returns their views in step order.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class PrivServicesPayments extends AccountableOperationBaseView {
	
	private final String VIEWID = PrivServicesPayments.class.getPackage().getName() 
								+ "." + PrivServicesPayments.class.getSimpleName();
	
	public PrivServicesPayments(Context context) {
		super(context);
		init();
	}

	public PrivServicesPayments(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivServicesPayments(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void init() {
		super.init();
		
		mViewId = VIEWID;
		operationType = OperationType.PagamentoServicos;
		mLiteralId = "app.pagServicos.nomeOperacao";
		mImageDrawable = getResources().getDrawable(R.drawable.icon_title_servicoscompras);
	}

	@Override
	protected List<View> initViews(Context context) {
		List<View> stepViews = new ArrayList<View>();

		// Each step receives mRootView and operationType, so all three act on the same container
		// and operation.
		mStep1 = new PrivServicesPaymentsStep1(context, mRootView, operationType);
		mStep2 = new PrivServicesPaymentsStep2(context, mRootView, operationType);
		mStep3 = new PrivServicesPaymentsStep3(context, mRootView, operationType);

		stepViews.add(mStep1.getView());
		stepViews.add(mStep2.getView());
		stepViews.add(mStep3.getView());

		return stepViews;
	}

}
