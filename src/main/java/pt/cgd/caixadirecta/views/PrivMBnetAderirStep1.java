/*
 * First step of the MBnet join flow: the user picks an account or card from a drop-down, types a
 * whole-euro maximum amount and must switch on the conditions toggle before the continue button
 * appears. Continue runs validateInputs, which builds an MBNetAderirIn. That object is sent to the
 * server simulation, and a successful reply is packed into OperationData with the confirmation
 * rows and handed to step 2. Both drop-down listeners and the restore path write the shared
 * mSelectedAccount. setCardBalanceInfo, the confirmation rows and validateInputs all read it, so
 * an account must be chosen before any of them runs. saveViewState and the second initialize
 * overload round-trip this state, including the toggle, pickers and amount fields.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CondicoesMBNetOut;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetAderirIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetAderirOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.MBNetViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.MBNetAderirPopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.PrivMBNetAderirStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownCardAccountsDouble;

public class PrivMBnetAderirStep1 extends AccountableOperationFirstStepBaseView {

    /**
     * Euro and cent input fields; only the euro field is read when building the request, and both
     * are cleared of error marks together.
     */
    private EditText mAmountInteger, mAmountDecimal;
    /**
     * Only carried through the saved view state; nothing in this view reads it for the request.
     */
    private ContaCartao mSelectedCardAccount;
    /**
     * Passed back into setCardBalanceInfo on every pick, which only stores it, so it keeps
     * whatever value was restored from saved state.
     */
    private SaldosCartaoOut mSelectedCardAccountBalance;
    private List<ContaCartao> mCardAccounts;
    private ToggleSwitch aceitoCondicoes;
    private CGDButton condicoes;
    /**
     * Description of the last card-picker choice, forwarded to step 2 as the source account text.
     */
    private String contaSelectedDrop;
    private PrivHomeDropDownCardAccountsDouble mTargetAccountPicker;
    /**
     * Index of the last pick from either drop-down, saved and restored with the view state.
     */
    private int selectedAccountIndex;
    /**
     * Number last written to the account_number label by setCardBalanceInfo, kept so saveViewState
     * can store it.
     */
    private String accountNumber;

    private CGDTextView numeroConta;

    public PrivMBnetAderirStep1(Context context, ViewGroup parent, OperationType viewType) {
        super(context, parent, viewType);
        operationType = OperationType.AderirMBnet;
    }

    /**
     * Resets the error marks on both amount fields and the main view's error list, so a new
     * validation starts from a blank state.
     */
    protected void clearErrorState() {
        ((CGDEditText) mAmountInteger).setContainsError(false);
        ((CGDEditText) mAmountDecimal).setContainsError(false);

        mMainView.hideErrorMessages();
    }

    /**
     * The card picker's listener makes the account number row visible and refreshes its text and
     * title for the new choice. The refresh goes through setCardBalanceInfo, which needs
     * mSelectedAccount set first.
     */
    private DropDownBox.DropDownListener getCardAccountDropDownListener() {
        return new DropDownBox.DropDownListener() {

            @Override
            public void itemPicked(int itemSelected, Object object) {
                mSelectedAccount = (ListaContas) object;
                selectedAccountIndex = itemSelected;
                numeroConta = (CGDTextView) mInnerView.findViewById(R.id.account_number);
                numeroConta.setVisibility(View.VISIBLE);
                setCardBalanceInfo(mSelectedCardAccountBalance);
                // Kept as the source account text that navigateToNextStep hands to step 2.
                contaSelectedDrop = mSelectedAccount.getDescricao();
            }
        };
    }

    /**
     * Builds the three rows shown on the confirmation step: maximum amount, number and account
     * description. All of them come from the request and the current mSelectedAccount.
     */
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj) {

        List<OperationDetailItem> detailList = new ArrayList<>();

        // shows max amount
        String montante = "" + ((MBNetAderirIn) inObj).getMontanteMaximo();
        // The maximum is held in cents, so dropping the last two characters and appending ",00
        // EUR" gives whole euros. For example, 450000 becomes "4500,00 EUR" and 500 becomes "5,00
        // EUR". validateInputs only sets values of 500 or more, so there are always at least three
        // digits to cut.
        montante = montante.substring(0, montante.length() - 2) + ",00 EUR";
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.valor.max"), montante, null, null));

        // shows card number
        String s;
        // Same rule as setCardBalanceInfo: "DO" accounts show their balance key, any other type
        // shows its account number.
        if (mSelectedAccount.getTipoConta().equals("DO")) {
            s = mSelectedAccount.getChaveSldDO();
        } else {
            s = mSelectedAccount.getNumeroConta();
        }
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.numero.cartao"), s, null, null));

        // shows selected account
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.cartao.selecionado"), mSelectedAccount.getDescricao(), null, null));
        return detailList;
    }

    /**
     * The target picker's listener only updates the shared selection and index; unlike the card
     * picker, it leaves the account number label untouched.
     */
    private DropDownBox.DropDownListener getTargetAccountDropDownListener() {
        return new DropDownBox.DropDownListener() {

            @Override
            public void itemPicked(int itemSelected, Object object) {
                mSelectedAccount = (ListaContas) object;
                selectedAccountIndex = itemSelected;
            }
        };
    }

    @Override
    protected void init(Context context) {
        // The layout id is set before super.init(context), so the base setup runs with it in
        // place.
        mLayoutId = R.layout.view_mbnet_aderir_step1;
        super.init(context);

        // The MBnet form is inflated separately and swapped into the base_container placeholder,
        // so the later findViewById calls on mInnerView reach its views.
        ViewGroup view = (ViewGroup) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_mbnet_aderir, null);

        ((PlaceholderLayout) mInnerView.findViewById(R.id.base_container)).replaceByChild(view);

        LayoutUtils.setAllowUnlockScreenOrientation(true);
        ((PrivateHomeActivity) mContext).hideLoading();
        LayoutUtils.setAllowUnlockScreenOrientation(true);

        // Continue stays hidden until the conditions toggle is switched on; the toggle listener
        // below is what shows it.
        mInnerView.findViewById(R.id.continue_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                navigateToNextStep();
            }
        });



        condicoes = (CGDButton) mInnerView.findViewById(R.id.mbnet_aderir_condicoes);
        condicoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadDocumentoMBNet();
            }
        });

        mInnerView.findViewById(R.id.info_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The info popup is anchored on the activity's content view at offset 0,0.
                MBNetAderirPopup popup = new MBNetAderirPopup(mContext);
                popup.show((ViewGroup) ((PrivateHomeActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content), 0, 0);
            }

        });

        // The toggle starts unchecked, so a fresh view always opens with continue hidden.
        aceitoCondicoes = (ToggleSwitch) mInnerView.findViewById(R.id.li_aceito_toggle);
        aceitoCondicoes.setCheckedState(false);
        aceitoCondicoes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the selected state with the check keeps the switch's look in step with
                // its value, while continue visibility follows it.
                if (isChecked) {
                    buttonView.setSelected(true);
                    mInnerView.findViewById(R.id.continue_button).setVisibility(View.VISIBLE);
                } else {
                    buttonView.setSelected(false);
                    mInnerView.findViewById(R.id.continue_button).setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Shows the loading indicator, then fetches a card document for the product and document ids.
     * When the task finishes it is unregistered under the same enum it was launched with, the
     * loading is hidden, and the returned document is opened as a PDF.
     */
    public void downloadDocumento(String productId, String doc) {
        PrivOportunidadesStepGeneric.showLoading(mContext);
        ViewTaskManager.launchTask(
                OportunidadesViewModel.downloadDocCartoes(productId, doc, new ServerResponseListener() {

                    @Override
                    public void taskDone(GenericServerResponse result) {
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesDocumentoDownloadTask);
                        PrivOportunidadesStepGeneric.hideLoading(mContext);
                        DocumentoDigitalOut documentoDownloadOut = (DocumentoDigitalOut) GeneralUtils.handleResponse(result, mContext);
                        IntentUtils.openPdf(mContext, documentoDownloadOut.getDocumento());
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesDocumentoDownloadTask);
    }

    /**
     * Fetches the MBnet conditions as a local file and opens it as a PDF. A null result or a
     * missing file shows the generic error instead, and in both cases the task is unregistered and
     * the loading is hidden first.
     */
    public void downloadDocumentoMBNet() {
        LayoutUtils.showLoading(mContext);
        ViewTaskManager.launchTask(
                MBNetViewModel.getCondicoesMBNet(new ServerResponseListener() {

                    @Override
                    public void taskDone(GenericServerResponse result) {
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
                        LayoutUtils.hideLoading(mContext);
                        CondicoesMBNetOut resultOut = (CondicoesMBNetOut) result.getOutResult();
                        if (resultOut != null) {
                            if (resultOut.getFicheiroComprovativo().exists()) {
                                Uri path = Uri.fromFile(resultOut.getFicheiroComprovativo());
                                IntentUtils.openPdf(mContext, path);
                            } else {
                                GeneralUtils.showErrorMessageBlocking(mContext,
                                        Literals.getLabel(mContext, "erro.generico"), null);
                            }
                        } else {
                            GeneralUtils.showErrorMessageBlocking(mContext,
                                    Literals.getLabel(mContext, "erro.generico"), null);
                        }
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
    }

    /**
     * Fresh entry: initializeComponent must run before the pickers and fields are used. The card
     * list is then shown with its first item chosen, and the number label is filled for that
     * choice.
     */
    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationType viewType, List accountList) {
        super.initialize(baseView);
        initializeComponent();

        operationType = viewType;
        mCardAccounts = accountList;
        mAccountPicker.setListWithObject(mCardAccounts, 0, getCardAccountDropDownListener()); // 0 to select the first item by default
        // setCardBalanceInfo dereferences mSelectedAccount, so an account has to be selected by
        // this point.
        setCardBalanceInfo(mSelectedCardAccountBalance);
        LayoutUtils.setAllowAndUnlockScreenOrientation(mInnerView.getContext());
    }

    /**
     * Restores entry: rebuilds the view from a PrivMBNetAderirStep1ViewState instead of a fresh
     * list; the accountList argument is not read here.
     */
    public void initialize(AccountableOperationBaseView baseView, OperationType viewType, List accountList,
                           PrivMBNetAderirStep1ViewState viewState) {
        super.initialize(baseView);
        initializeComponent();

        operationType = viewType;
        mCardAccounts = viewState.getCardAccounts();
        // The list goes in with no item selected and no listener, the saved picker state is
        // applied next, and only then is the listener attached.
        mAccountPicker.setListWithObject(mCardAccounts, -1, null);

        viewState.getCardAccountPicker().AplyState(mAccountPicker);
        mAccountPicker.setDropDownListener(getCardAccountDropDownListener());
        mSelectedCardAccountBalance = viewState.getSelectedCardAccountBalance();

        // Restoring the toggle runs its change listener, which brings continue's visibility back
        // in line with the saved check.
        aceitoCondicoes.setCheckedState(viewState.isToggleChecked());

        mTargetAccountList = viewState.getTargetAccounts();
        mSelectedCardAccount = viewState.getSelectedCardAccount();
        selectedAccountIndex = viewState.getSelectedAccountIndex();
        viewState.getTargetAccountPicker().AplyState(mTargetAccountPicker);
        mTargetAccountPicker.setDropDownListener(getTargetAccountDropDownListener());

        // The selected account has to be restored before setCardBalanceInfo, which reads it to
        // fill the number label and title.
        mSelectedAccount = viewState.getSelectedAccount();
        setCardBalanceInfo(mSelectedCardAccountBalance);
        viewState.getAmountInteger().AplyState(mAmountInteger);
        viewState.getAmountDecimal().AplyState(mAmountDecimal);
        // Written after setCardBalanceInfo, so the saved number wins over the one it just derived.
        numeroConta.setText(viewState.getAccountNumber());
    }

    /**
     * Looks up the target picker, account label and amount fields. Both initialize overloads call
     * it before anything touches these fields.
     */
    protected void initializeComponent() {
        mTargetAccountPicker = (PrivHomeDropDownCardAccountsDouble) mInnerView.findViewById(R.id.target_account_picker);
        // The target picker starts with nothing selected (-1) and shows its default prompt.
        mTargetAccountPicker.setDefaultLabel("Selecione a conta");
        mTargetAccountPicker.setCurrentItem(-1);

        numeroConta = (CGDTextView) mInnerView.findViewById(R.id.account_number);

        mAmountInteger = (EditText) mInnerView.findViewById(R.id.payment_integer_amount);
        mAmountDecimal = (EditText) mInnerView.findViewById(R.id.payment_decimal_amount);

        // Attaches the base class's input handling, which receives both amount fields on the euro
        // side and only the cent field on the other.
        setIntegerAmountInputListeners(mAmountInteger, mAmountDecimal);
        setDecimalAmountInputListeners(mAmountDecimal);
    }

    /**
     * Shows the loading indicator and validates. If validation returns null, the loading is hidden
     * and nothing is sent. Otherwise the simulation runs, and its reply decides between moving to
     * step 2 and showing the server's message.
     */
    protected void navigateToNextStep() {
        ((PrivateHomeActivity) mContext).showLoading();

        MBNetAderirIn inObj = validateInputs();

        if (inObj != null) {
            simulateOperation(inObj, new ServerResponseListener() {

                @Override
                public void taskDone(GenericServerResponse result) {
                    // The simulation was registered under simulateOperationTask, so it is removed
                    // under the same key before the reply is handled.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                    ((PrivateHomeActivity) mContext).hideLoading();

                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                    if (outModel != null) {
                        // An empty message result is the success case. Any other text is shown as
                        // the error, and the view stays on this step.
                        if (outModel.getMessageResult().equals("")) {
                            MBNetAderirOut resultOut = (MBNetAderirOut) outModel.getOutResult();
                            if (resultOut != null) {
                                OperationData operationData = new OperationData();
                                // The confirmation rows are built from the same request that was
                                // simulated, so step 2 shows exactly the values sent.
                                operationData.confirmationDetails = getConfirmationDetails(inObj);
                                operationData.operationOutModel = resultOut;
                                operationData.operationInModel = inObj;
                                operationData.contaOrigemString = contaSelectedDrop;
                                mMainView.goToStep2(operationData);
                            }
                        } else {
                            mMainView.showError(outModel.getMessageResult());
                        }
                    }
                }
            });
        } else {
            ((PrivateHomeActivity) mContext).hideLoading();
        }
    }

    /**
     * Captures the fields, pickers, selections, toggle and the last number written to the label
     * into a fresh view-state object. The overload below then rewrites the selected account and
     * balance on it.
     */
    @Override
    public PrivMBNetAderirStep1ViewState saveViewState() {
        PrivMBNetAderirStep1ViewState viewState = new PrivMBNetAderirStep1ViewState();
        viewState.setAmountInteger(new EditTextViewState(mAmountInteger));
        viewState.setAmountDecimal(new EditTextViewState(mAmountDecimal));
        viewState.setCardAccounts(mCardAccounts);
        viewState.setSelectedBalance(mSelectedBalance);
        viewState.setSelectedAccount(mSelectedAccount);
        viewState.setSelectedCardAccount(mSelectedCardAccount);
        viewState.setSelectedCardAccountBalance(mSelectedCardAccountBalance);
        viewState.setCardAccountPicker(new DropDownBoxViewState(mAccountPicker));
        viewState.setTargetAccountPicker(new DropDownBoxViewState(mTargetAccountPicker));
        viewState.setToggleChecked(aceitoCondicoes.isChecked());
        viewState.setTargetAccounts(mTargetAccountList);
        viewState.setSelectedAccountIndex(selectedAccountIndex);
        viewState.setAccountNumber(accountNumber);

        return saveViewState(viewState);
    }

    /**
     * Sets only the selected account and balance, so it can top up a view state built elsewhere.
     */
    public PrivMBNetAderirStep1ViewState saveViewState(PrivMBNetAderirStep1ViewState viewState) {
        viewState.setSelectedAccount(mSelectedAccount);
        viewState.setSelectedBalance(mSelectedBalance);
        return viewState;
    }

    /**
     * Stores the balance argument, then fills the account_number label and its title from
     * mSelectedAccount. A "DO" account shows its balance key under the account-number title; any
     * other type shows its account number under the card title. It throws if mSelectedAccount is
     * null.
     */
    protected void setCardBalanceInfo(SaldosCartaoOut balance) {
        mSelectedCardAccountBalance = balance;

        String numeroConta;

        if (mSelectedAccount.getTipoConta().equals("DO")) {
            numeroConta = mSelectedAccount.getChaveSldDO();
        } else {
            numeroConta = mSelectedAccount.getNumeroConta();
        }

        TextView balancePlaceholder = ((TextView) mInnerView.findViewById(R.id.account_number));
        balancePlaceholder.setText(numeroConta);

        // Remembered so saveViewState can persist the number currently on screen.
        accountNumber = numeroConta;

        TextView tituloCartao = ((TextView) mInnerView.findViewById(R.id.account_number_text));

        tituloCartao.setText(mSelectedAccount.getTipoConta().equals("DO") ? Literals.getLabel(mContext, "mbnet.aderir.numero.conta") : Literals.getLabel(mContext, "mbnet.aderir.numero.conta.cartao"));
    }

    /**
     * Runs the server-side simulation of the join request; the listener passed in must unregister
     * simulateOperationTask when it is done.
     */
    protected void simulateOperation(MBNetAderirIn inObject, ServerResponseListener listener) {
        ViewTaskManager.launchTask(MBNetViewModel.getSimulacaoAdesao(inObject, listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
    }

    /**
     * Builds the join request from the form, or returns null after showing an error. The toggle is
     * checked first and the amount second. Both the card number and the source account key come
     * from the selected account's key.
     */
    protected MBNetAderirIn validateInputs() {
        // clean all previous errors
        clearErrorState();

        List<ErrorMessage> errorMessages = new ArrayList<>();
        ErrorMessage errorMessage = null;

        MBNetAderirIn inObject = new MBNetAderirIn();
        // The request is always built with the duplicate-operation override turned off.
        inObject.setForceDuplicateOperation(false);

        boolean errors = false;

        if (aceitoCondicoes.isChecked()) {
            String montanteTexto = mAmountInteger.getText().toString();
            int valor = 0;

            if (montanteTexto.equals("")) {
                valor = 0;
            } else {
                // The integer field is read as whole euros and turned into cents by appending
                // "00", so "5" gives 500 and "4500" gives 450000. The decimal field is never read
                // here, which means the stored maximum is always a whole number of euros. Text past
                // int range is treated as out of range.
                try {
                    valor = Integer.parseInt(montanteTexto + "00");
                } catch (NumberFormatException e) {
                    valor = Integer.MAX_VALUE;
                }
            }

            // The bounds are in cents, so the accepted maximum is 5 to 4500 euros inclusive. An
            // empty field gives 0 and fails with the range message, as does "4501", which becomes
            // 450100.
            if (valor >= 500 && valor <= 450000) {
                inObject.setMontanteMaximo(valor);

                String numeroConta = mSelectedAccount.getChave();

                inObject.setCardNumber(numeroConta);

                String accountKey = mSelectedAccount.getChave();
                inObject.setSourceFullAccountKey(accountKey);

            } else {
                mMainView.showError(Literals.getLabel(mContext, "mbnet.aderir.erro.valores"));
                inObject = null;
            }
        } else {
            // With the toggle off, the amount is not even read; the request is dropped with this
            // message.
            mMainView.showError("Aceite os Termos e Condições para avançar");
            inObject = null;
        }

        if (errors) {
            errorMessages.add(errorMessage);
            errorMessage = null;
        }

        if (errors) {
            ((CGDEditText) mAmountInteger).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) mAmountDecimal});
            ((CGDEditText) mAmountDecimal).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) mAmountInteger});
            errorMessages.add(errorMessage);
        }
        // Any collected error message also drops the request, after it is shown under the generic
        // heading.
        if (errorMessages.size() > 0) {
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainMessage, errorMessages);
            inObject = null;
        }

        return inObject;
    }

}
