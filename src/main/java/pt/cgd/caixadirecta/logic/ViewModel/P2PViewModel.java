/*
 * Exposes five P2P server operations as AsyncTasks: a visibility query, a status query, a
 * membership simulation, a membership execution and a cancellation. Each static factory builds an
 * unstarted task that the caller must execute. The visibility and status tasks need no input. The
 * other three store the given input model and pass it to their service with setInModel before
 * calling getData. Every task wraps the service output, or the ExceptionHandler result, in a
 * GenericServerResponse. It returns null when cancelled, and onPostExecute forwards only non-null
 * responses to the listener.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoCancelamentoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoIn;
import pt.cgd.caixadirecta.logic.Model.Services.P2P.AderirExecucaoService;
import pt.cgd.caixadirecta.logic.Model.Services.P2P.AderirSimulacaoService;
import pt.cgd.caixadirecta.logic.Model.Services.P2P.CancelarService;
import pt.cgd.caixadirecta.logic.Model.Services.P2P.EstadoService;
import pt.cgd.caixadirecta.logic.Model.Services.P2P.VisivelService;

public class P2PViewModel {

    /**
     * Takes no input model, so the request depends only on the service itself.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getVisivel(ServerResponseListener listener) {
        return new VisivelTask(listener);
    }

    public static AsyncTask<Void, Void, GenericServerResponse> getEstado(ServerResponseListener listener) {
        return new EstadoTask(listener);
    }

    /**
     * Simulation and execution take the same P2PAdesaoIn type but go to different services.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAderirSimulacao(P2PAdesaoIn inSimula, ServerResponseListener listener) {
        return new AderirSimulacaoTask(inSimula, listener);
    }

    public static AsyncTask<Void, Void, GenericServerResponse> getAderirExecucao(P2PAdesaoIn inExecuta, ServerResponseListener listener) {
        return new AderirExecucaoTask(inExecuta, listener);
    }

    /**
     * Takes its own input type, P2PAdesaoCancelamentoIn, rather than P2PAdesaoIn.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getCancelar(P2PAdesaoCancelamentoIn inCancelar, ServerResponseListener listener) {
        return new CancelarTask(inCancelar, listener);
    }

    /**
     * Queries visibility.
     */
    private static class VisivelTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        private VisivelTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Becomes null only when the task was cancelled. That null is what suppresses the
            // callback.
            GenericServerResponse result = new GenericServerResponse();

            try {

                VisivelService service = new VisivelService();
                // No cancellation check precedes this call, so the request is always sent.
                // Cancellation is checked only once getData returns, and a response that arrives
                // after cancel is dropped.
                service.getData();
                if (isCancelled()) {
                    result = null;
                } else {
                    // The empty message is set only on this success path.
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                // If the task was already cancelled, an exception produces null instead of an
                // error response, so nothing reaches the listener.
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {

            // Runs on the UI thread. It skips the callback for the null produced by cancellation.
            if (result != null) {
                mListener.taskDone(result);
            }

        }
    }

    /**
     * Queries status.
     */
    private static class EstadoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        private EstadoTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            GenericServerResponse result = new GenericServerResponse();

            try {

                EstadoService service = new EstadoService();
                // Sent unconditionally. Only the result is discarded on cancellation.
                service.getData();
                if (isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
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
        protected void onPostExecute(GenericServerResponse result) {

            if (result != null) {
                mListener.taskDone(result);
            }

        }
    }

    /**
     * Runs the simulation step using the caller-supplied input.
     */
    private static class AderirSimulacaoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private P2PAdesaoIn mSimulaIn;

        private AderirSimulacaoTask(P2PAdesaoIn inSimula, ServerResponseListener listener) {
            mListener = listener;
            mSimulaIn = inSimula;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            GenericServerResponse result = new GenericServerResponse();

            try {

                AderirSimulacaoService service = new AderirSimulacaoService();
                // The input must be set before getData, because the service sends whatever model
                // it holds at that moment.
                service.setInModel(mSimulaIn);
                service.getData();
                if (isCancelled()) {
                    result = null;
                } else {
                    // The output model is read only after getData completes without an exception.
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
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
        protected void onPostExecute(GenericServerResponse result) {

            if (result != null) {
                mListener.taskDone(result);
            }

        }
    }

    /**
     * Runs the execution step using the caller-supplied input.
     */
    private static class AderirExecucaoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private P2PAdesaoIn mExecutaIn;

        private AderirExecucaoTask(P2PAdesaoIn inExecuta, ServerResponseListener listener) {
            mListener = listener;
            mExecutaIn = inExecuta;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            GenericServerResponse result = new GenericServerResponse();

            try {

                AderirExecucaoService service = new AderirExecucaoService();
                // Same order as the simulation: the model is set first, then the request is made.
                service.setInModel(mExecutaIn);
                service.getData();
                if (isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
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
        protected void onPostExecute(GenericServerResponse result) {

            if (result != null) {
                mListener.taskDone(result);
            }

        }
    }

    /**
     * Sends the cancellation request.
     */
    private static class CancelarTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private P2PAdesaoCancelamentoIn mCancelarIn;

        private CancelarTask(P2PAdesaoCancelamentoIn inCancelar, ServerResponseListener listener) {
            mListener = listener;
            mCancelarIn = inCancelar;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            GenericServerResponse result = new GenericServerResponse();

            try {

                CancelarService service = new CancelarService();
                // The input is attached before the blocking getData call.
                service.setInModel(mCancelarIn);
                service.getData();
                if (isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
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
        protected void onPostExecute(GenericServerResponse result) {

            // A cancelled task yields null, and no callback is made.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
}
