package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePoupancaDadosEcranIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePoupancaDadosExtratoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.GuardarPapIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaContasGraficoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaContasIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaResumoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranGestaoProgramaSelecionadoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3GestaoProgramaExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3GestaoProgramaSimulaIn;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.ConsultaPoupancaListaProgramasFidelizacao;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.DadosPap;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.DesativarPap;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.DetalhePap;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.DetalhePoupancaDadosEcran;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.DetalhePoupancaDadosExtrato;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.DetalhePoupancaDadosExtratoGrafico;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.DoPAPFase3GestaoProgramaExecutaService;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.DoPAPFase3GestaoProgramaSimulaService;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.GetPAPFase3ConsultaContasGraficoService;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.GetPAPFase3ConsultaContasService;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.GetPAPFase3ConsultaResumoService;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.GetPAPFase3DadosEcranConsultaContasService;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.GetPAPFase3DadosEcranConsultaResumoService;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.GetPAPFase3DadosEcranGestaoProgramaSelecionadoService;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.GetPAPFase3DadosEcranGestaoProgramaService;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.GuardarPap;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.PouparPap;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.PouparPapSaldo;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.PouparPapTotalPap;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.PouparPapTotalPapPorConta;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.PouparPapValor;

/**
 * Builds one background task per PAP service call. Every task has the same shape: set the input if
 * there is one, check for cancellation, call getData, check again, and wrap getOutModel in a
 * GenericServerResponse for ServerResponseListener.taskDone. Exceptions never leave a task;
 * ExceptionHandler turns them into a response.
 */
public class PapViewModel
{
    /**
     * Each factory only builds the task; nothing runs until the caller calls execute(). An
     * AsyncTask can be executed only once, so a repeated request needs a new call to the factory.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPAPFase3DadosEcranConsultaResumo(ServerResponseListener listener)
    {
        return new GetPAPFase3DadosEcranConsultaResumoTask(listener);
    }
    /**
     * The task keeps its input as a plain GenericIn. This parameter type is what pairs
     * PAPFase3ConsultaResumoIn with GetPAPFase3ConsultaResumoService, so keep the two in step.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPAPFase3ConsultaResumo(PAPFase3ConsultaResumoIn input, ServerResponseListener listener)
    {
        return new GetPAPFase3ConsultaResumoTask(input, listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> getPAPFase3DadosEcranConsultaContas(ServerResponseListener listener)
    {
        return new GetPAPFase3DadosEcranConsultaContasTask(listener);
    }
    /**
     * The task accepts any GenericIn; only this signature ties PAPFase3ConsultaContasIn to
     * GetPAPFase3ConsultaContasService.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPAPFase3ConsultaContas(PAPFase3ConsultaContasIn input, ServerResponseListener listener)
    {
        return new GetPAPFase3ConsultaContasTask(input, listener);
    }
    /**
     * Only this signature ties PAPFase3ConsultaContasGraficoIn to its service; the task itself
     * would take any GenericIn.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPAPFase3ConsultaContasGrafico(PAPFase3ConsultaContasGraficoIn input, ServerResponseListener listener)
    {
        return new GetPAPFase3ConsultaContasGraficoTask(input, listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> getPAPFase3DadosEcranGestaoPrograma(ServerResponseListener listener)
    {
        return new GetPAPFase3DadosEcranGestaoProgramaTask(listener);
    }
    /**
     * The selected-program input type is enforced here and nowhere in the task, which stores a
     * plain GenericIn.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPAPFase3DadosEcranGestaoProgramaSelecionado(PAPFase3DadosEcranGestaoProgramaSelecionadoIn input, ServerResponseListener listener)
    {
        return new GetPAPFase3DadosEcranGestaoProgramaSelecionadoTask(input, listener);
    }
    /**
     * Pairs PAPFase3GestaoProgramaSimulaIn with DoPAPFase3GestaoProgramaSimulaService. The executa
     * factory below takes a different input type, so the compiler keeps the two inputs from being
     * swapped.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> doPAPFase3GestaoProgramaSimula(PAPFase3GestaoProgramaSimulaIn input, ServerResponseListener listener)
    {
        return new DoPAPFase3GestaoProgramaSimulaTask(input, listener);
    }
    /**
     * Pairs PAPFase3GestaoProgramaExecutaIn with DoPAPFase3GestaoProgramaExecutaService; the task
     * constructor would accept any GenericIn.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> doPAPFase3GestaoProgramaExecuta(PAPFase3GestaoProgramaExecutaIn input, ServerResponseListener listener)
    {
        return new DoPAPFase3GestaoProgramaExecutaTask(input, listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalhePap(ServerResponseListener listener)
    {
        return new DetalhePapTask(listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosPapConfig(ServerResponseListener listener)
    {
        return new DadosPapConfigTask(listener);
    }
    /**
     * All three values arrive as strings and only montante is converted, inside the task. A bad
     * amount is therefore reported through the listener rather than thrown to the caller here.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> setActivarAlterarPap(String contaDestino, String contaOrigem, String montante, ServerResponseListener listener)
    {
        return new ActivarAlterarPapTask(contaDestino, contaOrigem, montante, listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> setDesativarPap(ServerResponseListener listener)
    {
        return new DesativarPapTask(listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> setPouparPap(ServerResponseListener listener)
    {
        return new PouparPapTask(listener);
    }
    /**
     * The amount stays a string until doInBackground parses it. An unparsable value is reported
     * through the listener, not thrown from this factory.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> setPouparPapValor(String montante, ServerResponseListener listener)
    {
        return new PouparPapValorTask(montante, listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> GetPouparPapSaldo(ServerResponseListener listener)
    {
        return new PouparPapSaldoTask(listener);
    }
    /**
     * The account string is not checked here; the task sends it as the destination account of its
     * request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getConsultaPoupancaListaProgramas(String account, ServerResponseListener listener)
    {
        return new ConsultaPoupancaListaProgramasTask(account, listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalhePoupancaDadosEcran(DetalhePoupancaDadosEcranIn dadosIn, ServerResponseListener listener)
    {
        return new DetalhePoupancaDadosEcranTask(dadosIn, listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalhePoupancaDadosExtrato(DetalhePoupancaDadosExtratoIn dadosIn, ServerResponseListener listener)
    {
        return new DetalhePoupancaDadosExtratoTask(dadosIn, listener);
    }
    /**
     * Takes the same DetalhePoupancaDadosExtratoIn as the extrato call above, but hands it to
     * DetalhePoupancaDadosExtratoGrafico.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalhePoupancaDadosExtratoGrafico(DetalhePoupancaDadosExtratoIn dadosIn, ServerResponseListener listener)
    {
        return new DetalhePoupancaDadosExtratoGraficoTask(dadosIn, listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> GetPouparPapTotalPap(ServerResponseListener listener)
    {
        return new PouparPapTotalPapTask(listener);
    }
    public static AsyncTask<Void, Void, GenericServerResponse> GetPouparPapTotalPapPorConta(ServerResponseListener listener)
    {
        return new PouparPapTotalPapPorContaTask(listener);
    }
    /**
     * Static nested, so the task holds no PapViewModel instance. The listener is the only outside
     * object it keeps, and it keeps it until the task ends. This task takes no input; the service
     * is called as built.
     */
    private static class PouparPapTotalPapPorContaTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;

        public PouparPapTotalPapPorContaTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        /**
         * Runs on the worker thread and checks for cancellation at three points: before getData,
         * after it, and in the catch. At any of them the task returns null. Nothing here stops
         * getData once it has started, so a cancel during the call lets the request finish and
         * only drops its output.
         */
        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            // Success fills this object. A cancel replaces it with null, and a caught exception
            // replaces it with the ExceptionManager response.
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                PouparPapTotalPapPorConta pouparPapTotalPapPorContaService = new PouparPapTotalPapPorConta();
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    pouparPapTotalPapPorContaService.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(pouparPapTotalPapPorContaService.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            // Returns one of three things: the filled response, an error response built by
            // ExceptionManager, or null after a cancel.
            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            // Null means doInBackground saw the task cancelled, so a cancelled request never
            // reaches the listener. Any other result, success or error, goes to the listener on
            // the UI thread. The listener must not be null, or this call throws here.
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Same flow as the per-account total task, with no input: PouparPapTotalPap is called as
     * built.
     */
    private static class PouparPapTotalPapTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;

        public PouparPapTotalPapTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                PouparPapTotalPap pouparPapTotalPapService = new PouparPapTotalPap();
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    pouparPapTotalPapService.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(pouparPapTotalPapService.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Sends the caller's extrato input to DetalhePoupancaDadosExtratoGrafico.
     */
    private static class DetalhePoupancaDadosExtratoGraficoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private DetalhePoupancaDadosExtratoIn mDadosIn;

        public DetalhePoupancaDadosExtratoGraficoTask(DetalhePoupancaDadosExtratoIn dadosIn, ServerResponseListener listener)
        {
            mListener = listener;
            // Stored by reference, not copied, so changes made to the input object before
            // doInBackground runs are part of the request.
            mDadosIn = dadosIn;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                DetalhePoupancaDadosExtratoGrafico detalhePoupancaDadosExtratoGraficoService = new DetalhePoupancaDadosExtratoGrafico();

                // set the InModel settings
                detalhePoupancaDadosExtratoGraficoService.setInModel(mDadosIn);

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    detalhePoupancaDadosExtratoGraficoService.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(detalhePoupancaDadosExtratoGraficoService.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * Sends the caller's extrato input to DetalhePoupancaDadosExtrato. The input is set on the
     * service before the first cancellation check.
     */
    private static class DetalhePoupancaDadosExtratoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private DetalhePoupancaDadosExtratoIn mDadosIn;

        public DetalhePoupancaDadosExtratoTask(DetalhePoupancaDadosExtratoIn dadosIn, ServerResponseListener listener)
        {
            mListener = listener;
            mDadosIn = dadosIn;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                DetalhePoupancaDadosExtrato detalhePoupancaDadosExtratoService = new DetalhePoupancaDadosExtrato();

                // set the InModel settings
                detalhePoupancaDadosExtratoService.setInModel(mDadosIn);

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    detalhePoupancaDadosExtratoService.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(detalhePoupancaDadosExtratoService.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * Sends the caller's DetalhePoupancaDadosEcranIn to DetalhePoupancaDadosEcran. The input is
     * stored by reference, as in the other input-carrying tasks.
     */
    private static class DetalhePoupancaDadosEcranTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private DetalhePoupancaDadosEcranIn mDadosIn;

        public DetalhePoupancaDadosEcranTask(DetalhePoupancaDadosEcranIn dadosIn, ServerResponseListener listener)
        {
            mListener = listener;
            mDadosIn = dadosIn;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                DetalhePoupancaDadosEcran detalhePoupancaDadosEcranService = new DetalhePoupancaDadosEcran();

                // set the InModel settings
                detalhePoupancaDadosEcranService.setInModel(mDadosIn);

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    detalhePoupancaDadosEcranService.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(detalhePoupancaDadosEcranService.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * Builds its own GuardarPapIn in the background from a single account string, instead of
     * taking an input object from the caller.
     */
    private static class ConsultaPoupancaListaProgramasTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private String mAccount;

        public ConsultaPoupancaListaProgramasTask(String account, ServerResponseListener listener)
        {
            mListener = listener;
            mAccount = account;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // This request reuses GuardarPapIn and fills only the destination account, with
                // the given account. The origin account and the amount stay unset.
                GuardarPapIn gPIn = new GuardarPapIn();
                gPIn.setContaDestino(mAccount);

                // get the service instance
                ConsultaPoupancaListaProgramasFidelizacao consultaPoupancaListaProgramasService = new ConsultaPoupancaListaProgramasFidelizacao();

                // set the InModel settings
                consultaPoupancaListaProgramasService.setInModel(gPIn);

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    consultaPoupancaListaProgramasService.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(consultaPoupancaListaProgramasService.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * No input: PouparPapSaldo is called as built and its out model is passed on unchanged.
     */
    private static class PouparPapSaldoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;

        public PouparPapSaldoTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                PouparPapSaldo pouparPapSaldoService = new PouparPapSaldo();
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    pouparPapSaldoService.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(pouparPapSaldoService.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * Holds the amount as text; the conversion to a double happens on the worker thread inside the
     * try.
     */
    private static class PouparPapValorTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private String mMontante;

        public PouparPapValorTask(String montante, ServerResponseListener listener)
        {
            mListener = listener;
            mMontante = montante;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                GuardarPapIn gPIn = new GuardarPapIn();

                // Parsed inside the try, so a null amount (NullPointerException) or text that is
                // not a number (NumberFormatException) lands in the catch. The listener then gets
                // an ExceptionManager response and the worker thread does not end with an
                // exception. Double.parseDouble ignores the device locale: "12.50" gives 12.5, but
                // "12,50" throws.
                gPIn.setMontante(Double.parseDouble(mMontante));

                // get the service instance
                PouparPapValor pouparPapValorService = new PouparPapValor();

                // set the InModel settings
                pouparPapValorService.setInModel(gPIn);

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    pouparPapValorService.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(pouparPapValorService.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * No input. The service is built before the first cancellation check, so even a task cancelled
     * at once creates it but never calls getData.
     */
    private static class PouparPapTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;

        public PouparPapTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                PouparPap pouparPap = new PouparPap();
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    pouparPap.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(pouparPap.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * No input is set on DesativarPap. A cancel that lands while getData is running does not stop
     * the call; it only keeps the result from the listener.
     */
    private static class DesativarPapTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;

        public DesativarPapTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                DesativarPap desativarPapService = new DesativarPap();
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    desativarPapService.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(desativarPapService.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * Carries destination account, origin account and amount as text. All three are copied into
     * one GuardarPapIn on the worker thread.
     */
    private static class ActivarAlterarPapTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private String mContaDestino;
        private String mContaOrigem;
        private String mMontante;

        public ActivarAlterarPapTask(String contaDestino, String contaOrigem, String montante, ServerResponseListener listener)
        {
            mListener = listener;
            mContaDestino = contaDestino;
            mContaOrigem = contaOrigem;
            mMontante = montante;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // Built inside the try, so any failure while filling it is reported through
                // ExceptionManager like a service failure.
                GuardarPapIn gPIn = new GuardarPapIn();

                gPIn.setContaDestino(mContaDestino);
                gPIn.setContaOrigem(mContaOrigem);
                // Same parsing rule as the single-amount task: "250.00" gives 250.0, while
                // "250,00" or a null amount goes to the catch. The parse runs before the first
                // cancellation check. So if the task is already cancelled, a parse failure still
                // comes back as null and the listener hears nothing.
                gPIn.setMontante(Double.parseDouble(mMontante));

                // get the service instance
                GuardarPap guardarPapService = new GuardarPap();

                // set the InModel settings
                guardarPapService.setInModel(gPIn);

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    guardarPapService.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(guardarPapService.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * No input: DadosPap is called as built.
     */
    private static class DadosPapConfigTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;

        public DadosPapConfigTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                DadosPap dadosPapService = new DadosPap();
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    dadosPapService.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(dadosPapService.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * No input: DetalhePap is called as built.
     */
    private static class DetalhePapTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;

        public DetalhePapTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                DetalhePap detalhePapService = new DetalhePap();
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    detalhePapService.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(detalhePapService.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * Holds a plain GenericIn; the factory's parameter type is the only place the executa input
     * type is enforced.
     */
    private static class DoPAPFase3GestaoProgramaExecutaTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private GenericIn input;

        public DoPAPFase3GestaoProgramaExecutaTask(GenericIn input, ServerResponseListener listener)
        {
            mListener = listener;
            this.input = input;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                DoPAPFase3GestaoProgramaExecutaService service = new DoPAPFase3GestaoProgramaExecutaService();

                // Set before the first cancellation check. A task cancelled early still builds the
                // service and its input but never calls getData.
                service.setInModel(input);

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    service.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(service.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Holds a plain GenericIn for the simula service; the factory above fixes the concrete type.
     */
    private static class DoPAPFase3GestaoProgramaSimulaTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private GenericIn input;

        public DoPAPFase3GestaoProgramaSimulaTask(GenericIn input, ServerResponseListener listener)
        {
            mListener = listener;
            this.input = input;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                DoPAPFase3GestaoProgramaSimulaService service = new DoPAPFase3GestaoProgramaSimulaService();

                // Input set before the cancellation check, as in the executa task.
                service.setInModel(input);

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    service.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(service.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Holds a plain GenericIn for the selected-program screen service.
     */
    private static class GetPAPFase3DadosEcranGestaoProgramaSelecionadoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private GenericIn input;

        public GetPAPFase3DadosEcranGestaoProgramaSelecionadoTask(GenericIn input, ServerResponseListener listener)
        {
            mListener = listener;
            this.input = input;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                GetPAPFase3DadosEcranGestaoProgramaSelecionadoService service = new GetPAPFase3DadosEcranGestaoProgramaSelecionadoService();

                // Input set before the cancellation check; a null input is passed on to setInModel
                // unchecked.
                service.setInModel(input);

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    service.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(service.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * No input: the gestão programa screen service is called as built.
     */
    private static class GetPAPFase3DadosEcranGestaoProgramaTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;

        public GetPAPFase3DadosEcranGestaoProgramaTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                GetPAPFase3DadosEcranGestaoProgramaService service = new GetPAPFase3DadosEcranGestaoProgramaService();

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    service.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(service.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Holds a plain GenericIn for the contas gráfico service.
     */
    private static class GetPAPFase3ConsultaContasGraficoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private GenericIn input;

        public GetPAPFase3ConsultaContasGraficoTask(GenericIn input, ServerResponseListener listener)
        {
            mListener = listener;
            this.input = input;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                GetPAPFase3ConsultaContasGraficoService service = new GetPAPFase3ConsultaContasGraficoService();

                // Input set before the cancellation check, so an early cancel never reaches
                // getData.
                service.setInModel(input);

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    service.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(service.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }

    /**
     * Holds a plain GenericIn for the contas service.
     */
    private static class GetPAPFase3ConsultaContasTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private GenericIn input;

        public GetPAPFase3ConsultaContasTask(GenericIn input, ServerResponseListener listener)
        {
            mListener = listener;
            this.input = input;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                GetPAPFase3ConsultaContasService service = new GetPAPFase3ConsultaContasService();

                // Input set before the cancellation check; nothing here validates it.
                service.setInModel(input);

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    service.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(service.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * No input: the contas screen service is called as built.
     */
    private static class GetPAPFase3DadosEcranConsultaContasTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;

        public GetPAPFase3DadosEcranConsultaContasTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                GetPAPFase3DadosEcranConsultaContasService service = new GetPAPFase3DadosEcranConsultaContasService();

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    service.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(service.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * Holds a plain GenericIn for the resumo service.
     */
    private static class GetPAPFase3ConsultaResumoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;
        private GenericIn input;

        public GetPAPFase3ConsultaResumoTask(GenericIn input, ServerResponseListener listener)
        {
            mListener = listener;
            this.input = input;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                GetPAPFase3ConsultaResumoService service = new GetPAPFase3ConsultaResumoService();

                // Input set before the cancellation check, so an early cancel never reaches
                // getData.
                service.setInModel(input);

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    service.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(service.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
    /**
     * No input: the resumo screen service is called as built.
     */
    private static class GetPAPFase3DadosEcranConsultaResumoTask extends AsyncTask<Void, Void, GenericServerResponse>
    {
        private ServerResponseListener mListener;

        public GetPAPFase3DadosEcranConsultaResumoTask(ServerResponseListener listener)
        {
            mListener = listener;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... params)
        {
            GenericServerResponse result = new GenericServerResponse();

            try
            {
                // get the service instance
                GetPAPFase3DadosEcranConsultaResumoService service = new GetPAPFase3DadosEcranConsultaResumoService();

                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                {
                    // call service to get the Data
                    service.getData();
                    // (Re)Verify if the task has already been canceled
                    if (isCancelled())
                        result = null;
                    else
                    {
                        // Set the Result
                        result.setOutResult(service.getOutModel());
                        // Set the Message
                        result.setMessageResult("");
                    }
                }
            }
            catch (Exception ex)
            {
                // (Re)Verify if the task has already been canceled
                if (isCancelled())
                    result = null;
                else
                    // handle an exception during this thread
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        protected void onPostExecute(GenericServerResponse result)
        {
            if (result != null)
                mListener.taskDone(result);
        }
    }
}
