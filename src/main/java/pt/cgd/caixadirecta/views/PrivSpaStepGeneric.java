/*
 * Base class for the steps of the SPA flow. It inflates the step's layout, keeps the main view and
 * operation type set through initialize, and exposes the inflated view. Its static loading counter
 * keeps the spinner up until every showLoading has been matched by a hideLoading.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicInteger;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivSpaStepGeneric 
{
	/**
	 * Static, so the count is shared by every step instance.
	 */
	private static AtomicInteger loadingCount = new AtomicInteger(0);
	protected Context mContext;
	protected int mLayoutId=-1;
	protected PrivCriarSpaBaseView mMainView;
	protected ViewGroup mInnerView;
	protected ViewGroup mRootView;
	protected OperationType operationType;
	
	public static void showLoading(Context ctx)
	{
		loadingCount.incrementAndGet();
		LayoutUtils.showLoading(ctx);
	}
	
	/**
	 * Hides only when the count drops to zero or below, then clamps it at 0. Example: two shows
	 * and one hide leave 1 with the spinner still up; the second hide reaches 0 and hides it. An
	 * extra hide at -1 also hides and resets to 0.
	 */
	public static void hideLoading(Context ctx)
	{
		if(loadingCount.decrementAndGet() <= 0)
		{
			LayoutUtils.hideLoading(ctx);
			loadingCount.set(0);
		}
	}
	
	public PrivSpaStepGeneric(Context context, ViewGroup rootView,OperationType operationType, int layoutId)
	{
		mLayoutId=layoutId;
		mRootView = rootView;
		this.operationType = operationType;
		init(context);
	}
	
	private void init(Context context)
	{
		// With layout id -1 nothing is inflated, and both mInnerView and mContext stay null.
		if(mLayoutId!= -1)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			mInnerView = (ViewGroup) inflater.inflate(mLayoutId,null);
			mContext = mInnerView.getContext();
		}
	}
	
	public void initialize(PrivCriarSpaBaseView mainView)
	{
		mMainView = mainView;
		if(mInnerView!=null)
		{
			// The step is at least as tall as the main view's pager.
			mInnerView.setMinimumHeight(mainView.getViewPagerHeight());
		}
	}
	
	public void initialize(PrivCriarSpaBaseView mainView, OperationType operationType)
	{
		initialize(mainView);
		this.operationType=operationType;
	}
	
	public ViewGroup getView()
	{
		return mInnerView;
	}
	
	/**
	 * Default with no state to save; subclasses return their own state.
	 */
	public ViewState saveViewState()
	{
		return null;
	}
}
