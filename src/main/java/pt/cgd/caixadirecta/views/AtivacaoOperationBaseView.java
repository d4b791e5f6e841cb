/*
 * Hosts a three-step activation or cancellation flow inside one page, swapping step views and
 * progress indicators as the user moves between steps. Loading starts with a server call for
 * activation data, stored in SessionCache, followed by a second call that loads either card
 * accounts (cash advance) or normal accounts and hands them to step 1. When the cached data marks
 * a cancellation context, the flow jumps straight to step 2 with the origin account as the only
 * confirmation detail. saveState and the two-argument Load form a pair: each step's saved state is
 * restored in the same combinations it was written. operationType must be set before Load, because
 * several paths call equals on it.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosAtivacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.InfoComumObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasSaldosTipoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.CashAdvanceViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivTrasfPagamViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

// DEFINIÇOES DO GENERICO PARA REUTILIZACAO PELOS POSSIVEIS SIMILARES
public class AtivacaoOperationBaseView extends PrivHomeBaseView {

	protected AgendamentoOperacao agendamentoOperacao;

	/**
	 * Builds a new AgendamentoOperacao and transfers each listed field from the stored one through
	 * its getters and setters, so callers do not receive the field itself. When no schedule is
	 * stored, the result is a fresh instance with nothing set, never null.
	 */
	public AgendamentoOperacao getAgendamentoOperacao() {
		AgendamentoOperacao agOp = new AgendamentoOperacao();
		if (this.agendamentoOperacao != null) {

			agOp.setAcessoHistorico(agendamentoOperacao.getAcessoHistorico());
			agOp.setAnoAgendamento(agendamentoOperacao.getAnoAgendamento());
			agOp.setCanalCriacao(agendamentoOperacao.getCanalCriacao());
			agOp.setData(agendamentoOperacao.getData());
			agOp.setDataFimOperacao(agendamentoOperacao.getDataFimOperacao());
			agOp.setDataInicioOperacao(agendamentoOperacao.getDataInicioOperacao());
			agOp.setDataProxOperacao(agendamentoOperacao.getDataProxOperacao());
			agOp.setEstadoOperacaoCodigo(agendamentoOperacao.getEstadoOperacaoCodigo());
			agOp.setFullAccountKey(agendamentoOperacao.getFullAccountKey());
			agOp.setNumeroAgendamento(agendamentoOperacao.getNumeroAgendamento());
			agOp.setNumeroOperacao(agendamentoOperacao.getNumeroOperacao());
			agOp.setNumeroTotalOperacoes(agendamentoOperacao.getNumeroTotalOperacoes());
			agOp.setTipoOperacao(agendamentoOperacao.getTipoOperacao());
			agOp.setTipoOrdem(agendamentoOperacao.getTipoOrdem());
			agOp.setTipoPeriodicidade(agendamentoOperacao.getTipoPeriodicidade());
			agOp.setTipoPesquisa(agendamentoOperacao.getTipoPesquisa());
			agOp.setTipoServico(agendamentoOperacao.getTipoServico());
		}
		return agOp;
	}

	/**
	 * The schedule fields below are filled either by LoadAgendamentoOperacao or by restoring a
	 * PrivTrasfPagamViewState, and saveState writes most of them back.
	 */
	protected List<OcorrenciaOperacaoPlanoAgendamento> agendamentoOperacaoPlano;
	protected boolean alterarAgendamento;
	protected boolean isIntraPatrimonioAgendamento;
	protected String contaDestinoAgendamento;

	
	protected Drawable mImageDrawable = null;
	protected String mLiteralId = null;

	protected List<ListaContas> mAccountList;
	protected List<ContaCartao> mCardAccountList;

	/**
	 * Step controllers are never created here; they must be assigned before loading, because the
	 * response handlers and restore methods call initialize on them directly.
	 */
	protected AtivacaoOperationFirstStepBaseView mStep1;
	protected AtivacaoOperationSecondStepBaseView mStep2;
	protected AtivacaoOperationThirdStepBaseView mStep3;

	/**
	 * Holds the three step views in order (index 0 is step 1). Both initViewLayout and
	 * toggleStepsVisibility read all three indices.
	 */
	protected List<View> mStepViews;
	
	/**
	 * Starts at 1 and changes only through navigateStepProgress, which also uses the previous
	 * value to find the progress indicator to hide.
	 */
	protected int mCurrentStep = 1;

	/** registo vindo do servidor **/
	InfoComumObj infocomum;
	
	protected GenericOperationIn mOperationIn;
	protected OperationType operationType;
	protected OperacaoFrequenteItemImagem mOperacaoFrequenteImagem;
	
	/**
	 * Stays -1 until initLayout computes the usable page height.
	 */
	protected int mPageMinHeight = -1;
	protected ErrorMessagesWidget mErrorWidget;

	/** Variáveis usadas para controlar o fluxo de cancelamento */
	protected boolean isCancel; // início cancelamento: true - step1 cancel
	protected boolean contextCancel; // fim cancelamento: true - step1 confirma
										// dados//cancel-> step3
	protected boolean cancelarAgendamento; // variável para controlar um
											// agendamento -tb para as alteracoes
											// de agendamento
	
	
	protected final int	DEFAULT_AMOUNT_INTEGER_MAX = 13;	

	protected String descricao; // descrição do outType dos dados do servidor
	protected String descricaoCredito; // descrição a apresentar-> IN
										// para algum caso!!

	DadosAtivacaoOut resultOut;


	public AtivacaoOperationBaseView(Context context) {
		super(context);
		mLayoutId = R.layout.view_transfpagam_base;
	}

	public AtivacaoOperationBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLayoutId = R.layout.view_transfpagam_base;
	}

	public AtivacaoOperationBaseView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mLayoutId = R.layout.view_transfpagam_base;
	}

	/**
	 * get dados inicial
	 */
	protected void  getDados() {
		// mostrar loading
				((PrivateHomeActivity) mContext).showLoading();
		// The listener runs when the task finishes and first removes the task from ViewTaskManager
		// under the same enum it was launched with, so the task is not left registered.
		ViewTaskManager.launchTask(
				BolsaViewModel.getDadosAtivacaoCancelamento(new ServerResponseListener() {

					public void taskDone(GenericServerResponse result) {

						// esconder loading
						ViewTaskManager
								.removeTask(ViewTaskManagerEnum.BolsaDadosAtivacaoCancelamento);
						((PrivateHomeActivity) mContext).hideLoading();

						// handleResponse returns null when there is no usable result. In that case
						// the cache is left alone and the code below works with whatever
						// activation data SessionCache already holds.
						resultOut = (DadosAtivacaoOut) GeneralUtils
								.handleResponse(result, mContext);

							// preenchimento do outType
						if (resultOut != null) {
							SessionCache.setDadosAtivacao(resultOut);
						}

						DadosAtivacaoOut resultDadosOut = SessionCache.getDadosAtivacao();
						// Cancellation context: step 2 is opened with a single confirmation line,
						// the origin account's description under the "transferencias.contaorigem"
						// label, and the cached output as the operation model.
						if(resultDadosOut != null && resultDadosOut.getinfoComum().isContextoCancelamento()){
							List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
							detailList.add(new OperationDetailItem(Literals
									.getLabel(mContext,
											"transferencias.contaorigem"),
									resultDadosOut.getConta()
											.getDescription(), null, null));
							
							OperationData operationData = new OperationData();
							operationData.confirmationDetails = detailList;
							operationData.operationOutModel = resultDadosOut;
							
							AtivacaoOperationBaseView.this.goToStep2(operationData);
							
							
						}

						// This account load runs in every case, including after the jump to step
						// 2, so step 1 is initialized in the background as well. A null selected
						// key is replaced by an empty string before the request.
						if (!operationType
								.equals(OperationType.CashAdvance)) {

							String s = SessionCache
									.getSelectedAccountChave() != null ? SessionCache
									.getSelectedAccountChave() : "";
							initializeNormalAccountsList(s);
						} else {
							initializeCardAccountList();
						}

					}
				}), ViewTaskManagerEnum.BolsaDadosAtivacaoCancelamento);
	}

	public OperacaoFrequenteItemImagem getOperacaoFrequenteItemImagem() {
		return mOperacaoFrequenteImagem;
	}

	public GenericOperationIn getOperationIn() {
		return mOperationIn;
	}

	/**
	 * Any step other than 1 or 2 maps to the step 3 indicator, so 0 or 4 would also return the
	 * step 3 view.
	 */
	private View getStepProgress(int step) {
		return step == 1 ? findViewById(R.id.step1_progress) :
			(step == 2 ? findViewById(R.id.step2_progress) : findViewById(R.id.step3_progress));
	}

	public int getViewPagerHeight() {
		return mPageMinHeight;
	}

	/**
	 * Goes back without reinitializing step 1, so whatever step 1 last showed remains. The scroll
	 * view is assumed to be the root view's first child.
	 */
	public void goBackToStep1() {
		navigateStepProgress(1);
		LayoutUtils.scrollviewGoToTop( (ScrollView) mRootView.getChildAt(0));
	}

	public void goToStep2(OperationData transactionData){
		navigateStepProgress(2);
		mStep2.initialize(this, transactionData);
		LayoutUtils.scrollviewGoToTop( (ScrollView) mRootView.getChildAt(0));
	}
	
	/**
	 * The scroll-to-top and the success message are posted with nested delays. After the step 3
	 * view becomes visible, the view scrolls up at about 100 ms and the message appears about 300
	 * ms later, roughly 400 ms after the call.
	 */
	public void goToStep3(final OperationData transactionData, final String message) {
		
		
		navigateStepProgress(3);
		mStep3.initialize(this, transactionData);
		
		
		
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				

				
				((ScrollView) mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
				
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {

						showSuccessMessage(message);
						
					}
				}, 300);
				
			}
		}, 100);
		

	}

	/**
	 * Same effect as hideErrorMessages; both only delegate to the error widget.
	 */
	public void hideErrorMessage() {
		mErrorWidget.hideMessage();
	}

	public void hideErrorMessages() {
		mErrorWidget.hideMessage();		
	}
	
	protected void init() {

	}

	/**
	 * Loads the card accounts for cash advance. An empty or null list sends the user back home
	 * with the no-cards message. When handleResponse yields null, only the loading indicator is
	 * hidden and step 1 is not initialized.
	 */
	protected void initializeCardAccountList() { // LOAD
		final Context context = this.getContext();
		((PrivateHomeActivity)this.getContext()).showLoading();
		final AtivacaoOperationBaseView view = this;
		
		ViewTaskManager.launchTask(CashAdvanceViewModel.getContasCartao(new ServerResponseListener() {

			@Override
			public void taskDone(GenericServerResponse result) {
				((PrivateHomeActivity)context).hideLoading();
				// Removal uses AccountsListTask, the same enum passed to launchTask at the end of
				// this method.
				ViewTaskManager.removeTask(ViewTaskManagerEnum.AccountsListTask);
				DadosCartoesOut outModel = (DadosCartoesOut)GeneralUtils.handleResponse(result, context);
				
				if(outModel!=null){
					mCardAccountList = outModel.getCartoesLista();
				
					if(null != mCardAccountList  && mCardAccountList.size() > 0){
						mStep1.initialize(view, operationType, mCardAccountList);
					}else{
						backToHome(Literals.getLabel(mContext, "generalMessages.noCardsAvailableOperationMsg" ));
					}
				}
			}
		}),ViewTaskManagerEnum.AccountsListTask);
	}
	
	/**
	 * Requests the accounts valid for operationType, using accountKey as the preferred selection.
	 * A null response, or an empty or null account list, both end in backToHome with the
	 * no-accounts message.
	 */
	protected void initializeNormalAccountsList(String accountKey) { // LOAD
		LayoutUtils.showLoading(this.getContext());
		
		final AtivacaoOperationBaseView view = this;

		ViewTaskManager.launchTask(
				AccountViewModel.getDataContas(
						accountKey,
						operationType,
						new ServerResponseListener() {
							public void taskDone(
									GenericServerResponse result) {
								ViewTaskManager.removeTask( ViewTaskManagerEnum.getAccountsTask);
								LayoutUtils.hideLoading(getContext());
								
								ContasSaldosTipoOperacaoOut resultOut = (ContasSaldosTipoOperacaoOut) GeneralUtils
										.handleResponse(result, getContext());
								if (resultOut != null) {
									// The server may answer with a different selected account than
									// the one cached. The session key is then updated so later
									// loads start from the server's choice.
									if (!resultOut
											.getConta()
											.equals(SessionCache
													.getSelectedAccountChave())) {
										SessionCache
												.setSelectedAccountChave(resultOut
														.getConta());
									}

									if (resultOut.getListaContas() != null
											&& resultOut.getListaContas().size() != 0) {

										mAccountList = resultOut
												.getListaContas();

										// Step 1 is initialized only when at least one account
										// exists; it receives the list and the operation type.
										mStep1.initialize(
												view,
												operationType,
												mAccountList);
									} else {
										backToHome(Literals
												.getLabel(
														mContext,
														"generalMessages.noAccountsAvailableOperationMsg"));
									}

								} else {
									backToHome(Literals.getLabel(
											mContext,
											"generalMessages.noAccountsAvailableOperationMsg"));
								}

							}
						}),
				ViewTaskManagerEnum.getAccountsTask);
	}
	
	@Override
	protected void initLayout(Context context) {
		super.initLayout(context);

		if (mLiteralId != null && !mLiteralId.equals("")) {
			((CGDTextView) findViewById(R.id.operations_main_title)).setLiteral(mLiteralId);
		}
		if (mImageDrawable != null) {
			((ImageView)findViewById(R.id.header_image)).setImageDrawable(mImageDrawable);
		}

		// o scroll fica posicionado abaixo do error widget desta view
		ScrollView scrollView = (ScrollView)getChildAt(0);
		
		// The scroll view is repositioned below the error widget. The widget starts at zero
		// height, so the content sits at the top until a message gives the widget height.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)scrollView.getLayoutParams();
		layoutParams.addRule(RelativeLayout.BELOW, R.id.error_widget);
		

		mErrorWidget = new ErrorMessagesWidget(getContext());
		mErrorWidget.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));
		mErrorWidget.setId(R.id.error_widget);
		
		addView(mErrorWidget);
		
		
		mStepViews = initViews(context);
		
		initViewLayout();
		
		navigateStepProgress(1);

		// Page height is the window height minus the top bar and the transfer header, with another
		// 200 pixels subtracted on phones. For a window of 1920, a top bar of 100 and a header of
		// 200, that gives 1620 on a tablet and 1420 on a phone.
		if (LayoutUtils.isTablet(context)) {
			mPageMinHeight = (int) (LayoutUtils.getWindowHeight(context) - context.getResources().getDimension(R.dimen.privhome_topbar_height) - context.getResources().getDimension(R.dimen.transf_header_height));
		} else {
			mPageMinHeight = (int) (LayoutUtils.getWindowHeight(context) - context.getResources().getDimension(R.dimen.privhome_topbar_height) - context.getResources().getDimension(R.dimen.transf_header_height) - 200);
		}
	}
	
	/**
	 * Each placeholder in the base layout is replaced by the matching step view, so every entry of
	 * mStepViews must be a ViewGroup, in step order.
	 */
	protected void initViewLayout() {

		PlaceholderLayout aux = (PlaceholderLayout)findViewById(R.id.step1_view);
		aux.replaceByChild((ViewGroup)mStepViews.get(0));

		PlaceholderLayout aux1 = (PlaceholderLayout)findViewById(R.id.step2_view);
		aux1.replaceByChild((ViewGroup)mStepViews.get(1));
		
		PlaceholderLayout aux2 = (PlaceholderLayout)findViewById(R.id.step3_view);
		aux2.replaceByChild((ViewGroup)mStepViews.get(2));
	}
	
	/**
	 * Returns three empty View instances, one per step. An overriding version must keep the same
	 * count and order, because other methods index positions 0 to 2 directly.
	 */
	protected List<View> initViews(Context context) {
		List<View> stepViews = new ArrayList<View>();
		stepViews.add(new View(context));
		stepViews.add(new View(context));
		stepViews.add(new View(context));
		
		return stepViews;
	}
	
	/**
	 * When the operation is not allowed for this context, nothing is loaded at all: neither
	 * super.Load nor the server calls run.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		
		if (GeneralUtils.isAllowedOperation(mContext, operationType)) {
			super.Load(listener);
			getDados();
		}
	}

	@Override
	public void Load(PrivHomeBaseViewListener listener, 
			ViewState viewState) {
		// Any state that is not a PrivTrasfPagamViewState, null included, falls through to a fresh
		// Load.
		if (viewState != null && viewState instanceof PrivTrasfPagamViewState) {
			PrivTrasfPagamViewState mViewState = (PrivTrasfPagamViewState) viewState;

			alterarAgendamento = mViewState.getAlterarAgendamento();
			agendamentoOperacao = mViewState.getAgendamentoOperacao();
			agendamentoOperacaoPlano = mViewState.getAgendamentoOperacaoPlano();
			
			// REGRA: se o viewstate não tem info dos steps, acciono o load para carregar a info.
			if (mViewState.getStep1ViewState() == null && mViewState.getStep3ViewState() == null) {
				Load(listener);
			} else if (	(mViewState.getStep1ViewState() != null &&
					(mViewState.getStep1ViewState().getSelectedAccount() == null ||
					mViewState.getStep1ViewState().getSelectedBalance() == null)) &&
					mViewState.getStep3ViewState() == null) {
				// Safety check para não fazer restore se estiver com viewstate inválido
				Load(listener);
			} else {
				super.Load(listener, viewState);
				// Restoration mirrors saveState. Step 2 needs step 1 restored first so that going
				// back finds it filled in, while step 3 was saved alone and is restored alone.
				switch(mViewState.getCurrentStep()) {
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
		} else {
			Load(listener);
		}
		
		// Runs in every branch, including fresh loads and the case where Load skipped a disallowed
		// operation.
		mListener.loadCompleted();
	}

	// NOTA: Método que deve ser invocado para preenchimento de valores provenientes do agendamento escolhido em agendamentos
	public void LoadAgendamentoOperacao(AgendamentoOperacao agendOper,
			List<OcorrenciaOperacaoPlanoAgendamento> agendPlano,
			boolean alterarAgendamento, boolean cancelarAgendamento, 
			GenericOperationIn operationIn) {
		// agendOper must not be null, since its full account key is read to set the session's
		// selected account. getDados later uses that key to preselect the account in step 1.
		this.agendamentoOperacao = agendOper;
		this.agendamentoOperacaoPlano = agendPlano;
		this.alterarAgendamento = alterarAgendamento;
		this.cancelarAgendamento = cancelarAgendamento;
		mOperationIn = operationIn;
		
		SessionCache.setSelectedAccountChave(agendamentoOperacao.getFullAccountKey());
	}

	/**
	 * The old indicator is looked up before mCurrentStep changes, so the swap can hide the
	 * previous indicator and show the new one. Any pending error message is hidden on every step
	 * change.
	 */
	private void navigateStepProgress(int newStep) {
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
			// Values outside 1 to 3 show the step 1 view.
			default:
				toggleStepsVisibility(true, false, false);
				break;
		}

		LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
	}

	protected void restoreStep1State(PrivTrasfPagamViewState viewState) {
		if (!operationType.equals(OperationType.CashAdvance)) {
			mAccountList = viewState.getAccountList();
			mStep1.initialize(this, operationType,
					mAccountList, viewState.getStep1ViewState());
		} else {
			mCardAccountList = viewState.getCardAccountList();
			mStep1.initialize(this, operationType, 
					mCardAccountList, viewState.getStep1ViewState());
		}
	}

	protected void restoreStep2State(PrivTrasfPagamViewState viewState) {
		navigateStepProgress(2);
		mStep2.initialize(this, viewState.getStep2ViewState());
	}

	protected void restoreStep3State(PrivTrasfPagamViewState viewState) {
		navigateStepProgress(3);
		mStep3.initialize(this, viewState.getStep3ViewState());
	}

	/**
	 * Saves step 1 for step 1, steps 1 and 2 for step 2, and only step 3 for step 3. A missing
	 * step controller just leaves its state out.
	 */
	@Override
	public ViewState saveState() {
		try {
			PrivTrasfPagamViewState viewState = new PrivTrasfPagamViewState();
			
			switch(mCurrentStep) {
			case 1: 
				if(mStep1!=null){
					viewState.setStep1ViewState(mStep1.saveViewState());					
				}
				break;
			case 2:
				if(mStep1!=null){
					viewState.setStep1ViewState(mStep1.saveViewState());					
				}
				if(mStep2!=null){
					viewState.setStep2ViewState(mStep2.saveViewState());
				}
				break;
			case 3:
				if(mStep3!=null){
					viewState.setStep3ViewState(mStep3.saveViewState());
				}
				break;
			}
			// Account lists and schedule fields are stored regardless of the step, so a restore
			// can rebuild step 1 without a server call.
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
			return null;
		}
	}

	/**
	 * The frequent-operation image is only stored here and returned by
	 * getOperacaoFrequenteItemImagem; this class does not read it.
	 */
	public void setOperacaoFrequenteItemImagem(
			OperacaoFrequenteItemImagem operacao) {
		mOperacaoFrequenteImagem = operacao;
	}
	
	public void setOperationIn(GenericOperationIn in) {
		mOperationIn = in;
	}
	
	public void setOperationType(OperationType operationType) {
		this.operationType = operationType;
	}
	
	public void showError(String message)
	{
		 showError(message, true);
	}
	
	/**
	 * The single-argument overloads delegate here and to the methods below with animation enabled.
	 */
	public void showError(String messagem, boolean animated) {
		mErrorWidget.showErrorMessage(messagem, animated);
	}
	
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages) {
		showErrorMessages(mainMessage, errorMessages, true);
	}
	
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages, boolean animated) {
		mErrorWidget.showErrorMessages(mainMessage, errorMessages, animated);
	}
	
	public void showSuccessMessage(String message) {
		showSuccessMessage(message, true);
	}
	
	/**
	 * Success messages share the error widget, which shows them through its positive-message
	 * style.
	 */
	public void showSuccessMessage(String message, boolean animated) {
		mErrorWidget.showPositiveMessage(message, animated);
	}
	
	/**
	 * Hidden steps use GONE rather than INVISIBLE, so they take no space in the layout, unlike the
	 * progress indicators, which are swapped with an invisible-style helper.
	 */
	private void toggleStepsVisibility(boolean step1, boolean step2, boolean step3) {
		mStepViews.get(0).setVisibility(step1 ? View.VISIBLE : View.GONE);
		mStepViews.get(1).setVisibility(step2 ? View.VISIBLE : View.GONE);
		mStepViews.get(2).setVisibility(step3 ? View.VISIBLE : View.GONE);
	}
}
