package pt.cgd.caixadirecta.views;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import java.util.Date;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.FuncionalidadeActivadaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.FuncionalidadeActivadaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.DetalheOperacaoFrequenteTranferenciaInternaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.FuncionalidadeActivadaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.popups.TransactionsBicSwiftSwitchHelpPopup;
import pt.cgd.caixadirecta.popups.TransactionsNifHelpPopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {

    protected EditText mContaNibIbanInput;
    protected EditText mMontanteInteiroInput;
    protected EditText mMontanteDecimalInput;
    protected EditText mDescritivoInput;
    protected EditText mDescritivoCreditoInput;
    protected EditText mClearingCode;
    protected EditText mBicSwift;
	
    protected View mTransactionCostsButton;
	protected View mTransactionCondicoesButton;
    protected View mFrequentOperationsButton;

	protected ToggleSwitch mUrgentToggle;
    protected View mDatePickerButton;
    protected TransactionData mTransactionInfo;

    protected DadosTransferenciaOut mDadosTransferencia = null;
    protected PaisesTransferenciaOut paisesOut = null;
    protected int posPaisSelected = 0;
    private Boolean fromFrqOpr;

    protected ErrorMessage mAccountError = null;
    protected boolean isFlagPCE101 = false;
    protected boolean isFlagPCE149 = false;
    protected boolean isFlagPCE209 = false;

    protected TextView mPesquisaBicSwift;
    protected TextView mDespesasButton;
    protected TextView mPeriodicidadeButton;
    protected View mDataPickerPeriodicidadeButton;
    protected EditText mDataNAgendamentosEdit;
    protected TextView mPaisButton;
    protected TextView mPaisMoradaDestinatario;
    protected DropDownBoxButton mFinalidadeButton;
    protected DropDownBoxButton mTipoPagamentoButton;

    /**
     * Fetches the details of a saved frequent operation and fills the form according to the
     * transfer kind returned (internal, international or SEPA). A loading indicator stays up until
     * the response is handled.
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
                // The task is removed from the manager first, so the same task kind can be
                // launched again even if handling below fails.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.frequentOperationDetailTask);

                // A null result from handleCommands skips all form changes; only the loading
                // indicator is hidden.
                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                if (null != outModel) {
                    // An empty message means success; any other message is shown as the error and
                    // the form is left unchanged.
                    if (outModel.getMessageResult().equals("")) {
                        GenericOut auxModel = (GenericOut) outModel.getOutResult();
                        if (auxModel != null && auxModel instanceof DetalheOperacaoFrequenteTranferenciaInternaOut) {
                            // International and SEPA fields are reset before the internal transfer
                            // data is filled in.
                            ResetLayoutInternacionalSepa();
                            DetalheOperacaoFrequenteTranferenciaInternaOut model = (DetalheOperacaoFrequenteTranferenciaInternaOut) auxModel;
                            TransactionFormData inputObj = new TransactionFormData();
                            inputObj.targetAccount = model.getContaDestino();
                            MonetaryValue amount = model.getMontante();
                            // The amount is passed both as one long and as separate integer and
                            // decimal strings for the two amount fields.
                            inputObj.amount = new MonetaryValue(amount.getValueLong());
                            inputObj.amountDecimal = "" + amount.getValueDecimal();
                            inputObj.amountInteger = "" + amount.getValueInteiro();
                            inputObj.description = model.getDescritivo();
                            inputObj.descriptionCredito = model.getDescritivoCredito();
                            inputObj.currency = model.getMoeda();
                            fillInputFields(inputObj);
                            // Only internal transfers set fromFrqOpr; the international and SEPA
                            // branches leave it as it is.
                            fromFrqOpr = Boolean.TRUE;
                        } else if (auxModel != null && auxModel instanceof TransferenciaInternacionalServiceIn) {
                            setFormTransferenciaInternacional((TransferenciaInternacionalServiceIn) auxModel);
                        } else if (auxModel != null && auxModel instanceof TransferenciaSepaServiceIn) {
                            setFormTransferenciaSepa((TransferenciaSepaServiceIn) auxModel);
                        }

                        ((CGDButton) mFrequentOperationsButton).setText(opFrequente.getDescritivoOperacao());

                        // A null or empty image array falls back to the activity's default
                        // frequent-operations bitmap.
                        if (opFrequente.getImagem() != null && opFrequente.getImagem().length > 0) {
                            drawOperacoesFrequentesImage(opFrequente.getImagem());
                        } else {
                            drawOperacoesFrequentesImageBitmap(((PrivateHomeActivity) mContext).getOperacoesFrequentesImageDefault());
                        }
                    } else //gets error
                    {
                        mMainView.showError(outModel.getMessageResult());
                    }
                }

                /* hide loading */
                LayoutUtils.hideLoading(context);
            }
        }), ViewTaskManager.ViewTaskManagerEnum.frequentOperationDetailTask);
    }

    /**
     * Reports whether the account typed differs from the one stored at the last call, and stores
     * the current text as the new target account. A true result triggers validation on focus loss,
     * so unchanged input is not validated twice.
     */
    private boolean getTargetAccountInput() {
        boolean isDifferentInput = true;
        // Upper-cases the field in place before reading it, so the stored account and later
        // comparisons always use upper case. Setting the text also fires the text watcher attached
        // in init.
        mContaNibIbanInput.setText(mContaNibIbanInput.getText().toString().toUpperCase());


        Editable aux = mContaNibIbanInput.getText();
        if (null != aux) {
            String targetAccount = aux.toString();
            String oldAccount = ((TransactionFormData) mTransactionInfo.formData).targetAccount;

            //Verifica se mudou o account, do último Get
            if (oldAccount != null && !oldAccount.equals("")) {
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
            if (oldAccount != null && oldAccount.equals("")) {
                isDifferentInput = false;
            } else {
                isDifferentInput = true;
            }
        }

        return isDifferentInput;
    }

    /**
     * Copies the amount, descriptions and urgent flag from the form into
     * mTransactionInfo.formData.
     */
    private void getTransactionInputs() {
        String amount = "";
        /* Obter valor montante interiro */
        Editable aux = mMontanteInteiroInput.getText();
        // The amount is built as a digit string: the integer part followed by the decimal part,
        // read as a whole number of minor units. With "12" and "50" it gives 1250; with both empty
        // it gives "00", i.e. 0.
        if (aux != null && !aux.toString().equals("")) {
            amount = aux.toString();
        }

        /* Obter valor montante decimal */
        aux = mMontanteDecimalInput.getText();
        if (aux != null && !aux.toString().equals("")) {
            amount += aux.toString();
        } else {
            // An empty decimal field adds two zeros, so "12" becomes 1200. This is why the decimal
            // part is read as two digits.
            amount += "00";
        }

        ((TransactionFormData) mTransactionInfo.formData).amount = new MonetaryValue(Long.parseLong(amount));
        // The source currency always follows the selected account balance, not the form.
        mTransactionInfo.currencySource = mSelectedBalance.getMoeda();

        /* Obter descrição */
        aux = mDescritivoInput.getText();
        if (aux != null && !aux.toString().equals("")) {
            ((TransactionFormData) mTransactionInfo.formData).description = aux.toString();
        } else {
            ((TransactionFormData) mTransactionInfo.formData).description = "";
        }
        aux = mDescritivoCreditoInput.getText();
        if ((aux != null) && (!aux.toString().equals(""))) {
            ((TransactionFormData) mTransactionInfo.formData).descriptionCredito = aux.toString();
        } else {
            ((TransactionFormData) mTransactionInfo.formData).descriptionCredito = "";
        }


        ((TransactionFormData) mTransactionInfo.formData).urgent = mUrgentToggle.isChecked();


    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mTransactionInfo = new TransactionData();
        // The form starts as an internal transfer until another type is chosen.
        mTransactionInfo.transactionType = PrivTransferencias.TransactionType.INTERNAL;

        /* Inflate layout and replace inside placeholder */
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.view_priv_transf_step1, null);
        ((PlaceholderLayout) mInnerView.findViewById(R.id.base_container)).replaceByChild(view);

        loadReferences();

        mTransactionCostsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] coords = LayoutUtils.getLocationOnScreen(view);
                // The popup anchor is the horizontal centre of the button at its top edge.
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
        setDecimalAmountInputListeners(mMontanteDecimalInput);

        mContaNibIbanInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                // Validates only when focus leaves the field and the account changed since the
                // last check.
                if (!isFocused && getTargetAccountInput()) {
                    validateTargetTransferAccount();
                    if (mAccountError != null) {
                        showFormError(mAccountError);
                    }
                }
            }
        });

        // The three feature flags below default to false and stay false until their responses
        // arrive, or if a response or its out result is null.
        FuncionalidadeActivadaIn funIn = new FuncionalidadeActivadaIn();
        // The same request object is reused for all three flag queries; only its flag name is
        // changed before each launch.
        funIn.setFlag("funcionalidade.activada.pce101");

        ViewTaskManager.launchTask(FuncionalidadeActivadaViewModel.isFuncionalidadeActivada(funIn, new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.genericTask);
                GenericServerResponse resultOut = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                if (null != resultOut) {
                    FuncionalidadeActivadaOut funOut = (FuncionalidadeActivadaOut) result.getOutResult();
                    if (null != funOut) {
                        isFlagPCE101 = funOut.isFlagActive();
                    }
                }
            }
        }));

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

        mClearingCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean isFocused) {


                // Checks the clearing code only on focus loss. An empty field is not reported
                // here; only a length from 1 to one below the selected country's minimum is an
                // error.
                if (!isFocused) {
                    int mClearingCodeTextLength = mClearingCode.getText().length();

                    // paisesOut must be loaded when focus leaves this field, and posPaisSelected
                    // indexes its country list.
                    Integer clearingCodeSizeMin = ((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getClearingCodeSizeMin();
                    ErrorMessage ret = null;
                    if (mClearingCodeTextLength > 0 && mClearingCodeTextLength < clearingCodeSizeMin) {
                        String error = Literals.getLabel(mInnerView.getContext(), "transferencias.clearingcode.invalido");
                        ((CGDEditText) mClearingCode).setContainsError(true);
                        // The message starts with the country's clearing code description,
                        // followed by the invalid-code label.
                        ret = new ErrorMessage("", ((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getClearingCodeDesc() + error);
                        showFormError(ret);
                    }

                }
            }
        });




        mDataPickerPeriodicidadeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] coords = LayoutUtils.getLocationOnScreen(view);
                int x = coords[0] + view.getMeasuredWidth() / 2;
                int y = coords[1];
                showCalendarPeriodicidade(x, y);
            }
        });

        mBicSwift.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                // Leaving the BIC/SWIFT field starts a lookup instead of a validation.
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
				
                // When urgent, the date cannot be chosen and is forced to the session's current
                // date.
                mDatePickerButton.setEnabled(!isChecked);
                if (isChecked) {
                    setCurrentDate(SessionCache.getCurrentDate());
                } else {
                    // When urgent is turned off, the date returns to the earliest valid date: the
                    // internal one, or the SEPA one for SEPA transfers. This reads
                    // mDadosTransferencia, so it must be loaded before the toggle is switched off.
                    Date minDate = mDadosTransferencia.getDataValidaInterna();
                    if (mTransactionInfo.transactionType != null && mTransactionInfo.transactionType.equals(PrivTransferencias.TransactionType.SEPA)) {
                        minDate = mDadosTransferencia.getDataValidaSepa();
                    }
                    setCurrentDate(minDate);
                }
            }
        });

        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                navigateNextStep();
            }
        });

        /* Ensure current date is loaded */
        setCurrentDate(SessionCache.getCurrentDate());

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

        mPaisMoradaDestinatario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LoadPaisMoradaDialog();
            }
        });

        mPesquisaBicSwift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LoadPesquisaBicSwift();
            }
        });

        mFinalidadeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clears the error mark before the dialog opens, so a new choice starts without
                // the previous error.
                mFinalidadeButton.setContainsError(false);
                LoadFinalidadeDialog();
            }
        });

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
                TransactionsNifHelpPopup popup = new TransactionsNifHelpPopup(mContext);
                // The help popup is attached to the activity's content root at the origin;
                // mContext must be a PrivateHomeActivity.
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

        mDataNAgendamentosEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // Recomputes the number of scheduled executions on every edit, including when the
                // field is cleared.
                setNAgendamentos();

            }
        });
        mFrequentOperationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFrequentOperationsList();
            }
        });


    }

}
