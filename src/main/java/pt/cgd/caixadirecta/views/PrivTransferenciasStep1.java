/*
 * Drives the first step of a money-transfer form. It reads the destination account, amount, dates
 * and recipient data, decides whether the transfer is internal, SEPA or international, validates
 * the input, and launches a server simulation whose result is handed to the second step. The
 * decision is re-made by CheckForInternacionalTransfer, setTransferType and the BIC/SWIFT lookups
 * whenever the account, country, currency, charges or BIC change, and setTransferType swaps the
 * visible layout only when the type actually changes. Most methods share mTransactionInfo, the
 * position fields such as posPaisSelected, the loaded lists paisesOut, motivosOut and
 * tiposPagamentoOut, bicSwiftSelecionado and the errosInternacional list. init must run first to
 * find the views and attach listeners. setBalanceInfo then loads calendar data, countries and
 * purposes once, and the country reply resumes any pending frequent-operation or schedule-change
 * flow, because those need paisesOut.
 */
package pt.cgd.caixadirecta.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Encargos;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.FuncionalidadeActivadaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.FuncionalidadeActivadaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.ConsultaOperacoesFrequentesImagemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.EncargoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.CalendarioOperacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DetalheMoedaContaInternaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivoTransferencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TipoPagamentoTransferencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TiposPagamentoTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.DetalheOperacaoFrequenteTranferenciaInternaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.SimulacaoTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidateNameBenfIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidateNameBenfOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.Types.ScheduledServiceTypes;
import pt.cgd.caixadirecta.logic.Utils.Validators;
import pt.cgd.caixadirecta.logic.ViewModel.FuncionalidadeActivadaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasInternacionaisViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.popups.CondicoesTransferenciaPopupSmartphone;
import pt.cgd.caixadirecta.popups.CondicoesTransferenciaPopupTablet;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopupSmartphone;
import pt.cgd.caixadirecta.popups.PesquisaBicSwiftPopup;
import pt.cgd.caixadirecta.popups.TransactionsBicSwiftSwitchHelpPopup;
import pt.cgd.caixadirecta.popups.TransactionsNifHelpPopup;
import pt.cgd.caixadirecta.popups.TransferenciasFrequentesPopup;
import pt.cgd.caixadirecta.popups.TransferenciasFrequentesPopupSmartphone;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransactionsStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;
import pt.cgd.caixadirecta.viewstate.SelectableToggleViewState;

// First step of the transfer screen: restores the view from saved state and builds the
// selection dialogs for expenses, purpose, payment type, countries and periodicity.
/**
 * Classe que implementa a primeira etapa da operação de Transferências. Nesta classe o utilizador preenche os campos relativos
 * ao destinatário e ao valor a transferir. É também possível selecionar as contas origem e destino a partir de uma lista de
 * transferências frequentes ao toque de um botão. <br>Implementa {@link AccountableOperationFirstStepBaseView}.
 * <p><p>
 * O preenchimento dos campos existentes nesta etapa, configuram o campo "data" da transaction info que é passada no final da
 * primeira etapa para a segunda.
 * <p><p>
 * First step of the transfer form. It binds the input views for the current service type and
 * classifies the destination account to choose between internal and international handling.
 * <p>
 * First step of the transfer flow: it holds the form's view references and loads the country list,
 * periodicity options and BIC/SWIFT search used to fill a transfer.
 * <p>
 * Transfer form step that fills the fields from a stored SEPA or international transfer, works out
 * the last scheduled date, and switches the layout and validation by transfer type.
 * <p>
 * First step of the transfer flow. It opens the saved/frequent transfer picker, the start and end
 * date calendars, the SEPA conditions popup and the cost simulation popup. Each popup has a tablet
 * and a smartphone variant chosen by LayoutUtils.isTablet2.
 * <p>
 * Step one of the transfer flow, which switches one shared layout between the international and
 * SEPA forms by toggling view visibility. Both layout methods index the country list with
 * posPaisSelected, so paisesOut must be loaded before either runs.
 */
public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {

    /**
     * Pattern used with Locale.ENGLISH to format the start date, schedule date and schedule end
     * date sent in the SEPA and international requests: year-month-day, then a 24-hour time with
     * seconds.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String DEFAULT_CURRENCY_EUR = "EUR";
    private static final String DEFAULT_CURRENCY_USD = "USD";

    /**
     * Compared with Pais.getCodigo() using equalsIgnoreCase. When isFlagPCE149 is on, US shows the
     * BIC/SWIFT-or-bank-details toggle, and US together with BR switches to the two-entry expense
     * lists. CN, combined with the CNY currency, decides whether the payment-type field is shown
     * and required. PT is the country code used when posPaisSelected is 0.
     */
    private static final String US_COUNTRY_CODE = "US";
    private static final String PT_COUNTRY_CODE = "PT";
    private static final String CN_COUNTRY_CODE = "CN";
    private static final String BR_COUNTRY_CODE = "BR";

    private static final String US_CURRENCY_CODE = "USD";
    /**
     * The CNY code is matched against the chosen currency. Together with the CN country and
     * mFuncionalidadeTiposPagamentoActivada, it turns on the payment-type field and adds its value
     * to the international request.
     */
    private static final String CN_CURRENCY_CODE = "CNY";

    /**
     * IBAN prefix paired with PT_COUNTRY_CODE whenever posPaisSelected is 0. It is passed to
     * Validators.isValidCountryForIBANCode in place of the country's own getCodigoIban() value.
     */
    private static final String PT_IBAN_PREFIX = "PT50";

    //region Fields

    protected ViewGroup mThisView;
    /** <i>Transaction Info</i> desta etapa. */
    protected TransactionData mTransactionInfo;
    protected ViewGroup mTransfView;

    /**
     * Two-sided selector, shown only for a US destination while isFlagPCE149 is on. LEFT means the
     * bank is identified by BIC/SWIFT. RIGHT means the user types the bank name, address and city,
     * and the request takes the bank data from those fields instead of from bicSwiftSelecionado.
     * Its listener is attached in loadReferences.
     */
    private SelectableToggleView mBicSwiftToggle;
    /**
     * Container of mBicSwiftToggle. Visibility is set on this view rather than on the toggle, so
     * the toggle and its help button appear and disappear together.
     */
    private View mBicSwiftToggleParent;
    /**
     * Editable BIC/SWIFT field. When a lookup settles on SEPA, this field and the search button
     * are hidden and mBicSwiftLabel shows the same code read-only. Code that switches between the
     * two sets the same text on both, so the request, which reads mBicSwift, still gets the code.
     */
    protected EditText mBicSwift;
    protected TextView mBicSwiftLabel;
    /**
     * Bank name, address and city inputs are shown only on the RIGHT side of mBicSwiftToggle.
     * simulateTransaction requires them there, and GetInputTransferenciaInternacionalObject sends
     * them in place of the looked-up bank data.
     */
    protected EditText mBankName;
    protected TextView mBankNameLabel;
    protected EditText mBankAddress;
    protected TextView mBankAddressLabel;
    protected EditText mBankCity;
    protected TextView mBankCityLabel;
    /**
     * Código de clearing do banco destino.
     */
    protected EditText mClearingCode;
    /**
     * Its text comes from the selected country's getClearingCodeDesc(). The matching input gets a
     * LengthFilter from getClearingCodeSizeMax(), and its minimum, getClearingCodeSizeMin(), is
     * checked on focus loss and again in simulateTransaction.
     */
    protected TextView mClearingCodeLabel;

    /**
     * Recipient inputs, sent in the SEPA and international requests. The postal code and city are
     * only sent, shown and (city) required while isFlagPCE209 is on.
     */
    protected EditText mDestinatarioNome;
    protected EditText mDestinatarioMorada;
    protected EditText mDestinatarioCodigopostal;
    protected EditText mDestinatarioCidade;
    /**
     * The comment length limit depends on the layout: showLayoutInternacional caps it at 105
     * characters and ShowLayoutSepa at 140.
     */
    protected EditText mComentario;

    // Campos transferencia
    private TextView mCurrencyLabel;
    /** Seletor da moeda da transferência. */
    private SelectableToggleView mCurrencyToggle;

    /**
     * Gets its click listener only from addCalendarOnClick, after mDadosTransferencia exists,
     * because the calendar reads its limits from that object. The urgent toggle disables it while
     * checked.
     */
    protected View mDatePickerButton;
    /**
     * Opens the calendar that picks the last date of a periodic series, bounded by
     * showCalendarPeriodicidade to between one period and five years after the start date.
     */
    protected View mDataPickerPeriodicidadeButton;
    /**
     * Shows the start date written by setCurrentDate.
     */
    protected TextView mTransactionDate;

    /**
     * Opens PesquisaBicSwiftPopup, filtered by the selected country. Its visibility is toggled by
     * each layout method and by the BIC lookups.
     */
    protected TextView mPesquisaBicSwift;

    /**
     * Calendar data and transfer settings from loadCalendarData, or restored by initialize. It
     * supplies the earliest valid internal and SEPA dates, the calendar settings, urgent
     * availability and the payment-type feature flag. It stays null until that reply arrives.
     * getCalendarSettings, toggleInternalTransfer and the urgent toggle listener read it without a
     * null check.
     */
    protected DadosTransferenciaOut mDadosTransferencia = null;
    /**
     * Last currency reply for an internal target account, kept from the callback in
     * validateTargetTransferAccount.
     */
    protected DetalheMoedaContaInternaOut mDetalheMoedaContaInternaOut = null;
    //----------------------------INTERNACIONAIS VAR------------------------------//
    /** Lista com a informação dos países para transferências internacionais. */
    protected PaisesTransferenciaOut paisesOut = null;
    /** Lista dos códigos e descrições dos tipos de pagamento para transferência (Trocas Inter-Estados). */
    protected TiposPagamentoTransferenciaOut tiposPagamentoOut = null;
    /** Lista dos códigos e descrições dos motivos para transferência (transferências internacionais). */
    protected MotivosTransferenciaOut motivosOut;
    /** Posição do país selecionado (nas transferências internacionais). */
    /**
     * A value of 0 is read as no country chosen: LoadPesquisaBicSwift then uses "PT" without
     * looking in the list.
     */
    // posicao do pais seleccionado 0
    protected int posPaisSelected = 0;
    /**
     * Index into paisesOut for the recipient's address country. It is chosen through
     * LoadPaisMoradaDialog or setFormTransferenciaSepa, and only the SEPA request reads it.
     */
    protected int posPaisMoradaSelected = 0;
    /** Posição do valor de despesas selecionado (nas transferências internacionais). */
    protected int posDespesasSelected = 0;
    /** Posição do código do motivo selecionado (nas transferências internacionais). */
    // posicao do motivo seleccionado 0
    protected int posMotivoSelected = 0;
    /** Posição do tipo de pagamento selecionado (Trocas Inter-Estados) */
    protected int posTipoPagamentoSelected = 0;
    /** Moeda selecionada para transferência */
    // EUR o 0, o 1 é USD, e a 2 é CURR
    protected int posMoeda = 0;
    //----------------------------INTERNACIONAIS VAR------------------------------//
    //SWIFT
    protected BicSwift bicSwiftSelecionado = null;
    /**
     * Cached value of isPossivelTransferenciaUrgente(), written in the same expression that
     * enables the urgent toggle.
     */
    protected boolean mUrgentPossible = false;
    /**
     * True while the currency is chosen with mCurrencyToggle rather than shown as the fixed
     * mCurrencyLabel. setCurrencyToggle sets it and setCurrencyLabel clears it. saveViewState uses
     * it to save either the toggle state or the label text, and initialize restores whichever one
     * was saved.
     */
    protected boolean mCurrencyPicker = false;
    /**
     * Result of validateTargetTransferAccount, null when the account passed. It is appended to the
     * error lists by CheckForInternacionalTransfer and simulateTransaction. For internal accounts,
     * the currency lookup callback can also set it later, after the method has returned.
     */
    protected ErrorMessage mAccountError = null;
    /**
     * Kept as a field so the BIC/SWIFT selection listener can dismiss the same popup it was
     * attached to.
     */
    protected PesquisaBicSwiftPopup mPopup = null;

    /**
     * Transfer start date. setCurrentDate assigns the same Date object here and to
     * mTransactionInfo.date, so changing one through a setter such as setHours changes the other.
     */
    protected Date mSelectedDate;
    /**
     * Destination account as typed: an account number, a NIB or an IBAN. getTargetAccountInput
     * upper-cases it and copies it into formData.targetAccount.
     */
    protected EditText mContaNibIbanInput;
    /**
     * The amount is entered as an integer part and a two-digit decimal part. getTransactionInputs
     * joins the two strings and parses them as a count of cents.
     */
    protected EditText mMontanteInteiroInput;
    protected EditText mMontanteDecimalInput;
    protected EditText mDescritivoCreditoInput;
    protected EditText mDescritivoInput;

    /**
     * When checked, the start date is forced to the session's current date and the date picker is
     * disabled. The value is copied into formData.urgent and sent as the SEPA urgente flag.
     */
    protected ToggleSwitch mUrgentToggle;
    //region Layout Element Variables
    // Referente ao nome do país
    protected TextView mPaisButton;
    /**
     * Opens the country dialog for the recipient's address country, which sets
     * posPaisMoradaSelected.
     */
    protected TextView mPaisMoradaDestinatario;
    // Referente à classificação das despesas
    protected TextView mDespesasButton;
    /**
     * Warning row that showLayoutInternacional shows when the bank or country supports SEPA but a
     * non-default charges option is chosen with the left currency.
     */
    protected TextView mDespesasAgravadas;
    // Referencia das lista dropdown das vistas
    // Referente à finalidade da tranferência
    protected DropDownBoxButton mFinalidadeButton;
    // Referente ao tipo de pagamento
    protected DropDownBoxButton mTipoPagamentoButton;
    /**
     * Shows the chosen ListaPeriodicidade label and opens the periodicity dialog.
     */
    protected TextView mPeriodicidadeButton;
    /**
     * Number of scheduled operations in a periodic series. Its TextWatcher calls setNAgendamentos
     * on every change, including changes made in code with setText, so each edit recomputes the
     * last scheduled date.
     */
    protected EditText mDataNAgendamentosEdit;
    /**
     * Read by a field initializer, so the label comes from whatever mContext holds once the
     * superclass constructor has returned.
     */
    protected String mTitlePaises = Literals.getLabel(mContext, "title.paises.transferencias");
    /**
     * Dialog titles for charges, purpose and payment type are fixed strings, unlike the country
     * title, which is read from Literals.
     */
    protected String mTitleDespesas = "Despesas";
    protected String mTitleFinalidade = "Finalidade";
    protected String mTitleTipoPagamento = "Tipo de pagamento";

    /**
     * When true, navigateNextStep first sends the recipient name to validateNameBenf and only then
     * runs the simulation. It starts false and is set asynchronously by a feature-flag request in
     * init, so a tap before that reply arrives skips the name check.
     */
    protected boolean isFlagPCE101 = false;
    /**
     * Quando ativo, as despesas para os EUA e o Brasil têm menos opções.
     */
    protected boolean isFlagPCE149 = false;
    /**
     * When true, the international layout shows the recipient postal code and city, the request
     * sends them, and simulateTransaction requires the city. It is set asynchronously in init.
     */
    protected boolean isFlagPCE209 = false;
    /**
     * Reply of the recipient-name check. When isResult() is true, simulateTransaction reports the
     * name as invalid instead of launching the request.
     */
    protected ValidateNameBenfOut sendOut = null;

    /**
     * Costs and conditions buttons. Their click listeners pass the button's horizontal centre and
     * top edge as the popup anchor.
     */
    protected View mTransactionCostsButton;
    protected View mTransactionCondicoesButton;

    /**
     * Warning text under the account field. checkIban and CheckForInternacionalTransfer set it to
     * the "invalid" literal when the first two characters match the country code, and to the
     * "nonexistent" literal otherwise.
     */
    protected TextView mIbanInvalido;

    /**
     * Built by a field initializer, so the labels are read once, when the instance is created,
     * using mContext as set by the superclass constructor. Position 0 is the default, matching
     * posDespesasSelected = 0.
     * The label order must match ListaDespesascod, since posDespesasSelected indexes both.
     * ListaDespesasUSABR holds the first two entries of this list, so index 0 and 1 mean the same
     * option in both.
     * Field initializers run after the superclass constructor, so these labels are read from
     * whatever mContext holds at that point.
     * Field initializers run after the superclass constructor returns, so these labels depend on
     * mContext having been set there.
     */
    protected String[] ListaDespesas = {
            Literals.getLabel(mContext, "title.despesasA.transferencias"),
            Literals.getLabel(mContext, "title.despesasB.transferencias"),
            Literals.getLabel(mContext, "title.despesasC.transferencias")};

    /**
     * (Brasil/US) usada quando {@link PrivTransferenciasStep1#isFlagPCE149}
     * e o país selecionado é US ou BR
     * Shorter expense list for the US and Brazil when isFlagPCE149 is on. Its order must stay the
     * same as the first two entries of ListaDespesas, so a stored position keeps its meaning in
     * either list.
     * Parallel to ListaDespesascodUSABR. It has no third entry, so "OUR" can never be chosen for
     * US or BR.
     * This list has only two entries, so posDespesasSelected must be 0 or 1 whenever a US or BR
     * destination is selected.
     */
    protected String[] ListaDespesasUSABR = {
            Literals.getLabel(mContext, "title.despesasA.transferencias"),
            Literals.getLabel(mContext, "title.despesasB.transferencias")};

    /**
     * Parallel to ListaDespesas by position. The label at index i is sent as the code at index i,
     * so 2 is OUR.
     * Parallel to ListaDespesas: posDespesasSelected indexes both, so order must match.
     * Parallel to ListaDespesascod, so the label at index i belongs to the code at index i. Keep
     * the order of both arrays the same.
     * Index 0 (SHA) is the only charges option that allows a SEPA transfer in
     * getBicSwiftInformation.
     */
    //0 - Despesas Partilhadas   1 - Despesas a cargo do benificiario   2 - Despesas a cargo do ordenador
    String[] ListaDespesascod = {"SHA", "BEN", "OUR"};
    /**
     * Same order as ListaDespesascod with OUR dropped, so index 0 or 1 maps to the same code in
     * both lists: 0 is SHA, 1 is BEN.
     * Only two entries, so posDespesasSelected must be 0 or 1 whenever the US/BR branch is taken.
     */
    //0 - Despesas Partilhadas   1 - Despesas a cargo do benificiario
    String[] ListaDespesascodUSABR = {"SHA", "BEN"};

    /**
     * Replaced in loadReferences by a new array with the same seven labels, read again from
     * Literals with mContext.
     */
    protected String[] ListaPeriodicidade = {
            Literals.getLabel(mContext, "title.peridicidade.0d.transferencias"),
            Literals.getLabel(mContext, "title.peridicidade.7d.transferencias"),
            Literals.getLabel(mContext, "title.peridicidade.14d.transferencias"),
            Literals.getLabel(mContext, "title.peridicidade.1m.transferencias"),
            Literals.getLabel(mContext, "title.peridicidade.3m.transferencias"),
            Literals.getLabel(mContext, "title.peridicidade.6m.transferencias"),
            Literals.getLabel(mContext, "title.peridicidade.1a.transferencias")
    };
    /**
     * Parallel to ListaPeriodicidade: the same index gives the label, the short value and the
     * code, and index 0 is the single (non-periodic) option.
     * ListaPeriodicidadeVal and ListaPeriodicidadeCod are parallel to ListaPeriodicidade and
     * indexed by posPeriodicidadeSelected. For example, index 3 gives "1m" and "MONTHLY". Keep all
     * three in the same order and length.
     * Each entry is a number followed by a unit suffix, d, m or a, which setNAgendamentos parses.
     * posPeriodicidadeSelected indexes this array.
     * Indexed by posPeriodicidadeSelected. setDataPeriodicidade parses these values, so each entry
     * must be digits followed by d, m or a.
     * Each entry is a count followed by d (days), m (months) or a (years). Index 0, "0d", means no
     * repetition, which is why callers test posPeriodicidadeSelected > 0.
     */
    protected String[] ListaPeriodicidadeVal = {"0d", "7d", "14d", "1m", "3m", "6m", "1a"};
    /**
     * The code at the selected position is copied into mTransactionInfo.codigoTipoPeriodicidade by
     * simulateTransaction and LoadCancelarAgendamento, and from there into the simulation
     * requests.
     */
    protected String[] ListaPeriodicidadeCod = {"SINGLE", "WEEKLY", "QUINZENAL", "MONTHLY", "QUARTERLY", "SEMIANNUAL", "ANNUAL"};
    /*****   transf automatica   *****/
    protected int posPeriodicidadeSelected;

    private ViewGroup mParentForPopup;

    /** Lista das contas onde o mandante possa efetuar operações frequentes, por imagem {@link OperacaoFrequenteItemImagem}
     * Servirá para preencher o picker de operações frequentes.
     */
    protected List<OperacaoFrequenteItemImagem> mOperacoesFrequentes;
    /**
     * Shows the chosen frequent operation's name, with its image drawn as the left compound
     * drawable. saveViewState stores both, so the button is treated as a CGDButton and a Button.
     */
    protected View mFrequentOperationsButton;

    /**
     * Guards loadTransactionsData so setBalanceInfo starts it only once. initialize also sets it
     * to true after a restore, because the lists then come from the saved state.
     */
    protected boolean initialized = false;
    /**
     * Shared error list filled by CheckForInternacionalTransfer, checkBicSwift, checkIban,
     * setTransferType and the BIC lookup callback. Several of these clear it first, and
     * simulateTransaction clears it and then merges what it collects into its own list, so it
     * holds only the errors of the latest check.
     */
    protected List<ErrorMessage> errosInternacional = new ArrayList<>();
    /** Variável de controlo do carregamento dos tipos de pagamento. */
    private boolean mFuncionalidadeTiposPagamentoActivada = false;
    /**
     * Set to TRUE after an internal frequent operation has filled the form.
     */
    private Boolean fromFrqOpr;
    /**
     * Set from the server's BIC-by-IBAN reply, and set to true when a bank is picked in the search
     * popup. While it is false and SEPA development is allowed, the layouts hide the search button
     * and CheckForInternacionalTransfer may choose SEPA for an IBAN that matches the country.
     */
    private boolean isInternationalSwift;

    //endregion

    public PrivTransferenciasStep1(Context context, ViewGroup parent, OperationType viewType) {
        // Field initializers such as ListaDespesas and ListaPeriodicidade run after this
        // superclass call, so their labels are read with the mContext it set.
        super(context, parent, viewType);

    }

    /**
     * Attaches the start-date calendar to mDatePickerButton. Callers run this only once
     * mDadosTransferencia is known, because showCalendar reads its limits through
     * getCalendarSettings.
     */
    private void addCalendarOnClick() {
        mDatePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored at the button's horizontal centre and top edge. For
                // example, a button at x 100 measured 80 wide gives x 140.
                final int[] positions = LayoutUtils.getLocationOnScreen(v);
                final int x = positions[0] + v.getMeasuredWidth() / 2;
                final int y = positions[1];
                showCalendar(x, y);
                return;
            }
        });
    }

    /**
     * Adds at most one BIC/SWIFT error to errosInternacional, read from the field text rather than
     * from the argument. An empty field adds nothing. A missing lookup result gives the "invalid"
     * error. Otherwise, a code that does not belong to the selected country gives the "country"
     * error, except for SEPA transfers.
     */
    private void checkBicSwift(String bicSwift) {
        ((CGDEditText) mBicSwift).setContainsError(false);

        /*
         * 1. Se está vazio não valida;
         * 2. Se não encontrou pesquisando o BicSwift erro (transferencias.erro.bicswiftinvalido);
         * 3. Se pais não for valido erro (transferencias.erro.bicswiftpais);
         */
        if (!mBicSwift.getText().toString().equals("")) {
            // PT is used while no country is chosen (position 0). Otherwise the selected country's
            // code is used.
            String codPais = PT_COUNTRY_CODE;
            if (posPaisSelected > 0) {
                codPais = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
            }
            // A null selection means the last lookup found no bank for the typed code, or no
            // lookup has finished yet.
            if (bicSwiftSelecionado == null) {
                errosInternacional.add(createError("transferencias.erro.bicswiftinvalido", "consultaNibIban.label.swift", (CGDEditText) mBicSwift));
            } else if (!Validators.isValidCountryForBicSwift(mBicSwift.getText().toString(), codPais)
                    && !mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.SEPA)) {
                // The country check is skipped for SEPA, so a SEPA transfer whose BIC/SWIFT
                // belongs to another country still passes here.
                errosInternacional.add(createError("transferencias.erro.bicswiftpais", "consultaNibIban.label.swift", (CGDEditText) mBicSwift));
            }
        }
    }

    /**
     * Re-decides the transfer type and related fields from the selected country, the typed IBAN,
     * the chosen currency and the looked-up BIC/SWIFT, then shows any errors found. It rebuilds
     * errosInternacional from scratch and adds mAccountError at the end. It is called after
     * changes to country, address country, charges, currency, BIC search and account validation,
     * and it requires paisesOut to be loaded.
     */
    private void CheckForInternacionalTransfer() {

        // Clearing first makes each call report only the errors of this check, not ones left by an
        // earlier call.
        errosInternacional.clear();
        mMainView.hideErrorMessage();// ao re-verificar limpar a errormessage
        // Esconder a msg 'VALIDAR IBAN' de cada vez que ha uma verificacao nova;
        mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido).setVisibility(View.GONE);

        // Both values are read before any branch changes the fields, so later setText calls on
        // mBicSwift do not affect this run.
        String iban = mContaNibIbanInput.getText().toString();
        String bicswift = mBicSwift.getText().toString();
        // Defaults for position 0. A chosen country supplies its own code and IBAN prefix, which
        // may be blank for countries without IBANs.
        String countryCode = PT_COUNTRY_CODE;
        String ibanPrefix = PT_IBAN_PREFIX;
        if (posPaisSelected > 0) {
            countryCode = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
            ibanPrefix = paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban();
        }
        // Read even at position 0, so paisesOut must hold at least one country before this runs.
        Pais p = paisesOut.getListaPaises().get(posPaisSelected);
        // With isFlagPCE149 on, the bank toggle is shown only for US, and the charges label is
        // redrawn from the list that matches the country.
        if (isFlagPCE149) {
            // The BIC/SWIFT-or-bank-details choice exists only for US destinations.
            if (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo())) {
                mBicSwiftToggleParent.setVisibility(View.VISIBLE);
            } else {
                mBicSwiftToggleParent.setVisibility(View.GONE);
            }
            // US and BR use the two-entry charges list, so the label must come from
            // ListaDespesasUSABR.
            if (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()) || BR_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo())) {
                // Here posDespesasSelected indexes the two-entry US/BR list, so it must be 0 or 1
                // while US or BR is selected. An index of 2 (OUR) is reset to the default 0.
                if (posDespesasSelected >= ListaDespesasUSABR.length) {
                    posDespesasSelected = 0;
                }
                mDespesasButton.setText(ListaDespesasUSABR[posDespesasSelected]);
            } else {
                // Any other country uses the full three-entry list, so positions 0 to 2 are all
                // valid.
                mDespesasButton.setText(ListaDespesas[posDespesasSelected]);
            }
        }
        // With no country chosen and text that is not a valid IBAN, the account is handled as
        // internal. validateTargetTransferAccount then fills mAccountError, which is shown right
        // away.
        if (posPaisSelected == 0 && !Validators.isValidIBAN(iban)) {
            setTransferType(PrivTransferencias.TransactionType.INTERNAL);
            // This can start an asynchronous currency lookup. An error set in that callback is
            // shown there, not in this call.
            validateTargetTransferAccount();
            if (mAccountError != null) {
                errosInternacional.add(mAccountError);
            }
            if (errosInternacional.size() > 0) {
                showFormErrors(errosInternacional);
            }
        } else {
            // The country uses IBANs and the text is a valid IBAN, so no clearing code is needed
            // and only the IBAN's country is checked.
            if (!ibanPrefix.trim().equals("") && Validators.isValidIBAN(iban)) {
                // IBAN válido: esconde o clearing code
                mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
                // The check uses both the country code and the IBAN prefix, because the prefix can
                // be longer than the two letters of the country code.
                if (!Validators.isValidCountryForIBANCode(iban, countryCode, ibanPrefix)) {
                    errosInternacional.add(createError("transferencias.erro.ibanpais", "consultaNibIban.label.iban", (CGDEditText) mContaNibIbanInput));
                    // With SEPA development allowed, an IBAN from another country forces an
                    // international transfer and shows the editable BIC/SWIFT field instead of the
                    // read-only label.
                    if (AppSettingsUrl.isSepaDevelopmentAllowed) {
                        mBicSwift.setVisibility(View.VISIBLE);
                        mPesquisaBicSwift.setVisibility(View.VISIBLE);
                        mBicSwiftLabel.setVisibility(View.GONE);
                        setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                    }
                }
            } else {

                // Reached when the country has no IBAN prefix or the text is not a valid IBAN. A
                // valid IBAN must still start with the country code. For example, with country
                // code "ES" a valid IBAN starting "FR" adds the "ibanpais" error.
                if (Validators.isValidIBAN(iban)) {
                    if (!countryCode.equals(iban.substring(0, 2))) {
                        errosInternacional.add(createError("transferencias.erro.ibanpais", "consultaNibIban.label.iban", (CGDEditText) mContaNibIbanInput));
                    }
                }

                // Countries flagged for clearing codes get the field, its description as label and
                // a length cap from getClearingCodeSizeMax(). Other countries have the field
                // emptied and hidden, so a clearing code from a previous country is not sent.
                if (((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getFlgClearingCode()) {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getClearingCodeSizeMax());
                    mClearingCodeLabel.setText(((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getClearingCodeDesc());
                    mClearingCode.setFilters(FilterArray);

                    mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.VISIBLE);
                } else {
                    // Emptying the field keeps GetInputTransferenciaInternacionalObject and
                    // simulateTransaction from reading a code typed for a previous country.
                    mClearingCode.setText("");
                    mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
                }
            }
            // Runs after the IBAN checks so its BIC/SWIFT error follows them in the list. It reads
            // bicSwiftSelecionado as left by the last lookup.
            checkBicSwift(bicswift);
            // Any currency other than the left one (posMoeda 1 or 2) makes the transfer
            // international, whatever the IBAN and BIC/SWIFT say.
            if (posMoeda != 0) {
                // tipo de operação = INTERNACIONAL
                setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);

                // dada a moeda escolhida, o SWIFT é obrigatório para todos os países
                if (bicSwiftSelecionado != null) {

                    if (AppSettingsUrl.isSepaDevelopmentAllowed) {
                        mBicSwift.setText(bicSwiftSelecionado.getCodigo().trim());
                        mBicSwiftLabel.setText(bicSwiftSelecionado.getCodigo().trim());
                        mBicSwift.setVisibility(View.VISIBLE);
                        mPesquisaBicSwift.setVisibility(View.VISIBLE);
                        mBicSwiftLabel.setVisibility(View.GONE);
                    }
                }
            } else {
                // With the left currency, SEPA is chosen only when development mode allows it, the
                // looked-up BIC/SWIFT is not flagged international, and the IBAN is valid for the
                // selected country. The code is then shown only as the read-only label.
                if (!isInternationalSwift && AppSettingsUrl.isSepaDevelopmentAllowed
                        && Validators.isValidCountryForIBANCode(iban, countryCode, ibanPrefix)) {
                    // SE O IBAN INTRODUZIDO É VÁLIDO PARA O PAÍS ENTÃO É UMA TRANSFERÊNCIA SEPA
                    // e o BIC/SWIFT é mostrado apenas como texto
                    setTransferType(PrivTransferencias.TransactionType.SEPA);

                    if (bicSwiftSelecionado != null) {
                        mBicSwift.setText(bicSwiftSelecionado.getCodigo().trim());
                        mBicSwiftLabel.setText(bicSwiftSelecionado.getCodigo().trim());
                        mBicSwift.setVisibility(View.GONE);
                        mPesquisaBicSwift.setVisibility(View.GONE);
                        mBicSwiftLabel.setVisibility(View.VISIBLE);
                    }
                } else if (!iban.equals("") && !Validators.isValidIBAN(iban)) {
                    setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                    if (!ibanPrefix.trim().equals("")) {
                        // The length check guards substring for texts of one character.
                        if (iban.length() >= 2 && iban.substring(0, 2).equals(countryCode)) {
                            mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido).setVisibility(View.VISIBLE);
                            mIbanInvalido.setText(Literals.getLabel(mContext, "transferencias.erro.ibanininvalido"));
                        } else {
                            mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido).setVisibility(View.VISIBLE);
                            mIbanInvalido.setText(Literals.getLabel(mContext, "transferencias.erro.ibaninexistente"));
                        }
                    }
                } else {
                    // Without SEPA development mode, the known bank's SEPA flag decides first and
                    // the country's SEPA flag is the fallback. The clearing code is hidden
                    // whenever SEPA is chosen.
                    if (!AppSettingsUrl.isSepaDevelopmentAllowed) {
                        // SE NAO E TRANSFERENCIA EM DIVISAS
                        if (bicSwiftSelecionado != null) {
                            // A found bank takes priority over the country, so a SEPA-enabled bank
                            // in a non-SEPA country still gives SEPA.
                            if (OperationsUtils.isSepaAtivoBicswift(bicSwiftSelecionado)) {
                                setTransferType(PrivTransferencias.TransactionType.SEPA);
                                mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
                            } else {
                                setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                            }
                        } else {
                            // paisesOut is checked for null here, although earlier lines in this
                            // method already read from it.
                            if (paisesOut != null && OperationsUtils
                                    .isSepaAtivoPais((Pais) paisesOut.getListaPaises().get(posPaisSelected))) {
                                setTransferType(PrivTransferencias.TransactionType.SEPA);
                                mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
                            } else {
                                setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                            }
                        }
                    } else {
                        // In development mode, a found BIC/SWIFT leaves the type as set by earlier
                        // steps. Only a missing one forces international.
                        if (bicSwiftSelecionado == null) {
                            setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);

                        }
                    }
                }
            }

            // The account error is added last so it appears after the IBAN and BIC/SWIFT errors.
            if (mAccountError != null) {
                errosInternacional.add(mAccountError);
            }
            // Errors are shown only when something was found. An empty list leaves the messages
            // hidden by the call at the start.
            if (errosInternacional.size() > 0) {
                showFormErrors(errosInternacional);
            }
        }
    }

    /**
     * Adds IBAN errors for a non-empty destination and updates the warning row. An empty string
     * adds nothing. Text that passes the domestic account or NIB format checks is rejected here,
     * because this path expects an IBAN for the selected country.
     */
    private void checkIban(String iban) {
        if (!iban.equals("")) {
            String countryCode = PT_COUNTRY_CODE;
            String ibanPrefix = PT_IBAN_PREFIX;
            if (posPaisSelected > 0) {
                countryCode = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
                ibanPrefix = paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban();
            }

            // An account number or NIB format is reported as an invalid destination in this path.
            if (OperationsUtils.validateAccount(iban) || OperationsUtils.validateNIBCGD(iban)) {
                errosInternacional.add(createError("mensagensInformativas.validator.contaDestInvalida", "consultaNibIban.label.iban", (CGDEditText) mContaNibIbanInput));
            } else {
                // A blank IBAN prefix means the country has no IBANs, so no IBAN checks apply.
                if (!ibanPrefix.trim().equals("")) {
                    if (!Validators.isValidIBAN(iban)) {
                        if (iban.length() >= 2 && iban.substring(0, 2).equals(countryCode)) {
                            mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido).setVisibility(View.VISIBLE);
                            mIbanInvalido.setText(Literals.getLabel(mContext, "transferencias.erro.ibanininvalido"));
                        } else {
                            mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido).setVisibility(View.VISIBLE);
                            mIbanInvalido.setText(Literals.getLabel(mContext, "transferencias.erro.ibaninexistente"));
                        }
                    } else {
                        // A valid IBAN hides the warning row. Only the country match is then
                        // checked.
                        mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido).setVisibility(View.GONE);
                        if (!Validators.isValidCountryForIBANCode(iban, countryCode, ibanPrefix)) {
                            errosInternacional.add(createError("transferencias.erro.ibanpais", "consultaNibIban.label.iban", (CGDEditText) mContaNibIbanInput));
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the error marks on the account and amount fields and hides all form errors. Marks on
     * other fields, such as BIC/SWIFT or recipient name, stay until their own checks reset them.
     */
    private void clearErrorState() {
        ((CGDEditText) mMontanteInteiroInput).setContainsError(false);
        ((CGDEditText) mMontanteDecimalInput).setContainsError(false);
        ((CGDEditText) mContaNibIbanInput).setContainsError(false);
        mMainView.hideErrorMessages();
    }

    /**
     * Wraps the saved bitmap for drawOperacoesFrequentesImageDrawable when initialize restores the
     * frequent-operation button.
     */
    private Drawable convertBitmapToDrawable(Bitmap bm) {
        return new BitmapDrawable(mContext.getResources(), bm);
    }

    /**
     * The cast requires a BitmapDrawable. saveViewState catches the exception thrown when the
     * button has no image or another drawable type.
     */
    private Bitmap convertDrawableToBitmap(Drawable d) {
        return ((BitmapDrawable) d).getBitmap();
    }

    /**
     * Marks the account field as wrong and returns an error with an empty field label, so only the
     * message text is shown.
     */
    private ErrorMessage createAccountError(String literalId) {
        final Context context = mInnerView.getContext();
        final String error = Literals.getLabel(context, literalId);
        ((CGDEditText) mContaNibIbanInput).setContainsError(true);
        return new ErrorMessage("", error);
    }

    /**
     * Marks both amount parts as wrong, each with the other as its dependency, and returns the
     * "amount must be positive" error.
     */
    private ErrorMessage createAmountError() {
        Context context = mInnerView.getContext();
        String errorField = Literals.getLabel(context, "transactions.step1.formerrorlabel.ammount");
        String error = Literals.getLabel(context, "mensagensInformativas.validator.montanteInvalidoPositivo");

        ((CGDEditText) mMontanteInteiroInput).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) mMontanteDecimalInput});
        ((CGDEditText) mMontanteDecimalInput).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) mMontanteInteiroInput});

        return new ErrorMessage(errorField, error);
    }

    /**
     * Resolves both literal ids through Literals. No field is marked, which suits errors that
     * refer to the whole form, such as currency or account-type problems.
     */
    private ErrorMessage createError(String literalError, String literalField) {
        final Context context = mInnerView.getContext();
        final String errorField = Literals.getLabel(context, literalField);
        final String error = Literals.getLabel(context, literalError);
        return new ErrorMessage(errorField, error);
    }

    /**
     * Same as the two-argument form, but also marks the given input as wrong when it is not null.
     */
    private ErrorMessage createError(String literalError, String literalField, CGDEditText input) {
        final Context context = mInnerView.getContext();
        final String errorField = Literals.getLabel(context, literalField);
        final String error = Literals.getLabel(context, literalError);
        if (input != null) {
            ((CGDEditText) input).setContainsError(true);
        }
        return new ErrorMessage(errorField, error);
    }

    /**
     * Overload for dropdown buttons, such as purpose and payment type, which take their own error
     * mark.
     */
    private ErrorMessage createError(String literalError, String literalField, DropDownBoxButton input) {
        final Context context = mInnerView.getContext();
        final String errorField = Literals.getLabel(context, literalField);
        final String error = Literals.getLabel(context, literalError);
        if (input != null) {
            input.setContainsError(true);
        }
        return new ErrorMessage(errorField, error);
    }

    /**
     * Decodes the image bytes of a frequent operation and draws it on the button. The bytes must
     * form a decodable image.
     */
    private void drawOperacoesFrequentesImage(byte[] photo) {
        Bitmap photoBM = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        drawOperacoesFrequentesImageBitmap(photoBM);
    }

    /**
     * Scales the image to a square whose side is the activity's default image width, so images of
     * any size show at the same size.
     */
    private void drawOperacoesFrequentesImageBitmap(Bitmap bm) {
        int width = ((PrivateHomeActivity) mContext).getImageWidthDefault();

        Drawable dLeft = new BitmapDrawable(mContext.getResources(), Bitmap.createScaledBitmap(bm, width, width, true));
        drawOperacoesFrequentesImageDrawable(dLeft);
    }

    /**
     * Puts the image on the left of the button with 10 pixels of padding. Passing null removes the
     * image, as toggleFrequentOperationsPicker does.
     */
    private void drawOperacoesFrequentesImageDrawable(Drawable dLeft) {
        ((CGDButton) mFrequentOperationsButton).setCompoundDrawablesWithIntrinsicBounds(dLeft, null, null, null);
        ((CGDButton) mFrequentOperationsButton).setCompoundDrawablePadding(10);
    }

    /**
     * Fills the form from the scheduled operation being changed or cancelled, then restores its
     * periodicity, start date and operation count, and re-finds the field references. Service
     * types 13, 15 and 16 each fill a different form. Any other value leaves the fields as they
     * are, and only the periodicity part runs.
     */
    private void FillAlteraAgendamento(){
        // The SEPA and international cases cast mOperationIn to their own input types, so it must
        // hold the object that matches the service type.
        switch(((PrivTransferencias) mRootView).agendamentoOperacao.getTipoServico()){
            case 13:
                fillInputFieldsInterna();
                break;
            case 15:
                setFormTransferenciaSepa((TransferenciaSepaServiceIn)((PrivTransferencias) mRootView).mOperationIn);
                mUrgentToggle.setCheckedState(false);
                break;
            case 16:
                fillInputFieldsInternacional((TransferenciaInternacionalServiceIn)((PrivTransferencias) mRootView).mOperationIn);
                mUrgentToggle.setCheckedState(false);
                break;
        }

        // Clears the error marks left by filling the fields, before the periodicity is applied.
        clearErrorState();
        // Maps the scheduled operation's periodicity value to a ListaPeriodicidade position by
        // array index. For example, value 4 is found at i = 3, which selects "1m" and "MONTHLY". A
        // value not in the array keeps the previous posPeriodicidadeSelected.
        int ListaPeriodicidadeInt[] = {0, 2, 3, 4, 6, 8, 9};
        for (int i=0; i < ListaPeriodicidadeInt.length; i++) {
            // No break, so a value present twice would pick its last position. The listed values
            // are distinct, so each value has one position.
            if (ListaPeriodicidadeInt[i] == ((PrivTransferencias) mRootView).agendamentoOperacao.getTipoPeriodicidade()) {
                posPeriodicidadeSelected = i;
            }
        }

        // The label is set before the branch because both branches depend on the matched position.
        mPeriodicidadeButton.setText(ListaPeriodicidade[posPeriodicidadeSelected]);
        // Position 0 is a one-off operation: the start date is the next operation date, the end
        // date is cleared and the count is 1.
        if(posPeriodicidadeSelected == 0) { //operacao precontratada
            mSelectedDate = GeneralUtils.stringToDate(((PrivTransferencias) (mRootView)).agendamentoOperacao.getDataProxOperacao());
            setCurrentDate(mSelectedDate);

            ((TextView) mInnerView.findViewById(R.id.transf_date_label)).setText(Literals.getLabel(mInnerView.getContext(),"transferencias.ti.transfDate"));
            mTransactionInfo.scheduleEndDate = null;
            // The TextWatcher runs setNAgendamentos here. At position 0 the value "0d" adds no
            // time, so it stores the start date at hour 0 as LastAgendamentoDate.
            // simulateTransaction clears that again for position 0.
            mDataNAgendamentosEdit.setText("1");
            ((PrivTransferencias) (mRootView)).agendamentoOperacao.setNumeroTotalOperacoes(1L);
            mRootView.findViewById(R.id.transferencia_nagendamentos_edittext).requestFocus();
        }
        else { //operacao periodica
            // Periodic operations take the next operation date as start. LoadPeriodicidade is
            // given false so that date is not moved one day forward.
            mSelectedDate = GeneralUtils.stringToDate(((PrivTransferencias) (mRootView)).agendamentoOperacao.getDataProxOperacao());
            // LoadPeriodicidade ends with setDataPeriodicidade, which empties the count field.
            // That is why the count is written after this call and not before.
            LoadPeriodicidade(posPeriodicidadeSelected, mSelectedDate, false);
            String nAgendamentos = Long.toString(((PrivTransferencias) (mRootView)).agendamentoOperacao.getNumeroTotalOperacoes());
            // Setting the text fires setNAgendamentos, which recomputes the last date from the
            // start date and this count.
            mDataNAgendamentosEdit.setText(nAgendamentos);
            ((PrivTransferencias) (mRootView)).agendamentoOperacao.setNumeroTotalOperacoes(Long.parseLong(nAgendamentos));

            mRootView.findViewById(R.id.transferencia_nagendamentos_edittext).requestFocus();

        }

        // Re-finds the field references that match the service type, after the form has been
        // filled.
        validateFields();
    }

    /**
     * Fills the internal-transfer fields from values stored on the root view and from the
     * scheduled amount, and then moves focus to the account field.
     */
    private void fillInputFieldsInterna(){
        ((EditText) mInnerView.findViewById(R.id.transferencia_conta_nib_iban_edittext)).setText(((PrivTransferencias) mRootView).contaDestinoAgendamento);
        mDescritivoInput.setText(((PrivTransferencias) mRootView).descricao);
        mDescritivoCreditoInput.setText(((PrivTransferencias) mRootView).descricaoCredito);
        // Each line builds its own MonetaryValue from the same amount, one for the integer part
        // and one for the decimal part.
        mMontanteInteiroInput.setText(new MonetaryValue(((PrivTransferencias) mRootView).agendamentoOperacao.getMontante()).getValueStringPartInteger());
        mMontanteDecimalInput.setText(new MonetaryValue(((PrivTransferencias) mRootView).agendamentoOperacao.getMontante()).getValueStringPartDecimal());

        mRootView.findViewById(R.id.transferencia_conta_nib_iban_edittext).requestFocus();

    }

    /**
     * Fills the international form from a scheduled transfer. It first sets the type, so the
     * international layout is in place, then the country, currency, clearing code, charges, amount
     * and recipient. It ends with a BIC/SWIFT lookup, which can change the type again. paisesOut
     * must already be loaded.
     */
    private void fillInputFieldsInternacional(TransferenciaInternacionalServiceIn agendamentoIn){

        TransferenciaInternacionalObj inObj = agendamentoIn.getTranferenciaInternacionalObj();

        setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);

        // The country is found from the bank country text stored with the transfer.
        posPaisSelected= Validators.getPaisFromDesc(paisesOut, inObj.getPaisBanco());
        Pais pais = paisesOut.getListaPaises().get(posPaisSelected);
        mPaisButton.setText(pais.getDescricao());

        mContaNibIbanInput.setText(inObj.getIbanDestinatario() != null ? inObj.getIbanDestinatario() : "");
        mBicSwift.setText(inObj.getBicSwiftDestinatario() != null ? inObj.getBicSwiftDestinatario() : "");

        // A country with its own transferable currency gets a three-way toggle: EUR on the left,
        // the local currency on the right and USD in the middle. The origin currency picks the
        // side: EUR gives 0, USD gives 1 (middle), and anything else gives 2 (the local currency).
        if(pais != null && !pais.getCurrency().equals("EUR") && !pais.getCurrency().equals("USD") && pais.getFlgCurrencyTrans()){
            setCurrencyToggle("EUR", pais.getCurrency(), "USD", inObj.getMoedaOrigem().equals("EUR") ? 0 : inObj.getMoedaOrigem().equals("USD") ? 1 : 2);
        }
        else{
            // Otherwise the toggle is EUR and USD, so any origin currency other than EUR selects
            // the right side, USD.
            setCurrencyToggle("EUR", "USD", "", inObj.getMoedaOrigem().equals("EUR") ? 0 : 2);
        }

        // The stored clearing code is restored only for countries that use one. Otherwise the
        // field is hidden.
        if(pais != null && pais.getFlgClearingCode()){
            mClearingCodeLabel.setText(pais.getClearingCodeDesc());

            mClearingCode.setText(inObj.getClearingCodeDestinatario() != null ? inObj.getClearingCodeDestinatario() : "");
            mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.VISIBLE);
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(pais.getClearingCodeSizeMax());
            mClearingCode.setFilters(fArray);
        }
        else {
            mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
        }

        // US and BR under isFlagPCE149 look up the stored charges code in the two-entry list, so
        // the position stays within ListaDespesasUSABR.
        if(isFlagPCE149
                && (US_COUNTRY_CODE.equalsIgnoreCase(pais.getCodigo()) || BR_COUNTRY_CODE.equalsIgnoreCase(pais.getCodigo()))){
            posDespesasSelected = Validators.getDespesasFromCode(ListaDespesascodUSABR, inObj.getCodigoDespesa());
            mDespesasButton.setText(ListaDespesasUSABR[posDespesasSelected]);
        }
        else
        {
            posDespesasSelected = Validators.getDespesasFromCode(ListaDespesascod, inObj.getCodigoDespesa());
            mDespesasButton.setText(ListaDespesas[posDespesasSelected]);
        }

        // Values below 10 get a leading zero. For example, 7 cents show as "07".
        MonetaryValue mv = new MonetaryValue(inObj.getMontanteOrigem());
        mMontanteDecimalInput.setText(mv.getValueDecimal() < 10 ? "0" + mv.getValueDecimal() : mv.getValueDecimal() + "" );
        mMontanteInteiroInput.setText(mv.getValueInteiro() + "");
        mDestinatarioNome.setText(inObj.getNomeDestinatario());
        mDestinatarioMorada.setText(inObj.getMoradaDestinatario());
        mDestinatarioCodigopostal.setText(inObj.getCodigoPostalDestinatario());
        mDestinatarioCidade.setText(inObj.getCidadeDestinatario());
        mComentario.setText(inObj.getComentario());

        // Validates the restored BIC/SWIFT on the server. Its reply can switch the type to SEPA
        // when the bank agreement is current and the default charges and currency are chosen.
        getBicSwiftInformation();
    }

    /**
     * This function can be called by hosting activities to fill the fields with the formObj passed values
     * @param formObj
     */
    public void fillInputFields(TransactionFormData formObj) {
        // Clears old error marks before writing new values, so marks from a previous account do
        // not stay on the new data.
        clearErrorState();
        // formData.targetAccount is set on the next line as well, because
        // validateTargetTransferAccount reads the account from formData rather than from the
        // field.
        mContaNibIbanInput.setText(formObj.targetAccount != null ? formObj.targetAccount : "");
        ((TransactionFormData)((TransactionData)this.mTransactionInfo).formData).targetAccount = formObj.targetAccount ;
        ((CGDEditText)mContaNibIbanInput).setContainsError(false);

        mMontanteInteiroInput.setText(formObj.amountInteger != null ? formObj.amountInteger : "0");
        ((CGDEditText)mMontanteInteiroInput).setContainsError(false);

        // Normalises the decimal text to two digits. null or "" becomes "00", and a single digit
        // gets a trailing zero, so "5" becomes "50".
        String dec = formObj.amountDecimal;
        if(dec == null || dec.equals(""))
            dec = "00";

        if(dec.length() < 2) {
            dec += "0";
        }

        // The amount text is only shown here. The amount value is recomputed from these fields by
        // getTransactionInputs.
        mMontanteDecimalInput.setText(dec);
        ((CGDEditText)mMontanteDecimalInput).setContainsError(false);

        mDescritivoInput.setText(formObj.description != null ? formObj.description : "");
        mDescritivoCreditoInput.setText(formObj.descriptionCredito != null ? formObj.descriptionCredito : "");
        // The label falls back to "EUR" when the frequent operation has no currency.
        mCurrencyLabel.setText(formObj.currency != null ? formObj.currency : "EUR");
        mUrgentToggle.setCheckedState(false);

        // Validates the new account straight away. For internal accounts the currency check
        // finishes asynchronously and shows its own error.
        validateTargetTransferAccount();
        if(mAccountError != null)
            showFormError(mAccountError);

        ((TransactionData)mTransactionInfo).formData = formObj;
        // For internal transfers the periodicity is re-applied from today with one day added, then
        // the end date is set to the stored last date without adding a period.
        if(mTransactionInfo.transactionType == PrivTransferencias.TransactionType.INTERNAL) {
            // The true argument moves the start date one day forward when a periodic position is
            // selected.
            LoadPeriodicidade(posPeriodicidadeSelected, SessionCache.getCurrentDate(), true);
            // Passing false shows LastAgendamentoDate as it is instead of start plus one period. A
            // null value is replaced with the current time.
            setDataPeriodicidade(mTransactionInfo.LastAgendamentoDate, false);
        }
    }

    //internacionais

    // valida no servidor o BIC/SWIFT introduzido e ajusta o tipo de transferência (SEPA ou internacional)
    private void getBicSwiftInformation() {
        // An empty field clears the selection, so checkBicSwift and the request builders see no
        // bank.
        if (mBicSwift.getText().toString().equals(""))
            bicSwiftSelecionado = null;
        else {
            // The server is called only when the typed code differs from the last found code, so
            // leaving the field without changing it makes no new request.
            if (bicSwiftSelecionado == null || !bicSwiftSelecionado.getCodigo().trim().equals(mBicSwift.getText().toString())) {
                // Upper-cases the text before comparing and sending it.
                mBicSwift.setText(mBicSwift.getText().toString().toUpperCase());//garantir que está todo em maiúsculas
                ((CGDEditText) mBicSwift).setContainsError(false);
                mMainView.hideErrorMessage();
                errosInternacional.clear();
                ((PrivateHomeActivity) mContext).showLoading();

                // The lookup is by code alone. The country code is a single space, and the country
                // check is done locally in the callback.
                BicSwiftIn bicSwiftIn = new BicSwiftIn();
                bicSwiftIn.setBicSwift(mBicSwift.getText().toString());
                bicSwiftIn.setCountryCode(" ");

                // The reply arrives asynchronously. Every change to bicSwiftSelecionado, the
                // transfer type and the error list happens in the callback.
                ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getPesquisaBicSwiftEspecifico(bicSwiftIn, new ServerResponseListener() {

                    @Override
                    public void taskDone(GenericServerResponse serverResp) {
                        // Removes the finished task so a new lookup can register under the same
                        // enum key.
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);
                        // The clearing code typed before the lookup is written back at the end of
                        // the callback.
                        String textClearing = mClearingCode.getText().toString();
                        String codPais = PT_COUNTRY_CODE;
                        if (posPaisSelected > 0) {
                            codPais = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
                        }

                        // A null result covers both a failed request and an error reply, and
                        // either one gives the "invalid" error below.
                        GenericOut out = (GenericOut) GeneralUtils.handleResponse(serverResp, mInnerView.getContext());
                        ErrorMessage erroBicSwift = null;
                        if (out != null) {
                            BicSwiftOut bicOut = (BicSwiftOut) out;
                            // The first match in the list becomes the selected bank.
                            if (bicOut.getBicSwiftList().size() > 0) {
                                bicSwiftSelecionado = bicOut.getBicSwiftList().get(0);
                                Date datasystem = new Date();
                                // SEPA needs the current time to be strictly inside the bank's
                                // agreement window. For example, a bank whose agreement ended
                                // before today gives an international transfer even in EUR.
                                if (datasystem.before(bicSwiftSelecionado.getAgreementEnd()) && datasystem.after(bicSwiftSelecionado.getAgreementStart())) {
                                    // SEPA also needs charges position 0 and the left currency,
                                    // posMoeda 0. Any other choice makes it international.
                                    if (posDespesasSelected == 0 && posMoeda == 0) {
                                        setTransferType(PrivTransferencias.TransactionType.SEPA);
                                    } else {
                                        setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                                    }
                                } else {
                                    setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                                }

                            } else {
                                // An empty list means the code is unknown. The selection is
                                // cleared and an "invalid" error is prepared.
                                bicSwiftSelecionado = null;
                                erroBicSwift = createError("transferencias.erro.bicswiftinvalido", "consultaNibIban.label.swift", (CGDEditText) mBicSwift);
                            }
                        } else {
                            // A failed request is treated the same as an unknown code.
                            bicSwiftSelecionado = null;
                            erroBicSwift = createError("transferencias.erro.bicswiftinvalido", "consultaNibIban.label.swift", (CGDEditText) mBicSwift);
                        }

                        // The IBAN is checked in the same pass so its errors are shown together
                        // with the BIC/SWIFT error.
                        checkIban(mContaNibIbanInput.getText().toString());
                        // A country mismatch replaces any "invalid" error, so at most one
                        // BIC/SWIFT error is added.
                        if(!Validators.isValidCountryForBicSwift(mBicSwift.getText().toString(), codPais)) {
                            erroBicSwift = createError("transferencias.erro.bicswiftpais", "consultaNibIban.label.swift", (CGDEditText) mBicSwift);
                        }

                        // Added after checkIban, so the BIC/SWIFT error follows the IBAN errors in
                        // the list.
                        if (erroBicSwift != null) {
                            errosInternacional.add(erroBicSwift);
                        }

                        ((PrivateHomeActivity) mContext).hideLoading();

                        // The list also holds errors added by setTransferType and checkIban during
                        // this callback.
                        if (errosInternacional != null && errosInternacional.size() > 0) {
                            showFormErrors(errosInternacional);
                        }

                        // Restores the clearing code read at the start of the callback.
                        mClearingCode.setText(textClearing);
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);
            }
        }
    }

	/**
	 * Asks the server for the bank of an IBAN and updates the BIC/SWIFT field and transfer type
	 * from the reply. The second argument is sent as the request's country code, and callers pass
	 * either a country code or a country's IBAN prefix. isFreqInt makes a failed match fall back
	 * to looking up the BIC/SWIFT already in the field, which is used when a stored international
	 * transfer is loaded.
	 */
	private void getBicSwiftInformationFromIban(String iban, String pais, final boolean isFreqInt) {

		((CGDEditText) mBicSwift).setContainsError(false);
		mMainView.hideErrorMessage();
		errosInternacional.clear();
		((PrivateHomeActivity) mContext).showLoading();

		// Built from the IBAN only. The country is added in the development-mode branch below.
		BicSwiftIn input = new BicSwiftIn();
		input.setIban(iban);

		// Two server calls: in SEPA development mode the reply can also decide SEPA versus
		// international; otherwise it only fills the BIC/SWIFT.
		if (AppSettingsUrl.isSepaDevelopmentAllowed) {
			input.setCountryCode(pais);
			ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getBicSwiftFromIban(input, new ServerResponseListener() {

				@Override
				public void taskDone(GenericServerResponse result) {
					// Removed first so a later lookup can be launched while this callback is still
					// running.
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);

					GenericOut auxModel = (GenericOut) GeneralUtils.handleResponse(result, mInnerView.getContext());

					if (auxModel != null) {

						BicSwiftOut out = (BicSwiftOut) auxModel;

						// Kept for later checks: CheckForInternacionalTransfer and the layout
						// methods read it to decide on SEPA and on showing the search button.
						isInternationalSwift = out.isInternationalSwift();

						// Only a single match is taken as the bank. Zero or several matches go to
						// the fallback below.
						if (out.getBicSwiftList().size() == 1) {
							// A bank not flagged international gives SEPA: the code is shown
							// read-only, and the bank toggle and typed bank-detail fields are
							// hidden because the looked-up bank supplies them.
							if (out.isInternationalSwift() == false) {

								bicSwiftSelecionado = out.getBicSwiftList().get(0);
								mBicSwift.setText(bicSwiftSelecionado.getCodigo().trim());
								mBicSwiftLabel.setText(bicSwiftSelecionado.getCodigo().trim());

								mBicSwift.setVisibility(View.GONE);
								mPesquisaBicSwift.setVisibility(View.GONE);

								mBicSwiftLabel.setVisibility(View.VISIBLE);

								// Hiding the toggle here also hides the choice for US
								// destinations, since a SEPA bank was found.
								mBicSwiftToggleParent.setVisibility(View.GONE);
								mInnerView.findViewById(R.id.transferencia_bankname_container).setVisibility(View.GONE);
								mInnerView.findViewById(R.id.transferencia_bankaddress_container).setVisibility(View.GONE);
								mInnerView.findViewById(R.id.transferencia_bankcity_container).setVisibility(View.GONE);

								setTransferType(PrivTransferencias.TransactionType.SEPA);
							} else {
								// A bank flagged international keeps the editable field and the
								// search button, so the user can pick another bank.
								bicSwiftSelecionado = out.getBicSwiftList().get(0);
								mBicSwift.setText(bicSwiftSelecionado.getCodigo().trim());
								mBicSwiftLabel.setText(bicSwiftSelecionado.getCodigo().trim());

								mBicSwift.setVisibility(View.VISIBLE);
								mPesquisaBicSwift.setVisibility(View.VISIBLE);

								mBicSwiftLabel.setVisibility(View.GONE);

								setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
							}
						} else {
							// With isFreqInt, the stored BIC/SWIFT is validated by code instead.
							// Otherwise the field and selection are cleared.
							if (isFreqInt)
								getBicSwiftInformation();
							else {
								bicSwiftSelecionado = null;
								mBicSwift.setText("");
								mBicSwiftLabel.setText("");
							}

							// On the US BIC/SWIFT side, the editable field and search come back
							// and the type becomes international.
							if (isFlagPCE149) {
								if (mBicSwiftToggle.getSelected().equals(SelectableToggleView.Toggable.LEFT)) {
									mBicSwift.setVisibility(View.VISIBLE);
									mPesquisaBicSwift.setVisibility(View.VISIBLE);

									mBicSwiftLabel.setVisibility(View.GONE);

									setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
								}
							}
						}
					} else {
						// A failed request takes the same fallback as an empty match, then always
						// sets international with the editable field.
						if (isFreqInt)
							getBicSwiftInformation();
						else {
							bicSwiftSelecionado = null;
							mBicSwift.setText("");
							mBicSwiftLabel.setText("");
						}

						// The editable field and search button are shown so the user can enter the
						// code by hand.
						mBicSwift.setVisibility(View.VISIBLE);
						mPesquisaBicSwift.setVisibility(View.VISIBLE);

						mBicSwiftLabel.setVisibility(View.GONE);

						setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
					}

					((PrivateHomeActivity) mContext).hideLoading();
				}
			}), ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);
		} else {

			// Outside development mode, only the BIC/SWIFT text and selection are updated. The
			// transfer type is left to other checks.
			ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getPesquisaBicSwiftFromIban(input, new ServerResponseListener() {

				@Override
				public void taskDone(GenericServerResponse result) {
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);

					GenericOut auxModel = (GenericOut) GeneralUtils.handleResponse(result, mInnerView.getContext());

					if (auxModel != null) {

						BicSwiftOut out = (BicSwiftOut) auxModel;

						// A single match fills the field. Anything else clears it.
						if (out.getBicSwiftList().size() == 1) {
							bicSwiftSelecionado = out.getBicSwiftList().get(0);
							mBicSwift.setText(bicSwiftSelecionado.getCodigo().trim());
						} else {
							bicSwiftSelecionado = null;
							mBicSwift.setText("");
						}
					} else {
						// The field text is left unchanged when the request fails.
						bicSwiftSelecionado = null;
					}

					((PrivateHomeActivity) mContext).hideLoading();
				}
			}), ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);
		}
	}

	/**
	 * Picks the calendar settings for the current transfer type. A null type or internal uses the
	 * internal calendar. SEPA uses the SEPA calendar. International reuses the internal calendar,
	 * after setting its minimum to the earliest valid internal date. mDadosTransferencia must not
	 * be null.
	 */
	private CalendarioOperacoesOut getCalendarSettings() {
		CalendarioOperacoesOut calendario = null;

		// A null type is treated as internal.
		if (mTransactionInfo.transactionType == null || mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.INTERNAL)) {
			calendario = mDadosTransferencia.getCalendarioOperacoesTransferenciaInterna();
		} else if (mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.SEPA)) {
			calendario = mDadosTransferencia.getCalendarioOperacoesTransferenciaSepa();
		} else {
			// This writes into the shared internal calendar object, so the new minimum also
			// applies when the type later returns to internal.
			mDadosTransferencia.getCalendarioOperacoesTransferenciaInterna().setDataMinima(mDadosTransferencia.getDataValidaInterna());
			calendario = mDadosTransferencia.getCalendarioOperacoesTransferenciaInterna();
		}

		return calendario;
	}

	/**
	 * Builds the international simulation request from the form. It also copies the country,
	 * charges and other descriptions into mTransactionInfo for the next step. Preconditions:
	 * sourceAccount is set, getTransactionInputs has filled formData.amount, paisesOut and
	 * motivosOut are loaded, and bicSwiftSelecionado is non-null whenever the BIC/SWIFT side is in
	 * use.
	 */
	private TransferenciaInternacionalServiceIn GetInputTransferenciaInternacionalObject() {
		TransferenciaInternacionalServiceIn in = new TransferenciaInternacionalServiceIn();
		TransferenciaInternacionalObj inObj = new TransferenciaInternacionalObj();

		// The source account is sent by its key, not by its number.
		inObj.setContaOrigem(mTransactionInfo.sourceAccount.getChave());
		inObj.setIbanDestinatario(mContaNibIbanInput.getText().toString());
		inObj.setBicSwiftDestinatario(mBicSwift.getText().toString());
		// The destination country decides the clearing code, payment type and charges list below.
		Pais p = paisesOut.getListaPaises().get(posPaisSelected);

		// Stored for display in the next step.
		mTransactionInfo.descPaisDestino = p.getDescricao();
		// Countries without clearing codes send an empty value rather than the field's text.
		if (p.getFlgClearingCode()) {
			inObj.setClearingCodeDesc(p.getClearingCodeDesc());
			inObj.setClearingCodeDestinatario(mClearingCode.getText().toString());
		} else {
			inObj.setClearingCodeDestinatario("");
		}

		// Verificar se moeda é vazia

		String codMoeda = "EUR";
		// An empty toggle selection falls back to EUR.
		if (!StringUtils.isEmpty(mCurrencyToggle.getSelectedCurrency())) {
			codMoeda = mCurrencyToggle.getSelectedCurrency();
		}
		// Payment type is sent only for country CN with currency CNY while the payment-types feature is on.
		// tiposPagamentoOut must be loaded in that case.
		if (mFuncionalidadeTiposPagamentoActivada) {
			if (CN_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()) && CN_CURRENCY_CODE.equalsIgnoreCase(codMoeda)) {
				inObj.setTipoPagamento(tiposPagamentoOut.getListaTiposPagamento().get(posTipoPagamentoSelected).getCodigo());
				inObj.setTipoPagamentoDesc(tiposPagamentoOut.getListaTiposPagamento().get(posTipoPagamentoSelected).getDescricao());
			}
		}
		// The currency is sent as chosen on the toggle, while the amount is the value typed by the
		// user.
		inObj.setMoedaOrigem(codMoeda);
		// The amount is sent as the MonetaryValue's long value, as produced by
		// getTransactionInputs.
		inObj.setMontanteOrigem(((TransactionFormData)mTransactionInfo.formData).amount.getValueLong());

		// For US and BR under isFlagPCE149 the two-entry lists are used, so posDespesasSelected
		// must be 0 or 1 there.
		if (isFlagPCE149 && (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()) || BR_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()))) {
			inObj.setCodigoDespesa(ListaDespesascodUSABR[posDespesasSelected]);
			mTransactionInfo.descDespesas = ListaDespesasUSABR[posDespesasSelected];
		}
		else {
			inObj.setCodigoDespesa(ListaDespesascod[posDespesasSelected]);
			mTransactionInfo.descDespesas = ListaDespesas[posDespesasSelected];
		}

		// The recipient name and address are sent as typed.
		inObj.setNomeDestinatario(mDestinatarioNome.getText().toString());
		inObj.setMoradaDestinatario(mDestinatarioMorada.getText().toString());
		// Position 0 of the loaded list is a "Selecione" placeholder with an empty code.
		// simulateTransaction rejects position 0 before this builder runs.
		inObj.setMotivo(motivosOut.getListaMotivos().get(posMotivoSelected).getCodigo());
		inObj.setMotivoDesc(motivosOut.getListaMotivos().get(posMotivoSelected).getDescricao());
		inObj.setComentario(mComentario.getText().toString());

		// The bank data comes from the looked-up bank unless the US bank-details side is selected,
		// in which case the typed name, address and city are sent and the other bank fields are
		// empty.
		if (!isFlagPCE149 || mBicSwiftToggle.getSelected().equals(SelectableToggleView.Toggable.LEFT)) {
			inObj.setCidadeBanco(bicSwiftSelecionado.getCidade());
			inObj.setPaisBanco(bicSwiftSelecionado.getPais());
			inObj.setNomeBanco(bicSwiftSelecionado.getBanco());
			inObj.setLocalidadeBanco(bicSwiftSelecionado.getLocalidade());
			inObj.setCodigoPostalBanco(bicSwiftSelecionado.getCodigoPostal());
			inObj.setMoradaBanco(bicSwiftSelecionado.getMorada());
		} else {
			// The bank-details side has no country, locality or postal-code inputs, so those are
			// sent empty.
			inObj.setCidadeBanco(mBankCity.getText().toString());
			inObj.setPaisBanco("");
			inObj.setNomeBanco(mBankName.getText().toString());
			inObj.setLocalidadeBanco("");
			inObj.setCodigoPostalBanco("");
			inObj.setMoradaBanco(mBankAddress.getText().toString());
		}
		// The recipient's address country is sent as the destination country's code.
		// posPaisMoradaSelected is used only by the SEPA request.
		inObj.setPaisMoradaDestinatario(p.getCodigo());

		// Postal code and city are sent only while isFlagPCE209 is on, matching the fields shown
		// in the layout.
		if (isFlagPCE209) {
			inObj.setCodigoPostalDestinatario(mDestinatarioCodigopostal.getText().toString());
			inObj.setCidadeDestinatario(mDestinatarioCidade.getText().toString());
		}
		// Periodicity code and operation count come from simulateTransaction, which fills them
		// just before calling this builder.
		in.setCodigoTipoPeriodicidade(mTransactionInfo.codigoTipoPeriodicidade);
		in.setNumberOperations(mTransactionInfo.numberOperations);

		// Locale.ENGLISH keeps the digits and format independent of the device language.
		SimpleDateFormat df = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);

		inObj.setData(df.format(mTransactionInfo.date));
		in.setTranferenciaInternacionalObj(inObj);
		in.setScheduleDate(df.format(mTransactionInfo.date));
		// The end date is sent only for a periodic series that has a last date.
		if(mTransactionInfo.LastAgendamentoDate!=null){
			in.setScheduleEndDate(df.format(mTransactionInfo.LastAgendamentoDate));
		}
		return in;
	}

	/**
	 * Builds the SEPA simulation request from the form and stores the destination and address
	 * country descriptions and charges label for the next step. The currency is fixed to EUR.
	 * paisesOut must be loaded, and formData.amount must already be filled.
	 */
	private TransferenciaSepaServiceIn GetInputTransferenciaSepaObject() {
		TransferenciaSepaServiceIn in = new TransferenciaSepaServiceIn();
		TransferenciaSepaObj inObj = new TransferenciaSepaObj();

		inObj.setContaOrigem(mTransactionInfo.sourceAccount.getChave());
		inObj.setIbanDestinatario(mContaNibIbanInput.getText().toString());
		inObj.setBicSwiftDestinatario(mBicSwift.getText().toString());
		// Both positions index the same country list. The address country defaults to position 0
		// until one is chosen.
		Pais p = paisesOut.getListaPaises().get(posPaisSelected);
		// The address country is a separate choice made through LoadPaisMoradaDialog.
		Pais paisMorada = paisesOut.getListaPaises().get(posPaisMoradaSelected);

		mTransactionInfo.descPaisDestino = p.getDescricao();
		mTransactionInfo.descPaisMoradaDestinatario = paisMorada.getDescricao();
		inObj.setPaisDestino(p.getCodigo());

		// SEPA requests always send EUR as the origin currency.
		String codMoeda = "EUR";
		inObj.setMoedaOrigem(codMoeda);
		inObj.setMontanteOrigem(((TransactionFormData)mTransactionInfo.formData).amount.getValueLong());

		inObj.setDescricao(mDescritivoInput.getText().toString());
		// ShowLayoutSepa resets posDespesasSelected to 0, so this normally sends the first charges
		// label.
		inObj.setDespesasDesc(ListaDespesas[posDespesasSelected]);
		mTransactionInfo.descDespesas = ListaDespesas[posDespesasSelected];
		inObj.setNomeDestinatario(mDestinatarioNome.getText().toString());
		inObj.setComentario(mComentario.getText().toString());

		// Bank fields are filled only when a lookup found the bank. Otherwise they are left out of
		// the request.
		if (bicSwiftSelecionado != null) {
			inObj.setCidadeBanco(bicSwiftSelecionado.getCidade());
			inObj.setPaisBanco(bicSwiftSelecionado.getPais());
			inObj.setNomeBanco(bicSwiftSelecionado.getBanco());
			inObj.setLocalidadeBanco(bicSwiftSelecionado.getLocalidade());
			inObj.setCodigoPostalBanco(bicSwiftSelecionado.getCodigoPostal());
			inObj.setMoradaBanco(bicSwiftSelecionado.getMorada());
		}
		// Sends the code of the address country chosen by the user.
		inObj.setPaisMoradaDestinatario(paisMorada.getCodigo());

		// The urgent flag is part of the SEPA request only. The international request does not
		// send it.
		inObj.setUrgente(mUrgentToggle.isChecked());

		in.setCodigoTipoPeriodicidade(mTransactionInfo.codigoTipoPeriodicidade);
		in.setNumberOperations(mTransactionInfo.numberOperations);
		in.setTransferenciaSepaObj(inObj);
		SimpleDateFormat df = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);
		// The start date is sent only as the schedule date, while the international builder also
		// puts it inside the transfer object.
		in.setScheduleDate(df.format(mTransactionInfo.date));
		if(mTransactionInfo.LastAgendamentoDate!=null){
			in.setScheduleEndDate(df.format(mTransactionInfo.LastAgendamentoDate));
		}
		return in;
	}

    /**
     * Loads the details of a chosen frequent operation and fills the form from them. An internal
     * operation resets the layout and goes through fillInputFields; international and SEPA
     * operations go to their own form setters. On success the button shows the operation's name
     * and image, or the default image when there is none.
     */
    private void getOperacaoFrequente(final OperacaoFrequenteItemImagem opFrequente) {
        final Context context = mInnerView.getContext();
        /*
         * show loading
         */
        LayoutUtils.showLoading(context);
        /* launch new task */
        ViewTaskManager.launchTask(TransferenciasViewModel.getTransferenciasFrequentesDetail(Long.valueOf(opFrequente.getIdOperacao()), opFrequente.getCodigoTipoOperacao(), new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {
                // Removed first so a new detail request can be launched under the same key.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.frequentOperationDetailTask);

                // An empty message result means success. Any other message is shown as a server
                // error.
                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                if (null != outModel) {
                    if (outModel.getMessageResult().equals("")) {
                        GenericOut auxModel = (GenericOut) outModel.getOutResult();
                        // The reply type decides which form is filled. A reply of any other type
                        // still relabels the button below.
                        if (auxModel != null && auxModel instanceof DetalheOperacaoFrequenteTranferenciaInternaOut) {
                            // Resets the country, currency and layout before filling, so fields
                            // from an earlier international or SEPA fill do not stay visible.
                            ResetLayoutInternacionalSepa();
                            DetalheOperacaoFrequenteTranferenciaInternaOut model = (DetalheOperacaoFrequenteTranferenciaInternaOut) auxModel;
                            TransactionFormData inputObj = new TransactionFormData();
                            inputObj.targetAccount = model.getContaDestino();
                            MonetaryValue amount = model.getMontante();
                            inputObj.amount = new MonetaryValue(amount.getValueLong());
                            // Adds a leading zero for values below 10. For example, 5 cents become
                            // "05".
                            inputObj.amountDecimal = (amount.getValueDecimal() < 10 ? "0" : "") + amount.getValueDecimal();
                            inputObj.amountInteger = "" + amount.getValueInteiro();
                            inputObj.description = model.getDescritivo();
                            inputObj.descriptionCredito = model.getDescritivoCredito();
                            inputObj.currency = model.getMoeda();
                            // fillInputFields validates the new account straight away.
                            fillInputFields(inputObj);
                            fromFrqOpr = Boolean.TRUE;
                        } else if (auxModel != null && auxModel instanceof TransferenciaInternacionalServiceIn) {
                            setFormTransferenciaInternacional((TransferenciaInternacionalServiceIn) auxModel);
                        } else if (auxModel != null && auxModel instanceof TransferenciaSepaServiceIn) {
                            setFormTransferenciaSepa((TransferenciaSepaServiceIn) auxModel);
                        }

                        ((CGDButton) mFrequentOperationsButton).setText(opFrequente.getDescritivoOperacao());

                        // An empty image array is treated like a missing one and the default image
                        // is drawn.
                        if (opFrequente.getImagem() != null && opFrequente.getImagem().length > 0) {
                            drawOperacoesFrequentesImage(opFrequente.getImagem());
                        } else {
                            drawOperacoesFrequentesImageBitmap(((PrivateHomeActivity) mContext).getOperacoesFrequentesImageDefault());
                        }
                    } else //gets error
                    {
                        // The loading indicator is hidden whether or not an error was shown.
                        mMainView.showError(outModel.getMessageResult());
                    }
                }

                /* hide loading */
                LayoutUtils.hideLoading(context);
            }
        }), ViewTaskManager.ViewTaskManagerEnum.frequentOperationDetailTask);
    }

    /**
     * Upper-cases the typed account, stores it in formData.targetAccount and reports whether it
     * differs from the value stored before. A previous value that was null or empty always counts
     * as different. The focus listener uses the result to skip validation when the account has not
     * changed.
     */
    private boolean getTargetAccountInput() {
        boolean isDifferentInput = true;
        // Upper-casing happens before the comparison, so "pt50..." and "PT50..." are treated as
        // the same account.
        mContaNibIbanInput.setText(mContaNibIbanInput.getText().toString().toUpperCase());

        Editable aux = mContaNibIbanInput.getText();
        if (null != aux) {
            String targetAccount = aux.toString();
            // Read before the new value is stored, so the comparison is with the value saved by
            // the previous call.
            String oldAccount = ((TransactionFormData) mTransactionInfo.formData).targetAccount;

            //Verifica se mudou o account, do último Get
            if (oldAccount != null && !oldAccount.equals("")) {
                // The comparison is case-sensitive, but both sides are upper-case at this point.
                if (oldAccount.equals(targetAccount))
                    isDifferentInput = false;
                else
                    isDifferentInput = true;
            } else {
                isDifferentInput = true;
            }
            ((TransactionFormData) mTransactionInfo.formData).targetAccount = targetAccount;
        } else {
            ((TransactionFormData) mTransactionInfo.formData).targetAccount = "";
            //Verifica se mudou o account, do último Get
            String oldAccount = ((TransactionFormData) mTransactionInfo.formData).targetAccount;
            // In this branch the stored value was just set to "", so it reports no change.
            if (oldAccount != null && oldAccount.equals("")) {
                isDifferentInput = false;
            } else {
                isDifferentInput = true;
            }
        }

        return isDifferentInput;
    }

    /**
     * Copies the typed amount, descriptions and urgent flag into formData and sets the source
     * currency. The integer and decimal strings are joined and parsed as cents. For example, "12"
     * and "50" give 1250, "12" with an empty decimal gives 1200, and both fields empty give "00",
     * which is 0. Long.parseLong throws if the joined text is not all digits.
     */
    private void getTransactionInputs() {
        String amount = "";
        /* Obter valor montante interiro */
        Editable aux = mMontanteInteiroInput.getText();
        // An empty integer part adds nothing, so only the decimal digits are parsed.
        if (aux != null && !aux.toString().equals("")) {
            amount = aux.toString();
        }

        /* Obter valor montante decimal */
        aux = mMontanteDecimalInput.getText();
        // The decimal text is appended as typed, so it must have two digits to keep the cents
        // right. "5" would give 125 for "1" and "5".
        if (aux != null && !aux.toString().equals("")) {
            amount += aux.toString();
        } else {
            amount += "00";
        }

        ((TransactionFormData) mTransactionInfo.formData).amount = new MonetaryValue(Long.parseLong(amount));
        // The source currency comes from the selected balance, which setBalanceInfo must have set.
        mTransactionInfo.currencySource = mSelectedBalance.getMoeda();

        /* Obter descrição */
        aux = mDescritivoInput.getText();
        // Empty descriptions are stored as "" rather than null.
        if (aux != null && !aux.toString().equals("")) {
            ((TransactionFormData) mTransactionInfo.formData).description = aux.toString();
        } else {
            ((TransactionFormData) mTransactionInfo.formData).description = "";
        }
        // The credit description is used only by internal transfers. The SEPA and international
        // layouts hide this field.
        aux = mDescritivoCreditoInput.getText();
        if ((aux != null) && (!aux.toString().equals(""))) {
            ((TransactionFormData) mTransactionInfo.formData).descriptionCredito = aux.toString();
        } else {
            ((TransactionFormData) mTransactionInfo.formData).descriptionCredito = "";
        }

        ((TransactionFormData) mTransactionInfo.formData).urgent = mUrgentToggle.isChecked();

    }

    /**
     * Builds the view and wires its behaviour. It starts a fresh transaction as internal, inflates
     * the layout into the placeholder, finds the views, attaches listeners to every button and
     * input, and launches three feature-flag requests. loadReferences must run before any listener
     * is attached, since the listeners are set on the views it finds.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        // A new TransactionData; initialize later replaces it with the saved one when state is
        // restored.
        mTransactionInfo = new TransactionData();
        // Every new form starts as an internal transfer, and setTransferType switches layouts from
        // here.
        mTransactionInfo.transactionType = PrivTransferencias.TransactionType.INTERNAL;

        /* Inflate layout and replace inside placeholder */
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, then placed by replaceByChild into the base container.
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.view_priv_transf_step1, null);
        ((PlaceholderLayout) mInnerView.findViewById(R.id.base_container)).replaceByChild(view);

        // Every field used below is assigned here, so this call must come first.
        loadReferences();

        // The costs popup runs a full validation and simulation before showing.
        mTransactionCostsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] coords = LayoutUtils.getLocationOnScreen(view);
                int x = coords[0] + view.getMeasuredWidth() / 2;
                int y = coords[1];
                showCustosPopup(x, y);
            }
        });

        mTransactionCondicoesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] coords = LayoutUtils.getLocationOnScreen(view);
                int x = coords[0] + view.getMeasuredWidth() / 2;
                int y = coords[1];
                showCondicoesPopup(x, y);
            }
        });

        /* setup amount edit listeners */
        setIntegerAmountInputListeners(mMontanteInteiroInput, mMontanteDecimalInput);
        // Listeners from the base class, which is not in this file.
        setDecimalAmountInputListeners(mMontanteDecimalInput);

        // Validates the account when focus leaves the field, but only if the text changed since
        // the last check.
        mContaNibIbanInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                // getTargetAccountInput also stores the text in formData, even when it reports no
                // change.
                if (!isFocused && getTargetAccountInput()) {
                    validateTargetTransferAccount();
                    if (mAccountError != null) {
                        showFormError(mAccountError);
                    }
                }
            }
        });

        // One input object is reused for all three flag requests, with setFlag changed before each
        // launch.
        FuncionalidadeActivadaIn funIn = new FuncionalidadeActivadaIn();
        funIn.setFlag("funcionalidade.activada.pce101");

        // The replies arrive in any order. Each sets its own flag, and until then the flag stays
        // false.
        ViewTaskManager.launchTask(FuncionalidadeActivadaViewModel.isFuncionalidadeActivada(funIn, new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.genericTask);
                GenericServerResponse resultOut = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                if (null != resultOut) {
                    FuncionalidadeActivadaOut funOut = (FuncionalidadeActivadaOut) result.getOutResult();
                    if (null != funOut) {
                        // Turns on the recipient-name check in navigateNextStep.
                        isFlagPCE101 = funOut.isFlagActive();
                    }
                }
            }
        }));

        // This flag controls the US bank toggle and the US/BR charges lists.
        funIn.setFlag("funcionalidade.activada.pce149");

        ViewTaskManager.launchTask(FuncionalidadeActivadaViewModel.isFuncionalidadeActivada(funIn, new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.genericTask);
                GenericServerResponse resultOut = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                if (null != resultOut) {
                    FuncionalidadeActivadaOut funOut = (FuncionalidadeActivadaOut) result.getOutResult();
                    if (null != funOut) {
                        isFlagPCE149 = funOut.isFlagActive();
                    }
                }
            }
        }));

        // This flag controls the recipient postal code and city fields.
        funIn.setFlag("funcionalidade.activada.pce.209");

        ViewTaskManager.launchTask(FuncionalidadeActivadaViewModel.isFuncionalidadeActivada(funIn, new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.genericTask);
                GenericServerResponse resultOut = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                if (null != resultOut) {
                    FuncionalidadeActivadaOut funOut = (FuncionalidadeActivadaOut) result.getOutResult();
                    if (null != funOut) {
                        isFlagPCE209 = funOut.isFlagActive();
                    }
                }
            }
        }));

        // Watches the account field but only logs when the text is non-empty; validation happens
        // on focus loss instead.
        mContaNibIbanInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(mContaNibIbanInput.getText().length() >0){
                   Log.d(getClass().getName(),"Method init ---> if with empty body");
                }
            }
        });

        // Checks the clearing code's minimum length when focus leaves it. An empty field passes.
        // For example, with a minimum of 6, four characters show the country's clearing-code
        // description followed by the "invalid" text.
        mClearingCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean isFocused) {

                if (!isFocused) {
                    int mClearingCodeTextLength = mClearingCode.getText().length();

                    // Reads the selected country from paisesOut, so the list must be loaded before
                    // the field can lose focus.
                    Integer clearingCodeSizeMin = ((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getClearingCodeSizeMin();
                    ErrorMessage ret = null;
                    // Only too-short codes are checked here. The maximum is enforced by the
                    // LengthFilter.
                    if (mClearingCodeTextLength > 0 && mClearingCodeTextLength < clearingCodeSizeMin) {
                        String error = Literals.getLabel(mInnerView.getContext(), "transferencias.clearingcode.invalido");
                        ((CGDEditText) mClearingCode).setContainsError(true);
                        ret = new ErrorMessage("", ((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getClearingCodeDesc() + error);
                        showFormError(ret);
                    }

                }
            }
        });

        // Opens the end-date calendar for periodic transfers.
        mDataPickerPeriodicidadeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] coords = LayoutUtils.getLocationOnScreen(view);
                int x = coords[0] + view.getMeasuredWidth() / 2;
                int y = coords[1];
                showCalendarPeriodicidade(x, y);
            }
        });

        // Leaving the BIC/SWIFT field runs a lookup, which getBicSwiftInformation skips when the
        // code is unchanged.
        mBicSwift.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if (!isFocused) {
                    /*Não valida apenas realiza uma pesquisa.*/
                    getBicSwiftInformation();
                }
            }
        });

        /* urgent toggle disables the date picker and resets the date */
        mUrgentToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((TransactionFormData) mTransactionInfo.formData).urgent = isChecked;

                // The date can't be picked while urgent is on, because urgent transfers use the
                // current date.
                mDatePickerButton.setEnabled(!isChecked);
                // Switching urgent on moves the start date to the session's current date.
                if (isChecked) {
                    setCurrentDate(SessionCache.getCurrentDate());
                } else {
                    // Switching it off moves the start date to the earliest valid date for the
                    // type: the SEPA date for SEPA, the internal date otherwise.
                    // mDadosTransferencia must be loaded.
                    Date minDate = mDadosTransferencia.getDataValidaInterna();
                    if (mTransactionInfo.transactionType != null && mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.SEPA)) {
                        minDate = mDadosTransferencia.getDataValidaSepa();
                    }
                    setCurrentDate(minDate);
                }
            }
        });

        // The continue button runs validation and the simulation through navigateNextStep.
        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                navigateNextStep();
            }
        });

        /* Ensure current date is loaded */
        setCurrentDate(SessionCache.getCurrentDate());

        // The country dialog loads the list from the server the first time it opens.
        mPaisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LoadPaisDialog();
            }
        });

        mPeriodicidadeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LoadPeriodicidadeDialog();
            }
        });

        mDespesasButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LoadDespesasDialog();
            }
        });

        // The address-country dialog uses the already loaded list and doesn't fetch it.
        mPaisMoradaDestinatario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LoadPaisMoradaDialog();
            }
        });

        // Opens the bank search popup for the selected country.
        mPesquisaBicSwift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LoadPesquisaBicSwift();
            }
        });

        // Clears the error mark before the dialog opens, so a new choice is not shown as wrong.
        mFinalidadeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mFinalidadeButton.setContainsError(false);
                LoadFinalidadeDialog();
            }
        });

        // Same clearing of the error mark for the payment-type button.
        mTipoPagamentoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mTipoPagamentoButton.setContainsError(false);
                LoadTipoPagamentoDialog();
            }
        });

        /*** Click listener to display the popup with transactions nif explanation ***/
        ((View) mInnerView.findViewById(R.id.nib_help_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The help popups are shown over the activity's content view at position 0, 0.
                TransactionsNifHelpPopup popup = new TransactionsNifHelpPopup(mContext);
                popup.show((ViewGroup) (((PrivateHomeActivity) mContext)).getWindow().getDecorView().findViewById(android.R.id.content), 0, 0);
            }
        });

        /*** Click listener to display the popup with transactions bic/swift switch explanation ***/
        ((View) mInnerView.findViewById(R.id.bicswift_switch_help_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                TransactionsBicSwiftSwitchHelpPopup popup = new TransactionsBicSwiftSwitchHelpPopup(mContext);
                popup.show((ViewGroup) (((PrivateHomeActivity) mContext)).getWindow().getDecorView().findViewById(android.R.id.content), 0, 0);
            }
        });

        // Every change to the count, including setText from code, recomputes the last scheduled
        // date.
        mDataNAgendamentosEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // setNAgendamentos does nothing for empty text, so clearing the field leaves the
                // last date as it was.
                setNAgendamentos();

            }
        });
        // Each tap reloads the frequent-operations list from the server before the picker is
        // shown.
        mFrequentOperationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFrequentOperationsList();
            }
        });

    }

    /**
     * Restores the form from a saved PrivTransactionsStep1ViewState. The order matters: the base
     * state first, then the transaction info, date and calendar data, then the periodicity,
     * schedule fields and loaded lists, then the typed inputs, type and currency. Finally the type
     * is reset to internal and CheckForInternacionalTransfer re-derives the layout. Any exception
     * is only logged, and the restore stops at that point.
     */
    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationType viewType, List accountList,
                           PrivTransfPagamStep1ViewState viewState) {
        // The whole restore sits in one try block, so a failure leaves later steps, such as hiding
        // the loading indicator, undone.
        try {

            // The base view restores its own state first; the cast below requires the saved state
            // to be a PrivTransactionsStep1ViewState.
            super.initialize(baseView, viewType, accountList, viewState);

            // Every read below goes through this cast reference.
            PrivTransactionsStep1ViewState vState = (PrivTransactionsStep1ViewState) viewState;
            // Restaurar estado
            mTransactionInfo = vState.getTransactionInfo();
            // A null saved date leaves the date already shown by init.
            mSelectedDate = vState.getSelectedDate();
            if (mSelectedDate != null) {
                setCurrentDate(mSelectedDate);
            }
            // When calendar data was saved, the urgent toggle and date picker are set up again
            // without a new server call.
            mDadosTransferencia = vState.getDadosTransferencia();
            if (mDadosTransferencia != null) {
                // The assignment inside the call both caches the value and enables the toggle.
                setUrgentAvailability(mUrgentPossible = mDadosTransferencia.isPossivelTransferenciaUrgente());
                // Restores the date-picker listener, which is attached only when calendar data
                // exists.
                addCalendarOnClick();
            }
            // The frequent-operation list and the button text and image are restored so the picker
            // needs no new request.
            mOperacoesFrequentes = vState.getOperacoesFrequentes();
            String selected = vState.getOperacoesFrequentesSelected();
            if (selected != null && !selected.equals("")) {
                ((CGDButton) mFrequentOperationsButton).setText(selected);
                if (vState.getOperacoesFrequentesImageSelected() != null) {
                    drawOperacoesFrequentesImageDrawable(convertBitmapToDrawable(vState.getOperacoesFrequentesImageSelected()));
                }
            }
            // false keeps the saved start date as it is instead of moving it one day forward.
            LoadPeriodicidade(vState.posPeriodicidadeSelected, vState.getSelectedDate(), false);
            // false shows the saved end date without adding a period. This call also empties the
            // count field, which is why the count is restored on the next line.
            setDataPeriodicidade(vState.selectedPeriodicidadeDate, false);

            ((EditText) mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext))
                    .setText(vState.nAgendamentos);
            ((PrivTransferencias) mRootView).isIntraPatrimonioAgendamento = vState.isIntraPatrimonioAgendamento;
            ((PrivTransferencias) mRootView).contaDestinoAgendamento = vState.contaDestinoAgendamento;
            ((PrivTransferencias) mRootView).agendamentoOperacaoPlano = vState.agendamentoOperacaoPlano;
            ((PrivTransferencias) mRootView).agendamentoOperacao = vState.agendamentoOperacao;
            ((PrivTransferencias) mRootView).alterarAgendamento = vState.alterarAgendamento;

            // These positions are indexes into the restored lists below. paisesOut and motivosOut
            // must be non-null and each index in range, or the get calls throw. The payment type
            // text is set only when its list is present and holds the position.
            paisesOut = vState.paisesOut;
            // These positions index the lists restored next to them, so each list and its position
            // must come from the same saved state.
            posPaisSelected = vState.posPaisSelected;
            posPaisMoradaSelected = vState.posPaisMoradaSelected;
            posDespesasSelected = vState.posDespesasSelected;
            posTipoPagamentoSelected = vState.posTipoPagamentoSelected;
            // motivosOut must be non-null, because the purpose button's text is read from it
            // below.
            motivosOut = vState.motivosOut;
            tiposPagamentoOut = vState.tiposPagamentoOut;
            posMotivoSelected = vState.posMotivoSelected;
            posMoeda = vState.posMoeda;
            bicSwiftSelecionado = vState.bicSwiftSelecionado;
            // Restores whether payment types are enabled, since mDadosTransferencia may not be
            // reloaded.
            mFuncionalidadeTiposPagamentoActivada = vState.funcionalidadeTiposPagamentoActivada;

            // Only PCE149 is restored from the state. The other flags keep the values from init's
            // requests.
            isFlagPCE149 = vState.isFlagPCE149;

            // The country label and clearing-code label are restored from the list by position.
            mPaisButton.setText(paisesOut.getListaPaises().get(posPaisSelected).getDescricao());
            mClearingCodeLabel.setText(paisesOut.getListaPaises().get(posPaisSelected).getClearingCodeDesc());

            Pais p = paisesOut.getListaPaises().get(posPaisSelected);

            // The US toggle and charges label are redrawn only while the flag is on, mirroring
            // CheckForInternacionalTransfer.
            if (isFlagPCE149) {
                // Mostrar FLAG
                if (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo())) {
                    mBicSwiftToggleParent.setVisibility(View.VISIBLE);
                } else {
                    mBicSwiftToggleParent.setVisibility(View.GONE);
                }

                if (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()) || BR_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo())) {
                    mDespesasButton.setText(ListaDespesasUSABR[posDespesasSelected]);
                } else {
                    mDespesasButton.setText(ListaDespesas[posDespesasSelected]);
                }

            }

            // Position 0 shows the "Selecione" placeholder when the list was loaded by this class.
            mFinalidadeButton.setText(motivosOut.getListaMotivos().get(posMotivoSelected).getDescricao());
            // The payment-type label is restored only when its list exists and holds the saved
            // position.
            if (tiposPagamentoOut != null && tiposPagamentoOut.getListaTiposPagamento() != null
                    && tiposPagamentoOut.getListaTiposPagamento().size() > posTipoPagamentoSelected) {
                mTipoPagamentoButton
                        .setText(tiposPagamentoOut.getListaTiposPagamento().get(posTipoPagamentoSelected).getDescricao());
            }
            // The address-country label is restored from the same country list.
            mPaisMoradaDestinatario.setText(paisesOut.getListaPaises().get(posPaisMoradaSelected).getDescricao());

            // Typed field values are restored after the lists, and focus ends on the account
            // field.
            loadSavedInputs(vState.getFields());

            // Applies the saved type, which adds type errors and switches the layout when it
            // differs from the current one.
            if (mTransactionInfo != null && mTransactionInfo.transactionType != null) {
                setTransferType(mTransactionInfo.transactionType);
            }

            // Restores either the fixed currency label or the three-way toggle. The toggle
            // listener is rebuilt with the saved option strings.
            String currency = vState.getCurrencyString();
            if (currency != null) {
                setCurrencyLabel(currency);
            } else {
                // Restaurar seleccao anterior
                mCurrencyPicker = true;
                // AplyState restores the toggle's options and selection, but not its listener,
                // which loadCurrencyToggle then adds.
                vState.getCurrencyPicker().AplyState(mCurrencyToggle);
                loadCurrencyToggle(mCurrencyToggle.getLeftString(), mCurrencyToggle.getRightString(),
                        mCurrencyToggle.getMiddleString());
            }

            // The urgent state is restored after the layout, so its listener's date change is the
            // last one applied.
            mUrgentToggle.setCheckedState(vState.isUrgenteSelected());

            // Keeps setBalanceInfo from starting loadTransactionsData again, since the lists came
            // from the saved state.
            initialized = true;

            // Resetting to internal makes the next check count any derived type as a change, so
            // setTransferType rebuilds the matching layout.
            mTransactionInfo.transactionType = PrivTransferencias.TransactionType.INTERNAL;
            // Re-derives the type and layout from the restored country, IBAN, currency and
            // BIC/SWIFT.
            CheckForInternacionalTransfer();

            // Allows the screen to rotate again and hides the loading indicator now that the
            // restore is done.
            LayoutUtils.setAllowUnlockScreenOrientation(
                    true);
            ((PrivateHomeActivity) mContext).hideLoading();

            // Runs last so it overrides the BIC/SWIFT visibility set by the layout switches: with
            // no saved bank the field is editable, otherwise the code is shown read-only.
            if (vState.bicSwiftSelecionado == null) {
                mBicSwift.setVisibility(View.VISIBLE);
                mPesquisaBicSwift.setVisibility(View.VISIBLE);
                mBicSwiftLabel.setVisibility(View.GONE);
            } else {
                mBicSwift.setVisibility(View.GONE);
                mPesquisaBicSwift.setVisibility(View.GONE);
                mBicSwiftLabel.setVisibility(View.VISIBLE);
                mBicSwiftLabel.setText(vState.bicSwiftSelecionado.getCodigo());
            }

        }

        catch (Exception e) {
            // Exceptions are only logged, so a restore that fails leaves the form partly filled.
            Log.d(this.getClass().getName(), "Method initialize", e);
        }
    }

    // a partir do servico atual verifica se vao acontecer alteracoes ao tipo
    private boolean isAlteracaoTipoAgendamento() {
        // True when the type now on the form differs from the service type of the scheduled
        // operation being changed. Because && binds tighter than ||, the test is three pairs
        // joined by OR: internal with a non-internal service, SEPA with a non-SEPA service, or
        // international with a non-international service. simulateTransaction uses it to stop a
        // schedule change from switching transfer type.
        return (mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.INTERNAL)
                && ((PrivTransferencias) mRootView).agendamentoOperacao
                .getTipoServico() != ScheduledServiceTypes.TRANSFERENCIA_INTERNA.value())
                || (mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.SEPA)
                && ((PrivTransferencias) mRootView).agendamentoOperacao
                .getTipoServico() != ScheduledServiceTypes.TRANSFERENCIA_SEPA.value()
                || (mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.INTERNACIONAL)
                && ((PrivTransferencias) mRootView).agendamentoOperacao
                .getTipoServico() != ScheduledServiceTypes.TRANSFERENCIA_INTERNACIONAL.value()));
    }

    /**
     * Shows the charges dialog with the list for the selected country. For US or BR under
     * isFlagPCE149 it is the two-entry list, otherwise the three-entry one. The current position
     * is pre-selected, and Cancel only closes the dialog.
     */
    private void launchDialogDespesas(DialogInterface.OnClickListener itemListener) {
        AlertDialog.Builder builderPH = new AlertDialog.Builder(mContext);

        Pais p = paisesOut.getListaPaises().get(posPaisSelected);

        builderPH.setTitle(mTitleDespesas);

        // The same country test as CheckForInternacionalTransfer, so the labels shown match the
        // list that the listener indexes.
        if (isFlagPCE149 && (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()) || BR_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()))) {
            builderPH.setSingleChoiceItems(ListaDespesasUSABR, posDespesasSelected, itemListener);
        } else {
            builderPH.setSingleChoiceItems(ListaDespesas, posDespesasSelected, itemListener);
        }

        // Cancel leaves the selected position unchanged.
        builderPH.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
            }
        });

        AlertDialog alertdPH = builderPH.create();
        alertdPH.show();
    }

    /**
     * Shows the purpose dialog built from motivosOut's descriptions, with posMotivoSelected
     * pre-selected. motivosOut must not be null. An empty list gives a dialog with only the title
     * and Cancel.
     */
    private void launchDialogFinalidade(DialogInterface.OnClickListener itemListener) {
        AlertDialog.Builder builderPH = new AlertDialog.Builder(mContext);

        builderPH.setTitle(mTitleFinalidade);

        final List<String> listaMotivosDialog = new ArrayList<String>();

        for (MotivoTransferencia m : motivosOut.getListaMotivos()) {
            listaMotivosDialog.add(m.getDescricao());
        }

        // With no descriptions, no choice list is added.
        if (listaMotivosDialog.size() > 0) {
            builderPH.setSingleChoiceItems(listaMotivosDialog.toArray(new String[listaMotivosDialog.size()]),
                    posMotivoSelected, itemListener);
        }

        builderPH.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {

            }
        });

        AlertDialog alertdPH = builderPH.create();
        alertdPH.show();
    }

    /**
     * Shows the payment-type dialog built from tiposPagamentoOut, with posTipoPagamentoSelected
     * pre-selected. tiposPagamentoOut must not be null.
     */
    private void launchDialogTipoPagamento(DialogInterface.OnClickListener itemListener) {
        AlertDialog.Builder builderPH = new AlertDialog.Builder(mContext);

        builderPH.setTitle(mTitleTipoPagamento);

        final List<String> listaTipoPagamentoDialog = new ArrayList<String>();

        for (TipoPagamentoTransferencia m : tiposPagamentoOut.getListaTiposPagamento()) {
            listaTipoPagamentoDialog.add(m.getDescricao());
        }

        if (listaTipoPagamentoDialog.size() > 0) {
            builderPH.setSingleChoiceItems(
                    listaTipoPagamentoDialog.toArray(new String[listaTipoPagamentoDialog.size()]),
                    posTipoPagamentoSelected, itemListener);
        }

        builderPH.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {

            }
        });

        AlertDialog alertdPH = builderPH.create();
        alertdPH.show();
    }

    /**
     * Shows the country dialog built from paisesOut. Both the destination and the address-country
     * flows use it, and both pre-select posPaisSelected.
     */
    private void launchDialogPaises(DialogInterface.OnClickListener itemListener) {
        AlertDialog.Builder builderPH = new AlertDialog.Builder(mContext);

        builderPH.setTitle(mTitlePaises);

        final List<String> listaPaisesDialog = new ArrayList<String>();

        for (Pais p : paisesOut.getListaPaises()) {
            listaPaisesDialog.add(p.getDescricao());
        }

        // An empty country list gives a dialog without choices.
        if (listaPaisesDialog.size() > 0) {
            builderPH.setSingleChoiceItems(listaPaisesDialog.toArray(new String[listaPaisesDialog.size()]),
                    posPaisSelected, itemListener);
        }

        builderPH.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {

            }
        });

        AlertDialog alertdPH = builderPH.create();
        alertdPH.show();
    }

    /**
     * Shows the periodicity dialog with the current position pre-selected.
     */
    private void launchDialogPeriodicidade(DialogInterface.OnClickListener itemListener) {
        AlertDialog.Builder builderPH = new AlertDialog.Builder(mContext);

        builderPH.setTitle("Periodicidade");

        builderPH.setSingleChoiceItems(ListaPeriodicidade, posPeriodicidadeSelected, itemListener);

        builderPH.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
            }
        });

        AlertDialog alertdPH = builderPH.create();
        alertdPH.show();
    }

    /**
     * Changing a schedule fills the form the same way as cancelling it. Only cancelling also
     * copies the periodicity fields.
     */
    private void LoadAlterarAgendamento() {

        FillAlteraAgendamento();

    }

    /**
     * Loads the calendar and transfer settings once. On success it stores mDadosTransferencia,
     * sets urgent availability, enables the date picker and attaches its listener, and records
     * whether payment types are enabled. A server message is shown as an error instead.
     */
    private void loadCalendarData() {

        ((PrivateHomeActivity) mContext).showLoading();

        ViewTaskManager.launchTask(
                TransferenciasViewModel.getCalendarioTransferencias(new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {

                        // Hidden right away and again at the end. Both paths reach the end, so the
                        // indicator is hidden in every case.
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getTransactionsDataTask);
                        ((PrivateHomeActivity) mContext).hideLoading();
                        GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result,
                                mContext);

                        // A null model means handleCommands already dealt with the reply, so
                        // nothing more is done.
                        if (outModel != null) {

                            if (outModel.getMessageResult().equals("")) {

                                GenericOut auxModel = (GenericOut) outModel.getOutResult();
                                if (auxModel != null) {

                                    mDadosTransferencia = (DadosTransferenciaOut) auxModel;
                                    // Caches the urgent availability and applies it to the toggle
                                    // in one expression.
                                    setUrgentAvailability(mUrgentPossible = mDadosTransferencia.isPossivelTransferenciaUrgente());

                                    // The picker is usable only from this point, since the
                                    // calendar needs mDadosTransferencia.
                                    mDatePickerButton.setEnabled(true);
                                    addCalendarOnClick();

                                    // Payment-type dialogs and checks read this value, so it stays
                                    // false until this reply arrives.
                                    mFuncionalidadeTiposPagamentoActivada = mDadosTransferencia.isFuncionalidadeActivadaTiposPagamento();
                                }
                            } else {
                                mMainView.showError(outModel.getMessageResult());
                            }
                        }

                        // Allows rotation again, whatever the outcome.
                        LayoutUtils.setAllowUnlockScreenOrientation(
                                true);
                        ((PrivateHomeActivity) mContext).hideLoading();
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.getTransactionsDataTask);

    }

    /**
     * Fills the form from the scheduled operation being cancelled, then copies its periodicity
     * label, value, code and operation count into mTransactionInfo, as simulateTransaction does
     * before a request.
     */
    private void LoadCancelarAgendamento() {
        // Fills the fields and sets posPeriodicidadeSelected, which the next lines index.
        FillAlteraAgendamento();

        mTransactionInfo.descPeriodicidade = ListaPeriodicidade[posPeriodicidadeSelected];
        mTransactionInfo.valPeriodicidade = ListaPeriodicidadeVal[posPeriodicidadeSelected];
        mTransactionInfo.codigoTipoPeriodicidade = ListaPeriodicidadeCod[posPeriodicidadeSelected];
        // An empty count becomes 0. Otherwise the text must be a whole number.
        mTransactionInfo.numberOperations = mDataNAgendamentosEdit.getText().toString().equals("") ? 0
                : Integer.parseInt(mDataNAgendamentosEdit.getText().toString());

    }

    /**
     * Attaches the currency toggle listener for the given three options and shows the toggle in
     * place of the label. Each side maps to a currency and a posMoeda value: LEFT gives 0, CENTER
     * 1, RIGHT 2.
     */
    private void loadCurrencyToggle(final String leftCurrency, final String rightCurrency, final String countryCurrency) {
        // The option strings are captured by the listener, so each call replaces the earlier
        // mapping.
        mCurrencyToggle.setSelectableToggleListener(new SelectableToggleView.SelectableToggleListener() {

            @Override
            public void OnToggle(SelectableToggleView.Toggable side) {
                // Note the numbering: the centre (bank) option is posMoeda 1 and the right option
                // is 2.
                if (side.equals(SelectableToggleView.Toggable.LEFT)) {
                    ((TransactionFormData) mTransactionInfo.formData).currency = leftCurrency;
                    posMoeda = 0;
                } else if (side.equals(SelectableToggleView.Toggable.RIGHT)) {
                    ((TransactionFormData) mTransactionInfo.formData).currency = rightCurrency;
                    posMoeda = 2;
                } else if (side.equals(SelectableToggleView.Toggable.CENTER)) {
                    ((TransactionFormData) mTransactionInfo.formData).currency = countryCurrency;
                    posMoeda = 1;
                }

                // CHECK TIPO DE TRANFERENCIA

                if (!mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.INTERNAL)) {
                    CheckForInternacionalTransfer();
                }

                // Opcao Tipo Pagamento para transferencias da China
                Pais p = paisesOut.getListaPaises().get(posPaisSelected);
                String currency = ((TransactionFormData) mTransactionInfo.formData).currency;
                // The payment-type field is shown only for CN with CNY while payment types are
                // enabled.
                if (p != null && mFuncionalidadeTiposPagamentoActivada && CN_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()) && CN_CURRENCY_CODE.equalsIgnoreCase(currency)) {
                    mInnerView.findViewById(R.id.transf_tipoPagamento_label).setVisibility(View.VISIBLE);
                    mInnerView.findViewById(R.id.transferencias_tipoPagamento_button).setVisibility(View.VISIBLE);
                } else {
                    mInnerView.findViewById(R.id.transf_tipoPagamento_label).setVisibility(View.GONE);
                    mInnerView.findViewById(R.id.transferencias_tipoPagamento_button).setVisibility(View.GONE);
                }
            }

        });
        // Shows the toggle and hides the fixed label.
        LayoutUtils.swapViewVisibilityGone(mCurrencyToggle, mCurrencyLabel);
    }

    /**
     * Carrega e Mostra o dialog das despesas apenas nas transferências internacionais.
     * <p>
     */
    private void LoadDespesasDialog() {
        // The position the user taps indexes the list shown in the dialog, which is the two-entry
        // list for US/BR under the flag.
        launchDialogDespesas(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int pos) {
            Pais p = paisesOut.getListaPaises().get(posPaisSelected);// get pais na posição selecionada
            // Re-tests the country so the label comes from the same list as the dialog.
            if (isFlagPCE149 && (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()) || BR_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()))) {
                mDespesasButton.setText(ListaDespesasUSABR[pos]); // Altera o nome das despesas
            }else{
                mDespesasButton.setText(ListaDespesas[pos]); // Altera o nome das despesas
            }
            // The position is stored after the label, and CheckForInternacionalTransfer then
            // re-runs with it.
            posDespesasSelected = pos; // Atualiza posição das despesas
            dialog.dismiss();
            // Re-running the checks redraws the charges label and can change the type and its
            // errors.
            CheckForInternacionalTransfer();
            }
        });
    }

    /**
     * Carrega Motivos e mostra Dialog das Finalidades.<br>
     *     Apenas nas transferências internacionais.
     * <p>
     */
    private void LoadFinalidadeDialog() {
        ((PrivateHomeActivity)mContext).showLoading();

        // Se já existirem códigos de Motivos
        if(motivosOut != null
            && motivosOut.getListaMotivos().size() != 0) {

            // The cached list is reused when it is non-empty, so the server is asked only once per
            // form.
            launchDialogFinalidade(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int pos) {
                    mFinalidadeButton.setText(motivosOut.getListaMotivos().get(pos).getDescricao()); // Altera o nome da finalidade
                    posMotivoSelected = pos; // Atualiza posição dos motivos
                    dialog.dismiss();
                }});
            ((PrivateHomeActivity)mContext).hideLoading();

        } else {
            // Obter os códigos e descrições dos Motivos para Transferências
            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getMotivos(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                // Removes the finished task so the key can be reused.
                ViewTaskManager.removeTask(ViewTaskManagerEnum.ListaMotivosTransferenciaTask);
                GenericOut auxModel = (GenericOut) GeneralUtils.handleResponse(result, mInnerView.getContext());
                if (auxModel != null) {
                    // A placeholder "Selecione" with an empty code is added at position 0, so
                    // position 0 means that no purpose was chosen.
                    motivosOut = (MotivosTransferenciaOut) auxModel;
                    MotivoTransferencia m = new MotivoTransferencia();
                    m.setDescricao("Selecione");
                    m.setCodigo("");
                    // The placeholder is added to the reply list each time it is loaded, so a list
                    // fetched again starts with a new placeholder.
                    motivosOut.getListaMotivos().add(0, m);
                } else {
                    // A failed request leaves an empty list object, so the dialog opens with no
                    // choices.
                    motivosOut = new MotivosTransferenciaOut();
                }

                // The dialog opens even after a failure, showing only the title and Cancel.
                launchDialogFinalidade(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int pos) {
                        mFinalidadeButton.setText(motivosOut.getListaMotivos().get(pos).getDescricao()); // Altera o nome da finalidade
                        posMotivoSelected = pos; // Atualiza posição dos motivos
                        dialog.dismiss();
                    }});
                ((PrivateHomeActivity)mContext).hideLoading();
                }
            }), ViewTaskManagerEnum.ListaMotivosTransferenciaTask);
        }
    }

    /**Carrega Tipos de Pagamento e mostra Dialog dos Tipos de Pagamento.<br>
     * Apenas nas transferências Inter-Estados.
     *
     */
    private void LoadTipoPagamentoDialog() {
        ((PrivateHomeActivity)mContext).showLoading();

        // Se os tipos de pagamento já estiverem carregados, actualizar a UI
        if(tiposPagamentoOut != null
                && tiposPagamentoOut.getListaTiposPagamento().size() != 0) {

            // Same caching as for purposes: a non-empty loaded list is reused.
            launchDialogTipoPagamento(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int pos) {
                    mTipoPagamentoButton.setText(tiposPagamentoOut.getListaTiposPagamento().get(pos).getDescricao()); // Altera o nome do tipo de pagamento
                    posTipoPagamentoSelected = pos; // Atualiza posição dos tipos de pagamento
                    dialog.dismiss();
                }});
            ((PrivateHomeActivity)mContext).hideLoading();

        } else if(mFuncionalidadeTiposPagamentoActivada) {

            // Carregar tiposPagamento
            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getTiposPagamento(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                // Removes the finished task so the key can be reused.
                ViewTaskManager.removeTask(ViewTaskManagerEnum.ListaTiposPagamentoTask);
                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                if(outModel != null) {
                    if (outModel.getMessageResult().equals("")) {
                        GenericOut auxModel = (GenericOut) outModel.getOutResult();
                        if (auxModel != null) {
                            tiposPagamentoOut = (TiposPagamentoTransferenciaOut) auxModel;
                            TipoPagamentoTransferencia m = new TipoPagamentoTransferencia();
                            m.setDescricao("Selecione");
                            m.setCodigo("");
                            // Position 0 is a "Selecione" placeholder with an empty code.
                            // simulateTransaction treats position 0 as no choice for CN/CNY
                            // transfers.
                            tiposPagamentoOut.getListaTiposPagamento().add(0, m);
                        } else {
                            // An empty reply becomes an empty list object.
                            tiposPagamentoOut = new TiposPagamentoTransferenciaOut();
                        }
                    } else {
                        mMainView.showError( outModel.getMessageResult() );
                    }
                }

                // The dialog opens after the reply, even when a server message was shown.
                launchDialogTipoPagamento(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int pos) {
                        mTipoPagamentoButton.setText(tiposPagamentoOut.getListaTiposPagamento().get(pos).getDescricao()); // Altera o nome do tipo de pagamento
                        posTipoPagamentoSelected = pos; // Atualiza posição dos tipos de pagamento
                        dialog.dismiss();
                    }
                });

                ((PrivateHomeActivity)mContext).hideLoading();
                }
            }), ViewTaskManagerEnum.ListaTiposPagamentoTask);

        }
    }

    /**
     * Obtém por comandos os códigos e descrições dos motivos de transferência.
     *<br>No fim esconde o loading se o parâmetro hideLoading for verdadeiro.
     *<p>
     *
     */
    private void loadFinalidades(final boolean hideLoading) {
        // Obter por comandos os códigos e descrições dos motivos de transferência.
        ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getMotivos(new ServerResponseListener() {
            // Loads the purposes without showing a dialog, adding the same "Selecione" placeholder
            // at position 0. It hides the loading indicator only when hideLoading is true.
            @Override
            public void taskDone(GenericServerResponse result) {
            ViewTaskManager.removeTask(ViewTaskManagerEnum.ListaMotivosTransferenciaTask);
            GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
            if (outModel != null) {

                if (outModel.getMessageResult().equals("")) {
                    GenericOut auxModel = (GenericOut) outModel.getOutResult();
                    if (auxModel != null) {

                        // Replaces any earlier list with the new reply.
                        motivosOut = (MotivosTransferenciaOut) auxModel;
                        MotivoTransferencia m = new MotivoTransferencia();
                        m.setDescricao("Selecione");
                        m.setCodigo("");

                        // Keeps position 0 as "no purpose", matching the checks in
                        // simulateTransaction.
                        motivosOut.getListaMotivos().add(0, m);
                    } else {
                        motivosOut = new MotivosTransferenciaOut();
                    }

                } else {
                    mMainView.showError( outModel.getMessageResult() );
                }
            }

            // loadTransactionsData passes true here, so this reply is the one that hides the
            // indicator in that flow.
            if (hideLoading) {
                ((PrivateHomeActivity)mContext).hideLoading();
            }
            }
        }), ViewTaskManagerEnum.ListaMotivosTransferenciaTask);
    }

    /**
     * Obtem a listas dos ibans frequentes a partir do {@link TransferenciasViewModel} ao utilizar a função
     * {@link TransferenciasViewModel#getTransferenciasFrequentesImagem}. Ao receber a lista, esta é alocada em
     * {@link #mOperacoesFrequentes}.
     * Chama {@link #toggleFrequentOperationsPicker} no final para fazer set à picker view na interface grafica.
     */
    private void loadFrequentOperationsList() {
        ((PrivateHomeActivity)mContext).showLoading();

        // Obter a listas dos ibans frequentes
        ViewTaskManager.launchTask(TransferenciasViewModel.getTransferenciasFrequentesImagem(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
            // Removes the finished task so the key can be reused.
            ViewTaskManager.removeTask(ViewTaskManagerEnum.frequentOperationsTask);
            GenericServerResponse outModel = (GenericServerResponse)GeneralUtils.handleCommands(result, mContext);
            if(outModel != null) {

                if(outModel.getMessageResult().equals("")) {
                    GenericOut auxModel = (GenericOut)outModel.getOutResult();
                    if(auxModel != null) {

                        ConsultaOperacoesFrequentesImagemOut model = (ConsultaOperacoesFrequentesImagemOut)auxModel;
                        // A new list is built on each successful load. On failure the previous
                        // list is kept.
                        mOperacoesFrequentes = new ArrayList<>();
                        List<OperacaoFrequenteItemImagem> auxList = model.getListOperacoesFrequentesImagem();
                        // Lista transferências frequentes
                        for (OperacaoFrequenteItemImagem ope : auxList) {
                            mOperacoesFrequentes.add(ope);
                        }
                    }

                } else {
                    mMainView.showError( outModel.getMessageResult() );
                }
            }

            // Mostra o picker de operações frequentes
            toggleFrequentOperationsPicker();
            // The picker is toggled and rotation allowed again even after a failure, using
            // whatever list is present.
            LayoutUtils.setAllowUnlockScreenOrientation(true);
            ((PrivateHomeActivity)mContext).hideLoading();
            }
        }), ViewTaskManagerEnum.frequentOperationsTask);
    }

    /**
     * Carrega Países e mostra o Dialog dos Países.<br>
     *     Apenas nas Transferências internacionais.
     * <p>
     */
    private void LoadPaisDialog() {
        ((PrivateHomeActivity)mContext).showLoading();

        // Se a lista já foi preenchida
        if(paisesOut != null
            && paisesOut.getListaPaises().size() != 0) {

            // The cached list is used directly when it is already loaded.
            launchDialogPaises(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int pos) {
                    mPaisButton.setText(paisesOut.getListaPaises().get(pos).getDescricao()); // Altera o nome do país
                    // The new position is stored before the currency and IBAN steps, because they
                    // read posPaisSelected.
                    posPaisSelected = pos; // Atualiza posição dos paises
                    dialog.dismiss();
                    Pais p = paisesOut.getListaPaises().get(posPaisSelected); // get pais na posição selecionada

                    // Apagar a informação associada ao Iban ou AccountNumber quando se altera o país.
                    ((CGDEditText)mContaNibIbanInput).setContainsError(false);
                    // Clears the account error, so an error from the previous country is not
                    // reported for the new one.
                    mAccountError = null ;

                    // Saltar a "Trocas Inter-Estados" se a moeda for "USD"
                    if (posMoeda == 2 && mCurrencyToggle.getSelectedCurrency()!= null
                            && !mCurrencyToggle.getSelectedCurrency().equals("") && mCurrencyToggle.getSelectedCurrency().equals("USD")){
                        posMoeda = 1;
                    }

                    // País com moeda própria que permite transferências nessa moeda
                    if (p!=null && !p.getCurrency().equals("EUR") && !p.getCurrency().equals("USD") && p.getFlgCurrencyTrans()){

                        // Colocar EUR, USD e currency_of_country com a devida validação.
                        if (mCurrencyToggle.getSelectedCurrency()!= null // Selecionado por utilizador
                                && mCurrencyToggle.getSelectedCurrency().equals("USD")) {
                            // Position 1 is the middle option, which holds USD in this toggle.
                            setCurrencyToggle("EUR", p.getCurrency(), "USD", 1);
                        } else {
                            setCurrencyToggle("EUR", p.getCurrency(), "USD", 0); // por defeito mostra em EUR
                        }
                    } else {

                        if (mCurrencyToggle.getSelectedCurrency()!= null // Selecionado por utilizador
                                && mCurrencyToggle.getSelectedCurrency().equals("USD")) {

                            // In the two-way toggle, USD is on the right, position 2.
                            setCurrencyToggle("EUR", "USD", "",2);
                        } else {
                            setCurrencyToggle("EUR", "USD", "",0);
                        }
                    }
                    //Defenir o máximo de 'digitos que pode escrever se for o caso.
                    InputFilter[] FilterArray = new InputFilter[1];
                    assert p != null;
                    // Caps the clearing-code length for the new country, even when the field is
                    // hidden.
                    FilterArray[0] = new InputFilter.LengthFilter(p.getClearingCodeSizeMax());
                    mClearingCode.setFilters(FilterArray);

                    // Runs after the currency is rebuilt, so the type decision sees the new
                    // country and currency together.
                    CheckForInternacionalTransfer(); // Verifica se está selecionada uma Trans. Internacional
                    // Stores the new country's description for the next step.
                    mTransactionInfo.descPaisDestino = paisesOut.getListaPaises().get(pos).getDescricao();//Vai buscar no pos

                    String iban = mContaNibIbanInput.getText().toString();
                    String countryCode = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
                    String ibanPrefix = paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban();
                    // In SEPA development mode, an IBAN valid for the new country triggers a bank
                    // lookup, which can switch to SEPA.
                    if (AppSettingsUrl.isSepaDevelopmentAllowed) {

                        if (Validators.isValidCountryForIBANCode(iban, countryCode, ibanPrefix)) {
                            // Passes the country code here, while other callers pass an IBAN
                            // prefix.
                            getBicSwiftInformationFromIban(iban, countryCode, false);
                        }

                    }
                }});
            ((PrivateHomeActivity)mContext).hideLoading();

        } else {
            // The first open fetches the countries and shows the same dialog when they arrive.
            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getPaises(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    ViewTaskManager.removeTask(ViewTaskManagerEnum.ListaPaisesTask);
                    GenericOut auxModel = (GenericOut)GeneralUtils.handleResponse(result, mInnerView.getContext());
                    if(auxModel != null) {
                        // A failed reply leaves an empty list object, so the dialog has no
                        // choices.
                        paisesOut = (PaisesTransferenciaOut)auxModel;
                    } else {
                        // An empty list still keeps paisesOut non-null for later null checks.
                        paisesOut = new PaisesTransferenciaOut();
                    }

                    // Same selection logic as the cached branch above.
                    launchDialogPaises(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int pos) {
                            mPaisButton.setText(paisesOut.getListaPaises().get(pos).getDescricao()); // Altera o nome do país
                            posPaisSelected = pos; // Atualiza posição dos paises
                            dialog.dismiss();
                            Pais p = paisesOut.getListaPaises().get(posPaisSelected); // get pais na posição selecionada

                            // Apagar a informação associada ao Iban ou AccountNumber quando se altera o país.
                            ((CGDEditText) mContaNibIbanInput).setContainsError(false);
                            mAccountError = null;

                            // Saltar a "Trocas Inter-Estados" se a moeda for "USD"
                            if (posMoeda == 2 && mCurrencyToggle.getSelectedCurrency() != null
                                    && !mCurrencyToggle.getSelectedCurrency().equals("") && mCurrencyToggle.getSelectedCurrency().equals("USD")) {
                                posMoeda = 1;
                            }

                            // País com moeda própria que permite transferências nessa moeda
                            if (p != null && !p.getCurrency().equals("EUR") && !p.getCurrency().equals("USD") && p.getFlgCurrencyTrans()) {

                                // Colocar EUR, USD e currency_of_country com a devida validação.
                                if (mCurrencyToggle.getSelectedCurrency() != null // Selecionado por utilizador
                                        && mCurrencyToggle.getSelectedCurrency().equals("USD")) {
                                    setCurrencyToggle("EUR", p.getCurrency(), "USD", 1);
                                } else {
                                    setCurrencyToggle("EUR", p.getCurrency(), "USD", 0); // por defeito mostra em EUR
                                }
                            } else {

                                if (mCurrencyToggle.getSelectedCurrency() != null // Selecionado por utilizador
                                        && mCurrencyToggle.getSelectedCurrency().equals("USD")) {

                                    setCurrencyToggle("EUR", "USD", "", 2);
                                } else {
                                    setCurrencyToggle("EUR", "USD", "", 0);
                                }
                            }
                            //Defenir o máximo de 'digitos que pode escrever se for o caso.
                            InputFilter[] FilterArray = new InputFilter[1];
                            assert p != null;
                            FilterArray[0] = new InputFilter.LengthFilter(p.getClearingCodeSizeMax());
                            mClearingCode.setFilters(FilterArray);

                            CheckForInternacionalTransfer(); // Verifica se está selecionada uma Trans. Internacional
                            mTransactionInfo.descPaisDestino = paisesOut.getListaPaises().get(pos).getDescricao();//Vai buscar no pos

                            String iban = mContaNibIbanInput.getText().toString();
                            String countryCode = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
                            String ibanPrefix = paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban();
                            if (AppSettingsUrl.isSepaDevelopmentAllowed) {

                                if (Validators.isValidCountryForIBANCode(iban, countryCode, ibanPrefix)) {
                                    getBicSwiftInformationFromIban(iban, countryCode, false);
                                }

                            }
                        }
                    });

                    ((PrivateHomeActivity)mContext).hideLoading();
                }
            }), ViewTaskManagerEnum.ListaPaisesTask);
        }
    }

    /**
     * Loads the countries in the background after the balance arrives. The reply then resumes
     * flows that need paisesOut: a frequent operation passed in by the main view, or cancelling or
     * changing a schedule. Those run even when the reply carried an error message. The hideLoading
     * argument is not read in this method.
     */
    private void loadPaises(boolean hideLoading) {
        ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getPaises(new ServerResponseListener()   {

            @Override
            public void taskDone(final GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.ListaPaisesTask);
                // A null model means the reply was already handled, and paisesOut is left
                // unchanged.
                final GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                if (outModel!=null) {
                    if (outModel.getMessageResult().equals("")) {
                        GenericOut auxModel = (GenericOut)outModel.getOutResult();
                        if(auxModel != null){

                            paisesOut = (PaisesTransferenciaOut)auxModel;

                        }else {

                            paisesOut =  new PaisesTransferenciaOut();
                        }
                    } else{
                        mMainView.showError(outModel.getMessageResult());
                    }
                }
                // Trata o caso de ter sido selecionada uma transferência frequente
                if(mMainView.getOperacaoFrequenteItemImagem() != null){
                    getOperacaoFrequente(mMainView.getOperacaoFrequenteItemImagem());
                    mMainView.setOperacaoFrequenteItemImagem(null);
                }
                // Cancelling and changing a schedule both fill the form from the stored operation,
                // using the country list just loaded.
                if(((PrivTransferencias)mRootView).cancelarAgendamento){
                    LoadCancelarAgendamento();
                }

                // Only runs when the root view marks the flow as a schedule change.
                if(((PrivTransferencias)mRootView).alterarAgendamento){
                    LoadAlterarAgendamento();
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.ListaPaisesTask);
    }

    /**
     * Opens the country dialog for the recipient's address country and stores the choice in
     * posPaisMoradaSelected. paisesOut must be loaded, as this dialog doesn't fetch it.
     */
    private void LoadPaisMoradaDialog(){

        ((PrivateHomeActivity)mContext).showLoading();
        // The shared dialog pre-selects posPaisSelected, not posPaisMoradaSelected.
        launchDialogPaises(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {

                // Only the address position changes here. The destination country stays as it was.
                posPaisMoradaSelected = pos;
                mPaisMoradaDestinatario.setText(paisesOut.getListaPaises().get(pos).getDescricao());
                dialog.dismiss();
                // Re-runs the type checks after the address country changes.
                CheckForInternacionalTransfer();
            }
        });

        ((PrivateHomeActivity)mContext).hideLoading();
    }

    /**
     * Applies a periodicity position and a start date. A periodic position (above 0) shows the
     * end-date row, sets the date label to its "final date" text and sets a default end date one
     * period later. isCurrentDate moves a periodic start one day forward. Position 0 only sets the
     * date. Both calendars' minimum dates are set to the resulting start date when the data is
     * loaded.
     */
    private void LoadPeriodicidade(int pos,Date d,boolean isCurrentDate) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        // The label and position are set first, because setDataPeriodicidade reads
        // posPeriodicidadeSelected.
        mPeriodicidadeButton.setText(ListaPeriodicidade[pos]);
        posPeriodicidadeSelected = pos;
        // Position 0 is a single transfer with no end date.
        if(pos>0){
            // When starting from today, a periodic series begins the next day. For example, a
            // weekly choice made today starts tomorrow.
            if(isCurrentDate){
                calendar.add(Calendar.DAY_OF_MONTH,1);
            }
            // Sets the start date, which setDataPeriodicidade then uses as the base for the
            // default end date.
            setCurrentDate(calendar.getTime());
            // Sets the end to start plus one period, for example 7 days for "7d", and empties the
            // count field.
            setDataPeriodicidade();
            ((TextView) mInnerView.findViewById(R.id.transf_date_label)).setText(Literals.getLabel(mInnerView.getContext(),"transferencias.Label.transfDateFinal"));
            ((RelativeLayout) mInnerView.findViewById(R.id.transf_periodicidade_container)).setVisibility(View.VISIBLE);
        }else{
            // A single transfer keeps the given date unchanged, even when isCurrentDate is true.
            setCurrentDate(calendar.getTime());
            ((TextView) mInnerView.findViewById(R.id.transf_date_label)).setText(Literals.getLabel(mInnerView.getContext(),"transferencias.ti.transfDate"));
            ((RelativeLayout) mInnerView.findViewById(R.id.transf_periodicidade_container)).setVisibility(View.GONE);
        }

        // Both calendars get the new start as their minimum, so the start calendar can't go
        // earlier than it.
        if(mDadosTransferencia!=null && mDadosTransferencia.getCalendarioOperacoesTransferenciaInterna()!=null) {
            mDadosTransferencia.getCalendarioOperacoesTransferenciaInterna().setDataMinima(calendar.getTime());
        }
        if(mDadosTransferencia!=null && mDadosTransferencia.getCalendarioOperacoesTransferenciaSepa()!=null) {
            mDadosTransferencia.getCalendarioOperacoesTransferenciaSepa().setDataMinima(calendar.getTime());
        }
    }

    /**
     * Shows the periodicity dialog. A choice re-applies the periodicity from a base date and
     * closes the dialog.
     */
    private void LoadPeriodicidadeDialog(){

        launchDialogPeriodicidade(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {
                // The base is the earliest valid SEPA date for a SEPA transfer with data loaded,
                // otherwise the session's current date. true moves a periodic start one day after
                // that.
                LoadPeriodicidade(pos, (mDadosTransferencia != null && mTransactionInfo != null && mTransactionInfo.transactionType == PrivTransferencias.TransactionType.SEPA) ? mDadosTransferencia.getDataValidaSepa() : SessionCache.getCurrentDate(), true);
                dialog.dismiss();
            }
        });

    }

    /**
     * Opens the bank search popup for the selected country, or PT when none is chosen. Picking a
     * bank fills the field, marks it international, shows the editable field and re-runs the type
     * checks.
     */
    private void LoadPesquisaBicSwift(){

        // The popup uses the same PT fallback as the other country checks.
        String codPais = PT_COUNTRY_CODE;
        if(posPaisSelected>0){
            codPais = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
        }

        // A new popup is built each time. mPopup keeps the latest one so its listener can dismiss
        // it.
        mPopup = new PesquisaBicSwiftPopup(mInnerView.getContext());
        mPopup.setCodPais(codPais);
        mPopup.setParentForPopup(mRootView);
        // The listener receives the chosen bank through the tapped view's tag.
        mPopup.setOnBicSwiftSelected(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // The tag must be a BicSwift object set by the popup's list rows.
                BicSwift bic = (BicSwift)v.getTag();
                mBicSwift.setText(bic.getCodigo().trim());
                bicSwiftSelecionado = bic;
                mPopup.dismissPopup();
                mBicSwift.setVisibility(View.VISIBLE);
                mPesquisaBicSwift.setVisibility(View.VISIBLE);
                mBicSwiftLabel.setVisibility(View.GONE);
                // A hand-picked bank counts as international, which keeps
                // CheckForInternacionalTransfer from choosing SEPA from the IBAN.
                isInternationalSwift = true;
                setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                // Runs the checks after the type is set, so errors for the new bank are collected
                // again.
                CheckForInternacionalTransfer();
            }
        });
        mPopup.show();
    }

    /**
     * Finds every view the form uses, rebuilds the periodicity arrays and sets up the bank toggle.
     * It must run before any listener is attached in init.
     */
    public void loadReferences() {
        // IBAN
        mContaNibIbanInput = (EditText) mInnerView.findViewById(R.id.transferencia_conta_nib_iban_edittext);
        // Transactional Info
        mMontanteInteiroInput = (EditText) mInnerView.findViewById(R.id.transferencia_montante_inteiro);
        mMontanteDecimalInput = (EditText) mInnerView.findViewById(R.id.transferencia_montante_decimal);
        mDescritivoInput = (EditText) mInnerView.findViewById(R.id.transferencia_descricao_edittext);
        mDescritivoCreditoInput = (EditText) mInnerView.findViewById(R.id.transferencia_descricao_credito_edittext);

        // BicSwift
        mBicSwift = (EditText) mInnerView.findViewById(R.id.transferencia_bicswift_edittext);
        mBicSwiftLabel = (TextView) mInnerView.findViewById(R.id.transferencia_bicswift_label);

        // ClearingCode
        mClearingCode = (EditText) mInnerView.findViewById(R.id.transferencia_clearingcode_edittext);
        mClearingCodeLabel = (TextView) mInnerView.findViewById(R.id.transferencia_clearingcode_title);

        // Destinatario
        mDestinatarioNome = (EditText) mInnerView.findViewById(R.id.transferencia_destinatario_nome_edittext);
        mDestinatarioCodigopostal = (EditText) mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_edittext);
        mDestinatarioMorada = (EditText) mInnerView.findViewById(R.id.transferencia_destinatario_morada_edittext);
        mDestinatarioCidade = (EditText) mInnerView.findViewById(R.id.transferencia_destinatario_cidade_edittext);
        mComentario = (EditText) mInnerView.findViewById(R.id.transferencia_comentario_edittext);

        // Buttons
        mDatePickerButton = mInnerView.findViewById(R.id.transferencia_data_operacao);
        mDataPickerPeriodicidadeButton = mInnerView.findViewById(R.id.transferencia_dataPeriodicidade_picker);
        mDataNAgendamentosEdit = (EditText)mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext);
        mTransactionCostsButton = mInnerView.findViewById(R.id.transferencia_custos_operacao);
        mTransactionCondicoesButton = mInnerView.findViewById(R.id.transferencia_condicoes_button);
        mFrequentOperationsButton = mInnerView.findViewById(R.id.transferencias_frequentes_button);
        mCurrencyToggle = (SelectableToggleView) mInnerView.findViewById(R.id.transferencia_montante_picker);
        mCurrencyLabel = (TextView) mInnerView.findViewById(R.id.transferencia_montante_coin);
        mTransactionDate = (TextView) mInnerView.findViewById(R.id.transf_calendar_date);
        mUrgentToggle = (ToggleSwitch) mInnerView.findViewById(R.id.transferencia_urgente_toggle);

        mThisView = (ViewGroup)mInnerView.findViewById(R.id.base_container);

        mPaisButton = (TextView) mInnerView.findViewById(R.id.transferencias_pais_button);
        mPeriodicidadeButton = (TextView) mInnerView.findViewById(R.id.transferencias_periodicidade_button);
        mPesquisaBicSwift = (TextView) mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button);
        mDespesasButton = (TextView) mInnerView.findViewById(R.id.transferencias_despesas_button);
        mFinalidadeButton = (DropDownBoxButton) mInnerView.findViewById(R.id.transferencias_finalidade_button);
        mTipoPagamentoButton =(DropDownBoxButton) mInnerView.findViewById(R.id.transferencias_tipoPagamento_button);
        mPaisMoradaDestinatario = (TextView) mInnerView.findViewById(R.id.transferencias_paismoradadestinatario_button);
        mIbanInvalido = (TextView) mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido);
        mDespesasAgravadas = (TextView) mInnerView.findViewById(R.id.transferencia_despesas_agravadas);

        // Rebuilds the labels with mContext as it is now, replacing the arrays made by the field
        // initializers.
        ListaPeriodicidade = new String[]{
                Literals.getLabel(mContext, "title.peridicidade.0d.transferencias")
                , Literals.getLabel(mContext, "title.peridicidade.7d.transferencias")
                , Literals.getLabel(mContext, "title.peridicidade.14d.transferencias")
                , Literals.getLabel(mContext, "title.peridicidade.1m.transferencias")
                , Literals.getLabel(mContext, "title.peridicidade.3m.transferencias")
                , Literals.getLabel(mContext, "title.peridicidade.6m.transferencias")
                , Literals.getLabel(mContext, "title.peridicidade.1a.transferencias")};

        // Values and codes are rebuilt with the same contents and order as the field initializers,
        // so the three arrays stay aligned.
        ListaPeriodicidadeVal = new String[]{"0d", "7d", "14d", "1m", "3m", "6m", "1a"};
        ListaPeriodicidadeCod = new String[]{"SINGLE", "WEEKLY", "QUINZENAL", "MONTHLY", "QUARTERLY", "SEMIANNUAL", "ANNUAL"};

        // The toggle's container is kept separately because visibility is set on the container.
        mBicSwiftToggleParent = mInnerView.findViewById(R.id.transferencia_bicswift_switch);
        mBicSwiftToggle = (SelectableToggleView) mInnerView.findViewById(R.id.transferencia_bicswift_switch_toggle);
        // The listener is removed before the options are set, so the options change runs with no
        // listener attached.
        mBicSwiftToggle.setSelectableToggleListener(null);
        // Left is the BIC/SWIFT option and right is the bank-details option, each labelled from
        // Literals.
        mBicSwiftToggle.setToggleOptions(Literals.getLabel(mContext, "transferencia.bicswift.toggle.left"), Literals.getLabel(mContext, "transferencia.bicswift.toggle.right"));
        // The listener swaps between the BIC/SWIFT field and the bank-detail fields, clearing the
        // side that is hidden so its values are not sent.
        mBicSwiftToggle.setSelectableToggleListener(new SelectableToggleView.SelectableToggleListener() {
            @Override
            public void OnToggle(SelectableToggleView.Toggable side) {
                if(side.equals(SelectableToggleView.Toggable.LEFT)) {
                    // The toggle replays LEFT on the screen's first draw, while the form is still an
                    // internal transfer, which has no BIC/SWIFT.
                    int bicSwiftVisibility = mTransactionInfo.transactionType == PrivTransferencias.TransactionType.INTERNAL ? View.GONE : View.VISIBLE;
                    // Applies the visibility chosen above to both the search button and the
                    // BIC/SWIFT container.
                    mPesquisaBicSwift.setVisibility(bicSwiftVisibility);
                    mInnerView.findViewById(R.id.transferencia_bicswift_container).setVisibility(bicSwiftVisibility);
                    mInnerView.findViewById(R.id.transferencia_bankname_container).setVisibility(View.GONE);
                    mInnerView.findViewById(R.id.transferencia_bankaddress_container).setVisibility(View.GONE);
                    mInnerView.findViewById(R.id.transferencia_bankcity_container).setVisibility(View.GONE);

                    // Show the editable BIC/SWIFT field instead of its read-only label
                    if(mInnerView.findViewById(R.id.transferencia_bicswift_label).getVisibility() == View.VISIBLE) {
                        mInnerView.findViewById(R.id.transferencia_bicswift_edittext).setVisibility(View.VISIBLE);
                        mInnerView.findViewById(R.id.transferencia_bicswift_label).setVisibility(View.GONE);
                    }

                    // Clearing Data
                    mBankName.setText("");
                    mBankAddress.setText("");
                    mBankCity.setText("");
                } else if(side.equals(SelectableToggleView.Toggable.RIGHT)) {
                    // The bank-details side hides the BIC/SWIFT field and shows name, address and
                    // city.
                    mInnerView.findViewById(R.id.transferencia_bicswift_container).setVisibility(View.GONE);
                    mInnerView.findViewById(R.id.transferencia_bankname_container).setVisibility(View.VISIBLE);
                    mInnerView.findViewById(R.id.transferencia_bankaddress_container).setVisibility(View.VISIBLE);
                    mInnerView.findViewById(R.id.transferencia_bankcity_container).setVisibility(View.VISIBLE);

                    // Clearing Data
                    mBicSwift.setText("");
                    // The BIC/SWIFT text is emptied above and the search button hidden, since the
                    // bank is typed in.
                    mPesquisaBicSwift.setVisibility(View.GONE);
                }
            }
        });

        // The bank inputs are found after the toggle listener is attached. The listener reads them
        // only when it fires.
        mBankName = (EditText) mInnerView.findViewById(R.id.transferencia_bankname_edittext);
        mBankNameLabel = (TextView) mInnerView.findViewById(R.id.transferencia_bankname_label);

        mBankAddress = (EditText) mInnerView.findViewById(R.id.transferencia_bankaddress_edittext);
        mBankAddressLabel = (TextView) mInnerView.findViewById(R.id.transferencia_bankaddress_label);

        mBankCity = (EditText) mInnerView.findViewById(R.id.transferencia_bankcity_edittext);
        mBankCityLabel = (TextView) mInnerView.findViewById(R.id.transferencia_bankcity_label);
    }

    /**
     * Applies each saved input state to the field with the same view id. States whose id matches
     * no listed field are ignored. A null list does nothing. Focus ends on the account field.
     */
    protected void loadSavedInputs(List<InputFieldViewState> savedInputs){
        if(savedInputs != null){

            // Field order in the list doesn't matter, since each state is matched by id.
            for(InputFieldViewState aInput : savedInputs) {
                if (aInput.getId() == mContaNibIbanInput.getId()) {
                    aInput.AplyState(mContaNibIbanInput);
                } else if (aInput.getId() == mMontanteInteiroInput.getId()) {
                    aInput.AplyState(mMontanteInteiroInput);
                } else if (aInput.getId() == mMontanteDecimalInput.getId()) {
                    aInput.AplyState(mMontanteDecimalInput);
                } else if (aInput.getId() == mDescritivoInput.getId()) {
                    aInput.AplyState(mDescritivoInput);
                } else if (aInput.getId() == mDescritivoCreditoInput.getId()) {
                    aInput.AplyState(mDescritivoCreditoInput);
                } else if (aInput.getId() == mClearingCode.getId()) {
                    aInput.AplyState(mClearingCode);
                } else if (aInput.getId() == mBicSwift.getId()) {
                    aInput.AplyState(mBicSwift);
                } else if (aInput.getId() == mDestinatarioNome.getId()) {
                    aInput.AplyState(mDestinatarioNome);
                } else if (aInput.getId() == mDestinatarioMorada.getId()) {
                    aInput.AplyState(mDestinatarioMorada);
                } else if (aInput.getId() == mDestinatarioCodigopostal.getId()) {
                    aInput.AplyState(mDestinatarioCodigopostal);
                } else if (aInput.getId() == mDestinatarioCidade.getId()) {
                    aInput.AplyState(mDestinatarioCidade);
                } else if (aInput.getId() == mComentario.getId()) {
                    aInput.AplyState(mComentario);
                }
            }
            // Focus is moved only when there was saved input.
            mContaNibIbanInput.requestFocus();

        }
    }

    /**
     * Starts three independent server loads: the calendar data, the countries and the purposes.
     * Their replies can arrive in any order.
     */
    private void loadTransactionsData() {
        loadCalendarData();
        // false is passed for hideLoading, so this load doesn't hide the indicator.
        loadPaises(false);
        // true is passed, so the purposes reply hides the loading indicator.
        loadFinalidades(true);
    }

    //endregion

    private void navigateNextStep() {
        // The indicator is shown here and hidden either by simulateTransaction on errors or by the
        // simulation callback.
        LayoutUtils.showLoading(mInnerView.getContext());
        final ValidateNameBenfIn nomeBenfIn = new ValidateNameBenfIn();
        // With the name-check flag on, the simulation runs only after the name check replies, so
        // sendOut is current when simulateTransaction reads it.
        if (isFlagPCE101) {
            nomeBenfIn.setNbenef(mDestinatarioNome.getText().toString());
            // The recipient name is set on the request before launch.
            ViewTaskManager.launchTask(TransferenciasViewModel.validateNameBenf(nomeBenfIn, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse output) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.genericTask);
                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(output, mContext);

                    if (outModel != null) {
                        // sendOut is read from the raw output, but only when handleCommands
                        // returned a model.
                        sendOut = (ValidateNameBenfOut) output.getOutResult();
                    }

                    // Moving focus off the account field fires its focus listener, which stores
                    // and validates the typed account before the simulation reads it.
                    if (mInnerView.findViewById(R.id.transferencia_conta_nib_iban_edittext).isFocused()) {
                        getView().clearFocus();
                        mInnerView.findViewById(R.id.continue_button).requestFocus();
                    }

                    // simulateTransaction validates first and calls this listener only if it
                    // launched a request.
                    simulateTransaction(new ServerResponseListener() {
                        @Override
                        public void taskDone(GenericServerResponse output) {
                            ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                            GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(output, mContext);
                            // A null model means handleCommands already dealt with the reply.
                            if (outModel != null)
                                if (outModel.getMessageResult().equals("")) {
                                    GenericOut auxModel = (GenericOut) outModel.getOutResult();
                                    if (auxModel != null) {
                                        // Keeps the simulation result and the final typed account
                                        // for the next step.
                                        mTransactionInfo.operationOut = auxModel;
                                        ((TransactionFormData) mTransactionInfo.formData).targetAccount = mContaNibIbanInput.getText().toString();
                                        // Only a non-null result moves to step 2.
                                        mMainView.goToStep2(mTransactionInfo);
                                    }
                                } else mMainView.showError(outModel.getMessageResult());

                            // Hidden whether or not step 2 was reached.
                            LayoutUtils.hideLoading(mInnerView.getContext());
                        }
                    });
                }
            }));

        } else {
            // The same focus move as above, for the path without a name check.
            if (mInnerView.findViewById(R.id.transferencia_conta_nib_iban_edittext).isFocused()) {
                getView().clearFocus();
                mInnerView.findViewById(R.id.continue_button).requestFocus();
            }
            // Same callback as the name-check path: store the result and go to step 2.
            simulateTransaction(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse output) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(output, mContext);
                    if (outModel != null)
                        if (outModel.getMessageResult().equals("")) {
                            GenericOut auxModel = (GenericOut) outModel.getOutResult();
                            if (auxModel != null) {
                                mTransactionInfo.operationOut = auxModel;
                                ((TransactionFormData) mTransactionInfo.formData).targetAccount = mContaNibIbanInput.getText().toString();
                                mMainView.goToStep2(mTransactionInfo);
                            }
                        } else mMainView.showError(outModel.getMessageResult());

                    LayoutUtils.hideLoading(mInnerView.getContext());
                }
            });
        }
    }

    /**
     * Returns the form to the internal-transfer layout. It resets the country and currency
     * positions to 0, hides every SEPA and international field, shows the debit description, and
     * sets the currency label from the balance. The periodicity controls stay visible.
     */
    private void ResetLayoutInternacionalSepa() {
        posPaisSelected = 0;
        posMoeda = 0;
        // Shows the first country's name when the list is loaded, otherwise the text "Portugal".
        if (paisesOut != null && paisesOut.getListaPaises() != null && paisesOut.getListaPaises().size() > 0) {
            if (paisesOut.getListaPaises().size() > posPaisSelected)
                mPaisButton.setText(((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getDescricao());
        } else mPaisButton.setText("Portugal");

        // Hides the clearing code, BIC/SWIFT, search and charges controls used only by SEPA and
        // international transfers.
        mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_bicswift_container).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transf_despesas_label).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencias_despesas_button).setVisibility(View.GONE);

        mInnerView.findViewById(R.id.transferencia_destinatario_container).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencias_finalidade_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencias_tipoPagamento_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transf_finalidade_label).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transf_tipoPagamento_label).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_comentario_container).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencias_paismoradadestinatario_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transf_paismoradadestinatario_label).setVisibility(View.GONE);

        // The description block is shown, while the urgent and conditions controls, used only by
        // SEPA, are hidden.
        mInnerView.findViewById(R.id.transferencia_descricaourgente_container).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_descricao_title).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_descricao_edittext).setVisibility(View.VISIBLE);
        // The urgent message is reset to its non-SEPA text below.
        mInnerView.findViewById(R.id.transferencia_urgente_container).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_condicoes_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_despesas_agravadas).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_ibanbicswift_alerta).setVisibility(View.GONE);
        ((CGDTextView) mInnerView.findViewById(R.id.transferencia_urgente_message)).setText(Literals.getLabel(mContext, "transferencias.alerta.urgente"));
        // The balance can still be null at this point, in which case the currency label is left
        // unchanged.
        if (mSelectedBalance != null)
            setCurrencyLabel(mSelectedBalance.getMoeda());

        // A periodic choice keeps its end-date row and "final date" label after the reset.
        if (posPeriodicidadeSelected > 0) {
            ((RelativeLayout) mInnerView.findViewById(R.id.transf_periodicidade_container)).setVisibility(View.VISIBLE);
            ((TextView) mInnerView.findViewById(R.id.transf_date_label)).setText(Literals.getLabel(mInnerView.getContext(), "transferencias.Label.transfDateFinal"));
        }
        // The periodicity label and button are always visible in the internal layout.
        mInnerView.findViewById(R.id.transf_periodicidade_label).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_periodicidade_button).setVisibility(View.VISIBLE);
    }

    /**
     * Saves everything initialize restores: transaction info, calendar data, frequent operations
     * and the chosen one, the dates, the typed inputs, the currency label or toggle, the urgent
     * state, periodicity, the schedule fields of the root view, the loaded lists with their
     * positions, the found bank and two flags.
     */
    @Override
    public PrivTransfPagamStep1ViewState saveViewState() {
        // The subclass state type is created here and handed to the base class at the end.
        PrivTransactionsStep1ViewState viewState = new PrivTransactionsStep1ViewState();
        viewState.setTransactionInfo(mTransactionInfo);
        viewState.setDadosTransferencia(mDadosTransferencia);
        viewState.setOperacoesFrequentes(mOperacoesFrequentes);
        viewState.setSelectedDate(mSelectedDate);
        viewState.setOperacoesFrequentesSelected(((CGDButton) mFrequentOperationsButton).getText().toString());
        // The button image is saved as a bitmap. A missing image or a non-bitmap drawable throws,
        // and the exception is only logged.
        try {
            viewState.setOperacoesFrequentesImageSelected(convertDrawableToBitmap(((Button)mFrequentOperationsButton).getCompoundDrawables()[0].getCurrent()));
        } catch (Exception ex){
            Log.d(this.getClass().getName(),"Method saveViewState", ex);
        }

        // Input fields are saved by view id, which loadSavedInputs uses to match them.
        viewState.addField(new EditTextViewState(mContaNibIbanInput));
        viewState.addField(new EditTextViewState(mMontanteInteiroInput));
        viewState.addField(new EditTextViewState(mMontanteDecimalInput));
        viewState.addField(new EditTextViewState(mDescritivoInput));
        viewState.addField(new EditTextViewState(mDescritivoCreditoInput));

        // Exactly one of the currency picker or the currency label is saved, and the other is set
        // to null. initialize relies on that to choose what to restore.
        if (mCurrencyPicker) {
            viewState.setCurrencyPicker(new SelectableToggleViewState(mCurrencyToggle));
            viewState.setCurrencyString(null);
        } else {
            viewState.setCurrencyString(mCurrencyLabel.getText().toString());
            viewState.setCurrencyPicker(null);
        }

        viewState.setUrgenteSelected(mUrgentToggle.isChecked());
        // The count text and end date are saved with the position so the series can be rebuilt.
        viewState.posPeriodicidadeSelected = posPeriodicidadeSelected;
        viewState.nAgendamentos = ((EditText) mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext)).getText().toString();
        // The end date is saved from mTransactionInfo, since the end-date view shows only text.
        viewState.selectedPeriodicidadeDate = mTransactionInfo.LastAgendamentoDate;

        viewState.isIntraPatrimonioAgendamento = ((PrivTransferencias) mRootView).isIntraPatrimonioAgendamento;
        viewState.contaDestinoAgendamento = ((PrivTransferencias) mRootView).contaDestinoAgendamento;
        viewState.agendamentoOperacaoPlano = ((PrivTransferencias) mRootView).agendamentoOperacaoPlano;
        viewState.agendamentoOperacao = ((PrivTransferencias) mRootView).agendamentoOperacao;
        viewState.alterarAgendamento = ((PrivTransferencias) mRootView).alterarAgendamento;

        // The lists are saved with their positions, so the saved positions stay valid on restore.
        viewState.paisesOut = paisesOut;
        viewState.posPaisSelected = posPaisSelected;
        viewState.posPaisMoradaSelected = posPaisMoradaSelected;
        viewState.posDespesasSelected = posDespesasSelected;
        viewState.motivosOut = motivosOut;
        viewState.tiposPagamentoOut = tiposPagamentoOut;
        viewState.posMotivoSelected = posMotivoSelected;
        viewState.posTipoPagamentoSelected = posTipoPagamentoSelected;
        viewState.posMoeda = posMoeda;
        viewState.bicSwiftSelecionado = bicSwiftSelecionado;

        // More inputs use the same id-based saving as the fields above.
        viewState.addField(new EditTextViewState(mBicSwift));
        viewState.addField(new EditTextViewState(mClearingCode));
        viewState.addField(new EditTextViewState(mDestinatarioNome));
        viewState.addField(new EditTextViewState(mDestinatarioCodigopostal));
        viewState.addField(new EditTextViewState(mDestinatarioMorada));
        viewState.addField(new EditTextViewState(mDestinatarioCidade));
        viewState.addField(new EditTextViewState(mComentario));

        // PCE101 and PCE209 are not part of the saved state.
        viewState.funcionalidadeTiposPagamentoActivada = mFuncionalidadeTiposPagamentoActivada;
        viewState.isFlagPCE149 = isFlagPCE149;
        // The base class adds its own fields and returns the state.
        return super.saveViewState(viewState);
    }

    /**
     * Keeps the chosen source account on the transaction, where the request builders and
     * account-type checks read it.
     */
    @Override
    protected void selectAccount(ListaContas account) {
        super.selectAccount(account);

        // Set after the base class has handled the selection.
        mTransactionInfo.sourceAccount = account;
    }

    //region Setters
    @Override
    protected void setBalanceInfo(SaldosOut balance) {
        // Called when the selected balance is known. It clears error marks, stores the typed
        // account, validates it if present, or sets the currency label and flags a non-DO source
        // account for SEPA or international transfers. The first call also starts the data loads.
        super.setBalanceInfo(balance);

        // Clears marks left by the previous source account.
        clearErrorState();
        // Only stores the typed account. Its return value is not needed here.
        getTargetAccountInput();
        // If the account is already filled, validate it
        if (((TransactionFormData) mTransactionInfo.formData).targetAccount != null && !((TransactionFormData) mTransactionInfo.formData).targetAccount.equals("")) {
            // A filled account is validated again, because the source account it is compared with
            // has changed.
            validateTargetTransferAccount();

            // Show any errors from the filling
            List<ErrorMessage> errors = new ArrayList<>();
            if (mAccountError != null) {
                errors.add(mAccountError);
                showFormErrors(errors);
            }

        } else {

            // With no target account yet, the currency follows the source balance.
            setCurrencyLabel(balance.getMoeda());
            // SEPA and international transfers need a source account of type "DO". Any other type
            // adds the "nibiban.invalido" error.
            if ((mTransactionInfo.transactionType == PrivTransferencias.TransactionType.SEPA ||
                    mTransactionInfo.transactionType == PrivTransferencias.TransactionType.INTERNACIONAL) &&
                    !mTransactionInfo.sourceAccount.getTipoConta().equals("DO")) {
                List<ErrorMessage> errors = new ArrayList<>();
                errors.add(createError("transferencias.nibiban.invalido", ""));
                showFormErrors(errors);
            }
        }

        // The data loads start once per view. Later balance changes only hide the indicator and
        // allow rotation.
        if (!initialized) {
            loadTransactionsData();
            initialized = true;
        } else {
            LayoutUtils.setAllowUnlockScreenOrientation(true);
            ((PrivateHomeActivity) mContext).hideLoading();
        }
    }

    //endregion

    //region Helpers
    private void setCurrencyLabel(String sourceCurrency) {
        // Switches back to the fixed label and records the currency in formData.
        mCurrencyPicker = false;
        // The label shows the source currency as given.
        mCurrencyLabel.setText(sourceCurrency);
        ((TransactionFormData) mTransactionInfo.formData).currency = sourceCurrency;

        // Make sure we're displaying the label instead of the picker
        LayoutUtils.swapViewVisibilityGone(mCurrencyLabel, mCurrencyToggle);
    }

    /**
     * Builds the toggle with the left option selected.
     */
    private void setCurrencyToggle(String sourceCurrency, String targetCurrency, String bank) {
        setCurrencyToggle(sourceCurrency, targetCurrency, bank, 0);
    }

    /**
     * Set currency toggle selectors
     * at: posSelected = 0 Left, posSelected = 1 Middle, otherwise Right
     **/
    private void setCurrencyToggle(String sourceCurrency, String targetCurrency, String bank, int posSelected) {
        // Marks that the toggle, not the label, is in use, so saveViewState stores the toggle.
        mCurrencyPicker = true;

        // EUR always goes on the left when it is one of the first two. For example, ("USD", "EUR",
        // "") gives EUR on the left and USD on the right. ("EUR", "GBP", "USD") gives EUR, GBP on
        // the right and USD in the middle.
        String leftCurrency = targetCurrency.equals("EUR") ? targetCurrency : sourceCurrency;
        String rightCurrency = targetCurrency.equals("EUR") ? sourceCurrency : targetCurrency;
        // The listener is removed while the options and selection are set, and loadCurrencyToggle
        // attaches a new one afterwards.
        mCurrencyToggle.setSelectableToggleListener(null);
        mCurrencyToggle.setToggleOptions(leftCurrency, rightCurrency, bank);
        // posMoeda follows the requested position: 0 for left, 1 for middle, anything else for
        // right.
        posMoeda = posSelected;
        // Any value other than 0 or 1 selects the right side.
        if (posSelected == 0) {
            mCurrencyToggle.selectLeft(true);
        } else if (posSelected == 1)
            mCurrencyToggle.selectMiddle(true);
        else mCurrencyToggle.selectRight(true);

        // Attaches the listener for these options and shows the toggle.
        loadCurrencyToggle(leftCurrency, rightCurrency, bank);
    }

    /**
     * Shows and stores a start date, and shows the scheduled-date notice when the date is after
     * the end of the session's current day.
     */
    private void setCurrentDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mTransactionDate.setText(GeneralUtils.getDateString(calendar));
        // Both fields get the same Date object, so later setHours calls on mTransactionInfo.date
        // also change mSelectedDate.
        mTransactionInfo.date = mSelectedDate = date;

        // The limit is the session's current date, as normalised by getDefaultCalendarDate, plus
        // one day minus one minute. A date after that shows the message.
        Calendar auxCalendar = GeneralUtils.getDefaultCalendarDate(SessionCache.getCurrentDate());
        auxCalendar.add(Calendar.DAY_OF_WEEK, 1);
        auxCalendar.add(Calendar.MINUTE, -1);
        // A date on the current day stays within the limit and hides the message.
        if (date.after(auxCalendar.getTime())) {
            mInnerView.findViewById(R.id.transferencia_data_mensagem).setVisibility(View.VISIBLE);
        } else {
            mInnerView.findViewById(R.id.transferencia_data_mensagem).setVisibility(View.GONE);
        }
    }

    /**
     * Sets the default end date: the start date plus one period.
     */
    private void setDataPeriodicidade() {
        setDataPeriodicidade(mSelectedDate, true);
    }

    /**
     * Sets the end date of a periodic series from d, adding one period when inc is true. "7d" adds
     * 7 days, "1m" one month and "1a" one year. A null d becomes the current time. It also shows
     * the end date, swaps the count icon for a check and empties the count field.
     */
    private void setDataPeriodicidade(Date d, boolean inc) {
        // A null date falls back to now, so restoring a series without a saved end date still
        // shows one.
        if (d == null)
            d = new Date();
        // The suffix picks the calendar field: d for days, m for months, a for years.
        int dataInc = Calendar.DAY_OF_MONTH;
        if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("m"))
            dataInc = Calendar.MONTH;
        else if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("a"))
            dataInc = Calendar.YEAR;

        Calendar calendarFinal = Calendar.getInstance();
        calendarFinal.setTime(d);
        // Stripping the suffix leaves the number. For example, "14d" gives 14 and "6m" gives 6.
        if (inc)
            calendarFinal.add(dataInc, Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d", "").replace("m", "").replace("a", "")));

        // The computed end date replaces any end date that was set from the operation count.
        mTransactionInfo.LastAgendamentoDate = calendarFinal.getTime();
        ((TextView) mInnerView.findViewById(R.id.transf_calendarPeriodicidade_date)).setText(GeneralUtils.getDateString(calendarFinal));
        // Showing a picked end date hides the icon that marks a count-based end.
        mInnerView.findViewById(R.id.transf_nagendamentos_icon).setVisibility(View.GONE);
        ((CGDTextView) mInnerView.findViewById(R.id.transferencia_calendarPeriodicidade_title)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_check, 0);
        ((EditText) mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext)).setText("");
    }

    //region Transferencia Sepa
    private void setFormTransferenciaSepa(TransferenciaSepaServiceIn input) {
        // Fills the form from a stored SEPA transfer. It guesses the country from the BIC/SWIFT,
        // sets a EUR-first currency toggle, fills the IBAN, bank, charges, amount, recipient and
        // address country, clears blank bank fields, then sets the SEPA type and validates the
        // IBAN and BIC/SWIFT. paisesOut must be loaded.
        TransferenciaSepaObj obj = input.getTransferenciaSepaObj();

        //selectSide the presumed country of the BIC/SWIFT
        if (!StringUtils.isBlank(obj.getBicSwiftDestinatario()))
            posPaisSelected = Validators.getPaisFromBicSwift(paisesOut, obj.getBicSwiftDestinatario().trim());
        // A blank BIC/SWIFT keeps the current posPaisSelected.
        Pais p = paisesOut.getListaPaises().get(posPaisSelected);

        //selectSide the apropriate targetCurrency
        if (p != null && !p.getCurrency().equals("EUR") && !p.getCurrency().equals("USD") && p.getFlgCurrencyTrans()) {
            // SEPA starts with EUR selected, whichever toggle is built.
            setCurrencyToggle("EUR", p.getCurrency(), "USD", 0);
        } else {
            setCurrencyToggle("EUR", "USD", "", 0);
        }

        assert p != null;
        mPaisButton.setText(p.getDescricao());

        //Populate the bank information
        mContaNibIbanInput.setText(obj.getIbanDestinatario());
        // In development mode the bank is looked up from the IBAN, passing the country's IBAN
        // prefix. Otherwise the stored BIC/SWIFT text is used.
        if (AppSettingsUrl.isSepaDevelopmentAllowed && p.getDescricao() != null)
            getBicSwiftInformationFromIban(obj.getIbanDestinatario(),
                    paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban(), false);
        else if (obj.getBicSwiftDestinatario() != null)
            mBicSwift.setText(obj.getBicSwiftDestinatario());

        // SEPA uses the first charges option.
        mDespesasButton.setText(ListaDespesas[0]);
        mDescritivoInput.setText(obj.getDescricao());

        //Fill monetary value
        MonetaryValue amount = new MonetaryValue(obj.getMontanteOrigem());
        // Values below 10 get a leading zero so the field always has two digits. For example, 5
        // is shown as "05".
        mMontanteDecimalInput.setText(amount.getValueDecimal() < 10 ? "0" + amount.getValueDecimal() : "" + amount.getValueDecimal());
        mMontanteInteiroInput.setText("" + amount.getValueInteiro());

        //Populate destinatario information
        mDestinatarioNome.setText(obj.getNomeDestinatario());
        mDestinatarioMorada.setText(obj.getMoradaDestinatario());
        // The address country is found by its stored code.
        posPaisMoradaSelected = Validators.getPaisFromCoutryCode(paisesOut, obj.getPaisMoradaDestinatario());
        mPaisMoradaDestinatario.setText(paisesOut.getListaPaises().get(posPaisMoradaSelected).getDescricao());

        mComentario.setText(obj.getComentario());

        //Clear bank fields the transfer has no value for
        if (obj.getNomeBanco() == null || obj.getNomeBanco() != null && obj.getNomeBanco().trim().length() == 0)
            mBankName.setText(null);
        if (obj.getMoradaBanco() == null || obj.getMoradaBanco() != null && obj.getMoradaBanco().trim().length() == 0)
            mBankAddress.setText(null);
        if (obj.getCidadeBanco() == null || obj.getCidadeBanco() != null && obj.getCidadeBanco().trim().length() == 0)
            mBankCity.setText(null);

        // The type is set before the checks, so checkIban and the BIC lookup run against the SEPA
        // layout.
        setTransferType(PrivTransferencias.TransactionType.SEPA);
        // Adds IBAN errors to errosInternacional for the stored IBAN.
        checkIban(obj.getIbanDestinatario());
        // Validates the BIC/SWIFT now in the field and can switch the type to international.
        getBicSwiftInformation();
    }

    //endregion

    //region Transferencia Internacional
    private void setFormTransferenciaInternacional(TransferenciaInternacionalServiceIn input) {
        // Fills the form from a stored international transfer. It guesses the country, builds the
        // currency toggle from the origin currency, restores bank data, clearing code, the US bank
        // toggle, charges, amount, recipient, purpose and payment type, then sets the
        // international type and checks the IBAN and BIC/SWIFT. paisesOut and motivosOut must be
        // loaded, and the stored BIC/SWIFT must not be null.
        TransferenciaInternacionalObj obj = input.getTranferenciaInternacionalObj();

        //selectSide the presumed country of the BIC/SWIFT
        if (isFlagPCE149
                && US_COUNTRY_CODE.equalsIgnoreCase(obj.getPaisBanco())
                && obj.getBicSwiftDestinatario().length() == 0)
            posPaisSelected = Validators.getPaisFromCoutryCode(paisesOut, US_COUNTRY_CODE);
        else
            posPaisSelected = Validators.getPaisFromBicSwift(paisesOut, obj.getBicSwiftDestinatario().trim());
        // The country comes from US when the US bank-details side was used, otherwise from the
        // BIC/SWIFT code.
        Pais p = paisesOut.getListaPaises().get(posPaisSelected);

        //selectSide the apropriate targetCurrency
        if (p != null && !p.getCurrency().equals("EUR") && !p.getCurrency().equals("USD") && p.getFlgCurrencyTrans()) {
            // Countries with their own transferable currency get EUR on the left, the local
            // currency on the right and USD in the middle.
            final String targetCurr1 = p.getCurrency();
            final String targetCurr2 = "USD";
            // The origin currency picks the side: EUR is 0, USD 1 (middle), anything else 2 (local
            // currency).
            int posCurrency = 2;
            if (obj.getMoedaOrigem().equals("EUR"))
                posCurrency = 0;
            if (obj.getMoedaOrigem().equals("USD"))
                posCurrency = 1;
            setCurrencyToggle("EUR", targetCurr1, targetCurr2, posCurrency);
        } else {
            // Other countries get EUR and USD. Any origin currency other than EUR selects USD on
            // the right.
            final String targetCurr1 = "USD";
            final String targetCurr2 = "";
            int posCurrency = 2;
            if (obj.getMoedaOrigem().equals("EUR"))
                posCurrency = 0;
            setCurrencyToggle("EUR", targetCurr1, targetCurr2, posCurrency);
        }

        //selectSide the presumed destiny country
        mPaisButton.setText(p != null ? p.getDescricao() : null);

        //Populate the bank information
        mContaNibIbanInput.setText(obj.getIbanDestinatario());
        // The stored BIC/SWIFT text is restored as it is.
        if (obj.getBicSwiftDestinatario() != null)
            mBicSwift.setText(obj.getBicSwiftDestinatario());
        // The bank-detail fields are filled only while the US toggle exists.
        if (isFlagPCE149) {
            if (obj.getNomeBanco() != null)
                mBankName.setText(obj.getNomeBanco());
            if (obj.getMoradaBanco() != null)
                mBankAddress.setText(obj.getMoradaBanco());
            if (obj.getCidadeBanco() != null)
                mBankCity.setText(obj.getCidadeBanco());
        }
        // Development mode looks up the bank from the IBAN with isFreqInt true, so a failed match
        // falls back to the BIC/SWIFT just restored.
        if (AppSettingsUrl.isSepaDevelopmentAllowed && p.getDescricao() != null)
            getBicSwiftInformationFromIban(obj.getIbanDestinatario()
                    , paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban(), true);

        // Countries with clearing codes get the field, its label, its length cap and the stored
        // value.
        if (p != null && p.getFlgClearingCode()) {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(p.getClearingCodeSizeMax());
            mClearingCodeLabel.setText(p.getClearingCodeDesc());
            mClearingCode.setText(obj.getClearingCodeDestinatario());
            mClearingCode.setFilters(FilterArray);
            mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.VISIBLE);
        } else {
            mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
        }

        // For US, the bank toggle is set to the side that was used: bank details when the
        // BIC/SWIFT is empty, BIC/SWIFT otherwise. false is passed to setSelectSide.
        if (isFlagPCE149) {
            if (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo())) {
                mBicSwiftToggleParent.setVisibility(View.VISIBLE);
                // An empty stored code means the bank-details side was used.
                if (obj.getBicSwiftDestinatario().length() == 0) {
                    mBicSwiftToggle.setSelectSide(SelectableToggleView.Toggable.RIGHT, false);
                    mInnerView.findViewById(R.id.transferencia_bicswift_container).setVisibility(View.GONE);
                    mInnerView.findViewById(R.id.transferencia_bankname_container).setVisibility(View.VISIBLE);
                    mInnerView.findViewById(R.id.transferencia_bankaddress_container).setVisibility(View.VISIBLE);
                    mInnerView.findViewById(R.id.transferencia_bankcity_container).setVisibility(View.VISIBLE);
                } else {
                    mBicSwiftToggle.setSelectSide(SelectableToggleView.Toggable.LEFT, false);
                    mInnerView.findViewById(R.id.transferencia_bicswift_container).setVisibility(View.VISIBLE);
                    mInnerView.findViewById(R.id.transferencia_bankname_container).setVisibility(View.GONE);
                    mInnerView.findViewById(R.id.transferencia_bankaddress_container).setVisibility(View.GONE);
                    mInnerView.findViewById(R.id.transferencia_bankcity_container).setVisibility(View.GONE);
                }
            } else
                mBicSwiftToggleParent.setVisibility(View.GONE);
        }

        //Populate despesas
        if (isFlagPCE149) {
            // US and BR read the stored charges code from the two-entry list so the position fits
            // it.
            if (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()) || BR_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo())) {
                posDespesasSelected = Validators.getDespesasFromCode(ListaDespesascodUSABR, obj.getCodigoDespesa());
                mDespesasButton.setText(ListaDespesasUSABR[posDespesasSelected]);
            } else {
                posDespesasSelected = Validators.getDespesasFromCode(ListaDespesascod, obj.getCodigoDespesa());
                mDespesasButton.setText(ListaDespesas[posDespesasSelected]);
            }
        }

        //Fill monetary value
        MonetaryValue amount = new MonetaryValue(obj.getMontanteOrigem());
        // Values below 10 get a leading zero, so 3 cents show as "03".
        mMontanteDecimalInput.setText(amount.getValueDecimal() < 10 ? "0" + amount.getValueDecimal() : "" + amount.getValueDecimal());
        mMontanteInteiroInput.setText("" + amount.getValueInteiro());

        //Populate destinatario information
        mDestinatarioNome.setText(obj.getNomeDestinatario());
        mDestinatarioMorada.setText(obj.getMoradaDestinatario());
        mDestinatarioCodigopostal.setText(obj.getCodigoPostalDestinatario());
        mDestinatarioCidade.setText(obj.getCidadeDestinatario());

        // The purpose position is found from its stored code in the loaded list.
        posMotivoSelected = Validators.getFinalidadeFromCode(motivosOut, obj.getMotivo());
        mFinalidadeButton.setText(motivosOut.getListaMotivos().get(posMotivoSelected).getDescricao());

        //selectSide appropriate tipos pagamento
        if ((tiposPagamentoOut == null || tiposPagamentoOut.getListaTiposPagamento().size() == 0) && mFuncionalidadeTiposPagamentoActivada) {
            // Loads the payment types when they are enabled and not loaded yet, then selects the
            // stored one.
            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getTiposPagamento(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.ListaTiposPagamentoTask);
                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                    if (outModel != null) {
                        if (outModel.getMessageResult().equals("")) {
                            GenericOut auxModel = (GenericOut) outModel.getOutResult();

                            if (auxModel != null) {
                                // Replaces the list and adds the "Selecione" placeholder at
                                // position 0.
                                tiposPagamentoOut = (TiposPagamentoTransferenciaOut) auxModel;

                                TipoPagamentoTransferencia m = new TipoPagamentoTransferencia();
                                m.setDescricao("Selecione");
                                m.setCodigo("");

                                // The placeholder moves every real entry up by one.
                                tiposPagamentoOut.getListaTiposPagamento().add(0,m);

                                if(tiposPagamentoOut != null
                                        && tiposPagamentoOut.getListaTiposPagamento() != null
                                        && tiposPagamentoOut.getListaTiposPagamento().size() > posTipoPagamentoSelected){

                                    // The stored code is looked up only when it is non-empty and
                                    // payment types are enabled.
                                    if(mFuncionalidadeTiposPagamentoActivada
                                            && obj.getTipoPagamento() != null
                                            && !obj.getTipoPagamento().isEmpty())
                                        posTipoPagamentoSelected = Validators.getTipoPagamentoFromCode(tiposPagamentoOut, obj.getTipoPagamento());

                                    // Shows the payment type at the found position.
                                    mTipoPagamentoButton.setText(tiposPagamentoOut.getListaTiposPagamento().get(posTipoPagamentoSelected).getDescricao());
                                }

                            } else {
                                tiposPagamentoOut = new TiposPagamentoTransferenciaOut();
                            }

                        }
                        else
                            mMainView.showError(outModel.getMessageResult());
                    }
                    ((PrivateHomeActivity) mContext).hideLoading();
                }
            }), ViewTaskManager.ViewTaskManagerEnum.ListaTiposPagamentoTask);
        }

        // The comment is restored after the payment-type request is launched. It doesn't wait for
        // the reply.
        mComentario.setText(obj.getComentario());

        // Sets the international type and its layout before the checks below.
        setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
        // Adds IBAN errors for the stored IBAN.
        checkIban(obj.getIbanDestinatario());
        // Outside development mode the BIC/SWIFT is checked by code. In development mode the IBAN
        // lookup above already covers it.
        if (!AppSettingsUrl.isSepaDevelopmentAllowed)
            getBicSwiftInformation();
    }

    //endregion

    //region Criar Agendamentos

    private void setNAgendamentos() {
        // Computes the last scheduled date from the start date, the periodicity and the count:
        // start plus period times (count minus 1). A count of 1 or less is treated as 2. For
        // example, "1m" with count 4 gives start plus 3 months, and with count 1 gives start plus
        // 1 month. Empty text does nothing.
        if (!((EditText) mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext)).getText().toString().equals("")) {
            // The count text must be a whole number. It is parsed as typed.
            int nAgend = Integer.parseInt(((EditText) mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext)).getText().toString());
            // A series needs at least two operations, so lower counts are raised to 2 for this
            // date.
            if (nAgend <= 1)
                nAgend = 2;
            mInnerView.findViewById(R.id.transf_nagendamentos_icon).setVisibility(View.VISIBLE);

            ((CGDTextView) mInnerView.findViewById(R.id.transferencia_calendarPeriodicidade_title))
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The old end date is dropped before the new one is computed.
            mTransactionInfo.LastAgendamentoDate = null;
            Calendar calendarLast = Calendar.getInstance();

            // The suffix of the periodicity value picks days, months or years.
            int dataInc = Calendar.DATE;
            if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("m"))
                dataInc = Calendar.MONTH;
            else if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("a"))
                dataInc = Calendar.YEAR;

            // mSelectedDate must be set, since the series starts from it.
            calendarLast.setTime(mSelectedDate);
            // For example, "14d" with count 3 adds 28 days.
            calendarLast.add(dataInc, Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d", "").replace("m", "").replace("a", "")) * (nAgend - 1));

            // Hour 0 lets simulateTransaction compare this date with its own hour-0 limit.
            calendarLast.set(Calendar.HOUR_OF_DAY, 0);
            ((TextView) mInnerView.findViewById(R.id.transf_calendarPeriodicidade_date)).setText(GeneralUtils.getDateString(calendarLast));
            // The count-based end date replaces any end date picked from the calendar.
            mTransactionInfo.LastAgendamentoDate = calendarLast.getTime();
        }
    }

    //endregion

    //region Helper Functions
    private void setTransferType(PrivTransferencias.TransactionType type) {
        // Applies a transfer type. It adds currency and account-type errors, shows the
        // payment-type field for CN/CNY international transfers, and, only when the type really
        // changes, swaps the layout and resets the periodicity to single. mSelectedBalance, the
        // source account and paisesOut must all be set.
        if (mTransactionInfo.transactionType == null)
            mTransactionInfo.transactionType = PrivTransferencias.TransactionType.INTERNAL;

        //SEPA payments require a EUR source account
        if (type == PrivTransferencias.TransactionType.SEPA) {
            // SEPA needs a EUR source balance. The error is added on every call, even when the
            // type does not change.
            if (!mSelectedBalance.getMoeda().equals("EUR"))
                errosInternacional.add(createError("mensagensInformativas.transferencia.validator.erroMoeda", ""));
        }

        //SEPA and international payments require a DO source account
        if (type == PrivTransferencias.TransactionType.SEPA
                || type == PrivTransferencias.TransactionType.INTERNACIONAL) {
            // SEPA and international transfers need a source account of type "DO".
            if (!mTransactionInfo.sourceAccount.getTipoConta().equals("DO")) {
                errosInternacional.add(createError("transferencias.nibiban.invalido", ""));
            }
        }

        // The country is read to decide whether the payment-type field is shown.
        Pais p = paisesOut.getListaPaises().get(posPaisSelected);

        // An empty currency selection counts as EUR.
        String codMoeda = "EUR";
        if (!StringUtils.isEmpty(mCurrencyToggle.getSelectedCurrency()))
            codMoeda = mCurrencyToggle.getSelectedCurrency();

        // The payment-type field is shown only for an international transfer to CN in CNY while
        // payment types are enabled.
        if (mFuncionalidadeTiposPagamentoActivada
                && type == PrivTransferencias.TransactionType.INTERNACIONAL
                && CN_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo())
                && CN_CURRENCY_CODE.equalsIgnoreCase(codMoeda)) {
            mInnerView.findViewById(R.id.transf_tipoPagamento_label).setVisibility(View.VISIBLE);
            mInnerView.findViewById(R.id.transferencias_tipoPagamento_button).setVisibility(View.VISIBLE);
        } else {
            mInnerView.findViewById(R.id.transf_tipoPagamento_label).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.transferencias_tipoPagamento_button).setVisibility(View.GONE);
        }

        // The layout is swapped only on a real change, so repeated calls with the same type keep
        // the form as it is.
        if (mTransactionInfo.transactionType != type) {
            mTransactionInfo.transactionType = type;
            // Each type has its own layout method. Internal goes back to the reset layout.
            if (type.equals(PrivTransferencias.TransactionType.INTERNAL)) {
                toggleInternalTransfer();
            } else if (type.equals(PrivTransferencias.TransactionType.INTERNACIONAL)) {
                showLayoutInternacional();
            } else if (type.equals(PrivTransferencias.TransactionType.SEPA)) {
                ShowLayoutSepa();
            }
            // A type change drops any chosen periodicity and keeps the current start date.
            LoadPeriodicidade(0, mSelectedDate, false);
        }
    }

    /**
     * For an internal target account, shows a fixed label when both accounts share a currency,
     * otherwise a toggle with both currencies and EUR placed first.
     */
    private void setTargetCurrencyCGDAccount(String mSelectedBalanceCurrency, String receipientCurrency, boolean newReceipient) {
        // For example, EUR and EUR give a fixed EUR label, and EUR and USD give a toggle.
        boolean onlyOneCurrency = mSelectedBalanceCurrency.equals(receipientCurrency);
        if (onlyOneCurrency) {
            setCurrencyLabel(mSelectedBalanceCurrency);
        } else {
            setCurrencyToggle(mSelectedBalanceCurrency, receipientCurrency, "");
        }
    }

    /**
     * Enables or disables the urgent toggle without changing its checked state.
     */
    private void setUrgentAvailability(boolean available) {
        mInnerView.findViewById(R.id.transferencia_urgente_toggle).setEnabled(available);
    }

    /**************** PREFERIDAS ****************/

    private void showAccountPickerPopup(int x, int y, int width, int height) {

        // Shows the picker of the user's own accounts and frequent operations, in its tablet or
        // phone form. Picking an own account resets the layout to internal and fills the account.
        // Picking a frequent operation loads its details.
        TransferenciasFrequentesPopup popup;
        // The tablet check chooses the popup class. Both take the same listener and lists.
        if (LayoutUtils.isTablet2(mContext)) {
            popup = new TransferenciasFrequentesPopup(mInnerView.getContext());
        } else {
            popup = new TransferenciasFrequentesPopupSmartphone(mInnerView.getContext());
        }
        // Two callbacks: one for an own account and one for a frequent operation.
        popup.setOnAccountSelectedListener(new TransferenciasFrequentesPopup.AccountSelectedListener() {
            @Override
            public void accountSelected(TransactionFormData obj, String accountName) {
                ((CGDButton) mFrequentOperationsButton).setText(accountName);
                drawOperacoesFrequentesImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_contas));
                // The country is reset before the layout, which also sets it to 0.
                posPaisSelected = 0;

                // Own accounts are internal, so the SEPA and international fields are hidden
                // first.
                ResetLayoutInternacionalSepa();

                // Fills and validates the chosen account.
                fillInputFields(obj);
            }

            @Override
            public void frequentTransactionSelected(OperacaoFrequenteItemImagem freqTrans) {
                // Loads the operation's details and fills the form from them.
                getOperacaoFrequente(freqTrans);
            }
        });
        // The own-account list and the frequent operations are shown together under the
        // "guardadas" label.
        popup.setAccountLists(mTargetAccountList, mOperacoesFrequentes, Literals.getLabel(mContext, "transferencias.account.picker.popup.guardadas"));
        // The height is reduced by the left-padding dimension.
        popup.show(
                mRootView,
                x,
                y,
                width,
                height - (int) mContext.getResources().getDimension(R.dimen.privhome_left_padding),
                mMainView
        );
    }

    /**
     * Opens the start-date calendar with the limits of the current type: the minimum date at hour
     * 0, the maximum date, disabled weekends and unavailable days. The initial date is the current
     * start date, or the minimum when the start is earlier.
     */
    private CalendarioPopupView showCalendar(int x, int y) {
        Context context = mInnerView.getContext();

        CalendarioPopupView calendario;

        if (LayoutUtils.isTablet2(context)) {
            calendario = new CalendarioPopupView(context);
        } else {
            calendario = new CalendarioPopupViewSmartphone(context);
        }

        // The settings depend on the current type and require mDadosTransferencia.
        CalendarioOperacoesOut calSettings = getCalendarSettings();

        Calendar calendar = Calendar.getInstance();

        // The minimum is taken at hour 0, so the whole minimum day can be picked.
        calendar.setTime(calSettings.getDataMinima());
        // Only the hour is reset. The minutes and seconds of the minimum date stay.
        calendar.set(Calendar.HOUR_OF_DAY, 0);

        calendario.getCalendarObject().setMinDate(calendar.getTimeInMillis());

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(calSettings.getDataMaxima());
        // The maximum date is used as given.
        calendario.getCalendarObject().setMaxDate(calendar2.getTimeInMillis());
        // Weekends are disabled when the settings say they are unavailable.
        calendario.getCalendarObject().setWeekendDisabled(calSettings.isIndicadorFimSemanaIndisponiveis());

        List<Date> unavailableDays = calSettings.getListaDiasIndesponiveis();

        // Unavailable days are passed only when there are any.
        if (unavailableDays != null && unavailableDays.size() > 0) {
            calendario.getCalendarObject().setDisabledDays(GeneralUtils.dateToCalendarList(unavailableDays));
        }

        // A picked date becomes the start date, and for periodic transfers the end date is reset
        // to one period later.
        calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
            @Override
            public void onDateChosen(long date) {
                // Marks the date as picked by the user, which the layout methods check before
                // resetting it.
                dataAlterada = true;
                setCurrentDate(new Date(date));

                // Only periodic transfers have an end date to move.
                if (posPeriodicidadeSelected > 0) {
                    setDataPeriodicidade();
                }
            }
        });

        // A start date before the minimum opens the calendar at the minimum instead.
        if (mTransactionInfo.date.before(calendar.getTime())){
            calendario.getCalendarObject().setDate(calendar.getTimeInMillis());
        } else {
            calendario.getCalendarObject().setDate(mTransactionInfo.date.getTime());
        }
        calendario.show(mRootView, x, y);

        return calendario;
    }

    /**
     * Opens the end-date calendar for periodic transfers. The minimum is the start plus one period
     * at hour 0, and the maximum is the start plus five years. A picked date becomes the end date,
     * is shown with a check icon and empties the count field. The initial date is clamped to those
     * bounds.
     */
    private CalendarioPopupView showCalendarPeriodicidade(int x, int y) {
        Context context = mInnerView.getContext();

        CalendarioPopupView calendario;

        if (LayoutUtils.isTablet2(context)) {
            calendario = new CalendarioPopupView(context);
        } else {
            calendario = new CalendarioPopupViewSmartphone(context);
        }

        // Weekend and unavailable-day settings come from the current type's calendar.
        CalendarioOperacoesOut calSettings = getCalendarSettings();

        Calendar calendar = Calendar.getInstance();

        //data minima é a data selecionada mais um periodo
        int dataInc = Calendar.DAY_OF_MONTH;
        // Same suffix rule as setDataPeriodicidade: m for months, a for years, days otherwise.
        if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("m")) {
            dataInc = Calendar.MONTH;
        } else if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("a")) {
            dataInc = Calendar.YEAR;
        }

        // mSelectedDate must be set, since both bounds start from it.
        calendar.setTime(mSelectedDate);
        calendar.add(dataInc, Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d", "").replace("m", "").replace("a", "")));

        // Hour 0 makes the whole minimum day selectable.
        calendar.set(Calendar.HOUR_OF_DAY, 0);

        // For example, a monthly series starting on day 10 can end no earlier than day 10 of the
        // next month.
        calendario.getCalendarObject().setMinDate(calendar.getTimeInMillis());

        //data maxima é a data selecionada mais 5 anos
        Calendar calendar2 = Calendar.getInstance();
        // The upper bound is five years from the start, matching the limit in simulateTransaction.
        calendar2.setTime(mSelectedDate);
        calendar2.add(Calendar.YEAR, 5);

        calendario.getCalendarObject().setMaxDate(calendar2.getTimeInMillis());

        // Weekend settings are the same as in the start calendar.
        calendario.getCalendarObject().setWeekendDisabled(calSettings.isIndicadorFimSemanaIndisponiveis());

        List<Date> unavailableDays = calSettings.getListaDiasIndesponiveis();

        if (unavailableDays != null && unavailableDays.size() > 0) {
            calendario.getCalendarObject().setDisabledDays(GeneralUtils.dateToCalendarList(unavailableDays));
        }

        calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
            @Override
            public void onDateChosen(long date) {
                // The picked end date replaces any end date computed from the count.
                mTransactionInfo.LastAgendamentoDate = new Date(date);

                ((TextView) mInnerView.findViewById(R.id.transf_calendarPeriodicidade_date)).setText(GeneralUtils.getDateString(new Date(date)));
                mInnerView.findViewById(R.id.transf_nagendamentos_icon).setVisibility(View.GONE);
                ((CGDTextView) mInnerView.findViewById(R.id.transferencia_calendarPeriodicidade_title)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_check, 0);
                ((EditText) mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext)).setText("");
            }
        });

        // With no end date yet, the default of one period after the start is set first.
        if (mTransactionInfo.LastAgendamentoDate == null) {
            setDataPeriodicidade();
        }

        // These setHours calls change the stored Date objects. Because mTransactionInfo.date is
        // the same object as mSelectedDate, the start date's hour becomes 23.
        mTransactionInfo.LastAgendamentoDate.setHours(1);
        // With the end at 01:00 and the start at 23:00, an end date on the same day as the start
        // counts as earlier.
        mTransactionInfo.date.setHours(23);

        //caso a ultima transacção seja anterior à data de inicio, é descartada
        if (mTransactionInfo.date.after(mTransactionInfo.LastAgendamentoDate)) {
            // An end before the start is dropped, and the calendar then opens at the minimum.
            mTransactionInfo.LastAgendamentoDate = null;
        }

        // The initial date is the minimum when there is no end, the maximum when the end is at or
        // past the maximum, and the end date otherwise.
        if (mTransactionInfo.LastAgendamentoDate == null) {
            calendario.getCalendarObject().setDate(calendar.getTimeInMillis());
        } else if (mTransactionInfo.LastAgendamentoDate.after(calendar2.getTime()) || mTransactionInfo.LastAgendamentoDate.equals(calendar2.getTime())) {
            calendario.getCalendarObject().setDate(calendar2.getTimeInMillis());
        } else {
            // An end date within range opens the calendar on that date.
            calendario.getCalendarObject().setDate(mTransactionInfo.LastAgendamentoDate.getTime());
        }
        calendario.show(mRootView, x, y);

        return calendario;
    }

    /**
     * Shows the SEPA conditions popup in its tablet or phone form, with a title and detail lines
     * from Literals.
     */
    private void showCondicoesPopup(int x, int y) {
        Context context = mInnerView.getContext();

        // The variable has the phone type, so the tablet class must be a subtype of it.
        CondicoesTransferenciaPopupSmartphone popup;

        if (LayoutUtils.isTablet2(context)) {
            // The tablet check chooses which class to build.
            popup = new CondicoesTransferenciaPopupTablet(context);
        } else {
            popup = new CondicoesTransferenciaPopupSmartphone(context);
        }

        popup.setTituloCondicoes(Literals.getLabel(context, "transferencias.condicoessepa.titulo"));
        // The detail literal is split on ";" into separate lines, so each ";" starts a new line in
        // the popup.
        popup.setDetalheCondicoes(Literals.getLabel(context, "transferencias.condicoessepa.detalhe").split(";"));

        popup.show(mRootView, x, y);
    }

    /**
     * Validates the form and runs a simulation, then shows its costs. International and SEPA
     * replies are converted into a SimulacaoTransferenciaOut. An internal reply is used as it is.
     * On validation errors simulateTransaction hides the loading indicator and this listener is
     * not called.
     */
    private void showCustosPopup(final int x, final int y) {
        LayoutUtils.showLoading(mInnerView.getContext());

        // The same validation as the continue button runs first.
        simulateTransaction(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);

                Context context = mInnerView.getContext();

                // A null model means the reply was already handled, so no popup is shown.
                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                if (outModel != null) {
                    if (outModel.getMessageResult().equals("")) {
                        GenericOut auxModel = (GenericOut) outModel.getOutResult();

                        if (auxModel != null) {
                            CustoOperacaoPopup popup;

                            if (LayoutUtils.isTablet2(context)) {
                                popup = new CustoOperacaoPopup(context);
                            } else {
                                popup = new CustoOperacaoPopupSmartphone(context);
                            }

                            // The reply type decides how the costs are built.
                            if (auxModel instanceof TransferenciaInternacionalServiceOut) {
                                TransferenciaInternacionalServiceOut model = (TransferenciaInternacionalServiceOut) auxModel;

                                try {
                                    SimulacaoTransferenciaOut simulacaoOut = new SimulacaoTransferenciaOut();
                                    simulacaoOut.setMoedaTotalEncargos(model.getMoedaTotalEncargos());
                                    simulacaoOut.setMontanteTotalEncargos(new MonetaryValue(model.getMontanteTotalEncargos()));

                                    List<Encargos> listaEncargos = new ArrayList<Encargos>();
                                    for (EncargoOperacao e : model.getEncargoList()) {
                                        // Each EncargoOperacao is converted to Encargos by
                                        // serialising it to JSON and parsing that back.
                                        Encargos encargo = new Encargos(new JSONObject(GenericJsonSerializer.serialize(e)));
                                        listaEncargos.add(encargo);
                                    }
                                    simulacaoOut.setEncargos(listaEncargos);

                                    // Exchange amounts and rates are added only for international
                                    // transfers.
                                    simulacaoOut.setContraValor(new MonetaryValue(model.getContraValor()));
                                    // The amount and currency shown are the user's inputs, taken
                                    // from formData.
                                    simulacaoOut.setMontante(((TransactionFormData) mTransactionInfo.formData).amount);
                                    simulacaoOut.setMoedaOriginal(((TransactionFormData) mTransactionInfo.formData).currency);
                                    simulacaoOut.setMoeda(model.getMoedaOrigem());

                                    simulacaoOut.setTaxaCambioCompra(new MonetaryValue(model.getTaxaCambioCompra()));
                                    simulacaoOut.setTaxaCambioVenda(new MonetaryValue(model.getTaxaCambioVenda()));

                                    popup.setEncargos(simulacaoOut, mTransactionInfo.transactionType);
                                } catch (Exception ex) {
                                    Log.d(getClass().getName(), "Method showCustosPopup", ex);
                                }
                            } else if (auxModel instanceof TransferenciaSepaServiceOut) {
                                // SEPA replies carry the charges but no exchange data.
                                TransferenciaSepaServiceOut model = (TransferenciaSepaServiceOut) auxModel;

                                try {
                                    SimulacaoTransferenciaOut simulacaoOut = new SimulacaoTransferenciaOut();
                                    simulacaoOut.setMoedaTotalEncargos(model.getMoedaTotalEncargos());
                                    simulacaoOut.setMontanteTotalEncargos(new MonetaryValue(model.getMontanteTotalEncargos()));

                                    List<Encargos> listaEncargos = new ArrayList<Encargos>();
                                    for (EncargoOperacao e : model.getEncargoList()) {
                                        Encargos encargo = new Encargos(new JSONObject(GenericJsonSerializer.serialize(e)));
                                        listaEncargos.add(encargo);
                                    }
                                    simulacaoOut.setEncargos(listaEncargos);

                                    popup.setEncargos(simulacaoOut, mTransactionInfo.transactionType);
                                } catch (Exception ex) {
                                    Log.d(getClass().getName(), "Method showCustosPopup", ex);
                                }
                            } else {
                                // Any other reply type is cast directly, so internal simulations
                                // must return a SimulacaoTransferenciaOut.
                                SimulacaoTransferenciaOut model = (SimulacaoTransferenciaOut) auxModel;
                                popup.setEncargos(model, mTransactionInfo.transactionType);
                            }

                            // The popup opens only when a result was received.
                            popup.show(mRootView, x, y);
                        }
                    } else {
                        mMainView.showError(outModel.getMessageResult());
                    }
                }

                // Hidden whatever the outcome.
                LayoutUtils.hideLoading(mInnerView.getContext());
            }
        });
    }

    /**
     * Wraps a single error in a list so it is shown the same way as several.
     */
    private void showFormError(ErrorMessage string) {
        List<ErrorMessage> errors = new ArrayList<ErrorMessage>();
        errors.add(string);
        showFormErrors(errors);
    }

    /**
     * Shows the errors under the general error heading from Literals.
     */
    private void showFormErrors(List<ErrorMessage> errors) {
        String mainMessage = Literals.getLabel(mInnerView.getContext(), "pt.itsector.message.error");
        mMainView.showErrorMessages(mainMessage, errors);
    }

    /**
     * Shows only the first error through showFormError. The list must not be empty.
     */
    private void showFormErrorsSemHeader(List<ErrorMessage> errors) {
        showFormError(errors.get(0));
    }

    /**
     * Switches the shared layout to the international form. It shows the recipient fields (postal
     * code and city only with isFlagPCE209), the clearing code when needed, an enabled charges
     * button, the BIC/SWIFT field and purpose, and it sets length limits and the earliest start
     * date. The SEPA-only fields are hidden. paisesOut must be loaded.
     */
    private void showLayoutInternacional() {

        // Postal code and city exist only while isFlagPCE209 is on.
        if (isFlagPCE209) {
            mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_edittext).setVisibility(View.VISIBLE);
            mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_title).setVisibility(View.VISIBLE);
            mInnerView.findViewById(R.id.transferencia_destinatario_cidade_edittext).setVisibility(View.VISIBLE);
            mInnerView.findViewById(R.id.transferencia_destinatario_cidade_title).setVisibility(View.VISIBLE);
        } else {
            mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_edittext).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_title).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.transferencia_destinatario_cidade_edittext).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.transferencia_destinatario_cidade_title).setVisibility(View.GONE);
        }
        // The recipient address is always shown for international transfers.
        mInnerView.findViewById(R.id.transferencia_destinatario_morada_edittext).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_destinatario_morada_title).setVisibility(View.VISIBLE);

        ((TextView) mInnerView.findViewById(R.id.transferencia_descricao_title)).setText(Literals.getLabel(mInnerView.getContext(), "pt.itsector.label.description.input"));
        // The credit description is only used by internal transfers.
        mInnerView.findViewById(R.id.transferencia_descricao_credito_title).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_descricao_credito_edittext).setVisibility(View.GONE);

        // The arrow background marks the charges button as a choice the user can open, unlike the
        // check icon set for SEPA.
        Drawable ig = mContext.getResources().getDrawable(
                R.drawable.operations_button_arrow2);

        ((CGDButton) mInnerView.findViewById(R.id.transferencias_despesas_button))
                .setBackgroundDrawable(ig);
        // International transfers let the user choose the charges.
        mInnerView.findViewById(R.id.transferencias_despesas_button).setEnabled(true);

        // The country at the current position drives the clearing-code, SEPA-warning and US-toggle
        // rules.
        final Pais p = (Pais) paisesOut.getListaPaises().get(posPaisSelected);
        String iban = mContaNibIbanInput.getText().toString();
        // PT_IBAN_PREFIX is used for position 0, the same fallback as in the checks.
        String ibanPrefix = PT_IBAN_PREFIX;
        if (posPaisSelected > 0) {
            ibanPrefix = ((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getCodigoIban();
        }

        // The clearing code is shown when the country uses one and the account can't be identified
        // by IBAN, either because the country has no prefix or because the text is not a valid
        // IBAN.
        if (p.getFlgClearingCode()
                && (ibanPrefix.trim().equals("") || !Validators.isValidIBAN(iban))) {
            mClearingCodeLabel.setText(p.getClearingCodeDesc());
            mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(
                    View.VISIBLE);
        } else {
            mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(
                    View.GONE);
        }

        // The charges warning appears only when the bank or country supports SEPA, a non-default
        // charges option is chosen and the left currency is used.
        if (OperationsUtils.isSepaAtivoBicswift(bicSwiftSelecionado)
                || OperationsUtils.isSepaAtivoPais(p)) {
            // posDespesasSelected above 0 means beneficiary or sender charges.
            if (posDespesasSelected > 0 && posMoeda == 0) {
                mInnerView.findViewById(R.id.transferencia_despesas_agravadas).setVisibility(
                        View.VISIBLE);
            } else {
                mInnerView.findViewById(R.id.transferencia_despesas_agravadas).setVisibility(
                        View.GONE);
            }
        } else {
            mInnerView.findViewById(R.id.transferencia_despesas_agravadas).setVisibility(
                    View.GONE);
        }

        // The BIC/SWIFT field shows while the bank toggle's BIC/SWIFT side is the chosen one.
        if (mBicSwiftToggle.getSelected() == SelectableToggleView.Toggable.LEFT) {
            // The container and edit field are shown only on the BIC/SWIFT side. The bank-details
            // side keeps them hidden.
            mInnerView.findViewById(R.id.transferencia_bicswift_container).setVisibility(
                    View.VISIBLE);
            mInnerView.findViewById(R.id.transferencia_bicswift_edittext).setVisibility(
                    View.VISIBLE);
            mInnerView.findViewById(R.id.transferencia_bicswift_label).setVisibility(View.GONE);
        }
        // The search button is shown first and then hidden in development mode unless the bank was
        // flagged international.
        mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button).setVisibility(
                View.VISIBLE);
        // In development mode the bank normally comes from the IBAN lookup, so search stays hidden
        // unless the BIC/SWIFT was marked international.
        if (AppSettingsUrl.isSepaDevelopmentAllowed && !isInternationalSwift) {
            mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button).setVisibility(
                    View.GONE);
        }

        mInnerView.findViewById(R.id.transf_despesas_label).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_despesas_button).setVisibility(View.VISIBLE);
        // For US under isFlagPCE149, the bank toggle and the search button are always shown.
        if(isFlagPCE149) {
            // The same country test as in CheckForInternacionalTransfer.
            if (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo())) {
                mBicSwiftToggleParent.setVisibility(View.VISIBLE);
                mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button).setVisibility(
                        View.VISIBLE);
            } else {
                mBicSwiftToggleParent.setVisibility(View.GONE);
            }

            // US and BR destinations only offer the reduced list of expense options
            if (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()) || BR_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo())) {
                mDespesasButton.setText(ListaDespesasUSABR[posDespesasSelected]);
            } else {
                mDespesasButton.setText(ListaDespesas[posDespesasSelected]);
            }
        }

        // The recipient block and purpose are shown for international transfers.
        mInnerView.findViewById(R.id.transferencia_destinatario_container).setVisibility(
                View.VISIBLE);

        mInnerView.findViewById(R.id.transferencias_finalidade_button).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transf_finalidade_label).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_comentario_container).setVisibility(
                View.VISIBLE);

        // International transfers cap the address at 35 characters and the comment at 105.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(35);
        mDestinatarioMorada.setFilters(FilterArray);
        InputFilter[] FilterArray2 = new InputFilter[1];
        FilterArray2[0] = new InputFilter.LengthFilter(105);
        mComentario.setFilters(FilterArray2);

        // The earliest start is the valid internal date when calendar data is loaded, otherwise
        // tomorrow.
        Date minDate;

        // getCalendarSettings uses this same internal date as the minimum for international
        // transfers.
        if (mDadosTransferencia != null) {
            minDate = mDadosTransferencia.getDataValidaInterna();
        } else {
            // Without data, the fallback is one day after now.
            Calendar today = Calendar.getInstance();
            today.add(Calendar.DATE, 1);
            minDate = today.getTime();

        }

        // The start date is reset to the minimum when unset, too early, or not picked by the user.
        // A date the user picked that is still valid is kept.
        if (mSelectedDate == null || mSelectedDate.before(minDate) || !dataAlterada) {
            setCurrentDate(minDate);

        }

        // SEPA-only and internal-only controls are hidden here.
        mInnerView.findViewById(R.id.transferencias_paismoradadestinatario_button).setVisibility(
                View.GONE);
        mInnerView.findViewById(R.id.transf_paismoradadestinatario_label).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_descricaourgente_container).setVisibility(
                View.GONE);
        mInnerView.findViewById(R.id.transferencia_descricao_title).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_descricao_edittext).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_urgente_container).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_condicoes_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_ibanbicswift_alerta).setVisibility(View.GONE);
        ((RelativeLayout) (mInnerView.findViewById(R.id.transf_periodicidade_container)))
                .setVisibility(posPeriodicidadeSelected > 0 ? View.VISIBLE : View.GONE);
        ((TextView) mInnerView.findViewById(R.id.transf_date_label))
                .setText(Literals
                        .getLabel(mInnerView
                                        .getContext(),
                                (posPeriodicidadeSelected > 0 ? "transferencias.Label.transfDateFinal"
                                        : "transferencias.ti.transfDate")));
        // The periodicity controls stay available for international transfers.
        mInnerView.findViewById(R.id.transf_periodicidade_label).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_periodicidade_button).setVisibility(
                View.VISIBLE);
    }

    /**
     * Switches the shared layout to the SEPA form. It shows the BIC/SWIFT and charges, fixes the
     * charges to the first option and disables the button, rebuilds the currency toggle with EUR
     * selected, shows the recipient name, description, comment and urgent option, hides the
     * international-only fields, and sets the earliest start date and a 140-character limit.
     * paisesOut must be loaded.
     */
    private void ShowLayoutSepa() {

        // The BIC/SWIFT container is shown. The search button follows the same development-mode
        // rule as the international layout.
        mInnerView.findViewById(R.id.transferencia_bicswift_container).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button).setVisibility(
                View.VISIBLE);
        // In development mode the bank comes from the IBAN, so search is hidden unless it was
        // flagged international.
        if (AppSettingsUrl.isSepaDevelopmentAllowed && !isInternationalSwift) {
            mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button).setVisibility(
                    View.GONE);
        }

        mInnerView.findViewById(R.id.transf_despesas_label).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_despesas_button).setVisibility(View.VISIBLE);

        ((TextView) mInnerView.findViewById(R.id.transferencia_descricao_title)).setText(Literals.getLabel(mInnerView.getContext(), "pt.itsector.label.description.input"));
        mInnerView.findViewById(R.id.transferencia_descricao_credito_title).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_descricao_credito_edittext).setVisibility(View.GONE);

        // The check background together with setEnabled(false) shows that SEPA charges cannot be
        // changed.
        Drawable ig = mContext.getResources().getDrawable(
                R.drawable.operations_button_check);

        ((CGDButton) mInnerView.findViewById(R.id.transferencias_despesas_button))
                .setBackgroundDrawable(ig);
        // The charges button can't be opened in SEPA.
        mInnerView.findViewById(R.id.transferencias_despesas_button).setEnabled(false);

        // Resets the charges to the first option, which is also what the SEPA request sends.
        posDespesasSelected = 0;

        // The currency toggle is rebuilt for the selected country, with EUR selected.
        final Pais p = (Pais) paisesOut.getListaPaises().get(posPaisSelected);

        // Countries with their own transferable currency still get the three-way toggle, starting
        // on EUR.
        if (p != null && !p.getCurrency().equals("EUR") && !p.getCurrency().equals("USD")
                && p.getFlgCurrencyTrans()) {
            setCurrencyToggle("EUR", p.getCurrency(), "USD", 0);
        } else {
            setCurrencyToggle("EUR", "USD", "", 0);
        }

        // The charges label matches the forced position 0.
        mDespesasButton.setText(ListaDespesas[0]);

        mInnerView.findViewById(R.id.transferencia_destinatario_container).setVisibility(
                View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_comentario_container).setVisibility(
                View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_paismoradadestinatario_button).setVisibility(
                View.GONE);

        // SEPA doesn't take a recipient address, so its field and title are hidden.
        mInnerView.findViewById(R.id.transferencia_destinatario_morada_edittext).setVisibility(
                View.GONE);
        mInnerView.findViewById(R.id.transferencia_destinatario_morada_title).setVisibility(
                View.GONE);

        mInnerView.findViewById(R.id.transf_paismoradadestinatario_label)
                .setVisibility(View.GONE);
        // SEPA shows the description and urgent block, and hides purpose, payment type, clearing
        // code, postal code and city.
        mInnerView.findViewById(R.id.transferencia_descricaourgente_container).setVisibility(
                View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_descricao_title).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_descricao_edittext).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_finalidade_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencias_tipoPagamento_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transf_finalidade_label).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transf_tipoPagamento_label).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);

        mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_edittext).setVisibility(
                View.GONE);
        mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_title).setVisibility(
                View.GONE);
        mInnerView.findViewById(R.id.transferencia_destinatario_cidade_edittext).setVisibility(
                View.GONE);
        mInnerView.findViewById(R.id.transferencia_destinatario_cidade_title).setVisibility(
                View.GONE);

        mInnerView.findViewById(R.id.transferencia_despesas_agravadas).setVisibility(View.GONE);

        // Urgent availability for SEPA comes from its own flag, when the data is loaded.
        if (mDadosTransferencia != null) {
            mInnerView.findViewById(R.id.transferencia_urgente_toggle).setEnabled(
                    mDadosTransferencia.isPossivelTransferenciaUrgenteSepa());

        }
        // The urgent block is shown with its SEPA message.
        mInnerView.findViewById(R.id.transferencia_urgente_container).setVisibility(View.VISIBLE);
        ((CGDTextView) mInnerView.findViewById(R.id.transferencia_urgente_message))
                .setText(Literals.getLabel(mContext, "transferencias.alerta.urgentesepa"));
        // Earliest allowed date: tomorrow, unless the server supplied a valid SEPA date
        Calendar today = Calendar.getInstance();
        // Defaults to one day after now. The valid SEPA date replaces it when the data holds one.
        today.add(Calendar.DATE, 1);
        Date minDate = today.getTime();
        if (mDadosTransferencia != null && mDadosTransferencia.getDataValidaSepa() != null) {
            minDate = mDadosTransferencia.getDataValidaSepa();
        }

        // The start date is reset to the minimum when unset, too early, or not picked by the user.
        if (mSelectedDate == null || mSelectedDate.before(minDate) || !dataAlterada) {
            setCurrentDate(minDate);
        }
        ((TextView) mInnerView.findViewById(R.id.transf_date_label)).setText(Literals.getLabel(mInnerView.getContext(), "transferencias.ti.transfDate"));

        // The SEPA conditions button is shown only in this layout.
        mInnerView.findViewById(R.id.transferencia_condicoes_button).setVisibility(View.VISIBLE);

        // One filter array is shared by the address and comment fields, capping both at 140
        // characters.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(140);
        mDestinatarioMorada.setFilters(FilterArray);
        mComentario.setFilters(FilterArray);

        ((RelativeLayout) (mInnerView.findViewById(R.id.transf_periodicidade_container)))
                .setVisibility(posPeriodicidadeSelected > 0 ? View.VISIBLE : View.GONE);
        ((TextView) mInnerView.findViewById(R.id.transf_date_label))
                .setText(Literals
                        .getLabel(mInnerView
                                        .getContext(),
                                (posPeriodicidadeSelected > 0 ? "transferencias.Label.transfDateFinal"
                                        : "transferencias.ti.transfDate")));
        // The periodicity controls stay available for SEPA.
        mInnerView.findViewById(R.id.transf_periodicidade_label).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_periodicidade_button).setVisibility(
                View.VISIBLE);
    }

     /**
      * Validates the form and shows the errors found, or launches the simulation task if the input is valid
      *
      */
     private void simulateTransaction(ServerResponseListener listener)
     {

            // Collects every error for the current type. If there are none, it stores the
            // periodicity details and launches the matching simulation with the given listener. On
            // errors it shows them and hides the loading indicator, and the listener is not
            // called. The list is cleared first so only this run's type errors are merged.
            errosInternacional.clear();

            // SEPA and international transfers need a source account of type "DO".
            if (((mTransactionInfo.transactionType == PrivTransferencias.TransactionType.SEPA) || (mTransactionInfo.transactionType == PrivTransferencias.TransactionType.INTERNACIONAL))
               && (!mTransactionInfo.sourceAccount.getTipoConta().equals("DO"))) {

                    errosInternacional.add(createError("transferencias.nibiban.invalido", ""));
            }

         // Reads the typed amount, descriptions and urgent flag into formData before they are
         // checked.
         getTransactionInputs();

         // A single transfer sends no end date and no count, and its count field is emptied.
         if(posPeriodicidadeSelected == 0)
         {
             mTransactionInfo.LastAgendamentoDate = null;
             mTransactionInfo.numberOperations= null;
             mDataNAgendamentosEdit.setText("");
         }

            // Errors collected here are shown together. errosInternacional is merged into this
            // list for SEPA and international transfers.
            List<ErrorMessage> errors = new ArrayList<>();

            // The account error may come from an earlier asynchronous currency check.
            if (mAccountError != null)
                errors.add(mAccountError);

         // A periodic series whose end date equals its start date is rejected.
         if(posPeriodicidadeSelected > 0 && mTransactionInfo != null && mTransactionInfo.LastAgendamentoDate != null && mTransactionInfo.date != null)
         {
             // equals compares the exact time, so dates on the same day with different hours are
             // not equal here.
             if(mTransactionInfo.LastAgendamentoDate.equals(mTransactionInfo.date)){
                 errors.add(createError("transferencias.erroragendamento.data", ""));
             }
         }

        // An empty account field is required.
        if(mContaNibIbanInput.getText().toString().equals("")){
            errors.add(createError("pt.itsector.validators.required", "transferencias.label.nibiban", (CGDEditText) mContaNibIbanInput));
        }

         // A zero amount is rejected, which includes empty amount fields.
         MonetaryValue amount = ((TransactionFormData)mTransactionInfo.formData).amount;
            if (amount == null || amount.getValueLong() == 0){
                errors.add(createAmountError());
            }

         // While the toggle is visible, the currency comes from its selection, or from the source
         // balance when nothing is selected.
         if (mCurrencyToggle.getVisibility() == View.VISIBLE) {
             if (mCurrencyToggle.getSelectedCurrency() != null && !mCurrencyToggle.getSelectedCurrency().equals("")) {
                 ((TransactionFormData) mTransactionInfo.formData).currency = mCurrencyToggle.getSelectedCurrency();
             }else{
                 ((TransactionFormData) mTransactionInfo.formData).currency = mSelectedBalance.getMoeda();
             }
         }

         // SEPA and international transfers add the merged check errors and their own required
         // fields.
         if (mTransactionInfo.transactionType == PrivTransferencias.TransactionType.INTERNACIONAL || mTransactionInfo.transactionType == PrivTransferencias.TransactionType.SEPA ){

             if(errosInternacional!= null && errosInternacional.size() > 0)
             {
                 for (ErrorMessage e : errosInternacional)
                 {
                     errors.add(e);
                 }
             }

             // Without isFlagPCE149 the BIC/SWIFT is always required. With it, only the BIC/SWIFT
             // side requires a code, and the bank-details side requires name, address and city
             // instead.
             if(!isFlagPCE149)
             {
                 if(mBicSwift.getText().toString().equals("")){
                     errors.add(createError("pt.itsector.validators.required", "consultaNibIban.label.swift", (CGDEditText) mBicSwift));
                 }
             }
             else if (mBicSwiftToggle.getSelected().equals(SelectableToggleView.Toggable.LEFT) && mBicSwift.getText().toString().equals("")){
                 errors.add(createError("pt.itsector.validators.required", "consultaNibIban.label.swift", (CGDEditText) mBicSwift));
             }
             else if (mBicSwiftToggle.getSelected().equals(SelectableToggleView.Toggable.RIGHT)){
                 // Each empty bank field gets its own error.
                 if(mBankName.getText().toString().equals("")){
                     errors.add(createError("pt.itsector.validators.required", "transferencia.bankname.label.title", (CGDEditText) mBankName));
                 }
                 if(mBankAddress.getText().toString().equals("")){
                     errors.add(createError("pt.itsector.validators.required", "transferencia.bankaddress.label.title", (CGDEditText) mBankAddress));
                 }
                 if(mBankCity.getText().toString().equals("")){
                     errors.add(createError("pt.itsector.validators.required", "transferencia.bankcity.label.title", (CGDEditText) mBankCity));
                 }
             }

             // An empty name is required. Otherwise a positive name-check reply is reported as an
             // invalid name.
             if(mDestinatarioNome.getText().toString().equals("")){
                 errors.add(createError("pt.itsector.validators.required", "transferencias.label.nomedestinatario", (CGDEditText) mDestinatarioNome));
             }else if (sendOut != null  && sendOut.isResult()){
                 errors.add(createError("transferencias.nomeBeneficiario.validators", "transferencias.label.nomedestinatario", (CGDEditText) mDestinatarioNome));
                }

             // International-only checks follow: purpose, found bank, payment type, address, city,
             // clearing code and the IBAN's country.
             if(mTransactionInfo.transactionType == PrivTransferencias.TransactionType.INTERNACIONAL){

                 // Position 0 is the "Selecione" placeholder, so no purpose was chosen.
                 if (posMotivoSelected == 0) {

                     errors.add(createError("pt.itsector.validators.required", "transferencias.label.finalidade",mFinalidadeButton));

                 }

                 // Only when errosInternacional is empty: it usually holds this error from checkBicSwift
                 // already, and any error in it stops the request anyway.
                 if ((!isFlagPCE149 || mBicSwiftToggle.getSelected().equals(SelectableToggleView.Toggable.LEFT))
                         && !mBicSwift.getText().toString().equals("") && bicSwiftSelecionado == null && errosInternacional.isEmpty()) {
                     errors.add(createError("transferencias.erro.bicswiftinvalido", "consultaNibIban.label.swift", (CGDEditText) mBicSwift));
                 }

                 // The country at the current position drives the payment-type, clearing-code and
                 // IBAN checks.
                 Pais p = paisesOut.getListaPaises().get(posPaisSelected);

                 String codMoeda = "EUR";
                 if(!StringUtils.isEmpty(mCurrencyToggle.getSelectedCurrency())) {
                     codMoeda = mCurrencyToggle.getSelectedCurrency();
                 }

                 // A payment type is required only when the payment-types feature is on and the transfer goes
                 // to country "CN" in "CNY". Position 0 means nothing was chosen.
                 if (posTipoPagamentoSelected == 0 && mFuncionalidadeTiposPagamentoActivada && CN_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()) && CN_CURRENCY_CODE.equalsIgnoreCase(codMoeda)) {

                     errors.add(createError("pt.itsector.validators.required", "transferencias.label.tipoPagamento",mTipoPagamentoButton));

                 }

                 // International transfers need a recipient address.
                 if(mDestinatarioMorada.getText().toString().equals("")){
                     errors.add(createError("pt.itsector.validators.required", "transferencias.label.moradadestinatario", (CGDEditText) mDestinatarioMorada));
                 }

                 // The city is required only while isFlagPCE209 shows the field.
                 if(isFlagPCE209 && mDestinatarioCidade.getText().toString().equals("")){
                     errors.add(createError("pt.itsector.validators.required", "transferencias.label.cidadedestinatario", (CGDEditText) mDestinatarioCidade));
                 }

                 // Rejects a clearing code shorter than the country's minimum. An empty code
                 // passes.
                 if(mClearingCode.getText().length() > 0 && mClearingCode.getText().length() < paisesOut.getListaPaises().get(posPaisSelected).getClearingCodeSizeMin()){
                     Context context = mInnerView.getContext();
                     String error = Literals.getLabel(context, "transferencias.clearingcode.invalido");
                     ((CGDEditText)mClearingCode).setContainsError(true);
                     errors.add((new ErrorMessage("",paisesOut.getListaPaises().get(posPaisSelected).getClearingCodeDesc() + error)));
                 }

                 // For countries with an IBAN prefix, a valid IBAN must match the country code and
                 // prefix. For countries without one, a valid IBAN must start with the country
                 // code. For example, country code "DE" rejects a valid IBAN starting "NL".
                 if(!paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban().trim().equals("") && Validators.isValidIBAN(mContaNibIbanInput.getText().toString())){
                     if(!Validators.isValidCountryForIBANCode(
                             mContaNibIbanInput.getText().toString(),
                             paisesOut.getListaPaises().get(posPaisSelected).getCodigo().trim(),
                             paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban().trim())
                             ){
                        errors.add(createError("transferencias.erro.ibanpais", "consultaNibIban.label.iban", (CGDEditText) mContaNibIbanInput));
                    }
                }else if(Validators.isValidIBAN(mContaNibIbanInput.getText().toString())
                        && ! (mContaNibIbanInput.getText().toString().substring(0,2)).equals(paisesOut.getListaPaises().get(posPaisSelected).getCodigo().trim())){
                    errors.add(createError("transferencias.erro.ibanpais", "consultaNibIban.label.iban", (CGDEditText) mContaNibIbanInput));
                }

             }else if(mTransactionInfo.transactionType == PrivTransferencias.TransactionType.SEPA)
             {
                 // SEPA transfers need an IBAN that matches the selected country and prefix. An
                 // invalid IBAN also fails this check.
                 if(!Validators.isValidCountryForIBANCode(
                         mContaNibIbanInput.getText().toString(),
                         paisesOut.getListaPaises().get(posPaisSelected).getCodigo().trim(),
                         paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban().trim())
                         ){
                     errors.add(createError("transferencias.erro.ibanpais", "consultaNibIban.label.iban", (CGDEditText) mContaNibIbanInput));
                 }

                 // Country check for the BIC/SWIFT, with the same SEPA exclusion used in
                 // checkBicSwift.
                 if(!Validators.isValidCountryForBicSwift(
                         mBicSwift.getText().toString(),
                         paisesOut.getListaPaises().get(posPaisSelected).getCodigo()
                                                        ) && !(mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.SEPA))){
                     errors.add(createError("transferencias.erro.bicswiftpais", "consultaNibIban.label.swift", (CGDEditText) mBicSwift));
                 }
             }

         }

         // The count limit applies only when the count field has text. An empty count leaves the
         // end date as picked.
         if(posPeriodicidadeSelected > 0 && !mDataNAgendamentosEdit.getText().toString().equals("")) {

             // Computes the last date the same way as setNAgendamentos, but without raising the
             // count to 2.
             Calendar calendarLast = Calendar.getInstance();
             int dataInc = Calendar.DAY_OF_MONTH;
             if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("m")) {
                 dataInc = Calendar.MONTH;
             } else if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("a")) {
                 dataInc = Calendar.YEAR;
             }
             // The last date is start plus period times (count minus 1), at hour 0.
             calendarLast.setTime(mSelectedDate);
             // The count text must be a whole number. It is parsed here and again below.
             calendarLast.add(dataInc, (Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d", "").replace("m", "").replace("a", "")) * (Integer.parseInt(mDataNAgendamentosEdit.getText().toString()) - 1)));
             calendarLast.set(Calendar.HOUR_OF_DAY, 0);

             // The limit is five years after the start, at hour 0.
             Calendar calendarMax = Calendar.getInstance();
             calendarMax.setTime(mSelectedDate);
             calendarMax.add(Calendar.YEAR, 5);
             calendarMax.set(Calendar.HOUR_OF_DAY, 0);

             // For example, a monthly series may have up to 61 operations: 60 months reach exactly
             // five years, which is allowed, while 62 goes past it. Counts below 2 are also
             // rejected.
             if (calendarLast.compareTo(calendarMax) > 0 || (Integer.parseInt(mDataNAgendamentosEdit.getText().toString()) < 2)) {
                 errors.add(createError("transferencias.label.periodicidadeerror", "", (CGDEditText) mDataNAgendamentosEdit));
             }
         }

        // Errors found in this last group are shown without the general heading.
        boolean erroSemHeader = false;
            // The schedule-change checks run only when every field is valid.
            if (errors.size() == 0) {

                // When changing a schedule, the transfer type must stay the same as the scheduled
                // operation's.
                if(((PrivTransferencias)mRootView).alterarAgendamento && mTransactionInfo.transactionType!=null)
                {
                    // Uses the three type and service pairs described in
                    // isAlteracaoTipoAgendamento.
                    if(isAlteracaoTipoAgendamento())
                    {
                        errors.add(createError("transferencias.label.agendamentotipotransf", ""));
                        erroSemHeader = true;
                    }
                }

                // An internal transfer within the user's own accounts must still target one of
                // those accounts after the change.
                if( ((PrivTransferencias)mRootView).alterarAgendamento && ((PrivTransferencias)mRootView).isIntraPatrimonioAgendamento && mTransactionInfo.transactionType!=null && mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.INTERNAL)) {

                    if (!OperationsUtils.isAccountInList(((TransactionFormData) mTransactionInfo.formData).targetAccount, mTargetAccountList)) {
                        errors.add(createError("transferencias.nibiban.invalido", ""));
                        erroSemHeader = true;
                    }

                }else if( ((PrivTransferencias)mRootView).alterarAgendamento && !((PrivTransferencias)mRootView).isIntraPatrimonioAgendamento && mTransactionInfo.transactionType!=null && mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.INTERNAL) ) {
                    // An internal transfer to a third party can't be changed to target one of the
                    // user's own accounts.
                    if (OperationsUtils.isAccountInList(((TransactionFormData) mTransactionInfo.formData).targetAccount, mTargetAccountList)) {
                        errors.add(createError("transferencias.nibiban.invalido", ""));
                        erroSemHeader = true;
                    }
                }

                // The country at the current position drives the US currency rule below.
                Pais p = paisesOut.getListaPaises().get(posPaisSelected);

                // For US under isFlagPCE149, the bank-details side requires the right currency
                // option. With the EUR and USD toggle, that is USD.
                if(isFlagPCE149 && US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo())){
                    if (mBicSwiftToggle.getSelected().equals(SelectableToggleView.Toggable.RIGHT)) {

                        // Any other currency side adds an error shown without the heading.
                        if(!mCurrencyToggle.getSelected().equals(SelectableToggleView.Toggable.RIGHT)){
                            errors.add(createError("transferencia.bankname.moeda.erro",""));
                            erroSemHeader = true;
                        }

                    }
                }

            }

         // Errors stop the request here, and the loading indicator is hidden because the listener
         // will not be called.
         if (errors.size() > 0) {
             // Errors from the schedule and US checks are shown one at a time, without the
             // heading.
             if(!erroSemHeader) {

                 showFormErrors(errors);
             }else{
                 showFormErrorsSemHeader(errors);
             }

             LayoutUtils.hideLoading(mInnerView.getContext());

         }else {

             // The simulation starts only when a type is set.
             if(mTransactionInfo.transactionType != null) {

                 TransactionFormData formObj = (TransactionFormData) mTransactionInfo.formData;
                 // Copies the label, value and code for the chosen periodicity, all from the same
                 // position.
                 mTransactionInfo.descPeriodicidade = ListaPeriodicidade[posPeriodicidadeSelected];
                 mTransactionInfo.valPeriodicidade = ListaPeriodicidadeVal[posPeriodicidadeSelected];
                 mTransactionInfo.codigoTipoPeriodicidade = ListaPeriodicidadeCod[posPeriodicidadeSelected];
                 // An empty count becomes 0.
                 mTransactionInfo.numberOperations = mDataNAgendamentosEdit.getText().toString().equals("") ? 0 : Integer.parseInt(mDataNAgendamentosEdit.getText().toString());

                 // Each type calls its own server simulation. Internal transfers pass the fields
                 // directly, without a request object.
                 if (mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.INTERNAL)) {

                     ViewTaskManager.launchTask(TransferenciasViewModel.getSimulacaoInterna(formObj.targetAccount,
                                                                                            mTransactionInfo.sourceAccount.getChave(),
                                                                                            mTransactionInfo.date,
                                                                                            formObj.description,
                                                                                            formObj.descriptionCredito,
                                                                                            formObj.currency,
                                                                                            formObj.amount.getValueLong(),
                                                                                            mTransactionInfo.codigoTipoPeriodicidade,
                                                                                            mTransactionInfo.LastAgendamentoDate,
                                                                                            mTransactionInfo.numberOperations,
                                                                                            listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);

                 } else if (mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.INTERNACIONAL)) {

                     // The request object is stored on mTransactionInfo so the next step can use
                     // it.
                     mTransactionInfo.operationInModel = GetInputTransferenciaInternacionalObject();

                     // The listener receives the international simulation reply.
                     ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getSimulacaoTransferenciaInternacional((TransferenciaInternacionalServiceIn) mTransactionInfo.operationInModel, listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                 } else if (mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.SEPA)) {

                     // The SEPA request object is stored the same way as the international one.
                     mTransactionInfo.operationInModel = GetInputTransferenciaSepaObject();

                     ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getSimulacaoTransferenciaSepa((TransferenciaSepaServiceIn) mTransactionInfo.operationInModel, listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                 }

             }

          }

     }

    /**
     * Shows the account picker when there are frequent operations or more than one account,
     * anchored under the button. Otherwise it collapses the frame and shows the explanatory text.
     */
    private void toggleFrequentOperationsPicker()
    {
        // One own account with no frequent operations gives nothing to pick, so the picker stays
        // closed.
        if ((mOperacoesFrequentes != null  && mOperacoesFrequentes.size() > 0)|| (mAccountList != null  && mAccountList.size() > 1)) {
            // Expand the options
            mInnerView.findViewById(R.id.expandable_frame).setVisibility(View.VISIBLE);
            mInnerView.findViewById(R.id.frequent_operation_text).setVisibility(View.GONE);
            ((CGDButton) mFrequentOperationsButton).setText(Literals.getLabel(mContext, "mensagensInformativas.transferencia.frequentOperation.titulo"));

            drawOperacoesFrequentesImageDrawable(null);

            int[] locationOnScreen = LayoutUtils.getLocationOnScreen(mFrequentOperationsButton);
            // Tablets anchor the popup at the button's left edge and give it the height down to
            // the bottom of the window. Phones anchor it at the button's centre with height 0.
            if (LayoutUtils.isTablet2(mContext)) {
                showAccountPickerPopup(locationOnScreen[0], locationOnScreen[1], mFrequentOperationsButton.getMeasuredWidth(), LayoutUtils.getWindowHeight(mContext) - locationOnScreen[1]);
            } else {
                // On phones the popup is anchored at the horizontal centre of the button.
                showAccountPickerPopup(locationOnScreen[0] + mFrequentOperationsButton.getMeasuredWidth() / 2, locationOnScreen[1], mFrequentOperationsButton.getMeasuredWidth(), 0);
            }
        }
        else {

            // Colapsar as opcoes
            mInnerView.findViewById(R.id.expandable_frame).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.frequent_operation_text).setVisibility(View.VISIBLE);
        }
    }

     /**
      * Switches the layout to internal. It hides urgent, shows the debit description label and the
      * credit description, resets the start date to the earliest valid internal date unless the
      * user picked a later valid one, and then applies the full internal reset.
      * mDadosTransferencia must not be null.
      */
     private void toggleInternalTransfer()
     {
         // RESET SEPA
         mInnerView.findViewById(R.id.transferencia_urgente_container).setVisibility(View.GONE);
         // CHANGE LABEL
         ((TextView) mInnerView.findViewById(R.id.transferencia_descricao_title)).setText(Literals.getLabel(mInnerView.getContext(), "pt.itsector.label.description.debito.input"));

         // SHOW CREDIT DESCRIPTION
         mInnerView.findViewById(R.id.transferencia_descricao_credito_title).setVisibility(View.VISIBLE);
         // The credit description is only used by internal transfers.
         mInnerView.findViewById(R.id.transferencia_descricao_credito_edittext).setVisibility(View.VISIBLE);

         // The earliest valid internal date from the loaded calendar data.
         Date minDate = mDadosTransferencia.getDataValidaInterna();
         // Same reset rule as the other layouts: unset, too early, or not picked by the user.
         if ((mSelectedDate == null || mSelectedDate.before(minDate)) || !dataAlterada) {
             // Reset the date
             setCurrentDate(minDate);
         }

         ((TextView) mInnerView.findViewById(R.id.transf_date_label)).setText(Literals.getLabel(mInnerView.getContext(), "transferencias.ti.transfDate"));

         // The reset hides the remaining SEPA and international fields and sets the country and
         // currency to their defaults.
         ResetLayoutInternacionalSepa();

     }

    /**
     * Drops the references to the main views. Fields not listed here, such as the BIC/SWIFT and
     * recipient inputs, keep theirs.
     */
    public void unloadReferences() {

        mContaNibIbanInput = null;
        mMontanteInteiroInput = null;
        mMontanteDecimalInput = null;
        mDescritivoInput = null;
        mDescritivoCreditoInput = null;
        mDatePickerButton = null;
        mTransactionCostsButton = null;
        mFrequentOperationsButton = null;
        mCurrencyToggle = null;
        mCurrencyLabel = null;
        mTransactionDate = null;
        mUrgentToggle = null;

        mThisView = null;
    }

  /**
   * Classifies and checks the target account in formData.targetAccount. The same account as the
   * source is an error. An in-house account, NIB or IBAN switches to internal and looks up its
   * currency asynchronously. A domestic NIB, with or without the PT50 prefix, becomes a PT50 IBAN
   * and is handled as SEPA or international. Any other text is checked as an IBAN, with an
   * invalid-destination error for non-empty text when no country is chosen. The result is left in
   * mAccountError.
   */
  private void validateTargetTransferAccount()
  {
    // Clears marks and messages from the last check before a new one.
    clearErrorState();
    // Resets the transaction data that depends on the account, before the account is checked
    // again.
    mTransactionInfo.invalidate();
    // Starts with no error, so any error left at the end comes from this check or its callback.
    mAccountError = null;

    // The source number is trimmed so spacing doesn't affect the comparison with the target.
    String sourceAccount = mTransactionInfo.sourceAccount.getNumeroConta().trim();
    if(sourceAccount == null)
    {
      mAccountError = createAccountError("mensagensInformativas.validator.contaOrigemInvalida");
    }
    else
    {
      // formData.targetAccount must be non-null here.
      String targetAccount = ((TransactionFormData)mTransactionInfo.formData).targetAccount.trim();

      // An empty account can't be internal, so it returns to the internal layout with the source
      // currency and an invalid-destination error.
      if(targetAccount == null)
      {
        if(mTransactionInfo.transactionType != PrivTransferencias.TransactionType.INTERNAL)
        {
          setTransferType(PrivTransferencias.TransactionType.INTERNAL);
        }
        setCurrencyLabel(mSelectedBalance.getMoeda());

        mAccountError = createAccountError("mensagensInformativas.validator.contaDestInvalida");
      }
      else if(targetAccount.equalsIgnoreCase(sourceAccount))
      {
        // The comparison ignores case, so a target that matches the source in any case is the same
        // account.
        mAccountError = createAccountError("app.mensagensInformativas.transferencia.validator.erroContaIgual");
        setCurrencyLabel(mSelectedBalance.getMoeda());
      }
      else
      {
        // Three formats are recognised as the user's bank, and any one of them makes the transfer
        // internal.
        boolean isValidAccount = OperationsUtils.validateAccount(targetAccount);
        boolean isNibCgd = OperationsUtils.validateNIBCGD(targetAccount);
        boolean isIbanCgd = Validators.isValidIBANCGD(targetAccount);

        // A recognised account switches to internal and asks the server for its currency.
        if(isValidAccount || isNibCgd || isIbanCgd)
        {
          // Switched only when needed, because each switch rebuilds the layout.
          if(mTransactionInfo.transactionType != PrivTransferencias.TransactionType.INTERNAL)
          {
            setTransferType(PrivTransferencias.TransactionType.INTERNAL);
          }

          // The indicator stays until the currency reply arrives.
          LayoutUtils.showLoading(mContext);
          // The source account is sent by its number. The reply can still mark the two accounts as
          // the same.
          ViewTaskManager.launchTask(TransferenciasViewModel.getMoeda(targetAccount, mTransactionInfo.sourceAccount.getNumeroConta(),new ServerResponseListener(){ @Override public void taskDone(GenericServerResponse result)
          {
            ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.currencyTask);
            LayoutUtils.hideLoading(mContext);
            GenericServerResponse outModel = (GenericServerResponse)
                                             GeneralUtils.handleCommands(result, mContext);

            if (outModel != null)
            {
              if (outModel.getMessageResult().equals(""))
              {
                GenericOut auxModel = (GenericOut) outModel.getOutResult();

                if (auxModel != null)
                {
                  // Kept for later use. The rest of this callback uses the local copy.
                  mDetalheMoedaContaInternaOut = (DetalheMoedaContaInternaOut) auxModel;

                  DetalheMoedaContaInternaOut model = mDetalheMoedaContaInternaOut;
                  String sourceCurrency = mSelectedBalance.getMoeda();
                  String targetCurrency = model.getMoeda();

                  // The server can report that both accounts are the same even when the numbers
                  // differ.
                  if(model.isDestinoOrigemIgual())
                  {
                    mAccountError = createAccountError("app.mensagensInformativas.transferencia.validator.erroContaIgual");
                  }
                  else
                  {
                    // A different currency turns on the currency toggle. The same currency keeps
                    // the fixed label.
                    setTargetCurrencyCGDAccount(sourceCurrency, targetCurrency,!model.isIndicadorDentroPatrimonio());
                  }
                }
              }
              else
              {
                mMainView.showError(outModel.getMessageResult());
              }
            }

            // Errors from this callback are shown right away, since the caller has already
            // returned.
            if(mAccountError != null)
            {
              showFormError(mAccountError);
            }
          }}),ViewTaskManager.ViewTaskManagerEnum.currencyTask);
        }
        else if (OperationsUtils.validateNIB(targetAccount) || OperationsUtils.validateNIB(targetAccount.replace("PT50", "")))
        {
             // Domestic NIB: normalise it to a PT50 IBAN
             ((TransactionFormData)mTransactionInfo.formData).targetAccount = "PT50"+targetAccount.replace("PT50", "");
             // A NIB is stored and shown as a PT50 IBAN. For example, a NIB typed with or without
             // the PT50 prefix is shown with it.
             mContaNibIbanInput.setText("PT50"+targetAccount.replace("PT50", ""));
             // Clears the previous bank so the lookup below finds the bank for this IBAN.
             mBicSwift.setText("");
             bicSwiftSelecionado = null;

             // This call passes "PT50" as the country code argument.
             getBicSwiftInformationFromIban("PT50"+targetAccount.replace("PT50", ""), "PT50",false);

             // The alert text depends on whether the user typed the PT50 prefix themselves.
             if(targetAccount.startsWith("PT50"))
               ((CGDTextView)mInnerView.findViewById(R.id.transferencia_ibanbicswift_alerta)).setText(Literals.getLabel(mContext, "transferencias.ibanbicswift.alertaiban"));
             else
               ((CGDTextView)mInnerView.findViewById(R.id.transferencia_ibanbicswift_alerta)).setText(Literals.getLabel(mContext, "transferencias.ibanbicswift.alerta"));

             // isInternationalSwift still holds the value from an earlier lookup, because the
             // lookup above is asynchronous.
             if(isInternationalSwift)
             mInnerView.findViewById(R.id.transferencia_ibanbicswift_alerta).setVisibility(View.VISIBLE);

             // Re-decides the type with the normalised IBAN now in the field.
             CheckForInternacionalTransfer();

        }
        else
        {
          // In development mode any other text is looked up as an IBAN for the selected country's
          // prefix.
          if(AppSettingsUrl.isSepaDevelopmentAllowed)
          {
            getBicSwiftInformationFromIban(targetAccount,((Pais)paisesOut.getListaPaises().get(posPaisSelected)).getCodigoIban(),false);
          }

          // The NIB alert only applies to converted NIBs.
          mInnerView.findViewById(R.id.transferencia_ibanbicswift_alerta).setVisibility(View.GONE);

          // A valid IBAN or a chosen country goes through the full type check.
          if(Validators.isValidIBAN(targetAccount))
          {
            CheckForInternacionalTransfer();
          }
          else if(this.posPaisSelected>0)
          {
            // With a country chosen, a non-IBAN account can still be international, for example
            // with a clearing code.
            CheckForInternacionalTransfer();
          }
          else if(posPaisSelected == 0 && !targetAccount.equals("") )
          {
            // No country and no valid format: non-empty text is an invalid destination, and the
            // form returns to internal with the source currency.
            mAccountError = createAccountError("mensagensInformativas.validator.contaDestInvalida");
            if(mTransactionInfo.transactionType != PrivTransferencias.TransactionType.INTERNAL)
            {
              setTransferType(PrivTransferencias.TransactionType.INTERNAL);
            }
            setCurrencyLabel(mSelectedBalance.getMoeda());
          }
        }
      }
    }
  }

  /**
   * Finds the main view references again after a scheduled operation fills the form. The extra
   * references depend on the service type: 13 gets the descriptions, 15 the BIC/SWIFT and buttons,
   * and 16 also the clearing code and recipient fields.
   */
  private void validateFields()
  {
    // The account and amount fields are found for every service type.
    mContaNibIbanInput = (EditText)mInnerView.findViewById(R.id.transferencia_conta_nib_iban_edittext);
    mMontanteInteiroInput = (EditText)mInnerView.findViewById(R.id.transferencia_montante_inteiro);
    mMontanteDecimalInput = (EditText)mInnerView.findViewById(R.id.transferencia_montante_decimal);

    // Any other service type adds no extra references.
    switch(((PrivTransferencias)mRootView).agendamentoOperacao.getTipoServico())
    {
      case 13:
        mDescritivoInput  = (EditText)mInnerView.findViewById(R.id.transferencia_descricao_edittext);
        mDescritivoCreditoInput  = (EditText)mInnerView.findViewById(R.id.transferencia_descricao_credito_edittext);
      break;

      case 15:
        mBicSwift = (EditText)mInnerView.findViewById(R.id.transferencia_bicswift_edittext);
        mBicSwiftLabel = (TextView)mInnerView.findViewById(R.id.transferencia_bicswift_label);
        mPaisButton = (TextView)mInnerView.findViewById(R.id.transferencias_pais_button);
        mPeriodicidadeButton = (TextView)mInnerView.findViewById(R.id.transferencias_periodicidade_button);
        mPesquisaBicSwift  = (TextView)mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button);
        mDespesasButton  = (TextView)mInnerView.findViewById(R.id.transferencias_despesas_button);
      break;

      case 16:
        mBicSwift = (EditText)mInnerView.findViewById(R.id.transferencia_bicswift_edittext);
        mBicSwiftLabel = (TextView)mInnerView.findViewById(R.id.transferencia_bicswift_label);
        mClearingCode = (EditText)mInnerView.findViewById(R.id.transferencia_clearingcode_edittext);
        mClearingCodeLabel = (TextView)mInnerView.findViewById(R.id.transferencia_clearingcode_title);
        mDestinatarioNome = (EditText)mInnerView.findViewById(R.id.transferencia_destinatario_nome_edittext);
        mDestinatarioCodigopostal = (EditText)mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_edittext);
        mDestinatarioMorada = (EditText)mInnerView.findViewById(R.id.transferencia_destinatario_morada_edittext);
        mDestinatarioCidade = (EditText)mInnerView.findViewById(R.id.transferencia_destinatario_cidade_edittext);
        mComentario = (EditText)mInnerView.findViewById(R.id.transferencia_comentario_edittext);
        mPaisButton = (TextView)mInnerView.findViewById(R.id.transferencias_pais_button);
        mPeriodicidadeButton = (TextView)mInnerView.findViewById(R.id.transferencias_periodicidade_button);
        mPesquisaBicSwift  = (TextView)mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button);
        mDespesasButton  = (TextView)mInnerView.findViewById(R.id.transferencias_despesas_button);
      break;

      default:
      break;
    }

    mDatePickerButton = (View)mInnerView.findViewById(R.id.transferencia_data_operacao);

    // A single transfer drops the end-date picker reference.
    if(this.posPeriodicidadeSelected==0)
       mDataPickerPeriodicidadeButton=null;

    // The currency controls and date text are looked up again whatever the service type.
    mCurrencyToggle = (SelectableToggleView)mInnerView.findViewById(R.id.transferencia_montante_picker);
    mCurrencyLabel = (TextView)mInnerView.findViewById(R.id.transferencia_montante_coin);
    mTransactionDate = (TextView) mInnerView.findViewById(R.id.transf_calendar_date);

  }
}
