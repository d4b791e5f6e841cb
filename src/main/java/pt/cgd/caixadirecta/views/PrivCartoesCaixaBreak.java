/*
 * Shows the prepaid card screen. It fetches the card list with each card's balance, contract id
 * and extract dates, fills the account drop-down, and, when a card is reported as picked, fetches
 * that card's movements and puts a movements module into the drawer. Control runs from
 * loadListaContasTask to the picker, then to the pick listener, loadAccountInfoTask,
 * loadAccountInfo and loadModulesToSlider. The per-card maps keyed by card key are shared between
 * the fetch and the pick handlers. saveState and Load with a view state carry the card list and
 * current values across view recreation, so the list fetch can be skipped.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartaoPrePago;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosEcraCartoesPrePagosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentoCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentoCartoesPrePagos;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentosCartoesPrePagoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CartoesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivCartoesCaixaBreakViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivCartoesCaixaBreakMovimentos;
import pt.cgd.caixadirecta.widgets.PrivHomeDrawer;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;
import pt.cgd.caixadirecta.widgets.PrivHomeMainMontras;
import pt.cgd.caixadirecta.widgets.PrivHomeMainShortcuts;
import pt.cgd.caixadirecta.widgets.PrivPapWidget;

public class PrivCartoesCaixaBreak extends PrivHomeBaseView {
	
	/**
	 * Built from the package and simple class name
	 * ("pt.cgd.caixadirecta.views.PrivCartoesCaixaBreak") and assigned to mViewId in init.
	 */
	private final String VIEWID = PrivCartoesCaixaBreak.class.getPackage().getName() + "." + 
									PrivCartoesCaixaBreak.class.getSimpleName();
	
	private View mThisView;

	private LayoutInflater mInflater;
	
	private PrivHomeDropDownAccounts mAccountPicker;
	private PrivHomeDrawer mDrawer;
	private View mProgress;
	private CGDTextView saldoDisponivel_valor;
	/**
	 * Available credit per card key, filled by loadListaContasTask, restored from view state, and
	 * read by loadAccountInfo to show the balance of the picked card.
	 */
	private Map<String, Long> saldoContas = new HashMap<String, Long>();
	/**
	 * Contract id sent with the movements request; it is replaced by the picked card's id whenever
	 * contractIdsContas knows that card.
	 */
	private Long contractIdConta = null;
	/**
	 * Per-card contract ids and extract dates exist only after a fresh fetch in this instance;
	 * saveState does not store them.
	 */
	private Map<String, Long> contractIdsContas = new HashMap<String, Long>();
	private Map<String, List<GenericKeyValueItem>> extractDatesContas = new HashMap<String, List<GenericKeyValueItem>>();
	/**
	 * Extract dates of the current card, handed to the movements widget; mExtractDate holds the
	 * item key of the date sent with the request.
	 */
	private List<GenericKeyValueItem> extractDates = new ArrayList<GenericKeyValueItem>();
	private String mExtractDate = null;
	
	private PrivCartoesCaixaBreakViewState mViewState;
	private List<ListaContas> mListaContas;
	private PrivCartoesCaixaBreakMovimentos privCartoesCaixaBreakMovimentos;
	
	/**
	 * Set true by loadAccountInfo; loadModulesToSlider adds the movements module only when it is
	 * set.
	 */
	boolean mModuloListaMovimentos;
	/**
	 * Pixel width the balance text is fitted into, computed once in initLayout.
	 */
	int availableWidth;
	
	public PrivCartoesCaixaBreak(Context context) {
		super(context);
		init();
	}

	public PrivCartoesCaixaBreak(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivCartoesCaixaBreak(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * Every constructor ends here, so the global loading overlay is shown from construction until
	 * some path calls endLoading.
	 */
	private void init() {
		mViewId = VIEWID;
		mLayoutId = R.layout.view_privcartoes_caixabreak;
		
		startLoading();
	}
	
	/**
	 * No view state is given here, so unless an earlier Load stored one, mViewState is null and
	 * loadListaContas fetches the card list from the server.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		loadListaContas();
		LayoutUtils.setAlpha(mProgress, 0);
	}

	/**
	 * Makes the balance label visible again before a newly picked card loads.
	 */
	private void resetLayout(){
		saldoDisponivel_valor.setVisibility(View.VISIBLE);
	}
	/**
	 * Each restored value replaces the field only when it is non-null, so missing entries keep the
	 * field defaults (empty map, null id, empty list).
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
		super.Load(listener, viewState);
		
		mViewState = (PrivCartoesCaixaBreakViewState) viewState;
		if(mViewState != null){
			if (mViewState.getSaldoContas() != null) {
				saldoContas = mViewState.getSaldoContas();
			}
			if (mViewState.getContractIdConta() != null) {
				contractIdConta = mViewState.getContractIdConta();
			}
			if (((PrivCartoesCaixaBreakViewState)viewState).getmExtractDate() != null) {
				mExtractDate = mViewState.getmExtractDate();
			}
			if (mViewState.getExtractDates() != null) {
				extractDates = mViewState.getExtractDates();
			}
		}
		
		loadListaContas();
	}
	
	/**
	 * A card list found in the saved view state wins; only when none exists is the server fetch
	 * started.
	 */
	private void loadListaContas() {
		
		if(mViewState != null)
			mListaContas = mViewState.getListaContas();
		
		if(mListaContas == null){
			loadListaContasTask();
		}else{
			// With a restored list, the picker first gets a one-off listener. After the first pick
			// it installs mDropDownAccountsListener, which runs the same steps.
			mAccountPicker.setAccountList(mListaContas, SessionCache.getSelectedAccountChave(), new PrivHomeDropDownAccounts.DropDownAccountsListener() {
				
				@Override
				public void accountPicked(ListaContas account) {
					SessionCache.setSelectedAccountChave(account.getChave());
					mDrawer.close();
					mDrawer.removeAllViews();
					resetLayout();
					loadAccountInfoTask(account);
					mAccountPicker.setDropDownAccountsListener(mDropDownAccountsListener);
				}
			});
		}
	}
	
	/**
	 * Stores the picked key in SessionCache so later setAccountList calls preselect it. It clears
	 * the drawer so the previous card's module is gone before the new one is added.
	 */
	PrivHomeDropDownAccounts.DropDownAccountsListener mDropDownAccountsListener = new PrivHomeDropDownAccounts.DropDownAccountsListener() {
		
		@Override
		public void accountPicked(ListaContas account) {
			SessionCache.setSelectedAccountChave(account.getChave());
			mDrawer.close();
			mDrawer.removeAllViews();
			resetLayout();
			loadAccountInfoTask(account);
		}
	};
	
	/**
	 * Sends the picked card's contract id and first extract date when loadListaContasTask recorded
	 * them, otherwise the current values restored from saved state.
	 */
	private void loadAccountInfoTask(ListaContas account){
		// Example: after a fresh fetch of cards A and B, picking A sets A's contract id and dates,
		// with mExtractDate set to A's first date key, or null when A has no dates. After a
		// restore the maps are empty, so the restored current values are sent instead.
		if (contractIdsContas.containsKey(account.getChave())) {
			contractIdConta = contractIdsContas.get(account.getChave());
			extractDates = extractDatesContas.get(account.getChave());
			mExtractDate = (extractDates != null && extractDates.size() > 0) ? extractDates.get(0).getItemKey() : null;
		}
		// Shows the overlay, then launches the movements request as a PagedDetailTask; every path
		// of the callback leads to endLoading.
		startLoading();
		ViewTaskManager.launchTask(CartoesViewModel.getMovimentosCartoesPrePago(
												account.getChave(), 
												mExtractDate, 
												contractIdConta,
												new ServerResponseListener() {
													
													@Override
													public void taskDone(GenericServerResponse result) {
														// When handleResponse yields null, only loading
														// ends; otherwise the raw out result is cast and
														// rendered for the same account.
														Object resultOut = GeneralUtils.handleResponse(result, mErrorDialogFinishedListener, getContext());
														if (resultOut != null) 
														{
															loadAccountInfo((MovimentosCartoesPrePagoOut) result.getOutResult(), account);
														}
														else 
														{
															endLoading();
														}
													}
												}), ViewTaskManager.ViewTaskManagerEnum.PagedDetailTask);
		
	}
	
	/**
	 * Fills the balance, converts the server movements into MovimentoCartao rows, builds a fresh
	 * movements widget, adds it to the drawer, opens it and reports loadCompleted. The finally
	 * block ends loading even if a step throws.
	 */
	private void loadAccountInfo(final MovimentosCartoesPrePagoOut movimentosCartoesPrePagoOut, final ListaContas account) {
		if(SessionCache.paranoramicScrollStatus == null)
			SessionCache.paranoramicScrollStatus = new ArrayList<String>();
		//para saber se já fizemos o scroll na view Pai (a atual), e se sim, fazer scroll à esquerda para não causar aquele efeito do "ir e vir"
		if(!SessionCache.paranoramicScrollStatus.contains(getClass().getName())){
			mDrawer.setUseParanoramicScroll(true);
			SessionCache.paranoramicScrollStatus.add(getClass().getName());
		}
		
		try {
			
			//preencher montantes
			MonetaryValue saldoMon = new MonetaryValue(saldoContas.get(account.getChave()));
			// The balance is looked up by the picked card's key and fitted into availableWidth.
			saldoDisponivel_valor.setTextAndResizeFont(saldoMon.getValueString() + " EUR", availableWidth);
			
			//preencher movimentos
			mModuloListaMovimentos = true;
			// A new widget is created on each load, bound to the current extractDates, account and
			// contract id.
			privCartoesCaixaBreakMovimentos = new PrivCartoesCaixaBreakMovimentos(getContext(), this, extractDates);	
			
			privCartoesCaixaBreakMovimentos.setAccount(account);
			privCartoesCaixaBreakMovimentos.setContractIdConta(contractIdConta);
			
			List<MovimentoCartao> listaMovimentos = new ArrayList<MovimentoCartao>();
			// A null response or null movement list leaves listaMovimentos empty rather than
			// skipping the widget.
			if(movimentosCartoesPrePagoOut != null && movimentosCartoesPrePagoOut.getMovimentos() != null){
				for(MovimentoCartoesPrePagos movimentosCartoesPrePagos : movimentosCartoesPrePagoOut.getMovimentos()) {
					MovimentoCartao movimentoCartao = new MovimentoCartao();
					
					MonetaryValue mvDebito = new MonetaryValue();
					// Debit and credit are each copied only when the server sent them, so a row
					// usually carries just one of the two amounts.
					if (movimentosCartoesPrePagos.getMontanteDebito() != null) {
						mvDebito.setValue(movimentosCartoesPrePagos.getMontanteDebito());
						movimentoCartao.setDebito(mvDebito.getValueLong());
					}
					
					MonetaryValue mvCredito = new MonetaryValue();
					if (movimentosCartoesPrePagos.getMontanteCredito() != null) {
						mvCredito.setValue(movimentosCartoesPrePagos.getMontanteCredito());
						movimentoCartao.setCredito(mvCredito.getValueLong());
					}
					
					movimentoCartao.setDescMovimento(movimentosCartoesPrePagos.getDescricaoMovimento());
					movimentoCartao.setData(movimentosCartoesPrePagos.getDataMovimento());
					movimentoCartao.setDataValor(movimentosCartoesPrePagos.getDataValorMovimento());
					listaMovimentos.add(movimentoCartao);
				}
			}
			List<String> pageKey = new ArrayList<String>();
			privCartoesCaixaBreakMovimentos.setListaMovimentos(listaMovimentos, pageKey, true, "EUR");
			MonetaryValue totalCreditosMV = new MonetaryValue();
			totalCreditosMV.setValue(movimentosCartoesPrePagoOut.getTotalCreditos());
			MonetaryValue totalDeditosMV = new MonetaryValue();
			totalDeditosMV.setValue(movimentosCartoesPrePagoOut.getTotalDebitos());
			// The totals label shows credits first and debits second, joined by " / ".
			privCartoesCaixaBreakMovimentos.getTotalDebitoCredito().setText(totalCreditosMV.getValueString() + " / " + totalDeditosMV.getValueString());	
			
			// Modules must be added before delayedOpen so the drawer opens with the movements
			// module in it.
			loadModulesToSlider();
			
			mDrawer.delayedOpen();
			
			mListener.loadCompleted();
		} finally {
			endLoading();
		}
		
	}
	
	
	/**
	 * On tablets, popups attach to the activity's content root, which requires the context to be a
	 * PrivateHomeActivity. On phones they attach to this view, and the list and its wrapper are
	 * widened to the full window width.
	 */
	private void loadModulesToSlider() {
		//adicionar modulos
		boolean isTablet  = LayoutUtils.isTablet(getContext());
		
		//modulo - movimentos
		if(mModuloListaMovimentos){
			mDrawer.addCustomView(privCartoesCaixaBreakMovimentos);
			if(LayoutUtils.isTablet(getContext()))
				privCartoesCaixaBreakMovimentos.setParentForPopup((ViewGroup) ((PrivateHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content));
			else
				privCartoesCaixaBreakMovimentos.setParentForPopup(this);
			if(!isTablet) {
				privCartoesCaixaBreakMovimentos.getView().findViewById(R.id.list_movimentos_list_wrapper).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
				privCartoesCaixaBreakMovimentos.getView().findViewById(R.id.list_movimentos).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
			}
		}
		
	}
	
	private void insertPapWidget() {
		PrivPapWidget privPapWidget = new PrivPapWidget(getContext(), this);
		privPapWidget.endLoading(null);
		mDrawer.addCustomView(privPapWidget);
	}
	
	private void insertModuloMontra() {
		PrivHomeMainMontras privHomeMainMontras = new PrivHomeMainMontras(mContext);
		mDrawer.addCustomView(privHomeMainMontras);
	}
	private void insertModuloShortcuts() {	
		PrivHomeMainShortcuts moduloShortcuts = new PrivHomeMainShortcuts(getContext());
		moduloShortcuts.hideCheques();
		moduloShortcuts.hideContasGat();
		moduloShortcuts.hideContas();
		mDrawer.addCustomView(moduloShortcuts);
		if(!LayoutUtils.isTablet(getContext()))
			moduloShortcuts.getView().findViewById(R.id.wrapper).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
	}

	/**
	 * Runs after an error dialog: it hides the overlay and switches the activity to the main home
	 * view by its class name.
	 */
	private OnDialogFinished mErrorDialogFinishedListener = new OnDialogFinished() {
		@Override
		public void OnDialogFinished() {
			LayoutUtils.hideLoading(getContext());
			((PrivateHomeActivity) getContext()).goToView("pt.cgd.caixadirecta.views.PrivHomeMainView");
		}
	};
	
	/**
	 * Launched as a DadosEcraCartoesPrePagosTask. On a usable response, all per-card state is
	 * rebuilt from scratch, so cards from an earlier fetch never linger.
	 */
	private void loadListaContasTask() {
		ViewTaskManager.launchTask(CartoesViewModel.getDadosEcraCartoesPrePagos(new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				Object resultOut = GeneralUtils.handleResponse(result, mErrorDialogFinishedListener, getContext());
				if (resultOut != null) {
					saldoContas		=	new HashMap<String, Long>();		
					contractIdConta =	null;
					extractDates	=	new ArrayList<GenericKeyValueItem>();	
					contractIdsContas	=	new HashMap<String, Long>();
					extractDatesContas	=	new HashMap<String, List<GenericKeyValueItem>>();
					
					DadosEcraCartoesPrePagosOut mDadosEcraCartoesPrePagosOut = (DadosEcraCartoesPrePagosOut) result.getOutResult();
					if(mDadosEcraCartoesPrePagosOut!= null){
						List<CartaoPrePago> cartoesLista = mDadosEcraCartoesPrePagosOut.getCartoesLista();
						mListaContas = new ArrayList<ListaContas>();
						// A null or empty card list ends loading, shows a blocking "no cards"
						// message and returns home when it is dismissed.
						if(cartoesLista!= null && cartoesLista.isEmpty() == false){
							for(CartaoPrePago cartaoPrepago : cartoesLista) {
								ListaContas listaConta	=	new ListaContas();
								// The card info item key is the key used for the picker entry and
								// for all three per-card maps.
								listaConta.setChave(cartaoPrepago.getCardInfo().getItemKey());
								listaConta.setDescricao(cartaoPrepago.getCardInfo().getItemValue());
								listaConta.setNumeroConta(cartaoPrepago.getNumeroContaCartao());
								saldoContas.put(cartaoPrepago.getCardInfo().getItemKey(), cartaoPrepago.getCreditoDisponivel());
								// contractIdConta and extractDates are overwritten for every card,
								// so the last card's values remain until a card is picked. Each
								// card's values are also kept by key. mExtractDate takes the first
								// date of the last card that has any dates.
								contractIdConta			=	cartaoPrepago.getContractId();
								extractDates			=	cartaoPrepago.getExtractDates();
								contractIdsContas.put(cartaoPrepago.getCardInfo().getItemKey(), contractIdConta);
								extractDatesContas.put(cartaoPrepago.getCardInfo().getItemKey(), extractDates);
								if (extractDates != null && extractDates.size() > 0) {
									mExtractDate = extractDates.get(0).getItemKey();
								}
								mListaContas.add(listaConta);
							}
							// The picker is filled only when at least one card exists, with the
							// SessionCache key preselected.
							mAccountPicker.setAccountList(mListaContas, SessionCache.getSelectedAccountChave(), mDropDownAccountsListener);
						}else{
							endLoading();
							GeneralUtils.showErrorMessageBlocking(getContext(), Literals.getLabel(getContext(),"app.cartoes.semcartoes.caixabreak")
												, new OnDialogFinished() {
												@Override
												public void OnDialogFinished() {
													((PrivateHomeActivity)getContext()).goToHome();	
												}
							});
						}
						
					}
					
				}else{
					// A failed response uses a different message label from the empty-list case
					// but also returns home.
					endLoading();
					GeneralUtils.showErrorMessageBlocking(getContext(), Literals.getLabel(getContext(),"app.cartoes.semcartoes")
											, new OnDialogFinished() {
											@Override
											public void OnDialogFinished() {
												((PrivateHomeActivity)getContext()).goToHome();	
											}
						});
				}
			}
		}),ViewTaskManager.ViewTaskManagerEnum.DadosEcraCartoesPrePagosTask);
	}

	/**
	 * Looks up the child views that Load and the listeners dereference, then sizes the balance
	 * area. Example on a tablet: window 1200 px, left padding 20, middle padding 10 and 35 dp
	 * taken as 70 px gives 600 − 20 − 10 − 70 = 500. On a phone: 720 − 16 − 16 = 688.
	 */
	@Override
	protected void initLayout(Context context) {
		super.initLayout(context);
		mThisView = this;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mAccountPicker = (PrivHomeDropDownAccounts) findViewById(R.id.dropdown_conta);
		mDrawer = (PrivHomeDrawer) findViewById(R.id.drawer);
		mProgress = findViewById(R.id.progress);
		saldoDisponivel_valor = (CGDTextView) findViewById(R.id.saldo_disponivel_valor);
	
		// para saber se já fizemos o scroll na view Pai (a atual), e se sim,
		// fazer scroll à esquerda para não causar aquele efeito do "ir e vir"
		if (SessionCache.paranoramicScrollStatus == null)
			SessionCache.paranoramicScrollStatus = new ArrayList<String>();
		if (!SessionCache.paranoramicScrollStatus.contains(getClass().getName())) {
			mDrawer.setUseParanoramicScroll(true);
			SessionCache.paranoramicScrollStatus.add(getClass().getName());
		}
		
		if(LayoutUtils.isTablet(getContext()))
			availableWidth = LayoutUtils.getWindowWidth(getContext()) / 2 - (int)getContext().getResources().getDimension(R.dimen.privhome_left_padding) - (int)getContext().getResources().getDimension(R.dimen.privhome_middle_padding) - LayoutUtils.getDdps(35, getContext());
		else
			availableWidth = LayoutUtils.getWindowWidth(getContext()) - (int)getContext().getResources().getDimension(R.dimen.privhome_left_padding) - (int)getContext().getResources().getDimension(R.dimen.privhome_right_padding);
	}

	/**
	 * Shows the global loading overlay; the inline mProgress view is handled separately by
	 * endLoading.
	 */
	private void startLoading() {
		LayoutUtils.showLoading(getContext());
	}
	
	/**
	 * Reveals the content container and account picker, hides the inline progress and removes the
	 * overlay. It is reached on success, on empty lists and on failures.
	 */
	private void endLoading() {
		findViewById(R.id.privhome_cartoes_caixabreak_content_container).setVisibility(View.VISIBLE);
		findViewById(R.id.account_picker_widget).setVisibility(View.VISIBLE);
		mProgress.setVisibility(GONE);
		LayoutUtils.hideLoading(getContext());
	}
	
	/**
	 * Stores the card list, balances and the current contract id, extract date and dates. The
	 * per-card maps are left out, so after a restore any picked card is queried with these current
	 * values.
	 */
	@Override
	public ViewState saveState() {
		PrivCartoesCaixaBreakViewState viewState = new PrivCartoesCaixaBreakViewState();
		viewState.setListaContas(mListaContas);
		viewState.setSaldoContas(saldoContas);
		viewState.setContractIdConta(contractIdConta);
		viewState.setmExtractDate(mExtractDate);
		viewState.setExtractDates(extractDates);

		return viewState;
	}
}
