/*
 * Screen for telecom payments. It sets this view's id, operation type, breadcrumb literal and
 * title icon, and builds the three payment steps whose views form its pages.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class PrivTelePayments extends AccountableOperationBaseView
{
	
	/**
	 * The value is the package name and the simple class name, giving
	 * "pt.cgd.caixadirecta.views.PrivTelePayments".
	 */
	private final String VIEWID = PrivTelePayments.class.getPackage().getName()+"."+PrivTelePayments.class.getSimpleName();
	
	public PrivTelePayments(Context context) 
	{
		super(context);
		init();
	}
	
	public PrivTelePayments(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init();
	}
	
	public PrivTelePayments(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * Every constructor calls this after its super constructor, so these fields are set whichever
	 * constructor is used.
	 */
	protected void init()
	{
		super.init();
		mViewId = VIEWID;
		operationType = OperationType.PagamentoTelecomunicacoes;
		mLiteralId = "breadcrumb.pagamentosTit";
		mImageDrawable = getResources().getDrawable(R.drawable.icon_title_teleit);
	}

	@Override
	protected List<View> initViews(Context context)
	{
		// Each step is kept in mStep1 to mStep3, and its view is added in step order, so page
		// index 0 is step 1.
		List<View> steps =new ArrayList<View>();
		PrivGenericPaymentsStep1 step1 = new PrivTelePaymentsStep1(context, mRootView, operationType);
		PrivGenericPaymentsStep2 step2 = new PrivTelePaymentsStep2(context, mRootView, operationType);
		PrivGenericPaymentsStep3 step3 = new PrivTelePaymentsStep3(context, mRootView, operationType);
		
		mStep1=step1;
		mStep2=step2;
		mStep3=step3;
		
		steps.add(step1.getView());
		steps.add(step2.getView());
		steps.add(step3.getView());
		return steps;
	}
}
