package pt.cgd.caixadirecta.views;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasInternacionaisViewModel;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.popups.PesquisaBicSwiftPopup;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;

/**
 * First step of the transfer flow: it holds the form's view references and loads the country list,
 * periodicity options and BIC/SWIFT search used to fill a transfer.
 */
public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {
    protected ViewGroup mThisView;
    protected TransactionData mTransactionInfo;
    private boolean isInternationalSwift;
    protected DadosTransferenciaOut mDadosTransferencia = null;
    protected PaisesTransferenciaOut paisesOut = null;
    /**
     * A value of 0 is read as no country chosen: LoadPesquisaBicSwift then uses "PT" without
     * looking in the list.
     */
    protected int posPaisSelected = 0;
    protected int posPaisMoradaSelected = 0;
    protected BicSwift bicSwiftSelecionado = null;
    protected PesquisaBicSwiftPopup mPopup = null;
    /**
     * Parallel to ListaPeriodicidade: the same index gives the label, the short value and the
     * code, and index 0 is the single (non-periodic) option.
     */
    protected String[] ListaPeriodicidadeVal = {"0d", "7d", "14d", "1m", "3m", "6m", "1a"};
    protected String[] ListaPeriodicidadeCod = {"SINGLE", "WEEKLY", "QUINZENAL", "MONTHLY", "QUARTERLY", "SEMIANNUAL", "ANNUAL"};

    protected EditText mDescritivoCreditoInput;
    protected EditText mContaNibIbanInput;
    protected TextView mClearingCodeLabel;
    protected EditText mClearingCode;
    protected TextView mBicSwiftLabel;
    protected EditText mBicSwift;
    protected EditText mDestinatarioNome;
    protected EditText mDestinatarioMorada;
    protected EditText mDestinatarioCodigopostal;
    protected EditText mDestinatarioCidade;
    protected EditText mComentario;
    protected View mDataPickerPeriodicidadeButton;
    protected EditText mDataNAgendamentosEdit;
    protected EditText mBankName;
    protected TextView mBankNameLabel;
    protected EditText mBankAddress;
    protected TextView mBankAddressLabel;
    protected EditText mBankCity;
    protected TextView mBankCityLabel;
    protected TextView mPaisButton;
    protected TextView mPesquisaBicSwift;
    protected TextView mDespesasButton;
    protected TextView mDespesasAgravadas;
    protected DropDownBoxButton mFinalidadeButton;
    protected TextView mPaisMoradaDestinatario;
    protected TextView mIbanInvalido;

    /**
     * The callback runs once the country request finishes. The frequent-operation and scheduling
     * steps run inside it so that paisesOut has been filled first, and they run even if the
     * request failed.
     */
    private void loadPaises(boolean hideLoading) {
        ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getPaises(new ServerResponseListener()   {

            @Override
            public void taskDone(final GenericServerResponse result) {
                // The task is removed before the result is handled so the country task slot is
                // already free, whatever happens next.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.ListaPaisesTask);
                final GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                if (outModel!=null) {
                    // An empty message marks success. On any other message only the error is
                    // shown, and paisesOut keeps its previous value.
                    if (outModel.getMessageResult().equals("")) {
                        GenericOut auxModel = (GenericOut)outModel.getOutResult();
                        if(auxModel != null){

                            paisesOut = (PaisesTransferenciaOut)auxModel;

                        }else {

                            // An empty result still yields a non-null paisesOut, so later country
                            // lookups do not meet a null holder.
                            paisesOut =  new PaisesTransferenciaOut();
                        }
                    } else{
                        mMainView.showError(outModel.getMessageResult());
                    }
                }
                // Trata o caso de ter sido selecionada uma transferência frequente
                if(mMainView.getOperacaoFrequenteItemImagem() != null){
                    getOperacaoFrequente(mMainView.getOperacaoFrequenteItemImagem());
                    // Cleared right after use so the selected frequent operation is applied only
                    // once.
                    mMainView.setOperacaoFrequenteItemImagem(null);
                }
                // The cast requires the root view to be a PrivTransferencias.
                if(((PrivTransferencias)mRootView).cancelarAgendamento){
                    LoadCancelarAgendamento();
                }

                if(((PrivTransferencias)mRootView).alterarAgendamento){
                    LoadAlterarAgendamento();
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.ListaPaisesTask);
    }

    private void LoadPaisMoradaDialog(){

        ((PrivateHomeActivity)mContext).showLoading();
        launchDialogPaises(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {

                posPaisMoradaSelected = pos;
                // pos indexes paisesOut's country list, so the dialog must be built from that same
                // list, loaded beforehand.
                mPaisMoradaDestinatario.setText(paisesOut.getListaPaises().get(pos).getDescricao());
                dialog.dismiss();
                // The address country takes part in deciding whether the transfer is
                // international, so that is checked again after each change.
                CheckForInternacionalTransfer();
            }
        });

        ((PrivateHomeActivity)mContext).hideLoading();
    }

    /**
     * pos indexes ListaPeriodicidade: 0 is a one-off transfer, above 0 is periodic. For a periodic
     * choice based on the current date the start moves one day ahead, e.g. a base date of the 10th
     * becomes the 11th. For a one-off transfer d is kept as is.
     */
    private void LoadPeriodicidade(int pos,Date d,boolean isCurrentDate) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        mPeriodicidadeButton.setText(ListaPeriodicidade[pos]);
        posPeriodicidadeSelected = pos;
        if(pos>0){
            if(isCurrentDate){
                calendar.add(Calendar.DAY_OF_MONTH,1);
            }
            setCurrentDate(calendar.getTime());
            setDataPeriodicidade();
            ((TextView) mInnerView.findViewById(R.id.transf_date_label)).setText(Literals.getLabel(mInnerView.getContext(),"transferencias.Label.transfDateFinal"));
            ((RelativeLayout) mInnerView.findViewById(R.id.transf_periodicidade_container)).setVisibility(View.VISIBLE);
        }else{
            setCurrentDate(calendar.getTime());
            ((TextView) mInnerView.findViewById(R.id.transf_date_label)).setText(Literals.getLabel(mInnerView.getContext(),"transferencias.ti.transfDate"));
            ((RelativeLayout) mInnerView.findViewById(R.id.transf_periodicidade_container)).setVisibility(View.GONE);
        }

        // Both the internal and the SEPA calendars get the date set above as their minimum, so the
        // picker cannot go before it.
        if(mDadosTransferencia!=null && mDadosTransferencia.getCalendarioOperacoesTransferenciaInterna()!=null) {
            mDadosTransferencia.getCalendarioOperacoesTransferenciaInterna().setDataMinima(calendar.getTime());
        }
        if(mDadosTransferencia!=null && mDadosTransferencia.getCalendarioOperacoesTransferenciaSepa()!=null) {
            mDadosTransferencia.getCalendarioOperacoesTransferenciaSepa().setDataMinima(calendar.getTime());
        }
    }

    private void LoadPeriodicidadeDialog(){

        launchDialogPeriodicidade(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {
                // The base date is the SEPA valid date only for a SEPA transfer with data loaded,
                // and the session's current date otherwise. The flag is always true, so a periodic
                // choice always adds one day.
                LoadPeriodicidade(pos, (mDadosTransferencia != null && mTransactionInfo != null && mTransactionInfo.transactionType == PrivTransferencias.TransactionType.SEPA) ? mDadosTransferencia.getDataValidaSepa() : SessionCache.getCurrentDate(), true);
                dialog.dismiss();
            }
        });

    }

    /**
     * The BIC search is limited to the chosen destination country, or "PT" when none is chosen.
     */
    private void LoadPesquisaBicSwift(){

        String codPais = "PT";
        if(posPaisSelected>0){
            codPais = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
        }

        mPopup = new PesquisaBicSwiftPopup(mInnerView.getContext());
        mPopup.setCodPais(codPais);
        mPopup.setParentForPopup(mRootView);
        mPopup.setOnBicSwiftSelected(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // The popup puts the selected BicSwift in the clicked view's tag.
                BicSwift bic = (BicSwift)v.getTag();
                mBicSwift.setText(bic.getCodigo().trim());
                bicSwiftSelecionado = bic;
                mPopup.dismissPopup();
                mBicSwift.setVisibility(View.VISIBLE);
                mPesquisaBicSwift.setVisibility(View.VISIBLE);
                mBicSwiftLabel.setVisibility(View.GONE);
                // A code picked from the search makes the transfer international. The type is set
                // before the international check so that the check sees it.
                isInternationalSwift = true;
                setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                CheckForInternacionalTransfer();
            }
        });
        mPopup.show();
    }

    protected EditText mMontanteInteiroInput;
    protected View mTransactionCondicoesButton;
    protected EditText mMontanteDecimalInput;
    protected EditText mDescritivoInput;
    private SelectableToggleView mCurrencyToggle;
    private TextView mCurrencyLabel;
    private View mBicSwiftToggleParent;
    private SelectableToggleView mBicSwiftToggle;
    protected View mFrequentOperationsButton;
    protected ToggleSwitch mUrgentToggle;
    protected TextView mTransactionDate;
    protected View mTransactionCostsButton;
    protected View mDatePickerButton;
    protected TextView mPeriodicidadeButton;
    protected int posPeriodicidadeSelected ;
    protected DropDownBoxButton mTipoPagamentoButton;

    /**
     * Must run before loadSavedInputs and before any handler that reads these fields, since all of
     * them are looked up here.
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

        // Labels must keep the same order as ListaPeriodicidadeVal and ListaPeriodicidadeCod,
        // because all three are read by the same index.
        ListaPeriodicidade = new String[]{
                Literals.getLabel(mContext, "title.peridicidade.0d.transferencias")
                , Literals.getLabel(mContext, "title.peridicidade.7d.transferencias")
                , Literals.getLabel(mContext, "title.peridicidade.14d.transferencias")
                , Literals.getLabel(mContext, "title.peridicidade.1m.transferencias")
                , Literals.getLabel(mContext, "title.peridicidade.3m.transferencias")
                , Literals.getLabel(mContext, "title.peridicidade.6m.transferencias")
                , Literals.getLabel(mContext, "title.peridicidade.1a.transferencias")};

        ListaPeriodicidadeVal = new String[]{"0d", "7d", "14d", "1m", "3m", "6m", "1a"};
        ListaPeriodicidadeCod = new String[]{"SINGLE", "WEEKLY", "QUINZENAL", "MONTHLY", "QUARTERLY", "SEMIANNUAL", "ANNUAL"};

        mBicSwiftToggleParent = mInnerView.findViewById(R.id.transferencia_bicswift_switch);
        mBicSwiftToggle = (SelectableToggleView) mInnerView.findViewById(R.id.transferencia_bicswift_switch_toggle);
        // The listener is detached while the options are set and only attached afterwards. The
        // handler uses mBankName, mBankAddress and mBankCity, which are looked up further down, so
        // it must not run before those assignments.
        mBicSwiftToggle.setSelectableToggleListener(null);
        mBicSwiftToggle.setToggleOptions(Literals.getLabel(mContext, "transferencia.bicswift.toggle.left"), Literals.getLabel(mContext, "transferencia.bicswift.toggle.right"));
        mBicSwiftToggle.setSelectableToggleListener(new SelectableToggleView.SelectableToggleListener() {
            @Override
            public void OnToggle(SelectableToggleView.Toggable side) {
                // LEFT means the bank is identified by BIC/SWIFT. RIGHT means it is identified by
                // name, address and city. Each side clears the other side's input, so only one way
                // of identifying the bank is kept.
                if(side.equals(SelectableToggleView.Toggable.LEFT)) {
                    mPesquisaBicSwift.setVisibility(View.VISIBLE);
                    mInnerView.findViewById(R.id.transferencia_bicswift_container).setVisibility(View.VISIBLE);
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
                    mInnerView.findViewById(R.id.transferencia_bicswift_container).setVisibility(View.GONE);
                    mInnerView.findViewById(R.id.transferencia_bankname_container).setVisibility(View.VISIBLE);
                    mInnerView.findViewById(R.id.transferencia_bankaddress_container).setVisibility(View.VISIBLE);
                    mInnerView.findViewById(R.id.transferencia_bankcity_container).setVisibility(View.VISIBLE);

                    // Clearing Data
                    mBicSwift.setText("");
                    mPesquisaBicSwift.setVisibility(View.GONE);
                }
            }
        });

        mBankName = (EditText) mInnerView.findViewById(R.id.transferencia_bankname_edittext);
        mBankNameLabel = (TextView) mInnerView.findViewById(R.id.transferencia_bankname_label);

        mBankAddress = (EditText) mInnerView.findViewById(R.id.transferencia_bankaddress_edittext);
        mBankAddressLabel = (TextView) mInnerView.findViewById(R.id.transferencia_bankaddress_label);

        mBankCity = (EditText) mInnerView.findViewById(R.id.transferencia_bankcity_edittext);
        mBankCityLabel = (TextView) mInnerView.findViewById(R.id.transferencia_bankcity_label);
    }

    /**
     * Restores each saved value into the input with the same view id. Entries with an unknown id
     * are skipped, and a null list leaves the form unchanged. Focus then goes to the IBAN field.
     */
    protected void loadSavedInputs(List<InputFieldViewState> savedInputs){
        if(savedInputs != null){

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
            mContaNibIbanInput.requestFocus();

        }
    }

    /**
     * Calendar data is requested first, then countries, then purposes. A preselected frequent
     * operation and any cancel or alter scheduling are applied only when the country response
     * arrives.
     */
    private void loadTransactionsData() {
        loadCalendarData();
        loadPaises(false);
        loadFinalidades(true);
    }

}
