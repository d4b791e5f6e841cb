/*
 * Shows the balances and activity of one selected account and rebuilds its panel whenever another
 * account is picked. Load fills the account dropdown, either from a restored PrivContasViewState
 * or from a detail request. A pick stores the account key in SessionCache, clears the drawer and
 * calls resetLayout, then fetches or reuses the account detail. loadAccountInfo branches on the
 * detail's account type code, fills the balance rows through one of four preenche methods, builds
 * the module widgets with their mModulo flags and lets loadModulesToSlider add them to the drawer.
 * saveState records the list, the detail, any open list popup and the PAP popup flags so that the
 * restoring Load can rebuild the screen.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosListaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.NibIbanBicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Saldos;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ConsultaPoupancaListaProgramasFidelizacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.Reembolso;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.PapViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.DetalheAguardarCobrancaPopup;
import pt.cgd.caixadirecta.popups.DetalheCativoPopup;
import pt.cgd.caixadirecta.popups.PapDetalheProgramaArredPoupancaPopup;
import pt.cgd.caixadirecta.popups.PapSaberMaisPopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivContasViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;
import pt.cgd.caixadirecta.widgets.PrivContasContasPrazo;
import pt.cgd.caixadirecta.widgets.PrivContasDepositos;
import pt.cgd.caixadirecta.widgets.PrivContasMovimentos;
import pt.cgd.caixadirecta.widgets.PrivContasNib;
import pt.cgd.caixadirecta.widgets.PrivContasOperacoes;
import pt.cgd.caixadirecta.widgets.PrivContasTransactionsChart;
import pt.cgd.caixadirecta.widgets.PrivHomeDrawer;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;
import pt.cgd.caixadirecta.widgets.PrivHomeMainShortcuts;
import pt.cgd.caixadirecta.widgets.PrivPapWidget;

public class PrivContas extends PrivHomeBaseView {
    /**
     * The package name, a dot and the simple name together form the fully qualified class name;
     * initLayout copies it into mViewId.
     */
    private final String VIEWID = PrivContas.class.getPackage().getName() + "." + PrivContas.class.getSimpleName();

    private PrivHomeDrawer drawer;
    private PrivHomeMainShortcuts privContasShortcuts;
    private NibIbanBicSwift privIbanBic;
    private PrivHomeDropDownAccounts mAccountPicker;
    private PrivContasDepositos privContasDepositos;
    private PrivPapWidget privPapWidget;
    /**
     * saveState copies this flag and papArrPopUpOpen into the view state, and the restoring Load
     * reopens the matching PAP popup when the saved flag is true.
     */
    public boolean papSaberMaisPopUpOpen = false;
    public boolean papArrPopUpOpen = false;

    //SALDOS
    private CGDTextView saldoDisponivel_valor;
    private CGDTextView saldoDisponivel_curr;
    private CGDTextView saldoDisponivel_valor_eur;
    private CGDTextView saldoDisponivel_curr_eur;
    private CGDTextView saldoContabilistico_valor;
    private CGDTextView saldoContabilistico_curr;
    private CGDTextView saldoContabilistico_valor_eur;
    private CGDTextView saldoContabilistico_curr_eur;
    private CGDTextView limiteDescobertoNegociado_valor;
    private CGDTextView limiteDescobertoNegociado_curr;
    private CGDTextView limiteDescobertoNegociado_valor_eur;
    private CGDTextView limiteDescobertoNegociado_curr_eur;
    private CGDTextView limiteDescobertoUtilizado_valor;
    private CGDTextView limiteDescobertoUtilizado_curr;
    private CGDTextView limiteDescobertoUtilizado_valor_eur;
    private CGDTextView limiteDescobertoUtilizado_curr_eur;
    private CGDTextView limiteDescobertoDisponivel_valor;
    private CGDTextView limiteDescobertoDisponivel_curr;
    private CGDTextView limiteDescobertoDisponivel_valor_eur;
    private CGDTextView limiteDescobertoDisponivel_curr_eur;
    private CGDTextView cativo_valor;
    private CGDTextView cativo_curr;
    private CGDTextView cativo_valor_eur;
    private CGDTextView cativo_curr_eur;
    private CGDTextView aguardarCobranca_valor;
    private CGDTextView aguardarCobranca_curr;
    private CGDTextView aguardarCobranca_valor_eur;
    private CGDTextView aguardarCobranca_curr_eur;
    private CGDTextView totalIndisponivel_valor;
    private CGDTextView totalIndisponivel_curr;
    private CGDTextView totalIndisponivel_valor_eur;
    private CGDTextView totalIndisponivel_curr_eur;
    private CGDTextView cativo_label;
    private CGDTextView aguardarCobranca_label;
    private CGDTextView totalIndisponivel_label;
    private CGDTextView limiteDescobertoUtilizado_label;
    private CGDTextView limiteDescobertoDisponivel_label;
    private CGDTextView limiteDescobertoNegociado_label;
    private ImageView saldo_cativo_detalhe;
    private ImageView saldo_agcobranca_detalhe;
    private RelativeLayout cativo_container;
    private RelativeLayout agcobranca_container;

    private PrivContasTransactionsChart privChart;
    private View thisView;
    private PrivContasMovimentos privContasMovimentos;
    private PrivContasNib privContasNib;
    private PrivContasContasPrazo privContasPrazo;
    private PrivContasOperacoes privContasOperacoes;
    /**
     * Set together with mPopupType by showSendInfo to the send-data popup it has just shown.
     */
    private Restorable mPopupOnScreen;
    private int mPopupType;

    /**
     * Becomes true right after showSendInfo shows its popup, and the popup's onClose listener sets
     * it back to false.
     */
    private boolean mIsShowingPopup;
    private ViewGroup mParentForPopup;
    /**
     * Each flag is set in loadAccountInfo right after its widget field is created, so a true flag
     * means that widget exists; resetLayout clears them all, and loadModulesToSlider and saveState
     * read them.
     */
    boolean mModuloPap, mModuloShortcuts, mModuloNib, mModuloListaMovimentos, mModuloListaOperacoes, mModuloListaDepositosPrazo, mModuloListaDepositosEstruturados;
    /**
     * The last account detail passed to loadAccountInfo; saveState stores it, and the cativo and
     * cobranca popups read its currency when clicked.
     */
    private DetalheContaSaldosMovimentosOut mDetalheContaSaldosMovimentosOut;
    private List<ListaContas> mListaContas;
    /**
     * Programme list from the latest checkPap result, or from the restored state in Load;
     * saveState keeps it so the DTARR popup can be rebuilt later.
     */
    private ConsultaPoupancaListaProgramasFidelizacaoOut mConsPoup;

    /**
     * Holds the restored state only while the restoring Load runs; the last step of that method
     * sets it back to null.
     */
    private PrivContasViewState mViewState;
    protected ErrorMessagesWidget mErrorWidget;

    /**
     * Pixel width that every setTextAndResizeFont call gets as its limit; initLayout computes it
     * once from the window width.
     */
    int availableWidth;

    /**
     * All three constructors set the same layout id right after the matching super call.
     */
    public PrivContas(final Context context) {
        super(context);
        mLayoutId = R.layout.view_privcontas;
    }

    public PrivContas(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        mLayoutId = R.layout.view_privcontas;
    }

    public PrivContas(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
        mLayoutId = R.layout.view_privcontas;
    }

    /**
     * Treats the argument as a literal key, resolves it through Literals.getLabel and shows the
     * resulting text with animation.
     */
    public void showSuccessMessage(String message) {
        showSuccessMessage(Literals.getLabel(mContext, message), true);
    }

    /**
     * Passes the text as-is, with no literal lookup, to the positive message of mErrorWidget.
     */
    public void showSuccessMessage(String message, boolean animated) {
        mErrorWidget.showPositiveMessage(message, animated);
    }

    public ViewGroup getmParentForPopup() {
        return mParentForPopup;
    }

    public void setmParentForPopup(ViewGroup mParentForPopup) {
        this.mParentForPopup = mParentForPopup;
    }

    @Override
    public void Load(final PrivHomeBaseViewListener listener) {
        // mViewState is null unless a restoring Load is still running, so loadListaContas fetches
        // the list from the server here unless mListaContas already holds one; the inline progress
        // indicator is hidden right away.
        super.Load(listener);
        loadListaContas();
        ((View)findViewById(R.id.privhome_contas_progress)).setVisibility(GONE);
    }

    @Override
    public void Load(final PrivHomeBaseViewListener listener, final ViewState viewState) {
        // The cast needs a PrivContasViewState; any other ViewState type throws
        // ClassCastException.
        super.Load(listener, viewState);
        mViewState = (PrivContasViewState) viewState;
        // Runs before the popups below so the account picker holds the saved list, which the DTARR
        // popup reads through getSelectObject.
        loadListaContas();

        //Start de pop ups que estavam na ARR
        if(mViewState.papSaberMaisPopUpOpen == true){
            // The saber-mais popup needs no data, so the saved flag alone is enough to reopen it.
            PapSaberMaisPopup papPopUp = new PapSaberMaisPopup(mContext);
            papPopUp.setParent(this);
            papPopUp.show();
        }

        // Reopening the DTARR popup also needs the saved programme list; when that list is absent
        // the flag is ignored.
        if(mViewState.papArrPopUpOpen == true && mViewState.papConsPoup != null){
            mConsPoup = mViewState.papConsPoup;
            Reembolso programa =null;
            // Linear search; the break keeps the first programme whose code is "DTARR", and when
            // none matches programa stays null and no popup is shown.
            for (Reembolso prog : mConsPoup.getListaProgramasPoupanca()) {
                if(prog.getCodProgramaFidelizacao().equals("DTARR") ){
                    programa = prog;
                    break;
                }
            }
            if(programa != null) {
                // Any exception while filling or showing the popup is logged at debug level and
                // the popup is skipped, so Load still finishes and clears mViewState.
                try {
                    PapDetalheProgramaArredPoupancaPopup papPopUp = new PapDetalheProgramaArredPoupancaPopup(mContext);
                    papPopUp.setParent(this);
                    papPopUp.codProgPoup = "DTARR";
                    papPopUp.account = SessionCache.getSelectedAccountChave();
                    // Account description comes from the picker's current selection, which
                    // loadListaContas set just above.
                    papPopUp.nConta = ((ListaContas) mAccountPicker.getSelectObject()).getDescricao();
                    papPopUp.descricaoPrograma = programa.getDescProgramaFidelizacao();
                    // The refund amount is wrapped in a MonetaryValue; its currency goes in a
                    // separate field on the next lines.
                    papPopUp.valorPrograma = new MonetaryValue(programa.getMontanteReembolso());
                    papPopUp.moedaPrograma = programa.getMoeda();

                    papPopUp.show();
                } catch (Exception e) {
                    Log.d(this.getClass().getName(), "Method Load", e);
                }
            }
        }
        //End de pop ups que estavam na ARR

        this.mViewState = null;
    }

    @Override
    protected void initLayout(final Context context) {
        // The base call runs first; everything after it looks up child views with findViewById and
        // caches them in fields.
        super.initLayout(context);

        // Keeps a reference to this view so anonymous listeners and the module widgets built later
        // can use it.
        thisView = this;
        mViewId = VIEWID;

        //mAccountPicker
        mAccountPicker = (PrivHomeDropDownAccounts) findViewById(R.id.dropdown_conta);

        //SALDOS
        saldoDisponivel_valor = (CGDTextView) findViewById(R.id.saldo_disponivel_valor);
        saldoDisponivel_curr = (CGDTextView) findViewById(R.id.saldo_disponivel_curr);
        saldoDisponivel_valor_eur = (CGDTextView) findViewById(R.id.saldo_disponivel_valor_eur);
        saldoDisponivel_curr_eur = (CGDTextView) findViewById(R.id.saldo_disponivel_curr_eur);
        saldoContabilistico_valor = (CGDTextView) findViewById(R.id.saldo_contabilistico_valor);
        saldoContabilistico_curr = (CGDTextView) findViewById(R.id.saldo_contabilistico_currency);
        saldoContabilistico_valor_eur = (CGDTextView) findViewById(R.id.saldo_contabilistico_valor_eur);
        saldoContabilistico_curr_eur = (CGDTextView) findViewById(R.id.saldo_contabilistico_currency_eur);
        limiteDescobertoNegociado_valor = (CGDTextView) findViewById(R.id.saldo_descneg_valor);
        limiteDescobertoNegociado_curr = (CGDTextView) findViewById(R.id.saldo_descneg_currency);
        limiteDescobertoNegociado_valor_eur = (CGDTextView) findViewById(R.id.saldo_descneg_valor_eur);
        limiteDescobertoNegociado_curr_eur = (CGDTextView) findViewById(R.id.saldo_descneg_currency_eur);
        limiteDescobertoUtilizado_valor = (CGDTextView) findViewById(R.id.saldo_descutil_valor);
        limiteDescobertoUtilizado_curr = (CGDTextView) findViewById(R.id.saldo_descutil_currency);
        limiteDescobertoUtilizado_valor_eur = (CGDTextView) findViewById(R.id.saldo_descutil_valor_eur);
        limiteDescobertoUtilizado_curr_eur = (CGDTextView) findViewById(R.id.saldo_descutil_currency_eur);
        limiteDescobertoDisponivel_valor = (CGDTextView) findViewById(R.id.saldo_descdisp_valor);
        limiteDescobertoDisponivel_curr = (CGDTextView) findViewById(R.id.saldo_descdisp_currency);
        limiteDescobertoDisponivel_valor_eur = (CGDTextView) findViewById(R.id.saldo_descdisp_valor_eur);
        limiteDescobertoDisponivel_curr_eur = (CGDTextView) findViewById(R.id.saldo_descdisp_currency_eur);
        limiteDescobertoUtilizado_label = (CGDTextView) findViewById(R.id.saldo_descutil_label);
        limiteDescobertoDisponivel_label = (CGDTextView) findViewById(R.id.saldo_descdisp_label);
        limiteDescobertoNegociado_label = (CGDTextView) findViewById(R.id.saldo_descneg_label);
        cativo_container = (RelativeLayout) findViewById(R.id.container_saldo_cativo);
        saldo_cativo_detalhe = (ImageView) findViewById(R.id.saldo_cativo_detalhe);
        cativo_valor = (CGDTextView) findViewById(R.id.saldo_cativo_valor);
        cativo_curr = (CGDTextView) findViewById(R.id.saldo_cativo_currency);
        cativo_valor_eur = (CGDTextView) findViewById(R.id.saldo_cativo_valor_eur);
        cativo_curr_eur = (CGDTextView) findViewById(R.id.saldo_cativo_currency_eur);
        cativo_label = (CGDTextView) findViewById(R.id.saldo_cativo_label);
        agcobranca_container = (RelativeLayout) findViewById(R.id.container_saldo_agcobranca);
        saldo_agcobranca_detalhe = (ImageView) findViewById(R.id.saldo_agcobranca_detalhe);
        aguardarCobranca_valor = (CGDTextView) findViewById(R.id.saldo_agcobranca_valor);
        aguardarCobranca_curr = (CGDTextView) findViewById(R.id.saldo_agcobranca_currency);
        aguardarCobranca_valor_eur = (CGDTextView) findViewById(R.id.saldo_agcobranca_valor_eur);
        aguardarCobranca_curr_eur = (CGDTextView) findViewById(R.id.saldo_agcobranca_currency_eur);
        aguardarCobranca_label = (CGDTextView) findViewById(R.id.saldo_agcobranca_label);
        totalIndisponivel_valor = (CGDTextView) findViewById(R.id.saldo_totalindisp_valor);
        totalIndisponivel_curr = (CGDTextView) findViewById(R.id.saldo_totalindisp_currency);
        totalIndisponivel_valor_eur = (CGDTextView) findViewById(R.id.saldo_totalindisp_valor_eur);
        totalIndisponivel_curr_eur = (CGDTextView) findViewById(R.id.saldo_totalindisp_currency_eur);
        totalIndisponivel_label = (CGDTextView) findViewById(R.id.saldo_totalindisp_label);

        //Sliding menu
        drawer = (PrivHomeDrawer) findViewById(R.id.privhome_contas_drawer);

        // SessionCache.paranoramicScrollStatus is a session-wide list of class names; the drawer
        // turns on paranoramic scroll only for the first instance of this class in a session, and
        // adding the name makes later instances skip it.
        if(SessionCache.paranoramicScrollStatus == null) {
            SessionCache.paranoramicScrollStatus = new ArrayList<>();
        }
        if (!SessionCache.paranoramicScrollStatus.contains(this.getClass().getName())) {
            drawer.setUseParanoramicScroll(true);
            SessionCache.paranoramicScrollStatus.add(this.getClass().getName());
        }

        // Tablets lay content out in two columns, so only half the window width is used for the
        // balance text.
        if(LayoutUtils.isTablet(getContext())) {
            // metade do ecran menos os paddings e mais 35dp
            availableWidth = LayoutUtils.getWindowWidth(getContext()) / 2 - (int) getContext().getResources().getDimension(R.dimen.privhome_left_padding) - (int) getContext().getResources().getDimension(R.dimen.privhome_middle_padding) - LayoutUtils.getDdps(35, getContext());
        } else {
            // calcular o espacoes/margens do lado esquerdo e direito
            availableWidth = LayoutUtils.getWindowWidth(getContext()) - (int) getContext().getResources().getDimension(R.dimen.privhome_left_padding) - (int) getContext().getResources().getDimension(R.dimen.privhome_right_padding);
        }
    }

    /**
     * Uses the saved account list when a restored state exists, otherwise any list already in
     * mListaContas, and asks the server only when neither exists.
     */
    private void loadListaContas() {
        if(mViewState != null) {
            mListaContas = mViewState.getListaContas();
        }

        if(mListaContas != null) {
            // This first listener reuses the saved account detail when one exists; after its first
            // pick it installs mDropDownAccountsListener, so later picks always call the server.
            mAccountPicker.setAccountList(mListaContas, SessionCache.getSelectedAccountChave(), new PrivHomeDropDownAccounts.DropDownAccountsListener() {
                @Override
                public void accountPicked(final ListaContas account) {
                    // The session key is stored first because the tasks, the PAP widget and the
                    // detail popups all read the selected account from SessionCache.
                    SessionCache.setSelectedAccountChave(account.getChave());
                    drawer.close();
                    // The drawer is emptied before resetLayout and the reload, so no module widget
                    // of the previous account stays in it.
                    drawer.removeAllViews();
                    resetLayout();
                    // Passing the saved detail skips a server round trip and shows the state as it
                    // was saved.
                    if(mViewState.getDetalheContaSaldosMovimentosOut() != null) {
                        loadAccountInfo(mViewState.getDetalheContaSaldosMovimentosOut(), account);
                    } else {
                        loadAccountInfoTask(account);
                    }
                    // A movements widget left over from the previous account is pointed at the new
                    // one; loadAccountInfo builds a new one when the new detail has movements.
                    if(privContasMovimentos != null) {
                        privContasMovimentos.setAccount(account);
                    }
                    // Later picks go through mDropDownAccountsListener, which does not read
                    // mViewState.
                    mAccountPicker.setDropDownAccountsListener(mDropDownAccountsListener);
                }
            });

        } else {
            loadListaContasTask();
        }
    }

    /**
     * Listener for every pick after the first; it does the same reset as the one in
     * loadListaContas but always fetches fresh detail through loadAccountInfoTask.
     */
    PrivHomeDropDownAccounts.DropDownAccountsListener mDropDownAccountsListener = new PrivHomeDropDownAccounts.DropDownAccountsListener() {
        @Override
        public void accountPicked(final ListaContas account) {
            SessionCache.setSelectedAccountChave(account.getChave());
            drawer.close();
            drawer.removeAllViews();
            resetLayout();
            loadAccountInfoTask(account);
            if(privContasMovimentos != null) {
                privContasMovimentos.setAccount(account);
            }
        }
    };

    /**
     * Runs when the error dialog of handleResponse closes: it hides the loading overlay and
     * navigates to PrivHomeMainView by its fully qualified name, so the context must be a
     * PrivateHomeActivity.
     */
    private OnDialogFinished mErrorDialogFinishedListener = new OnDialogFinished() {
        @Override
        public void OnDialogFinished() {
           LayoutUtils.hideLoading(getContext());
            ((PrivateHomeActivity)getContext()).goToView(PrivHomeMainView.class.getPackage().getName() + "." + PrivHomeMainView.class.getSimpleName());
        }
    };

    /**
     * Requests the detail of the account in SessionCache; that response carries the full account
     * list, and only the list is used here.
     */
    private void loadListaContasTask() {

        ViewTaskManager.launchTask(AccountViewModel.getDetail(SessionCache.getSelectedAccountChave(), new ServerResponseListener() {
            @Override
            public void taskDone(final GenericServerResponse result) {
                // handleResponse gets mErrorDialogFinishedListener, so when it returns null the
                // user is taken back to the main view once the error dialog closes.
                Object resultOut = GeneralUtils.handleResponse(result, mErrorDialogFinishedListener, getContext());
                if(resultOut != null) {
                    // The local variable shadows the field of the same name, so the field keeps
                    // its old value here and only mListaContas is stored.
                    DetalheContaSaldosMovimentosListaContasOut mDetalheContaSaldosMovimentosOut = (DetalheContaSaldosMovimentosListaContasOut)result.getOutResult();
                    if(mDetalheContaSaldosMovimentosOut != null) {
                        mListaContas = mDetalheContaSaldosMovimentosOut.getListaContas();
                        // Uses mDropDownAccountsListener, so account details are loaded once the
                        // picker reports a selection.
                        mAccountPicker.setAccountList(mDetalheContaSaldosMovimentosOut.getListaContas(), SessionCache.getSelectedAccountChave(), mDropDownAccountsListener);
                    }

                } else {
                    showError(result);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.DetailTask);
    }

    /**
     * Loads the PAP programmes of the selected account and hands them to privPapWidget, which
     * loadAccountInfo created just before calling this.
     */
    private void checkPap() {
        ViewTaskManager.launchTask(PapViewModel.getConsultaPoupancaListaProgramas(SessionCache.getSelectedAccountChave(), new ServerResponseListener() {
            @Override
            public void taskDone(final GenericServerResponse result) {
                // Success is judged by a non-null result object alone, without handleResponse, so
                // a failed request shows no error dialog.
                if(result.getOutResult() != null) {
                    mConsPoup = (ConsultaPoupancaListaProgramasFidelizacaoOut) result.getOutResult();
                    privPapWidget.account = SessionCache.getSelectedAccountChave();
                    // The account description is looked up in the picker by the session key when
                    // the response arrives, so it follows the account selected at that moment.
                    privPapWidget.nConta = mAccountPicker.getAccount(SessionCache.getSelectedAccountChave()).getDescricao();
                    privPapWidget.endLoading(mConsPoup);
                } else {
                    // On failure the widget still stops loading, with the programmes from an
                    // earlier result, or null if none has arrived yet.
                    privPapWidget.endLoading(mConsPoup);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.ConsultaProgramasPap);
    }

    /**
     * Shows the global loading overlay before the request; on success loadAccountInfo hides it in
     * its finally block.
     */
    private void loadAccountInfoTask(final ListaContas account) {
        startLoading();
        ViewTaskManager.launchTask(AccountViewModel.getPagedDetail(account.getChave(), new ServerResponseListener() {
            @Override
            public void taskDone(final GenericServerResponse result) {
                Object resultOut = GeneralUtils.handleResponse(result, mErrorDialogFinishedListener, getContext());
                if(resultOut != null) {
                    // The cast assumes a paged detail request returns a
                    // DetalheContaSaldosMovimentosOut.
                    loadAccountInfo((DetalheContaSaldosMovimentosOut)result.getOutResult(), account);
                } else {
                    showError(result);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.PagedDetailTask);
    }

    /**
     * Builds the whole panel for one account: the type code picks which balances and list widget
     * to build, and every path then adds the operations and shortcuts modules, fills the drawer
     * and reports loadCompleted to the listener.
     */
    private void loadAccountInfo(final DetalheContaSaldosMovimentosOut detalheContaSaldosMovimentosOut, final ListaContas account) {

        // Repeats the check from initLayout; since initLayout has already added the class name,
        // this acts only if the session list was reset in between.
        if(SessionCache.paranoramicScrollStatus == null) {
            SessionCache.paranoramicScrollStatus = new ArrayList<>();
        }
        if (!SessionCache.paranoramicScrollStatus.contains(this.getClass().getName())) {
            drawer.setUseParanoramicScroll(true);
            SessionCache.paranoramicScrollStatus.add(this.getClass().getName());
        }

        // The finally block hides the loading overlay and reveals the content even when a step
        // throws; the exception itself still reaches the caller.
        try {
            mDetalheContaSaldosMovimentosOut = detalheContaSaldosMovimentosOut;
            // "DO" is the only type that gets the full balance panel, the transactions chart and
            // the IBAN data stored in privIbanBic.
            if(mDetalheContaSaldosMovimentosOut.getTipoContaSelecionada().equals("DO")) {
                if(mDetalheContaSaldosMovimentosOut.getSaldos() != null) {//saldos
                    preencheSaldos(mDetalheContaSaldosMovimentosOut.getSaldos());

                    //nibList
                   privIbanBic = mDetalheContaSaldosMovimentosOut.getNibIbanBicSwift();
                }

                if(mDetalheContaSaldosMovimentosOut.getListaMovimentos() != null) {//Lista de movimentos
                    // Only this branch creates a chart; registering its listener on the movements
                    // widget keeps the chart in step with the list shown.
                    privChart = new PrivContasTransactionsChart(getContext());
                    mModuloListaMovimentos = true;
                    privContasMovimentos = new PrivContasMovimentos(getContext(), thisView);
                    //Chart listener
                    privContasMovimentos.setOnTransactionListChangedListener(privChart.getTransactionChangedListener());
                    privContasMovimentos.setAccount(account);
                    // Page key and last-page flag let the widget load further pages; the currency
                    // comes from getSaldos, so this line needs the balances to be present.
                    privContasMovimentos.setListaMovimentos(mDetalheContaSaldosMovimentosOut.getListaMovimentos(), mDetalheContaSaldosMovimentosOut.getListaPageKey(), mDetalheContaSaldosMovimentosOut.isLastPage(), mDetalheContaSaldosMovimentosOut.getSaldos().getMoeda());
                }

                if(mDetalheContaSaldosMovimentosOut.getNibIbanBicSwift() != null) {//nibIbanBic
                    mModuloNib = true;
                    privContasNib = new PrivContasNib(getContext(), mDetalheContaSaldosMovimentosOut.getNibIbanBicSwift());
                }
            } else if(mDetalheContaSaldosMovimentosOut.getTipoContaSelecionada().equals("PP")) {
                if(mDetalheContaSaldosMovimentosOut.getSaldos() != null) {//saldos
                    preencheSaldosPoupanca(mDetalheContaSaldosMovimentosOut.getSaldos());
                }
                if(mDetalheContaSaldosMovimentosOut.getListaMovimentos() != null) {//Lista de movimentos
                    mModuloListaMovimentos = true;
                    privContasMovimentos = new PrivContasMovimentos(getContext(), thisView);
                    privContasMovimentos.setAccount(account);
                    privContasMovimentos.setListaMovimentos(mDetalheContaSaldosMovimentosOut.getListaMovimentos(), mDetalheContaSaldosMovimentosOut.getListaPageKey(), mDetalheContaSaldosMovimentosOut.isLastPage(), mDetalheContaSaldosMovimentosOut.getSaldos().getMoeda());
                }

                if(mDetalheContaSaldosMovimentosOut.getNibIbanBicSwift() != null) {//nibIbanBic
                    mModuloNib = true;
                    privContasNib = new PrivContasNib(getContext(), mDetalheContaSaldosMovimentosOut.getNibIbanBicSwift());
                }

                // The PAP flag and widget are set before checkPap so the widget is in the drawer
                // while the programme request is still running.
                mModuloPap = true;

                privPapWidget = new PrivPapWidget(getContext(), thisView);

                checkPap();

            } else if(mDetalheContaSaldosMovimentosOut.getTipoContaSelecionada().equals("DP")) {
                if(mDetalheContaSaldosMovimentosOut.getSaldos() != null) {//saldos
                    preencheSaldosPrazo(mDetalheContaSaldosMovimentosOut.getSaldos());
                }
                if(mDetalheContaSaldosMovimentosOut.getListaMovimentosDPE() != null) {//ListaMovimentos
                    mModuloListaDepositosPrazo = true;
                    privContasPrazo = new PrivContasContasPrazo(getContext(), thisView);
                    privContasPrazo.setAccount(account);
                    privContasPrazo.setListaDepositos(mDetalheContaSaldosMovimentosOut.getListaMovimentosDPE(), mDetalheContaSaldosMovimentosOut.getListaPageKey(), mDetalheContaSaldosMovimentosOut.isLastPage(), mDetalheContaSaldosMovimentosOut.getSaldos().getMoeda(), mDetalheContaSaldosMovimentosOut.isSDPCE1176Active());
                }
            } else if(mDetalheContaSaldosMovimentosOut.getTipoContaSelecionada().equals("ES")) {
                if(mDetalheContaSaldosMovimentosOut.getSaldos() != null) {//saldos
                    preencheSaldosEstruturado(mDetalheContaSaldosMovimentosOut.getSaldos());
                }
                if(mDetalheContaSaldosMovimentosOut.getListaMovimentosDPE() != null) {//ListaMovimentos
                    mModuloListaDepositosEstruturados = true;
                    privContasDepositos = new PrivContasDepositos(getContext(), thisView);
                    privContasDepositos.setListaDepositos(mDetalheContaSaldosMovimentosOut.getListaMovimentosDPE(), mDetalheContaSaldosMovimentosOut.getListaPageKey(), mDetalheContaSaldosMovimentosOut.isLastPage(), mDetalheContaSaldosMovimentosOut.getSaldos().getMoeda());
                }
            }

            // The balance views are shared by all accounts, and resetLayout does not touch the
            // available label, the accounting label literal or the text size, so both branches set
            // all three on every load.
            if((mDetalheContaSaldosMovimentosOut.isSDPCE1176Active()) && (mDetalheContaSaldosMovimentosOut.getTipoContaSelecionada().equals("DP") || mDetalheContaSaldosMovimentosOut.getTipoContaSelecionada().equals("ES"))) {
                // For "DP" and "ES" with isSDPCE1176Active, the available-balance row is hidden,
                // the accounting row is relabelled and its value drawn at size 32; every other
                // case gets the default label and size 22.
                thisView.findViewById(R.id.saldo_disponivel_label).setVisibility(View.GONE);
                thisView.findViewById(R.id.saldo_disponivel_valor).setVisibility(View.GONE);
                thisView.findViewById(R.id.saldo_disponivel_curr).setVisibility(View.GONE);
                thisView.findViewById(R.id.saldo_disponivel_valor_eur).setVisibility(View.GONE);
                thisView.findViewById(R.id.saldo_disponivel_curr_eur).setVisibility(View.GONE);

                ((CGDTextView) thisView.findViewById(R.id.saldo_contabilistico_label)).setLiteral("consultaSaldosMovim.6campo");

                CGDTextView valueSaldo = ((CGDTextView) thisView.findViewById(R.id.saldo_contabilistico_valor));
                valueSaldo.setTextSize(32);

            } else {
                thisView.findViewById(R.id.saldo_disponivel_label).setVisibility(View.VISIBLE);
                thisView.findViewById(R.id.saldo_disponivel_valor).setVisibility(View.VISIBLE);
                thisView.findViewById(R.id.saldo_disponivel_curr).setVisibility(View.VISIBLE);
                thisView.findViewById(R.id.saldo_disponivel_valor_eur).setVisibility(View.VISIBLE);
                thisView.findViewById(R.id.saldo_disponivel_curr_eur).setVisibility(View.VISIBLE);

                ((CGDTextView) thisView.findViewById(R.id.saldo_contabilistico_label)).setLiteral("extendedBalance.saldoContabilistico");

                CGDTextView valueSaldo = ((CGDTextView) thisView.findViewById(R.id.saldo_contabilistico_valor));
                valueSaldo.setTextSize(22);
            }

            // The operations module is built for every account type, and its currency comes from
            // getSaldos, so each detail must carry balances.
            mModuloListaOperacoes = true; //SEMPRE TRUE
            privContasOperacoes = new PrivContasOperacoes(getContext(), thisView);
            privContasOperacoes.setAccount(account);
            privContasOperacoes.setMoeda(mDetalheContaSaldosMovimentosOut.getSaldos().getMoeda());

            mModuloShortcuts = true;
            // A new shortcuts widget is made on each load; the accounts and cash-advance entries
            // are always hidden on this screen.
            privContasShortcuts = new PrivHomeMainShortcuts(getContext());
            privContasShortcuts.hideContas();
            privContasShortcuts.hideCashAdvance();

            // Must run after the shortcuts widget is created, since it hides entries on that
            // widget.
            hideShowShortcutContasGat();

            // The drawer is filled before delayedOpen so it opens with every module of this
            // account already added.
            loadModulesToSlider();

            drawer.delayedOpen();

            mListener.loadCompleted();
        } finally {
            endLoading();
        }
    }

    /**
     * The preencheSaldos methods hide different sets of rows, so before filling another account
     * every row is made visible again and every module flag cleared; an exception from any view
     * call is swallowed, and the flags below it are then left as they were.
     */
    private void resetLayout() {
        try {
            saldoDisponivel_valor.setVisibility(View.VISIBLE);
            saldoDisponivel_curr.setVisibility(View.VISIBLE);
            saldoDisponivel_valor_eur.setVisibility(View.VISIBLE);
            saldoDisponivel_curr_eur.setVisibility(View.VISIBLE);
            saldoContabilistico_valor.setVisibility(View.VISIBLE);
            saldoContabilistico_curr.setVisibility(View.VISIBLE);
            saldoContabilistico_valor_eur.setVisibility(View.VISIBLE);
            saldoContabilistico_curr_eur.setVisibility(View.VISIBLE);
            limiteDescobertoNegociado_valor.setVisibility(View.VISIBLE);
            limiteDescobertoNegociado_curr.setVisibility(View.VISIBLE);
            limiteDescobertoNegociado_valor_eur.setVisibility(View.VISIBLE);
            limiteDescobertoNegociado_curr_eur.setVisibility(View.VISIBLE);
            limiteDescobertoUtilizado_valor.setVisibility(View.VISIBLE);
            limiteDescobertoUtilizado_curr.setVisibility(View.VISIBLE);
            limiteDescobertoUtilizado_valor_eur.setVisibility(View.VISIBLE);
            limiteDescobertoUtilizado_curr_eur.setVisibility(View.VISIBLE);
            limiteDescobertoDisponivel_valor.setVisibility(View.VISIBLE);
            limiteDescobertoDisponivel_curr.setVisibility(View.VISIBLE);
            limiteDescobertoDisponivel_valor_eur.setVisibility(View.VISIBLE);
            limiteDescobertoDisponivel_curr_eur.setVisibility(View.VISIBLE);
            limiteDescobertoUtilizado_label.setVisibility(View.VISIBLE);
            limiteDescobertoDisponivel_label.setVisibility(View.VISIBLE);
            limiteDescobertoNegociado_label.setVisibility(View.VISIBLE);
            cativo_valor.setVisibility(View.VISIBLE);
            cativo_curr.setVisibility(View.VISIBLE);
            cativo_valor_eur.setVisibility(View.VISIBLE);
            cativo_curr_eur.setVisibility(View.VISIBLE);
            aguardarCobranca_valor.setVisibility(View.VISIBLE);
            aguardarCobranca_curr.setVisibility(View.VISIBLE);
            aguardarCobranca_valor_eur.setVisibility(View.VISIBLE);
            aguardarCobranca_curr_eur.setVisibility(View.VISIBLE);
            totalIndisponivel_valor.setVisibility(View.VISIBLE);
            totalIndisponivel_curr.setVisibility(View.VISIBLE);
            totalIndisponivel_valor_eur.setVisibility(View.VISIBLE);
            totalIndisponivel_curr_eur.setVisibility(View.VISIBLE);
            cativo_label.setVisibility(View.VISIBLE);
            aguardarCobranca_label.setVisibility(View.VISIBLE);
            totalIndisponivel_label.setVisibility(View.VISIBLE);

            mModuloListaDepositosEstruturados = false;
            mModuloListaDepositosPrazo = false;
            mModuloListaMovimentos = false;
            mModuloListaOperacoes = false;
            mModuloNib = false;
            mModuloPap = false;
            mModuloShortcuts = false;
        } catch(final Exception e) {}
    }

    /**
     * Builds and shows the send-data popup with the IBAN data, the account key and number and the
     * client name, then records it as the popup on screen with type 1.
     */
    private void showSendInfo(final NibIbanBicSwift dados) {
        final PrivContasEnviarDados envioDadosContasPopup = new PrivContasEnviarDados(getContext());
        envioDadosContasPopup.setPrivIbanBic(dados);
        envioDadosContasPopup.setAccount(SessionCache.getSelectedAccountChave());
        envioDadosContasPopup.setAccountNumber(mAccountPicker.getAccount(SessionCache.getSelectedAccountChave()).getNumeroConta());
        envioDadosContasPopup.setmHolderName(SessionCache.getClientName());
        envioDadosContasPopup.setParentForPopup(this);
        envioDadosContasPopup.setPopupListener(new PopupView.PopupListener() {
            @Override
            public void onClose() {
                // Only the showing flag is reset on close; mPopupOnScreen and mPopupType keep
                // their values.
                mIsShowingPopup = false;
            }
        });
        envioDadosContasPopup.show();

        mIsShowingPopup = true;
        mPopupOnScreen = envioDadosContasPopup;
        mPopupType = 1;
    }

    /**
     * Full panel used for "DO": each amount goes through setTextAndResizeFont capped at
     * availableWidth, and each currency view gets the account currency.
     */
    private void preencheSaldos(final Saldos saldos) {
        saldoDisponivel_valor.setTextAndResizeFont(saldos.getSaldoDisponivel().getValueString(), availableWidth);
        saldoDisponivel_curr.setText(saldos.getMoeda());
        // The EUR row is filled only when isIndicadorMoedaEur is false; when it is true the amount
        // already is in EUR, so the EUR value and currency views are hidden.
        if(!saldos.isIndicadorMoedaEur()) {
            saldoDisponivel_valor_eur.setTextAndResizeFont(saldos.getSaldoDisponivelEur().getValueString(), availableWidth);
        } else {
            saldoDisponivel_valor_eur.setVisibility(View.GONE);
            saldoDisponivel_curr_eur.setVisibility(View.GONE);
        }
        saldoContabilistico_valor.setTextAndResizeFont(saldos.getSaldoContabilistico().getValueString(), availableWidth);
        saldoContabilistico_curr.setText(saldos.getMoeda());
        if(!saldos.isIndicadorMoedaEur()) {
            saldoContabilistico_valor_eur.setTextAndResizeFont(saldos.getSaldoContabilisticoEur().getValueString(), availableWidth);
        } else {
            saldoContabilistico_valor_eur.setVisibility(View.GONE);
            saldoContabilistico_curr_eur.setVisibility(View.GONE);
        }
        // The negotiated and used overdraft rows, like cativo, cobranca and the total below, never
        // show an EUR equivalent; among the overdraft rows only the available one does.
        limiteDescobertoNegociado_valor.setTextAndResizeFont(saldos.getLimiteDescobertoNegociado().getValueString(), availableWidth);
        limiteDescobertoNegociado_curr.setText(saldos.getMoeda());
        limiteDescobertoNegociado_valor_eur.setVisibility(View.GONE);
        limiteDescobertoNegociado_curr_eur.setVisibility(View.GONE);

        limiteDescobertoUtilizado_valor.setTextAndResizeFont(saldos.getLimiteDescobertoUtilizado().getValueString(), availableWidth);
        limiteDescobertoUtilizado_curr.setText(saldos.getMoeda());
        limiteDescobertoUtilizado_valor_eur.setVisibility(View.GONE);
        limiteDescobertoUtilizado_curr_eur.setVisibility(View.GONE);
        limiteDescobertoDisponivel_valor.setTextAndResizeFont(saldos.getLimiteDescobertoDisponivel().getValueString(), availableWidth);
        limiteDescobertoDisponivel_curr.setText(saldos.getMoeda());
        if(!saldos.isIndicadorMoedaEur()) {
            limiteDescobertoDisponivel_valor_eur.setTextAndResizeFont(saldos.getLimiteDescobertoDisponivelEur().getValueString(), availableWidth);
        } else {
            limiteDescobertoDisponivel_valor_eur.setVisibility(View.GONE);
            limiteDescobertoDisponivel_curr_eur.setVisibility(View.GONE);
        }
        cativo_valor.setTextAndResizeFont(saldos.getCativo().getValueString(), availableWidth);
        cativo_curr.setText(saldos.getMoeda());
        cativo_valor_eur.setVisibility(View.GONE);
        cativo_curr_eur.setVisibility(View.GONE);
        // The detail icon and click handler appear only for a positive amount; for 0 the handler
        // is set to null so a container reused across accounts does not keep an older account's
        // handler.
        if(saldos.getCativo().getValue() > 0) {
            saldo_cativo_detalhe.setVisibility(View.VISIBLE);
            // The listener below is an inner class, where this means the listener, so the view is
            // captured here to be the popup's parent.
            final PrivContas contas = this;
            cativo_container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    DetalheCativoPopup detalheCativoPopup = new DetalheCativoPopup(mContext);
                    detalheCativoPopup.setParent(contas);
                    detalheCativoPopup.setChave(SessionCache.getSelectedAccountChave());
                    detalheCativoPopup.setChaveDescricao(mAccountPicker.getAccount(SessionCache.getSelectedAccountChave()).getDescricao());
                    // The currency is read from the stored detail when the user clicks, while the
                    // amount text was captured from saldos when the panel was filled.
                    detalheCativoPopup.setMoeda(mDetalheContaSaldosMovimentosOut.getSaldos().getMoeda());
                    detalheCativoPopup.setCativo(saldos.getCativo().getValueString());
                    detalheCativoPopup.initialize();
                    detalheCativoPopup.show();
                }
            });
        } else {
            saldo_cativo_detalhe.setVisibility(View.GONE);
            cativo_container.setOnClickListener(null);
        }
        aguardarCobranca_valor.setTextAndResizeFont(saldos.getAguardarCobranca().getValueString(), availableWidth);
        aguardarCobranca_curr.setText(saldos.getMoeda());
        aguardarCobranca_valor_eur.setVisibility(View.GONE);
        aguardarCobranca_curr_eur.setVisibility(View.GONE);
        // Same rule as cativo: for example an amount of 12.50 shows the icon and opens
        // DetalheAguardarCobrancaPopup on click, while 0 hides the icon and removes the handler.
        if(saldos.getAguardarCobranca().getValue() > 0) {
            saldo_agcobranca_detalhe.setVisibility(View.VISIBLE);
            final PrivContas contas = this;
            agcobranca_container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    DetalheAguardarCobrancaPopup detalheAguardarCobrancaPopup = new DetalheAguardarCobrancaPopup(mContext);
                    detalheAguardarCobrancaPopup.setParent(contas);
                    detalheAguardarCobrancaPopup.setChave(SessionCache.getSelectedAccountChave());
                    detalheAguardarCobrancaPopup.setChaveDescricao(mAccountPicker.getAccount(SessionCache.getSelectedAccountChave()).getDescricao());
                    detalheAguardarCobrancaPopup.setMoeda(mDetalheContaSaldosMovimentosOut.getSaldos().getMoeda());
                    detalheAguardarCobrancaPopup.setAguardarCobranca(saldos.getAguardarCobranca().getValueString());
                    detalheAguardarCobrancaPopup.initialize();
                    detalheAguardarCobrancaPopup.show();
                }
            });
        } else {
            saldo_agcobranca_detalhe.setVisibility(View.GONE);
            agcobranca_container.setOnClickListener(null);
        }
        totalIndisponivel_valor.setTextAndResizeFont(saldos.getTotalIndisponivel().getValueString(), availableWidth);
        totalIndisponivel_curr.setText(saldos.getMoeda());
        totalIndisponivel_valor_eur.setVisibility(View.GONE);
        totalIndisponivel_curr_eur.setVisibility(View.GONE);
    }

    /**
     * Fills available and accounting balances as preencheSaldos does, hides every overdraft row
     * with its label, and shows cativo, cobranca and total without EUR rows; it leaves the detail
     * icons and container click handlers as they were.
     */
    private void preencheSaldosPoupanca(final Saldos saldos) {
        saldoDisponivel_valor.setTextAndResizeFont(saldos.getSaldoDisponivel().getValueString(), availableWidth);
        saldoDisponivel_curr.setText(saldos.getMoeda());
        if(!saldos.isIndicadorMoedaEur()) {
            saldoDisponivel_valor_eur.setTextAndResizeFont(saldos.getSaldoDisponivelEur().getValueString(), availableWidth);
        } else {
            saldoDisponivel_valor_eur.setVisibility(View.GONE);
            saldoDisponivel_curr_eur.setVisibility(View.GONE);
        }
        saldoContabilistico_valor.setTextAndResizeFont(saldos.getSaldoContabilistico().getValueString(), availableWidth);
        saldoContabilistico_curr.setText(saldos.getMoeda());
        if(!saldos.isIndicadorMoedaEur()) {
            saldoContabilistico_valor_eur.setTextAndResizeFont(saldos.getSaldoContabilisticoEur().getValueString(), availableWidth);
        } else {
            saldoContabilistico_valor_eur.setVisibility(View.GONE);
            saldoContabilistico_curr_eur.setVisibility(View.GONE);
        }
        limiteDescobertoUtilizado_valor.setVisibility(View.GONE);
        limiteDescobertoUtilizado_curr.setVisibility(View.GONE);
        limiteDescobertoDisponivel_valor.setVisibility(View.GONE);
        limiteDescobertoDisponivel_curr.setVisibility(View.GONE);
        limiteDescobertoUtilizado_label.setVisibility(View.GONE);
        limiteDescobertoDisponivel_label.setVisibility(View.GONE);
        limiteDescobertoDisponivel_valor_eur.setVisibility(View.GONE);
        limiteDescobertoDisponivel_curr_eur.setVisibility(View.GONE);
        limiteDescobertoUtilizado_valor_eur.setVisibility(View.GONE);
        limiteDescobertoUtilizado_curr_eur.setVisibility(View.GONE);
        limiteDescobertoNegociado_valor_eur.setVisibility(View.GONE);
        limiteDescobertoNegociado_curr_eur.setVisibility(View.GONE);
        limiteDescobertoNegociado_valor.setVisibility(View.GONE);
        limiteDescobertoNegociado_curr.setVisibility(View.GONE);
        limiteDescobertoNegociado_label.setVisibility(View.GONE);
        cativo_valor.setTextAndResizeFont(saldos.getCativo().getValueString(), availableWidth);
        cativo_curr.setText(saldos.getMoeda());
        cativo_valor_eur.setVisibility(View.GONE);
        cativo_curr_eur.setVisibility(View.GONE);
        aguardarCobranca_valor.setTextAndResizeFont(saldos.getAguardarCobranca().getValueString(), availableWidth);
        aguardarCobranca_curr.setText(saldos.getMoeda());
        aguardarCobranca_valor_eur.setVisibility(View.GONE);
        aguardarCobranca_curr_eur.setVisibility(View.GONE);
        totalIndisponivel_valor.setTextAndResizeFont(saldos.getTotalIndisponivel().getValueString(), availableWidth);
        totalIndisponivel_curr.setText(saldos.getMoeda());
        totalIndisponivel_valor_eur.setVisibility(View.GONE);
        totalIndisponivel_curr_eur.setVisibility(View.GONE);
    }

    /**
     * Only available and accounting balances are filled; every other row, labels included, is
     * hidden until resetLayout shows it again.
     */
    private void preencheSaldosEstruturado(final Saldos saldos) {
        saldoDisponivel_valor.setTextAndResizeFont(saldos.getSaldoDisponivel().getValueString(), availableWidth);
        saldoDisponivel_curr.setText(saldos.getMoeda());
        if(!saldos.isIndicadorMoedaEur()) {
            saldoDisponivel_valor_eur.setTextAndResizeFont(saldos.getSaldoDisponivelEur().getValueString(), availableWidth);
        } else {
            saldoDisponivel_valor_eur.setVisibility(View.GONE);
            saldoDisponivel_curr_eur.setVisibility(View.GONE);
        }
        saldoContabilistico_valor.setTextAndResizeFont(saldos.getSaldoContabilistico().getValueString(), availableWidth);
        saldoContabilistico_curr.setText(saldos.getMoeda());
        if(!saldos.isIndicadorMoedaEur()) {
            saldoContabilistico_valor_eur.setTextAndResizeFont(saldos.getSaldoContabilisticoEur().getValueString(), availableWidth);
        } else {
            saldoContabilistico_valor_eur.setVisibility(View.GONE);
            saldoContabilistico_curr_eur.setVisibility(View.GONE);
        }
        limiteDescobertoNegociado_valor.setVisibility(View.GONE);
        limiteDescobertoNegociado_curr.setVisibility(View.GONE);
        limiteDescobertoNegociado_label.setVisibility(View.GONE);
        limiteDescobertoNegociado_valor_eur.setVisibility(View.GONE);
        limiteDescobertoNegociado_curr_eur.setVisibility(View.GONE);
        limiteDescobertoUtilizado_valor.setVisibility(View.GONE);
        limiteDescobertoUtilizado_curr.setVisibility(View.GONE);
        limiteDescobertoUtilizado_label.setVisibility(View.GONE);
        limiteDescobertoUtilizado_valor_eur.setVisibility(View.GONE);
        limiteDescobertoUtilizado_curr_eur.setVisibility(View.GONE);
        limiteDescobertoDisponivel_valor.setVisibility(View.GONE);
        limiteDescobertoDisponivel_curr.setVisibility(View.GONE);
        limiteDescobertoDisponivel_label.setVisibility(View.GONE);
        limiteDescobertoDisponivel_valor_eur.setVisibility(View.GONE);
        limiteDescobertoDisponivel_curr_eur.setVisibility(View.GONE);
        cativo_valor.setVisibility(View.GONE);
        cativo_curr.setVisibility(View.GONE);
        cativo_label.setVisibility(View.GONE);
        cativo_valor_eur.setVisibility(View.GONE);
        cativo_curr_eur.setVisibility(View.GONE);
        aguardarCobranca_valor.setVisibility(View.GONE);
        aguardarCobranca_curr.setVisibility(View.GONE);
        aguardarCobranca_label.setVisibility(View.GONE);
        aguardarCobranca_valor_eur.setVisibility(View.GONE);
        aguardarCobranca_curr_eur.setVisibility(View.GONE);
        totalIndisponivel_valor.setVisibility(View.GONE);
        totalIndisponivel_curr.setVisibility(View.GONE);
        totalIndisponivel_label.setVisibility(View.GONE);
        totalIndisponivel_valor_eur.setVisibility(View.GONE);
        totalIndisponivel_curr_eur.setVisibility(View.GONE);
    }

    /**
     * Hides the same rows as preencheSaldosEstruturado; only the available and accounting balances
     * stay filled.
     */
    private void preencheSaldosPrazo(final Saldos saldos) {
        saldoDisponivel_valor.setTextAndResizeFont(saldos.getSaldoDisponivel().getValueString(), availableWidth);
        saldoDisponivel_curr.setText(saldos.getMoeda());
        if(!saldos.isIndicadorMoedaEur()) {
            saldoDisponivel_valor_eur.setTextAndResizeFont(saldos.getSaldoDisponivelEur().getValueString(), availableWidth);
        } else {
            saldoDisponivel_valor_eur.setVisibility(View.GONE);
            saldoDisponivel_curr_eur.setVisibility(View.GONE);
        }
        saldoContabilistico_valor.setTextAndResizeFont(saldos.getSaldoContabilistico().getValueString(), availableWidth);
        saldoContabilistico_curr.setText(saldos.getMoeda());
        if(!saldos.isIndicadorMoedaEur()) {
            saldoContabilistico_valor_eur.setTextAndResizeFont(saldos.getSaldoContabilisticoEur().getValueString(), availableWidth);
        } else {
            saldoContabilistico_valor_eur.setVisibility(View.GONE);
            saldoContabilistico_curr_eur.setVisibility(View.GONE);
        }
        limiteDescobertoNegociado_valor.setVisibility(View.GONE);
        limiteDescobertoNegociado_curr.setVisibility(View.GONE);
        limiteDescobertoNegociado_label.setVisibility(View.GONE);
        limiteDescobertoNegociado_valor_eur.setVisibility(View.GONE);
        limiteDescobertoNegociado_curr_eur.setVisibility(View.GONE);
        limiteDescobertoUtilizado_valor.setVisibility(View.GONE);
        limiteDescobertoUtilizado_curr.setVisibility(View.GONE);
        limiteDescobertoUtilizado_label.setVisibility(View.GONE);
        limiteDescobertoUtilizado_valor_eur.setVisibility(View.GONE);
        limiteDescobertoUtilizado_curr_eur.setVisibility(View.GONE);
        limiteDescobertoDisponivel_valor.setVisibility(View.GONE);
        limiteDescobertoDisponivel_curr.setVisibility(View.GONE);
        limiteDescobertoDisponivel_label.setVisibility(View.GONE);
        limiteDescobertoDisponivel_valor_eur.setVisibility(View.GONE);
        limiteDescobertoDisponivel_curr_eur.setVisibility(View.GONE);
        cativo_valor.setVisibility(View.GONE);
        cativo_curr.setVisibility(View.GONE);
        cativo_label.setVisibility(View.GONE);
        cativo_valor_eur.setVisibility(View.GONE);
        cativo_curr_eur.setVisibility(View.GONE);
        aguardarCobranca_valor.setVisibility(View.GONE);
        aguardarCobranca_curr.setVisibility(View.GONE);
        aguardarCobranca_label.setVisibility(View.GONE);
        aguardarCobranca_valor_eur.setVisibility(View.GONE);
        aguardarCobranca_curr_eur.setVisibility(View.GONE);
        totalIndisponivel_valor.setVisibility(View.GONE);
        totalIndisponivel_curr.setVisibility(View.GONE);
        totalIndisponivel_label.setVisibility(View.GONE);
        totalIndisponivel_valor_eur.setVisibility(View.GONE);
        totalIndisponivel_curr_eur.setVisibility(View.GONE);
    }

    /**
     * Adds to the drawer, in this fixed order, each module whose flag loadAccountInfo set:
     * movements with chart, term deposits, structured deposits, PAP, operations, IBAN and
     * shortcuts.
     */
    private void loadModulesToSlider() {
        boolean isTablet = LayoutUtils.isTablet(getContext());

        if (mModuloListaMovimentos) {
            drawer.addCustomView(privContasMovimentos);
            if(LayoutUtils.isTablet(getContext())) {
                // On tablets the movements popups attach to the activity's content view so they
                // can cover the whole window; on phones they attach to this view, and the cast
                // needs the context to be a PrivateHomeActivity.
                privContasMovimentos.setParentForPopup((ViewGroup)((PrivateHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content));
            } else {
                privContasMovimentos.setParentForPopup(this);
            }

            // Outside tablets the module takes the full window width
            if (!isTablet) {
                View vListaMovimentos = privContasMovimentos.getView();

                // Wrapper and list both get the window width in pixels, so the list fills the
                // screen instead of the width from its layout.
                vListaMovimentos.findViewById(R.id.list_movimentos_list_wrapper).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());

                vListaMovimentos.findViewById(R.id.list_movimentos).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
            }

            // privChart is only created for "DO" accounts, so the null check covers the other
            // branches that also set mModuloListaMovimentos.
            if (privChart != null) {
                drawer.addCustomView(privChart);
            }
        }

        if (mModuloListaDepositosPrazo) {
            drawer.addCustomView(privContasPrazo);

            // Outside tablets the module takes the full window width
            if (!isTablet) {
                privContasPrazo.getView().findViewById(R.id.list_contasprazo_wrapper).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
            }
        }

        if (mModuloListaDepositosEstruturados) {
            drawer.addCustomView(privContasDepositos);

            // Outside tablets the module takes the full window width
            if (!isTablet) {
                privContasDepositos.getView().findViewById(R.id.list_depositos_wrapper).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
            }
        }

        if (mModuloPap) {
            drawer.addCustomView(privPapWidget);
        }

        if (mModuloListaOperacoes) {
            drawer.addCustomView(privContasOperacoes);
            // Selects the history tab once the operations widget is in the drawer.
            privContasOperacoes.selectHistorico();

            if (!isTablet) {
                privContasOperacoes.getView().findViewById(R.id.list_operacoes_wrapper).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
            }
        }

        if (mModuloNib) {
            drawer.addCustomView(privContasNib);
        }

        if (mModuloShortcuts) {
            drawer.addCustomView(privContasShortcuts);

            // Outside tablets the module takes the full window width
            if (!isTablet) {
                privContasShortcuts.getView().findViewById(R.id.wrapper).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
            }
        }

        // Runs last so any saved popup is restored onto widgets that are already in the drawer.
        loadSliderModulesState();
    }

    /**
     * Restores a saved detail popup only for DETALHEMOVIMENTO and DETALHEDEPOSITOPRAZO; any other
     * saved type, including DETALHEDEPOSITOESTRUTURADO, matches no branch and is ignored.
     */
    private void loadSliderModulesState() {
        if(mViewState != null && mViewState.getPopupData() != null && mViewState.getPopupType() > 0) {
            if(mViewState.getPopupType() == PrivContasViewState.DETALHEMOVIMENTO) {
                privContasMovimentos.loadState(mViewState.getPopupData());
            } else if (mViewState.getPopupType() == PrivContasViewState.DETALHEDEPOSITOPRAZO) {
                privContasPrazo.loadState(mViewState.getPopupData());
            }
        }
    }

    /**
     * Only the global overlay is shown here; endLoading hides it and reveals the content.
     */
    private void startLoading() {
        LayoutUtils.showLoading(getContext());
    }

    /**
     * Reveals the content container and the account picker, hides the inline progress indicator
     * and then the global overlay.
     */
    private void endLoading() {
        findViewById(R.id.privhome_contas_content_container).setVisibility(VISIBLE);
        findViewById(R.id.account_picker_widget).setVisibility(VISIBLE);
        findViewById(R.id.privhome_contas_progress).setVisibility(GONE);
        LayoutUtils.hideLoading(getContext());
    }

    private void showError(final GenericServerResponse result) {
        // Alpha 0 makes this view transparent while it keeps its place in the layout; this
        // handleResponse call gets no dialog-finished listener.
        LayoutUtils.setAlpha(thisView, 0.0f);
        GeneralUtils.handleResponse(result, getContext());
    }

    @Override
    public ViewState saveState() {
        ViewState object = null;

        PrivContasViewState viewState = new PrivContasViewState();

        if(mListaContas != null) {
            viewState.setListaContas(mListaContas);
        }

        if(mDetalheContaSaldosMovimentosOut != null) {
            viewState.setDetalheContaSaldosMovimentosOut(mDetalheContaSaldosMovimentosOut);
        }

        // Each branch of loadAccountInfo sets only one of the three list flags, so at most one
        // list widget's popup state is recorded, tagged with its type for loadSliderModulesState.
        if(mModuloListaMovimentos) {
            object = privContasMovimentos.saveState();
            if(object != null) {
                viewState.setHasPopup(true);
                viewState.setPopupData(object);
                viewState.setPopupType(PrivContasViewState.DETALHEMOVIMENTO);
            }
        }
        if(mModuloListaDepositosPrazo) {
            object = privContasPrazo.saveState();
            if(object != null) {
                viewState.setHasPopup(true);
                viewState.setPopupData(object);
                viewState.setPopupType(PrivContasViewState.DETALHEDEPOSITOPRAZO);
            }
        }

        if(mModuloListaDepositosEstruturados) {
            object = privContasDepositos.saveState();
            if(object != null) {
                viewState.setHasPopup(true);
                viewState.setPopupData(object);
                viewState.setPopupType(PrivContasViewState.DETALHEDEPOSITOESTRUTURADO);
            }
        }

        // The two PAP flags are always copied, and the programme list only once a checkPap result
        // or a restored list exists.
        viewState.papSaberMaisPopUpOpen = papSaberMaisPopUpOpen;
        viewState.papArrPopUpOpen = papArrPopUpOpen;

        if(mConsPoup != null){
            viewState.papConsPoup = mConsPoup;
        }

        return viewState;
    }

    /**
     * Hides the contas-gat shortcut unless the service model code is "N" or "B": for example "B"
     * keeps it, "X" hides it, an empty code hides it, and null fails both equals checks and hides
     * it.
     */
    private void hideShowShortcutContasGat() {
        try {
            String codModel = SessionCache.getCodModeloServico();
            if(!"".equals(codModel)) {
                if(!"N".equals(codModel) && !"B".equals(codModel)) {
                    privContasShortcuts.hideContasGat();
                }
            } else {
                privContasShortcuts.hideContasGat();
            }
        } catch (Exception e) {
            privContasShortcuts.hideContasGat();
        }
    }
}
