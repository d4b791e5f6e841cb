/*
 * Runs the first step of a card subscription. Once the selected account's balance arrives, it
 * requests screen data for the product family and product. It fills the name, address,
 * statement-day, payment-mode and loyalty-code fields from the response, plus the network and
 * configuration fields when the card is a custom one. On continue it copies that response and the
 * user's choices into a simulation request. The response lives in mDadosCartoesOut, which
 * setDadosEcran, every getter and validateIns read, so it must be set first. Most choices come as
 * a dropdown and a single-value text pair, and the getters tell which was used by checking which
 * of the two is VISIBLE.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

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
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AdesaoCartoesSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.KeyMoradaItem;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsGenericKeyValueItemDouble;

/**
 * Builds on the step-1 base, whose fields mContext, mInnerView, mMainView and mSelectedAccount it
 * reads; the layout passed in the constructor supplies every view id looked up in init.
 */
public class PrivOportunidadesCartoesSubscreverStep1 extends PrivOportunidadesStep1 {
    /**
     * Length limit for the loyalty code input, used only when the server reports a code size of 0.
     */
    private static final int DEFAULT_MAXCHARS_PROGRAMAFIDELIZACAO = 15;

    protected List<Titular> mAccountHolderList;
    /**
     * Screen-data response, set either by getDados or from saved view state. setDadosEcran, the
     * getters and validateIns all dereference it without a null check, so it must be set before
     * any of them runs.
     */
    private DadosEcranAdesaoCartoesOut mDadosCartoesOut;
    /**
     * Header text that holds a "#cartao#" placeholder, which setDadosEcran swaps for the product
     * name.
     */
    private CGDTextView stepsToFollow;
    /**
     * Two-option picker: position 0 means plain names and position 1 means names with an honorific
     * title. It is shown only when the response says titles apply.
     */
    private SinglePickListWidget mTituloHonorifico;
    /**
     * Two-option picker that switches between the percentage dropdown (position 0) and the
     * fixed-value dropdown (position 1).
     */
    private SinglePickListWidget mModalidadePagamento;
    /**
     * Name dropdown, used when there is more than one name; mNomeCartaoSingle shows the name when
     * there is exactly one.
     */
    private DropDownBox mNomeCartao;
    /**
     * Address dropdown, whose items are keyed by address sequence number; mMoradaCartaoSingle
     * replaces it when only one address exists.
     */
    private PrivHomeDropDownAccountsGenericKeyValueItemDouble mMoradaCartao;
    private CGDTextView mPacoteSeguros;
    private CGDTextView mImagem;
    /**
     * Percentage dropdown, whose position 0 is always a prompt entry added in setDadosEcran.
     */
    private DropDownBox mModalidadePagamentoPercentagem;
    /**
     * Fixed-value dropdown, whose position 0 is always a prompt entry added in setDadosEcran.
     */
    private DropDownBox mModalidadePagamentoValFixo;
    private DropDownBox mEmissaoExtracto;
    private CGDTextView mAnuidade;
    /**
     * Network dropdown, shown only for a custom card that comes with a network list.
     */
    private DropDownBox mRedesDrop;
    private CGDTextView mTipoCartao;
    private CGDTextView nDiasCredito;
    private CGDTextView mExtrato;
    private CGDTextView mMoradaCartaoSingle;
    private CGDTextView mNomeCartaoSingle;
    private CGDTextView mModalidadePagamentoPercentagemSingle;
    private CGDTextView mModalidadePagamentoValFixoSingle;
    private CGDTextView mEmissaoExtractoSingle;
    private View mEmissaoExtractoContainer;
    private View mModalidadePagamentoContainer;
    private CGDTextView mProgramaFidelizacaoLabel;
    private CGDEditText mProgramaFidelizacao;
    private View mProgramaFidelizacaoContainer;
    /**
     * Position last picked in mRedesDrop, sent by validateIns for custom cards. It starts at 0, so
     * the first network is sent when no pick event ever fires.
     */
    private int selectedRede;

    /**
     * Passes this step's layout to the base constructor, then binds views; init reads mInnerView,
     * so it has to run after super.
     */
    public PrivOportunidadesCartoesSubscreverStep1(Context context, ViewGroup parent, OperationType viewType) {
        super(context, parent, viewType, R.layout.view_priv_oportunidades_cartoes_subscrever_step1);

        init(context);
    }

    /**
     * Sizes the button row, then caches every view this step touches so later methods avoid
     * repeated lookups.
     */
    private void init(final Context ctx) {
        if (LayoutUtils.isTablet(mContext)) {
            // On tablets, widths come from the usable width (window minus padding on both sides).
            // With a window of 1000 and padding of 20, screenWidth is 960: continue gets 960/2 -
            // 10 = 470, back gets 470/2 = 235, and the spacer gets 235 + 20 = 255, which together
            // fill 960.
            int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding)*2);
            ((CGDButton) mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));
            ((CGDButton) mInnerView.findViewById(R.id.back_button)).getLayoutParams().width = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2)/2;
            ((LinearLayout) mInnerView.findViewById(R.id.empty_button)).getLayoutParams().width = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2)/2+(int)mContext.getResources().getDimension(R.dimen.transf_side_padding);
            ((CGDButton) mInnerView.findViewById(R.id.continue_button)).getLayoutParams().width = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2);
        }
        else
        {
            ((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.05f));
            ((CGDButton) mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
        }

        // On phones the spacer and continue button instead get zero width with weights 0.05 and
        // 0.8, so they split the free space in that ratio.
        stepsToFollow = ((CGDTextView) mInnerView.findViewById(R.id.steps_header));
        mTituloHonorifico = ((SinglePickListWidget) mInnerView.findViewById(R.id.titulo_honorifico_singlepick));
        mModalidadePagamento = ((SinglePickListWidget) mInnerView.findViewById(R.id.modalidade_pagamento_singlepick));
        mNomeCartao = ((DropDownBox) mInnerView.findViewById(R.id.nome_cartao_button));
        mMoradaCartao = ((PrivHomeDropDownAccountsGenericKeyValueItemDouble) mInnerView.findViewById(R.id.morada_cartao_button));
        mAnuidade = ((CGDTextView) mInnerView.findViewById(R.id.anuidade));
        mEmissaoExtractoContainer = mInnerView.findViewById(R.id.emissao_extracto);
        mModalidadePagamentoContainer = mInnerView.findViewById(R.id.modalidade_pagamento);
        mModalidadePagamentoPercentagem = ((DropDownBox) mInnerView.findViewById(R.id.modalidade_pagamento_button_percentagem));
        mModalidadePagamentoValFixo = ((DropDownBox) mInnerView.findViewById(R.id.modalidade_pagamento_button_valfixo));
        mEmissaoExtracto = ((DropDownBox) mInnerView.findViewById(R.id.emissao_extracto_button));
        mMoradaCartaoSingle = ((CGDTextView) mInnerView.findViewById(R.id.morada_cartao_single));
        mNomeCartaoSingle = ((CGDTextView) mInnerView.findViewById(R.id.nome_cartao_single));
        mModalidadePagamentoPercentagemSingle = ((CGDTextView) mInnerView.findViewById(R.id.modalidade_pagamento_percentagem));
        mModalidadePagamentoValFixoSingle = ((CGDTextView) mInnerView.findViewById(R.id.modalidade_pagamento_valfixo));
        mEmissaoExtractoSingle =  ((CGDTextView) mInnerView.findViewById(R.id.emissao_extracto_single));
        mProgramaFidelizacaoLabel =  ((CGDTextView) mInnerView.findViewById(R.id.programa_fidelizacao_label));
        mProgramaFidelizacao =  ((CGDEditText) mInnerView.findViewById(R.id.programa_fidelizacao));
        mProgramaFidelizacaoContainer = ((View) mInnerView.findViewById(R.id.programa_fidelizacao_container));
        mTipoCartao = (CGDTextView) mInnerView.findViewById(R.id.tipocartao);
        nDiasCredito = (CGDTextView) mInnerView.findViewById(R.id.ndiascred);
        mExtrato = (CGDTextView) mInnerView.findViewById(R.id.extrato);
        mPacoteSeguros =  (CGDTextView) mInnerView.findViewById(R.id.pacseguros);
        mImagem = (CGDTextView) mInnerView.findViewById(R.id.imagem);
        mRedesDrop = (DropDownBox) mInnerView.findViewById(R.id.rede_cartao_button);
    }

    /**
     * Fresh entry: only the account info is set here. The screen data is requested later, when
     * setBalanceInfo runs.
     */
    @Override
    public void initialize(PrivOportunidadesBaseView privOportunidadesMainView, OperationType viewType, List<ListaContas> mAccountList) {
        super.initialize(privOportunidadesMainView, viewType, mAccountList);
        setAccountInfo();
    }

    /**
     * Restore entry: instead of asking the server, it reuses the saved response and the saved
     * selections.
     */
    @Override
    public void initialize(PrivOportunidadesBaseView baseView, OperationType operationType, List<ListaContas> accountList, PrivOportunidadesStep1ViewState viewState) {
        super.initialize(baseView, operationType, accountList, viewState);
        // Must be assigned before setDadosEcran, which dereferences the response on its first
        // statement.
        mDadosCartoesOut = viewState.getDadosCartoesOut();
        setDadosEcran(viewState);
    }

    /**
     * Saves the response, each dropdown and picker position, the typed loyalty code and the
     * custom-card data, so the restore path of initialize can rebuild the screen without a server
     * call. The base then adds its own part.
     */
    @Override
    public PrivOportunidadesStep1ViewState saveViewState(PrivOportunidadesStep1ViewState viewState) {
        viewState.setDadosCartoesOut(mDadosCartoesOut);
        // Save dropdowns selected indexes
        viewState.setSelectedRede(mRedesDrop.getSelectedIndex());
        viewState.setSelectedNome(mNomeCartao.getSelectedIndex());
        viewState.setSelectedModPer(mModalidadePagamentoPercentagem.getSelectedIndex());
        viewState.setSelectedModValFixo(mModalidadePagamentoValFixo.getSelectedIndex());
        viewState.setSelectedExtacto(mEmissaoExtracto.getSelectedIndex());
        viewState.setSelectedMorada(mMoradaCartao.getSelectedIndex());
        viewState.setNumeroLealdade(mProgramaFidelizacao.getText().toString());
        viewState.setSelectedModalidade(mModalidadePagamento.getSelected());
        viewState.setSelectedTipoNome(mTituloHonorifico.getSelected());
        // Save internal Fields
        viewState.setDadosMadeby(mMainView.getDadosMadeby());
        return super.saveViewState(viewState);
    }

    /**
     * Screen data is fetched only after balances arrive, because the request uses the selected
     * account's key.
     */
    @Override
    protected void setBalanceInfo(SaldosOut saldosOut) {
        super.setBalanceInfo(saldosOut);
        getDados();
    }

    /**
     * Shows the loader and asks the server for this product's screen data. On success it fills the
     * screen with no saved state; when handleResponse yields null it returns to the card showcase.
     * The loader is hidden in both cases.
     */
    protected void getDados() {
        PrivOportunidadesStepGeneric.showLoading(mContext);
        DadosEcranAdesaoCartoesIn in = new DadosEcranAdesaoCartoesIn();
        in.setFamilia(mMainView.getFamilia());
        in.setProduto(mMainView.getCodigoProduto());
        in.setConta(mSelectedAccount.getChave());
        // Custom-card configuration is attached only when the main view holds some.
        if (mMainView.getDadosMadeby()!=null){
            in.setSelectedNPVConfiguratorData(mMainView.getDadosMadeby());
        }
        ViewTaskManager.launchTask(OportunidadesViewModel.getDadosEcranAdesaoCartoes(in, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse outModel) {
                // Removes the task under the same id it was launched with.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesOperarTask);
                DadosEcranAdesaoCartoesOut resultOut = (DadosEcranAdesaoCartoesOut) GeneralUtils.handleResponse(outModel, mContext);
                if (resultOut != null) {
                    mDadosCartoesOut = resultOut;
                    // A null state means the widgets keep their default positions rather than
                    // restored ones.
                    setDadosEcran(null);
                } else {
                    navigateToBack();
                }
                PrivOportunidadesStepGeneric.hideLoading(mContext);
            }
        }), ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesOperarTask);
    }

    /**
     * Fills every field from mDadosCartoesOut. When viewState is non-null, it also restores the
     * saved positions. Each list is set before its saved position is applied, since setCurrentItem
     * needs the items to already be present.
     */
    private void setDadosEcran(PrivOportunidadesStep1ViewState viewState){

        // The placeholder is replaced in the view's current text. A second call, such as a restore
        // followed by a reload, finds nothing left to replace.
        stepsToFollow.setText(stepsToFollow.getText().toString().replaceFirst("#cartao#",mDadosCartoesOut.getAdesaoCartoesInfo().getProductName()));

        // Only when titles apply is the picker shown and given a listener that swaps the name list
        // to match the option picked.
        if (mDadosCartoesOut.isTemTituloHonorifico()){
            mTituloHonorifico.setVisibility(View.VISIBLE);
            String[] arr = {"Sem titulo honorífico","Com titulo honorífico"};
            mTituloHonorifico.setOptionsList(Arrays.asList(arr));
            mTituloHonorifico.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener() {
                @Override
                public void onOptionPickedListener(int position, String value) {
                    setNomeCartao((position==1)?mDadosCartoesOut.getNomesCartaoTituloHonorifico():mDadosCartoesOut.getNomesCartao());
                }
            });
            //First position as alternative
            setNomeCartao(mDadosCartoesOut.getNomesCartao());
            // On restore, the picker position is applied and the matching name list is loaded
            // directly, since setSelected is not relied on to fire the listener.
            if (viewState!=null){
                mTituloHonorifico.setSelected(viewState.getSelectedTipoNome());
                //set list according to that value
                if (viewState.getSelectedTipoNome()==0){
                    setNomeCartao(mDadosCartoesOut.getNomesCartao());
                }else{
                    setNomeCartao(mDadosCartoesOut.getNomesCartaoTituloHonorifico());
                }
            }
        }else {
            setNomeCartao(mDadosCartoesOut.getNomesCartao());
        }

        // Position 0 shows the percentage dropdown and position 1 the fixed-value one. The lists
        // themselves are filled further down.
        String[] arr = {"Percentagem","Valor fixo"};
        mModalidadePagamento.setOptionsList(Arrays.asList(arr));
        mModalidadePagamento.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener() {
            @Override
            public void onOptionPickedListener(int position, String value) {
                if (position==0){
                    mModalidadePagamentoPercentagem.setVisibility(View.VISIBLE);
                    mModalidadePagamentoValFixo.setVisibility(View.GONE);
                }else {
                    mModalidadePagamentoPercentagem.setVisibility(View.GONE);
                    mModalidadePagamentoValFixo.setVisibility(View.VISIBLE);
                }
            }
        });
        if (viewState!=null) mModalidadePagamento.setSelected(viewState.getSelectedModalidade());
        // The name position is restored only after setNomeCartao has loaded the right list above.
        if (viewState!=null) mNomeCartao.setCurrentItem(viewState.getSelectedNome());
        // Each address becomes key = sequence number as text and value = "street , postcode
        // locality". For example, sequence 3 at "Street 1", "1000-001", "Town" gives key "3" and
        // value "Street 1 , 1000-001 Town". The order matches the server list, and getMoradaCartao
        // maps positions back through it.
        List<GenericKeyValueItem> moradas = new ArrayList<>(mDadosCartoesOut.getHmMoradasFiltradasList().size());
        for (KeyMoradaItem keyMoradaItem: mDadosCartoesOut.getHmMoradasFiltradasList()){
            moradas.add(new GenericKeyValueItem(String.valueOf(keyMoradaItem.getNumSequencialMorada()),keyMoradaItem.getMorada().getMorada()+" , "+keyMoradaItem.getMorada().getCodPostal()+" "+keyMoradaItem.getMorada().getNomeLocalidade()));
        }
        setMoradaCartao(moradas);
        if (viewState!=null) mMoradaCartao.setCurrentItem(viewState.getSelectedMorada());
        // Yearly fee text, formatted by MonetaryValue with a " EUR" suffix; the custom-card branch
        // below overwrites it.
        mAnuidade.setText(new MonetaryValue(mDadosCartoesOut.getAnuidade()).getValueString() + " EUR");

        // Statement day and payment mode are filled for every family except "577"; for that family
        // those views keep their layout state.
        if(!mMainView.getFamilia().equals("577")) {
            // Builds statement labels only when the server sends days, skipping null entries; day
            // 8 becomes "Dia 8".
            if (mDadosCartoesOut.getListDatasEmissaoExtracto() != null && !mDadosCartoesOut.getListDatasEmissaoExtracto().isEmpty()) {
                List<String> list = new LinkedList<>();
                for (Short item : mDadosCartoesOut.getListDatasEmissaoExtracto()) {
                    if (item != null) {
                        list.add("Dia " + item);
                    }
                }
                setEmissaoExtracto(list);
                if (viewState != null) mEmissaoExtracto.setCurrentItem(viewState.getSelectedExtacto());
            }
            List<String> listPer = null;
            List<String> listValFix = null;
            // The prompt goes first, so dropdown position k shows server value k-1. For instance,
            // server values [a, b] become [prompt, a %, b %].
            if (mDadosCartoesOut.getListPagamentosPercentagem() != null && !mDadosCartoesOut.getListPagamentosPercentagem().isEmpty()) {
                listPer = new LinkedList<>();
                listPer.add("Seleccione a percentagem");
                for (Long item : mDadosCartoesOut.getListPagamentosPercentagem()) {
                    if (item != null) {
                        listPer.add(new MonetaryValue(item).getValue() + " %");
                    }
                }
            }
            if (mDadosCartoesOut.getListPagamentosValorFixo() != null && !mDadosCartoesOut.getListPagamentosValorFixo().isEmpty()) {
                listValFix = new LinkedList<>();
                listValFix.add("Seleccione o valor fixo");
                for (Long item : mDadosCartoesOut.getListPagamentosValorFixo()) {
                    if (item != null) {
                        listValFix.add(new MonetaryValue(item).getValue() + " EUR");
                    }
                }
            }
            // Decides the visibility of the payment dropdowns from which lists exist. The saved
            // positions are then reapplied.
            setModalidadePagamento(listPer, listValFix);
            if (viewState != null)
                mModalidadePagamentoPercentagem.setCurrentItem(viewState.getSelectedModPer());
            if (viewState != null)
                mModalidadePagamentoValFixo.setCurrentItem(viewState.getSelectedModValFixo());
            // After setModalidadePagamento has picked its default visibility, the saved mode
            // overrides which dropdown is shown, matching what the picker's listener would do.
            if (viewState != null) {
                if (viewState.getSelectedModalidade() == 0) {
                    mModalidadePagamentoPercentagem.setVisibility(View.VISIBLE);
                    mModalidadePagamentoValFixo.setVisibility(View.GONE);
                } else if (viewState.getSelectedModalidade() == 1) {
                    mModalidadePagamentoPercentagem.setVisibility(View.GONE);
                    mModalidadePagamentoValFixo.setVisibility(View.VISIBLE);
                }
            }
        }

        // Loyalty input length comes from the server, with 0 meaning the default. For example, a
        // size of 0 allows 15 characters and a size of 8 allows 8.
        if (mDadosCartoesOut.isShowInputBoxLoyaltyProgram()){
            mProgramaFidelizacaoContainer.setVisibility(View.VISIBLE);
            mProgramaFidelizacaoLabel.setText(mDadosCartoesOut.getLabelProgramaFidelizacao());
            int maxChars = mDadosCartoesOut.getTamanhoCodProgramaFidelizacao();
            mProgramaFidelizacao.setFilters(new InputFilter[]{new InputFilter.LengthFilter((maxChars==0)?DEFAULT_MAXCHARS_PROGRAMAFIDELIZACAO:maxChars)});
        }

        // The typed code is restored even when the loyalty container stays hidden.
        if (viewState!=null){
            mProgramaFidelizacao.setText(viewState.getNumeroLealdade());
        }

        // Custom card: the fee label changes, the network dropdown appears, and the configuration
        // descriptions are filled.
        if (mDadosCartoesOut.isFlagMadebyCard()) { // its a custom card

            // SUBSTITUI O LABEL PELO DENOMINADO "Mensalidade"


            ((CGDTextView) mInnerView.findViewById(R.id.anuidade_label)).setText("Mensalidade");
            // The network dropdown and its label appear only when the response carries a network
            // list; the listener records the pick for validateIns.
            if (mDadosCartoesOut.getRedesCartao() != null) {
                mRedesDrop.setVisibility(View.VISIBLE);
                mRedesDrop.setList(mDadosCartoesOut.getRedesCartao());
                ((CGDTextView) mInnerView.findViewById(R.id.rede_cartao_label)).setVisibility(View.VISIBLE);
                mRedesDrop.setDropDownListener(new DropDownBox.DropDownListener() {
                    @Override
                    public void itemPicked(int index, Object item) {
                        selectedRede = index;
                    }
                });
            }
            // On restore, the saved custom-card data goes back into the main view first, because
            // every line below reads it from there and would fail if it were null.
            if (viewState != null) mMainView.setDadosMadeby(viewState.getDadosMadeby());
            mAnuidade.setText(mMainView.getDadosMadeby().getNpvPmbAmtDescription());
            mTipoCartao.setVisibility(View.VISIBLE);
            mTipoCartao.setText(mMainView.getDadosMadeby().getNpvUseCardTypeDescription());
            ((CGDTextView) mInnerView.findViewById(R.id.tipocartao_label)).setVisibility(View.VISIBLE);
            nDiasCredito.setText(mMainView.getDadosMadeby().getNpvRaTermDescription());
            nDiasCredito.setVisibility(View.VISIBLE);
            ((CGDTextView) mInnerView.findViewById(R.id.ndiascred_label)).setVisibility(View.VISIBLE);
            mExtrato.setText(mMainView.getDadosMadeby().getNpvStmtCdDescription());
            mExtrato.setVisibility(View.VISIBLE);
            ((CGDTextView) mInnerView.findViewById(R.id.extrato_label)).setVisibility(View.VISIBLE);
            mPacoteSeguros.setVisibility(View.VISIBLE);
            mPacoteSeguros.setText(mMainView.getDadosMadeby().getNpvInsurPackDescription());
            ((CGDTextView) mInnerView.findViewById(R.id.pacseguros_label)).setVisibility(View.VISIBLE);
            mImagem.setVisibility(View.VISIBLE);
            mImagem.setText(mMainView.getDadosMadeby().getNpvImgIndicatorDescription());
            ((CGDTextView) mInnerView.findViewById(R.id.imagem_label)).setVisibility(View.VISIBLE);
            // restore the selected network
            if (viewState != null)
                mRedesDrop.setCurrentItem(viewState.getSelectedRede());
        }
    }

    // privates

    private void setNomeCartao(List<String> nomeCartao){
        // Picks a display for the name list. An empty or null list hides only the dropdown and
        // leaves the single text view as it was. One name shows it as fixed text, and two or more
        // fill the dropdown.
        if (nomeCartao==null || nomeCartao.isEmpty()){
            mNomeCartao.setVisibility(View.GONE);
        }else if (nomeCartao.size()==1){
            mNomeCartao.setVisibility(View.GONE);
            mNomeCartaoSingle.setVisibility(View.VISIBLE);
            mNomeCartaoSingle.setText(nomeCartao.get(0));
        }else{
            mNomeCartao.setVisibility(View.VISIBLE);
            mNomeCartaoSingle.setVisibility(View.GONE);
            mNomeCartao.setList(nomeCartao);
        }
    }
    /**
     * Returns the name shown: the single text when visible, otherwise the selected dropdown item
     * when the dropdown is visible, otherwise null.
     */
    private String getNomeCartao(){
        return (mNomeCartaoSingle.getVisibility()==View.VISIBLE)?mNomeCartaoSingle.getText().toString():(mNomeCartao.getVisibility()==View.VISIBLE)?mNomeCartao.getItemText(mNomeCartao.getSelectedIndex()).toString():null;
    }
    /**
     * Always reveals the statement container, then uses the same none/one/many display rule as
     * setNomeCartao.
     */
    private void setEmissaoExtracto(List<String> emissaoExtracto){
        if (mEmissaoExtractoContainer.getVisibility()!=View.VISIBLE) mEmissaoExtractoContainer.setVisibility(View.VISIBLE);
        if (emissaoExtracto==null || emissaoExtracto.isEmpty()){
            mEmissaoExtracto.setVisibility(View.GONE);
        }else if (emissaoExtracto.size()==1){
            mEmissaoExtracto.setVisibility(View.GONE);
            mEmissaoExtractoSingle.setVisibility(View.VISIBLE);
            mEmissaoExtractoSingle.setText(emissaoExtracto.get(0));
        }else{
            mEmissaoExtracto.setVisibility(View.VISIBLE);
            mEmissaoExtractoSingle.setVisibility(View.GONE);
            mEmissaoExtracto.setList(emissaoExtracto);
        }
    }
    private Short getEmissaoExtracto(){
        return (mEmissaoExtractoSingle.getVisibility()==View.VISIBLE)?mDadosCartoesOut.getListDatasEmissaoExtracto().get(0):(mNomeCartao.getVisibility()==View.VISIBLE)?mDadosCartoesOut.getListDatasEmissaoExtracto().get(mEmissaoExtracto.getSelectedIndex()):null;
    }
    /**
     * One shown day counts as 1. With the dropdown, position 2 yields 3. It yields null when
     * neither view is visible, and validateIns passes that through.
     */
    private Integer getEmissaoExtractoIndex(){
        return (mEmissaoExtractoSingle.getVisibility()==View.VISIBLE)?1:(mEmissaoExtracto.getVisibility()==View.VISIBLE)?(mEmissaoExtracto.getSelectedIndex()+1):null; // 1-based index
    }

    /**
     * Shows the payment container unless both lists are null. When exactly one list exists, the
     * mode picker is hidden, each list gets its own none/one/many display, and the user cannot
     * switch modes. When both exist, the picker shows with percentage visible and fixed hidden,
     * and both dropdowns are loaded so the picker's listener can swap them.
     */
    private void setModalidadePagamento(List<String> listPer, List<String> listValFix){
        if (listPer==null && listValFix==null){
            mModalidadePagamentoContainer.setVisibility(View.GONE);
            mModalidadePagamentoPercentagem.setVisibility(View.GONE);
            mModalidadePagamentoValFixo.setVisibility(View.GONE);
        }else{
            mModalidadePagamentoContainer.setVisibility(View.VISIBLE);
        }
        if ((listPer==null && listValFix!=null) || (listPer!=null && listValFix==null)){
            // Because setDadosEcran always prepends a prompt, a non-null list has at least one
            // entry. A size of 1 therefore means only the prompt remained after null values were
            // skipped.
            if (listPer==null || listPer.isEmpty()){
                mModalidadePagamentoPercentagem.setVisibility(View.GONE);
                mModalidadePagamento.setVisibility(View.GONE);
            }else if (listPer.size()==1){
                mModalidadePagamentoPercentagem.setVisibility(View.GONE);
                mModalidadePagamentoPercentagemSingle.setVisibility(View.VISIBLE);
                mModalidadePagamentoPercentagemSingle.setText(listPer.get(0));
            }else{
                mModalidadePagamentoPercentagem.setVisibility(View.VISIBLE);
                mModalidadePagamentoPercentagemSingle.setVisibility(View.GONE);
                mModalidadePagamentoPercentagem.setList(listPer);
            }
            if (listValFix==null || listValFix.isEmpty()){
                mModalidadePagamentoValFixo.setVisibility(View.GONE);
                mModalidadePagamento.setVisibility(View.GONE);
            }else if (listValFix.size()==1){
                mModalidadePagamentoValFixo.setVisibility(View.GONE);
                mModalidadePagamentoValFixoSingle.setVisibility(View.VISIBLE);
                mModalidadePagamentoValFixoSingle.setText(listValFix.get(0));
            }else{
                mModalidadePagamentoValFixo.setVisibility(View.VISIBLE);
                mModalidadePagamentoValFixoSingle.setVisibility(View.GONE);
                mModalidadePagamentoValFixo.setList(listValFix);
            }
        }else if (listPer!=null){
            mModalidadePagamento.setVisibility(View.VISIBLE);
            mModalidadePagamentoPercentagem.setVisibility(View.VISIBLE);
            mModalidadePagamentoPercentagemSingle.setVisibility(View.GONE);
            mModalidadePagamentoPercentagem.setList(listPer);
            mModalidadePagamentoValFixo.setVisibility(View.GONE);
            mModalidadePagamentoValFixoSingle.setVisibility(View.GONE);
            mModalidadePagamentoValFixo.setList(listValFix);
        }
    }
    /**
     * Tries the single percentage, then the single fixed value, then the percentage dropdown, then
     * the fixed dropdown, and returns null when none is visible.
     */
    private Long getModalidadePagamento(){
        return (mModalidadePagamentoPercentagemSingle.getVisibility()==View.VISIBLE)? mDadosCartoesOut.getListPagamentosPercentagem().get(0):
                (mModalidadePagamentoValFixoSingle.getVisibility()==View.VISIBLE)? mDadosCartoesOut.getListPagamentosValorFixo().get(0):
                        (mModalidadePagamentoPercentagem.getVisibility()==View.VISIBLE)? mDadosCartoesOut.getListPagamentosPercentagem().get(mModalidadePagamentoPercentagem.getSelectedIndex()):
                                (mModalidadePagamentoValFixo.getVisibility()==View.VISIBLE)? mDadosCartoesOut.getListPagamentosValorFixo().get(mModalidadePagamentoValFixo.getSelectedIndex()):null;
    }
    private Integer getModalidadePagamentoIndex(){
        // A single value counts as 0; a dropdown gives its position plus one. Thus the prompt at
        // position 0 yields 1, which validateIns reports as missing, while position 2 yields 3,
        // and validateIns sends 2.
        return (mModalidadePagamentoPercentagemSingle.getVisibility()==View.VISIBLE || mModalidadePagamentoValFixoSingle.getVisibility()==View.VISIBLE)? 0:
                (mModalidadePagamentoPercentagem.getVisibility()==View.VISIBLE)? mModalidadePagamentoPercentagem.getSelectedIndex()+1:
                        (mModalidadePagamentoValFixo.getVisibility()==View.VISIBLE)? mModalidadePagamentoValFixo.getSelectedIndex()+1:
                                null; // 1-based index
    }
    /**
     * Mode is inferred from whichever fixed-value view is visible, so it follows the picker's
     * listener and the restore logic.
     */
    private boolean isModalidadePagamentoValorFixo(){
        return (mModalidadePagamentoValFixoSingle.getVisibility()==View.VISIBLE || mModalidadePagamentoValFixo.getVisibility()==View.VISIBLE);
    }
    /**
     * validateIns checks this before the fixed-value test, so the percentage mode wins when views
     * of both modes are visible.
     */
    private boolean isModalidadePagamentoPercentagem(){
        return (mModalidadePagamentoPercentagemSingle.getVisibility()==View.VISIBLE || mModalidadePagamentoPercentagem.getVisibility()==View.VISIBLE);
    }
    /**
     * Same none/one/many display rule for addresses; the dropdown is filled through setAccountList
     * with null as its second argument.
     */
    private void setMoradaCartao(List<GenericKeyValueItem> moradaCartao){
        if (moradaCartao==null || moradaCartao.isEmpty()){
            mMoradaCartao.setVisibility(View.GONE);
        }else if (moradaCartao.size()==1){
            mMoradaCartao.setVisibility(View.GONE);
            mMoradaCartaoSingle.setVisibility(View.VISIBLE);
            mMoradaCartaoSingle.setText(moradaCartao.get(0).getItemValue());
        }else{
            mMoradaCartao.setVisibility(View.VISIBLE);
            mMoradaCartaoSingle.setVisibility(View.GONE);
            mMoradaCartao.setAccountList(moradaCartao,null);
        }
    }
    /**
     * Maps the shown address back to its sequence number by position in the server list. This
     * works because setDadosEcran built the items in that list's order.
     */
    private Long getMoradaCartao(){
        return (mMoradaCartaoSingle.getVisibility()==View.VISIBLE)?((KeyMoradaItem)mDadosCartoesOut.getHmMoradasFiltradasList().get(0)).getNumSequencialMorada():(mMoradaCartao.getVisibility()==View.VISIBLE)?((KeyMoradaItem)mDadosCartoesOut.getHmMoradasFiltradasList().get(mMoradaCartao.getSelectedIndex())).getNumSequencialMorada():null;
    }

    // internal logic


    @Override
    protected void navigateToBack() {
        ((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivOportunidadesMontraCartoesV2.class.getSimpleName());
    }

    /**
     * Shows the loader before validating. When validateIns returns null, it has already shown the
     * errors, so only the loader is hidden. Otherwise the simulation runs, and an empty message
     * result with an output builds the step-2 data.
     */
    @Override
    protected void navigateToNextStep() {
        PrivOportunidadesStepGeneric.showLoading(mContext);
        final AdesaoCartoesSimulaIn inObj = validateIns();
        if (inObj!=null) {
            simulateOperation(inObj, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse receivedModel) {
                    // Removes the task under the id that simulateOperation launched it with.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadeAdesaoCartoesSimula);
                    // handleCommands may return null; in that case nothing is shown and only the
                    // loader is hidden.
                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(receivedModel, mContext);
                    if (outModel != null) {
                        // A non-empty message result is a server-side refusal, shown as an error
                        // instead of advancing.
                        if (outModel.getMessageResult().equals("")) {
                            GenericOut resultOut = (GenericOut) outModel.getOutResult();
                            if (resultOut != null) {
                                OperationData operationData = new OperationData();
                                // Bundles the confirmation rows, both models and the source
                                // account for step 2.
                                operationData.confirmationDetails = getConfirmationDetails(inObj, resultOut);
                                operationData.operationOutModel = resultOut;
                                operationData.operationInModel = inObj;
                                operationData.sourceAccount = mSelectedAccount;
                                mMainView.goToStep2(operationData);
                            }
                        } else {
                            mMainView.showError(outModel.getMessageResult());
                        }
                    }
                    PrivOportunidadesStepGeneric.hideLoading(mInnerView.getContext());
                }
            });
        }else{
            PrivOportunidadesStepGeneric.hideLoading(mContext);
        }
    }
    /**
     * Builds the simulation request by copying the screen data, then adds the user's choices.
     * Every problem is collected so all of them are shown at once. It returns null when any error
     * exists.
     */
    protected AdesaoCartoesSimulaIn validateIns() {
        AdesaoCartoesSimulaIn in = new AdesaoCartoesSimulaIn();
        List<ErrorMessage> errorMessages = new LinkedList<ErrorMessage>();
        // The loyalty code is required only when the server flags it as mandatory and the input is
        // empty; the field's own label names the error.
        if (TextUtils.isEmpty(mProgramaFidelizacao.getText()) && mDadosCartoesOut.isNumeroProgramaFidelizacaoObrigatorio()) { errorMessages.add(new ErrorMessage(mProgramaFidelizacaoLabel.getText().toString(), Literals.getLabel(mContext, "pt.itsector.validators.required"))); }
        // set ins
        in.setAdesaoCartoesInfo(mDadosCartoesOut.getAdesaoCartoesInfo());
        in.setAnuidade(mDadosCartoesOut.getAnuidade());
        in.setCardAccountNumber(mDadosCartoesOut.getCardAccountNumber());
        // The typed code is sent only when the loyalty input is on screen.
        if (mProgramaFidelizacaoContainer.getVisibility()==View.VISIBLE) in.setCodigoFidelizacaoDigitado(mProgramaFidelizacao.getText().toString());
        in.setCodigoProgramaFidelizacao(mDadosCartoesOut.getCodigoProgramaFidelizacao());
        in.setCompleteProductName(mDadosCartoesOut.getCompleteProductName());
        in.setComprovativo(mDadosCartoesOut.isComprovativo());
        in.setDatasEmissaoExtracto(mDadosCartoesOut.getDatasEmissaoExtracto());
        in.setFlagMadebyCard(mDadosCartoesOut.isFlagMadebyCard());
        in.setHmMoradasFiltradas(mDadosCartoesOut.getHmMoradasFiltradas());
        in.setHmMoradasFiltradasList(mDadosCartoesOut.getHmMoradasFiltradasList());
        in.setLabelProgramaFidelizacao(mDadosCartoesOut.getLabelProgramaFidelizacao());
        in.setLimCredDisponivelinferiorLimCredMinProduto(mDadosCartoesOut.isLimCredDisponivelinferiorLimCredMinProduto());
        in.setLimiteAtribuirAdesao(mDadosCartoesOut.getLimiteAtribuirAdesao());
        in.setLimiteCreditoDisponivelCliente(mDadosCartoesOut.getLimiteCreditoDisponivelCliente());
        in.setLimiteCreditoMinProduto(mDadosCartoesOut.getLimiteCreditoMinProduto());
        in.setListDatasEmissaoExtracto(mDadosCartoesOut.getListDatasEmissaoExtracto());
        in.setListDatasEmissaoExtractoSize(mDadosCartoesOut.getListDatasEmissaoExtractoSize());
        in.setListPagamentosPercentagem(mDadosCartoesOut.getListPagamentosPercentagem());
        in.setListPagamentosPercentagemSize(mDadosCartoesOut.getListPagamentosPercentagemSize());
        in.setListPagamentosValorFixo(mDadosCartoesOut.getListPagamentosValorFixo());
        in.setListPagamentosValorFixoSize(mDadosCartoesOut.getListPagamentosValorFixoSize());
        in.setMadeByPersonalizeImage(mDadosCartoesOut.isMadeByPersonalizeImage());
        in.setMoradas(mDadosCartoesOut.getMoradas());
        in.setNomes(mDadosCartoesOut.getNomes());
        in.setNomesCartao(mDadosCartoesOut.getNomesCartao());
        in.setNomesCartaoTituloHonorifico(mDadosCartoesOut.getNomesCartaoTituloHonorifico());
        in.setNomesTituloHonorifico(mDadosCartoesOut.getNomesTituloHonorifico());
        in.setNumeroProgramaFidelizacaoObrigatorio(mDadosCartoesOut.isNumeroProgramaFidelizacaoObrigatorio());
        in.setObrigatorioValidarMod10(mDadosCartoesOut.isObrigatorioValidarMod10());
        in.setPagamentoPercentagens(mDadosCartoesOut.getPagamentoPercentagens());
        in.setPagamentoValoresFixos(mDadosCartoesOut.getPagamentoValoresFixos());
        // Custom cards send the network at the recorded position; other cards send none.
        if (mDadosCartoesOut.isFlagMadebyCard()) in.setRedeCartaoSeleccionada(mDadosCartoesOut.getRedesCartao().get(selectedRede));
        in.setRedes(mDadosCartoesOut.getRedes());
        in.setRedesCartao(mDadosCartoesOut.getRedesCartao());
        in.setReferenciaIdenticadorSibs(mDadosCartoesOut.getReferenciaIdenticadorSibs());
        in.setScoringValueIsInContextToSendSpecialMessage(mDadosCartoesOut.isScoringValueIsInContextToSendSpecialMessage());
        in.setSelectedCard(mDadosCartoesOut.getSelectedCard());
        in.setSelectedCardOption(mDadosCartoesOut.getSelectedCardOption());
        in.setSelectedNPVConfiguratorData(mDadosCartoesOut.getSelectedNPVConfiguratorData());
        in.setSelectedProductContent(mDadosCartoesOut.getSelectedProductContent());
        in.setShowAccessSecureMailboxAction(mDadosCartoesOut.isShowAccessSecureMailboxAction());
        in.setShowInputBoxLoyaltyProgram(mDadosCartoesOut.isShowInputBoxLoyaltyProgram());
        in.setShowInputBoxLoyaltyProgramNPV(mDadosCartoesOut.isShowInputBoxLoyaltyProgramNPV());
        in.setShowOperationProofLinks(mDadosCartoesOut.isShowOperationProofLinks());
        in.setSiteUrl(mDadosCartoesOut.getSiteUrl());
        in.setTamanhoCodProgramaFidelizacao(mDadosCartoesOut.getTamanhoCodProgramaFidelizacao());
        in.setTemTituloHonorifico(mDadosCartoesOut.isTemTituloHonorifico());
        in.setUseLuhnAlgorithmValidation(mDadosCartoesOut.isUseLuhnAlgorithmValidation());
        in.setWantsTituloHonorifico(mDadosCartoesOut.getWantsTituloHonorifico());

        // Sends a 1-based statement index, or null when no day is shown.
        in.setDataEmissaoExtractoSeleccionadaIndex(getEmissaoExtractoIndex());

        Long aux;
        // The address is set only when one is shown, since getMoradaCartao returns null otherwise.
        aux = getMoradaCartao();
        if (aux!=null) in.setMoradaSeleccionada(aux);
        // The name goes into the honorific field only when titles apply and the picker is not on
        // its plain option; otherwise it goes into the plain field.
        if (mDadosCartoesOut.isTemTituloHonorifico() && mTituloHonorifico.getSelected()!=0){
            in.setNomeSeleccionadoTituloHonorifico(getNomeCartao());
        } else {
            in.setNomeSeleccionado(getNomeCartao());
        }
        // "X" marks the percentage mode and "Y" the fixed-value mode. An index of 1 means the
        // prompt is still selected, which is an error; otherwise the index minus one is the
        // 0-based server position.
        if (isModalidadePagamentoPercentagem()){
            in.setMetodoPagamentoSeleccionado("X");
            if (getModalidadePagamentoIndex()==1){
                // Seleccione a percentagem
                errorMessages.add(new ErrorMessage("Modalidade de pagamento", Literals.getLabel(mContext, "pt.itsector.validators.required")));
            }else {
                in.setPagamentoPercentagemSeleccionadaIndex(getModalidadePagamentoIndex() - 1); // first entry is the placeholder
            }
        }else if (isModalidadePagamentoValorFixo()){
            in.setMetodoPagamentoSeleccionado("Y");
            if (getModalidadePagamentoIndex()==1){
                // Seleccione o valor fixo
                errorMessages.add(new ErrorMessage("Modalidade de pagamento", Literals.getLabel(mContext, "pt.itsector.validators.required")));
            }else {
                in.setPagamentoValorFixoSeleccionadoIndex(getModalidadePagamentoIndex() - 1); // first entry is the placeholder
            }
        }

        //Show errors if there are any
        if (errorMessages.size()>0){
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainMessage, errorMessages);
            in = null;
        }

        return in;
    }

    /**
     * Builds the step-2 confirmation rows. The first row shows the source account's description,
     * followed by nine rows with empty label and value, for ten rows in all.
     */
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj) {
        List<OperationDetailItem> detailList = new ArrayList<>();
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.conta.conta.titulo"),mSelectedAccount.getDescricao(), null, null));
        detailList.add(new OperationDetailItem("", "", null, null));
        detailList.add(new OperationDetailItem("", "", null, null));
        detailList.add(new OperationDetailItem("", "", null, null));
        detailList.add(new OperationDetailItem("", "", null, null));
        detailList.add(new OperationDetailItem("", "", null, null));
        detailList.add(new OperationDetailItem("", "", null, null));
        detailList.add(new OperationDetailItem("", "", null, null));
        detailList.add(new OperationDetailItem("", "", null, null));
        detailList.add(new OperationDetailItem("", "", null, null));
        return detailList;
    }

    /**
     * Launches the simulation under the OportunidadeAdesaoCartoesSimula id, which the listener in
     * navigateToNextStep removes when it finishes.
     */
    protected void simulateOperation(final AdesaoCartoesSimulaIn inObject, final ServerResponseListener serverResponseListener) {
        ViewTaskManager.launchTask(OportunidadesViewModel.doAdesaoCartoesSimula(inObject, serverResponseListener), ViewTaskManager.ViewTaskManagerEnum.OportunidadeAdesaoCartoesSimula);
    }
}
