/*
 * Builds a screen with an account drop-down, a holder drop-down, investor-profile text, two
 * carteira valuation totals and a valuation module placed in the charts container. Data arrives
 * through a chain of background tasks: the accounts-and-holders response fills the account picker,
 * picking an account fills the holder picker, picking a holder fetches the DMIF profile, that
 * callback requests the carteira summary, and a received summary starts a feature check. Each task
 * is registered with ViewTaskManager under its own enum key and removed first thing in its
 * callback. saveState and the view-state overload of Load round-trip lists, selections, totals,
 * profile text, summary, module state and any open questionnaire popup, so a saved summary lets
 * the screen be rebuilt without network calls.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlteracaoDmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CarteiraResumo;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CheckFuncionalidadesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConsultaCarteiraResumoObjOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ContasTitularesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Titular;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.QuestionarioDmifPopup;
import pt.cgd.caixadirecta.popups.QuestionarioDmifResultPopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivBolsaCarteiraListarViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaCarteiraValorizarViewState;
import pt.cgd.caixadirecta.viewstate.QuestionarioDmifViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivBolsaCarteiraValorizar;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccount;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsHolders;

public class PrivBolsaCarteiraListar extends PrivHomeBaseView {
    
    /**
     * Popup-type codes kept in mPopupType and saved with the view state; restore compares against
     * them to reopen the matching popup, and both popups reset the type to 0 when they close.
     */
    private static int DMIF_1 = 11;
    private static int DMIF_2 = 12;
    
    protected int mViewType = 0;
    protected String mLiteralId = null;

    protected Context mContext;

    /**
     * Rebuilt from each accounts-and-holders response, one Conta per ContaTitulares entry, in the
     * response's order.
     */
    protected List<Conta> mAccountList;
    /**
     * Set only by selectAccount or by restored state; setAccountHoldersInfo and
     * loadCarteiraResumoInfo dereference it, so they must only run once an account is chosen.
     */
    protected Conta mSelectedAccount;

    protected DropDownBox mAccountPicker;

    protected List<ContaTitulares> mAccountHolderList;
    protected PrivHomeDropDownAccountsHolders mAccountHolderPicker;

    /**
     * Taken from the summary response and shown through MonetaryValue in
     * setCarteiraValorizacaoInfo.
     */
    protected Long mValorizacaoTotal;
    protected Long mValorizacaoDisponivel;
    
    protected List<CarteiraResumo> mCarteiraList;
    
    /**
     * Track the questionnaire popup currently shown so saveState can persist it; each popup's
     * onClose clears all three.
     */
    private boolean mIsShowingPopup;
	private Restorable mPopupOnScreen;
	private int mPopupType;
    
    // modulos
    protected PrivBolsaCarteiraValorizar mModuloValorizar;

    // data
    protected ConsultaCarteiraResumoObjOut resultOutCarteiraResumo;

    /**
     * Each constructor records the context and then runs init() to set the view type, title
     * literal, layout id and view id.
     */
    public PrivBolsaCarteiraListar(Context context) {
        super(context);

        mContext = context;

        init();
    }

    public PrivBolsaCarteiraListar(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        init();
    }

    public PrivBolsaCarteiraListar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;

        init();
    }

    protected void init() {
        mViewType = 72;
        mLiteralId = "bolsa.carteira.listar.titulo";

        // set layout id
        mLayoutId = R.layout.view_priv_bolsa_carteira_listar;

        // Yields PrivateHomeActivity.PACKAGE followed by ".PrivBolsaCarteiraListar".
        mViewId = PrivateHomeActivity.PACKAGE + "." + PrivBolsaCarteiraListar.class.getSimpleName();
    }

    @Override
    public void Load(PrivHomeBaseViewListener listener) {
        // Fresh load: after the base class loads, initialize() starts the network chain from the
        // account list.
        super.Load(listener);

        initialize();
    }

    /**
     * Restore path; a null or differently typed view state leaves the screen untouched after the
     * base load.
     */
    @Override
    public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
        super.Load(listener, viewState);

        if (viewState != null) {
            if(viewState instanceof PrivBolsaCarteiraListarViewState) {
                final PrivBolsaCarteiraListarViewState mViewState = (PrivBolsaCarteiraListarViewState)viewState;

                LayoutUtils.showLoading(mContext);

                // A saved summary means the full state was captured, so the screen is rebuilt from
                // it offline; otherwise only the account list is refetched with the session's
                // selected account key, or an empty string when the session has none.
                if(mViewState.getCarteiraResumoOut() != null) {
                    initialize(mViewState);
                    LayoutUtils.hideLoading(mContext);
                }
                else {
                    String accountKey = "";
                    if(SessionCache.getSelectedAccountChave() != null) accountKey = SessionCache.getSelectedAccountChave();

                    // Hidden before refetching because initializeNormalAccountsList shows the
                    // indicator again itself.
                    LayoutUtils.hideLoading(mContext);
                    initializeNormalAccountsList(accountKey);
                }
            }
        }
    }

    @Override
    public ViewState saveState() {
        PrivBolsaCarteiraListarViewState viewState = new PrivBolsaCarteiraListarViewState();

        viewState.setAccountList(mAccountList);
        viewState.setSelectedAccount(mSelectedAccount);

        viewState.setAccountHolderList(mAccountHolderList);
        if(mAccountHolderPicker != null) {
            viewState.setAccountHolderPicker(mAccountHolderPicker.saveState());
        }

        viewState.setTotalValorizacaoContabilistica(mValorizacaoTotal);
        viewState.setTotalValorizacaoDisponivel(mValorizacaoDisponivel);

        // Profile text is read back from the displayed views, since the DMIF response is not kept
        // in a field.
        viewState.setPerfilInvestidorTipo(((CGDTextView)findViewById(R.id.investidor)).getText().toString());
        viewState.setPerfilInvestidorMensagem(((CGDTextView)findViewById(R.id.investidor_nota)).getText().toString());

        // May be null when the last summary request failed, in which case a later restore takes
        // the refetch branch of Load.
        viewState.setCarteiraResumoOut(resultOutCarteiraResumo);
        if(mModuloValorizar != null) {
            viewState.setModuloValorizar(mModuloValorizar.saveState());
        }

        viewState.setIsShowingPopup(mIsShowingPopup);
		viewState.setPopupType(mPopupType);
		viewState.setPopupOnScreen(mPopupOnScreen);
        
        // The popup's own state is saved alongside so a reopened questionnaire can resume where it
        // was.
        if (mPopupOnScreen != null) {
			viewState.setPopUpViewState(mPopupOnScreen.saveState());
		}
        
        return viewState;
    }

    private void initialize() {

        // carregar a lista de titulares da conta
        String accountKey = "";
        // Falls back to an empty string when the session holds no selected account key.
        if(SessionCache.getSelectedAccountChave() != null) accountKey = SessionCache.getSelectedAccountChave();

        initializeNormalAccountsList(accountKey);


        // The questionnaire button only exists for tablets; on phones it is hidden and never
        // wired.
        if (LayoutUtils.isTablet(mContext)) {
            ((CGDButton)findViewById(R.id.investidor_button)).setVisibility(View.VISIBLE);
            ((CGDButton)findViewById(R.id.investidor_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDmif1(null);
                }
            });
        } else {
            findViewById(R.id.investidor_button).setVisibility(View.GONE);
        }
    }

    /**
     * Expects a state saved after an account was selected and the holder picker was created, since
     * mSelectedAccount and mAccountHolderPicker are dereferenced without checks.
     */
    private void initialize(PrivBolsaCarteiraListarViewState viewState) {

        mAccountList = viewState.getAccountList();
        mSelectedAccount = viewState.getSelectedAccount();
        mAccountHolderList = viewState.getAccountHolderList();
        ((PrivHomeDropDownAccount)mAccountPicker).setAccountList(mAccountList, mSelectedAccount.getKey(), null);
        ((PrivHomeDropDownAccount)mAccountPicker).setDropDownAccountListener(getDropDownAccountListener());

        // Restoring the holder picker also reattaches the holder listener, so later picks continue
        // the DMIF and summary chain.
        if(viewState.getAccountHolderPicker() != null) {
            mAccountHolderPicker.restoreViewState(viewState.getAccountHolderPicker(), getDropDownAccountHolderListener());
        }

        mValorizacaoTotal = viewState.getTotalValorizacaoContabilistica();
        mValorizacaoDisponivel = viewState.getTotalValorizacaoDisponivel();

        setCarteiraValorizacaoInfo();

        ((CGDTextView)findViewById(R.id.investidor)).setText(viewState.getPerfilInvestidorTipo());
        ((CGDTextView)findViewById(R.id.investidor_nota)).setText(viewState.getPerfilInvestidorMensagem());

        if (LayoutUtils.isTablet(mContext)) {
            ((CGDButton)findViewById(R.id.investidor_button)).setVisibility(View.VISIBLE);
            ((CGDButton)findViewById(R.id.investidor_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDmif1(null);
                }
            });
        } else {
            findViewById(R.id.investidor_button).setVisibility(View.GONE);
        }

        resultOutCarteiraResumo = viewState.getCarteiraResumoOut();
        
        // Built the same way as in loadModulesToSlider, then loadState restores the module's inner
        // state from what saveState captured.
        mModuloValorizar = new PrivBolsaCarteiraValorizar(mContext, this, mSelectedAccount, mAccountHolderPicker.getItemSelected(), resultOutCarteiraResumo);

        ((LinearLayout)findViewById(R.id.charts)).removeAllViews();
        ((LinearLayout)findViewById(R.id.charts)).addView(mModuloValorizar.getView());

        mModuloValorizar.loadState((PrivBolsaCarteiraValorizarViewState)viewState.getModuloValorizar());

        mIsShowingPopup = viewState.isShowingPopup();
        mPopupType = viewState.getPopupType();
        mPopupOnScreen = viewState.getPopupOnScreen();
        
        // For DMIF_2 the change result comes from the saved popup state, since on a fresh run
        // openDmif1's close handler supplies it.
        if (mIsShowingPopup) {
        	
        	if (mPopupType == DMIF_1) {
        		QuestionarioDmifViewState viewStateDMIF = (QuestionarioDmifViewState) viewState.getPopUpViewState();
        		openDmif1(viewStateDMIF);
        	}
        	
        	if (mPopupType == DMIF_2) {
        		QuestionarioDmifViewState viewStateDMIF = (QuestionarioDmifViewState) viewState.getPopUpViewState();
        		openDmif2(viewStateDMIF, viewStateDMIF.getAlteracaoOut());
        	}
        	
		}

    }

    /**
     * Starts the chain: fetches accounts with their holders, fills the account picker, and relies
     * on the picker's listener to continue with holder selection.
     */
    protected void initializeNormalAccountsList(String accountKey) {

        LayoutUtils.showLoading(mContext);

        ViewTaskManager.launchTask(BolsaViewModel.getContasTitulares(accountKey,  new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {

                // The task is unregistered and the loading indicator hidden before the response is
                // inspected, so both happen on success and on failure.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaAccountsHoldersTask);
                LayoutUtils.hideLoading(getContext());

                // A null from handleResponse ends the callback with the pickers unchanged.
                ContasTitularesOut resultOut = (ContasTitularesOut) GeneralUtils.handleResponse(result, getContext());
                if (resultOut != null) {
                    
                    mAccountHolderList = resultOut.getListaContaTitulares();
                    
                    mAccountList = new ArrayList<Conta>();

                    for(ContaTitulares ct : mAccountHolderList){
                        mAccountList.add(ct.getConta());
                        Titular titularTodos = new Titular();
                        titularTodos.setCodigo("0");
                        titularTodos.setNome("Todos");
                        ct.getListaTitulares().add(0,titularTodos);
                    }
                    
                    String chaveSelected = null;
                    // Example: a description "123 - ABC" splits into "123 " and " ABC", so a
                    // session value of "123" or "ABC" matches after trimming. When several
                    // accounts match, the last one wins. The session value is cleared afterwards,
                    // so the preselection applies once.
                    if (SessionCache.contaActivosFinanceiros != null  && ! SessionCache.contaActivosFinanceiros.equals("")) {

                    	for(Conta lc : mAccountList){
                        	if(lc.getDescription().split("-")[0].trim().equals(SessionCache.contaActivosFinanceiros) || (lc.getDescription().split("-").length > 1 && lc.getDescription().split("-")[1].trim().equals(SessionCache.contaActivosFinanceiros))){
                                chaveSelected = lc.getKey();
                            }
                        }
                                	
                    	SessionCache.contaActivosFinanceiros = null;
					}
                    
                    // With a matched key the picker is opened on that account; otherwise the
                    // overload without a key is used.
                    if (mAccountList!=null && mAccountList.size()>0){
                    	
                    	
                    	if (chaveSelected != null) {
                    		((PrivHomeDropDownAccount)mAccountPicker).setAccountList(mAccountList, chaveSelected, getDropDownAccountListener());
						}
                    	else {
                        
                    		((PrivHomeDropDownAccount)mAccountPicker).setAccountList(mAccountList, getDropDownAccountListener());
						}
                    	
                    	
                    }else {

                        // An empty account list sends the user back to the home screen with the
                        // no-accounts message.
                        backToHome(Literals.getLabel(getContext(), "generalMessages.noAccountsAvailableOperationMsg"));
                        LayoutUtils.hideLoading(mContext);
                    }
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.BolsaAccountsHoldersTask);

    }

    /**
     * Called after an account is picked; only rebuilds the holder picker, and the data loads start
     * when a holder is picked.
     */
    protected void loadHoldersInfo() {
        setAccountHoldersInfo();
    }

    /**
     * The summary load runs after this callback whatever the profile outcome, so a failed profile
     * request still refreshes the totals.
     */
    protected void loadDmifProfile(){

        LayoutUtils.showLoading(mContext);

        ViewTaskManager.launchTask(BolsaViewModel.getDmifProfile(new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {

                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DmifPofileTask);
                LayoutUtils.hideLoading(mContext);

                DmifOut resultOut = (DmifOut) GeneralUtils.handleResponse(result, mContext);
                if (resultOut != null) {
                    // Example: mensagem "Perfil atual" and dataContrato "X" show as "Perfil atual
                    // X" in the note view.
                    setPerfilInvestidorInfo(resultOut.getPerfil(), resultOut.getMensagem() + " "+resultOut.getDataContrato());
                }

                loadCarteiraResumoInfo();
            }
        }), ViewTaskManager.ViewTaskManagerEnum.DmifPofileTask);

    }

    protected void loadCarteiraResumoInfo() {

        LayoutUtils.showLoading(mContext);

        ViewTaskManager.launchTask(BolsaViewModel.getBolsaCarteirarResumoListar(mSelectedAccount.getKey(), mAccountHolderPicker.getItemSelected().getCodigo(), new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {

                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaCarteiraResumoListarTask);
                // Overwritten even with null on failure, which makes saveState store no summary.
                resultOutCarteiraResumo = (ConsultaCarteiraResumoObjOut) GeneralUtils.handleResponse(result, mContext);
                if (resultOutCarteiraResumo != null) {

                    // totais da carteira
                    mValorizacaoTotal = resultOutCarteiraResumo.getTotalValorizacaoContabilistica();
                    mValorizacaoDisponivel = resultOutCarteiraResumo.getTotalValorizacaoDisponivel();
                    // Updates the totals text and replaces the valuation module with one built
                    // from this summary.
                    setCarteiraInfo();

                    // The feature check runs only after a summary is received. It owns hiding the
                    // loading indicator shown at the start of this call when a summary is received.
                    checkNovasFuncionalidadesConsultaCarteira();
                } else {
                    LayoutUtils.hideLoading(mContext);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.BolsaCarteiraResumoListarTask);

    }

    /**
     * Only caches the returned flag in SessionCache through setNFConsCarteira; the screen itself
     * does not change.
     */
    protected void checkNovasFuncionalidadesConsultaCarteira() {

        LayoutUtils.showLoading(mContext);

        ViewTaskManager.launchTask(BolsaViewModel.getNovasFuncionalidadesConsultaCarteira(new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {

                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaCarteiraNovasFuncionalidadesTask);
                LayoutUtils.hideLoading(mContext);

                CheckFuncionalidadesOut resultOut = (CheckFuncionalidadesOut) GeneralUtils.handleResponse(result, mContext);
                if (resultOut != null) {

                    SessionCache.setNFConsCarteira(resultOut.isActivo());
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.BolsaCarteiraNovasFuncionalidadesTask);

    }

    protected void selectAccount(Conta account) {
        mSelectedAccount = account;
    }

    /**
     * Linear scan by account key; the picker is reset for each matching entry, and with no match
     * it keeps its previous list.
     */
    protected void setAccountHoldersInfo() {

        // get holders for the selected account

        for(ContaTitulares contaTitular : mAccountHolderList){
            if(contaTitular.getConta().getKey().equals(mSelectedAccount.getKey())){


                mAccountHolderPicker.setList(contaTitular.getListaTitulares(), 1, true, getDropDownAccountHolderListener());
            }
        }

    }

    protected void setPerfilInvestidorInfo(String perfilTipo, String perfilMensagem) {

        ((CGDTextView)findViewById(R.id.investidor)).setText(perfilTipo);
        ((CGDTextView)findViewById(R.id.investidor_nota)).setText(perfilMensagem);

    }

    protected void setCarteiraInfo() {

        setCarteiraValorizacaoInfo();

        // load carteira info to UI
        loadModulesToSlider();
    }

    /**
     * Both totals are Long values wrapped in MonetaryValue for display; restore calls this
     * directly with the saved values.
     */
    protected void setCarteiraValorizacaoInfo() {
        ((CGDTextView)findViewById(R.id.valorizacao_disponivel)).setText((new MonetaryValue(mValorizacaoDisponivel)).getValueString());
        ((CGDTextView)findViewById(R.id.valorizacao_total)).setText((new MonetaryValue(mValorizacaoTotal)).getValueString());
    }

    /**
     * Account pick chain: stores the account, then rebuilds the holder picker for it.
     */
    protected PrivHomeDropDownAccount.DropDownAccountListener getDropDownAccountListener() {
        return new PrivHomeDropDownAccount.DropDownAccountListener() {
            @Override
            public void accountPicked(Conta account) {
                selectAccount(account);
                loadHoldersInfo();
            }
        };
    }

    /**
     * Holder pick chain: stores the holder, then loads the profile, which in turn loads the
     * summary.
     */
    protected PrivHomeDropDownAccountsHolders.DropDownHolderListener getDropDownAccountHolderListener() {
        return new PrivHomeDropDownAccountsHolders.DropDownHolderListener() {

            @Override
            public void holderPicked(Titular pickedHolder) {
                // Stores the holder's name, not its code, as the session's selected holder key.
                SessionCache.setSelectedAccountHolderChave(pickedHolder.getNome());
                loadDmifProfile();
            }
        };
    }

    /**
     * Runs the base layout setup, then finds both pickers and sizes the columns for the device
     * type.
     */
    @Override
    protected void initLayout(Context context) {
        super.initLayout(context);

        if (mLiteralId != null && !mLiteralId.equals("")) {
            ((CGDTextView)findViewById(R.id.operations_main_title)).setLiteral(mLiteralId);
        }

        // drop down box
        mAccountPicker = (DropDownBox)mRootView.findViewById(R.id.account_picker);
        mAccountHolderPicker = (PrivHomeDropDownAccountsHolders)mRootView.findViewById(R.id.account_holder_picker);

        if (LayoutUtils.isTablet(mContext)) {
            ((LinearLayout)findViewById(R.id.transactions_step1_container)).setOrientation(LinearLayout.HORIZONTAL);

            // Example: window 1200 px and padding 40 px give screenWidth 1120; left columns get
            // 560 - 20 = 540, right columns 539 and the spacer columns 40, totalling 1119, so the
            // row fits inside the padded width.
            int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - 2.0f * mContext.getResources().getDimension(R.dimen.transf_side_padding));
            findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width = screenWidth / 2 - (int) mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2;
            findViewById(R.id.transactions_step1_holder_picker_container).getLayoutParams().width = screenWidth / 2 - (int) mContext.getResources().getDimension(R.dimen.transf_side_padding)  / 2 - 1;
            findViewById(R.id.transactions_step1_valorizacao_disponivel_container).getLayoutParams().width = screenWidth / 2 - (int) mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2;
            findViewById(R.id.transactions_step1_valorizacao_total_container).getLayoutParams().width = screenWidth / 2 - (int) mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2 - 1;
            findViewById(R.id.empty_column).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
            findViewById(R.id.empty_column_valorizacao).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
        }
        else {
            ((LinearLayout)findViewById(R.id.transactions_step1_valorizacao_container)).setOrientation(LinearLayout.VERTICAL);
            findViewById(R.id.account_picker_label).setVisibility(View.GONE);
        }
    }

    /**
     * Clears the charts container before adding the new module, so repeated summaries never stack
     * module views.
     */
    private void loadModulesToSlider() {

    	mModuloValorizar = new PrivBolsaCarteiraValorizar(mContext, this, mSelectedAccount, mAccountHolderPicker.getItemSelected(), resultOutCarteiraResumo);

        ((LinearLayout)findViewById(R.id.charts)).removeAllViews();
        ((LinearLayout)findViewById(R.id.charts)).addView(mModuloValorizar.getView());
    }
    
    /**
     * Opens the first questionnaire popup; a null view state starts it fresh, a saved one resumes
     * it.
     */
    private void openDmif1(ViewState viewState) {

		QuestionarioDmifPopup dmifPopup = new QuestionarioDmifPopup(mContext);
		dmifPopup.setParentForPopup(PrivBolsaCarteiraListar.this);
		dmifPopup.setPopupListener(new PopupView.PopupListener() {

			@Override
			public void onClose() {

				// Read before mPopupOnScreen is cleared below; the cast relies on this DMIF_1
				// popup still being the one on screen.
				AlteracaoDmifOut alteracaoOut = ((QuestionarioDmifPopup)mPopupOnScreen).getAlteracaoOut();

				mIsShowingPopup = false;
				mPopupOnScreen = null;
				mPopupType = 0;

				// Only a non-null change result leads on to the result popup; closing without one
				// just clears the popup tracking.
				if (alteracaoOut != null) {
					openDmif2(null, alteracaoOut);
				}
			}
		});
		
		// State is loaded after show(), matching the order used for the result popup.
		dmifPopup.show();
		dmifPopup.loadState(viewState);

		// Tracking is set after the listener is attached, so onClose can always find this popup in
		// mPopupOnScreen.
		mIsShowingPopup = true;
		mPopupOnScreen = dmifPopup;
		mPopupType = DMIF_1;
	}
	
	/**
	 * Shows the result of a questionnaire change; alteracaoOut comes from the first popup or from
	 * restored state.
	 */
	private void openDmif2(ViewState viewState, AlteracaoDmifOut alteracaoOut) {
		QuestionarioDmifResultPopup dmifPopup = new QuestionarioDmifResultPopup(mContext);
		dmifPopup.setParentForPopup(PrivBolsaCarteiraListar.this);
		dmifPopup.setAlteracaoOut(alteracaoOut);
		dmifPopup.setPopupListener(new PopupView.PopupListener() {
			
			@Override
			public void onClose() {
				
				mIsShowingPopup = false;
				mPopupOnScreen = null;
				mPopupType = 0;
				
			}
		});
		dmifPopup.show();
		dmifPopup.loadState(viewState);

		mIsShowingPopup = true;
		mPopupOnScreen = dmifPopup;
		mPopupType = DMIF_2;
	}
    
}
