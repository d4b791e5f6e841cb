/*
 * Shows loan details for the user's credit accounts, with an account picker and a drawer of extra
 * widgets below. On Load it either fetches the credit account list through a background task or
 * reuses a list restored from saved view state, fills the dropdown, then requests details for the
 * account whose key SessionCache holds as selected. The detail request is chosen by the account's
 * type and its callback fills the summary fields and rebuilds the drawer. SessionCache's selected
 * key is shared by the picker, the list task, LoadCredito and the drawer's installment query, and
 * mListaConta must be filled before LoadCredito or loadDrawer run.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.CreditoListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.DetalheCreditoHabitacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.DetalheCreditoPessoalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.Emprestimo;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.ListaPrestacoesCreditoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ContasViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.CreditosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivCreditosViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivCreditosDadosWidget;
import pt.cgd.caixadirecta.widgets.PrivCreditosEvolucaoWidget;
import pt.cgd.caixadirecta.widgets.PrivCreditosPrestacoesWidget;
import pt.cgd.caixadirecta.widgets.PrivCreditosShortcuts;
import pt.cgd.caixadirecta.widgets.PrivHomeDrawer;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;

public class PrivCreditos extends PrivHomeBaseView {

    /**
     * Set by the two-argument Load only for the length of that call, then cleared so a later Load
     * cannot reuse it.
     */
    private PrivCreditosViewState mViewState;
    /**
     * Picker entries built from mListaConta; while null, loadListaContas fetches from the server
     * instead of reusing the cached list.
     */
    private List<ListaContas> mListaContas;
    /**
     * Raw credit accounts from the server; LoadCredito and loadDrawer search it by key to learn
     * the selected account's type.
     */
    private List<Conta> mListaConta;

    private CGDTextView tipocredito, finalidade, agencia, contaassociada, montantepago, montantepagoLabel, montantepagoCurrency,
            montanteemdivida, montanteemdividaLabel, montanteemdividaCurrency;
    private PrivHomeDropDownAccounts mAccountPicker;
    /**
     * Stores the picked key in SessionCache first, so the detail load and the drawer's installment
     * query both use it, then closes and empties the drawer so widgets of the previous loan don't
     * linger while the new one loads.
     */
    PrivHomeDropDownAccounts.DropDownAccountsListener mDropDownAccountsListener = new PrivHomeDropDownAccounts.DropDownAccountsListener() {
        @Override
        public void accountPicked(ListaContas account) {
            SessionCache.setSelectedAccountChave(account.getChave());
            mDrawer.close();
            mDrawer.removeAllViews();
            startLoading();
            // Accounts of type "CH" go to the habitação detail task; every other type goes to the
            // pessoal one.
            if (account.getTipoConta().equals("CH")) {
                loadCreditoHabitacao(account.getChave());
            } else {
                loadCreditoPessoal(account.getChave());
            }
        }
    };
    private View thisView;
    private PrivHomeDrawer mDrawer;

    private Context mContext;

    /**
     * Computed in initLayout from window width minus paddings.
     */
    int availableWidth;


    /**
     * Each constructor sets the same layout and keeps the context used by the loading overlay and
     * dimension lookups.
     */
    public PrivCreditos(Context context) {
        super(context);
        mLayoutId = R.layout.view_privcreditos;
        mContext = context;
    }

    public PrivCreditos(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutId = R.layout.view_privcreditos;
        mContext = context;
    }

    public PrivCreditos(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutId = R.layout.view_privcreditos;
        mContext = context;
    }

    @Override
    protected void initLayout(Context context) {
        super.initLayout(context);
        thisView = this;
        mDrawer = (PrivHomeDrawer) findViewById(R.id.privhome_contas_drawer);

        tipocredito = (CGDTextView) findViewById(R.id.credito_tipocredito_text);
        finalidade = (CGDTextView) findViewById(R.id.credito_finalidade_text);
        agencia = (CGDTextView) findViewById(R.id.credito_agencia_text);
        contaassociada = (CGDTextView) findViewById(R.id.credito_contaassociada_text);
        mAccountPicker = (PrivHomeDropDownAccounts) findViewById(R.id.account_picker);
        montantepago = (CGDTextView) findViewById(R.id.credito_montantepago_text);
        montantepagoLabel = (CGDTextView) findViewById(R.id.credito_montantepago_label);
        montantepagoCurrency = (CGDTextView) findViewById(R.id.credito_montantepago_curr);
        montanteemdivida = (CGDTextView) findViewById(R.id.credito_montanteemdivida_text);
        montanteemdividaLabel = (CGDTextView) findViewById(R.id.credito_montanteemdivida_label);
        montanteemdividaCurrency = (CGDTextView) findViewById(R.id.credito_montanteemdivida_curr);

        // On tablets the content gets half the window minus the left and middle padding and 35
        // units scaled by getDdps; e.g. a 1200-wide window starts from 600 before those
        // deductions.
        if (LayoutUtils.isTablet(getContext())) {
            availableWidth = LayoutUtils.getWindowWidth(getContext()) / 2 -
                    (int) getContext().getResources().getDimension(R.dimen.privhome_left_padding) -
                    (int) getContext().getResources().getDimension(R.dimen.privhome_middle_padding) -
                    LayoutUtils.getDdps(35, getContext());
            View v = findViewById(R.id.privhome_creditohabitacao_mainright);
            v.setPadding(0, 0, 20, 0);
        } else {
            availableWidth = LayoutUtils.getWindowWidth(getContext()) -
                    (int) getContext().getResources().getDimension(R.dimen.privhome_left_padding) -
                    (int) getContext().getResources().getDimension(R.dimen.privhome_right_padding);
            ((LinearLayout) findViewById(R.id.privhome_creditohabitacao_mainCont)).setOrientation(LinearLayout.VERTICAL);
            ((LinearLayout) findViewById(R.id.privhome_creditohabitacao_mainCont)).setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getWindowWidth(getContext()), LinearLayout.LayoutParams.MATCH_PARENT));
            ((LinearLayout) findViewById(R.id.privhome_creditohabitacao_mainLeft)).setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getWindowWidth(getContext()), LinearLayout.LayoutParams.WRAP_CONTENT));
            ((LinearLayout) findViewById(R.id.privhome_creditohabitacao_mainright)).setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getWindowWidth(getContext()), LinearLayout.LayoutParams.WRAP_CONTENT));
        }

    }

    @Override
    public void Load(PrivHomeBaseViewListener listener) {
        super.Load(listener);
        // Without saved state mListaContas is normally null, so this goes to the server.
        loadListaContas();

    }

    @Override
    public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
        super.Load(listener, viewState);
        mViewState = (PrivCreditosViewState) viewState;
        if (mViewState != null) {
            // Restoring both lists before loadListaContas lets it skip the network fetch.
            LoadViewState();
        }
        loadListaContas();
        mViewState = null;
    }

    private void startLoading() {
        LayoutUtils.showLoading(mContext);
        // Shows the shared loading overlay and hides the view's own progress indicator, so only
        // one is visible.
        findViewById(R.id.privhome_creditohabitacao_progress).setVisibility(GONE);
    }

    private void endLoading() {
        LayoutUtils.hideLoading(mContext);
    }

    /**
     * Detail task registered under DetalheCreditoHabitacao; the callback removes that entry,
     * schedules the drawer to open after OPEN_TIME, reports completion, and only fills the fields
     * when the handled response casts to a non-null result, otherwise the previous values stay.
     * endLoading runs in both cases.
     */
    private void loadCreditoHabitacao(String conta) {
        ViewTaskManager.launchTask(CreditosViewModel.getDetalheCreditoHabitacaoTask(conta, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DetalheCreditoHabitacao);
                mDrawer.delayedOpen(OPEN_TIME);
                mListener.loadCompleted();
                DetalheCreditoHabitacaoOut resultOut = (DetalheCreditoHabitacaoOut) GeneralUtils.handleResponse(result, getContext());
                if (resultOut != null) {
                    loadDetalheCredito(resultOut.getEmprestimo());
                }
                endLoading();
            }
        }), ViewTaskManager.ViewTaskManagerEnum.DetalheCreditoHabitacao);
    }

    /**
     * Same flow as loadCreditoHabitacao, but under the DetalheCreditoPessoal task key and parsing
     * DetalheCreditoPessoalOut.
     */
    private void loadCreditoPessoal(String conta) {
        ViewTaskManager.launchTask(CreditosViewModel.getdetalheCreditoPessoalTask(conta, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DetalheCreditoPessoal);
                mDrawer.delayedOpen(OPEN_TIME);
                mListener.loadCompleted();
                DetalheCreditoPessoalOut resultOut = (DetalheCreditoPessoalOut) GeneralUtils.handleResponse(result, getContext());
                if (resultOut != null) {
                    loadDetalheCredito(resultOut.getEmprestimo());
                }
                endLoading();
            }
        }), ViewTaskManager.ViewTaskManagerEnum.DetalheCreditoPessoal);
    }

    private void loadDetalheCredito(Emprestimo in) {
        tipocredito.setText(in.getTipoEmprestimo());
        finalidade.setText(in.getCodigoFinalidadeCreditoDesc());
        agencia.setText(in.getAgenciaDesc());

        contaassociada.setText(in.getContaOA());

        // Amount paid is extraordinary amortizations plus capital paid, each turned to a double
        // through MonetaryValue; e.g. 250.0 and 1000.0 give 1250.0, which is then formatted back.
        double totalValoresPagos = new MonetaryValue(in.getMontanteAmortizacoesExtraordinarias()).getValue() + new MonetaryValue(in.getMontanteCapitalPago()).getValue();

        // Visibility of the paid row depends only on capital paid being non-zero, not on the
        // summed total: capital paid 0 with amortizations 500 still hides it.
        controlLabelDisplayLong(in.getMontanteCapitalPago(), montantepago, montantepagoLabel);
        montantepago.setText(new MonetaryValue(totalValoresPagos).getValueString());
        montantepagoCurrency.setText(in.getCodigoMoeda());

        // The debt row is hidden when the outstanding capital is exactly zero.
        controlLabelDisplayLong(in.getCapitalVicendo(), montanteemdivida, montanteemdividaLabel);
        montanteemdivida.setText(new MonetaryValue(in.getCapitalVicendo()).getValueString());
        montanteemdividaCurrency.setText(in.getCodigoMoeda());

        // The drawer is rebuilt from the same loan object, so it always matches the summary
        // fields.
        loadDrawer(in);
    }

    /**
     * With a cached list no request is made: the drawer is scheduled to open, the picker refilled
     * and details loaded directly.
     */
    private void loadListaContas() {
        if (mListaContas == null) {
            loadListaContasTask();
        } else {
            mDrawer.delayedOpen(OPEN_TIME);
            mAccountPicker.setAccountList(mListaContas, SessionCache.getSelectedAccountChave(), mDropDownAccountsListener);
            LoadCredito(SessionCache.getSelectedAccountChave());
        }
    }

    private void loadDrawer(Emprestimo in) {
        // Cleared first so repeated loads don't stack a second set of widgets.
        mDrawer.removeAllViews();

        // The installments query starts at the first page: no page key and not marked as the last
        // page.
        ListaPrestacoesCreditoIn inModel = new ListaPrestacoesCreditoIn();
        inModel.setPageKeyCreditos(null);
        inModel.setSourceAccountFullKey(SessionCache.getSelectedAccountChave());
        inModel.setLastPageCreditos(false);

        // Copies the type of the account matching the selected key; with no match tipoCredito
        // stays unset, and with several matches the last one wins.
        for (Conta conta : mListaConta) {
            if (SessionCache.getSelectedAccountChave().equals(conta.getKey())) {
                inModel.setTipoCredito(conta.getTipoConta());
            }
        }

        // Drawer widget width: tablets use half the window, phones the window minus four left
        // paddings; e.g. 1080 with padding 40 gives 920.
        int screenWidth = (int) (LayoutUtils.getWindowWidth(getContext()) - (LayoutUtils.isTablet(getContext()) ? (LayoutUtils.getWindowWidth(getContext()) / 2) : (4 * getContext().getResources().getDimension(R.dimen.privhome_left_padding))));

        PrivCreditosEvolucaoWidget privCreditosEvolucaoWidget = new PrivCreditosEvolucaoWidget(getContext(), this, in);
        mDrawer.addCustomView(privCreditosEvolucaoWidget);
        // On tablets the evolution widget is narrowed further by the creditos_evolucao dimension;
        // on phones it takes screenWidth like the others.
        privCreditosEvolucaoWidget.getView().getLayoutParams().width = LayoutUtils.isTablet(mContext) ? ((screenWidth * 2) / 2) - (int) mContext.getResources().getDimension(R.dimen.creditos_evolucao) : screenWidth;

        PrivCreditosPrestacoesWidget privCreditosPrestacoesWidget = new PrivCreditosPrestacoesWidget(getContext(), this, inModel);
        mDrawer.addCustomView(privCreditosPrestacoesWidget);
        privCreditosPrestacoesWidget.getView().getLayoutParams().width = screenWidth;

        PrivCreditosDadosWidget privCreditosDadosWidget = new PrivCreditosDadosWidget(getContext(), this, in);
        mDrawer.addCustomView(privCreditosDadosWidget);
        privCreditosDadosWidget.getView().getLayoutParams().width = screenWidth;

        // Shortcuts are added after the three loan widgets so they come last in the drawer.
        insertModuloShortcuts();
    }

    /**
     * Fetches the credit accounts under the getAccountsTask key; loading ends before the response
     * is checked, and a null result or an empty list leads to showNoCredits.
     */
    private void loadListaContasTask() {
        ViewTaskManager.launchTask(ContasViewModel.getListaContasCreditoTask(SessionCache.getSelectedAccountChave(), new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
                mDrawer.delayedOpen(OPEN_TIME);
                mListener.loadCompleted();
                endLoading();
                CreditoListaOut resultOut = (CreditoListaOut) GeneralUtils.handleResponse(result, getContext());
                if (resultOut != null && resultOut.getListaCreditos().size() > 0) {
                    mListaConta = resultOut.getListaCreditos();
                    // Each Conta is copied into the picker's ListaContas shape: key, saldos key,
                    // description, number and type.
                    ArrayList<ListaContas> lc = new ArrayList<>();
                    for (Conta c : resultOut.getListaCreditos()) {
                        ListaContas lco = new ListaContas();
                        lco.setChave(c.getKey());
                        lco.setChaveSldDO(c.getKeySaldosDO());
                        lco.setDescricao(c.getDescription());
                        lco.setNumeroConta(c.getNumeroConta());
                        lco.setTipoConta(c.getTipoConta());
                        lc.add(lco);
                    }
                    mListaContas = lc;
                    mAccountPicker.setAccountList(lc, SessionCache.getSelectedAccountChave(), mDropDownAccountsListener);
                    LoadCredito(SessionCache.getSelectedAccountChave());
                } else {
                    showNoCredits();
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
    }

    /**
     * Zero hides both the value and its label; any other amount shows them.
     */
    private void controlLabelDisplayLong(Long value, CGDTextView text, CGDTextView label) {
        if (value == 0) {
            controlLabelDisplay(false, text, label);
        } else {
            controlLabelDisplay(true, text, label);
        }
    }

    /**
     * Same rule as controlLabelDisplayLong for int amounts.
     */
    private void controlLabelDisplayInt(int value, CGDTextView text, CGDTextView label) {
        if (value == 0) {
            controlLabelDisplay(false, text, label);
        } else {
            controlLabelDisplay(true, text, label);
        }
    }

    /**
     * A null or empty string counts as absent and hides the pair.
     */
    private void controlLabelDisplayString(String value, CGDTextView text, CGDTextView label) {
        if (value == null || value.equals("")) {
            controlLabelDisplay(false, text, label);
        } else {
            controlLabelDisplay(true, text, label);
        }
    }

    private void controlLabelDisplay(Boolean show, CGDTextView text, CGDTextView label) {
        if (show) {
            text.setVisibility(VISIBLE);
            label.setVisibility(VISIBLE);
        } else {
            text.setVisibility(GONE);
            label.setVisibility(GONE);
        }
    }

    /**
     * Hides the main panel and inline progress, shows a blocking message from the "credito.naotem"
     * label, then sends the activity home.
     */
    private void showNoCredits() {
        findViewById(R.id.privhome_creditohabitacao_main).setVisibility(GONE);
        findViewById(R.id.privhome_creditohabitacao_progress).setVisibility(GONE);
        GeneralUtils.showErrorMessageBlockingAndGoGome(getContext(), Literals.getLabel(getContext(), "credito.naotem"));
        ((PrivateHomeActivity) getContext()).goToHome();
    }

    /**
     * Saving both lists lets a restored view skip the account-list request.
     */
    @Override
    public ViewState saveState() {
        PrivCreditosViewState viewState = new PrivCreditosViewState();
        viewState.listaContas = mListaContas;
        viewState.listaConta = mListaConta;
        return viewState;
    }

    private void LoadViewState() {
        mListaContas = mViewState.listaContas;
        mListaConta = mViewState.listaConta;
    }

    /**
     * Launches the detail request for the account in mListaConta whose key equals selectedChave;
     * if none matches no request is made, but the scroll area is still resized.
     */
    public void LoadCredito(String selectedChave) {
        for (Conta conta : mListaConta) {
            if (selectedChave.equals(conta.getKey())) {
                if (conta.getTipoConta().equals("CH")) {
                    loadCreditoHabitacao(conta.getKey());
                } else {
                    loadCreditoPessoal(conta.getKey());
                }
            }
        }
        // Scroll height is the window height minus the error widget's measured height, the top bar
        // height and the closed drawer height, plus the top margin; an unmeasured error widget
        // contributes 0.
        ScrollView privCredito = (ScrollView) findViewById(R.id.privhome_credito);
        privCredito.getLayoutParams().height = LayoutUtils.getWindowHeight(mContext) - findViewById(R.id.privhome_error_widget).getMeasuredHeight()
                - (int) mContext.getResources().getDimension(R.dimen.pubhome_topbar_background_height)
                - (int) mContext.getResources().getDimension(R.dimen.creditos_closed_height)
                + (int) mContext.getResources().getDimension(R.dimen.creditos_margin_top);
    }

    /**
     * Delay in milliseconds, 10 000, passed to every delayedOpen call on the drawer.
     */
    int OPEN_TIME = 10 * 1000;

    private void insertModuloShortcuts() {
        PrivCreditosShortcuts moduloShortcuts = new PrivCreditosShortcuts(getContext());
        // On phones the cards shortcut is hidden and the shortcuts wrapper is stretched to the
        // full window width.
        if (!LayoutUtils.isTablet(mContext)) {
            moduloShortcuts.hideCartoes();
        }
        mDrawer.addCustomView(moduloShortcuts);
        if (!LayoutUtils.isTablet(getContext())) {
            moduloShortcuts.getView().findViewById(R.id.wrapper).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
        }
    }
}
