package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

/**
 * Parent view for all view page.
 * 
 */
public class PrivBolsaStepGeneric {
	protected Context mContext;
	protected ViewGroup mRootView;
	protected ViewGroup mInnerView;
	/**
	 * -1 means no layout, and init then inflates nothing.
	 */
	protected int mLayoutId = -1;
	protected PrivBolsaBaseView mMainView;
	protected OperationType operationType;

	public PrivBolsaStepGeneric(Context context, ViewGroup rootView,
			OperationType operationType) {

		this.mRootView = rootView;
		this.operationType = operationType;
		// Overrides of init run here, before subclass constructor bodies and field initializers,
		// so a subclass must set mLayoutId inside init before calling super.init.
		init(context);
	}

	/**
	 * Inicializar os componentes do layout
	 * 
	 * @param context
	 */
	protected void init(Context context) {
		// Without a layout id, mInnerView and mContext both stay null.
		if (mLayoutId != -1) {
			// Define o layout a ser utilizado através do LayoutInflater
			mInnerView = (ViewGroup) LayoutInflater.from(context).inflate(mLayoutId, null);
			// mContext comes from the inflated view, not from the constructor argument.
			mContext = mInnerView.getContext();
		}
	}

	/**
	 * Permite definir a PrivBolsaBaseView
	 * 
	 * @param mainView
	 */
	public void initialize(PrivBolsaBaseView mainView) {
		this.mMainView = mainView;

		// Sized to the pager so short steps still fill the page.
		if (mInnerView != null)
			mInnerView.setMinimumHeight(mainView.getViewPagerHeight());

	}

	/**
	 * Permite definir a PrivBolsaBaseView e o código da operação
	 * 
	 * @param mainView
	 * @param operationType
	 */
	public void initialize(		PrivBolsaBaseView mainView,
			 					OperationType operationType) {

		this.initialize(mainView);
		// Assigned after the base initialize, so it overrides the type given to the constructor.
		this.operationType = operationType;
	}

	/**
	 * Obtém a Vista
	 * 
	 * @return ViewGroup: Vista
	 */
	public ViewGroup getView() {
		return mInnerView;
	}
}
