/*
 * Parent state for a meeting flow that moves through three steps: it holds one saved state per
 * step, the number of the current step, an error widget state, the activity being acted on and the
 * manager calendar data. The create and cancel flow states extend it and the edit flow extends
 * create, which is why every field is protected.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorCalendarioOut;

/**
 * Classe que contém o estado da Fragment superior correspondente ao Gestor Dedicado
 */
public class PrivGestorDedicadoReuniaoViewState extends ViewState {

    /**
     * Error widget state for the whole flow rather than per step.
     */
    protected ErrorWidgetViewState mErrorWidget;
    /**
     * Declared as the base step-one type so it can hold the create, edit or cancel subclass.
     */
    protected PrivGestorDedicadoReuniaoStep1ViewState mStep1ViewState;
    protected PrivGestorDedicadoReuniaoStep2ViewState mStep2ViewState;
    protected PrivGestorDedicadoReuniaoStep3ViewState mStep3ViewState;
    /**
     * Plain int with no range check; a new instance reports step 0, so callers must set it before
     * relying on a step number.
     */
    protected int mCurrentStep;
    protected Atividade mActividade;
	/**
	 * Exposed through getGestorCalendario and setGestorCalendario rather than under the field's
	 * own name.
	 */
	protected GestorCalendarioOut mGestor;


    protected static final long serialVersionUID = -8176188951074326888L;

    public Atividade getActividade() {
        return mActividade;
    }

    public void setActividade(Atividade actividade) {
        this.mActividade = actividade;
    }

    public PrivGestorDedicadoReuniaoStep1ViewState getStep1ViewState() {
        return mStep1ViewState;
    }

    public void setStep1ViewState(PrivGestorDedicadoReuniaoStep1ViewState step1ViewState) {
        this.mStep1ViewState = step1ViewState;
    }

    public PrivGestorDedicadoReuniaoStep2ViewState getStep2ViewState() {
        return mStep2ViewState;
    }

    public void setStep2ViewState(PrivGestorDedicadoReuniaoStep2ViewState step2ViewState) {
        this.mStep2ViewState = step2ViewState;
    }

    public PrivGestorDedicadoReuniaoStep3ViewState getStep3ViewState() {
        return mStep3ViewState;
    }

    public void setStep3ViewState(PrivGestorDedicadoReuniaoStep3ViewState step3ViewState) {
        this.mStep3ViewState = step3ViewState;
    }

    public int getCurrentStep() {
        return mCurrentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.mCurrentStep = currentStep;
    }

    public ErrorWidgetViewState getErrorWidget() {
        return mErrorWidget;
    }

    public void setErrorWidget(ErrorWidgetViewState errorWidget) {
        this.mErrorWidget = errorWidget;
    }

	public GestorCalendarioOut getGestorCalendario() {
		return mGestor;
	}

	public void setGestorCalendario(GestorCalendarioOut mGestor) {
		this.mGestor = mGestor;
	}

}
