/*
 * Fetches the global position through the PosicaoGlobal service on a background thread. The static
 * factory returns an unstarted task. doInBackground returns the service output in a
 * GenericServerResponse, or an ExceptionHandler response on failure, or null if cancelled.
 * onPostExecute hands any non-null response to the listener on the UI thread.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.PosicaoGlobal;

public class PosicaoGlobalViewModel {

    /**
     * Returns a new task. The caller must execute it, and each instance runs only once.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPosicaoGlobal(ServerResponseListener listener) {
        return new PosicaoGlobalTask(listener);
    }

    private static class PosicaoGlobalTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        public PosicaoGlobalTask(ServerResponseListener listener) {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {

            GenericServerResponse result = new GenericServerResponse();

            try {

                // The service needs no input model.
                PosicaoGlobal posicaoGlobalService = new PosicaoGlobal();
                // Checked both before and after getData, so a task cancelled early never sends the
                // request and one cancelled mid-call discards the reply.
                if (isCancelled()) {
                    result = null;
                } else {
                    posicaoGlobalService.getData();
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(posicaoGlobalService.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                // Errors raised after cancellation are swallowed rather than reported.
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

            // Null means cancelled, so the listener is not notified.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
}
