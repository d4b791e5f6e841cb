/*
 * Builds the confirmation screen for a card subscription and then submits it. initialize reads the
 * simulation input stored in the OperationData, together with the product and the account chosen
 * in the main view's first step. It fills labels for the card type, name, address, fee, payment
 * mode, optional network and configurator choices, statement day and loyalty code, and adds one
 * download button per product document. download fetches a single document in the background and
 * opens it as a PDF. executeTransaction merges the simulation input, the simulation output and the
 * entered credentials into an execute request and launches it, so it needs the simulation result
 * to be present first.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AdesaoCartoesExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AdesaoCartoesSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AdesaoCartoesSimulaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DocumentoProduto;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.KeyMoradaItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MoradaObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

/**
 * Confirmation step for card subscription. Every cast of operationInModel to AdesaoCartoesSimulaIn
 * and of operationOutModel to AdesaoCartoesSimulaOut assumes the OperationData came from the card
 * simulation; any other model type makes these casts throw ClassCastException.
 */
public class PrivOportunidadesCartoesSubscreverStep2 extends PrivOportunidadesStep2 {
    public PrivOportunidadesCartoesSubscreverStep2(Context context, ViewGroup parent, OperationType viewType) {
        super(context, parent, viewType, R.layout.view_priv_oportunidades_cartoes_subscrever_step2);
    }

    /**
     * Starts false for each new instance and is set to true as the last step of building the
     * document list in initialize.
     */
    private boolean mInitialized = false;

    /**
     * Field initializers run after the superclass constructor returns, so this label lookup uses
     * whatever mContext the superclass constructor left in place.
     */
    protected String mDescriptionTitle = Literals.getLabel(mContext, "cartoes.subscrever.step2.mensagem.title");

    @Override
    public void initialize(PrivOportunidadesBaseView baseView, OperationData operationData) {
        // The rest of this method reads inherited fields such as mInnerView, mAccountInfo and
        // mMainView, so the superclass setup is run before anything else.
        super.initialize(baseView, operationData);
        // Only the first entry is used, through subList(0, 1), so the list must hold at least one
        // item or subList throws IndexOutOfBoundsException.
        List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;

        ViewGroup anexosInfo = (ViewGroup)mInnerView.findViewById(R.id.anexos_info);
        // Clearing the container first means that a repeated initialize call does not stack a
        // second set of document buttons on top of the earlier ones.
        anexosInfo.removeAllViews();

        // conta participado
        ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 1), mContext, Literals.getLabel(mContext, "oportunidades.subscrever.step2.conta.conta.titulo"));
        ((PlaceholderLayout)this.mAccountInfo).replaceByChild(aux);

        ((CGDTextView)mInnerView.findViewById(R.id.assunto_value)).setText(Literals.getLabel(mContext, "oportunidades.montras.cartoes.subscrever.step2.assuntoad").replace("#producto#", this.mMainView.mProduto.getNome()));

        // The flags are tested in a fixed order, so the credit flag wins over the prepaid flag
        // when both are set. Debit is chosen only when neither flag is set.
        String tipo;
        if(((AdesaoCartoesSimulaIn) operationData.operationInModel).getAdesaoCartoesInfo().isFlagCreditCardSpecimen()){
            tipo = "Crédito";
        }
        else if(((AdesaoCartoesSimulaIn) operationData.operationInModel).getAdesaoCartoesInfo().isFlagPrePaidCard()){
            tipo = "Pré-pago";
        }
        else{
            tipo = "Débito";
        }

        ((CGDTextView)mInnerView.findViewById(R.id.msg_info)).setText((Literals.getLabel(mContext, "oportunidades.montras.cartoes.subscrever.step2.solicitacao").replace("#producto#", this.mMainView.mProduto.getNome()).replace("#tipo#", tipo)));
        ((CGDTextView)mInnerView.findViewById(R.id.steps)).setText((Literals.getLabel(mContext, "oportunidades.montras.cartoes.subscrever.step2.descricao.passos").replace("#producto#", this.mMainView.mProduto.getNome())));
        ((CGDTextView)mInnerView.findViewById(R.id.conta_value)).setText(this.mMainView.mStep1.mSelectedAccount.getDescricao());

        String nomeSelected;
        // The plain selected name is preferred. When it is null, the name with the honorific title
        // is shown instead, and that same value is later appended to the epilogue text.
        if (((AdesaoCartoesSimulaIn) operationData.operationInModel).getNomeSeleccionado() == null) {
            nomeSelected = ((AdesaoCartoesSimulaIn) operationData.operationInModel).getNomeSeleccionadoTituloHonorifico();
        } else {
            nomeSelected = ((AdesaoCartoesSimulaIn) operationData.operationInModel).getNomeSeleccionado();
        }
        ((CGDTextView)mInnerView.findViewById(R.id.nome_value)).setText(nomeSelected);

        // Stays null unless a matching address is found, and in that case the address label keeps
        // the text it has in the layout.
        MoradaObj morada = null;
        Long key = ((AdesaoCartoesSimulaIn) operationData.operationInModel).getMoradaSeleccionada();

        // With no selected sequence number the search is skipped entirely. This also avoids
        // comparing against a null key.
        if (key != null) {
            for (KeyMoradaItem item : ((AdesaoCartoesSimulaIn) operationData.operationInModel).getHmMoradasFiltradasList()) {
                // The null check on the item's sequence number keeps equals from being called on
                // null. The first item whose number equals the key wins and the loop stops, so a
                // duplicate number later in the list is ignored.
                if (item.getNumSequencialMorada() != null && item.getNumSequencialMorada().equals(key)) {
                    morada = item.getMorada();
                    break;
                }
            }
        }

        // The address is shown as street, a comma, then postal code and locality. For example
        // street "Rua A", code "1000-001" and locality "Lisboa" give "Rua A , 1000-001 Lisboa".
        if(morada != null) {
            ((CGDTextView)mInnerView.findViewById(R.id.morada_value)).setText(morada.getMorada() + " , " + morada.getCodPostal() + " " +  morada.getNomeLocalidade());
        }
        // The fee label is replaced only when the made-by-card flag is off. Otherwise the label
        // keeps its layout text, while the value below is always the annuity amount followed by "
        // EUR".
        if(!((AdesaoCartoesSimulaIn) operationData.operationInModel).getAdesaoCartoesInfo().isFlagMadebyCard()){
            ((CGDTextView)mInnerView.findViewById(R.id.mensalidade_label)).setText("Anuidade");
        }
        ((CGDTextView)mInnerView.findViewById(R.id.mensalidade_value)).setText(new MonetaryValue(((AdesaoCartoesSimulaIn) operationData.operationInModel).getAnuidade()).getValueString() + " EUR");

        // The payment row is filled only when a payment method is selected and the main view's
        // family code is not "577". In every other case both the label and the value are hidden.
        // If the method is neither "Y" nor "X", the row stays visible with its layout text.
        if(((AdesaoCartoesSimulaIn) operationData.operationInModel).getMetodoPagamentoSeleccionado() != null && !mMainView.getFamilia().equals("577")) {
            if (((AdesaoCartoesSimulaIn) operationData.operationInModel).getMetodoPagamentoSeleccionado().equals("Y")) {
                // The selected index is treated as 1-based. For example, index 2 reads the second
                // fixed-amount entry, and the value is shown with " EUR".
                String perc = String.valueOf(new MonetaryValue(((AdesaoCartoesSimulaIn) operationData.operationInModel).getListPagamentosValorFixo().get(((AdesaoCartoesSimulaIn) operationData.operationInModel).getPagamentoValorFixoSeleccionadoIndex() - 1)).getValue()) + " EUR";
                ((CGDTextView)mInnerView.findViewById(R.id.modalidade_value)).setText(perc);
            } else if (((AdesaoCartoesSimulaIn) operationData.operationInModel).getMetodoPagamentoSeleccionado().equals("X")) {
                // Same 1-based lookup as above, but in the percentage list and with a " %" suffix.
                // For example, index 1 reads the first percentage.
                String perc = String.valueOf(new MonetaryValue(((AdesaoCartoesSimulaIn) operationData.operationInModel).getListPagamentosPercentagem().get(((AdesaoCartoesSimulaIn) operationData.operationInModel).getPagamentoPercentagemSeleccionadaIndex() - 1)).getValue()) + " %";
                ((CGDTextView)mInnerView.findViewById(R.id.modalidade_value)).setText(perc);
            }
        } else {
            ((CGDTextView)mInnerView.findViewById(R.id.modalidade_value)).setVisibility(View.GONE);
            ((CGDTextView)mInnerView.findViewById(R.id.modalidade_label)).setVisibility(View.GONE);
        }
        // The network and configurator rows are revealed only for made-by-card products. For other
        // products their visibility is left as the layout sets it.
        if(((AdesaoCartoesSimulaIn) operationData.operationInModel).getAdesaoCartoesInfo().isFlagMadebyCard()) {
            if(((AdesaoCartoesSimulaIn) operationData.operationInModel).getRedesCartao() != null) { //apresenta a rede de cartão seleccionada caso essa exista
                ((CGDTextView)mInnerView.findViewById(R.id.rede_label)).setVisibility(View.VISIBLE);
                ((CGDTextView)mInnerView.findViewById(R.id.rede_value)).setVisibility(View.VISIBLE);
                ((CGDTextView)mInnerView.findViewById(R.id.rede_value)).setText(((AdesaoCartoesSimulaIn) operationData.operationInModel).getRedeCartaoSeleccionada());
            }
            // Each of the five configurator rows is made visible and filled from the matching
            // description in the selected configurator data, so all five appear together or none
            // of them change.
            if(((AdesaoCartoesSimulaIn) operationData.operationInModel).getSelectedNPVConfiguratorData() != null) { //apresenta as configurações andicionais do produto NPV caso essas existam
                ((CGDTextView)mInnerView.findViewById(R.id.tipocartao_label)).setVisibility(View.VISIBLE);
                ((CGDTextView)mInnerView.findViewById(R.id.tipocartao_value)).setVisibility(View.VISIBLE);
                ((CGDTextView)mInnerView.findViewById(R.id.tipocartao_value)).setText(((AdesaoCartoesSimulaIn) operationData.operationInModel).getSelectedNPVConfiguratorData().getNpvUseCardTypeDescription());

                ((CGDTextView)mInnerView.findViewById(R.id.ndiascred_label)).setVisibility(View.VISIBLE);
                ((CGDTextView)mInnerView.findViewById(R.id.ndiascred_value)).setVisibility(View.VISIBLE);
                ((CGDTextView)mInnerView.findViewById(R.id.ndiascred_value)).setText(((AdesaoCartoesSimulaIn) operationData.operationInModel).getSelectedNPVConfiguratorData().getNpvRaTermDescription());

                ((CGDTextView)mInnerView.findViewById(R.id.extracto_label)).setVisibility(View.VISIBLE);
                ((CGDTextView)mInnerView.findViewById(R.id.extracto_value)).setVisibility(View.VISIBLE);
                ((CGDTextView)mInnerView.findViewById(R.id.extracto_value)).setText(((AdesaoCartoesSimulaIn) operationData.operationInModel).getSelectedNPVConfiguratorData().getNpvStmtCdDescription());

                ((CGDTextView)mInnerView.findViewById(R.id.pacseguros_label)).setVisibility(View.VISIBLE);
                ((CGDTextView)mInnerView.findViewById(R.id.pacseguros_value)).setVisibility(View.VISIBLE);
                ((CGDTextView)mInnerView.findViewById(R.id.pacseguros_value)).setText(((AdesaoCartoesSimulaIn) operationData.operationInModel).getSelectedNPVConfiguratorData().getNpvInsurPackDescription());

                ((CGDTextView)mInnerView.findViewById(R.id.imagem_label)).setVisibility(View.VISIBLE);
                ((CGDTextView)mInnerView.findViewById(R.id.imagem_value)).setVisibility(View.VISIBLE);
                ((CGDTextView)mInnerView.findViewById(R.id.imagem_value)).setText(((AdesaoCartoesSimulaIn) operationData.operationInModel).getSelectedNPVConfiguratorData().getNpvImgIndicatorDescription());
            }
        }
        // The statement-day row is shown only when the date list is non-null and non-empty and the
        // family code is not "577". Otherwise the method leaves that row untouched.
        if(((AdesaoCartoesSimulaIn) operationData.operationInModel).getListDatasEmissaoExtracto() != null && !((AdesaoCartoesSimulaIn) operationData.operationInModel).getListDatasEmissaoExtracto().isEmpty() && !mMainView.getFamilia().equals("577")) {
            ((CGDTextView)mInnerView.findViewById(R.id.emeextracto_label)).setVisibility(View.VISIBLE);
            ((CGDTextView)mInnerView.findViewById(R.id.emeextracto_value)).setVisibility(View.VISIBLE);

            // An index above zero is read as 1-based, while zero falls back to the first entry.
            // For example, index 3 shows the third date as "Dia " plus its value, and index 0 also
            // shows the first date.
            if (((AdesaoCartoesSimulaIn) operationData.operationInModel).getDataEmissaoExtractoSeleccionadaIndex() > 0) {
                ((CGDTextView)mInnerView.findViewById(R.id.emeextracto_value)).setText("Dia " + String.valueOf(((AdesaoCartoesSimulaIn) operationData.operationInModel).getListDatasEmissaoExtracto().get(((AdesaoCartoesSimulaIn) operationData.operationInModel).getDataEmissaoExtractoSeleccionadaIndex() - 1)));
            } else {
                ((CGDTextView)mInnerView.findViewById(R.id.emeextracto_value)).setText("Dia " + String.valueOf(((AdesaoCartoesSimulaIn) operationData.operationInModel).getListDatasEmissaoExtracto().get(((AdesaoCartoesSimulaIn) operationData.operationInModel).getDataEmissaoExtractoSeleccionadaIndex())));
            }
        }

        // A null or empty loyalty code hides both views. A non-empty code is shown under the
        // program's own label rather than the label from the layout.
        if(((AdesaoCartoesSimulaIn) operationData.operationInModel).getCodigoFidelizacaoDigitado() != null && !((AdesaoCartoesSimulaIn) operationData.operationInModel).getCodigoFidelizacaoDigitado().equals("")){
            ((CGDTextView)mInnerView.findViewById(R.id.lealdade_label)).setVisibility(View.VISIBLE);
            ((CGDTextView)mInnerView.findViewById(R.id.lealdade_value)).setVisibility(View.VISIBLE);
            ((CGDTextView)mInnerView.findViewById(R.id.lealdade_label)).setText(((AdesaoCartoesSimulaIn) operationData.operationInModel).getLabelProgramaFidelizacao());
            ((CGDTextView)mInnerView.findViewById(R.id.lealdade_value)).setText(((AdesaoCartoesSimulaIn) operationData.operationInModel).getCodigoFidelizacaoDigitado());
        }
        else{
            ((CGDTextView)mInnerView.findViewById(R.id.lealdade_label)).setVisibility(View.GONE);
            ((CGDTextView)mInnerView.findViewById(R.id.lealdade_value)).setVisibility(View.GONE);
        }

        // Collects one "- name" line per document, each followed by a blank line. For example,
        // documents "A" and "B" give "- A\n\n- B\n\n". With no documents it stays empty and clears
        // the epilogue text.
        String docListString = "";

        // The null check is part of the loop condition, so a product with no document list simply
        // adds no buttons.
        for(int i=0; this.mMainView.mProduto.getDocumentos() != null && i < this.mMainView.mProduto.getDocumentos().size(); i++){
            // Declared final so the click listener created in this iteration captures this exact
            // document.
            final DocumentoProduto documento = this.mMainView.mProduto.getDocumentos().get(i);

            // Each document gets its own inflated row, with no parent at inflate time; it is
            // attached to the attachments container at the end of the iteration.
            View viewDocumento = LayoutInflater.from(mContext).inflate(R.layout.layout_montra_cartoes_detalhe_documento, null, false);
            CGDButton documentoButton = (CGDButton) viewDocumento.findViewById(R.id.documento);
            documentoButton.setText(documento.getDesc());
            docListString = docListString + "- " + documento.getDesc() + "\n\n";

            documentoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click handler refers to the enclosing view explicitly, because inside
                    // the anonymous listener plain this would be the listener.
                    download(documento, PrivOportunidadesCartoesSubscreverStep2.this.mMainView.mProduto);
                }
            });

            // Buttons are added in the order of the product's document list, matching the order of
            // the lines in docListString.
            anexosInfo.addView(viewDocumento);
        }
        mInitialized = true;

        ((CGDTextView)mInnerView.findViewById(R.id.epilogo2)).setText(docListString);
        ((CGDTextView)mInnerView.findViewById(R.id.epilogo3)).setText(Literals.getLabel(mContext, "oportunidades.montras.cartoes.subscrever.step2.epilogo3") + "\n" + nomeSelected);
    }

    /**
     * Downloads a product document in the background and opens it, identified by the product code
     * turned into a string and the document type. The loading indicator stays up until the
     * response arrives.
     */
    public void download(DocumentoProduto documento, ProdutoCampanha produto) {
        // Shown before the request is launched and hidden in taskDone, so every completed
        // response, successful or not, clears it.
        LayoutUtils.showLoading(mContext);

        AsyncTask mTask
                = OportunidadesViewModel.downloadDocCartoes(String.valueOf(produto.getCodigo()), documento.getTipo(), new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                // The task registration is removed before the response is handled, so a failure
                // while handling the response does not leave the download task registered.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesDocumentoDownloadTask);
                LayoutUtils.hideLoading(mContext);
                // The cast to DocumentoDigitalOut is applied to whatever handleResponse returns,
                // so a null result passes through and is caught by the check below.
                DocumentoDigitalOut documentoDownloadOut = (DocumentoDigitalOut) GeneralUtils.handleResponse(result, mContext);
                // The PDF is opened only when both the response and its document are present.
                // Otherwise nothing more happens after the loading indicator is hidden.
                if (documentoDownloadOut != null && documentoDownloadOut.getDocumento() != null) {
                    IntentUtils.openPdf(mContext, documentoDownloadOut.getDocumento());
                }
            }
        });
        // Registered under a name of its own, separate from the execute operation task used in
        // executeTransaction.
        ViewTaskManager.launchTask(mTask, ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesDocumentoDownloadTask);

        ((CGDTextView)mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("pagservicos.confirmacao.credencial.title");
    }

    /**
     * Builds the execute request from the confirmed simulation and sends it. The caller's listener
     * receives the server response.
     */
    @Override
    protected void executeTransaction(final ServerResponseListener listener) {
        // The superclass version runs first, before the execute model is built and launched.
        super.executeTransaction(listener);
        // Values that the server produced during simulation (operation id, card info, credit
        // limits and the scoring flag) come from this output. Everything the user chose comes from
        // the simulation input read next.
        AdesaoCartoesSimulaOut simulationResult = (AdesaoCartoesSimulaOut) this.mOperationData.operationOutModel;
        AdesaoCartoesSimulaIn inSimula = (AdesaoCartoesSimulaIn) this.mOperationData.operationInModel;
        AdesaoCartoesExecutaIn inExModel = new AdesaoCartoesExecutaIn();

        // The operation id from the simulation links this execute call to that simulation.
        inExModel.setOperacaoId(simulationResult.getOperacaoId());
        inExModel.setAdesaoCartoesInfo(simulationResult.getAdesaoCartoesInfo());
        inExModel.setAnuidade(inSimula.getAnuidade());
        inExModel.setCardAccountNumber(inSimula.getCardAccountNumber());
        inExModel.setCodigoFidelizacaoDigitado(inSimula.getCodigoFidelizacaoDigitado());
        inExModel.setCodigoProgramaFidelizacao(inSimula.getCodigoProgramaFidelizacao());
        inExModel.setCompleteProductName(inSimula.getCompleteProductName());
        inExModel.setComprovativo(inSimula.isComprovativo());
        inExModel.setDataEmissaoExtractoSeleccionadaIndex(inSimula.getDataEmissaoExtractoSeleccionadaIndex());
        inExModel.setDatasEmissaoExtracto(inSimula.getDatasEmissaoExtracto());
        inExModel.setFlagMadebyCard(inSimula.isFlagMadebyCard());
        inExModel.setHmMoradasFiltradas(inSimula.getHmMoradasFiltradas());
        inExModel.setHmMoradasFiltradasList(inSimula.getHmMoradasFiltradasList());
        inExModel.setLabelProgramaFidelizacao(inSimula.getLabelProgramaFidelizacao());
        // The credit-limit fields are taken from the simulation output, not from the input, so
        // they reflect what the server calculated.
        inExModel.setLimCredDisponivelinferiorLimCredMinProduto(simulationResult.isLimCredDisponivelinferiorLimCredMinProduto());
        inExModel.setLimiteAtribuirAdesao(simulationResult.getLimiteAtribuirAdesao());
        inExModel.setLimiteCreditoDisponivelCliente(simulationResult.getLimiteCreditoDisponivelCliente());
        inExModel.setLimiteCreditoMinProduto(simulationResult.getLimiteCreditoMinProduto());
        inExModel.setListDatasEmissaoExtracto(inSimula.getListDatasEmissaoExtracto());
        inExModel.setListDatasEmissaoExtractoSize(inSimula.getListDatasEmissaoExtractoSize());
        inExModel.setListPagamentosPercentagem(inSimula.getListPagamentosPercentagem());
        inExModel.setListPagamentosPercentagemSize(inSimula.getListPagamentosPercentagemSize());
        inExModel.setListPagamentosValorFixo(inSimula.getListPagamentosValorFixo());
        inExModel.setListPagamentosValorFixoSize(inSimula.getListPagamentosValorFixoSize());
        inExModel.setMadeByPersonalizeImage(inSimula.isMadeByPersonalizeImage());
        inExModel.setMetodoPagamentoSeleccionado(inSimula.getMetodoPagamentoSeleccionado());
        inExModel.setMoradas(inSimula.getMoradas());
        inExModel.setMoradaSeleccionada(inSimula.getMoradaSeleccionada());
        inExModel.setNomes(inSimula.getNomes());
        inExModel.setNomesCartao(inSimula.getNomesCartao());
        inExModel.setNomesCartaoTituloHonorifico(inSimula.getNomesCartaoTituloHonorifico());
        inExModel.setNomeSeleccionado(inSimula.getNomeSeleccionado());
        inExModel.setNomeSeleccionadoTituloHonorifico(inSimula.getNomeSeleccionadoTituloHonorifico());
        inExModel.setNomesTituloHonorifico(inSimula.getNomesTituloHonorifico());
        inExModel.setNumeroProgramaFidelizacaoObrigatorio(inSimula.isNumeroProgramaFidelizacaoObrigatorio());
        inExModel.setObrigatorioValidarMod10(inSimula.isObrigatorioValidarMod10());

        inExModel.setPagamentoPercentagemSeleccionadaIndex(inSimula.getPagamentoPercentagemSeleccionadaIndex());
        inExModel.setPagamentoPercentagens(inSimula.getPagamentoPercentagens());
        inExModel.setPagamentoValoresFixos(inSimula.getPagamentoValoresFixos());
        inExModel.setPagamentoValorFixoSeleccionadoIndex(inSimula.getPagamentoValorFixoSeleccionadoIndex());

        inExModel.setRedeCartaoSeleccionada(inSimula.getRedeCartaoSeleccionada());
        inExModel.setRedes(inSimula.getRedes());
        inExModel.setRedesCartao(inSimula.getRedesCartao());

        inExModel.setReferenciaIdenticadorSibs(inSimula.getReferenciaIdenticadorSibs());

        inExModel.setScoringValueIsInContextToSendSpecialMessage(simulationResult.isScoringValueIsInContextToSendSpecialMessage());
        // The account is taken from the operation's source account key rather than from the
        // simulation input, so sourceAccount must be set.
        inExModel.setSelectedAccount(this.mOperationData.sourceAccount.getChave());
        inExModel.setSelectedCard(inSimula.getSelectedCard());
        inExModel.setSelectedCardOption(inSimula.getSelectedCardOption());
        inExModel.setSelectedNPVConfiguratorData(inSimula.getSelectedNPVConfiguratorData());
        inExModel.setSelectedProductContent(inSimula.getSelectedProductContent());
        inExModel.setShowAccessSecureMailboxAction(inSimula.isShowAccessSecureMailboxAction());
        inExModel.setShowInputBoxLoyaltyProgram(inSimula.isShowInputBoxLoyaltyProgram());
        inExModel.setShowInputBoxLoyaltyProgramNPV(inSimula.isShowInputBoxLoyaltyProgramNPV());
        inExModel.setShowOperationProofLinks(inSimula.isShowOperationProofLinks());
        inExModel.setSiteUrl(inSimula.getSiteUrl());
        inExModel.setTamanhoCodProgramaFidelizacao(inSimula.getTamanhoCodProgramaFidelizacao());
        inExModel.setTemTituloHonorifico(inSimula.isTemTituloHonorifico());
        inExModel.setUseLuhnAlgorithmValidation(inSimula.isUseLuhnAlgorithmValidation());
        inExModel.setWantsTituloHonorifico(inSimula.getWantsTituloHonorifico());
        // Carries the inherited duplicate flag, which tells the server whether to force an
        // operation it reports as a duplicate.
        inExModel.setForceDuplicateOperation(mDuplicated);

        // Each credential is built from the entered values and attached only when it is not empty.
        // This way the request carries only the credential types that were actually filled in.
        CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
        if (!matriz.isEmpty()) {
            inExModel.setCredencialCartaoMatriz(matriz);
        }
        // Same rule as the matrix card: an empty NIF credential is left off the request.
        CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
        if (!nif.isEmpty()) {
            inExModel.setCredencialNif(nif);
        }
        // The SMS token is attached only when a token was entered.
        CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
        if (!smsToken.isEmpty()) {
            inExModel.setCredencialSmsToken(smsToken);
        }

        // The request is sent in the background, and the caller's listener receives the server's
        // answer.
        AsyncTask mTask = OportunidadesViewModel.doAdesaoCartoesExecuta(inExModel, listener);

        // Registered under the shared execute-operation task name, unlike the document download
        // task.
        ViewTaskManager.launchTask(mTask, ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
    }


}
