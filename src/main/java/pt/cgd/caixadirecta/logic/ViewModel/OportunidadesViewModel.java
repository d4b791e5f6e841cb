/*
 * Wraps each Oportunidades backend service in its own AsyncTask so screens can load showcase and
 * simulator data, download documents, run simulations and subscriptions, and send e-mails or
 * feedback off the main thread. Each public static factory only builds a task from its arguments
 * and a ServerResponseListener; nothing runs until the caller executes the returned task. In
 * doInBackground a task creates a fresh service, hands it the ids or input model, calls getData,
 * and copies getOutModel into a GenericServerResponse, while any exception becomes a response
 * built by ExceptionHandler.ExceptionManager. isCancelled is checked around the blocking call so
 * that a cancelled task yields null, and onPostExecute passes only non-null responses to the
 * listener on the main thread. The tasks share no state with each other or with the outer class.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AdesaoCartoesExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AdesaoCartoesSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ContaTitularesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesMadeByIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesMadeByUpdateIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DownloadFinIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DownloadProspectoInformativoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.EnvioEmailProdutoFundoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.EnvioEmailProdutoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GravarRegistarDesinteresseIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GravarRegistarInteresseIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarComparacaoClienteIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarFeedbackClienteIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarPesquisaClienteIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosSimulaIn;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.AdesaoCartoesExecutaService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.AdesaoCartoesSimulaService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.CartoesDestaqueService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.DadosEcranAdesaoCartoesMadeByService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.DadosEcranAdesaoCartoesMadeByUpdateService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.DadosEcranAdesaoCartoesService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.DadosEcranSubscricaoContasProdutosService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.DocumentoOportunidadeFundosDownloadService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.DocumentoProdutoDownloadService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.DownloadFin;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.DownloadProspectoInformativo;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.EnviarFeedbackClienteService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.EstruturadosOldService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.GetScoringClienteService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.GravarRegistarDesinteresse;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.GravarRegistarInteresse;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.ListaMontraOportunidades;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.ListaRazoesDesinteresse;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.MontraCartoes;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.MontraCartoesEnviarService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.MontraCartoesVantagens;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.MontraDpPoupancas;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.MontraDpPoupancasContaTitularesService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.OportunidadeFundosEnviarService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.PassivasDestaqueService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.ResultadosComparadorCartoesEnviarService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.ResultadosSimuladorCartoesEnviarService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.ResultadosSimuladorPoupancasEnviarService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.SimuladorCartoesCreditoService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.SimuladorFracionadosDadosService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.SimuladorPoupancasService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.SubscricaoContasProdutosExecutaService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.SubscricaoContasProdutosSimulaService;
import pt.cgd.caixadirecta.logic.Model.Services.Oportunidades.Teasers;

/**
 * Holds no instance state: every member is either a public static factory or a private static
 * nested task, so callers use the factories and never need an instance of this class.
 */
public class OportunidadesViewModel {
    /* Task to download a product document of the Montra cartoes */
    private static class MontraCartoesDocumentoDownloadTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Receives the outcome through taskDone on the main thread. It is dereferenced without a
         * null check in onPostExecute, so a null listener makes the task fail there rather than at
         * construction.
         */
        private ServerResponseListener mListener;
        /**
         * Passed straight to DocumentoProdutoDownloadService.getData together with mIdDocumento;
         * the task itself does no validation, so empty or null ids reach the service unchanged.
         */
        private String mIdProduto;
        private String mIdDocumento;

        /**
         * Only stores the arguments; no network work happens until execute is called on the
         * returned task, so constructing many tasks is cheap.
         */
        public MontraCartoesDocumentoDownloadTask(String idProduto, String idDocumento, ServerResponseListener listener) {

            mListener = listener;
            mIdProduto = idProduto;
            mIdDocumento = idDocumento;
        }

        /**
         * Runs on a background thread. It starts with an empty response that the success path
         * fills in, and that the catch block replaces with the handler's response when anything
         * throws.
         */
        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // A new service object per run, so nothing fetched by an earlier task leaks into
                // this one.
                DocumentoProdutoDownloadService service = new DocumentoProdutoDownloadService();

                // Checked before the request so that a cancellation arriving after the background
                // work began, but before the call, avoids the network call entirely.
                if (isCancelled()) {
                    return null;
                }

                // Blocking call. Cancelling the task does not stop it unless the call reacts to
                // thread interruption, which is why the check is repeated right after it returns.
                service.getData(mIdProduto, mIdDocumento);

                // If the task was cancelled while the download ran, the fetched data is dropped
                // and null is returned, so a screen that cancelled on leaving is not called back.
                if (isCancelled()) {
                    return null;
                }

                // A successful response carries an empty message string; error responses get their
                // content from the exception handler instead, which is how the listener can tell
                // them apart.
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                // An exception raised after cancellation, for example from a call interrupted by
                // cancel(true), is not reported: null is returned instead of an error response.
                if (isCancelled()) {
                    return null;
                } else {
                    // Any failure, including one thrown while building the service, is converted
                    // into a GenericServerResponse, so errors arrive through the same taskDone
                    // call as data.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Null only comes from the cancellation branches above, so the listener is never told
            // about a cancelled task. AsyncTask also sends cancelled tasks to onCancelled instead
            // of this method.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Returns the task unstarted: the caller must call execute and keep the reference if it wants
     * to cancel. An AsyncTask instance can be executed only once, so ask for a new task for every
     * download.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> downloadDocCartoes(String idProduto, String idDocumento, ServerResponseListener listener) {

        return new MontraCartoesDocumentoDownloadTask(idProduto, idDocumento, listener);
    }

    /* Task to get the data of the fractioned payments simulator */
    private static class DadosSimuladorFracionadosTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Same contract as the other listeners here: called once on the main thread with a
         * non-null response, and not at all when the task is cancelled.
         */
        private ServerResponseListener mListener;

        /**
         * Takes only the listener because the simulator data service is called without parameters.
         */
        public DadosSimuladorFracionadosTask(ServerResponseListener listener) {

            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            // Replaced wholesale by the handler's response if anything in the try block throws, so
            // this instance only reaches the listener on success.
            GenericServerResponse result = new GenericServerResponse();
            try {
                SimuladorFracionadosDadosService service = new SimuladorFracionadosDadosService();

                // Guards against spending a request on a task that was cancelled after its
                // background work had begun.
                if (isCancelled()) {
                    return null;
                }

                // Blocks until the service returns or throws; the task offers no timeout of its
                // own.
                service.getData();

                // A cancellation that arrives during getData discards the downloaded simulator
                // data.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                // Separates a failure caused by cancelling (swallowed, null returned) from a
                // genuine service failure (reported through the handler).
                if (isCancelled()) {
                    return null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Guard against the null that the cancellation branches return.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Each call builds a new task that the caller still has to execute; reusing a finished task is
     * not possible with AsyncTask.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosSimuladorFracionados(ServerResponseListener listener) {

        return new DadosSimuladorFracionadosTask(listener);
    }

    /* Task to get all Montra cartoes oportunidades */
    private static class MontraCartoesTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Only notified with a non-null response; cancellation suppresses the callback.
         */
        private ServerResponseListener mListener;

        public MontraCartoesTask(ServerResponseListener listener) {

            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // MontraCartoes is used directly as the service: constructed with no arguments and
                // queried through getData and getOutModel like the others.
                MontraCartoes service = new MontraCartoes();

                // Skips the request if the task was cancelled before reaching this point.
                if (isCancelled()) {
                    return null;
                }

                // Network call made on the background thread; it must not be moved to
                // onPostExecute, which runs on the main thread.
                service.getData();

                // Drops the card showcase data if the screen cancelled the task while it loaded.
                if (isCancelled()) {
                    return null;
                }

                // The out model is passed on as produced by the service; this task does not
                // inspect or filter it.
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                // Cancelled tasks return null even on failure, so no error dialog is triggered for
                // a request the caller already abandoned.
                if (isCancelled()) {
                    return null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Delivers either the data or the handler-built error response to the same callback.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Returns a fresh, unstarted task; call execute on it to load the card showcase.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getMontraCartoes(ServerResponseListener listener) {

        return new MontraCartoesTask(listener);
    }

    /* Task to get all Montra DP poupancas oportunidades */
    private static class MontraDpPoupancasTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Called back exactly once per completed, non-cancelled run.
         */
        private ServerResponseListener mListener;

        public MontraDpPoupancasTask(ServerResponseListener listener) {

            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // The savings showcase service needs no input, so only getData is called on it.
                MontraDpPoupancas service = new MontraDpPoupancas();

                // First cancellation check, before any request leaves the device.
                if (isCancelled()) {
                    return null;
                }

                service.getData();

                // Second check, catching a cancellation that arrived while getData was blocking.
                if (isCancelled()) {
                    return null;
                }

                // Sets both out result and an empty message, the shape every successful response
                // in this class uses.
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Failure path: the handler decides what the response holds for this
                    // exception.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // A null here would only come from a cancelled run, which is not forwarded.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Factory for the savings showcase task; nothing is fetched until execute.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getMontraDpPoupancas(ServerResponseListener listener) {

        return new MontraDpPoupancasTask(listener);
    }

    /* Task to get all Teasers */
    private static class ListaTeasersTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Receives the teaser list or the handler's error response.
         */
        private ServerResponseListener mListener;

        public ListaTeasersTask(ServerResponseListener listener) {

            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // A new Teasers service per run; the instance is dropped when doInBackground
                // returns.
                Teasers service = new Teasers();

                if (isCancelled()) {
                    return null;
                }

                // Blocking fetch of the teasers.
                service.getData();

                if (isCancelled()) {
                    return null;
                }

                // Only the out result is set on this path; the message stays at whatever value a
                // new GenericServerResponse starts with.
                result.setOutResult(service.getOutModel());
            } catch (Exception ex) {
                // Same cancel-aware error handling as the other tasks: null when cancelled,
                // handler response otherwise.
                if (isCancelled()) {
                    return null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Only non-null responses reach the listener.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * The teaser descriptions this loads can be passed to getMontra to fetch the opportunities of
     * one teaser.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getTeasers(ServerResponseListener listener) {

        return new ListaTeasersTask(listener);
    }

    /* Task to get all disinterest reasons */
    private static class ListaRazoesDesinteresseTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified with the reasons list, or with an error response built by the handler.
         */
        private ServerResponseListener mListener;

        public ListaRazoesDesinteresseTask(ServerResponseListener listener) {

            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // No input model: the list of reasons does not depend on any product or campaign
                // here.
                ListaRazoesDesinteresse service = new ListaRazoesDesinteresse();

                if (isCancelled()) {
                    return null;
                }

                // Blocking request for the reasons; checked for cancellation on both sides.
                service.getData();

                if (isCancelled()) {
                    return null;
                }

                // Whatever the service returns as out model is handed on unchanged.
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // A non-cancelled failure is always reported, never silently dropped.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {
                // Listener call happens on the main thread, so it may update views directly.
                mListener.taskDone(result);
            }
        }
    }


    /**
     * The reasons loaded here are candidates for the razao argument of registarDesinteresse, which
     * takes the reason as a string.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getRazoesDesinteresse(ServerResponseListener listener) {

        return new ListaRazoesDesinteresseTask(listener);
    }

    /* Task to register interest in a product of a campaign */
    private static class InteresseTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified when the interest has been saved or the request failed.
         */
        private ServerResponseListener mListener;
        /**
         * Stored as int and copied into the input model, unlike the document downloads, which take
         * product and campaign ids as strings.
         */
        private int mIdProduto;
        private int mIdCampanha;

        /**
         * Only captures the ids; the input model is built later on the background thread.
         */
        public InteresseTask(int idProduto, int idCampanha, ServerResponseListener listener) {

            mListener = listener;
            mIdProduto = idProduto;
            mIdCampanha = idCampanha;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // The input model is assembled inside the try block, so a failure while building
                // it is also turned into an error response.
                GravarRegistarInteresseIn modelIn = new GravarRegistarInteresseIn();
                modelIn.setIdDoProduto(mIdProduto);
                modelIn.setIdDaCampanha(mIdCampanha);

                GravarRegistarInteresse service = new GravarRegistarInteresse();
                // Attaches the ids to the service before the request; getData relies on this model
                // being set.
                service.setInModel(modelIn);

                // A cancelled task never records the interest.
                if (isCancelled()) {
                    return null;
                }

                // Performs the write; once this call has started, cancelling only suppresses the
                // callback and cannot be assumed to undo the write.
                service.getData();

                // If cancelled during the call, the server may already have recorded the interest
                // even though null is returned and the listener is not told.
                if (isCancelled()) {
                    return null;
                }

                // The out model of the write is passed on as the response's result.
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Errors are reported through the same listener as success.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skips the callback only for cancelled runs.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Each registration needs a new task; executing the same one twice is rejected by AsyncTask.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> registarInteresse(int idProduto, int idCampanha, ServerResponseListener listener) {

        return new InteresseTask(idProduto, idCampanha, listener);
    }

    /* Task to register disinterest in a product of a campaign, with a reason */
    private static class DesinteresseTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified once the disinterest has been stored or failed.
         */
        private ServerResponseListener mListener;
        private int mIdProduto;
        private int mIdCampanha;
        /**
         * Free-text or coded reason passed to the service as given; it is not checked against the
         * reasons list here.
         */
        private String mRazao;

        /**
         * Captures ids and reason; building the request waits for doInBackground.
         */
        public DesinteresseTask(int idProduto, int idCampanha, String razao, ServerResponseListener listener) {

            mListener = listener;
            mIdProduto = idProduto;
            mIdCampanha = idCampanha;
            mRazao = razao;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Same model shape as the interest request plus the reason field.
                GravarRegistarDesinteresseIn modelIn = new GravarRegistarDesinteresseIn();
                modelIn.setIdDoProduto(mIdProduto);
                modelIn.setIdDaCampanha(mIdCampanha);
                modelIn.setRazao(mRazao);

                // A new service per task, configured with the model just built.
                GravarRegistarDesinteresse service = new GravarRegistarDesinteresse();
                service.setInModel(modelIn);

                // Cancellation before the call means nothing is recorded.
                if (isCancelled()) {
                    return null;
                }

                // Blocking write; cancellation during it only hides the outcome from the caller.
                service.getData();

                // The server may already hold the record when this returns null.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // The handler's response goes to the listener in place of the result.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Guard against the null from the cancellation branches.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Factory only; call execute on the result to send the disinterest.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> registarDesinteresse(int idProduto, int idCampanha, String razao, ServerResponseListener listener) {

        return new DesinteresseTask(idProduto, idCampanha, razao, listener);
    }

    /* Task to download the prospecto informativo of a product */
    private static class PiTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Receives the downloaded document data or an error response.
         */
        private ServerResponseListener mListener;
        /**
         * Kept as strings and passed through unparsed into the input model.
         */
        private String mIdProduto;
        private String mIdCampanha;

        /**
         * Only stores the ids; the request model is built when the task runs.
         */
        public PiTask(String idProduto, String idCampanha, ServerResponseListener listener) {

            mListener = listener;
            mIdProduto = idProduto;
            mIdCampanha = idCampanha;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Builds the request model on the background thread, inside the try block.
                DownloadProspectoInformativoIn modelIn = new DownloadProspectoInformativoIn();
                modelIn.setIdDoProduto(mIdProduto);
                modelIn.setIdDaCampanha(mIdCampanha);

                DownloadProspectoInformativo service = new DownloadProspectoInformativo();
                // The service must have its model before getData is called.
                service.setInModel(modelIn);

                // Avoids starting a download for a task that was already cancelled.
                if (isCancelled()) {
                    return null;
                }

                // May take long for a document; cancelling the task does not shorten it unless the
                // call reacts to interruption.
                service.getData();

                // A finished download is discarded if the task was cancelled meanwhile.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Download failures become a handler-built response for the listener.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Cancelled downloads produce no callback.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Returns an unstarted task; execute it to fetch the document for the given product and
     * campaign.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> downloadPi(String idProduto, String idCampanha, ServerResponseListener listener) {

        return new PiTask(idProduto, idCampanha, listener);
    }

    /* Task to download the FIN document of a product */
    private static class FinTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified with the document data or an error response.
         */
        private ServerResponseListener mListener;
        /**
         * Passed as a string, as in PiTask, straight into the input model.
         */
        private String mIdProduto;
        private String mIdCampanha;

        /**
         * Captures the ids only; no request is built yet.
         */
        public FinTask(String idProduto, String idCampanha, ServerResponseListener listener) {

            mListener = listener;
            mIdProduto = idProduto;
            mIdCampanha = idCampanha;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {

                // Same two-id request shape as the prospecto download, but with its own model
                // type.
                DownloadFinIn modelIn = new DownloadFinIn();
                modelIn.setIdDoProduto(mIdProduto);
                modelIn.setIdDaCampanha(mIdCampanha);

                DownloadFin service = new DownloadFin();
                // Model attached before the call, which getData expects.
                service.setInModel(modelIn);

                // No download is started for a task cancelled before this point.
                if (isCancelled()) {
                    return null;
                }

                // Blocking document request.
                service.getData();

                // Drops the document if the caller cancelled during the download.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Errors are funnelled through the handler into a response.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Listener runs on the main thread with a non-null response.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Factory for the FIN download; the caller executes and may cancel the task.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> downloadFin(String idProduto, String idCampanha, ServerResponseListener listener) {

        return new FinTask(idProduto, idCampanha, listener);
    }

    /* Task to get all opportunities for one selected teaser */
    private static class OportunidadesTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified with the opportunities of the chosen teaser.
         */
        private ServerResponseListener mListener;
        /**
         * Passed to the ListaMontraOportunidades constructor instead of through an input model.
         */
        private String mTeaserDescription;

        public OportunidadesTask(String teaserDescription, ServerResponseListener listener) {

            mListener = listener;
            mTeaserDescription = teaserDescription;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // The teaser description is fixed when the service is created, so one service
                // instance serves one teaser.
                ListaMontraOportunidades service = new ListaMontraOportunidades(mTeaserDescription);

                // Skips the request for a task cancelled before this point.
                if (isCancelled()) {
                    return null;
                }

                // Fetches the opportunities for the teaser given at construction.
                service.getData();

                // A late cancellation discards the list.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Failures are reported like in every other task.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // No callback for cancelled runs.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * The description would normally come from the teasers loaded by getTeasers; an unknown one is
     * sent to the service as is.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getMontra(String teaserDescription, ServerResponseListener listener) {

        return new OportunidadesTask(teaserDescription, listener);
    }

    /* Task to simulate the subscription of an account product */
    private static class SubscricaoContasProdutosSimulaTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified with the simulation result or an error response.
         */
        private ServerResponseListener mListener;
        /**
         * The task stores the caller's object itself rather than a copy, so edits made to it after
         * the factory call are visible when doInBackground hands it to the service.
         */
        private SubscricaoContasProdutosSimulaIn mIn;

        /**
         * Takes a fully built input model; the task does not fill in or validate any of its
         * fields.
         */
        public SubscricaoContasProdutosSimulaTask(SubscricaoContasProdutosSimulaIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                SubscricaoContasProdutosSimulaService service = new SubscricaoContasProdutosSimulaService();

                // Checked before the model is attached and the request is sent.
                if (isCancelled()) {
                    return null;
                }

                // The model must be set before getData, which reads it to build the request.
                service.setInModel(mIn);

                service.getData();

                // Drops the simulation result if the task was cancelled during the call.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // A failed simulation reaches the listener as a handler-built response.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Only non-null responses are forwarded.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Returns an unstarted task for the simulation; execute it to send the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> doSubscricaoContasProdutosSimula(SubscricaoContasProdutosSimulaIn input, ServerResponseListener listener) {

        return new SubscricaoContasProdutosSimulaTask(input, listener);
    }

    /* Task to execute the subscription of an account product */
    private static class SubscricaoContasProdutosExecutaTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified once the subscription has been executed or failed.
         */
        private ServerResponseListener mListener;
        /**
         * Held by reference like the simulation input; it is not copied.
         */
        private SubscricaoContasProdutosExecutaIn mIn;

        /**
         * Stores the execution input as given; it has its own model type, separate from the
         * simulation input.
         */
        public SubscricaoContasProdutosExecutaTask(SubscricaoContasProdutosExecutaIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                SubscricaoContasProdutosExecutaService service = new SubscricaoContasProdutosExecutaService();

                // A cancelled task sends no subscription request.
                if (isCancelled()) {
                    return null;
                }

                // Attaches the input before the call that uses it.
                service.setInModel(mIn);

                // Performs the subscription; once started, cancelling only hides the outcome and
                // cannot be assumed to revert it.
                service.getData();

                // If cancelled during the call, null is returned even though the server may
                // already have processed the subscription.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Errors come back to the listener through the handler's response.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skipped only when the run was cancelled.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * A new task is needed for every execution attempt.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> doSubscricaoContasProdutosExecuta(SubscricaoContasProdutosExecutaIn input, ServerResponseListener listener) {

        return new SubscricaoContasProdutosExecutaTask(input, listener);
    }

    /* Task to simulate a card adhesion */
    private static class AdesaoCartoesSimulaTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Receives the card adhesion simulation or an error response.
         */
        private ServerResponseListener mListener;
        /**
         * The caller's model object, used as is.
         */
        private AdesaoCartoesSimulaIn mIn;

        /**
         * No checks on the input; null or incomplete models go to the service unchanged.
         */
        public AdesaoCartoesSimulaTask(AdesaoCartoesSimulaIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AdesaoCartoesSimulaService service = new AdesaoCartoesSimulaService();

                // No request if the task was cancelled before this point.
                if (isCancelled()) {
                    return null;
                }

                // Must precede getData, which sends this model.
                service.setInModel(mIn);

                service.getData();

                // Discards the simulation if the task was cancelled while it ran.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // A failure is turned into a response by the handler.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Callback suppressed for cancelled runs.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Factory only; nothing is sent until the caller executes the task.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> doAdesaoCartoesSimula(AdesaoCartoesSimulaIn input, ServerResponseListener listener) {

        return new AdesaoCartoesSimulaTask(input, listener);
    }

    /* Task to execute a card adhesion */
    private static class AdesaoCartoesExecutaTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified once the adhesion has been executed or failed.
         */
        private ServerResponseListener mListener;
        /**
         * Held as passed in, without copying.
         */
        private AdesaoCartoesExecutaIn mIn;

        public AdesaoCartoesExecutaTask(AdesaoCartoesExecutaIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // A fresh service for this single execution.
                AdesaoCartoesExecutaService service = new AdesaoCartoesExecutaService();

                // Guards against executing an adhesion the caller already cancelled.
                if (isCancelled()) {
                    return null;
                }

                // Input attached right before the request that uses it.
                service.setInModel(mIn);

                // Performs the adhesion; cancelling after this point does not prevent it from
                // being processed.
                service.getData();

                // Null here does not mean the adhesion failed, only that the caller is no longer
                // told.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Non-cancelled failures always reach the listener.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Forwards success and error responses alike.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Each adhesion attempt needs its own task instance.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> doAdesaoCartoesExecuta(AdesaoCartoesExecutaIn input, ServerResponseListener listener) {

        return new AdesaoCartoesExecutaTask(input, listener);
    }

    /* Task to update the card adhesion screen data (made by) */
    private static class DadosEcranAdesaoCartoesMadeByUpdateTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified with the outcome of the update.
         */
        private ServerResponseListener mListener;
        /**
         * Sent to the service as given; this task only transports it.
         */
        private DadosEcranAdesaoCartoesMadeByUpdateIn mIn;

        public DadosEcranAdesaoCartoesMadeByUpdateTask(DadosEcranAdesaoCartoesMadeByUpdateIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Update service constructed per run.
                DadosEcranAdesaoCartoesMadeByUpdateService service = new DadosEcranAdesaoCartoesMadeByUpdateService();

                // No update is sent for a task cancelled before this point.
                if (isCancelled()) {
                    return null;
                }

                // Model set before getData, which needs it.
                service.setInModel(mIn);

                // Blocking update call.
                service.getData();

                // The update may already be applied when a late cancellation makes this return
                // null.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Errors reach the listener through the handler's response.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Null is only possible after cancellation.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Despite the get prefix, this builds the task that sends the update model; it still has to be
     * executed.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosEcranAdesaoCartoesMadeByUpdate(DadosEcranAdesaoCartoesMadeByUpdateIn in, ServerResponseListener listener) {

        return new DadosEcranAdesaoCartoesMadeByUpdateTask(in, listener);
    }

    /* Task to get the card adhesion screen data (made by) */
    private static class DadosEcranAdesaoCartoesMadeByTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Receives the screen data or an error response.
         */
        private ServerResponseListener mListener;
        /**
         * Input model kept by reference until doInBackground runs.
         */
        private DadosEcranAdesaoCartoesMadeByIn mIn;

        public DadosEcranAdesaoCartoesMadeByTask(DadosEcranAdesaoCartoesMadeByIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Fresh service so no data from an earlier screen load remains.
                DadosEcranAdesaoCartoesMadeByService service = new DadosEcranAdesaoCartoesMadeByService();

                // Avoids loading data for a screen that cancelled early.
                if (isCancelled()) {
                    return null;
                }

                // Must be set before the data request.
                service.setInModel(mIn);

                service.getData();

                // Drops the screen data if the task was cancelled during the load.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Failures go to the listener as handler-built responses.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Listener is called on the main thread, where screen fields can be filled.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Returns an unstarted task; execute it to load the screen data.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosEcranAdesaoCartoesMadeBy(DadosEcranAdesaoCartoesMadeByIn in, ServerResponseListener listener) {

        return new DadosEcranAdesaoCartoesMadeByTask(in, listener);
    }

    /* Task to get the card adhesion screen data */
    private static class DadosEcranAdesaoCartoesTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified with the card adhesion screen data.
         */
        private ServerResponseListener mListener;
        /**
         * Used unchanged as the service's input model.
         */
        private DadosEcranAdesaoCartoesIn mIn;

        public DadosEcranAdesaoCartoesTask(DadosEcranAdesaoCartoesIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Service created on the background thread for this single request.
                DadosEcranAdesaoCartoesService service = new DadosEcranAdesaoCartoesService();

                // Skips the load if the task was already cancelled.
                if (isCancelled()) {
                    return null;
                }

                // Attached before getData, which depends on it.
                service.setInModel(mIn);

                service.getData();

                // A cancellation during the load discards the result.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // The handler's response replaces the partly filled one.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // No callback when cancelled.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Factory for the screen data task; nothing runs until execute.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosEcranAdesaoCartoes(DadosEcranAdesaoCartoesIn in, ServerResponseListener listener) {

        return new DadosEcranAdesaoCartoesTask(in, listener);
    }

    /* Task to send a product by e-mail */
    private static class MontraCartoesEnviarTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified once the e-mail request has completed or failed.
         */
        private ServerResponseListener mListener;
        /**
         * The e-mail request as built by the caller; this task adds nothing to it.
         */
        private EnvioEmailProdutoIn mIn;

        public MontraCartoesEnviarTask(EnvioEmailProdutoIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Unlike several tasks above, the model is attached before the first cancellation
                // check; either order leaves the outcome the same because the request is only made
                // by getData.
                MontraCartoesEnviarService service = new MontraCartoesEnviarService();

                service.setInModel(mIn);

                // A task cancelled before this point sends no e-mail.
                if (isCancelled()) {
                    return null;
                }

                // Sends the request; a cancellation during it does not stop the e-mail from
                // possibly going out.
                service.getData();

                // Null here only hides the outcome; the e-mail may already have been sent.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Send failures come back as a handler-built response.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skipped only for cancelled runs.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Each e-mail needs a new task; AsyncTask allows one execution per instance.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> envioEmailProduto(EnvioEmailProdutoIn in, ServerResponseListener listener) {

        return new MontraCartoesEnviarTask(in, listener);
    }

    /* Task to get the account product subscription screen data */
    private static class DadosEcranSubscricaoContasProdutosTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Receives the subscription screen data or an error response.
         */
        private ServerResponseListener mListener;
        /**
         * Passed together with mProduto directly to getData instead of through an input model.
         */
        private String mFamilia;
        private String mProduto;

        /**
         * Stores the two strings; no request is built yet.
         */
        public DadosEcranSubscricaoContasProdutosTask(String familia, String produto, ServerResponseListener listener) {

            mListener = listener;
            mFamilia = familia;
            mProduto = produto;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // A new service per run; its output is read back with getOutModel after the call.
                DadosEcranSubscricaoContasProdutosService service = new DadosEcranSubscricaoContasProdutosService();

                // Avoids loading screen data for a task already cancelled.
                if (isCancelled()) {
                    return null;
                }

                // Both values go straight to the service, in this order, with no checks here.
                service.getData(mFamilia, mProduto);

                // Drops the screen data if the task was cancelled during the load.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Failures are reported through the handler's response.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Forwarded only when non-null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Returns an unstarted task for the given family and product; execute it to load the data.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosEcranSubscricaoContasProdutos(String familia, String produto, ServerResponseListener listener) {

        return new DadosEcranSubscricaoContasProdutosTask(familia, produto, listener);
    }

    /* Task to get the client scoring */
    private static class GetScoringClienteTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified with the scoring result or an error response.
         */
        private ServerResponseListener mListener;

        /**
         * No input: the scoring service is called without parameters.
         */
        public GetScoringClienteTask(ServerResponseListener listener) {

            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Fresh service per request.
                GetScoringClienteService service = new GetScoringClienteService();

                // No request for a task cancelled before this point.
                if (isCancelled()) {
                    return null;
                }

                // Blocking scoring request.
                service.getData();

                // Late cancellation discards the score.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // A failure is turned into a response for the listener.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // No callback for cancelled runs.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Factory for the scoring task; the caller must execute it.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getScoringClient(ServerResponseListener listener) {

        return new GetScoringClienteTask(listener);
    }

    /* Task to get the holders of an account */
    private static class ContaTitularesTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified with the account holders or an error response.
         */
        private ServerResponseListener mListener;
        /**
         * Account input model passed through unchanged.
         */
        private ContaTitularesIn mIn;

        /**
         * Private, yet still callable from getContaTitulares because members of a nested class are
         * accessible anywhere inside the top-level class.
         */
        private ContaTitularesTask(ContaTitularesIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // The holders are fetched through the savings-showcase holders service with the
                // caller's model attached.
                MontraDpPoupancasContaTitularesService service = new MontraDpPoupancasContaTitularesService();
                service.setInModel(mIn);

                // Unlike most tasks here there is no isCancelled check before this call, so the
                // request is sent even when cancellation came after the background work began; the
                // following check then discards the result.
                service.getData();

                // The only cancellation check on the success path of this task.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Failures reach the listener through the handler's response.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skipped only for cancelled runs.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Returns an unstarted task; it is the only way to create one, given the private constructor.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getContaTitulares(ContaTitularesIn in, ServerResponseListener listener) {

        return new ContaTitularesTask(in, listener);
    }

    /* Task to download the document of a fund opportunity */
    private static class DocOportunidadeFundosTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified with the fund document or an error response.
         */
        private ServerResponseListener mListener;
        /**
         * The only input; handed directly to getData.
         */
        private String mCmvmId;

        public DocOportunidadeFundosTask(String cmvmId, ServerResponseListener listener) {

            mListener = listener;
            mCmvmId = cmvmId;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Fund document service created per download.
                DocumentoOportunidadeFundosDownloadService service = new DocumentoOportunidadeFundosDownloadService();

                // No download for a task cancelled before this point.
                if (isCancelled()) {
                    return null;
                }

                // Blocking download keyed by the single id.
                service.getData(mCmvmId);

                // A finished download is dropped if the task was cancelled meanwhile.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Download failures become a handler-built response.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Only non-null responses are forwarded.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Factory for the fund document download; execute the returned task to start it.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> downloadDocOportunidadeFundos(String cmvmId, ServerResponseListener listener) {

        return new DocOportunidadeFundosTask(cmvmId, listener);
    }

    /* Task to send a fund opportunity by e-mail */
    private static class OportunidadeFundosEnviarTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified once the fund e-mail request completed or failed.
         */
        private ServerResponseListener mListener;
        /**
         * Fund e-mail input, with its own model type separate from the product e-mail used by
         * envioEmailProduto.
         */
        private EnvioEmailProdutoFundoIn mIn;

        public OportunidadeFundosEnviarTask(EnvioEmailProdutoFundoIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Fresh service per e-mail.
                OportunidadeFundosEnviarService service = new OportunidadeFundosEnviarService();

                // Model attached before the cancellation check, as in MontraCartoesEnviarTask.
                service.setInModel(mIn);

                // A task cancelled before this point sends nothing.
                if (isCancelled()) {
                    return null;
                }

                // Sends the request; cancellation during it cannot be assumed to stop the e-mail.
                service.getData();

                // Null only hides the outcome from the caller.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Failures come back through the handler.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Listener runs on the main thread.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Each send needs a new task instance.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> envioEmailOportunidadeFundos(EnvioEmailProdutoFundoIn in, ServerResponseListener listener) {

        return new OportunidadeFundosEnviarTask(in, listener);
    }

    /* Task to get the advantages of the Montra cartoes */
    private static class VantagensMontraCartoesTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Receives the advantages data or an error response.
         */
        private ServerResponseListener mListener;

        public VantagensMontraCartoesTask(ServerResponseListener listener) {

            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // No input model; the advantages are fetched without parameters.
                MontraCartoesVantagens service = new MontraCartoesVantagens();

                // No request for a task cancelled before this point.
                if (isCancelled()) {
                    return null;
                }

                // Blocking fetch.
                service.getData();

                // Drops the data on a late cancellation.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Non-cancelled failures are always reported.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skipped for cancelled runs.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Factory only; nothing loads until execute.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getVantagensMontraCartoes(ServerResponseListener listener) {

        return new VantagensMontraCartoesTask(listener);
    }

    /* Task to get the data of the credit cards simulator */
    private static class SimuladorCartoesCreditoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified with the simulator data or an error response.
         */
        private ServerResponseListener mListener;

        public SimuladorCartoesCreditoTask(ServerResponseListener listener) {

            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Service is parameterless, like the other simulator data loaders.
                SimuladorCartoesCreditoService service = new SimuladorCartoesCreditoService();

                // Skips the request if already cancelled.
                if (isCancelled()) {
                    return null;
                }

                // Blocking fetch of the simulator data.
                service.getData();

                // Drops the data if cancelled during the call.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Failures are converted by the handler.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Only non-null responses reach the listener.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Returns an unstarted task for the credit card simulator data.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosSimuladorCartoesCredito(ServerResponseListener listener) {

        return new SimuladorCartoesCreditoTask(listener);
    }

    /* Task to send the results of the credit cards simulator */
    private static class RsultadosSimuladorCartoesEnviarTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified once the simulator results have been sent or failed.
         */
        private ServerResponseListener mListener;
        /**
         * Uses the same input type as the savings simulator results task, but is sent through a
         * different service.
         */
        private GuardarPesquisaClienteIn mIn;

        public RsultadosSimuladorCartoesEnviarTask(GuardarPesquisaClienteIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Card-simulator results service, created per send.
                ResultadosSimuladorCartoesEnviarService service = new ResultadosSimuladorCartoesEnviarService();

                // Attached before the cancellation check; getData sends it.
                service.setInModel(mIn);

                // A task cancelled before this point sends nothing.
                if (isCancelled()) {
                    return null;
                }

                // Sends the results; cancellation during it only suppresses the callback.
                service.getData();

                // The results may already be stored when this returns null.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Errors come back as handler-built responses.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Forwarded only when non-null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Builds a new task per send; execute it to submit the results.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> envioResultadosSimuladorCartoesCredito(GuardarPesquisaClienteIn in, ServerResponseListener listener) {

        return new  RsultadosSimuladorCartoesEnviarTask(in, listener);
    }

    /* Task to get the data of the savings simulator */
    private static class SimuladorPoupancasTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Receives the savings simulator data or an error response.
         */
        private ServerResponseListener mListener;

        public SimuladorPoupancasTask(ServerResponseListener listener) {

            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Parameterless service, fetched once per task.
                SimuladorPoupancasService service = new SimuladorPoupancasService();

                // No request for an already cancelled task.
                if (isCancelled()) {
                    return null;
                }

                // Blocking fetch.
                service.getData();

                // Drops the data on a late cancellation.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Failures are reported through the handler.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skipped only when cancelled.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Factory for the savings simulator data; execute to load it.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosSimuladorPoupancas(ServerResponseListener listener) {

        return new SimuladorPoupancasTask(listener);
    }

    /* Task to send the results of the savings simulator */
    private static class RsultadosSimuladorPoupancasEnviarTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified once the savings results were sent or failed.
         */
        private ServerResponseListener mListener;
        /**
         * Same type as the card simulator results input; the service used below is what separates
         * the two.
         */
        private GuardarPesquisaClienteIn mIn;

        public RsultadosSimuladorPoupancasEnviarTask(GuardarPesquisaClienteIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Savings results service, new per send.
                ResultadosSimuladorPoupancasEnviarService service = new ResultadosSimuladorPoupancasEnviarService();

                // Model attached ahead of the cancellation check.
                service.setInModel(mIn);

                // Nothing is sent for a task cancelled before this point.
                if (isCancelled()) {
                    return null;
                }

                // Sends the results; cancelling afterwards cannot be assumed to undo it.
                service.getData();

                // Null means the caller is not told, not that sending failed.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Non-cancelled failures reach the listener.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Only non-null responses are forwarded.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * One task per send; AsyncTask refuses a second execution.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> envioResultadosSimuladorPoupancas(GuardarPesquisaClienteIn in, ServerResponseListener listener) {

        return new RsultadosSimuladorPoupancasEnviarTask(in, listener);
    }

    /* Task to send the results of the credit cards comparator */
    private static class RsultadosComparadorCartoesEnviarTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified once the comparison has been sent or failed.
         */
        private ServerResponseListener mListener;
        /**
         * Comparison input, a different type from the simulator results inputs.
         */
        private GuardarComparacaoClienteIn mIn;

        public RsultadosComparadorCartoesEnviarTask(GuardarComparacaoClienteIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Comparator results service, created per send.
                ResultadosComparadorCartoesEnviarService service = new ResultadosComparadorCartoesEnviarService();

                // Attached before the first cancellation check.
                service.setInModel(mIn);

                // No send for a task already cancelled.
                if (isCancelled()) {
                    return null;
                }

                // Sends the comparison.
                service.getData();

                // The comparison may already be stored when a late cancellation returns null.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Errors come back through the handler.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skipped only for cancelled runs.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Returns an unstarted task; execute it to submit the comparison.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> envioResultadosComparadorCartoesCredito(GuardarComparacaoClienteIn in, ServerResponseListener listener) {

        return new RsultadosComparadorCartoesEnviarTask(in, listener);
    }

    /* Task to get the featured cards */
    private static class CartoesDestaqueTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Receives the featured cards or an error response.
         */
        private ServerResponseListener mListener;

        public CartoesDestaqueTask(ServerResponseListener listener) {

            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Parameterless service, new per run.
                CartoesDestaqueService service = new CartoesDestaqueService();

                // No request for a task cancelled before this point.
                if (isCancelled()) {
                    return null;
                }

                // Blocking fetch of the featured cards.
                service.getData();

                // Drops the list on a late cancellation.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Failures become handler-built responses.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Forwarded only when non-null.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Factory only; nothing loads until execute.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosCartoesDestaque(ServerResponseListener listener) {

        return new CartoesDestaqueTask(listener);
    }

    /* Task to get the featured passive products */
    private static class PassivasDestaqueTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Receives the featured passive products or an error response.
         */
        private ServerResponseListener mListener;

        public PassivasDestaqueTask(ServerResponseListener listener) {

            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Parameterless service, created per run.
                PassivasDestaqueService service = new PassivasDestaqueService();

                // Skips the request if already cancelled.
                if (isCancelled()) {
                    return null;
                }

                // Blocking fetch.
                service.getData();

                // Discards the result on a late cancellation.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Non-cancelled failures are always reported.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Listener runs on the main thread.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Returns an unstarted task for the featured passive products.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosPassivasDestaque(ServerResponseListener listener) {

        return new PassivasDestaqueTask(listener);
    }

    /* Task to send the client feedback */
    private static class EnviarFeedbackClienteTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Notified once the feedback has been sent or failed.
         */
        private ServerResponseListener mListener;
        /**
         * Feedback model as built by the caller, held by reference.
         */
        private GuardarFeedbackClienteIn mIn;

        public EnviarFeedbackClienteTask(GuardarFeedbackClienteIn in, ServerResponseListener listener) {

            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Feedback service created per send.
                EnviarFeedbackClienteService service = new EnviarFeedbackClienteService();

                // Attached before the cancellation check; getData sends it.
                service.setInModel(mIn);

                // No feedback is sent for a task cancelled before this point.
                if (isCancelled()) {
                    return null;
                }

                // Sends the feedback; cancelling afterwards only hides the outcome.
                service.getData();

                // The feedback may already be stored when this returns null.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Errors come back as handler-built responses.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Skipped only when cancelled.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Each feedback submission needs its own task instance.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> enviarFeedbackCliente(GuardarFeedbackClienteIn input, ServerResponseListener listener) {

        return new EnviarFeedbackClienteTask(input, listener);
    }

    /* Task to get the old structured products */
    private static class EstruturadosOldTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Receives the structured products list or an error response.
         */
        private ServerResponseListener mListener;

        public EstruturadosOldTask(ServerResponseListener listener) {

            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                // Parameterless service, new per run.
                EstruturadosOldService service = new EstruturadosOldService();

                // No request for a task cancelled before this point.
                if (isCancelled()) {
                    return null;
                }

                // Blocking fetch of the structured products.
                service.getData();

                // Drops the list if cancelled during the call.
                if (isCancelled()) {
                    return null;
                }

                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                } else {
                    // Failures are converted by the handler for the listener.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Only non-null responses reach the listener.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Factory for the structured products task; the caller must execute it and may cancel it.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getEstruturadosOld(ServerResponseListener listener) {

        return new EstruturadosOldTask(listener);
    }
}
