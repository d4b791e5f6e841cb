/*
 * Concrete card-subscription screen built on PrivOportunidadesBaseView. Each constructor calls
 * init, which sets the operation type, title label key, view id and header icon. initViews creates
 * the three card-subscription steps that the base class places and switches between. Constructors
 * taking a ProdutoCampanha set mProduto, which the base class needs for the title and product
 * code. The one also taking NPVConfiguratorDataObj stores that object, so getDadosMadeby returns
 * it.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.NPVConfiguratorDataObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;

public class PrivOportunidadesCartoesSubscreverView extends PrivOportunidadesBaseView {

    public PrivOportunidadesCartoesSubscreverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PrivOportunidadesCartoesSubscreverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivOportunidadesCartoesSubscreverView(Context context) {
        super(context);
        init();
    }

    public PrivOportunidadesCartoesSubscreverView(Context context, ProdutoCampanha produto) {
        super(context);
        mProduto = produto;
        init();
    }


    public PrivOportunidadesCartoesSubscreverView(Context context, ProdutoCampanha produto, NPVConfiguratorDataObj dadosMadeBy) {
        super(context);
        mProduto = produto;
        dadosMadeby = dadosMadeBy;

        init();
    }

    @Override
    protected void init() {

        super.init();
        // This operation type is sent with the account request and passed to each step's
        // constructor.
        operationType = OperationType.MontraCartoesSubscrever;
        mLiteralId = "oportunidades.montras.cartoes.subscrever.titulo";
        mViewId = PrivateHomeActivity.PACKAGE+"."+PrivOportunidadesCartoesSubscreverView.class.getSimpleName();
        mImageDrawable = getResources().getDrawable(R.drawable.icon_title_cartoes);
    }


    @Override
    public void Load(PrivHomeBaseViewListener listener) {
        super.Load(listener);
    }

    @Override
    protected List<View> initViews(Context context) {

        // Also assigns mStep1 to mStep3, the fields the base class uses to save, restore and
        // initialize the steps. The list order must match step order, since toggleStepsVisibility
        // shows index 0 for step 1.
        List<View> stepViews = new ArrayList<View>();
        //Create the steps and add their views to the list
        mStep1 = new PrivOportunidadesCartoesSubscreverStep1(context,mRootView, operationType);
        mStep2 = new PrivOportunidadesCartoesSubscreverStep2(context,mRootView,operationType);
        mStep3 = new PrivOportunidadesCartoesSubscreverStep3(context,mRootView,operationType);
        stepViews.add(mStep1.getView());
        stepViews.add(mStep2.getView());
        stepViews.add(mStep3.getView());

        return stepViews;
    }

}
