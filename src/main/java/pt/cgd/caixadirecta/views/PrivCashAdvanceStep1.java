/*
 * Drives the first screen of a cash advance, where a card account is picked, its balances are
 * fetched, the target account list is fetched once, and an amount is typed into separate integer
 * and decimal fields. validateInputs turns that state into a CashAdvanceOpIn, which is sent to the
 * same simulation request from two places. The cost area shows the simulated costs in a popup, and
 * the continue button passes the request, the response and the confirmation rows to step two. The
 * chosen card, its balance, the target list and the chosen target account are shared fields that
 * saveViewState captures and the state-taking initialize restores. Validation builds nothing until
 * a card balance has been loaded.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CashAdvanceOpIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CashAdvanceOpOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CartoesAssociadosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CondicoesCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasSaldosTipoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.CashAdvanceViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.CartoesAssociadosPopupSmartphone;
import pt.cgd.caixadirecta.popups.CondicoesCartaoPopupSmartphone;
import pt.cgd.caixadirecta.popups.CustoTotalCashAdvancePopupSmartphone;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.PrivCashAdvanceStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownCardAccountsDouble;

/**
 * Screen view for the first cash advance step, built on the shared first-step base view, which
 * supplies mAccountPicker, mSelectedAccount, mMainView, mInnerView and the amount input helpers
 * used here.
 */
public class PrivCashAdvanceStep1 extends AccountableOperationFirstStepBaseView {

    /**
     * Passes the context, parent view and operation type straight to the base view; setup of this
     * view happens in init and initialize.
     */
    public PrivCashAdvanceStep1(Context context, ViewGroup mainView, OperationType operationType) {
        super(context, mainView, operationType);
    }

    /**
     * Drop-down for the account that receives the money; its list comes from
     * initializeTargetAccountList or from a restored state.
     */
    protected PrivHomeDropDownCardAccountsDouble mTargetAccountPicker;
    /**
     * Integer and decimal parts of the amount are separate fields that are always parsed, flagged
     * and cleared together.
     */
    protected EditText mAmountInteger;
    protected EditText mAmountDecimal;

    /**
     * Card accounts offered in mAccountPicker, as passed in by the caller of initialize.
     */
    protected List<ContaCartao> mCardAccounts;
    /**
     * Card account most recently picked; its key and number go into the request, and its
     * description goes into the confirmation rows.
     */
    protected ContaCartao mSelectedCardAccount;
    /**
     * Balance of the picked card; validation needs it for the currency and for the cash advance
     * limit check.
     */
    protected SaldosCartaoOut mSelectedCardAccountBalance;
    /**
     * Target account list; it stays null until the first successful load or restore, which is what
     * decides whether it is fetched.
     */
    protected List<ListaContas> mTargetAccounts;

    @Override
    protected void init(Context context) {
        // The layout id is assigned before the base init runs. mInnerView is used right after that
        // call, so it is expected to exist once super.init returns.
        mLayoutId = R.layout.view_priv_cash_advance_step1;
        super.init(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The form is inflated with no parent and swapped in for the placeholder, so its fields
        // become part of mInnerView and initializeComponent can find them by id.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.view_priv_cash_advance_form, null);
        PlaceholderLayout placeholder = (PlaceholderLayout) mInnerView.findViewById(R.id.base_container);
        placeholder.replaceByChild(view);

        // Continue runs validation and simulation; step two is reached only from that simulation's
        // success callback.
        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                navigateToNextStep();
            }
        });
    }

    /**
     * Looks up the form fields and wires the tap areas. Both initialize overloads call it, and it
     * must run after init has put the form in place.
     */
    protected void initializeComponent() {
        mTargetAccountPicker = (PrivHomeDropDownCardAccountsDouble) mInnerView.findViewById(R.id.target_account_picker);
        mTargetAccountPicker.setDefaultLabel("Selecione a conta destino");
        // Nothing is preselected, so the default label stays until target accounts arrive and one
        // is picked.
        mTargetAccountPicker.setCurrentItem(-1);

        mAmountInteger = (EditText) mInnerView.findViewById(R.id.payment_integer_amount);
        mAmountDecimal = (EditText) mInnerView.findViewById(R.id.payment_decimal_amount);
        // The integer listener receives the decimal field as well, so the two parts can interact.
        // The decimal field gets its own listener.
        setIntegerAmountInputListeners(mAmountInteger, mAmountDecimal);
        setDecimalAmountInputListeners(mAmountDecimal);

        mInnerView.findViewById(R.id.condicoes_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses whichever card is selected at tap time and anchors the popup at 0,0, unlike
                // the cost popup, which anchors at the tapped view.
                loadCondicoesCartaoTask(mSelectedCardAccount, 0, 0);
            }
        });

        mInnerView.findViewById(R.id.cartoesassociados_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCartoesAssociadosTask(mSelectedCardAccount, 0, 0);
            }
        });

        mInnerView.findViewById(R.id.cost_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The anchor is the horizontal centre and the top edge of the tapped view. For
                // example, a view at screen position (40, 300) with a width of 200 gives the
                // anchor (140, 300).
                int[] location = LayoutUtils.getLocationOnScreen(view);
                loadCashAdvanceCost(location[0] + view.getMeasuredWidth() / 2, location[1]);
            }
        });
    }

    /**
     * Resets the error flag on both amount fields and hides the main view's messages.
     * validateInputs calls it first, so errors from an earlier attempt never linger.
     */
    protected void clearErrorState() {
        ((CGDEditText) mAmountInteger).setContainsError(false);
        ((CGDEditText) mAmountDecimal).setContainsError(false);
        mMainView.hideErrorMessages();
    }

    @SuppressWarnings("unchecked")
    public void initialize(AccountableOperationBaseView mainView,
                           OperationType currentViewType, List cardAccountList) {
        // The fresh-start path shows the card list at index 0 and attaches the card listener
        // straight away. No target list or balance exists yet.
        super.initialize(mainView);

        initializeComponent();

        this.operationType = currentViewType;

        mCardAccounts = cardAccountList;
        mAccountPicker.setListWithObject(mCardAccounts, 0, getCardAccountDropDownListener());
    }

    @SuppressWarnings("unchecked")
    public void initialize(AccountableOperationBaseView mainView,
                           OperationType currentViewType, List cardAccountList, PrivTransfPagamStep1ViewState viewstate) {
        super.initialize(mainView);

        try {
            // If the state is not the cash advance subtype, or any later step throws, the
            // exception is logged at 171 and the remaining restore steps are skipped.
            PrivCashAdvanceStep1ViewState state = (PrivCashAdvanceStep1ViewState) viewstate;

            initializeComponent();

            this.operationType = currentViewType;

            mCardAccounts = cardAccountList;
            // The card list is loaded with index -1 and no listener. Applying the saved picker
            // state on the next line therefore does not run the card listener or start a balance
            // request.
            mAccountPicker.setListWithObject(mCardAccounts, -1, null);
            state.getCardAccountPicker().AplyState(mAccountPicker);
            mAccountPicker.setDropDownListener(getCardAccountDropDownListener());

            // A saved balance refills the three balance labels directly, with no server call.
            mSelectedCardAccountBalance = state.getSelectedCardAccountBalance();
            if (mSelectedCardAccountBalance != null) {
                setCardBalanceInfo(mSelectedCardAccountBalance);
            }

            mSelectedCardAccount = state.getSelectedCardAccount();
            // Once a target list is restored, mTargetAccounts is non-null, so later card picks do
            // not fetch it again.
            mTargetAccounts = state.getTargetAccounts();
            mTargetAccountPicker.setListWithObject(mTargetAccounts, -1, null);
            state.getTargetAccountPicker().AplyState(mTargetAccountPicker);
            mTargetAccountPicker.setDropDownListener(getTargetAccountDropDownListener());

            // The inherited mSelectedAccount holds the chosen target account; validation and the
            // confirmation rows read it.
            mSelectedAccount = state.getSelectedAccount();
            state.getAmountInteger().AplyState(mAmountInteger);
            state.getAmountDecimal().AplyState(mAmountDecimal);
        } catch (Exception exc) {
            Log.e("initialize", "initialize", exc);
        }
    }

	/*
     * Accounts list
	 */

    protected void initializeTargetAccountList() {
        // Requests the accounts of the session's selected account, filtered for cash advance, as
        // task AccountsListTask. On success the list fills the target picker with no selection and
        // attaches the target listener. An application error message is shown instead. Whatever
        // the outcome, orientation is unlocked and the loading indicator is hidden.
        LayoutUtils.showLoading(mContext);
        String loggedAccountChave = SessionCache.getSelectedAccountChave();
        ViewTaskManager.launchTask(AccountViewModel.getDataContas(loggedAccountChave, OperationType.CashAdvanceFilter,
                new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {
                        // Each callback in this view first removes its task from the manager by
                        // the same enum it was launched with, before looking at the result.
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.AccountsListTask);
                        // When handleCommands returns null, the callback skips straight to the
                        // cleanup lines.
                        GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                        if (outModel != null) {
                            // An empty message result is the success signal in every callback
                            // here; any other text is shown to the user as the error.
                            if (outModel.getMessageResult().equals("")) {
                                // OK
                                ContasSaldosTipoOperacaoOut outResult = (ContasSaldosTipoOperacaoOut) outModel.getOutResult();
                                if (outResult != null) {
                                    mTargetAccounts = outResult.getListaContas();
                                    mTargetAccountPicker.setListWithObject(mTargetAccounts, -1, getTargetAccountDropDownListener());
                                }
                            } else {
                                // application error
                                mMainView.showError(outModel.getMessageResult());
                            }
                        }
                        LayoutUtils.setAllowAndUnlockScreenOrientation(mInnerView.getContext());
                        LayoutUtils.hideLoading(mContext);
                    }
                }
        ), ViewTaskManager.ViewTaskManagerEnum.AccountsListTask);
    }

    /*
     * Cost
     */

    protected void loadCashAdvanceCost(final int x, final int y) {
        ((PrivateHomeActivity) mContext).showLoading();
        // Shares validation and simulation with navigateToNextStep, but on success shows the cost
        // breakdown in a popup anchored at x and y instead of moving on. When validation returns
        // null, no request is sent and the loading indicator is hidden right away.
        final CashAdvanceOpIn inObj = validateInputs();
        if (inObj != null) {
            simulateOperation(inObj, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                    ((PrivateHomeActivity) mContext).hideLoading();
                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                    if (outModel != null) {
                        if (outModel.getMessageResult().equals("")) {
                            CashAdvanceOpOut resultOut = (CashAdvanceOpOut) outModel.getOutResult();
                            if (resultOut != null) {
                                // custo operação
                                CustoTotalCashAdvancePopupSmartphone pop = new CustoTotalCashAdvancePopupSmartphone(mContext);
                                // The popup receives the whole simulation response and reads the
                                // cost fields from it.
                                pop.setCustosCartao(resultOut);
                                pop.show((ViewGroup) ((PrivateHomeActivity) mContext).getWindow().getDecorView()
                                        .findViewById(android.R.id.content), x, y);
                            }
                        } else {
                            // application error
                            mMainView.showError(outModel.getMessageResult());
                        }
                    }
                }
            });
        } else {
            ((PrivateHomeActivity) mContext).hideLoading();
        }
    }

    /*
     * States
     */

    @Override
    public PrivTransfPagamStep1ViewState saveViewState() {
        // Captures the amount fields, the card list, the selected balances and accounts, the
        // target list and both pickers' states. The filled state is then handed to the base
        // saveViewState overload, and whatever that returns is returned here.
        PrivCashAdvanceStep1ViewState state = new PrivCashAdvanceStep1ViewState();
        state.setAmountInteger(new EditTextViewState(mAmountInteger));
        state.setAmountDecimal(new EditTextViewState(mAmountDecimal));
        state.setCardAccounts(mCardAccounts);
        state.setSelectedBalance(mSelectedBalance);
        state.setSelectedAccount(mSelectedAccount);
        state.setTargetAccounts(mTargetAccounts);
        state.setSelectedCardAccount(mSelectedCardAccount);
        state.setSelectedCardAccountBalance(mSelectedCardAccountBalance);
        state.setCardAccountPicker(new DropDownBoxViewState(mAccountPicker));
        state.setTargetAccountPicker(new DropDownBoxViewState(mTargetAccountPicker));
        return saveViewState(state);
    }

    /*
     * Card Accounts
     */

    private DropDownBox.DropDownListener getCardAccountDropDownListener() {
        // A card pick first stores the card and then requests its balances. Until the new balance
        // arrives, mSelectedCardAccountBalance still holds the previously loaded one.
        return new DropDownBox.DropDownListener() {
            @Override
            public void itemPicked(int id, Object object) {
                ContaCartao contaCartao = (ContaCartao) object;
                selectCardAccount(contaCartao);
                loadCardAccountInfo(contaCartao);
            }
        };
    }

    /**
     * Kept separate as a protected step, so a subclass can change how a picked card is recorded.
     */
    protected void selectCardAccount(ContaCartao contaCartao) {
        mSelectedCardAccount = contaCartao;
    }

    /**
     * Fetches the card's balances by its full key as task getBalanceTask. On success it stores
     * them and writes them to the labels; an application error message is shown instead.
     */
    protected void loadCardAccountInfo(ContaCartao contaCartao) {
        ((PrivateHomeActivity) mContext).showLoading();
        ViewTaskManager.launchTask(CashAdvanceViewModel.getSaldosConta(contaCartao.getChaveContaCartao(),
                new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);
                        ((PrivateHomeActivity) mContext).hideLoading();
                        GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                        if (outModel != null) {
                            if (outModel.getMessageResult().equals("")) {
                                // OK
                                SaldosCartaoOut saldos = (SaldosCartaoOut) outModel.getOutResult();
                                if (saldos != null) {
                                    setCardBalanceInfo(saldos);
                                }
                            } else {
                                // application error
                                mMainView.showError(outModel.getMessageResult());
                            }
                        }
                        // The target list is requested only while none is held, which means after
                        // the first balance request finishes, whether or not that request
                        // succeeded. Later card picks reuse the list.
                        if (mTargetAccounts == null) {
                            initializeTargetAccountList();
                        }
                    }
                }
        ), ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);
    }

    protected void setCardBalanceInfo(SaldosCartaoOut saldos) {
        // The stored balance is what validation later reads for the currency and for the cash
        // advance maximum.
        mSelectedCardAccountBalance = saldos;

        // The available cash advance amount is a raw number and is wrapped to be formatted. The
        // credit limit and used credit already come as MonetaryValue.
        MonetaryValue auxValue = new MonetaryValue(saldos.getMontanteDisponivelCashAdvance());
        ((TextView) mInnerView.findViewById(R.id.account_available_balance)).setText(auxValue.getValueString());
        auxValue = saldos.getLimiteCredito();
        ((TextView) mInnerView.findViewById(R.id.account_available_limit)).setText(auxValue.getValueString());
        auxValue = saldos.getCreditoUtilizado();
        ((TextView) mInnerView.findViewById(R.id.account_used_credit_limit)).setText(auxValue.getValueString());
    }

    /*
     * Target accounts
     */

    private DropDownBox.DropDownListener getTargetAccountDropDownListener() {
        return new DropDownBox.DropDownListener() {
            @Override
            public void itemPicked(int id, Object object) {
                // Only records the chosen target account; nothing is fetched when the target
                // changes.
                mSelectedAccount = (ListaContas) object;
            }
        };
    }

    /*
     * Conditions of use
     */

    private void loadCondicoesCartaoTask(final ContaCartao contaCartao, final int x, final int y) {
        // Fetches the usage conditions for the card's key as task CondicoesCartao and shows them
        // in a popup over the activity's content root. The loading indicator is hidden after
        // success, error or a null result.
        LayoutUtils.showLoading(mContext);
        ViewTaskManager.launchTask(CashAdvanceViewModel.getCondicoesCartao(contaCartao.getChaveContaCartao(),
                new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.CondicoesCartao);
                        GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                        if (outModel != null) {
                            if (outModel.getMessageResult().equals("")) {
                                // OK
                                CondicoesCartaoOut condicoesCartao = (CondicoesCartaoOut) outModel.getOutResult();
                                if (condicoesCartao != null) {
                                    CondicoesCartaoPopupSmartphone pop = new CondicoesCartaoPopupSmartphone(mContext);
                                    pop.setCondicoesCartao(condicoesCartao);
                                    pop.show((ViewGroup) ((PrivateHomeActivity) mContext).getWindow().getDecorView()
                                            .findViewById(android.R.id.content), x, y);
                                }
                            } else {
                                // application error
                                mMainView.showError(outModel.getMessageResult());
                            }
                        }
                        LayoutUtils.hideLoading(mContext);
                    }
                }
        ), ViewTaskManager.ViewTaskManagerEnum.CondicoesCartao);
    }

    /*
     * Associated cards
     */

    private void loadCartoesAssociadosTask(final ContaCartao contaCartao, final int x, final int y) {
        LayoutUtils.showLoading(mContext);
        // Same flow as the conditions request, for the cards associated with the card account,
        // under task CartoesAssociados. The result is cast only once it is known to be non-null.
        ViewTaskManager.launchTask(CashAdvanceViewModel.getCartoesAssociados(contaCartao.getChaveContaCartao(),
                new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.CartoesAssociados);
                        GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                        if (outModel != null) {
                            if (outModel.getMessageResult().equals("")) {
                                // OK
                                Object resultOut = outModel.getOutResult();
                                if (resultOut != null) {
                                    CartoesAssociadosOut cartoesAssociados = (CartoesAssociadosOut) resultOut;
                                    CartoesAssociadosPopupSmartphone pop = new CartoesAssociadosPopupSmartphone(mContext);
                                    pop.setCartoesAssociados(cartoesAssociados);
                                    pop.show((ViewGroup) ((PrivateHomeActivity) mContext).getWindow().getDecorView()
                                            .findViewById(android.R.id.content), x, y);
                                }
                            } else {
                                // application error
                                mMainView.showError(outModel.getMessageResult());
                            }
                        }
                        LayoutUtils.hideLoading(mContext);
                    }
                }
        ), ViewTaskManager.ViewTaskManagerEnum.CartoesAssociados);
    }

    /*
     * Next step
     */

    protected void navigateToNextStep() {
        ((PrivateHomeActivity) mContext).showLoading();
        // inObj is final, so the success callback hands step two the exact request that was
        // simulated. The next step gets the confirmation rows, the simulation output and that
        // input, and moves on only when the output is non-null.
        final CashAdvanceOpIn inObj = validateInputs();
        if (inObj != null) {
            simulateOperation(inObj, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                    ((PrivateHomeActivity) mContext).hideLoading();
                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                    if (outModel != null) {
                        if (outModel.getMessageResult().equals("")) {
                            CashAdvanceOpOut resultOut = (CashAdvanceOpOut) outModel.getOutResult();
                            if (resultOut != null) {
                                OperationData operationData = new OperationData();
                                operationData.confirmationDetails = getConfirmationDetails(inObj, resultOut);
                                operationData.operationOutModel = resultOut;
                                operationData.operationInModel = inObj;
                                mMainView.goToStep2(operationData);
                            }
                        } else {
                            // application error
                            mMainView.showError(outModel.getMessageResult());
                        }
                    }
                }
            });
        } else {
            ((PrivateHomeActivity) mContext).hideLoading();
        }
    }

    /*
     * Validation
     */

    protected CashAdvanceOpIn validateInputs() {
        // limpar os erros
        clearErrorState();

        // Errors are collected rather than returned early, so a missing target account and a bad
        // amount are reported together in one message list.
        List<ErrorMessage> errorMessages = new ArrayList<>();
        ErrorMessage errorMsgObj = null;
        CashAdvanceOpIn inObject = new CashAdvanceOpIn();
        // The request never asks to force a duplicate operation from this step.
        inObject.setForceDuplicateOperation(false);
        // Requires a card account to be picked and its balance loaded first; while no balance is
        // loaded, no request is built.
        if (mSelectedCardAccountBalance == null) {
            return null;
        }
        // The card key, the card number and the currency of the loaded balance identify the source
        // of the advance.
        inObject.setCardFullKey(mSelectedCardAccount.getChaveContaCartao());
        inObject.setNumeroContaCartao(mSelectedCardAccount.getNumeroContaCartao());
        inObject.setMoeda(mSelectedCardAccountBalance.getMoedaValores());

        // Conta destino
        if (mSelectedAccount != null) {
            inObject.setContaDODestino(mSelectedAccount.getChave());
        } else {
            // This error has an empty title and only a body text, unlike the amount error.
            errorMsgObj = new ErrorMessage("", Literals.getLabel(mContext, "cashadvance.contadestinomenosum"));
        }
        if (errorMsgObj != null) {
            errorMessages.add(errorMsgObj);
            // Resetting the holder keeps the target-account error from being added a second time
            // by the amount check.
            errorMsgObj = null;
        }

        // Montante
        MonetaryValue amount = OperationsUtils.parseAmount(mAmountInteger, mAmountDecimal);
        // An amount that cannot be parsed, or that parses to zero, counts as empty. For example,
        // leaving both fields at zero yields value 0 and adds the amount error.
        if ( amount!=null && amount.getValueLong() != 0) {
            inObject.setMontanteOperacao(amount.getValueLong());
        } else {
            // inválido
            errorMsgObj = new ErrorMessage(Literals.getLabel(mContext, "servicepayments.error.amount.title"),
                    Literals.getLabel(mContext, "app.form.error.empty.input"));
        }
        if (errorMsgObj != null) {
            // activar o erro nos campos
            ((CGDEditText) mAmountInteger).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) mAmountDecimal});
            ((CGDEditText) mAmountDecimal).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) mAmountInteger});

            errorMessages.add(errorMsgObj);
        }

        // Mostrar eventuais mensagens de erro
        if (errorMessages.size() > 0) {
            // Any collected error is shown under one general title, and no request is returned.
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainMessage, errorMessages);
            inObject = null;
        } else {
            // Montante acima do disponível para cash advance
            {
                assert amount != null;
                // The limit check runs only when there are no field errors. It compares the
                // amount's long value with the card's available cash advance figure as raw
                // numbers, with no conversion. For example, an available figure of 5000 and an
                // amount of 6000 shows the over-balance error and returns null.
                if (amount.getValueLong() > mSelectedCardAccountBalance.getMontanteDisponivelCashAdvance()) {
                    mMainView.showError(Literals.getLabel(mContext, "cashadvance.a2.overBalance.error"));
                    inObject = null;
                }
            }
        }

        // The result is null on any failure, and both callers then only hide the loading
        // indicator.
        return inObject;
    }

	/*
	 * Confirmation details
	 */

    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj) {
        // Builds the confirmation rows in a fixed order: source card, target account, amount,
        // estimated total costs, commission, stamp tax and the operation date. The two account
        // descriptions come from the selected-account fields, not from inObj, so they reflect
        // whatever was selected when this runs.
        CashAdvanceOpIn inModel = (CashAdvanceOpIn) inObj;
        CashAdvanceOpOut outModel = (CashAdvanceOpOut) outObj;
        List<OperationDetailItem> detailList = new ArrayList<>();
        {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "transferencias.contaorigem"),
                    mSelectedCardAccount.getDescricaoContaCartao(), null, null));

            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "cashadvance.a2.contaOrdemDestino"),
                    mSelectedAccount.getDescricao(), null, null));

            String moeda = "";
            // When the response carries no currency, "EUR" is used. Every monetary row appends it
            // after a space, as in the formatted value followed by " EUR".
            if (outModel.getMoeda() == null) {
                moeda = "EUR";
            } else {
                moeda = outModel.getMoeda();
            }

            // The amount row shows the amount that was sent, taken from the request, while the
            // cost, commission and tax rows come from the simulation response.
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagServicos.a2.montante"),
                    new MonetaryValue(inModel.getMontanteOperacao()).getValueString() +
                            " " + moeda, null, null));

            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagServicos.a2.custosTotaisEstimados"),
                    new MonetaryValue(outModel.getCustosOperacao()).getValueString() +
                            " " + moeda, null, null));

            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "cashadvance.a2.comissao"),
                    new MonetaryValue(outModel.getComissao()).getValueString() +
                            " " + moeda, null, null));

            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "cashadvance.a2.impostoSelo"),
                    new MonetaryValue(outModel.getImposto()).getValueString() +
                            " " + moeda, null, null));

            // The date comes from the session cache, not from the device clock.
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "cashadvance.a2.dataCashAdvance"),
                    GeneralUtils.getDateString(SessionCache.getCurrentDate()), null, null));
        }
        return detailList;
    }

	/*
	 * Simular
	 */

    protected void simulateOperation(CashAdvanceOpIn inObject, ServerResponseListener listener) {
        // Launches the simulation as task simulateOperationTask. Each listener passed in is
        // expected to remove that task itself, as both callers do as their first step.
        ViewTaskManager.launchTask(CashAdvanceViewModel.getSimulacaoCashAdvance(inObject, listener),
                ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
    }
}
