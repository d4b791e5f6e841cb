/*
 * Builds the signed-in home screen and fills it with one account's details. The account list comes
 * from SessionCache or from the server, and picking an account in the drop-down loads that
 * account's detail. The detail fills the balance, the recent movements and the IBAN/BIC, then the
 * drawer is filled with the manager, global-position, optional NIB and shortcut widgets. On each
 * successful load, some of the default account's data is also cached in the "contract_save"
 * preferences. saveState and the two-argument Load keep the account list, the last detail and the
 * widget states in a PrivMainViewState, keyed 1 (manager), 2 (global position) and 6 (send-data
 * popup).
 */
package pt.cgd.caixadirecta.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.slidingmenu.lib.SlidingMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.OnLoadFinished;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CheckFuncionalidadesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CheckNovasFuncionalidadesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosAtivacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosBalanceVariationOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.MovimentoConta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.NibIbanBicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.PosicaoGlobalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Saldos;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.ManualPopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeMainPosicaoGlobalViewState;
import pt.cgd.caixadirecta.viewstate.PrivMainViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivContasNib;
import pt.cgd.caixadirecta.widgets.PrivHomeDrawer;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;
import pt.cgd.caixadirecta.widgets.PrivHomeMainGestor;
import pt.cgd.caixadirecta.widgets.PrivHomeMainOportunidades;
import pt.cgd.caixadirecta.widgets.PrivHomeMainPosicaoGlobal;
import pt.cgd.caixadirecta.widgets.PrivHomeMainShortcuts;
import pt.cgd.caixadirecta.widgets.PrivListaMovimentos;

public class PrivHomeMainView extends PrivHomeBaseView {

	/**
	 * Fully qualified class name; init copies it into mViewId for the base class.
	 */
	private final String VIEWID = PrivHomeMainView.class.getPackage().getName() + "." + PrivHomeMainView.class.getSimpleName();

	private PrivHomeDropDownAccounts mAccountPicker;
	/**
	 * Account list fed to the picker; it is also stored in SessionCache and written into the saved
	 * state.
	 */
	private List<ListaContas> mListaContas;
	private PrivHomeDrawer drawer;

	private boolean                                    isTablet;
	private PrivHomeMainPosicaoGlobal                  mPrivHomeMainPosicaoGlobal;
	private PrivHomeMainGestor                         mPrivHomeMainGestor;
	private PrivHomeMainShortcuts                      mPrivHomeMainShortcuts;
	private PrivHomeMainOportunidades                  mPrivHomeMainOportunidades;
	/**
	 * Last successful account detail, kept so saveState can store it and a restored view can show
	 * it without a server call.
	 */
	private DetalheContaSaldosMovimentosBalanceVariationOut mDetalheContaSaldosMovimentosBalenceVariationOut;

	/**
	 * Saved state held during the restoring Load; that method sets it at its start and resets it
	 * to null at its end.
	 */
	private PrivMainViewState mViewState;
	
	public PrivHomeMainView(Context context) {
		super(context);
		init();
	}
	
	public PrivHomeMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public PrivHomeMainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	/**
	 * Every constructor calls this after super, giving the base view this screen's layout resource
	 * and view id.
	 */
	private void init(){
		mLayoutId = R.layout.view_privhome_mainview;
		mViewId   = VIEWID;
	}
	/**
	 * The host context must be a PrivateHomeActivity; it is cast to that type here and in several
	 * callbacks.
	 */
	@Override
 	protected void initLayout(Context context) {
		// Computed before anything else, so the rest of this method can branch on phone versus
		// tablet.
		isTablet = LayoutUtils.isTablet(mContext);
		super.initLayout(context);
		mSharedPreferences = ((PrivateHomeActivity)context).getSharedPreferences();
		findViewById(R.id.privhome_accountInfo_progress ).setVisibility(GONE);
		drawer = (PrivHomeDrawer) findViewById(R.id.privhome_main_drawer);
		mAccountPicker = (PrivHomeDropDownAccounts) findViewById(R.id.dropdown_conta);
		(findViewById(R.id.account_saldo_button)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				((PrivateHomeActivity) getContext()).goToView(PrivContas.class.getSimpleName());
				
			}
		});
		// Kept for the later callbacks, such as endLoading, showManualPopup and the drawer widget
		// constructors.
		this.context = context;
		
		// Buscar o id das views do IBAN e do bicSwift
		if(!isTablet){
			iban_label = (CGDTextView) findViewById(R.id.iban_label);
			iban_valor = (CGDTextView) findViewById(R.id.iban_valor);
			bicSwift_label = (CGDTextView) findViewById(R.id.bicSwift_label);
			bicSwift_valor = (CGDTextView) findViewById(R.id.bicSwift_valor);
		}
		
		mEnviarDados = (Button) findViewById(R.id.enviar_dados_button);
		
		// The send-data button is looked up by id and may be missing from a layout, hence the null
		// check before wiring the click.
		if(mEnviarDados!=null){
    		mEnviarDados.setOnClickListener(mOnNewMessageClickListener);
		}
		
		// Below Honeycomb, the global-position widget is faded to alpha 0 while the sliding menu
		// is open and back to 1 when it closes. Unload clears both listeners.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			((PrivateHomeActivity)mContext).setOnMenuOpenListener(new SlidingMenu.OnOpenListener() {

				@Override
				public void onOpen() {
					if(mPrivHomeMainPosicaoGlobal!=null){
						LayoutUtils.setAlpha(mPrivHomeMainPosicaoGlobal.getView(), 0.0f);
					}
					
				}
			});
			((PrivateHomeActivity)mContext).setOnMenuClosedListener(new SlidingMenu.OnClosedListener() {
				
				@Override
				public void onClosed() {
					if(mPrivHomeMainPosicaoGlobal!=null){
						LayoutUtils.setAlpha(mPrivHomeMainPosicaoGlobal.getView(), 1.0f);
					}					
				}
			});
		}


		// When a redirect page type is pending, the document is downloaded from a fixed path under
		// the REST base URL and opened as a PDF. The redirect is reset to null right after
		// launching the task, so it runs once.
		if (SessionCache.getRedirectPageType() != null) {
			// Get the file
			
			String url = AppSettingsUrl.getUrlRestWebservice()+"/apps/r/docd/rp";
			ViewTaskManager.launchTask(BolsaViewModel.getCondicoesGerais(url, new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
					// The task is removed from the manager before the result is handled, as in
					// every other callback in this class.
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getCondicoesGeraisTask);
					ComprovativoOperacaoOut resultOut = (ComprovativoOperacaoOut) result.getOutResult();
					if(resultOut!=null){
						// An error is shown both when the response has no output and when the
						// downloaded file does not exist.
						if(resultOut.getFicheiroComprovativo().exists()){
							Uri path = Uri.fromFile(resultOut.getFicheiroComprovativo());
							IntentUtils.openPdf(mContext, path);
						}
						else{
							GeneralUtils.showErrorMessageBlocking(mContext, Literals.getLabel(mContext, "erro.generico"), null);
						}
					}
					else{
						GeneralUtils.showErrorMessageBlocking(mContext, Literals.getLabel(mContext, "erro.generico"), null);
					}
				}
			}), ViewTaskManagerEnum.getCondicoesGeraisTask);
			SessionCache.setRedirectPageType(null);
		}
		
		// The list records the class names that have already used the panoramic scroll in this
		// session. Only the first initLayout of this class turns it on. Later ones find the name
		// in the list and skip it.
		if(SessionCache.paranoramicScrollStatus == null){
			SessionCache.paranoramicScrollStatus = new ArrayList<>();
		}
		if(!SessionCache.paranoramicScrollStatus.contains(getClass().getName())){
			drawer.setUseParanoramicScroll(true);
			SessionCache.paranoramicScrollStatus.add(getClass().getName());
		}

	}
	
	
	
	// 'iban' and 'bicSwift' labels for mobile
	private CGDTextView iban_label ;
	private CGDTextView iban_valor ;
	private CGDTextView bicSwift_label ;
	private CGDTextView bicSwift_valor ;

	private SharedPreferences mSharedPreferences ;
	/**
	 * Most movements shown in the home list; showMovimentosList cuts longer lists to this size.
	 */
	private final int MAX_TRANSACTIONS = 9 ;
	/**
	 * Set by showNibInfo when the layout has no inline NIB area but NIB data exists;
	 * loadModulesToSlider_ then adds mPrivContasNib to the drawer.
	 */
	private boolean mShowNib;
	private PrivContasNib mPrivContasNib;
	/**
	 * Popup bookkeeping written by showSendInfo: type 1 marks the send-data popup, and
	 * mIsShowingPopup is cleared when it closes.
	 */
	private int mPopupType;
	private boolean mIsShowingPopup;
	private Restorable mPopupOnScreen;
	/**
	 * Created on each account detail that has balances; saveState fills it from the current
	 * account before storing it under key 6.
	 */
	private PrivContasEnviarDados privEnvioContas;

	/**
	 * A missing "first_start" preference counts as true, so the manual popup shows unless the key
	 * holds false; this class does not write it.
	 */
	private void endLoading() {
		findViewById(R.id.privhome_mainview_content_container).setVisibility(VISIBLE);
		boolean isFirst = mSharedPreferences.getBoolean("first_start", true);
		if (isFirst) {
			showManualPopup();
		}
		LayoutUtils.hideLoading(context);
	}
	private Context context;
	
	/**
	 * Starts the loading state, which endLoading ends. The account list comes from SessionCache
	 * when cached, otherwise from the server. The picker listener then loads the detail of
	 * whichever account is picked.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		startLoading();
		
		if (SessionCache.getListaContas() == null) {
			loadListaContasAppsTask();
		} else {
			mListaContas = SessionCache.getListaContas();
			mAccountPicker.setAccountList(mListaContas, SessionCache.getSelectedAccountChave(), mDropDownAccountsListener);
		}
		
		showLastAccess(SessionCache.getDataUltimoAcesso());
	}
	
	/**
	 * Default picker listener. The drawer is emptied before reloading because loadModulesToSlider_
	 * adds its widgets again on every load.
	 */
	PrivHomeDropDownAccounts.DropDownAccountsListener mDropDownAccountsListener = new PrivHomeDropDownAccounts.DropDownAccountsListener() {
		
		@Override
		public void accountPicked(ListaContas account) {
			// when an account is selected, reload all data
			PrivHomeMainView.this.startLoading();
			SessionCache.setSelectedAccountChave(account.getChave());
			drawer.removeAllViews();
			drawer.close();
			loadAccountInfoTask(account);   
		}
	};
	/**
	 * Set true only by the send-data button; after that, saveState also stores the send-data popup
	 * state under key 6.
	 */
	boolean mModuloEnvioDados;
	private Button mEnviarDados;
	/**
	 * Asks the server for a new-feature flag and stores it in SessionCache when the response is
	 * usable. It is called after every successful account detail load.
	 */
	protected void checkNovasFuncionalidadesCorretagem() {
			((PrivateHomeActivity)mContext).showLoading();
			
			ViewTaskManager.launchTask(BolsaViewModel.getNovasFuncionalidadesCorretagem(new ServerResponseListener() {
				
				@Override
				public void taskDone(GenericServerResponse result) {
					
					ViewTaskManager.removeTask(ViewTaskManagerEnum.NovasFuncionalidades);
					CheckNovasFuncionalidadesOut resultOut = (CheckNovasFuncionalidadesOut) GeneralUtils.handleResponse(result, mContext);
					if(resultOut!=null){
						SessionCache.setisNFuncionalidadeOn(resultOut.isNovaFuncionalidadeDisponivel());
					}
				}
			}), ViewTaskManagerEnum.NovasFuncionalidades);
			
	}
	
	/**
	 * Same pattern as the method above for the day-trade flag; this callback also hides the
	 * activity loading indicator before handling the result.
	 */
	protected void checkNovasFuncionalidadesDaytrade() {
		((PrivateHomeActivity)mContext).showLoading();
		
        ViewTaskManager.launchTask(BolsaViewModel.getNovasFuncionalidadesDaytrade(new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {

                ViewTaskManager.removeTask(ViewTaskManagerEnum.NovasFuncionalidadesDaytradeTask);
                ((PrivateHomeActivity) mContext).hideLoading();
                CheckFuncionalidadesOut resultOut = (CheckFuncionalidadesOut) GeneralUtils.handleResponse(result, mContext);
                if (resultOut != null) {
                    SessionCache.setNFDaytrade(resultOut.isActivo());
                }

            }
        }), ViewTaskManagerEnum.NovasFuncionalidadesDaytradeTask);
	}

	/**
	 * widgetsStateList is non-null only on the restore path. When resultOut or its balances are
	 * null, the balance, movements and NIB areas are left as they were, but loading still ends and
	 * the drawer is still filled.
	 */
	private void showAccountInfo(ListaContas account, DetalheContaSaldosMovimentosBalanceVariationOut resultOut, Hashtable<Integer, Object> widgetsStateList) {
		mDetalheContaSaldosMovimentosBalenceVariationOut = resultOut;
		
		if (resultOut != null && resultOut.getSaldos()!=null) {
			showSaldoInfo(resultOut.getSaldos(), resultOut.getNibIbanBicSwift());
			showMovimentosList(resultOut.getListaMovimentos(), account, resultOut.getListaPageKey(),resultOut.getSaldos().getMoeda());
			showNibInfo(resultOut.getNibIbanBicSwift());
			// Kept for the send-data popup and for saveState.
			this.privIbanBic = resultOut.getNibIbanBicSwift() ;
			this.privEnvioContas = new PrivContasEnviarDados(getContext()) ;
			
		}
		endLoading();
		
		if(!isTablet){
    		// filter to show iban e bicSwift -> only account 'DO'
    		if( mAccountPicker.getAccount(SessionCache.getSelectedAccountChave()).getTipoConta().compareTo("DO")==0){
    			iban_label.setVisibility(View.VISIBLE); 
    			iban_valor.setVisibility(View.VISIBLE); 
    			bicSwift_label.setVisibility(View.VISIBLE); 
    			bicSwift_valor.setVisibility(View.VISIBLE); 
    		}
    		else {
    			// other account types -> show nothing
    			iban_label.setVisibility(View.GONE); 
    			iban_valor.setVisibility(View.GONE); 
    			bicSwift_label.setVisibility(View.GONE); 
    			bicSwift_valor.setVisibility(View.GONE); 
    		}
		}

		
		// filter to show email button -> only account 'DO'
		if( mAccountPicker.getAccount(SessionCache.getSelectedAccountChave()).getTipoConta().compareTo("DO")==0){
			mEnviarDados.setVisibility(View.VISIBLE);
		}
		else {
			mEnviarDados.setVisibility(View.GONE);
		}

		// The drawer is refilled only after endLoading, then opened with a delay.
		loadModulesToSlider_(widgetsStateList);
		drawer.delayedOpenDown();
	}

	/**
	 * On success this shows the detail, checks both feature flags and refreshes the cached
	 * default-account data. On failure it hides the progress view, fills the drawer without saved
	 * state and ends loading.
	 */
	private void loadAccountInfoTask(final ListaContas account)
	{
		ViewTaskManager.launchTask(AccountViewModel.getDetailWithBalenceVariation(account.getChave(), new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				
	    		ViewTaskManager.removeTask(ViewTaskManagerEnum.DetailComVariacaoSaldo);
	    		DetalheContaSaldosMovimentosBalanceVariationOut modelOut =
	    				(DetalheContaSaldosMovimentosBalanceVariationOut) GeneralUtils.handleResponse(result, getContext());
	    		if(modelOut!=null){
	    			showAccountInfo(account, modelOut, null);
	    			checkNovasFuncionalidadesCorretagem();
	    			checkNovasFuncionalidadesDaytrade();
	    			
	    			// Guarda local dados de meta-cache da conta default
	    			SharedPreferences sharedPref = getContext().getSharedPreferences("contract_save", Context.MODE_PRIVATE);
	    			// Every key defaults to "" when absent, so an empty value means nothing has
	    			// been stored.
	    			String chaveContaDefault = sharedPref.getString("chaveContaDefault", "");
	            	String IBANContaDefault = sharedPref.getString("IBANContaDefault", "");
					String contract = sharedPref.getString("contract", "");
					String contractLogedIn = sharedPref.getString("contract_logdin", ""); // contract do utilizador logado
	    			
					SharedPreferences.Editor editor = sharedPref.edit();
					
	            	if(!chaveContaDefault.equals("") && chaveContaDefault.equals(account.getNumeroConta())){
	            		// Guarda dados relativos ao saldo da conta
	            		if(contract.equals(contractLogedIn)||contractLogedIn.equals("")){
	            			if(modelOut.getSaldos()!=null){
	            				// The available balance is stored as a long taken from
	            				// getValueInteiro, alongside a "dd-MM-yyyy HH:mm" timestamp in the
	            				// device's default locale.
	            				editor.putLong("saldoContaDefault", modelOut.getSaldos().getSaldoDisponivel().getValueInteiro());
	            			}
	            			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
	            			String date = sdf.format(new Date());
	            			editor.putString("dataSaldoContaDefault",date);
	            		
	            			// The IBAN entry is rewritten only when it differs from the cached
	            			// one.
	            			if(!IBANContaDefault.equals(modelOut.getNibIbanBicSwift().getIban()) && (contract.equals(contractLogedIn)||contractLogedIn.equals(""))){
	            				editor.putString("IBANContaDefault", modelOut.getNibIbanBicSwift().getIban());
	            				editor.commit();
	            			}
	            			
	            			editor.commit();
		            	}
	            	}
		            	
	    			
	    		} else {
	    			findViewById(R.id.privhome_accountInfo_progress).setVisibility(View.GONE);
	                loadModulesToSlider_(null);
	    			endLoading();
	    			drawer.delayedOpenDown();
	    		}
			}
		}), ViewTaskManagerEnum.DetailComVariacaoSaldo);
	}
	
	/**
	 * Fetches the account list, stores it in SessionCache and chooses the account to show. The
	 * current selection is used first, then the server's predefined account, then the first
	 * account in the list. Along the way it keeps the default-account preferences in step with the
	 * saved contract.
	 */
	private void loadListaContasAppsTask()
	{
		ViewTaskManager.launchTask(AccountViewModel.getListaContasMenuInicial(new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				
				// A non-null value means the response was accepted; the list itself is then read
				// from result.getOutResult().
				Object resultOut = GeneralUtils.handleResponse(result, null, getContext(), true);
				if(resultOut!=null){
					ListaContasOut listaContasOut = (ListaContasOut) result.getOutResult();
					
					if(listaContasOut!=null){
						mListaContas = listaContasOut.getListaContas();     
						SessionCache.setListaContas(mListaContas);
						String accountOnScreenChave = SessionCache.getSelectedAccountChave();
						String accountPredefinedChave = listaContasOut.getChaveContaPredefinida();
						
						if(StringUtils.isBlank(accountOnScreenChave)) {
							// If current account selected is blank, use the predefined account chave
							accountOnScreenChave = accountPredefinedChave;
						}
						if (StringUtils.isNotBlank(accountOnScreenChave)) {
							// The account may not be present in the list
							ListaContas contaEncontrada = AccountViewModel.encontraContaPorChave(mListaContas, accountOnScreenChave);
							if (contaEncontrada==null) {
								accountOnScreenChave = "";
							}
							else {
									// Conta default gravada localmente nas Shared preferences
									SharedPreferences sharedPref = getContext().getSharedPreferences("contract_save", Context.MODE_PRIVATE);
									String contractGravado = sharedPref.getString("contract", "");
					            	String chaveContaDefault = sharedPref.getString("chaveContaDefault", "");
					            	
					            	// When no contract is saved but a default account is, the
					            	// default account, its IBAN, its balance and its balance date
					            	// are all cleared.
					            	if(contractGravado.equals("") && !chaveContaDefault.equals("")){
										// Sem contrato gravado -> limpar registos da conta default,
					            		// do IBAN e do saldo
				            			SharedPreferences.Editor editor = sharedPref.edit();
					            		editor.putString("chaveContaDefault", "");
				            			editor.putString("IBANContaDefault", "");
				            			editor.remove("saldoContaDefault");
				            			editor.remove("dataSaldoContaDefault");
				            				
				            			editor.commit();
				            			
					            	}
					            	else if (!contractGravado.equals("") && (chaveContaDefault.equals("")||!chaveContaDefault.equals(contaEncontrada.getNumeroConta()))){
					            		// Guarda a conta selecionada como conta default
					            		
					            		SharedPreferences.Editor editor = sharedPref.edit();
					            		editor.putString("chaveContaDefault", contaEncontrada.getNumeroConta());
				            			editor.commit();
					            	}

								}
						}
						// Falls back to the first account and records it as selected. With an
						// empty or null list the key stays blank.
						if(StringUtils.isBlank(accountOnScreenChave) && mListaContas!=null && mListaContas.size()>0){
							accountOnScreenChave = (mListaContas.get(0)).getChave();
							SessionCache.setSelectedAccountChave(accountOnScreenChave);
						}
								
						mAccountPicker.setAccountList(mListaContas, accountOnScreenChave, mDropDownAccountsListener);
					}
				}
				
			}
		}), ViewTaskManagerEnum.ListaContas);
	}

	/**
	 * Saved widget states use key 2 for the global position and key 1 for the manager, the same
	 * keys saveState writes. A non-null map must hold a key-2 entry, because it is cast and read
	 * without a check.
	 */
	private void loadModulesToSlider_(Hashtable<Integer, Object> widgetsStateList) {
		PosicaoGlobalOut posicaoGlobalFromSavedState = null;
		ViewState privHomeMainGestorSavedState = null;

		if (widgetsStateList != null) {
			posicaoGlobalFromSavedState = ((PrivHomeMainPosicaoGlobalViewState) widgetsStateList.get(2)).getPosicaoGlobal();
			privHomeMainGestorSavedState = (ViewState) widgetsStateList.get(1);
		}

		// Widgets are created once and reused, so saved state only takes effect on first creation.
		// Later calls just add the existing widgets to the emptied drawer again.
		if (mPrivHomeMainGestor == null) {
			mPrivHomeMainGestor = new PrivHomeMainGestor(context);
			mPrivHomeMainGestor.setParentForPopup(this);
			mPrivHomeMainGestor.loadState(privHomeMainGestorSavedState);
			mPrivHomeMainGestor.load();
			
		}
		drawer.addCustomView(mPrivHomeMainGestor);
		// On phones the manager's wrapper is stretched to the window width. The existing params
		// are edited (they are cast to LinearLayout params), or new ones with match-parent height
		// are set.
		if(!LayoutUtils.isTablet(getContext())){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPrivHomeMainGestor.getView().findViewById(R.id.wrapper).getLayoutParams();
			if(params!=null){
	    		params.width = LayoutUtils.getWindowWidth(getContext());
			}
			else{
	    		mPrivHomeMainGestor.getView().findViewById(R.id.wrapper).setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getWindowWidth(getContext()), LinearLayout.LayoutParams.MATCH_PARENT));
			}
		}
		if (mPrivHomeMainPosicaoGlobal == null) {
			mPrivHomeMainPosicaoGlobal = new PrivHomeMainPosicaoGlobal(context, posicaoGlobalFromSavedState);
		}
		drawer.addCustomView(mPrivHomeMainPosicaoGlobal);
		
		// Created only once. When its view has loaded, it is made visible, the top bar gets the
		// teaser count from SessionCache and the manager enables its opportunities entry.
		if (mPrivHomeMainOportunidades == null) {
			mPrivHomeMainOportunidades = new PrivHomeMainOportunidades(context , new OnLoadFinished(){
				@Override
				public void onLoadFinished(GenericOut resultOut) {
					
				}

				@Override
				public void onLoadFailed( String lastErrorMessage) {
					
				}

				@Override
				public void showViewAfterLoaded(View view) {
					view.setVisibility(VISIBLE);
					((PrivateHomeActivity)context).updateTopBarOportunidades(SessionCache.getListaTeasers().size());
					mPrivHomeMainGestor.setEnableOportunidades(true);
				}
			
				
			 });
		}
		drawer.doPanoramicScroll();
		
		// The NIB widget is added only when showNibInfo set mShowNib and created mPrivContasNib.
		if(mShowNib){
			drawer.addCustomView(mPrivContasNib);
		}
		
		// Created once with four shortcuts hidden; later calls reuse it as configured.
		if (mPrivHomeMainShortcuts == null) {
			mPrivHomeMainShortcuts = new PrivHomeMainShortcuts(context);
			mPrivHomeMainShortcuts.hideComprovativos();  
			mPrivHomeMainShortcuts.hideContasGat();      
			mPrivHomeMainShortcuts.hideCheques();        
			mPrivHomeMainShortcuts.hideCashAdvance();    
		}
		
		drawer.addCustomView(mPrivHomeMainShortcuts);
		// Phone-only width stretch; unlike the manager case, this assumes the wrapper already has
		// layout params.
		if(!LayoutUtils.isTablet(getContext())){
			ViewGroup.LayoutParams params = mPrivHomeMainShortcuts.getView().findViewById(R.id.wrapper).getLayoutParams();
    		params.width = LayoutUtils.getWindowWidth(getContext());
		}

	}
	
	/**
	 * Stores the last detail, the widget states under keys 2 and 1 and the account list. Key 6 is
	 * added only after the send-data button has been used; it is filled from the account currently
	 * selected.
	 */
	@Override
	public ViewState saveState() {
		PrivMainViewState  viewState = new PrivMainViewState();
		
		if (mDetalheContaSaldosMovimentosBalenceVariationOut != null) {
			viewState.setDetalheContaSaldosMovimentosBalenceVariationOut(mDetalheContaSaldosMovimentosBalenceVariationOut);
		}
		
		if (mPrivHomeMainPosicaoGlobal != null) {
			viewState.addWidgetsStateListObject(2, mPrivHomeMainPosicaoGlobal.saveState());
		}
	
		if (mPrivHomeMainGestor != null) {
			viewState.addWidgetsStateListObject(1, mPrivHomeMainGestor.saveState());
		}
		
		// Always stored; the restoring Load treats a null or empty list as having no usable state.
		viewState.setListaContas(mListaContas);
		
		if(mModuloEnvioDados){
			privEnvioContas.setPrivIbanBic(this.privIbanBic) ; 
			privEnvioContas.setAccount(SessionCache.getSelectedAccountChave());
			privEnvioContas.setAccountNumber(mAccountPicker.getAccount( SessionCache.getSelectedAccountChave()).getNumeroConta());
			privEnvioContas.setmHolderName(SessionCache.getClientName());
			viewState.addWidgetsStateListObject(6, (privEnvioContas.saveState()));
    	}
		
		return viewState;
	}
	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
		
		// When the state is missing or its account list is empty, the cached list is cleared so
		// the plain Load fetches a fresh one from the server.
		PrivMainViewState savedState = (PrivMainViewState)viewState;
		if(savedState==null || savedState.getListaContas() == null || savedState.getListaContas().size() ==0){
			SessionCache.setListaContas(null);
			Load(listener);
			return;
		}

		super.Load(listener, viewState);
		
		
		mViewState = (PrivMainViewState)viewState;
		
		showLastAccess(SessionCache.getDataUltimoAcesso());
		
		mListaContas = mViewState.getListaContas();
		
		// One-shot listener: on a pick it uses the saved detail and widget states when mViewState
		// still holds them, otherwise it fetches from the server. It then puts back the default
		// listener for later picks.
		mAccountPicker.setAccountList(mListaContas, SessionCache.getSelectedAccountChave(), new PrivHomeDropDownAccounts.DropDownAccountsListener() {
			
			@Override
			public void accountPicked(ListaContas account) {
				SessionCache.setSelectedAccountChave(account.getChave());
				drawer.removeAllViews();
				drawer.close();
				if(mViewState!=null && mViewState.getDetalheContaSaldosMovimentosBalenceVariationOut() !=null){
					showAccountInfo(account, mViewState.getDetalheContaSaldosMovimentosBalenceVariationOut(), mViewState.getWidgetsStateList());
				}
				else{
					loadAccountInfoTask(account);     
				}
				mAccountPicker.setDropDownAccountsListener(mDropDownAccountsListener);
			}
		});
		mViewState = null;
		
	}
	/**
	 * A null date leaves the label as it is. Otherwise it shows ":: " plus the date as dd-MM-yyyy
	 * HH:mm, formatted with an English locale.
	 */
	private void showLastAccess(Date lastAcessDate) {
		if(lastAcessDate!=null)
		{
			SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
			TextView lastaccess = (TextView)findViewById(R.id.last_access_time) ;
			lastaccess.setText(":: " + df.format(lastAcessDate)) ;
		}
	}


	private OnClickListener mOnNewMessageClickListener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			mModuloEnvioDados = true;
			showSendInfo(privIbanBic);
			
		}
	};
	/**
	 * IBAN/BIC of the last account whose detail had balances; null until then.
	 */
	private NibIbanBicSwift privIbanBic;
	DadosAtivacaoOut resultOut;
	
	
	/**
	 * Builds a new popup on each click from the selected account's IBAN/BIC, account number and
	 * holder name. It then records the popup as showing, with type 1; closing it clears only
	 * mIsShowingPopup.
	 */
	private void showSendInfo(NibIbanBicSwift dados) {

		PrivContasEnviarDados envioDadosContasPopup = new PrivContasEnviarDados(getContext());
		envioDadosContasPopup.setPrivIbanBic(dados) ; 
		envioDadosContasPopup.setAccount(SessionCache.getSelectedAccountChave());
		envioDadosContasPopup.setAccountNumber(mAccountPicker.getAccount( SessionCache.getSelectedAccountChave()).getNumeroConta());
		envioDadosContasPopup.setmHolderName(SessionCache.getClientName());
		envioDadosContasPopup.setParentForPopup(this);

		envioDadosContasPopup.setPopupListener(new PopupView.PopupListener() {
			
			@Override
			public void onClose() 
			{
				mIsShowingPopup = false; 
			}
		
		});

		envioDadosContasPopup.show();
		this.mIsShowingPopup = true;
		this.mPopupOnScreen = envioDadosContasPopup;
		this.mPopupType = 1;

	}

	/**
	 * Handles four cases. If the layout has an inline NIB area and there is NIB data, it is
	 * filled. If the area exists but there is no data, it becomes invisible and keeps its space.
	 * If there is no area but there is data, a drawer NIB widget is created. With neither,
	 * mShowNib is turned off.
	 */
	private void showNibInfo(NibIbanBicSwift nibIbanBicSwift) {
		if (findViewById(R.id.privhome_nib) != null && nibIbanBicSwift != null &&  nibIbanBicSwift.getNib() != null) {
			
			findViewById(R.id.privhome_nib_widget).setVisibility(View.VISIBLE);
			// Half the window width minus the left and middle paddings. Example: a 1200 px window
			// with 40 px and 20 px paddings gives 600 - 40 - 20 = 540 px.
			int width = Math.round(LayoutUtils.getWindowWidth( getContext())/2);
			int availableWidth = width - (int) getContext().getResources().getDimension(R.dimen.privhome_left_padding) - (int) getContext().getResources().getDimension(R.dimen.privhome_middle_padding) ;
			final CGDTextView ibanView = (CGDTextView) findViewById(R.id.privhome_iban);
			
			// Splits the IBAN into spaced groups of 4, 4, 4, 11 and the rest; the IBAN needs at
			// least 23 characters or substring throws.
			String iban = nibIbanBicSwift.getIban().substring(0,4) + " " +
						  nibIbanBicSwift.getIban().substring(4,8) + " " +
			   			  nibIbanBicSwift.getIban().substring(8,12) + " " +
			   			  nibIbanBicSwift.getIban().substring(12,23) + " " +
			   			  nibIbanBicSwift.getIban().substring(23,nibIbanBicSwift.getIban().length()) ;
			
			ibanView.setTextAndResizeFont(iban, availableWidth);
			ibanView.setOnClickListener(new OnClickListener() {
				
				@Override
				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				public void onClick(View arg0) {
					// Tapping the IBAN copies its shown, spaced text to the clipboard with the
					// "IBAN:" label.
					copyTextToClipboard("IBAN:", ibanView.getText(), true);
					
				}
			});
			((CGDTextView) findViewById(R.id.privhome_bicswift)).setTextAndResizeFont(nibIbanBicSwift.getBicSwift(), availableWidth);
		}else if (findViewById(R.id.privhome_nib) != null){

			findViewById(R.id.privhome_nib_widget).setVisibility(View.INVISIBLE);
		}
		else if( findViewById(R.id.privhome_nib) == null && nibIbanBicSwift != null && nibIbanBicSwift.getNib() != null) {
			mShowNib = true;
			mPrivContasNib = new PrivContasNib(getContext(), nibIbanBicSwift);
		} else {
			mShowNib = false;
		}
	}
	
	/**
	 * Width left for the amounts. On tablets it is half the window minus the left and middle
	 * paddings minus twice the currency label's text width, measured after the label is set. On
	 * phones it is the full window minus the left and right paddings minus one label width,
	 * measured from whatever text the label holds at that moment.
	 */
	private void showSaldoInfo(Saldos saldos, NibIbanBicSwift nibIbanBicSwift) {
		int availableWidth = 0 ;
		
		
		// The tablet branch reads saldos before the null check below; showAccountInfo only calls
		// this when balances are non-null.
		if(LayoutUtils.isTablet(getContext())){
			((CGDTextView) findViewById(R.id.saldo_disponivel_curr)).setText(saldos.getMoeda());
			int width = Math.round(LayoutUtils.getWindowWidth(getContext())/2);
			availableWidth = width - (int) getContext().getResources().getDimension(R.dimen.privhome_left_padding) - (int) getContext().getResources().getDimension(R.dimen.privhome_middle_padding) - (int)(((TextView)findViewById(R.id.saldo_disponivel_curr)).getPaint().measureText(((TextView)findViewById(R.id.saldo_disponivel_curr)).getText().toString())*2.0f);
		}
		else{
			// Example: a 720 px phone window with 30 px paddings and a 50 px currency label gives
			// 720 - 30 - 30 - 50 = 610 px.
			int width = Math.round(LayoutUtils.getWindowWidth(getContext()));
			availableWidth = width - (int) getContext().getResources().getDimension(R.dimen.privhome_left_padding) - (int) getContext().getResources().getDimension(R.dimen.privhome_right_padding) - (int)(((TextView)findViewById(R.id.saldo_disponivel_curr)).getPaint().measureText(((TextView)findViewById(R.id.saldo_disponivel_curr)).getText().toString()));
		}
		
		// iban/bicswift directly under the account
		if(!isTablet){
			if(nibIbanBicSwift!=null){
				iban_valor.setText(nibIbanBicSwift.getIban() );
				bicSwift_valor.setText(nibIbanBicSwift.getBicSwift() );
			}
		}
		
		if (saldos != null) {
			
			((CGDTextView)findViewById(R.id.saldo_disponivel)).setTextAndResizeFont(saldos.getSaldoDisponivel().getValueString(),availableWidth);
			((CGDTextView)findViewById(R.id.saldo_contabilistico)).setTextAndResizeFont(saldos.getSaldoContabilistico().getValueString(), availableWidth);
			((CGDTextView) findViewById(R.id.saldo_disponivel_curr)).setText(saldos.getMoeda());
			((CGDTextView) findViewById(R.id.saldo_contabilistico_curr)).setText(saldos.getMoeda());
			
			// For non-euro accounts, the euro equivalents of both balances are also shown, at the
			// same width; otherwise their four views are hidden.
			if (!saldos.isIndicadorMoedaEur()) {
				findViewById(R.id.saldo_disponivel_eur).setVisibility(View.VISIBLE);
				findViewById(R.id.saldo_contabilistico_eur).setVisibility(View.VISIBLE);
				findViewById(R.id.saldo_disponivel_eur_curr).setVisibility(View.VISIBLE);
				findViewById(R.id.saldo_contabilistico_eur_curr).setVisibility(View.VISIBLE);
				((CGDTextView)findViewById(R.id.saldo_disponivel_eur)).setTextAndResizeFont(saldos.getSaldoDisponivelEur().getValueString(), availableWidth);
				((CGDTextView)findViewById(R.id.saldo_contabilistico_eur)).setTextAndResizeFont(saldos.getSaldoContabilisticoEur().getValueString(), availableWidth);
			} else {
				findViewById(R.id.saldo_disponivel_eur).setVisibility(View.GONE);
				findViewById(R.id.saldo_contabilistico_eur).setVisibility(View.GONE);
				findViewById(R.id.saldo_disponivel_eur_curr).setVisibility(View.GONE);
				findViewById(R.id.saldo_contabilistico_eur_curr).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Example: with 12 movements the list is cut to 9. On phones its height becomes 40 dp + 55 dp
	 * × 9 = 535 dp, and with no movements it is 100 dp. The list must not be null, because its
	 * size is read first.
	 */
	private void showMovimentosList(List<MovimentoConta> transactions, ListaContas account, List<String> pageKey,String moeda) {
		int auxTransactionsNumber = transactions.size();
		if(transactions.size() > MAX_TRANSACTIONS){
			transactions = transactions.subList(0, MAX_TRANSACTIONS);
			auxTransactionsNumber = MAX_TRANSACTIONS;
		}
		// On tablets the list's popups attach to the activity's content root; on phones they
		// attach to this view.
		ViewGroup parentForGroup;
		if(LayoutUtils.isTablet(getContext())){
			parentForGroup = (ViewGroup) ((PrivateHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
		}
		else{
			parentForGroup = this;
		}
		((PrivListaMovimentos) findViewById(R.id.privhome_movimentos)).setListaMovimentos(transactions, account, pageKey);
		((PrivListaMovimentos) findViewById(R.id.privhome_movimentos)).setParentForPopup(parentForGroup);
		if(!LayoutUtils.isTablet(getContext())){
    		if(transactions!=null && auxTransactionsNumber>0){
        		((PrivListaMovimentos) findViewById(R.id.privhome_movimentos)).getLayoutParams().height = 
        				LayoutUtils.getDdps(40, getContext())+(LayoutUtils.getDdps(55, getContext())*auxTransactionsNumber);
    		}
    		else{
        		((PrivListaMovimentos) findViewById(R.id.privhome_movimentos)).getLayoutParams().height = 
        				LayoutUtils.getDdps(100, context);
    		}
 
		}
		
		((TextView) findViewById(R.id.movimentos_value_header_label)).setText(Literals.getLabel(context, "balanceDetails.a1.table.footer.currency") + " "+moeda);
	}
	
	
	/**
	 * Shown by endLoading while the first-start preference is true.
	 */
	private void showManualPopup() {
		new ManualPopup(context, R.layout.view_privhome_manual_down).show();
	}
	
	/**
	 * Shows the loading indicator and hides the content and the inline NIB widget; both lookups
	 * are null-checked because a layout may lack them.
	 */
	private void startLoading() {
		
		LayoutUtils.showLoading(context);
		if (findViewById(R.id.privhome_mainview_content_container) != null) {
			findViewById(R.id.privhome_mainview_content_container).setVisibility(View.GONE);
		}
		if (findViewById(R.id.privhome_nib_widget) != null) {
			findViewById(R.id.privhome_nib_widget).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Stops the manager widget's loop and, below Honeycomb, removes the menu listeners registered
	 * in initLayout.
	 */
	@Override
	public void Unload() {
		super.Unload();
		if(mPrivHomeMainGestor!=null){
			mPrivHomeMainGestor.stopLoopGestores();
		}
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			((PrivateHomeActivity)mContext).setOnMenuOpenListener(null);
			((PrivateHomeActivity)mContext).setOnMenuClosedListener(null);
		}
	}

}
