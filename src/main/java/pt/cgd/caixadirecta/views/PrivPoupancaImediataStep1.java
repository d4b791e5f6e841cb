/*
 * Builds the first step of the savings-plan form, where the user picks an origin account, a
 * destination account and an amount, then passes them to the main view's step 2. initialize wires
 * the views and listeners, then calls getDadosPapConfig. That call either reuses lists from a
 * saved view state or fetches them from the server, and populateListaMontantes then adds the
 * preset amount toggles. The fields mMontante, mLastItemPressed and aDefinir are shared by the
 * text watcher, the toggles and the Alterar button to track the current amount choice. In change
 * mode (mAlterar) the cached plan in SessionCache preselects the accounts and the amount and
 * enables Desactivar.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DadosPapOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePapOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PapViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.ToggleImageButton;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivPoupancaImediataStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsDouble;
import pt.cgd.caixadirecta.widgets.PrivPoupancaImediataMontante;

public class PrivPoupancaImediataStep1 extends PrivPoupancaImediataGenericStep {
    /**
     * Origin/destination account lists and preset amounts; null means not loaded yet, which makes
     * getDadosPapConfig call the server instead of reusing them.
     */
    private List<ListaContas> mContasOrigem;
    private List<ListaContas> mContasDestino;
    private List<MonetaryValue> mListaMontantes;
    /**
     * Accounts currently picked in the drop-downs, updated by the picker listeners and passed to
     * goToStep2 by Alterar.
     */
    private ListaContas mContaOrigem;
    private ListaContas mContaDestino;
    /**
     * Accounts passed by Desactivar; set from the server result or, on restore, looked up from the
     * cached plan's account keys.
     */
    private ListaContas mOldContaDestino;
    private ListaContas mOldContaOrigem;
    /**
     * Current amount; null when nothing is chosen. Set from typed text (IME done/next or Alterar
     * click), from a toggle, or from the cached plan in change mode.
     */
    private MonetaryValue mMontante;
    /**
     * Keys of the accounts to preselect in the pickers; they stay empty unless in change mode.
     */
    private String mSelectedContaOrigem = "";
    private String mSelectedContaDestino = "";


    private PrivHomeDropDownAccountsDouble mContaOrigemPicker;
    private PrivHomeDropDownAccountsDouble mContaDestinoPicker;
    /**
     * Second amount row on tablets; stays null when the layout has no amountslinha2, which selects
     * the single-row arrangement.
     */
    private LinearLayout mAmountsLinha2;
    private LinearLayout mAmounts;
    /**
     * Second amount row on phones only; it also receives the label toggle.
     */
    private LinearLayout mAmounts2;
    private CGDEditText mMontanteEditText;
    private CGDButton mAlterarButton;
    private CGDButton mDesactivarButton;

    private boolean mIsTablet;
    private boolean mAlterar;
    /**
     * Toggle currently selected; cleared whenever the edit text changes.
     */
    private PrivPoupancaImediataMontante mLastItemPressed;
    private DetalhePapOut mInfoPap;
    /**
     * True when the chosen amount is zero ("to define"), letting Alterar proceed without a valid
     * typed amount.
     */
    private boolean aDefinir;
    /**
     * Set by selectListaMontanteItem while the toggles are built, so populateListaMontantesAux
     * knows whether a preset matched.
     */
    private boolean mSelected;
    /**
     * Only set by the initialize overload taking a state; null on a fresh start.
     */
    private PrivPoupancaImediataStep1ViewState mViewState;

    /**
     * mAlterar may later be overwritten by a restored view state.
     */
    public PrivPoupancaImediataStep1(Context context, ViewGroup container, boolean alterar) {
        super(context, container);
        mAlterar = alterar;
    }

    @Override
    protected void init(Context context){
        mLayoutId = R.layout.view_priv_poupanca_imediata_step1;
        super.init(context);

    }

    /**
     * Reads mAlterarButton, so it must run after initialize. Storing clickability keeps the
     * no-accounts condition, so a restore shows the error again.
     */
    public PrivPoupancaImediataStep1ViewState saveState(){
        PrivPoupancaImediataStep1ViewState state = new PrivPoupancaImediataStep1ViewState();
        state.setContasDestino(mContasDestino);
        state.setContasOrigem(mContasOrigem);
        state.setAlterar(mAlterar);
        state.setContaDestino(mContaDestino);
        state.setContaOrigem(mContaOrigem);
        state.setListaMontantes(mListaMontantes);
        state.setMontante(mMontante);
        state.setLastItem(mLastItemPressed);
        state.setClickable(mAlterarButton.isClickable());

        return state;

    }

    /**
     * Copies the saved fields before delegating; with the lists non-null, getDadosPapConfig takes
     * the branch that makes no server call.
     */
    public void initialize(PrivPoupancaImediataBaseView mainView, PrivPoupancaImediataStep1ViewState privPoupancaImediataStep1ViewState) {
        mViewState = privPoupancaImediataStep1ViewState;
        mContasDestino = privPoupancaImediataStep1ViewState.getContasDestino();
        mContasOrigem = privPoupancaImediataStep1ViewState.getContasOrigem();
        mContaDestino = privPoupancaImediataStep1ViewState.getContaDestino();
        mContaOrigem = privPoupancaImediataStep1ViewState.getContaOrigem();
        mAlterar = privPoupancaImediataStep1ViewState.isAlterar();
        mListaMontantes = privPoupancaImediataStep1ViewState.getListaMontantes();
        mMontante = privPoupancaImediataStep1ViewState.getMontante();
        mLastItemPressed = privPoupancaImediataStep1ViewState.getLastItem();

        initialize(mainView);
    }

    @Override
    public void initialize(PrivPoupancaImediataBaseView mainView) {
        super.initialize(mainView);
        ((PrivateHomeActivity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutUtils.setAlpha(mInnerView.findViewById(R.id.progress), 0f);

        mIsTablet = LayoutUtils.isTablet(mContext);

        mMontanteEditText = (CGDEditText) mInnerView.findViewById(R.id.transferencia_montante_inteiro);
        mContaOrigemPicker = (PrivHomeDropDownAccountsDouble) mInnerView.findViewById(R.id.account_picker_left);
        mContaDestinoPicker = (PrivHomeDropDownAccountsDouble) mInnerView.findViewById(R.id.account_picker_right);
        mAlterarButton = (CGDButton) mInnerView.findViewById(R.id.alterar_button);
        mDesactivarButton = (CGDButton) mInnerView.findViewById(R.id.desactivar_button);

        // Restores the disabled state recorded by saveState and repeats the no-accounts message.
        if (mViewState != null) {
            mAlterarButton.setEnabled(mViewState.isClickable());
            mAlterarButton.setClickable(mViewState.isClickable());
            if (!mViewState.isClickable()) {
                mMainView.showError(Literals.getLabel(mContext, "pap.msg.semcontas"));
            }
        }

        mAmounts = (LinearLayout) mInnerView.findViewById(R.id.amounts);
        // The lookup is checked because only some layouts contain this row.
        if(mInnerView.findViewById(R.id.amountslinha2)!=null) {
            mAmountsLinha2 = (LinearLayout) mInnerView.findViewById(R.id.amountslinha2);
        }

        // Rejects any non-digit by restoring the text captured before the change. For example,
        // typing "a" after "12" gives "12a", which is reset to "12". Any edit also deselects the
        // current toggle, so typed and preset amounts are not both active.
        mMontanteEditText.addTextChangedListener(new TextWatcher() {
            private String currentWord;

            // An empty sequence passes, so clearing the field is allowed.
            private boolean isValid(CharSequence s) {
                for (int i = 0; i < s.length(); i++) {
                    if (Character.isDigit(s.charAt(i))) continue;
                    return false;
                }
                return true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isValid(s)) {
                    mMontanteEditText.setText(currentWord);
                    mMontanteEditText.setSelection(start);
                }
                if (mLastItemPressed != null) {
                    mLastItemPressed.setSelected(false);
                    mLastItemPressed = null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot used by onTextChanged to undo an invalid edit.
                currentWord = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Done/Next commits the typed digits to mMontante, and an empty field clears it. Returning
        // true consumes the action after closing the keyboard.
        mMontanteEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)) {

                    if (!v.getText().toString().equals("")) {
                        mMontante = new MonetaryValue();
                        mMontante.setValue(v.getText().toString());
                    } else {
                        mMontante = null;
                    }

                    LayoutUtils.closeKeyboard(mContext, v);
                    return true;
                }

                return false;
            }
        });

        // Touching the field drops the "to define" choice. Below Jelly Bean it also empties the
        // text. Returning false lets the EditText still take focus and show its cursor.
        mMontanteEditText.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent ev) {
                aDefinir = false;

                mMontanteEditText.setCursorVisible(true);
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
                {
                    mMontanteEditText.setText("");
                }

                return false; // continue to handle the event
            }

        });
        if (!mIsTablet) {
            mAmounts2 = (LinearLayout) mInnerView.findViewById(R.id.amounts2);

        }

        // A non-empty typed value replaces any toggle amount. Otherwise the amount must be
        // strictly above the pap_valor_minimo resource: with a minimum of 10, a value of 10 is
        // rejected and 11 is accepted. With aDefinir set and no amount, a zero value is sent.
        mAlterarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String montanteString = mMontanteEditText.getText().toString();

                if (!montanteString.equals("")) {
                    mMontante = new MonetaryValue();
                    mMontante.setValue(montanteString);
                }

                if (aDefinir || ((mMontante != null)&&(mMontante.getValue()>mContext.getResources().getInteger(R.integer.pap_valor_minimo))))
                {
                    if (mMontante==null) {
                        mMontante = new MonetaryValue(0l);
                    }
                    mMainView.goToStep2(mContaDestino, mContaOrigem, mMontante, false);
                } else {
                    mMainView.showError(Literals.getLabel(mContext, "erro.montante.invalido"));
                }
            }
        });

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        mDesactivarButton.setVisibility(View.INVISIBLE);
        // Desactivar sends the old accounts and the cached plan's own amount with the flag true,
        // ignoring the current picks.
        if (mAlterar) {
            mInfoPap = SessionCache.sInfoPap;
            mAlterarButton.setText(Literals.getLabel(mContext, "pap.alterar"));
            mDesactivarButton.setVisibility(View.VISIBLE);
            mDesactivarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMainView.goToStep2(mOldContaDestino, mOldContaOrigem, mInfoPap.getMontante(), true);
                }
            });

        }
        getDadosPapConfig();
    }

    /**
     * In change mode, the current picks (from a restored state) take precedence over the plan's
     * stored account keys for preselection.
     */
    private void getDadosPapConfig() {
        if (mAlterar) {
            if((mContaDestino != null) && (mContaOrigem!= null))
            {
                mSelectedContaDestino = mContaDestino.getChave();
                mSelectedContaOrigem = mContaOrigem.getChave();
            } else {
                mSelectedContaOrigem = mInfoPap.getContaOrigem();
                mSelectedContaDestino = mInfoPap.getContaDestino();
            }
        }

        // Lists restored from a saved view state skip the server call. The old-account snapshot
        // used by Desactivar is then rebuilt from the accounts recorded in the cached savings plan.
        if (mContasOrigem != null && mContasDestino != null && mListaMontantes != null) {
            if (mAlterar) {
                mOldContaOrigem = findConta(mContasOrigem, mInfoPap.getContaOrigem());
                mOldContaDestino = findConta(mContasDestino, mInfoPap.getContaDestino());
            }
            startLoading();
            mContaOrigemPicker.setAccountList(mContasOrigem, mSelectedContaOrigem, new PrivHomeDropDownAccounts.DropDownAccountsListener() {

                @Override
                public void accountPicked(ListaContas account) {
                    mContaOrigem = account;
                }
            });
            mContaDestinoPicker.setAccountList(mContasDestino, mSelectedContaDestino, new PrivHomeDropDownAccounts.DropDownAccountsListener() {

                @Override
                public void accountPicked(ListaContas account) {
                    mContaDestino = account;
                }
            });
            populateListaMontantes();
            endLoading();

        } else {
            // Drop-down list accounts
            startLoading();
            // The task is registered under getDadosPapConfigTask and removed first thing on
            // completion. A non-empty message result leaves the lists untouched and only ends
            // loading. An empty origin or destination list shows an error and disables Alterar.
            ViewTaskManager.launchTask(PapViewModel.getDadosPapConfig(new ServerResponseListener() {

                @Override
                public void taskDone(GenericServerResponse response) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getDadosPapConfigTask);

                    if (response.getMessageResult().equals("")) {

                        DadosPapOut resultOut = (DadosPapOut) response.getOutResult();

                        if (resultOut != null) {
                            mContasOrigem = resultOut.getListaContasOrigem();

                            if (mContasOrigem.size() == 0) {
                                mMainView.showError(Literals.getLabel(mContext, "pap.msg.semcontas"));
                                mAlterarButton.setClickable(false);
                                mAlterarButton.setEnabled(false);
                            }

                            mContaOrigemPicker.setAccountList(mContasOrigem, mSelectedContaOrigem, new PrivHomeDropDownAccounts.DropDownAccountsListener() {

                                @Override
                                public void accountPicked(ListaContas account) {
                                    mContaOrigem = account;
                                }
                            });

                            mContasDestino = resultOut.getListaContasDestino();

                            if (mContasDestino.size() == 0) {
                                mMainView.showError(Literals.getLabel(mContext, "pap.msg.semcontas"));
                                mAlterarButton.setClickable(false);
                                mAlterarButton.setEnabled(false);
                            }

                            mContaDestinoPicker.setAccountList(mContasDestino, mSelectedContaDestino, new PrivHomeDropDownAccounts.DropDownAccountsListener() {

                                @Override
                                public void accountPicked(ListaContas account) {
                                    mContaDestino = account;
                                }
                            });

                            mListaMontantes = resultOut.getListaMontantes();
                            populateListaMontantes();
                        }
                    }
                    endLoading();

                    // Captures whatever accounts are picked once the response is handled, for
                    // later use by Desactivar.
                    mOldContaDestino = mContaDestino;
                    mOldContaOrigem = mContaOrigem;
                }
            }), ViewTaskManager.ViewTaskManagerEnum.getDadosPapConfigTask);
        }
    }

    /**
     * Linear search by key; returns null when no account matches. Each account's key must be
     * non-null for equals to be called on it.
     */
    private ListaContas findConta(List<ListaContas> contas, String chave) {
        for (ListaContas conta : contas) {
            if (conta.getChave().equals(chave)) {
                return conta;
            }
        }
        return null;
    }

    /**
     * In change mode, a missing amount is taken from the cached plan. aDefinir is then set when
     * either the plan's amount or the remembered toggle's amount is zero.
     */
    private void populateListaMontantes() {

        if (mAlterar && mMontante == null) {
            mMontante = mInfoPap.getMontante();
        }

        // A zero amount means it is still to be defined
        if (((mInfoPap != null) && (mInfoPap.getMontante() != null) && (mInfoPap.getMontante().getValue() == 0))
                || ((mLastItemPressed != null) && (mLastItemPressed.getMontante() != null) && (mLastItemPressed.getMontante().getValue() == 0))) {
            aDefinir = true;
        } else {
            aDefinir = false;
        }

        populateListaMontantesAux();
    }

    /**
     * Rebuilds the toggles into the rows, then adds a label toggle at the end. On a tablet with
     * one row, listLength drops once per amount, so every amount gets a separator. With two rows
     * and 5 amounts, listLength goes 5, 4, 3 for the first three (row 1), then 2, 1 for the last
     * two (row 2).
     */
    private void populateListaMontantesAux() {
        mSelected = false;
        int listLength = mListaMontantes.size();

        if (mIsTablet) {
            for (MonetaryValue mv : mListaMontantes) {
                PrivPoupancaImediataMontante pap = createPAPMontante(mv);

                selectListaMontanteItem(pap);

                if(mAmountsLinha2 == null) {
                    mAmounts.addView(pap);

                    if(listLength>0){
                        mAmounts.addView(listSeparator());
                        listLength--;
                    }

                } else {
                    if(listLength>2){
                        mAmounts.addView(pap);
                    } else {
                        mAmountsLinha2.addView(pap);
                    }

                    if(listLength>2){
                        mAmounts.addView(listSeparator());
                        listLength--;
                    } else {
                        if(listLength>0){
                            mAmountsLinha2.addView(listSeparator());
                            listLength--;
                        }
                    }
                }
            }

            // The label toggle uses text size 15 on tablets and 12 on phones, and is always placed
            // last.
            PrivPoupancaImediataMontante pap = createPAPMontante(Literals.getLabel(mContext, "pap.poupar.noMomento"), 15);

            selectListaMontanteItem(pap);
            if(mAmountsLinha2 == null) {
                mAmounts.addView(pap);
                mAmounts.addView(listSeparator());
            } else {
                mAmountsLinha2.addView(pap);
                mAmountsLinha2.addView(listSeparator());
            }

        } else {
            // Phones split the list at size/2. With 5 amounts, half is 2: x=0..2 go to the first
            // row with separators after x=0 and x=1, and x=3 and x=4 go to the second row, each
            // followed by a separator.
            int listHalfLength = listLength / 2;
            int x = 0;

            for (MonetaryValue mv : mListaMontantes) {
                PrivPoupancaImediataMontante pap = createPAPMontante(mv);

                selectListaMontanteItem(pap);

                if (x <= listHalfLength) {
                    mAmounts.addView(pap);

                    if (x < listHalfLength) {
                        mAmounts.addView(listSeparator());
                    }
                } else if (x > listHalfLength && x <= listLength) {
                    mAmounts2.addView(pap);

                    if (x < listLength) {
                        mAmounts2.addView(listSeparator());
                    }
                }

                x++;
            }

            PrivPoupancaImediataMontante pap = createPAPMontante(Literals.getLabel(mContext, "pap.poupar.noMomento"), 12);

            selectListaMontanteItem(pap);
            mAmounts2.addView(pap);
            mAmounts2.addView(listSeparator());
        }

        // When no preset matched the plan's amount in change mode, it is shown as typed digits
        // instead; mMontante is non-null here because populateListaMontantes filled it.
        if (mAlterar && !mSelected) {
            mMontanteEditText.setText(mMontante.getValueIntegerString());
        }
    }

    /**
     * Matches by integer string. The remembered toggle wins over the plan amount. setText("") runs
     * the watcher, which clears mLastItemPressed, so the assignment must come after it.
     */
    private void selectListaMontanteItem(PrivPoupancaImediataMontante pap) {
        if ((mLastItemPressed != null) && (mLastItemPressed.getMontante().getValueIntegerString().equals(pap.getMontante().getValueIntegerString()))) {

            pap.setSelected(true);
            mMontanteEditText.setText("");
            mMontanteEditText.clearFocus();
            mMontanteEditText.setCursorVisible(false);
            mLastItemPressed = pap;
            mSelected = true;

        } else if (mAlterar && (mMontante != null) && (mMontante.getValueIntegerString().equals(pap.getMontante().getValueIntegerString()))) {
            pap.setSelected(true);
            mMontanteEditText.setText("");
            mMontanteEditText.clearFocus();
            mMontanteEditText.setCursorVisible(false);
            mLastItemPressed = pap;
            mSelected = true;
        }
    }

    /**
     * Checking selects this toggle, deselects the previous one and takes its amount; a zero amount
     * means "to define". The edit text is emptied before mLastItemPressed is set, because the
     * watcher would otherwise clear it. Unchecking clears both the selection and the amount.
     */
    private PrivPoupancaImediataMontante createPAPMontante(MonetaryValue mv) {
        final PrivPoupancaImediataMontante pap = new PrivPoupancaImediataMontante(mContext, mv);

        pap.setButtonOnCheckedChangeListener(new ToggleImageButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ToggleImageButton toggleImageButton1, boolean isChecked) {
                if (isChecked) {
                    pap.setSelected(true);
                    if (mLastItemPressed != null) {
                        mLastItemPressed.setSelected(false);
                    }

                    //Não existe um montante
                    if (String.valueOf(pap.getMontante().getValue()).equals("0")) {
                        aDefinir = true;
                    } else {
                        aDefinir = false;
                    }

                    mMontante = pap.getMontante();
                    mMontanteEditText.setText("");
                    mMontanteEditText.clearFocus();
                    mMontanteEditText.setCursorVisible(false);
                    mLastItemPressed = pap;
                } else {
                    pap.setSelected(false);
                    mLastItemPressed = null;
                    mMontante = null;
                }

            }
        });

        return pap;
    }

    /**
     * Same toggle behaviour for the label item. Its amount comes from the widget built with the
     * label, and is tested numerically against zero.
     */
    private PrivPoupancaImediataMontante createPAPMontante(String montanteADefinir, final int textSize) {
        final PrivPoupancaImediataMontante pap = new PrivPoupancaImediataMontante(mContext, montanteADefinir, textSize);

        pap.setButtonOnCheckedChangeListener(new ToggleImageButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ToggleImageButton toggleImageButton1, boolean isChecked) {
                if (isChecked) {
                    pap.setSelected(true);
                    if (mLastItemPressed != null) {
                        mLastItemPressed.setSelected(false);
                    }

                    //Não existe um montante
                    if (pap.getMontante().getValue() == 0) {
                        aDefinir = true;
                    } else {
                        aDefinir = false;
                    }

                    mMontante = pap.getMontante();
                    mMontanteEditText.setText("");
                    mMontanteEditText.clearFocus();
                    mMontanteEditText.setCursorVisible(false);
                    mLastItemPressed = pap;
                } else {
                    pap.setSelected(false);
                    mLastItemPressed = null;
                    mMontante = null;
                }

            }
        });

        return pap;
    }

    /**
     * Empty horizontal spacer, 8 wide on phones and 30 on tablets, in layout-parameter pixels,
     * filling the row's height.
     */
    private View listSeparator() {
        LinearLayout view = new LinearLayout(mContext);
        int width= 8;

        if(mIsTablet){
            width=30;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setOrientation(LinearLayout.HORIZONTAL);
        return view;
    }


    /**
     * Uses alpha, so the content stays laid out while the progress indicator shows.
     */
    private void startLoading(){
        LayoutUtils.setAlpha(mInnerView.findViewById(R.id.progress), 1f);
        LayoutUtils.setAlpha(mInnerView.findViewById(R.id.wrapper), 0f);
    }
    /**
     * Step buttons are made visible only on tablets.
     */
    private void endLoading(){
        LayoutUtils.setAlpha(mInnerView.findViewById(R.id.progress), 0f);
        LayoutUtils.setAlpha(mInnerView.findViewById(R.id.wrapper), 1f);
        if (LayoutUtils.isTablet(mContext)) {
            mInnerView.findViewById(R.id.step1_buttons).setVisibility(View.VISIBLE);
        }
    }
}
