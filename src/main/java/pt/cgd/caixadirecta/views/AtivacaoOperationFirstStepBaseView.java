/*
 * Shows the first step of an operation flow: it inflates the step layout, fills an account
 * dropdown and, when an account is picked, fetches that account's balances in the background and
 * writes them into the balance labels. The picked account and its last balances are kept in fields
 * and can be copied into or restored from a PrivTransfPagamStep1ViewState. The superclass
 * constructor runs init first, which inflates the layout and works out the pixel width the balance
 * text may use. One of the initialize overloads must be called next to attach the accounts. It
 * also offers focus and text helpers for a pair of integer and decimal amount fields.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;

/**
 * Base View da 1ª etapa da realização de uma operação.
 */
public class AtivacaoOperationFirstStepBaseView extends AtivacaoOperationGenericStepView {

    /**
     * Found in init and cast to PrivHomeDropDownAccounts in both initialize overloads, so the
     * layout must supply that widget type.
     */
    protected DropDownBox mAccountPicker;

    protected ListaContas mSelectedAccount;
    /**
     * Balances of mSelectedAccount; selectAccount resets this to null until getSaldos answers or a
     * saved state is restored.
     */
    protected SaldosOut mSelectedBalance;

    /**
     * Raw account list given to initialize; it is copied into mTargetAccountList on every
     * selection.
     */
    protected List mAccountList;


    /**
     * Pixels left for the balance amount after padding and the measured currency label are taken
     * off; init sets it, because it runs inside the superclass constructor before this class's
     * field initializers, so giving this field an initializer would overwrite the value.
     */
    protected int mAvailableWidth;

    /**
     * Every account except the selected one, rebuilt on each selectAccount; for accounts [A, B, C]
     * with B picked it becomes [A, C], with removal matched by equals.
     */
    protected List<ListaContas> mTargetAccountList;

    protected boolean dataAlterada = false;

    /**
     * Hides the superclass field of the same name; this one stays null until initialize sets it.
     */
    protected OperationType operationType;

    public AtivacaoOperationFirstStepBaseView(Context context, ViewGroup rootView, OperationType operation) {
        super(context, rootView, operation);
        // The superclass constructor has already run init, so the layout and widths exist by this
        // point.
        LayoutUtils.setAllowUnlockScreenOrientation(false);
    }

    @Override
    protected void init(Context context) {
        // The layout id must be set before super.init, which inflates only when the id is not -1;
        // a subclass overriding init can set its own id first, otherwise the step 1 layout is
        // used.
        if (mLayoutId == -1) mLayoutId = R.layout.view_priv_transf_pagamentos_step1;
        super.init(context);
        mAccountPicker = (DropDownBox) mInnerView.findViewById(R.id.account_picker);

        // Calcula a largura disponível para apresentar o saldo (descontando a moeda)
        if (LayoutUtils.isTablet(mContext)) {
            // Tablet: usable width is the window width minus side padding on both sides, e.g. 1280
            // - 2 × 40 = 1200, and each container gets half, 600.
            int w = (int) (LayoutUtils.getWindowWidth(mContext) - 2 * (mContext.getResources().getDimension(R.dimen.transf_side_padding)));
            mInnerView.findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width = w / 2;
            mInnerView.findViewById(R.id.base_container).getLayoutParams().width = w / 2;

            // Half width minus the centre padding, then minus the drawn width of the currency
            // text, e.g. 600 - 20 - 30 = 550 pixels for the amount.
            mAvailableWidth = (int) ((w / 2) - (mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding)));
            mAvailableWidth -= (int) ((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getPaint().measureText(((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getText().toString());
        } else {
            // Phones hide the balances container and use the full width minus twice the left
            // padding.
            mInnerView.findViewById(R.id.saldos_container).setVisibility(View.GONE);
            int w = (int) (LayoutUtils.getWindowWidth(mContext) - 2 * (mContext.getResources().getDimension(R.dimen.privhome_left_padding)));
            mAvailableWidth = w;
            mAvailableWidth -= (int) ((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getPaint().measureText(((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getText().toString());
        }
    }

    /**
     * @param operationType OperationType(int) - Tipo de operação que está a ser tratado
     * @param accounts      List<ListaContas> - Contas a popular
     */
    public void initialize(AtivacaoOperationBaseView mainView, OperationType operationType, List accounts) {
        super.initialize(mainView);
        mAccountList = accounts;
        // The picker preselects the account whose key was last stored in SessionCache; this
        // overload does not call selectAccount, so mSelectedAccount stays unset until a pick.
        this.operationType = operationType;
        ((PrivHomeDropDownAccounts) mAccountPicker).setAccountList(mAccountList, SessionCache.getSelectedAccountChave(),
                new PrivHomeDropDownAccounts.DropDownAccountsListener() {
                    @Override
                    public void accountPicked(ListaContas item) {
                        // selectAccount runs first so loadAccountInfo fetches balances for the
                        // newly picked account.
                        selectAccount(item);
                        loadAccountInfo(mSelectedAccount);
                    }
                }
        );
    }

    /**
     * @param operationType OperationType(int) - Tipo de operação que está a ser tratado
     * @param myAccounts    List<ListaContas> - Contas a popular
     * @param viewState     Estado a repor
     */
    public void initialize(AtivacaoOperationBaseView mainView, OperationType operationType, List myAccounts,
                           PrivTransfPagamStep1ViewState viewState) {
        super.initialize(mainView);
        try {
            // Faz populate da dropDownList
            this.mAccountList = myAccounts;
            this.operationType = operationType;

            // Verifica se existe estado a repor (adiciona tb. os saldos se for o caso)
            if (viewState != null) {
                // Order matters: selectAccount clears mSelectedBalance, so the saved balances are
                // applied after it.
                selectAccount(viewState.getSelectedAccount());
                // setAccountList below reads mSelectedAccount's key, so that field must be set by
                // then; any exception in this block is caught and logged, and the steps after it
                // are skipped.
                setBalanceInputs(viewState.getSelectedBalance());
            }

            ((PrivHomeDropDownAccounts) mAccountPicker).setAccountList(
                    mAccountList,
                    mSelectedAccount.getChave(),
                    null
            );

            ((PrivHomeDropDownAccounts) mAccountPicker).setDropDownAccountsListener(
                    new PrivHomeDropDownAccounts.DropDownAccountsListener() {
                        // The listener is attached separately after the list was built with none,
                        // and it does the same select-then-fetch as the other overload.
                        @Override
                        public void accountPicked(ListaContas item) {
                            selectAccount(item);
                            loadAccountInfo(mSelectedAccount);
                        }
                    }
            );

        } catch (Exception e) {
            Log.e("initialize", "initialize", e);
        }
    }

    /**
     * Shows the loading screen and launches getSaldos under the getBalanceTask key. The callback
     * unregisters that task, hides the loading screen, and applies the balances only when
     * GeneralUtils.handleResponse returns non-null. mContext must be a PrivateHomeActivity.
     */
    protected void loadAccountInfo(ListaContas contaOrigem) {
        // Apresenta screen de loading
        ((PrivateHomeActivity) mContext).showLoading();

        ViewTaskManager.launchTask(AccountViewModel.getSaldos(
                        contaOrigem.getChave(),
                        new ServerResponseListener() {
                            @Override
                            public void taskDone(GenericServerResponse response) {
                                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);
                                ((PrivateHomeActivity) mContext).hideLoading();

                                SaldosOut saldos = (SaldosOut) GeneralUtils.handleResponse(response, mContext);
                                if (saldos != null) {
                                    setBalanceInfo((SaldosOut) response.getOutResult());
                                }

                            }
                        }
                ),
                ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);
    }

    public PrivTransfPagamStep1ViewState saveViewState() {
        // Starts from an empty state object; the overload below fills it.
        return saveViewState(new PrivTransfPagamStep1ViewState());
    }

    /**
     * Fills a caller-supplied state, so a caller can pass a state object that already holds its
     * own data and get back the same object with the account and balances added.
     */
    public PrivTransfPagamStep1ViewState saveViewState(PrivTransfPagamStep1ViewState viewState) {
        viewState.setSelectedAccount(mSelectedAccount);
        viewState.setSelectedBalance(mSelectedBalance);
        return viewState;
    }

    protected void selectAccount(ListaContas selectedAccount) {
        mSelectedAccount = selectedAccount;
        mSelectedBalance = null;
        // Storing the key in SessionCache makes the first initialize overload preselect this
        // account next time.
        SessionCache.setSelectedAccountChave(selectedAccount.getChave());
        mTargetAccountList = new ArrayList<ListaContas>(mAccountList);
        mTargetAccountList.remove(selectedAccount);
    }

    protected void setBalanceInfo(SaldosOut balanceInfo) {
        setBalanceInputs(balanceInfo);
    }

    private void setBalanceInputs(SaldosOut balanceInfo) {
        // Null balances are ignored and leave the labels as they were; for a non-EUR currency the
        // EUR countervalues are shown, for EUR they are hidden.
        if (balanceInfo != null) {
            try {
                mSelectedBalance = balanceInfo;
                setSaldoInfo(mSelectedBalance.getSaldoDisponivel().getValueString(), mSelectedBalance.getLimiteDescobertoDisponivel().getValueString(), mSelectedBalance.getMoeda());
                if (!mSelectedBalance.getMoeda().equals("EUR"))
                    setSaldoCounterValue(mSelectedBalance.getSaldoDisponivelEur().getValueString(), mSelectedBalance.getLimiteDescobertoDisponivelEur().getValueString());
                else {
                    setSaldoCounterValue(null, null);
                }
            } catch (Exception e) {
                Log.e("setBalanceInputs", "setBalanceInputs", e);
            }
        }
    }

    /**
     * Treats the field as two-digit cents. On blur, empty becomes "00" and a single digit is
     * padded on the right, so "5" becomes "50". On focus, "0" or "00" is cleared so the user can
     * type straight away.
     */
    protected void setDecimalAmountInputListeners(final EditText edittext) {

        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    if (edittext.getText().toString().equals("")) {
                        edittext.setText("00");
                    } else if (edittext.getText().toString().length() == 1) {
                        edittext.setText(edittext.getText() + "0");
                    }
                } else {
                    if (edittext.getText().toString().equals("0") || edittext.getText().toString().equals("00")) {
                        edittext.setText("");
                    }
                }
            }
        });

    }

    /**
     * On blur, an empty integer field becomes "0"; on focus, a lone "0" is cleared.
     */
    protected void setIntegerAmountInputListeners(final EditText edittext, final EditText decimalEditText) {
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    if (edittext.getText().toString().equals("")) {
                        edittext.setText("0");
                    }
                } else {
                    if (edittext.getText().toString().equals("0")) {
                        edittext.setText("");
                    }

                }
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {


                if (s != null && !s.toString().equals("")) {
                    String currentText = s.toString();

                    // Separador decimal passa o foco para o campo das casas decimais
                    if (currentText.contains(".") || currentText.contains(",")) {
                        // Typing "12," sets the text to "12" and moves focus to the decimal field;
                        // the setText call runs this watcher again, but the new text has no
                        // separator, so it stops there.
                        edittext.setText(currentText.replace(".", "").replace(",", ""));
                        decimalEditText.requestFocus();
                    }
                }
            }
        });
    }

    // Mostra ou esconde os contravalores em EUR (escondidos quando os valores são null)
    private void setSaldoCounterValue(String saldoCounter, String limiteCounter) {

        CGDTextView tvSaldoCounter = (CGDTextView) mInnerView.findViewById(R.id.account_available_balance_countervalue);
        CGDTextView tvSaldoLimCounter = (CGDTextView) mInnerView.findViewById(R.id.account_available_limit_eur);

        View balanceCounterValueCoin = mInnerView.findViewById(R.id.account_available_balance_countervalue_coin);
        View availableLimitCurrency = mInnerView.findViewById(R.id.account_available_limit_eur_curr);

        // Countervalues are shown only when both strings are non-null; passing null, null hides
        // them. Only tvSaldoCounter is used without a null check, so the layout must contain it.
        if (saldoCounter != null && limiteCounter != null) {
            tvSaldoCounter.setText(saldoCounter);
            tvSaldoLimCounter.setText(limiteCounter);

            tvSaldoCounter.setVisibility(View.VISIBLE);
            tvSaldoLimCounter.setVisibility(View.VISIBLE);

            if (balanceCounterValueCoin != null)
                balanceCounterValueCoin.setVisibility(View.VISIBLE);
            if (availableLimitCurrency != null)
                availableLimitCurrency.setVisibility(View.VISIBLE);

        } else {
            tvSaldoCounter.setVisibility(View.GONE);

            if (tvSaldoLimCounter != null)
                tvSaldoLimCounter.setVisibility(View.GONE);

            if (balanceCounterValueCoin != null)
                balanceCounterValueCoin.setVisibility(View.GONE);
            if (availableLimitCurrency != null)
                availableLimitCurrency.setVisibility(View.GONE);
        }
    }

    /**
     * The balance amount is shrunk to fit mAvailableWidth, and the currency is written to both the
     * balance and limit currency labels.
     */
    private void setSaldoInfo(String saldoDisp, String limiteDisp, String moeda) {
        ((CGDTextView) mInnerView.findViewById(R.id.account_available_balance)).setTextAndResizeFont(saldoDisp, mAvailableWidth);
        ((CGDTextView) mInnerView.findViewById(R.id.account_available_limit)).setText(limiteDisp);
        ((CGDTextView) mInnerView.findViewById(R.id.account_available_limit_curr)).setText(moeda);
        ((CGDTextView) mInnerView.findViewById(R.id.account_available_balance_coin)).setText(moeda);
    }
}
