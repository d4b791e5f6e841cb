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
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasSaldosTipoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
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
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

/**
 * Base for the three-step stock order flows. Subclasses set operationType, mLiteralId and
 * mImageDrawable in init() and create mStep1..mStep3 in initViews(). mStepViews must then hold
 * exactly three views, in step order.
 */
public class PrivBolsaOrdensBaseView extends PrivHomeBaseView {
   	
	/*Header Image */
	protected String 			mLiteralId					= null;
	protected Drawable			mImageDrawable 				= null;
	
	/* Step Views */
	protected PrivBolsaOrdensStep1BaseView		mStep1;
	protected PrivBolsaOrdensStep2BaseView		mStep2;
	protected PrivBolsaOrdensStep3BaseView		mStep3;
	protected List<View>						mStepViews;
	
	protected OrdemBolsaUnificada				mOrdemSelected;
	
	protected ErrorMessagesWidget 		mErrorWidget;

	protected OperationType				operationType;
	
	/* Initial Selection */
	protected Long 					mEspecieIdSelected;
	protected boolean 				isCorretagemActive 				= false;

	/**
	 * Kept within 1..3 by the step navigation methods, which move it one step at a time.
	 */
	protected int 					mCurrentStep 					= 1;
	/**
	 * Window height minus the top bar and transfer header dimensions, set at the end of initLayout
	 * and -1 until then. Example: 1920 - 96 - 150 = 1674 px.
	 */
	protected int 					mPageMinHeight					= -1;
	protected List<ListaContas> 	mAccountList;
	protected List<GenericKeyValueItem> 	mOrdemCodigoList;
	

	
	public PrivBolsaOrdensBaseView ( Context v, AttributeSet as, int defStyle ) {
		super ( v, as, defStyle );
		this.mLayoutId = R.layout.view_priv_bolsa_step_base;
	}
	
	public PrivBolsaOrdensBaseView (Context v, AttributeSet as ) {
		super ( v, as );
		this.mLayoutId = R.layout.view_priv_bolsa_step_base;
	}
	
	public PrivBolsaOrdensBaseView (Context v ) {
		super ( v );
		this.mLayoutId = R.layout.view_priv_bolsa_step_base;
	}
	
	/** Prepares the View with any custom initial Data needed **/
	protected void init(){
		
	}
	
	/**
	 * Loads the remote data needed by the view, starting from the account
	 * currently selected in the session.
	 */
	protected void initialize(){
		// With no account selected in the session, an empty key is sent and the server chooses the
		// account.
		String accountChave = (SessionCache.getSelectedAccountChave() != null ? SessionCache.getSelectedAccountChave() : "");
		initializeNormalAccountsList(accountChave);
	}
	
	/**
	 * Initialize Step1 view's data with account list.
	 * @param accountChave Inital selected account
	 */
	protected void initializeNormalAccountsList(String accountChave){
		LayoutUtils.showLoading(getContext());
		final PrivBolsaOrdensBaseView view = this;
		ViewTaskManager.launchTask( AccountViewModel.getDataContas(accountChave, operationType, new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse resultGeneric) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
				// A null result ends here. The loading indicator stays shown and Step 1 is not
				// initialized.
				ContasSaldosTipoOperacaoOut result = (ContasSaldosTipoOperacaoOut) GeneralUtils.handleResponse(resultGeneric, getContext());

				if (result != null){
					// The server may answer for a different account than the one requested, for
					// example when an empty key was sent. Its account then becomes the session's
					// selected account. getConta() must not be null here, or equals throws.
					if (!result.getConta().equals(SessionCache.getSelectedAccountChave())){
						SessionCache.setSelectedAccountChave(result.getConta());
					}
					mAccountList = result.getListaContas();
					
					// Step 1 is initialized only when there is at least one account. A null or
					// empty list returns to home with a message instead.
					if (mAccountList != null && mAccountList.size() > 0)
						mStep1.initialize(view, operationType, mAccountList);
					else{
						backToHome(Literals.getLabel(getContext(), "generalMessages.noAccountsAvailableOperationMsg"));
						LayoutUtils.hideLoading(getContext());
					}
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
	}

	/**
	 * Initialize de layout
	 */
	@Override
	protected void initLayout(Context v) {
		super.initLayout(v);
		
		// Initialize Header Icon
		if (mLiteralId != null && !mLiteralId.equals(""))
			((CGDTextView) findViewById(R.id.operations_main_title)).setLiteral( mLiteralId );
		
		if (mImageDrawable != null)
			((ImageView) findViewById(R.id.header_image)).setImageDrawable(mImageDrawable);
		
		// Initialize the error message widget
		ScrollView vg = (ScrollView) this.getChildAt(0);
	    // Child 0 must be a ScrollView laid out in a RelativeLayout. It is anchored below the
	    // error widget, which starts at height 0 and so takes no space until a message is shown.
	    RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) vg.getLayoutParams();
	    rllp.addRule(RelativeLayout.BELOW, R.id.error_widget);
	    
	    mErrorWidget = new ErrorMessagesWidget(getContext());
	    mErrorWidget.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));
	    mErrorWidget.setId(R.id.error_widget);
	    addView(mErrorWidget);
	    
	    // Initialize the 3 steps of the view
	    mStepViews = initViews(v);
	    initViewLayout();
	    
		// Prepare the layout's navigation header
	    navigateStepProgress(mCurrentStep);
	    
	    //init viewPager height
	    mPageMinHeight = (int) (LayoutUtils.getWindowHeight(v)
	    				- v.getResources().getDimension(R.dimen.privhome_topbar_height)
	    				- v.getResources().getDimension(R.dimen.transf_header_height));
	}
	
	/** Initialize the views layout **/
	protected void initViewLayout(){

		PlaceholderLayout aux = ((PlaceholderLayout) findViewById(R.id.step1_view));
		try{
			// A failure placing step 1 is only logged, and layout continues with steps 2 and 3.
			aux.replaceByChild((ViewGroup) mStepViews.get(0));
		}catch(Exception ex){
			Log.d(getClass().getName(), "Method initViewLayout", ex);
		}
		aux = ((PlaceholderLayout) findViewById(R.id.step2_view));
		// The step views must be ViewGroups. Subclasses override initViews for this, because the
		// base placeholders are plain Views.
		aux.replaceByChild((ViewGroup) mStepViews.get(1));
		aux = ((PlaceholderLayout) findViewById(R.id.step3_view));
		aux.replaceByChild((ViewGroup) mStepViews.get(2));
	}
	
	/** Navigate the step progress to the specified step **/
	protected void navigateStepProgress(int nextStep){
		// Any shown message is cleared on every step change.
		mErrorWidget.hideMessage();
		// The progress view of the step being left is read before mCurrentStep changes, so it can
		// be swapped with the new one afterwards.
		View progressView = getStepProgress(mCurrentStep);
		mCurrentStep = nextStep;
		View progressNewView = getStepProgress(mCurrentStep);
		
		switch(mCurrentStep){
			case 1:{
				toggleStepsVisibility(true, false, false);
				break;
			}
			case 2:{
				toggleStepsVisibility(false, true, false);
				break;
			}
			case 3:{
				toggleStepsVisibility(false, false, true);
				break;
			}
			// A value outside 1..3 shows step 1's view, but mCurrentStep keeps that value and
			// getStepProgress maps it to step 3's progress view.
			default: {
				toggleStepsVisibility(true, false, false);
				break;
			}
		}

		LayoutUtils.swapViewVisibilityInvisible(progressNewView, progressView);
	}
	
	/**
	 * Returns the step progress main view
	 * @param step Intended step for the progress.
	 */
	protected View getStepProgress(int step){
		// 1 and 2 map to their own progress views. Every other value, including 0 and negatives,
		// maps to step 3's.
		return (step == 1 ? findViewById(R.id.step1_progress) : (step == 2 ? findViewById(R.id.step2_progress) : findViewById(R.id.step3_progress)));
	}
	
	/** Toggle the steps views **/
	protected void toggleStepsVisibility(boolean show1, boolean show2, boolean show3){
		mStepViews.get(0).setVisibility(show1 ? View.VISIBLE : View.GONE);
		mStepViews.get(1).setVisibility(show2 ? View.VISIBLE : View.GONE);
		mStepViews.get(2).setVisibility(show3 ? View.VISIBLE : View.GONE);
	}
	
	/** Initialize the steps views **/
	protected List<View> initViews(Context v){
		// Placeholders only. Subclasses supply the real step views.
		List<View> views = new ArrayList<View>();
		views.add(new View(v));
		views.add(new View(v));
		views.add(new View(v));
		return views;
	}
	
	public PrivBolsaOrdensBaseView getBolsaBaseView(){
		return this;
	}
	
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		// The permission checked is BolsaNegociacao, not operationType. Without it, neither the
		// base Load nor the account request runs.
		if (GeneralUtils.isAllowedOperation(mContext, OperationType.BolsaNegociacao)){
			super.Load(listener);
			initialize();
		}
	}

	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState vs) {
		super.Load(listener, vs);
		
		// Other ViewState types get only the base restore. loadCompleted is called in every case.
		if (vs != null && vs instanceof PrivBolsaOrdemOperarViewState){
			PrivBolsaOrdemOperarViewState mViewState = (PrivBolsaOrdemOperarViewState)vs;

			// Restore selected order and AccountList
			mOrdemSelected = mViewState.getOrdem();
			// Must be restored before restoreStepState, because step 1 is initialized with this
			// list.
			mAccountList = mViewState.getAccountList();
			restoreStepState(mViewState);
			
			// Restore Error Widget
			mViewState.getErrorWidget().AplyState(mErrorWidget);
		}

		mListener.loadCompleted();
	}
	
	/** Restore the state of the saved step **/
	protected void restoreStepState(PrivBolsaOrdemOperarViewState mViewState){
		// Mirrors saveStepState. Step 2 restores step 1 first, since both states are saved. Step 3
		// restores only itself.
		switch(mViewState.getCurrentStep()){
			case 1: restoreStep1State(mViewState);
				break;
			case 2: restoreStep1State(mViewState);
					restoreStep2State(mViewState);
				break;
			case 3: restoreStep3State(mViewState);
			default:
		}
	}
	
	/** Should Override to give support to sub classes. **/
	protected void restoreStep3State(PrivBolsaOrdemOperarViewState mViewState){
		navigateStepProgress(3);
	}
	
	/** Should Override to give support to sub classes. **/
	protected void restoreStep2State(PrivBolsaOrdemOperarViewState mViewState){
		navigateStepProgress(2);
	}
	
	/** restore step1's state. Specific for bolsa classes! **/
	protected void restoreStep1State(PrivBolsaOrdemOperarViewState mViewState){
		// mAccountList must already be set when this runs.
		mStep1.initialize(this, operationType, mAccountList, mViewState.getStep1ViewState());
	}

	@Override
	public ViewState saveState() {
		PrivBolsaOrdemOperarViewState viewState = new PrivBolsaOrdemOperarViewState();
		return saveState(viewState);
	}
	
	/**
	 * Lets subclasses pass their own state object, which is then filled with the shared fields.
	 */
	public ViewState saveState ( PrivBolsaOrdemOperarViewState viewState) {
		
		// Save the selected order, account list, current step and error widget
		viewState.setOrdem(mOrdemSelected);
		viewState.setAccountList(mAccountList);
		viewState.setCurrentStep(mCurrentStep);
		viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
	
		return saveStepState(viewState);
	}
	
	/** Save the step's state. Specific for bolsa classes! **/
	protected ViewState saveStepState(PrivBolsaOrdemOperarViewState viewState) {
		// Saves exactly what restoreStepState reads: step 1 for step 1, steps 1 and 2 for step 2,
		// and step 3 alone for step 3.
		switch(mCurrentStep){
			case 1: viewState.setStep1ViewState(mStep1.saveViewState());
				break;
			case 2: viewState.setStep1ViewState(mStep1.saveViewState());
					viewState.setStep2ViewState(mStep2.saveViewState());
				break;
			case 3: viewState.setStep3ViewState(mStep3.saveViewState());
			default:
		}
		return viewState;
	}
	
	public Long getEspecieIdSelected() {
		return mEspecieIdSelected;
	}

	public void setEspecieIdSelected(Long mEspecieIdSelected) {
		this.mEspecieIdSelected = mEspecieIdSelected;
	}
	
	/**
	 * Returns the selected order.
	 */
	public OrdemBolsaUnificada getOrdem(){
		return mOrdemSelected;
	}
	
	/**
	 * Show a error message with intended message to the user. By default
	 * animate the message propertie is set to true.
	 * @param message Message to be shown
	 */
	public void showError(String message){
		showError(message, true);
	}
	
	/**
	 * Show a error message with intended message to the user in progress.
	 * @param messagem Message to be shown
	 * @param animate Animate the message propertie
	 */
	public void showError(String messagem, boolean animate){
		mErrorWidget.showErrorMessage(messagem, animate);
	}

	/**
	 * Show a warning message with intended message to the user. By default
	 * animate the message propertie is set to true.
	 * @param messagem Message to be shown
	 */
	public void showWarning(String messagem) {
		showWarning(messagem, true);
	}
	
	/**
	 * Show a warning message with intended message to the user in progress.
	 * @param messagem Message to be shown
	 */
	public void showWarning(String messagem, boolean animate) {
		mErrorWidget.showWarningMessage(messagem, animate);	
	}
	
	/**
	 * Show a list of errors in the header of the current step
	 * @param mainMessage 
	 * @param errorMessages
	 */
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages){
		showErrorMessages(mainMessage, errorMessages, true);
	}
	
	/**
	 * Show a list of errors in the header of the current step
	 * @param mainMessage General mainMessage
	 * @param errorMessages Collection of errorDescriptions
	 * @param animate Animate the message propertie
	 */
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages, boolean animate){
		mErrorWidget.showErrorMessages(mainMessage, errorMessages, animate);
	}
	
	/**
	 * Show a success message with intended message to the user. by default 
	 * animate message property is true.
	 * @param messagem
	 */
	public void showSuccessMessage(String messagem) {
		showSuccessMessage(messagem, true);
	}
	
	/**
	 * Show a success message with intended message to the user.
	 * @param messagem
	 */
	public void showSuccessMessage(String messagem, boolean animate) {
		mErrorWidget.showPositiveMessage(messagem, animate);
	}
	
	/**
	 * Hide all messages
	 */
	public void hideErrorMessages(){
		mErrorWidget.hideMessage();
	}
	
	/**
	 * Hide any error message
	 */
	public void hideErrorMessage(){
		mErrorWidget.hideMessage();
	}

	public void goToStep2(OperationData operationData) {
		// Advances one step from the current one, so it lands on step 2 only when called from step
		// 1.
		navigateStepProgress(mCurrentStep+1);
		mStep2.initialize(this, operationData);
		((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
	}
	
	public void goToStep3(OperationData operationData) {
		// Advances one step from the current one, so it lands on step 3 only when called from step
		// 2.
		navigateStepProgress(mCurrentStep+1);
		mStep3.initialize(this, operationData);
		((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
	}
	
	public void goBackToStep1() {
		// From step 3 this goes back to step 2, not straight to step 1.
		if (mCurrentStep != 1) {
			if (mCurrentStep > 1) {
				navigateStepProgress(mCurrentStep-1);
				((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
			}
		}
	}

	/**
	 * Returns -1 until initLayout has run.
	 */
	public int getViewPagerHeight() {
		return mPageMinHeight;
	}
}
