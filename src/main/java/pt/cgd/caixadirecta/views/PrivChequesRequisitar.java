/*
 * Container view for the cheque requisition operation. Every constructor calls init after the
 * superclass constructor, so the view id, literal key, operation type and title icon are set
 * before use. initViews then creates the three step objects, all sharing the same root view and
 * operation type, and returns their views.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class PrivChequesRequisitar extends AccountableOperationBaseView {
	/**
	 * Fully qualified class name, here pt.cgd.caixadirecta.views.PrivChequesRequisitar, stored as
	 * the view id by init.
	 */
	private final String VIEWID = PrivChequesRequisitar.class.getPackage().getName() + "." + PrivChequesRequisitar.class.getSimpleName(); 
	
	public PrivChequesRequisitar(Context context) {
		super(context);
		init();
	}

	public PrivChequesRequisitar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivChequesRequisitar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init(){
		super.init();
		mViewId = VIEWID;
		mLiteralId = "cheques.requisitar";
        operationType = OperationType.ChequesRequisitar;
		mImageDrawable = getResources().getDrawable(R.drawable.icon_title_requisitarcheques);
	}
	
	@Override
	protected List<View> initViews(Context context) {
		List<View> stepViews = new ArrayList<View>();
		    mStep1 = new PrivChequesRequisitarStep1(context, mRootView,operationType);
		    mStep2 = new PrivChequesRequisitarStep2(context, mRootView,operationType);
		    mStep3 = new PrivChequesRequisitarStep3(context, mRootView,operationType);
		    stepViews.add(mStep1.getView());
		    stepViews.add(mStep2.getView());
		    stepViews.add(mStep3.getView());
		return stepViews;
	}
	
	
}
