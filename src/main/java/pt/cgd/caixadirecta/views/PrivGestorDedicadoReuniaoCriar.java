/*
 * Acts as the container for scheduling a new meeting. init sets the view type, title literal and
 * icon before the base initialisation, and initViews creates the three Criar steps with that view
 * type and returns their views in step order. The chosen date and time are kept in fields and
 * carried through PrivGestorDedicadoReuniaoCriarViewState by saveState and loadState, which both
 * hand the state to the base class.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoCriarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Agendamento de Reunião de Gestor Dedicado
 */
public class PrivGestorDedicadoReuniaoCriar extends PrivGestorDedicadoReuniaoBaseView {

	/** Date selected for reuniao **/
	protected Date mDateSelected;
	/** Time selected for reuniao **/
	protected String mTimeSelected;
	
	public PrivGestorDedicadoReuniaoCriar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PrivGestorDedicadoReuniaoCriar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Create a new instance with the date and time provided
	 * 
	 * @param context		A Context instance
	 * @param selectedDate	The day selected for agendamento
	 * @param selectedTime	The time selected for agendamento
	 */
	public PrivGestorDedicadoReuniaoCriar(Context context, Date selectedDate, String selectedTime) {
		// super(context) runs first, so the date, time and null activity set below overwrite
		// anything the base constructor put in those fields.
		super(context);

		mDateSelected = selectedDate;
		mTimeSelected = selectedTime;
		mActivity = null;
	}

	public PrivGestorDedicadoReuniaoCriar(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		// These fields are set before super.init so they are already in place when the base
		// initialisation runs. mViewType is also passed to each step constructor in initViews.
		mViewType = 2; 
		mLiteralId = "gestorDedicado.reuniao.agenda.titulo";
		mImageDrawable = getResources().getDrawable(R.drawable.icon_title_gestordedicadoagenda);
		
		super.init(context);
	}

	@Override
	protected List<View> initViews(Context context) {
		List<View> stepViews = new ArrayList<View>();

		mStep1 = new PrivGestorDedicadoReuniaoCriarStep1(context, mRootView, mViewType);
		mStep2 = new PrivGestorDedicadoReuniaoCriarStep2(context, mRootView, mViewType);
		mStep3 = new PrivGestorDedicadoReuniaoCriarStep3(context, mRootView, mViewType);

		// The list order follows step 1, 2, 3.
		stepViews.add(mStep1.getView());
		stepViews.add(mStep2.getView());
		stepViews.add(mStep3.getView());

		return stepViews;
	}

	@Override
	public ViewState saveState() {
		PrivGestorDedicadoReuniaoCriarViewState viewState = new PrivGestorDedicadoReuniaoCriarViewState();
		
		// Date and time are stored in the subtype first, and the base saveState then adds its own
		// fields to the same object.
		viewState.setDateSelected(mDateSelected);
		viewState.setTimeSelected(mTimeSelected);

		return super.saveState(viewState);
	}

	@Override
	public void loadState(ViewState viewState) {
		// A null state keeps the current date and time but is still passed to super.loadState. A
		// non-null state must be the Criar subtype or the cast throws.
		if(viewState != null) {
			PrivGestorDedicadoReuniaoCriarViewState mViewState = (PrivGestorDedicadoReuniaoCriarViewState)viewState;

			mDateSelected = mViewState.getDateSelected();
			mTimeSelected = mViewState.getTimeSelected();
		}

		super.loadState(viewState);
	}

}
