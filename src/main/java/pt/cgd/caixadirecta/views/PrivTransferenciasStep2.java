/*
 * Runs the confirmation step of a transfer. executeTransaction combines the step-1 data held in a
 * TransactionData with the credentials the user entered. It builds one of six service requests,
 * chosen by transfer type (internal, international, SEPA) and by whether an existing schedule is
 * being changed, and launches it as a background task. initialize fills the step's detail panels
 * from the step-1 result and, for international transfers, may show an alert popup.
 * processTransactionResult handles the reply: a non-empty message asks for another credential,
 * flags a duplicate or returns to step 1 with an error, while a result object is stored in the
 * operation data and passed to step 3. The fields step1OperationOut and simFormInternacional are
 * written by executeTransaction and read back by processTransactionResult, so they carry state
 * from a request to its reply.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ExecucaoTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.AlteracaoAgendamentoTransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.ScheduleSimulForm;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.AlteracaoAgendamentoTransferenciaInternaServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.AlteracaoAgendamentoTransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.TransferenciaOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasInternacionaisViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.popups.TransferenciaAlertaPopup;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;
import pt.cgd.caixadirecta.utils.OperationsUtils;

public class PrivTransferenciasStep2 extends AccountableOperationSecondStepBaseView {
    /**
     * Step-1 result saved by executeTransaction; after a schedule change processTransactionResult
     * puts it back as operationOut, because that reply is a ResultadoOperacao rather than a
     * transfer output.
     */
    private Object step1OperationOut;
    /**
     * False until the first initialize call with TransactionData; decides whether the detail
     * panels are built into their placeholders or refilled in place.
     */
    private boolean mInitialized = false;

    // Simulation data sent with an international transfer, copied back into the service result afterwards.
    ScheduleSimulForm simFormInternacional = new ScheduleSimulForm();

    public PrivTransferenciasStep2(Context context, ViewGroup rootView, OperationType operationType) {
        super(context, rootView, operationType);
    }

    /**
     * Builds and launches exactly one request when the transfer type matches a branch below; the
     * reply reaches the given listener, not this method.
     */
    @Override
    protected void executeTransaction(ServerResponseListener listener) {
        super.executeTransaction(listener);

        // mOperationData must be a TransactionData and mRootView a PrivTransferencias here, or
        // these casts throw ClassCastException.
        TransactionData transData = (TransactionData) mOperationData;
        this.step1OperationOut = transData.operationOut;
        PrivTransferencias op = (PrivTransferencias)mRootView;

        // Left empty unless a schedule change is requested; only the three alteration branches
        // attach it to their request.
        AgendamentoOperacao agendamentoOperacao = new AgendamentoOperacao();
        if (op.alterarAgendamento){
            //copy the information from the present agendamentoOperacao in "PrivTransferencia"
            //to our "internal" (step2) agendamentoOperacao
            agendamentoOperacao.setAcessoHistorico(op.agendamentoOperacao.getAcessoHistorico());
            agendamentoOperacao.setAnoAgendamento(op.agendamentoOperacao.getAnoAgendamento());
            agendamentoOperacao.setCanalCriacao(op.agendamentoOperacao.getCanalCriacao());
            agendamentoOperacao.setData(op.agendamentoOperacao.getData());
            agendamentoOperacao.setDataFimOperacao(op.agendamentoOperacao.getDataFimOperacao());
            agendamentoOperacao.setDataInicioOperacao(op.agendamentoOperacao.getDataInicioOperacao());
            agendamentoOperacao.setDataProxOperacao(op.agendamentoOperacao.getDataProxOperacao());
            agendamentoOperacao.setEstadoOperacaoCodigo(op.agendamentoOperacao.getEstadoOperacaoCodigo());
            agendamentoOperacao.setFullAccountKey(op.agendamentoOperacao.getFullAccountKey());
            agendamentoOperacao.setNumeroAgendamento(op.agendamentoOperacao.getNumeroAgendamento());
            agendamentoOperacao.setNumeroOperacao(op.agendamentoOperacao.getNumeroOperacao());
            agendamentoOperacao.setNumeroTotalOperacoes(op.agendamentoOperacao.getNumeroTotalOperacoes());
            agendamentoOperacao.setTipoOperacao(op.agendamentoOperacao.getTipoOperacao());
            agendamentoOperacao.setTipoOrdem(op.agendamentoOperacao.getTipoOrdem());
            agendamentoOperacao.setTipoPeriodicidade(op.agendamentoOperacao.getTipoPeriodicidade());
            agendamentoOperacao.setTipoPesquisa(op.agendamentoOperacao.getTipoPesquisa());
            agendamentoOperacao.setTipoServico(op.agendamentoOperacao.getTipoServico());
        }

        // Each alteration test comes before the plain test of the same type, so the order matters:
        // with the plain branch first, change requests would be sent as new transfers. A type
        // matching none of the six branches launches nothing.
        if (transData.transactionType.equals(PrivTransferencias.TransactionType.INTERNAL) &&
                op.alterarAgendamento){
            TransferenciaOut outModel = (TransferenciaOut) transData.operationOut;

            AlteracaoAgendamentoTransferenciaInternaServiceIn alterarAgendamentoIn =
                    new AlteracaoAgendamentoTransferenciaInternaServiceIn();
            alterarAgendamentoIn.setAgendamento(agendamentoOperacao);
            // The operation id comes from the step-1 output, tying the change to the simulated
            // operation.
            alterarAgendamentoIn.setOperacaoId(outModel.getIdOperacao());
            alterarAgendamentoIn.setContaDestino(((TransactionFormData) transData.formData).targetAccount);
            alterarAgendamentoIn.setContaOrigem(transData.sourceAccount.getChave());
            // The request takes the schedule date as a string, so it is converted here; the plain
            // internal branch passes the Date itself.
            alterarAgendamentoIn.setScheduleDate(GeneralUtils.dateToString(transData.date));
            alterarAgendamentoIn.setDescricao(((TransactionFormData) transData.formData).description);
            alterarAgendamentoIn.setMoeda(((TransactionFormData) transData.formData).currency);
            // The amount is taken from the step-1 output's montante as a long, not from the form.
            alterarAgendamentoIn.setMontante(outModel.getMontante().getValueLong());
            alterarAgendamentoIn.setCredencialCartaoMatriz(
                    new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3));
            alterarAgendamentoIn.setCredencialNif(
                    new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2));
            alterarAgendamentoIn.setCredencialSmsToken(new CredencialSmsToken(mCredentials.smsToken));
            // mDuplicated is forwarded so the server can accept an operation it would otherwise
            // reject as a duplicate.
            alterarAgendamentoIn.setForceDuplicateOperation(mDuplicated);
            alterarAgendamentoIn.setCodigoTipoPeriodicidade(mOperationData.codigoTipoPeriodicidade);
            alterarAgendamentoIn.setNumberOperations(mOperationData.numberOperations);
            // The end date is only set when a last schedule date exists; otherwise the request
            // leaves it unset.
            if (mOperationData.LastAgendamentoDate != null) {
                alterarAgendamentoIn.setScheduleEndDate(GeneralUtils.dateToString(mOperationData.LastAgendamentoDate));
            }

            CredencialCartaoMatriz credencialCartaoMatriz =
                    new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
            CredencialNif credencialNif =
                    new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
            CredencialSmsToken credencialSmsToken = new CredencialSmsToken(mCredentials.smsToken);
            alterarAgendamentoIn.setCredencialCartaoMatriz(credencialCartaoMatriz);
            alterarAgendamentoIn.setCredencialNif(credencialNif);
            alterarAgendamentoIn.setCredencialSmsToken(credencialSmsToken);

            // Launched on the executeOperationTask slot; the listener receives the server reply.
            ViewTaskManager.launchTask(TransferenciasViewModel.execAlteracaoAgendamentoTransferenciaInterna(alterarAgendamentoIn, listener),
                    ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
        } else if (transData.transactionType.equals(PrivTransferencias.TransactionType.INTERNAL)) {
            TransferenciaOut outModel = (TransferenciaOut) transData.operationOut;
            // The arguments are positional, in this order: target account, source key, date, debit
            // description, credit description, currency, amount, step-1 output, three matrix
            // positions, two NIF positions, SMS token, duplicate flag, operation id, periodicity
            // code, last schedule date, operation count. Reordering them silently swaps values of
            // the same type.
            ViewTaskManager.launchTask(TransferenciasViewModel.execTransferenciaInterna(((TransactionFormData) transData.formData).targetAccount,
                    transData.sourceAccount.getChave(),
                    transData.date,
                    ((TransactionFormData) transData.formData).description,
                    ((TransactionFormData) transData.formData).descriptionCredito,
                    ((TransactionFormData) transData.formData).currency,
                    outModel.getMontante().getValueLong(),
                    transData.operationOut,
                    mCredentials.matrixPos1,
                    mCredentials.matrixPos2,
                    mCredentials.matrixPos3,
                    mCredentials.nifPos1,
                    mCredentials.nifPos2,
                    mCredentials.smsToken,
                    mDuplicated,
                    ((TransferenciaOut)transData.operationOut).getIdOperacao(),
                    mOperationData.codigoTipoPeriodicidade,
                    mOperationData.LastAgendamentoDate,
                    mOperationData.numberOperations,
                    listener), ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
        }
        else if (transData.transactionType.equals(PrivTransferencias.TransactionType.INTERNACIONAL) &&
                op.alterarAgendamento){

            // International schedule change: sends the copied schedule together with the step-1
            // transfer object and its simulation values.
            AlteracaoAgendamentoTransferenciaInternacionalServiceIn in =
                    new AlteracaoAgendamentoTransferenciaInternacionalServiceIn();

            TransferenciaInternacionalServiceOut output = (TransferenciaInternacionalServiceOut)transData.operationOut;
            in.setAgendamento(agendamentoOperacao);
            in.setOperacaoId(output.getOperacaoId());

            // The simulation values from step 1 are sent with the change request. This is a local
            // object, so nothing is kept for processTransactionResult; on success that method
            // restores step1OperationOut instead.
            ScheduleSimulForm scheduleSim = new ScheduleSimulForm();
            scheduleSim.setContraValor(output.getContraValor());
            scheduleSim.setEncargoList(output.getEncargoList());
            scheduleSim.setMoedaOrigem(output.getMoedaOrigem());
            scheduleSim.setMoedaTotalEncargos(output.getMoedaTotalEncargos());
            scheduleSim.setMontanteTotalEncargos(output.getMontanteTotalEncargos());
            scheduleSim.setTaxaCambioCompra(output.getTaxaCambioCompra());
            scheduleSim.setTaxaCambioVenda(output.getTaxaCambioVenda());

            // The transfer object is read from the step-1 input model, and the simulation is
            // attached to it before it is put in the request.
            TransferenciaInternacionalObj transfInternaObj =
                    ((TransferenciaInternacionalServiceIn) (transData.operationInModel)).getTranferenciaInternacionalObj();
            transfInternaObj.setScheduleSim(scheduleSim);
            in.setTranferenciaInternacionalObj(transfInternaObj);
            // The schedule date is reused as it was in the step-1 input, with no conversion.
            in.setScheduleDate(((TransferenciaInternacionalServiceIn) transData.operationInModel).getScheduleDate());

            in.setCodigoTipoPeriodicidade(mOperationData.codigoTipoPeriodicidade);
            if (mOperationData.LastAgendamentoDate != null) {
                in.setScheduleEndDate(GeneralUtils.dateToString(mOperationData.LastAgendamentoDate));
            }
            in.setNumberOperations(mOperationData.numberOperations);

            CredencialCartaoMatriz credM = new CredencialCartaoMatriz(
                    mCredentials.matrixPos1,
                    mCredentials.matrixPos2,
                    mCredentials.matrixPos3);
            CredencialNif credN = new CredencialNif(
                    mCredentials.nifPos1,
                    mCredentials.nifPos2);
            CredencialSmsToken credS = new CredencialSmsToken(mCredentials.smsToken);

            in.setCredencialCartaoMatriz(credM);
            in.setCredencialNif(credN);
            in.setCredencialSmsToken(credS);
            in.setForceDuplicateOperation(mDuplicated);

            ViewTaskManager.launchTask(TransferenciasViewModel.execAlteracaoAgendamentoTransferenciaInternacional(in, listener),
                    ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
        }
        else if (transData.transactionType.equals(PrivTransferencias.TransactionType.INTERNACIONAL)) {

            // Plain international transfer: same request shape as the change above, but without a
            // schedule and through the international view model.
            TransferenciaInternacionalServiceIn in = new TransferenciaInternacionalServiceIn();
            TransferenciaInternacionalServiceOut output =
                    (TransferenciaInternacionalServiceOut)transData.operationOut;

            in.setOperacaoId(output.getOperacaoId());

            // A fresh instance is stored in the field on every call, so processTransactionResult
            // always sees the charges and rates sent by the latest plain international request,
            // including after a retry with new credentials.
            simFormInternacional = new ScheduleSimulForm();
            simFormInternacional.setContraValor(output.getContraValor());
            simFormInternacional.setEncargoList(output.getEncargoList());
            simFormInternacional.setMoedaOrigem(output.getMoedaOrigem());
            simFormInternacional.setMoedaTotalEncargos(output.getMoedaTotalEncargos());
            simFormInternacional.setMontanteTotalEncargos(output.getMontanteTotalEncargos());
            simFormInternacional.setTaxaCambioCompra(output.getTaxaCambioCompra());
            simFormInternacional.setTaxaCambioVenda(output.getTaxaCambioVenda());

            TransferenciaInternacionalObj transfInternaObj =
                    ((TransferenciaInternacionalServiceIn) (transData.operationInModel)).getTranferenciaInternacionalObj();
            transfInternaObj.setScheduleSim(simFormInternacional);
            in.setTranferenciaInternacionalObj(transfInternaObj);
            in.setScheduleDate(((TransferenciaInternacionalServiceIn) transData.operationInModel).getScheduleDate());

            in.setCodigoTipoPeriodicidade(mOperationData.codigoTipoPeriodicidade);
            if (mOperationData.LastAgendamentoDate != null) {
                in.setScheduleEndDate(GeneralUtils.dateToString(mOperationData.LastAgendamentoDate));
            }
            in.setNumberOperations(mOperationData.numberOperations);

            CredencialCartaoMatriz credM = new CredencialCartaoMatriz(
                    mCredentials.matrixPos1,
                    mCredentials.matrixPos2,
                    mCredentials.matrixPos3);
            in.setCredencialCartaoMatriz(credM);
            CredencialNif credN = new CredencialNif(
                    mCredentials.nifPos1,
                    mCredentials.nifPos2);
            in.setCredencialNif(credN);
            CredencialSmsToken credS = new CredencialSmsToken(mCredentials.smsToken);
            in.setCredencialSmsToken(credS);
            in.setForceDuplicateOperation(mDuplicated);

            // Uses TransferenciasInternacionaisViewModel, while the change branches use
            // TransferenciasViewModel.
            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getExecucaoTransferenciaInternacional(in, listener),
                    ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
        }
        else if (transData.transactionType.equals(PrivTransferencias.TransactionType.SEPA) &&
                 op.alterarAgendamento){

            // SEPA schedule change: mirrors the international change, with a description fallback.
            AlteracaoAgendamentoTransferenciaSepaServiceIn in = new AlteracaoAgendamentoTransferenciaSepaServiceIn();
            TransferenciaSepaServiceOut output = (TransferenciaSepaServiceOut)transData.operationOut;

            in.setAgendamento(agendamentoOperacao);
            in.setOperacaoId(output.getOperacaoId());

            ScheduleSimulForm scheduleSim = new ScheduleSimulForm();
            scheduleSim.setContraValor(output.getContraValor());
            scheduleSim.setEncargoList(output.getEncargoList());
            scheduleSim.setMoedaOrigem(output.getMoedaOrigem());
            scheduleSim.setMoedaTotalEncargos(output.getMoedaTotalEncargos());
            scheduleSim.setMontanteTotalEncargos(output.getMontanteTotalEncargos());
            scheduleSim.setTaxaCambioCompra(output.getTaxaCambioCompra());
            scheduleSim.setTaxaCambioVenda(output.getTaxaCambioVenda());

            TransferenciaSepaObj transfInternaObj =
                    ((TransferenciaSepaServiceIn) (transData.operationInModel)).getTransferenciaSepaObj();
            transfInternaObj.setScheduleSim(scheduleSim);

            // An empty description on the step-1 transfer object is replaced by the description in
            // the step-1 output; a non-empty one is kept.
            if(transfInternaObj.getDescricao().equals("")){
                transfInternaObj.setDescricao(output.getDescricao());
            }

            in.setTransferenciaSepaObj(transfInternaObj);
            in.setScheduleDate(((TransferenciaSepaServiceIn) transData.operationInModel).getScheduleDate());

            in.setCodigoTipoPeriodicidade(mOperationData.codigoTipoPeriodicidade);
            if (mOperationData.LastAgendamentoDate != null) {
                in.setScheduleEndDate(GeneralUtils.dateToString(mOperationData.LastAgendamentoDate));
            }
            in.setNumberOperations(mOperationData.numberOperations);

            CredencialCartaoMatriz credM = new CredencialCartaoMatriz(
                    mCredentials.matrixPos1,
                    mCredentials.matrixPos2,
                    mCredentials.matrixPos3);
            CredencialNif credN = new CredencialNif(
                    mCredentials.nifPos1,
                    mCredentials.nifPos2);
            CredencialSmsToken credS = new CredencialSmsToken(mCredentials.smsToken);

            in.setCredencialCartaoMatriz(credM);
            in.setCredencialNif(credN);
            in.setCredencialSmsToken(credS);
            in.setForceDuplicateOperation(mDuplicated);

            ViewTaskManager.launchTask(TransferenciasViewModel.execAlteracaoAgendamentoTransferenciaSepa(in, listener),
                    ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
        }
        else if (transData.transactionType.equals(PrivTransferencias.TransactionType.SEPA)) {

            // Plain SEPA transfer: like the SEPA change but without a schedule, and it also
            // carries the scheduled simulation amounts.
            TransferenciaSepaServiceIn in = new TransferenciaSepaServiceIn();
            TransferenciaSepaServiceOut output = (TransferenciaSepaServiceOut)transData.operationOut;

            in.setOperacaoId(output.getOperacaoId());

            ScheduleSimulForm scheduleSim = new ScheduleSimulForm();
            scheduleSim.setContraValor(output.getContraValor());
            scheduleSim.setEncargoList(output.getEncargoList());
            scheduleSim.setMoedaOrigem(output.getMoedaOrigem());
            scheduleSim.setMoedaTotalEncargos(output.getMoedaTotalEncargos());
            scheduleSim.setMontanteTotalEncargos(output.getMontanteTotalEncargos());
            scheduleSim.setTaxaCambioCompra(output.getTaxaCambioCompra());
            scheduleSim.setTaxaCambioVenda(output.getTaxaCambioVenda());

            TransferenciaSepaObj transfInternaObj =
                    ((TransferenciaSepaServiceIn) (transData.operationInModel)).getTransferenciaSepaObj();
            transfInternaObj.setScheduleSim(scheduleSim);

            if(transfInternaObj.getDescricao().equals("")){
                transfInternaObj.setDescricao(output.getDescricao());
            }

            in.setTransferenciaSepaObj(transfInternaObj);
            in.setScheduleDate(((TransferenciaSepaServiceIn) transData.operationInModel).getScheduleDate());

            // The five scheduledSimul values from the step-1 output are sent only in this plain
            // SEPA branch.
            in.setScheduledSimulMontanteComissao(output.getScheduledSimulMontanteComissao());
            in.setScheduledSimulMontanteEncargoAviso(output.getScheduledSimulMontanteEncargoAviso());
            in.setScheduledSimulMontanteImpostoSelo(output.getScheduledSimulMontanteImpostoSelo());
            in.setScheduledSimulMontanteIvaAviso(output.getScheduledSimulMontanteIvaAviso());
            in.setScheduledSimulTotal(output.getScheduledSimulTotal());

            in.setCodigoTipoPeriodicidade(mOperationData.codigoTipoPeriodicidade);
            if (mOperationData.LastAgendamentoDate != null) {
                in.setScheduleEndDate(GeneralUtils.dateToString(mOperationData.LastAgendamentoDate));
            }
            in.setNumberOperations(mOperationData.numberOperations);

            CredencialCartaoMatriz credM = new CredencialCartaoMatriz(
                    mCredentials.matrixPos1,
                    mCredentials.matrixPos2,
                    mCredentials.matrixPos3);
            in.setCredencialCartaoMatriz(credM);
            CredencialNif credN = new CredencialNif(
                    mCredentials.nifPos1,
                    mCredentials.nifPos2);
            in.setCredencialNif(credN);
            CredencialSmsToken credS = new CredencialSmsToken(mCredentials.smsToken);
            in.setCredencialSmsToken(credS);
            in.setForceDuplicateOperation(mDuplicated);

            // Launched through TransferenciasInternacionaisViewModel, like the plain international
            // transfer.
            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getExecucaoTransferenciaSepa(in, listener),
                    ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
        }
    }



    /**
     * Fills the step-2 detail panels from the operation data; calling it again refreshes the same
     * panels instead of building new ones.
     */
    @Override
    public void initialize(AccountableOperationBaseView mainView, OperationData opData) {
        super.initialize(mainView, opData);
        // Any other OperationData leaves the panels untouched and mInitialized false.
        if (mOperationData instanceof TransactionData) {

            Context context = mInnerView.getContext();

            ViewGroup fullTransactionInfo = (ViewGroup)mInnerView.findViewById(R.id.full_transaction_info);
            ViewGroup transactionInfo = (ViewGroup)mInnerView.findViewById(R.id.transaction_info);
            ViewGroup accountInfo = (ViewGroup)mInnerView.findViewById(R.id.account_info);

            List<OperationDetailItem> items;
            // The detail-list builder is chosen by the runtime type of the step-1 output; only
            // international output also triggers the alert popup.
            if(mOperationData.operationOut instanceof  TransferenciaInternacionalServiceOut){
               items = OperationsUtils.getStepDetailListInternacional(mOperationData, context);
                showAlertPopup( (TransferenciaInternacionalServiceOut)mOperationData.operationOut);
            }
            else if(mOperationData.operationOut instanceof TransferenciaSepaServiceOut){
                items = OperationsUtils.getStepDetailListSepa(mOperationData, context);
            }
            else{
                items =OperationsUtils.getStepDetailList(mOperationData, context);
            }

            // Item 0 goes to the account panel, items 1 onward to the transaction panel, and the
            // whole list to the full panel; with 5 items, item 0 is account, items 1 to 4 are
            // transaction, all 5 are full. The list needs at least one item, or subList(0, 1)
            // throws.
            if (mInitialized) {
                OperationUtils.getOperationDetail(transactionInfo, items.subList(1, items.size()), context, Literals.getLabel(context, "transferencias.a2.titulo"));
                OperationUtils.getOperationDetail(accountInfo, items.subList(0, 1), context, Literals.getLabel(context, "app.transferencias.dados.a1.titulo"));
                OperationUtils.getOperationDetailComplete(fullTransactionInfo, items, context, Literals.getLabel(context, "transferencias.a2.titulo"));
            } else {
                // First run: each new detail view replaces its placeholder, so these containers
                // must be PlaceholderLayout instances.
                ViewGroup detailList = OperationUtils.getOperationDetail(items.subList(1, items.size()), context, Literals.getLabel(context, "transferencias.a2.titulo"));
                ((PlaceholderLayout) transactionInfo).replaceByChild(detailList);

                detailList = OperationUtils.getOperationDetail(items.subList(0, 1), context, Literals.getLabel(context, "app.transferencias.dados.a1.titulo"));
                ((PlaceholderLayout) mAccountInfo).replaceByChild(detailList);

                detailList = OperationUtils.getOperationDetailComplete(items, context, Literals.getLabel(context, "transferencias.a2.titulo"));
                ((PlaceholderLayout) fullTransactionInfo).replaceByChild(detailList);
            }

            // Set only after the panels are filled, so an exception above leaves the next call on
            // the placeholder path.
            mInitialized = true;
        }
    }

    /**
     * Shows a popup only for a non-null output with a non-null, non-empty alert list, and only the
     * first alert's text.
     */
    private void showAlertPopup(TransferenciaInternacionalServiceOut outModel) {
        if(outModel != null && outModel.getAlertas() != null && !outModel.getAlertas().isEmpty()) {
            TransferenciaAlertaPopup alertaPopup = new TransferenciaAlertaPopup(mContext);
            alertaPopup.setTextoAlerta(outModel.getAlertas().get(0));
            // Confirming keeps the user on this step; the handler does nothing.
            alertaPopup.setConfirmButton(new TransferenciaAlertaPopup.OnConfirmClick() {
                @Override
                public void OnConfirmClick() {
                    //Next Step
                }
            });
            alertaPopup.setCancelButton(new TransferenciaAlertaPopup.OnCancelClick() {
                @Override
                public void OnCancelClick() {
                    // Cancelling abandons the transfer and returns to step 1.
                    mMainView.goBackToStep1();
                }
            });
            alertaPopup.show();
        }
    }

    /**
     * Routes the server reply: a non-empty message means no final result yet, otherwise a non-null
     * result moves the flow to step 3.
     */
    @Override
    protected void processTransactionResult(GenericServerResponse resultObj) {
        String message = resultObj.getMessageResult();
        if (message != null && !message.equals("")) {

            Step2Authentication authentication = null;
            CoordinateSet coordinateSet = null;
            String errorMessage = null;
            // The three literal messages select an authentication mode; matrix and NIF replies
            // carry a coordinate set holding the error text, while the SMS token reply is the
            // error text itself.
            if (message.equals("CartaoMatriz")) {
                authentication = Step2Authentication.MATRIZ;
                coordinateSet = (MatrizCoordinateSet) resultObj.getOutResult();
                errorMessage = coordinateSet.getMessage();
            } else if (message.equals("Nif")) {
                authentication = Step2Authentication.NIF;
                coordinateSet = (NifCoordinateSet) resultObj.getOutResult();
                errorMessage = coordinateSet.getMessage();
            } else if (message.equals("SmsToken")) {
                authentication = Step2Authentication.SMSTOKEN;
                errorMessage = (String) resultObj.getOutResult();
            } else {
                // Any other message is an error or a duplicate warning, told apart by the type of
                // the result object.
                Object outObj = resultObj.getOutResult();
                if (outObj instanceof String) {
                    // Only the String "dup" shows the message in an alert dialog; any other String
                    // result is ignored.
                    if (outObj.equals("dup")) {
                        this.showAlertDialog(message);
                    }
                } else{
                    // A non-String result, including null, sends the user back to step 1 and shows
                    // the message there.
                    mMainView.goBackToStep1();
                    mMainView.showError(message);
                }
            }
            if (authentication != null) {
                // An error is shown only when the requested mode equals the one already active,
                // that is, the same kind of credential is asked for again; switching to a new mode
                // shows no error. Without a server message a generic label is used.
                if (mAuthenticationMode != null && mAuthenticationMode.equals(authentication)) {

                    Context context = mInnerView.getContext();

                    if (errorMessage != null) {
                        mMainView.showError(errorMessage);
                    } else {
                        mMainView.showError(Literals.getLabel(context, "operacoes.autenticacao.erro"));
                    }
                }
                // Runs for every recognised mode, even when no error was shown; coordinateSet is
                // null for the SMS token.
                toggleAuthenticationMode(authentication, coordinateSet);
            }
        } else if (resultObj.getOutResult() != null) {
            // Success path: empty or null message and a non-null result; an empty message with a
            // null result does nothing.
            TransactionData transData = (TransactionData) mOperationData;
            mOperationData.operationOut = resultObj.getOutResult();
            String msgClient;
            // All three kinds of schedule change reply with a ResultadoOperacao, whose id and
            // client message are read before operationOut is reset to the step-1 output so step 3
            // still has transfer details.
            if (((PrivTransferencias) mRootView).alterarAgendamento) {
                mOperationData.idOperacao = ((ResultadoOperacao) resultObj.getOutResult()).getOperacaoId();
                msgClient = ((ResultadoOperacao) resultObj.getOutResult()).getMensagemCliente();
                mOperationData.operationOut = this.step1OperationOut;
            } else if (transData.transactionType.equals(PrivTransferencias.TransactionType.SEPA)) {
                mOperationData.idOperacao = ((TransferenciaSepaServiceOut) resultObj.getOutResult()).getOperacaoId();
                msgClient = ((TransferenciaSepaServiceOut) resultObj.getOutResult()).getMensagemCliente();
            } else if (transData.transactionType.equals(PrivTransferencias.TransactionType.INTERNACIONAL)) {
                TransferenciaInternacionalServiceOut out = (TransferenciaInternacionalServiceOut) resultObj.getOutResult();
                // The reply's charge and rate fields are overwritten with the simulation values
                // sent in the request, so the object passed to step 3 carries them.
                if (simFormInternacional != null) {
                    out.setEncargoList(simFormInternacional.getEncargoList());
                    out.setMoedaTotalEncargos(simFormInternacional.getMoedaTotalEncargos());
                    out.setMontanteTotalEncargos(simFormInternacional.getMontanteTotalEncargos());
                    out.setContraValor(simFormInternacional.getContraValor());
                    out.setMoedaOrigem(simFormInternacional.getMoedaOrigem());
                    out.setTaxaCambioCompra(simFormInternacional.getTaxaCambioCompra());
                    out.setTaxaCambioVenda(simFormInternacional.getTaxaCambioVenda());
                }
                mOperationData.operationOut = out;
                mOperationData.idOperacao = ((TransferenciaInternacionalServiceOut) resultObj.getOutResult()).getOperacaoId();
                msgClient = ((TransferenciaInternacionalServiceOut) resultObj.getOutResult()).getMensagemCliente();
            } else {
                // The plain internal reply must be castable both to TransferenciaOut for the id
                // and to ExecucaoTransferenciaOut for the client message.
                mOperationData.idOperacao = ((TransferenciaOut) resultObj.getOutResult()).getIdOperacao();
                msgClient = ((ExecucaoTransferenciaOut) resultObj.getOutResult()).getMessagemCliente();
            }
            // Step 3 receives the updated operation data and the client message picked by the
            // branch above.
            mMainView.goToStep3(mOperationData, msgClient);
        }
    }
}
