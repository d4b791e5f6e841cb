package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

/**
 * Implementação da view da Compra Bolsa, incluindo a inicialização e ligação entre
 * os vários passos que a compõe.
 *
 */
public class PrivBolsaComprar extends PrivBolsaBaseView {

    /**
     * Constructor Method
     * @param context
     * @param attrs
     * @param defStyle
     */
    public PrivBolsaComprar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Constructor Method
     * @param context
     * @param attrs
     */
    public PrivBolsaComprar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor Method
     * @param context
     */
    public PrivBolsaComprar(Context context) {
        super(context);
        init();
    }

    /**
     * Runs after the superclass constructor in every constructor, so the base view's setup comes
     * before the buy-specific values below.
     */
    protected void init() {
        super.init();

        operationType = OperationType.BolsaNegociacao;

        mLiteralId = "bolsa.comprar.titulo";

        mViewId = PrivateHomeActivity.PACKAGE + "." + PrivBolsaComprar.class.getSimpleName();

        mImageDrawable = getResources().getDrawable(R.drawable.icon_title_bolsa_comprar);
    }

    @Override
    protected List<View> initViews(Context context) {
        // The list order sets the step order: step 1, then step 2, then step 3. All three steps
        // share the root view and the operation type set in init().
        List<View> stepViews = new ArrayList<View>();

        mStep1 = new PrivBolsaComprarStep1(context, mRootView, operationType);
        mStep2 = new PrivBolsaComprarStep2(context, mRootView, operationType);
        mStep3 = new PrivBolsaComprarStep3(context, mRootView, operationType);

        stepViews.add(mStep1.getView());
        stepViews.add(mStep2.getView());
        stepViews.add(mStep3.getView());

        return stepViews;
    }

    /**
     * Volta ao passo 1 e configura as frases de perfil DMIF indicadas, retomando o
     * preenchimento dos deveres de informação.
     * @param isFraseLegal1
     * @param isFraseLegal2
     */
    public void goBackToStep1FrasesPerfilDmif(boolean isFraseLegal1, boolean isFraseLegal2){
        // The view returns to step 1 before step 1 is changed. The legal-phrase flags are set
        // next, and only then does filling in the information duties resume.
        super.goBackToStep1();
        ((PrivBolsaComprarStep1) mStep1).setupFrasesPerfilDmif(isFraseLegal1, isFraseLegal2, true);
        ((PrivBolsaComprarStep1) mStep1).continuarDeveres(false);
    }
}
