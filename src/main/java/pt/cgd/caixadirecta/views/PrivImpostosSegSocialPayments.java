/*
 * Defines the tax and social security payment flow: it fills in the identity, operation type,
 * title literal and icon the base view uses, and builds the three step objects, which all share
 * the root view and that operation type.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class PrivImpostosSegSocialPayments extends AccountableOperationBaseView {

	/**
	 * Fully qualified class name, assigned as the view id in init.
	 */
	private final String VIEWID = PrivImpostosSegSocialPayments.class
			.getPackage().getName()
			+ "."
			+ PrivImpostosSegSocialPayments.class.getSimpleName();

	public PrivImpostosSegSocialPayments(Context context) {
		super(context);
		init();
	}

	public PrivImpostosSegSocialPayments(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivImpostosSegSocialPayments(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void init() {
		// Base initialisation runs first so the values below replace any defaults it sets.
		super.init();
		mViewId = VIEWID;
		operationType = OperationType.PagamentoImpostos;
		mLiteralId = "payments.impostos.segsocial.title";
		mImageDrawable = getResources().getDrawable(R.drawable.icon_title_impostos);

	}

	@Override
	protected List<View> initViews(Context context) {
		List<View> stepViews = new ArrayList<View>();
		this.mStep1 = new PrivImpostosSegSocialPaymentsStep1(context,
				this.mRootView, operationType);
		this.mStep2 = new PrivImpostosSegSocialPaymentsStep2(context,
				this.mRootView, operationType);
		this.mStep3 = new PrivImpostosSegSocialPaymentsStep3(context,
				this.mRootView, operationType);

		// The list order is the step order: step 1, then 2, then 3.
		stepViews.add(mStep1.getView());
		stepViews.add(mStep2.getView());
		stepViews.add(mStep3.getView());

		return stepViews;
	}

}
