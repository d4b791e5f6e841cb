/*
 * Wraps each account-related backend service in an Android AsyncTask, so callers can fetch account
 * lists, balances, movements, receipts, addresses and NIB data, or send a receipt by email, off
 * the main thread. Each public static factory only builds a task, and the caller must start it
 * with execute(). The task's doInBackground fills an input model, calls the service's getData()
 * and packs the service's output model into a GenericServerResponse. onPostExecute hands that
 * response to the ServerResponseListener on the main thread, but only when it is non-null, so a
 * task cancelled during its run reports nothing. Failures become a response through
 * ExceptionHandler.ExceptionManager, except in the multi-page task, which stops at the first
 * failure and delivers what it has merged so far.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.EnviarComprovativoEmailIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ResumoHistoricoAgendamentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ResumoHistoricoOperacoesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasSaldosTipoOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DadosNIBContaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaMovimentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosBalanceVariationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosListaContasIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasInicialIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosMovimentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MoradasIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AnexoEmail;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.ComprovativoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.EnviarComprovativoEmail;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.ResumoHistoricoAgendamentos;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.ResumoHistoricoOperacoes;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.ContaTitularesService;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.ContasCCIFService;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.ContasSaldosTipoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.DadosNIBConta;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.DetalheContaMovimentos;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.DetalheContaSaldosMovimentos;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.DetalheContaSaldosMovimentosBalanceVariation;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.DetalheContaSaldosMovimentosListaContas;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.ListaContasInicial;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.ListaContasOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.Saldos;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.SaldosMovimentos;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.MoradasService;

/**
 * Holds only static factories, one search helper and private task classes, with no static state.
 * Each call gets an independent task with its own references to the arguments, and no two tasks
 * share anything.
 */
public class AccountViewModel
{

    /**
     * Returns a new, unstarted task that queries SaldosMovimentos for the account key. Call
     * execute() on it; an AsyncTask instance can run only once, so a second fetch needs a new call
     * to this factory.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSaldosMovimentos(String chave, ServerResponseListener listener)
    {
        return new SaldosMovimentosTask(chave, listener);
    }

    /**
     * Builds an unstarted AccountDetailTask, which calls the
     * DetalheContaSaldosMovimentosListaContas service with this key and writes the key to the log
     * before the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDetail(String chave, ServerResponseListener listener)
    {
        return new AccountDetailTask(chave, listener);
    }

    /**
     * Same shape as getDetail, but the task calls the balance-variation detail service. Callers
     * must use the method name exactly as it is spelled.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDetailWithBalenceVariation(String chave, ServerResponseListener listener)
    {
        return new AccountDetailWithBalenceVariationTask(chave, listener);
    }
    /**
     * Returns the first account whose getChave() equals chaveContaAProcurar, or null when the list
     * is empty or nothing matches. For keys ["A1", null, "B2"] and a search for "B2", the loop
     * skips the null entry and returns the third element. A null search key never matches, because
     * equals(null) is false. A null list throws NullPointerException from the for-each.
     */
    public static ListaContas encontraContaPorChave(List<ListaContas> contas, String chaveContaAProcurar)
    {
        ListaContas conta = null;
        String chaveConta;
        for (ListaContas contas1 : contas)
        {
            chaveConta = contas1.getChave();
            // The null check comes first so that an account with no key is skipped instead of
            // throwing. equals is called on the stored key, so the searched key itself may be
            // null.
            if (chaveConta != null && chaveConta.equals(chaveContaAProcurar))
            {
                conta = contas1;
                // Stops at the first match, so with duplicate keys the earliest account in list
                // order wins.
                break;
            }
        }
        return conta;
    }

    /**
     * Requests the initial account list with the fixed code "A" as its only input. This factory
     * has no way to pass any other code.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getListaContasMenuInicial(ServerResponseListener listener)
    {
        return new ListaContasInicialTask("A", listener);
    }

    /**
     * The operation code and the predefined account are copied unchanged into
     * ListaContasOperacaoIn. Either may be null, since nothing here checks them.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getListaContasMenus(String codigoOperacao, String contaPreDefinida, ServerResponseListener listener)
    {
        return new ListaContasOperacaoTask(codigoOperacao, contaPreDefinida, listener);
    }

    /**
     * Builds the same task type with the same arguments as getListaContasMenus. Any difference in
     * the result comes only from the operation code the caller passes.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getListaContasFundos(String codigoOperacao, String contaPreDefinida, ServerResponseListener listener)
    {
        return new ListaContasOperacaoTask(codigoOperacao, contaPreDefinida, listener);
    }

    /**
     * Fetches a single response from DetalheContaSaldosMovimentos for the key alone. Unlike the
     * next-page factories below, it takes no page keys and no date range.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPagedDetail(String chave, ServerResponseListener listener)
    {
        return new PagedDetailTask(chave, listener);
    }

    /**
     * Fetches exactly one response from DetalheContaMovimentos. The page-key list and both date
     * bounds go unchanged into the request. Any further paging is left to the caller.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getNextPageDetail(String chave, List<String> listaPageKey, Date dtInicio, Date dtFim, ServerResponseListener listener)
    {
        return new NextPageDetailTask(chave, listaPageKey, dtInicio, dtFim, listener);
    }

    /**
     * Unlike getNextPageDetail, the returned task keeps requesting pages, starting from
     * listaPageKey, until a response reports the last page. It then delivers all pages merged into
     * one output object.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getNextPageDetailAll(String chave, List<String> listaPageKey, Date dtInicio, Date dtFim, ServerResponseListener listener)
    {
        return new NextPageDetailAllTask(chave, listaPageKey, dtInicio, dtFim, listener);
    }

    /**
     * Unstarted task for the operation history summary of the given account key.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getHistoricoOperacoes(String chave, ServerResponseListener listener)
    {
        return new HistoricoOperacoesTask(chave, listener);
    }

    /**
     * Unstarted task for the scheduled-operations history summary of the given account key.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getHistoricoAgendamentos(String chave, ServerResponseListener listener)
    {
        return new HistoricoAgendamentosTask(chave, listener);
    }

    /**
     * Unstarted task that fetches the receipt for one operation id through ComprovativoOperacao.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getComprovativoOperacao(String id, ServerResponseListener listener)
    {
        return new ComprovativosOperacaoTask(id, listener);
    }

    /**
     * Unstarted task that sends both the account key and the OperationType to
     * ContasSaldosTipoOperacao.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDataContas(String chave, OperationType tipo, ServerResponseListener listener)
    {
        return new DataContasTask(chave, tipo, listener);
    }

    /**
     * Unstarted task that queries the Saldos service for the given account key.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSaldos(String chave, ServerResponseListener listener)
    {
        return new SaldosTask(chave, listener);
    }

    /**
     * Convenience overload that passes a fresh empty ArrayList of attachments. This path therefore
     * always hands the service a non-null, empty list.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> sendComprovativoEmail(
            String idOperacao,
            String emailNomeRemetente,
            String emailTo,
            String emailSubject,
            String emailBody,
            ServerResponseListener listener
    )
    {
        return new ComprovativoEmailTask(
                idOperacao,
                emailNomeRemetente,
                emailTo,
                emailSubject,
                new ArrayList<AnexoEmail>(),
                emailBody,
                listener
        );
    }

    /**
     * Full overload. emailAttachList is stored by reference and set on the request as it is, so
     * changes the caller makes to it before the task runs are included, and a null list is passed
     * through as null.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> sendComprovativoEmail(
            String idOperacao,
            String emailNomeRemetente,
            String emailTo,
            String emailSubject,
            List<AnexoEmail> emailAttachList,
            String emailBody,
            ServerResponseListener listener
    )
    {
        return new ComprovativoEmailTask(
                idOperacao,
                emailNomeRemetente,
                emailTo,
                emailSubject,
                emailAttachList,
                emailBody,
                listener
        );
    }
    /**
     * Unstarted task for the NIB data of the account identified by chave.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosNIB(String chave, ServerResponseListener listener)
    {
        return new DadosNIBTask(chave, listener);
    }

    /**
     * Unstarted task that looks up the addresses of the account identified by chave.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getMoradas(String chave, ServerResponseListener listener)
    {
        return new MoradasTask(chave, listener);
    }
    /**
     * Unstarted task for ContasCCIFService; it takes no input at all.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getContasCCIF(ServerResponseListener listener)
    {
        return new ContaCCIFTask(listener);
    }
    /**
     * Unstarted task for ContaTitularesService; it also takes no input.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getContaTitulares(ServerResponseListener listener)
    {
        return new ContaTitularesTask(listener);
    }

    /**
     * Calls ContaTitularesService without setting any input model. Unlike most tasks here, it
     * checks cancellation only after getData(), so a cancel that arrives before the request is
     * reached does not skip the call.
     */
    private static class ContaTitularesTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        /**
         * Reference to the listener, kept for the task's whole lifetime. The listener is called
         * back on the main thread from onPostExecute.
         */
        private ServerResponseListener mListener;

        private ContaTitularesTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            // Created up front and filled only on success. On failure it is replaced by
            // ExceptionManager's response, and on cancellation it is replaced by null.
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                ContaTitularesService service = new ContaTitularesService();

                service.getData();

                // Checked after the blocking call so that a response arriving after cancel() is
                // dropped instead of delivered.
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result.setOutResult(service.getOutModel());
                    // An empty message together with the output model is how each successful fetch
                    // in this class reports back.
                    result.setMessageResult("");
                }
            }
            catch (Exception ex)
            {
                // An exception raised once the task is cancelled is discarded, so a cancelled task
                // reports no error either.
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    // The handler's response replaces the partly built one, so the listener
                    // receives whatever the handler derives from the exception and no service
                    // output.
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            // Skips the null result set on cancellation. With AsyncTask, a task whose cancel()
            // succeeded gets onCancelled instead of this method, so either way the listener is
            // never told about a cancellation.
            if (result != null) mListener.taskDone(result);
        }
    }
    /**
     * Same flow as ContaTitularesTask but against ContasCCIFService: no input, a single request,
     * and cancellation checked only after it.
     */
    private static class ContaCCIFTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private ContaCCIFTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                ContasCCIFService service = new ContasCCIFService();

                service.getData();

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }
    /**
     * Puts the account key into MoradasIn.setConta. Like the two tasks above, it checks
     * cancellation only after getData().
     */
    private static class MoradasTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private String mChave;

        private MoradasTask(String chave, ServerResponseListener listener)
        {
            mListener = listener;
            mChave = chave;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                MoradasIn modelIn = new MoradasIn();
                modelIn.setConta(mChave);

                MoradasService service = new MoradasService();
                service.setInModel(modelIn);
                service.getData();

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result.setOutResult(service.getOutModel());
                    result.setMessageResult("");
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * From here on, each task checks cancellation both before and after its request. This one
     * passes the key through setIdConta rather than setConta.
     */
    private static class DadosNIBTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private String mChave;

        private DadosNIBTask(String chave, ServerResponseListener listener)
        {
            mListener = listener;
            mChave = chave;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                DadosNIBContaIn modelIn = new DadosNIBContaIn();
                modelIn.setIdConta(mChave);
                DadosNIBConta service = new DadosNIBConta();
                service.setInModel(modelIn);

                // Checked before the network call, so a task cancelled while its input was being
                // built skips the request entirely.
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    }
                    else
                    {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Sends a receipt by email. Unlike every other task here, success carries no output model and
     * only a message.
     */
    private static class ComprovativoEmailTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private String mIdOperacao;
        private String mEmailNomeRemetente;
        private String mEmailTo;
        private String mEmailSubject;
        private List<AnexoEmail> mEmailAttachList;
        private String mEmailBody;

        private ComprovativoEmailTask(
                String idOperacao,
                String emailNomeRemetente,
                String emailTo,
                String emailSubject,
                List<AnexoEmail> emailAttachList,
                String emailBody,
                ServerResponseListener listener
        )
        {
            mListener = listener;
            mIdOperacao = idOperacao;
            mEmailNomeRemetente = emailNomeRemetente;
            mEmailTo = emailTo;
            mEmailSubject = emailSubject;
            mEmailAttachList = emailAttachList;
            mEmailBody = emailBody;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                EnviarComprovativoEmailIn modelIn = new EnviarComprovativoEmailIn();
                modelIn.setIdOperacao(mIdOperacao);
                // The sender-name argument is what goes into the request's recipient-name field.
                modelIn.setNomeDestinatario(mEmailNomeRemetente);
                modelIn.setAssuntoEmail(mEmailSubject);
                modelIn.setComentarioEmail(mEmailBody);
                modelIn.setEmailDestino(mEmailTo);
                // The attachment list goes in by reference. It is empty when the shorter overload
                // was used.
                modelIn.setListaAnexos(mEmailAttachList);

                EnviarComprovativoEmail service = new EnviarComprovativoEmail();
                service.setInModel(modelIn);

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    }
                    else
                    {
                        // No output model is attached; success is reported only through this
                        // message text.
                        result.setMessageResult("sentMail");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Single request to Saldos for one account key, with cancellation checked before and after the
     * call.
     */
    private static class SaldosTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private String mChave;

        private SaldosTask(String chave, ServerResponseListener listener)
        {
            mListener = listener;
            mChave = chave;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                SaldosIn modelIn = new SaldosIn();
                modelIn.setConta(mChave);
                Saldos service = new Saldos();
                service.setInModel(modelIn);

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    }
                    else
                    {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Holds both the account key and the OperationType. The two go into the same request, so the
     * result depends on their combination.
     */
    private static class DataContasTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private String mChave;
        private OperationType mTipoOperacao;

        private DataContasTask(String chave, OperationType tipo, ServerResponseListener listener)
        {
            mListener = listener;
            mChave = chave;
            mTipoOperacao = tipo;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                ContasSaldosTipoOperacaoIn modelIn = new ContasSaldosTipoOperacaoIn();
                modelIn.setConta(mChave);
                modelIn.setTipoOperacao(mTipoOperacao);

                ContasSaldosTipoOperacao service = new ContasSaldosTipoOperacao();
                service.setInModel(modelIn);

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    }
                    else
                    {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Fetches one receipt by operation id. The id is stored as given and is not validated.
     */
    private static class ComprovativosOperacaoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private String mIdOperacao;

        private ComprovativosOperacaoTask(String id, ServerResponseListener listener)
        {
            mListener = listener;
            mIdOperacao = id;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                ComprovativoOperacaoIn modelIn = new ComprovativoOperacaoIn();
                modelIn.setIdOperacao(mIdOperacao);
                ComprovativoOperacao service = new ComprovativoOperacao();
                service.setInModel(modelIn);

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    }
                    else
                    {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Scheduled-operations history for one account, following the same before-and-after
     * cancellation pattern.
     */
    private static class HistoricoAgendamentosTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private String mChave;

        private HistoricoAgendamentosTask(String chave, ServerResponseListener listener)
        {
            mListener = listener;
            mChave = chave;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                ResumoHistoricoAgendamentosIn modelIn = new ResumoHistoricoAgendamentosIn();
                modelIn.setConta(mChave);
                ResumoHistoricoAgendamentos service = new ResumoHistoricoAgendamentos();
                service.setInModel(modelIn);

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    }
                    else
                    {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Operation history for one account. Apart from its input and service classes, it follows the
     * same steps as HistoricoAgendamentosTask.
     */
    private static class HistoricoOperacoesTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private String mChave;

        private HistoricoOperacoesTask(String chave, ServerResponseListener listener)
        {
            mListener = listener;
            mChave = chave;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                ResumoHistoricoOperacoesIn modelIn = new ResumoHistoricoOperacoesIn();
                modelIn.setConta(mChave);
                ResumoHistoricoOperacoes service = new ResumoHistoricoOperacoes();
                service.setInModel(modelIn);

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    }
                    else
                    {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Loops over DetalheContaMovimentos, one request per page. Each response's page-key list is
     * fed into the next request, and each page's movements are appended to the first page's output
     * object, until a response says it is the last page. For example, three pages of 20, 20 and 7
     * movements end as one output with 47 entries in getListaMovimentos, carrying the third page's
     * key list and flag. The fields below hold the loop's state, so one instance serves one run.
     */
    private static class NextPageDetailAllTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        /**
         * Accumulator: the first page's output object, changed in place by later pages and finally
         * delivered as the out result.
         */
        private DetalheContaMovimentosOut resultOut;
        private ServerResponseListener mListener;
        private String mChave;
        private List<String> mListaPageKey;
        private Date mDtInicio;
        private Date mDtFim;
        /**
         * Starts as false by Java's default, so the loop always makes at least one request.
         */
        private boolean mIsLastPage;

        private NextPageDetailAllTask(String chave, List<String> listaPageKey, Date dtInicio, Date dtFim, ServerResponseListener listener)
        {
            mListener = listener;
            mChave = chave;
            mListaPageKey = listaPageKey;
            mDtInicio = dtInicio;
            mDtFim = dtFim;
         }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            // Kept across iterations. Only its message and, after the loop, its out result are
            // ever set.
            GenericServerResponse result = new GenericServerResponse();

            // Fetches page after page, merging the movements into resultOut, until the last page or an error
            while (mIsLastPage != true)
            {
                // Each iteration builds a new request from mListaPageKey, which the previous
                // iteration replaced with the key list from the latest response.
                try
                {
                    DetalheContaMovimentosIn dCMIn = new DetalheContaMovimentosIn();
                    dCMIn.setConta(mChave);
                    dCMIn.setListaPageKey(mListaPageKey);
                    dCMIn.setDataInicio(mDtInicio);
                    dCMIn.setDataFim(mDtFim);

                    DetalheContaMovimentos service = new DetalheContaMovimentos();
                    service.setInModel(dCMIn);

                    if (isCancelled())
                    {
                        // Returns null at once, dropping any pages merged so far; the listener
                        // hears nothing.
                        return null;
                    }

                    service.getData();

                    if (isCancelled())
                    {
                        return null;
                    }

                    // Set on each successful page and left empty. The loop never records a failure
                    // message.
                    result.setMessageResult("");

                    // The first successful page becomes the accumulator itself, with no copy made.
                    if (resultOut == null)
                    {
                        resultOut = (DetalheContaMovimentosOut) service.getOutModel();
                        // If the first page already reports last, the loop ends after a single
                        // request.
                        mIsLastPage = resultOut.isLastPage();
                        mListaPageKey = resultOut.getListaPageKey();
                    }
                    else
                    {
                        DetalheContaMovimentosOut aux = (DetalheContaMovimentosOut) service.getOutModel();
                        // The accumulator takes the newest page's flag and key list, so the
                        // delivered output shows where paging stopped.
                        resultOut.setLastPage(aux.isLastPage());
                        resultOut.setListaPageKey(aux.getListaPageKey());
                        // Appends in arrival order to lists owned by the first page's object. If
                        // either list is null, the NullPointerException is caught below and ends
                        // the loop.
                        resultOut.getListaMovimentos().addAll(aux.getListaMovimentos());
                        resultOut.getListaMovimentosDPE().addAll(aux.getListaMovimentosDPE());

                        mIsLastPage = aux.isLastPage();
                        // Reads the key list from resultOut, which was just set to aux's list, so
                        // this equals aux.getListaPageKey().
                        mListaPageKey = resultOut.getListaPageKey();
                    }
                }
                catch (Exception e)
                {
                    if (isCancelled())
                    {
                        return null;
                    }
                    // A failure here is not passed to ExceptionManager. The loop stops and the
                    // pages merged so far are delivered. If the very first request fails, the out
                    // result is null and the message is never set.
                    break;
                }
            }

            // Reached after the last page or after a failure, so outResult alone does not tell
            // which. When at least one page arrived, resultOut.isLastPage() shows whether paging
            // finished.
            result.setOutResult(resultOut);

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Single-page counterpart of NextPageDetailAllTask. It sends the given page keys and dates
     * once and delivers that response's output model without merging anything.
     */
    private static class NextPageDetailTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private String mChave;
        private List<String> mListaPageKey;
        private Date mDtInicio;
        private Date mDtFim;

        private NextPageDetailTask(String chave, List<String> listaPageKey, Date dtInicio, Date dtFim, ServerResponseListener listener)
        {
            mListener = listener;
            mChave = chave;
            mListaPageKey = listaPageKey;
            mDtInicio = dtInicio;
            mDtFim = dtFim;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                DetalheContaMovimentosIn dCMIn = new DetalheContaMovimentosIn();
                dCMIn.setConta(mChave);
                dCMIn.setListaPageKey(mListaPageKey);
                dCMIn.setDataInicio(mDtInicio);
                dCMIn.setDataFim(mDtFim);

                DetalheContaMovimentos service = new DetalheContaMovimentos();
                service.setInModel(dCMIn);

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    }
                    else
                    {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Fetches through DetalheContaSaldosMovimentos with only the account key and delivers the raw
     * output model.
     */
    private static class PagedDetailTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private String mChave;

        private PagedDetailTask(String chave, ServerResponseListener listener)
        {
            mListener = listener;
            mChave = chave;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                DetalheContaSaldosMovimentosIn modelIn = new DetalheContaSaldosMovimentosIn();
                modelIn.setConta(mChave);

                DetalheContaSaldosMovimentos service = new DetalheContaSaldosMovimentos();
                service.setInModel(modelIn);

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    }
                    else
                    {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Creates its response only after a successful call. On each path the result is therefore a
     * new object, null, or the handler's response.
     */
    private static class ListaContasOperacaoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private String mCodigo;
        private String mContaPreDefinida;

        private ListaContasOperacaoTask(String codigo, String contaPreDefinida, ServerResponseListener listener)
        {
            mListener = listener;
            mCodigo = codigo;
            mContaPreDefinida = contaPreDefinida;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            // Left unassigned at declaration. Java's definite-assignment rule guarantees that
            // every branch below sets it before the return.
            GenericServerResponse response;
            try
            {
                ListaContasOperacaoIn modelIn = new ListaContasOperacaoIn();
                modelIn.setCod(mCodigo);
                modelIn.setContaPreDefinida(mContaPreDefinida);

                ListaContasOperacao service = new ListaContasOperacao();
                service.setInModel(modelIn);

                if (isCancelled())
                {
                    response = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        response = null;
                    }
                    else
                    {
                        response = new GenericServerResponse();
                        response.setOutResult(service.getOutModel());
                        response.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    response = null;
                }
                else
                {
                    response = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Same structure as ListaContasOperacaoTask, with only the code as input. Its factory always
     * passes "A".
     */
    private static class ListaContasInicialTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private String mCodigo;

        private ListaContasInicialTask(String codigo, ServerResponseListener listener)
        {
            mListener = listener;
            mCodigo = codigo;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse response;
            try
            {
                ListaContasInicialIn modelIn = new ListaContasInicialIn();
                modelIn.setCod(mCodigo);

                ListaContasInicial service = new ListaContasInicial();
                service.setInModel(modelIn);

                if (isCancelled())
                {
                    response = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        response = null;
                    }
                    else
                    {
                        response = new GenericServerResponse();
                        response.setOutResult(service.getOutModel());
                        response.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    response = null;
                }
                else
                {
                    response = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Sends the key to the balance-variation detail service and delivers its output model on
     * success.
     */
    private static class AccountDetailWithBalenceVariationTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private String mChave;

        private AccountDetailWithBalenceVariationTask(String chave, ServerResponseListener listener)
        {
            mListener = listener;
            mChave = chave;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                DetalheContaSaldosMovimentosBalanceVariationIn modelIn = new DetalheContaSaldosMovimentosBalanceVariationIn();
                modelIn.setConta(mChave);

                DetalheContaSaldosMovimentosBalanceVariation service = new DetalheContaSaldosMovimentosBalanceVariation();
                service.setInModel(modelIn);

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    }
                    else
                    {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Sends the key to DetalheContaSaldosMovimentosListaContas, logging it at info level first.
     */
    private static class AccountDetailTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private String mChave;

        private AccountDetailTask(String chave, ServerResponseListener listener)
        {
            mListener = listener;
            mChave = chave;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                DetalheContaSaldosMovimentosListaContasIn modelIn = new DetalheContaSaldosMovimentosListaContasIn();
                modelIn.setConta(mChave);

                DetalheContaSaldosMovimentosListaContas service = new DetalheContaSaldosMovimentosListaContas();
                service.setInModel(modelIn);

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    // Runs only when the task was not cancelled before the request, writing the
                    // account key to the device log under tag "XXOP" on each call.
                    Log.i("XXOP", "DetalheContaSaldosMovimentosListaContas " + mChave);
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    }
                    else
                    {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }

    /**
     * Backs getSaldosMovimentos: one SaldosMovimentos request per task, with the same
     * before-and-after cancellation checks as the other single-request tasks.
     */
    private static class SaldosMovimentosTask extends AsyncTask<Void, Void, GenericServerResponse>
    {

        private ServerResponseListener mListener;
        private String mChave;

        private SaldosMovimentosTask(String chave, ServerResponseListener listener)
        {
            mListener = listener;
            mChave = chave;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0)
        {
            GenericServerResponse result = new GenericServerResponse();
            try
            {
                SaldosMovimentosIn modelIn = new SaldosMovimentosIn();
                modelIn.setConta(mChave);
                SaldosMovimentos service = new SaldosMovimentos();
                service.setInModel(modelIn);

                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    service.getData();
                    if (isCancelled())
                    {
                        result = null;
                    }
                    else
                    {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                if (isCancelled())
                {
                    result = null;
                }
                else
                {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null) mListener.taskDone(result);
        }
    }
}
