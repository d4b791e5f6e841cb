package pt.cgd.caixadirecta.views;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TiposPagamentoTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidateNameBenfIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidateNameBenfOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransactionsStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;
import pt.cgd.caixadirecta.viewstate.SelectableToggleViewState;

public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {

    //region Fields

    protected EditText mContaNibIbanInput;
    protected EditText mMontanteDecimalInput;
    protected EditText mMontanteInteiroInput;
    protected EditText mDescritivoInput;
    protected EditText mDescritivoCreditoInput;
    protected TextView mTransactionDate;
    private SelectableToggleView mCurrencyToggle;
    private TextView mCurrencyLabel;
    protected ToggleSwitch mUrgentToggle;

    protected View mFrequentOperationsButton;
    protected DadosTransferenciaOut mDadosTransferencia = null;
    protected PaisesTransferenciaOut paisesOut = null;
    protected TiposPagamentoTransferenciaOut tiposPagamentoOut = null;
    protected int posPaisSelected = 0;
    protected int posPaisMoradaSelected = 0;
    protected int posDespesasSelected = 0;
    protected int posMotivoSelected = 0;
    protected int posTipoPagamentoSelected = 0;
    protected int posMoeda = 0;
    protected EditText mBicSwift;
    protected EditText mClearingCode;
    protected BicSwift bicSwiftSelecionado = null;
    protected MotivosTransferenciaOut motivosOut;
    protected EditText mDestinatarioNome;
    protected EditText mDestinatarioCodigopostal;
    protected EditText mDestinatarioMorada;
    protected EditText mDestinatarioCidade;
    protected EditText mComentario;
    /**
     * Chooses which currency view saveViewState records: the toggle when true, the label text when
     * false.
     */
    protected boolean mCurrencyPicker = false;

    protected ErrorMessage mAccountError = null;

    protected boolean isFlagPCE101 = false;
    protected boolean isFlagPCE149 = false;
    protected TextView mPaisButton;

    protected List<OperacaoFrequenteItemImagem> mOperacoesFrequentes;
    protected ValidateNameBenfOut sendOut = null;
    /**
     * Indexed by posPeriodicidadeSelected. setDataPeriodicidade parses these values, so each entry
     * must be digits followed by d, m or a.
     */
    protected String[] ListaPeriodicidadeVal = new String[]{"0d", "7d", "14d", "1m", "3m", "6m", "1a"};
    /**
     * Set by the first setBalanceInfo so that loadTransactionsData runs only once per view.
     */
    protected boolean initialized = false;
    private boolean mFuncionalidadeActivada1387 = false;

    protected int posPeriodicidadeSelected;
    protected Date mSelectedDate;
    protected TransactionData mTransactionInfo;

    //endregion

    private void navigateNextStep() {
        // Both branches hide this loading indicator only inside the simulation callback. Any new
        // exit path must hide it too.
        LayoutUtils.showLoading(mInnerView.getContext());
        final ValidateNameBenfIn nomeBenfIn = new ValidateNameBenfIn();
        if (isFlagPCE101) {
            nomeBenfIn.setNbenef(mDestinatarioNome.getText().toString());
            ViewTaskManager.launchTask(TransferenciasViewModel.validateNameBenf(nomeBenfIn, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse output) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.genericTask);
                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(output, mContext);

                    if (outModel != null) {
                        sendOut = (ValidateNameBenfOut) output.getOutResult();
                    }

                    if (mInnerView.findViewById(R.id.transferencia_conta_nib_iban_edittext).isFocused()) {
                        getView().clearFocus();
                        mInnerView.findViewById(R.id.continue_button).requestFocus();
                    }

                    // The simulation runs whatever the name check returned. sendOut only changes
                    // when handleCommands gives a non-null result, so a failed check leaves the
                    // earlier value in place.
                    simulateTransaction(new ServerResponseListener() {
                        @Override
                        public void taskDone(GenericServerResponse output) {
                            ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                            GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(output, mContext);
                            // An empty message result counts as success and advances to step 2
                            // with the account text as it is now. A non-empty one is shown as an
                            // error. When handleCommands returns null, neither happens and only
                            // the loading indicator is hidden.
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
            }));

        } else {
            if (mInnerView.findViewById(R.id.transferencia_conta_nib_iban_edittext).isFocused()) {
                getView().clearFocus();
                mInnerView.findViewById(R.id.continue_button).requestFocus();
            }
            // This callback mirrors the one in the name-check branch, so any change to one must be
            // made in both.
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

    private void ResetLayoutInternacionalSepa() {
        posPaisSelected = 0;
        posMoeda = 0;
        // When no country list is present, the button falls back to the literal "Portugal".
        // Otherwise it shows the entry at position 0, which was just reset.
        if (paisesOut != null && paisesOut.getListaPaises() != null && paisesOut.getListaPaises().size() > 0) {
            if (paisesOut.getListaPaises().size() > posPaisSelected)
                mPaisButton.setText(((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getDescricao());
        } else mPaisButton.setText("Portugal");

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

        mInnerView.findViewById(R.id.transferencia_descricaourgente_container).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_descricao_title).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_descricao_edittext).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_urgente_container).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_condicoes_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_despesas_agravadas).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_ibanbicswift_alerta).setVisibility(View.GONE);
        ((CGDTextView) mInnerView.findViewById(R.id.transferencia_urgente_message)).setText(Literals.getLabel(mContext, "transferencias.alerta.urgente"));
        // The currency label is reset only when a balance is known. Otherwise the previous label
        // or toggle stays on screen.
        if (mSelectedBalance != null)
            setCurrencyLabel(mSelectedBalance.getMoeda());

        // Index 0 is "0d", which means no repetition, so the end-date container and its label are
        // switched only for real periodicities. The periodicity label and button stay visible in
        // every case.
        if (posPeriodicidadeSelected > 0) {
            ((RelativeLayout) mInnerView.findViewById(R.id.transf_periodicidade_container)).setVisibility(View.VISIBLE);
            ((TextView) mInnerView.findViewById(R.id.transf_date_label)).setText(Literals.getLabel(mInnerView.getContext(), "transferencias.Label.transfDateFinal"));
        }
        mInnerView.findViewById(R.id.transf_periodicidade_label).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_periodicidade_button).setVisibility(View.VISIBLE);
    }

    @Override
    public PrivTransfPagamStep1ViewState saveViewState() {
        PrivTransactionsStep1ViewState viewState = new PrivTransactionsStep1ViewState();
        viewState.setTransactionInfo(mTransactionInfo);
        viewState.setDadosTransferencia(mDadosTransferencia);
        viewState.setOperacoesFrequentes(mOperacoesFrequentes);
        viewState.setSelectedDate(mSelectedDate);
        viewState.setOperacoesFrequentesSelected(((CGDButton) mFrequentOperationsButton).getText().toString());
        try {
            // getCompoundDrawables()[0] is null when the button has no left drawable. The catch
            // logs that case and the image is simply not saved.
            viewState.setOperacoesFrequentesImageSelected(convertDrawableToBitmap(((Button)mFrequentOperationsButton).getCompoundDrawables()[0].getCurrent()));
        } catch (Exception ex){
            Log.d(this.getClass().getName(),"Method saveViewState", ex);
        }

        viewState.addField(new EditTextViewState(mContaNibIbanInput));
        viewState.addField(new EditTextViewState(mMontanteInteiroInput));
        viewState.addField(new EditTextViewState(mMontanteDecimalInput));
        viewState.addField(new EditTextViewState(mDescritivoInput));
        viewState.addField(new EditTextViewState(mDescritivoCreditoInput));

        // Exactly one currency form is saved and the other is set to null, according to which view
        // setCurrencyLabel or setCurrencyToggle showed last.
        if (mCurrencyPicker) {
            viewState.setCurrencyPicker(new SelectableToggleViewState(mCurrencyToggle));
            viewState.setCurrencyString(null);
        } else {
            viewState.setCurrencyString(mCurrencyLabel.getText().toString());
            viewState.setCurrencyPicker(null);
        }

        viewState.setUrgenteSelected(mUrgentToggle.isChecked());
        viewState.posPeriodicidadeSelected = posPeriodicidadeSelected;
        viewState.nAgendamentos = ((EditText) mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext)).getText().toString();
        viewState.selectedPeriodicidadeDate = mTransactionInfo.LastAgendamentoDate;

        // This assumes mRootView is a PrivTransferencias; any other root throws ClassCastException
        // here.
        viewState.isIntraPatrimonioAgendamento = ((PrivTransferencias) mRootView).isIntraPatrimonioAgendamento;
        viewState.contaDestinoAgendamento = ((PrivTransferencias) mRootView).contaDestinoAgendamento;
        viewState.agendamentoOperacaoPlano = ((PrivTransferencias) mRootView).agendamentoOperacaoPlano;
        viewState.agendamentoOperacao = ((PrivTransferencias) mRootView).agendamentoOperacao;
        viewState.alterarAgendamento = ((PrivTransferencias) mRootView).alterarAgendamento;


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

        viewState.addField(new EditTextViewState(mBicSwift));
        viewState.addField(new EditTextViewState(mClearingCode));
        viewState.addField(new EditTextViewState(mDestinatarioNome));
        viewState.addField(new EditTextViewState(mDestinatarioCodigopostal));
        viewState.addField(new EditTextViewState(mDestinatarioMorada));
        viewState.addField(new EditTextViewState(mDestinatarioCidade));
        viewState.addField(new EditTextViewState(mComentario));

        viewState.funcionalidadeActivada1387 = mFuncionalidadeActivada1387;
        viewState.isFlagPCE149 = isFlagPCE149;
        return super.saveViewState(viewState);
    }

    @Override
    protected void selectAccount(ListaContas account) {
        super.selectAccount(account);

        // setBalanceInfo reads this to check the account type, so it has to stay in step with the
        // selected account.
        mTransactionInfo.sourceAccount = account;
    }

    //region Setters
    @Override
    protected void setBalanceInfo(SaldosOut balance) {
        super.setBalanceInfo(balance);

        clearErrorState();
        getTargetAccountInput();
        // If the account is already filled, validate it
        if (((TransactionFormData) mTransactionInfo.formData).targetAccount != null && !((TransactionFormData) mTransactionInfo.formData).targetAccount.equals("")) {
            validateTargetTransferAccount();

            // Show any errors from the filling
            List<ErrorMessage> errors = new ArrayList<>();
            if (mAccountError != null) {
                errors.add(mAccountError);
                showFormErrors(errors);
            }

        } else {

            setCurrencyLabel(balance.getMoeda());
            // SEPA and international transfers need a source account of type "DO". Any other type
            // shows the invalid IBAN error. A null sourceAccount throws here, so selectAccount
            // must run first.
            if ((mTransactionInfo.transactionType == PrivTransferencias.TransactionType.SEPA ||
                    mTransactionInfo.transactionType == PrivTransferencias.TransactionType.INTERNACIONAL) &&
                    !mTransactionInfo.sourceAccount.getTipoConta().equals("DO")) {
                List<ErrorMessage> errors = new ArrayList<>();
                errors.add(createError("transferencias.nibiban.invalido", ""));
                showFormErrors(errors);
            }
        }

        // Transaction data loads only on the first balance. Later balances only unlock orientation
        // and hide the activity's loading indicator.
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
        // Setting this to false makes saveViewState keep the label text instead of the toggle
        // state.
        mCurrencyPicker = false;
        mCurrencyLabel.setText(sourceCurrency);
        ((TransactionFormData) mTransactionInfo.formData).currency = sourceCurrency;

        // Make sure we're displaying the label instead of the picker
        LayoutUtils.swapViewVisibilityGone(mCurrencyLabel, mCurrencyToggle);
    }

    private void setCurrencyToggle(String sourceCurrency, String targetCurrency, String bank) {
        setCurrencyToggle(sourceCurrency, targetCurrency, bank, 0);
    }

    /**
     * Set currency toggle selectors
     * at: posSelected = 0 Left, posSelected = 1 Middle, otherwise Right
     **/
    private void setCurrencyToggle(String sourceCurrency, String targetCurrency, String bank, int posSelected) {
        mCurrencyPicker = true;

        // EUR is always put on the left when either currency is EUR: USD→EUR gives EUR|USD, and
        // EUR→USD also gives EUR|USD. A null targetCurrency throws here.
        String leftCurrency = targetCurrency.equals("EUR") ? targetCurrency : sourceCurrency;
        String rightCurrency = targetCurrency.equals("EUR") ? sourceCurrency : targetCurrency;
        // The listener is cleared before the options and the selection change, so the programmatic
        // select below does not reach the previous listener. loadCurrencyToggle runs only after
        // the selection is set.
        mCurrencyToggle.setSelectableToggleListener(null);
        mCurrencyToggle.setToggleOptions(leftCurrency, rightCurrency, bank);
        // Records the chosen position: 0 is left, 1 is middle, and any other value is right.
        // saveViewState stores it as posMoeda.
        posMoeda = posSelected;
        if (posSelected == 0) {
            mCurrencyToggle.selectLeft(true);
        } else if (posSelected == 1)
            mCurrencyToggle.selectMiddle(true);
        else mCurrencyToggle.selectRight(true);

        loadCurrencyToggle(leftCurrency, rightCurrency, bank);
    }

    private void setCurrentDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mTransactionDate.setText(GeneralUtils.getDateString(calendar));
        // The transaction date and mSelectedDate hold the same Date object.
        mTransactionInfo.date = mSelectedDate = date;

        Calendar auxCalendar = GeneralUtils.getDefaultCalendarDate(SessionCache.getCurrentDate());
        // Adding to DAY_OF_WEEK moves the date by whole days, the same as DAY_OF_MONTH. The
        // cut-off is one day minus one minute after the session date's calendar value. If that
        // value is 00:00, dates from 23:59 of the same day onward show the date message.
        auxCalendar.add(Calendar.DAY_OF_WEEK, 1);
        auxCalendar.add(Calendar.MINUTE, -1);
        if (date.after(auxCalendar.getTime())) {
            mInnerView.findViewById(R.id.transferencia_data_mensagem).setVisibility(View.VISIBLE);
        } else {
            mInnerView.findViewById(R.id.transferencia_data_mensagem).setVisibility(View.GONE);
        }
    }

    private void setDataPeriodicidade() {
        setDataPeriodicidade(mSelectedDate, true);
    }

    private void setDataPeriodicidade(Date d, boolean inc) {
        // A null date falls back to the current device time, not the session date.
        if (d == null)
            d = new Date();
        int dataInc = Calendar.DAY_OF_MONTH;
        // Each entry is a count followed by a unit: d for days, m for months, a for years. For
        // example, "3m" at index 4 adds 3 months and "1a" adds 1 year. Index 0 ("0d") adds
        // nothing, and an index outside 0–6 throws.
        if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("m"))
            dataInc = Calendar.MONTH;
        else if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("a"))
            dataInc = Calendar.YEAR;

        Calendar calendarFinal = Calendar.getInstance();
        calendarFinal.setTime(d);
        if (inc)
            calendarFinal.add(dataInc, Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d", "").replace("m", "").replace("a", "")));

        mTransactionInfo.LastAgendamentoDate = calendarFinal.getTime();
        ((TextView) mInnerView.findViewById(R.id.transf_calendarPeriodicidade_date)).setText(GeneralUtils.getDateString(calendarFinal));
        // Choosing an end date clears the occurrence-count text and marks the date title with a
        // check icon.
        mInnerView.findViewById(R.id.transf_nagendamentos_icon).setVisibility(View.GONE);
        ((CGDTextView) mInnerView.findViewById(R.id.transferencia_calendarPeriodicidade_title)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_check, 0);
        ((EditText) mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext)).setText("");
    }
    //endregion
}
