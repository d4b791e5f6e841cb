package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DetalheMoedaContaInternaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TiposPagamentoTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidateNameBenfOut;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Validators;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.popups.PesquisaBicSwiftPopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;

public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String DEFAULT_CURRENCY_EUR = "EUR";
    private static final String DEFAULT_CURRENCY_USD = "USD";

    private static final String US_COUNTRY_CODE = "US";
    private static final String PT_COUNTRY_CODE = "PT";
    private static final String CN_COUNTRY_CODE = "CN";
    private static final String BR_COUNTRY_CODE = "BR";


    private static final String US_CURRENCY_CODE = "USD";
    private static final String CN_CURRENCY_CODE = "CNY";

    /**
     * Default IBAN prefix used when the default country (position 0) is selected.
     */
    private static final String PT_IBAN_PREFIX = "PT50";



    protected ViewGroup mThisView;
    protected TransactionData mTransactionInfo;
    protected ViewGroup mTransfView;

    private SelectableToggleView mBicSwiftToggle;
    private View mBicSwiftToggleParent;
    protected EditText mBicSwift;
    protected TextView mBicSwiftLabel;
    protected EditText mBankName;
    protected TextView mBankNameLabel;
    protected EditText mBankAddress;
    protected TextView mBankAddressLabel;
    protected EditText mBankCity;
    protected TextView mBankCityLabel;
    protected EditText mClearingCode;
    protected TextView mClearingCodeLabel;

    protected EditText mDestinatarioNome;
    protected EditText mDestinatarioMorada;
    protected EditText mDestinatarioCodigopostal;
    protected EditText mDestinatarioCidade;
    protected EditText mComentario;

    private TextView mCurrencyLabel;
    private SelectableToggleView mCurrencyToggle;


    protected View mDatePickerButton;
    protected View mDataPickerPeriodicidadeButton;
    protected TextView mTransactionDate;

    protected TextView mPesquisaBicSwift;


    protected DadosTransferenciaOut mDadosTransferencia = null;
    protected DetalheMoedaContaInternaOut mDetalheMoedaContaInternaOut = null;
    protected PaisesTransferenciaOut paisesOut = null;
    protected TiposPagamentoTransferenciaOut tiposPagamentoOut = null;
    protected MotivosTransferenciaOut motivosOut;
    protected int posPaisSelected = 0;
    protected int posPaisMoradaSelected = 0;
    protected int posDespesasSelected = 0;
    protected int posMotivoSelected = 0;
    protected int posTipoPagamentoSelected = 0;
    protected int posMoeda = 0;
    protected BicSwift bicSwiftSelecionado = null;
    protected boolean mUrgentPossible = false;
    protected boolean mCurrencyPicker = false;
    protected ErrorMessage mAccountError = null;
    protected PesquisaBicSwiftPopup mPopup = null;

    protected Date mSelectedDate;
    protected EditText mContaNibIbanInput;
    protected EditText mMontanteInteiroInput;
    protected EditText mMontanteDecimalInput;
    protected EditText mDescritivoCreditoInput;
    protected EditText mDescritivoInput;

    protected ToggleSwitch mUrgentToggle;
    protected TextView mPaisButton;
    protected TextView mPaisMoradaDestinatario;
    protected TextView mDespesasButton, mDespesasAgravadas;
    protected DropDownBoxButton mFinalidadeButton;
    protected DropDownBoxButton mTipoPagamentoButton;
    protected TextView mPeriodicidadeButton;
    protected EditText mDataNAgendamentosEdit;
    /**
     * Field initializers run after the superclass constructor returns, so mContext must already be
     * set by then. The same holds for the label arrays below.
     */
    protected String mTitlePaises = Literals.getLabel(mContext, "title.paises.transferencias");
    protected String mTitleDespesas = "Despesas";
    protected String mTitleFinalidade = "Finalidade";
    protected String mTitleTipoPagamento = "Tipo de pagamento";


    protected boolean isFlagPCE101 = false;
    protected boolean isFlagPCE149 = false;
    protected boolean isFlagPCE209 = false;
    protected ValidateNameBenfOut sendOut = null;


    protected View mTransactionCostsButton;
    protected View mTransactionCondicoesButton;

    protected TextView mIbanInvalido;


    protected String[] ListaDespesas = {
            Literals.getLabel(mContext, "title.despesasA.transferencias"),
            Literals.getLabel(mContext, "title.despesasB.transferencias"),
            Literals.getLabel(mContext, "title.despesasC.transferencias")};

    /**
     * (Brasil/US) usada quando {@link PrivTransferenciasStep1#isFlagPCE149}
     * e o país selecionado é US ou BR
     */
    protected String[] ListaDespesasUSABR = {
            Literals.getLabel(mContext, "title.despesasA.transferencias"),
            Literals.getLabel(mContext, "title.despesasB.transferencias")};

    /**
     * Parallel to ListaDespesas by position. The label at index i is sent as the code at index i,
     * so 2 is OUR.
     */
    String[] ListaDespesascod = {"SHA", "BEN", "OUR"};
    /**
     * Same order as ListaDespesascod with OUR dropped, so index 0 or 1 maps to the same code in
     * both lists: 0 is SHA, 1 is BEN.
     */
    String[] ListaDespesascodUSABR = {"SHA", "BEN"};

    protected String[] ListaPeriodicidade = {
            Literals.getLabel(mContext, "title.peridicidade.0d.transferencias"),
            Literals.getLabel(mContext, "title.peridicidade.7d.transferencias"),
            Literals.getLabel(mContext, "title.peridicidade.14d.transferencias"),
            Literals.getLabel(mContext, "title.peridicidade.1m.transferencias"),
            Literals.getLabel(mContext, "title.peridicidade.3m.transferencias"),
            Literals.getLabel(mContext, "title.peridicidade.6m.transferencias"),
            Literals.getLabel(mContext, "title.peridicidade.1a.transferencias")
    };
    protected String[] ListaPeriodicidadeVal = {"0d", "7d", "14d", "1m", "3m", "6m", "1a"};
    /**
     * ListaPeriodicidade, ListaPeriodicidadeVal and this array are read by the same index and must
     * stay the same length (seven). For example, index 3 gives the 1m label, value "1m" and code
     * "MONTHLY".
     */
    protected String[] ListaPeriodicidadeCod = {"SINGLE", "WEEKLY", "QUINZENAL", "MONTHLY", "QUARTERLY", "SEMIANNUAL", "ANNUAL"};
    protected int posPeriodicidadeSelected;

    private ViewGroup mParentForPopup;

    protected List<OperacaoFrequenteItemImagem> mOperacoesFrequentes;
    protected View mFrequentOperationsButton;

    protected boolean initialized = false;
    protected List<ErrorMessage> errosInternacional = new ArrayList<>();
    private boolean mFuncionalidadeActivada1387 = false;
    private Boolean fromFrqOpr;
    private boolean isInternationalSwift;

    public PrivTransferenciasStep1(Context context, ViewGroup parent, OperationType viewType) {
        super(context, parent, viewType);

    }

    private void addCalendarOnClick() {
        mDatePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchors the calendar at the horizontal centre of the tapped view and at
                // positions[1]. For example, a view at x=100 that is 80 wide gives x=140.
                final int[] positions = LayoutUtils.getLocationOnScreen(v);
                final int x = positions[0] + v.getMeasuredWidth() / 2;
                final int y = positions[1];
                showCalendar(x, y);
                return;
            }
        });
    }

    /**
     * Appends to errosInternacional without clearing it, so callers clear the list first. An empty
     * field is not validated. The field's error flag is reset first so an earlier highlight does
     * not linger. A country mismatch is ignored for SEPA transfers.
     */
    private void checkBicSwift(String bicSwift) {
        ((CGDEditText) mBicSwift).setContainsError(false);

        /*
         * 1. Se está vazio não valida;
         * 2. Se não encontrou pesquisando o BicSwift erro (transferencias.erro.bicswiftinvalido);
         * 3. Se pais não for valido erro (transferencias.erro.bicswiftpais);
         */
        if (!mBicSwift.getText().toString().equals("")) {
            // Position 0 stands for the default country, so PT is used instead of the list entry's
            // code.
            String codPais = "PT";
            if (posPaisSelected > 0) {
                codPais = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
            }
            if (bicSwiftSelecionado == null) {
                errosInternacional.add(createError("transferencias.erro.bicswiftinvalido", "consultaNibIban.label.swift", (CGDEditText) mBicSwift));
            } else if (!Validators.isValidCountryForBicSwift(mBicSwift.getText().toString(), codPais)
                    && !mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.SEPA)) {
                errosInternacional.add(createError("transferencias.erro.bicswiftpais", "consultaNibIban.label.swift", (CGDEditText) mBicSwift));
            }
        }
    }

    /**
     * Rebuilds the transfer type, visibility of the BIC, clearing code and IBAN message, and the
     * error list from scratch on every call. That is why the list and messages are cleared before
     * any check runs.
     */
    private void CheckForInternacionalTransfer() {

        errosInternacional.clear();
        mMainView.hideErrorMessage();// ao re-verificar limpar a errormessage
        // Esconder a msg 'VALIDAR IBAN' de cada vez que ha uma verificacao nova;
        mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido).setVisibility(View.GONE);

        String iban = mContaNibIbanInput.getText().toString();
        String bicswift = mBicSwift.getText().toString();
        String countryCode = PT_COUNTRY_CODE;
        String ibanPrefix = PT_IBAN_PREFIX;
        if (posPaisSelected > 0) {
            countryCode = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
            ibanPrefix = paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban();
        }
        // The list is indexed even when posPaisSelected is 0, so paisesOut must be loaded and its
        // list non-empty before this method runs. Position 0 is still a real entry.
        Pais p = paisesOut.getListaPaises().get(posPaisSelected);
        if (isFlagPCE149) {
            if (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo())) {
                mBicSwiftToggleParent.setVisibility(View.VISIBLE);
            } else {
                mBicSwiftToggleParent.setVisibility(View.GONE);
            }
            if (US_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo()) || BR_COUNTRY_CODE.equalsIgnoreCase(p.getCodigo())) {
                // Here posDespesasSelected indexes the two-entry US/BR list, so it must be 0 or 1
                // while US or BR is selected. An index of 2 (OUR) would be out of range.
                mDespesasButton.setText(ListaDespesasUSABR[posDespesasSelected]);
            } else {
                mDespesasButton.setText(ListaDespesas[posDespesasSelected]);
            }
        }
        // With the default country and input that is not an IBAN, the input is treated as an
        // internal account and validated as such. The account error is collected after that
        // validation.
        if (posPaisSelected == 0 && !Validators.isValidIBAN(iban)) {
            setTransferType(PrivTransferencias.TransactionType.INTERNAL);
            validateTargetTransferAccount();
            if (mAccountError != null) {
                errosInternacional.add(mAccountError);
            }
            if (errosInternacional.size() > 0) {
                showFormErrors(errosInternacional);
            }
        } else {
            // A blank IBAN prefix means the selected country has no IBAN. Such a country falls to
            // the clearing-code branch even when the input is a valid IBAN.
            if (!ibanPrefix.trim().equals("") && Validators.isValidIBAN(iban)) {
                // IBAN válido: esconde o clearing code
                mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
                // A valid IBAN that does not fit the selected country is an error. With the SEPA
                // development flag it also exposes the editable BIC field and switches to
                // international.
                if (!Validators.isValidCountryForIBANCode(iban, countryCode, ibanPrefix)) {
                    errosInternacional.add(createError("transferencias.erro.ibanpais", "consultaNibIban.label.iban", (CGDEditText) mContaNibIbanInput));
                    if (AppSettingsUrl.isSepaDevelopmentAllowed) {
                        mBicSwift.setVisibility(View.VISIBLE);
                        mPesquisaBicSwift.setVisibility(View.VISIBLE);
                        mBicSwiftLabel.setVisibility(View.GONE);
                        setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                    }
                }
            } else {

                if (Validators.isValidIBAN(iban)) {
                    // Compares the first two characters with the country code. For example, an
                    // IBAN starting "FR" passes only when the selected country code is "FR".
                    if (!countryCode.equals(iban.substring(0, 2))) {
                        errosInternacional.add(createError("transferencias.erro.ibanpais", "consultaNibIban.label.iban", (CGDEditText) mContaNibIbanInput));
                    }
                }

                if (((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getFlgClearingCode()) {
                    InputFilter[] FilterArray = new InputFilter[1];
                    // setFilters replaces every filter on the field, so the only limit left is the
                    // country's maximum clearing-code length.
                    FilterArray[0] = new InputFilter.LengthFilter(((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getClearingCodeSizeMax());
                    mClearingCodeLabel.setText(((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getClearingCodeDesc());
                    mClearingCode.setFilters(FilterArray);

                    mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.VISIBLE);
                } else {
                    // Clears the text so a code typed for a previous country is not kept when the
                    // new one has no clearing code.
                    mClearingCode.setText("");
                    mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
                }
            }
            // checkBicSwift tests mTransactionInfo.transactionType, so it sees the type set
            // earlier in this call or left by a previous one, before the currency branch below can
            // change it. Moving this call below that branch changes which BIC/country mismatches
            // are reported.
            checkBicSwift(bicswift);
            // Any currency other than position 0 makes the transfer international whatever the
            // IBAN says. The BIC then stays an editable field.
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
                // SEPA only when no international SWIFT applies, the flag is on and the IBAN fits
                // the country. The BIC is then shown as a read-only label.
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
                        if (iban.length() >= 2 && iban.substring(0, 2).equals(countryCode)) {
                            mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido).setVisibility(View.VISIBLE);
                            mIbanInvalido.setText(Literals.getLabel(mContext, "transferencias.erro.ibanininvalido"));
                        } else {
                            mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido).setVisibility(View.VISIBLE);
                            mIbanInvalido.setText(Literals.getLabel(mContext, "transferencias.erro.ibaninexistente"));
                        }
                    }
                } else {
                    // Without the SEPA development flag, SEPA is decided by the chosen BIC's SEPA
                    // status, or by the country's when no BIC is chosen. A SEPA result hides the
                    // clearing code.
                    if (!AppSettingsUrl.isSepaDevelopmentAllowed) {
                        // SE NAO E TRANSFERENCIA EM DIVISAS
                        if (bicSwiftSelecionado != null) {
                            if (OperationsUtils.isSepaAtivoBicswift(bicSwiftSelecionado)) {
                                setTransferType(PrivTransferencias.TransactionType.SEPA);
                                mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
                            } else {
                                setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                            }
                        } else {
                            if (paisesOut != null && OperationsUtils
                                    .isSepaAtivoPais((Pais) paisesOut.getListaPaises().get(posPaisSelected))) {
                                setTransferType(PrivTransferencias.TransactionType.SEPA);
                                mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
                            } else {
                                setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                            }
                        }
                    } else {
                        // When a BIC is chosen, the type set earlier in this call is kept.
                        if (bicSwiftSelecionado == null) {
                            setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);

                        }
                    }
                }
            }

            // The account error is added in both top-level branches. The form shows errors only
            // when the list is non-empty.
            if (mAccountError != null) {
                errosInternacional.add(mAccountError);
            }
            if (errosInternacional.size() > 0) {
                showFormErrors(errosInternacional);
            }
        }
    }


    /**
     * Empty input is skipped. Appends to errosInternacional without clearing it. Input that passes
     * the domestic account or NIB check is reported as an invalid destination here.
     */
    private void checkIban(String iban) {
        if (!iban.equals("")) {
            String countryCode = PT_COUNTRY_CODE;
            String ibanPrefix = PT_IBAN_PREFIX;
            if (posPaisSelected > 0) {
                countryCode = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
                ibanPrefix = paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban();
            }

            if (OperationsUtils.validateAccount(iban) || OperationsUtils.validateNIBCGD(iban)) {
                errosInternacional.add(createError("mensagensInformativas.validator.contaDestInvalida", "consultaNibIban.label.iban", (CGDEditText) mContaNibIbanInput));
            } else {
                if (!ibanPrefix.trim().equals("")) {
                    if (!Validators.isValidIBAN(iban)) {
                        // The length guard keeps substring from throwing when fewer than two
                        // characters were typed.
                        if (iban.length() >= 2 && iban.substring(0, 2).equals(countryCode)) {
                            mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido).setVisibility(View.VISIBLE);
                            mIbanInvalido.setText(Literals.getLabel(mContext, "transferencias.erro.ibanininvalido"));
                        } else {
                            mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido).setVisibility(View.VISIBLE);
                            mIbanInvalido.setText(Literals.getLabel(mContext, "transferencias.erro.ibaninexistente"));
                        }
                    } else {
                        // A valid IBAN hides the invalid/nonexistent message before the country
                        // check runs.
                        mInnerView.findViewById(R.id.transferencia_iban_ineixistenteinvalido).setVisibility(View.GONE);
                        if (!Validators.isValidCountryForIBANCode(iban, countryCode, ibanPrefix)) {
                            errosInternacional.add(createError("transferencias.erro.ibanpais", "consultaNibIban.label.iban", (CGDEditText) mContaNibIbanInput));
                        }
                    }
                }
            }
        }
    }


    private void clearErrorState() {
        ((CGDEditText) mMontanteInteiroInput).setContainsError(false);
        ((CGDEditText) mMontanteDecimalInput).setContainsError(false);
        ((CGDEditText) mContaNibIbanInput).setContainsError(false);
        mMainView.hideErrorMessages();
    }

    /**
     * Uses the context's resources so the drawable gets the screen density.
     */
    private Drawable convertBitmapToDrawable(Bitmap bm) {
        return new BitmapDrawable(mContext.getResources(), bm);
    }

    /**
     * Only BitmapDrawable is accepted; any other Drawable makes the cast throw ClassCastException.
     */
    private Bitmap convertDrawableToBitmap(Drawable d) {
        return ((BitmapDrawable) d).getBitmap();
    }

    /**
     * Marks the IBAN field as in error as a side effect. The message has an empty field label.
     */
    private ErrorMessage createAccountError(String literalId) {
        final Context context = mInnerView.getContext();
        final String error = Literals.getLabel(context, literalId);
        ((CGDEditText) mContaNibIbanInput).setContainsError(true);
        return new ErrorMessage("", error);
    }

    /**
     * Each amount half is flagged with the other as a dependency, so the integer and decimal
     * inputs are shown in error together.
     */
    private ErrorMessage createAmountError() {
        Context context = mInnerView.getContext();
        String errorField = Literals.getLabel(context, "transactions.step1.formerrorlabel.ammount");
        String error = Literals.getLabel(context, "mensagensInformativas.validator.montanteInvalidoPositivo");

        ((CGDEditText) mMontanteInteiroInput).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) mMontanteDecimalInput});
        ((CGDEditText) mMontanteDecimalInput).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) mMontanteInteiroInput});

        return new ErrorMessage(errorField, error);
    }


    private ErrorMessage createError(String literalError, String literalField) {
        final Context context = mInnerView.getContext();
        final String errorField = Literals.getLabel(context, literalField);
        final String error = Literals.getLabel(context, literalError);
        return new ErrorMessage(errorField, error);
    }

    /**
     * With a null input only the message is built and no field is marked.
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
     * With a null dropdown only the message is built and no field is marked.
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

    private void drawOperacoesFrequentesImage(byte[] photo) {
        // photo must be non-null. decodeByteArray returns null for bytes it cannot decode.
        Bitmap photoBM = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        drawOperacoesFrequentesImageBitmap(photoBM);
    }

    private void drawOperacoesFrequentesImageBitmap(Bitmap bm) {
        int width = ((PrivateHomeActivity) mContext).getImageWidthDefault();

        // Scales to a width-by-width square without keeping the aspect ratio. For example, a
        // 200x100 image becomes 64x64 when the default width is 64.
        Drawable dLeft = new BitmapDrawable(mContext.getResources(), Bitmap.createScaledBitmap(bm, width, width, true));
        drawOperacoesFrequentesImageDrawable(dLeft);
    }

    /**
     * Puts the image on the left of the button, with a 10-pixel gap before the text.
     */
    private void drawOperacoesFrequentesImageDrawable(Drawable dLeft) {
        ((CGDButton) mFrequentOperationsButton).setCompoundDrawablesWithIntrinsicBounds(dLeft, null, null, null);
        ((CGDButton) mFrequentOperationsButton).setCompoundDrawablePadding(10);
    }


}
