package pt.cgd.caixadirecta.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivoTransferencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TipoPagamentoTransferencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TiposPagamentoTransferenciaOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.Types.ScheduledServiceTypes;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivTransactionsStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;

// First step of the transfer screen: restores the view from saved state and builds the
// selection dialogs for expenses, purpose, payment type, countries and periodicity.
public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {

    protected EditText mBicSwift;
    protected TextView mPesquisaBicSwift;
    protected TextView mBicSwiftLabel;
    private View mBicSwiftToggleParent;

    protected TextView mPaisButton;
    protected TextView mClearingCodeLabel;

    // Campos transferencia
    private SelectableToggleView mCurrencyToggle;
    private TextView mCurrencyLabel;
    protected TransactionData mTransactionInfo;
    protected Date mSelectedDate;
    protected EditText mDataNAgendamentosEdit;
    protected View mDatePickerButton;
    protected DadosTransferenciaOut mDadosTransferencia = null;

    protected List<OperacaoFrequenteItemImagem> mOperacoesFrequentes;
    protected View mFrequentOperationsButton;

    protected PaisesTransferenciaOut paisesOut = null;
    protected TiposPagamentoTransferenciaOut tiposPagamentoOut = null;
    protected int posPaisSelected = 0;
    protected int posPaisMoradaSelected = 0;
    protected int posDespesasSelected = 0;
    protected int posMotivoSelected = 0;
    protected int posTipoPagamentoSelected = 0;
    protected int posMoeda = 0;
    protected BicSwift bicSwiftSelecionado = null;

    protected boolean mUrgentPossible = false;
    protected TextView mPaisMoradaDestinatario;
    protected ToggleSwitch mUrgentToggle;
    protected boolean mCurrencyPicker = false;

    protected DropDownBoxButton mFinalidadeButton;
    protected DropDownBoxButton mTipoPagamentoButton;
    protected TextView mDespesasButton;

    protected MotivosTransferenciaOut motivosOut;

    protected String mTitlePaises = Literals.getLabel(mContext, "title.paises.transferencias");
    protected String mTitleDespesas = "Despesas";
    protected String mTitleFinalidade = "Finalidade";
    protected String mTitleTipoPagamento = "Tipo de pagamento";

    protected boolean isFlagPCE149 = false;

    /**
     * ListaDespesasUSABR holds the first two entries of this list, so index 0 and 1 mean the same
     * option in both.
     */
    protected String[] ListaDespesas = { Literals.getLabel(mContext, "title.despesasA.transferencias"), Literals.getLabel(mContext, "title.despesasB.transferencias"), Literals.getLabel(mContext, "title.despesasC.transferencias") };
    protected String[] ListaDespesasUSABR = { Literals.getLabel(mContext, "title.despesasA.transferencias"), Literals.getLabel(mContext, "title.despesasB.transferencias") };
    /**
     * ListaPeriodicidadeVal and ListaPeriodicidadeCod are parallel to ListaPeriodicidade and
     * indexed by posPeriodicidadeSelected. For example, index 3 gives "1m" and "MONTHLY". Keep all
     * three in the same order and length.
     */
    protected String[] ListaPeriodicidadeVal = { "0d", "7d", "14d", "1m", "3m", "6m", "1a" };
    protected String[] ListaPeriodicidadeCod = { "SINGLE", "WEEKLY", "QUINZENAL", "MONTHLY", "QUARTERLY", "SEMIANNUAL",
            "ANNUAL" };


    protected int posPeriodicidadeSelected;
    protected boolean initialized = false;

    private boolean mFuncionalidadeActivada1387 = false;

    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationType viewType, List accountList,
                           PrivTransfPagamStep1ViewState viewState) {
        // Any exception while restoring is only logged, and every later step is skipped, including
        // hideLoading, the orientation unlock and the BIC/SWIFT visibility. Keep the restore steps
        // in this order.
        try {

            super.initialize(baseView, viewType, accountList, viewState);

            PrivTransactionsStep1ViewState vState = (PrivTransactionsStep1ViewState) viewState;
            // Restaurar estado
            mTransactionInfo = vState.getTransactionInfo();
            mSelectedDate = vState.getSelectedDate();
            if (mSelectedDate != null) {
                setCurrentDate(mSelectedDate);
            }
            mDadosTransferencia = vState.getDadosTransferencia();
            if (mDadosTransferencia != null) {
                // The assignment inside the argument also stores the flag in mUrgentPossible, so
                // the later currency and type checks see the restored value.
                setUrgentAvailability(mUrgentPossible = mDadosTransferencia.isPossivelTransferenciaUrgente());
                addCalendarOnClick();
            }
            mOperacoesFrequentes = vState.getOperacoesFrequentes();
            String selected = vState.getOperacoesFrequentesSelected();
            // An empty string counts as nothing selected, so the button keeps its default text.
            if (selected != null && !selected.equals("")) {
                ((CGDButton) mFrequentOperationsButton).setText(selected);
                if (vState.getOperacoesFrequentesImageSelected() != null) {
                    drawOperacoesFrequentesImageDrawable(convertBitmapToDrawable(vState.getOperacoesFrequentesImageSelected()));
                }
            }
            LoadPeriodicidade(vState.posPeriodicidadeSelected, vState.getSelectedDate(), false);
            setDataPeriodicidade(vState.selectedPeriodicidadeDate, false);

            ((EditText) mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext))
                    .setText(vState.nAgendamentos);
            ((PrivTransferencias) mRootView).isIntraPatrimonioAgendamento = vState.isIntraPatrimonioAgendamento;
            ((PrivTransferencias) mRootView).contaDestinoAgendamento = vState.contaDestinoAgendamento;
            ((PrivTransferencias) mRootView).agendamentoOperacaoPlano = vState.agendamentoOperacaoPlano;
            ((PrivTransferencias) mRootView).agendamentoOperacao = vState.agendamentoOperacao;
            ((PrivTransferencias) mRootView).alterarAgendamento = vState.alterarAgendamento;

            // These positions are indexes into the restored lists below. paisesOut, motivosOut and
            // tiposPagamentoOut must be non-null and each index in range, or the get calls throw.
            paisesOut = vState.paisesOut;
            posPaisSelected = vState.posPaisSelected;
            posPaisMoradaSelected = vState.posPaisMoradaSelected;
            posDespesasSelected = vState.posDespesasSelected;
            posTipoPagamentoSelected = vState.posTipoPagamentoSelected;
            motivosOut = vState.motivosOut;
            tiposPagamentoOut = vState.tiposPagamentoOut;
            posMotivoSelected = vState.posMotivoSelected;
            posMoeda = vState.posMoeda;
            bicSwiftSelecionado = vState.bicSwiftSelecionado;
            mFuncionalidadeActivada1387 = vState.funcionalidadeActivada1387;

            isFlagPCE149 = vState.isFlagPCE149;

            mPaisButton.setText(paisesOut.getListaPaises().get(posPaisSelected).getDescricao());
            mClearingCodeLabel.setText(paisesOut.getListaPaises().get(posPaisSelected).getClearingCodeDesc());

            Pais p = paisesOut.getListaPaises().get(posPaisSelected);

            // The BIC/SWIFT toggle and the expenses text are only updated when this flag is set.
            // Otherwise they keep whatever the layout gave them.
            if (isFlagPCE149) {
                // Mostrar FLAG
                if ("US".equalsIgnoreCase(p.getCodigo())) {
                    mBicSwiftToggleParent.setVisibility(View.VISIBLE);
                } else {
                    mBicSwiftToggleParent.setVisibility(View.GONE);
                }

                // US and BR use the two-entry list, so posDespesasSelected must be 0 or 1 for
                // them. Other countries accept 0 to 2.
                if ("US".equalsIgnoreCase(p.getCodigo()) || "BR".equalsIgnoreCase(p.getCodigo())) {
                    mDespesasButton.setText(ListaDespesasUSABR[posDespesasSelected]);
                } else {
                    mDespesasButton.setText(ListaDespesas[posDespesasSelected]);
                }

            }

            mFinalidadeButton.setText(motivosOut.getListaMotivos().get(posMotivoSelected).getDescricao());
            mTipoPagamentoButton
                    .setText(tiposPagamentoOut.getListaTiposPagamento().get(posTipoPagamentoSelected).getDescricao());
            mPaisMoradaDestinatario.setText(paisesOut.getListaPaises().get(posPaisMoradaSelected).getDescricao());

            loadSavedInputs(vState.getFields());

            if (mTransactionInfo != null && mTransactionInfo.transactionType != null) {
                setTransferType(mTransactionInfo.transactionType);
            }


            // A saved currency string means a fixed currency, shown as a plain label. With none,
            // the toggle state is reapplied and its listener attached again with the toggle's own
            // three strings.
            String currency = vState.getCurrencyString();
            if (currency != null) {
                setCurrencyLabel(currency);
            } else {
                // Restaurar seleccao anterior
                mCurrencyPicker = true;
                vState.getCurrencyPicker().AplyState(mCurrencyToggle);
                loadCurrencyToggle(mCurrencyToggle.getLeftString(), mCurrencyToggle.getRightString(),
                        mCurrencyToggle.getMiddleString());
            }


            mUrgentToggle.setCheckedState(vState.isUrgenteSelected());

            // Set before the type reset below, so code that checks this flag treats the view as
            // fully restored from here on.
            initialized = true;

            // The type is forced to INTERNAL right after setTransferType, and
            // CheckForInternacionalTransfer then runs from that starting point. Unlike the guard
            // above, this line requires mTransactionInfo to be non-null.
            mTransactionInfo.transactionType = PrivTransferencias.TransactionType.INTERNAL;
            CheckForInternacionalTransfer();

            LayoutUtils.setAllowUnlockScreenOrientation(
                    true);
            ((PrivateHomeActivity) mContext).hideLoading();

            // With no BIC/SWIFT chosen, free input and search are shown. With one chosen, only a
            // fixed label with its code is shown.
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
            Log.d(this.getClass().getName(), "Method initialize", e);
        }
    }

    // a partir do servico atual verifica se vao acontecer alteracoes ao tipo
    private boolean isAlteracaoTipoAgendamento() {
        // True when the current transfer type differs from the service type of the scheduled
        // operation being edited. The nested parentheses still reduce to a plain OR of the three
        // cases. agendamentoOperacao must be non-null.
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
     * Shows the same list that initialize uses for the button text: the two-entry list for US/BR
     * when the flag is set, otherwise the three-entry list. The checked row is
     * posDespesasSelected.
     */
    private void launchDialogDespesas(DialogInterface.OnClickListener itemListener) {
        AlertDialog.Builder builderPH = new AlertDialog.Builder(mContext);

        Pais p = paisesOut.getListaPaises().get(posPaisSelected);

        builderPH.setTitle(mTitleDespesas);

        // The country comes from posPaisSelected, so that index must be valid in paisesOut.
        if (isFlagPCE149 && ("US".equalsIgnoreCase(p.getCodigo()) || "BR".equalsIgnoreCase(p.getCodigo()))) {
            builderPH.setSingleChoiceItems(ListaDespesasUSABR, posDespesasSelected, itemListener);
        } else {
            builderPH.setSingleChoiceItems(ListaDespesas, posDespesasSelected, itemListener);
        }

        // The empty listener is enough because AlertDialog closes itself when a button is pressed.
        builderPH.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
            }
        });

        AlertDialog alertdPH = builderPH.create();
        alertdPH.show();
    }


    private void launchDialogFinalidade(DialogInterface.OnClickListener itemListener) {
        AlertDialog.Builder builderPH = new AlertDialog.Builder(mContext);

        builderPH.setTitle(mTitleFinalidade);

        final List<String> listaMotivosDialog = new ArrayList<String>();

        for (MotivoTransferencia m : motivosOut.getListaMotivos()) {
            listaMotivosDialog.add(m.getDescricao());
        }

        // With an empty list no items are set, and the dialog shows only the title and Cancelar.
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

    private void launchDialogPaises(DialogInterface.OnClickListener itemListener) {
        AlertDialog.Builder builderPH = new AlertDialog.Builder(mContext);

        builderPH.setTitle(mTitlePaises);

        final List<String> listaPaisesDialog = new ArrayList<String>();

        for (Pais p : paisesOut.getListaPaises()) {
            listaPaisesDialog.add(p.getDescricao());
        }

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

    private void launchDialogPeriodicidade(DialogInterface.OnClickListener itemListener) {
        AlertDialog.Builder builderPH = new AlertDialog.Builder(mContext);

        builderPH.setTitle("Periodicidade");

        // The checked row is posPeriodicidadeSelected, the same index used into the value and code
        // arrays.
        builderPH.setSingleChoiceItems(ListaPeriodicidade, posPeriodicidadeSelected, itemListener);

        builderPH.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
            }
        });

        AlertDialog alertdPH = builderPH.create();
        alertdPH.show();
    }

    private void LoadAlterarAgendamento() {

        FillAlteraAgendamento();

    }

    private void loadCalendarData() {

        ((PrivateHomeActivity) mContext).showLoading();

        // The listener runs when the request completes. Until then the date picker stays in its
        // previous enabled state.
        ViewTaskManager.launchTask(
                TransferenciasViewModel.getCalendarioTransferencias(new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {

                        // The task is removed before the result is handled, so a new request under
                        // the same key can be launched even if handling fails.
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getTransactionsDataTask);
                        ((PrivateHomeActivity) mContext).hideLoading();
                        GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result,
                                mContext);

                        if (outModel != null) {

                            // An empty message means success. Any other text is shown as an error
                            // and the transfer data is left unchanged.
                            if (outModel.getMessageResult().equals("")) {

                                GenericOut auxModel = (GenericOut) outModel.getOutResult();
                                if (auxModel != null) {

                                    // The result is assumed to be DadosTransferenciaOut. The date
                                    // picker and its calendar click are only set up once this data
                                    // exists.
                                    mDadosTransferencia = (DadosTransferenciaOut) auxModel;
                                    setUrgentAvailability(mUrgentPossible = mDadosTransferencia.isPossivelTransferenciaUrgente());

                                    mDatePickerButton.setEnabled(true);
                                    addCalendarOnClick();

                                    // This flag decides whether the payment-type option for CN/CNY
                                    // can appear in the currency toggle listener.
                                    mFuncionalidadeActivada1387 = mDadosTransferencia.isFuncionalidadeActivadaSDPCE1387();
                                }
                            } else {
                                mMainView.showError(outModel.getMessageResult());
                            }
                        }

                        // This runs on every outcome, including a null response, so the
                        // orientation is unlocked and loading hidden even after an error.
                        LayoutUtils.setAllowUnlockScreenOrientation(
                                true);
                        ((PrivateHomeActivity) mContext).hideLoading();
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.getTransactionsDataTask);

    }


    private void LoadCancelarAgendamento() {
        FillAlteraAgendamento();

        mTransactionInfo.descPeriodicidade = ListaPeriodicidade[posPeriodicidadeSelected];
        mTransactionInfo.valPeriodicidade = ListaPeriodicidadeVal[posPeriodicidadeSelected];
        mTransactionInfo.codigoTipoPeriodicidade = ListaPeriodicidadeCod[posPeriodicidadeSelected];
        // An empty field gives 0. Any other non-numeric text throws NumberFormatException.
        mTransactionInfo.numberOperations = mDataNAgendamentosEdit.getText().toString().equals("") ? 0
                : Integer.parseInt(mDataNAgendamentosEdit.getText().toString());

    }


    private void loadCurrencyToggle(final String leftCurrency, final String rightCurrency, final String countryCurrency) {
        mCurrencyToggle.setSelectableToggleListener(new SelectableToggleView.SelectableToggleListener() {

            @Override
            public void OnToggle(SelectableToggleView.Toggable side) {
                if (side.equals(SelectableToggleView.Toggable.LEFT)) {
                    ((TransactionFormData) mTransactionInfo.formData).currency = leftCurrency;
                    // posMoeda is 0 for LEFT, 1 for CENTER and 2 for RIGHT, not in the order the
                    // branches are checked.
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
                // The payment type is only shown when the feature flag is on, the country code is
                // CN and the chosen currency is CNY. Any other combination hides the label and the
                // button.
                if (p != null && mFuncionalidadeActivada1387 && "CN".equalsIgnoreCase(p.getCodigo()) && "CNY".equalsIgnoreCase(currency)) {
                    mInnerView.findViewById(R.id.transf_tipoPagamento_label).setVisibility(View.VISIBLE);
                    mInnerView.findViewById(R.id.transferencias_tipoPagamento_button).setVisibility(View.VISIBLE);
                } else {
                    mInnerView.findViewById(R.id.transf_tipoPagamento_label).setVisibility(View.GONE);
                    mInnerView.findViewById(R.id.transferencias_tipoPagamento_button).setVisibility(View.GONE);
                }
            }

        });
        LayoutUtils.swapViewVisibilityGone(mCurrencyToggle, mCurrencyLabel);
    }

}
