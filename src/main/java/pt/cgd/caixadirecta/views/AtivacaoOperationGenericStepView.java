package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

/**
 * Representa uma etapa na realização de uma operação.
 */
public class AtivacaoOperationGenericStepView {

    /**
     * A value of -1 means no layout. Subclasses assign it in their init override before calling
     * super.init, because init runs from the constructor.
     */
    protected int mLayoutId = -1;
    protected ViewGroup mRootView, mInnerView;
    protected AtivacaoOperationBaseView mMainView;
    protected Context mContext;
    protected OperationType operationType;

    /**
     * @param context       Contexto
     * @param rootView      ViewGroup da etapa em questão
     * @param operationType Tipo de operação que está a ser tratada
     */
    public AtivacaoOperationGenericStepView(Context context, ViewGroup rootView, OperationType operationType) {
        mRootView = rootView;
        this.operationType = operationType;
        // An overriding init runs here, before the subclass's own field initializers.
        init(context);
    }

    protected void init(Context context) {
        if (mLayoutId != -1) {
            // The view is inflated without a parent, so getView's caller must attach it. mContext
            // stays null when no layout is set.
            mInnerView = (ViewGroup) LayoutInflater.from(context).inflate(mLayoutId, null);
            mContext = mInnerView.getContext();
        }
    }

    public void initialize(AtivacaoOperationBaseView mainView) {
        mMainView = mainView;

        if (mInnerView != null) {
            // Each step is at least as tall as the view pager.
            mInnerView.setMinimumHeight(mainView.getViewPagerHeight());
        }
    }

    public ViewGroup getView() {
        return mInnerView;
    }

}
