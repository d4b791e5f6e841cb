/*
 * Two more AsyncTask wrappers built the same way: a static factory returns an unstarted task,
 * doInBackground makes one service call on the worker thread, and onPostExecute passes any
 * non-null GenericServerResponse to the listener on the UI thread. Both tasks check cancellation
 * before and after getData, so a cancel yields null and the listener is skipped. Exceptions are
 * converted by ExceptionHandler.ExceptionManager unless the task was cancelled.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.CancelaOperacaoAgendadaIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.CancelarAgendamentoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Operacoes.ListaOperacoesFrequentesImagemAllService;

public class GenericViewModel {

    /**
     * The caller must call execute on the returned task; the CancelaOperacaoAgendadaIn is stored
     * by reference and given to the service through setInModel on the background thread.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> cancelarOperacaoAgendada(CancelaOperacaoAgendadaIn input, ServerResponseListener listener){
        return new CancelaOperacaoAgendada(input, listener);
    }

    private static class CancelaOperacaoAgendada extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private CancelaOperacaoAgendadaIn mInput;

        private CancelaOperacaoAgendada(CancelaOperacaoAgendadaIn input, ServerResponseListener listener) {
            this.mListener = listener;
            this.mInput = input;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                CancelarAgendamentoOperacao service = new CancelarAgendamentoOperacao();
                service.setInModel(this.mInput);
                // The input is set before this first check, so a task cancelled early still
                // configures the service but never calls getData.
                if (this.isCancelled()) {
                    result = null;
                } else {
                    service.getData();
                    // Catches a cancel that arrived while getData was blocking; the fetched out
                    // model is then discarded.
                    if(this.isCancelled()){
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                this.mListener.taskDone(result);
            }
        }
    }

    /**
     * Takes no input; the service's argument-free getData decides what is fetched, and its out
     * model is returned as is.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getOperacoesFrequentesImagemAll(ServerResponseListener listener){
        return new OperacoesFrequentesImagemAllTask(listener);
    }

    private static class OperacoesFrequentesImagemAllTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        private OperacoesFrequentesImagemAllTask(ServerResponseListener listener) {
            this.mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {
            GenericServerResponse result = new GenericServerResponse();
            try {
                ListaOperacoesFrequentesImagemAllService service = new ListaOperacoesFrequentesImagemAllService();
                // Here the check comes right after the service is created, so cancelling before
                // the body runs avoids the request entirely.
                if (this.isCancelled()) {
                    result = null;
                } else {
                    service.getData();
                    if(this.isCancelled()){
                        result = null;
                    } else {
                        result.setOutResult(service.getOutModel());
                        result.setMessageResult("");
                    }
                }
            } catch (Exception ex) {
                if (this.isCancelled()) {
                    result = null;
                } else {
                    result = ExceptionHandler.ExceptionManager(ex);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final GenericServerResponse result) {
            if (result != null) {
                this.mListener.taskDone(result);
            }
        }
    }
}
