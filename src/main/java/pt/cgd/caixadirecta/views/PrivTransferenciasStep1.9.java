package pt.cgd.caixadirecta.views;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TipoPagamentoTransferencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TiposPagamentoTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.Utils.Validators;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasInternacionaisViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.Literals;

/**
 * Transfer form step that fills the fields from a stored SEPA or international transfer, works out
 * the last scheduled date, and switches the layout and validation by transfer type.
 */
public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {

    //region Layout Element Variables
    protected TextView mPaisButton;
    protected TextView mPaisMoradaDestinatario;
    protected TextView mDespesasButton;
    protected TextView mClearingCodeLabel;
    private View mBicSwiftToggleParent;
    private SelectableToggleView mCurrencyToggle;
    private SelectableToggleView mBicSwiftToggle;
    protected EditText mContaNibIbanInput;
    protected EditText mBicSwift;
    protected EditText mClearingCode;
    protected EditText mBankName;
    protected EditText mBankAddress;
    protected EditText mBankCity;
    protected EditText mMontanteDecimalInput;
    protected EditText mMontanteInteiroInput;
    protected EditText mDescritivoInput;
    protected EditText mDestinatarioNome;
    protected EditText mDestinatarioMorada;
    protected EditText mDestinatarioCodigopostal;
    protected EditText mDestinatarioCidade;
    protected EditText mComentario;
    protected DropDownBoxButton mFinalidadeButton;
    protected DropDownBoxButton mTipoPagamentoButton;
    //endregion


    protected MotivosTransferenciaOut motivosOut;


    protected TransactionData mTransactionInfo;
    protected PaisesTransferenciaOut paisesOut = null;
    protected TiposPagamentoTransferenciaOut tiposPagamentoOut = null;
    protected Date mSelectedDate;
    protected int posPeriodicidadeSelected;
    protected int posPaisSelected = 0;
    protected int posPaisMoradaSelected = 0;
    protected int posDespesasSelected = 0;
    protected int posMotivoSelected = 0;
    protected int posTipoPagamentoSelected = 0;
    protected boolean isFlagPCE149 = false;
    /**
     * Parallel to ListaDespesascod, so the label at index i belongs to the code at index i. Keep
     * the order of both arrays the same.
     */
    protected String[] ListaDespesas = {
            Literals.getLabel(mContext, "title.despesasA.transferencias"),
            Literals.getLabel(mContext, "title.despesasB.transferencias"),
            Literals.getLabel(mContext, "title.despesasC.transferencias")};

    /**
     * Parallel to ListaDespesascodUSABR. It has no third entry, so "OUR" can never be chosen for
     * US or BR.
     */
    protected String[] ListaDespesasUSABR = {
            Literals.getLabel(mContext, "title.despesasA.transferencias"),
            Literals.getLabel(mContext, "title.despesasB.transferencias")};

    String[] ListaDespesascod = {
            "SHA",
            "BEN",
            "OUR"};

    String[] ListaDespesascodUSABR = {
            "SHA",
            "BEN"};

    /**
     * Each entry is a number followed by a unit suffix, d, m or a, which setNAgendamentos parses.
     * posPeriodicidadeSelected indexes this array.
     */
    protected String[] ListaPeriodicidadeVal = {
            "0d",
            "7d",
            "14d",
            "1m",
            "3m",
            "6m",
            "1a"};

    protected List<ErrorMessage> errosInternacional = new ArrayList<>();
    private boolean mFuncionalidadeActivada1387 = false;


    //region Transferencia Sepa
    private void setFormTransferenciaSepa(TransferenciaSepaServiceIn input) {
        TransferenciaSepaObj obj = input.getTransferenciaSepaObj();

        //selectSide the presumed country of the BIC/SWIFT
        if (!StringUtils.isBlank(obj.getBicSwiftDestinatario()))
            posPaisSelected = Validators.getPaisFromBicSwift(paisesOut, obj.getBicSwiftDestinatario().trim());
        // When the BIC is blank, posPaisSelected keeps whatever value it already held.
        Pais p = paisesOut.getListaPaises().get(posPaisSelected);

        //selectSide the apropriate targetCurrency
        if (p != null && !p.getCurrency().equals("EUR") && !p.getCurrency().equals("USD") && p.getFlgCurrencyTrans()) {
            // A third target currency is offered only for a country whose currency is neither EUR
            // nor USD and whose currency flag is set. Otherwise the options are EUR and USD.
            setCurrencyToggle("EUR", p.getCurrency(), "USD", 0);
        } else {
            setCurrencyToggle("EUR", "USD", "", 0);
        }

        assert p != null;
        mPaisButton.setText(p.getDescricao());

        //Populate the bank information
        mContaNibIbanInput.setText(obj.getIbanDestinatario());
        // In this mode the BIC is looked up from the IBAN and the country's IBAN code, and the
        // stored BIC is not copied.
        if (AppSettingsUrl.isSepaDevelopmentAllowed && p.getDescricao() != null)
            getBicSwiftInformationFromIban(obj.getIbanDestinatario(),
                    paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban(), false);
        else if (obj.getBicSwiftDestinatario() != null)
            mBicSwift.setText(obj.getBicSwiftDestinatario());

        // SEPA always shows the first expenses label, which pairs with "SHA" in ListaDespesascod.
        mDespesasButton.setText(ListaDespesas[0]);
        mDescritivoInput.setText(obj.getDescricao());

        //Fill monetary value
        MonetaryValue amount = new MonetaryValue(obj.getMontanteOrigem());
        // Values below 10 get a trailing zero so the field always has two digits. For example, 0
        // is shown as "00".
        mMontanteDecimalInput.setText(amount.getValueDecimal() < 10 ? amount.getValueDecimal() + "0" : "" + amount.getValueDecimal());
        mMontanteInteiroInput.setText("" + amount.getValueInteiro());

        //Populate destinatario information
        mDestinatarioNome.setText(obj.getNomeDestinatario());
        mDestinatarioMorada.setText(obj.getMoradaDestinatario());
        // The recipient's address country is matched by country code, separately from the bank
        // country.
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

        // Runs after the country and currency are set, because setTransferType reads
        // posPaisSelected and the currency toggle.
        setTransferType(PrivTransferencias.TransactionType.SEPA);
        checkIban(obj.getIbanDestinatario());
        getBicSwiftInformation();
    }

    //endregion

    //region Transferencia Internacional
    private void setFormTransferenciaInternacional(TransferenciaInternacionalServiceIn input) {
        TransferenciaInternacionalObj obj = input.getTranferenciaInternacionalObj();

        //selectSide the presumed country of the BIC/SWIFT
        if (isFlagPCE149
                && "US".equalsIgnoreCase(obj.getPaisBanco())
                && obj.getBicSwiftDestinatario().length() == 0)
            posPaisSelected = Validators.getPaisFromCoutryCode(paisesOut, "US");
        else
            posPaisSelected = Validators.getPaisFromBicSwift(paisesOut, obj.getBicSwiftDestinatario().trim());
        Pais p = paisesOut.getListaPaises().get(posPaisSelected);

        //selectSide the apropriate targetCurrency
        if (p != null && !p.getCurrency().equals("EUR") && !p.getCurrency().equals("USD") && p.getFlgCurrencyTrans()) {
            final String targetCurr1 = p.getCurrency();
            final String targetCurr2 = "USD";
            // Position 2 is the third option. A source currency of EUR selects 0 and USD selects
            // 1.
            int posCurrency = 2;
            if (obj.getMoedaOrigem().equals("EUR"))
                posCurrency = 0;
            if (obj.getMoedaOrigem().equals("USD"))
                posCurrency = 1;
            setCurrencyToggle("EUR", targetCurr1, targetCurr2, posCurrency);
        } else {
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
        if (obj.getBicSwiftDestinatario() != null)
            mBicSwift.setText(obj.getBicSwiftDestinatario());
        if (isFlagPCE149) {
            if (obj.getNomeBanco() != null)
                mBankName.setText(obj.getNomeBanco());
            if (obj.getMoradaBanco() != null)
                mBankAddress.setText(obj.getMoradaBanco());
            if (obj.getCidadeBanco() != null)
                mBankCity.setText(obj.getCidadeBanco());
        }
        if (AppSettingsUrl.isSepaDevelopmentAllowed && p.getDescricao() != null)
            getBicSwiftInformationFromIban(obj.getIbanDestinatario()
                    , paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban(), true);


        if (p != null && p.getFlgClearingCode()) {
            InputFilter[] FilterArray = new InputFilter[1];
            // Input length is capped at the chosen country's maximum clearing code size.
            FilterArray[0] = new InputFilter.LengthFilter(p.getClearingCodeSizeMax());
            mClearingCodeLabel.setText(p.getClearingCodeDesc());
            mClearingCode.setText(obj.getClearingCodeDestinatario());
            mClearingCode.setFilters(FilterArray);
            mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.VISIBLE);
        } else {
            mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
        }

        if (isFlagPCE149) {
            if ("US".equalsIgnoreCase(p.getCodigo())) {
                mBicSwiftToggleParent.setVisibility(View.VISIBLE);
                if (obj.getBicSwiftDestinatario().length() == 0) {
                    // An empty BIC selects the right side and shows the bank name, address and
                    // city fields instead of the BIC field.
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
            // US and BR use the two-entry lists, so the position is looked up in the same list
            // whose label is shown.
            if ("US".equalsIgnoreCase(p.getCodigo()) || "BR".equalsIgnoreCase(p.getCodigo())) {
                posDespesasSelected = Validators.getDespesasFromCode(ListaDespesascodUSABR, obj.getCodigoDespesa());
                mDespesasButton.setText(ListaDespesasUSABR[posDespesasSelected]);
            } else {
                posDespesasSelected = Validators.getDespesasFromCode(ListaDespesascod, obj.getCodigoDespesa());
                mDespesasButton.setText(ListaDespesas[posDespesasSelected]);
            }
        }

        //Fill monetary value
        MonetaryValue amount = new MonetaryValue(obj.getMontanteOrigem());
        mMontanteDecimalInput.setText(amount.getValueDecimal() < 10 ? amount.getValueDecimal() + "0" : "" + amount.getValueDecimal());
        mMontanteInteiroInput.setText("" + amount.getValueInteiro());

        //Populate destinatario information
        mDestinatarioNome.setText(obj.getNomeDestinatario());
        mDestinatarioMorada.setText(obj.getMoradaDestinatario());
        mDestinatarioCodigopostal.setText(obj.getCodigoPostalDestinatario());
        mDestinatarioCidade.setText(obj.getCidadeDestinatario());

        // The purpose position is taken from the stored code and indexes motivosOut's list
        // directly.
        posMotivoSelected = Validators.getFinalidadeFromCode(motivosOut, obj.getMotivo());
        mFinalidadeButton.setText(motivosOut.getListaMotivos().get(posMotivoSelected).getDescricao());


        //selectSide appropriate tipos pagamento
        if ((tiposPagamentoOut == null || tiposPagamentoOut.getListaTiposPagamento().size() == 0) && mFuncionalidadeActivada1387) {
            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getTiposPagamento(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    // The task is removed before the result is handled, so a later call can launch
                    // the same task again.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.ListaTiposPagamentoTask);
                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                    if (outModel != null) {
                        if (outModel.getMessageResult().equals("")) {
                            GenericOut auxModel = (GenericOut) outModel.getOutResult();

                            if (auxModel != null) {
                                tiposPagamentoOut = (TiposPagamentoTransferenciaOut) auxModel;

                                TipoPagamentoTransferencia m = new TipoPagamentoTransferencia();
                                m.setDescricao("Selecione");
                                m.setCodigo("");

                                // The "Selecione" entry with an empty code goes in at index 0, so
                                // every server entry moves up by one and position 0 means nothing
                                // is chosen.
                                tiposPagamentoOut.getListaTiposPagamento().add(0,m);

                                // Bounds check so a position kept from an earlier list cannot
                                // index past the end of this one.
                                if(tiposPagamentoOut != null
                                        && tiposPagamentoOut.getListaTiposPagamento() != null
                                        && tiposPagamentoOut.getListaTiposPagamento().size() > posTipoPagamentoSelected){

                                    if(mFuncionalidadeActivada1387
                                            && obj.getTipoPagamento() != null
                                            && !obj.getTipoPagamento().isEmpty())
                                        posTipoPagamentoSelected = Validators.getTipoPagamentoFromCode(tiposPagamentoOut, obj.getTipoPagamento());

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

        mComentario.setText(obj.getComentario());

        setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
        checkIban(obj.getIbanDestinatario());
        // In development mode the BIC was already looked up from the IBAN above.
        if (!AppSettingsUrl.isSepaDevelopmentAllowed)
            getBicSwiftInformation();
    }
    //endregion



    //region Criar Agendamentos

    private void setNAgendamentos() {
        if (!((EditText) mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext)).getText().toString().equals("")) {
            // The text is parsed without checking it first, so any non-numeric text throws
            // NumberFormatException.
            int nAgend = Integer.parseInt(((EditText) mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext)).getText().toString());
            // A count of 0 or 1 is raised to 2, so the last date is at least one period after the
            // selected date.
            if (nAgend <= 1)
                nAgend = 2;
            mInnerView.findViewById(R.id.transf_nagendamentos_icon).setVisibility(View.VISIBLE);

            ((CGDTextView) mInnerView.findViewById(R.id.transferencia_calendarPeriodicidade_title))
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Cleared first so the old last date is not kept once this recalculation starts.
            mTransactionInfo.LastAgendamentoDate = null;
            Calendar calendarLast = Calendar.getInstance();

            // The suffix picks the calendar field: "d" means days, "m" means months and "a" means
            // years.
            int dataInc = Calendar.DATE;
            if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("m"))
                dataInc = Calendar.MONTH;
            else if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("a"))
                dataInc = Calendar.YEAR;

            calendarLast.setTime(mSelectedDate);
            // The period is the number left after stripping the d/m/a suffix, multiplied by
            // (nAgend - 1), so the date shown is the last run rather than the one after it. For
            // example, "1m" with 4 schedulings ends 3 months after the selected date, and "0d"
            // always ends on the selected date.
            calendarLast.add(dataInc, Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d", "").replace("m", "").replace("a", "")) * (nAgend - 1));

            // Only the hour is set to 0. Minutes and seconds keep the values taken from
            // mSelectedDate.
            calendarLast.set(Calendar.HOUR_OF_DAY, 0);
            ((TextView) mInnerView.findViewById(R.id.transf_calendarPeriodicidade_date)).setText(GeneralUtils.getDateString(calendarLast));
            mTransactionInfo.LastAgendamentoDate = calendarLast.getTime();
        }
    }
    //endregion


    //region Helper Functions
    private void setTransferType(PrivTransferencias.TransactionType type) {
        // A null type is first set to INTERNAL, so the comparison below sees a change for SEPA or
        // international.
        if (mTransactionInfo.transactionType == null)
            mTransactionInfo.transactionType = PrivTransferencias.TransactionType.INTERNAL;


        //SEPA payments require a EUR source account
        if (type == PrivTransferencias.TransactionType.SEPA) {
            // Errors are appended to errosInternacional and are not cleared here, so repeated
            // calls add to the same list.
            if (!mSelectedBalance.getMoeda().equals("EUR"))
                errosInternacional.add(createError("mensagensInformativas.transferencia.validator.erroMoeda", ""));
        }

        //SEPA and international payments require a DO source account
        if (type == PrivTransferencias.TransactionType.SEPA
                || type == PrivTransferencias.TransactionType.INTERNACIONAL) {
            // Both SEPA and international transfers need a source account of type "DO".
            if (!mTransactionInfo.sourceAccount.getTipoConta().equals("DO")) {
                errosInternacional.add(createError("transferencias.nibiban.invalido", ""));
            }
        }

        Pais p = paisesOut.getListaPaises().get(posPaisSelected);

        // EUR is the default when the toggle has no currency selected.
        String codMoeda = "EUR";
        if (!StringUtils.isEmpty(mCurrencyToggle.getSelectedCurrency()))
            codMoeda = mCurrencyToggle.getSelectedCurrency();

        // The payment type controls are shown only for an international transfer to CN in CNY, and
        // only when the feature flag is on.
        if (mFuncionalidadeActivada1387
                && type == PrivTransferencias.TransactionType.INTERNACIONAL
                && "CN".equalsIgnoreCase(p.getCodigo())
                && "CNY".equalsIgnoreCase(codMoeda)) {
            mInnerView.findViewById(R.id.transf_tipoPagamento_label).setVisibility(View.VISIBLE);
            mInnerView.findViewById(R.id.transferencias_tipoPagamento_button).setVisibility(View.VISIBLE);
        } else {
            mInnerView.findViewById(R.id.transf_tipoPagamento_label).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.transferencias_tipoPagamento_button).setVisibility(View.GONE);
        }

        // The layout is switched and the periodicity reloaded only when the type actually changes,
        // so setting the same type again keeps the current periodicity.
        if (mTransactionInfo.transactionType != type) {
            mTransactionInfo.transactionType = type;
            if (type.equals(PrivTransferencias.TransactionType.INTERNAL)) {
                toggleInternalTransfer();
            } else if (type.equals(PrivTransferencias.TransactionType.INTERNACIONAL)) {
                showLayoutInternacional();
            } else if (type.equals(PrivTransferencias.TransactionType.SEPA)) {
                ShowLayoutSepa();
            }
            // Changing the type resets the periodicity to position 0.
            LoadPeriodicidade(0, mSelectedDate, false);
        }
    }


    private void setTargetCurrencyCGDAccount(String mSelectedBalanceCurrency, String receipientCurrency, boolean newReceipient) {
        // When both currencies are the same, a fixed label is shown instead of a toggle. Otherwise
        // the toggle has only these two options.
        boolean onlyOneCurrency = mSelectedBalanceCurrency.equals(receipientCurrency);
        if (onlyOneCurrency) {
            setCurrencyLabel(mSelectedBalanceCurrency);
        } else {
            setCurrencyToggle(mSelectedBalanceCurrency, receipientCurrency, "");
        }
    }


    /**
     * Enables or disables the urgent toggle but does not change its current selection.
     */
    private void setUrgentAvailability(boolean available) {
        mInnerView.findViewById(R.id.transferencia_urgente_toggle).setEnabled(available);
    }

    //endregion


}
