package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaChequesFavoritaIn;
import pt.cgd.caixadirecta.logic.Model.Services.Agencias.Agencias;
import pt.cgd.caixadirecta.logic.Model.Services.Cheques.AgenciasFavoritaAdicionarService;
import pt.cgd.caixadirecta.logic.Model.Services.Cheques.AgenciasFavoritaRemoverService;
import pt.cgd.caixadirecta.logic.Model.Services.Cheques.ConcelhoService;
import pt.cgd.caixadirecta.logic.Model.Services.Cheques.DistritoService;
import pt.cgd.caixadirecta.logic.Model.Services.Cheques.LocalidadeService;

/**
 * Classe que coordena as chamadas aos servicos das agencias. Implementa
 * todas as chamadas aos serviços num assincrono, simplificando a sua chamada.
 */
public class AgenciasViewModel
{
    //<editor-fold desc="Public'Get'Methods">

    /**
     * Faz o pedido ao servidor das agencias.
     *
     * @param listener Listener para retornar o resultado do pedido.
     * @return Resultado do pedido ao servidor.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAgencias(ServerResponseListener listener)
    {
        // Returns the task without starting it; the caller must call execute, and each instance
        // can run only once.
        return new AgenciasTask(listener);
    }

    /**
     * Adiciona uma agencia favorita do cliente.
     *
     * @param agenciaChequesFavoritaIn Dados da agencia a adicionar.
     * @param listener                 Listener para retornar o resultado do pedido.
     * @return Resultado do pedido ao servidor.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> addAgenciasFavoritas(AgenciaChequesFavoritaIn agenciaChequesFavoritaIn, ServerResponseListener listener)
    {
        // Returned unstarted; the favourite is only added once the task is executed.
        return new addAgenciasFavoritasTask(agenciaChequesFavoritaIn, listener);
    }

    /**
     * Remove uma agencia favorita do cliente.
     *
     * @param agenciaChequesFavoritaIn Dados da agencia a remover.
     * @param listener                 Listener para retornar o resultado do pedido.
     * @return Resultado do pedido ao servidor.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> remAgenciasFavoritas(AgenciaChequesFavoritaIn agenciaChequesFavoritaIn, ServerResponseListener listener)
    {
        // Returned unstarted; the favourite is only removed once the task is executed.
        return new remAgenciasFavoritasTask(agenciaChequesFavoritaIn, listener);
    }

    /**
     * Retorna os varios distritos nacionais.
     *
     * @param listener Listener para retornar o resultado do pedido.
     * @return Resultado do pedido ao servidor.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDistritos(ServerResponseListener listener)
    {
        return new DistritosTask(listener);
    }

    /**
     * Retorna os varios concelhos de um distrito.
     *
     * @param distrito Distrito.
     * @param listener Listener para retornar o resultado do pedido.
     * @return Resultado do pedido ao servidor.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getConcelhos(String distrito, ServerResponseListener listener)
    {
        // The district is passed unchanged to ConcelhoService, with no null or empty check here.
        return new ConcelhosTask(distrito, listener);
    }

    /**
     * Retorna as varias localidades de um distrito e concelho.
     *
     * @param distrito Distrito.
     * @param concelho Concelho.
     * @param listener Listener para retornar o resultado do pedido.
     * @return Resultado do pedido ao servidor.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getLocalidades(String distrito, String concelho, ServerResponseListener listener)
    {
        // Both strings are passed unchanged to LocalidadeService, with no null or empty check
        // here.
        return new LocalidadesTask(distrito, concelho, listener);
    }

    //</editor-fold>

    //<editor-fold desc="Private'Get'Classes">

    private static class LocalidadesTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        /**
         * Must be non-null, since onPostExecute calls it whenever the result is not null.
         */
        private ServerResponseListener mListener; // Listener de quando termina o servico.

        private String mDistrito; // Distrito.

        private String mConcelho; // Concelho.

        private LocalidadesTask(String distrito, String concelho, ServerResponseListener listener)
        {
            this.mListener = listener;

            this.mDistrito = distrito;

            this.mConcelho = concelho;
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
            // A null result marks a cancelled task; any non-null value, including an error, goes
            // to the listener.
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // The filters go into the constructor, while the favourites tasks use setInModel
                // instead.
                LocalidadeService service = new LocalidadeService(this.mDistrito, this.mConcelho);

                // Here cancellation is not checked before the call, so a task cancelled before it
                // runs still makes the request. Only its result is dropped afterwards.
                service.getData();
                // Checked after the blocking call, because cancellation can arrive while it is in
                // progress.
                if (isCancelled())
                {
                    result = null;
                } else
                {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            } catch (Exception ex)
            {
                // A failure after cancellation is discarded as well, so a cancelled task never
                // reaches the listener.
                if (isCancelled())
                {
                    result = null;
                } else
                {
                    // Any other failure is turned into a response by ExceptionHandler and
                    // delivered through the same taskDone as a success.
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
            // Runs on the main thread; a null result means cancelled, and then the listener is not
            // called.
            if (result != null)
            {
                this.mListener.taskDone(result);
            }
        }
    }

    private static class ConcelhosTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener; // Listener de quando termina o servico.

        private String mDistrito; // Distrito.

        private ConcelhosTask(String distrito, ServerResponseListener listener)
        {
            this.mListener = listener;

            this.mDistrito = distrito;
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
                // Same flow as LocalidadesTask, filtered by district only.
                ConcelhoService service = new ConcelhoService(this.mDistrito);

                // Not guarded by a prior cancellation check, so the request is made even if the
                // task was already cancelled.
                service.getData();
                if (isCancelled())
                {
                    result = null;
                } else
                {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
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
                this.mListener.taskDone(result);
            }
        }
    }

    private static class DistritosTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener; // Listener de quando termina o servico.

        private DistritosTask(ServerResponseListener listener)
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
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // Same flow as LocalidadesTask with no filter.
                DistritoService service = new DistritoService();

                // Also not guarded by a prior cancellation check.
                service.getData();
                if (isCancelled())
                {
                    result = null;
                } else
                {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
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
                this.mListener.taskDone(result);
            }
        }
    }

    private static class remAgenciasFavoritasTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener; // Listener de quando termina o servico.

        AgenciaChequesFavoritaIn mAgenciaChequesFavoritaIn;

        public remAgenciasFavoritasTask(AgenciaChequesFavoritaIn agenciaChequesFavoritaIn, ServerResponseListener listener)
        {
            this.mListener = listener;

            this.mAgenciaChequesFavoritaIn = agenciaChequesFavoritaIn;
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
                AgenciasFavoritaRemoverService service = new AgenciasFavoritaRemoverService();
                // This is the object passed to remAgenciasFavoritas, read here on the background
                // thread; changing it after execute races with this read.
                service.setInModel(this.mAgenciaChequesFavoritaIn);

                // Checked before the request, so a removal cancelled before the task ran is never
                // sent.
                if (isCancelled())
                {
                    result = null;
                } else
                {
                    service.getData();
                    // If cancelled during the call, the removal may already have reached the
                    // server, but the listener is not told.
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
                this.mListener.taskDone(result);
            }
        }
    }

    private static class addAgenciasFavoritasTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener; // Listener de quando termina o servico.

        private AgenciaChequesFavoritaIn mAgenciaChequesFavoritaIn;

        public addAgenciasFavoritasTask(AgenciaChequesFavoritaIn agenciaChequesFavoritaIn, ServerResponseListener listener)
        {
            this.mListener = listener;

            this.mAgenciaChequesFavoritaIn = agenciaChequesFavoritaIn;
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
                // The input is the object passed to addAgenciasFavoritas, read on the background
                // thread.
                AgenciasFavoritaAdicionarService service = new AgenciasFavoritaAdicionarService();
                service.setInModel(this.mAgenciaChequesFavoritaIn);

                // Checked before the request, so an addition cancelled before the task ran is
                // never sent.
                if (isCancelled())
                {
                    result = null;
                } else
                {
                    service.getData();
                    // If cancelled during the call, the addition may already have reached the
                    // server, but the listener is not told.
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
                this.mListener.taskDone(result);
            }
        }
    }

    private static class AgenciasTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener; // Listener de quando termina o servico.

        /**
         * Construtor.
         *
         * @param listener Listener para avisar que terminou a execução do servico.
         */
        public AgenciasTask(ServerResponseListener listener)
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
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                Agencias service = new Agencias();

                // Unlike DistritosTask and the other lookup tasks, this one checks cancellation
                // before the request as well as after it.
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
                        // An empty message on success, as in every task here.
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
                this.mListener.taskDone(result);
            }
        }
    }

    //</editor-fold>

}
