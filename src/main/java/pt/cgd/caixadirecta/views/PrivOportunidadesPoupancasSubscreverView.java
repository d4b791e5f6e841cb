/*
 * Container for the three-step savings subscription flow: selection, confirmation and result. Each
 * constructor calls init, which sets the operation type, title literal, view id and title icon
 * that the base view uses. initViews creates the three steps with the same operation type and
 * returns their views in step order.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;

public class PrivOportunidadesPoupancasSubscreverView extends PrivOportunidadesBaseView {

    public PrivOportunidadesPoupancasSubscreverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PrivOportunidadesPoupancasSubscreverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivOportunidadesPoupancasSubscreverView(Context context) {
        super(context);
        init();
    }

    /**
     * mProduto is set before init, so init and anything it triggers already see the chosen
     * product.
     */
    public PrivOportunidadesPoupancasSubscreverView(Context context, ProdutoCampanha produto) {
        super(context);
        mProduto = produto;
        init();
    }

    @Override
    protected void init() {
        super.init();
        operationType = OperationType.MontraPoupancasSubscrever;
        mLiteralId = "oportunidades.montras.poupancas.subscrever.titulo";
        // The view id is the activity package plus this class's simple name.
        mViewId = PrivateHomeActivity.PACKAGE + "." + PrivOportunidadesPoupancasSubscreverView.class.getSimpleName();
        mImageDrawable = getResources().getDrawable(R.drawable.icon_title_dps);
    }

    @Override
    public void Load(PrivHomeBaseView.PrivHomeBaseViewListener listener) {
        super.Load(listener);
    }

    /**
     * Steps are created here and kept in mStep1 to mStep3. The returned list order is the order in
     * which the steps appear.
     */
    @Override
    protected List<View> initViews(Context context) {
        List<View> stepViews = new ArrayList<View>();
        mStep1 = new PrivOportunidadesPoupancasSubscreverStep1(context, mRootView, operationType);
        mStep2 = new PrivOportunidadesPoupancasSubscreverStep2(context, mRootView, operationType);
        mStep3 = new PrivOportunidadesPoupancasSubscreverStep3(context, mRootView, operationType);
        stepViews.add(mStep1.getView());
        stepViews.add(mStep2.getView());
        stepViews.add(mStep3.getView());
        return stepViews;
    }
}
