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
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.CashAdvanceViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivTrasfPagamViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

/**
 * Base view para representação de operações que têm várias fases/passos.
 */
public class AccountableOperationBaseView extends PrivHomeBaseView {


	protected final int DEFAULT_AMOUNT_INTEGER_MAX  = 13;
	protected ErrorMessagesWidget mErrorWidget;

	// vistas
	protected List<View> mStepViews;
	protected AccountableOperationFirstStepBaseView mStep1;
	protected AccountableOperationSecondStepBaseView mStep2;
	protected AccountableOperationThirdStepBaseView mStep3;

	// modelo de negócio
	protected List<ListaContas> mAccountList;
	protected List<ContaCartao> mCardAccountList;

	protected OperationType operationType;
	protected Drawable mImageDrawable = null;
	protected String mLiteralId = null;

	protected int mCurrentStep = 1;

	protected int mPageMinHeight = -1;
	
	protected boolean alterarAgendamento;
	protected boolean cancelarAgendamento;
	protected boolean isIntraPatrimonioAgendamento;
	protected String contaDestinoAgendamento;
	protected GenericOperationIn mOperationIn;
	protected AgendamentoOperacao agendamentoOperacao;
	protected List<OcorrenciaOperacaoPlanoAgendamento> agendamentoOperacaoPlano;
	protected String descricao;
	protected String descricaoCredito;

	protected OperacaoFrequenteItemImagem mOperacaoFrequenteImagem;

    /* construtor */
	public AccountableOperationBaseView(Context context) {
		super(context);
		mLayoutId = R.layout.view_transfpagam_base;
	}

	public AccountableOperationBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLayoutId = R.layout.view_transfpagam_base;
	}
	
	public AccountableOperationBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mLayoutId = R.layout.view_transfpagam_base;
	}

	/**
	 * Each call returns a new object, and an empty one when no scheduling is stored, so the result
	 * is never null. Calling setters on it leaves the stored scheduling unchanged.
	 */
	public AgendamentoOperacao getAgendamentoOperacao() {
		AgendamentoOperacao agOp = new AgendamentoOperacao();

		if(agendamentoOperacao!=null){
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

	public OperacaoFrequenteItemImagem getOperacaoFrequenteItemImagem() {
		return mOperacaoFrequenteImagem;
	}
	
	public GenericOperationIn getOperationIn() {
		return mOperationIn;
	}
	
	/**
	 * Any value other than 1 or 2 maps to step 3's indicator. On the first call mCurrentStep is
	 * still 1, so old and new are the same view.
	 */
	private View getStepProgress(int step) {
		return step == 1 ? findViewById(R.id.step1_progress) : 
			   step == 2 ? findViewById(R.id.step2_progress) :
				           findViewById(R.id.step3_progress);
	}
	public int getViewPagerHeight() {
		return mPageMinHeight;
	}

	/* Métodos públicos */

	/**
	 * Volta para o primeiro passo
	 */
	public void goBackToStep1() {
		navigateStepProgress(1);
		LayoutUtils.scrollviewGoToTop((ScrollView)mRootView.getChildAt(0));
	}
	
	/**
	 * Avança para o segundo passo
	 * @param transactionData
	 */
	public void goToStep2(OperationData transactionData) {
		
		// The step is made visible before step 2 is initialized with the data from step 1.
		navigateStepProgress(2);
		
		mStep2.initialize(this,transactionData);
		LayoutUtils.scrollviewGoToTop((ScrollView)mRootView.getChildAt(0));
	}
	
	/**
	 * Avança para o terceiro passo e mostra a mensagem de sucesso
	 * @param transactionData
	 */
	
	public void goToStep3(OperationData transactionData, final String message) {
		
		navigateStepProgress(3);
		
		mStep3.initialize(this,transactionData);
		
		// adicionar uma espera de 100 ms antes de mostrar a mensagem.
		// o objectivo é por o scrollview a fazer o seu scroll e depois apresentar a mensagem.
		
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				((ScrollView)mRootView.getChildAt(0)).fullScroll(ScrollView.FOCUS_UP);
				
				// The message appears 300 ms after the scroll, about 400 ms after goToStep3 was
				// called. Shown any earlier, it would run while the scroll view is still moving.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						showSuccessMessage(message);	
					}}, 300);
			}
		}, 100);
	}
	
	
	/**
	 * Esconde a mensagem de erro da view
	 */
	public void hideErrorMessage() {
		mErrorWidget.hideMessage();
	}
	
	/**
	 * Esconde a mensagem de erro da view
	 */
	public void hideErrorMessages() {
		mErrorWidget.hideMessage();
	}

	protected void init() {}
	
	/**
	 * Carrega os dados da lista de contas de cartão de crédito de cada utilizador
	 */
	protected void initializeCardAccountList() {

		final Context context = getContext();
		((PrivateHomeActivity)context).showLoading();
		
		final AccountableOperationBaseView view = this;		
		
		ViewTaskManager.launchTask(CashAdvanceViewModel.getContasCartao(new ServerResponseListener() {

			// Runs when the card request completes; it hides the loading indicator first, whatever
			// the response.
			@Override
			public void taskDone(GenericServerResponse result) {
				
				((PrivateHomeActivity)context).hideLoading();
				
				// The task is removed from the manager before the response is handled, whatever
				// the outcome.
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.AccountsListTask);
				// When handleResponse yields null, only the loading indicator is hidden and step 1
				// stays uninitialized. An empty card list instead sends the user home with a
				// message.
				DadosCartoesOut outModel = (DadosCartoesOut) GeneralUtils.handleResponse(result, context);
				
				if(outModel != null)
				{
					
					mCardAccountList = outModel.getCartoesLista();
					
					if(mCardAccountList != null && mCardAccountList.size() > 0) {
						
						// inicialização do primeiro passo
						mStep1.initialize(view,operationType,mCardAccountList);
						
					} else {
						
						// sem cartões de crédito
						backToHome(Literals.getLabel(mContext,"generalMessages.noCardsAvailableOperationMsg"));
					}
					
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.AccountsListTask);
		
	}
	
	/**
	 * Carrega os dados da lista de contas de cada utilizador
	 * 
	 * @param accountKey
	 */
	protected void initializeNormalAccountsList(String accountKey) {
		
		LayoutUtils.showLoading(getContext());
 				
		// A null operation type is sent as an empty op code.
		String opCode = operationType == null ? "" : operationType.getOpCode();
		String contaPredefinida = SessionCache.getSelectedAccountChave();
		final AccountableOperationBaseView view = this;
				
		ViewTaskManager.launchTask(AccountViewModel.getListaContasMenus(opCode,contaPredefinida,new ServerResponseListener() {

			@Override
			public void taskDone(GenericServerResponse result) {
				
				// The task is removed from the manager before the response is handled, whatever
				// the outcome.
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
				LayoutUtils.hideLoading(getContext());
				
				ListaContasOut resultOut = (ListaContasOut) GeneralUtils.handleResponse(result, getContext());
				
				if(resultOut != null) {
					
					List<ListaContas> listaContas = resultOut.getListaContas();
					
					if(listaContas != null && listaContas.size() != 0) {
						
						// guardar a conta de preferência na cache, para utilizar como conta seleccionada nas transferências
						String chaveContaPredefinida = resultOut.getChaveContaPredefinida();
						
						// se não há conta predefinida, assumir a primeira
						if(chaveContaPredefinida == null || chaveContaPredefinida.length() == 0) {
							chaveContaPredefinida = listaContas.get(0).getChave();
						}
						
						SessionCache.setSelectedAccountChave(chaveContaPredefinida);
						mAccountList = listaContas;
						
						// inicialização do primeiro passo
						mStep1.initialize(view,operationType,mAccountList);
						
					} else {
						
						// sem contas de débito associadas ao utilizador
						backToHome(Literals.getLabel(mContext,"generalMessages.noAccountsAvailableOperationMsg"));					
					} 
					
				} else {
					
					// sem contas de débito associadas ao utilizador ou erro ao obter as contas do utilizador
					backToHome(Literals.getLabel(mContext,"generalMessages.noAccountsAvailableOperationMsg"));
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);	
	}

	/**
	 * Inicializar o layout da vista
	 * 
	 */
	@Override
	protected void initLayout(Context context) {
		
		super.initLayout(context);

		// inserir o id da string se houver
		if(mLiteralId != null && !mLiteralId.equals("")) {

			CGDTextView textTitle = (CGDTextView)findViewById(R.id.operations_main_title);
			textTitle.setLiteral(mLiteralId);
		}
		
		// se houver imagem
		if(mImageDrawable != null) {
			
			ImageView headerImage = (ImageView) findViewById(R.id.header_image);
			headerImage.setImageDrawable(mImageDrawable);
		}
		
		// colocar a scrollview abaixo da barra de erro
		ScrollView scrollView = (ScrollView)getChildAt(0);
		((RelativeLayout.LayoutParams)scrollView.getLayoutParams()).addRule(RelativeLayout.BELOW,R.id.error_widget);
		
		// adicionar o widget de erro à vista
		mErrorWidget = new ErrorMessagesWidget(getContext());
		// The widget starts at zero height, so it takes no space until a message is shown.
		mErrorWidget.setLayoutParams(new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, 0));
		mErrorWidget.setId(R.id.error_widget);
		addView(mErrorWidget);
		
		// view dos vários passos
		mStepViews = this.initViews(context);
		
		// montar a view e navegar para o primeiro step
		this.initViewLayout();
		navigateStepProgress(1);
		
		// calcular a altura da página (janela menos a barra de topo e o cabeçalho)
        mPageMinHeight = (int)(LayoutUtils.getWindowHeight(context) - context.getResources().getDimension(R.dimen.privhome_topbar_height) - context.getResources().getDimension(R.dimen.transf_header_height));
	}

	/**
	 * Substituir os placeholders do layout pelas views dos passos
	 */
	protected void initViewLayout() {
		
		// inserir o primeiro passo			
		PlaceholderLayout step1Placeholder = (PlaceholderLayout)findViewById(R.id.step1_view);
		step1Placeholder.replaceByChild((ViewGroup)mStepViews.get(0));
		
		// inserir o segundo passo
		PlaceholderLayout step2Placeholder = (PlaceholderLayout)findViewById(R.id.step2_view);
		step2Placeholder.replaceByChild((ViewGroup)mStepViews.get(1));
		
		// inserir o terceiro passo			
		PlaceholderLayout step3Placeholder = (PlaceholderLayout)findViewById(R.id.step3_view);
		step3Placeholder.replaceByChild((ViewGroup)mStepViews.get(2));
	}
	
	/**
	 * Inicializar a view dos vários "passos" (steps) da operação
	 */
	protected List<View> initViews(Context context) {
		
		List<View> stepViews = new ArrayList<View>();
		
		stepViews.add(new View(context));
		stepViews.add(new View(context));
		stepViews.add(new View(context));
		
		return stepViews;
	}

	/**
	 * Inicializar a vista
	 * 
	 * @param listener
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		
		 // If the operation is not allowed, nothing loads and super.Load is not called. When it is
		 // allowed, operationType must already be set, or the equals call below throws.
		 boolean allowOperation = GeneralUtils.isAllowedOperation(mContext,operationType);
		 
		 if (allowOperation==true){

			 super.Load(listener);

			 if(!operationType.equals(OperationType.CashAdvance)) {
				 this.initializeNormalAccountsList(SessionCache.getSelectedAccountChave() != null ? SessionCache.getSelectedAccountChave() : "");
			 } else {
				 this.initializeCardAccountList();
			 }

		 }
	}

	/**
	 * Carregar a vista com o estado seleccionado
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
		
		// se não existir o estado ou se for do tipo errado, carregar os dados mais frescos
		if(viewState == null || !(viewState instanceof PrivTrasfPagamViewState)) {
			
			// Only this fallback signals loadCompleted; the two fresh loads below return without
			// it.
			this.Load(listener);
			mListener.loadCompleted();
			return;
		}
		
		PrivTrasfPagamViewState mViewState = (PrivTrasfPagamViewState)viewState;
				
		// The scheduling fields are taken from the state before any fallback to a fresh load, so
		// they survive even when the steps are not restored.
		alterarAgendamento = mViewState.getAlterarAgendamento();
		agendamentoOperacao = mViewState.getAgendamentoOperacao();
		agendamentoOperacaoPlano = mViewState.getAgendamentoOperacaoPlano();
		
		// se não houver estado dos steps, carregar a vista normal
		if(mViewState.getStep1ViewState() == null && mViewState.getStep3ViewState() == null)
		{
			this.Load(listener);
			return;
		}
		
		// se houver estado do primeiro passo, mas sem a conta seleccionada ou sem o saldo/DLP) e o passo 3 não existir
		if(mViewState.getStep1ViewState() != null && (mViewState.getStep1ViewState().getSelectedAccount() == null || mViewState.getStep1ViewState().getSelectedBalance() == null) && mViewState.getStep3ViewState() == null)
		{
			this.Load(listener);
			return;
		}
		
		super.Load(listener,viewState);

		// repor os variado steps prenchidos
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
		}

		// Applied only after the steps are restored, because navigateStepProgress hides the error
		// widget's message and would wipe the restored one.
		mViewState.getErrorWidget().AplyState(mErrorWidget);
		
		// notificar que a operação de load acabou
		mListener.loadCompleted();
	}
	
	public void LoadAgendamentoOperacao(AgendamentoOperacao agendOper,
			                                                      List<OcorrenciaOperacaoPlanoAgendamento> agendPlano,
			                                                      boolean alterarAgendamento,
			                                                      boolean cancelarAgendamento,
			                                                      GenericOperationIn operationIn
			                                                      )
	{

			this.agendamentoOperacao = agendOper;
			this.agendamentoOperacaoPlano = agendPlano;	
			this.alterarAgendamento = alterarAgendamento;
			this.cancelarAgendamento = cancelarAgendamento;
			this.mOperationIn = operationIn;
			// agendOper must not be null. Its account becomes the selected one in the session, and
			// initializeNormalAccountsList later sends that key as the default account.
			SessionCache.setSelectedAccountChave(agendamentoOperacao.getFullAccountKey());
	}
	
	/**
	 * Faz a navegação entre os vários passos da operação
	 * 
	 * @param newStep novo passo a navegar
	 */
	private void navigateStepProgress(int newStep) {
		
		// esconder a mensagem de erro anterior
		mErrorWidget.hideMessage();
		
		// remover marcação anterior
		View oldProgress = getStepProgress(mCurrentStep);
		
		// alterar o passo
		mCurrentStep = newStep;
		
		// adicionar a marcação à nova zona
		View newProgress = getStepProgress(mCurrentStep);
		
		// mostrar o step pretendido
		switch (mCurrentStep) {
		
		  case 1: this.toggleStepsVisibility(true, false, false); break;
		  case 2: this.toggleStepsVisibility(false, true, false); break;
		  case 3: this.toggleStepsVisibility(false, false, true); break;
		  default: this.toggleStepsVisibility(true, false, false);
		}

		// swap visibilidades entre os dois steps
		LayoutUtils.swapViewVisibilityInvisible(newProgress, oldProgress);
	}
	
	/**
	 *  Recupera em estado do primeiro passo
	 * @param viewState
	 */
	protected void restoreStep1State(PrivTrasfPagamViewState viewState) {
		
		// repor o estado da costumização
		if(!operationType.equals(OperationType.CashAdvance)) {
			
			mAccountList = viewState.getAccountList();
			
			// inicializar a vista
			mStep1.initialize(this,operationType,mAccountList,viewState.getStep1ViewState());
			
		} else {
			mCardAccountList = viewState.getCardAccountList();
			
			// inicializar a vista
			mStep1.initialize(this,operationType,mCardAccountList,viewState.getStep1ViewState());
		}
		
	}
	
	/**
	 *  Recupera em estado do segundo passo
	 * @param viewState
	 */
	protected void restoreStep2State(PrivTrasfPagamViewState viewState) {
		navigateStepProgress(2);
		mStep2.initialize(this,viewState.getStep2ViewState());
	}
	
	/**
	 *  Recupera em estado do terceiro passo
	 * @param viewState
	 */
	protected void restoreStep3State(PrivTrasfPagamViewState viewState) {
		
		navigateStepProgress(3);
		mStep3.initialize(this,viewState.getStep3ViewState());
	}

	/**
	 * Salvar o estado do ecrã
	 */
	public ViewState saveState() {
		
		try {
		
			PrivTrasfPagamViewState viewState = new PrivTrasfPagamViewState();
			
			switch(mCurrentStep) {
			   case 1:
				   if(mStep1 != null) viewState.setStep1ViewState(mStep1.saveViewState());
				   break;
			   case 2:
				   if(mStep1 != null) viewState.setStep1ViewState(mStep1.saveViewState());
				   if(mStep2 != null) viewState.setStep2ViewState(mStep2.saveViewState());
				   break;
			   case 3:
				   if(mStep3 != null) viewState.setStep3ViewState(mStep3.saveViewState());
				   break;
			}

			// The account lists are saved for every step, because restoreStep1State rebuilds step
			// 1 from them instead of from the server.
			viewState.setAccountList(mAccountList);
			viewState.setCardAccountList(mCardAccountList);
			viewState.setCurrentStep(mCurrentStep);
			viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
			viewState.setAlterarAgendamento(alterarAgendamento);
			viewState.setAgendamentoOperacao(agendamentoOperacao);
			viewState.setAgendamentoOperacaoPlano(agendamentoOperacaoPlano);
			
			return viewState;
		}
		catch (Exception e) {
			Log.e("saveState", "saveState", e);
		}
		return null;
	}
	
	/**
	 * Set da operação frequente associada à vista
	 * 
	 * @param operacao
	 */
	public void setOperacaoFrequenteItemImagem(OperacaoFrequenteItemImagem operacao) {
		mOperacaoFrequenteImagem = operacao;
	}

	public void setOperationIn(GenericOperationIn operationIn) {
		mOperationIn = operationIn;
	}

	/**
	 * Define o tipo de operação
	 * @param type
	 */
	public void setOperationType(OperationType type) {
		operationType = type;
	}
	
	/**
	 * Mostra uma mensagem de erro
	 * 
	 * @param message
	 */
	public void showError(String message) {
		// Scrolls to the top by default.
		showError(message, true);
	}
	
	/**
	 * Mostra uma mensagem de erro
	 * 
	 * @param messagem    mensagem a mostrar
	 * @param animated    indica se deve ser feito scroll até ao topo
	 */
	public void showError(String messagem, boolean animated) {
		mErrorWidget.showErrorMessage(messagem,animated);
	}
	
	/**
	 * Mostrar os vários erros vidos do servidor
	 * 
	 * @param mainMessage mensagem principal
	 * @param errorMessages mensagens de erro
	 */
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages) {

		// Scrolls to the top by default.
		showErrorMessages(mainMessage, errorMessages,true);
	}
	
	/**
	 * Mostrar os vários erros vidos do servidor
	 * 
	 * @param mainMessage mensagem principal
	 * @param errorMessages mensagens de erro
	 * @param animated    boolean - indica se deve ser feito scroll para o topo da página
	 */
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages, boolean animated) {

		mErrorWidget.showErrorMessages(mainMessage,errorMessages,animated);
	}

	public void showSuccessMessage(String message) {
		
		// Scrolls to the top by default.
		showSuccessMessage(message, true);
	}
	
	public void showSuccessMessage(String message, boolean animated) {
		
		mErrorWidget.showPositiveMessage(message,animated);
	}
	
	/**
	 * Mostra o step solicitado
	 * 
	 * @param step1 
	 * @param step2
	 * @param step3
	 */
	private void toggleStepsVisibility(boolean step1, boolean step2, boolean step3) {
		
		mStepViews.get(0).setVisibility(step1 ? View.VISIBLE : View.GONE);
		mStepViews.get(1).setVisibility(step2 ? View.VISIBLE : View.GONE);
		mStepViews.get(2).setVisibility(step3 ? View.VISIBLE : View.GONE);
	}
}
