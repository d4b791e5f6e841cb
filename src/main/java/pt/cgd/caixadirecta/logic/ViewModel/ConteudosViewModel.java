/*
 * Builds background tasks that load DataLiterais and ListaLiterais content through their services,
 * taking no input besides the listener. The caller must execute the returned task. On success the
 * task wraps getOutModel in a GenericServerResponse, and on failure it uses
 * ExceptionHandler.ExceptionManager's response instead. A cancel makes the task return null, so
 * the listener is not called.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.Services.Conteudos.DataLiterais;
import pt.cgd.caixadirecta.logic.Model.Services.Conteudos.ListaLiterais;

public class ConteudosViewModel
{
    /**
     * Each call returns a fresh task; neither factory takes a key, so the service's getData is
     * called with no arguments.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDataLiterais(ServerResponseListener listener)
    {
        return new DataLiteraisTask(listener);
    }

    public static AsyncTask<Void, Void, GenericServerResponse> getListaLiterais(ServerResponseListener listener)
    {
        return new ListaLiteraisTask(listener);
    }


    private static class ListaLiteraisTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;

        /**
         * The constructor is public, but the class is private, so only code in this file can
         * create the task.
         */
        public ListaLiteraisTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                ListaLiterais service = new ListaLiterais();
                if (isCancelled())
                    return null;
                service.getData();
                if (isCancelled())
                    return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex)
            {
                // A cancel that caused getData to throw is swallowed here, so the exception
                // handler never sees that exception.
                if (isCancelled())
                    return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * Same flow as ListaLiteraisTask, using the DataLiterais service instead.
     */
    private static class DataLiteraisTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        public DataLiteraisTask(ServerResponseListener listener)
        {
            mListener = listener;
        }


        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                DataLiterais service = new DataLiterais();
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            }catch(Exception ex)
            {
                if (isCancelled())
                    return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result!=null)
                mListener.taskDone(result);
        }
    }
}
