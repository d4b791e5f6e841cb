/*
 * Wraps each service class from the Pagamentos and Operacoes service packages in its own AsyncTask
 * subclass and offers one static factory method per task. Every factory returns a new task that
 * has not been started: the caller must call execute, and AsyncTask lets each instance run only
 * once. Inside doInBackground, each task builds or takes an input model and hands it to a fresh
 * service object. It then calls getData on the worker thread and wraps getOutModel in a
 * GenericServerResponse. If anything throws, the task returns the ExceptionHandler's response
 * instead. Cancellation is checked before and after getData and turns the result into null, and
 * onPostExecute passes only non-null results to the ServerResponseListener on the main thread.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldoPagamentoCartoesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.DadosEntidadePagamentoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ListaOperacoesFrequentesTipoOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.Services.Operacoes.ListaOperacoesFrequentesImagemTipoOperacaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Operacoes.ListaOperacoesFrequentesTipoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.DadosEntidadePagamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.DadosPagamentoImpostos;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.DadosPagamentoSegSocial;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.DadosPagamentosCartoes;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.DetalheDefinicoesOperadoresPagamentosTELEIT;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.DetalheOperacaoFrequentePagamentoInternet;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.DetalheOperacaoFrequentePagamentoSegSocial;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.DetalheOperacaoFrequentePagamentoServicos;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.DetalheOperacaoFrequentePagamentoTelecomunicacoes;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.DetalheOperacaoFrequentePagamentoTransportes;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoCartoes;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoCartoesAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoImpostos;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoImpostosAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoInternet;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoInternetAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoSegSocial;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoSegSocialAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoServicos;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoServicosAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoTelecomunicacoes;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoTelecomunicacoesAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoTransportes;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ExecucaoPagamentoTransportesAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.GravarOperacaoFrequentePagamentoInternet;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.GravarOperacaoFrequentePagamentoSegSocial;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.GravarOperacaoFrequentePagamentoServicos;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.GravarOperacaoFrequentePagamentoTelecomunicacoes;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.GravarOperacaoFrequentePagamentoTransportes;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SaldoPagamentoCartoes;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoCartoes;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoCartoesAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoImpostos;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoImpostosAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoInternet;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoInternetAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoSegSocial;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoSegSocialAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoServicos;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoServicosAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoTelecomunicacoes;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoTelecomunicacoesAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoTransportes;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.SimulacaoPagamentoTransportesAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Pagamentos.ValorPagamentoSegSocial;

/**
 * Holds no fields of its own, so separate tasks share no state and several can run at once, each
 * with its own service instance. Constructors keep the caller's input object itself rather than a
 * copy.
 */
public class PagamentosViewModel {

    /**
     * The type is only stored here; it is placed into a ListaOperacoesFrequentesTipoOperacaoIn on
     * the worker thread, and the list service's output or an error response reaches the listener
     * after execute.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPagamentosFrequentes(OperationType type, ServerResponseListener listener) {
        return new PagamentosFrequentesTask(type, listener);
    }


    /**
     * Takes the same input as getPagamentosFrequentes, but its task calls
     * ListaOperacoesFrequentesImagemTipoOperacaoService instead, so the listener receives that
     * service's out model.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPagamentosFrequentesImagem(OperationType type, ServerResponseListener listener) {
        return new PagamentosFrequentesImagemTask(type, listener);
    }

    /**
     * Needs no input: the task calls DetalheDefinicoesOperadoresPagamentosTELEIT without ever
     * calling setInModel. Nothing reaches the listener until the caller runs execute on the
     * returned task.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPagamentosTeleitData(ServerResponseListener listener) {
        return new PagamentosTeleitDataTask(listener);
    }

    /**
     * Parameterless like the TELEIT loader; its task runs DadosPagamentoImpostos and wraps that
     * service's out model.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPagamentosImpostosData(ServerResponseListener listener) {
        return new PagamentosImpostosDataTask(listener);
    }

    /**
     * Returns PagamentosSegSocialData, the one task class here without the Task suffix; it runs
     * DadosPagamentoSegSocial with no input model.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPagamentosSegSocialData(ServerResponseListener listener) {
        return new PagamentosSegSocialData(listener);
    }

    /**
     * The entity string goes into DadosEntidadePagamentoIn through setEntidade on the worker
     * thread; this method performs no null or empty check on it.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosEntidadePagamento(String entity, ServerResponseListener listener) {
        return new DadosEntidadePagamentoTask(entity, listener);
    }

    /**
     * The PagamentosIn is handed unchanged to ValorPagamentoSegSocial. The same input type also
     * feeds the simulation, execution and Gravar factories below.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getValorPagamentoSegSocial(PagamentosIn inModel, ServerResponseListener listener) {
        return new ValorPagamentoSegSocialTask(inModel, listener);
    }

    /**
     * No input; its task drives DadosPagamentosCartoes and reports that service's out model.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPagamentosCartoesData(ServerResponseListener listener) {
        return new PagamentosCartoesDataTask(listener);
    }

    /**
     * cardKey is wrapped in a SaldoPagamentoCartoesIn only inside the task's try block, so an
     * exception from that constructor becomes an error response instead of escaping the worker
     * thread.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPagamentosCartoesSaldo(String cardKey, ServerResponseListener listener) {
        return new PagamentosCartoesSaldoTask(cardKey, listener);
    }

    /**
     * The returned task class is public, but its constructor is private, so code outside
     * PagamentosViewModel can obtain one only through this factory. It runs
     * SimulacaoPagamentoInternetAgendamento.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoInternetAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoInternetAgendamentoTask(inModel, listener);
    }

    /**
     * Same public class with a private constructor as the Agendamento factory above; this one runs
     * SimulacaoPagamentoInternet.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoInternet(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoInternetTask(inModel, listener);
    }

    /**
     * The listener receives the out model of SimulacaoPagamentoTransportesAgendamento on success.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoTransportesAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoTransportesAgendamentoTask(inModel, listener);
    }

    /**
     * Choosing between this and the Agendamento factory is up to the caller; nothing here inspects
     * inModel to pick a service.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoTransportes(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoTransportesTask(inModel, listener);
    }

    /**
     * Runs SimulacaoPagamentoTelecomunicacoesAgendamento with the caller's PagamentosIn.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoTelecomunicacoesAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoTelecomunicacoesAgendamentoTask(inModel, listener);
    }

    /**
     * Runs SimulacaoPagamentoTelecomunicacoes; the inModel object is passed by reference all the
     * way to setInModel.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoTelecomunicacoes(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoTelecomunicacoesTask(inModel, listener);
    }

    /**
     * Wraps SimulacaoPagamentoServicos; like every factory here it neither starts nor configures
     * the task beyond the constructor.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoServicos(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoServicosTask(inModel, listener);
    }

    /**
     * Agendamento variant of the Servicos simulation, with the same input type and response
     * wrapping.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoServicosAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoServicosAgendamentoTask(inModel, listener);
    }

    /**
     * Runs SimulacaoPagamentoSegSocialAgendamento; a separate ValorPagamentoSegSocial call exists
     * through getValorPagamentoSegSocial.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoSegSocialAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoSegSocialAgendamentoTask(inModel, listener);
    }

    /**
     * Plain SegSocial simulation, which reports its result to the listener once, on the main
     * thread.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoSegSocial(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoSegSocialTask(inModel, listener);
    }

    /**
     * Runs SimulacaoPagamentoImpostos; an exception from it reaches the listener as the
     * ExceptionHandler's response.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoImpostos(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoImpostosTask(inModel, listener);
    }

    /**
     * Agendamento variant of the Impostos simulation.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoImpostosAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoImpostosAgendamentoTask(inModel, listener);
    }


    /**
     * Runs SimulacaoPagamentoCartoesAgendamento with the given PagamentosIn.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoCartoesAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoCartoesAgendamentoTask(inModel, listener);
    }

    /**
     * Plain Cartoes simulation; the card balance comes from getPagamentosCartoesSaldo instead.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoPagamentoCartoes(PagamentosIn inModel, ServerResponseListener listener) {
        return new SimulacaoPagamentoCartoesTask(inModel, listener);
    }


    /**
     * Execution counterpart of getSimulacaoPagamentoInternetAgendamento. It too returns a public
     * task class that has a private constructor.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoInternetAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoInternetAgendamentoTask(inModel, listener);
    }

    /**
     * Runs ExecucaoPagamentoInternet; cancelling after getData has started does not stop that
     * call, it only suppresses the report.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoInternet(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoInternetTask(inModel, listener);
    }

    /**
     * Runs ExecucaoPagamentoTransportesAgendamento with the caller's input.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoTransportesAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoTransportesAgendamentoTask(inModel, listener);
    }

    /**
     * Plain Transportes execution; it reports the service's out model or the handler's response.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoTransportes(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoTransportesTask(inModel, listener);
    }

    /**
     * Runs ExecucaoPagamentoTelecomunicacoesAgendamento.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoTelecomunicacoesAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoTelecomunicacoesAgendamentoTask(inModel, listener);
    }

    /**
     * Runs ExecucaoPagamentoTelecomunicacoes; this factory and its simulation twin take the same
     * PagamentosIn type.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoTelecomunicacoes(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoTelecomunicacoesTask(inModel, listener);
    }

    /**
     * Runs ExecucaoPagamentoServicos.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoServicos(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoServicosTask(inModel, listener);
    }

    /**
     * Agendamento variant of the Servicos execution.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoServicosAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoServicosAgendamentoTask(inModel, listener);
    }

    /**
     * Runs ExecucaoPagamentoSegSocialAgendamento.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoSegSocialAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoSegSocialAgendamentoTask(inModel, listener);
    }

    /**
     * Plain SegSocial execution.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoSegSocial(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoSegSocialTask(inModel, listener);
    }

    /**
     * Runs ExecucaoPagamentoImpostosAgendamento.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoImpostosAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoImpostosAgendamentoTask(inModel, listener);
    }

    /**
     * Plain Impostos execution.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoImpostos(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoImpostosTask(inModel, listener);
    }


    /**
     * Runs ExecucaoPagamentoCartoesAgendamento.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoCartoesAgendamento(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoCartoesAgendamentoTask(inModel, listener);
    }

    /**
     * Plain Cartoes execution.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoPagamentoCartoes(PagamentosIn inModel, ServerResponseListener listener) {
        return new ExecucaoPagamentoCartoesTask(inModel, listener);
    }


    /**
     * Gravar tasks take a PagamentosIn like the execution tasks; this one drives
     * GravarOperacaoFrequentePagamentoTelecomunicacoes.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> gravarPagamentoTelecomunicacoes(PagamentosIn inModel, ServerResponseListener listener) {
        return new GravarPagamentoTelecomunicacoesTask(inModel, listener);
    }

    /**
     * Drives GravarOperacaoFrequentePagamentoTransportes.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> gravarPagamentoTransportes(PagamentosIn inModel, ServerResponseListener listener) {
        return new GravarPagamentoTransportesTask(inModel, listener);
    }

    /**
     * Drives GravarOperacaoFrequentePagamentoInternet.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> gravarPagamentoInternet(PagamentosIn inModel, ServerResponseListener listener) {
        return new GravarPagamentoInternetTask(inModel, listener);
    }

    /**
     * Drives GravarOperacaoFrequentePagamentoServicos.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> gravarPagamentoServicos(PagamentosIn inModel, ServerResponseListener listener) {
        return new GravarPagamentoServicosTask(inModel, listener);
    }

    /**
     * Drives GravarOperacaoFrequentePagamentoSegSocial; there are Gravar factories for five areas
     * only, with none for Impostos or Cartoes.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> gravarPagamentoSegSocial(PagamentosIn inModel, ServerResponseListener listener) {
        return new GravarPagamentoSegSocialTask(inModel, listener);
    }

    /**
     * Detail tasks take a FrequentOperationIn rather than a PagamentosIn; this one runs
     * DetalheOperacaoFrequentePagamentoTelecomunicacoes.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalhePagamentoFrequenteTelecomunicacoes(FrequentOperationIn inModel, ServerResponseListener listener) {
        return new DetalhePagamentoFrequenteTelecomunicacoesTask(inModel, listener);
    }

    /**
     * Runs DetalheOperacaoFrequentePagamentoTransportes.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalhePagamentoFrequenteTransportes(FrequentOperationIn inModel, ServerResponseListener listener) {
        return new DetalhePagamentoFrequenteTransportesTask(inModel, listener);
    }

    /**
     * Runs DetalheOperacaoFrequentePagamentoInternet.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalhePagamentoFrequenteInternet(FrequentOperationIn inModel, ServerResponseListener listener) {
        return new DetalhePagamentoFrequenteInternetTask(inModel, listener);
    }

    /**
     * Runs DetalheOperacaoFrequentePagamentoServicos.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalhePagamentoFrequenteServicos(FrequentOperationIn inModel, ServerResponseListener listener) {
        return new DetalhePagamentoFrequenteServicosTask(inModel, listener);
    }

    /**
     * Runs DetalheOperacaoFrequentePagamentoSegSocial.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalhePagamentoFrequenteSegSocial(FrequentOperationIn inModel, ServerResponseListener listener) {
        return new DetalhePagamentoFrequenteSegSocialTask(inModel, listener);
    }


    /* Private Classes Async Task */

    private static class DetalhePagamentoFrequenteSegSocialTask extends AsyncTask<Void, Void, GenericServerResponse> {
        /**
         * Called only from onPostExecute, on the main thread; it is set once in the constructor
         * and never reassigned.
         */
        private ServerResponseListener mListener;
        /**
         * The caller's FrequentOperationIn is stored by reference and passed to the service
         * unchanged.
         */
        private FrequentOperationIn mInModel;

        /**
         * Private, so only getDetalhePagamentoFrequenteSegSocial creates instances.
         */
        private DetalhePagamentoFrequenteSegSocialTask(FrequentOperationIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        /**
         * Runs on the worker thread and returns one of three things: the service output wrapped in
         * a GenericServerResponse, the ExceptionHandler's response for any Exception, or null when
         * a cancellation check is true.
         */
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            // Created up front so the success branch can fill it in; both failure branches replace
            // the reference instead of changing this object.
            GenericServerResponse result = new GenericServerResponse();
            try {

                DetalheOperacaoFrequentePagamentoSegSocial service = new DetalheOperacaoFrequentePagamentoSegSocial();
                // The input is set before the first cancellation check, so a task cancelled before
                // it ran still builds and configures the service but never calls getData.
                service.setInModel(mInModel);
                // First checkpoint: a task cancelled before reaching this point skips getData
                // entirely and returns null.
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // A blocking call on the worker thread. isCancelled is not polled while it
                    // runs, so a cancel during the call is seen only by the next check.
                    service.getData();
                    // Second checkpoint. For example, cancel(false) arrives while getData is
                    // running: getData still finishes, this check is true, and its output is
                    // dropped.
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        // The out model is read only after getData returned normally and goes in
                        // as whatever getOutModel returns.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                // A cancelled task swallows the exception and returns null, so a failure caused by
                // cancel(true) interrupting the thread produces no error response.
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Any Exception, including runtime ones from setInModel or getOutModel, is
                    // converted here. Errors are not caught and still propagate.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        /**
         * AsyncTask calls this on the main thread only for tasks that were not cancelled;
         * cancelled ones go to onCancelled, which this class does not override.
         */
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // A null result skips the listener, so taskDone is called at most once per execution
            // and never with null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Same lifecycle as the SegSocial detail task, but it drives
     * DetalheOperacaoFrequentePagamentoServicos. An instance can be executed only once, because
     * AsyncTask rejects a second execute.
     */
    private static class DetalhePagamentoFrequenteServicosTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private FrequentOperationIn mInModel;

        private DetalhePagamentoFrequenteServicosTask(FrequentOperationIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            // Trace of the normal path: the task is not cancelled and getData returns, so this
            // object receives the out model and an empty message string and is the one handed to
            // taskDone.
            GenericServerResponse result = new GenericServerResponse();
            try {

                DetalheOperacaoFrequentePagamentoServicos service = new DetalheOperacaoFrequentePagamentoServicos();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Kept inside doInBackground so that this blocking call stays off the main
                    // thread.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The error path returns the handler's object. onPostExecute passes it to the
                    // same taskDone as a success, so the listener has to tell the two apart from
                    // the response itself.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Reached only with a non-null result produced by the success path or the catch block.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Internet variant of the frequent-operation detail task; its input is a FrequentOperationIn,
     * not a PagamentosIn.
     */
    private static class DetalhePagamentoFrequenteInternetTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private FrequentOperationIn mInModel;

        private DetalhePagamentoFrequenteInternetTask(FrequentOperationIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // A new service instance per execution; the task keeps no reference to it once
                // doInBackground returns.
                DetalheOperacaoFrequentePagamentoInternet service = new DetalheOperacaoFrequentePagamentoInternet();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                // Trace: cancel(true) interrupts getData and it throws, but isCancelled is already
                // true here, so null is returned and no error reaches the listener.
                if (this.isCancelled()) {
                    result = null;
                } else {

                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            // A null return here never reaches the listener: either AsyncTask calls onCancelled or
            // the null check below skips it.
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Filters null. When the task was cancelled this method does not run at all.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Transportes variant of the detail task, with the same checkpoints and the same response
     * wrapping as the other detail tasks.
     */
    private static class DetalhePagamentoFrequenteTransportesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private FrequentOperationIn mInModel;

        private DetalhePagamentoFrequenteTransportesTask(FrequentOperationIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // The concrete service class is the only line that differs from the other detail
                // tasks; switching areas means changing this type.
                DetalheOperacaoFrequentePagamentoTransportes service = new DetalheOperacaoFrequentePagamentoTransportes();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // The result is decided by the cancel check that follows, not by whether
                    // getData succeeded.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // A non-cancelled failure yields the handler's response, so the listener still
                    // receives exactly one call.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Delivery happens on the main thread, after doInBackground has fully returned.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Telecomunicacoes variant of the detail task.
     */
    private static class DetalhePagamentoFrequenteTelecomunicacoesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private FrequentOperationIn mInModel;

        private DetalhePagamentoFrequenteTelecomunicacoesTask(FrequentOperationIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Built on the worker thread together with its input before the first cancellation
                // check.
                DetalheOperacaoFrequentePagamentoTelecomunicacoes service = new DetalheOperacaoFrequentePagamentoTelecomunicacoes();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        // Reached only if getData did not throw and no cancel happened during it.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            // Three outcomes reach this return: the filled response, the handler's response, or
            // null after a cancel.
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // On a cancelled or null outcome the listener is not called.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /* Private Classes Async Task */

    private static class GravarPagamentoSegSocialTask extends AsyncTask<Void, Void, GenericServerResponse> {
        /**
         * Receives the outcome of GravarOperacaoFrequentePagamentoSegSocial, once, on the main
         * thread.
         */
        private ServerResponseListener mListener;
        /**
         * PagamentosIn from gravarPagamentoSegSocial, kept as given and set on the service in
         * doInBackground.
         */
        private PagamentosIn mInModel;

        /**
         * Private constructor; gravarPagamentoSegSocial is the only creator.
         */
        private GravarPagamentoSegSocialTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Gravar tasks differ from the simulation and execution tasks only in this service
                // class; the control flow is identical.
                GravarOperacaoFrequentePagamentoSegSocial service = new GravarOperacaoFrequentePagamentoSegSocial();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // If the task is cancelled while this call runs, whatever getData did stays
                    // done; the following check decides only whether its output is reported.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Runs only for a task that is not cancelled; the handler's return value
                    // becomes the whole response.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skips null so that a cancelled or empty outcome produces no callback.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Drives GravarOperacaoFrequentePagamentoServicos with the caller's PagamentosIn.
     */
    private static class GravarPagamentoServicosTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private GravarPagamentoServicosTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            // Fresh per run. Because AsyncTask allows one execute per instance, this object is
            // never reused across runs.
            GenericServerResponse result = new GenericServerResponse();
            try {

                GravarOperacaoFrequentePagamentoServicos service = new GravarOperacaoFrequentePagamentoServicos();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // The cancel check before this call only prevents the call; the one after it
                    // only hides the result.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Exceptions from any step inside the try, including setInModel, land here.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // The listener is not checked for null; it is whatever the factory received.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Drives GravarOperacaoFrequentePagamentoInternet.
     */
    private static class GravarPagamentoInternetTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private GravarPagamentoInternetTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // The concrete Gravar service for the Internet area, configured and run entirely
                // on the worker thread.
                GravarOperacaoFrequentePagamentoInternet service = new GravarOperacaoFrequentePagamentoInternet();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        // Wraps the service output only on the normal, not-cancelled path.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The error response is returned as-is, with no extra message set on it here.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Delivery is on the main thread, so the listener may touch UI objects.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Drives GravarOperacaoFrequentePagamentoTransportes with the same flow as the other Gravar
     * tasks.
     */
    private static class GravarPagamentoTransportesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private GravarPagamentoTransportesTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Only the service class changes between Gravar tasks.
                GravarOperacaoFrequentePagamentoTransportes service = new GravarOperacaoFrequentePagamentoTransportes();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking; it runs only after the first cancellation check has passed.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Non-cancelled failure path; its outcome goes to the listener like a success.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // A null result is skipped here.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Drives GravarOperacaoFrequentePagamentoTelecomunicacoes.
     */
    private static class GravarPagamentoTelecomunicacoesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private GravarPagamentoTelecomunicacoesTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Per-run service for the Telecomunicacoes Gravar call.
                GravarOperacaoFrequentePagamentoTelecomunicacoes service = new GravarOperacaoFrequentePagamentoTelecomunicacoes();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        // Example: getData returns normally and no cancel is pending, so this line
                        // runs and the listener later receives the out model.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Example: getData throws and no cancel is pending, so this line runs and the
                    // listener receives the handler's response.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {
                // Called at most once per task instance.
                mListener.taskDone(result);
            }
        }
    }

    /* Private Classes Async Task */

    private static class ExecucaoPagamentoCartoesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        /**
         * Receives the result of ExecucaoPagamentoCartoes on the main thread.
         */
        private ServerResponseListener mListener;
        /**
         * The PagamentosIn from getExecucaoPagamentoCartoes, passed through unchanged.
         */
        private PagamentosIn mInModel;

        /**
         * Private; instances come only from getExecucaoPagamentoCartoes.
         */
        private ExecucaoPagamentoCartoesTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // A new ExecucaoPagamentoCartoes per run, configured before the first cancellation
                // check.
                ExecucaoPagamentoCartoes service = new ExecucaoPagamentoCartoes();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Once this call has started, cancelling the task does not stop it here. A
                    // cancel that lands mid-call only means the listener never learns its outcome.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Failures become the handler's response unless the task was cancelled, in
                    // which case the error is dropped.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Runs only for tasks that were not cancelled; null outcomes are filtered as well.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Agendamento counterpart of the Cartoes execution task, with identical control flow.
     */
    private static class ExecucaoPagamentoCartoesAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoCartoesAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // The only difference from ExecucaoPagamentoCartoesTask is this service class.
                ExecucaoPagamentoCartoesAgendamento service = new ExecucaoPagamentoCartoesAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // A blocking call guarded by a cancellation check on each side.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The handler turns the exception into the response the listener receives.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skips the listener when doInBackground returned null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Execution task for ExecucaoPagamentoImpostos.
     */
    private static class ExecucaoPagamentoImpostosTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoImpostosTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Configured on the worker thread with the caller's input.
                ExecucaoPagamentoImpostos service = new ExecucaoPagamentoImpostos();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // If this throws, control jumps to the catch block and the cancel check that
                    // follows it is skipped.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // A non-cancelled error is reported like any other result.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Main-thread delivery of a non-null response.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Agendamento variant of the Impostos execution task.
     */
    private static class ExecucaoPagamentoImpostosAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoImpostosAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Impostos Agendamento execution.
                ExecucaoPagamentoImpostosAgendamento service = new ExecucaoPagamentoImpostosAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // A cancel arriving during this call makes the next check return null.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Error response for a task that is not cancelled.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // No call to the listener for null results.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Execution task for ExecucaoPagamentoSegSocial.
     */
    private static class ExecucaoPagamentoSegSocialTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoSegSocialTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // A new service per execution; nothing is cached between runs.
                ExecucaoPagamentoSegSocial service = new ExecucaoPagamentoSegSocial();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Runs after the first cancellation check passes.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The exception is handed to ExceptionHandler; its return value is what the
                    // listener sees.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Only non-null results are delivered.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Agendamento variant of the SegSocial execution task.
     */
    private static class ExecucaoPagamentoSegSocialAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoSegSocialAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the SegSocial Agendamento execution.
                ExecucaoPagamentoSegSocialAgendamento service = new ExecucaoPagamentoSegSocialAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking work that stays off the main thread.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Converts any non-cancelled failure.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Listener call guarded against null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Agendamento variant of the Servicos execution task.
     */
    private static class ExecucaoPagamentoServicosAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoServicosAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Servicos Agendamento execution.
                ExecucaoPagamentoServicosAgendamento service = new ExecucaoPagamentoServicosAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Cancellation is checked only before and after this call, not during it.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The error path, taken only when the task is still active.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Delivers the response on the main thread.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Execution task for ExecucaoPagamentoServicos.
     */
    private static class ExecucaoPagamentoServicosTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoServicosTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the plain Servicos execution.
                ExecucaoPagamentoServicos service = new ExecucaoPagamentoServicos();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // The result wrapped below is read only after this call returns.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The non-cancelled failure path.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // A null outcome produces no callback.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Execution task for ExecucaoPagamentoTelecomunicacoes.
     */
    private static class ExecucaoPagamentoTelecomunicacoesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoTelecomunicacoesTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Telecomunicacoes execution.
                ExecucaoPagamentoTelecomunicacoes service = new ExecucaoPagamentoTelecomunicacoes();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // The work runs here; the surrounding checks decide whether it is reported.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The error response is sent to the listener.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Delivery only when the result is non-null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Agendamento variant of the Telecomunicacoes execution task.
     */
    private static class ExecucaoPagamentoTelecomunicacoesAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoTelecomunicacoesAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Telecomunicacoes Agendamento execution.
                ExecucaoPagamentoTelecomunicacoesAgendamento service = new ExecucaoPagamentoTelecomunicacoesAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Guarded by a cancellation check on each side.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Reached only if getData or an earlier step threw and the task was not
                    // cancelled.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skips null outcomes.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Execution task for ExecucaoPagamentoTransportes.
     */
    private static class ExecucaoPagamentoTransportesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoTransportesTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Transportes execution.
                ExecucaoPagamentoTransportes service = new ExecucaoPagamentoTransportes();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking call made on the worker thread.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The error path for a task that was not cancelled.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Main-thread delivery.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Agendamento variant of the Transportes execution task.
     */
    private static class ExecucaoPagamentoTransportesAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoTransportesAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Transportes Agendamento execution.
                ExecucaoPagamentoTransportesAgendamento service = new ExecucaoPagamentoTransportesAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Output read after this returns unless a cancel has arrived.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The handler's response replaces the prepared result object.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Null results are not delivered.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Public, unlike most task classes here, so outer code can name the type, but the private
     * constructor still limits creation to getExecucaoPagamentoInternet.
     */
    public static class ExecucaoPagamentoInternetTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoInternetTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Internet execution.
                ExecucaoPagamentoInternet service = new ExecucaoPagamentoInternet();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking call; the task reports it only if no cancel lands before the next
                    // check.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The failure outcome, delivered to the listener like a success.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skips null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Public class with a private constructor, like ExecucaoPagamentoInternetTask; only
     * getExecucaoPagamentoInternetAgendamento instantiates it.
     */
    public static class ExecucaoPagamentoInternetAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ExecucaoPagamentoInternetAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Internet Agendamento execution.
                ExecucaoPagamentoInternetAgendamento service = new ExecucaoPagamentoInternetAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // The checks on either side give the same null-on-cancel behaviour as every
                    // other task.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The error response for a task that is not cancelled.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Delivered once on the main thread.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /* Private Classes Async Task */

    private static class SimulacaoPagamentoCartoesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        /**
         * Receives the SimulacaoPagamentoCartoes outcome on the main thread.
         */
        private ServerResponseListener mListener;
        /**
         * The input from getSimulacaoPagamentoCartoes; simulation tasks take the same PagamentosIn
         * type as the execution tasks.
         */
        private PagamentosIn mInModel;

        /**
         * Private; created only by getSimulacaoPagamentoCartoes.
         */
        private SimulacaoPagamentoCartoesTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Simulation tasks follow the execution tasks step for step; only the service
                // class differs.
                SimulacaoPagamentoCartoes service = new SimulacaoPagamentoCartoes();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // If cancelled mid-call, the simulation output is discarded by the following
                    // check.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // A non-cancelled simulation failure reaches the listener as the handler's
                    // response.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Main-thread delivery of a non-null result.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Agendamento variant of the Cartoes simulation task.
     */
    private static class SimulacaoPagamentoCartoesAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoCartoesAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Cartoes Agendamento simulation.
                SimulacaoPagamentoCartoesAgendamento service = new SimulacaoPagamentoCartoesAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking call on the worker thread.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Converts the exception for the listener.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Null outcomes are skipped.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Agendamento variant of the Impostos simulation task.
     */
    private static class SimulacaoPagamentoImpostosAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoImpostosAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Impostos Agendamento simulation.
                SimulacaoPagamentoImpostosAgendamento service = new SimulacaoPagamentoImpostosAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Runs only if the task was not cancelled before this point.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The error path when the task is still active.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Delivery guarded against null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Simulation task for SimulacaoPagamentoImpostos.
     */
    private static class SimulacaoPagamentoImpostosTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoImpostosTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the plain Impostos simulation.
                SimulacaoPagamentoImpostos service = new SimulacaoPagamentoImpostos();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Output is taken only after this call returns normally.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The handler result becomes the response.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // No callback when the result is null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Simulation task for SimulacaoPagamentoSegSocial.
     */
    private static class SimulacaoPagamentoSegSocialTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoSegSocialTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the plain SegSocial simulation.
                SimulacaoPagamentoSegSocial service = new SimulacaoPagamentoSegSocial();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Cancellation is not observed while this call runs.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Non-cancelled failure path.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Delivered on the main thread.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Agendamento variant of the SegSocial simulation task.
     */
    private static class SimulacaoPagamentoSegSocialAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoSegSocialAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the SegSocial Agendamento simulation.
                SimulacaoPagamentoSegSocialAgendamento service = new SimulacaoPagamentoSegSocialAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // The blocking step between the two cancellation checks.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Error response for a task that is still active.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skips null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Agendamento variant of the Servicos simulation task.
     */
    private static class SimulacaoPagamentoServicosAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoServicosAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Servicos Agendamento simulation.
                SimulacaoPagamentoServicosAgendamento service = new SimulacaoPagamentoServicosAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking call made off the main thread.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Handler output reported to the listener.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Only non-null results are delivered.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Simulation task for SimulacaoPagamentoServicos.
     */
    private static class SimulacaoPagamentoServicosTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoServicosTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the plain Servicos simulation.
                SimulacaoPagamentoServicos service = new SimulacaoPagamentoServicos();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // A cancel during this call leads to a null result.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Error path for a task that was not cancelled.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Main-thread callback.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Simulation task for SimulacaoPagamentoTelecomunicacoes.
     */
    private static class SimulacaoPagamentoTelecomunicacoesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoTelecomunicacoesTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Telecomunicacoes simulation.
                SimulacaoPagamentoTelecomunicacoes service = new SimulacaoPagamentoTelecomunicacoes();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Guarded on both sides by isCancelled.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The exception becomes the handler's response.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skips null results.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Agendamento variant of the Telecomunicacoes simulation task.
     */
    private static class SimulacaoPagamentoTelecomunicacoesAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoTelecomunicacoesAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Telecomunicacoes Agendamento simulation.
                SimulacaoPagamentoTelecomunicacoesAgendamento service = new SimulacaoPagamentoTelecomunicacoesAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking worker-thread call.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Non-cancelled failures are reported.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Delivery only for non-null results.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Simulation task for SimulacaoPagamentoTransportes.
     */
    private static class SimulacaoPagamentoTransportesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoTransportesTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Transportes simulation.
                SimulacaoPagamentoTransportes service = new SimulacaoPagamentoTransportes();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Output is read below only if no cancel arrived.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Error path for a task that is still active.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Main-thread callback.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Agendamento variant of the Transportes simulation task.
     */
    private static class SimulacaoPagamentoTransportesAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoTransportesAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Transportes Agendamento simulation.
                SimulacaoPagamentoTransportesAgendamento service = new SimulacaoPagamentoTransportesAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking call between the two cancellation checks.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The handler's response for the listener.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Null is filtered here.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Public like the Internet execution tasks, yet constructible only through
     * getSimulacaoPagamentoInternet because the constructor is private.
     */
    public static class SimulacaoPagamentoInternetTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoInternetTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Internet simulation.
                SimulacaoPagamentoInternet service = new SimulacaoPagamentoInternet();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // The result is reported only if the next check finds the task still active.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Error path for a task that was not cancelled.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Delivered once on the main thread.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Public class with a private constructor; getSimulacaoPagamentoInternetAgendamento is its
     * only creator.
     */
    public static class SimulacaoPagamentoInternetAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private SimulacaoPagamentoInternetAgendamentoTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the Internet Agendamento simulation.
                SimulacaoPagamentoInternetAgendamento service = new SimulacaoPagamentoInternetAgendamento();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking worker-thread call.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The handler result is sent to the listener.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skips null outcomes.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /* Private Classes Async Task */

    private static class PagamentosCartoesSaldoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        /**
         * Receives the card balance response or an error response on the main thread.
         */
        private ServerResponseListener mListener;
        /**
         * The raw key from getPagamentosCartoesSaldo; it is turned into an input model only in
         * doInBackground.
         */
        private String mCardKey;

        /**
         * Private; only getPagamentosCartoesSaldo creates instances.
         */
        private PagamentosCartoesSaldoTask(String cardKey, ServerResponseListener listener) {
            mListener = listener;
            mCardKey = cardKey;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // The input model is built inside the try, so a failure in the
                // SaldoPagamentoCartoesIn constructor goes to ExceptionHandler instead of crashing
                // the worker thread.
                SaldoPagamentoCartoesIn inModel = new SaldoPagamentoCartoesIn(mCardKey);

                SaldoPagamentoCartoes service = new SaldoPagamentoCartoes();
                service.setInModel(inModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Runs with the input model built from mCardKey.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Errors raised while building the input or calling the service both end up
                    // here.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // A null result is not delivered.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Reference-data task that has no input field at all.
     */
    private static class PagamentosCartoesDataTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private PagamentosCartoesDataTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // setInModel is never called on this service; getData runs with whatever defaults
                // the service has.
                DadosPagamentosCartoes service = new DadosPagamentosCartoes();
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking call between the two cancellation checks.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Non-cancelled failure path.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Main-thread delivery.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Runs ValorPagamentoSegSocial with a PagamentosIn, like the simulation tasks.
     */
    private static class ValorPagamentoSegSocialTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private PagamentosIn mInModel;

        private ValorPagamentoSegSocialTask(PagamentosIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Service class for the SegSocial value query.
                ValorPagamentoSegSocial service = new ValorPagamentoSegSocial();
                service.setInModel(mInModel);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Output is read below only when the task is still active.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The handler's response is what the listener gets.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skips null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Builds its own input model from a single string instead of taking a prepared one.
     */
    private static class DadosEntidadePagamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private String mEntity;

        private DadosEntidadePagamentoTask(String entity, ServerResponseListener listener) {
            mListener = listener;
            mEntity = entity;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // The input model is created on the worker thread. With a null mEntity,
                // setEntidade still receives null, because nothing here checks it.
                DadosEntidadePagamentoIn modelIn = new DadosEntidadePagamentoIn();
                modelIn.setEntidade(mEntity);
                DadosEntidadePagamento service = new DadosEntidadePagamento();
                // The service is configured with the freshly built model, before the first
                // cancellation check.
                service.setInModel(modelIn);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking call for the entity data.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Exceptions from building the input or from the service are converted here.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Delivered on the main thread when the result is non-null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * No input; it drives DadosPagamentoSegSocial. The class name lacks the Task suffix, and
     * getPagamentosSegSocialData refers to it by this name.
     */
    private static class PagamentosSegSocialData extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private PagamentosSegSocialData(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // No input model is set on this service.
                DadosPagamentoSegSocial service = new DadosPagamentoSegSocial();
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking worker-thread call.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The error path for a task that was not cancelled.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skips null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * No input; it drives DadosPagamentoImpostos.
     */
    private static class PagamentosImpostosDataTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private PagamentosImpostosDataTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Used without setInModel, like the other reference-data tasks.
                DadosPagamentoImpostos service = new DadosPagamentoImpostos();
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Runs between the two cancellation checks.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Handler output for the listener.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Main-thread callback.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * No input; it drives DetalheDefinicoesOperadoresPagamentosTELEIT.
     */
    private static class PagamentosTeleitDataTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private PagamentosTeleitDataTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Used without setInModel.
                DetalheDefinicoesOperadoresPagamentosTELEIT service = new DetalheDefinicoesOperadoresPagamentosTELEIT();
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking call.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Non-cancelled errors are reported.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Null results are not delivered.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Lists frequent operations through the Imagem list service for one OperationType.
     */
    private static class PagamentosFrequentesImagemTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        /**
         * The OperationType from the factory, copied into the input model in doInBackground.
         */
        private OperationType mType;

        private PagamentosFrequentesImagemTask(OperationType type, ServerResponseListener listener) {
            mListener = listener;
            mType = type;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // A new input object per run; mType is set on it and it is then handed to the
                // service.
                ListaOperacoesFrequentesTipoOperacaoIn modelIn = new ListaOperacoesFrequentesTipoOperacaoIn();
                modelIn.setTipoOperacao(mType);
                // The Imagem list service. It shares ListaOperacoesFrequentesTipoOperacaoIn as
                // input with PagamentosFrequentesTask.
                ListaOperacoesFrequentesImagemTipoOperacaoService service = new ListaOperacoesFrequentesImagemTipoOperacaoService();
                service.setInModel(modelIn);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Blocking call guarded by a cancellation check on each side.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // Errors from building the input or running the service end up here.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Delivered on the main thread when the result is non-null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Lists frequent operations through ListaOperacoesFrequentesTipoOperacao for one
     * OperationType.
     */
    private static class PagamentosFrequentesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        /**
         * Stored as given, including null; it reaches the service only through setTipoOperacao.
         */
        private OperationType mType;

        private PagamentosFrequentesTask(OperationType type, ServerResponseListener listener) {
            mListener = listener;
            mType = type;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Same input construction as the Imagem task; only the service class below
                // differs.
                ListaOperacoesFrequentesTipoOperacaoIn modelIn = new ListaOperacoesFrequentesTipoOperacaoIn();
                modelIn.setTipoOperacao(mType);
                // The plain list service, created fresh for each execution.
                ListaOperacoesFrequentesTipoOperacao service = new ListaOperacoesFrequentesTipoOperacao();
                service.setInModel(modelIn);
                if (this.isCancelled()) { //cancelled
                    result = null;
                } else {
                    // Output is read only if the check that follows finds the task still active.
                    service.getData();
                    if (this.isCancelled()) {
                        result = null;
                    } else { //completed

                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {

                    // The error path for a task that was not cancelled.
                    result = ExceptionHandler.ExceptionManager(ex);

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skips null outcomes, so the listener sees either a list response or an error
            // response, once.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
}
