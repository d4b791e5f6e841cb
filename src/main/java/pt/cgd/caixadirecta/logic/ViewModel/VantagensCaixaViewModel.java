/*
 * Starts a background task that calls the VantagensCaixa service with a VantagensCaixaIn model and
 * delivers the wrapped result to a ServerResponseListener. Unlike factories that only construct
 * their task, getVantagensCaixa calls execute() itself, so the task it returns is already running
 * and the caller can use it only to cancel or query it. The task follows the usual order of
 * setInModel, getData and getOutModel, and returns null when cancelled so that the listener is not
 * called.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.content.Context;
import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa.VantagensCaixaIn;
import pt.cgd.caixadirecta.logic.Model.Services.VantagensCaixa.VantagensCaixa;

public class VantagensCaixaViewModel {

    /**
     *
     * @param ctx: Contexto
     * @param in: Objecto input
     * @param listener: ServerResponseListener
     * @return tarefa ja em execucao
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getVantagensCaixa(Context ctx, VantagensCaixaIn in, ServerResponseListener listener){
        // A new task is created on each call, so execute() runs once per instance. Calling
        // execute() again on the returned object throws IllegalStateException.
        return new VantagensCaixaTask(ctx,in,listener).execute();
    }

    private static class VantagensCaixaTask extends AsyncTask<Void, Void, GenericServerResponse> {
        private ServerResponseListener mListener;
        private VantagensCaixaIn mIn;
        private Context mCtx;

        public VantagensCaixaTask(Context ctx,VantagensCaixaIn in,ServerResponseListener listener){
            this.mListener = listener;
            this.mIn = in;
            this.mCtx = ctx;
        }


        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                VantagensCaixa service = new VantagensCaixa();
                service.setInModel(mIn);
                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();
                    // A cancel that arrives while getData runs turns the result into null, and
                    // onPostExecute then skips taskDone.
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
                this.mListener.taskDone(result);
            }
        }
    }
}
