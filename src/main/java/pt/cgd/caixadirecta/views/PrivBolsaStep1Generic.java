/*
 * Builds the first step of an order operation: it wires the cost, legal-conditions, continue and
 * back buttons, and saves and restores the date picker's state. Subclasses supply the inputs
 * through validateInputs and the server call through simulateOperation. Continue and the costs
 * button both run the same path: show loading, validate, simulate, then read the response through
 * GeneralUtils.handleCommands. A successful continue packs input and output into OperationData and
 * hands it to the main view's goToStep2. A successful costs request instead shows a cost popup at
 * the tapped button.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaAlteracaoOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.AlertaPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopupSmartphone;
import pt.cgd.caixadirecta.popups.InfoPopupSmartphone;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1GenericViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivOperationsDatePicker;

/**
 * Base class whose hooks (validateInputs, simulateOperation, validateVariation,
 * getConfirmationDetails, navigateToBack) do nothing by default and are meant to be overridden.
 */
public class PrivBolsaStep1Generic extends PrivBolsaStep1BaseView{
	protected final int DEFAULT_MAX_DATE_PICKER_YEARS = 5;
	protected final int DEFAULT_REFERENCE_EDITBOX_NUMBER_LIMIT = 3;
	
	protected PrivOperationsDatePicker mDatePicker;
	/**
	 * Copied into OperationData.areaCode when continuing; stays 0 unless a subclass sets it.
	 */
	protected int mCurrentArea = 0;
	
	public PrivBolsaStep1Generic(Context context, ViewGroup root, OperationType mViewType) {
		super(context, root, mViewType);
	}
	
	/**
	 * Hook for the rows shown on the confirmation step; with this default,
	 * OperationData.confirmationDetails is null.
	 */
	protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj) {
		return null;
	}
	
	public void initialize(PrivBolsaBaseView mainView, OperationType viewType, List accounts) {
		super.initialize(mainView, viewType, accounts);
		
		initializeComponents();
	}
	
	/**
	 * The view state must be a PrivBolsaOrdemOperarStep1GenericViewState or the cast throws. The
	 * date picker is restored only after the components are set up, and only when a picker state
	 * was saved.
	 */
	public void initialize(PrivBolsaBaseView mainView, OperationType viewType, List accounts, PrivBolsaOrdemOperarStep1ViewState viewState) {
		super.initialize(mainView, viewType, accounts, viewState);
		
		initializeComponents();
		
		if (((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getDatePicker() != null) {
			mDatePicker.restoreViewState(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getDatePicker());
		}
	}
	
	protected void initializeComponents() {
			
		mInnerView.findViewById(R.id.custos_operacao).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The popup is anchored at the horizontal centre and top of the tapped view; a
				// view at (100, 400) that is 80 wide gives (140, 400).
				int[] loc = LayoutUtils.getLocationOnScreen(arg0);
				
				showCustosPopup(loc[0] + (arg0.getMeasuredWidth() / 2), loc[1]);
			}
		});
		
		((RelativeLayout) mInnerView.findViewById(R.id.condicoesLegais)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int[] loc = LayoutUtils.getLocationOnScreen(v);
				InfoPopupSmartphone info = new InfoPopupSmartphone(mContext);
				info.setTitle(Literals.getLabel(mContext, "bolsa.comprar.condicoes.titulo"));
				info.setInfoText(Literals.getLabel(mContext, "bolsa.comprar.condicoes"));
				// The context must be a PrivateHomeActivity; the popup is added to the window's
				// content view, slightly above the tapped view.
				info.show(((ViewGroup) ((PrivateHomeActivity) mContext).getWindow()
						.getDecorView().findViewById(android.R.id.content)), 
						loc[0], loc[1] - 50);
			}
		});
		
		mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {

                       @Override
                       public void onClick(View arg0) {
                              navigateToNextStep();
                       }

                });
		
		mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
	        
			   @Override
               public void onClick(View arg0) {
                       navigateToBack();
               }

        });
	}
	
	protected void navigateToBack() {
    	
    }
	
	/**
	 * Validates, then simulates, then on success moves to step 2; every path hides the loading
	 * indicator it showed first.
	 */
	protected void navigateToNextStep() {
		LayoutUtils.showLoading(mContext);
		// A null result means the inputs failed validation, so no simulation runs and only the
		// loading indicator is hidden.
		final GenericOperationIn inObj = validateInputs();
		// Keeps a reference to this view for the listener, where "this" means the anonymous class.
		final PrivBolsaStep1Generic generic = this;
		
    	if (inObj != null) {
    		simulateOperation(inObj, new ServerResponseListener() {
				
				@Override
				public void taskDone(GenericServerResponse result) {
					// The simulation task is unregistered before the response is handled.
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.NegociacaoSimulacaoTask);
					LayoutUtils.hideLoading(mContext);

					// A null outcome from handleCommands ends handling here without error or
					// navigation.
					GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
					
					if (outModel != null) {
						// An empty message means success; any other message is shown as an error
						// and navigation stops.
						if (outModel.getMessageResult().equals("")) {
					    	GenericOut resultOut = (GenericOut) outModel.getOutResult();
					    	
					    	if(resultOut != null){
					    		OperationData operationData = new OperationData();
					    		operationData.confirmationDetails = getConfirmationDetails(inObj, resultOut);
					    		operationData.operationOutModel = resultOut;
					    		operationData.operationInModel = inObj;
					    		operationData.areaCode = mCurrentArea;
					    			
					    		// The subclass check runs before the jump to step 2, using the
					    		// same input and output that are packed into operationData.
					    		generic.validateVariation(inObj, resultOut);
								
								mMainView.goToStep2(operationData);
					    	}
					    }
						else {
							mMainView.showError(outModel.getMessageResult());
					    }
					}
				}
			});
    	}
		else {
	    	LayoutUtils.hideLoading(mContext);
	    }
	}
	
	/**
	 * Hook that must start the server simulation and later call the listener; by default nothing
	 * happens and the loading indicator stays shown.
	 */
	protected void simulateOperation(GenericOperationIn inObject, ServerResponseListener listener) {
		
	}
	
	protected void validateVariation(GenericOperationIn operation, GenericOut result) {
		
	}
	
	/**
	 * The default returns null, so continue and costs only toggle loading.
	 */
	protected GenericOperationIn validateInputs() {
		return null;
	}
	
	/**
	 * The date picker state is written into the state returned by super.saveViewState, and only
	 * when a picker exists.
	 */
	@Override
	public PrivBolsaOrdemOperarStep1ViewState saveViewState(PrivBolsaOrdemOperarStep1ViewState savedViewState) {
		PrivBolsaOrdemOperarStep1GenericViewState vState = (PrivBolsaOrdemOperarStep1GenericViewState) super.saveViewState(savedViewState);
		
		if (mDatePicker != null) {
			vState.setDatePicker(mDatePicker.saveViewState());
		}
		
		return savedViewState;
	}
	
	/**
	 * The continue button only closes the alert, while cancel returns the main view to step 1.
	 */
	protected void showAlertDialog(String msg) {
		AlertaPopup aPopup = new AlertaPopup(mContext);
		aPopup.setMessage(msg);
		aPopup.setPositiveButton(Literals.getLabel(mContext, "botao.continuar"), new AlertaPopup.OnPositiveClick() {
			
			@Override
			public void OnPositiveClick() {
			}
		});
		aPopup.setNegativeButton(Literals.getLabel(mContext, "botao.cancelar"), new AlertaPopup.OnNegativeClick() {
			
			@Override
			public void OnNegativeClick() {
				mMainView.goBackToStep1();
			}
		});
		aPopup.show();
	}
	
	/**
	 * Runs the same validate-and-simulate path as continue, but shows the charges popup at (x, y)
	 * instead of moving on.
	 */
	private void showCustosPopup(final int x, final int y) {
		LayoutUtils.showLoading(mInnerView.getContext());
		final GenericOperationIn inObj = validateInputs();
		
		if (inObj != null) {
			simulateOperation(inObj, new ServerResponseListener() {
				
				@Override
				public void taskDone(GenericServerResponse result) {
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.NegociacaoSimulacaoTask);
				LayoutUtils.hideLoading(mInnerView.getContext());
					
				GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
				
				if (outModel != null) {
					if (outModel.getMessageResult().equals("")) {
						GenericOut auxModel = (GenericOut) outModel.getOutResult();
							
		                if (auxModel != null) {
		                	CustoOperacaoPopup custosPopup;
		                	// Tablets get CustoOperacaoPopup; other devices get
		                	// CustoOperacaoPopupSmartphone.
		                	if (LayoutUtils.isTablet(mContext))
		                		custosPopup = new CustoOperacaoPopup(mContext);
		                	else
		                		custosPopup = new CustoOperacaoPopupSmartphone(mContext);
		                	custosPopup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.titulo"));
		                    
	                    	// SimulaAlteracaoOrdemBolsaOut uses its own setEncargos overload; any
	                    	// other GenericOut is cast to NegociacaoOut, so the result must be one
	                    	// of these two types.
	                    	if (auxModel instanceof SimulaAlteracaoOrdemBolsaOut) {
	                    		SimulaAlteracaoOrdemBolsaOut model = (SimulaAlteracaoOrdemBolsaOut) auxModel;
	                    		custosPopup.setEncargos(model);
	                    	}
	                    	else {
	                    		NegociacaoOut model = (NegociacaoOut) auxModel;
	                    		custosPopup.setEncargos(model);
	                    	}
	                    	
	                    	// The popup is attached to the root view, not the inner view, at the
	                    	// point worked out in the click handler.
	                    	custosPopup.show(mRootView, x, y);
	                    }
		            }
					else {
						mMainView.showError(outModel.getMessageResult());
		                        
					}
				}
			}
		});
	}
	else {
		// Validation failed, so the loading indicator shown at the start is hidden here.
		LayoutUtils.hideLoading(mContext);
	}
}
}
