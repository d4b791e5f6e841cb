/*
 * Drives one order in a chain of linked stock-exchange orders, shown as a slide-in popup that
 * fetches its choices from the server step by step. The construction arguments are stored before
 * init inflates the layout, and init then starts the first order-data request for the selected
 * operation. Each answer fills the next picker in turn: order data fills the natureza picker, a
 * natureza fills the market picker, a market starts the especie request, and an especie reveals
 * the price and validity inputs. generateData and generateExtras then read those inputs back into
 * OrdemInfoObj and OrdemExtrasObj. When a previous OrdemInfoObj and OrdemExtrasObj are passed in,
 * their values are written back into the pickers and inputs as each list arrives.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosOrdemIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosOrdemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EspecieIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EspecieListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Mercado;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Natureza;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemExtrasObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemInfoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivBolsaAlertaCriar;
import pt.cgd.caixadirecta.views.PrivBolsaBaseView;
import pt.cgd.caixadirecta.views.PrivBolsaOrdensStep1BaseView;
import pt.cgd.caixadirecta.viewstate.PrivBolsaAlertaCriarViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemMercadosViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsHolders;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonEspecies;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonGestorHoras;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonMercados;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonNaturezas;

/**
 * Popup form for one numbered order. Restorable lets the host save and load its state, although
 * saveState returns an empty state object and loadState does nothing.
 */
public class OrdensCasadasPopUp extends PopupView implements Restorable
{

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ////////////// Attributes
    ///////////////////////////////////////////////////////////////////////////////////////////////

    // UI
    protected CGDEditText               mAccoesQuantidade;
    protected CGDEditText               montanteFact;
    protected CGDEditText               montanteDecimalFire;
    protected CGDEditText               montanteIntegerFire;

    protected CGDEditText               montanteDecimal;
    protected CGDEditText               quantidade;
    protected CGDTextView               mAccoesDisponiveis;
    protected CGDTextView               mAccoesDisponiveisLabel;

    protected CGDTextView               mSaldosNegociacao;
    protected LinearLayout              mSaldosNegociacaoLayout;
    protected DropDownBox               mAccountPicker;
    protected PrivHomeDropDownAccountsHolders mAccountHolderPicker;
    protected CGDTextView               mOperacao;
    protected CGDTextView               mInvestidor;
    protected CGDTextView               mInvestidorNota;
    protected View                      mThisView;

    protected CGDTextView               mCotacao;
    protected CGDTextView               mCotacaoDataHora;
    protected CGDTextView               mCodigoISIN;
    protected CGDTextView               mMercadoNota;
    protected ImageView                 informacaoSaldo;
    protected ImageView                 informacaoNegociacao;
    protected ImageView                 mSaldosInfo;
    protected RelativeLayout            mTipoPrecoLimite;
    protected SinglePickListWidget      mTiposPreco;
    protected CGDButton                 mMercado;
    private LinearLayout                mAccoesQuantidadeLayout;
    /**
     * True when the "ao melhor" price type is shown. showMelhor sets it and showLimite clears it,
     * and generateData copies it into the order.
     */
    protected boolean                   isAoMelhor;
    protected boolean                   aoLimite;
    /**
     * Order-type code taken from a prefilled order. generateData writes it first, but the Compra
     * or Venda choice then replaces it.
     */
    protected String                    mBolsaOrderTypesServerCode = "";
    protected CGDTextView               mTiposPrecoLimiteSeparador;
    protected CGDTextView               mTiposPrecoStopSeparador;
    protected boolean                   isEnable;
    protected double                    mVariacao = 0.1;
    protected int                       mAvailableWidth;
    
    ErrorMessagesWidget					mErrorWidget;
    private boolean 					isErrorPrecoLimite = false;
    
    // DropDowmns
    protected PrivHomeDropDownBoxButtonNaturezas mNaturezaPicker;
    protected PrivHomeDropDownBoxButtonMercados mMercadosPicker;
    protected PrivHomeDropDownBoxButtonEspecies mEspeciesPicker;
    private PrivHomeDropDownBoxButtonGestorHoras mPeriodoPicker;

    // Datas, DropUp e DropDowns
    protected CGDTextView               mDataPicker;
    /**
     * Price-type options in picker order: index 0 is the limit label and index 1 is the "melhor"
     * label. getOptionPickedListener depends on this order.
     */
    protected List<String>              mTipoPrecoList;
    protected List                      mAccountList;
    protected List<ContaTitulares>      mAccountHolderList;

    // Listas
    private List<Especie>               mEspecieList;
    protected List<Natureza>            mNaturezaList;
    protected List<Mercado>             mMercadoList;
    /**
     * Markets grouped by natureza server code. In the shown code the list comes from resultOut
     * through getListaPorNatureza instead.
     */
    protected Map<String,List<Mercado>> mMercadosPorNaturezaList;
    
    
    // Result Dados
    protected ListaContas               mSelectedAccount;
    protected SaldosOut                 mSelectedBalance;
    /**
     * Validity date sent with the order. It is set from the market date, from the calendar or from
     * a prefilled order. generateData falls back to the session's current date when it is still
     * null.
     */
    protected Date                      mDataSelected;
    protected EspecieListaOut           resultEspecies;
    /**
     * Last order-data answer. The natureza and market listeners read it, so they must not run
     * before getDados has stored a non-null result.
     */
    protected DadosOrdemOut             resultOut;
    
    // Outros
    protected ViewGroup                 mTiposPrecoLimiteInputs;
    protected CGDEditText               mTiposPrecoLimiteInteiro;
    protected CGDEditText               mTiposPrecoLimiteDecimal;

    protected ViewGroup                 mObrigacoesMontanteInputs;
    protected CGDEditText               mObrigacoesMontanteInteiro;
    protected CGDEditText               mObrigacoesMontanteDecimal;

    protected ToggleSwitch              mTiposPrecoStop;
    /**
     * Remembered stop-toggle state, restored whenever showLimite shows the limit inputs again.
     * Only the prefill code changes it from false.
     */
    protected boolean                   mTiposPrecoStopSelected = false;
    protected ViewGroup                 mTiposPrecoStopInputs;
    protected CGDEditText               mTiposPrecoStopInteiro;
    protected CGDEditText               mTiposPrecoStopDecimal;
    private CGDTextView                 mUltimaCotacao;

    protected List<ListaContas>         mTargetAccountList;
    protected int						mTiposPrecoIndexSelected;

    /**
     * Static, so the parent set through setParentClass is shared by every instance of this popup,
     * not held per popup.
     */
    private static PrivBolsaOrdensStep1BaseView               parentClass;
    /**
     * Literals key for the "select" prompt, used as the especie picker title when especies load.
     */
    public final static String          BOLSA_COMPRAR_OPCAO_SELECCIONE = "bolsa.comprar.opcao.seleccione";
    /**
     * Literals key used as the especie picker title when the especie request returns no usable
     * result.
     */
    private static final String         BOLSA_ALERTA_STEP1_ESPECIE_WARNING_EMPTY = "bolsa.alerta.step1.especie.warning.empty";
    private LayoutInflater              mInflater;

    private boolean isSelected;
    
    private SinglePickListWidget		mTipoOperacao;
    /**
     * Operation labels shown in mTipoOperacao. They are also compared with the selected option to
     * choose C or V, and MKAC or MKUC.
     */
    private static final String			PICKER_OPTION_COMPRA = "Compra";
    private static final String			PICKER_OPTION_VENDA = "Venda";
    private CGDTextView					mDataHora;
    PrivBolsaAlertaCriarViewState       viewState;
    /**
     * Kind of child popup on screen. openMercados sets it to MERCADOS.
     */
    private int                         mPopupType;
    private boolean                     mIsShowingPopup;
    PrivBolsaAlertaCriar popup;
    /**
     * Pattern used to parse the validity date of a prefilled order, for example "2020-01-31
     * 00:00:00".
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private TextView mTitle;
    private String mOrdemTipo;
    private String mNumtitular;
    private String mContaChave;
    private CGDTextView mCodigo;
    private Restorable mPopupOnScreen;
    /**
     * Decimal places of the OBRIGACOES amount inputs. setTiposPrecoInitial uses it both as a
     * length filter and as the pad length.
     */
    protected static int OBRIGACOES_CASAS_DECIMAIS = 2;
    /**
     * Natureza server code that switches the form to amount inputs and a "%" unit. It is compared
     * without regard to case.
     */
    protected static String OBRIGACOES = "O10";
    private static int DMIF_1 = 11;
    private static int DMIF_2 = 12;
    private static int MERCADOS = 2;
    private Integer mMercadoCotId;
    private Long mEspecieId;
    /**
     * Request reused for every order-data call. Only its order type, holder and account key are
     * set before each call.
     */
    DadosOrdemIn dadosIn = new DadosOrdemIn();
    Context mContext;
    protected OrdemInfoObj ordemObj;
    protected OrdemExtrasObj ordemExtrasObj;
    /**
     * Order passed in to prefill the form. The operation listener sets it to null so that a new
     * operation starts with empty fields.
     */
    private OrdemInfoObj mOrdem;
    /**
     * Extras passed in to prefill the operation and the market index. Both are cleared together
     * with mOrdem.
     */
    private OrdemExtrasObj mOrdemExtras;
    /**
     * Order number of this popup. Each constructor that takes numOrd sets it, and getNumOrdem
     * and the title read it.
     */
    protected int  numOrdem;

    /**
     * Layout-inflation constructors. numOrdem stays 0, so the title shows order 0.
     */
    public OrdensCasadasPopUp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public OrdensCasadasPopUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Keeps the order type and leaves the account key and holder null for the requests made in
     * init.
     */
    public OrdensCasadasPopUp(Context context, String tipoOrdem) {
        super(context);
        mOrdemTipo = tipoOrdem;
        init(context);
    }

    /**
     * Fields are assigned before init, because init sends the account key and holder with the
     * first request and puts numOrdem in the title.
     */
    public OrdensCasadasPopUp(Context context, String chave, String titular, int numOrd) {
        super(context);
        mContext = context;
        mContaChave = chave;
        mNumtitular = titular;
        numOrdem = numOrd;
        init(context);
    }

    /**
     * Same as the previous constructor, and also keeps a previous order and its extras so later
     * steps can prefill the form from them.
     */
    public OrdensCasadasPopUp(Context context, String chave, String titular, int numOrd, OrdemInfoObj ordem, OrdemExtrasObj ordemExtras) {
        super(context);
        mContext = context;
        mContaChave = chave;
        mNumtitular = titular;
        numOrdem = numOrd;

        mOrdem = ordem;
        mOrdemExtras = ordemExtras;
        init(context);
    }

    /**
     * Must run after the constructor fields are set. It inflates the layout, binds views, installs
     * listeners, selects the operation and sends the first order-data request.
     */
    private void init(Context context) {
        mContext = context;
        // Fetch layout data
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent. The view is attached later by show through setView.
        mThisView = mInflater.inflate(R.layout.layout_ordens_casadas_popup, null, false);
        mTitle = (TextView) mThisView.findViewById(R.id.operations_main_title);
        // Title is label1 + " " + numOrdem + label2. For example, order 2 yields label1 + " 2" +
        // label2, with no space before label2.
        mTitle.setText(Literals.getLabel(mContext, "bolsa.ordens.encadeadas.indiv.titulo1") + " " + Integer.toString(numOrdem) + Literals.getLabel(mContext, "bolsa.ordens.encadeadas.indiv.titulo2"));

        // Setup UI Layout
        mAccountPicker = (DropDownBox) mThisView.findViewById(R.id.account_picker);
        mAccountHolderPicker = (PrivHomeDropDownAccountsHolders) mThisView.findViewById(R.id.account_holder_picker);
        mOperacao = (CGDTextView) mThisView.findViewById(R.id.operacao);
        mInvestidor = (CGDTextView) mThisView.findViewById(R.id.investidor);
        mInvestidorNota = (CGDTextView) mThisView.findViewById(R.id.investidor_nota);

        // Dropdowns
        mNaturezaPicker = (PrivHomeDropDownBoxButtonNaturezas)mThisView.findViewById(R.id.naturezasTipos_picker);
        mMercadosPicker = (PrivHomeDropDownBoxButtonMercados)mThisView.findViewById(R.id.mercados_picker);
        mEspeciesPicker = (PrivHomeDropDownBoxButtonEspecies)mThisView.findViewById(R.id.especies_picker);

        mMercadoNota = (CGDTextView) mThisView.findViewById(R.id.mercados_nota);

        mCotacao = (CGDTextView) mThisView.findViewById(R.id.cotacao);
        mCotacaoDataHora = (CGDTextView) mThisView.findViewById(R.id.cotacao_data_hora);
        mCodigoISIN = (CGDTextView) mThisView.findViewById(R.id.isin);
        mAccoesDisponiveis = (CGDTextView) mThisView.findViewById(R.id.accoes_disponiveis);
        mAccoesDisponiveisLabel = (CGDTextView) mThisView.findViewById(R.id.accoes_disponiveis_label);
        mAccoesQuantidade = (CGDEditText) mThisView.findViewById(R.id.accoes_quantidade);

        mTiposPreco = (SinglePickListWidget) mThisView.findViewById(R.id.tipo_preco_selector);
        mSaldosNegociacaoLayout = (LinearLayout) mThisView.findViewById(R.id.saldos_negociacao_layout);
        mSaldosNegociacao = (CGDTextView) mThisView.findViewById(R.id.account_available_negociacao_eur);

        informacaoNegociacao = (ImageView) mThisView.findViewById(R.id.informacao_negociacao);
        informacaoSaldo = (ImageView) mThisView.findViewById(R.id.informacao_saldo);
        mSaldosInfo = (ImageView) mThisView.findViewById(R.id.informacao_saldo_normal);
        mTipoPrecoLimite = (RelativeLayout) mThisView.findViewById(R.id.tipo_preco_limite);
        mAccoesQuantidadeLayout = (LinearLayout) mThisView.findViewById(R.id.accoes_disponiveis_container);

        mMercado = (CGDButton) mThisView.findViewById(R.id.mercados_info_button);

        mTipoPrecoList = new ArrayList<String>();
        mTipoPrecoList.add(Literals.getLabel(mContext,"bolsa.comprar.tipoPreco.tipoPreco.limite"));
        mTipoPrecoList.add(Literals.getLabel(mContext,"bolsa.comprar.tipoPreco.tipoPreco.melhor"));

        // validade
        mDataPicker = (CGDTextView) mThisView.findViewById(R.id.validade_data);

        // Inputs Preço Limite
        mTiposPrecoLimiteInteiro = (CGDEditText) mThisView.findViewById(R.id.limite_integer_amount);
        mTiposPrecoLimiteDecimal = (CGDEditText) mThisView.findViewById(R.id.limite_decimal_amount);
        mTiposPrecoLimiteInputs = (ViewGroup) mThisView.findViewById(R.id.limite_amount_inputs);
        
        // Inputs Obrigações
        mObrigacoesMontanteInteiro = (CGDEditText) mThisView.findViewById(R.id.obrigacoes_integer_amount);
        mObrigacoesMontanteDecimal = (CGDEditText) mThisView.findViewById(R.id.obrigacoes_decimal_amount);
        mObrigacoesMontanteInputs = (ViewGroup) mThisView.findViewById(R.id.obrigacoes_amount_inputs);
        
        // Inputs Preço Stop
        mTiposPrecoStop = (ToggleSwitch) mThisView.findViewById(R.id.limite_precoStop_toggle);
        mTiposPrecoStopInteiro = (CGDEditText) mThisView.findViewById(R.id.limite_integer_amount_fire);
        mTiposPrecoStopDecimal = (CGDEditText) mThisView.findViewById(R.id.limite_decimal_amount_fire);
        mTiposPrecoStopInputs = (ViewGroup) mThisView.findViewById(R.id.limite_amount_fire_inputs);

        if (LayoutUtils.isTablet(mContext))
        {
            Log.d(getClass().getName(), "Method init ---> if with empty body");
        }
        else
        {
            // Phone width minus the left padding on both sides. For example, a 1080 px window with
            // 40 px padding gives 1000.
            mAvailableWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2));
        }

        // Preço Stop e Preço Limite Input Listeners
        this.setIntegerAmountInputListeners(mTiposPrecoStopInteiro, mTiposPrecoStopDecimal);
        this.setDecimalAmountInputListeners(mTiposPrecoStopDecimal);
        this.setIntegerAmountInputListeners(mTiposPrecoLimiteInteiro, mTiposPrecoLimiteDecimal);
        this.setDecimalAmountInputListeners(mTiposPrecoLimiteDecimal);

        mTipoOperacao = (SinglePickListWidget) mThisView.findViewById(R.id.operacao_picker);
        // Position 0 is Compra and position 1 is Venda. The listener below maps these positions to
        // order types C and V.
        String[] operacoes = { PICKER_OPTION_COMPRA, PICKER_OPTION_VENDA};
        mTipoOperacao.setOptionsList(Arrays.asList(operacoes));
        mTipoOperacao.setVisibility(View.VISIBLE);
        mTipoOperacao.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener()
        {
            @Override
            public void onOptionPickedListener(int position, String selectedOption)
            {
                // Any other position leaves the previous order type in dadosIn.
                if (position == 0)
                {
                    dadosIn.setTipoOrdem("C");
                }
                else if (position == 1)
                {
                    dadosIn.setTipoOrdem("V");
                }

                dadosIn.setNumeroTitular(mNumtitular);
                dadosIn.setChaveConta(mContaChave);
                // Dropping the prefill data keeps old especie, price and market values from being
                // written into the lists the new request will load.
                mOrdem = null;
                mOrdemExtras = null;
                mAccoesQuantidade.setText("");
                // Reloads order data for the new operation. The natureza, market and especie chain
                // then starts again.
                getDados(dadosIn);
                // Hides the especie details at once. hideEspecie reads the selected natureza, so
                // one must already be picked.
                hideEspecie();
            }
        });

        mThisView.findViewById(R.id.limite_precoStop_wrapper).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final int[] coordinates = LayoutUtils.getLocationOnScreen(v);
                final InfoPopupSmartphone infoPopup = new InfoPopupSmartphone(mContext);
                infoPopup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop"));
                infoPopup.setInfo(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.popup"));

                PrivateHomeActivity dashboard = (PrivateHomeActivity) mContext;
                ViewGroup screen = (ViewGroup) dashboard.getWindow().getDecorView().findViewById(android.R.id.content);

                // Shows the info popup 25 px above the tapped wrapper's screen position. The cast
                // requires the context to be a PrivateHomeActivity.
                infoPopup.show(screen, coordinates[0], coordinates[1] - 25);
            }
        });

        // Selects the operation from the prefilled extras, or Compra when there are none, before
        // the first request reads it.
        initFieldsWithSelectedDataAfterTipoOperacao();
        // The first request asks for the data of the operation shown in the picker.
        dadosIn.setTipoOrdem(PICKER_OPTION_VENDA.equals(mTipoOperacao.getSelectedOption()) ? "V" : "C");
        dadosIn.setNumeroTitular(mNumtitular);
        dadosIn.setChaveConta(mContaChave);
        getDados(dadosIn);
        // The back button is routed to this popup's own click handling.
        mThisView.findViewById(R.id.back).setOnClickListener(this);
    }

    /**
     * None of the arguments is used. The method only resets the pickers: the first natureza and
     * market, and no especie, shown as -1.
     */
    public void initialize(PrivBolsaBaseView parent, OperationType type, List accountList)
    {
        mNaturezaPicker.setIndexSelected(0);
        mMercadosPicker.setIndexSelected(0);
        mEspeciesPicker.setIndexSelected(-1);
    }

    /**
     * Inflates one label/value row and appends it to parent, in the order of the calls.
     */
    private void addColumn(ViewGroup parent, String label, String value)
    {
        View      view   = mInflater.inflate(R.layout.layout_reuters_popup_item, null, false);

        TextView  labelView = (TextView)view.findViewById(R.id.item_description);
        labelView.setText(label);

        TextView  valueView = (TextView)view.findViewById(R.id.item_value);
        valueView.setText(value);

        parent.addView(view);
    }

    /**
     * Fills the natureza picker from the answer with the "select" prompt and index 0, and installs
     * the listener that loads markets. The picker is made non-clickable.
     */
    public void fillDados(DadosOrdemOut result) {
        mNaturezaPicker.setClickable(false);
        mNaturezaPicker.setNaturezaList(result.getInfoOrdem().getNaturezas().getListaNaturezaOut(), Literals.getLabel(mContext, "bolsa.alerta.step1.opcao.seleccione"), 0, null, true, getDropDownNaturezasListener());
    }

    /**
     * Gives the especie picker the "select" prompt with no selection (-1). This overload skips the
     * prefill step.
     */
    public void fillEspeciesList(List<Especie> lista)
    {
        mEspeciesPicker.setList(lista, Literals.getLabel(mContext,BOLSA_COMPRAR_OPCAO_SELECCIONE),Integer.valueOf(-1),null, getDropDownEspeciesListener());
    }

    /**
     * type is a Literals key used as the title. After the list is set, any prefilled order is
     * written back into the form.
     */
    public void fillEspeciesList(List<Especie> lista, String type)
    {
        mEspeciesPicker.setList(lista, Literals.getLabel(mContext,type),Integer.valueOf(-1),null, getDropDownEspeciesListener());
        initFieldsWithSelectedDataAfterEspecies(lista, type);
    }

    /**
     * Builds an order from the current inputs. The limit and stop prices become digit strings
     * padded to the especie's decimal places. It also stores the result in ordemObj.
     */
    public OrdemInfoObj generateData()
    {
        String amountStop = null;
        String amountLimite = null;

        // Prices are built only when an especie with a known decimal count is selected. Otherwise
        // amountStop and amountLimite stay null and are not set.
        if(mTiposPrecoStopInteiro != null && mTiposPrecoStopDecimal != null) {
            if(mEspeciesPicker != null && mEspeciesPicker.getItemSelected() != null && mEspeciesPicker.getItemSelected().getNumeroCasasDecimais() != null) {
                String decimalString = mTiposPrecoStopDecimal.getText().toString();
                int decimalSize = decimalString.length();
                // Pads the decimal part on the right. For example, 4 places and a decimal field of
                // "5" give "5000", so integer "12" yields "125000".
                if(decimalSize < mEspeciesPicker.getItemSelected().getNumeroCasasDecimais()) {
                    int padSize = mEspeciesPicker.getItemSelected().getNumeroCasasDecimais() - decimalSize;
                    while(padSize != 0) {
                        decimalString += "0";
                        padSize--;
                    }
                }
                // The integer part is joined without a separator. The server string is therefore
                // the price times 10 to the number of decimal places.
                amountStop = mTiposPrecoStopInteiro.getText().toString() + decimalString;
            }
        }

        if(mTiposPrecoLimiteInteiro != null && mTiposPrecoLimiteDecimal != null) {
            if(mEspeciesPicker != null && mEspeciesPicker.getItemSelected() != null && mEspeciesPicker.getItemSelected().getNumeroCasasDecimais() != null) {
                String decimalString = mTiposPrecoLimiteDecimal.getText().toString();
                int decimalSize = decimalString.length();
                if(decimalSize < mEspeciesPicker.getItemSelected().getNumeroCasasDecimais()) {
                    int padSize = mEspeciesPicker.getItemSelected().getNumeroCasasDecimais() - decimalSize;
                    while(padSize != 0) {
                        decimalString += "0";
                        padSize--;
                    }
                }
                amountLimite = mTiposPrecoLimiteInteiro.getText().toString() + decimalString;
            }
        }

        ordemObj = new OrdemInfoObj();
        if (mEspeciesPicker.getItemSelected() != null) {
            ordemObj.setEspecieSelecionada(mEspeciesPicker.getItemSelected());
        }
        // Long.valueOf throws on text that is not a whole number. The length filter set on this
        // field limits it to 10 characters.
        if (mAccoesQuantidade.getText() != null && !TextUtils.isEmpty(mAccoesQuantidade.getText().toString())) {
            ordemObj.setQuantidade(Long.valueOf(mAccoesQuantidade.getText().toString()));
        }
        if (mNaturezaPicker.getItemSelected() != null) {
            ordemObj.setNatureza(mNaturezaPicker.getItemSelected().getServerCode());
        }

        // A missing date becomes the session's current date. That date is also kept in
        // mDataSelected for later calls.
        if(mDataSelected == null)
        {
            mDataSelected = SessionCache.getCurrentDate();
        }

        ordemObj.setDataValidade(SessionCache.getServiceDateFormat().format(mDataSelected));
        // The same padded limit string is sent as both the amount and the limit price.
        if (amountLimite != null) {
            ordemObj.setMontante(amountLimite);
            ordemObj.setPrecoLimite(amountLimite);
        }
        ordemObj.setIsAoMelhor(isAoMelhor);
        if (mTiposPrecoStop != null) {
            ordemObj.setIsPrecoSTOP(mTiposPrecoStop.isChecked());
        }
        if (amountStop != null) {
            ordemObj.setPrecoStop(amountStop);
        }
        if (mContaChave != null && ! TextUtils.isEmpty(mContaChave)) {
            ordemObj.setContaFullKey(mContaChave);
        }
        // Sets the prefilled code, which the Compra or Venda branch below always replaces.
        if (mBolsaOrderTypesServerCode != null && ! TextUtils.isEmpty(mBolsaOrderTypesServerCode)) {
            ordemObj.setTipoOrdemExecutar(mBolsaOrderTypesServerCode);
        }

        // The selected operation label decides the code: Compra sends MKAC and any other label
        // sends MKUC.
        if(mTipoOperacao.getSelectedOption().equals(PICKER_OPTION_COMPRA))
        {
            ordemObj.setTipoOrdemExecutar("MKAC");
        }
        else
        {
            ordemObj.setTipoOrdemExecutar("MKUC");
        }

        return ordemObj;
    }

    /**
     * Builds the extras for this order and checks the stop price against the limit and the quote.
     * The result is kept in ordemExtrasObj, and isErrorPrecoLimite is reset on each call.
     */
    public OrdemExtrasObj generateExtras()
    {
        ordemExtrasObj = new OrdemExtrasObj();
        isErrorPrecoLimite = false;

        // Keeps the market picker index. naturezaPicked reads it back as the index to select on a
        // later prefill.
        ordemExtrasObj.setMercadoId(mMercadosPicker.getSelectedIndex());
        ordemExtrasObj.setTipoOperacao(mTipoOperacao.getSelectedOption());
        ordemExtrasObj.setCotacao(mCotacao.getText().toString());

        // Stop prices are checked only while the stop toggle is on. Otherwise the extras report no
        // stop errors.
        if(mTiposPrecoStop.isChecked()) {

            long cot = 0;
            long limite = 0;
            long stop = 0;
            String tempStop;
            String tempLimite;

            if (mCotacao != null) {
                Log.d("OLA", "Cotação: " + mCotacao.getText().toString());
                // The quote text is the formatted value, a space and a unit. Only the part before
                // the first space is kept, with commas removed, and read as a long.
                if(mCotacao.getText().toString().split(" ").length > 0) {
                    cot = Long.valueOf(mCotacao.getText().toString().split(" ")[0].replace(",",""));
                }
                else {
                    cot = Long.valueOf(mCotacao.getText().toString().replace(",",""));
                }
            }

            // Joins each integer and decimal field into one digit string, the same way
            // generateData does. The two prices are then compared as scaled whole numbers.
            if (mTiposPrecoLimiteInteiro.getText() != null && mTiposPrecoLimiteDecimal.getText() != null)
            {
                tempLimite = "";
                tempLimite += mTiposPrecoLimiteInteiro.getText().toString();
                tempLimite += mTiposPrecoLimiteDecimal.getText().toString();
                limite = Long.valueOf(tempLimite);
            }
            if (mTiposPrecoStopInteiro.getText() != null && mTiposPrecoStopDecimal.getText() != null)
            {
                tempStop = "";
                tempStop += mTiposPrecoStopInteiro.getText().toString();
                tempStop += mTiposPrecoStopDecimal.getText().toString();
                stop = Long.valueOf(tempStop);
            }

            // A stop or limit of zero, such as the initial "0" with "0000", counts as a stop
            // error.
            if(limite == 0 || stop == 0) {
                setOrdemHasStopErrors(true);
                ordemExtrasObj.setHasStopErrors(true);
            } else {
                // For Venda the stop must lie between the limit and the quote, inclusive. For
                // example, a limit of 1000, a stop of 1100 and a quote of 1200 pass, while a stop
                // of 900 fails.
                if (mTipoOperacao.getSelectedOption().equals(PICKER_OPTION_VENDA)) {
                    if (stop < limite || stop > cot) {
                        ordemExtrasObj.setHasStopErrors(true);
                        setOrdemHasStopErrors(true);
                    } else {
                        isErrorPrecoLimite = false;
                        ordemExtrasObj.setHasStopErrors(false);
                    }
                } else {
                    // For Compra the stop must lie between the quote and the limit, inclusive. A
                    // failure here also sets the flag that asErrorPrecoLimit returns.
                    if (stop > limite || stop < cot) {
                        isErrorPrecoLimite = true;
                        ordemExtrasObj.setHasStopErrors(true);
                    } else {
                        isErrorPrecoLimite = false;
                        ordemExtrasObj.setHasStopErrors(false);
                    }
                }

            }
        } else {
            setOrdemHasStopErrors(false);
            ordemExtrasObj.setHasStopErrors(false);
        }

        return ordemExtrasObj;
    }

    /**
     * True only after the last generateExtras found a Compra stop outside the range from quote to
     * limit.
     */
    public boolean asErrorPrecoLimit() {
        return isErrorPrecoLimite;
    }

    public int getNumOrdem() {
        return numOrdem;
    }
    public String getTipoOperacao() {
        return mTipoOperacao.getSelectedOption();
    }

    /**
     * Writes the shared static field, so the last call made by any instance wins.
     */
    public void setParentClass(PrivBolsaOrdensStep1BaseView parent)
    {
        parentClass = parent;
    }

    /**
     * Shows the loading indicator and asks for the especies of a market. The answer fills the
     * especie picker with either the list or an empty list and a warning title.
     */
    protected void getEspecies(EspecieIn especieObj)
    {
        LayoutUtils.showLoading(mContext);
        ViewTaskManager.launchTask(BolsaViewModel.getEspecies(especieObj, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse response)
            {
                LayoutUtils.hideLoading(mContext);

                if (response != null)
                {
                    String titleMessage = "";

                    // handleResponse turns the server answer into the result object. A null result
                    // falls into the empty-list branch below.
                    resultEspecies = (EspecieListaOut) GeneralUtils.handleResponse(response, mContext);

                    if(resultEspecies != null)
                    {
                        mEspecieList = resultEspecies.getListaEspeciesParaNegociar();
                        titleMessage = BOLSA_COMPRAR_OPCAO_SELECCIONE;
                        mEspeciesPicker.setClickable(true);
                    }
                    else
                    {
                        // An empty list keeps the picker usable as a source. The picker is made
                        // unclickable and the especie details are hidden.
                        mEspecieList = new ArrayList<Especie>();
                        titleMessage = BOLSA_ALERTA_STEP1_ESPECIE_WARNING_EMPTY;
                        mEspeciesPicker.setClickable(false);
                        hideEspecie();
                    }

                    // Both branches go through the overload that also applies any prefilled order.
                    fillEspeciesList(mEspecieList, titleMessage);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.getDadosOrdem);
    }

    /**
     * Requests the order data for dadosIn. A non-null answer becomes resultOut and fills the
     * natureza picker. When the response is null, nothing else happens in this popup.
     */
    protected void getDados(DadosOrdemIn dadosIn) {
        LayoutUtils.showLoading(mContext);
        ViewTaskManager.launchTask(BolsaViewModel.getDadosdeOrdem(dadosIn, new ServerResponseListener()
        {
            @Override
            public void taskDone(GenericServerResponse response) {
                // The finished task is removed from the manager before the answer is handled.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getDadosOrdem);
                resultOut = (DadosOrdemOut) GeneralUtils.handleResponse(response, mContext);

                if(resultOut != null)
                {
                    fillDados(resultOut);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.getDadosOrdem);
    }

    /**
     * Listener for the stop toggle. It shows the stop amount row when checked and switches the
     * background of the stop row between middle and bottom styles.
     */
    protected CompoundButton.OnCheckedChangeListener getTiposPrecoStopListener()
    {
        return new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    ((LinearLayout)mThisView.findViewById(R.id.limite_amount_fire)).setVisibility(View.VISIBLE);
                    ((RelativeLayout) mThisView.findViewById(R.id.limite_precoStop)).setBackgroundResource(R.drawable.transf_form_middle);
                }
                else
                {
                    ((LinearLayout)mThisView.findViewById(R.id.limite_amount_fire)).setVisibility(View.GONE);
                    ((RelativeLayout)mThisView.findViewById(R.id.limite_precoStop)).setBackgroundResource(R.drawable.transf_form_bottom);
                }
            }
        };
    }

    /**
     * Hides the quote, ISIN, quantity, price-type and validity sections. It also resets the
     * price-type picker to index 0 and installs its listener again.
     */
    protected void hideEspecie()
    {
        ((CGDTextView)mThisView.findViewById(R.id.cotacao_label)).setVisibility(View.GONE);
        mCotacao.setVisibility(View.GONE);
        ((CGDTextView) mThisView.findViewById(R.id.cotacao_data_hora_label)).setVisibility(View.GONE);
        mCotacaoDataHora.setVisibility(View.GONE);
        ((CGDTextView)mThisView.findViewById(R.id.isin_label)).setVisibility(View.GONE);
        mCodigoISIN.setVisibility(View.GONE);
        mAccoesQuantidadeLayout.setVisibility(View.GONE);

        // Requires a selected natureza. Both branches hide the amount container and the quantity
        // label, and only the OBRIGACOES branch leaves the quantity field visible.
        if(mNaturezaPicker.getItemSelected().getServerCode().equalsIgnoreCase(OBRIGACOES))
        {
            ((LinearLayout) mThisView.findViewById(R.id.obrigacoes_montante_container)).setVisibility(View.GONE);
            ((CGDTextView) mThisView.findViewById(R.id.accoes_quantidade_label)).setVisibility(View.GONE);
            mAccoesQuantidade.setVisibility(View.VISIBLE);
            mAccoesDisponiveisLabel.setText(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.obrigacoes.disponiveis.titulo"));
        }
        else
        {
            ((LinearLayout) mThisView.findViewById(R.id.obrigacoes_montante_container)).setVisibility(View.GONE);
            ((CGDTextView) mThisView.findViewById(R.id.accoes_quantidade_label)).setVisibility(View.GONE);
            mAccoesQuantidade.setVisibility(View.GONE);
            mAccoesDisponiveisLabel.setText(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.accoes.disponiveis.titulo"));
        }
        ((CGDTextView)mThisView.findViewById(R.id.tipo_preco_header_text)).setVisibility(View.GONE);
        ((CGDTextView)mThisView.findViewById(R.id.tipo_preco_label)).setVisibility(View.GONE);
        mTiposPreco.setVisibility(View.GONE);
        // Resets the picker to the limit option so that each new especie starts from the limit
        // price type.
        mTiposPreco.setOptionsList(mTipoPrecoList, 0);
        mTiposPreco.setOnOptionPickedListener(getOptionPickedListener());
        mTipoPrecoLimite.setVisibility(View.GONE);
        ((CGDTextView)mThisView.findViewById(R.id.validade_label)).setVisibility(View.GONE);
        ((RelativeLayout)mThisView.findViewById(R.id.validade_data_holder)).setVisibility(View.GONE);

        ((RelativeLayout) mThisView.findViewById(R.id.tipo_preco_melhor)).setVisibility(View.GONE);
        ((RelativeLayout)mThisView.findViewById(R.id.tipo_preco_limite)).setVisibility(View.GONE);

        mMercado.setVisibility(View.GONE);
        mMercadoNota.setVisibility(View.GONE);
    }

    /**
     * Writes a prefilled order back into the form once the especie list has loaded: the especie,
     * the price type and stop, the prices, the quantity, the order code and the validity date.
     */
    private void initFieldsWithSelectedDataAfterEspecies(List<Especie> especies, String type) {

        if (mOrdem != null) {
            if (mOrdem.getEspecieSelecionada() != null) {

                //set choosen especie and type of montante
                mEspeciesPicker.setSelected(mOrdem.getEspecieSelecionada().getNome());
                if (mOrdem.getIsAoMelhor() != null) {
                    // A true "ao melhor" flag selects option 1 and the melhor section. A false
                    // flag selects the limit section and restores the stop toggle.
                    if (mOrdem.getIsAoMelhor()) {
                        mTiposPreco.setOptionsList(mTipoPrecoList, 1);
                        showMelhor();
                    } else {
                        mTiposPreco.setOptionsList(mTipoPrecoList, 0);
                        showLimite();
                        if (mOrdem.getIsPrecoSTOP() != null) {
                            mTiposPrecoStop.setEnabled(true);
                            mTiposPrecoStopSelected = mOrdem.getIsPrecoSTOP();
                            setTiposPrecoStopInfo(mTiposPrecoStopSelected);
                        }
                    }
                }

                // Decimal places used to split the prefilled price strings. The method also
                // assumes each price string is at least this long.
                int numeroCasas = mOrdem.getEspecieSelecionada().getNumeroCasasDecimais();

                if(mOrdem.getPrecoLimite() != null) {
                    // ExecutionTypeLimite
                    String limit = mOrdem.getPrecoLimite();
                    // Splits the scaled price string into parts. For example, "125000" with 4
                    // places gives "12" and "5000".
                    String limitInteger = limit.substring(0, limit.length() - numeroCasas);
                    String limitDecimal = limit.substring(limit.length() - numeroCasas, limit.length());
                    Log.d("OLA", "LIMITE: " + mOrdem.getPrecoLimite() + ": " + limitInteger + "." + limitDecimal + " - " + numeroCasas);
                    mTiposPrecoLimiteInteiro.setText(limitInteger);
                    // "0000" is appended to the decimal part before it is set.
                    mTiposPrecoLimiteDecimal.setText(limitDecimal + "0000");
                }

                if(mOrdem.getPrecoStop() != null) {
                    // ExecutionTypeStop
                    String stop = mOrdem.getPrecoStop();
                    String stopInteger = stop.substring(0, stop.length() - numeroCasas);
                    String stopDecimal = stop.substring(stop.length() - numeroCasas, stop.length());
                    Log.d("OLA", "STOP: " + mOrdem.getPrecoStop() + ": " + stopInteger + "." + stopDecimal + " - " + numeroCasas);
                    mTiposPrecoStopInteiro.setText(stopInteger);
                    mTiposPrecoStopDecimal.setText(stopDecimal + "0000");
                }

                if(mOrdem.getQuantidade() != null) {
                    mAccoesQuantidade.setText(String.valueOf(mOrdem.getQuantidade()));
                }
            }

            // The prefilled order code is kept here. generateData replaces it with the Compra or
            // Venda code.
            if(mOrdem.getTipoOrdemExecutar() != null) {
                mBolsaOrderTypesServerCode = mOrdem.getTipoOrdemExecutar();
            }

            if (mOrdem.getDataValidade() != null) {
                Log.d("OLA", "Data: " + mOrdem.getDataValidade());
                // Parses with DATE_TIME_FORMAT. A value such as "2020-01-31" without a time fails
                // to parse and uses the fallback below.
                SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
                Date date;
                try {
                    date = formatter.parse(mOrdem.getDataValidade());
                } catch (ParseException e) {
                    // Text that cannot be parsed becomes the session's current date.
                    date = SessionCache.getCurrentDate();
                }

                mDataSelected = date;
                mDataPicker.setText(GeneralUtils.getDateString(date));
            }
        }
    }

    /**
     * Selects Compra (0) or Venda (1) from the prefilled extras. Any label other than Compra
     * selects Venda. Without extras it selects Compra, and with extras but no operation it leaves
     * the picker as it is.
     */
    private void initFieldsWithSelectedDataAfterTipoOperacao() {

        if (mOrdemExtras != null) {
            if(mOrdemExtras.getTipoOperacao() != null) {
                //set type of position
                if(mOrdemExtras.getTipoOperacao().equals(PICKER_OPTION_COMPRA))
                {
                    mTipoOperacao.setSelected(0);
                }
                else
                {
                    mTipoOperacao.setSelected(1);
                }
            }
        } else {
            mTipoOperacao.setSelected(0);
        }
    }

    /**
     * Listener run when an especie is picked. It shows the detail section and fills the market
     * note, quote, quote time, ISIN, holdings, units and validity date from the especie.
     */
    protected PrivHomeDropDownBoxButtonEspecies.DropDownEspecieListener getDropDownEspeciesListener()
    {
        return new PrivHomeDropDownBoxButtonEspecies.DropDownEspecieListener()
        {
            @Override
            public void especiePicked(Especie especie)
            {
                showEspecie();
                Log.d("OLA", especie.getMercadoVisivel()  + " " + especie.getMercadoCotId() + " " + especie.getMercadoId() + " - " + mMercadosPicker.getItemSelected().getCodigo() + " " + mMercadosPicker.getItemSelected().getDescricao());
                // The market note is shown only when its text is not empty.
                mMercadoNota.setText(especie.getMercadoHorario().getMensagem());
                mMercadoNota.setVisibility(mMercadoNota.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);

                // The quote is built from the raw long and the especie's decimal places.
                // OBRIGACOES especies get "%" and the others get their currency.
                mCotacao.setText(new MonetaryValue(especie.getCotacao().longValue(), especie.getNumeroCasasDecimais().intValue()).getValueString() + " " + (OBRIGACOES.equalsIgnoreCase(especie.getNaturezaEspecieId()) ? "%" : especie.getMoeda()));
                mCotacaoDataHora.setText(especie.getDataHoraCotacao());
                mCodigoISIN.setText(especie.getIsinId());

                // The validity note is shown when the market has no session today.
                if (!especie.getMercadoHorario().isSessaoHoje())
                    ((CGDTextView)mThisView.findViewById(R.id.validade_nota)).setVisibility(View.VISIBLE);
                else
                    ((CGDTextView)mThisView.findViewById(R.id.validade_nota)).setVisibility(View.GONE);

                // When none are held, the holdings row is hidden. showEspecie has just made it
                // visible.
                if (especie.getQuantidadeCarteira().longValue() == 0L) {
                    mAccoesQuantidadeLayout.setVisibility(View.GONE);
                } else {
                    mAccoesDisponiveis.setText(Helper.DoubleToInteiroStringFormatter(especie.getQuantidadeCarteira().longValue()));
                }

                // The quantity is limited to 10 characters, which keeps Long.valueOf in
                // generateData within range for digit input.
                mAccoesQuantidade.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10)});
                
			// Unit labels follow the selected natureza: "%" for OBRIGACOES and the EUR placeholder
			// otherwise.
			if (mNaturezaPicker.getItemSelected().getServerCode().equalsIgnoreCase(OBRIGACOES))
			{
				((CGDTextView)mThisView.findViewById(R.id.limite_amount_currency)).setText("%");
				((CGDTextView)mThisView.findViewById(R.id.limite_amount_fire_currency)).setText("%");
			}
			else
			{
				((CGDTextView)mThisView.findViewById(R.id.limite_amount_currency)).setText(Literals.getLabel(mContext, "placeholder.eur"));
				((CGDTextView)mThisView.findViewById(R.id.limite_amount_fire_currency)).setText(Literals.getLabel(mContext, "placeholder.eur"));
			}

                // Sets up the date picker and makes the market date the initial validity date.
                setDataValidadeInfo(SessionCache.convertStringToDate(especie.getMercadoHorario().getDataDateMercado()));
            }
        };
    }

    /**
     * Listener run when a natureza is picked. It loads that natureza's markets from resultOut into
     * the market picker.
     */
    protected PrivHomeDropDownBoxButtonNaturezas.DropDownNaturezasListener getDropDownNaturezasListener()
    {
        return new PrivHomeDropDownBoxButtonNaturezas.DropDownNaturezasListener()
        {
            @Override
            public void naturezaPicked(Natureza natureza) {
                mMercadoList = resultOut.getInfoOrdem().getListaPorNatureza(natureza.getServerCode());
                int opSel = 0;
                // A prefilled market index is reselected. Otherwise index 0 is used.
                if(mOrdemExtras != null && mOrdemExtras.getMercadoId() != null) {
                    opSel = mOrdemExtras.getMercadoId();
                }
                mMercadosPicker.setList(mMercadoList, Literals.getLabel(mContext, "bolsa.cotacoes.listar.opcao.seleccione"), opSel, natureza.getServerCode(), true, getDropDownMercadoListener());
            }
        };
    }

    /**
     * Listener run when a market is picked. It hides the old especie details and requests the
     * especies of that market.
     */
    protected PrivHomeDropDownBoxButtonMercados.DropDownMercadoListener getDropDownMercadoListener()
    {
        return new PrivHomeDropDownBoxButtonMercados.DropDownMercadoListener()
        {
            @Override
            public void mercadoPicked(Mercado mercado)
            {
                hideEspecie();

                EspecieIn especieInObj = new EspecieIn();
                // The request carries the market code, account key, holder, natureza code and the
                // order-type code from the last order-data answer.
                especieInObj.setMarketCode(mMercadosPicker.getItemSelected().getCodigo());
				especieInObj.setNrConta(mContaChave);
				especieInObj.setNrTitular(mNumtitular);
                especieInObj.setNaturezaServerCode(mNaturezaPicker.getItemSelected().getServerCode());
                especieInObj.setBolsaOrderTypesServerCode(resultOut.getInfoOrdem().getBolsaOrderType().getCodigo());

                getEspecies(especieInObj);
            }
        };
    }

    /**
     * Shows the especie detail section and resets the price inputs for the selected especie. It
     * requires both a natureza and an especie to be selected.
     */
    protected void showEspecie()
    {
        ((CGDTextView)mThisView.findViewById(R.id.cotacao_label)).setVisibility(View.VISIBLE);
        mCotacao.setVisibility(View.VISIBLE);
        ((CGDTextView)mThisView.findViewById(R.id.cotacao_data_hora_label)).setVisibility(View.VISIBLE);
        mCotacaoDataHora.setVisibility(View.VISIBLE);
        ((CGDTextView)mThisView.findViewById(R.id.isin_label)).setVisibility(View.VISIBLE);
        mCodigoISIN.setVisibility(View.VISIBLE);
        mAccoesQuantidadeLayout.setVisibility(View.VISIBLE);

        if(mNaturezaPicker.getItemSelected().getServerCode().equalsIgnoreCase(OBRIGACOES))
        {
            ((LinearLayout)mThisView.findViewById(R.id.obrigacoes_montante_container)).setVisibility(View.VISIBLE);
            ((CGDTextView)mThisView.findViewById(R.id.accoes_quantidade_label)).setVisibility(View.GONE);
            mAccoesQuantidade.setVisibility(View.GONE);
            mAccoesDisponiveisLabel.setText(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.obrigacoes.disponiveis.titulo"));
        }
        else
        {
            ((LinearLayout) mThisView.findViewById(R.id.obrigacoes_montante_container)).setVisibility(View.GONE);
            ((CGDTextView) mThisView.findViewById(R.id.accoes_quantidade_label)).setVisibility(View.VISIBLE);
            mAccoesQuantidade.setVisibility(View.VISIBLE);
            mAccoesDisponiveisLabel.setText(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.accoes.disponiveis.titulo"));
        }

        ((CGDTextView)mThisView.findViewById(R.id.tipo_preco_header_text)).setVisibility(View.VISIBLE);
        ((CGDTextView)mThisView.findViewById(R.id.tipo_preco_label)).setVisibility(View.VISIBLE);

        mTiposPreco.setVisibility(View.VISIBLE);
        // The limit option is selected again. The padded zero values below then fill the limit and
        // stop inputs.
        mTiposPreco.setOptionsList(mTipoPrecoList, 0);
        mTiposPreco.setOnOptionPickedListener(getOptionPickedListener());

        // The stop toggle is turned off before the inputs are reset.
        setTiposPrecoStopInfo(false);
        setTiposPrecoInitial();

        mTipoPrecoLimite.setVisibility(View.VISIBLE);

        ((CGDTextView)mThisView.findViewById(R.id.validade_label)).setVisibility(View.VISIBLE);
        ((RelativeLayout) mThisView.findViewById(R.id.validade_data_holder)).setVisibility(View.VISIBLE);
        ((RelativeLayout) mThisView.findViewById(R.id.custos_operacao)).setVisibility(View.GONE);
        // Loading Mercados
        mMercado.setVisibility(View.VISIBLE);
        // The market button opens the market information popup with no saved state.
        mMercado.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openMercados(null);
            }
        });

    }

    /**
     * Switches to the limit price type. The stop info button is installed again and the stop
     * toggle is restored from mTiposPrecoStopSelected.
     */
    protected void showLimite() {
        isAoMelhor = false;
        ((RelativeLayout) mThisView.findViewById(R.id.tipo_preco_limite)).setVisibility(View.VISIBLE);
        ((RelativeLayout) mThisView.findViewById(R.id.tipo_preco_melhor)).setVisibility(View.GONE);

        mThisView.findViewById(R.id.limite_precoStop_wrapper).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final int[] coordinates = LayoutUtils.getLocationOnScreen(v);
                final InfoPopupSmartphone infoPopup = new InfoPopupSmartphone(mContext);
                infoPopup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop"));
                infoPopup.setInfo(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.popup"));

                PrivateHomeActivity dashboard = (PrivateHomeActivity) mContext;
                ViewGroup screen = (ViewGroup) dashboard.getWindow().getDecorView().findViewById(android.R.id.content);

                infoPopup.show(screen, coordinates[0], coordinates[1] - 25);
            }
        });

        mThisView.findViewById(R.id.condicoes_image).setVisibility(View.VISIBLE);

        setTiposPrecoStopInfo(mTiposPrecoStopSelected);
    }

    /**
     * Switches to the melhor price type and resets every price input to zero for the current
     * especie.
     */
    protected void showMelhor() {
        isAoMelhor = true;
        ((RelativeLayout) mThisView.findViewById(R.id.tipo_preco_melhor)).setVisibility(View.VISIBLE);
        ((RelativeLayout) mThisView.findViewById(R.id.tipo_preco_limite)).setVisibility(View.GONE);

        setTiposPrecoInitial();
    }

    /**
     * Listener for the price-type picker. Position 1 selects melhor and any other position selects
     * limit. Any pick marks the popup as selected for isSelected.
     */
    protected SinglePickListWidget.OptionPickedListener getOptionPickedListener()
    {
        return new SinglePickListWidget.OptionPickedListener()
        {
            @Override
            public void onOptionPickedListener(int position, String selectedOption)
            {
                isSelected = true;
                if(position == 1)
                {
                    showMelhor();
                }
                else
                {
                    showLimite();
                }

            }
        };
    }

    /**
     * Listener for the period picker. It takes no action on a pick.
     */
    protected PrivHomeDropDownBoxButtonGestorHoras.DropDownGestorHorasListener getDropDownPeriodosListener()
    {
        return new PrivHomeDropDownBoxButtonGestorHoras.DropDownGestorHorasListener()
        {
            @Override
            public void horaPicked(String hora)
            {}
        };
    }

    /**
     * Limits each decimal input to the especie's decimal places and fills the price inputs with
     * zeros. For example, 3 places give "0" and "000". The IME Done action also pads short
     * decimals.
     */
    public void setTiposPrecoInitial()
    {
        mTiposPrecoLimiteDecimal.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(mEspeciesPicker.getItemSelected().getNumeroCasasDecimais())});

        mTiposPrecoStopDecimal.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(mEspeciesPicker.getItemSelected().getNumeroCasasDecimais())});

        mObrigacoesMontanteDecimal.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(OBRIGACOES_CASAS_DECIMAIS)});

        // Builds a run of zeros as long as the decimal count, for example "0000" for 4 places.
        String strPaddingLeft = "";
        for (int i = 0; i < mEspeciesPicker.getItemSelected().getNumeroCasasDecimais() ; i++)
        {
            strPaddingLeft += "0";
        }
        mTiposPrecoLimiteInteiro.setText("0");
        mTiposPrecoLimiteDecimal.setText(strPaddingLeft);
        mTiposPrecoLimiteDecimal.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean retorno = true;
                // On Done the field is padded with zeros up to the decimal count. For example, "5"
                // with 4 places becomes "5000".
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    int x = mEspeciesPicker.getItemSelected().getNumeroCasasDecimais() - textView.getText().length();
                    for(int n = 0; n < x; n++) {
                        textView.append("0");
                    }
                    // False lets the default Done handling run after padding. Other actions return
                    // true and are consumed.
                    retorno = false;
                }
                return retorno;
            }
        });
        mTiposPrecoStopInteiro.setText("0");
        mTiposPrecoStopDecimal.setText(strPaddingLeft);
        mTiposPrecoStopDecimal.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean retorno = true;
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    int x = mEspeciesPicker.getItemSelected().getNumeroCasasDecimais() - textView.getText().length();
                    for(int n = 0; n < x; n++) {
                        textView.append("0");
                    }
                    retorno = false;
                }
                return retorno;
            }
        });

        // The OBRIGACOES amount always uses two decimals, so its zero text is "0" and "00".
        mObrigacoesMontanteInteiro.setText("0");
        mObrigacoesMontanteDecimal.setText("00");
        mObrigacoesMontanteDecimal.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean retorno = true;
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    int x = OBRIGACOES_CASAS_DECIMAIS- textView.getText().length();
                    for(int n = 0; n < x; n++) {
                        textView.append("0");
                    }
                    retorno = false;
                }
                return retorno;
            }
        });
    }

    /**
     * Sets the stop toggle's checked state. If the toggle was enabled, the listener stays
     * installed. If not, the toggle is enabled only long enough to apply the state and the
     * listener, then disabled, and the listener is removed.
     */
    protected void setTiposPrecoStopInfo(boolean select)
    {
    	if(mTiposPrecoStop.getEnable())
    	{
    		mTiposPrecoStop.setOnCheckedChangeListener(getTiposPrecoStopListener());

    		mTiposPrecoStop.setEnabled(true);
    		mTiposPrecoStop.setCheckedState(select);
    	}
    	else
    	{
    		mTiposPrecoStop.setOnCheckedChangeListener(getTiposPrecoStopListener());
    		mTiposPrecoStop.setEnabled(true);
    		mTiposPrecoStop.setCheckedState(select);

    		mTiposPrecoStop.setEnabled(false);
    		mTiposPrecoStop.removeOnCheckedChangeListener();
    	}
    }

    /**
     * Centres the popup horizontally on x and never returns less than 0. For example, x=100 with a
     * width of 300 gives -50, so 0 is returned.
     */
    @Override
    protected int getFinalX(View view, int x) {
        int result = x - (view.getMeasuredWidth() / 2);
        return result > 0 ? result : 0;
    }

    /**
     * Centres vertically on y, with the same floor at 0.
     */
    @Override
    protected int getFinalY(View view, int y) {
        int result = (y - (view.getMeasuredHeight() / 2));
        return result > 0 ? result : 0;
    }

    /**
     * On leaving focus an empty integer field becomes "0", and on entering focus a "0" is cleared
     * for typing. A typed "." or "," is removed and focus moves to the decimal field.
     */
    protected void setIntegerAmountInputListeners(final EditText edittext, final EditText decimalEditText)
    {
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View target, boolean hasFocus) {
                if (!hasFocus)
                {
                    if (edittext.getText().toString().equals(""))
                        edittext.setText("0");
                }
                else
                {
                    if(edittext.getText().toString().equals("0"))
                        edittext.setText("");
                }
            }
        });

        edittext.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                if (s != null && ! s.toString().equals(""))
                {
                    String integerValue = s.toString();

                    if (integerValue.contains(".") || integerValue.contains(","))
                    {
                        // Removing the separator calls setText, which runs this watcher again. The
                        // second pass finds no separator and stops.
                        integerValue = integerValue.replace(".", "").replace(",", "");
                        edittext.setText(integerValue);
                        decimalEditText.requestFocus();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {}
        });
    }

    /**
     * On leaving focus the decimal field is padded to the especie's decimal places. On entering
     * focus it is cleared when it equals the value from Helper.getNumDecimalPlaces. An especie
     * must be selected when focus changes.
     */
    protected void setDecimalAmountInputListeners(final EditText edittext)
    {
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View target, boolean hasFocus) {
                int mCasasDecimaisSelected = mEspeciesPicker.getItemSelected().getNumeroCasasDecimais();
                if (!hasFocus)
                {
                    // Adds one zero per pass until the text reaches the decimal count. For
                    // example, "5" with 3 places becomes "500".
                    for (int i = edittext.getText().toString().length(); i < mCasasDecimaisSelected; i++)
                    {
                        edittext.setText(edittext.getText() + "0");
                    }
                }
                else
                {
                    if(edittext.getText().toString().equals(Helper.getNumDecimalPlaces(mCasasDecimaisSelected)))
                        edittext.setText("");
                }
            }
        });
    }

    /**
     * Returns a new, empty market view state. None of this form's values are stored in it.
     */
    @Override
    public ViewState saveState()
    {
        ViewState viewState = new PrivBolsaOrdemMercadosViewState();
        
        return viewState;
    }

    @Override
    public void loadState(ViewState viewState) {
    }

    /**
     * Slides in from the right and makes the popup visible.
     */
    @Override
    protected void display()
    {
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);

        startAnimation(in);
        setVisibility(VISIBLE);
    }

    /**
     * Slides out to the right, then dismisses the popup.
     */
    @Override
    public void hide()
    {
        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);

        out.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Dismissal is posted to run after the animation callback returns, not inside it.
                post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        dismissPopup();
                    }
                });
            }
        });

        startAnimation(out);
    }

    /**
     * x and y are not used. The view is always attached at 0,0 in parent.
     */
    public void show(ViewGroup parent, int x, int y)
    {
        super.setView(mThisView, parent, 0, 0);
    }

    /**
     * Does nothing until setParentForPopup has given a parent.
     */
    public void show()
    {
        if (parent != null)
            super.setView(mThisView, parent, 0, 0);
    }

    protected class ViewHolder
    {
        public EditText input1;
        public EditText input2;
        public EditText input3;
    }

    public void setParentForPopup(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * Reports whether a price type was ever picked in this popup, not the view's selected state.
     */
    @Override
    public boolean isSelected()
    {
        return isSelected;
    }

    /**
     * Keeps the market quote id and especie id of a non-null especie. A null especie leaves both
     * unchanged.
     */
    public void setEspecie(Especie especie)
    {
        if(especie != null)
        {
            mMercadoCotId = especie.getMercadoCotId();
            mEspecieId = especie.getEspecieId();
        }
    }

    /**
     * Sets the date field to open the calendar near its centre and shows dataMercado as the
     * current validity date.
     */
    protected void setDataValidadeInfo(Date dataMercado)
    {
        mDataPicker.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                final int[] coordinates = LayoutUtils.getLocationOnScreen(v);
                showCalendar(coordinates[0] + v.getMeasuredWidth() / 2 , coordinates[1]);
            }
        });

        setCurrentDate(dataMercado);
    }

    /**
     * Shows the date in the field and keeps it as the validity date sent by generateData.
     */
    private void setCurrentDate(Date date)
    {
        final Calendar c = Calendar.getInstance();
        c.setTime(date);

        mDataPicker.setText(GeneralUtils.getDateString(c));
        mDataSelected = date;
    }

    /**
     * Opens a calendar, tablet or phone style. It allows dates from today to the end of the month
     * six years ahead and starts on the chosen date, or on the market date when none is chosen.
     */
    private CalendarioPopupView showCalendar(int x, int y)
    {
        CalendarioPopupView calendario;

        if (LayoutUtils.isTablet(mContext))
        {
            calendario = new CalendarioPopupView(mContext);
        }
        else
        {
            calendario = new CalendarioPopupViewSmartphone(mContext);
        }

        // Disabling dates before yesterday leaves today as the first date that can be chosen.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -1);
        calendario.getCalendarObject().setDisabledDateBefore(date.getTime());

        // Moves six years ahead, then to the last day of that month. For example, the 10th of a
        // 31-day month becomes the 31st.
        Calendar finalDate = Calendar.getInstance();
        finalDate.add(Calendar.YEAR, 6);
        finalDate.add(Calendar.DAY_OF_MONTH, finalDate.getActualMaximum(Calendar.DAY_OF_MONTH) - finalDate.get(Calendar.DAY_OF_MONTH));
        calendario.getCalendarObject().setDisabledDateAfter(finalDate.getTime());

        calendario.setCalendarListener(new CalendarioPopupView.CalendarListener()
        {
            @Override
            public void onDateChosen(long selectedDate)
            {
                setCurrentDate(new Date(selectedDate));
            }
        });

        // Starts on the selected especie's market date. The line below replaces it when a validity
        // date is already set.
        calendario.getCalendarObject().setDate(SessionCache.convertStringToDate(mEspeciesPicker.getItemSelected().getMercadoHorario().getDataDateMercado()).getTime());

        if(mDataSelected != null)
            calendario.getCalendarObject().setDate(mDataSelected.getTime());

        calendario.show((ViewGroup) this.mDataPicker.getRootView(), x, y);

        return calendario;
    }

    /**
     * Writes the flag into the current extras object, so it only works after generateExtras has
     * created ordemExtrasObj.
     */
    private void setOrdemHasStopErrors(Boolean hasErrors)
    {
        ordemExtrasObj.setHasStopErrors(hasErrors);
    }

    private void openDmif1(final ViewState viewState)
    {
    }

    /**
     * Downloads an image in the background and shows it in the given view, scaled to the chart
     * dimensions. When the download fails, the no-results view is shown instead.
     */
    private class MyTask extends AsyncTask<String, Void, Drawable>
    {
        ImageView mImageView;

        public MyTask(ImageView iv)
        {
            mImageView = iv;
        }

        @Override
        protected Drawable doInBackground(String... urls)
        {
            Drawable    d = null;

            // The stream may be null when the server does not answer 200. createFromStream then
            // receives null.
            try (InputStream is = this.OpenHttpConnection(urls[0]))
            {
                d = Drawable.createFromStream(is, "src name");
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return d;
        }

        @Override
        protected void onPostExecute(Drawable d)
        {
            if(d != null)
            {
                // The cast assumes the downloaded drawable is a bitmap drawable.
                Bitmap b         = ((BitmapDrawable) d).getBitmap();
                Bitmap bitmapOrg = Bitmap.createScaledBitmap(b, (int) getResources().getDimension(R.dimen.bolsa_graphic_width), (int) getResources().getDimension(R.dimen.bolsa_graphic_height), true);
                d = new BitmapDrawable(getResources(),bitmapOrg);

                mImageView.setImageDrawable(d);
                mImageView.setVisibility(View.VISIBLE);
            }
            else
            {
                mThisView.findViewById(R.id.reutersChart_noResults).setVisibility(View.VISIBLE);
            }

            // Runs on both outcomes, so the loading indicator is hidden whether or not an image
            // arrived.
            LayoutUtils.hideLoading(mContext);

            super.onPostExecute(d);
        }

        /**
         * Opens a GET request with a 5000 ms connect timeout. It returns the body stream only on
         * HTTP 200, and null for any other status.
         */
        private InputStream OpenHttpConnection(String strURL)  throws IOException
        {
            InputStream inputStream = null;
            URL         url         = new URL(strURL);
            URLConnection conn      = url.openConnection();

            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setRequestMethod("GET");
            httpConn.setConnectTimeout(5000);

            httpConn.connect();

            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK)
                inputStream = httpConn.getInputStream();

            return inputStream;
        }
    }

    /**
     * Opens the market information popup for the current especie list and selected especie, and
     * records it as the popup on screen until its close listener clears it.
     */
    private void openMercados(final ViewState viewState)
    {
        ReutersPopup reutersPopup = new ReutersPopup(mContext, mEspecieList);
        reutersPopup.setParentForPopup(this);
        reutersPopup.setEspecie(mEspeciesPicker.getItemSelected());
        reutersPopup.setPopupListener(new PopupListener()
        {
            @Override public void onClose()
            {
                mIsShowingPopup = false;
                mPopupOnScreen = null;
            }
        });

        reutersPopup.show();
        // State is loaded only after the popup is shown.
        reutersPopup.loadState(viewState);

        mIsShowingPopup = true;
        mPopupOnScreen = reutersPopup;
        mPopupType = MERCADOS;
    }

    /**
     * Fills the period picker with six period labels from day to three years and selects the
     * first. It relies on mPeriodoPicker being set.
     */
    public void loadPeriodoInfo()
    {
        List<String> lstPeriodo = new ArrayList<String>();

        lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.dia"));
        lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.mes"));
        lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.trimestre"));
        lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.semestre"));
        lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.ano"));
        lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.3anos"));

        mPeriodoPicker.setList(lstPeriodo, 0, getDropDownPeriodosListener());
    }
}
