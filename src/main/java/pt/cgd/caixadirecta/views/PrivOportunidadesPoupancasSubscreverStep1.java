/*
 * Drives the first step of subscribing to a savings product: it loads the product's screen data
 * from the server, renders currency, accounts, renewal, term, capitalization, dates and limits,
 * and turns the user's input into a simulation request. getDadosEcran stores the response in the
 * shared mDadosEcran field. setDadosEcran and setAccountReferenceInfo then read it through
 * mDadosEcanSubscrever(), so they must not run before screen data is present. The account
 * selections, the holder list and the capitalization and renewal controls are shared between
 * rendering, validateInputs and getConfirmationDetails. validateInputs either returns a filled
 * SubscricaoContasProdutosSimulaIn or shows every collected error and returns null.
 * navigateToNextStep sends that request and opens step 2 with confirmation rows, while
 * showSimulaPopup sends the same request and shows the result in a popup.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Titular;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.TaxValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ContaTitularesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ContaTitularesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranSubscricaoContasProdutosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosSimulaOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.DetalheSubscricaoPopup;
import pt.cgd.caixadirecta.popups.DetalheSubscricaoPopupSmartphone;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivChequesRequisitarReceberEm;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsGenericKeyValueItem;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsGenericKeyValueItemDouble;

/**
 * Implements the delivery widget's refresh callback interface so it can be registered with that
 * widget; the callback itself has an empty body here.
 */
public class PrivOportunidadesPoupancasSubscreverStep1 extends PrivOportunidadesStep1 implements PrivChequesRequisitarReceberEm.IChequeTipoRefreshable {


    /**
     * Toggle between "EUR" and the selected balance's currency, shown only when that balance is
     * not in EUR. Its visibility decides where validateInputs, showSimulaPopup and
     * getConfirmationDetails read the currency from.
     */
    private SelectableToggleView coinPicker;
    /**
     * Fixed currency label shown in place of coinPicker when the selected balance is in EUR.
     */
    private View textCoin;

    /**
     * The amount is split across two fields, whole units and decimals, which getMontante joins
     * into a single number.
     */
    private CGDEditText mIntegerMontante;
    private CGDEditText mDecimalMontante;
    /**
     * Percentage of interest to capitalize, accepted by validateInputs only in the range 0 to 100
     * when capitalization is "Sim".
     */
    private CGDEditText capJurText;

    /**
     * Read-only yes/no shown when the server fixes capitalization. validateInputs compares its
     * text with "Sim".
     */
    private CGDTextView mCapitalizacaoStatic;
    /**
     * Assigned in setAccountReferenceInfo. The term watcher writes into it, and
     * getConfirmationDetails checks its visibility.
     */
    private CGDTextView mPeriodicidade;

    /**
     * Capitalization and renewal choices. validateInputs and getConfirmationDetails use their
     * visibility to tell a user choice from a server-fixed value.
     */
    private SinglePickListWidget mCapitalizacaoPicker;
    private SinglePickListWidget mRenovacaoVencimentoPicker;

    private CGDTextView renovacaoVencimentoStatic;

    /**
     * Term field, assigned in both branches of setAccountReferenceInfo. It therefore exists even
     * when it is hidden, and later code can attach listeners and read its text.
     */
    private CGDEditText mPrazo;
    /**
     * Kept so each re-render can detach the previous watcher before adding a new one.
     */
    private TextWatcher mPrazoWatcher;
    /**
     * Renewal value used when the server fixes it. It is false only when the indicator is "N", and
     * it keeps its default of false if no indicator ever arrived.
     */
    private boolean renovVencimentoVal;

    /**
     * Dropdowns for the reference account, the capital destination account and the interest credit
     * account, filled from lists in the screen data.
     */
    protected DropDownBox mAccountReferencePicker;
    protected DropDownBox mAccountDestinoCapitalPicker;
    protected DropDownBox mAccountDestinoCreditoJurosPicker;
    /**
     * Holder names of the reference account. The field stays null until loadHoldersInfo gets a
     * successful response.
     */
    protected List<Titular> mAccountHolderList;
    /**
     * The three current selections, changed only through the select...GenericKeyValueItem methods
     * and saved and restored via the view state.
     */
    protected GenericKeyValueItem mSelectedAccountReference;
    protected GenericKeyValueItem mSelectedAccountDestinoCapital;
    protected GenericKeyValueItem mSelectedAccountCreditoJuros;

    /**
     * Container of capJurText, made visible only when capitalization option at position 1 is
     * picked.
     */
    protected View mCapJurEditContainer;

    /**
     * Copied from the screen data response before setDadosAgencias runs. When true, the delivery
     * widget is not inflated and a replacement view is shown instead.
     */
    private boolean isFlag1641Active = false;
    /**
     * Delivery-mode widget. It stays null when the family code is "401" or "403", or when the flag
     * above is true, so every use is null-guarded.
     */
    private PrivChequesRequisitarReceberEm mAgencias;


    /**
     * Hands the layout resource to the base step, which builds mInnerView, then binds this step's
     * views in init.
     */
    public PrivOportunidadesPoupancasSubscreverStep1(Context context, ViewGroup rootView, OperationType viewType) {
        super(context, rootView, viewType, R.layout.view_priv_oportunidades_poupancas_subscrever_step1);
        init(context);
    }

    /**
     * Casts the shared screen data to the subscription-specific type. It yields null before any
     * data is loaded, and every rendering and validation method dereferences the result.
     */
    protected DadosEcranSubscricaoContasProdutosOut mDadosEcanSubscrever() {
        return (DadosEcranSubscricaoContasProdutosOut)mDadosEcran;
    }

    /**
     * Binds views once per instance and wires the focus and picker listeners. On tablets it also
     * sizes the footer buttons from the window width.
     */
    private void init(Context context){

        // The currency label is looked up as a CGDTextView but kept only as a View, since only its
        // visibility is changed later.
        textCoin= (CGDTextView) mInnerView.findViewById(R.id.limite_amount_currency);
        coinPicker= (SelectableToggleView) mInnerView.findViewById(R.id.adesao_montante_picker);

        mAccountReferencePicker = (DropDownBox) mInnerView.findViewById(R.id.account_reference_picker);

        mAccountDestinoCapitalPicker = (DropDownBox) mInnerView.findViewById(R.id.account_destino_capital_picker);
        mAccountDestinoCreditoJurosPicker = (DropDownBox) mInnerView.findViewById(R.id.account_credito_juros_picker);

        mRenovacaoVencimentoPicker = (SinglePickListWidget) mInnerView.findViewById(R.id.renovacao_vencimento_singlepick);
        this.renovacaoVencimentoStatic = (CGDTextView) mInnerView.findViewById(R.id.renovacao_vencimento_staticVal);

        mCapitalizacaoPicker = (SinglePickListWidget) mInnerView.findViewById(R.id.capitalizacao_singlepick);
        mCapitalizacaoStatic = (CGDTextView) mInnerView.findViewById(R.id.capitalizacao_staticVal);


        this.mIntegerMontante = (CGDEditText) mInnerView.findViewById(R.id.limite_integer_amount);
        this.mDecimalMontante = (CGDEditText) mInnerView.findViewById(R.id.limite_decimal_amount);
        mCapJurEditContainer = mInnerView.findViewById(R.id.capitalizacao_juros_edit_container);
        this.capJurText = (CGDEditText)mInnerView.findViewById(R.id.capitalizacao_juros_edit);

        // The option lists are built as "nao" then "sim", so position 0 means no. Picking it hides
        // the percentage field, and any other position shows it.
        mCapitalizacaoPicker.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener() {
            @Override
            public void onOptionPickedListener(int position, String optionPicked) {
                mCapJurEditContainer.setVisibility(position == 0 ? View.GONE: View.VISIBLE);
            }
        });

        // validateInputs flags both amount fields together, so focusing either one clears the
        // error mark on both.
        View.OnFocusChangeListener textsOnFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mIntegerMontante.setContainsError(false);
                    mDecimalMontante.setContainsError(false);
                }
            }
        };
        mIntegerMontante.setOnFocusChangeListener(textsOnFocusChangeListener);
        mDecimalMontante.setOnFocusChangeListener(textsOnFocusChangeListener);


        // Tablet footer widths derive from the content width, which is the window width less two
        // side paddings. With a window of 1200 and padding 20, the content is 1160 and continue
        // gets 580 - 10 = 570. Back gets 570 / 2 = 285, and the empty spacer gets 285 + 20 = 305.
        // On phones, weights 0.05 and 0.80 are used instead.
        if (LayoutUtils.isTablet(mContext)) {
            int contentWidth = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2);

            ((CGDButton) mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));
            ((CGDButton) mInnerView.findViewById(R.id.back_button)).getLayoutParams().width = (int) (contentWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2) / 2;
            ((LinearLayout) mInnerView.findViewById(R.id.empty_button)).getLayoutParams().width = (int) (contentWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2) / 2 + (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
            ((CGDButton) mInnerView.findViewById(R.id.continue_button)).getLayoutParams().width = (int) (contentWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2);
        }
        else {
            ((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.05f));
            ((CGDButton) mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.80f));
        }

    }

    /**
     * Adds nothing to the base initialization when there is no saved state.
     */
    @Override
    public void initialize(PrivOportunidadesBaseView rootView, OperationType viewMode, List<ListaContas> accountList) {
        super.initialize(rootView, viewMode, accountList);
    }

    /**
     * Restores a saved step. The amount fields, the three account selections and the
     * capitalization percentage are copied back before rendering. setAccountReferenceInfo and
     * setDadosEcran dereference mDadosEcanSubscrever(), so screen data must already be held when
     * this runs.
     */
    @Override
    public void initialize(PrivOportunidadesBaseView rootView, OperationType viewMode, List<ListaContas> accountList, PrivOportunidadesStep1ViewState viewState) {
        super.initialize(rootView, viewMode, accountList, viewState);


        this.mDecimalMontante.setText(viewState.getDecimalMontante());
        this.mIntegerMontante.setText(viewState.getIntegerMontante());

        mSelectedAccountCreditoJuros = viewState.getSelectedAccountCreditoJuros();
        mSelectedAccountDestinoCapital = viewState.getSelectedAccountDestinoCapital();
        mSelectedAccountReference = viewState.getSelectedAccountReference();

        this.capJurText.setText(viewState.getCapitalizacaoDeJuros());



        // The widget must be inflated first so that mAgencias exists for the restore calls below.
        // When it is not inflated, the delivery state in the view state is ignored.
        setDadosAgencias();
        if(mAgencias != null) {
            mAgencias.restoreViewStateMorada(viewState.getReceberEmMorada());
            mAgencias.restoreViewStateAgencia(viewState.getReceberEmAgencia(), viewState.getReceberEmAgenciaDistrito());
            mAgencias.restoreViewStateAgenciaFavorita(viewState.getReceberEmAgenciaFavorita());
        }

        // Re-renders the dependent fields using the restored selections. When the interest or
        // capital list is empty, this copies the restored reference account into that selection.
        setAccountReferenceInfo();

        setDadosEcran();
    }

    /**
     * Inflates the delivery widget from its ViewStub unless the family code is "401" or "403". The
     * widget is taken as the first child of the inflated layout and gets this view as its refresh
     * callback. When isFlag1641Active is true, a replacement view is shown instead.
     */
    private void setDadosAgencias() {

        if(!mMainView.getFamilia().equals("401") && !mMainView.getFamilia().equals("403")) {
            if (!isFlag1641Active) {

                mInnerView.findViewById(R.id.modo_entrega_text).setVisibility(View.VISIBLE);
                ViewStub stub = mInnerView.findViewById(R.id.modo_entrega_stub);
                ViewGroup inflatedView = (ViewGroup) stub.inflate();
                mAgencias = (PrivChequesRequisitarReceberEm) inflatedView.getChildAt(0);

                mAgencias.setChequesRequisitar(this);
            } else {
                mInnerView.findViewById(R.id.modo_entrega_replacement).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Writes this step's input into the view state, then lets the base step add its own fields and
     * return the same object.
     */
    @Override
    public PrivOportunidadesStep1ViewState saveViewState(PrivOportunidadesStep1ViewState viewState) {

        viewState.setIntegerMontante(this.mIntegerMontante.getText().toString());
        viewState.setDecimalMontante(this.mDecimalMontante.getText().toString());
        viewState.setSelectedAccountReference(mSelectedAccountReference);
        viewState.setSelectedAccountDestinoCapital(mSelectedAccountDestinoCapital);
        viewState.setSelectedAccountCreditoJuros(mSelectedAccountCreditoJuros);
        viewState.setCapitalizacaoDeJuros(this.capJurText.getText());


        // Delivery state is saved only when the widget was inflated, mirroring the guarded restore
        // in initialize.
        if(mAgencias != null) {
            viewState.setReceberEmMorada(mAgencias.saveStateMorada());
            viewState.setReceberEmAgencia(mAgencias.saveStateAgencia());
            viewState.setReceberEmAgenciaDistrito(mAgencias.saveStateAgenciaDistritos());
            viewState.setReceberEmAgenciaFavorita(mAgencias.saveStateAgenciaFavorita());
        }


        return super.saveViewState(viewState);
    }

    /**
     * Fetches screen data for the current family and product under a named task. The loading
     * indicator is shown before the request, and it is hidden after the response on both the
     * success and the failure path.
     */
    @Override
    protected void getDadosEcran() {
        Log.e("PrivOportunidadesStep1", "Request getDadosEcran - OportunidadesViewModel.getDadosEcranSubscricaoContasProdutos");
        PrivOportunidadesStepGeneric.showLoading(mContext);
        ViewTaskManager.launchTask(OportunidadesViewModel.getDadosEcranSubscricaoContasProdutos(mMainView.getFamilia(), mMainView.getCodigoProduto(), new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse modelResult) {
                // The task is removed under the same enum it was launched with, so the task
                // manager no longer tracks it once the response arrives.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraDpPoupancasOperarTask);
                Log.e("PrivOportunidadesStep1", "Request getDadosEcran - OportunidadesViewModel.getDadosEcranSubscricaoContasProdutos");

                // handleResponse yields null on an unusable response. That case takes the
                // navigateToBack path, and no screen data is stored.
                DadosEcranSubscricaoContasProdutosOut modelOut = (DadosEcranSubscricaoContasProdutosOut) GeneralUtils.handleResponse(modelResult, mContext);
                // Runs before the null check, so account information is refreshed even when the
                // screen data failed.
                setAccountInfo();
                if (modelOut != null) {

                    // Must be set before setDadosAgencias below, because that method reads it to
                    // decide whether to inflate the delivery widget.
                    isFlag1641Active=modelOut.isFlag1641Active();

                    mDadosEcran = modelOut;

                    setDadosEcran();

                    // Inflation follows setDadosEcran. The widget is then filled either with
                    // branches only, when the residence option is removed, or with addresses for
                    // the selected account's key.
                    setDadosAgencias();

                    if(mAgencias != null) {
                        if(mDadosEcanSubscrever().isRemoveResidenceOption()) {
                            mAgencias.loadAgencias();
                        }
                        else {
                            mAgencias.loadMoradas(mSelectedAccount.getChave());
                        }
                        mAgencias.updateAgenciasFavoritas(mDadosEcanSubscrever().isRemoveResidenceOption());
                    }

                } else {
                    navigateToBack();
                }

                PrivOportunidadesStepGeneric.hideLoading(mContext);
            }
        }), ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraDpPoupancasOperarTask);
    }

    /**
     * Sets the product name and fills the reference account dropdown, preselecting the selected
     * account's key. The rest of the form is rendered by setAccountReferenceInfo, which initialize
     * runs on restore and the reference picker's listener runs on each pick.
     */
    protected void setDadosEcran(){
        ((CGDTextView) mInnerView.findViewById(R.id.poupanca_nova_nome)).setText(mMainView.getNomeProduto());

        // An absent or empty reference list leaves the dropdown untouched. The cast requires the
        // layout to use that dropdown subclass.
        if(mDadosEcanSubscrever().getReferenceAccList() != null && mDadosEcanSubscrever().getReferenceAccList().size() > 0) {
            ((PrivHomeDropDownAccountsGenericKeyValueItemDouble) mAccountReferencePicker).setAccountList(mDadosEcanSubscrever().getReferenceAccList(), mSelectedAccount.getChave(), getDropDownAccountReferenceGenericKeyValueItemListener());
        }
    }

    /**
     * After the base step stores the balance, the currency control is chosen: for a non-EUR
     * account, the toggle offers EUR or the account currency, and the counter shows the
     * EUR-converted available balance and overdraft. For EUR, the plain label is shown and the
     * counter values are cleared with nulls.
     */
    @Override
    protected void setBalanceInfo(SaldosOut saldosOut)
    {
        super.setBalanceInfo(saldosOut);
        if (!mSelectedBalance.getMoeda().equals("EUR")) {
            coinPicker.setToggleOptions("EUR" ,mSelectedBalance.getMoeda(), "");
            textCoin.setVisibility(View.GONE);
            coinPicker.setVisibility(View.VISIBLE);
            setSaldoCounterValue(mSelectedBalance.getSaldoDisponivelEur().getValueString(),mSelectedBalance.getLimiteDescobertoDisponivelEur().getValueString());
        }else{
            textCoin.setVisibility(View.VISIBLE);
            coinPicker.setVisibility(View.GONE);
            setSaldoCounterValue(null, null);
        }
    }

    /**
     * Renders every field that depends on the screen data and the current reference account. It
     * runs again on each reference pick, so it resets visibilities and listeners rather than
     * assuming a fresh layout.
     */
    protected void setAccountReferenceInfo() {
        // The new account's currency label comes from the first entry of the currency list, and it
        // is written only when that list is non-null, non-empty and its first entry is non-null.
        if(mDadosEcanSubscrever().getMoedasSI() != null && mDadosEcanSubscrever().getMoedasSI().size()>0 && mDadosEcanSubscrever().getMoedasSI().get(0) != null) {
            ((CGDTextView) mInnerView.findViewById(R.id.poupanca_nova_moeda)).setText(mDadosEcanSubscrever().getMoedasSI().get(0).getItemValue());
        }






        // With a non-empty interest account list, the dropdown is shown and the fallback texts are
        // hidden. Otherwise the dropdown is hidden and the reference account becomes the interest
        // account. The indicator "S" then shows the no-results text, and "X" shows the one-result
        // text with that account's value.
        if(mDadosEcanSubscrever().getAccMovimJrList() != null && mDadosEcanSubscrever().getAccMovimJrList().size()>0) {
            this.mAccountDestinoCreditoJurosPicker.setVisibility(View.VISIBLE);
            ((CGDTextView)mInnerView.findViewById(R.id.account_credito_juros_picker_noResults)).setVisibility(View.GONE);
            ((CGDTextView)mInnerView.findViewById(R.id.account_credito_juros_picker_oneResults)).setVisibility(View.GONE);

            ((PrivHomeDropDownAccountsGenericKeyValueItemDouble) mAccountDestinoCreditoJurosPicker).setAccountList(mDadosEcanSubscrever().getAccMovimJrList(), mSelectedAccount.getChave(), getDropDownAccountCreditoJurosGenericKeyValueItemListener());
        } else {
            this.mAccountDestinoCreditoJurosPicker.setVisibility(View.GONE);
            // This branch needs a non-null reference selection and a non-null indicator, since
            // both are dereferenced just below.
            this.selectAccountCreditoJurosGenericKeyValueItem(mSelectedAccountReference);
            ((CGDTextView)mInnerView.findViewById(R.id.account_credito_juros_picker_noResults)).setVisibility(mDadosEcanSubscrever().getIndicadorRelacaoJuros().equalsIgnoreCase("S") ? View.VISIBLE : View.GONE);
            ((CGDTextView)mInnerView.findViewById(R.id.account_credito_juros_picker_oneResults)).setVisibility(mDadosEcanSubscrever().getIndicadorRelacaoJuros().equalsIgnoreCase("X") ? View.VISIBLE : View.GONE);
            ((CGDTextView)mInnerView.findViewById(R.id.account_credito_juros_picker_oneResults)).setText(mSelectedAccountCreditoJuros.getItemValue());
        }

        // Capital destination follows the same rules as the interest account above, driven by
        // getIndicadorDestinoCapital and the capital account list.
        if(mDadosEcanSubscrever().getAccMovimCapList() != null && mDadosEcanSubscrever().getAccMovimCapList().size()>0) {
            this.mAccountDestinoCapitalPicker.setVisibility(View.VISIBLE);
            ((CGDTextView)mInnerView.findViewById(R.id.account_destino_capital_picker_noResults)).setVisibility(View.GONE);
            ((CGDTextView)mInnerView.findViewById(R.id.account_destino_capital_picker_oneResults)).setVisibility(View.GONE);
            ((PrivHomeDropDownAccountsGenericKeyValueItemDouble) mAccountDestinoCapitalPicker).setAccountList(mDadosEcanSubscrever().getAccMovimCapList(), mSelectedAccount.getChave(), getDropDownAccountDestinoCapitalGenericKeyValueItemListener());
        }else {
            this.mAccountDestinoCapitalPicker.setVisibility(View.GONE);
            this.selectAccountDestinoCapitalGenericKeyValueItem(mSelectedAccountReference);
            ((CGDTextView)mInnerView.findViewById(R.id.account_destino_capital_picker_noResults)).setVisibility(mDadosEcanSubscrever().getIndicadorDestinoCapital().equalsIgnoreCase("S") ? View.VISIBLE : View.GONE);
            ((CGDTextView)mInnerView.findViewById(R.id.account_destino_capital_picker_oneResults)).setVisibility(mDadosEcanSubscrever().getIndicadorDestinoCapital().equalsIgnoreCase("X") ? View.VISIBLE : View.GONE);
            ((CGDTextView)mInnerView.findViewById(R.id.account_destino_capital_picker_oneResults)).setText(mSelectedAccountDestinoCapital.getItemValue());
        }

        // When renewal can be chosen, the options are built as "sim" then "nao", so position 0
        // means yes. The indicator "N" preselects position 1, any other non-empty indicator
        // preselects 0, and an empty indicator leaves the picker's default.
        if(mDadosEcanSubscrever().isRenovacaoPossible()){
            List<String> options = new LinkedList<>();
            options.add(Literals.getLabel(mContext, "sim"));
            options.add(Literals.getLabel(mContext, "nao"));
            this.mRenovacaoVencimentoPicker.setVisibility(View.VISIBLE);
            this.renovacaoVencimentoStatic.setVisibility(View.GONE);
            this.mInnerView.findViewById(R.id.renovacao_vencimentos_label).setVisibility(View.VISIBLE);
            this.mRenovacaoVencimentoPicker.setOptionsList(options);

            if (!TextUtils.isEmpty(mDadosEcanSubscrever().getIndicadorRenovacao())) {
                mRenovacaoVencimentoPicker.setSelected(mDadosEcanSubscrever().getIndicadorRenovacao().equalsIgnoreCase("N") ? 1 : 0);
            }
            mInnerView.findViewById(R.id.renovacao_vencimento_singlepick);
        }else if(!TextUtils.isEmpty(mDadosEcanSubscrever().getIndicadorRenovacao())){
            this.mRenovacaoVencimentoPicker.setVisibility(View.GONE);
            this.renovacaoVencimentoStatic.setVisibility(View.VISIBLE);
            this.mInnerView.findViewById(R.id.renovacao_vencimentos_label).setVisibility(View.VISIBLE);

            // Only "N", in any letter case, means no. Any other non-empty value counts as yes.
            if(mDadosEcanSubscrever().getIndicadorRenovacao().equalsIgnoreCase("N")){
                renovVencimentoVal = false;
            }else{
                renovVencimentoVal = true;
            }
            renovacaoVencimentoStatic.setText(renovVencimentoVal ? Literals.getLabel(mContext, "sim") : Literals.getLabel(mContext, "nao"));
        }


        // With no term-type indicator, every term view is hidden. mPrazo is still looked up so the
        // listeners below have a target.
        mPeriodicidade = (CGDTextView) mInnerView.findViewById(R.id.periodicidade_juros);
        if (mDadosEcanSubscrever().getIndicadorTipoPrazo() == null)
        {
            mInnerView.findViewById(R.id.prazo_label).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.prazo).setVisibility(View.GONE);

            mPrazo = (CGDEditText) mInnerView.findViewById(R.id.prazo_edit);
            mPrazo.setVisibility(View.GONE);
            mInnerView.findViewById(R.id.prazo_edit_container).setVisibility(View.GONE);
        }
        else
        {
            mInnerView.findViewById(R.id.periodicidade_juros_label).setVisibility(View.VISIBLE);
            mPeriodicidade.setVisibility(View.VISIBLE);

            // Equal minimum and maximum make the term fixed: the static label and text are shown,
            // and the editable field is hidden. Different bounds do the reverse. For example,
            // minimum 3 and maximum 12 show the edit field.
            mInnerView.findViewById(R.id.prazo_label).setVisibility(mDadosEcanSubscrever().getPrazoMax() != mDadosEcanSubscrever().getPrazoMin() ? View.GONE : View.VISIBLE);
            mInnerView.findViewById(R.id.prazo).setVisibility(mDadosEcanSubscrever().getPrazoMax() == mDadosEcanSubscrever().getPrazoMin() ? View.VISIBLE : View.GONE);

            mPrazo = (CGDEditText) mInnerView.findViewById(R.id.prazo_edit);
            mPrazo.setVisibility((mDadosEcanSubscrever().getPrazoMax() == mDadosEcanSubscrever().getPrazoMin()) ? View.GONE : View.VISIBLE);
            mInnerView.findViewById(R.id.prazo_edit_container).setVisibility((mDadosEcanSubscrever().getPrazoMax() == mDadosEcanSubscrever().getPrazoMin()) ? View.GONE : View.VISIBLE);
        }

        // Focusing the term clears the error mark that validateInputs sets on an out-of-range
        // term.
        mPrazo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPrazo.setContainsError(false);
                }
            }
        });

        // Without this removal, every reference pick would stack one more watcher on the same
        // field.
        if (mPrazoWatcher != null)
            mPrazo.removeTextChangedListener(mPrazoWatcher);
        // TextView.setText notifies watchers, so prefilling the field with prazoMax below also
        // fires this watcher. The periodicity text is then overwritten with periodicityMin after
        // the capitalization block. With maximum 12, minimum periodicity 1 and metric "meses", it
        // shows "12 meses" briefly, then "1 meses".
        mPrazo.addTextChangedListener(mPrazoWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // Typing "6" makes the periodicity read "6" followed by a space and the
                // periodicity metric.
                mPeriodicidade.setText(s + " " + mDadosEcanSubscrever().getPeriodicityMetric());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The range hint appears only for an editable term. With minimum 3, maximum 12 and metric
        // "meses", it reads "(entre 3 a 12 meses)". The fixed text and the edit field are both
        // prefilled with prazoMax.
        mInnerView.findViewById(R.id.prazo_intervalo).setVisibility(mDadosEcanSubscrever().getPrazoMax() == mDadosEcanSubscrever().getPrazoMin() ? View.GONE : View.VISIBLE);
        ((CGDTextView) mInnerView.findViewById(R.id.prazo_intervalo)).setText("(entre " + mDadosEcanSubscrever().getPrazoMin() + " a " + mDadosEcanSubscrever().getPrazoMax() + " " + mDadosEcanSubscrever().getPeriodicityMetric() + ")");

        ((CGDTextView) mInnerView.findViewById(R.id.prazo)).setText(mDadosEcanSubscrever().getPrazoMax() + " " + mDadosEcanSubscrever().getPeriodicityMetric());
        ((CGDEditText) mInnerView.findViewById(R.id.prazo_edit)).setText(mDadosEcanSubscrever().getPrazoMax() + "");

        // The options are "nao" then "sim", matching init's listener, which hides the percentage
        // field at position 0. The percentage container starts hidden until the user picks
        // position 1.
        if(mDadosEcanSubscrever().isCapitalizacaoPossible()){
            List<String> options = new LinkedList<>();
            options.add(Literals.getLabel(mContext, "nao"));
            options.add(Literals.getLabel(mContext, "sim"));
            mCapitalizacaoPicker.setVisibility(View.VISIBLE);
            mCapitalizacaoStatic.setVisibility(View.GONE);
            // Reset on every render so a percentage field shown for an earlier reference account
            // does not stay visible.
            mCapJurEditContainer.setVisibility(View.GONE);

            mInnerView.findViewById(R.id.capitalizacao_label).setVisibility(View.VISIBLE);
            mCapitalizacaoPicker.setOptionsList( options);

        }else if (!TextUtils.isEmpty(mDadosEcanSubscrever().getIndicadorCapitalizacao())){
            mCapitalizacaoPicker.setVisibility(View.GONE);
            mCapitalizacaoStatic.setVisibility(View.VISIBLE);
            mCapJurEditContainer.setVisibility(View.GONE);

            mInnerView.findViewById(R.id.capitalizacao_label).setVisibility(View.VISIBLE);
            List<String> options = new LinkedList<>();
            options.add(Literals.getLabel(mContext, "nao"));
            options.add(Literals.getLabel(mContext, "sim"));

            if (!TextUtils.isEmpty(mDadosEcanSubscrever().getIndicadorCapitalizacao())) {
                mCapitalizacaoStatic.setText(mDadosEcanSubscrever().getIndicadorCapitalizacao().equalsIgnoreCase("N") ? options.get(0) : options.get(1));
            }
        }
        ((CGDTextView) mInnerView.findViewById(R.id.periodicidade_juros)).setText(mDadosEcanSubscrever().getPeriodicityMin() + " " + mDadosEcanSubscrever().getPeriodicityMetric());
        // The interest rate is shown only outside distance-subscription simulation, and only when
        // the rate text is non-empty. Under simulation, the rate views are not touched here.
        if (!mDadosEcanSubscrever().isDistanceSubscriptionSim()) {
            if (TextUtils.isEmpty(mDadosEcanSubscrever().getTaxa())) {
                ((CGDTextView) mInnerView.findViewById(R.id.taxa_juro_label)).setVisibility(View.GONE);
                mInnerView.findViewById(R.id.taxa_juro).setVisibility(View.GONE);
            } else {
                ((CGDTextView) mInnerView.findViewById(R.id.taxa_juro_label)).setVisibility(View.VISIBLE);
                CGDTextView taxadejuro =  ((CGDTextView) mInnerView.findViewById(R.id.taxa_juro));
                taxadejuro.setVisibility(View.VISIBLE);
                taxadejuro.setText(mDadosEcanSubscrever().getTaxa());
            }
        }
        ((CGDTextView) mInnerView.findViewById(R.id.data_inicio_label)).setVisibility((mMainView.getFamilia().equals("401")) ? View.VISIBLE : View.GONE);
        ((CGDTextView) mInnerView.findViewById(R.id.data_inicio)).setVisibility((mMainView.getFamilia().equals("401")) ? View.VISIBLE : View.GONE);
        ((CGDTextView) mInnerView.findViewById(R.id.data_inicio)).setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(mDadosEcanSubscrever().getDataInicio())));

        // Start, maturity and interest payment dates are visible only for family "401". The start
        // date text is formatted for every family, so getDataInicio is converted in every case.
        if (!mDadosEcanSubscrever().isDistanceSubscriptionSim()) {



            ((CGDTextView) mInnerView.findViewById(R.id.data_vencimento_label)).setVisibility((mMainView.getFamilia().equals("401")) ? View.VISIBLE : View.GONE);
            ((CGDTextView) mInnerView.findViewById(R.id.data_vencimento)).setVisibility((mMainView.getFamilia().equals("401")) ? View.VISIBLE : View.GONE);
            ((CGDTextView) mInnerView.findViewById(R.id.data_vencimento)).setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(mDadosEcanSubscrever().getDataVencimento())));

            ((CGDTextView) mInnerView.findViewById(R.id.data_pagamento_label)).setVisibility((mMainView.getFamilia().equals("401")) ? View.VISIBLE : View.GONE);
            ((CGDTextView) mInnerView.findViewById(R.id.data_pagamento)).setVisibility((mMainView.getFamilia().equals("401")) ? View.VISIBLE : View.GONE);
            // The payment date is formatted only for family "401", while the maturity date text is
            // set for any family outside simulation.
            if (mMainView.getFamilia().equals("401"))
                ((CGDTextView) mInnerView.findViewById(R.id.data_pagamento)).setText(
                        SessionCache.getDateFormat().format(SessionCache.convertStringToDate(mDadosEcanSubscrever().getDataPagamentoJuros())));
        }


        // Maximum and multiple amount rows are visible only for families "401" and "403". The
        // minimum row has no such rule. When the maximum does not apply, its row shows a "not
        // applicable" label and an empty currency.
        mInnerView.findViewById(R.id.moeda_deposito_maximo_container).setVisibility((mMainView.getFamilia().equals("401") || mMainView.getFamilia().equals("403"))? View.VISIBLE : View.GONE);
        mInnerView.findViewById(R.id.moeda_deposito_multiplo_container).setVisibility((mMainView.getFamilia().equals("401") || mMainView.getFamilia().equals("403")) ? View.VISIBLE : View.GONE);
        ((CGDTextView) mInnerView.findViewById(R.id.moeda_deposito_minimo)).setText(new MonetaryValue(mDadosEcanSubscrever().getMontanteMinimo()).getValueString());
        ((CGDTextView) mInnerView.findViewById(R.id.moeda_deposito_maximo)).setText(mDadosEcanSubscrever().isMaxAmmountNotApplied() ? Literals.getLabel(mContext,"oportunidades.montras.poupancas.subscrever.aplicavel.nao"): new MonetaryValue(mDadosEcanSubscrever().getMontanteMaximo()).getValueString());
        ((CGDTextView) mInnerView.findViewById(R.id.moeda_deposito_multiplo)).setText(new MonetaryValue(mDadosEcanSubscrever().getMontanteMultiplo()).getValueString());
        // The currency is an empty string when the currency list is null or empty, and it fills
        // the minimum, maximum and multiple currency labels below.
        String moeda = (mDadosEcanSubscrever().getMoedasSI() != null && mDadosEcanSubscrever().getMoedasSI().size()>0) ? mDadosEcanSubscrever().getMoedasSI().get(0).getItemValue() : "";
        ((CGDTextView) mInnerView.findViewById(R.id.moeda_deposito_minimo_coin)).setText(moeda);
        ((CGDTextView) mInnerView.findViewById(R.id.moeda_deposito_maximo_coin)).setText(mDadosEcanSubscrever().isMaxAmmountNotApplied() ? "" : moeda);
        ((CGDTextView) mInnerView.findViewById(R.id.moeda_deposito_multiplo_coin)).setText(moeda);
        // A null or zero previously subscribed amount hides both its label and its value.
        // Otherwise the value is shown with the "EUR" suffix.
        if(mDadosEcran.getMontanteSubscrito() == null || mDadosEcran.getMontanteSubscrito() == 0) {
            mInnerView.findViewById(R.id.montante_subscrito).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.montante_subscrito_label).setVisibility(View.GONE);
        } else {
            ((CGDTextView) mInnerView.findViewById(R.id.montante_subscrito)).setText(new MonetaryValue(mDadosEcran.getMontanteSubscrito()).getValueString() + "EUR");
        }

        // The operation-detail link appears only under distance-subscription simulation, and not
        // for families "400" or "403".
        if(mDadosEcanSubscrever().isDistanceSubscriptionSim() && !mMainView.getFamilia().equals("400") && !mMainView.getFamilia().equals("403")){
            mInnerView.findViewById(R.id.detalhe_operacao).setVisibility(View.VISIBLE);
            mInnerView.findViewById(R.id.detalhe_operacao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is anchored at the link's horizontal centre and top edge. A link
                    // at (100, 400) with width 80 anchors it at (140, 400).
                    int[] corners = LayoutUtils.getLocationOnScreen(view);
                    showSimulaPopup(corners[0] + view.getMeasuredWidth() / 2, corners[1]);
                }
            });


        }

    }

    /**
     * Handles a reference account pick. The selection is stored first because
     * setAccountReferenceInfo copies it into the interest and capital selections when their lists
     * are empty, and loadHoldersInfo sends its key. The holder text is cleared before the new
     * holders are requested.
     */
    protected PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener getDropDownAccountReferenceGenericKeyValueItemListener(){
        return new PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener() {
            @Override
            public void accountPicked(GenericKeyValueItem accountSelected) {

                selectAccountReferenceGenericKeyValueItem(accountSelected);
                setAccountReferenceInfo();
                clearHolderInfo();
                loadHoldersInfo();

            }
        };
    }

    /**
     * Only records the pick, which validateInputs and getConfirmationDetails read later.
     */
    protected PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener getDropDownAccountCreditoJurosGenericKeyValueItemListener(){
        return new PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener() {
            @Override
            public void accountPicked(GenericKeyValueItem accountSelected) {
                selectAccountCreditoJurosGenericKeyValueItem(accountSelected);
            }
        };
    }

    /**
     * Only records the pick of the capital destination account.
     */
    protected PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener getDropDownAccountDestinoCapitalGenericKeyValueItemListener(){
        return new PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener() {
            @Override
            public void accountPicked(GenericKeyValueItem accountSelected) {
                selectAccountDestinoCapitalGenericKeyValueItem(accountSelected);
            }
        };
    }

    /**
     * These three setters are the only writers of the selections outside initialize.
     * setAccountReferenceInfo reuses the interest and capital ones to copy the reference account.
     */
    protected void selectAccountReferenceGenericKeyValueItem(GenericKeyValueItem selectedAccountReference){
        mSelectedAccountReference = selectedAccountReference;
    }

    protected void selectAccountCreditoJurosGenericKeyValueItem(GenericKeyValueItem selectedAccountCreditoJuros){
        mSelectedAccountCreditoJuros = selectedAccountCreditoJuros;
    }

    protected void selectAccountDestinoCapitalGenericKeyValueItem(GenericKeyValueItem selectedAccountDestinoCapital){
        mSelectedAccountDestinoCapital = selectedAccountDestinoCapital;
    }

    /**
     * validateInputs calls this up to four times per validation, and each call parses the fields
     * again.
     */
    protected Long getMontante(){
        try {
            // Amount digits are concatenated, not added: integer "12" and decimal "50" give the
            // text "1250" and so the value 1250, which is compared against the minimum and maximum
            // in those same units. The decimal part is padded to two digits, so "5" counts as "50".
            // Non-digit text or a number beyond the long range raise NumberFormatException and
            // yield null.
            String decimal = mDecimalMontante.getText().toString();
            // With both fields empty, the text becomes "00" and the result is 0, not null. A
            // decimal longer than two digits is kept whole: "1" and "123" give 1123.
            // Long.parseLong accepts a leading sign, so "-1" and "00" give -100.
            while (decimal.length() < 2)
                decimal += "0";
            return Long.parseLong(mIntegerMontante.getText().toString() + decimal);
        } catch (NumberFormatException e) {
            // empty or non-numeric amount
            return null;
        }
    }

    /**
     * Requests the reference account's holders for the current family and product. A non-null
     * reference selection is required. On success, the list is stored and rendered. On failure,
     * the view navigates back. The loading indicator is hidden after either outcome.
     */
    protected void loadHoldersInfo() {
        Log.e("PrivOportunidadesStep1", "Request loadHoldersInfo - OportunidadesViewModel.getContaTitulares");
        PrivOportunidadesStepGeneric.showLoading(mContext);
        ContaTitularesIn inputModel = new ContaTitularesIn();
        inputModel.setAccountKeySaldosDO(mSelectedAccountReference.getItemKey());
        inputModel.setFamilia(mMainView.getFamilia());
        inputModel.setProduto(mMainView.getCodigoProduto());
        ViewTaskManager.launchTask(OportunidadesViewModel.getContaTitulares(inputModel, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse modelResult) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesContaTitularesTask);
                Log.e("PrivOportunidadesStep1", "Response loadHoldersInfo - OportunidadesViewModel.getContaTitulares");

                ContaTitularesOut modelOut = (ContaTitularesOut) GeneralUtils.handleResponse(modelResult, mContext);
                if (modelOut != null) {
                    mAccountHolderList = modelOut.getListaTitulares();
                    setAccountHoldersInfo();
                } else {
                    navigateToBack();
                }

                PrivOportunidadesStepGeneric.hideLoading(mContext);
            }
        }), ViewTaskManager.ViewTaskManagerEnum.OportunidadesContaTitularesTask);
    }

    /**
     * Each holder name is followed by a newline, so holders "A" and "B" become "A\nB\n". Calling
     * this needs a non-null holder list.
     */
    protected void setAccountHoldersInfo() {
        String strTitulares = "";

        for (Titular titular : mAccountHolderList) {
            strTitulares += titular.getNome() + "\n";
        }

        ((CGDTextView) mInnerView.findViewById(R.id.poupanca_nova_intervenientes)).setText(strTitulares);
    }

    /**
     * Returns to the savings showcase view by its simple class name. The inner view's context must
     * be a PrivateHomeActivity.
     */
    @Override
    protected void navigateToBack() {
        ((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivOportunidadesMontraPoupancasV2.class.getSimpleName());
    }

    /**
     * Loading is shown before validation. When validation fails, it is hidden again at once,
     * because validateInputs has already displayed the errors.
     */
    @Override
    protected void navigateToNextStep() {
        PrivOportunidadesStepGeneric.showLoading(mContext);

        final SubscricaoContasProdutosSimulaIn inObj = validateInputs();
        if (inObj != null) {
            simulateOperation(inObj, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse modelResult) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadeSubscreverProdutoAdesaoSimula);
                    // Step 2 opens only when the command result is non-null, its message is empty
                    // and its output is present. Any other outcome stays on this step.
                    GenericServerResponse modelOut = (GenericServerResponse) GeneralUtils.handleCommands(modelResult,mContext);

                    if (modelOut != null) {
                        if (modelOut.getMessageResult().equals("")) {
                            GenericOut outObj = ((GenericOut) modelOut.getOutResult());
                            if (outObj != null) {
                                OperationData operationData = new OperationData();
                                operationData.confirmationDetails = getConfirmationDetails(inObj,outObj);
                                operationData.operationOutModel = outObj;
                                operationData.operationInModel = inObj;
                                operationData.sourceAccount = mSelectedAccount;
                                // Step 2 receives the request, the simulation output, the source
                                // account and the confirmation rows built from both.
                                mMainView.goToStep2(operationData);
                            }
                        }
                    }

                    // Runs after every response. The full response is then passed to
                    // handleResponse as well, whether or not step 2 was opened.
                    PrivOportunidadesStepGeneric.hideLoading(mInnerView.getContext());
                    GeneralUtils.handleResponse(modelResult, mContext);
                }
            });
        } else {
            PrivOportunidadesStepGeneric.hideLoading(mContext);
        }
    }

    /**
     * Validates and simulates like navigateToNextStep, but shows the result in a detail popup at
     * (x, y). A non-empty server message is shown as an error instead.
     */
    protected void showSimulaPopup(final int x, final int y) {
        PrivOportunidadesStepGeneric.showLoading(mContext);

        final SubscricaoContasProdutosSimulaIn inObj = validateInputs();
        if (inObj != null) {
            simulateOperation(inObj, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse modelResult) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadeSubscreverProdutoAdesaoSimula);
                    GenericServerResponse modelOut = (GenericServerResponse) GeneralUtils.handleCommands(modelResult, mContext);

                    if (modelOut != null) {
                        if(modelOut.getMessageResult().equals("")) {
                            GenericOut outObj = ((GenericOut) modelOut.getOutResult());
                            if (outObj != null) {
                                // The output must be a SubscricaoContasProdutosSimulaOut, since
                                // the popup reads simulation-specific values from it.
                                SubscricaoContasProdutosSimulaOut modelOut1  = (SubscricaoContasProdutosSimulaOut) outObj;

                                DetalheSubscricaoPopup popup;
                                // Tablets get the base popup, and phones get the smartphone
                                // subclass.
                                if (LayoutUtils.isTablet(mContext))
                                    popup = new DetalheSubscricaoPopup(mContext);
                                else
                                    popup = new DetalheSubscricaoPopupSmartphone(mContext);

                                // The currency follows the same rule as validateInputs: the new
                                // account's currency when the toggle is hidden, otherwise the
                                // toggle's choice.
                                String coin;
                                if (coinPicker.getVisibility() == View.GONE)
                                    coin = mDadosEcanSubscrever().getMoedaNovaConta();
                                else
                                    coin = coinPicker.getSelectedCurrency();

                                popup.setDetalhe(modelOut1, mMainView.getFamilia(), coin);
                                popup.show(mRootView, x, y);
                            }
                        } else {
                            mMainView.showError(modelOut.getMessageResult());
                        }
                    }

                    PrivOportunidadesStepGeneric.hideLoading(mInnerView.getContext());
                }
            });
        } else {
            PrivOportunidadesStepGeneric.hideLoading(mContext);
        }
    }

    /**
     * Builds the simulation request by copying server screen data and adding the user's choices.
     * Errors are collected rather than returned early, so every invalid field is marked at once.
     * Any error shows all messages under one title and returns null, which callers use to stop.
     */
    @Override
    protected SubscricaoContasProdutosSimulaIn validateInputs() {

        SubscricaoContasProdutosSimulaIn inObject = new SubscricaoContasProdutosSimulaIn();

        List<ErrorMessage> errorList = new LinkedList<>();

        inObject.setAccMovimCapList(mDadosEcanSubscrever().getAccMovimCapList());
        inObject.setAccMovimJrList(mDadosEcanSubscrever().getAccMovimJrList());
        inObject.setAllAccByFullAccKey(mDadosEcanSubscrever().getAllAccByFullAccKey());
        inObject.setAllAccByFullAccKeyList(mDadosEcanSubscrever().getAllAccByFullAccKeyList());
        // Always sent as the string "false".
        inObject.setCadernetaOptionSelected("false");
        inObject.setMoedaNovaConta(mDadosEcanSubscrever().getMoedaNovaConta());

        if(mDadosEcanSubscrever().isCapitalizacaoPossible()){
            inObject.setCapitalizacao(mCapitalizacaoPicker.getSelectedOption().equals("Sim"));
        }else{
            if(mCapitalizacaoStatic.getText().toString().equals("Sim")){
                inObject.setCapitalizacao(true);
            }else{
                inObject.setCapitalizacao(false);
            }
        }
        inObject.setCapitalizacaoPossible(mDadosEcanSubscrever().isCapitalizacaoPossible());
        inObject.setCondicoesMovimentacao(mDadosEcanSubscrever().getCondicoesMovimentacao());

        inObject.setDataInicio(mDadosEcanSubscrever().getDataInicio());
        inObject.setDataPagamentoJuros(mDadosEcanSubscrever().getDataPagamentoJuros());

        inObject.setDataVencimento(mDadosEcanSubscrever().getDataVencimento());
        inObject.setDepositType(mDadosEcanSubscrever().getDepositType());
        inObject.setDuracaoTipoPrazo(mDadosEcanSubscrever().getDuracaoTipoPrazo());
        inObject.setEstruturadoParaSubscricao(mDadosEcanSubscrever().isEstruturadoParaSubscricao());
        inObject.setExistantBaseAccountState(mDadosEcanSubscrever().getExistantBaseAccountState());
        inObject.setExistBaseAccount(mDadosEcanSubscrever().isExistBaseAccount());
        inObject.setFamilia(mMainView.getFamilia());
        inObject.setIndicadorDestinoCapital(mDadosEcanSubscrever().getIndicadorDestinoCapital());

        inObject.setIndicadorPeriodicidadeJuro(mDadosEcanSubscrever().getIndicadorPeriodicidadeJuro());

        inObject.setIndicadorRelacaoJuros(mDadosEcanSubscrever().getIndicadorRelacaoJuros());
        inObject.setIndicadorTipoPrazo(mDadosEcanSubscrever().getIndicadorTipoPrazo());
        inObject.setMaxAmmountNotApplied(mDadosEcanSubscrever().isMaxAmmountNotApplied());
        inObject.setMaxValorCapitalizacao(mDadosEcanSubscrever().getMaxValorCapitalizacao());

        inObject.setModoEntregaCaderneta(mDadosEcanSubscrever().isModoEntregaCaderneta());


        // With the toggle hidden, the new account's currency is used. A null result is replaced
        // later with the server's selected transfer currency.
        if(coinPicker.getVisibility() == View.GONE){
            inObject.setSelectedTransferCurrency(mDadosEcanSubscrever().getMoedaNovaConta());

        }else{
            inObject.setSelectedTransferCurrency(coinPicker.getSelectedCurrency());
        }


        // Amounts are checked against the minimum and maximum. With minimum 5000 and maximum
        // 100000, an amount of 1250 gets the "below" message, and 200000 gets the "above" message.
        // A null amount also gets "below". Any failure marks both amount fields.
        if(getMontante() == null || getMontante() > mDadosEcanSubscrever().getMontanteMaximo() || getMontante() < mDadosEcanSubscrever().getMontanteMinimo()) {

            if(getMontante() != null && getMontante() >= mDadosEcanSubscrever().getMontanteMinimo()){
                //valor elevado
                errorList.add(new ErrorMessage(Literals.getLabel(mContext,"oportunidades.step1.montanteinvalido.label.erro"), Literals.getLabel(mContext,"oportunidades.step1.montanteinvalido.valor.invalido.maior")));
            }
            else{
                //valor por baixo
                errorList.add(new ErrorMessage(Literals.getLabel(mContext,"oportunidades.step1.montanteinvalido.label.erro"), Literals.getLabel(mContext,"oportunidades.step1.montanteinvalido.valor.invalido.menor")));
            }
            mIntegerMontante.setContainsError(true);
            mDecimalMontante.setContainsError(true);
        } else {
            // The amount is set only when valid. On failure, the request is discarded anyway.
            inObject.setMontante(getMontante());
        }
        inObject.setMontanteMaximo(mDadosEcanSubscrever().getMontanteMaximo());
        inObject.setMontanteMinimo(mDadosEcanSubscrever().getMontanteMinimo());
        inObject.setMontanteMultiplo(mDadosEcanSubscrever().getMontanteMultiplo());
        inObject.setMorada(mDadosEcanSubscrever().getMorada());
        inObject.setNovoTipoConta(mDadosEcanSubscrever().getNovoTipoConta());
        inObject.setnSeqDepositoSubscrito(mDadosEcanSubscrever().getnSeqDepositoSubscrito());
        inObject.setPeriodicityMax(mDadosEcanSubscrever().getPeriodicityMax());
        inObject.setPeriodicityMetric(mDadosEcanSubscrever().getPeriodicityMetric());
        inObject.setPeriodicityMin(mDadosEcanSubscrever().getPeriodicityMin());
        inObject.setPrazoMax(mDadosEcanSubscrever().getPrazoMax());
        inObject.setPrazoMin(mDadosEcanSubscrever().getPrazoMin());
        inObject.setPrazosMetric(mDadosEcanSubscrever().getPrazosMetric());
        inObject.setProduto(mMainView.getCodigoProduto());
        inObject.setReforceTransferAccAllowed(mDadosEcanSubscrever().getReforceTransferAccAllowed());

        // A visible picker yields true only when its option text equals "Sim". Otherwise the
        // server-derived renovVencimentoVal is used.
        if(mRenovacaoVencimentoPicker.getVisibility() == View.VISIBLE){
            inObject.setRenovacaoVencimento(mRenovacaoVencimentoPicker.getSelectedOption().equals("Sim"));
        }else{
            inObject.setRenovacaoVencimento(renovVencimentoVal);
        }

        // With a capital list present, the user's pick is sent, and it must be non-null. Without
        // one, the server's own capital account is sent.
        if (mDadosEcanSubscrever().getAccMovimCapList() != null && mDadosEcanSubscrever().getAccMovimCapList().size() > 0) {
            inObject.setSelectedCapitalAcc(mSelectedAccountDestinoCapital.getItemKey());
        } else {
            inObject.setSelectedCapitalAcc(mDadosEcanSubscrever().getSelectedCapitalAcc());
        }

        // Same rule for the interest account: the user's pick when a list exists, otherwise the
        // server value.
        if (mDadosEcanSubscrever().getAccMovimJrList() != null && mDadosEcanSubscrever().getAccMovimJrList().size() > 0) {
            inObject.setSelectedJurosAcc(mSelectedAccountCreditoJuros.getItemKey());
        } else {
            inObject.setSelectedJurosAcc(mDadosEcanSubscrever().getSelectedJurosAcc());
        }

        // The periodicity value sent is always the server's maximum periodicity, as text.
        inObject.setSelectedPeriodicityVal(String.valueOf(mDadosEcanSubscrever().getPeriodicityMax()));


        // An editable term must be a non-empty integer within the bounds. With minimum 3 and
        // maximum 12, "15" is rejected and "6" is sent as "6". A fixed term sends the server's
        // selected term.
        if(mDadosEcanSubscrever().getPrazoMax()!=mDadosEcanSubscrever().getPrazoMin()) {
            if (TextUtils.isEmpty(mPrazo.getText()) || Integer.parseInt(mPrazo.getText().toString()) > mDadosEcanSubscrever().getPrazoMax() || Integer.parseInt(mPrazo.getText().toString()) < mDadosEcanSubscrever().getPrazoMin()) {
                errorList.add(new ErrorMessage("PrazoTitle", "PrazoMessage"));
                mPrazo.setContainsError(true);
            } else {
                inObject.setSelectedPrazo(mPrazo.getText().toString());
            }
        }else{
            inObject.setSelectedPrazo(mDadosEcanSubscrever().getSelectedPrazo());
        }

        // With the capitalization picker visible, "Sim" needs a percentage from 0 to 100. "Sim"
        // with "25" sends true and 25, "Sim" with "150" or an empty field is an error, and any
        // other option sends false with the parsed value, or 0 when empty.
        if(mCapitalizacaoPicker.getVisibility() == View.VISIBLE){
            String capVal = capJurText.getText().toString();
            if(capVal.equals("") && mCapitalizacaoPicker.getSelectedOption().equals("Sim"))
            {
                errorList.add(new ErrorMessage("CapitalizacaoJurosTitle", "capJurosMessage"));
                capJurText.setContainsError(true);
            }
            else
            {
                if(!mCapitalizacaoPicker.getSelectedOption().equals("Sim") || (Integer.parseInt(capVal) >= 0 && Integer.parseInt(capVal) <= 100)) {
                    inObject.setCapitalizacao(mCapitalizacaoPicker.getSelectedOption().equals("Sim"));
                    inObject.setValorCapitalizacao(capVal.equals("") ? 0 : Integer.parseInt(capVal));
                } else {
                    errorList.add(new ErrorMessage("CapitalizacaoJurosTitle", "capJurosMessage"));
                    capJurText.setContainsError(true);
                }
            }
        }else{
            // With the picker hidden, the server's capitalization flag is sent, replacing the
            // value set from the static label earlier.
            inObject.setCapitalizacao(mDadosEcanSubscrever().isCapitalizacao());
        }

        // A reference selection is required here. The transfer account is the step's selected
        // source account.
        inObject.setSelectedReferenceAcc(mSelectedAccountReference.getItemKey());
        inObject.setSelectedTransferAcc(mSelectedAccount.getChave());
        if (inObject.getSelectedTransferCurrency() == null)
            inObject.setSelectedTransferCurrency(mDadosEcanSubscrever().getSelectedTransferCurrency());
        inObject.setTaxa(mDadosEcanSubscrever().getTaxa());

        // Holder names are joined with commas, with no trailing comma: "A", "B", "C" give "A,B,C".
        // When holders were never loaded, the field is left unset.
        if(mAccountHolderList != null)
        {
            String titulares = "";
            for(int i = 0; i < mAccountHolderList.size(); i++)
            {
                titulares += mAccountHolderList.get(i).getNome();
                if(i < mAccountHolderList.size() - 1)
                    titulares += ",";
            }
            inObject.setTitulares(titulares);
        }
        // With the picker hidden, the server's capitalization percentage is sent instead of the
        // typed one.
        if (mCapitalizacaoPicker.getVisibility() != View.VISIBLE)
            inObject.setValorCapitalizacao(mDadosEcanSubscrever().getValorCapitalizacao());

        if (errorList.size() > 0) {
            String mainMessage = Literals.getLabel(mContext,"pt.itsector.message.error");
            mMainView.showErrorMessages(mainMessage, errorList);
            inObject = null;
        }

        return inObject;
    }

    public void changeLife() {

    }

    /**
     * Builds the ordered label and value rows shown in step 2 from the request, the simulation
     * output and the current controls. The interest and capital rows need non-null selections.
     */
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj) {

        SubscricaoContasProdutosSimulaIn mInObject = (SubscricaoContasProdutosSimulaIn) inObj;

        List<OperationDetailItem> confirmationDetails = new ArrayList<>();
        //First information block
        confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext,"fundos.subscrever.step2.conta.conta.titulo"),mSelectedAccount.getDescricao(), null, null));
        // On tablets, a blank row follows the source account row.
        if (CGDApplication.IS_TABLET)
            confirmationDetails.add(new OperationDetailItem("", "", null, null));

        //Second information block
        confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext,"oportunidades.subscrever.step2.nome.conta.referencia"),mSelectedAccountReference.getItemValue(), null, null));

        // Holder names are newline-joined as in setAccountHoldersInfo, and the row is added only
        // when holders were loaded.
        if(mAccountHolderList != null) {
            String strTitulares = "";

            for (Titular titular : mAccountHolderList) {
                strTitulares += titular.getNome() + "\n";
            }
            confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext,"oportunidades.subscrever.step2.nome.conta.intervenientes"),strTitulares, null, null));
        }

        confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext,"oportunidades.subscrever.step2.nome.produto"),mMainView.getNomeProduto(), null, null));


        // Uses the request's transfer currency, which already includes the server fallback applied
        // in validateInputs.
        confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext,"oportunidades.subscrever.step2.moeda"),mInObject.getSelectedTransferCurrency(), null, null));

        confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext,"oportunidades.subscrever.step2.conta.juros"),mSelectedAccountCreditoJuros.getItemValue(), null, null));

        confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext,"oportunidades.subscrever.step2.conta.capital"),mSelectedAccountDestinoCapital.getItemValue(), null, null));


        // The renewal row comes from the picker when it is visible, from the static value when
        // that is visible, and is omitted otherwise.
        if (mRenovacaoVencimentoPicker.getVisibility() == View.VISIBLE) {
            confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.conta.renovacao.vencimento"), mRenovacaoVencimentoPicker.getSelectedOption(), null, null));
        } else if(renovacaoVencimentoStatic.getVisibility() == View.VISIBLE) {
            confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.conta.renovacao.vencimento"), renovVencimentoVal ? Literals.getLabel(mContext, "sim") : Literals.getLabel(mContext, "nao"), null, null));
        }

        // The term row is added only when a term-type indicator exists, the same condition under
        // which setAccountReferenceInfo shows term views.
        if (mDadosEcanSubscrever().getIndicadorTipoPrazo() != null) {
            // A positive prazoMin is shown as the term when the term is not editable. Otherwise
            // the typed term is used.
            if (mDadosEcanSubscrever().getPrazoMin() > 0 && mPrazo.getVisibility() != View.VISIBLE){
                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.conta.prazo"), String.valueOf(mDadosEcanSubscrever().getPrazoMin() + " " +  mDadosEcanSubscrever().getPeriodicityMetric()), null, null));
            }else
                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.conta.prazo"), mPrazo.getText().toString() + " " + mDadosEcanSubscrever().getPeriodicityMetric(), null, null));
        }

        // The capitalization row shows the picker's option or the static label, whichever is
        // visible.
        if(mCapitalizacaoPicker.getVisibility() == View.VISIBLE){
            confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.capitalizacaoJuros"), mCapitalizacaoPicker.getSelectedOption(),null,null));
        }else if(mCapitalizacaoStatic.getVisibility() == View.VISIBLE){
            confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.capitalizacaoJuros"), mCapitalizacaoStatic.getText().toString(),null,null));
        }

        // The periodicity row repeats the term value: the typed term when the field is visible,
        // otherwise prazoMin with the metric. It is not the text shown in mPeriodicidade.
        if (mPeriodicidade.getVisibility() == View.VISIBLE)
        {
            if(mPrazo.getVisibility() == View.VISIBLE)
                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.conta.periodicidade"), mPrazo.getText().toString() + " " + mDadosEcanSubscrever().getPeriodicityMetric(), null, null));
            else
                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.conta.periodicidade"), String.valueOf(mDadosEcanSubscrever().getPrazoMin() + " " +  mDadosEcanSubscrever().getPeriodicityMetric()), null, null));
        }
        // Same currency rule as validateInputs and showSimulaPopup, used for every amount row
        // below.
        String coin;
        if (coinPicker.getVisibility()== View.GONE)
            coin = mDadosEcanSubscrever().getMoedaNovaConta();
        else
            coin=coinPicker.getSelectedCurrency();
        //Third information block
        if(mDadosEcanSubscrever().isDistanceSubscriptionSim()) {
            // Under distance simulation, the start date row is added for family "401". Rate, dates
            // and interest rows come from the simulation output for families "401" and "402".
            if(mMainView.getFamilia().equals("401"))
                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.data.inicio"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(mDadosEcanSubscrever().getDataInicio())), null, null));

            if (mMainView.getFamilia().equals("401") || mMainView.getFamilia().equals("402")) {
                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.taxa.tanb"), (new TaxValue(((SubscricaoContasProdutosSimulaOut) outObj).getTaxaJuroTANB())).getTax() + " %", null, null));
                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.data.juros"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(((SubscricaoContasProdutosSimulaOut) outObj).getDataProxPagJuros())), null, null));
                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.data.vencimento"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(((SubscricaoContasProdutosSimulaOut) outObj).getDataVencimento())), null, null));


                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.juro.iliquido"), (new MonetaryValue(((SubscricaoContasProdutosSimulaOut) outObj).getMontanteJrIliquido())).getValueString() + " " + coin, null, null));
                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.juro.liquido"), (new MonetaryValue(((SubscricaoContasProdutosSimulaOut) outObj).getMontanteJrLiquido())).getValueString() + " " + coin, null, null));
                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.taxa.liberatoria"), (new TaxValue(((SubscricaoContasProdutosSimulaOut) outObj).getTaxaLiberatoria())).getTax() + " %", null, null));


                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.data.pagamento"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(((SubscricaoContasProdutosSimulaOut) outObj).getDataPagamento())), null, null));
                confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.juro.data.cred.cont.dest.capital"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(((SubscricaoContasProdutosSimulaOut) outObj).getDataCredContaDestCap())), null, null));
            }
            // The mobilization date is added for families "401" and "403", only when the output
            // has a non-empty value.
            if((mMainView.getFamilia().equals("401") || mMainView.getFamilia().equals("403")) && ((SubscricaoContasProdutosSimulaOut) outObj).getDataMobilizacao()!= null && !((SubscricaoContasProdutosSimulaOut) outObj).getDataMobilizacao().equals(""))

                    confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.data.mobilizacao"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(((SubscricaoContasProdutosSimulaOut) outObj).getDataMobilizacao())), null, null));

        }else if(mMainView.getFamilia().equals("401")) {
            // Without simulation, family "401" gets start, maturity and interest payment dates
            // from the screen data instead of the simulation output.
            confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.data.inicio"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(mDadosEcanSubscrever().getDataInicio())), null, null));
            confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.data.vencimento"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(mDadosEcanSubscrever().getDataVencimento())), null, null));
            confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.data.juros"),SessionCache.getDateFormat().format(SessionCache.convertStringToDate(mDadosEcanSubscrever().getDataPagamentoJuros())), null, null));
        }

        // Built from the raw field texts, unpadded: "12" and "5" with "EUR" show "12,5 EUR", while
        // getMontante reads the same input as 1250.
        confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.subscrever.step2.montante"), mIntegerMontante.getText().toString() + "," + mDecimalMontante.getText().toString() + " " + coin, null, null));

        // The previously subscribed amount row is added only when that amount is non-null and
        // non-zero, matching the rule in setAccountReferenceInfo.
        if(mDadosEcran.getMontanteSubscrito() != null && mDadosEcran.getMontanteSubscrito() != 0)
            confirmationDetails.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.montras.poupancas.subscrever.montantesubscrito.titulo"), (new MonetaryValue(mDadosEcran.getMontanteSubscrito())).getValueString() + " EUR", null, null));

        // The list always ends with one blank row.
        confirmationDetails.add(new OperationDetailItem("", "", null, null));

        return confirmationDetails;
    }

    /**
     * The delivery widget's refresh callback has an empty body here.
     */
    @Override
    public void refreshChequesTipos() {
    }
}
