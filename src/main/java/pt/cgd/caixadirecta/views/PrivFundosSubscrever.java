/*
 * Builds the fund subscription screen on top of PrivFundosBaseView. Every constructor ends by
 * calling init, which sets the operation type, title literal, view id and title icon. Load goes on
 * only when subscription is allowed; the base view then gets the screen data request from
 * getDadosEcranFundo, its three step pages from initViews, and hands the response to
 * setAccountsList, which updates the session cache and the account holders list.
 * goBackToStep1FrasesPerfilDmif returns to the first step and reconfigures it.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.DadosEcranSubscricaoFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.FundosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.utils.GeneralUtils;

public class PrivFundosSubscrever extends PrivFundosBaseView {

    public PrivFundosSubscrever(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PrivFundosSubscrever(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivFundosSubscrever(Context context) {
        super(context);
        init();
    }

    /**
     * The pre-selected product and the origin flag are assigned before init runs.
     */
    public PrivFundosSubscrever(Context context, ProdutoCampanha produto, boolean fromOportunidadesFundos){
        super(context);

        //set pre-selected produto
        mProduto = produto;
        this.setFromOportunidadesFundos(fromOportunidadesFundos);
        init();

    }

    @Override
    protected void init(){
        super.init();

        operationType = OperationType.FundosSubscricao;
        mLiteralId = "fundos.subscrever.titulo";
        mViewId = PrivateHomeActivity.PACKAGE + "." + PrivFundosSubscrever.class.getSimpleName();
        mImageDrawable = getResources().getDrawable(R.drawable.icon_title_fundos_subscrever);
    }

    @Override
    public void Load(PrivHomeBaseView.PrivHomeBaseViewListener mainHome) {
        // When the operation is not allowed, super.Load is never called, so the screen loads
        // nothing.
        if (GeneralUtils.isAllowedOperation(mContext,  OperationType.FundosSubscricao)) {
            super.Load(mainHome);
        }
    }

    @Override
    protected void getDadosEcranFundo(ServerResponseListener listener){

        // The request is launched as DadosEcranFundoTask, and the listener supplied by the base
        // view receives the response.
        ViewTaskManager.launchTask(FundosViewModel.getDadosEcranSubscricaoFundo(listener), ViewTaskManager.ViewTaskManagerEnum.DadosEcranFundoTask);
    }


    @Override
    protected List<View> initViews(final Context context){
        List<View> result = new ArrayList<View>();

        // The list order gives the page order, and mStep1 is always a PrivFundosSubscreverStep1,
        // which the casts in goBackToStep1FrasesPerfilDmif rely on.
        mStep1 = new PrivFundosSubscreverStep1(context, this.mRootView, this.operationType);
        mStep2 = new PrivFundosSubscreverStep2(context, this.mRootView, this.operationType);
        mStep3 = new PrivFundosSubscreverStep3(context, this.mRootView, this.operationType);


        result.add(mStep1.getView());
        result.add(mStep2.getView());
        result.add(mStep3.getView());

        return result;
    }

    @Override
    protected void setAccountsList(GenericOut resultOut){

        // The response must be a DadosEcranSubscricaoFundoOut, otherwise the cast throws
        // ClassCastException.
        DadosEcranSubscricaoFundoOut castedResult = (DadosEcranSubscricaoFundoOut)resultOut;


        // The cached selected account key is replaced only when the response key is non-null and
        // differs from it.
        if(castedResult.getEcranConta().getKey() != null)
            if (!castedResult.getEcranConta().getKey().equals(SessionCache.getSelectedAccountChave())) {
                SessionCache.setSelectedAccountChave(castedResult.getEcranConta().getKey());
            }

        // Management entities and the third-party funds flag are stored together only when the
        // entity list is present; otherwise the previously cached values stay.
        if(castedResult.getEntGestoras() != null) {
            SessionCache.setEntGestoras(castedResult.getEntGestoras());
            SessionCache.setFundos3Ativos(castedResult.isFundosterceiroActivo());
        }

        this.mAccountHoldersList = castedResult.getContaTitulares().getListaContaTitulares();
    }

    /**
     * Returns to step 1 and then resets its profile phrases from the two visibility flags and
     * calls continuarDeveres with false.
     */
    public void goBackToStep1FrasesPerfilDmif(boolean isSuitableMessageVisible, boolean isUnsuitableMessageVisible){
        super.goBackToStep1();

        ((PrivFundosSubscreverStep1)mStep1).setupFrasesPerfilDmif(isSuitableMessageVisible, isUnsuitableMessageVisible, true);
        ((PrivFundosSubscreverStep1)mStep1).continuarDeveres(false);
    }

}
