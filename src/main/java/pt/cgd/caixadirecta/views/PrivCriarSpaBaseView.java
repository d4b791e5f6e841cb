/*
 * Drives a three-step flow inside one layout. initLayout builds the step objects, puts their views
 * in place of three placeholders, and navigateStepProgress shows one step at a time while moving
 * the progress indicator. A Load without state fetches the user's accounts in a background task
 * and hands them to step 1. A Load with a saved state reuses that state's account list and
 * rebuilds the saved step. Steps move the flow through goToStep2, goToStep3 and goBackToStep1 and
 * report through the shared error widget. mCurrentStep changes only in navigateStepProgress and
 * decides what saveStepState stores.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasSaldosTipoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivSpaOperationsStep1ViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

/*
SPA creation Base View
 */
public class PrivCriarSpaBaseView extends PrivHomeBaseView {
	/**
	 * Equals the fully qualified class name; two constructors copy it into mViewId.
	 */
	private final String VIEWID = PrivCriarSpaBaseView.class.getPackage().getName() + "." + PrivCriarSpaBaseView.class.getSimpleName();

	/**
	 * List of accounts
	 */
	protected List<ListaContas> mAccountList;
	/**
	 * Step views
	 */
	protected List<View> mStepViews;
	/**
	 * Built in initViews; their views fill mStepViews at indexes 0, 1 and 2 in this order, and
	 * toggleStepsVisibility relies on that order.
	 */
	protected PrivCriarSpaStep1 mStep1;
	protected PrivSpaStep2 mStep2;
	protected PrivCriarSpaStep3 mStep3;
	/**
	 * Main Title
	 */
	private CGDTextView mMainTitle;
	/**
	 * Main operation literal id
	 */
	protected String mLiteralId = null;
	/**
	 * Header icon
	 */
	protected Drawable mImageDrawable = null;
	/**
	 * Error messages view
	 */
	protected ErrorMessagesWidget mErrorWidget;
	/**
	 * Current step
	 */
	protected int mCurrentStep = 1;

	/**
	 * Stays -1 until initLayout computes it; getViewPagerHeight returns it as is.
	 */
	protected int mPageMinHeight = -1;
	/**
	 * contaOrigem is set only by the string constructor; tipo is set there and also read from the
	 * saved state in Load. Both are passed to step 1 when it is initialized.
	 */
	protected String contaOrigem;
	protected String tipo;
	/**
	 * Set by two constructors; it selects the account query in initializeNormalAccountsList and is
	 * passed to every step's constructor and to step 1's initialize.
	 */
	protected OperationType operationType;

	/**
	 * Constructors
	 **/
	public PrivCriarSpaBaseView(Context context) {
		// Sets the layout, view id, icon and operation type before init; the three constructors
		// that follow set none of these fields.
		super(context);
		mLayoutId = R.layout.view_priv_spa_step_base;
		mLiteralId = "spa.detalhe.titulo." + tipo;
		mViewId = VIEWID;
		mImageDrawable = getResources().getDrawable(R.drawable.icon_title_cartoes);
		operationType = OperationType.AderirPapArredondamentoCashback;
		init(context);
	}

	public PrivCriarSpaBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PrivCriarSpaBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PrivCriarSpaBaseView(Context context, Boolean locked) {
		super(context, locked);
		init(context);
	}

	public PrivCriarSpaBaseView(Context context, String tipo, String contaOrigem) {
		// Fixes the operation to TransferenciaInterna and builds the title key from tipo, so tipo
		// "x" gives "spa.detalhe.titulo.x".
		super(context);
		mLayoutId = R.layout.view_priv_spa_step_base;
		this.contaOrigem = contaOrigem;
		this.tipo = tipo;
		mLiteralId = "spa.detalhe.titulo." + tipo;
		mViewId = VIEWID;
		mImageDrawable = getResources().getDrawable(R.drawable.icon_pap_small);
		operationType = OperationType.TransferenciaInterna;
		init(context);
	}

	private void init(Context context) {

	}

	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {

		super.Load(listener, viewState);

		// The saved state must be a PrivSpaOperationsStep1ViewState, or the cast throws
		// ClassCastException. tipo is read before create because the restored title is built from
		// it.
		PrivSpaOperationsStep1ViewState mViewState = (PrivSpaOperationsStep1ViewState) viewState;
		tipo = mViewState.getTipo();

		// loadCompleted is signalled before create runs, so it does not wait for the steps to be
		// rebuilt.
		listener.loadCompleted();
		create(mViewState);
	}

	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		// With no saved state, create(null) goes through initialize and requests the accounts from
		// the server.
		create(null);
	}

	@Override
	public ViewState saveState() {
		// Save State
		PrivSpaOperationsStep1ViewState state = new PrivSpaOperationsStep1ViewState();

		// save the current step
		state.setCurrentStep(mCurrentStep);

		// Save the Error Widget state
		state.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));

		// For steps 1 to 3, saveStepState replaces this object with the one step 1 builds. The
		// step and error-widget values set above reach the result only when mCurrentStep is
		// outside that range.
		return this.saveStepState(state);
	}

	private void create(PrivSpaOperationsStep1ViewState mViewState) {
		if (mViewState == null) {
			initialize();
		} else {
			// The account list comes from the saved state, so this path makes no account request.
			mAccountList = mViewState.getAccountList();

			mMainTitle.setText(Literals.getLabel(getContext(), "spa.detalhe.titulo." + tipo));
			this.restoreStepState(mViewState);
		}
	}

	/**
	 * The title comes from mLiteralId. The account query uses the session's selected account key,
	 * or an empty string when none is selected.
	 */
	protected void initialize() {
		// set the main title
		mMainTitle.setText(Literals.getLabel(getContext(), mLiteralId));

		// initialize account list
		initializeNormalAccountsList(SessionCache.getSelectedAccountChave() != null ? SessionCache.getSelectedAccountChave() : "");
	}

	/**
	 * Each case must mirror restoreStepState. Every step takes its base object from mStep1, and
	 * steps 2 and 3 add their own state.
	 */
	protected ViewState saveStepState(PrivSpaOperationsStep1ViewState mViewState) {
		// restoreStepState switches on the step number stored here. Any other value returns the
		// passed-in state unchanged.
		switch (mCurrentStep) {
			case 1:
				mViewState = mStep1.saveViewState();
				mViewState.setCurrentStep(1);
				break;
			case 2:
				mViewState = mStep1.saveViewState();
				mViewState.setStep2ViewState(mStep2.saveViewState());
				mViewState.setCurrentStep(2);
				break;
			case 3:
				mViewState = mStep1.saveViewState();
				mViewState.setViewState3(mStep3.saveViewState());
				mViewState.setCurrentStep(3);
				break;
		}

		return mViewState;
	}

	protected void restoreStepState(PrivSpaOperationsStep1ViewState mViewState) {
		// Step 2 rebuilds step 1 first and then moves to step 2. Step 3 only moves to and fills
		// step 3. Any other value restores nothing.
		switch (mViewState.getCurrentStep()) {
			case 1:
				this.restoreStep1State(mViewState);
				break;
			case 2:
				this.restoreStep1State(mViewState);
				this.restoreStep2State(mViewState);
				break;
			case 3:
				this.restoreStep3State(mViewState);
				break;
		}
	}

	protected void restoreStep1State(PrivSpaOperationsStep1ViewState mViewState) {
		// Uses the overload that takes the saved state, with the account list that create took
		// from that state.
		mStep1.initialize(this, operationType, mAccountList, mViewState, contaOrigem, tipo);
	}

	/**
	 * Navigation runs before the step is filled, so step 2 is the visible view and the indicator
	 * has moved off the current step.
	 */
	protected void restoreStep2State(PrivSpaOperationsStep1ViewState mViewState) {
		// navigate to step 2
		navigateStepProgress(2);

		mStep2.initialize(this, mViewState.getStep2ViewState());
	}

	protected void restoreStep3State(PrivSpaOperationsStep1ViewState mViewState) {
		// navigate to step 3
		navigateStepProgress(3);
		mStep3.initialize(this, mViewState.getViewState3());
	}

	protected void initializeNormalAccountsList(final String accountKey) {
		// Loading is shown here and hidden at the end of taskDone, whether or not the response
		// held data.
		PrivOportunidadesStepGeneric.showLoading(this.getContext());

		// Captured because inside the listener, this refers to the anonymous class.
		final PrivCriarSpaBaseView view = this;
		ViewTaskManager.launchTask(AccountViewModel.getDataContas(accountKey,
				        operationType,
				        new ServerResponseListener() {
					        @Override
					        public void taskDone(GenericServerResponse result) {
						        // Clears the getAccountsTask entry that launchTask registers
						        // below.
						        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);

						        // When handleResponse yields null, the account list and the
						        // session stay as they were.
						        ContasSaldosTipoOperacaoOut resultOut = (ContasSaldosTipoOperacaoOut) GeneralUtils.handleResponse(result, getContext());
						        if (resultOut != null) {
                                    /* Atualizar a conta selecionada */
							        if (!resultOut.getConta().equals(SessionCache.getSelectedAccountChave())) {
								        // Aligns the session's selected account with the account
								        // the response names.
								        SessionCache.setSelectedAccountChave(resultOut.getConta());
							        }

							        mAccountList = resultOut.getListaContas();
							        // An empty or missing list sends the user home with a message
							        // instead of filling step 1.
							        if (mAccountList != null && mAccountList.size() > 0) {
								        mStep1.initialize(view, operationType, mAccountList, contaOrigem, tipo);
                                } else {
                                    backToHome(Literals.getLabel(getContext(), "generalMessages.noAccountsAvailableOperationMsg"));
                                }

						        }
						        PrivOportunidadesStepGeneric.hideLoading(PrivCriarSpaBaseView.this.getContext());
					        }
				        }),
		        ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
	}

	protected void init() {

	}

	/**
	 * Events
	 **/
	// Go Back to Step 1
	public void goBackToStep1() {
		// Moves one step back from mCurrentStep, e.g. from 2 to 1 or from 3 to 2. The scroll that
		// follows expects the root's first child to be a ScrollView.
		navigateStepProgress(mCurrentStep - 1);

		// go to the top of the view
		((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
	}

	public void goToStep2(OperationData operationData) {
		// Advances one step from mCurrentStep, normally 1 to 2, then passes operationData to step
		// 2.
		navigateStepProgress(mCurrentStep + 1);
		mStep2.initialize(this, operationData);

		// go to the top of the view
		((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
	}

	public void goToStep3(OperationData operationData) {
		// Same pattern as goToStep2, normally moving from 2 to 3.
		navigateStepProgress(mCurrentStep + 1);
		mStep3.initialize(this, operationData);

		// go to the top of the view
		((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
	}

	/**
	 * Navigate to a given step
	 *
	 * @param newStep
	 */
	protected void navigateStepProgress(int newStep) {
		// Clears any message first, so a message meant for the new step must be shown after
		// navigating.
		mErrorWidget.hideMessage();
		// The old indicator is looked up before mCurrentStep changes; looking it up afterwards
		// would return the new step's view.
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
			// Values outside 1 to 3 show step 1, matching getStepProgress, which also falls back
			// to step 1's indicator.
			default:
				toggleStepsVisibility(true, false, false);
				break;
		}

		// When initLayout calls this, newStep equals mCurrentStep, so both arguments are the same
		// view.
		LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
	}

	/**
	 * Show/Hide the correct step
	 *
	 * @param step1Visible
	 * @param step2Visible
	 * @param step3Visible
	 */
	protected void toggleStepsVisibility(boolean step1Visible, boolean step2Visible, boolean step3Visible) {
		// Hidden steps use GONE, so they take no space in the layout.
		mStepViews.get(0).setVisibility(step1Visible ? View.VISIBLE : View.GONE);
		mStepViews.get(1).setVisibility(step2Visible ? View.VISIBLE : View.GONE);
		mStepViews.get(2).setVisibility(step3Visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Get the progress view of a given step
	 *
	 * @param step
	 * @return
	 */
	protected View getStepProgress(int step) {
		if (step == 1) {
			return findViewById(R.id.step1_progress_spa);
		} else if (step == 2) {
			return findViewById(R.id.step2_progress);
		} else if (step == 3) {
			return findViewById(R.id.step3_progress);
		} else {
			return findViewById(R.id.step1_progress_spa);
		}
	}

	@Override
	protected void initLayout(Context context) {
		super.initLayout(context);

		// the main title
		mMainTitle = (CGDTextView) findViewById(R.id.operations_main_title);

		// set the icon image
		if (mImageDrawable != null)
			((ImageView) this.findViewById(R.id.header_image)).setImageDrawable(mImageDrawable);

		// the error widget view
		mErrorWidget = new ErrorMessagesWidget(getContext());
		mErrorWidget.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));
		mErrorWidget.setId(R.id.error_widget);
		// Order matters from here. mStepViews must exist before initViewLayout places the views
		// and before navigateStepProgress toggles them, and that navigation also hides the error
		// widget added just above.
		this.addView(mErrorWidget);
		//set step base view
		this.mStepViews = this.initViews(context);

		// initialize subViews
		initViewLayout();

		// initialize the step progress
		navigateStepProgress(mCurrentStep);

		// calculates the pager min height
		float pageMinHeight = LayoutUtils.getWindowHeight(context) -
        		context.getResources().getDimension(R.dimen.privhome_topbar_height);

        // The height is the window minus the top bar, minus one header on tablets or two on
        // phones, truncated to int. E.g. 1000 − 100 − 2×50 gives 800 on a phone and 850 on a
        // tablet.
        mPageMinHeight = (int) (pageMinHeight - (LayoutUtils.isTablet(mContext) ? 1 : 2) * context.getResources().getDimension(R.dimen.transf_header_height));
	}

	/**
	 * Define the subviews
	 */
	protected List<View> initViews(Context context) {
		// Each step is built on mRootView with the current operationType. The order they are added
		// here fixes each step's index in mStepViews.
		List<View> stepViews = new ArrayList<>();

		// initialize the step 1
		mStep1 = new PrivCriarSpaStep1(context, mRootView, operationType);

		// Initialize the step 2
		mStep2 = new PrivCriarSpaStep2(context, mRootView, operationType);

		// Initialize the step 3
		mStep3 = new PrivCriarSpaStep3(context, mRootView, operationType);

		stepViews.add(mStep1.getView());
		stepViews.add(mStep2.getView());
		stepViews.add(mStep3.getView());

		return stepViews;
	}

	/**
	 * Initialze views layout
	 */
	protected void initViewLayout() {

		PlaceholderLayout aux = (PlaceholderLayout) findViewById(R.id.step1_view);

		// A failure while replacing step 1's placeholder is only logged at debug level. Steps 2
		// and 3 are skipped when their placeholder is absent.
		try {
			aux.replaceByChild((ViewGroup) mStepViews.get(0));
		} catch (Exception ex) {
			Log.d(getClass().getName(), "Method initViewLayout", ex);
		}

		aux = (PlaceholderLayout) findViewById(R.id.step2_view);
		if (aux != null) {
			aux.replaceByChild((ViewGroup) mStepViews.get(1));
		}

		aux = (PlaceholderLayout) findViewById(R.id.step3_view);
		if (aux != null) {
			aux.replaceByChild((ViewGroup) mStepViews.get(2));
		}
	}

	public int getViewPagerHeight() {
		return mPageMinHeight;
	}

	/**
	 * The ErrorWidget functions
	 **/
	public void showWarning(String messagem, boolean animated) {
		// The two-argument variants pass the animation flag through; the one-argument overloads
		// below always animate.
		mErrorWidget.showWarningMessage(messagem, animated);
	}

	public void showError(String messagem, boolean animated) {
		mErrorWidget.showErrorMessage(messagem, animated);
	}

	public void showSuccessMessage(String message, boolean animated) {
		mErrorWidget.showPositiveMessage(message, animated);
	}

	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages, boolean animated) {
		mErrorWidget.showErrorMessages(mainMessage, errorMessages, animated);
	}

	public void showWarning(String message) {
		this.showWarning(message, true);
	}

	public void showError(String message) {
		this.showError(message, true);
	}

	public void showSuccessMessage(String message) {
		this.showSuccessMessage(message, true);
	}

	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages) {
		this.showErrorMessages(mainMessage, errorMessages, true);
	}

	public void hideErrorMessage() {
		mErrorWidget.hideMessage();
	}

	/**
	 * Same call as hideErrorMessage.
	 */
	public void hideErrorMessages() {
		mErrorWidget.hideMessage();
	}

	public PrivCriarSpaBaseView getSpaBaseView() {
		return this;
	}

}
