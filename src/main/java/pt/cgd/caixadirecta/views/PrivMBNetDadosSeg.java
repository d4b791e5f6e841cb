/*
 * Hosts the multi-step MBNet security-data operation: it places the step 2 and step 3 pages in the
 * layout's placeholders and moves between them. A fresh load checks that the operation is allowed,
 * fetches the account list in a background task and hands it to the step 1 object. That object
 * builds the operation data and immediately calls goToStep2, and goToStep3 later shows the result
 * and a success message. saveState and the view-state Load overload round-trip the card, the real
 * card number, the scheduling fields and the per-step states, and the shared mCurrentStep decides
 * which step states are saved and restored.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetDadosSegOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivMBNetDadosSegStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivMBNetDadosSegViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivMBNetDadosSeg extends AccountableOperationBaseView
{
    
	/**
	 * Fully qualified class name, for example "pt.cgd.caixadirecta.views.PrivMBNetDadosSeg";
	 * init() copies it into mViewId.
	 */
	private final String VIEWID = PrivMBNetDadosSeg.class.getPackage().getName() + "." + PrivMBNetDadosSeg.class.getSimpleName();
	
	/**
	 * PrivMBNetDadosSegStep1 
	 */
	protected PrivMBNetDadosSegStep1 mStep1;
	
	/**
	 * PrivMBNetDadosSegStep2
	 */
	protected PrivMBNetDadosSegStep2 mStep2;
	
	/**
	 * PrivMBNetDadosSegStep3
	 */
	protected AccountableOperationThirdStepBaseView mStep3;
	
	/**
	 * Real card number from the four-argument constructor or from saved state; it is given to the
	 * step 1 and step 2 objects.
	 */
	private String numeroCartaoRealMBNet;

	/**
	 * Card whose data is shown; restoreStep1State replaces it with the one in the step 1 saved
	 * state.
	 */
	private CartaoMBNet cartaoMBNet;

	/**
	 * Server output handed to step 1, which uses it as the operation's out model and takes its
	 * operation id.
	 */
	private MBNetDadosSegOut modelOut;
	
	
	/**
	 * PrivMBNetDadosSeg  constructor 
	 * @param context  Context
	 */
    public PrivMBNetDadosSeg(Context context)
    {
        super(context);
        init();
    }
    
    /**
     * PrivMBNetDadosSeg  constructor 
     * @param context  Context
     * @param attrs AttributeSet
     */
    public PrivMBNetDadosSeg(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * PrivMBNetDadosSeg  constructor 
     * @param context  Context
     * @param attrs AttributeSet
     * @param defStyle defStyle
     */
    public PrivMBNetDadosSeg(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    } 

    
    /***
	 * PrivMBNetDadosSeg  constructor 
	 */
	public PrivMBNetDadosSeg(Context context, String numeroCartao, MBNetDadosSegOut outModel, CartaoMBNet oCartao) 
	{
	    // Stores the caller's card data and server output; the other constructors leave these
	    // fields null until a saved state is loaded.
	    super(context);
	    this.numeroCartaoRealMBNet = numeroCartao;
	    this.cartaoMBNet = oCartao;
	    this.modelOut = outModel;
	    init();
	}
	
	
	 /**
     * Initializes the view define layout type
     */
	@Override
    protected void init() 
    {
        super.init();
        
        mViewId = VIEWID;

        operationType=OperationType.AlterarMBnet;
        mLiteralId = "mbnet.consulta.dados.seg";
        mImageDrawable = getResources().getDrawable(R.drawable.mbnet_dados_segurancapag);
        // Starts on step 2 because step 1 has no visible page; its object only builds the
        // operation data and forwards to step 2.
        mCurrentStep = 2;
	}
	
	/**
	 * Initializes the views to be reused each step
	 */
	@Override
	protected List<View> initViews(Context context)
	{
	    // Index 0 is an empty placeholder View because step 1 contributes no page, and indices 1
	    // and 2 hold the step 2 and step 3 pages, the order that toggleStepsVisibility and
	    // initViewLayout index by.
	    List<View> stepViews = new ArrayList<View>();
	    mStep2 = new PrivMBNetDadosSegStep2(context, mRootView,operationType, this.numeroCartaoRealMBNet, this.cartaoMBNet);
		mStep3 = new PrivMBNetDadosSegStep3(context, mRootView,operationType, this.cartaoMBNet);
		// Step 1 receives the card, real number and server output so its initialize can assemble
		// the request without user input.
		mStep1 = new PrivMBNetDadosSegStep1(context, mRootView,operationType, this.numeroCartaoRealMBNet, this.modelOut, this.cartaoMBNet);
		stepViews.add(new View(context));
		stepViews.add(mStep2.getView());
		stepViews.add(mStep3.getView());
		
		return stepViews;
	}
	
	
    @Override
    protected void initViewLayout()
    {
		//set the transformation per step here
        PlaceholderLayout step1View = (PlaceholderLayout) findViewById(R.id.step1_view);
        
		// A failure placing the first entry is only logged, so the step 2 and step 3 placeholders
		// are still filled.
		try {
			step1View.replaceByChild((ViewGroup) mStepViews.get(0));
		} 
		catch (Exception ex) {
			Log.d(this.getClass().getName(),"Method initViewLayout",ex);
		}
        
        PlaceholderLayout step2View = (PlaceholderLayout) findViewById(R.id.step2_view);
        step2View.replaceByChild((ViewGroup) mStepViews.get(1));
        
        PlaceholderLayout step3View = (PlaceholderLayout) findViewById(R.id.step3_view);
        step3View.replaceByChild((ViewGroup) mStepViews.get(2));
    }
  
	protected void initialize() {
		
	}


	@Override
	public void goBackToStep1() {
		
	}
	
	@Override
    public ViewState saveState()
    {
        try
        {
            PrivMBNetDadosSegViewState viewState = new PrivMBNetDadosSegViewState();

            // Step 2 also saves step 1's state because restoring step 2 depends on step 1's
            // restore for the card fields; step 3 saves only its own state.
            switch (mCurrentStep)
            {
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

            // The fields common to all steps, including the scheduling data and the card fields,
            // are saved whatever the current step.
            viewState.setAccountList(mAccountList);
            viewState.setCardAccountList(mCardAccountList);
            viewState.setCurrentStep(mCurrentStep);
            viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
            
            viewState.setAlterarAgendamento(alterarAgendamento);
            viewState.setAgendamentoOperacao(agendamentoOperacao);
            viewState.setAgendamentoOperacaoPlano(agendamentoOperacaoPlano);
            
            viewState.setCartaoMBNet(this.cartaoMBNet);
            viewState.setNumeroCartaoReal(this.numeroCartaoRealMBNet);
            
            return viewState;
        }
        catch (Exception ex)
        {
            Log.e("saveState", "saveState", ex);
        }
        // Returns null when building the state throws; the exception is only logged.
        return null;
    }
	
    @Override
    public void Load(PrivHomeBaseView.PrivHomeBaseViewListener listener)
    {
        // When the operation is not allowed in this context, nothing is loaded.
        if (GeneralUtils.isAllowedOperation(mContext, operationType))
        {
            super.Load(listener);
            // A missing selected account key is passed as an empty string.
            this.initializeNormalAccountsList(SessionCache.getSelectedAccountChave() != null ? SessionCache.getSelectedAccountChave() : "");

        }
    }
  

	@Override
	public void Load(PrivHomeBaseView.PrivHomeBaseViewListener listener, ViewState viewState) {
	    
        if (viewState != null && (viewState instanceof PrivMBNetDadosSegViewState))
        {
            PrivMBNetDadosSegViewState mViewState = (PrivMBNetDadosSegViewState) viewState;
           
            // The card and scheduling fields are restored before the fallback check, so a fresh
            // Load still uses the saved card.
            this.alterarAgendamento = mViewState.getAlterarAgendamento();
            this.agendamentoOperacao = mViewState.getAgendamentoOperacao();
            this.agendamentoOperacaoPlano = mViewState.getAgendamentoOperacaoPlano();
            
            this.cartaoMBNet = mViewState.getCartaoMBNet();
            this.numeroCartaoRealMBNet = mViewState.getNumeroCartaoReal();
            
           // With neither a step 1 nor a step 3 state there is nothing to restore, so the view
           // loads from scratch; returning here skips the loadCompleted call at the end of this
           // method.
           if ((mViewState.getStep1ViewState() == null) && (mViewState.getStep3ViewState() == null)) {
                Load(listener);
                return;
            }

            initLayout(mContext);

            mListener = listener;

            ViewTaskManager.instanciate();
            // Step 2 restores step 1 first because restoreStep1State sets the card fields that
            // restoreStep2State passes on to step 2.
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
        }
        else {
            Load(listener);
        }

        // Runs on every path except the early return above, including the non-matching-state
        // branch.
        mListener.loadCompleted();
    }
	
	 protected void restoreStep1State(PrivMBNetDadosSegViewState viewState) {
	        // Overwrites the card fields with those in the step 1 state and reapplies the saved
	        // account list. It uses the step 1 overload that restores state without moving on to
	        // step 2.
	        PrivMBNetDadosSegStep1ViewState step1ViewState = viewState.getStep1ViewState();
	        
	        this.cartaoMBNet = step1ViewState.getCartaoMBNet();
	        this.numeroCartaoRealMBNet = step1ViewState.getNumeroCartaoReal();
	      
	        this.mAccountList  = viewState.getAccountList();
	        mStep1.initialize(this,operationType, this.mAccountList, step1ViewState);
	    }

	 protected void restoreStep2State(PrivMBNetDadosSegViewState viewState) {

	     // Moves the visible page and the progress indicator to step 2 before step 2 is filled
	     // from its saved state.
	     navigateStepProgress(2);

	        mStep2.initialize(this,  viewState.getStep2ViewState(), this.cartaoMBNet, this.numeroCartaoRealMBNet);
	    }

	 protected void restoreStep3State(PrivMBNetDadosSegViewState viewState) {

	     navigateStepProgress(3);

	     mStep3.initialize(this, viewState.getStep3ViewState());
	    }

	    private void navigateStepProgress(int newStep) {
	        mErrorWidget.hideMessage();
	        // The old indicator is looked up before mCurrentStep changes; otherwise both lookups
	        // would return the new step's indicator.
	        View oldProgress = getStepProgress(mCurrentStep);
	        mCurrentStep = newStep;

	        View newProgress = getStepProgress(mCurrentStep);

	        //set the visible step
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

	        // Any step outside 1 to 3 shows the first page.
	        default:
	            toggleStepsVisibility(true, false, false);
	            break;

	        }


	        //swap step progress
	        LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
	    }

	    private void toggleStepsVisibility(boolean step1, boolean step2, boolean step3) {

	        // Hidden pages use GONE so they take no layout space.
	        mStepViews.get(0).setVisibility(step1 ? View.VISIBLE : View.GONE);
	        mStepViews.get(1).setVisibility(step2 ? View.VISIBLE : View.GONE);
	        mStepViews.get(2).setVisibility(step3 ? View.VISIBLE : View.GONE);

	    }

	    private View getStepProgress(int step) {

	       // Any step other than 1 or 2 maps to the step 3 indicator.
	       return step == 1 ? findViewById(R.id.step1_progress) : (step == 2 ? findViewById(R.id.step2_progress) : findViewById(R.id.step3_progress));

	    }
	    
	    @Override
	    protected void initializeNormalAccountsList(String accountKey)
	    {
	        LayoutUtils.showLoading(getContext());

	        // A null operation type sends an empty operation code.
	        String operationCode = operationType == null ? "" : operationType.getOpCode();

	        String contaPredefinida = SessionCache.getSelectedAccountChave();
	        final PrivMBNetDadosSeg seg = this;

	        // Requests this operation's accounts in a background task registered as
	        // getAccountsTask, passing the session's selected account as the preferred one.
	        ViewTaskManager.launchTask(AccountViewModel.getListaContasMenus(operationCode,contaPredefinida , new ServerResponseListener()
	        {
	            @Override
	            public void taskDone(GenericServerResponse result)
	            {
	                // Clears the task registration and hides the loading indicator before the
	                // result is examined, so both happen on success and on failure.
	                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
	                LayoutUtils.hideLoading(getContext());

	                ListaContasOut resultOut = (ListaContasOut) GeneralUtils.handleResponse(result, getContext());

	                if (resultOut != null)
	                {
	                    List<ListaContas> listaContas = resultOut.getListaContas();

	                    if (listaContas != null && listaContas.size() != 0)
	                    {
	                        String chaveContaPredefinida = resultOut.getChaveContaPredefinida();

	                        // When the server gives no default account key, the first account's
	                        // key is used; for example, an empty key with accounts [A, B] selects
	                        // A's key and stores it in the session.
	                        if (chaveContaPredefinida == null || chaveContaPredefinida.length() == 0)
	                            chaveContaPredefinida = listaContas.get(0).getChave();

	                        SessionCache.setSelectedAccountChave(chaveContaPredefinida);

	                        mAccountList = listaContas;
	                        // Step 1 then builds the operation data and navigates straight to step
	                        // 2.
	                        mStep1.initialize(seg,operationType, mAccountList);
	                    }
	                    else {
	                        // An empty or missing account list returns home with the no-accounts
	                        // message.
	                        backToHome(Literals.getLabel(mContext, "generalMessages.noAccountsAvailableOperationMsg"));
	                    }
	                }
	                else {
	                    // A null handled response is treated the same as having no accounts.
	                    backToHome(Literals.getLabel(mContext, "generalMessages.noAccountsAvailableOperationMsg"));
	                }
	            }

	        }), ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
	    }
	    
	    @Override
	    public void goToStep2(final OperationData transactionData){
	        navigateStepProgress(2);

	        mStep2.initialize(this, transactionData);
	        
	        // Expects the root view's first child to be a ScrollView.
	        LayoutUtils.scrollviewGoToTop(((ScrollView)mRootView.getChildAt(0)));
	                    
	        
	    }

	    @Override
	    public void goToStep3(OperationData transactionData, final String message)  {
	        navigateStepProgress(3);

	        mStep3.initialize(this, transactionData);

	        // Scrolls to the top 100 ms after step 3 is set up, then shows the success message 300
	        // ms after that, about 400 ms after the call, so the message appears once the page is
	        // at the top.
	        new Handler().postDelayed(new Runnable() {

	        	@Override
	            public void run() {

	                ((ScrollView)mRootView.getChildAt(0)).fullScroll(View.FOCUS_UP); // Go Top ScrollView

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
