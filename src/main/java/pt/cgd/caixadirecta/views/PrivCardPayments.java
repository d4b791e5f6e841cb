/*
 * Card top-up operation screen built from three step views. init sets the view id, operation type,
 * title literal and title icon after the base init. initViews creates the step 1, 2 and 3 views
 * with the same root view and operation type. It returns their views in that order, which is the
 * order the steps appear.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

/**
 * Vista de Carregamento de Cartões
 * 
 */
public class PrivCardPayments extends AccountableOperationBaseView {
	
	private final String VIEWID = PrivCardPayments.class.getPackage().getName()+"."+PrivCardPayments.class.getSimpleName();
	
	public PrivCardPayments(Context context, AttributeSet attrs,int defStyle) {
	super(context, attrs, defStyle);
		init();
	}
	
	public PrivCardPayments(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public PrivCardPayments(Context context) {
		super(context);
		init();
	}
	
	@Override
	protected void init() {
		super.init();
		mViewId = VIEWID;
		operationType = OperationType.CarregamentoCartoes;
		mLiteralId = "pagCartoes.nomeOperacao";
		mImageDrawable = getResources().getDrawable(R.drawable.icon_title_pagcartoes);
	}

	@Override
	protected List<View> initViews(Context context) {
		
		// List order defines step order: index 0 is step 1, through index 2 for step 3.
		List<View> stepViews = new ArrayList<View>();
		
		mStep1 = new PrivCardPaymentsStep1(context,mRootView,operationType);
		mStep2 = new PrivCardPaymentsStep2(context,mRootView,operationType);
		mStep3 = new PrivCardPaymentsStep3(context,mRootView,operationType);
		
		stepViews.add(mStep1.getView());
		stepViews.add(mStep2.getView());
		stepViews.add(mStep3.getView());
		
		return stepViews;
		
	}

}
