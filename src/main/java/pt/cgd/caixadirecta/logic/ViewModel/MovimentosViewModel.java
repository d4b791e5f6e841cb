/*
 * Wraps each movement-related server call in an AsyncTask: one for a current-account movement's
 * detail, one for a term-deposit detail, and one that saves a personal comment on a movement. Each
 * static factory only constructs its task, so the caller must execute it. The task's
 * doInBackground builds the service's input model, calls the blocking getData and wraps the output
 * in a GenericServerResponse, with ExceptionHandler building the response when an exception is
 * thrown. onPostExecute then hands any non-null response to the listener on the UI thread. A null
 * result marks a cancelled task, and the listener is not called for it.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import java.util.List;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.GravarComentarioDetalheMovimentoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheMovimentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaMovimentosDPE;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.MovimentoConta;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.GravarComentarioDetalheMovimento;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.DetalheMovimentos;

public class MovimentosViewModel {

    /**
     * Returns a new, unstarted task. Nothing is sent until the caller calls execute on it, and
     * each AsyncTask instance can be executed only once.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalheMovimento(String psChave, MovimentoConta poMovimento, List<String> listaPageKey, ServerResponseListener listener) {
        return new DetalheMovimentoTask(psChave, poMovimento, listaPageKey, listener);
    }

    /**
     * Term-deposit variant. The deposit is identified only by the account key plus the opening
     * date and sequence number taken from the ListaMovimentosDPE.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalheMovimentoPrazo(String psChave, ListaMovimentosDPE poListaMovimentos, ServerResponseListener listener) {
        return new DetalheMovimentoPrazoTask(psChave, poListaMovimentos, listener);
    }

    /**
     * Both the previous and the edited comment text are passed through, so the request carries the
     * old value as well as the new one.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> setComentarioMovimento(String chave, MovimentoConta movimento, String comentarioAnterior, String comentarioAlterado, ServerResponseListener listener) {
        return new ComentarioMovimentoTask(chave, movimento, comentarioAnterior, comentarioAlterado, listener);
    }

    private static class DetalheMovimentoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Called only from onPostExecute, so it must be non-null whenever a non-null result is
         * produced.
         */
        private ServerResponseListener mListener;
        private MovimentoConta mMovimento;
        /**
         * Forwarded unchanged into the request model.
         */
        private List<String> mListaPageKey;
        /**
         * Sent as the request's account (setConta).
         */
        private String mpsChave;

        private DetalheMovimentoTask(String psChave, MovimentoConta poMovimento, List<String> listaPageKey, ServerResponseListener listener) {
            mListener = listener;
            mMovimento = poMovimento;
            mListaPageKey = listaPageKey;
            mpsChave = psChave;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Created up front so the success path only fills it in. Setting it to null is how
            // cancellation is signalled to onPostExecute.
            GenericServerResponse result = new GenericServerResponse();

            try {

                // Copies the movement's fields one by one into a fresh request, so the
                // MovimentoConta itself is never handed to the service.
                DetalheMovimentosIn dMIn = new DetalheMovimentosIn();
                dMIn.setAplicacaoOrigem(mMovimento.getAplicacaoOrigem());
                dMIn.setData(mMovimento.getData());
                dMIn.setDataValorMovimento(mMovimento.getDataValorMovimento());
                dMIn.setEstorno(mMovimento.getEstorno());
                // False marks an ordinary movement. DetalheMovimentoPrazoTask sets true and fills
                // a different set of fields.
                dMIn.setDepositoPrazo(false);
                dMIn.setMoedaOriginal(mMovimento.getMoedaOriginal());
                dMIn.setMontante(mMovimento.getMontante());
                dMIn.setMontanteMoedaOriginal(mMovimento.getMontanteMoedaOriginal());
                dMIn.setNumeroDocumento(mMovimento.getNumeroDocumento());
                dMIn.setNumeroMovimento(mMovimento.getNumeroMovimento());
                dMIn.setSaldoApos(mMovimento.getSaldoApos());
                dMIn.setSaldoDisponivelApos(mMovimento.getSaldoDisponivelApos());
                dMIn.setTaxaJuro(mMovimento.getTaxaJuro());
                dMIn.setTipoMovimento(mMovimento.getTipoMovimento());
                dMIn.setConta(mpsChave);
                dMIn.setDescricaoMovimento(mMovimento.getDescritivo());
                dMIn.setListaPageKey(mListaPageKey);
                dMIn.setTeminformacaoAdicional(false);

                DetalheMovimentos loDetalheMovimentosService = new DetalheMovimentos();
                loDetalheMovimentosService.setInModel(dMIn);

                // Checking before the call means a task cancelled before it got here never sends
                // the request.
                if (isCancelled()) {
                    result = null;
                } else {
                    // Blocking network call, which runs here on the worker thread. The result is
                    // read back afterwards through getOutModel.
                    loDetalheMovimentosService.getData();
                    // Checked again because cancel can arrive while getData is blocked. A late
                    // response is then discarded rather than delivered.
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(loDetalheMovimentosService.getOutModel());
                        // The success path always leaves an empty message. Failure responses are
                        // built only by ExceptionManager below.
                        result.setMessageResult("");
                    }
                }

            } catch (Exception ex) {
                // An exception thrown after cancellation is dropped silently, so a cancelled
                // screen never receives an error.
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

            // Runs on the UI thread. A null result means the task was cancelled, so the listener
            // is skipped.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Request for a term deposit's movements. Unlike DetalheMovimentoTask, it copies no movement
     * fields and sends no page-key list.
     */
    private static class DetalheMovimentoPrazoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private ListaMovimentosDPE mListaMovimentos;
        private String mpsChave;

        private DetalheMovimentoPrazoTask(String psChave, ListaMovimentosDPE poListaMovimentos, ServerResponseListener listener) {
            mListener = listener;
            mListaMovimentos = poListaMovimentos;
            mpsChave = psChave;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            GenericServerResponse result = new GenericServerResponse();

            try {

                DetalheMovimentosIn dMIn = new DetalheMovimentosIn();
                // True selects the term-deposit form of the request. Only the account, opening
                // date and sequence number are set alongside it.
                dMIn.setDepositoPrazo(true);
                dMIn.setConta(mpsChave);
                dMIn.setDataAbertura(mListaMovimentos.getDataAbertura());
                dMIn.setNumeroSequenciaDeposito(mListaMovimentos.getNumeroSequenciaDeposito());


                DetalheMovimentos loDetalheMovimentosService = new DetalheMovimentos();
                loDetalheMovimentosService.setInModel(dMIn);

                // Same double cancellation check as DetalheMovimentoTask: one before the request
                // and one after it returns.
                if (isCancelled()) {
                    result = null;
                } else {
                    loDetalheMovimentosService.getData();
                    if (isCancelled()) {
                        result = null;
                    } else {
                        result.setOutResult(loDetalheMovimentosService.getOutModel());
                        result.setMessageResult("");
                    }
                }

            } catch (Exception ex) {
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

            // A null result, from cancellation, suppresses the callback.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

    /**
     * Saves a personal comment on one movement, using the same fetch, cancel and deliver sequence
     * as the detail tasks.
     */
    private static class ComentarioMovimentoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private MovimentoConta mMovimento;
        private String mChave;
        /**
         * Sent as setInformacaoPessoalOriginal.
         */
        private String mComentarioAnterior;
        /**
         * Sent as setInformacaoPessoal.
         */
        private String mComentarioAlterado;

        private ComentarioMovimentoTask(String chave, MovimentoConta movimento, String comentarioAnterior, String comentarioAlterado, ServerResponseListener listener) {
            mListener = listener;
            mChave = chave;
            mMovimento = movimento;
            mComentarioAnterior = comentarioAnterior;
            mComentarioAlterado = comentarioAlterado;
        }


        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            GenericServerResponse result = new GenericServerResponse();

            try {

                // Copies the same movement fields as DetalheMovimentoTask, but with no deposit
                // flag and no page-key list.
                GravarComentarioDetalheMovimentoIn gCDMS = new GravarComentarioDetalheMovimentoIn();
                gCDMS.setAplicacaoOrigem(mMovimento.getAplicacaoOrigem());
                gCDMS.setData(mMovimento.getData());
                gCDMS.setDataValorMovimento(mMovimento.getDataValorMovimento());
                gCDMS.setEstorno(mMovimento.getEstorno());
                gCDMS.setMoedaOriginal(mMovimento.getMoedaOriginal());
                gCDMS.setMontante(mMovimento.getMontante());
                gCDMS.setMontanteMoedaOriginal(mMovimento.getMontanteMoedaOriginal());
                gCDMS.setNumeroDocumento(mMovimento.getNumeroDocumento());
                gCDMS.setNumeroMovimento(mMovimento.getNumeroMovimento());
                gCDMS.setSaldoApos(mMovimento.getSaldoApos());
                gCDMS.setSaldoDisponivelApos(mMovimento.getSaldoDisponivelApos());
                gCDMS.setTaxaJuro(mMovimento.getTaxaJuro());
                gCDMS.setTipoMovimento(mMovimento.getTipoMovimento());

                gCDMS.setConta(mChave);
                gCDMS.setDescricaoMovimento(mMovimento.getDescritivo());
                gCDMS.setTeminformacaoAdicional(false);
                // Both the original and the edited text are sent.
                gCDMS.setInformacaoPessoalOriginal(mComentarioAnterior);
                gCDMS.setInformacaoPessoal(mComentarioAlterado);


                GravarComentarioDetalheMovimento gCDMService = new GravarComentarioDetalheMovimento();
                gCDMService.setInModel(gCDMS);

                // The request is skipped if the task was cancelled before this point. The second
                // check below discards a response that arrives after cancel.
                if (isCancelled()) {
                    result = null;
                } else {
                    gCDMService.getData();
                    if (isCancelled()) {
                        result = null;
                    } else {
                        // On success, the listener gets whatever output model the save service
                        // produced.
                        result.setOutResult(gCDMService.getOutModel());
                        result.setMessageResult("");
                    }
                }

            } catch (Exception ex) {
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

            // Listener is invoked only for non-null results, on the UI thread.
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }
}
