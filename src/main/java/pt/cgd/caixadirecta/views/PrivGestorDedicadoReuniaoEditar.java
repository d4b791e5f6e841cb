/*
 * Hosts the edit-meeting flow. It holds the activity being edited, the chosen date and time, and
 * the manager calendar data, and it creates three edit step views that share its root view and
 * view type. saveState and loadState carry those four values in a
 * PrivGestorDedicadoReuniaoEditarViewState, together with the base class's own state.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorCalendarioOut;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoEditarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivGestorDedicadoReuniaoEditar extends PrivGestorDedicadoReuniaoBaseView {

    protected Date mDateSelected;
    protected String mTimeSelected;

    protected GestorCalendarioOut mGestor;

    public PrivGestorDedicadoReuniaoEditar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PrivGestorDedicadoReuniaoEditar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrivGestorDedicadoReuniaoEditar(Context context) {
        super(context);
        init(context);
    }

    public PrivGestorDedicadoReuniaoEditar(Context context, Atividade selectedActivity, GestorCalendarioOut gestor) {
        super(context);

        // The activity and calendar are stored before init, so they are already set when the base
        // initialization runs.
        mActivity = selectedActivity;
        mGestor = gestor;

        init(context);
    }

    @Override
    protected void init(Context context) {
        // View type 2 is set before super.init and is the value passed to each step created in
        // initViews.
        mViewType = 2;
        mLiteralId = "gestorDedicado.reuniao.agenda.titulo";
        mImageDrawable = getResources().getDrawable(R.drawable.icon_title_gestordedicadoagenda);

        super.init(context);
    }

    @Override
    public ViewState saveState() {
        PrivGestorDedicadoReuniaoEditarViewState viewState = new PrivGestorDedicadoReuniaoEditarViewState();
        viewState.setDateSelected(mDateSelected);
        viewState.setTimeSelected(mTimeSelected);
        viewState.setActividade(mActivity);
        viewState.setGestorCalendario(mGestor);

        // The four values are copied into the edit-specific state before that object is handed to
        // the base class.
        return super.saveState(viewState);
    }

    @Override
    public void loadState(ViewState viewState) {
        // A null state skips the restore and leaves the fields as they are, but it is still passed
        // to the base class. A non-null state must be a PrivGestorDedicadoReuniaoEditarViewState,
        // or the cast throws ClassCastException.
        if (viewState != null) {
            PrivGestorDedicadoReuniaoEditarViewState mViewState = (PrivGestorDedicadoReuniaoEditarViewState) viewState;

            mDateSelected = mViewState.getDateSelected();
            mTimeSelected = mViewState.getTimeSelected();
            mActivity = mViewState.getActividade();
            mGestor = mViewState.getGestorCalendario();
        }

        super.loadState(viewState);
    }

    @Override
    protected List<View> initViews(Context context) {
        List<View> stepViews = new ArrayList<View>();

        // Steps are built in order and their views are returned in the same order, so list
        // positions 0 to 2 match steps 1 to 3.
        mStep1 = new PrivGestorDedicadoReuniaoEditarStep1(context, mRootView, mViewType);
        mStep2 = new PrivGestorDedicadoReuniaoEditarStep2(context, mRootView, mViewType);
        mStep3 = new PrivGestorDedicadoReuniaoEditarStep3(context, mRootView, mViewType);

        stepViews.add(mStep1.getView());
        stepViews.add(mStep2.getView());
        stepViews.add(mStep3.getView());

        return stepViews;
    }
}
