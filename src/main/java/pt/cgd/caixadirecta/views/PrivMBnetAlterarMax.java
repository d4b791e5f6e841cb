/*
 * Hosts the three-step MBnet limit-change flow. It builds the step views, fetches the account list
 * that step 1 is initialised with, and moves between steps by toggling which step view is visible
 * and swapping the progress indicators. saveState and Load(listener, viewState) save and restore
 * the current step, the account lists, the error widget and the scheduling fields. Step 2 is
 * restored on top of step 1, while step 3 is restored alone. The steps call goBackToStep1,
 * goToStep2 and goToStep3 to move through the flow, and the last of these posts the success
 * message after scrolling to the top.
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
import pt.cgd.caixadirecta.viewstate.PrivMBNetAlterarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivMBnetAlterarMax extends AccountableOperationBaseView {
	/**
	 * The fully qualified class name, pt.cgd.caixadirecta.views.PrivMBnetAlterarMax, which init
	 * assigns to mViewId.
	 */
	private final String VIEWID = PrivMBnetAlterarMax.class.getPackage().getName() + "."
			+ PrivMBnetAlterarMax.class.getSimpleName();

	protected PrivMBnetAlterarMaxStep1 mStep1;
	protected AccountableOperationSecondStepBaseView mStep2;
	protected AccountableOperationThirdStepBaseView mStep3;

	public PrivMBnetAlterarMax(Context context) {
		super(context);
		init();
	}

	public PrivMBnetAlterarMax(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivMBnetAlterarMax(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void init() {
		super.init();
		mViewId = VIEWID;
		// Load checks this type with isAllowedOperation, and initializeNormalAccountsList sends
		// its op code when fetching accounts.
		operationType = OperationType.AlterarMBnet;
		mLiteralId = Literals.getLabel(mContext, "mbnet.alterar.title");
		mImageDrawable =  getResources().getDrawable(R.drawable.mbnet_alterar_cartaopag);

	}

	@Override
	protected List<View> initViews(Context context) {
		List<View> stepViews = new ArrayList<View>();

		mStep1 = new PrivMBnetAlterarMaxStep1(context, mRootView, operationType);

		mStep2 = new PrivMBnetAlterarMaxStep2(context, mRootView, operationType);

		/* Step 3 - show result */
		mStep3 = new PrivMBnetAlterarMaxStep3(context, mRootView, operationType);

		// The order matters: toggleStepsVisibility reads mStepViews at indices 0, 1 and 2 as steps
		// 1, 2 and 3.
		stepViews.add(mStep1.getView());
		stepViews.add(mStep2.getView());
		stepViews.add(mStep3.getView());

		return stepViews;
	}

	@Override
	public ViewState saveState() {
		try {
			PrivMBNetAlterarViewState viewState = new PrivMBNetAlterarViewState();

			// At step 2, step 1's state is saved as well because restoring step 2 first restores
			// step 1. Step 3 needs only its own state. For a step outside 1 to 3 no step state is
			// saved, though the other fields still are.
			switch (mCurrentStep) {
				case 1:
					if (mStep1 != null) viewState.setStep1ViewState(mStep1.saveViewState());
					break;
				case 2:
					if (mStep1 != null) viewState.setStep1ViewState(mStep1.saveViewState());
					if (mStep2 != null) viewState.setStep2ViewState(mStep2.saveViewState());
					break;
				case 3:
					if (mStep3 != null) viewState.setStep3ViewState(mStep3.saveViewState());
					break;
			}
			viewState.setAccountList(mAccountList);
			viewState.setCardAccountList(mCardAccountList);
			viewState.setCurrentStep(mCurrentStep);
			viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
			viewState.setAlterarAgendamento(alterarAgendamento);
			viewState.setAgendamentoOperacao(agendamentoOperacao);
			viewState.setAgendamentoOperacaoPlano(agendamentoOperacaoPlano);

			return viewState;
		} catch (Exception e) {
			Log.e("saveState", "saveState", e);
		}

		return null;
	}

	@Override
	public void Load(PrivHomeBaseView.PrivHomeBaseViewListener listener) {
		// If the operation is not allowed, nothing is loaded.
		if (GeneralUtils.isAllowedOperation(mContext, operationType)) {
			super.Load(listener);

			initializeNormalAccountsList((SessionCache.getSelectedAccountChave() != null) ? SessionCache.getSelectedAccountChave() : "");
		}
	}

	@Override
	public void Load(PrivHomeBaseView.PrivHomeBaseViewListener listener, ViewState viewState) {
		if (viewState != null && viewState instanceof PrivMBNetAlterarViewState) {
			PrivMBNetAlterarViewState mViewState = (PrivMBNetAlterarViewState) viewState;
			alterarAgendamento = mViewState.getAlterarAgendamento();
			agendamentoOperacao = mViewState.getAgendamentoOperacao();
			agendamentoOperacaoPlano = mViewState.getAgendamentoOperacaoPlano();

			// With neither step 1 nor step 3 state there is nothing to restore, for example when
			// the saved step was outside 1 to 3, so a fresh load is done instead. The scheduling
			// fields read above are still kept.
			if (mViewState.getStep1ViewState() == null && mViewState.getStep3ViewState() == null) {
				Load(listener);
				return;
			}

			initLayout(mContext);

			mListener = listener;

			ViewTaskManager.instanciate();

			switch (mViewState.getCurrentStep()) {
				case 1:
					restoreStep1State(mViewState);
					break;

				case 2:
					restoreStep1State(mViewState);
					restoreStep2State(mViewState);
					break;

				case 3:
					restoreStep3State(mViewState);
					break;
			}

			mViewState.getErrorWidget().AplyState(mErrorWidget);
		} else {
			Load(listener);
		}

		mListener.loadCompleted();
	}

	/* ******************************************* */
	/* Methods to restore the state of the view */
	/* ******************************************* */

	protected void restoreStep1State(PrivMBNetAlterarViewState viewState) {
		// Step 1 is restored from the saved account list, the one a fresh load gives it.
		mAccountList = viewState.getAccountList();
		mStep1.initialize(this, operationType, mAccountList, viewState.getStep1ViewState());
	}

	protected void restoreStep2State(PrivMBNetAlterarViewState viewState) {
		/* Go to step 2 */
		navigateStepProgress(2);
		// Relies on restoreStep1State having run first, which the step-2 case in Load guarantees.
		mStep2.initialize(this, viewState.getStep2ViewState());
	}

	protected void restoreStep3State(PrivMBNetAlterarViewState viewState) {
		/* Go to step 3 */
		navigateStepProgress(3);
		mStep3.initialize(this, viewState.getStep3ViewState());
	}

	private void navigateStepProgress(final int newStep) {
		mErrorWidget.hideMessage();

		// The old indicator is read before mCurrentStep changes, so the swap can move visibility
		// from the previous step's indicator to the new one.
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
			// Unknown step numbers fall back to showing the step 1 view. getStepProgress, in
			// contrast, maps every value other than 1 or 2 to the step 3 indicator.
			default:
				toggleStepsVisibility(true, false, false);
				break;
		}

		LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
	}

	private void toggleStepsVisibility(boolean step1, boolean step2, boolean step3) {
		mStepViews.get(0).setVisibility(step1 ? View.VISIBLE : View.GONE);
		mStepViews.get(1).setVisibility(step2 ? View.VISIBLE : View.GONE);
		mStepViews.get(2).setVisibility(step3 ? View.VISIBLE : View.GONE);
	}

	private View getStepProgress(int step) {
		return (step == 1) ? findViewById(R.id.step1_progress) : (step == 2) ? findViewById(R.id.step2_progress)
				: findViewById(R.id.step3_progress);
	}

	@Override
	protected void initializeNormalAccountsList(final String accountKey) {
		LayoutUtils.showLoading(getContext());
		// A null operation type sends an empty op code.
		String s = (operationType == null) ? "" : operationType.getOpCode();

		final String contaPredefinida = SessionCache.getSelectedAccountChave();

		ViewTaskManager.launchTask(AccountViewModel.getListaContasMenus(s, contaPredefinida, new ServerResponseListener() {

			@Override
			public void taskDone(GenericServerResponse result) {
				// The task is unregistered and the loading indicator hidden before the result is
				// examined, whatever the outcome.
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
				LayoutUtils.hideLoading(getContext());

				// handleResponse yields null when the response is unusable, and that case is
				// treated the same as an empty account list: back to home with the no-accounts
				// message.
				ListaContasOut resultOut = (ListaContasOut) GeneralUtils.handleResponse(result,
						getContext());

				if (resultOut != null) {
					List<ListaContas> listaContas = resultOut.getListaContas();

					if (listaContas == null || listaContas.size() == 0) {
						backToHome(Literals.getLabel(mContext, "generalMessages.noAccountsAvailableOperationMsg"));
					} else {
						// The server's default account key is preferred. If it is missing or
						// empty, the first account's key is used. Example: accounts [A, B] with no
						// default stores A's key as the selected account.
						String chaveContaPredefinida = resultOut.getChaveContaPredefinida();
						if (chaveContaPredefinida == null || chaveContaPredefinida.length() == 0) {
							chaveContaPredefinida = (String) listaContas.get(0).getChave();
						}

						// update global session variables
						SessionCache.setSelectedAccountChave(chaveContaPredefinida);

						mAccountList = listaContas;
						// Step 1 is initialised only once the accounts have arrived, so it never
						// sees an empty list.
						mStep1.initialize(PrivMBnetAlterarMax.this, operationType, mAccountList);
					}
				} else {
					backToHome(Literals.getLabel(mContext, "generalMessages.noAccountsAvailableOperationMsg"));
				}

			}
		}), ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
	}

	@Override
	public void goBackToStep1() {
		navigateStepProgress(1);
		// Assumes the root view's first child is a ScrollView; any other view type makes this cast
		// fail.
		LayoutUtils.scrollviewGoToTop(((ScrollView) mRootView
				.getChildAt(0)));
	}

	@Override
	public void goToStep2(OperationData transactionData) {
		navigateStepProgress(2);
		mStep2.initialize(this, transactionData);

		LayoutUtils.scrollviewGoToTop(((ScrollView) mRootView
				.getChildAt(0)));
	}

	@Override
	public void goToStep3(final OperationData transactionData, final String message) {
		navigateStepProgress(3);
		mStep3.initialize(this, transactionData);

		//we need to scroll to top and wait a few milliseconds to ensure the scroll is finished before showing success message
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				((ScrollView) mRootView
						.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
				// Runs 300 ms after the scroll, about 400 ms after goToStep3 was called, so the
				// success message appears only once the view is back at the top.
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
