/*
 * Defines the brokerage activation flow screen. init sets the screen id, the operation type, the
 * title literal key and the header image. initViews builds the three step views, each sharing the
 * root view and the operation type, and returns their inflated views in step order.
 * ExecuteOperation is empty here.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;

public class PrivBolsaActivarCorretagem extends AtivacaoOperationBaseView {
    /**
     * Package name plus simple class name, giving
     * "pt.cgd.caixadirecta.views.PrivBolsaActivarCorretagem".
     */
    private final String VIEWID = PrivBolsaActivarCorretagem.class.getPackage().getName() + "." + PrivBolsaActivarCorretagem.class.getSimpleName();

    boolean valueCorretagem;

    public PrivBolsaActivarCorretagem(Context context) {
        super(context);
        init();
    }

    public PrivBolsaActivarCorretagem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivBolsaActivarCorretagem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each constructor calls this after its super constructor. It assigns the operation type that
     * initViews passes on to every step.
     */
    @Override
    protected void init() {
        super.init();
        mViewId = VIEWID;

        operationType = OperationType.ActivacaoDesativacaoBolsaRealTime;

        mLiteralId = "bolsa.ativar.corretagem.titulo";
        mImageDrawable = getResources().getDrawable(R.drawable.ativardesativar);
    }

    @Override
    protected List<View> initViews(Context context) {

        List<View> views = new ArrayList<>();

        // mStep3, the step that works on the identified operation, receives the same operation
        // type used for its duplicate-name check.
        mStep1 = new PrivBolsaActivarCorretagemStep1(context, mRootView, operationType);
        mStep2 = new PrivBolsaActivarCorretagemStep2(context, mRootView, operationType);
        mStep3 = new PrivBolsaActivarCorretagemStep3(context, mRootView, operationType);

        views.add(mStep1.getView());
        views.add(mStep2.getView());
        views.add(mStep3.getView());
        return views;
    }

    /**
     * Empty body, so a call with any listener does nothing and the listener is never called.
     */
    protected void ExecuteOperation(ServerResponseListener listener) {

    }
}
