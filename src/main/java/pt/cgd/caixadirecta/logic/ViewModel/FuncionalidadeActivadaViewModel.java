/*
 * Builds an unstarted AsyncTask that asks the FuncionalidadeActivada service, given a
 * FuncionalidadeActivadaIn, whether a feature is active, and hands the GenericServerResponse to a
 * ServerResponseListener when it finishes. On success the service output is returned with the
 * message "OK". On failure an output with the inactive flag is prepared, and unless the task was
 * cancelled, it is replaced by the response from ExceptionHandler.ExceptionManager.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.FuncionalidadeActivadaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.FuncionalidadeActivadaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Core.FuncionalidadeActivada;

public class FuncionalidadeActivadaViewModel {

    /**
     * Returns the task without executing it; the caller has to start it.
     */
    public static AsyncTask<Void,Void,GenericServerResponse> isFuncionalidadeActivada(FuncionalidadeActivadaIn in, ServerResponseListener listener){
        return new FuncionalidadeActivadaTask(in,listener);
    }

    private static class FuncionalidadeActivadaTask extends AsyncTask<Void,Void,GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private FuncionalidadeActivadaIn funIn;
        /**
         * Assigned only in the catch block, and created there only when no output exists yet.
         */
        private FuncionalidadeActivadaOut funOut;


        private FuncionalidadeActivadaTask(FuncionalidadeActivadaIn in, ServerResponseListener listener)
        {
            mListener = listener;
            funIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();

            try {
                FuncionalidadeActivada service = new FuncionalidadeActivada();

                    service.setInModel(funIn);
                    service.getData();
                // Unlike the document tasks, cancellation is checked only after getData, so a task
                // cancelled before it starts still makes the service call.
                if(isCancelled())
                {
                    result = null;
                }
                else
                {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("OK");
                }

            } catch (Exception ex) {
                // On failure the feature is reported as inactive
                if (funOut == null)
                {
                    funOut = new FuncionalidadeActivadaOut();
                }
                funOut.setFlagActive(false);
                result.setOutResult(funOut);
                // When the task was cancelled, the response with the inactive flag is kept;
                // otherwise the handler's response replaces it.
                if(!isCancelled())
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Null comes only from the cancelled success path, and the listener is not called for
            // it.
            if (result != null)
            {
                mListener.taskDone(result);
            }
        }

    }

}
