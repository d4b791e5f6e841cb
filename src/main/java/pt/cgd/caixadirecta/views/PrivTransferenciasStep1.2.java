package pt.cgd.caixadirecta.views;
import android.text.InputFilter;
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
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.Utils.Validators;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasInternacionaisViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {
    protected TextView mPeriodicidadeButton;
    protected EditText mDataNAgendamentosEdit;
    protected EditText mDescritivoInput;
    protected EditText mDescritivoCreditoInput;
    protected ToggleSwitch mUrgentToggle;
    protected DropDownBoxButton mFinalidadeButton;
    protected int posPeriodicidadeSelected;
    protected Date mSelectedDate;
    private TextView mCurrencyLabel;
    protected EditText mDestinatarioNome;
    protected EditText mDestinatarioMorada;
    protected EditText mDestinatarioCodigopostal;
    protected EditText mDestinatarioCidade;
    protected EditText mComentario;
    protected EditText mContaNibIbanInput;
    protected EditText mMontanteInteiroInput;
    protected EditText mMontanteDecimalInput;

    private void FillAlteraAgendamento(){
        // Service type 13 fills the internal fields, 15 the SEPA form and 16 the international
        // form. Any other value leaves the fields as they are, and the periodicity setup below
        // still runs.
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

        clearErrorState();
        // These are the periodicity codes in the same order as ListaPeriodicidade, so the index of
        // the matching code is the position to select. If no code matches, the previous
        // posPeriodicidadeSelected is kept.
        int ListaPeriodicidadeInt[] = {0, 2, 3, 4, 6, 8, 9};
        for (int i=0; i < ListaPeriodicidadeInt.length; i++) {
            if (ListaPeriodicidadeInt[i] == ((PrivTransferencias) mRootView).agendamentoOperacao.getTipoPeriodicidade()) {
                posPeriodicidadeSelected = i;
            }
        }

        mPeriodicidadeButton.setText(ListaPeriodicidade[posPeriodicidadeSelected]);
        // Position 0 is a single operation, so the end date is cleared and the count is forced to
        // 1.
        if(posPeriodicidadeSelected == 0) { //operacao precontratada
            mSelectedDate = GeneralUtils.stringToDate(((PrivTransferencias) (mRootView)).agendamentoOperacao.getDataProxOperacao());
            setCurrentDate(mSelectedDate);

            ((TextView) mInnerView.findViewById(R.id.transf_date_label)).setText(Literals.getLabel(mInnerView.getContext(),"transferencias.ti.transfDate"));
            mTransactionInfo.scheduleEndDate = null;
            mDataNAgendamentosEdit.setText("1");
            ((PrivTransferencias) (mRootView)).agendamentoOperacao.setNumeroTotalOperacoes(1L);
            mRootView.findViewById(R.id.transferencia_nagendamentos_edittext).requestFocus();
        }
        else { //operacao periodica
            mSelectedDate = GeneralUtils.stringToDate(((PrivTransferencias) (mRootView)).agendamentoOperacao.getDataProxOperacao());
            LoadPeriodicidade(posPeriodicidadeSelected, mSelectedDate, false);
            String nAgendamentos = Long.toString(((PrivTransferencias) (mRootView)).agendamentoOperacao.getNumeroTotalOperacoes());
            mDataNAgendamentosEdit.setText(nAgendamentos);
            ((PrivTransferencias) (mRootView)).agendamentoOperacao.setNumeroTotalOperacoes(Long.parseLong(nAgendamentos));

            mRootView.findViewById(R.id.transferencia_nagendamentos_edittext).requestFocus();

        }

        // Validation runs after all fields are filled so it checks the restored values.
        validateFields();
    }


    private void fillInputFieldsInterna(){
        ((EditText) mInnerView.findViewById(R.id.transferencia_conta_nib_iban_edittext)).setText(((PrivTransferencias) mRootView).contaDestinoAgendamento);
        mDescritivoInput.setText(((PrivTransferencias) mRootView).descricao);
        mDescritivoCreditoInput.setText(((PrivTransferencias) mRootView).descricaoCredito);
        // The stored amount is split into the integer and decimal fields.
        mMontanteInteiroInput.setText(new MonetaryValue(((PrivTransferencias) mRootView).agendamentoOperacao.getMontante()).getValueStringPartInteger());
        mMontanteDecimalInput.setText(new MonetaryValue(((PrivTransferencias) mRootView).agendamentoOperacao.getMontante()).getValueStringPartDecimal());

        mRootView.findViewById(R.id.transferencia_conta_nib_iban_edittext).requestFocus();

    }

    private void fillInputFieldsInternacional(TransferenciaInternacionalServiceIn agendamentoIn){

        TransferenciaInternacionalObj inObj = agendamentoIn.getTranferenciaInternacionalObj();

        // The type starts as international; the BIC/SWIFT lookup at the end may switch it to SEPA.
        setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);

        posPaisSelected= Validators.getPaisFromDesc(paisesOut, inObj.getPaisBanco());
        Pais pais = paisesOut.getListaPaises().get(posPaisSelected);
        mPaisButton.setText(pais.getDescricao());

        mContaNibIbanInput.setText(inObj.getIbanDestinatario() != null ? inObj.getIbanDestinatario() : "");
        mBicSwift.setText(inObj.getBicSwiftDestinatario() != null ? inObj.getBicSwiftDestinatario() : "");

        // Three currency options are offered only for a country whose currency is neither EUR nor
        // USD and that allows currency transfers. The selected index comes from the origin
        // currency: EUR gives 0, USD gives 1, anything else gives 2.
        if(pais != null && !pais.getCurrency().equals("EUR") && !pais.getCurrency().equals("USD") && pais.getFlgCurrencyTrans()){
            setCurrencyToggle("EUR", pais.getCurrency(), "USD", inObj.getMoedaOrigem().equals("EUR") ? 0 : inObj.getMoedaOrigem().equals("USD") ? 1 : 2);
        }
        else{
            // Only EUR and USD are offered here. EUR selects 0 and any other origin currency
            // selects 2.
            setCurrencyToggle("EUR", "USD", "", inObj.getMoedaOrigem().equals("EUR") ? 0 : 2);
        }

        if(pais != null && pais.getFlgClearingCode()){
            mClearingCodeLabel.setText(pais.getClearingCodeDesc());

            mClearingCode.setText(inObj.getClearingCodeDestinatario() != null ? inObj.getClearingCodeDestinatario() : "");
            mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.VISIBLE);
            // setFilters replaces all existing filters on the field, leaving only the country's
            // maximum clearing code length.
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(pais.getClearingCodeSizeMax());
            mClearingCode.setFilters(fArray);
        }
        else {
            mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);
        }

        // For US and BR with this flag, only SHA and BEN are offered, so the code is looked up in
        // the two-entry list and labelled from the matching two-entry list.
        if(isFlagPCE149
                && ("US".equalsIgnoreCase(pais.getCodigo()) || "BR".equalsIgnoreCase(pais.getCodigo()))){
            posDespesasSelected = Validators.getDespesasFromCode(ListaDespesascodUSABR, inObj.getCodigoDespesa());
            mDespesasButton.setText(ListaDespesasUSABR[posDespesasSelected]);
        }
        else
        {
            posDespesasSelected = Validators.getDespesasFromCode(ListaDespesascod, inObj.getCodigoDespesa());
            mDespesasButton.setText(ListaDespesas[posDespesasSelected]);
        }

        MonetaryValue mv = new MonetaryValue(inObj.getMontanteOrigem());
        mMontanteDecimalInput.setText(mv.getValueDecimal() < 10 ? mv.getValueDecimal() + "0" : mv.getValueDecimal() + "" );
        mMontanteInteiroInput.setText(mv.getValueInteiro() + "");
        mDestinatarioNome.setText(inObj.getNomeDestinatario());
        mDestinatarioMorada.setText(inObj.getMoradaDestinatario());
        mDestinatarioCodigopostal.setText(inObj.getCodigoPostalDestinatario());
        mDestinatarioCidade.setText(inObj.getCidadeDestinatario());
        mComentario.setText(inObj.getComentario());

        mFinalidadeButton.setId(0);
        // This runs the server check of the BIC/SWIFT just filled in, which can change the
        // transfer type and show errors.
        getBicSwiftInformation();
    }

    /**
     * This function can be called by hosting activities to fill the fields with the formObj passed values
     * @param formObj
     */
    public void fillInputFields(TransactionFormData formObj) {
        clearErrorState();
        mContaNibIbanInput.setText(formObj.targetAccount != null ? formObj.targetAccount : "");
        ((TransactionFormData)((TransactionData)this.mTransactionInfo).formData).targetAccount = formObj.targetAccount ;
        ((CGDEditText)mContaNibIbanInput).setContainsError(false);

        // A missing integer part is shown as "0".
        mMontanteInteiroInput.setText(formObj.amountInteger != null ? formObj.amountInteger : "0");
        ((CGDEditText)mMontanteInteiroInput).setContainsError(false);

        // A missing decimal part becomes "00", and a single digit is padded on the right, e.g. "5"
        // becomes "50", so the field always shows two digits.
        String dec = formObj.amountDecimal;
        if(dec == null || dec.equals(""))
            dec = "00";

        if(dec.length() < 2) {
            dec += "0";
        }

        mMontanteDecimalInput.setText(dec);
        ((CGDEditText)mMontanteDecimalInput).setContainsError(false);

        mDescritivoInput.setText(formObj.description != null ? formObj.description : "");
        mDescritivoCreditoInput.setText(formObj.descriptionCredito != null ? formObj.descriptionCredito : "");
        mCurrencyLabel.setText(formObj.currency != null ? formObj.currency : "EUR");
        mUrgentToggle.setCheckedState(false);

        // Validation sets mAccountError; it is shown only when an error was found.
        validateTargetTransferAccount();
        if(mAccountError != null)
            showFormError(mAccountError);

        ((TransactionData)mTransactionInfo).formData = formObj;
        // Only internal transfers reload the periodicity, starting from the session's current
        // date.
        if(mTransactionInfo.transactionType == PrivTransferencias.TransactionType.INTERNAL) {
            LoadPeriodicidade(posPeriodicidadeSelected, SessionCache.getCurrentDate(), true);
            setDataPeriodicidade(mTransactionInfo.LastAgendamentoDate, false);
        }
    }
    //internacionais

    // valida no servidor o BIC/SWIFT introduzido e ajusta o tipo de transferência (SEPA ou internacional)
    private void getBicSwiftInformation() {
        // An empty BIC/SWIFT clears the selection without calling the server.
        if (mBicSwift.getText().toString().equals(""))
            bicSwiftSelecionado = null;
        else {
            // A server lookup is made only when nothing is selected yet or the code differs. The
            // comparison is against the text before upper-casing, so a lower-case entry of the
            // same code still triggers a lookup.
            if (bicSwiftSelecionado == null || !bicSwiftSelecionado.getCodigo().trim().equals(mBicSwift.getText().toString())) {
                mBicSwift.setText(mBicSwift.getText().toString().toUpperCase());//garantir que está todo em maiúsculas
                ((CGDEditText) mBicSwift).setContainsError(false);
                mMainView.hideErrorMessage();
                // Errors from a previous lookup are dropped before the request so they are not
                // shown again with the new result.
                errosInternacional.clear();
                ((PrivateHomeActivity) mContext).showLoading();

                BicSwiftIn bicSwiftIn = new BicSwiftIn();
                bicSwiftIn.setBicSwift(mBicSwift.getText().toString());
                bicSwiftIn.setCountryCode(" ");

                ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getPesquisaBicSwiftEspecifico(bicSwiftIn, new ServerResponseListener() {

                    @Override
                    public void taskDone(GenericServerResponse serverResp) {
                        // The task registration is removed first so a new lookup can be launched
                        // from this point on.
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);
                        // The clearing code text is saved here and written back as the last step
                        // of the handler, so it ends as the user had it whatever runs in between.
                        String textClearing = mClearingCode.getText().toString();
                        String codPais = "PT";
                        // Country position 0 falls back to "PT" instead of reading the list.
                        if (posPaisSelected > 0) {
                            codPais = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
                        }

                        GenericOut out = (GenericOut) GeneralUtils.handleResponse(serverResp, mInnerView.getContext());
                        ErrorMessage tempErro = null;
                        if (out != null) {
                            BicSwiftOut bicOut = (BicSwiftOut) out;
                            if (bicOut.getBicSwiftList().size() > 0) {
                                // Only the first match from the server is kept.
                                bicSwiftSelecionado = bicOut.getBicSwiftList().get(0);
                                Date datasystem = new Date();
                                // The agreement is in force only while the current time is
                                // strictly between its start and end. Only then, and only with
                                // charges option 0 (SHA) and currency option 0, does the transfer
                                // become SEPA; every other case stays international.
                                if (datasystem.before(bicSwiftSelecionado.getAgreementEnd()) && datasystem.after(bicSwiftSelecionado.getAgreementStart())) {
                                    if (posDespesasSelected == 0 && posMoeda == 0) {
                                        setTransferType(PrivTransferencias.TransactionType.SEPA);
                                    } else {
                                        setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                                    }
                                } else {
                                    setTransferType(PrivTransferencias.TransactionType.INTERNACIONAL);
                                }

                            } else {
                                bicSwiftSelecionado = null;
                                tempErro = createError("transferencias.erro.bicswiftinvalido", "consultaNibIban.label.swift", (CGDEditText) mBicSwift);
                            }
                        } else {
                            bicSwiftSelecionado = null;
                            tempErro = createError("transferencias.erro.bicswiftinvalido", "consultaNibIban.label.swift", (CGDEditText) mBicSwift);
                        }

                        checkIban(mContaNibIbanInput.getText().toString());
                        // The country check runs whatever the lookup returned and replaces any
                        // earlier error, so at most one BIC/SWIFT error is added per lookup.
                        if(!Validators.isValidCountryForBicSwift(mBicSwift.getText().toString(), codPais)) {
                            tempErro = createError("transferencias.erro.bicswiftpais", "consultaNibIban.label.swift", (CGDEditText) mBicSwift);
                        }

                        if (tempErro != null) {
                            errosInternacional.add(tempErro);
                        }

                        ((PrivateHomeActivity) mContext).hideLoading();

                        if (errosInternacional != null && errosInternacional.size() > 0) {
                            showFormErrors(errosInternacional);
                        }

                        mClearingCode.setText(textClearing);
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);
            }
        }
    }

    //----------------------------INTERNACIONAIS VAR------------------------------//
    protected PaisesTransferenciaOut paisesOut = null;
    protected int posPaisSelected = 0;
    protected TextView mPaisButton;
    protected TextView mDespesasButton;
    protected TextView mClearingCodeLabel;
    protected EditText mClearingCode;
    protected int posDespesasSelected = 0;
    protected int posMoeda = 0;
    protected TransactionData mTransactionInfo;
    //SWIFT
    protected BicSwift bicSwiftSelecionado = null;
    protected EditText mBicSwift;
    protected ErrorMessage mAccountError = null;
    protected boolean isFlagPCE149 = false;

    /**
     * The label order must match ListaDespesascod, since posDespesasSelected indexes both.
     */
    protected String[] ListaDespesas = {Literals.getLabel(mContext,"title.despesasA.transferencias"),
            Literals.getLabel(mContext,"title.despesasB.transferencias"), Literals.getLabel(mContext,"title.despesasC.transferencias")};
    protected String[] ListaDespesasUSABR = {Literals.getLabel(mContext,"title.despesasA.transferencias"),
            Literals.getLabel(mContext,"title.despesasB.transferencias")};
    /**
     * Index 0 (SHA) is the only charges option that allows a SEPA transfer in
     * getBicSwiftInformation.
     */
    String ListaDespesascod[] = { "SHA", "BEN", "OUR" }; //0 - Despesas Partilhadas   1 - Despesas a cargo do benificiario   2 - Despesas a cargo do ordenador
    String ListaDespesascodUSABR[] = { "SHA", "BEN" }; //0 - Despesas Partilhadas   1 - Despesas a cargo do benificiario

    protected List<ErrorMessage> errosInternacional = new ArrayList<>();
    //----------------------------INTERNACIONAIS VAR------------------------------//
}
