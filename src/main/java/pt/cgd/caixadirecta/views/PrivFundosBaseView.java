/*
 * Drives a three-step fund operation screen. Its fixed layout hosts three step views and their
 * progress indicators, plus a message widget added above the scroll view. A fresh Load asks
 * subclasses, through getDadosEcranFundo and setAccountsList, for the screen data and the
 * account-holder list, then starts step 1. A Load with saved state rebuilds the holders and the
 * steps that were open. The go-to methods move mCurrentStep and keep the visible step view and its
 * progress indicator in step. mStep1, mStep2 and mStep3 must be non-null before any load, restore
 * or navigation call reaches them.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.DadosEcranSubscricaoFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivFundosOperarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class PrivFundosBaseView extends PrivHomeBaseView {

	/**
	 * Title literal key; initLayout applies it only when it is non-null and non-empty.
	 */
	protected String mLiteralId = null;
	/**
	 * Header image; initLayout applies it only when it is non-null.
	 */
	protected Drawable mImageDrawable = null;

	protected PrivFundosStep1BaseView mStep1;
	protected PrivFundosStep2BaseView mStep2;
	protected PrivFundosStep3BaseView mStep3;

	protected ProdutoCampanha mProduto;
	protected List<ContaTitulares> mAccountHoldersList;
	protected OperationType operationType;
	protected ErrorMessagesWidget mErrorWidget;
	protected String email;

	/**
	 * One-based step number: 1, 2 and 3 each select a step view, and navigateStepProgress shows
	 * step 1 for any other value.
	 */
	protected int mCurrentStep = 1;
	protected List<View> mStepViews;

	/**
	 * Stays -1 until initLayout computes it.
	 */
	protected int mPageMinHeight = -1;

	// Indica se a operacao foi iniciada a partir das Oportunidades de Fundos
	private boolean fromOportunidadesFundos;

	/**
	 * All three constructors choose the same layout resource after the superclass constructor has
	 * run.
	 */
	public PrivFundosBaseView(Context context) {
		super(context);
		mLayoutId = R.layout.view_priv_fundos_step_base;
	}

	public PrivFundosBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLayoutId = R.layout.view_priv_fundos_step_base;
	}

	public PrivFundosBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mLayoutId = R.layout.view_priv_fundos_step_base;
	}

	@Override
	public ViewState saveState() {
		PrivFundosOperarViewState viewState = new PrivFundosOperarViewState();

		return saveState(viewState);
	}

	/**
	 * Takes the state object as a parameter so callers can pass a subclass of
	 * PrivFundosOperarViewState. It records the holders, the step and an error-widget snapshot,
	 * then hands off to saveStepState for the per-step data.
	 */
	public ViewState saveState(PrivFundosOperarViewState viewState) {
		viewState.setAccountHoldersList(mAccountHoldersList);
		viewState.setCurrentStep(mCurrentStep);
		viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));

		return saveStepState(viewState);
	}

	/**
	 * The fresh path starts the screen-data request through initialize, and loadCompleted is not
	 * called here.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		initialize();
	}

	/**
	 * The restore path makes no server request, because the data comes from viewState.
	 * loadCompleted is called even when viewState is null or of another type.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {

		super.Load(listener, viewState);

		if (viewState != null && viewState instanceof PrivFundosOperarViewState) {
			PrivFundosOperarViewState mViewState = (PrivFundosOperarViewState) viewState;

			mAccountHoldersList = mViewState.getAccountHoldersList();

			// Restoring a step runs navigateStepProgress, which hides messages, so the saved error
			// widget state is applied after this call and is not wiped.
			restoreStepState(mViewState);

			mViewState.getErrorWidget().AplyState(mErrorWidget);

		}

		mListener.loadCompleted();

	}

	/**
	 * Inicializa a view
	 */
	protected void initialize() {
		// Uses an empty key when the session has no selected account.
		String accountSelected = SessionCache.getSelectedAccountChave() != null ? SessionCache.getSelectedAccountChave() : "";
		initializeNormalAccountsList(accountSelected);
	}

	/**
	 * In step 2, step 1 is saved too, because goBackToStep1 returns there and its form must
	 * survive. In step 3, only step 3 is saved. Any other step value saves no step data.
	 */
	protected ViewState saveStepState(PrivFundosOperarViewState viewState) {
		switch (mCurrentStep) {
		case 1:
			viewState.setStep1ViewState(mStep1.saveViewState());
			break;
		case 2:
			viewState.setStep1ViewState(mStep1.saveViewState());
			viewState.setStep2ViewState(mStep2.saveViewState());
			break;
		case 3:
			viewState.setStep3ViewState(mStep3.saveViewState());
			break;
		}

		return viewState;
	}

	/**
	 * Mirrors saveStepState. In step 2, step 1 is rebuilt before step 2 so that going back finds a
	 * filled step 1.
	 */
	protected void restoreStepState(PrivFundosOperarViewState mViewState) {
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
	}

	/**
	 * Relies on mAccountHoldersList and operationType being set before this runs; Load sets the
	 * holders just before.
	 */
	protected void restoreStep1State(PrivFundosOperarViewState viewState) {
		mStep1.initialize(this, operationType, mAccountHoldersList, viewState.getStep1ViewState());
	}

	/**
	 * Navigation comes first, so step 2 is visible and its indicator active before its content is
	 * restored.
	 */
	protected void restoreStep2State(PrivFundosOperarViewState viewState) {
		navigateStepProgress(2);
		mStep2.initialize(this, viewState.getStep2ViewState());

	}

	protected void restoreStep3State(PrivFundosOperarViewState viewState) {
		navigateStepProgress(3);
		mStep3.initialize(this, viewState.getStep3ViewState());

	}

	/**
	 * Inicializa a lista de contas normais a partir dos dados do ecrã da
	 * operação
	 */
	protected void initializeNormalAccountsList(String accountKey) {
		LayoutUtils.showLoading(getContext());
		// Captured because inside the anonymous listener `this` refers to the listener, while
		// mStep1.initialize needs this view.
		final PrivFundosBaseView view = this;
		getDadosEcranFundo(new ServerResponseListener() {

			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DadosEcranFundoTask);
				final GenericOut resultOut = (GenericOut) GeneralUtils.handleResponse(result, getContext());
				if (resultOut != null) {
					setAccountsList(resultOut);
					// A null or empty holder list leaves the operation, so step 1 never starts
					// without accounts.
					if (mAccountHoldersList == null || mAccountHoldersList.size() <= 0) {
						backToHome(Literals.getLabel(getContext(), "generalMessages.noAccountsAvailableOperationMsg"));
						LayoutUtils.hideLoading(getContext());
						return;
					}

					mStep1.initialize(view, operationType, mAccountHoldersList);
					// Only the subscription-screen response carries the flag; for any other
					// response step 1 keeps its current value.
					if (resultOut instanceof DadosEcranSubscricaoFundoOut) {
						DadosEcranSubscricaoFundoOut fundoOut = (DadosEcranSubscricaoFundoOut) resultOut;
						mStep1.mflagDeveresInformacao = fundoOut.isFlgdeveresinfo();
					}

				}
			}

		});
	}

	/**
	 * Deverá ser implementada por cada classe filha para preencher a lista de
	 * contas a partir da resposta do servidor
	 * 
	 * @param result
	 */
	protected void setAccountsList(GenericOut result) {

	}

	/**
	 * Método para ser implementado pelas classes filhas de forma a obter os
	 * dados necessários ao ecrã Inicial da operação em causa
	 * 
	 * @param listener
	 */
	protected void getDadosEcranFundo(ServerResponseListener listener) {
		// Por defeito não efectua nenhum request
	}

	/**
	 * Método para ser implementado pelas classes filhas, para inicializar
	 * componentes caso seja necessário
	 */
	protected void init() {
		// Por defeito não faz nada
	}

	/**
	 * Goes back one step, not straight to step 1: from step 3 it lands on step 2. Like the forward
	 * methods, it then scrolls the first child of mRootView to the top, which must be a
	 * ScrollView.
	 */
	public void goBackToStep1() {
		navigateStepProgress(mCurrentStep - 1);
		((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);

	}

	/**
	 * Navigates before initializing, so the step 2 view is visible when it receives the operation
	 * data; from step 1 this moves to step 2.
	 */
	public void goToStep2(OperationData operationData) {
		navigateStepProgress(mCurrentStep + 1);
		mStep2.initialize(this, operationData);
		((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);

	}

	public void goToStep3(OperationData data) {
		navigateStepProgress(mCurrentStep + 1);
		mStep3.initialize(this, data);
		((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);

	}

	/**
	 * Hides any message, then reads the old indicator before mCurrentStep changes, because
	 * getStepProgress depends on that field. Example: going from 1 to 2 hides step1_progress and
	 * shows step2_progress, with step views 1 and 3 set to GONE.
	 */
	protected void navigateStepProgress(int newStep) {
		mErrorWidget.hideMessage();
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
		default:
			toggleStepsVisibility(true, false, false);
		}

		LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
	}

	/**
	 * Requires at least three entries in mStepViews. GONE makes hidden steps take no layout space.
	 */
	protected void toggleStepsVisibility(boolean step1, boolean step2, boolean step3) {
		mStepViews.get(0).setVisibility(step1 ? View.VISIBLE : View.GONE);
		mStepViews.get(1).setVisibility(step2 ? View.VISIBLE : View.GONE);
		mStepViews.get(2).setVisibility(step3 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Step 1 and step 2 map to their own indicators; every other value maps to step3_progress.
	 */
	protected View getStepProgress(int step) {
		return step == 1 ? findViewById(R.id.step1_progress) : step == 2 ? findViewById(R.id.step2_progress) : findViewById(R.id.step3_progress);
	}

	/**
	 * Order matters: the scroll view is anchored below R.id.error_widget, the widget is created
	 * with that id, and the step views are built. navigateStepProgress runs last because it uses
	 * both mErrorWidget and mStepViews.
	 */
	@Override
	protected void initLayout(Context context) {
		super.initLayout(context);

		if (mLiteralId != null && !mLiteralId.equals(""))
			((CGDTextView) findViewById(R.id.operations_main_title)).setLiteral(mLiteralId);

		if (mImageDrawable != null)
			((ImageView) findViewById(R.id.header_image)).setImageDrawable(mImageDrawable);

		// Requires this view's first child to be a ScrollView held in RelativeLayout params.
		ScrollView scrollView = (ScrollView) this.getChildAt(0);
		RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();

		containerParams.addRule(RelativeLayout.BELOW, R.id.error_widget);

		mErrorWidget = new ErrorMessagesWidget(getContext());
		// The widget starts with zero height.
		mErrorWidget.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));
		mErrorWidget.setId(R.id.error_widget);

		addView(mErrorWidget);

		mStepViews = initViews(context);

		initViewLayout();
		navigateStepProgress(mCurrentStep);

		// Window height minus the top bar and header heights, in pixels, truncated to int.
		// Example: 1920 - 120 - 200 = 1600.
		mPageMinHeight = (int) (LayoutUtils.getWindowHeight(context) - context.getResources().getDimension(R.dimen.privhome_topbar_height) - context
				.getResources().getDimension(R.dimen.transf_header_height));

	}

	/**
	 * initViewLayout casts each entry to ViewGroup, so overrides must return three ViewGroups in
	 * step order; these plain Views are placeholders that do not pass that cast.
	 */
	protected List<View> initViews(Context context) {
		List<View> stepViews = new ArrayList<View>();

		stepViews.add(new View(context));
		stepViews.add(new View(context));
		stepViews.add(new View(context));

		return stepViews;
	}

	/**
	 * Each placeholder is replaced by the matching step view. Only the step 1 replacement catches
	 * and logs an exception; failures for steps 2 and 3 propagate.
	 */
	protected void initViewLayout() {
		PlaceholderLayout aux = (PlaceholderLayout) findViewById(R.id.step1_view);
		try {
			aux.replaceByChild((ViewGroup) mStepViews.get(0));
		} catch (Exception ex) {
			Log.d(this.getClass().getName(), "Method initViewLayout", ex);
		}

		PlaceholderLayout aux1 = (PlaceholderLayout) findViewById(R.id.step2_view);
		aux1.replaceByChild((ViewGroup) mStepViews.get(1));

		PlaceholderLayout aux2 = (PlaceholderLayout) findViewById(R.id.step3_view);
		aux2.replaceByChild((ViewGroup) mStepViews.get(2));
	}

	/**
	 * Returns -1 before initLayout has run.
	 */
	public int getViewPagerHeight() {
		return mPageMinHeight;
	}

	/**
	 * The message helpers delegate to mErrorWidget; the one-argument forms further down always
	 * animate.
	 */
	public void showWarning(String messagem, boolean animated) {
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
		showWarning(message, true);
	}

	public void showError(String message) {
		showError(message, true);
	}

	public void showSuccessMessage(String message) {
		showSuccessMessage(message, true);
	}

	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages) {
		showErrorMessages(mainMessage, errorMessages, true);
	}

	public void hideErrorMessage() {
		mErrorWidget.hideMessage();

	}

	/**
	 * Same effect as hideErrorMessage.
	 */
	public void hideErrorMessages() {
		mErrorWidget.hideMessage();
	}

	public PrivFundosBaseView getFundoBaseView() {
		return this;
	}

	/**
	 * Takes the first three characters of the product code when the code is longer than 3,
	 * otherwise returns empty. Example: "ABC12" gives "ABC". mProduto and its code must be
	 * non-null.
	 */
	public String getFamiliaProduto() {
		return (mProduto.getCodigo().length() > 3) ? mProduto.getCodigo().substring(0, 3) : "";
	}

	/**
	 * Returns everything after the first three characters, but only for codes longer than 4.
	 * Example: "ABC12" gives "12", while "ABCD" gives "", even though getFamiliaProduto returns
	 * "ABC" for it.
	 */
	public String getCodigoProduto() {
		return (mProduto.getCodigo().length() > 4) ? mProduto.getCodigo().substring(3) : "";
	}

	public ProdutoCampanha getProduto() {
		return mProduto;
	}

	public String getNomeProduto() {
		return mProduto.getNome();
	}

	public boolean isFromOportunidadesFundos() {
		return fromOportunidadesFundos;
	}

	public void setFromOportunidadesFundos(boolean fromOportunidadesFundos) {
		this.fromOportunidadesFundos = fromOportunidadesFundos;
	}

}
