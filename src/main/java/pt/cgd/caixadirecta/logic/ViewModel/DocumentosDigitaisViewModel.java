/*
 * Builds unstarted AsyncTask objects that run one of three digital-document service calls
 * (document list, single document, settings) on a background thread and pass a
 * GenericServerResponse to a ServerResponseListener. Each task follows the same steps: create the
 * service, set its input model if it has one, call getData, then copy getOutModel into a fresh
 * response with an empty message. Exceptions are turned into a response through
 * ExceptionHandler.ExceptionManager. Cancellation is checked before and after the blocking call
 * and inside the catch, a cancelled run yields null, and onPostExecute only notifies the listener
 * for a non-null result.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.ConsultaDocumentosDigitaisIn;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigital;
import pt.cgd.caixadirecta.logic.Model.Services.DocumentosDigitais.ConsultaDocumentosDigitaisService;
import pt.cgd.caixadirecta.logic.Model.Services.DocumentosDigitais.DocumentoDigitalService;
import pt.cgd.caixadirecta.logic.Model.Services.DocumentosDigitais.DocumentosDigitaisDefinicoesService;

public class DocumentosDigitaisViewModel {
    /**
     * Returns the task without starting it, so the caller must call execute; the listener is then
     * invoked on the main thread once the list query finishes.
     */
    public static AsyncTask<Void,Void,GenericServerResponse> getDocumentosDigitaisLista(ConsultaDocumentosDigitaisIn in, ServerResponseListener listener){
        return new DocumentosDigitaisListaTask(in,listener);
    }

    /**
     * Same contract as the list factory, but the service receives a single DocumentoDigital as its
     * input model.
     */
    public static AsyncTask<Void,Void,GenericServerResponse> getDocumentoDigital(DocumentoDigital in, ServerResponseListener listener){
        return new DocumentoDigitalTask(in,listener);
    }

    /**
     * Takes no input model, since the settings service is called without parameters.
     */
    public static AsyncTask<Void,Void,GenericServerResponse> getDocumentosDigitaisDefinicoes(ServerResponseListener listener){
        return new DocumentosDigitaisDefinicoesTask(listener);
    }

    private static class DocumentosDigitaisDefinicoesTask extends AsyncTask<Void,Void,GenericServerResponse>
    {
        private ServerResponseListener mListener;


        public DocumentosDigitaisDefinicoesTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            // Created up front so the success branch can fill it; every cancelled branch
            // overwrites it with null so that no listener call follows.
            GenericServerResponse result = new GenericServerResponse();

            try {
                DocumentosDigitaisDefinicoesService service = new DocumentosDigitaisDefinicoesService();

                // Skips the service call entirely when the task was cancelled before it got to
                // run.
                if (isCancelled()) {
                    result = null;
                } else {
                    //Não é nescessário nenhum parametro de entrada
                    service.getData();
                    // Checked again because getData can block for a long time, and a cancellation
                    // that arrives during it must not produce a result.
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }


            } catch (Exception e) {

                // An exception thrown after cancellation is dropped rather than reported; only
                // failures of a task that is still live go through ExceptionManager.
                if(isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(e);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // A null result means the task was cancelled, so the listener only hears about
            // completed or failed calls; AsyncTask runs this on the main thread.
            if (result != null)
            {
                mListener.taskDone(result);
            }
        }

    }
    private static class DocumentoDigitalTask extends AsyncTask<Void,Void,GenericServerResponse>
    {
        private DocumentoDigital mIn;
        private ServerResponseListener mListener;


        public DocumentoDigitalTask(DocumentoDigital in, ServerResponseListener listener)
        {
            mIn = in;
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();

            try {
                DocumentoDigitalService service = new DocumentoDigitalService();
                // The input model is set before the cancellation check and getData, so the call
                // always sees the requested document.
                service.setInModel(mIn);

                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();
                    if (isCancelled()) {
                        result = null;
                    } else {
                        // Success responses carry an empty message string, while error responses
                        // come from ExceptionManager instead.
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }


            } catch (Exception e) {

                if(isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(e);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
            {
                mListener.taskDone(result);
            }
        }

    }
    private static class DocumentosDigitaisListaTask extends AsyncTask<Void,Void,GenericServerResponse>
    {
        private ConsultaDocumentosDigitaisIn mIn;
        private ServerResponseListener mListener;


        public DocumentosDigitaisListaTask(ConsultaDocumentosDigitaisIn in, ServerResponseListener listener)
        {
            mIn = in;
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse result = new GenericServerResponse();

            try {
                ConsultaDocumentosDigitaisService service = new ConsultaDocumentosDigitaisService();
                // As in the single-document task, the query input is attached before getData runs.
                service.setInModel(mIn);

                if (isCancelled()) {
                    result = null;
                } else {
                    service.getData();
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }


            } catch (Exception e) {

                if(isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(e);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
            {
                mListener.taskDone(result);
            }
        }

    }


}
