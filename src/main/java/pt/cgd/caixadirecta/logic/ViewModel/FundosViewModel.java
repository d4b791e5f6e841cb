/*
 * Wraps each funds server call in its own one-shot AsyncTask, so the network work runs off the UI
 * thread and the outcome reaches a ServerResponseListener on the UI thread. Each public static
 * method only builds a task from its arguments and returns it unstarted; the caller must call
 * execute, and may call cancel. In doInBackground every task creates a fresh service object and
 * may hand it an input model or ids. It then calls getData and copies getOutModel into a
 * GenericServerResponse. Exceptions become the response built by
 * ExceptionHandler.ExceptionManager, while a cancellation seen around the call turns the result
 * into null, which onPostExecute drops without notifying the listener.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ListaEspeciesBySubscriptionAndCategoryIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ResgateExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ResgateSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SubscricaoExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SubscricaoSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.CotacoesDetalheService;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.CotacoesListarService;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.DetalheEspecieService;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.FundosDadosEcranResgateService;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.FundosDadosEcranSubscricaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.FundosDadosEspecieFundoService;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.FundosObtemUpDisponivelService;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.FundosPorSubscricaoCategoriaListarService;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.FundosResgateExecucaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.FundosResgateSimulacaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.FundosSubscricaoExecucaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.FundosSubscricaoSimulacaoService;

/**
 * Holds no state of its own; each task keeps only what its constructor received, so tasks share
 * nothing unless the caller passes them the same listener or input object.
 */
public class FundosViewModel {

    //#region FundosEspecies

    public static AsyncTask<Void, Void, GenericServerResponse> getCotacoesLista(ServerResponseListener listener) {
        // Returns the task without starting it; the caller starts it with execute, and as with any
        // AsyncTask an instance runs only once, so a refresh needs a new call to this method.
        return new CotacoesListaTask(listener);
    }

    /**
     * Static nested class, so it holds no implicit reference to an enclosing instance; its only
     * state is the listener captured at construction.
     */
    private static class CotacoesListaTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Gets taskDone on the UI thread once the request finishes with a non-null result; it is
         * not called for a run that ended cancelled.
         */
        private ServerResponseListener mListener;

        private CotacoesListaTask(ServerResponseListener listener) {
            this.mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            // Created up front so the success branch only has to fill it; the cancellation
            // branches set it to null and the catch block replaces it with the ExceptionManager
            // output.
            GenericServerResponse result = new GenericServerResponse();
            try {
                CotacoesListarService service = new CotacoesListarService();
                // Blocking network call on the AsyncTask worker thread; if it throws, the catch
                // below builds the response instead and no out model is copied.
                service.getData();
                // Checked after the call because cancel does not stop getData mid-flight; a task
                // cancelled while waiting ends with null, so the listener never hears about it.
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                // Cancellation is tested before the exception is converted, so a failure that
                // happens during a cancelled run is not reported as an error.
                if (this.isCancelled()) {
                    result = null;
                } else {
                    // The handler turns the exception into a GenericServerResponse that the
                    // listener receives like any other result, so callers see failures through
                    // taskDone rather than as a thrown exception.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            // Null comes only from the cancelled paths in doInBackground; filtering it here means
            // taskDone is called only with a real response, either a success or a converted error.
            if (result != null) {
                this.mListener.taskDone(result);
            }
        }
    }

    /**
     * Same pattern as getCotacoesLista, except that the species id is kept in the task and passed
     * to the service's getData.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getCotacoesDetalhe(String especieId, ServerResponseListener listener){
        return new CotacoesDetalheTask(especieId, listener);
    }

    private static class CotacoesDetalheTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        /**
         * Stored as given, null included; nothing checks it here, so any id reaches the service
         * unchanged.
         */
        private String mEspecieId;

        private CotacoesDetalheTask(String especieId, ServerResponseListener listener) {
            this.mListener = listener;
            this.mEspecieId = especieId;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                CotacoesDetalheService service = new CotacoesDetalheService();
                service.getData(mEspecieId);
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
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
                this.mListener.taskDone(result);
            }
        }
    }


    //#endregion FundosEspecies

    //#region getFundosInfo

    public static AsyncTask<Void, Void, GenericServerResponse> getDadosEcranResgateFundo(ServerResponseListener listener) {
        // Takes no input; the service's argument-free getData decides what is loaded, and its out
        // model is passed through untouched.
        return new DadosEcranResgateFundoTask(listener);
    }

    private static class DadosEcranResgateFundoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        private DadosEcranResgateFundoTask(ServerResponseListener listener) {
            this.mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                FundosDadosEcranResgateService service = new FundosDadosEcranResgateService();
                service.getData();
                if (this.isCancelled()) {
                    result = null;
                } else {
                    // The out model is stored as returned by the service, with no conversion; the
                    // listener must know the concrete type this service produces.
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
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
                this.mListener.taskDone(result);
            }
        }
    }


    /**
     * Same flow as getDadosEcranResgateFundo; only the service class, and so the out model,
     * differs.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosEcranSubscricaoFundo(ServerResponseListener listener) {
        return new DadosEcranSubscricaoFundoTask(listener);
    }

    private static class DadosEcranSubscricaoFundoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        private DadosEcranSubscricaoFundoTask(ServerResponseListener listener) {
            this.mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                FundosDadosEcranSubscricaoService service = new FundosDadosEcranSubscricaoService();
                service.getData();
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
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
                this.mListener.taskDone(result);
            }
        }
    }


    //#endregion getFundosInfo

    //#region DadosEspecieFundo

    public static AsyncTask<Void, Void, GenericServerResponse> getDadosEspecieFundo(String codEspecie, ServerResponseListener listener) {
        // The codEspecie parameter ends up in the field mEspecieId; both names hold the same value
        // that is passed to getData.
        return new DadosEspecieFundoTask(codEspecie, listener);
    }

    private static class DadosEspecieFundoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mEspecieId;

        private DadosEspecieFundoTask(String especieId, ServerResponseListener listener) {
            this.mListener = listener;
            this.mEspecieId = especieId;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                FundosDadosEspecieFundoService service = new FundosDadosEspecieFundoService();
                // Unlike most tasks here, this one also checks cancellation before the request, so
                // a task cancelled before its body starts skips the network call entirely and
                // yields null.
                if (this.isCancelled()) {
                    result = null;
                } else {
                    // The second check below catches a cancel that arrived while this call was
                    // blocking.
                    service.getData(mEspecieId);
                    if (this.isCancelled()) {
                        result = null;
                    } else {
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
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                this.mListener.taskDone(result);
            }
        }

    }


    //#endregion DadosEspecieFundo

    //#region FundosPorSubscricaoCategoriaListar

    public static AsyncTask<Void, Void, GenericServerResponse> getFundosListaPorSubscricaoCategoria(ListaEspeciesBySubscriptionAndCategoryIn in, ServerResponseListener listener) {
        // The input model goes to the service through setInModel rather than as a getData
        // argument; the task stores the reference, not a copy.
        return new FundosListaPorSubscricaoCategoriaTask(in, listener);
    }

    private static class FundosListaPorSubscricaoCategoriaTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ListaEspeciesBySubscriptionAndCategoryIn mIn;
        private ServerResponseListener mListener;

        private FundosListaPorSubscricaoCategoriaTask(ListaEspeciesBySubscriptionAndCategoryIn in, ServerResponseListener listener) {
            this.mIn = in;
            this.mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                FundosPorSubscricaoCategoriaListarService service = new FundosPorSubscricaoCategoriaListarService();
                // The service is given its input before getData runs, so the request is built from
                // this model.
                service.setInModel(this.mIn);
                service.getData();
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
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
                this.mListener.taskDone(result);
            }
        }

    }


    //#endregion FundosPorSubscricaoCategoriaListar

    //#region FundosSubscricao

    public static AsyncTask<Void, Void, GenericServerResponse> getSubscricaoExecucao(SubscricaoExecutaIn inExecuta, ServerResponseListener listener) {
        // Runs FundosSubscricaoExecucaoService with the given SubscricaoExecutaIn; this factory
        // demands the concrete input type at compile time, unlike the simulation factory below,
        // which accepts any GenericIn.
        return new SubscricaoExecucaoTask(inExecuta, listener);
    }

    private static class SubscricaoExecucaoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private SubscricaoExecutaIn mExecutaIn;

        private SubscricaoExecucaoTask(SubscricaoExecutaIn inExecuta, ServerResponseListener listener) {
            this.mListener = listener;
            this.mExecutaIn = inExecuta;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                FundosSubscricaoExecucaoService service = new FundosSubscricaoExecucaoService();
                // Same order as the category list task: input first, then getData.
                service.setInModel(this.mExecutaIn);
                service.getData();
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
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
                this.mListener.taskDone(result);
            }
        }
    }


    /**
     * Accepts a GenericIn, but the task constructor casts it to SubscricaoSimulaIn, so any other
     * GenericIn subtype throws ClassCastException from this call on the caller's thread, before a
     * task exists and outside ExceptionHandler; null passes the cast and reaches the service.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSubscricaoSimulacao(GenericIn inSimula, ServerResponseListener listener) {
        return new SubscricaoSimulacaoTask(inSimula, listener);
    }

    private static class SubscricaoSimulacaoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private SubscricaoSimulaIn mSimulaIn;

        private SubscricaoSimulacaoTask(GenericIn inSimula, ServerResponseListener listener) {
            this.mListener = listener;
            // The cast runs at construction, not in doInBackground, so a type mismatch fails at
            // once instead of producing an error response for the listener.
            this.mSimulaIn = (SubscricaoSimulaIn) inSimula;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                FundosSubscricaoSimulacaoService service = new FundosSubscricaoSimulacaoService();
                service.setInModel(mSimulaIn);
                service.getData();
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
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
                this.mListener.taskDone(result);
            }
        }
    }

    //#endregion FundosSubscricao

    //#region FundosResgate

    public static AsyncTask<Void, Void, GenericServerResponse> getResgateExecucao(ResgateExecutaIn inExecuta, ServerResponseListener listener) {
        // Mirrors getSubscricaoExecucao, using FundosResgateExecucaoService and a
        // ResgateExecutaIn.
        return new ResgateExecucaoTask(inExecuta, listener);
    }

    private static class ResgateExecucaoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private ResgateExecutaIn mExecutaIn;

        private ResgateExecucaoTask(ResgateExecutaIn inExecuta, ServerResponseListener listener) {
            this.mListener = listener;
            this.mExecutaIn = inExecuta;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                FundosResgateExecucaoService service = new FundosResgateExecucaoService();
                service.setInModel(this.mExecutaIn);
                service.getData();
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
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
                this.mListener.taskDone(result);
            }
        }
    }


    /**
     * Same cast rule as getSubscricaoSimulacao: the GenericIn must be a ResgateSimulaIn or null,
     * otherwise ClassCastException is thrown from this factory call.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getResgateSimulacao(GenericIn inSimula, ServerResponseListener listener) {
        return new ResgateSimulacaoTask(inSimula, listener);
    }

    private static class ResgateSimulacaoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private ResgateSimulaIn mSimulaIn;

        private ResgateSimulacaoTask(GenericIn inSimula, ServerResponseListener listener) {
            this.mListener = listener;
            // The cast happens here in the constructor, on the thread that called
            // getResgateSimulacao.
            this.mSimulaIn = (ResgateSimulaIn) inSimula;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                FundosResgateSimulacaoService service = new FundosResgateSimulacaoService();
                service.setInModel(mSimulaIn);
                service.getData();
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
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
                this.mListener.taskDone(result);
            }
        }
    }

    //#endregion FundosResgate

    //#region FundosObtemUpDisponiveis

    public static AsyncTask<Void, Void, GenericServerResponse> getUpDisponiveis(String especieId, String conta, String numClienteTitular, ServerResponseListener listener) {
        // The three strings are stored and later handed to getData by position as especieId,
        // conta, numClienteTitular; swapping two arguments at a call site still compiles but sends
        // the values in the wrong slots.
        return new getUpDisponiveisTask(especieId, conta, numClienteTitular, listener);
    }

    private static class getUpDisponiveisTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mEspecieId;
        private String mConta;
        private String mNumClienteTitular;

        private getUpDisponiveisTask(String especieId, String conta, String numClienteTitular, ServerResponseListener listener) {
            this.mListener = listener;
            this.mEspecieId = especieId;
            this.mConta = conta;
            this.mNumClienteTitular = numClienteTitular;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                FundosObtemUpDisponivelService service = new FundosObtemUpDisponivelService();
                // All three values go straight to the service; this task does no null or empty
                // checks of its own.
                service.getData(mEspecieId, mConta, mNumClienteTitular);
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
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
                this.mListener.taskDone(result);
            }
        }
    }

    //#endregion FundosObtemUpDisponiveis

    //#region DetalheEspecie

    public static AsyncTask<Void, Void, GenericServerResponse> getDetalheEspecie(String especieId, ServerResponseListener listener) {
        // Same shape as getCotacoesDetalhe, but backed by DetalheEspecieService, whose out model
        // is what the listener receives.
        return new DetalheEspecieTask(especieId, listener);
    }

    private static class DetalheEspecieTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mEspecieId;

        private DetalheEspecieTask(String especieId, ServerResponseListener listener) {
            this.mListener = listener;
            this.mEspecieId = especieId;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                DetalheEspecieService service = new DetalheEspecieService();
                // A cancel during this blocking call is only noticed by the check right after it,
                // so the request itself still completes.
                service.getData(mEspecieId);
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        /**
         * Runs on the UI thread, so the listener can update views directly from taskDone.
         */
        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                this.mListener.taskDone(result);
            }
        }
    }

    //#endregion DetalheEspecie
}
