package pt.cgd.caixadirecta.views;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidateNameBenfOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.Utils.Validators;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasInternacionaisViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;

public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {


     protected EditText mBankName;
     protected EditText mBankAddress;
     protected EditText mBankCity;

     protected EditText mBicSwift;

     private SelectableToggleView mBicSwiftToggle;


     protected EditText mClearingCode;


     private SelectableToggleView mCurrencyToggle;

     private TextView mCurrencyLabel;

     protected View mTransactionCostsButton;



     protected View mFrequentOperationsButton;

     protected List<OperacaoFrequenteItemImagem> mOperacoesFrequentes ;

     protected ToggleSwitch mUrgentToggle;

     protected EditText mMontanteInteiroInput;
     protected EditText mMontanteDecimalInput;
     protected EditText mDescritivoInput;
     protected EditText mContaNibIbanInput;

     protected View mDatePickerButton;
     protected EditText mDestinatarioNome;

     protected EditText mDescritivoCreditoInput;

     protected Date mSelectedDate;

     protected TransactionData mTransactionInfo;

     protected ViewGroup mThisView;


     // Referencia das lista dropdown das vistas
     protected DropDownBoxButton mFinalidadeButton; // Finalidade

     protected EditText mDestinatarioMorada;

     protected DadosTransferenciaOut mDadosTransferencia = null;

     protected PaisesTransferenciaOut paisesOut = null;

     protected int posPaisSelected = 0; // posicao do pais seleccionado 0
     protected int posMotivoSelected = 0; // posicao do motivo seleccionado 0

    protected DropDownBoxButton mTipoPagamentoButton;

    protected int posTipoPagamentoSelected = 0;

    protected int posPeriodicidadeSelected;

    protected EditText mDataNAgendamentosEdit;

     protected TextView mTransactionDate;


    protected EditText mDestinatarioCidade;

     protected ErrorMessage mAccountError = null;

     protected boolean isFlagPCE149 = false;
    protected boolean isFlagPCE209 = false;
     protected ValidateNameBenfOut sendOut = null;

     protected String[] ListaPeriodicidadeVal = new String[]{"0d","7d","14d","1m","3m","6m","1a"};
     protected String[] ListaPeriodicidadeCod = new String[]{"SINGLE","WEEKLY","QUINZENAL","MONTHLY","QUARTERLY","SEMIANNUAL","ANNUAL"};

    protected List<ErrorMessage> errosInternacional = new ArrayList<>();

    private boolean mFuncionalidadeActivada1387 = false;


     /**
      * Validates the form and shows the errors found, or launches the simulation task if the input is valid
      *
      */
     private void simulateTransaction(ServerResponseListener listener)
     {

            // Cleared on every run so that errors from an earlier attempt are not shown again.
            // Only SEPA and international transfers merge this list into the shown errors.
            errosInternacional.clear();

            // SEPA and international transfers require a source account of type "DO". Any other
            // type queues the same invalid-account error used elsewhere in this method.
            if (((mTransactionInfo.transactionType == PrivTransferencias.TransactionType.SEPA) || (mTransactionInfo.transactionType == PrivTransferencias.TransactionType.INTERNACIONAL))
               && (!mTransactionInfo.sourceAccount.getTipoConta().equals("DO"))) {

                    errosInternacional.add(createError("transferencias.nibiban.invalido", ""));
            }

         // The checks below read date, amount and periodicity from mTransactionInfo, so the form
         // values are gathered into it first.
         getTransactionInputs();

         // A single (non-periodic) transfer drops any end date and count left over from an earlier
         // periodic choice, so stale values are not sent with the simulation.
         if(posPeriodicidadeSelected == 0)
         {
             mTransactionInfo.LastAgendamentoDate = null;
             mTransactionInfo.numberOperations= null;
             mDataNAgendamentosEdit.setText("");
         }

            List<ErrorMessage> errors = new ArrayList<>();

            if (mAccountError != null)
                errors.add(mAccountError);

         // For a periodic transfer, a last scheduled date equal to the first date is rejected.
         if(posPeriodicidadeSelected > 0 && mTransactionInfo != null && mTransactionInfo.LastAgendamentoDate != null && mTransactionInfo.date != null)
         {
             if(mTransactionInfo.LastAgendamentoDate.equals(mTransactionInfo.date)){
                 errors.add(createError("transferencias.erroragendamento.data", ""));
             }
         }

        if(mContaNibIbanInput.getText().toString().equals("")){
            errors.add(createError("pt.itsector.validators.required", "transferencias.label.nibiban", (CGDEditText) mContaNibIbanInput));
        }

         MonetaryValue amount = ((TransactionFormData)mTransactionInfo.formData).amount;
            // A missing amount and an amount of zero both count as "no amount".
            if (amount == null || amount.getValueLong() == 0){
                errors.add(createAmountError());
            }

         // Currency is only taken from the toggle when the toggle is shown. An empty selection
         // falls back to the currency of the selected balance.
         if (mCurrencyToggle.getVisibility() == View.VISIBLE) {
             if (mCurrencyToggle.getSelectedCurrency() != null && !mCurrencyToggle.getSelectedCurrency().equals("")) {
                 ((TransactionFormData) mTransactionInfo.formData).currency = mCurrencyToggle.getSelectedCurrency();
             }else{
                 ((TransactionFormData) mTransactionInfo.formData).currency = mSelectedBalance.getMoeda();
             }
         }


         if (mTransactionInfo.transactionType == PrivTransferencias.TransactionType.INTERNACIONAL || mTransactionInfo.transactionType == PrivTransferencias.TransactionType.SEPA ){

             if(errosInternacional!= null && errosInternacional.size() > 0)
             {
                 for (ErrorMessage e : errosInternacional)
                 {
                     errors.add(e);
                 }
             }

             // With isFlagPCE149 off, the BIC/SWIFT code is always required. With it on, the LEFT
             // toggle position requires the BIC/SWIFT code, and the RIGHT position requires bank
             // name, address and city instead.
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



             if(mDestinatarioNome.getText().toString().equals("")){
                 errors.add(createError("pt.itsector.validators.required", "transferencias.label.nomedestinatario", (CGDEditText) mDestinatarioNome));
             }else if (sendOut != null  && sendOut.isResult()){
                 errors.add(createError("transferencias.nomeBeneficiario.validators", "transferencias.label.nomedestinatario", (CGDEditText) mDestinatarioNome));
                }

             if(mTransactionInfo.transactionType == PrivTransferencias.TransactionType.INTERNACIONAL){

                 if (posMotivoSelected == 0) {

                     errors.add(createError("pt.itsector.validators.required", "transferencias.label.finalidade",mFinalidadeButton));

                 }

                 // posPaisSelected indexes paisesOut's country list, so the list must already be
                 // loaded here.
                 Pais p = paisesOut.getListaPaises().get(posPaisSelected);

                 // With no currency chosen on the toggle, the currency counts as EUR for the check
                 // below.
                 String codMoeda = "EUR";
                 if(!StringUtils.isEmpty(mCurrencyToggle.getSelectedCurrency())) {
                     codMoeda = mCurrencyToggle.getSelectedCurrency();
                 }

                 // A payment type is required only when feature 1387 is on and the transfer goes
                 // to country "CN" in "CNY". Position 0 means nothing was chosen.
                 if (posTipoPagamentoSelected == 0 && mFuncionalidadeActivada1387 && "CN".equalsIgnoreCase(p.getCodigo()) && "CNY".equalsIgnoreCase(codMoeda)) {

                     errors.add(createError("pt.itsector.validators.required", "transferencias.label.tipoPagamento",mTipoPagamentoButton));

                 }


                 if(mDestinatarioMorada.getText().toString().equals("")){
                     errors.add(createError("pt.itsector.validators.required", "transferencias.label.moradadestinatario", (CGDEditText) mDestinatarioMorada));
                 }

                 if(isFlagPCE209 && mDestinatarioCidade.getText().toString().equals("")){
                     errors.add(createError("pt.itsector.validators.required", "transferencias.label.cidadedestinatario", (CGDEditText) mDestinatarioCidade));
                 }

                 // The clearing code is optional, but when entered it must reach the country's
                 // minimum length. The message is prefixed with the country's clearing-code
                 // description.
                 if(mClearingCode.getText().length() > 0 && mClearingCode.getText().length() < paisesOut.getListaPaises().get(posPaisSelected).getClearingCodeSizeMin()){
                     Context context = mInnerView.getContext();
                     String error = Literals.getLabel(context, "transferencias.clearingcode.invalido");
                     ((CGDEditText)mClearingCode).setContainsError(true);
                     errors.add((new ErrorMessage("",paisesOut.getListaPaises().get(posPaisSelected).getClearingCodeDesc() + error)));
                 }

                 // If the country has an IBAN country code, the IBAN is checked against both
                 // codes. Otherwise the first two characters of a valid IBAN must equal the
                 // country code. substring(0,2) runs only after isValidIBAN has passed.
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
                 if(!Validators.isValidCountryForIBANCode(
                         mContaNibIbanInput.getText().toString(),
                         paisesOut.getListaPaises().get(posPaisSelected).getCodigo().trim(),
                         paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban().trim())
                         ){
                     errors.add(createError("transferencias.erro.ibanpais", "consultaNibIban.label.iban", (CGDEditText) mContaNibIbanInput));
                 }


                 if(!Validators.isValidCountryForBicSwift(
                         mBicSwift.getText().toString(),
                         paisesOut.getListaPaises().get(posPaisSelected).getCodigo()
                                                        ) && !(mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.SEPA))){
                     errors.add(createError("transferencias.erro.bicswiftpais", "consultaNibIban.label.swift", (CGDEditText) mBicSwift));
                 }
             }


         }

         // The count check runs only for a periodic transfer with a number of occurrences entered.
         // Integer.parseInt throws on text that is not a plain integer.
         if(posPeriodicidadeSelected > 0 && !mDataNAgendamentosEdit.getText().toString().equals("")) {


             // Each ListaPeriodicidadeVal entry is a number plus a unit: d = days, m = months, a =
             // years. The unit picks the Calendar field to add.
             Calendar calendarLast = Calendar.getInstance();
             int dataInc = Calendar.DAY_OF_MONTH;
             if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("m")) {
                 dataInc = Calendar.MONTH;
             } else if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("a")) {
                 dataInc = Calendar.YEAR;
             }
             calendarLast.setTime(mSelectedDate);
             // The last occurrence is the interval times (count - 1) after the first date. For
             // example, "3m" with 4 occurrences adds 3 * 3 = 9 months, and "7d" with 5 occurrences
             // adds 28 days.
             calendarLast.add(dataInc, (Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d", "").replace("m", "").replace("a", "")) * (Integer.parseInt(mDataNAgendamentosEdit.getText().toString()) - 1)));
             // Both calendars start from mSelectedDate and have the hour set to 0, so the
             // comparison depends only on the added interval.
             calendarLast.set(Calendar.HOUR_OF_DAY, 0);


             Calendar calendarMax = Calendar.getInstance();
             calendarMax.setTime(mSelectedDate);
             calendarMax.add(Calendar.YEAR, 5);
             calendarMax.set(Calendar.HOUR_OF_DAY, 0);

             // The last occurrence may be at most 5 years after the first date, and at least 2
             // occurrences are required.
             if (calendarLast.compareTo(calendarMax) > 0 || (Integer.parseInt(mDataNAgendamentosEdit.getText().toString()) < 2)) {
                 errors.add(createError("transferencias.label.periodicidadeerror", "", (CGDEditText) mDataNAgendamentosEdit));
             }
         }


        // These checks run only when every field check passed, so a rescheduling error is always
        // shown alone. erroSemHeader picks showFormErrorsSemHeader instead of showFormErrors.
        boolean erroSemHeader = false;
            if (errors.size() == 0) {

                if(((PrivTransferencias)mRootView).alterarAgendamento && mTransactionInfo.transactionType!=null)
                {
                    if(isAlteracaoTipoAgendamento())
                    {
                        errors.add(createError("transferencias.label.agendamentotipotransf", ""));
                        erroSemHeader = true;
                    }
                }



                // When editing a scheduled internal transfer, an intra-patrimony schedule must
                // target an account in mTargetAccountList. A schedule that is not intra-patrimony
                // must target an account outside it.
                if( ((PrivTransferencias)mRootView).alterarAgendamento && ((PrivTransferencias)mRootView).isIntraPatrimonioAgendamento && mTransactionInfo.transactionType!=null && mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.INTERNAL)) {

                    if (!OperationsUtils.isAccountInList(((TransactionFormData) mTransactionInfo.formData).targetAccount, mTargetAccountList)) {
                        errors.add(createError("transferencias.nibiban.invalido", ""));
                        erroSemHeader = true;
                    }

                }else if( ((PrivTransferencias)mRootView).alterarAgendamento && !((PrivTransferencias)mRootView).isIntraPatrimonioAgendamento && mTransactionInfo.transactionType!=null && mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.INTERNAL) ) {
                    if (OperationsUtils.isAccountInList(((TransactionFormData) mTransactionInfo.formData).targetAccount, mTargetAccountList)) {
                        errors.add(createError("transferencias.nibiban.invalido", ""));
                        erroSemHeader = true;
                    }
                }


                // The country list is read here for every transfer type, including internal ones,
                // so paisesOut must not be null.
                Pais p = paisesOut.getListaPaises().get(posPaisSelected);

                // A transfer to "US" that gives bank details instead of a BIC/SWIFT code (RIGHT)
                // also requires the currency toggle on RIGHT.
                if(isFlagPCE149 && "US".equalsIgnoreCase(p.getCodigo())){
                    if (mBicSwiftToggle.getSelected().equals(SelectableToggleView.Toggable.RIGHT)) {

                        if(!mCurrencyToggle.getSelected().equals(SelectableToggleView.Toggable.RIGHT)){
                            errors.add(createError("transferencia.bankname.moeda.erro",""));
                            erroSemHeader = true;
                        }

                    }
                }

            }

         if (errors.size() > 0) {
             if(!erroSemHeader) {

                 showFormErrors(errors);
             }else{
                 showFormErrorsSemHeader(errors);
             }



             // No simulation task is launched on this path, so the loading indicator is hidden
             // here.
             LayoutUtils.hideLoading(mInnerView.getContext());

         }else {

             if(mTransactionInfo.transactionType != null) {

                 TransactionFormData formObj = (TransactionFormData) mTransactionInfo.formData;
                 // ListaPeriodicidade, ListaPeriodicidadeVal and ListaPeriodicidadeCod are
                 // parallel arrays. The same position selects the label, interval and code.
                 // Position 0 is "SINGLE".
                 mTransactionInfo.descPeriodicidade = ListaPeriodicidade[posPeriodicidadeSelected];
                 mTransactionInfo.valPeriodicidade = ListaPeriodicidadeVal[posPeriodicidadeSelected];
                 mTransactionInfo.codigoTipoPeriodicidade = ListaPeriodicidadeCod[posPeriodicidadeSelected];
                 // An empty occurrence count is sent as 0.
                 mTransactionInfo.numberOperations = mDataNAgendamentosEdit.getText().toString().equals("") ? 0 : Integer.parseInt(mDataNAgendamentosEdit.getText().toString());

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

                     // The request object is stored on mTransactionInfo before launch, so later
                     // steps can reuse the same input.
                     mTransactionInfo.operationInModel = GetInputTransferenciaInternacionalObject();

                     ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getSimulacaoTransferenciaInternacional((TransferenciaInternacionalServiceIn) mTransactionInfo.operationInModel, listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                 } else if (mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.SEPA)) {

                     mTransactionInfo.operationInModel = GetInputTransferenciaSepaObject();

                     ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getSimulacaoTransferenciaSepa((TransferenciaSepaServiceIn) mTransactionInfo.operationInModel, listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                 }

             }

          }

     }


    private void toggleFrequentOperationsPicker()
    {
        // The picker expands when there is at least one frequent operation or more than one
        // account. Otherwise it collapses and shows the explanatory text.
        if ((mOperacoesFrequentes != null  && mOperacoesFrequentes.size() > 0)|| (mAccountList != null  && mAccountList.size() > 1)) {
            // Expand the options
            mInnerView.findViewById(R.id.expandable_frame).setVisibility(View.VISIBLE);
            mInnerView.findViewById(R.id.frequent_operation_text).setVisibility(View.GONE);
            ((CGDButton) mFrequentOperationsButton).setText(Literals.getLabel(mContext, "mensagensInformativas.transferencia.frequentOperation.titulo"));



            drawOperacoesFrequentesImageDrawable(null);


            int[] locationOnScreen = LayoutUtils.getLocationOnScreen(mFrequentOperationsButton);
            // On tablets the popup is anchored at the button's left edge and extends to the bottom
            // of the window. On phones it is anchored at the button's horizontal centre with a
            // height of 0.
            if (LayoutUtils.isTablet2(mContext)) {
                showAccountPickerPopup(locationOnScreen[0], locationOnScreen[1], mFrequentOperationsButton.getMeasuredWidth(), LayoutUtils.getWindowHeight(mContext) - locationOnScreen[1]);
            } else {
                showAccountPickerPopup(locationOnScreen[0] + mFrequentOperationsButton.getMeasuredWidth() / 2, locationOnScreen[1], mFrequentOperationsButton.getMeasuredWidth(), 0);
            }
        }
        else {


            // Colapsar as opcoes
            mInnerView.findViewById(R.id.expandable_frame).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.frequent_operation_text).setVisibility(View.VISIBLE);
        }
    }


     private void toggleInternalTransfer()
     {
         // RESET SEPA
         mInnerView.findViewById(R.id.transferencia_urgente_container).setVisibility(View.GONE);
         // CHANGE LABEL
         ((TextView) mInnerView.findViewById(R.id.transferencia_descricao_title)).setText(Literals.getLabel(mInnerView.getContext(), "pt.itsector.label.description.debito.input"));

         // SHOW CREDIT DESCRIPTION
         mInnerView.findViewById(R.id.transferencia_descricao_credito_title).setVisibility(View.VISIBLE);
         mInnerView.findViewById(R.id.transferencia_descricao_credito_edittext).setVisibility(View.VISIBLE);

         Date minDate = mDadosTransferencia.getDataValidaInterna();
         // The date is reset to the earliest valid internal date when none is set, when the set
         // date is earlier, or when the user has not changed the date.
         if ((mSelectedDate == null || mSelectedDate.before(minDate)) || !dataAlterada) {
             // Reset the date
             setCurrentDate(minDate);
         }

         ((TextView) mInnerView.findViewById(R.id.transf_date_label)).setText(Literals.getLabel(mInnerView.getContext(), "transferencias.ti.transfDate"));


         ResetLayoutInternacionalSepa();

     }


    /**
     * Only the view fields listed here are cleared. Methods in this class that use them will fail
     * with a NullPointerException if called afterwards.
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
}
