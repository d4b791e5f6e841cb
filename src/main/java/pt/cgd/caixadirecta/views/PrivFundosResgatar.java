/*
 * Sets up the fund redemption screen. It tags the shared fund flow with the FundosResgate
 * operation type, a title literal, a view id and an icon, and plugs in the redemption screen-data
 * request and three redemption step views. Load goes ahead only when the operation is allowed.
 * setAccountsList reads the redemption response to update the session's selected account and the
 * account holder list.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.DadosEcranResgateFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.FundosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.utils.GeneralUtils;

public class PrivFundosResgatar extends PrivFundosBaseView {

    /**
     * Every constructor calls init after the superclass constructor, so the redemption settings
     * are in place whichever constructor is used.
     */
    public PrivFundosResgatar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PrivFundosResgatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivFundosResgatar(Context context) {
        super(context);
        init();
    }

    @Override
    protected void init() {
        super.init();
        operationType = OperationType.FundosResgate;
        mLiteralId = "fundos.resgatar.titulo";

        // The view id is the app package joined with this class's simple name, giving one id per
        // screen class.
        mViewId = PrivateHomeActivity.PACKAGE + "." + PrivFundosResgatar.class.getSimpleName();
        mImageDrawable = getResources().getDrawable(R.drawable.icon_title_fundos_resgatar);
    }

    @Override
    public void Load(PrivHomeBaseView.PrivHomeBaseViewListener listener) {
        // When the operation isn't allowed, super.Load is skipped and the listener is never passed
        // on.
        if (GeneralUtils.isAllowedOperation(mContext, OperationType.FundosResgate)) {
            super.Load(listener);
        }
    }

    @Override
    protected void getDadosEcranFundo(ServerResponseListener listener) {
        // The request is registered under DadosEcranFundoTask so the task manager can track it by
        // that key.
        ViewTaskManager.launchTask(FundosViewModel.getDadosEcranResgateFundo(listener), ViewTaskManager.ViewTaskManagerEnum.DadosEcranFundoTask);
    }

    @Override
    protected List<View> initViews(Context context) {

        List<View> stepViews = new ArrayList<View>();
        // Steps are created and added in the order 1, 2, 3, so each step's position in the list
        // matches its number.
        mStep1 = new PrivFundosResgatarStep1(context, mRootView, operationType);
        mStep2 = new PrivFundosResgatarStep2(context, mRootView, operationType);
        mStep3 = new PrivFundosResgatarStep3(context, mRootView, operationType);
        stepViews.add(mStep1.getView());
        stepViews.add(mStep2.getView());
        stepViews.add(mStep3.getView());

        return stepViews;
    }

    @Override
    protected void setAccountsList(GenericOut resultOut) {
        // The cast assumes the response is a DadosEcranResgateFundoOut; any other GenericOut
        // throws a ClassCastException.
        DadosEcranResgateFundoOut fundoOut = (DadosEcranResgateFundoOut) resultOut;

        SessionCache.setFundos3Ativos(false);

        // The session's selected account is replaced only when the response carries a non-null key
        // that differs from it; a null key keeps the current selection.
        if (fundoOut.getEcranConta().getKey() != null &&
                !fundoOut.getEcranConta().getKey().equals(SessionCache
                        .getSelectedAccountChave())) {
            SessionCache.setSelectedAccountChave(fundoOut.getEcranConta().getKey());
        }


        mAccountHoldersList = fundoOut.getContaTitulares().getListaContaTitulares();
    }
}
