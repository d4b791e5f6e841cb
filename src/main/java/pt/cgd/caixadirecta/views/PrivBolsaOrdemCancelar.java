/*
 * Hosts the flow for cancelling a stock-market order: step 2 confirms the cancellation and step 3
 * shows its outcome, with no step 1 in use. On initialize it fetches the order-state codes from
 * the server and only then initializes step 2, which builds its rows from that list. The code list
 * is also kept in the saved view state, so a restored view has it before the base Load runs.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EstadosOrdemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaCancelamentoOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemCancelarViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivBolsaOrdemCancelar extends PrivBolsaBaseView {

	/**
	 * Cancellation simulation result handed in by the four-argument constructor; the other
	 * constructors leave it null.
	 */
	protected SimulaCancelamentoOrdemBolsaOut mCancelarOrdem;

	public PrivBolsaOrdemCancelar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PrivBolsaOrdemCancelar(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}

	public PrivBolsaOrdemCancelar(Context context)
	{
		super(context);
		init();
	}

	public PrivBolsaOrdemCancelar(Context context, OrdemBolsaUnificada selectedOrdem, SimulaCancelamentoOrdemBolsaOut cancelarOrdem){
		super(context);
		mOrdemSelected = selectedOrdem;
		mCancelarOrdem = cancelarOrdem;
		init();
	}

	@Override
	protected void init(){
		super.init();
		operationType= OperationType.BolsaNegociacao;
		mLiteralId = "bolsa.ordem.cancelar.titulo";
		mViewId = PrivateHomeActivity.PACKAGE+"."+PrivBolsaOrdemCancelar.class.getSimpleName();
		mImageDrawable = getResources().getDrawable(R.drawable.icon_title_ordens);
		// The flow opens directly on the confirmation step.
		mCurrentStep = 2;
	}

	@Override
	protected List<View> initViews(Context context){
		List<View> stepViews= new ArrayList<View>();
		mStep2 = new PrivBolsaOrdemCancelarStep2(context, mRootView, operationType);
		mStep3 = new PrivBolsaOrdemCancelarStep3(context, mRootView, operationType);
		// mStep1 is built as an order-change step 1 but is not added to the returned list.
		mStep1 = new PrivBolsaOrdemAlterarStep1(context, mRootView, operationType);

		// Index 0 is a plain empty View, so step 2 and step 3 sit at indices 1 and 2, each step at
		// its number minus one.
		stepViews.add(new View(context));
		stepViews.add(mStep2.getView());
		stepViews.add(mStep3.getView());

		return stepViews;
	}

	@Override
	public ViewState saveState(){
		PrivBolsaOrdemCancelarViewState viewState = new PrivBolsaOrdemCancelarViewState();
		// Only the order-state codes are stored here; everything else is left to super.saveState.
		viewState.setCodigo(mOrdemCodigoList);
		return super.saveState(viewState);
	}

	@Override
	public void Load(PrivHomeBaseViewListener viewListener, ViewState viewState)
	{
		if(viewState!=null){
			PrivBolsaOrdemCancelarViewState mViewState = (PrivBolsaOrdemCancelarViewState) viewState;
			// Restored before super.Load so the codes are already set when the base load
			// continues.
			mOrdemCodigoList = mViewState.getCodigo();
		}
		super.Load(viewListener, viewState);
	}

	@Override
	protected void initialize(){
		final PrivBolsaBaseView inView= super.getBolsaBaseView();
		/** Populate mOrdemCodigoList with the states of the orders */
		ViewTaskManager.launchTask(BolsaViewModel.getOrdemEstados(
				new ServerResponseListener()
				{
					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemEstados);
						EstadosOrdemOut resultOut = (EstadosOrdemOut) GeneralUtils.handleResponse(result, mContext);
						// When handleResponse returns null the list keeps its previous value,
						// possibly the one restored by Load; step 2 is still initialized and the
						// loading indicator hidden in both cases.
						if (resultOut != null)
							mOrdemCodigoList = resultOut.getListaEstadosCodigos();//get the orders states lists
						mStep2.initialize(inView);
						LayoutUtils.hideLoading(mContext);
					}
				}
				), ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemEstados);
	}

	@Override
	protected ViewState saveStepState(PrivBolsaOrdemOperarViewState viewState) {
		// Only steps 2 and 3 carry state; any other step returns viewState unchanged.
		switch(mCurrentStep){
			case 2:
				viewState.setStep2ViewState(mStep2.saveViewState());
				break;
			case 3:
				viewState.setStep3ViewState(mStep3.saveViewState());
				break;
			default:
				break;
		}
		return viewState;
	}

	@Override
	protected void restoreStepState(PrivBolsaOrdemOperarViewState mViewState) {
		// Reads the step from the saved state, not from mCurrentStep; steps other than 2 and 3
		// restore nothing.
		switch(mViewState.getCurrentStep()){
			case 2:
				restoreStep2State(mViewState);
				break;
			case 3:
				restoreStep3State(mViewState);
				break;
			default:
		}
	}

	/**
	 * No step 1 exists in this flow, so going back to it does nothing.
	 */
	@Override
	public void goBackToStep1() {}

}
