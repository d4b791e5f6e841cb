/*
 * Builds, on request, background tasks that fetch account data (the GAT account list and group
 * detail, the ListaCreditos list, and the Cativos and PendentesCobranca lists) or send account
 * information, each through one service class. Each public static method only constructs a task,
 * and the caller must call execute on it and may cancel it. On the worker thread a task fills the
 * service's input, calls getData, and wraps getOutModel in a GenericServerResponse. If the call
 * throws, the task uses the response that ExceptionHandler.ExceptionManager builds instead. On the
 * UI thread onPostExecute passes any non-null response to the listener, so a cancelled task that
 * returns null reports nothing.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContasGatIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SendAccountInformationIn;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.CativosListaService;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.DetalheContasGat;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.ListaContasGat;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.PendentesCobrancaListaService;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.SendAccountInformation;
import pt.cgd.caixadirecta.logic.Model.Services.Credito.ListaCreditos;

public class ContasViewModel
{
    /**
     * Returns a new, unstarted task on every call, because an AsyncTask instance can be executed
     * only once; chave is stored as given and later placed in the service's input model.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getListaContasGatTask(String chave, ServerResponseListener listener)
    {
        return new listaContasGatTask(chave, listener);
    }
    /**
     * numGrupoGat travels with chave into the same DetalheContasGatIn, so the detail request
     * receives both values together.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalheContaGatTask(String chave,long numGrupoGat, ServerResponseListener listener)
    {
        return new detalheContaGatTask(chave, numGrupoGat, listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> getListaContasCreditoTask(String chave, ServerResponseListener listener)
    {
        return new listaContasCreditoTask(chave, listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> getCativosLista(String chave, ServerResponseListener listener)
    {
        return new CativosListaTask(chave, listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> getPendentesCobrancaLista(String chave, ServerResponseListener listener)
    {
        return new PendentesCobrancaTask(chave, listener);
    }

    /**
     * The task keeps the sendIn reference and hands it to the service only when doInBackground
     * runs, so changes the caller makes to it before then are what gets used.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> sendAccountInformation(SendAccountInformationIn sendIn, ServerResponseListener listener)
    {
        return new SendAccountInformationTask(sendIn, listener);
    }

    /**
     * Runs SendAccountInformation off the UI thread and reports either its output model or the
     * exception handler's response to the listener.
     */
    private static class SendAccountInformationTask extends AsyncTask<Void,Void,GenericServerResponse>
    {
        /**
         * Invoked on the UI thread at most once per run, and only with a non-null result; a null
         * listener would throw there when a result arrives.
         */
        private ServerResponseListener mListener;
        private SendAccountInformationIn mSendIn;

        private SendAccountInformationTask(SendAccountInformationIn sendIn, ServerResponseListener listener)
        {
            mListener = listener;
            mSendIn = sendIn;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            // Starts empty, is filled in on success, or is replaced entirely by the exception
            // handler's response on failure.
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                SendAccountInformation service = new SendAccountInformation();
                service.setInModel(mSendIn);
                // Checks on both sides of the service call let a cancel issued meanwhile either
                // skip the request or discard its output; returning null keeps onPostExecute
                // silent.
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            }catch(Exception ex)
            {
                // A cancel can itself make the call throw, so a cancelled task returns null
                // instead of reporting that exception as an error.
                if (isCancelled())
                    return null;
                result = ExceptionHandler.ExceptionManager(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            // With standard AsyncTask a cancelled task goes to onCancelled instead, so null
            // normally never arrives here; the check still ensures the listener never receives
            // null.
            if (result!=null)
                mListener.taskDone(result);
        }
    }

    /**
     * Same flow as the send task, except that the key goes straight to getData(mChave) rather than
     * through an input model.
     */
    private static class PendentesCobrancaTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private String mChave;
        private ServerResponseListener mlistener;

        private PendentesCobrancaTask(String chave, ServerResponseListener listener)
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
                PendentesCobrancaListaService service = new PendentesCobrancaListaService();
                if (isCancelled()) return null;
                service.getData(mChave);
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
     * Identical in shape to PendentesCobrancaTask and differs only in the service it calls.
     */
    private static class CativosListaTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private String mChave;
        private ServerResponseListener mlistener;

        private CativosListaTask(String chave, ServerResponseListener listener)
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
                CativosListaService service = new CativosListaService();
                if (isCancelled()) return null;
                service.getData(mChave);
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
     * Builds a DetalheContasGatIn holding only the key and feeds it to ListaCreditos, so
     * numGrupoGat stays at whatever default that model has.
     */
    private static class listaContasCreditoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private String mChave;
        private ServerResponseListener mlistener;
        private listaContasCreditoTask(String chave, ServerResponseListener listener)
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
                DetalheContasGatIn modelIn = new DetalheContasGatIn();
                modelIn.setChave(mChave);
                ListaCreditos service = new ListaCreditos();
                service.setInModel(modelIn);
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

    /**
     * The only task in this class whose input carries two values; the long group number is stored
     * as given, with no range check.
     */
    private static class detalheContaGatTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private String mChave;
        private long mNumGrupoGat;
        private ServerResponseListener mlistener;
        private detalheContaGatTask(String chave,long numGrupoGat, ServerResponseListener listener)
        {
            mChave = chave;
            mNumGrupoGat = numGrupoGat;
            mlistener = listener;
        }
        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse gm = new GenericServerResponse();
            try
            {
                DetalheContasGatIn modelIn = new DetalheContasGatIn();
                modelIn.setChave(mChave);
                modelIn.setNumGrupoGat(mNumGrupoGat);
                DetalheContasGat service = new DetalheContasGat();
                service.setInModel(modelIn);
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


    /**
     * Same as listaContasCreditoTask, except that the key-only DetalheContasGatIn goes to
     * ListaContasGat.
     */
    private static class listaContasGatTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private String mChave;
        private ServerResponseListener mlistener;
        private listaContasGatTask(String chave, ServerResponseListener listener)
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
                DetalheContasGatIn modelIn = new DetalheContasGatIn();
                modelIn.setChave(mChave);
                ListaContasGat service = new ListaContasGat();
                service.setInModel(modelIn);
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                // getOutModel is read only after getData has returned without throwing and without
                // a cancel, so output from a failed or cancelled call is never reported.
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
}
