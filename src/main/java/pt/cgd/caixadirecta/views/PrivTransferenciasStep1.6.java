package pt.cgd.caixadirecta.views;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.ConsultaOperacoesFrequentesImagemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivoTransferencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TipoPagamentoTransferencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TiposPagamentoTransferenciaOut;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.Utils.Validators;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasInternacionaisViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

/**
 * Classe que implementa a primeira etapa da operação de Transferências. Nesta classe o utilizador preenche os campos relativos
 * ao destinatário e ao valor a transferir. É também possível selecionar as contas origem e destino a partir de uma lista de
 * transferências frequentes ao toque de um botão. <br>Implementa {@link AccountableOperationFirstStepBaseView}.
 * <p><p>
 * O preenchimento dos campos existentes nesta etapa, configuram o campo "data" da transaction info que é passada no final da
 * primeira etapa para a segunda.
 * <p><p>
 *
 */
public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {

    /** <i>Transaction Info</i> desta etapa. */
    protected TransactionData mTransactionInfo;

    /**
     * Código de clearing do banco destino.
     */
    protected EditText mClearingCode;

    /**
     * It is cast to CGDEditText when the country changes, so it must be set to that type.
     */
    protected EditText mContaNibIbanInput;

    /** Seletor da moeda da transferência. */
    private SelectableToggleView mCurrencyToggle;

    /** Lista com a informação dos países para transferências internacionais. */
    protected PaisesTransferenciaOut paisesOut;
    /** Lista dos códigos e descrições dos motivos para transferência (transferências internacionais). */
    protected MotivosTransferenciaOut motivosOut;
    /** Lista dos códigos e descrições dos tipos de pagamento para transferência (Trocas Inter-Estados). */
    protected TiposPagamentoTransferenciaOut tiposPagamentoOut;
    /** Posição do país selecionado (nas transferências internacionais). */
    protected int posPaisSelected = 0;

    /** Posição do valor de despesas selecionado (nas transferências internacionais). */
    protected int posDespesasSelected = 0;
    /** Posição do código do motivo selecionado (nas transferências internacionais). */
    protected int posMotivoSelected = 0;
    /** Posição do tipo de pagamento selecionado (Trocas Inter-Estados) */
    protected int posTipoPagamentoSelected = 0;

    /** Moeda selecionada para transferência */
    protected int posMoeda = 0; // EUR o 0, o 1 é USD, e a 2 é CURR
    /**
     * Cleared whenever a different country is picked.
     */
    protected ErrorMessage mAccountError;

    /**
     * Quando ativo, as despesas para os EUA e o Brasil têm menos opções.
     */
    protected boolean isFlagPCE149 = false;

    /**
     * Built by a field initializer, so the labels are read once, when the instance is created,
     * using mContext as set by the superclass constructor. Position 0 is the default, matching
     * posDespesasSelected = 0.
     */
    protected String[] ListaDespesas = new String[]{
        Literals.getLabel(mContext,"title.despesasA.transferencias"),
        Literals.getLabel(mContext,"title.despesasB.transferencias"),
        Literals.getLabel(mContext,"title.despesasC.transferencias")
    };

    /**
     * Shorter expense list for the US and Brazil when isFlagPCE149 is on. Its order must stay the
     * same as the first two entries of ListaDespesas, so a stored position keeps its meaning in
     * either list.
     */
    protected String[] ListaDespesasUSABR = new String[]{
        Literals.getLabel(mContext,"title.despesasA.transferencias"),
        Literals.getLabel(mContext,"title.despesasB.transferencias"),
    };

    /** Lista das contas onde o mandante possa efetuar operações frequentes, por imagem {@link OperacaoFrequenteItemImagem}
     * Servirá para preencher o picker de operações frequentes.
     */
    protected List<OperacaoFrequenteItemImagem> mOperacoesFrequentes;

    protected DropDownBoxButton mFinalidadeButton;      // Referente à finalidade da tranferência
    protected DropDownBoxButton mTipoPagamentoButton;   // Referente ao tipo de pagamento
    protected TextView mPaisButton;                     // Referente ao nome do país
    protected TextView mDespesasButton;                 // Referente à classificação das despesas

    /** Variável de controlo do carregamento dos tipos de pagamento. */
    private boolean mFuncionalidadeActivada1387 = false;

    /**
     * Carrega e Mostra o dialog das despesas apenas nas transferências internacionais.
     * <p>
     */
    private void LoadDespesasDialog() {
        launchDialogDespesas(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int pos) {
            // The label is taken from the list that matches the selected country, but
            // posDespesasSelected keeps the raw index. With isFlagPCE149 on and the country "US"
            // or "BR" (any case), pos can only be 0 or 1. Those entries are the same labels as in
            // ListaDespesas, so the index means the same thing in both lists.
            Pais p = paisesOut.getListaPaises().get(posPaisSelected);// get pais na posição selecionada
            // This test must use the same flag and country codes that decide which list the dialog
            // offers. Otherwise pos could index past the end of ListaDespesasUSABR, which has only
            // two entries.
            if (isFlagPCE149 && ("US".equalsIgnoreCase(p.getCodigo()) || "BR".equalsIgnoreCase(p.getCodigo()))) {
                mDespesasButton.setText(ListaDespesasUSABR[pos]); // Altera o nome das despesas
            }else{
                mDespesasButton.setText(ListaDespesas[pos]); // Altera o nome das despesas
            }
            posDespesasSelected = pos; // Atualiza posição das despesas
            dialog.dismiss();
            // Runs after posDespesasSelected is updated, so the check sees the new expense choice.
            CheckForInternacionalTransfer();
            }
        });
    }

    /**
     * Carrega Motivos e mostra Dialog das Finalidades.<br>
     *     Apenas nas transferências internacionais.
     * <p>
     */
    private void LoadFinalidadeDialog() {
        ((PrivateHomeActivity)mContext).showLoading();

        // Se já existirem códigos de Motivos
        if(motivosOut != null
            && motivosOut.getListaMotivos().size() != 0) {

            launchDialogFinalidade(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int pos) {
                    // pos counts the "Selecione" entry at index 0, so it indexes the same list the
                    // dialog was built from.
                    mFinalidadeButton.setText(motivosOut.getListaMotivos().get(pos).getDescricao()); // Altera o nome da finalidade
                    posMotivoSelected = pos; // Atualiza posição dos motivos
                    dialog.dismiss();
                }});
            ((PrivateHomeActivity)mContext).hideLoading();

        } else {
            // Obter os códigos e descrições dos Motivos para Transferências
            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getMotivos(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                // The task is removed first, before any handling of the result, so it is gone even
                // if the result is null or an error.
                ViewTaskManager.removeTask(ViewTaskManagerEnum.ListaMotivosTransferenciaTask);
                GenericOut auxModel = (GenericOut) GeneralUtils.handleResponse(result, mInnerView.getContext());
                if (auxModel != null) {
                    motivosOut = (MotivosTransferenciaOut) auxModel;
                    MotivoTransferencia m = new MotivoTransferencia();
                    // A "Selecione" entry with an empty code is put at index 0, so position 0
                    // means nothing has been chosen yet. This matches the default
                    // posMotivoSelected = 0, and every dialog position is shifted by one against
                    // the server list.
                    m.setDescricao("Selecione");
                    m.setCodigo("");
                    motivosOut.getListaMotivos().add(0, m);
                } else {
                    // On a failed response an empty container is stored. Because the cache test
                    // checks for a non-empty list, the next tap fetches again instead of reusing
                    // the failure.
                    motivosOut = new MotivosTransferenciaOut();
                }

                // The dialog opens even when the fetch failed. In that case the list is empty or
                // has only "Selecione".
                launchDialogFinalidade(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int pos) {
                        mFinalidadeButton.setText(motivosOut.getListaMotivos().get(pos).getDescricao()); // Altera o nome da finalidade
                        posMotivoSelected = pos; // Atualiza posição dos motivos
                        dialog.dismiss();
                    }});
                ((PrivateHomeActivity)mContext).hideLoading();
                }
            }), ViewTaskManagerEnum.ListaMotivosTransferenciaTask);
        }
    }

    /**Carrega Tipos de Pagamento e mostra Dialog dos Tipos de Pagamento.<br>
     * Apenas nas transferências Inter-Estados.
     *
     */
    private void LoadTipoPagamentoDialog() {
        ((PrivateHomeActivity)mContext).showLoading();

        // Se os tipos de pagamento já estiverem carregados, actualizar a UI
        if(tiposPagamentoOut != null
                && tiposPagamentoOut.getListaTiposPagamento().size() != 0) {

            launchDialogTipoPagamento(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int pos) {
                    mTipoPagamentoButton.setText(tiposPagamentoOut.getListaTiposPagamento().get(pos).getDescricao()); // Altera o nome do tipo de pagamento
                    posTipoPagamentoSelected = pos; // Atualiza posição dos tipos de pagamento
                    dialog.dismiss();
                }});
            ((PrivateHomeActivity)mContext).hideLoading();

        } else if(mFuncionalidadeActivada1387) {

            // Carregar tiposPagamento
            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getTiposPagamento(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManagerEnum.ListaTiposPagamentoTask);
                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                if(outModel != null) {
                    // An empty message result means success. Any other text is shown as an error,
                    // and the previous tiposPagamentoOut is left unchanged.
                    if (outModel.getMessageResult().equals("")) {
                        GenericOut auxModel = (GenericOut) outModel.getOutResult();
                        if (auxModel != null) {
                            tiposPagamentoOut = (TiposPagamentoTransferenciaOut) auxModel;
                            // Same "Selecione" placeholder at index 0 as for the motives. Position
                            // 0 means no payment type was chosen.
                            TipoPagamentoTransferencia m = new TipoPagamentoTransferencia();
                            m.setDescricao("Selecione");
                            m.setCodigo("");
                            tiposPagamentoOut.getListaTiposPagamento().add(0, m);
                        } else {
                            tiposPagamentoOut = new TiposPagamentoTransferenciaOut();
                        }
                    } else {
                        mMainView.showError( outModel.getMessageResult() );
                    }
                }

                // This runs whatever the outcome above, so after an error the dialog shows
                // whatever list was already stored.
                launchDialogTipoPagamento(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int pos) {
                        mTipoPagamentoButton.setText(tiposPagamentoOut.getListaTiposPagamento().get(pos).getDescricao()); // Altera o nome do tipo de pagamento
                        posTipoPagamentoSelected = pos; // Atualiza posição dos tipos de pagamento
                        dialog.dismiss();
                    }
                });

                ((PrivateHomeActivity)mContext).hideLoading();
                }
            }), ViewTaskManagerEnum.ListaTiposPagamentoTask);

        }
    }

    /**
     * Obtém por comandos os códigos e descrições dos motivos de transferência.
     *<br>No fim esconde o loading se o parâmetro hideLoading for verdadeiro.
     *<p>
     *
     */
    private void loadFinalidades(final boolean hideLoading) {
        // Obter por comandos os códigos e descrições dos motivos de transferência.
        ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getMotivos(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
            ViewTaskManager.removeTask(ViewTaskManagerEnum.ListaMotivosTransferenciaTask);
            GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
            if (outModel != null) {

                // An empty message result means success. On error motivosOut is not replaced, so
                // any earlier list stays in use.
                if (outModel.getMessageResult().equals("")) {
                    GenericOut auxModel = (GenericOut) outModel.getOutResult();
                    if (auxModel != null) {

                        motivosOut = (MotivosTransferenciaOut) auxModel;
                        MotivoTransferencia m = new MotivoTransferencia();
                        m.setDescricao("Selecione");
                        m.setCodigo("");

                        motivosOut.getListaMotivos().add(0, m);
                    } else {
                        motivosOut = new MotivosTransferenciaOut();
                    }

                } else {
                    mMainView.showError( outModel.getMessageResult() );
                }
            }

            // Callers that chain more loading pass false to keep the indicator up. That caller
            // then has to hide it itself.
            if (hideLoading) {
                ((PrivateHomeActivity)mContext).hideLoading();
            }
            }
        }), ViewTaskManagerEnum.ListaMotivosTransferenciaTask);
    }

    /**
     * Obtem a listas dos ibans frequentes a partir do {@link TransferenciasViewModel} ao utilizar a função
     * {@link TransferenciasViewModel#getTransferenciasFrequentesImagem}. Ao receber a lista, esta é alocada em
     * {@link #mOperacoesFrequentes}.
     * Chama {@link #toggleFrequentOperationsPicker} no final para fazer set à picker view na interface grafica.
     */
    private void loadFrequentOperationsList() {
        ((PrivateHomeActivity)mContext).showLoading();

        // Obter a listas dos ibans frequentes
        ViewTaskManager.launchTask(TransferenciasViewModel.getTransferenciasFrequentesImagem(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
            ViewTaskManager.removeTask(ViewTaskManagerEnum.frequentOperationsTask);
            GenericServerResponse outModel = (GenericServerResponse)GeneralUtils.handleCommands(result, mContext);
            if(outModel != null) {

                if(outModel.getMessageResult().equals("")) {
                    GenericOut auxModel = (GenericOut)outModel.getOutResult();
                    if(auxModel != null) {

                        ConsultaOperacoesFrequentesImagemOut model = (ConsultaOperacoesFrequentesImagemOut)auxModel;
                        // The list is replaced, not appended to, so repeated loads never duplicate
                        // entries. On an error or null response the previous list is kept.
                        mOperacoesFrequentes = new ArrayList<>();
                        List<OperacaoFrequenteItemImagem> auxList = model.getListOperacoesFrequentesImagem();
                        // Lista transferências frequentes
                        for (OperacaoFrequenteItemImagem ope : auxList) {
                            mOperacoesFrequentes.add(ope);
                        }
                    }

                } else {
                    mMainView.showError( outModel.getMessageResult() );
                }
            }

            // Mostra o picker de operações frequentes
            toggleFrequentOperationsPicker();
            // Orientation unlock is allowed again only after the response has been handled,
            // whatever its outcome.
            LayoutUtils.setAllowUnlockScreenOrientation(true);
            ((PrivateHomeActivity)mContext).hideLoading();
            }
        }), ViewTaskManagerEnum.frequentOperationsTask);
    }

    /**
     * Carrega Países e mostra o Dialog dos Países.<br>
     *     Apenas nas Transferências internacionais.
     * <p>
     */
    private void LoadPaisDialog() {
        ((PrivateHomeActivity)mContext).showLoading();

        // Se a lista já foi preenchida
        if(paisesOut != null
            && paisesOut.getListaPaises().size() != 0) {

            // This handler is repeated in the fetch path below. Any change to it must be made in
            // both places.
            launchDialogPaises(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int pos) {
                    mPaisButton.setText(paisesOut.getListaPaises().get(pos).getDescricao()); // Altera o nome do país
                    posPaisSelected = pos; // Atualiza posição dos paises
                    dialog.dismiss();
                    Pais p = paisesOut.getListaPaises().get(posPaisSelected); // get pais na posição selecionada

                    // Apagar a informação associada ao Iban ou AccountNumber quando se altera o país.
                    ((CGDEditText)mContaNibIbanInput).setContainsError(false);
                    // Any error tied to the IBAN or account number is cleared when the country
                    // changes, because that validity depends on the country.
                    mAccountError = null ;

                    // Saltar a "Trocas Inter-Estados" se a moeda for "USD"
                    if (posMoeda == 2 && mCurrencyToggle.getSelectedCurrency()!= null
                            && !mCurrencyToggle.getSelectedCurrency().equals("") && mCurrencyToggle.getSelectedCurrency().equals("USD")){
                        posMoeda = 1;
                    }

                    // País com moeda própria que permite transferências nessa moeda
                    if (p!=null && !p.getCurrency().equals("EUR") && !p.getCurrency().equals("USD") && p.getFlgCurrencyTrans()){

                        // Colocar EUR, USD e currency_of_country com a devida validação.
                        if (mCurrencyToggle.getSelectedCurrency()!= null // Selecionado por utilizador
                                && mCurrencyToggle.getSelectedCurrency().equals("USD")) {
                            // The last argument depends only on whether "USD" is currently
                            // selected. It is 1 here and 2 in the two-currency branch below. When
                            // USD is not selected it is 0, which the existing comment marks as the
                            // EUR default.
                            setCurrencyToggle("EUR", p.getCurrency(), "USD", 1);
                        } else {
                            setCurrencyToggle("EUR", p.getCurrency(), "USD", 0); // por defeito mostra em EUR
                        }
                    } else {

                        if (mCurrencyToggle.getSelectedCurrency()!= null // Selecionado por utilizador
                                && mCurrencyToggle.getSelectedCurrency().equals("USD")) {

                            setCurrencyToggle("EUR", "USD", "",2);
                        } else {
                            setCurrencyToggle("EUR", "USD", "",0);
                        }
                    }
                    //Defenir o máximo de 'digitos que pode escrever se for o caso.
                    InputFilter[] FilterArray = new InputFilter[1];
                    assert p != null;
                    // setFilters replaces every earlier filter on the field with this one length
                    // cap. For example, if getClearingCodeSizeMax() is 8, a ninth character is
                    // rejected.
                    FilterArray[0] = new InputFilter.LengthFilter(p.getClearingCodeSizeMax());
                    mClearingCode.setFilters(FilterArray);

                    // Called after the currency toggle and clearing-code filter are set, so it
                    // sees the state for the new country.
                    CheckForInternacionalTransfer(); // Verifica se está selecionada uma Trans. Internacional
                    mTransactionInfo.descPaisDestino = paisesOut.getListaPaises().get(pos).getDescricao();//Vai buscar no pos

                    String iban = mContaNibIbanInput.getText().toString();
                    String countryCode = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
                    String ibanPrefix = paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban();
                    // The BIC/SWIFT lookup runs only when isSepaDevelopmentAllowed is on and the
                    // typed IBAN fits the selected country's code and IBAN prefix. Otherwise the
                    // field is left as typed.
                    if (AppSettingsUrl.isSepaDevelopmentAllowed) {

                        if (Validators.isValidCountryForIBANCode(iban, countryCode, ibanPrefix)) {
                            getBicSwiftInformationFromIban(iban, countryCode, false);
                        }

                    }
                }});
            ((PrivateHomeActivity)mContext).hideLoading();

        } else {
            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getPaises(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    ViewTaskManager.removeTask(ViewTaskManagerEnum.ListaPaisesTask);
                    GenericOut auxModel = (GenericOut)GeneralUtils.handleResponse(result, mInnerView.getContext());
                    // paisesOut is cached whole, with no placeholder row, so position 0 is a real
                    // country.
                    if(auxModel != null) {
                        paisesOut = (PaisesTransferenciaOut)auxModel;
                    } else {
                        // On failure an empty container is stored and the next tap fetches again.
                        // The dialog is still launched below.
                        paisesOut = new PaisesTransferenciaOut();
                    }

                    // Same handler as the cached path above. Keep both copies identical.
                    launchDialogPaises(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int pos) {
                            mPaisButton.setText(paisesOut.getListaPaises().get(pos).getDescricao()); // Altera o nome do país
                            posPaisSelected = pos; // Atualiza posição dos paises
                            dialog.dismiss();
                            Pais p = paisesOut.getListaPaises().get(posPaisSelected); // get pais na posição selecionada

                            // Apagar a informação associada ao Iban ou AccountNumber quando se altera o país.
                            ((CGDEditText) mContaNibIbanInput).setContainsError(false);
                            mAccountError = null;

                            // Saltar a "Trocas Inter-Estados" se a moeda for "USD"
                            if (posMoeda == 2 && mCurrencyToggle.getSelectedCurrency() != null
                                    && !mCurrencyToggle.getSelectedCurrency().equals("") && mCurrencyToggle.getSelectedCurrency().equals("USD")) {
                                posMoeda = 1;
                            }

                            // País com moeda própria que permite transferências nessa moeda
                            if (p != null && !p.getCurrency().equals("EUR") && !p.getCurrency().equals("USD") && p.getFlgCurrencyTrans()) {

                                // Colocar EUR, USD e currency_of_country com a devida validação.
                                if (mCurrencyToggle.getSelectedCurrency() != null // Selecionado por utilizador
                                        && mCurrencyToggle.getSelectedCurrency().equals("USD")) {
                                    setCurrencyToggle("EUR", p.getCurrency(), "USD", 1);
                                } else {
                                    setCurrencyToggle("EUR", p.getCurrency(), "USD", 0); // por defeito mostra em EUR
                                }
                            } else {

                                if (mCurrencyToggle.getSelectedCurrency() != null // Selecionado por utilizador
                                        && mCurrencyToggle.getSelectedCurrency().equals("USD")) {

                                    setCurrencyToggle("EUR", "USD", "", 2);
                                } else {
                                    setCurrencyToggle("EUR", "USD", "", 0);
                                }
                            }
                            //Defenir o máximo de 'digitos que pode escrever se for o caso.
                            InputFilter[] FilterArray = new InputFilter[1];
                            assert p != null;
                            FilterArray[0] = new InputFilter.LengthFilter(p.getClearingCodeSizeMax());
                            mClearingCode.setFilters(FilterArray);

                            CheckForInternacionalTransfer(); // Verifica se está selecionada uma Trans. Internacional
                            mTransactionInfo.descPaisDestino = paisesOut.getListaPaises().get(pos).getDescricao();//Vai buscar no pos

                            String iban = mContaNibIbanInput.getText().toString();
                            String countryCode = paisesOut.getListaPaises().get(posPaisSelected).getCodigo();
                            String ibanPrefix = paisesOut.getListaPaises().get(posPaisSelected).getCodigoIban();
                            if (AppSettingsUrl.isSepaDevelopmentAllowed) {

                                if (Validators.isValidCountryForIBANCode(iban, countryCode, ibanPrefix)) {
                                    getBicSwiftInformationFromIban(iban, countryCode, false);
                                }

                            }
                        }
                    });

                    ((PrivateHomeActivity)mContext).hideLoading();
                }
            }), ViewTaskManagerEnum.ListaPaisesTask);
        }
    }

}
