/*
 * Builds background tasks for direct debits: the GetDadosEcran data with no input, the list for a
 * given conta, and the GetDetalhe and GetComprovativoDetalhe results from input models the caller
 * builds. Each factory returns an unstarted task that the caller runs with execute. Each task
 * calls its service's getData on the worker thread and wraps getOutModel in a
 * GenericServerResponse, or takes ExceptionHandler.ExceptionManager's response on failure. Any
 * non-null result goes to the listener on the UI thread. The two input-model tasks check for
 * cancellation only after getData, while the other two also check before it.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.ComprovativoDetalheDebitoDirectoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.DetalheDebitoDirectoIn;
import pt.cgd.caixadirecta.logic.Model.Services.DebitosDirectos.GetComprovativoDetalheDebitoDirectoService;
import pt.cgd.caixadirecta.logic.Model.Services.DebitosDirectos.GetDadosEcranDebitosDirectosService;
import pt.cgd.caixadirecta.logic.Model.Services.DebitosDirectos.GetDetalheDebitoDirectoService;
import pt.cgd.caixadirecta.logic.Model.Services.DebitosDirectos.GetListaDebitosDirectosService;

public class DebitosDirectosViewModel
{
    /**
     * in is held by reference until the task runs, when it becomes the service's input model.
     */
    public static AsyncTask<Void,Void,GenericServerResponse> GetComprovativoDetalheDebitoDirecto(ComprovativoDetalheDebitoDirectoIn in, ServerResponseListener listener)
    {
        return new GetComprovativoDetalheDebitoDirectoTask(in,listener);
    }

    public static AsyncTask<Void,Void,GenericServerResponse> GetDetalheDebitoDirecto(DetalheDebitoDirectoIn in, ServerResponseListener listener)
    {
        return new GetDetalheDebitoDirectoTask(in,listener);
    }

    /**
     * conta is passed straight to getData(conta) rather than through an input model.
     */
    public static AsyncTask<Void,Void,GenericServerResponse> GetListaDebitosDirectos(String conta, ServerResponseListener listener)
    {
        return new GetListaDebitosDirectosTask(conta,listener);
    }

    public static AsyncTask<Void,Void,GenericServerResponse> GetDadosEcranDebitosDirectos(ServerResponseListener listener)
    {
        return new GetDadosEcranDebitosDirectosTask(listener);
    }

    /**
     * Needs no input; getData is called with no arguments.
     */
    private static class GetDadosEcranDebitosDirectosTask extends AsyncTask<Void,Void,GenericServerResponse>
    {
        private ServerResponseListener mListener;
        public GetDadosEcranDebitosDirectosTask(ServerResponseListener listener)
        {
            mListener = listener;
        }
        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                GetDadosEcranDebitosDirectosService service = new GetDadosEcranDebitosDirectosService();
                // A cancel seen before the call skips the request entirely; a cancel seen after it
                // drops the output.
                if (isCancelled()) return null;
                service.getData();
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception e)
            {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(e);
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

    private static class GetListaDebitosDirectosTask extends AsyncTask<Void,Void,GenericServerResponse>
    {
        /**
         * Unlike the other fields here, this one has no m prefix and is assigned via this.conta,
         * because the constructor parameter has the same name.
         */
        private String conta;
        private ServerResponseListener mListener;
        public GetListaDebitosDirectosTask(String conta, ServerResponseListener listener)
        {
            this.conta = conta;
            mListener = listener;
        }
        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                GetListaDebitosDirectosService service = new GetListaDebitosDirectosService();
                if (isCancelled()) return null;
                service.getData(conta);
                if (isCancelled()) return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            } catch (Exception e)
            {
                if (isCancelled()) return null;
                result = ExceptionHandler.ExceptionManager(e);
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
     * A cancel issued after doInBackground starts but before getData does not stop the request;
     * the check after getData then discards its output.
     */
    private static class GetDetalheDebitoDirectoTask extends AsyncTask<Void,Void,GenericServerResponse>
    {

        private DetalheDebitoDirectoIn mIn;
        private ServerResponseListener mListener;

        private GetDetalheDebitoDirectoTask(DetalheDebitoDirectoIn in, ServerResponseListener listener)
        {
            mIn = in;
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                GetDetalheDebitoDirectoService service = new GetDetalheDebitoDirectoService();
                service.setInModel(mIn);
                service.getData();
                // Output fetched after a cancel is dropped and null is returned, so the listener
                // is not called.
                if (isCancelled())
                    return null;
                result.setOutResult(service.getOutModel());
                result.setMessageResult("");
            }catch(Exception ex)
            {
                // An exception that comes with a cancel is swallowed rather than turned into an
                // error response.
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
     * Same flow as GetDetalheDebitoDirectoTask, with ComprovativoDetalheDebitoDirectoIn as input
     * and its own service.
     */
    private static class GetComprovativoDetalheDebitoDirectoTask extends AsyncTask<Void,Void,GenericServerResponse>
    {
        private ComprovativoDetalheDebitoDirectoIn mIn;
        private ServerResponseListener mListener;

        private GetComprovativoDetalheDebitoDirectoTask(ComprovativoDetalheDebitoDirectoIn in, ServerResponseListener listener)
        {
            mIn = in;
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                GetComprovativoDetalheDebitoDirectoService service = new GetComprovativoDetalheDebitoDirectoService();
                service.setInModel(mIn);
                service.getData();
                if (isCancelled())
                    return null;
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
            // Both the success response and the exception handler's error response reach the
            // listener through this one call.
            if (result != null)
                mListener.taskDone(result);
        }
    }
}
