/*
 * Builds background tasks that fetch credit data: DetalheCreditoHabitacao and
 * DetalheCreditoPessoal by key, and the ListaPrestacoesCredito list from an input model the caller
 * builds. Each factory returns an unstarted task that the caller must execute. On the worker
 * thread a task calls its service's getData and wraps getOutModel in a GenericServerResponse, or
 * takes ExceptionHandler.ExceptionManager's response on failure. The listener is called on the UI
 * thread with any non-null result. A cancel seen before or after the call, or during a failure,
 * makes the task return null and report nothing.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.ListaPrestacoesCreditoIn;
import pt.cgd.caixadirecta.logic.Model.Services.Credito.DetalheCreditoHabitacao;
import pt.cgd.caixadirecta.logic.Model.Services.Credito.DetalheCreditoPessoal;
import pt.cgd.caixadirecta.logic.Model.Services.Credito.ListaPrestacoesCreditoService;

public class CreditosViewModel
{
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalheCreditoHabitacaoTask(String chave, ServerResponseListener listener)
    {
        return new detalheCreditoHabitacaoTask(chave, listener);
    }
    /**
     * The two detail factories take the same key and differ only in which service class the task
     * will call.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getdetalheCreditoPessoalTask(String chave, ServerResponseListener listener)
    {
        return new detalheCreditoPessoalTask(chave, listener);
    }

    /**
     * inModel is kept by reference and given to the service only when the task runs, so its state
     * at that moment is what the request uses.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getListaPrestacaoesCreditoTask(ListaPrestacoesCreditoIn inModel,ServerResponseListener listener)
    {
        return new listaPrestacaoesCreditoTask(inModel, listener);
    }




    /**
     * The only credit task whose input the caller prepares; the other two wrap a bare key.
     */
    private static class listaPrestacaoesCreditoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ListaPrestacoesCreditoIn mInModel;
        private ServerResponseListener mlistener;
        private listaPrestacaoesCreditoTask(ListaPrestacoesCreditoIn inModel, ServerResponseListener listener)
        {
            mInModel = inModel;
            mlistener = listener;
        }
        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse gm = new GenericServerResponse();
            try
            {
                ListaPrestacoesCreditoService service = new ListaPrestacoesCreditoService();
                service.setInModel(mInModel);
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                gm.setOutResult(service.getOutModel());
                gm.setMessageResult("");
            }catch(Exception ex)
            {
                if (isCancelled())
                    return null;
                gm = ExceptionHandler.ExceptionManager(ex);
            }
            return gm;
        }
        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result!=null)
                mlistener.taskDone(result);
        }
    }

    private static class detalheCreditoPessoalTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private String mChave;
        private ServerResponseListener mlistener;
        private detalheCreditoPessoalTask(String chave, ServerResponseListener listener)
        {
            mChave = chave;
            mlistener = listener;

        }
        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse gm = new GenericServerResponse();
            try
            {
                // The service takes its arguments as a String array, here with exactly one
                // element, the key at index 0; a null key goes into the array as is.
                String[] args = new String[1];
                args[0] = mChave;
                DetalheCreditoPessoal service = new DetalheCreditoPessoal();
                if (isCancelled()) return null;
                // Once a cancel is seen here, the fetched output is dropped and null is returned,
                // even though the request has already finished.
                service.getData(args);
                if (isCancelled()) return null;
                gm.setOutResult(service.getOutModel());
                gm.setMessageResult("");
            }catch(Exception ex)
            {
                if (isCancelled())
                    return null;
                gm = ExceptionHandler.ExceptionManager(ex);
            }
            return gm;
        }
        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result!=null)
                mlistener.taskDone(result);
        }
    }

    /**
     * Mirrors detalheCreditoPessoalTask, calling DetalheCreditoHabitacao instead.
     */
    private static class detalheCreditoHabitacaoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private String mChave;
        private ServerResponseListener mlistener;
        private detalheCreditoHabitacaoTask(String chave, ServerResponseListener listener)
        {
            mChave = chave;
            mlistener = listener;

        }
        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse gm = new GenericServerResponse();
            try
            {
                String[] args = new String[1];
                args[0] = mChave;
                DetalheCreditoHabitacao service = new DetalheCreditoHabitacao();
                if (isCancelled()) return null;
                service.getData(args);
                if (isCancelled()) return null;
                gm.setOutResult(service.getOutModel());
                gm.setMessageResult("");
            }catch(Exception ex)
            {
                if (isCancelled())
                    return null;
                // Whatever the exception type, the handler's response replaces gm entirely, so the
                // listener gets only that response.
                gm = ExceptionHandler.ExceptionManager(ex);
            }
            return gm;
        }
        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result!=null)
                mlistener.taskDone(result);
        }
    }
}
