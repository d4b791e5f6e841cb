package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Adesao.ConsultaPreAdesaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Adesao.PreAdesaoIn;
import pt.cgd.caixadirecta.logic.Model.Services.Adesao.ConsultaPreAdesao;
import pt.cgd.caixadirecta.logic.Model.Services.Adesao.ContratoAdesaoPDF;
import pt.cgd.caixadirecta.logic.Model.Services.Adesao.PreAdesao;

/**
 * Classe que coordena as chamadas aos serviços dos contratos e adesões. Implementa
 * todas as chamadas aos serviços num assincrono, simplificando a sua chamada.
 */
public class AdesaoViewModel
{
    //<editor-fold desc="Public'Get'Methods">

    /**
     * Faz um pedido de uma pre-adesão.
     *
     * @param in       Dados para o serviço efetuar o pedido ao servidor.
     * @param listener Listener para retornar o resultado do pedido.
     * @return Resultado do pedido ao servidor.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> preAdesao(PreAdesaoIn in, ServerResponseListener listener)
    {
        // Returns the task without starting it, so the caller must call execute. An AsyncTask
        // instance can run only once, so each new request needs a new call here.
        return new PreAdesaoTask(in, listener);
    }

    /**
     * Faz o pedido de consulta de uma pre-adesão.
     *
     * @param in       Dados para o serviço efetuar o pedido ao servidor.
     * @param listener Listener para retornar o resultado do pedido.
     * @return Resultado do pedido ao servidor.
     */
    @SuppressWarnings("UnusedReturnValue")
    public static AsyncTask<Void, Void, GenericServerResponse> consultaPreAdesao(ConsultaPreAdesaoIn in, ServerResponseListener listener)
    {
        // Same contract as preAdesao: the returned task has not been started yet.
        return new ConsultaPreAdesaoTask(in, listener);
    }

    /**
     * Faz o pedido do contrato em formato PDF.
     *
     * @param listener Listener para retornar o resultado do pedido.
     * @return Resultado do pedido ao servidor.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> contratoAdesaoPDF(ServerResponseListener listener)
    {
        // The contract request takes no input, and the task is returned unstarted.
        return new ContratoAdesaoPDFTask(listener);
    }

    //</editor-fold>

    //<editor-fold desc="Private'Get'Classes">

    private static class ContratoAdesaoPDFTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        /**
         * Must be non-null, since onPostExecute calls it without a check whenever a result reaches
         * it.
         */
        private ServerResponseListener mListener; // Listener de quando termina o servico.

        private ContratoAdesaoPDFTask(ServerResponseListener listener)
        {
            this.mListener = listener;
        }

        /**
         * Efetua o pedido ao servidor.
         *
         * @param params Não utilizado.
         * @return Resultado do servidor.
         */
        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            // A null result marks a cancelled task. Any non-null value, whether success or error,
            // is delivered to the listener.
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                ContratoAdesaoPDF service = new ContratoAdesaoPDF();
                // Checked before the request, so a task cancelled before it ran makes no server
                // call.
                if (isCancelled())
                {
                    result = null;
                } else
                {

                    service.getData();
                    // Checked again after the blocking call, because cancellation can arrive while
                    // the call is in progress; the response is then dropped.
                    if (isCancelled())
                    {
                        result = null;
                    } else
                    {
                        result.setOutResult(service.getOutModel());
                        // Success leaves an empty message here, but PreAdesaoTask sets "OK", so
                        // callers reading the message cannot assume one value for all tasks.
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex)
            {
                // A failure after cancellation is discarded too, so the listener never hears of a
                // cancelled task.
                if (isCancelled())
                {
                    result = null;
                } else
                {
                    // Any other failure becomes a response from ExceptionHandler and reaches the
                    // listener through the same taskDone as a success.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        /**
         * Retorna o resultado do servidor para o cliente.
         *
         * @param result Resultado do servidor.
         */
        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            // Runs on the main thread. Null means cancelled, and in that case the listener is not
            // called at all.
            if (result != null)
            {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Same cancellation and error handling as ContratoAdesaoPDFTask, with an input model given to
     * the service.
     */
    private static class ConsultaPreAdesaoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener; // Listener de quando termina o servico.

        private ConsultaPreAdesaoIn mIn;

        /**
         * Construtor.
         *
         * @param in       Dados para o serviço efetuar o pedido ao servidor.
         * @param listener Listener para avisar que terminou a execução do servico.
         */
        public ConsultaPreAdesaoTask(ConsultaPreAdesaoIn in, ServerResponseListener listener)
        {
            this.mListener = listener;

            this.mIn = in;
        }

        /**
         * Efetua o pedido ao servidor.
         *
         * @param params Não utilizado.
         * @return Resultado do servidor.
         */
        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                ConsultaPreAdesao service = new ConsultaPreAdesao();
                // This is the object passed to consultaPreAdesao, read here on the background
                // thread; changing it after execute races with this read.
                service.setInModel(this.mIn);

                if (isCancelled())
                {
                    result = null;
                } else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    } else
                    {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                } else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        /**
         * Retorna o resultado do servidor para o cliente.
         *
         * @param result Resultado do servidor.
         */
        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
            {
                mListener.taskDone(result);
            }
        }

    }

    /**
     * Same flow as ConsultaPreAdesaoTask; the only difference is the success message.
     */
    private static class PreAdesaoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener; // Listener de quando termina o servico.

        private PreAdesaoIn mIn;

        /**
         * Construtor.
         *
         * @param in       Dados para o serviço efetuar o pedido ao servidor.
         * @param listener Listener para avisar que terminou a execução do servico.
         */
        public PreAdesaoTask(PreAdesaoIn in, ServerResponseListener listener)
        {
            this.mListener = listener;

            this.mIn = in;
        }

        /**
         * Efetua o pedido ao servidor.
         *
         * @param params Não utilizado.
         * @return Resultado do servidor.
         */
        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                PreAdesao service = new PreAdesao();
                service.setInModel(this.mIn);

                if (isCancelled())
                {
                    result = null;
                } else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    } else
                    {
                        result.setOutResult(service.getOutModel());
                        // "OK" on success, unlike the empty message set by the other tasks.
                        result.setMessageResult("OK");
                    }
                }
            } catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                } else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        /**
         * Retorna o resultado do servidor para o cliente.
         *
         * @param result Resultado do servidor.
         */
        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
            {
                mListener.taskDone(result);
            }
        }

    }

    //</editor-fold>

}
