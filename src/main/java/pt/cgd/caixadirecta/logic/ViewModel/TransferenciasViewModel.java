/*
 * Turns transfer requests into Android AsyncTask objects that each call one backend service and
 * pass the outcome to a ServerResponseListener. Each public static method only builds a task, so
 * the caller must call execute on it and may cancel it later. Inside every task, doInBackground
 * builds or takes an input model, attaches it with setInModel, calls getData and wraps getOutModel
 * in a GenericServerResponse with an empty message. Exceptions become a response from
 * ExceptionHandler.ExceptionManager, and a null result marks a cancelled request. onPostExecute
 * runs on the main thread and calls taskDone only when the result is not null.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import java.util.Date;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.AddOperacoesFrequentesImagemIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.CalendarioOperacoesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTaxaTransferencia;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DetalheMoedaContaInternaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.AlteracaoAgendamentoTransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.AlteracaoAgendamentoTransferenciaInternaServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.DetalheOperacaoFrequenteTranferenciaInternaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.ExecucaoTransferenciaInternaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.GravarOperacaoFrequenteTransferenciaInternaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.SimulacaoTransferenciaInternaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.SimulacaoTransferenciaInternaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ListaOperacoesFrequentesTipoOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.AlteracaoAgendamentoTransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidaOperacaoFrequenteIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidateNameBenfIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Model.Services.Operacoes.GravarOperacaoFrequenteTransferenciaInterna;
import pt.cgd.caixadirecta.logic.Model.Services.Operacoes.ListaOperacoesFrequentesImagemTipoOperacaoAdicionarService;
import pt.cgd.caixadirecta.logic.Model.Services.Operacoes.ListaOperacoesFrequentesImagemTipoOperacaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Operacoes.ListaOperacoesFrequentesTipoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.CalendarioOperacoes;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.DadosTransferencia;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais.DetalheOperacaoFrequenteTransferenciaInternacional;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais.ExecucaoAlteracaoAgendamentoTransferenciaInternacional;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internas.DetalheMoedaContaInterna;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internas.DetalheOperacaoFrequenteTranferenciaInterna;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internas.ExecucaoAlteracaoAgendamentoTransferenciaInterna;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internas.ExecucaoTransferenciaInterna;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internas.SimulacaoTransferenciaInterna;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Sepa.DetalheOperacaoFrequenteTransferenciaSepa;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Sepa.ExecucaoAlteracaoAgendamentoTransferenciaSepa;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.ValidaOperacaoFrequente;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.ValidateNameBenfService;

/**
 * Holds only static factories and private task classes, so no instance is ever needed. Each task
 * keeps its arguments in its own fields. Tasks share no state with one another except objects the
 * caller hands to more than one of them.
 */
public class TransferenciasViewModel {

    // region Methods
    //getCalendarioTransferencias
    public static AsyncTask<Void, Void, GenericServerResponse> getCalendarioTransferencias(ServerResponseListener listener) {
        // The returned task calls DadosTransferencia without setting any input model, so the
        // request depends on nothing from the caller. The listener receives either the service out
        // model or an ExceptionManager response.
        return new CalendarioTransferenciasTask(listener);
    }

    // ValidateNameBenf
    public static AsyncTask<Void, Void, GenericServerResponse> validateNameBenf(ValidateNameBenfIn in, ServerResponseListener listener) {
        // The ValidateNameBenfIn is given to the service as it is. Its task checks cancellation
        // only after the network call. A cancel issued before the task starts therefore still
        // sends the request, but the listener is not called.
        return new ValidateNameBenfTask(in, listener);
    }

    // getTransferenciasFrequentes
    public static AsyncTask<Void, Void, GenericServerResponse> getTransferenciasFrequentes(ServerResponseListener listener) {
        // Lists frequent transfers with the operation type fixed to TransferenciaAppV2. The caller
        // cannot choose another type through this method.
        return new TransferenciasFrequentesTask(listener);
    }

    // getTransferenciasFrequentesDetail
    public static AsyncTask<Void, Void, GenericServerResponse> getTransferenciasFrequentesDetail(long idOperacao, String cod, ServerResponseListener listener) {
        // cod picks the detail service: the op code of TransferenciaInternacional,
        // TransferenciaSEPA or TransferenciaInterna. The task calls cod.equals, so a null cod
        // throws on the worker thread and comes back as an ExceptionManager response rather than
        // crashing the caller.
        return new TransferenciasFrequentesDetailTask(idOperacao, cod, listener);
    }

    // getTransferenciasFrequentesImagem
    public static AsyncTask<Void, Void, GenericServerResponse> getTransferenciasFrequentesImagem(ServerResponseListener listener) {
        // Sends the same request as getTransferenciasFrequentes, with the same TransferenciaAppV2
        // type, but through the image variant of the list service.
        return new TransferenciasFrequentesImagemTask(listener);
    }

    // getSimulacaoInterna
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoInterna(String contaDestino, String contaOrigem, Date dataAgendamento
            , String descritivo, String descritivoCredito, String moeda, long montante, String codigoTipoPeriodicidade, Date scheduleEndDate
            , Integer numberOperations, ServerResponseListener listener) {
        // numberOperations may be null, because the task stores 0 in its place before any
        // unboxing. The dates and the periodicity code go to the simulation model setters as
        // given. All arguments are captured now, on the calling thread, and read later in the
        // background.
        return new SimulacaoInternaTask(contaDestino, contaOrigem, dataAgendamento, descritivo, descritivoCredito, moeda, montante, codigoTipoPeriodicidade
                , scheduleEndDate, numberOperations, listener);
    }

    // gravarTransferenciaFrequenteInterna
    public static AsyncTask<Void, Void, GenericServerResponse> gravarTransferenciaFrequenteInterna(String contaDestino, String contaOrigem, Date dataAgendamento
            , String descritivo, String moeda, long montante, String nomeOperacaoFrequente, ServerResponseListener listener) {
        // Saves a frequent internal transfer under nomeOperacaoFrequente. Unlike the simulation
        // and execution calls, it sends no credit description and no periodicity fields.
        return new GravarTransferenciaFrequenteInternaTask(contaDestino, contaOrigem, dataAgendamento, descritivo, moeda, montante, nomeOperacaoFrequente, listener);
    }

    //getMoeda
    public static AsyncTask<Void, Void, GenericServerResponse> getMoeda(String contaDestino, String contaOrigem, ServerResponseListener listener) {
        // Asks for currency details of an account pair. Both account strings go into the request
        // model unchanged, in the order destination then origin.
        return new GetMoedaTask(contaDestino, contaOrigem, listener);
    }

    //execTransferenciaInterna
    public static AsyncTask<Void, Void, GenericServerResponse> execTransferenciaInterna(String contaDestino, String contaOrigem, Date dataAgendamento, String descritivo
    , String descritivoCredito, String moeda, long montante, Object dtt, String pos1, String pos2, String pos3, String nif1, String nif2, String smsToken, boolean forcarExecucaoDuplicado, long idOp
            , String codigoTipoPeriodicidade, Date scheduleEndDate, Integer numberOperations, ServerResponseListener listener) {
        // dtt must be a SimulacaoTransferenciaInternaOut, because the task casts it to that type
        // to copy fee and exchange data into the request. pos1 to pos3, nif1 to nif2 and smsToken
        // form three credentials. A credential whose isEmpty reports true is left off the request,
        // so unused credentials can be passed empty.
        return new ExecTransferenciaInternaTask(contaDestino, contaOrigem, dataAgendamento, descritivo, descritivoCredito, moeda, montante, dtt, pos1, pos2, pos3
                , nif1, nif2, smsToken, forcarExecucaoDuplicado, idOp, codigoTipoPeriodicidade, scheduleEndDate, numberOperations, listener);
    }

    //execAlteracaoAgendamentoTransferenciaInternacional
    public static AsyncTask<Void, Void, GenericServerResponse> execAlteracaoAgendamentoTransferenciaInternacional(AlteracaoAgendamentoTransferenciaInternacionalServiceIn inPut, ServerResponseListener listener) {
        // The task constructor reads the credentials of inPut on the calling thread, and
        // doInBackground later writes to inPut on the worker thread. The caller should leave inPut
        // untouched until the listener fires. Each of its three credential getters must return an
        // object, or the constructor throws here before any task exists.
        return new ExecAlteracaoAgendamentoTransferenciaInternacionalTask(inPut, listener);
    }

    //execAlteracaoAgendamentoTransferenciaInterna
    public static AsyncTask<Void, Void, GenericServerResponse> execAlteracaoAgendamentoTransferenciaInterna(AlteracaoAgendamentoTransferenciaInternaServiceIn inPut, ServerResponseListener listener) {
        // Follows the same contract as the international variant: credentials are read from inPut
        // now, put back in the background, and the internal schedule-change service is called.
        return new ExecAlteracaoAgendamentoTransferenciaInternaTask(inPut, listener);
    }

    //execAlteracaoAgendamentoTransferenciaSepa
    public static AsyncTask<Void, Void, GenericServerResponse> execAlteracaoAgendamentoTransferenciaSepa(AlteracaoAgendamentoTransferenciaSepaServiceIn inPut, ServerResponseListener listener) {
        // SEPA variant of the schedule-change call, with the same handling of inPut and its three
        // credentials.
        return new ExecAlteracaoAgendamentoTransferenciaSepaTask(inPut, listener);
    }

    //checkFrequentDuplicate
    public static AsyncTask<Void, Void, GenericServerResponse> checkFrequentDuplicate(String name, OperationType type, ServerResponseListener listener) {
        // type is turned into its op code right away in the task constructor, so a null type
        // throws on the calling thread instead of in the background.
        return new CheckFrequentDuplicateTask(name, type, listener);
    }

    //getCalendario
    public static AsyncTask<Void, Void, GenericServerResponse> getCalendario(String code, ServerResponseListener listener) {
        // Builds a calendar request whose operation type is always TransferenciaInterna.
        return new CalendarioTask(code, listener);
    }

    //addTransferenciasFrequentesImagem
    public static AsyncTask<Void, Void, GenericServerResponse> addTransferenciasFrequentesImagem(AddOperacoesFrequentesImagemIn in, ServerResponseListener listener) {
        // Adds a frequent-transfer image. The given AddOperacoesFrequentesImagemIn is handed to
        // the service as it is, and the task checks cancellation both before and after the call.
        return new AddTransferenciasFrequentesImagemTask(in, listener);
    }
    // endregion

    // region Tasks

    private static class AddTransferenciasFrequentesImagemTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private AddOperacoesFrequentesImagemIn mIn;

        /**
         * Only stores the references. The input model is attached to the service later, on the
         * worker thread.
         */
        private AddTransferenciasFrequentesImagemTask(AddOperacoesFrequentesImagemIn in, ServerResponseListener listener) {
            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            // result starts as an empty response and is filled only on an uncancelled success.
            // Cancellation replaces it with null, and a failure replaces it with the
            // ExceptionManager output.
            GenericServerResponse result = new GenericServerResponse();
            try {
                ListaOperacoesFrequentesImagemTipoOperacaoAdicionarService service = new ListaOperacoesFrequentesImagemTipoOperacaoAdicionarService();
                service.setInModel(mIn);

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {

                    // getData blocks this worker thread during the backend call. The check above
                    // skips the call when cancel ran before this point, and the check below drops
                    // a reply that arrived after a cancel.
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        result.setOutResult(service.getOutModel());
                        // The empty message is set only on the success path. The catch branch
                        // leaves the message to whatever ExceptionManager returns.
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            // A null return tells onPostExecute that nothing should reach the listener.
            return result;
        }

        /**
         * AsyncTask does not call this after a cancel, and the null check also covers a cancel
         * noticed inside doInBackground. So taskDone runs at most once per task and only for a
         * request that was not cancelled.
         */
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Fetches an operations calendar. Its request model is built on the worker thread, not in the
     * constructor.
     */
    private static class CalendarioTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private String mCode;

        private CalendarioTask(String code, ServerResponseListener listener) {
            mListener = listener;
            mCode = code;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                CalendarioOperacoesIn modelIn = new CalendarioOperacoesIn();
                // Every calendar request from this task asks for internal transfers, whatever code
                // the factory received.
                modelIn.setTipoOperacao(OperationType.TransferenciaInterna);
                CalendarioOperacoes service = new CalendarioOperacoes();
                service.setInModel(modelIn);
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {
                    // Same two cancellation checks as the other tasks: none before the model is
                    // built, one before the blocking call and one after it.
                    service.getData();
                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // getOutModel is read only after getData returns without an exception, so
                        // a failed call never fills result.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Asks whether a frequent-operation name is already in use for a given operation type.
     */
    private static class CheckFrequentDuplicateTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private String mName;
        /**
         * Holds the op code string rather than the OperationType, because the request model takes
         * the code.
         */
        private String mType;

        private CheckFrequentDuplicateTask(String name, OperationType type, ServerResponseListener listener) {
            mListener = listener;
            mName = name;
            // The conversion runs at construction on the calling thread. For example, a null type
            // fails with NullPointerException inside the factory call, and no task is returned.
            mType = type.getOpCode();
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ValidaOperacaoFrequenteIn inModel = new ValidaOperacaoFrequenteIn();
                // Name and type code are the only two fields sent. The backend decides whether the
                // name counts as a duplicate.
                inModel.setNomeOperacaoFrequente(mName);
                inModel.setTipoOperacaoCodigo(mType);
                ValidaOperacaoFrequente service = new ValidaOperacaoFrequente();
                service.setInModel(inModel);

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {

                    // Blocking backend call, guarded by cancellation checks on both sides like the
                    // other tasks.
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // The out model is passed through untouched. Reading the duplicate verdict
                        // is left to the listener.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Sends a change to a scheduled SEPA transfer. The constructor rebuilds the three credentials
     * from the caller's input and keeps each one only when it is not empty. doInBackground then
     * writes the kept ones back into that same input object before the call.
     */
    private static class ExecAlteracaoAgendamentoTransferenciaSepaTask extends AsyncTask<Void, Void, GenericServerResponse> {
        /**
         * Null means the credential was empty and will not be written back into inputObj.
         */
        private CredencialCartaoMatriz mCredencialCartaoMatriz = null;
        private CredencialNif mCredencialNif = null;
        private CredencialSmsToken mCredencialSmsToken = null;
        private ServerResponseListener mListener;
        /**
         * This is the caller's own object, not a copy. doInBackground mutates it on the worker
         * thread and then sends it.
         */
        AlteracaoAgendamentoTransferenciaSepaServiceIn inputObj;
        private boolean forcarExecucaoDuplicado;

        private ExecAlteracaoAgendamentoTransferenciaSepaTask(AlteracaoAgendamentoTransferenciaSepaServiceIn input, ServerResponseListener listener) {
            mListener = listener;
            inputObj = input;
            this.forcarExecucaoDuplicado = forcarExecucaoDuplicado;

            //Credencial Cartao Matriz
            mCredencialCartaoMatriz = new CredencialCartaoMatriz(
                    "" + input.getCredencialCartaoMatriz().getPrimeiraCredencial()
                    , "" + input.getCredencialCartaoMatriz().getSegundaCredencial()
                    , "" + input.getCredencialCartaoMatriz().getTerceiraCredencial());
            // Prefixing with "" turns each getter value into a String before the credential is
            // built. When isEmpty reports true, the reference is dropped, so the input keeps its
            // original credential object.
            if (mCredencialCartaoMatriz.isEmpty())
                mCredencialCartaoMatriz = null;

            //Credencial NIF
            mCredencialNif = new CredencialNif(
                    "" + input.getCredencialNif().getPrimeiraCredencial()
                    , "" + input.getCredencialNif().getSegundaCredencial());
            // Same rule for the two-part NIF credential: it is kept only when not empty.
            if (mCredencialNif.isEmpty())
                mCredencialNif = null;

            //Credencial SMS Token
            mCredencialSmsToken = new CredencialSmsToken("" + input.getCredencialSmsToken().getPrimeiraCredencial());
            // Same rule for the single-value SMS token credential.
            if (mCredencialSmsToken.isEmpty())
                mCredencialSmsToken = null;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            // The credential write-back below happens before the first cancellation check. A task
            // cancelled at that point has already changed inputObj, even though it sends nothing.
            GenericServerResponse result = new GenericServerResponse();
            try {
                //Set Credencial Cartao Matriz
                if (mCredencialCartaoMatriz != null)
                    inputObj.setCredencialCartaoMatriz(mCredencialCartaoMatriz);
                //Set Credencial NIF
                if (mCredencialNif != null)
                    inputObj.setCredencialNif(mCredencialNif);
                //Set Credencial SMS Token
                if (mCredencialSmsToken != null)
                    inputObj.setCredencialSmsToken(mCredencialSmsToken);

                // Call service
                ExecucaoAlteracaoAgendamentoTransferenciaSepa service = new ExecucaoAlteracaoAgendamentoTransferenciaSepa();
                // The service receives the mutated inputObj with the kept credentials in place.
                service.setInModel(inputObj);

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {
                    // Blocking backend call that applies the schedule change. The response is
                    // discarded if the task was cancelled while it ran.
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // The out model goes to the listener as it is, with an empty message.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Sends a change to a scheduled internal transfer. It follows the same credential steps as the
     * SEPA task: rebuild now, keep the non-empty ones, and write them back into the caller's input
     * in the background.
     */
    private static class ExecAlteracaoAgendamentoTransferenciaInternaTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private CredencialCartaoMatriz mCredencialCartaoMatriz = null;
        private CredencialNif mCredencialNif = null;
        private CredencialSmsToken mCredencialSmsToken = null;
        private ServerResponseListener mListener;
        /**
         * The caller's own input object, mutated on the worker thread before it is sent.
         */
        AlteracaoAgendamentoTransferenciaInternaServiceIn inputObj;
        private boolean forcarExecucaoDuplicado;

        private ExecAlteracaoAgendamentoTransferenciaInternaTask(AlteracaoAgendamentoTransferenciaInternaServiceIn input, ServerResponseListener listener) {
            mListener = listener;
            inputObj = input;
            this.forcarExecucaoDuplicado = forcarExecucaoDuplicado;

            //Credencial Cartao Matriz
            mCredencialCartaoMatriz = new CredencialCartaoMatriz(
                    "" + input.getCredencialCartaoMatriz().getPrimeiraCredencial()
                    , "" + input.getCredencialCartaoMatriz().getSegundaCredencial()
                    , "" + input.getCredencialCartaoMatriz().getTerceiraCredencial());
            // Each getter value is turned into a String with "" before the credential is built. An
            // empty result is dropped, so inputObj keeps its original credential.
            if (mCredencialCartaoMatriz.isEmpty())
                mCredencialCartaoMatriz = null;

            //Credencial NIF
            mCredencialNif = new CredencialNif(
                    "" + input.getCredencialNif().getPrimeiraCredencial()
                    , "" + input.getCredencialNif().getSegundaCredencial());
            // The two-part NIF credential is kept only when not empty.
            if (mCredencialNif.isEmpty())
                mCredencialNif = null;

            //Credencial SMS Token
            mCredencialSmsToken = new CredencialSmsToken("" + input.getCredencialSmsToken().getPrimeiraCredencial());
            // The SMS token credential is kept only when not empty.
            if (mCredencialSmsToken.isEmpty())
                mCredencialSmsToken = null;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            // The three setters below run before any cancellation check, so inputObj is updated
            // even when the task was cancelled early.
            GenericServerResponse result = new GenericServerResponse();
            try {
                //Set Credencial Cartao Matriz
                if (mCredencialCartaoMatriz != null)
                    inputObj.setCredencialCartaoMatriz(mCredencialCartaoMatriz);
                //Set Credencial NIF
                if (mCredencialNif != null)
                    inputObj.setCredencialNif(mCredencialNif);
                //Set Credencial SMS Token
                if (mCredencialSmsToken != null)
                    inputObj.setCredencialSmsToken(mCredencialSmsToken);

                // Call service
                ExecucaoAlteracaoAgendamentoTransferenciaInterna service = new ExecucaoAlteracaoAgendamentoTransferenciaInterna();
                // Attaches the updated inputObj to the internal schedule-change service.
                service.setInModel(inputObj);

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {
                    // Blocking backend call, skipped entirely when cancel was seen just above.
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // The out model goes to the listener as it is.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Sends a change to a scheduled international transfer. It uses the same credential rebuild
     * and write-back steps as the SEPA and internal schedule-change tasks.
     */
    private static class ExecAlteracaoAgendamentoTransferenciaInternacionalTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private CredencialCartaoMatriz mCredencialCartaoMatriz = null;
        private CredencialNif mCredencialNif = null;
        private CredencialSmsToken mCredencialSmsToken = null;
        private ServerResponseListener mListener;
        /**
         * The caller's own input object, changed on the worker thread and then sent.
         */
        AlteracaoAgendamentoTransferenciaInternacionalServiceIn inputObj;
        private boolean forcarExecucaoDuplicado;

        private ExecAlteracaoAgendamentoTransferenciaInternacionalTask(AlteracaoAgendamentoTransferenciaInternacionalServiceIn input, ServerResponseListener listener) {
            mListener = listener;
            inputObj = input;
            this.forcarExecucaoDuplicado = forcarExecucaoDuplicado;

            //Credencial Cartao Matriz
            mCredencialCartaoMatriz = new CredencialCartaoMatriz(
                    "" + input.getCredencialCartaoMatriz().getPrimeiraCredencial()
                    , "" + input.getCredencialCartaoMatriz().getSegundaCredencial()
                    , "" + input.getCredencialCartaoMatriz().getTerceiraCredencial());
            // The "" prefix turns each getter value into a String first. An empty matrix card
            // credential is dropped, so the original one stays on inputObj.
            if (mCredencialCartaoMatriz.isEmpty())
                mCredencialCartaoMatriz = null;

            //Credencial NIF
            mCredencialNif = new CredencialNif(
                    "" + input.getCredencialNif().getPrimeiraCredencial()
                    , "" + input.getCredencialNif().getSegundaCredencial());
            // The NIF credential is kept only when not empty.
            if (mCredencialNif.isEmpty())
                mCredencialNif = null;

            //Credencial SMS Token
            mCredencialSmsToken = new CredencialSmsToken("" + input.getCredencialSmsToken().getPrimeiraCredencial());
            // The SMS token credential is kept only when not empty.
            if (mCredencialSmsToken.isEmpty())
                mCredencialSmsToken = null;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            // Credentials are written into inputObj before the first cancellation check, so an
            // early cancel still leaves inputObj changed.
            GenericServerResponse result = new GenericServerResponse();
            try {
                //Set Credencial Cartao Matriz
                if (mCredencialCartaoMatriz != null)
                    inputObj.setCredencialCartaoMatriz(mCredencialCartaoMatriz);
                //Set Credencial NIF
                if (mCredencialNif != null)
                    inputObj.setCredencialNif(mCredencialNif);
                //Set Credencial SMS Token
                if (mCredencialSmsToken != null)
                    inputObj.setCredencialSmsToken(mCredencialSmsToken);

                // Call service
                ExecucaoAlteracaoAgendamentoTransferenciaInternacional service = new ExecucaoAlteracaoAgendamentoTransferenciaInternacional();
                // The international service receives inputObj with the kept credentials.
                service.setInModel(inputObj);

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {
                    // Blocking backend call that applies the change. A reply that arrives after a
                    // cancel is dropped.
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // The out model goes to the listener unchanged, with an empty message.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Executes an internal transfer. The constructor stores every argument and builds the
     * credentials. doInBackground builds ExecucaoTransferenciaInternaIn, copies fee and exchange
     * data from the earlier simulation output, attaches the non-empty credentials and the
     * periodicity data, and calls the execution service.
     */
    private static class ExecTransferenciaInternaTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private CredencialCartaoMatriz mCredencialCartaoMatriz = null;
        private CredencialNif mCredencialNif = null;
        private CredencialSmsToken mCredencialSmsToken = null;
        private ServerResponseListener mListener;
        private String contaDestino;
        private String contaOrigem;
        private Date dataAgendamento;
        private String descritivo;
        private String descritivoCredito;
        private String moeda;
        private long montante;
        /**
         * Typed as Object but always read back as SimulacaoTransferenciaInternaOut in
         * doInBackground.
         */
        private Object dadosTaxaTransferencia;
        /**
         * Passed into the request unchanged through setForcarExecucaoDuplicado.
         */
        private boolean forcarExecucaoDuplicado;
        /**
         * Sent as the operation id through setIdOperacao.
         */
        private long idOp;
        private String mCodigoTipoPeriodicidade;
        private Date mScheduleEndDate;
        /**
         * Primitive int, so the null case must be settled before it is stored.
         */
        private int mNumberOperations;

        private ExecTransferenciaInternaTask(String contaDestino, String contaOrigem, Date dataAgendamento, String descritivo
                , String descritivoCredito, String moeda, long montante, Object dtt, String pos1, String pos2, String pos3
                , String nif1, String nif2, String smsToken, boolean forcarExecucaoDuplicado, long idOp, String codigoTipoPeriodicidade
                , Date scheduleEndDate, Integer numberOperations, ServerResponseListener listener) {
            mListener = listener;
            this.contaDestino = contaDestino;
            this.contaOrigem = contaOrigem;
            this.dataAgendamento = dataAgendamento;
            this.descritivo = descritivo;
            this.descritivoCredito = descritivoCredito;
            this.moeda = moeda;
            this.montante = montante;
            this.dadosTaxaTransferencia = dtt;
            this.forcarExecucaoDuplicado = forcarExecucaoDuplicado;
            this.idOp = idOp;
            this.mCodigoTipoPeriodicidade = codigoTipoPeriodicidade;
            this.mScheduleEndDate = scheduleEndDate;
            // For example, a null numberOperations gives 0 and 12 gives 12. Storing a primitive
            // here avoids a NullPointerException from unboxing later in setNumberOperations.
            this.mNumberOperations = (numberOperations == null) ? 0 : numberOperations;
            //Credencial Cartao Matriz
            mCredencialCartaoMatriz = new CredencialCartaoMatriz(pos1, pos2, pos3);
            // An empty credential is dropped and is then never set on the request model.
            if (mCredencialCartaoMatriz.isEmpty())
                mCredencialCartaoMatriz = null;
            //Credencial NIF
            mCredencialNif = new CredencialNif(nif1, nif2);
            // The NIF credential is kept only when not empty.
            if (mCredencialNif.isEmpty())
                mCredencialNif = null;
            //Credencial SMS Token
            mCredencialSmsToken = new CredencialSmsToken(smsToken);
            // The SMS token credential is kept only when not empty.
            if (mCredencialSmsToken.isEmpty())
                mCredencialSmsToken = null;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // IN: Criação do Modelo
                ExecucaoTransferenciaInternaIn modelIn = new ExecucaoTransferenciaInternaIn();
                modelIn.setContaDestino(contaDestino);
                modelIn.setContaOrigem(contaOrigem);
                modelIn.setDataAgendamento(dataAgendamento);
                modelIn.setDescritivo(descritivo);
                modelIn.setDescritivoCredito(descritivoCredito);
                modelIn.setMoeda(moeda);
                // The long amount is wrapped in MonetaryValue as given, with no scaling in this
                // class.
                modelIn.setMontante(new MonetaryValue(montante));
                modelIn.setForcarExecucaoDuplicado(forcarExecucaoDuplicado);
                modelIn.setIdOperacao(idOp);

                // A new DadosTaxaTransferencia is filled field by field from the simulation
                // output. The execution request therefore carries the same seven values that the
                // simulation returned.
                DadosTaxaTransferencia dtt = new DadosTaxaTransferencia();
                // If dadosTaxaTransferencia is any other type, the cast throws ClassCastException;
                // if it is null, it throws NullPointerException. Both land in the catch and reach
                // the listener as an ExceptionManager response, and no service call is made.
                dtt.setContraValor(((SimulacaoTransferenciaInternaOut) dadosTaxaTransferencia).getContraValor());
                dtt.setEncargos(((SimulacaoTransferenciaInternaOut) dadosTaxaTransferencia).getEncargos());
                dtt. setMoeda(((SimulacaoTransferenciaInternaOut) dadosTaxaTransferencia).getMoeda());
                dtt.setMoedaTotalEncargos(((SimulacaoTransferenciaInternaOut) dadosTaxaTransferencia).getMoedaTotalEncargos());
                dtt.setMontanteTotalEncargos(((SimulacaoTransferenciaInternaOut) dadosTaxaTransferencia).getMontanteTotalEncargos());
                dtt.setTaxaCambioCompra(((SimulacaoTransferenciaInternaOut) dadosTaxaTransferencia).getTaxaCambioCompra());
                dtt.setTaxaCambioVenda(((SimulacaoTransferenciaInternaOut) dadosTaxaTransferencia).getTaxaCambioVenda());

                // Attached before the credentials. The order of these setters does not matter,
                // since nothing is sent until getData.
                modelIn.setDadosTaxaTransferencia(dtt);

                //Set Credencial Cartao Matriz
                if (mCredencialCartaoMatriz != null)
                    modelIn.setCredencialCartaoMatriz(mCredencialCartaoMatriz);
                //Set Credencial NIF
                if (mCredencialNif != null)
                    modelIn.setCredencialNif(mCredencialNif);
                //Set Credencial SMS Token
                if (mCredencialSmsToken != null)
                    modelIn.setCredencialSmsToken(mCredencialSmsToken);

                // Periodicity fields
                modelIn.setCodigoTipoPeriodicidade(mCodigoTipoPeriodicidade);
                modelIn.setScheduleEndDate(mScheduleEndDate);
                // Periodicity values are always set. When the caller passed null, the count is 0.
                modelIn.setNumberOperations(mNumberOperations);

                // Call service
                ExecucaoTransferenciaInterna service = new ExecucaoTransferenciaInterna();
                // Built only after the model is complete, so a failed cast above never creates the
                // service.
                service.setInModel(modelIn);

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {
                    // Blocking call that carries out the transfer. A cancel seen just before it
                    // prevents the request from being sent.
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // The out model is delivered only when the task was not cancelled during
                        // the call.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Looks up currency details for a destination and origin account pair.
     */
    private static class GetMoedaTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mContaDestino;
        private String mContaOrigem;

        private GetMoedaTask(String contaDestino, String contaOrigem, ServerResponseListener listener) {
            mListener = listener;
            mContaDestino = contaDestino;
            mContaOrigem = contaOrigem;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // The request model is built on the worker thread from the two stored account
                // strings.
                DetalheMoedaContaInternaIn inModel = new DetalheMoedaContaInternaIn();
                inModel.setContaDestino(mContaDestino);
                inModel.setContaOrigem(mContaOrigem);
                DetalheMoedaContaInterna service = new DetalheMoedaContaInterna();
                service.setInModel(inModel);

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {

                    // Blocking backend call, with cancellation checks before and after it.
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // The out model goes to the listener unchanged.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    //UserError Message
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Saves a frequent internal transfer under a chosen name.
     */
    private static class GravarTransferenciaFrequenteInternaTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mContaDestino;
        private String mContaOrigem;
        private Date mDataAgendamento;
        private String mDescritivo;
        private String mMoeda;
        private long mMontante;
        private String mNomeOperacao;

        private GravarTransferenciaFrequenteInternaTask(String contaDestino, String contaOrigem, Date dataAgendamento
                , String descritivo, String moeda, long montante, String nomeOperacaoFrequente, ServerResponseListener listener) {
            mListener = listener;
            mContaDestino = contaDestino;
            mContaOrigem = contaOrigem;
            mDataAgendamento = dataAgendamento;
            mDescritivo = descritivo;
            mMoeda = moeda;
            mMontante = montante;
            mNomeOperacao = nomeOperacaoFrequente;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Seven fields are copied into the request. The amount is the only one converted,
                // through MonetaryValue.
                GravarOperacaoFrequenteTransferenciaInternaIn inModel = new GravarOperacaoFrequenteTransferenciaInternaIn();
                inModel.setContaDestino(mContaDestino);
                inModel.setContaOrigem(mContaOrigem);
                inModel.setDataAgendamento(mDataAgendamento);
                inModel.setDescritivo(mDescritivo);
                inModel.setMoeda(mMoeda);
                inModel.setNomeOperacaoFrequente(mNomeOperacao);
                // The same MonetaryValue wrapping as in the simulation and execution tasks, so all
                // three send the amount in the same form.
                inModel.setMontante(new MonetaryValue(mMontante));
                GravarOperacaoFrequenteTransferenciaInterna service = new GravarOperacaoFrequenteTransferenciaInterna();
                service.setInModel(inModel);

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {

                    // Blocking save call. A cancel seen just before it prevents the save from
                    // being sent.
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // The out model goes to the listener unchanged.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    //UserError Message
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Simulates an internal transfer. The listener receives the service out model, and
     * execTransferenciaInterna later reads fee and exchange data from a
     * SimulacaoTransferenciaInternaOut.
     */
    private static class SimulacaoInternaTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mContaDestino;
        private String mContaOrigem;
        private Date mDataAgendamento;
        private String mDescritivo;
        private String mDescritivoCredito;
        private String mMoeda;
        private long mMontante;
        private String mCodigoTipoPeriodicidade;
        private Date mScheduleEndDate;
        /**
         * Primitive int; a null count from the caller is stored as 0.
         */
        private int mNumberOperations;

        private SimulacaoInternaTask(String contaDestino, String contaOrigem, Date dataAgendamento, String descritivo
        , String descritivoCredito, String moeda, long montante, String codigoTipoPeriodicidade, Date scheduleEndDate
        , Integer numberOperations, ServerResponseListener listener) {
            mListener = listener;
            mContaDestino = contaDestino;
            mContaOrigem = contaOrigem;
            mDataAgendamento = dataAgendamento;
            mDescritivo = descritivo;
            mDescritivoCredito = descritivoCredito;
            mMoeda = moeda;
            mMontante = montante;
            mCodigoTipoPeriodicidade = codigoTipoPeriodicidade;
            mScheduleEndDate = scheduleEndDate;
            // For example, null becomes 0 and 3 stays 3, so setNumberOperations never unboxes a
            // null.
            mNumberOperations = (numberOperations == null) ? 0 : numberOperations;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                SimulacaoTransferenciaInternaIn inModel = new SimulacaoTransferenciaInternaIn();
                inModel.setContaDestino(mContaDestino);
                inModel.setContaOrigem(mContaOrigem);
                inModel.setDataAgendamento(mDataAgendamento);
                inModel.setDescritivo(mDescritivo);
                inModel.setDescritivoCredito(mDescritivoCredito);
                inModel.setMoeda(mMoeda);
                // The long amount is wrapped in MonetaryValue as given.
                inModel.setMontante(new MonetaryValue(mMontante));
                // Periodicity fields
                inModel.setCodigoTipoPeriodicidade(mCodigoTipoPeriodicidade);
                inModel.setScheduleEndDate(mScheduleEndDate);
                // Periodicity fields are always sent, including the 0 count that stands for a null
                // argument.
                inModel.setNumberOperations(mNumberOperations);
                SimulacaoTransferenciaInterna service = new SimulacaoTransferenciaInterna();
                service.setInModel(inModel);

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {

                    // Blocking simulation call, with cancellation checks before and after it.
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // The out model goes to the listener as it is.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    //UserError Message
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Loads the detail of one frequent transfer, picking the service by operation code.
     */
    private static class TransferenciasFrequentesDetailTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private long mIdOperacao;
        private String mCodigo;

        private TransferenciasFrequentesDetailTask(long idOperacao, String cod, ServerResponseListener listener) {
            mListener = listener;
            mIdOperacao = idOperacao;
            mCodigo = cod;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            // Declared as the shared GenericRestInvokeService type, so a single getData path
            // serves all three detail services.
            GenericRestInvokeService service = null;
            try {
                // equals is called on mCodigo, so a null code throws NullPointerException here,
                // and the catch turns it into an ExceptionManager response.
                if(mCodigo.equals(OperationType.TransferenciaInternacional.getOpCode())) {
                    FrequentOperationIn modelIn = new FrequentOperationIn();
                    modelIn.setIdOperacaoFrequente(mIdOperacao);
                    service = new DetalheOperacaoFrequenteTransferenciaInternacional();
                    service.setInModel(modelIn);
                } else if(mCodigo.equals(OperationType.TransferenciaSEPA.getOpCode())) {
                    FrequentOperationIn modelIn = new FrequentOperationIn();
                    modelIn.setIdOperacaoFrequente(mIdOperacao);
                    service = new DetalheOperacaoFrequenteTransferenciaSepa();
                    service.setInModel(modelIn);
                } else if(mCodigo.equals(OperationType.TransferenciaInterna.getOpCode())) {
                    DetalheOperacaoFrequenteTranferenciaInternaIn modelIn = new DetalheOperacaoFrequenteTranferenciaInternaIn();
                    modelIn.setIdOperacaoFrequente(mIdOperacao);
                    service = new DetalheOperacaoFrequenteTranferenciaInterna();
                    service.setInModel(modelIn);
                }

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {
                    // If mCodigo matches none of the three op codes, service is still null at this
                    // point. With assertions disabled, as on a default Android runtime, getData
                    // then throws NullPointerException and the catch reports it through
                    // ExceptionManager.
                    assert service != null;
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // The out model type depends on which branch chose the service, so the
                        // listener must know which code it asked for.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception e) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    //UserError Message
                    result = ExceptionHandler.ExceptionManager(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Lists frequent transfers with images, for the operation type TransferenciaAppV2.
     */
    private static class TransferenciasFrequentesImagemTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private TransferenciasFrequentesImagemTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                //Get TransferenciasFrequentes
                ListaOperacoesFrequentesTipoOperacaoIn modelIn = new ListaOperacoesFrequentesTipoOperacaoIn();
                // The same fixed type as TransferenciasFrequentesTask, so both lists cover the
                // same operations.
                modelIn.setTipoOperacao(OperationType.TransferenciaAppV2);
                ListaOperacoesFrequentesImagemTipoOperacaoService service = new ListaOperacoesFrequentesImagemTipoOperacaoService();
                service.setInModel(modelIn);

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {

                    // Blocking backend call, with cancellation checks before and after it.
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // The out model goes to the listener unchanged.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Validates a beneficiary name with a model supplied by the caller.
     */
    private static class ValidateNameBenfTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private ValidateNameBenfIn nameBenfIn;

        private ValidateNameBenfTask(ValidateNameBenfIn in, ServerResponseListener listener) {
            mListener = listener;
            nameBenfIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // The service is created and given the model with no cancellation check in
                // between.
                ValidateNameBenfService service = new ValidateNameBenfService();
                service.setInModel(nameBenfIn);

                // Unlike the other tasks, there is no cancellation check before this call. Once
                // the task starts, the request is always sent, and a cancel only discards the
                // reply.
                service.getData();

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {
                    // Filled only when no cancel was seen after the call returned.
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Lists frequent transfers for the operation type TransferenciaAppV2, without images.
     */
    private static class TransferenciasFrequentesTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        private TransferenciasFrequentesTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                //Get TransferenciasFrequentes
                ListaOperacoesFrequentesTipoOperacaoIn modelIn = new ListaOperacoesFrequentesTipoOperacaoIn();
                // A fixed type, so every call to getTransferenciasFrequentes sends the same
                // request.
                modelIn.setTipoOperacao(OperationType.TransferenciaAppV2);
                ListaOperacoesFrequentesTipoOperacao service = new ListaOperacoesFrequentesTipoOperacao();
                service.setInModel(modelIn);

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {

                    // Blocking backend call, with cancellation checks before and after it.
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // The out model goes to the listener unchanged.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Fetches transfer data through DadosTransferencia for the calendar screen method
     * getCalendarioTransferencias.
     */
    private static class CalendarioTransferenciasTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private CalendarioTransferenciasTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // No setInModel call follows, so DadosTransferencia is invoked without an input
                // model.
                DadosTransferencia service = new DadosTransferencia();

                //Check if was canceled
                if (isCancelled())
                    result = null;
                else {

                    // Blocking backend call, skipped when the task was cancelled before this
                    // point.
                    service.getData();

                    //Check if was canceled
                    if (isCancelled())
                        result = null;
                    else {
                        // The out model goes to the listener unchanged, with an empty message.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                //Check if was canceled
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            //Check if was canceled
            if (result != null)
                mListener.taskDone(result);
        }
    }
    // endregion
}
