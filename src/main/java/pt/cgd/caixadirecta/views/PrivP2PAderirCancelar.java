/*
 * Screen for cancelling a P2P membership, built on the same step base view and the same P2PAderir
 * permission as joining. init starts the flow at step 2. initViews places an empty placeholder
 * View in the first page so the cancel steps keep positions 2 and 3. initialize only sets up step
 * 2 and then hides the loading indicator. The service-state result is saved with the view state,
 * together with the current step's state, and read back when the state is restored.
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
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PConsultarEstadoServicoOut;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivP2POperarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivP2PAderirCancelar extends PrivP2PBaseView {

    /**
     * Service-state result set through the setter below and carried through saveStepState and
     * restoreStepState.
     */
    protected P2PConsultarEstadoServicoOut mConsultarEstadoServicoOut;

    public PrivP2PAderirCancelar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PrivP2PAderirCancelar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivP2PAderirCancelar(Context context) {
        super(context);
        init();
    }

    /**************************************************************************
     * METHODS
     **************************************************************************/

    /**
     * Initialize properties and plug view listeners
     */
    @Override
    protected void init() {
        super.init();
        // The cancel screen reuses the join operation type, for both the permission check in Load
        // and the steps it builds.
        operationType = OperationType.P2PAderir;
        mLiteralId = "p2p.aderir.cancelar.titulo";

        mViewId = PrivateHomeActivity.PACKAGE + "." + PrivP2PAderirCancelar.class.getSimpleName();
        mImageDrawable = getResources().getDrawable(R.drawable.icon_title_p2p);
        // Starts at step 2, since the first page is only a placeholder.
        mCurrentStep = 2;
    }

    /**
     * Load view
     * 
     * @param onLoadedViewListener
     */
    @Override
    public void Load(PrivHomeBaseView.PrivHomeBaseViewListener onLoadedViewListener) {

        // Ao carregar a view, carrega a vista parent (Template layout)
        if (GeneralUtils.isAllowedOperation(mContext, OperationType.P2PAderir)) {
            super.Load(onLoadedViewListener);
        }
    }

    @Override
    protected List<View> initViews(Context context) {
        List<View> mSteps = new ArrayList<View>();

        mStep2 = new PrivP2PAderirCancelarStep2(context, mRootView, operationType);
        mStep3 = new PrivP2PAderirCancelarStep3(context, mRootView, operationType);

        // mStep1 is created as the edit step, but its view is never added to the page list.
        mStep1 = new PrivP2PAderirEditarStep1(context, mRootView, operationType);

        // The placeholder keeps the pages of steps 2 and 3 in the second and third positions.
        mSteps.add(new View(context));
        mSteps.add(mStep2.getView());
        mSteps.add(mStep3.getView());
        return mSteps;
    }

    @Override
    protected void initialize() {
        // Only step 2 is initialised here, matching the starting step set in init.
        PrivP2PBaseView p2pBaseView = super.getP2PBaseView();

        // Initialize step 2
        mStep2.initialize(p2pBaseView);

        LayoutUtils.hideLoading(mContext);
    }

    public P2PConsultarEstadoServicoOut getConsultarEstadoServicoOut() {
        return mConsultarEstadoServicoOut;
    }

    public void setConsultarEstadoServicoOut(P2PConsultarEstadoServicoOut out) {
        this.mConsultarEstadoServicoOut = out;
    }

    @Override
    protected ViewState saveStepState(PrivP2POperarViewState viewState) {

        // Set consultarEstadoServicoOut
        viewState.setConsultarEstadoServicoOut(mConsultarEstadoServicoOut);

        // Saves only the state of the current step. For example, with mCurrentStep at 3 only step
        // 3's state is stored; any other value stores no step state, but the service result above
        // is always set.
        switch (mCurrentStep) {
            case 2:
                viewState.setStep2ViewState(mStep2.saveViewState());
                break;
            case 3:
                viewState.setStep3ViewState(mStep3.saveViewState());
                break;
            default:
                // Do nothing
                break;
        }

        return viewState;
    }

    @Override
    protected void restoreStepState(PrivP2POperarViewState viewState) {
        // The service result is restored whatever the saved step is.
        mConsultarEstadoServicoOut = viewState.getConsultarEstadoServicoOut();

        // Chooses the restore by the step recorded in the saved state, not by mCurrentStep; steps
        // other than 2 and 3 restore nothing.
        switch (viewState.getCurrentStep()) {
            case 2:
                restoreStep2State(viewState);
                break;
            case 3:
                restoreStep3State(viewState);
                break;
            default:
                // Do nothing
                break;
        }
    }
}
