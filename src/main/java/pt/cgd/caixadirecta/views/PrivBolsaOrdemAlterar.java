/*
 * Container view for changing an existing stock order. init sets the operation type, title
 * literal, icon and view id, and initViews builds the three change-order steps whose views make up
 * the step list. The constructor that takes an order stores it in mOrdemSelected before init runs.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

/**
 * Implementação da view de Alterar Ordens, onde é possível alterar uma ordem de Bolsa
 *
 */
public class PrivBolsaOrdemAlterar extends PrivBolsaBaseView {

    /**
     * Constructor Method
     * @param context
     * @param attrs
     * @param defStyle
     */
    public PrivBolsaOrdemAlterar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Constructor Method
     * @param context
     * @param attrs
     */
    public PrivBolsaOrdemAlterar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor Method
     * @param context
     */
    public PrivBolsaOrdemAlterar(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor Method
     * @param _context
     * @param ordemBolsa
     */
    public PrivBolsaOrdemAlterar(Context _context, OrdemBolsaUnificada ordemBolsa) {
        super(_context);

        // Assigned before init(), so the selected order is already set when init runs. The other
        // constructors leave it unassigned.
        mOrdemSelected = ordemBolsa;

        init();
    }

    protected void init() {
        super.init();

        // Uses the same operation type as the purchase flow. It is passed to each of the three
        // steps in initViews.
        operationType = OperationType.BolsaNegociacao;

        mLiteralId = "bolsa.ordem.alterar.titulo";

        mImageDrawable = getResources().getDrawable(R.drawable.icon_title_ordens);

        // Built as the application package, a dot, and this class's simple name.
        mViewId = PrivateHomeActivity.PACKAGE + "." + PrivBolsaOrdemAlterar.class.getSimpleName();
    }

    @Override
    protected List<View> initViews(Context context) {
        // The order of adds sets the step order: index 0 is step 1, index 1 is step 2, index 2 is
        // step 3. Each step receives mRootView and operationType.
        List<View> stepViews = new ArrayList<View>();

        mStep1 = new PrivBolsaOrdemAlterarStep1(context, mRootView, operationType);
        mStep2 = new PrivBolsaOrdemAlterarStep2(context, mRootView, operationType);
        mStep3 = new PrivBolsaOrdemAlterarStep3(context, mRootView, operationType);

        stepViews.add(mStep1.getView());
        stepViews.add(mStep2.getView());
        stepViews.add(mStep3.getView());

        return stepViews;
    }
}
