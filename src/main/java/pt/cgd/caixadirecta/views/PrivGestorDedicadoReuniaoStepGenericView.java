/*
 * Shared base for the meeting steps. The constructor runs init, which inflates mLayoutId into
 * mInnerView and takes mContext from it. initialize later links the step to its main view and sets
 * its minimum height to the pager height.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;

public class PrivGestorDedicadoReuniaoStepGenericView {
	
	protected Context mContext;
	protected ViewGroup mRootView;
	protected ViewGroup mInnerView;

	protected int mViewType = 0;
	protected PrivGestorDedicadoReuniaoBaseView mMainView;
	
	protected int mLayoutId = -1;
	
	protected Atividade mActivitySelected;
	
	public PrivGestorDedicadoReuniaoStepGenericView(Context context, ViewGroup rootView, int viewType) {
		mRootView = rootView;
		mViewType = viewType;
		
		// init runs before subclass field initializers, so a field set in an overriding init loses
		// that value if the field also has an initializer. mLayoutId is still -1 here unless the
		// override sets it before calling this init.
		init(context);
	}
	
	protected void init(Context context) {
		if (mLayoutId != -1) {
			mInnerView = (ViewGroup)LayoutInflater.from(context).inflate(mLayoutId, null);
			mContext = mInnerView.getContext();
		}
	}
	
	public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, Atividade activity) {
		mMainView = mainView;
		mActivitySelected = activity;
		if (mInnerView != null) {
			mInnerView.setMinimumHeight(mainView.getViewPagerHeight());
		}
	}
	
	public ViewGroup getView() {
		return mInnerView;
	}
}
