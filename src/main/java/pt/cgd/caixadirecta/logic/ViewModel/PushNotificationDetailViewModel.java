/*
 * Fetches a push notification's detail in the background. The static factory builds an unstarted
 * task holding the request model and the listener. doInBackground sets that model on the service,
 * calls the blocking getData and wraps the output in a GenericServerResponse. Failures are
 * converted by ExceptionHandler, and a cancelled task returns null. onPostExecute passes non-null
 * responses to the listener on the UI thread.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.PushNotificationDetail.PushNotificationDetailIn;
import pt.cgd.caixadirecta.logic.Model.Services.PushNotificationDetailService.PushNotificationDetailService;

public class PushNotificationDetailViewModel {

    /**
     * The caller must execute the returned task. The PushNotificationDetailIn is held and sent
     * when the task runs.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPushNotificationDetail(PushNotificationDetailIn in, ServerResponseListener listener) {
        return new PushNotificationDetailTask(in, listener);
    }

    private static class PushNotificationDetailTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        /**
         * Passed to the service with setInModel before the request.
         */
        private PushNotificationDetailIn pushIn;

        private PushNotificationDetailTask(PushNotificationDetailIn in, ServerResponseListener listener) {
            mListener = listener;
            pushIn = in;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            GenericServerResponse result = new GenericServerResponse();

            try {

                PushNotificationDetailService service = new PushNotificationDetailService();
                service.setInModel(pushIn);
                // The request is always sent. Cancellation is checked only after it returns, and a
                // cancelled task then yields null.
                service.getData();
                if (isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex) {
                // An exception after cancellation produces null, so no error reaches the listener.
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

            // Skips the callback for the null result of a cancelled task.
            if (result != null) {
                mListener.taskDone(result);
            }

        }
    }
}
