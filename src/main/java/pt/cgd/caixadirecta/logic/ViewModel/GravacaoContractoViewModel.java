/*
 * Wraps four device calls (search, save, remove and a public save) as Android AsyncTasks that
 * report back through a ServerResponseListener. Each factory hands its input model and listener to
 * a task. The task's doInBackground builds the matching service, gives it the model and calls
 * getData on the worker thread. It then wraps the service's out model, or the exception converted
 * by ExceptionHandler, in a GenericServerResponse. onPostExecute passes that response to the
 * listener on the UI thread. Three factories return the task unstarted, while the public-save
 * factory starts it before returning.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.RemoveCxdDeviceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.SaveCxdDeviceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.SearchCxdDeviceIn;
import pt.cgd.caixadirecta.logic.Model.Services.GravacaoContrato.RemoveCxdDeviceService;
import pt.cgd.caixadirecta.logic.Model.Services.GravacaoContrato.SaveCxdDevicePublicService;
import pt.cgd.caixadirecta.logic.Model.Services.GravacaoContrato.SaveCxdDeviceService;
import pt.cgd.caixadirecta.logic.Model.Services.GravacaoContrato.SearchCxdDeviceService;

public class GravacaoContractoViewModel {

    /**
     * Returns the task without starting it, so nothing happens until the caller calls execute() on
     * it.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> doSearchCxdDeviceTask(SearchCxdDeviceIn inModel, ServerResponseListener listener) {
        return new SearchCxdDeviceTask(inModel, listener);
    }

    public static AsyncTask<Void, Void, GenericServerResponse> doSaveCxdDeviceTask(SaveCxdDeviceIn inModel, ServerResponseListener listener) {
        return new SaveCxdDeviceTask(inModel, listener);
    }

    public static AsyncTask<Void, Void, GenericServerResponse> doRemoveCxdDeviceTask(RemoveCxdDeviceIn inModel, ServerResponseListener listener) {
        return new RemoveCxdDeviceTask(inModel, listener);
    }

    /**
     * Unlike the other three factories, this one calls execute() before returning, so the returned
     * task is already running. Calling execute() on it again throws IllegalStateException under
     * AsyncTask's rules.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> doSaveCxdDevicePublicTask(SaveCxdDeviceIn inModel, ServerResponseListener listener) {
        return new SaveCxdDevicePublicTask(inModel, listener).execute();
    }

    /**
     * Runs SearchCxdDeviceService in the background. It holds the input model and listener for the
     * single run an AsyncTask allows.
     */
    private static class SearchCxdDeviceTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private SearchCxdDeviceIn mInModel;

        public SearchCxdDeviceTask(SearchCxdDeviceIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            // Created up front so the success branch only has to fill it in; the cancel and error
            // branches replace it.
            GenericServerResponse result = new GenericServerResponse();

            try {
                SearchCxdDeviceService lOService = new SearchCxdDeviceService();
                lOService.setInModel(mInModel);
                lOService.getData();

                // Cancelling does not stop getData. It only discards what the service returned,
                // and the null result then keeps the listener from being called.
                if (isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(lOService.getOutModel());
                    // Only this task sets an empty message on success; the other three tasks here
                    // leave the message as GenericServerResponse created it.
                    result.setMessageResult("");
                }

            } catch (Exception e) {
                // An exception that arrives after cancellation is dropped rather than reported.
                if (isCancelled()) {
                    result = null;
                } else {
                    // Errors reach the listener through the same taskDone call as successes, so
                    // the listener must inspect the response to tell them apart.
                    result = ExceptionHandler.ExceptionManager(e);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse serverResponse) {
            // A null response only comes from the cancelled branches, so a cancelled search never
            // reaches the listener.
            if (serverResponse != null) {
                mListener.taskDone(serverResponse);
            }

        }
    }

    /**
     * The type is public but its constructor is private, so outside code can name it but can only
     * obtain one through doSaveCxdDeviceTask.
     */
    public static class SaveCxdDeviceTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private SaveCxdDeviceIn mInModel;

        private SaveCxdDeviceTask(SaveCxdDeviceIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... aVoid) {
            GenericServerResponse result = new GenericServerResponse();

            try {
                SaveCxdDeviceService lOService = new SaveCxdDeviceService();
                lOService.setInModel(mInModel);
                lOService.getData();

                if (isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(lOService.getOutModel());
                }

            } catch (Exception e) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(e);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse o) {
            if (o != null) {
                mListener.taskDone(o);
            }
        }
    }

    /**
     * Same pattern as the save task, but it drives RemoveCxdDeviceService with a RemoveCxdDeviceIn
     * model.
     */
    private static class RemoveCxdDeviceTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private RemoveCxdDeviceIn mInModel;

        public RemoveCxdDeviceTask(RemoveCxdDeviceIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... voids) {
            GenericServerResponse result = new GenericServerResponse();

            try {

                RemoveCxdDeviceService lOService = new RemoveCxdDeviceService();
                lOService.setInModel(mInModel);
                lOService.getData();

                if (isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(lOService.getOutModel());
                }

            } catch (Exception e) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(e);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse o) {
            if (o != null) {
                mListener.taskDone(o);
            }
        }
    }

    /**
     * Drives SaveCxdDevicePublicService with the same SaveCxdDeviceIn model as the plain save
     * task. doSaveCxdDevicePublicTask starts it immediately.
     */
    public static class SaveCxdDevicePublicTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private SaveCxdDeviceIn mInModel;

        private SaveCxdDevicePublicTask(SaveCxdDeviceIn inModel, ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... aVoid) {
            GenericServerResponse result = new GenericServerResponse();

            try {
                SaveCxdDevicePublicService lOService = new SaveCxdDevicePublicService();
                lOService.setInModel(mInModel);
                lOService.getData();

                if (isCancelled()) {
                    result = null;
                } else {
                    result.setOutResult(lOService.getOutModel());
                }

            } catch (Exception e) {
                if (isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(e);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse o) {
            if (o != null) {
                mListener.taskDone(o);
            }
        }
    }

}
