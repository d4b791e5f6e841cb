/*
 * Builds the shared first step of an account-based operation: it inflates the step layout, lets
 * the user pick a source account and shows that account's available balance and overdraft limit.
 * When an account is picked, selectAccount records it and derives the target-account list, then
 * loadAccountInfo fetches the balance in the background and setBalanceInputs fills the balance
 * views. The picked account and its balance can be saved to a view state and passed back into the
 * second initialize overload to restore the step. It also provides focus and text listeners for
 * amount fields split into integer and decimal parts.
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

public class AccountableOperationFirstStepBaseView extends AccountableOperationGenericStepView {

    /**
     * Cast to PrivHomeDropDownAccounts wherever it is filled, so the layout must supply that
     * widget under this id.
     */
    protected DropDownBox mAccountPicker;

    /**
     * Every selectable account, as handed to initialize; selectAccount copies it rather than
     * changing it.
     */
    protected List mAccountList;
    protected ListaContas mSelectedAccount;
    /**
     * The accounts other than the selected one, rebuilt on each selection.
     */
    protected List<ListaContas> mTargetAccountList;

    /**
     * Balance last shown for the selected account; null between a new selection and the arrival of
     * its balance.
     */
    protected SaldosOut mSelectedBalance;

    protected OperationType operationType;

    /**
     * Pixel width the balance text may take, computed once in init and used by setSaldoInfo to
     * shrink the font.
     */
    protected int mAvailableWidth;

    protected boolean dataAlterada = false;


    public AccountableOperationFirstStepBaseView(Context context, ViewGroup rootView, OperationType operationType) {
        super(context, rootView, operationType);
        // Runs after init, which the base constructor already called, so the layout exists by this
        // point.
        LayoutUtils.setAllowUnlockScreenOrientation(false);

    }

    @Override
    protected void init(Context context) {
        // init is called from the base constructor, so a subclass can only pick another layout by
        // setting mLayoutId before delegating here.
        if (mLayoutId == -1)
            mLayoutId = R.layout.view_priv_transf_pagamentos_step1; // using step1 by default

        // The base init inflates mLayoutId into mInnerView and sets mContext; the lookups below
        // depend on both.
        super.init(context);

        mAccountPicker = (DropDownBox) mInnerView.findViewById(R.id.account_picker);

        // CALCULATE AVAILABLE WIDTH (AVAILABLE FOR MAX LENGTH FOR BALANCE)
        if (LayoutUtils.isTablet(mContext)) {
            // no tablets a view fica entre x e y, sendo x e y referentes a paddings e alinhamentos especificos
            // ao incio e fim desta view so existem margens
            int contentAvailableWidth = (int) (LayoutUtils.getWindowWidth(mContext) - 2 * mContext.getResources().getDimension(R.dimen.transf_side_padding));
            // On a tablet the picker and base containers each take half of the width left after
            // the side paddings. For example, a 1200 px window with 40 px side padding gives 1120,
            // so each container gets 560 px. The balance then gets 560 minus the center padding,
            // minus the width of the currency label text.
            View accountPickerContainer = mInnerView.findViewById(R.id.transactions_step1_account_picker_container);
            accountPickerContainer.getLayoutParams().width = contentAvailableWidth / 2;
            View baseContainer = mInnerView.findViewById(R.id.base_container);
            baseContainer.getLayoutParams().width = contentAvailableWidth / 2;
            mAvailableWidth = (int) (contentAvailableWidth / 2 - (mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding)));
            mAvailableWidth -= (int) (((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getPaint().
                    measureText(((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getText().toString()));
        } else {
            // On a phone the balance gets the window width minus both left paddings, minus the
            // width of the currency label text.
            mAvailableWidth = (int) (LayoutUtils.getWindowWidth(mContext) - 2 * mContext.getResources().getDimension(R.dimen.privhome_left_padding));
            mAvailableWidth -= (int) (((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getPaint().
                    measureText(((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getText().toString()));
        }

    }


    /**
     * Fills the picker, preselecting the account key stored in SessionCache. Nothing is loaded
     * until the user picks an account, which then selects it and fetches its balance.
     */
    public void initialize(AccountableOperationBaseView mainView, OperationType operationType, List accountList) {
        super.initialize(mainView);

        mAccountList = accountList;
        this.operationType = operationType;

        ((PrivHomeDropDownAccounts) mAccountPicker).setAccountList(mAccountList, SessionCache.getSelectedAccountChave(), new PrivHomeDropDownAccounts.DropDownAccountsListener() {
            @Override
            public void accountPicked(ListaContas account) {
                selectAccount(account);
                loadAccountInfo(mSelectedAccount);
            }
        });
    }

    /**
     * Restores a saved step: the account and balance come from viewState, and the picker is filled
     * with that account's key. Any exception here is only logged, leaving the step partly set up.
     */
    public void initialize(AccountableOperationBaseView mainView, OperationType operationType, List accountList, PrivTransfPagamStep1ViewState viewState) {
        super.initialize(mainView);

        try {

            mAccountList = accountList;
            this.operationType = operationType;

            // With a saved state, the balance is shown directly from the state instead of being
            // fetched again.
            if (viewState != null) {
                selectAccount(viewState.getSelectedAccount());
                // setBalanceInputs must follow selectAccount, because selectAccount clears
                // mSelectedBalance.
                setBalanceInputs(viewState.getSelectedBalance());
            }


            ((PrivHomeDropDownAccounts) mAccountPicker).setAccountList(mAccountList, mSelectedAccount.getChave(), null);
            ((PrivHomeDropDownAccounts) mAccountPicker).setDropDownAccountsListener(new PrivHomeDropDownAccounts.DropDownAccountsListener() {
                @Override
                public void accountPicked(ListaContas account) {
                    selectAccount(account);
                    loadAccountInfo(mSelectedAccount);
                }
            });
        } catch (Exception e) {
            Log.e("initialize", "initialize", e);
        }
    }


    /**
     * Shows the activity's loading indicator, then requests the balances for the account's key as
     * a task registered under getBalanceTask.
     */
    protected void loadAccountInfo(ListaContas account) {

        ((PrivateHomeActivity) mContext).showLoading();

        ViewTaskManager.launchTask(
                AccountViewModel.getSaldos(account.getChave(), new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse response) {

                        // The callback first unregisters the task and hides the loading indicator,
                        // so both happen whether or not the response holds a balance.
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);
                        ((PrivateHomeActivity) mContext).hideLoading();

                        // handleResponse returns the result as a SaldosOut or null; only a
                        // non-null result updates the balance views.
                        SaldosOut accountBalance = (SaldosOut) GeneralUtils.handleResponse(response, mContext);
                        if (accountBalance != null) {
                            setBalanceInfo((SaldosOut) response.getOutResult());
                        }
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);

    }


    /**
     * Saves into a new, empty view state.
     */
    public PrivTransfPagamStep1ViewState saveViewState() {
        PrivTransfPagamStep1ViewState viewState = new PrivTransfPagamStep1ViewState();
        return saveViewState(viewState);

    }

    /**
     * Stores the selected account and its balance so they can be passed back to the restoring
     * initialize.
     */
    public PrivTransfPagamStep1ViewState saveViewState(PrivTransfPagamStep1ViewState viewState) {
        viewState.setSelectedAccount(mSelectedAccount);
        viewState.setSelectedBalance(mSelectedBalance);
        return viewState;
    }

    /**
     * Keeps the selection, the session's selected account key and the target list in step with
     * each other.
     */
    protected void selectAccount(ListaContas account) {
        mSelectedAccount = account;

        // Drops the previous account's balance until the new one is set.
        mSelectedBalance = null;

        SessionCache.setSelectedAccountChave(account.getChave());
        // Copies the list so that removing the selection leaves mAccountList whole. remove drops
        // the first element equal to the account and leaves the copy unchanged when there is none.
        mTargetAccountList = new ArrayList<>(mAccountList);
        mTargetAccountList.remove(account);
    }

    protected void setBalanceInfo(SaldosOut accountBalance) {
        setBalanceInputs(accountBalance);
    }

    /**
     * Does nothing for a null balance. Otherwise it stores the balance, shows the amounts in the
     * account currency and, for a non-EUR currency, also shows their EUR counter-values.
     * Exceptions are logged, and any views already updated stay as they are.
     */
    private void setBalanceInputs(SaldosOut balance) {

        if (balance != null) {
            try {
                mSelectedBalance = balance;
                setSaldoInfo(mSelectedBalance.getSaldoDisponivel().getValueString(),
                        mSelectedBalance.getLimiteDescobertoDisponivel().getValueString(),
                        mSelectedBalance.getMoeda());
                // EUR accounts need no counter-value, so passing nulls hides those views.
                if (!mSelectedBalance.getMoeda().equals("EUR")) {
                    setSaldoCounterValue(mSelectedBalance.getSaldoDisponivelEur().getValueString(),
                            mSelectedBalance.getLimiteDescobertoDisponivelEur().getValueString());

                } else
                    setSaldoCounterValue(null, null);

            } catch (Exception e) {
                Log.e("setBalanceInputs", "setBalanceInputs", e);
            }
        }
    }


    /**
     * Both values must be non-null for the counter-value views to show; otherwise they are hidden.
     * The currency views are optional in the layout, hence their null checks.
     */
    private void setSaldoCounterValue(String saldoDisponivel, String limiteDisponivel) {
        CGDTextView saldoDisponivelContravalor = (CGDTextView) mInnerView.findViewById(R.id.account_available_balance_countervalue);
        CGDTextView limitDisponivelContravalor = (CGDTextView) mInnerView.findViewById(R.id.account_available_limit_eur);
        View saldoContravalorCurrency = mInnerView.findViewById(R.id.account_available_balance_countervalue_coin);
        View limiteContravalorCurrency = mInnerView.findViewById(R.id.account_available_limit_eur_curr);
        if (saldoDisponivel != null
                && limiteDisponivel != null) {
            saldoDisponivelContravalor.setText(saldoDisponivel);
            limitDisponivelContravalor.setText(limiteDisponivel);
            saldoDisponivelContravalor.setVisibility(View.VISIBLE);
            limitDisponivelContravalor.setVisibility(View.VISIBLE);
            if (saldoContravalorCurrency != null)
                saldoContravalorCurrency.setVisibility(View.VISIBLE);
            if (limiteContravalorCurrency != null)
                limiteContravalorCurrency.setVisibility(View.VISIBLE);

        } else {
            saldoDisponivelContravalor.setVisibility(View.GONE);
            if (limitDisponivelContravalor != null)
                limitDisponivelContravalor.setVisibility(View.GONE);

            if (saldoContravalorCurrency != null)
                saldoContravalorCurrency.setVisibility(View.GONE);
            if (limiteContravalorCurrency != null)
                limiteContravalorCurrency.setVisibility(View.GONE);

        }

    }


    /**
     * Only the available balance is resized to fit mAvailableWidth. The same currency code labels
     * both the balance and the limit.
     */
    private void setSaldoInfo(String accontBalance, String availableBalance, String coin) {
        ((CGDTextView) mInnerView.findViewById(R.id.account_available_balance)).setTextAndResizeFont(accontBalance, mAvailableWidth);
        ((CGDTextView) mInnerView.findViewById(R.id.account_available_limit)).setText(availableBalance);
        ((CGDTextView) mInnerView.findViewById(R.id.account_available_limit_curr)).setText(coin);
        ((CGDTextView) mInnerView.findViewById(R.id.account_available_balance_coin)).setText(coin);
    }

    /**
     * Keeps a decimal part at two digits once the field loses focus: empty becomes "00", and "5"
     * becomes "50" because the single digit is taken as tenths. On focus, "0" or "00" is cleared
     * so the user can type directly.
     */
    protected void setDecimalAmountInputListeners(final EditText edittext) {
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // caso esteja vazio repoes "00"
                    if (edittext.getText().toString().equals(""))
                        edittext.setText("00");
                        // caso so tenha um digito adiciona o outro a 0
                    else if (edittext.getText().toString().length() == 1)
                        edittext.setText(edittext.getText() + "0");
                } else {
                    // caso o seu valor seja 0 ou ZERO ZERO "00", entao vais limpa-lo para um edittext vazio
                    if (edittext.getText().toString().equals("0") || edittext.getText().toString().equals("00"))
                        edittext.setText("");
                }

            }
        });
    }

    /**
     * When the field loses focus, an empty integer part becomes "0". When it gains focus, a "0" is
     * cleared.
     */
    protected void setIntegerAmountInputListeners(final EditText integerEditText, final EditText decimalEditText) {
        integerEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // caso esteja vazio repoes "0"
                    if (integerEditText.getText().toString().equals(""))
                        integerEditText.setText("0");
                } else {
                    // caso o seu valor seja 0, entao vais limpa-lo para um edittext vazio
                    if (integerEditText.getText().toString().equals("0"))
                        integerEditText.setText("");
                }

            }
        });

        // Lets the user type a decimal separator in the integer field to move to the decimal
        // field.
        integerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (!s.toString().equals("")) {
                        String value = s.toString();
                        // check if user pressed "." or "," on keyboard

                        if (value.contains(".") || value.contains(",")) {
                            // For example, typing "12." leaves "12" in the integer field and moves
                            // focus to the decimal field. setText calls afterTextChanged again,
                            // but the new text has no separator, so it stops there.
                            integerEditText.setText(value.replace(".", "").replace(",", ""));
                            // focus on decimal part
                            decimalEditText.requestFocus();
                        }
                    }
                }
            }
        });

    }

}
