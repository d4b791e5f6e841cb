/*
 * Popup flow for cancelling a scheduled meeting, using the base three-step wizard with
 * cancel-specific step classes. init sets the view type, title literal and header icon, then
 * delegates to the base init, which inflates the layout and calls initViews here to build the
 * three steps. saveState stores them in a cancel-specific view state.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoCancelarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivGestorDedicadoReuniaoCancelar extends PrivGestorDedicadoReuniaoBaseView {
    // ************************************************************
    // CONSTRUCTORS

    public PrivGestorDedicadoReuniaoCancelar(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PrivGestorDedicadoReuniaoCancelar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivGestorDedicadoReuniaoCancelar(Context context) {
        super(context);
    }

    /**
     * super(context) has already built the steps, so the activity set here reaches step 1 only
     * when loadState initializes it.
     */
    public PrivGestorDedicadoReuniaoCancelar(Context context, Atividade selectedActivity) {
        super(context);
        this.mActivity = selectedActivity;
    }

	// ************************************************************
    // PROTECTED AND PRIVATE METHODS

    @Override
    protected void init(Context context) {
        this.mViewType = 2;
        this.mLiteralId = "gestorDedicado.reuniao.cancelar.titulo";
        this.mImageDrawable =  getResources().getDrawable(
                R.drawable.icon_title_gestordedicadoagenda );
        super.init(context);
    }

    @Override
    protected List<View> initViews(Context context) {
        List<View> stepViews = new ArrayList<View>();
        // Create step views

        mStep1 = new PrivGestorDedicadoReuniaoCancelarStep1(context, this.mRootView, this.mViewType);
        mStep2 = new PrivGestorDedicadoReuniaoCancelarStep2(context, this.mRootView, this.mViewType);
        mStep3 = new PrivGestorDedicadoReuniaoCancelarStep3(context, this.mRootView, this.mViewType);

        stepViews.add(mStep1.getView());
        stepViews.add(mStep2.getView());
        stepViews.add(mStep3.getView());

        return stepViews;
    }

    @Override
    public ViewState saveState() {
        PrivGestorDedicadoReuniaoCancelarViewState viewState = new PrivGestorDedicadoReuniaoCancelarViewState();
        return super.saveState(viewState);
    }
}
