/*
 * Builds background tasks for international and SEPA transfers, where each task calls one service
 * and reports its response to a ServerResponseListener. The services cover executing, saving and
 * simulating transfers, listing reasons, countries and payment types, and BIC/SWIFT lookups. Each
 * public static factory only constructs a task, so the caller must execute it, and an AsyncTask
 * instance can run only once. Every task takes the same path: on the background thread it creates
 * a fresh service, passes the input with setInModel where there is one, calls getData, then wraps
 * getOutModel in a GenericServerResponse. On the main thread, onPostExecute hands a non-null
 * result to taskDone, and a cancelled run yields null, so it never reaches the listener.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais.BicSwiftFromIban;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais.ExecucaoTransferenciaInternacional;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais.GuardarTransferenciaInternacional;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais.ListaMotivos;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais.ListaPaises;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais.ListaTiposPagamento;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais.PesquisaBicSwift;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais.PesquisaBicSwiftEspecifico;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais.PesquisaBicSwiftFromIban;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais.SimulacaoTransferenciaInternacional;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Sepa.ExecucaoTransferenciaSepa;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Sepa.GuardarTransferenciaSepa;
import pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Sepa.SimulacaoTransferenciaSepa;

/**
 * Holds no state of its own; the static factories share nothing, and each nested task keeps only
 * its own input and listener.
 */
public class TransferenciasInternacionaisViewModel {

    /**
     * Cria a tarefa de execucao da transferencia internacional
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoTransferenciaInternacional(TransferenciaInternacionalServiceIn in, ServerResponseListener listener) {
        // The input is kept by reference and is only handed to the service when doInBackground
        // runs, so the service sees any change the caller makes to it before then.
        return new ExecucaoTransferenciaInternacionalTask(in, listener);
    }

    /**
     * Cria a tarefa de execucao da transferencia sepa
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoTransferenciaSepa(TransferenciaSepaServiceIn in, ServerResponseListener listener) {
        // Same contract as the international execution factory, but the task runs
        // ExecucaoTransferenciaSepa with a TransferenciaSepaServiceIn.
        return new ExecucaoTransferenciaSepaTask(in, listener);
    }

    /**
     * Cria a tarefa para guardar a transferencia internacional
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getGuardarTransferenciaInternacional(TransferenciaInternacionalServiceIn in, ServerResponseListener listener) {
        // Nothing runs until the caller executes the returned task; if the task is cancelled, the
        // listener is never called, whether the save succeeded or failed.
        return new GuardarTransferenciaInternacionalTask(in, listener);
    }

    /**
     * Cria a tarefa para guardar a transferencia sepa
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getGuardarTransferenciaSepa(TransferenciaSepaServiceIn in, ServerResponseListener listener) {
        // Returns an unstarted task that hands the SEPA input to GuardarTransferenciaSepa on the
        // background thread.
        return new GuardarTransferenciaSepaTask(in, listener);
    }

    /**
     * Cria a tarefa da lista de motivos
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getMotivos(ServerResponseListener listener) {
        // No input model is taken: MotivosTask calls getData on ListaMotivos without a setInModel
        // step.
        return new MotivosTask(listener);
    }

    /**
     * Cria a tarefa da lista dos paises
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPaises(ServerResponseListener listener) {
        // Like the reasons list, PaisesTask needs no input and only runs ListaPaises.
        return new PaisesTask(listener);
    }

    /**
     * Cria a tarefa da lista tipo de pagamento
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getTiposPagamento(ServerResponseListener listener) {
        // TiposPagamentoTask also takes no input; the listener gets whatever ListaTiposPagamento's
        // getOutModel returns.
        return new TiposPagamentoTask(listener);
    }

    /**
     * Cria a tarefa da pesquisa bic swift
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPesquisaBicSwift(BicSwiftIn in, ServerResponseListener listener) {
        // This lookup, the specific lookup and both IBAN-based lookups all take a BicSwiftIn;
        // which service reads it depends only on which factory is called.
        return new PesquisaBicSwiftTask(in, listener);
    }

    /**
     * Cria a tarefa da pesquisa bic swift especifico
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPesquisaBicSwiftEspecifico(BicSwiftIn in, ServerResponseListener listener) {
        // Backed by PesquisaBicSwiftEspecifico, a different service class from the general lookup,
        // although both take the same BicSwiftIn type.
        return new PesquisaBicSwiftEspecificoTask(in, listener);
    }

    /**
     * Cria a tarefa da pesquisa bic swift from IBAN
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPesquisaBicSwiftFromIban(BicSwiftIn in, ServerResponseListener listener) {
        // Uses PesquisaBicSwiftFromIban; getBicSwiftFromIban below uses the separate
        // BicSwiftFromIban service with the same input type.
        return new PesquisaBicSwiftFromIbanTask(in, listener);
    }

    /**
     * Cria a tarefa de simulacao da transferencia internacional
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoTransferenciaInternacional(TransferenciaInternacionalServiceIn in, ServerResponseListener listener) {
        // A simulation task takes the same input type as the execution and save tasks, so the
        // caller can pass one TransferenciaInternacionalServiceIn to each step.
        return new SimulacaoTransferenciaInternacionalTask(in, listener);
    }

    /**
     * Cria a tarefa de simulacao da transferencia sepa
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoTransferenciaSepa(TransferenciaSepaServiceIn in, ServerResponseListener listener) {
        // Runs SimulacaoTransferenciaSepa; it is cancelled and reported exactly like the other
        // tasks.
        return new SimulacaoTransferenciaSepaTask(in, listener);
    }

    /**
     * Cria a tarefa do bic swift from IBAN
     *
     * @param listener         Listener para a resposta assincrona do Servidor
     * @return tarefa por executar
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getBicSwiftFromIban(BicSwiftIn in, ServerResponseListener listener) {
        // Unlike the PesquisaBicSwiftFromIban factory above, this one runs BicSwiftFromIban,
        // although both take a BicSwiftIn.
        return new BicSwiftFromIbanTask(in, listener);
    }
    /** AsyncTasks **/
    private static class ExecucaoTransferenciaInternacionalTask extends AsyncTask<Void, Void, GenericServerResponse> {
        /**
         * Called on the main thread with the response. It must not be null, because onPostExecute
         * calls taskDone without checking it.
         */
        private ServerResponseListener mListener;
        /**
         * Stored here until doInBackground passes it to the service on the worker thread.
         */
        private TransferenciaInternacionalServiceIn mInput;

        private ExecucaoTransferenciaInternacionalTask(TransferenciaInternacionalServiceIn in, ServerResponseListener listener) {
            mListener = listener;
            mInput = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            // The result starts as an empty response that the success branch fills in, and each
            // cancellation branch replaces it with null.
            GenericServerResponse result = new GenericServerResponse();
            try {
                // A new service object is created on each run, so no service state carries over
                // from one task to another.
                ExecucaoTransferenciaInternacional service = new ExecucaoTransferenciaInternacional();
                // The input is given to the service before getData is called; reversing these two
                // steps would call getData on a service that has no input model.
                service.setInModel(mInput);
                // First cancellation check: if cancel() ran before the work started, getData is
                // skipped and null is returned.
                if (isCancelled()) {
                    result = null;
                } else {
                    // Runs on the background thread. Any exception thrown here skips the rest of
                    // the try block and goes to the catch block.
                    service.getData();

                    // The second check catches a cancel that arrived while getData was running and
                    // drops the response it produced.
                    if (isCancelled()) {
                        result = null;
                    } else {
                        // On success, outResult holds the service's output model and messageResult
                        // is the empty string.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                // A failure after cancellation is also turned into null, so a cancelled task never
                // reports an error.
                if (isCancelled()) {
                    result = null;
                } else {
                    // Otherwise ExceptionHandler.ExceptionManager turns the exception into a
                    // response, which is still delivered through taskDone; callers receive
                    // failures as a response, not as a thrown exception.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            // Null marks a cancelled run. For example, a cancel during getData sets null through
            // the second check, and the listener is never called. AsyncTask itself calls
            // onCancelled instead of onPostExecute for a cancelled task, so this check is a second
            // guard.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
    private static class ExecucaoTransferenciaSepaTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        /**
         * Holds the SEPA input until doInBackground hands it to ExecucaoTransferenciaSepa.
         */
        private TransferenciaSepaServiceIn mInput;

        private ExecucaoTransferenciaSepaTask(TransferenciaSepaServiceIn in, ServerResponseListener listener) {
            mListener = listener;
            mInput = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ExecucaoTransferenciaSepa service = new ExecucaoTransferenciaSepa();
                // setInModel must come before getData here too.
                service.setInModel(mInput);
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();

                    // A cancel during the SEPA execution call discards its output.
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    // Errors are wrapped for the listener rather than rethrown, as in every task
                    // in this class.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            // taskDone runs only for non-null results, so cancelled SEPA executions reach no one.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
    private static class GuardarTransferenciaInternacionalTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        /**
         * Input for GuardarTransferenciaInternacional, kept by reference.
         */
        private TransferenciaInternacionalServiceIn mInput;

        private GuardarTransferenciaInternacionalTask(TransferenciaInternacionalServiceIn in, ServerResponseListener listener) {
            mListener = listener;
            mInput = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                GuardarTransferenciaInternacional service = new GuardarTransferenciaInternacional();
                service.setInModel(mInput);
                // An early cancel skips the save call completely.
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();

                    // If the task is cancelled during getData, the save result is dropped, whether
                    // or not the service finished its work.
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            // As in the other tasks, a null result skips the listener.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
    private static class GuardarTransferenciaSepaTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        /**
         * Holds the SEPA input that GuardarTransferenciaSepa receives.
         */
        private TransferenciaSepaServiceIn mInput;

        private GuardarTransferenciaSepaTask(TransferenciaSepaServiceIn in, ServerResponseListener listener) {
            mListener = listener;
            mInput = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                GuardarTransferenciaSepa service = new GuardarTransferenciaSepa();
                service.setInModel(mInput);
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();

                    // Drops the output when the task is cancelled while saving.
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            // A null result from either cancellation check ends the task here without calling the
            // listener.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
    private static class MotivosTask extends AsyncTask<Void, Void, GenericServerResponse> {
        /**
         * The only field; this task has no input model.
         */
        private ServerResponseListener mListener;

        private MotivosTask( ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ListaMotivos service = new ListaMotivos();
                // With no input to set, creating ListaMotivos is the only step before the first
                // cancellation check.
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();

                    if (isCancelled()) {
                        result = null;
                    } else {
                        // The reasons list comes back as whatever ListaMotivos returns from
                        // getOutModel, wrapped in outResult.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
    private static class TiposPagamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        /**
         * Listener only; the payment types request takes no input.
         */
        private ServerResponseListener mListener;

        private TiposPagamentoTask( ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ListaTiposPagamento service = new ListaTiposPagamento();
                // With no setInModel step, the task goes straight from creating the service to the
                // cancellation check.
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();

                    if (isCancelled()) {
                        result = null;
                    } else {
                        // The result holds ListaTiposPagamento's output model and an empty
                        // message.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
    private static class PaisesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        /**
         * Listener only; the countries request takes no input.
         */
        private ServerResponseListener mListener;

        private PaisesTask( ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ListaPaises service = new ListaPaises();
                // A cancel before the start skips ListaPaises.getData.
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();

                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    // Failures fetching countries are wrapped by ExceptionHandler like every other
                    // task's failures.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
    private static class PesquisaBicSwiftTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        /**
         * Search criteria passed to PesquisaBicSwift.
         */
        private BicSwiftIn mInput;

        private PesquisaBicSwiftTask(BicSwiftIn in, ServerResponseListener listener) {
            mListener = listener;
            mInput = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                PesquisaBicSwift service = new PesquisaBicSwift();
                // The BicSwiftIn is set before the search runs.
                service.setInModel(mInput);
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();

                    // Discards search results if the task is cancelled during the search.
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
    private static class PesquisaBicSwiftFromIbanTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        /**
         * Input for the IBAN-based lookup through PesquisaBicSwiftFromIban.
         */
        private BicSwiftIn mInput;

        private PesquisaBicSwiftFromIbanTask(BicSwiftIn in, ServerResponseListener listener) {
            mListener = listener;
            mInput = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                PesquisaBicSwiftFromIban service = new PesquisaBicSwiftFromIban();
                // Hands the BicSwiftIn to PesquisaBicSwiftFromIban before getData.
                service.setInModel(mInput);
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();

                    // The second check drops the lookup output after a cancel.
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
    private static class PesquisaBicSwiftEspecificoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        /**
         * Input for PesquisaBicSwiftEspecifico.
         */
        private BicSwiftIn mInput;

        private PesquisaBicSwiftEspecificoTask(BicSwiftIn in, ServerResponseListener listener) {
            mListener = listener;
            mInput = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                PesquisaBicSwiftEspecifico service = new PesquisaBicSwiftEspecifico();
                // The specific lookup receives its input before getData, in the same order as the
                // general lookup.
                service.setInModel(mInput);
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();

                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    // A lookup error that is not cancelled becomes a response for taskDone.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
    private static class SimulacaoTransferenciaInternacionalTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        /**
         * Input for the international simulation, often the same object later given to the
         * execution or save factory.
         */
        private TransferenciaInternacionalServiceIn mInput;

        private SimulacaoTransferenciaInternacionalTask(TransferenciaInternacionalServiceIn in, ServerResponseListener listener) {
            mListener = listener;
            mInput = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                SimulacaoTransferenciaInternacional service = new SimulacaoTransferenciaInternacional();
                // Gives the simulation service its input before getData runs.
                service.setInModel(mInput);
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();

                    if (isCancelled()) {
                        result = null;
                    } else {
                        // The simulation output is wrapped the same way as the output of a real
                        // execution.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
    private static class SimulacaoTransferenciaSepaTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        /**
         * SEPA input for the simulation service.
         */
        private TransferenciaSepaServiceIn mInput;

        private SimulacaoTransferenciaSepaTask(TransferenciaSepaServiceIn in, ServerResponseListener listener) {
            mListener = listener;
            mInput = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                SimulacaoTransferenciaSepa service = new SimulacaoTransferenciaSepa();
                service.setInModel(mInput);
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();

                    // Drops the simulation result after a cancel.
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
    private static class BicSwiftFromIbanTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        /**
         * Input for the BicSwiftFromIban service.
         */
        private BicSwiftIn mInput;

        private BicSwiftFromIbanTask(BicSwiftIn in, ServerResponseListener listener) {
            mListener = listener;
            mInput = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                BicSwiftFromIban service = new BicSwiftFromIban();
                // Input is set before getData, as in the other lookups.
                service.setInModel(mInput);
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();

                    // A cancel during getData means the listener is never called.
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                // Delivers the BIC/SWIFT result on the main thread.
                mListener.taskDone(result);
            }
        }
    }

}
