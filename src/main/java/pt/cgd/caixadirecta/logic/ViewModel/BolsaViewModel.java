package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEliminarIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieAddIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieListaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaIndiceAddIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaListaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlteracaoDmifIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AtivacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CheckNovasFuncionalidadesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ComprovativoDetalheOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConteudoAdvertenciaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConteudoHTMLIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosOrdemIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EnvioComprovativoDetalheOrdemBolsaEmailIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EspecieIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ExecutaAlteracaoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ExecutaCancelamentoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ListaOrdensBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.MaioresSubidasDescidasIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.MercadoListaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoExecucaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoInOrdens;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOrdensExecucaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ReutersChartIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SaldoOrdemCasadaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaAlteracaoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaCancelamentoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulacaoDmifIn;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.AlertaEliminarService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.AlertaEspecieAdicionarService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.AlertaEspecieService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.AlertaIndiceAdicionarService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.AlertaIndiceConstituition;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.AlertaIndiceDetalheTabelasService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.AlertaIndiceService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.AlertaIndiceTest;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.AlertaListaIndicesEspeciesService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.AlertaListaService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.AlertaMercadoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.AlertaNaturezaService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.BolsaAlertasDadosEcranService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.BolsaComprarDadosEcranService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.BolsaVenderDadosEcranService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.CarteiraListarService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.CarteiraResumoListarService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.CondicoesGeraisService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.ConsultaCarteiraNovasFuncionalidadesService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.ConsultaCotacoesService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.ContasTitularesService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.ConteudoAdvertenciaService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.CorretagemCheckService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.CorretagemDadosAtivacaoCancelamentoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.CorretagemExecucaoAtivacaoCancelamentoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.CorretagemNovasFuncionalidadesService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.CotacoesDadosEcranService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.CotacoesMaioresSubidasDescidasService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.DmifProfileService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.DocumentoIfiDownloadService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.EspecieService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.MercadoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.NaturezaService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.NegociacaoExecucaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.NegociacaoOrdensExecucaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.NegociacaoSimulacaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.NovasFuncionalidadesDaytradeService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.OrdemAlterarExecucaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.OrdemAlterarSimulacaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.OrdemCancelarExecucaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.OrdemCancelarSimulacaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.OrdemComprovativoEnviarService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.OrdemComprovativoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.OrdemEstadoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.OrdemPesquisarService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.OrdensDadosService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.OrdensEncadeadasDadosService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.OrdensSimulacaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.ProfundidadeService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.QuestionarioPerfilDMIFAlterarService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.QuestionarioPerfilDMIFService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.QuestionarioPerfilDMIFSimularService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.ReutersChartService;
import pt.cgd.caixadirecta.logic.Model.Services.Bolsa.SaldoOrdensCasadasService;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

/**
 * Holds one factory method per stock-exchange request; each returns a new, unstarted AsyncTask
 * that the caller must execute. An AsyncTask can run only once, so a retry needs a fresh call to
 * the factory. Results reach ServerResponseListener.taskDone on the UI thread. getOutResult
 * carries the service's out model as an Object, which must be cast to the type that service
 * produces. Failures arrive through the same callback, and a cancelled task never calls the
 * listener.
 */
public class BolsaViewModel {


    /**
     * Checks access to brokerage; takes no input. Every task in this class follows this shape:
     * call the service in doInBackground, drop the result if cancelled, map exceptions through
     * ExceptionManager, and deliver non-null results in onPostExecute. The nested classes are
     * static, so they hold no reference to a BolsaViewModel instance, but each keeps its listener
     * until it finishes.
     */
    private static class AcessoCorretagemTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private AcessoCorretagemTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            // Created before the try so the success path fills it and the catch can replace it.
            // All three outcomes leave through the single return below.
            GenericServerResponse result = new GenericServerResponse();
            try {
                CorretagemCheckService service = new CorretagemCheckService();
                // getData is a blocking request; it runs here on the AsyncTask worker thread and
                // never on the UI thread.
                service.getData();

                // Checked after the blocking call, so a cancel that arrives while the request is
                // in flight discards its answer. Null is the marker onPostExecute uses to stay
                // silent.
                if (isCancelled())
                    result = null;
                else {
                    // The message is set alongside the out model so a successful response always
                    // has both fields assigned.
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                // cancel(true) interrupts the worker thread, which can surface as an exception
                // from getData. Checking isCancelled here keeps an interrupted request from being
                // reported to the listener as a failure. Otherwise ExceptionManager turns the
                // exception into a GenericServerResponse, so nothing propagates out of
                // doInBackground and errors reach taskDone like successes.
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Null only comes from the cancellation branches above, and AsyncTask calls
            // onCancelled rather than onPostExecute after a cancel, so this check is a second
            // guard. The listener itself is not checked; a null listener throws here on the UI
            // thread.
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function is used to check if the user has access to brokerage.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAcessoCorretagem(ServerResponseListener listener) {
        // Returns the task without starting it; the caller decides when and on which executor to
        // run it.
        return new AcessoCorretagemTask(listener);
    }





    /**
     * Deletes an alert. The input model is handed to the service before getData, and the response
     * arrives only if the task was not cancelled.
     */
    private static class AlertaEliminarTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private AlertaEliminarIn mAlertaEliminarIn;

        private AlertaEliminarTask(AlertaEliminarIn alertaEliminarIn, ServerResponseListener listener) {
            mListener = listener;
            mAlertaEliminarIn = alertaEliminarIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AlertaEliminarService service = new AlertaEliminarService();
                // The input model must be set before getData, which performs the request.
                service.setInModel(mAlertaEliminarIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will delete the alert identified by the input model.
     *
     * @param alertaEliminarIn Input model identifying the alert to delete.
     * @param listener         Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlertaEliminar(AlertaEliminarIn alertaEliminarIn, ServerResponseListener listener) {
        return new AlertaEliminarTask(alertaEliminarIn, listener);
    }





    /**
     * Adds an alert on a security. The input model is set on the service before the blocking
     * getData call.
     */
    private static class AlertaEspecieAdicionarTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private AlertaEspecieAddIn mAlertaEspecieAddIn;

        private AlertaEspecieAdicionarTask(AlertaEspecieAddIn alertaEspecieAddIn, ServerResponseListener listener) {
            mListener = listener;
            mAlertaEspecieAddIn = alertaEspecieAddIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AlertaEspecieAdicionarService service = new AlertaEspecieAdicionarService();
                service.setInModel(mAlertaEspecieAddIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function allows the user to add an alert on a specific specie.
     *
     * @param alertaEspecieAddIn Input model of the alert to add.
     * @param listener           Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlertaEspecieAdicionar(AlertaEspecieAddIn alertaEspecieAddIn, ServerResponseListener listener) {
        return new AlertaEspecieAdicionarTask(alertaEspecieAddIn, listener);
    }




    /**
     * Lists securities for alerts; the input model is set before getData.
     */
    private static class AlertaEspeciesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private AlertaEspecieListaIn mAlertaEspecieListaIn;

        private AlertaEspeciesTask(AlertaEspecieListaIn in,
                                   ServerResponseListener listener) {
            mListener = listener;
            mAlertaEspecieListaIn = in;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AlertaEspecieService
                        service = new AlertaEspecieService();
                service.setInModel(mAlertaEspecieListaIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function retrieves the species for the user's alerts.
     *
     * @param in              Input model of the request.
     * @param listener        Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlertaEspecies(AlertaEspecieListaIn in,
                                                                                 ServerResponseListener listener) {
        return new AlertaEspeciesTask(in, listener);
    }








    /**
     * Adds an alert on an index; the input model is set before getData.
     */
    private static class AlertaIndiceAdicionarTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private AlertaIndiceAddIn mAlertaIndiceAddIn;

        private AlertaIndiceAdicionarTask(AlertaIndiceAddIn alertaIndiceAddIn, ServerResponseListener listener) {
            mListener = listener;
            mAlertaIndiceAddIn = alertaIndiceAddIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AlertaIndiceAdicionarService service = new AlertaIndiceAdicionarService();
                service.setInModel(mAlertaIndiceAddIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function allows the user to add an alert on a specific index.
     *
     * @param alertaIndiceAddIn Input model of the alert to add.
     * @param listener           Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlertaIndiceAdicionar(AlertaIndiceAddIn alertaIndiceAddIn, ServerResponseListener listener) {
        return new AlertaIndiceAdicionarTask(alertaIndiceAddIn, listener);
    }






    /**
     * Lists the indexes available for alerts; no input.
     */
    private static class AlertaIndicesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private AlertaIndicesTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AlertaIndiceService service = new AlertaIndiceService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function retrieves the indexes for alerts.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlertaIndices(ServerResponseListener listener) {
        return new AlertaIndicesTask(listener);
    }




    /**
     * Passes an index id to AlertaIndiceTest through its public in field before getData. Otherwise
     * it has the same cancel and error handling as the other tasks.
     */
    private static class AlertaIndicesTaskTest extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private String indId;

        private AlertaIndicesTaskTest(String in, ServerResponseListener listener) {
            mListener = listener;
            indId = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AlertaIndiceTest service = new AlertaIndiceTest();
                // Field assignment, not a setter; it has to come before getData.
                service.in = indId;
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * Returns a new unstarted task for the given index id; the caller must execute it.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlertaIndicesTest(String indiceId, ServerResponseListener listener) {
        return new AlertaIndicesTaskTest(indiceId, listener);
    }




    /**
     * Lists indexes and securities together for alerts; no input.
     */
    private static class AlertaListaIndicesEspeciesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private AlertaListaIndicesEspeciesTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AlertaListaIndicesEspeciesService service = new AlertaListaIndicesEspeciesService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function retrieves the list of indexes and species for alerts.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlertaListaIndicesEspecies(ServerResponseListener listener) {
        return new AlertaListaIndicesEspeciesTask(listener);
    }





    /**
     * Lists the user's alerts filtered by the input model, which is set before getData.
     */
    private static class AlertaListaTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private AlertaListaIn mInModel;

        private AlertaListaTask(AlertaListaIn in, ServerResponseListener listener) {
            mListener = listener;
            mInModel = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AlertaListaService service = new AlertaListaService();
                service.setInModel(mInModel);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function retrieves the user's alerts.
     *
     * @param in       Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlertaLista(AlertaListaIn in, ServerResponseListener listener) {
        return new AlertaListaTask(in, listener);
    }




    /**
     * Lists markets for alerts; the input model is set before getData.
     */
    private static class AlertaMercadosTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private MercadoListaIn mMercadoListaIn;

        private AlertaMercadosTask(MercadoListaIn in, ServerResponseListener listener) {
            mListener = listener;
            mMercadoListaIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AlertaMercadoService service = new AlertaMercadoService();
                service.setInModel(mMercadoListaIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function serves to retrieve the financial markets for alerts.
     *
     * @param in       Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlertaMercados(MercadoListaIn in, ServerResponseListener listener) {
        return new AlertaMercadosTask(in, listener);
    }




    /**
     * Lists natures for alerts; no input.
     */
    private static class AlertaNaturezasTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private AlertaNaturezasTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AlertaNaturezaService service = new AlertaNaturezaService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function serves to retrieve the natures for alerts.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlertaNaturezas(ServerResponseListener listener) {
        return new AlertaNaturezasTask(listener);
    }





    /**
     * Submits a change to the DMIF profile questionnaire. The input model is set before getData,
     * and a cancel after the call only hides the answer, not the change.
     */
    private static class AlterarDMIFTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private AlteracaoDmifIn mAlteracaoIn;

        private AlterarDMIFTask(AlteracaoDmifIn alteracaoIn, ServerResponseListener listener) {
            mListener = listener;
            mAlteracaoIn = alteracaoIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                QuestionarioPerfilDMIFAlterarService service = new QuestionarioPerfilDMIFAlterarService();
                service.setInModel(mAlteracaoIn);
                service.getData();
                // Checked after the change request has been sent; cancelling at this point does
                // not undo it.
                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function serves to alter the DMIF profile questionnaire.
     *
     * @param alteracaoIn New data to proceed with changes
     * @param listener    Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlterarDMIF(AlteracaoDmifIn alteracaoIn, ServerResponseListener listener) {
        return new AlterarDMIFTask(alteracaoIn, listener);
    }





    /**
     * Loads the alerts screen data; no input.
     */
    private static class BolsaAlertasDadosEcranTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private BolsaAlertasDadosEcranTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                BolsaAlertasDadosEcranService service = new BolsaAlertasDadosEcranService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function retrieves the data for the alerts screen.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getBolsaAlertasDadosEcran(ServerResponseListener listener) {
        return new BolsaAlertasDadosEcranTask(listener);
    }






    /**
     * Lists portfolio positions. The account key, holder number and nature id are each set on the
     * service before getData.
     */
    private static class BolsaCarteiraListarTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private String mAccountKey;
        private String mNumTitular;
        private String mNaturezaId;

        private BolsaCarteiraListarTask(String accountKey, String numTitular, String naturezaId, ServerResponseListener listener) {
            mListener = listener;
            mAccountKey = accountKey;
            mNumTitular = numTitular;
            mNaturezaId = naturezaId;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                CarteiraListarService service = new CarteiraListarService();
                service.setAccountKey(mAccountKey);
                service.setNumTitular(mNumTitular);
                service.setNaturezaId(mNaturezaId);
                // Called only after all three setters above, so the request goes out with every
                // value assigned.
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function return list of values in portfolio for selected accountKey
     *
     * @param accountKey AccountKey
     * @param numTitular NumTitular
     * @param naturezaId NaturezaId
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getBolsaCarteiraListar(String accountKey, String numTitular,String naturezaId, ServerResponseListener listener) {
        return new BolsaCarteiraListarTask(accountKey,numTitular,naturezaId, listener);
    }




    /**
     * Lists the portfolio summary. The account key and holder number are set on the service before
     * getData.
     */
    private static class BolsaCarteiraResumoListarTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private String mAccountKey;
        private String mNumTitular;

        private BolsaCarteiraResumoListarTask(String accountKey, String numTitular, ServerResponseListener listener) {
            mListener = listener;
            mAccountKey = accountKey;
            mNumTitular = numTitular;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                CarteiraResumoListarService service = new CarteiraResumoListarService();
                service.setAccountKey(mAccountKey);
                service.setNumTitular(mNumTitular);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function return the portfolio summary for selected accountKey
     *
     * @param accountKey AccountKey
     * @param numTitular NumTitular
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getBolsaCarteirarResumoListar(String accountKey, String numTitular, ServerResponseListener listener) {
        return new BolsaCarteiraResumoListarTask(accountKey,numTitular, listener);
    }




    /**
     * Loads the buy screen data; no input.
     */
    private static class BolsaComprarDadosEcranTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private BolsaComprarDadosEcranTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                BolsaComprarDadosEcranService service = new BolsaComprarDadosEcranService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function retrieves the data for the buy screen.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getBolsaComprarDadosEcran(ServerResponseListener listener) {
        return new BolsaComprarDadosEcranTask(listener);
    }



    /**
     * Loads the quotes screen data; no input.
     */
    private static class BolsaCotacoesDadosEcranTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private BolsaCotacoesDadosEcranTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                CotacoesDadosEcranService service = new CotacoesDadosEcranService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function retrieves the data for the quotes screen.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getBolsaCotacoesDadosEcran(ServerResponseListener listener) {
        return new BolsaCotacoesDadosEcranTask(listener);
    }



    private static class BolsaVenderDadosEcranTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private BolsaVenderDadosEcranTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                BolsaVenderDadosEcranService service = new BolsaVenderDadosEcranService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function retrieves the screen data for selling.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getBolsaVenderDadosEcran(ServerResponseListener listener) {
        return new BolsaVenderDadosEcranTask(listener);
    }





    /**
     * Fetches the biggest rises and falls; the input model is set before getData.
     */
    private static class BolsaCotacoesMaioresSubidasDescidasTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private MaioresSubidasDescidasIn mIn;

        private BolsaCotacoesMaioresSubidasDescidasTask(MaioresSubidasDescidasIn in, ServerResponseListener listener) {
            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                CotacoesMaioresSubidasDescidasService service = new CotacoesMaioresSubidasDescidasService();
                service.setInModel(mIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function retrieves the biggest rises and falls of the quotes.
     *
     * @param in       Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getBolsaCotacoesMaioresSubidasDescidas(MaioresSubidasDescidasIn in, ServerResponseListener listener) {
        return new BolsaCotacoesMaioresSubidasDescidasTask(in, listener);
    }



    /**
     * Fetches the proof of an order; the input model is set before getData.
     */
    private static class BolsaOrdemComprovativoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private ComprovativoDetalheOrdemBolsaIn mIn;

        private BolsaOrdemComprovativoTask(ComprovativoDetalheOrdemBolsaIn in, ServerResponseListener listener) {
            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                OrdemComprovativoService service = new OrdemComprovativoService();
                service.setInModel(mIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will return details of order
     *
     * @param in       Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getBolsaOrdemComprovativo(ComprovativoDetalheOrdemBolsaIn in, ServerResponseListener listener) {
        return new BolsaOrdemComprovativoTask(in, listener);
    }




    /**
     * Asks the server to e-mail an order proof. The request is sent even if the task is cancelled
     * afterwards; only the listener call is skipped.
     */
    private static class BolsaOrdemComprovativoEnviarTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private EnvioComprovativoDetalheOrdemBolsaEmailIn mIn;

        private BolsaOrdemComprovativoEnviarTask(EnvioComprovativoDetalheOrdemBolsaEmailIn in, ServerResponseListener listener) {
            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                OrdemComprovativoEnviarService service = new OrdemComprovativoEnviarService();
                service.setInModel(mIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will send details of order to E-mail
     *
     * @param in       Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getBolsaOrdemComprovativoEnviar(EnvioComprovativoDetalheOrdemBolsaEmailIn in, ServerResponseListener listener) {
        return new BolsaOrdemComprovativoEnviarTask(in, listener);
    }





    /**
     * Requests order-book depth for one security. The id is written to the service's public
     * especieID field before getData.
     */
    private static class BolsaObterProfundidadeDeEspecieTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private String especieID;

        private BolsaObterProfundidadeDeEspecieTask(String in, ServerResponseListener listener) {
            mListener = listener;
            especieID = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ProfundidadeService service = new ProfundidadeService();
                // Must be set before getData; the service has no constructor argument or setter
                // for it here.
                service.especieID = especieID;
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * Allows Client to consult the profundity of order books of a specific security.
     *
     * @param especieID Id of the specie
     * @param listener  Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getProfundidadeForEspecie(String especieID, ServerResponseListener listener) {
        return new BolsaObterProfundidadeDeEspecieTask(especieID, listener);
    }





    /**
     * Fetches the general conditions for an id. The cancellation is checked before and after the
     * request.
     */
    private static class CondicoesGeraisTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private String mID;

        private CondicoesGeraisTask(String id, ServerResponseListener listener) {
            mListener = listener;
            mID = id;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ConteudoHTMLIn inObj = new ConteudoHTMLIn();
                inObj.SetID(mID);

                // The id reaches CondicoesGeraisService only through its constructor; there is no
                // input model to set before getData.
                CondicoesGeraisService service = new CondicoesGeraisService(mID);

                // The cancellation check is done twice here. This first one skips the request
                // entirely when the task was cancelled before the worker thread reached this
                // point.
                if (isCancelled())
                    result = null;
                else {
                    service.getData();

                    // Second check, after the blocking call, so an answer that arrives after a
                    // cancel is discarded.
                    if (isCancelled())
                        result = null;
                    else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");


                    }
                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will retrieve the general conditions identified by id.
     *
     * @param id       Id of the general conditions
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getCondicoesGerais(String id, ServerResponseListener listener) {
        return new CondicoesGeraisTask(id, listener);
    }




    /**
     * Queries quotes. Market id, nature and security type are set through setters before getData;
     * the setter order differs from the constructor order and none of them depends on another.
     */
    private static class ConsultaCotacoesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        String mTipoEspecie;
        String mMercadoId;
        String mNatureza;

        private ConsultaCotacoesTask(String tipoEspecie,
                                     String mercadoId,
                                     String natureza,
                                     ServerResponseListener listener) {
            mListener = listener;
            mTipoEspecie = tipoEspecie;
            mMercadoId = mercadoId;
            mNatureza = natureza;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ConsultaCotacoesService service = new ConsultaCotacoesService();
                service.setMercadoId(mMercadoId);
                service.setNatureza(mNatureza);
                service.setTipoEspecie(mTipoEspecie);
                // Runs only after the three setters, so the query carries all three values.
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will retrieve the quotes for the given specie type, market and nature.
     *
     * @param tipoEspecie Specie type
     * @param mercadoId   Id of mercado
     * @param natureza    Nature
     * @param listener    Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getConsultaCotacoes(String tipoEspecie,
                                                                                   String mercadoId,
                                                                                   String natureza,
                                                                                   ServerResponseListener listener) {
        return new ConsultaCotacoesTask(tipoEspecie, mercadoId, natureza, listener);
    }





    /**
     * Fetches the holders' accounts. The cancellation is checked before and after the request.
     */
    private static class ContasTitularesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private String mChave;

        private ContasTitularesTask(String chave, ServerResponseListener listener) {
            mListener = listener;
            mChave = chave;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ContasTitularesService service = new ContasTitularesService();

                // Checked before getData so a task cancelled before it started sends no request at
                // all.
                if (isCancelled())
                    result = null;
                else {
                    service.getData();

                    // Second check after the blocking call; a late answer for a cancelled task is
                    // discarded.
                    if (isCancelled())
                        result = null;
                    else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");


                    }
                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will retrieve the accounts of the holders.
     *
     * @param chave    Key; kept by the task but not passed to the service
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getContasTitulares(String chave, ServerResponseListener listener) {
        return new ContasTitularesTask(chave, listener);
    }




    /**
     * Loads the data for activating or cancelling brokerage; no input.
     */
    private static class DadosAtivacaoCancelamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private DadosAtivacaoCancelamentoTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                CorretagemDadosAtivacaoCancelamentoService service = new CorretagemDadosAtivacaoCancelamentoService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will retrieve the data for activating and cancelling brokerage.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosAtivacaoCancelamento(ServerResponseListener listener) {
        return new DadosAtivacaoCancelamentoTask(listener);
    }






    /**
     * Loads order data; the input model is set before getData.
     */
    private static class DadosDeOrdemTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private DadosOrdemIn mDadosOrdemIn;
        private DadosDeOrdemTask(DadosOrdemIn dadosIn, ServerResponseListener listener) {
            mListener = listener;
            mDadosOrdemIn = dadosIn;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                OrdensDadosService service = new OrdensDadosService();
                service.setInModel(mDadosOrdemIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will retrieve the order data.
     *
     * @param dadosIn  Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosdeOrdem(DadosOrdemIn dadosIn, ServerResponseListener listener) {
        return new DadosDeOrdemTask(dadosIn, listener);
    }





    /**
     * Fetches the user's DMIF profile; no input.
     */
    private static class DmifProfileTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private DmifProfileTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                DmifProfileService service = new DmifProfileService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This service is used to get the user's DMIF profile.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDmifProfile(ServerResponseListener listener) {
        return new DmifProfileTask(listener);
    }





    /**
     * Lists securities; the input model is set before getData.
     */
    private static class EspeciesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private EspecieIn mEspecieIn;

        private EspeciesTask(EspecieIn especieIn,
                             ServerResponseListener listener) {
            mListener = listener;
            mEspecieIn = especieIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                EspecieService
                        service = new EspecieService();
                service.setInModel(mEspecieIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will allow you to get the list of listing of securities.
     *
     * @param especieIn Input model of the request.
     * @param listener  Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getEspecies(EspecieIn especieIn,
                                                                           ServerResponseListener listener) {
        return new EspeciesTask(especieIn, listener);
    }




    /**
     * Executes the activation or cancellation of brokerage. A cancel after getData hides the
     * response but does not undo the operation.
     */
    private static class ExecucaoAtivacaoCancelamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private AtivacaoIn mAtivacaoIn;

        private ExecucaoAtivacaoCancelamentoTask(AtivacaoIn ativacaoIn,
                                                 ServerResponseListener listener) {
            mListener = listener;
            mAtivacaoIn = ativacaoIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                CorretagemExecucaoAtivacaoCancelamentoService
                        service = new CorretagemExecucaoAtivacaoCancelamentoService();
                service.setInModel(mAtivacaoIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will execute the activation or cancellation of brokerage.
     *
     * @param ativacaoIn     Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoAtivacaoCancelamento(AtivacaoIn ativacaoIn,
                                                                                               ServerResponseListener listener) {
        return new ExecucaoAtivacaoCancelamentoTask(ativacaoIn, listener);
    }




    /**
     * Lists markets; no input.
     */
    private static class MercadosTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private MercadosTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                MercadoService service = new MercadoService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will retrieve the markets.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getMercados(ServerResponseListener listener) {
        return new MercadosTask(listener);
    }





    /**
     * Lists natures; no input.
     */
    private static class NaturezasTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private NaturezasTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                NaturezaService service = new NaturezaService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This service is used to get the natures.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getNaturezas(ServerResponseListener listener) {
        return new NaturezasTask(listener);
    }





    /**
     * Executes a trade order. The order is sent by getData; a cancel after that point only
     * suppresses the listener call.
     */
    private static class NegociacaoExecucaoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private NegociacaoExecucaoIn mNegociacaoExecucaoIn;

        private NegociacaoExecucaoTask(NegociacaoExecucaoIn negociacaoExecucaoIn, ServerResponseListener listener) {
            mListener = listener;
            mNegociacaoExecucaoIn = negociacaoExecucaoIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                NegociacaoExecucaoService service = new NegociacaoExecucaoService();
                service.setInModel(mNegociacaoExecucaoIn);
                // Once this returns, the order has been submitted whether or not the task is
                // cancelled afterwards.
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will execute a trade order.
     *
     * @param negociacaoExecucaoIn Input model of the request.
     * @param listener             Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getNegociacaoExecucao(NegociacaoExecucaoIn negociacaoExecucaoIn,
                                                                                     ServerResponseListener listener) {
        return new NegociacaoExecucaoTask(negociacaoExecucaoIn, listener);
    }




    /**
     * Executes chained trade orders; the input model is set before getData, and cancelling
     * afterwards does not undo the submission.
     */
    private static class NegociacaoOrdensExecucaoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private NegociacaoOrdensExecucaoIn mNegociacaoOrdensExecucaoIn;

        private NegociacaoOrdensExecucaoTask(NegociacaoOrdensExecucaoIn negociacaoOrdensExecucaoIn, ServerResponseListener listener) {
            mListener = listener;
            mNegociacaoOrdensExecucaoIn = negociacaoOrdensExecucaoIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                NegociacaoOrdensExecucaoService service = new NegociacaoOrdensExecucaoService();
                service.setInModel(mNegociacaoOrdensExecucaoIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will execute chained trade orders.
     *
     * @param negociacaoOrdensExecucaoIn Input model of the request.
     * @param listener             Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getNegociacaoOrdensExecucao(NegociacaoOrdensExecucaoIn negociacaoOrdensExecucaoIn,
                                                                                           ServerResponseListener listener) {
        return new NegociacaoOrdensExecucaoTask(negociacaoOrdensExecucaoIn, listener);
    }




    /**
     * Simulates a trade order; the input model is set before getData.
     */
    private static class NegociacaoSimulacaoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private NegociacaoIn mNegociacaoIn;

        private NegociacaoSimulacaoTask(NegociacaoIn negociacaoIn,
                                        ServerResponseListener listener) {
            mListener = listener;
            mNegociacaoIn = negociacaoIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                NegociacaoSimulacaoService service = new NegociacaoSimulacaoService();
                service.setInModel(mNegociacaoIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This will simulate a trade order.
     *
     * @param negociacaoIn Input model of the request.
     * @param listener     Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getNegociacaoSimulacao(NegociacaoIn negociacaoIn,
                                                                                      ServerResponseListener listener) {
        return new NegociacaoSimulacaoTask(negociacaoIn, listener);
    }




    /**
     * Checks new brokerage features and stores the brokerage flag in SessionCache as a side
     * effect, even when the task is later cancelled.
     */
    private static class NovasFuncionalidadesCorretagemTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private NovasFuncionalidadesCorretagemTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                CorretagemNovasFuncionalidadesService service = new CorretagemNovasFuncionalidadesService();
                service.getData();
                // Unlike the other tasks, the out model goes into the result before any
                // cancellation check, because the session flag below is read back out of this
                // response object.
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

                // The cast is unchecked. If the service left the out model null or of another
                // type, the next line or this cast throws inside the try, and the listener gets
                // the ExceptionManager response instead of the raw result.
                CheckNovasFuncionalidadesOut res = (CheckNovasFuncionalidadesOut) result.getOutResult();
                // This write to SessionCache happens before the cancellation check below. A task
                // cancelled after getData returns still updates the session flag; only the
                // listener call is suppressed.
                SessionCache.setisNFuncionalidadeOn(res.isNovaFuncionalidadeDisponivel());

                // Cancellation here only discards the response; the request and the cache update
                // have already happened.
                if (isCancelled())
                    result = null;

            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * This checks the new brokerage features and stores the brokerage flag in the session cache.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getNovasFuncionalidadesCorretagem(ServerResponseListener listener) {
        return new NovasFuncionalidadesCorretagemTask(listener);
    }





    /**
     * Checks new portfolio features; no input.
     */
    private static class NovasFuncionalidadesConsultaCarteiraTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private NovasFuncionalidadesConsultaCarteiraTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ConsultaCarteiraNovasFuncionalidadesService service = new ConsultaCarteiraNovasFuncionalidadesService();
                service.getData();
                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }

            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {
                mListener.taskDone(result);

            }
        }
    }

    /**
     * This function checks the new portfolio features.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getNovasFuncionalidadesConsultaCarteira(ServerResponseListener listener) {
        return new NovasFuncionalidadesConsultaCarteiraTask(listener);
    }




    /**
     * Checks new daytrade features; no input.
     */
    private static class NovasFuncionalidadesDaytradeTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private NovasFuncionalidadesDaytradeTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                NovasFuncionalidadesDaytradeService service = new NovasFuncionalidadesDaytradeService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function checks the new daytrade features.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getNovasFuncionalidadesDaytrade(ServerResponseListener listener) {
        return new NovasFuncionalidadesDaytradeTask(listener);
    }


    /**
     * Task that retrieves the detail tables of an index.
     */
    private static class getAlertaIndicesDetalheTabelas extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private String indId;

        private getAlertaIndicesDetalheTabelas(String in, ServerResponseListener listener) {
            mListener = listener;
            indId = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AlertaIndiceDetalheTabelasService service = new AlertaIndiceDetalheTabelasService();
                // Must precede getData, which runs the request with whatever the field holds at
                // that moment.
                service.in = indId;
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function retrieves the detail tables of the index.
     *
     * @param in       Id of the index
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlertaIndicesDetalheTabelas(String in, ServerResponseListener listener) {
        // Here the name refers to the nested task class, not to this method; Java keeps type names
        // and method names apart, so the two can share a name.
        return new getAlertaIndicesDetalheTabelas(in, listener);
    }





    /**
     * Fetches the constitution of an index. The index id is assigned to the service's public in
     * field, which must happen before getData.
     */
    private static class getAlertaIndicesConstituition extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private String indId;

        private getAlertaIndicesConstituition(String in, ServerResponseListener listener) {
            mListener = listener;
            indId = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                AlertaIndiceConstituition service = new AlertaIndiceConstituition();
                // Assigned directly to the field before getData; there is no setter on this
                // service.
                service.in = indId;
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function retrieves the constitution of the index.
     *
     * @param in       Id of the index
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAlertaIndicesConstituition(String in, ServerResponseListener listener) {
        // As with the detail tables, the name after new resolves to the nested task class, not to
        // this method.
        return new getAlertaIndicesConstituition(in, listener);
    }




    /**
     * This service simulates chained orders.
     *
     * @param ordImp   Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoOrdensEncadeadas(NegociacaoInOrdens ordImp
                                                                                   , ServerResponseListener listener) {
        // Returns a new unstarted simulation task for the given chained orders.
        return new SimulacaoOrdensEncadeadasTask(ordImp, listener);
    }


    /**
     * Simulates the DMIF questionnaire with the given answers; the input model is set before
     * getData.
     */
    private static class SimularDMIFTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private SimulacaoDmifIn mSimulacaoIn;

        private SimularDMIFTask(SimulacaoDmifIn simulacaoIn, ServerResponseListener listener) {
            mListener = listener;
            mSimulacaoIn = simulacaoIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                QuestionarioPerfilDMIFSimularService service = new QuestionarioPerfilDMIFSimularService();
                service.setInModel(mSimulacaoIn);
                service.getData();
                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function serves to make a simulation on the DMIF profile questionnaire.
     *
     * @param simulacaoIn Input model of the request.
     * @param listener    Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimularDMIF(SimulacaoDmifIn simulacaoIn, ServerResponseListener listener) {
        return new SimularDMIFTask(simulacaoIn, listener);
    }





    /**
     * Simulates chained orders through OrdensSimulacaoService; the input model is set before
     * getData.
     */
    private static class SimulacaoOrdensEncadeadasTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private NegociacaoInOrdens mSimulacaoDadosOrdemIn;

        private SimulacaoOrdensEncadeadasTask(NegociacaoInOrdens dadosIn, ServerResponseListener listener) {
            mListener = listener;
            mSimulacaoDadosOrdemIn = dadosIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                OrdensSimulacaoService service = new OrdensSimulacaoService();
                service.setInModel(mSimulacaoDadosOrdemIn);
                service.getData();
                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }


    /**
     * This service retrieves the balances for chained orders.
     *
     * @param ordIn    Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSaldosOrdensEncadeadas(SaldoOrdemCasadaIn ordIn
                                                                                 , ServerResponseListener listener) {
        // Returns a new unstarted task that fetches balances for chained orders.
        return new SaldosOrdensEncadeadasTask(ordIn, listener);
    }




    /**
     * Fetches balances for chained orders; the input model is set before getData.
     */
    private static class SaldosOrdensEncadeadasTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private SaldoOrdemCasadaIn mSaldoOrdemCasadaIn;

        private SaldosOrdensEncadeadasTask(SaldoOrdemCasadaIn dadosIn, ServerResponseListener listener) {
            mListener = listener;
            mSaldoOrdemCasadaIn = dadosIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                SaldoOrdensCasadasService service = new SaldoOrdensCasadasService();
                service.setInModel(mSaldoOrdemCasadaIn);
                service.getData();
                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This service retrieves the Reuters chart data.
     *
     * @param rcIn     Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getReutersChart(ReutersChartIn rcIn,
                                                                               ServerResponseListener listener) {
        // Returns a new unstarted chart task for the given input model.
        return new ReutersChartTask(rcIn, listener);
    }


    /**
     * Fetches chart data; the input model is set before getData.
     */
    private static class ReutersChartTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private ReutersChartIn  mReutersChartIn;

        private ReutersChartTask(ReutersChartIn rcIn,
                                 ServerResponseListener listener) {
            mListener = listener;
            mReutersChartIn = rcIn;

        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ReutersChartService
                        service = new ReutersChartService();
                service.setInModel(mReutersChartIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * Fetches the DMIF profile questionnaire; no input.
     */
    private static class QuestionarioDMIFTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private QuestionarioDMIFTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                QuestionarioPerfilDMIFService service = new QuestionarioPerfilDMIFService();
                service.getData();
                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function allows you to retrieve the DMIF profile questionnaire.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getQuestionarioDMIF(ServerResponseListener listener) {
        return new QuestionarioDMIFTask(listener);
    }




    /**
     * Loads the data for chained orders; no input.
     */
    private static class OrdensEncadeadasTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private OrdensEncadeadasTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                OrdensEncadeadasDadosService service = new OrdensEncadeadasDadosService();
                service.getData();
                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function retrieves the data for chained orders.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosOrdensEncadeadas(ServerResponseListener listener) {
        return new OrdensEncadeadasTask(listener);
    }




    /**
     * Searches the user's orders with the criteria in the input model, which is set before
     * getData.
     */
    private static class OrdemPesquisarTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private ListaOrdensBolsaIn mIn;

        private OrdemPesquisarTask(ListaOrdensBolsaIn in, ServerResponseListener listener) {
            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                OrdemPesquisarService service = new OrdemPesquisarService();
                service.setInModel(mIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function searches the user's orders.
     *
     * @param in       Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getOrdemPesquisar(ListaOrdensBolsaIn in, ServerResponseListener listener) {
        return new OrdemPesquisarTask(in, listener);
    }





    /**
     * Lists every status an order can take; no input.
     */
    private static class OrdemEstadosTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;

        private OrdemEstadosTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                OrdemEstadoService service = new OrdemEstadoService();
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function enables the user to query for all status that an order can assume.
     *
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getOrdemEstados(ServerResponseListener listener) {
        return new OrdemEstadosTask(listener);
    }





    /**
     * Simulates cancelling an order; the input model is set before getData and nothing is
     * executed.
     */
    private static class OrdemCancelarSimularTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private SimulaCancelamentoOrdemBolsaIn mIn;

        private OrdemCancelarSimularTask(SimulaCancelamentoOrdemBolsaIn in, ServerResponseListener listener) {
            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                OrdemCancelarSimulacaoService service = new OrdemCancelarSimulacaoService();
                service.setInModel(mIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function simulates order to cancel.
     *
     * @param in       Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getOrdemCancelarSimular(SimulaCancelamentoOrdemBolsaIn in, ServerResponseListener listener) {
        return new OrdemCancelarSimularTask(in, listener);
    }





    /**
     * Executes an order cancellation. A cancel of this task after getData does not stop the
     * cancellation on the server.
     */
    private static class OrdemCancelarExecutarTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private ExecutaCancelamentoOrdemBolsaIn mIn;

        private OrdemCancelarExecutarTask(ExecutaCancelamentoOrdemBolsaIn in, ServerResponseListener listener) {
            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                OrdemCancelarExecucaoService service = new OrdemCancelarExecucaoService();
                service.setInModel(mIn);
                // After this returns, the cancellation has been sent regardless of the task's own
                // cancel state.
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function executes the cancellation of an order.
     *
     * @param in       Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getOrdemCancelarExecutar(ExecutaCancelamentoOrdemBolsaIn in, ServerResponseListener listener) {
        return new OrdemCancelarExecutarTask(in, listener);
    }





    /**
     * Simulates changing an order; the input model is set before getData.
     */
    private static class OrdemAlterarSimularTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private SimulaAlteracaoOrdemBolsaIn mIn;

        private OrdemAlterarSimularTask(SimulaAlteracaoOrdemBolsaIn in, ServerResponseListener listener) {
            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                OrdemAlterarSimulacaoService service = new OrdemAlterarSimulacaoService();
                service.setInModel(mIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function simulates the alteration of an order.
     *
     * @param in       Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getOrdemAlterarSimular(SimulaAlteracaoOrdemBolsaIn in, ServerResponseListener listener) {
        return new OrdemAlterarSimularTask(in, listener);
    }





    /**
     * Executes an order change. Cancelling this task after getData only hides the answer.
     */
    private static class OrdemAlterarExecutarTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private ExecutaAlteracaoOrdemBolsaIn mIn;

        private OrdemAlterarExecutarTask(ExecutaAlteracaoOrdemBolsaIn in, ServerResponseListener listener) {
            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                OrdemAlterarExecucaoService service = new OrdemAlterarExecucaoService();
                service.setInModel(mIn);
                // After this returns, the change has been sent; the isCancelled check below only
                // decides whether the listener hears about it.
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");


                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This function executes the alteration of an order.
     *
     * @param in       Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getOrdemAlterarExecutar(ExecutaAlteracaoOrdemBolsaIn in, ServerResponseListener listener) {
        return new OrdemAlterarExecutarTask(in, listener);
    }








    /**
     * Downloads the IFI document for a CMVM id and e-mail. The cancellation is checked before and
     * after the request.
     */
    private static class DocumentoIfiDownloadTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private String mCmvmId;
        private String mEmail;

        /**
         * The factory downloadDocIfi below creates this task with a new instance per call.
         */
        public DocumentoIfiDownloadTask(String cmvmId, String email, ServerResponseListener listener) {
            mListener = listener;
            mCmvmId = cmvmId;
            mEmail = email;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {

            GenericServerResponse result = new GenericServerResponse();
            try {
                DocumentoIfiDownloadService service = new DocumentoIfiDownloadService();

                // Checked before the request so a task cancelled early makes no call to the
                // service.
                if (isCancelled())
                    result = null;
                else {
                    // The document id and e-mail go straight into getData as arguments; this
                    // service has no setters or input model to prepare first.
                    service.getData(mCmvmId,mEmail);

                    // Second check after the blocking call, so a cancelled download never reaches
                    // the listener.
                    if (isCancelled())
                        result = null;
                    else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");

                    }
                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        /**
         * Runs on the UI thread after doInBackground(Params...). The specified result is the value returned by doInBackground(Params...).
         * This method won't be invoked if the task was cancelled.
         *
         * @param result The result of the operation computed by doInBackground(Params...).
         */
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * This service requests the IFI document identified by cmvmId for the given e-mail.
     *
     * @param cmvmId   Id of the document
     * @param email    E-mail of the request
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> downloadDocIfi(String cmvmId, String email, ServerResponseListener listener) {
        return new BolsaViewModel.DocumentoIfiDownloadTask(cmvmId, email, listener);
    }





    /**
     * Fetches warning content; the input model is set before getData.
     */
    private static class ConteudoAdvertenciaTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private ConteudoAdvertenciaIn mIn;

        private ConteudoAdvertenciaTask(ConteudoAdvertenciaIn in, ServerResponseListener listener) {
            mListener = listener;
            mIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ConteudoAdvertenciaService service = new ConteudoAdvertenciaService();
                service.setInModel(mIn);
                service.getData();

                if (isCancelled())
                    result = null;
                else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");

                }
            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null) {

                mListener.taskDone(result);
            }
        }
    }

    /**
     * This service retrieves the warning content.
     *
     * @param in       Input model of the request.
     * @param listener Java models will come through the GenericServerResponse through the getOutResult method as an object and should be casted.
     * @return Returns the task that performs the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse>  getConteudoAdvertencia(ConteudoAdvertenciaIn in,
                                                                                       ServerResponseListener listener) {
        // Returns a new unstarted task; the caller must execute it.
        return new ConteudoAdvertenciaTask(in, listener);
    }

    
}
