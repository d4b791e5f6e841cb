/*
 * Drives the three-step MBnet card-generation flow on top of AccountableOperationBaseView. A fresh
 * Load fetches the user's accounts from the server and fills step 1, while Load with a saved
 * PrivMBNetGerarViewState rebuilds the layout and restores the steps recorded by saveState.
 * goToStep2, goToStep3 and goBackToStep1 all go through navigateStepProgress. It updates
 * mCurrentStep, shows the matching step view and swaps the progress markers. saveState reads
 * mCurrentStep to decide which step states to capture.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivMBNetGerarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * View for the MBnet "gerar cartao" operation
 * 
 */

public class PrivMbnetGerarCartao extends AccountableOperationBaseView {
	/**
	 * Holds the fully qualified class name, e.g. "pt.cgd.caixadirecta.views.PrivMbnetGerarCartao",
	 * and init copies it into mViewId.
	 */
	private final String VIEWID = PrivMbnetGerarCartao.class.getPackage()
			.getName() + "." + PrivMbnetGerarCartao.class.getSimpleName();

	protected PrivMbnetGerarCartaoStep1 mStep1;
	protected AccountableOperationSecondStepBaseView mStep2;
	protected AccountableOperationThirdStepBaseView mStep3;

	/**
	 * Class constructor
	 * 
	 * @param context
	 */
	public PrivMbnetGerarCartao(Context context) {
		super(context);
		this.init();
	}

	/**
	 * Class constructor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public PrivMbnetGerarCartao(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	public PrivMbnetGerarCartao(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	@Override
	protected void init() {
		// Each constructor calls init after super(...) returns, so VIEWID is already initialised
		// when it is copied into mViewId below.
		super.init();
		mViewId = VIEWID;
		operationType = OperationType.AlterarMBnet;
		mLiteralId = "private.menu.mbnet.gerarcartao";
		mImageDrawable = getResources().getDrawable(R.drawable.mbnet_gerar_cartaopag);
	}

	/**
	 * initialize the views of the three operation steps
	 */
	@Override
	protected List<View> initViews(Context context) {

		// The order of the add calls fixes indexes 0, 1 and 2 for steps 1 to 3, which
		// toggleStepsVisibility relies on.
		List<View> stepViews = new ArrayList<View>();

		mStep1 = new PrivMbnetGerarCartaoStep1(context, mRootView, operationType);
		mStep2 = new PrivMbnetGerarCartaoStep2(context, mRootView, operationType);
		mStep3 = new PrivMbnetGerarCartaoStep3(context, mRootView, operationType);

		// Add step views to list
		stepViews.add(mStep1.getView());
		stepViews.add(mStep2.getView());
		stepViews.add(mStep3.getView());

		return stepViews;
	}

	@Override
	public ViewState saveState() {
		try {
			PrivMBNetGerarViewState viewState = new PrivMBNetGerarViewState();
			
			// On step 2 both step 1 and step 2 states are saved, because Load restores step 1
			// before step 2 for that step. Step 3 saves only its own state, and any other step
			// value saves no step state.
			switch (mCurrentStep) {
				case 1:
					if (mStep1 != null) {
						viewState.setStep1ViewState(mStep1.saveViewState());
					}
					break;
				case 2:
					if (mStep1 != null) {
						viewState.setStep1ViewState(mStep1.saveViewState());
					}
					if (mStep2 != null) {
						viewState.setStep2ViewState(mStep2.saveViewState());
					}
					break;
				case 3:
					if (mStep3 != null) {
						viewState.setStep3ViewState(mStep3.saveViewState());
					}
					break;
			}
			
			// BEGIN set basic data
			viewState.setAccountList(mAccountList);
			viewState.setCardAccountList(mCardAccountList);
			viewState.setCurrentStep(mCurrentStep);
			viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
			viewState.setAlterarAgendamento(alterarAgendamento);
			viewState.setAgendamentoOperacao(agendamentoOperacao);
			viewState.setAgendamentoOperacaoPlano(agendamentoOperacaoPlano);
			// END set basic data
			
			return viewState;
		} catch (Exception e) {
			Log.e("saveState", "saveState", e);
			return null;
		}
	}
	
	@Override
	public void Load(PrivHomeBaseView.PrivHomeBaseViewListener listener) {
		// When the operation is not allowed, the method returns before super.Load, so no accounts
		// are requested.
		if (!GeneralUtils.isAllowedOperation(mContext, operationType)) 
			return;
		
		super.Load(listener);
		// Passes the session's selected account key, or "" when none is set.
		this.initializeNormalAccountsList(SessionCache.getSelectedAccountChave() != null ? SessionCache.getSelectedAccountChave() : "");	
	}
	
	@Override
	public void Load(PrivHomeBaseView.PrivHomeBaseViewListener listener, ViewState state) {
		// A missing or foreign state type is treated as a fresh start, and loadCompleted is still
		// signalled.
		if (state == null || !(state instanceof PrivMBNetGerarViewState)) {
			this.Load(listener);
			mListener.loadCompleted();
			return;
		}
		
		PrivMBNetGerarViewState viewState = (PrivMBNetGerarViewState) state;
		
		alterarAgendamento = viewState.getAlterarAgendamento();
		agendamentoOperacao = viewState.getAgendamentoOperacao();
		agendamentoOperacaoPlano = viewState.getAgendamentoOperacaoPlano();
		
		initLayout(mContext);
		
		mListener = listener;
		
		ViewTaskManager.instanciate();
		
		// For step 2, step 1 is restored first so its data exists behind step 2. An unknown step
		// restores no step, but the error widget is still applied below.
		switch (viewState.getCurrentStep()) {
			case 1:
				restoreStep1State(viewState);
				break;
			case 2:
				restoreStep1State(viewState);
				restoreStep2State(viewState);
				break;
			case 3:
				restoreStep3State(viewState);
				break;
		}
		
		// saveState always sets an error widget state, so this call has a value to apply on every
		// path through saveState.
		viewState.getErrorWidget().AplyState(mErrorWidget);
		
		mListener.loadCompleted();
	}
	
	// BEGIN restore state
	
	protected void restoreStep1State (PrivMBNetGerarViewState viewState) {
		// The saved account lists are reused here instead of refetching them from the server.
		mCardAccountList = viewState.getCardAccountList();
		mAccountList = viewState.getAccountList();
		mStep1.initialize(this, operationType, mAccountList, viewState.getStep1ViewState());
	}	
	
	protected void restoreStep2State (PrivMBNetGerarViewState viewState) {
		// Switches the visible step and its progress marker to step 2 before the step is filled
		// from the saved state.
		navigateStepProgress(2);
		mStep2.initialize(this,  viewState.getStep2ViewState());
	}
	
	protected void restoreStep3State (PrivMBNetGerarViewState viewState) {
		navigateStepProgress(3);
		mStep3.initialize(this, viewState.getStep3ViewState());
	}
	
	// END restore state
	
	private void navigateStepProgress(int newStep) {
		// First we hide any message that exists
		mErrorWidget.hideMessage();

		// The old marker must be looked up before mCurrentStep is overwritten. For example, going
		// from 1 to 2 gives oldProgress step1_progress and newProgress step2_progress.
		View oldProgress = getStepProgress(mCurrentStep);
		mCurrentStep = newStep;
		View newProgress = getStepProgress(mCurrentStep);
		
		switch (mCurrentStep) {
			case 1:
				toggleStepsVisibility(true, false, false);
				break;
			case 2:
				toggleStepsVisibility(false, true, false);
				break;
			case 3:
				toggleStepsVisibility(false, false, true);
				break;
		
			// Any step outside 1 to 3 shows the step 1 view.
			default:
				toggleStepsVisibility(true, false, false);
				break;
		}
	
		LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
	}
	
	private void toggleStepsVisibility(boolean step1, boolean step2, boolean step3) {
		// mStepViews needs at least three entries, in the order initViews built them.
		mStepViews.get(0).setVisibility(step1 ? View.VISIBLE : View.GONE);
		mStepViews.get(1).setVisibility(step2 ? View.VISIBLE : View.GONE);
		mStepViews.get(2).setVisibility(step3 ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Any step other than 1 or 2, including 0, maps to step3_progress.
	 */
	private View getStepProgress(int step) {
		return step == 1 ? findViewById(R.id.step1_progress) :
						step == 2 ? findViewById(R.id.step2_progress) : 
							findViewById(R.id.step3_progress);
	}
	
	
	@Override
	protected void initializeNormalAccountsList(String accountKey) {
		// Show loading animation on top of everything
		LayoutUtils.showLoading(this.getContext());
		
		// Uses the operation's op code as the request's operation code, or "" when operationType
		// is null.
		String s = (operationType == null) ? "" : operationType.getOpCode();
		
		String contaPredefinida = SessionCache.getSelectedAccountChave();
		
		ViewTaskManager.launchTask(AccountViewModel.getListaContasMenus(s, contaPredefinida, 
				new ServerResponseListener() {

					// The task is removed and the loading overlay hidden before the response is
					// inspected, so both happen on success and on error.
					@Override
					public void taskDone(GenericServerResponse gsoResult) {

						// We finished loading the list of accounts, so we can
						// remove
						ViewTaskManager
								.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);

						// Hide the loading animation
						LayoutUtils.hideLoading(getContext());

						// Handling response
						ListaContasOut result = (ListaContasOut) GeneralUtils
								.handleResponse(gsoResult, getContext());

						// A null handled result and an empty or null account list both lead back
						// home with the same no-accounts message.
						if (result != null) {
							List<ListaContas> accountList = result.getListaContas();

							if (accountList == null
									|| accountList.size() == 0) {
								// Show the error message
								backToHome(Literals
										.getLabel(
												mContext,
												"generalMessages.noAccountsAvailableOperationMsg"));
							} else {
								// When the server sends no default key or an empty one, the first
								// account's key is used. It is stored in SessionCache, so later
								// loads preselect it.
								String chavePredefinida = result.getChaveContaPredefinida();
								if (chavePredefinida == null || chavePredefinida.length() == 0) {
									chavePredefinida = accountList.get(0).getChave();
								}
								SessionCache.setSelectedAccountChave(chavePredefinida);
								mAccountList = accountList;
								
								// Step 1 is filled only after the list arrives, using the freshly
								// fetched accounts.
								mStep1.initialize(PrivMbnetGerarCartao.this, operationType, mAccountList);
							}
						} else {
							// Show the error message
							backToHome(Literals
									.getLabel(
											mContext,
											"generalMessages.noAccountsAvailableOperationMsg"));
						}
					}
				}), ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
	}

	@Override
	public void goBackToStep1() {
		// Step 1 is shown again without being re-initialised, so its entered data stays.
		// mRootView's first child must be a ScrollView, or the cast throws ClassCastException.
		navigateStepProgress(1);
		LayoutUtils.scrollviewGoToTop((ScrollView) mRootView.getChildAt(0));
	}

	@Override
	public void goToStep2(OperationData order) {
		// The step is made visible before being filled with the order built in step 1.
		navigateStepProgress(2);
		mStep2.initialize(this, order);
		LayoutUtils.scrollviewGoToTop((ScrollView) mRootView.getChildAt(0));
	}

	@Override
	public void goToStep3(OperationData orderResult, final String message) {
		// Each new Handler() binds to the calling thread's Looper, so this must run on a thread
		// that has one. The scroll runs 100 ms later and the success message about 300 ms after
		// that, roughly 400 ms in all.
		navigateStepProgress(3);
		mStep3.initialize(this, orderResult);
		
		// Scroll to top and then show success message
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
				
				// Nesting the second post means the message is shown only after the scroll to top
				// has been issued.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						showSuccessMessage(message);
					}
				}, 300);
			}
		}, 100);
		
	}
}
