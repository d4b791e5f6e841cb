/*
 * Drives the first screen of generating an MB NET card. The user picks a source account and enters
 * an amount and a card name, then picks a card type; any type but single-use also needs a validity
 * in months and a monthly or total limit. Picking an account fetches its MB NET balance, which is
 * shown formatted and also kept raw for the amount check. The continue button validates the form
 * into an MBNetGerarIn and sends it for simulation; when the server message is empty, it passes an
 * OperationData with confirmation rows to step 2. The pickers keep the card choice in mCardType
 * and cartãoMensal, and saveViewState and the four-argument initialize save and restore the whole
 * form.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.DadosSaldoMBNetOut;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetGerarIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetGerarOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.MBNetViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.PrivMBNetGerarStep1ViewState;

/**
 * First step of the private MB NET card generation operation.
 */
public class PrivMbnetGerarCartaoStep1 extends AccountableOperationFirstStepBaseView {

    /**
     * Accounts offered in the account picker, either from the caller or restored from saved state.
     */
    private List<ListaContas> mCardAccounts;
    private ContaCartao mSelectedCardAccount;
    private String contaSelectedDrop;
    private DropDownBox tipoDeCartaoDrop;
    private DropDownBox estadoDeCartaoDrop;
    private DropDownBox validadeDrop;
    private CGDTextView tipoUsoTitle;
    private CGDTextView validadeTitle;
    private CGDEditText validadeinput;
    /**
     * Which limit the usage picker holds: true for monthly, false for total. setVisibleAreas reads
     * it to derive mCardType when the extra controls are shown.
     */
    private boolean cartãoMensal;
    private CGDTextView conta;
    private int selectedAccountIndex;
    private String accountNumber;
    private CGDTextView montanteMaxAtual;
    /**
     * Raw balance string from the server. validateInputs parses it as an int and compares it with
     * the amount in cents.
     */
    private String montanteDisponivel;
    /**
     * Formatted balance text, such as "12,34 EUR", which is saved in view state and put back on
     * restore.
     */
    private String valorActual;
    /**
     * Card code sent to the server: 0 is single-use, 1 has a monthly limit and 2 has a total
     * limit, matching the "Mensal"/"Total" confirmation row.
     */
    private int mCardType;
    /**
     * Validity in months, set to picker index + 1 by the validity picker listener. It stays 0
     * unless that listener has run.
     */
    private int numeroMeses;

    /**
     * @param context
     * @param parent
     * @param type
     * @description - Creates the view
     */
    public PrivMbnetGerarCartaoStep1 ( Context context, ViewGroup parent, OperationType type ) {
        super(context, parent, type);
    }

    protected void clearErrorState () {
        mMainView.hideErrorMessages();
    }

    //returns the DropDownListener for the picker to choose the account where the money is going to be subtracted and update the balance on the screen
    private DropDownBox.DropDownListener getCardAccountDropDownListener () {
        return new DropDownBox.DropDownListener() {
            @Override
            public void itemPicked ( int itemSelected, Object object ) {
                // The picker is filled with ListaContas objects, so the picked object is cast back
                // to that type.
                mSelectedAccount = ( ListaContas ) object;
                conta = (CGDTextView) mInnerView.findViewById(R.id.account_number_card);
                String numeroConta;
                // Accounts of type "DO" show their chaveSldDO and others show numeroConta.
                // getConfirmationDetails applies the same rule, so both screens show the same
                // number.
                if (mSelectedAccount.getTipoConta().equals("DO")){
                    numeroConta = mSelectedAccount.getChaveSldDO();
                }
                else{
                    numeroConta = mSelectedAccount.getNumeroConta();
                }                conta.setText(numeroConta);
                conta.setVisibility(View.VISIBLE);
                String s= mSelectedAccount.getTipoConta().equals("DO")?Literals.getLabel(mContext,"mbnet.aderir.numero.conta"):Literals.getLabel(mContext,"mbnet.aderir.numero.conta.cartao");
                ((CGDTextView) mInnerView.findViewById(R.id.account_number)).setText(s);
                accountNumber=numeroConta;
                selectedAccountIndex=itemSelected;
                // Fetches the balance of the newly picked account. When the response arrives it
                // replaces montanteDisponivel and the shown maximum.
                getSaldoMBNet(mSelectedAccount.getChave());
                // This description is handed to step 2 as contaOrigemString in navigateToNextStep.
                contaSelectedDrop = mSelectedAccount.getDescricao();
            }
        };
    }

    /**
     * Builds the confirmation rows shown on step 2 from the validated input and the current
     * account and card-type state.
     */
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj) {
        List<OperationDetailItem> detailList = new ArrayList<>();
            String montante = ((MBNetGerarIn) inObj).getMontanteIndicativo() + "";
            // The amount is whole euros times 100, so its last two digits are always "00" when it
            // comes from validateInputs. For example, 4500 becomes "45" and then "45,00 EUR".
            montante = montante.substring(0, montante.length() - 2) + ",00 EUR";
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.valor.max"), montante, null, null));
            String numeroConta;
            if(mSelectedAccount.getTipoConta().equals("DO")){
                numeroConta=mSelectedAccount.getChaveSldDO();
            }
            else{
                numeroConta=mSelectedAccount.getNumeroConta();
            }
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.numero.cartao"), numeroConta, null, null));
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.cartao.selecionado"), mSelectedAccount.getDescricao(), null, null));
        // The designation row is added only when a name is set.
        if(!((MBNetGerarIn) inObj).getDesignacaoCartao().equals("")){
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.designacao"), ((MBNetGerarIn) inObj).getDesignacaoCartao(), null, null));

        }
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.tipo.cartao"), getCardTypeDesc(((MBNetGerarIn) inObj)), null, null));

        // Validity and limit rows are added only for cards that are not single-use. One month uses
        // the singular label and more months use the plural, and type 1 reads "Mensal" while type
        // 2 reads "Total".
        if (mCardType != 0) {
            int meses = ((MBNetGerarIn) inObj).getNumeroMeses();
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.validade.step2"),
                    meses == 1 ? meses + " " + Literals.getLabel(mContext, "mbnet.validade.mes") : meses + " " + Literals.getLabel(mContext, "mbnet.validade.meses"), null, null));
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.tipo.limite"), mCardType == 1 ? "Mensal" : "Total", null, null));
        }

            return detailList;
        }

    private String getCardTypeDesc (MBNetGerarIn inObj) {
        String tipoCartao = "";
        // Types 1 and 2 both get the merchant label; the monthly or total distinction appears only
        // in the separate limit row.
        switch (mCardType){
            case 0:
                System.out.println(0);
                tipoCartao = Literals.getLabel(mContext, "mbnet.tipo.cartao.unico");
                break;
            case 1:
                System.out.println(1);
                tipoCartao = Literals.getLabel(mContext, "mbnet.tipo.cartao.comerciante");
                break;
            case 2:
                System.out.println(2);
                tipoCartao = Literals.getLabel(mContext, "mbnet.tipo.cartao.comerciante");
                break;

        }
        return tipoCartao;
    }

    /**
     * @description inflates layout and sets up the view
     * @param context
     */
    @Override
    protected void init ( Context context ) {
        // The layout id is assigned before super.init so it is in place when the base
        // initialisation runs.
        mLayoutId = R.layout.view_mbnet_gerar_cartao_step1;
        super.init(context);
        // The MB NET form is inflated separately and replaces the placeholder container inside the
        // step layout.
        ViewGroup view = (ViewGroup) ( ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ).inflate( R.layout.view_mbnet_gerar_cartao,  null);
        ((PlaceholderLayout)mInnerView.findViewById(R.id.base_container)).replaceByChild(view);

        ((PrivateHomeActivity)mContext).hideLoading();
        // Continue runs validation and simulation through navigateToNextStep.
        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToNextStep();
            }
        });
        tipoUsoTitle=(CGDTextView) mInnerView.findViewById(R.id.mbnet_tipo_uso_title);
        validadeTitle = (CGDTextView) mInnerView.findViewById(R.id.mbnet_gerar_validade_title);
        validadeinput = (CGDEditText) mInnerView.findViewById(R.id.mbnet_gerar_validade_input);
        // These three section titles are hidden on this screen.
        mInnerView.findViewById(R.id.dados_cartao_title).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.tipo_cartao_title).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.mbnet_dados_cartao_title).setVisibility(View.GONE);
    }

    /**
     * @param baseView
     * @param type
     * @param accountList
     * @description A full implementation of the parent initialize method.
     * Used for the initial setup of the view, when creating it for the first time.
     */

    @Override
    public void initialize ( AccountableOperationBaseView baseView, OperationType type, List accountList ) {
        super.initialize(baseView);
        initializeComponent();
        operationType = type;
        mCardAccounts = accountList;
        boolean foundAccount = false;
        int index = 0;

        // A card preselected elsewhere through SessionCache is used once: it is read and then
        // cleared, so later opens start at the first account.
        if(SessionCache.getMbnetSelectedCard() != null && !SessionCache.getMbnetSelectedCard().equals("")) {
            String contaSel = SessionCache.getMbnetSelectedCard();
            SessionCache.setMbnetSelectedCard("");

            for(ListaContas item : mCardAccounts) {
                // An account matches when its description contains the stored value, which also
                // covers an exact match.
                if(item.getDescricao().contains(contaSel) || item.getDescricao().equals(contaSel)) {
                    foundAccount = true;
                    break;
                }

                index++;
            }

        }
        // The picker starts on the matched account, or on the first one otherwise. When nothing
        // matched, the loop leaves index at the list size, so foundAccount decides which value is
        // used.
        mAccountPicker.setListWithObject(mCardAccounts, foundAccount ? index : 0, getCardAccountDropDownListener());
        LayoutUtils.setAllowAndUnlockScreenOrientation(mInnerView.getContext());

    }

    @SuppressWarnings ("all")
    public void initialize ( AccountableOperationBaseView baseView, OperationType type, List accountList, PrivMBNetGerarStep1ViewState viewModel ) {
        super.initialize(baseView);
        try {
            // initializeComponent resets mCardType and cartãoMensal to their defaults, so it must
            // run before setChoosenPickers restores them.
            initializeComponent();
            operationType = type;
            this.mSelectedCardAccount = viewModel.getSelectedCardAccount();
            this.mSelectedAccount = viewModel.getSelectedAccount();
            mCardAccounts = viewModel.getCardAccounts();
            selectedAccountIndex=viewModel.getSelectedAccountIndex();
            // The account list is set with no listener, and the listener is attached only after
            // the saved picker state has been applied.
            mAccountPicker.setListWithObject(mCardAccounts, selectedAccountIndex, null);
            viewModel.getCardAccountPicker().AplyState(mAccountPicker);
            mAccountPicker.setDropDownListener(getCardAccountDropDownListener());
            viewModel.getValidade().AplyState(validadeinput);
            viewModel.getNomeCartao().AplyState((CGDEditText) mInnerView.findViewById(R.id.mbnet_gerar_gasto_diario_input));
            setChoosenPickers(viewModel.getCardType());
            accountNumber=viewModel.getAccountNumber();
            viewModel.getMontante().AplyState((CGDEditText) mInnerView.findViewById(R.id.mbnet_gerar_max_input));
            valorActual=viewModel.getValorActual();
            // The saved balance text is shown until the fresh fetch below replaces it.
            this.montanteMaxAtual.setText(valorActual);
            viewModel.getTipoUsoDrop().AplyState(this.tipoDeCartaoDrop);
            viewModel.getLimiteCartaoDrop().AplyState(this.estadoDeCartaoDrop);
            viewModel.getValidadeDrop().AplyState(this.validadeDrop);
            // Fetches the balance again, so montanteDisponivel, which is not part of the saved
            // state, is filled for validation.
            getSaldoMBNet(mSelectedAccount.getChave());
        }catch(Exception e){
            // Any exception during restore is logged, which leaves the view only partly restored.
            Log.e("initialize", "initialize", e);
        }
    }

    /**
     * Sets field visibility for a restored card code. Code 2 first clears cartãoMensal so the
     * usage state matches a total limit.
     */
    private void setChoosenPickers(int cardType){
        switch (cardType){
            case 0:
                setVisibleAreas(0);
                break;
            case 1:
                setVisibleAreas(1);
                break;
            case 2:
                cartãoMensal = false;
                setVisibleAreas(1);
                break;
        }
        // This runs after the switch, because setVisibleAreas sets mCardType from the usage flag.
        // Assigning it here keeps the restored value.
        mCardType = cardType;
    }
    /**
     * Finds the three pickers in mRootView and the balance text in mInnerView, then fills the
     * pickers and attaches their listeners.
     */
    protected void initializeComponent(){
        tipoDeCartaoDrop = (DropDownBox) mRootView.findViewById(R.id.mbnet_tipo_cartao_drop);
        estadoDeCartaoDrop = (DropDownBox) mRootView.findViewById(R.id.mbnet_tipo_uso_drop);
        validadeDrop = (DropDownBox) mRootView.findViewById(R.id.mbnet_validade_drop);
        montanteMaxAtual = (CGDTextView) mInnerView.findViewById(R.id.mbnet_max_atual_input);

        List<String> types  =  new ArrayList<>();
        types.add(Literals.getLabel(mContext, "mbnet.tipo.cartao.unico"));
        types.add(Literals.getLabel(mContext, "mbnet.tipo.cartao.comerciante"));

        List<String> uses =  new ArrayList<>();
        uses.add(Literals.getLabel(mContext, "@string/mbnet.comerciante.mes"));
        uses.add(Literals.getLabel(mContext, "@string/mbnet.comerciante.total"));


        List<String> mesesValidade = new ArrayList<>();
        mesesValidade.add("1 " + Literals.getLabel(mContext, "mbnet.validade.mes"));
        // Builds the months list so that index i means i + 1 months; for example, index 5 is "6
        // meses", which matches numeroMeses = itemSelected + 1.
        for (int i=2; i<=12; i++) {
            mesesValidade.add(i + " " + Literals.getLabel(mContext, "mbnet.validade.meses"));
        }

        // The type picker only switches the visible controls; setVisibleAreas derives mCardType.
        tipoDeCartaoDrop.setListWithObject(types,0, new DropDownBox.DropDownListener(){
            public void itemPicked(int itemSelected, Object object){
                setVisibleAreas(itemSelected);
            }
        });
        estadoDeCartaoDrop.setListWithObject(uses, 0, new DropDownBox.DropDownListener() {
            public void itemPicked(int itemSelected, Object object){
                setTipoDeUso(itemSelected);
            }
        });
        validadeDrop.setListWithObject(mesesValidade, 0, new DropDownBox.DropDownListener() {
            public void itemPicked(int itemSelected, Object object){
                numeroMeses = itemSelected + 1;
            }
        });
        // These defaults match the first entry of each picker: a single-use card type and a
        // monthly usage.
        mCardType = 0;
        cartãoMensal = true;
    }


    /**
     * Maps the usage picker to the card code: index 0 is monthly (code 1) and index 1 is total
     * (code 2).
     */
    private void setTipoDeUso(int position){
        switch (position){
            case 0:
                cartãoMensal = true;
                mCardType = 1;
                break;
            case 1:
                cartãoMensal = false;
                mCardType = 2;
                break;
        }
    }
    /**
     * Index 0 hides the validity and usage controls for a single-use card. Index 1 shows them and
     * uses the limit currently chosen in the usage picker.
     */
    private void setVisibleAreas(int position){

        switch (position){
            case 0:
                tipoUsoTitle.setVisibility(View.GONE);
                validadeTitle.setVisibility(View.GONE);
                validadeDrop.setVisibility(View.GONE);
                estadoDeCartaoDrop.setVisibility(View.GONE);
                // A single-use card carries code 0 whatever the usage picker holds.
                mCardType = 0;
                break;
            case 1:
                tipoUsoTitle.setVisibility(View.VISIBLE);
                validadeDrop.setVisibility(View.VISIBLE);
                estadoDeCartaoDrop.setVisibility(View.VISIBLE);
                validadeTitle.setVisibility(View.VISIBLE);

                // For example, after the usage picker was set to total, cartãoMensal is false and
                // the code becomes 2.
                mCardType = cartãoMensal ? 1 : 2;
                break;
        }
    }

    /**
     *
     * @param cartao key of the card we want to get the balance of
     * @description  loads the card balance and fills the current max amount field without any interaction from the user
     */
    public void getSaldoMBNet(String cartao){
        // The loading indicator stays up until the callback runs, whether or not a result came
        // back.
        LayoutUtils.showLoading(mContext);
        ViewTaskManager.launchTask(MBNetViewModel.getDadosSaldoMBNet(cartao, new ServerResponseListener () {
            @Override
            public void taskDone ( GenericServerResponse result ) {
                // Removes this task from the task manager, using the same key it was launched
                // under.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DadosAdesaoMBNet);
                // When this yields null, the stored and shown balances keep their previous values.
                DadosSaldoMBNetOut resultOut = (DadosSaldoMBNetOut) GeneralUtils.handleResponse(result,mContext);


                if ( resultOut != null ) {
                    String s = resultOut.getMontanteMaximo()+"";
                    String saldoDisponivel = resultOut.getMontanteDisponivel()+"";

                    // The raw value is kept before formatting so validateInputs can compare it as
                    // cents.
                    montanteDisponivel = saldoDisponivel;
                    // Zero, empty or negative balances are all shown as "0,00 EUR".
                    if(saldoDisponivel.equals("0") || saldoDisponivel.equals("") || saldoDisponivel.startsWith("-"))
                    {
                        saldoDisponivel = "0,00 EUR";
                    }
                    else
                    {
                        while (saldoDisponivel.length() < 3) saldoDisponivel = "0" + saldoDisponivel;
                        // Inserts a comma before the last two digits. For example, "123456"
                        // becomes "1234,56 EUR", and "5" is padded to "005" and becomes "0,05
                        // EUR".
                        saldoDisponivel = saldoDisponivel.substring(0, saldoDisponivel.length()-2)+","+saldoDisponivel.substring(saldoDisponivel.length()-2)+" EUR";
                    }
                    montanteMaxAtual.setText(saldoDisponivel);

                    ((CGDTextView)mInnerView.findViewById(R.id.mbnet_max_atual_input)).setText(saldoDisponivel);

                    valorActual = saldoDisponivel;
                }
                LayoutUtils.hideLoading(mContext);

            }
        }), ViewTaskManager.ViewTaskManagerEnum.DadosAdesaoMBNet);
    }

    protected void simulateOperation ( MBNetGerarIn inObject, ServerResponseListener listener ) {
        // The caller's listener receives the simulation result and must remove
        // simulateOperationTask itself.
        ViewTaskManager.launchTask(MBNetViewModel.getSimulacaoGerarMBNet(inObject, listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
    }

    @SuppressWarnings("unchecked")
    protected void navigateToNextStep () {

        ((PrivateHomeActivity) mContext).showLoading();
        // validateInputs shows its own error messages; a null result means stop here, and the
        // loading indicator is hidden in the else branch.
        final MBNetGerarIn inObj = validateInputs();

        if ( inObj != null ) {

            simulateOperation(inObj, new ServerResponseListener () {
                @SuppressWarnings ( "unchecked" )
                @Override
                public void taskDone ( GenericServerResponse result ) {
                    // Removes the simulation task before any other work in the callback.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);

                    ( ( PrivateHomeActivity ) mContext ).hideLoading();

                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                    if (outModel != null) {
                        // An empty message result means the simulation passed; any other text is
                        // shown as the error.
                        if(outModel.getMessageResult().equals("")) {
                            MBNetGerarOut resultOut =  (MBNetGerarOut) outModel.getOutResult();
                            // When the out result is null, nothing further happens; the loading
                            // indicator has already been hidden.
                            if (resultOut != null) {
                                OperationData operationData = new OperationData();
                                operationData.confirmationDetails = getConfirmationDetails(inObj);
                                operationData.operationOutModel = resultOut;
                                operationData.operationInModel = inObj;
                                operationData.contaOrigemString = contaSelectedDrop;
                                mMainView.goToStep2(operationData);
                            }
                        }
                        else {
                            mMainView.showError(outModel.getMessageResult());
                        }
                    }
                }
            });
        }
        else {
            ( ( PrivateHomeActivity ) mContext ).hideLoading();
        }
    }

    /**
     * Runs every check even after one fails, so several errors can appear together, and returns
     * null when any check failed.
     */
    protected MBNetGerarIn validateInputs () {

        clearErrorState();
        List<ErrorMessage> errorMessages = new ArrayList<>();
        MBNetGerarIn inObject = new MBNetGerarIn();
        ErrorMessage errorMessage = null;
        boolean error = false;
        inObject.setForceDuplicateOperation(false);


        String montanteTexto = ( ( CGDEditText ) mInnerView.findViewById(R.id.mbnet_gerar_max_input)).getText().toString();
        int valor;
        // An empty field gives 0, which falls below the accepted range.
        if (montanteTexto.equals("")) {
            valor = 0;
        } else {
            // The field takes whole euros and appending "00" gives cents, so "45" becomes 4500.
            // Text that is not digits or is past int range is treated as out of range.
            try {
                valor = Integer.parseInt(montanteTexto+"00");
            } catch (NumberFormatException e) {
                valor = Integer.MAX_VALUE;
            }
        }

        // The accepted range in cents is 5 to 4500 euros; for example, "45" gives 4500 and passes
        // if the balance is at least 4500.
        if (valor >= 500 && valor <= 450000) {
            // When no balance has been loaded, the limit is taken as 0, so every amount fails this
            // check.
            if (valor > (montanteDisponivel == null?0:Integer.parseInt(montanteDisponivel))) {
                mMainView.showError(Literals.getLabel(mContext, "mbnet.gerar.erro.disponivel"));
                error = true;
            }

            // The amount and keys are set even when the balance check failed; the object is
            // discarded at the end in that case.
            inObject.setMontanteIndicativo(valor);
            String numeroConta=mSelectedAccount.getChave();
            // The card number and the source account key both take the selected account's chave.
            inObject.setCardNumber(numeroConta);
            String accountKey=mSelectedAccount.getChave();
            inObject.setSourceFullAccountKey(accountKey);


        } else {
            mMainView.showError(Literals.getLabel(mContext, "mbnet.erro.valor.max"));
            error = true;
        }
        // The validity picker is visible only for cards that are not single-use, so only those
        // need 1 to 12 months.
        if(validadeDrop.getVisibility()==View.VISIBLE) {
            if (numeroMeses>0 && numeroMeses<=12){
                inObject.setNumeroMeses(numeroMeses);
            }else{
                mMainView.showError(Literals.getLabel(mContext, "mbnet.erro.validade"));
                error = true;
            }
        }
        else{
            // A single-use card is always sent with 1 month.
            inObject.setNumeroMeses(1);
        }

       // mCardType reflects the last type and usage picks, or the restored value.
       inObject.setCardTypeCod(mCardType);


        String nomeCartao = ( ( CGDEditText ) mInnerView.findViewById(R.id.mbnet_gerar_gasto_diario_input)).getText().toString();
        // A name made only of spaces counts as empty.
        if (nomeCartao.trim().equals("")) {
            mMainView.showError(Literals.getLabel(mContext, "mbnet.erro.nome"));
            error = true;
        } else {
            inObject.setDesignacaoCartao(nomeCartao);
        }

        if ( ( errorMessage != null ) ) {
            errorMessages.add(errorMessage);
        }

        // Both error paths return null, which navigateToNextStep treats as a signal to stop.
        if ( errorMessages.size() > 0 ) {
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainMessage, errorMessages);
            inObject = null;
        }
        else if (error) {
            inObject = null;
        }
        return inObject;
    }

    @Override
    @SuppressWarnings ( "unchecked" )
    public PrivMBNetGerarStep1ViewState saveViewState () {
        // Captures the account data, picker states, text fields and card code that the
        // four-argument initialize reads back.
        PrivMBNetGerarStep1ViewState viewState = new PrivMBNetGerarStep1ViewState();
        viewState.setCardAccounts (mCardAccounts);
        viewState.setSelectedBalance (mSelectedBalance);
        viewState.setSelectedAccount (mSelectedAccount);
        viewState.setSelectedCardAccount(mSelectedCardAccount);
        viewState.setCardAccountPicker(new DropDownBoxViewState(mAccountPicker));
        // On restore, this code is passed to setChoosenPickers to rebuild visibility and the usage
        // state.
        viewState.setCardType(mCardType);
        viewState.setValidade(new EditTextViewState((CGDEditText) validadeinput));
        viewState.setNomeCartao(new EditTextViewState((CGDEditText) mInnerView.findViewById(R.id.mbnet_gerar_gasto_diario_input)));
        viewState.setSelectedAccountIndex(selectedAccountIndex);
        viewState.setAccountNumber(accountNumber);
        viewState.setMontante(new EditTextViewState((CGDEditText) mInnerView.findViewById(R.id.mbnet_gerar_max_input)));
        viewState.setTipoUsoDrop(new DropDownBoxViewState(tipoDeCartaoDrop));
        viewState.setLimiteCartaoDrop(new DropDownBoxViewState(estadoDeCartaoDrop));
        viewState.setValidadeDrop(new DropDownBoxViewState(validadeDrop));
        return saveViewState(viewState);
    }

    /**
     * Writes the selected account and balance into the given state and returns that same object.
     */
    public PrivMBNetGerarStep1ViewState saveViewState ( PrivMBNetGerarStep1ViewState mState ) {
        mState.setSelectedAccount(mSelectedAccount);
        mState.setSelectedBalance(mSelectedBalance);
        return mState;
    }

    /**
     * Stores the card account that saveViewState later writes out.
     */
    protected void selectCardAccount (ContaCartao account) {
        mSelectedCardAccount = account;
    }
}
