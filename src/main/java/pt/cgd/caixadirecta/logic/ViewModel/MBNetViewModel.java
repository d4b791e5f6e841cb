/*
 * Gives screens one factory per MBNet server request, and each factory returns a new AsyncTask
 * that has not been started; the caller must call execute on it. Every task follows the same path.
 * doInBackground builds a service object and hands it the input, either through setInModel or, for
 * the balance query, as the getData argument. It then calls getData and wraps getOutModel in a
 * GenericServerResponse with an empty message. Any exception is turned into a response by
 * ExceptionHandler.ExceptionManager instead, so the listener gets successes and failures through
 * the same taskDone call on the UI thread. Cancellation is checked around getData; a cancelled
 * task yields null and never reaches the listener, and the tasks share no state.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.ConsultaMBNetIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetAderirIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetAlterarIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetCancelarIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetDadosSegIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetGerarIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MovimentosCartaoTempIn;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.CondicoesMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.ConsultaCartoesMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.DadosAdesao;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.DadosAlteracao;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.DadosSaldoMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.ExecucaoAdesaoMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.ExecucaoAlteracaoMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.ExecucaoCancelarMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.ExecucaoDadosSegMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.ExecucaoGerarMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.MovimentosMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.SimulacaoAderirMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.SimulacaoAlteracaoMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.SimulacaoCancelarMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.SimulacaoDadosSegMBNet;
import pt.cgd.caixadirecta.logic.Model.Services.MBNet.SimulacaoGerarMBNet;

/**
 * Has no fields of its own; it only groups the static factories and the nested task types.
 */
public class MBNetViewModel {

    /**
     * Needs no input model. Like every factory here, it only constructs the task, so no request is
     * sent until the caller calls execute, which an AsyncTask instance allows just once.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosAdesao(ServerResponseListener listener) {
        return new DadosAdesaoTask(listener);
    }
    
    /**
     * A fresh task is built on every call, so repeating the request means calling this factory
     * again rather than re-executing an old task.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosAlteracao(ServerResponseListener listener) {
        return new DadosAlteracaoTask(listener);
    }

    /**
     * Returns a CartoesMBNetTask. Its type is public, so callers may keep or test a reference to
     * it, but only this factory can construct one.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getCartoesTemporarios(ConsultaMBNetIn in, ServerResponseListener serverResponseListener) {
        return new CartoesMBNetTask(in, serverResponseListener);
    }

    /**
     * Simulation and execution of adhesion take the same MBNetAderirIn type. One model filled by
     * the screen can be passed here first and to getExecucaoAdesaoMBNet afterwards; the two tasks
     * differ only in the service class they run.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoAdesao(MBNetAderirIn inModel,
                                                                                  ServerResponseListener listener) {
        return new AderirMBNetTask(inModel, listener);
    }

    /**
     * Runs ExecucaoAdesaoMBNet instead of the simulation service. This class does not check that a
     * simulation ran first, so any required order of calls is kept by the caller.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoAdesaoMBNet(MBNetAderirIn inModel,
                                                                                      ServerResponseListener listener) {
        return new ExecucaoAdesaoMBNetTask(inModel, listener);
    }

    /**
     * Pairs with getExecucaoAlteracaoMBNet through the shared MBNetAlterarIn type; the task built
     * here runs SimulacaoAlteracaoMBNet.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoAlteracaoMBNet(MBNetAlterarIn inModel,
                                                                                          ServerResponseListener listener) {
        return new AlterarMBNetTask(inModel, listener);
    }

    /**
     * The returned ExecucaoAlterarMBNetTask runs ExecucaoAlteracaoMBNet with the same kind of
     * model the simulation used.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoAlteracaoMBNet(MBNetAlterarIn inModel,
                                                                                         ServerResponseListener listener) {
        return new ExecucaoAlterarMBNetTask(inModel, listener);
    }

    /**
     * Simulation half of the MBNetGerarIn pair; the task runs SimulacaoGerarMBNet.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoGerarMBNet(MBNetGerarIn inModel,
                                                                                      ServerResponseListener listener) {
        return new GerarMBNetTask(inModel, listener);
    }

    /**
     * Execution half of the MBNetGerarIn pair; the task runs ExecucaoGerarMBNet.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoGerarMBNet(MBNetGerarIn inModel,
                                                                                     ServerResponseListener listener) {
        return new ExecucaoGerarMBNetTask(inModel, listener);
    }

    /**
     * Simulation half of the MBNetCancelarIn pair, backed by SimulacaoCancelarMBNet.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoCancelarMBNet(MBNetCancelarIn inModel,
                                                                                         ServerResponseListener listener) {
        return new CancelarMBNetTask(inModel, listener);
    }

    /**
     * Execution half of the MBNetCancelarIn pair, backed by ExecucaoCancelarMBNet.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoCancelarMBNet(MBNetCancelarIn inModel,
                                                                                        ServerResponseListener listener) {
        return new ExecucaoCancelarMBNetTask(inModel, listener);
    }

    /**
     * Simulation half of the MBNetDadosSegIn pair, backed by SimulacaoDadosSegMBNet.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoDadosSegMBNet(MBNetDadosSegIn inModel,
                                                                                         ServerResponseListener listener) {
        return new DadosSegMBNetTask(inModel, listener);
    }

    /**
     * Execution half of the MBNetDadosSegIn pair, backed by ExecucaoDadosSegMBNet.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoDadosSegMBNet(MBNetDadosSegIn inModel,
                                                                                        ServerResponseListener listener) {
        return new ExecucaoDadosSegMBNetTask(inModel, listener);
    }

    /**
     * Takes a MovimentosCartaoTempIn and returns the public MovimentosMBNetTask type, which
     * MovimentosMBNet serves.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getMovimentosCartaoTemporario(MovimentosCartaoTempIn in, ServerResponseListener serverResponseListener) {
        return new MovimentosMBNetTask(in, serverResponseListener);
    }

    /**
     * Unlike the model-based factories, this one takes a plain card string. The task passes it
     * straight to DadosSaldoMBNet.getData rather than through setInModel, and a null string is
     * forwarded unchanged.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosSaldoMBNet(String cartao, ServerResponseListener listener) {
        return new DadosSaldoMBNetTask(cartao, listener);
    }

    /**
     * Has no input at all; the task only fetches from CondicoesMBNet.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getCondicoesMBNet(ServerResponseListener listener) {
        return new CondicoesMBNetTask(listener);
    }

    /**
     * Fetches from CondicoesMBNet with no input. The other tasks repeat this pattern and differ
     * only in the service they run and in how the input reaches it.
     */
    private static class CondicoesMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Gets the response on the UI thread. It must be non-null by the time a result is
         * delivered, because onPostExecute calls it without a check.
         */
        private ServerResponseListener mListener;

        private CondicoesMBNetTask(ServerResponseListener listener) {
            mListener = listener;
        }

        /**
         * Runs on the worker thread. The result built first is the success path; the catch
         * replaces it whole with the handler's response, so a failure never carries a partial out
         * model.
         */
        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                CondicoesMBNet service = new CondicoesMBNet();
                // This check skips the server call if the task was cancelled while it was queued
                // or while the service was being constructed.
                if (isCancelled()) return null;
                service.getData();
                // A second check after getData drops a response that arrived after cancellation,
                // so no out model is set for an abandoned request.
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                // On success the message stays empty; on failure the whole response comes from
                // ExceptionHandler instead.
                result.setMessageResult("");

            } catch (Exception ex) {
                // If cancel(true) interrupts the worker and getData throws because of it, the
                // error is dropped here. The listener is therefore not told about failures of a
                // request it already abandoned.
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        /**
         * Runs on the UI thread. A null result means the task was cancelled, so the listener is
         * skipped; AsyncTask also sends cancelled tasks to onCancelled instead of this method.
         */
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Queries DadosSaldoMBNet for one card; the card value travels as a getData argument, not
     * inside a model.
     */
    private static class DadosSaldoMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        /**
         * Set once at construction and read only on the worker thread.
         */
        private String cartao;

        /**
         * The constructor is public, but the class is private, so only code in this file, in
         * practice getDadosSaldoMBNet, can create the task.
         */
        public DadosSaldoMBNetTask(String cartao, ServerResponseListener listener) {

            this.cartao = cartao;
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                DadosSaldoMBNet service = new DadosSaldoMBNet();
                if (isCancelled()) return null;
                // The card string is the only request input; this service gets no setInModel call.
                service.getData(cartao);
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            // Either the success response or the handler's error response; null was already
            // returned above for the cancelled cases.
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * A public type with a private constructor: other code can refer to it, but instances come
     * only from getMovimentosCartaoTemporario.
     */
    public static class MovimentosMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        /**
         * Holds the reference the caller passed, without copying it here. Changes the caller makes
         * before doInBackground reaches setInModel will therefore be part of the request.
         */
        private MovimentosCartaoTempIn mInModel;

        private MovimentosMBNetTask(MovimentosCartaoTempIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                MovimentosMBNet service = new MovimentosMBNet();
                // The model is attached before the first cancellation check. A task cancelled at
                // once still hands its input to a service that is then thrown away; only the
                // server call is skipped.
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Execution counterpart of DadosSegMBNetTask: it takes the same MBNetDadosSegIn input but runs
     * ExecucaoDadosSegMBNet.
     */
    private static class ExecucaoDadosSegMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private MBNetDadosSegIn mInModel;

        private ExecucaoDadosSegMBNetTask(MBNetDadosSegIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ExecucaoDadosSegMBNet service = new ExecucaoDadosSegMBNet();
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                service.getData();
                // By this point getData has returned, so this check only keeps its out model from
                // reaching the listener; it cannot undo the call itself.
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Simulation step for an MBNetDadosSegIn, running SimulacaoDadosSegMBNet.
     */
    private static class DadosSegMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private MBNetDadosSegIn mInModel;

        private DadosSegMBNetTask(MBNetDadosSegIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                SimulacaoDadosSegMBNet service = new SimulacaoDadosSegMBNet();
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                // Example: cancel(true) is issued while this call blocks. If getData returns
                // normally, the next check returns null; if it throws, the check in the catch
                // returns null. In both cases onPostExecute is never reached.
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Runs ExecucaoCancelarMBNet with an MBNetCancelarIn and is built only by
     * getExecucaoCancelarMBNet.
     */
    private static class ExecucaoCancelarMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private MBNetCancelarIn mInModel;

        private ExecucaoCancelarMBNetTask(MBNetCancelarIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ExecucaoCancelarMBNet service = new ExecucaoCancelarMBNet();
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                // The handler's response replaces the empty result created at the top, so the
                // listener gets a single object whether the request succeeded or failed.
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Simulation task for MBNetCancelarIn. It wraps SimulacaoCancelarMBNet even though its own
     * name lacks the Simulacao prefix.
     */
    private static class CancelarMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private MBNetCancelarIn mInModel;

        private CancelarMBNetTask(MBNetCancelarIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                SimulacaoCancelarMBNet service = new SimulacaoCancelarMBNet();
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                // The out model is read only after getData returns without an exception, so what
                // it contains is the service's answer to this request.
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Runs ExecucaoGerarMBNet. Its input type matches GerarMBNetTask, so the same model can go
     * through simulation and then execution.
     */
    private static class ExecucaoGerarMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private MBNetGerarIn mInModel;

        private ExecucaoGerarMBNetTask(MBNetGerarIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ExecucaoGerarMBNet service = new ExecucaoGerarMBNet();
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                // The only network-bound step; the cancellation checks on both sides of it keep an
                // abandoned task from delivering anything.
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Simulation task for MBNetGerarIn, backed by SimulacaoGerarMBNet.
     */
    private static class GerarMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private MBNetGerarIn mInModel;

        private GerarMBNetTask(MBNetGerarIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                SimulacaoGerarMBNet service = new SimulacaoGerarMBNet();
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                // Checked again here because the exception may be the result of cancellation; in
                // that case null suppresses delivery instead of an error response.
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Runs ExecucaoAlteracaoMBNet; the task class is named Alterar while the service is named
     * Alteracao.
     */
    private static class ExecucaoAlterarMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private MBNetAlterarIn mInModel;

        private ExecucaoAlterarMBNetTask(MBNetAlterarIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ExecucaoAlteracaoMBNet service = new ExecucaoAlteracaoMBNet();
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                // The out model reaches the listener unchanged; this class never inspects its
                // contents.
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Simulation task for MBNetAlterarIn, backed by SimulacaoAlteracaoMBNet.
     */
    private static class AlterarMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private MBNetAlterarIn mInModel;

        private AlterarMBNetTask(MBNetAlterarIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                SimulacaoAlteracaoMBNet service = new SimulacaoAlteracaoMBNet();
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                // Without this check, a cancelled task that failed would still build an error
                // response, even though onPostExecute would never deliver it.
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Runs ExecucaoAdesaoMBNet with an MBNetAderirIn and is created only by
     * getExecucaoAdesaoMBNet.
     */
    private static class ExecucaoAdesaoMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private MBNetAderirIn mInModel;

        private ExecucaoAdesaoMBNetTask(MBNetAderirIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ExecucaoAdesaoMBNet service = new ExecucaoAdesaoMBNet();
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // The listener is called at most once per task, because an AsyncTask runs only once.
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Simulation task for adhesion, backed by SimulacaoAderirMBNet; its name uses Aderir where the
     * factory says Adesao.
     */
    private static class AderirMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private MBNetAderirIn mInModel;

        private AderirMBNetTask(MBNetAderirIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                SimulacaoAderirMBNet service = new SimulacaoAderirMBNet();
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * A public type with a private constructor, created only by getCartoesTemporarios. It sends a
     * ConsultaMBNetIn to ConsultaCartoesMBNet.
     */
    public static class CartoesMBNetTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private ConsultaMBNetIn mInModel;

        private CartoesMBNetTask(ConsultaMBNetIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ConsultaCartoesMBNet service = new ConsultaCartoesMBNet();
                // The model is attached before getData, which is the order these service objects
                // are used in throughout this class.
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    
    /**
     * Public type with no input model; it fetches from DadosAlteracao and is created only by
     * getDadosAlteracao.
     */
    public static class DadosAlteracaoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        private DadosAlteracaoTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                DadosAlteracao service = new DadosAlteracao();
                // Only the service constructor has run at this point, so a cancellation noticed
                // here leaves nothing to clean up.
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Public type with no input model; it fetches from DadosAdesao and is created only by
     * getDadosAdesao.
     */
    public static class DadosAdesaoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        private DadosAdesaoTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                DadosAdesao service = new DadosAdesao();
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");

            } catch (Exception ex) {
                if (isCancelled()) return null;
                // The result then flows to onPostExecute like a success, so the listener has to
                // tell the two apart from the response contents.
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);
        }
    }
}
