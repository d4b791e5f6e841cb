/*
 * Wraps each Gestor server operation in its own single-use AsyncTask made by a static factory:
 * GestorDedicado data, message folders and details, saving, sending, archiving and deleting
 * messages, attachments, contact requests, callback periods, and Reuniao booking, change, cancel
 * and calendar. All tasks but FillListaTask follow one shape. They copy their arguments into
 * fields and build the service input on the worker thread. They call getData, then wrap
 * getOutModel in a GenericServerResponse with an empty message, or use ExceptionHandler's response
 * if anything throws. A cancelled task yields null, and onPostExecute passes only non-null results
 * to the listener on the main thread.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;
import android.widget.ListView;

import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.adapters.GestorDedicadoReuniaoListAdapter;
import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AlterarReuniaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AnexoMensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ApagarMensagensIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ArquivarMensagensIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.CancelarReuniaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ContagemPastaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ContagemPastaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.EnviarMensagemIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorCalendarioOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorDedicadoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GuardarMensagemIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.HomeAppBarOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.IdentificadorMensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MarcarReuniaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemDetalheIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagensIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagensPastaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.PeriodosDisponiveisCallbackIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.SolicitarContactoIn;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.AlterarReuniaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.ApagarMensagens;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.ArquivarMensagens;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.AssuntoService;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.CancelarReuniaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.ClienteEmailService;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.ClienteMobileTelephoneService;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.ContagemPasta;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.DadosContactoGestor;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.DadosNovaMensagem;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.DetalheDadosParaSolicitarContacto;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.EnviarMensagemSegura;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.GestorCalendarioService;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.GestorDedicado;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.GuardarMensagemSegura;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.MarcarReuniaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.Mensagens;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.MensagensDetalhe;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.MensagensPasta;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.ObterAnexoMensagem;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.PDFCaixaAzul;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.PedirContacto;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.PeriodosDisponiveisCallbackParaDia;
import pt.cgd.caixadirecta.views.PrivGestorDedicadoReuniaoListar;

/**
 * Holds only static factories and private static nested task classes, so it keeps no state of its
 * own and all state lives in each task instance. Static nested tasks hold no hidden outer
 * reference, but each keeps a strong reference to its listener, and FillListaTask also to views,
 * until it finishes. Every factory returns the task unstarted and typed as AsyncTask<Void, Void,
 * GenericServerResponse>, so the caller decides how to execute it and can keep it to call cancel.
 */
public class GestorDedicadoViewModel {

    /**
     * Returns a new, unstarted GestorDedicadoTask; nothing is requested until the caller runs
     * execute on it. An AsyncTask instance can be executed only once, so each reload needs a fresh
     * call here. Keeping the returned reference is what lets the caller cancel it later, which
     * suppresses the listener callback.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getGestorDedicado(ServerResponseListener listener) {
        return new GestorDedicadoTask(listener);
    }

    /**
     * Builds a task that gathers two results, the GestorDedicado data and one folder count, into a
     * single HomeAppBarOut, so the listener gets one response for both instead of two callbacks
     * that could arrive in either order.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getHomeAppBar(ServerResponseListener listener) {
        return new HomeAppBarTask(listener);
    }

    /**
     * Same single-service shape as getGestorDedicado but backed by DadosContactoGestor; no input
     * model is set, so the request depends only on what that service holds by itself.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> GetDadosContactoGestor(ServerResponseListener listener) {
        return new DadosContactoGestorTask(listener);
    }

    /**
     * Forwards the folder code and three paging values into MensagensIn unchecked, so zero or
     * negative numbers reach the service as given. The widths differ: the alerts cursor is a long,
     * while the current page and the DB cursor are ints.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getMensagens(String pastaCodigo, int paginaActual, long numeroProximaPaginaAlertas, int numeroProximaPaginaDB, ServerResponseListener listener) {
        return new MensagensTask(pastaCodigo, paginaActual, numeroProximaPaginaAlertas, numeroProximaPaginaDB, listener);
    }

    /**
     * Takes exactly the same arguments as getMensagens but routes them into MensagensPastaIn and
     * the MensagensPasta service; the caller picks the endpoint by picking the factory, not by a
     * flag.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getMensagensPasta(String pastaCodigo, int paginaActual, long numeroProximaPaginaAlertas, int numeroProximaPaginaDB, ServerResponseListener listener) {
        return new MensagensPastaTask(pastaCodigo, paginaActual, numeroProximaPaginaAlertas, numeroProximaPaginaDB, listener);
    }

    /**
     * The list is kept by reference, not copied, so changing it after this call but before
     * doInBackground runs changes what is sent. An empty or null list goes to ApagarMensagensIn
     * without any check here.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> apagarMensagemSegura(List<IdentificadorMensagem> identificadorMensagemList, ServerResponseListener listener) {
        return new ApagarMensagensTask(identificadorMensagemList, listener);
    }

    /**
     * Like apagarMensagemSegura but also carries the folder code into ArquivarMensagensIn; the
     * same by-reference rule applies, so leave the list unchanged until the listener fires.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> arquivarMensagemSegura(String pastaCode, List<IdentificadorMensagem> identificadorMensagemList, ServerResponseListener listener) {
        return new ArquivarMensagensTask(pastaCode, identificadorMensagemList, listener);
    }

    /**
     * The three values become the fields of MensagemDetalheIn; the id and sequence number are
     * longs and the type string is passed as given, null included.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getMensagemDetalhe(long piMensagemId, long piNumeroSequencial, String psTipoMensagem, ServerResponseListener listener) {
        return new MensagemDetalheTask(piMensagemId, piNumeroSequencial, psTipoMensagem, listener);
    }

    /**
     * Builds a task with no input model; whatever PDFCaixaAzul returns from getOutModel reaches
     * the listener unchanged inside the response.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPdfCaixaAzul(ServerResponseListener listener) {
        return new PDFCaixaAzulTask(listener);
    }

    /**
     * Fetches through DadosNovaMensagem with no input; the out-result is whatever model that
     * service produces.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosNovaMensagem(ServerResponseListener listener) {
        return new DadosNovaMensagemTask(listener);
    }

    /**
     * The values become a GuardarMensagemIn on the worker thread. The origin code is a long
     * despite its ps prefix; the e-mail goes to the e-mail notification field and the phone to the
     * SMS notification field. Unlike sendMensagemSegura there is no reply-id parameter.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> saveMensagemSegura(long psOrigemMensagensCodigo, long piIdAssunto, String psAssunto, String psTextoMensagem, String psEmail, String psTelemovel, long piIdMensagemGuardada, ServerResponseListener listener) {
        return new SaveMensagemSeguraTask(psOrigemMensagensCodigo, piIdAssunto, psAssunto, psTextoMensagem, psEmail, psTelemovel, piIdMensagemGuardada, listener);
    }

    /**
     * Same values as saveMensagemSegura plus piIdMensagemResposta, which becomes the reply id on
     * EnviarMensagemIn. Both the saved-message id and the reply id are sent exactly as given, with
     * no special value handled in this class.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> sendMensagemSegura(long psOrigemMensagensCodigo, long piIdAssunto, String psAssunto, String psTextoMensagem, String psEmail, String psTelemovel, long piIdMensagemGuardada, long piIdMensagemResposta, ServerResponseListener listener) {
        return new SendMensagemSeguraTask(psOrigemMensagensCodigo, piIdAssunto, psAssunto, psTextoMensagem, psEmail, psTelemovel, piIdMensagemGuardada, piIdMensagemResposta, listener);
    }

    /**
     * No input; backed by DetalheDadosParaSolicitarContacto, whose output model becomes the
     * response payload.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDetalheDadosPedirContacto(ServerResponseListener listener) {
        return new DetalheDadosPedirContactoTask(listener);
    }

    /**
     * The Date is stored as a reference, and Date is mutable, so changing that object before the
     * task reaches doInBackground changes the day put into PeriodosDisponiveisCallbackIn.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPeriodosDisponiveisCallbackParaDia(Date poDate, String poTipoDestinatario, ServerResponseListener listener) {
        return new PeriodosDisponiveisCallbackParaDiaTask(poDate, poTipoDestinatario, listener);
    }

    /**
     * The AnexoMensagem itself becomes the service's input model, with no copy or wrapper, so it
     * should stay unchanged until the task finishes.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAnexoMensagem(AnexoMensagem anx, ServerResponseListener listener) {
        return new GetAnexoMensagemTask(anx, listener);
    }

    /**
     * Short overload: the contract number and state stay null, so neither is set on
     * SolicitarContactoIn and the PedirContacto service keeps its default anonymous value.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPedirContacto(String psNumeroContacto, String psCodigoPeriodoContacto, String psCodigoTipoDestinatario, String pdtDataInicio, String pdtDataFim, ServerResponseListener listener) {
        return new PedirContactoTask(psNumeroContacto, psCodigoPeriodoContacto, psCodigoTipoDestinatario, pdtDataInicio, pdtDataFim, listener);
    }

    /**
     * Long overload: a non-null numeroContrato is added to the request, and a non-null
     * estadoContrato is added and also switches the service to anonymous. The checks are
     * independent. For example, number "123" with a null state sends the number without turning on
     * anonymous mode.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getPedirContacto(String psNumeroContacto, String psCodigoPeriodoContacto, String psCodigoTipoDestinatario, String pdtDataInicio, String pdtDataFim, String numeroContrato, String estadoContrato, ServerResponseListener listener) {
        return new PedirContactoTask(psNumeroContacto, psCodigoPeriodoContacto, psCodigoTipoDestinatario, pdtDataInicio, pdtDataFim, numeroContrato, estadoContrato, listener);
    }

    /**
     * No input; AssuntoService's output model is delivered as the payload, with the same
     * cancellation and error handling as the other single-service tasks.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getAssuntos(ServerResponseListener listener) {
        return new AssuntosTask(listener);
    }

    /**
     * No input; backed by ClienteMobileTelephoneService, following the same cancel-check, getData,
     * wrap-result steps.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getMobilePhones(ServerResponseListener listener) {
        return new MobilePhonesTask(listener);
    }

    /**
     * No input; backed by ClienteEmailService, following the same steps as getMobilePhones.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getEmails(ServerResponseListener listener) {
        return new EmailsTask(listener);
    }

    /**
     * The task it builds runs MarcarReuniaoService with the given MarcarReuniaoIn through exactly
     * the steps MarcarReuniao uses. In the shown code the two differ only in factory name, so
     * anything that separates a simulation from a booking rests on the MarcarReuniaoIn contents.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getSimulaReuniao(MarcarReuniaoIn objIn, ServerResponseListener listener) {
        return new SimulaReuniaoTask(objIn, listener);
    }

    /**
     * No input; GestorCalendarioService's output model is the payload.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getGestorCalendario(ServerResponseListener listener) {
        return new GestorCalendarioTask(listener);
    }

    /**
     * The CancelarReuniaoIn is used as the input model as given, by reference.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> CancelarReuniao(CancelarReuniaoIn objIn, ServerResponseListener listener) {
        return new CancelarReuniaoTask(objIn, listener);
    }

    /**
     * Shares its service and steps with getSimulaReuniao; see the note there before changing
     * either one.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> MarcarReuniao(MarcarReuniaoIn objIn, ServerResponseListener listener) {
        return new MarcarReuniaoTask(objIn, listener);
    }

    /**
     * The AlterarReuniaoIn becomes the input model of AlterarReuniaoService as given, by
     * reference.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> AlterarReuniao(AlterarReuniaoIn objIn, ServerResponseListener listener) {
        return new AlterarReuniaoTask(objIn, listener);
    }

    /**
     * Unlike the other factories this starts no server call. It carries a ListView, its adapter
     * and the data for the adapter so that binding happens later in onPostExecute on the main
     * thread. All arguments are kept by reference.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> FillLista(ListView lv, GestorDedicadoReuniaoListAdapter adapterR, List<Atividade> lista, PrivGestorDedicadoReuniaoListar view, Atividade actividadeAgendada, GestorCalendarioOut gestor, boolean forceSmartPhone, ServerResponseListener listener) {
        return new FillListaTask(lv, adapterR, lista, view, actividadeAgendada, gestor, forceSmartPhone, listener);
    }


    /**
     * Its background step only creates an empty response, so the task's effect is to bind the
     * adapter on a later main-thread turn and then notify the listener.
     */
    private static class FillListaTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;
        /**
         * These references are read only in onPostExecute, which AsyncTask runs on the main
         * thread, the thread allowed to touch views.
         */
        private ListView listViewReunioes;
        private GestorDedicadoReuniaoListAdapter adapterReunioes;
        private List<Atividade> listaReunioes;
        private PrivGestorDedicadoReuniaoListar viewR;
        private Atividade actividadeAgendadaR;
        private GestorCalendarioOut gestorR;
        private boolean forceSmartPhoneR;

        // Construtor da classe
        private FillListaTask(ListView lv, GestorDedicadoReuniaoListAdapter adapterR,
                              List<Atividade> lista, PrivGestorDedicadoReuniaoListar view, Atividade actividadeAgendada, GestorCalendarioOut gestor, boolean forceSmartPhone, ServerResponseListener listener) {
            mListener = listener;
            listViewReunioes = lv;
            adapterReunioes = adapterR;
            listaReunioes = lista;
            viewR = view;
            actividadeAgendadaR = actividadeAgendada;
            gestorR = gestor;
            forceSmartPhoneR = forceSmartPhone;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            // The response carries no out-result and no message, so the listener gets only
            // GenericServerResponse's defaults here and should not read it as a server reply. It
            // is never null, so onPostExecute always reaches the listener.
            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // The ListView and its adapter are views' state, so they change here, on the main thread.
            listViewReunioes.setAdapter(adapterReunioes);
            // The adapter is attached to the ListView first and only then handed the list, view,
            // scheduled activity, calendar data and flag, so the ListView is already bound when
            // the data lands in the adapter.
            adapterReunioes.setTransactions(listaReunioes, viewR, actividadeAgendadaR, gestorR, forceSmartPhoneR);

            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                // Runs after the list is bound, so whatever the listener does next sees the
                // adapter already filled.
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Runs AlterarReuniaoService once with the caller's AlterarReuniaoIn. The sequence here recurs
     * in most tasks below: set input, check cancel, getData, check cancel, copy the out model,
     * clear the message.
     */
    private static class AlterarReuniaoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;
        private AlterarReuniaoIn mObjIn;

        // Construtor da classe
        private AlterarReuniaoTask(AlterarReuniaoIn objIn, ServerResponseListener listener) {
            mListener = listener;
            mObjIn = objIn;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            // The try also covers creating the service and setting its input, so a failure in the
            // constructor, setInModel or getData ends in the catch as an error response rather
            // than an uncaught exception on the worker thread.
            try {
                AlterarReuniaoService dataService = new AlterarReuniaoService();
                dataService.setInModel(mObjIn);
                // First cancel check: skips the blocking getData when cancel was requested before
                // the work began. Returning null marks the result as cancelled so onPostExecute
                // stays silent.
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                // Second check: if cancel arrived while getData was running, the fetched data is
                // dropped instead of being handed to a caller that no longer wants it.
                if (isCancelled()) {
                    return null;
                }
                // The out model is stored as the service returns it, with no cast or check; the
                // listener has to know its concrete type.
                result.setOutResult(dataService.getOutModel());
                // The empty message marks the success path. On failure this object is discarded
                // and ExceptionHandler's response is returned instead.
                result.setMessageResult("");
            } catch (Exception ex) {
                // An exception raised after cancellation counts as part of the cancel, for example
                // when cancel(true) interrupts getData. It still yields null, so no error is
                // reported to a caller that stopped waiting.
                if (isCancelled()) {
                    return null;
                }
                // Any other exception becomes a full GenericServerResponse from
                // ExceptionHandler.ExceptionManager, which replaces the local result, so none of
                // the success fields above survive.
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                // AsyncTask calls this on the main thread, so the listener can update views
                // directly; a non-null listener is required whenever a result arrives.
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Runs MarcarReuniaoService with the caller's MarcarReuniaoIn; SimulaReuniaoTask repeats the
     * same service and steps.
     */
    private static class MarcarReuniaoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;
        private MarcarReuniaoIn mObjIn;

        // Construtor da classe
        private MarcarReuniaoTask(MarcarReuniaoIn objIn, ServerResponseListener listener) {
            mListener = listener;
            mObjIn = objIn;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();
            try {
                MarcarReuniaoService dataService = new MarcarReuniaoService();
                // The input is attached before the first cancel check, so an early cancel still
                // builds the service but never calls it.
                dataService.setInModel(mObjIn);
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Runs CancelarReuniaoService once with the caller's CancelarReuniaoIn, reporting through the
     * listener like the other single-service tasks.
     */
    private static class CancelarReuniaoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;
        private CancelarReuniaoIn mObjIn;

        // Construtor da classe
        private CancelarReuniaoTask(CancelarReuniaoIn objIn, ServerResponseListener listener) {
            mListener = listener;
            mObjIn = objIn;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();
            try {
                CancelarReuniaoService dataService = new CancelarReuniaoService();
                dataService.setInModel(mObjIn);
                if (isCancelled()) {
                    return null;
                }
                // Only this call talks to the service; the isCancelled checks on both sides decide
                // whether its outcome is delivered at all.
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Runs GestorCalendarioService without any input model and returns its output model.
     */
    private static class GestorCalendarioTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;

        // Construtor da classe
        private GestorCalendarioTask(ServerResponseListener listener) {
            mListener = listener;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();
            try {
                // No setInModel here: the service is used with whatever input it holds by default.
                GestorCalendarioService dataService = new GestorCalendarioService();
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Same service, input type and steps as MarcarReuniaoTask; the shown code gives the two tasks
     * no behavioural difference.
     */
    private static class SimulaReuniaoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;
        private MarcarReuniaoIn mObjIn;

        // Construtor da classe
        private SimulaReuniaoTask(MarcarReuniaoIn objIn, ServerResponseListener listener) {
            mListener = listener;
            mObjIn = objIn;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();
            try {
                // MarcarReuniaoService again, fed the MarcarReuniaoIn that getSimulaReuniao
                // received.
                MarcarReuniaoService dataService = new MarcarReuniaoService();
                dataService.setInModel(mObjIn);
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Loads the client's e-mails through ClienteEmailService with no input.
     */
    private static class EmailsTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;

        // Construtor da classe
        private EmailsTask(ServerResponseListener listener) {
            mListener = listener;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();
            try {
                ClienteEmailService dataService = new ClienteEmailService();
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                // Payload is ClienteEmailService's output model as returned; an empty message
                // signals success.
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Loads the client's mobile phones through ClienteMobileTelephoneService with no input.
     */
    private static class MobilePhonesTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;

        // Construtor da classe
        private MobilePhonesTask(ServerResponseListener listener) {
            mListener = listener;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();
            try {
                ClienteMobileTelephoneService dataService = new ClienteMobileTelephoneService();
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Loads the Assunto list through AssuntoService with no input.
     */
    private static class AssuntosTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;

        // Construtor da classe
        private AssuntosTask(ServerResponseListener listener) {
            mListener = listener;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();
            try {
                AssuntoService dataService = new AssuntoService();
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Sends a contact request through PedirContacto; two constructors decide whether contract data
     * is added and whether the request runs anonymously.
     */
    private static class PedirContactoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        /**
         * Null means "not supplied": the short constructor leaves both fields null, and
         * doInBackground skips a null field instead of sending it.
         */
        private String mNumeroContrato = null;
        private String mEstadoContrato = null;

        // Variáveis privadas
        private ServerResponseListener mListener;
        /**
         * Contact number, period code, recipient type code and the two period dates, all kept as
         * strings and passed on without parsing or checks.
         */
        private String mNumeroContacto;
        private String mCodigoPeriodoContacto;
        private String mCodigoTipoDestinatario;
        private String mDataInicio;
        private String mDataFim;

        // Construtor da classe
        public PedirContactoTask(String psNumeroContacto,
                                 String psCodigoPeriodoContacto, String psCodigoTipoDestinatario,
                                 String pdtDataInicio, String pdtDataFim,
                                 String numeroContrato, String estadoContrato, ServerResponseListener listener) {
            mListener = listener;
            mNumeroContacto = psNumeroContacto;
            mCodigoPeriodoContacto = psCodigoPeriodoContacto;
            mCodigoTipoDestinatario = psCodigoTipoDestinatario;
            mDataInicio = pdtDataInicio;
            mDataFim = pdtDataFim;
            mNumeroContrato = numeroContrato;
            mEstadoContrato = estadoContrato;
        }

        /**
         * Leaves mNumeroContrato and mEstadoContrato at their null initialisers, so requests built
         * this way never set the contract fields or the anonymous flag.
         */
        public PedirContactoTask(String psNumeroContacto,
                                 String psCodigoPeriodoContacto, String psCodigoTipoDestinatario,
                                 String pdtDataInicio, String pdtDataFim,
                                 ServerResponseListener listener) {
            mListener = listener;
            mNumeroContacto = psNumeroContacto;
            mCodigoPeriodoContacto = psCodigoPeriodoContacto;
            mCodigoTipoDestinatario = psCodigoTipoDestinatario;
            mDataInicio = pdtDataInicio;
            mDataFim = pdtDataFim;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                // The request model is built on the worker thread from the fields, so the five
                // always-present values are set even when they are null.
                SolicitarContactoIn solicitarContactoIn = new SolicitarContactoIn();
                solicitarContactoIn.setNumeroContacto(mNumeroContacto);
                solicitarContactoIn.setCodigoPeriodoContacto(mCodigoPeriodoContacto);
                solicitarContactoIn.setCodigoTipoDestinatario(mCodigoTipoDestinatario);
                solicitarContactoIn.setDataPeriodoInicio(mDataInicio);
                solicitarContactoIn.setDataPeriodoFim(mDataFim);
                // The contract number is set only when supplied; it does not on its own affect
                // anonymous mode.
                if (mNumeroContrato != null) {
                    solicitarContactoIn.setNumeroContrato(mNumeroContrato);
                }

                PedirContacto dataService = new PedirContacto();
                // Com estado de contrato o pedido é feito sem sessão
                if (mEstadoContrato != null) {
                    solicitarContactoIn.setEstadoContrato(mEstadoContrato);
                    // The flag is set directly on the service's public field before setInModel and
                    // getData, so the request sees it. It is only ever switched on here, never
                    // explicitly off.
                    dataService.anonymous = true;
                }

                // The model is attached after every optional field is set, so the service receives
                // the finished request.
                dataService.setInModel(solicitarContactoIn);

                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Fetches a message attachment through ObterAnexoMensagem, using the caller's AnexoMensagem
     * itself as input.
     */
    private static class GetAnexoMensagemTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private AnexoMensagem anexoMensagem;
        private ServerResponseListener mListener;

        // Construtor da classe
        public GetAnexoMensagemTask(AnexoMensagem anx, ServerResponseListener listener) {
            anexoMensagem = anx;
            mListener = listener;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                ObterAnexoMensagem dataService = new ObterAnexoMensagem();
                // No copy is made, so any change the caller makes to the AnexoMensagem while the
                // task runs is visible to the service.
                dataService.setInModel(anexoMensagem);
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }



    /**
     * Asks PeriodosDisponiveisCallbackParaDia for the callback periods of one day and recipient
     * type.
     */
    private static class PeriodosDisponiveisCallbackParaDiaTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;
        private Date mDate;
        private String mTipoDestinatario;

        // Construtor da classe
        public PeriodosDisponiveisCallbackParaDiaTask(Date poDate, String poTipoDestinatario, ServerResponseListener listener) {
            mListener = listener;
            mDate = poDate;
            mTipoDestinatario = poTipoDestinatario;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                // Both values go into the input model on the worker thread; the Date is the
                // caller's own object, so its state at this moment is what is sent.
                PeriodosDisponiveisCallbackIn periodosDisponiveisCallbackIn = new PeriodosDisponiveisCallbackIn();
                periodosDisponiveisCallbackIn.setDate(mDate);
                periodosDisponiveisCallbackIn.setTipoDestinatario(mTipoDestinatario);

                PeriodosDisponiveisCallbackParaDia dataService = new PeriodosDisponiveisCallbackParaDia();
                dataService.setInModel(periodosDisponiveisCallbackIn);

                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Loads the data for the contact-request form through DetalheDadosParaSolicitarContacto, with
     * no input model.
     */
    private static class DetalheDadosPedirContactoTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;

        // Construtor da classe
        public DetalheDadosPedirContactoTask(ServerResponseListener listener) {
            mListener = listener;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                DetalheDadosParaSolicitarContacto dataService = new DetalheDadosParaSolicitarContacto();
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Sends a message through EnviarMensagemSegura; it holds one more value than
     * SaveMensagemSeguraTask, the reply id.
     */
    private static class SendMensagemSeguraTask extends AsyncTask<Void, Void, GenericServerResponse> {

        // Variáveis privadas
        private ServerResponseListener mListener;
        private long mOrigemMensagensCodigo;
        private long mIdAssunto;
        private String mAssunto;
        private String mTextoMensagem;
        private String mEmail;
        private String mTelemovel;
        private long mIdMensagemGuardada;
        private long mIdMensagemResposta;

        // Construtor da classe
        public SendMensagemSeguraTask(long psOrigemMensagensCodigo, long piIdAssunto, String psAssunto,
                                      String psTextoMensagem, String psEmail, String psTelemovel, long piIdMensagemGuardada, long piIdMensagemResposta, ServerResponseListener listener) {
            mListener = listener;
            mOrigemMensagensCodigo = psOrigemMensagensCodigo;
            mIdAssunto = piIdAssunto;
            mAssunto = psAssunto;
            mTextoMensagem = psTextoMensagem;
            mEmail = psEmail;
            mTelemovel = psTelemovel;
            mIdMensagemGuardada = piIdMensagemGuardada;
            mIdMensagemResposta = piIdMensagemResposta;

        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                // Maps the fields into EnviarMensagemIn: mEmail to the e-mail notification,
                // mTelemovel to the SMS notification, and the origin code to setOrigemMensagem.
                EnviarMensagemIn enviarMensagemIn = new EnviarMensagemIn();
                enviarMensagemIn.setAssunto(mAssunto);
                enviarMensagemIn.setAssuntoId(mIdAssunto);
                enviarMensagemIn.setEmailNotificacao(mEmail);
                enviarMensagemIn.setMensagemGuardadaId(mIdMensagemGuardada);
                // Only difference from the save path: the replied-to message id is sent too.
                enviarMensagemIn.setMensagemRespostaId(mIdMensagemResposta);
                enviarMensagemIn.setOrigemMensagem(mOrigemMensagensCodigo);
                enviarMensagemIn.setSmsNotificacao(mTelemovel);
                enviarMensagemIn.setTexto(mTextoMensagem);

                // The service receives the fully built model before the first cancel check, so a
                // cancel at that point drops it without calling getData.
                EnviarMensagemSegura dataService = new EnviarMensagemSegura();
                dataService.setInModel(enviarMensagemIn);

                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Saves a message through GuardarMensagemSegura, with the same values as
     * SendMensagemSeguraTask minus the reply id.
     */
    private static class SaveMensagemSeguraTask extends AsyncTask<Void, Void, GenericServerResponse> {

        // Variáveis privadas
        private ServerResponseListener mListener;
        private long mOrigemMensagensCodigo;
        private long mIdAssunto;
        private String mAssunto;
        private String mTextoMensagem;
        private String mEmail;
        private String mTelemovel;
        private long mIdMensagemGuardada;

        // Construtor da classe
        public SaveMensagemSeguraTask(long psOrigemMensagensCodigo, long piIdAssunto, String psAssunto,
                                      String psTextoMensagem, String psEmail, String psTelemovel, long piIdMensagemGuardada, ServerResponseListener listener) {
            mListener = listener;
            mOrigemMensagensCodigo = psOrigemMensagensCodigo;
            mIdAssunto = piIdAssunto;
            mAssunto = psAssunto;
            mTextoMensagem = psTextoMensagem;
            mEmail = psEmail;
            mTelemovel = psTelemovel;
            mIdMensagemGuardada = piIdMensagemGuardada;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                // Same field mapping as the send path, into GuardarMensagemIn; the saved-message
                // id lets the service receive an earlier draft's id along with the new content.
                GuardarMensagemIn guardarMensagemIn = new GuardarMensagemIn();
                guardarMensagemIn.setAssunto(mAssunto);
                guardarMensagemIn.setAssuntoId(mIdAssunto);
                guardarMensagemIn.setEmailNotificacao(mEmail);
                guardarMensagemIn.setMensagemGuardadaId(mIdMensagemGuardada);
                guardarMensagemIn.setOrigemMensagem(mOrigemMensagensCodigo);
                guardarMensagemIn.setSmsNotificacao(mTelemovel);
                guardarMensagemIn.setTexto(mTextoMensagem);

                // The built model is attached before the first cancel check, matching the order in
                // every other task with input.
                GuardarMensagemSegura dataService = new GuardarMensagemSegura();
                dataService.setInModel(guardarMensagemIn);

                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Loads the data for composing a new message through DadosNovaMensagem, with no input model.
     */
    private static class DadosNovaMensagemTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;

        // Construtor da classe
        public DadosNovaMensagemTask(ServerResponseListener listener) {
            mListener = listener;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                DadosNovaMensagem dataService = new DadosNovaMensagem();
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Fetches through PDFCaixaAzul with no input; the payload is the service's output model as
     * returned.
     */
    private static class PDFCaixaAzulTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;

        // Construtor da classe
        public PDFCaixaAzulTask(ServerResponseListener listener) {
            mListener = listener;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                PDFCaixaAzul dataService = new PDFCaixaAzul();
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Loads one message's detail through MensagensDetalhe, keyed by id, sequence number and type.
     */
    private static class MensagemDetalheTask extends AsyncTask<Void, Void, GenericServerResponse> {

        // Variáveis privadas
        private ServerResponseListener mListener;
        private long mMensagemId;
        private long mNumeroSequencial;
        private String mTipoMensagem;

        // Construtor da classe
        public MensagemDetalheTask(long piMensagemId, long piNumeroSequencial, String psTipoMensagem, ServerResponseListener listener) {
            mListener = listener;
            mMensagemId = piMensagemId;
            mNumeroSequencial = piNumeroSequencial;
            mTipoMensagem = psTipoMensagem;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                // The input model's setters carry an m prefix; the three fields are copied across
                // one to one.
                MensagemDetalheIn mIn = new MensagemDetalheIn();
                mIn.setmIdMensagem(mMensagemId);
                mIn.setmNumeroSequencial(mNumeroSequencial);
                mIn.setmTipoMensagem(mTipoMensagem);

                MensagensDetalhe dataService = new MensagensDetalhe();
                dataService.setInModel(mIn);

                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Archives the listed messages from one folder through ArquivarMensagens.
     */
    private static class ArquivarMensagensTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;
        private List<IdentificadorMensagem> mIdentificadorMensagemList;
        private String mPastaCode;

        // Construtor da classe
        public ArquivarMensagensTask(String pastaCode, List<IdentificadorMensagem> identificadorMensagemList, ServerResponseListener listener) {
            mListener = listener;
            mIdentificadorMensagemList = identificadorMensagemList;
            mPastaCode = pastaCode;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                // Both the list and the folder code go into ArquivarMensagensIn as given; the list
                // object is shared with the caller, not copied.
                ArquivarMensagensIn modelIn = new ArquivarMensagensIn();
                modelIn.setIdMensagemList(mIdentificadorMensagemList);
                modelIn.setCodigoPasta(mPastaCode);
                ArquivarMensagens dataService = new ArquivarMensagens();
                dataService.setInModel(modelIn);
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Deletes the listed messages through ApagarMensagens; unlike archiving, no folder code is
     * sent.
     */
    private static class ApagarMensagensTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;
        private List<IdentificadorMensagem> mIdentificadorMensagemList;

        // Construtor da classe
        public ApagarMensagensTask(List<IdentificadorMensagem> identificadorMensagemList, ServerResponseListener listener) {
            mListener = listener;
            mIdentificadorMensagemList = identificadorMensagemList;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                // The caller's list object itself is placed in the model, so it must not be
                // changed until the task completes.
                ApagarMensagensIn modelIn = new ApagarMensagensIn();
                modelIn.setIdMensagemList(mIdentificadorMensagemList);
                ApagarMensagens dataService = new ApagarMensagens();
                dataService.setInModel(modelIn);
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Loads one page of a folder through MensagensPasta, using the folder code, current page and
     * two next-page cursors.
     */
    private static class MensagensPastaTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;
        private String mPastaCodigo;
        private int mPaginaActual;
        private long mNumeroProximaPaginaAlertas;
        private int mNumeroProximaPaginaDB;

        // Construtor da classe
        public MensagensPastaTask(String pastaCodigo, int paginaActual, long numeroProximaPaginaAlertas, int numeroProximaPaginaDB, ServerResponseListener listener) {
            mListener = listener;
            mPastaCodigo = pastaCodigo;
            mPaginaActual = paginaActual;
            mNumeroProximaPaginaAlertas = numeroProximaPaginaAlertas;
            mNumeroProximaPaginaDB = numeroProximaPaginaDB;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {


            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                // The four values are copied into MensagensPastaIn exactly as received; the int
                // and long widths are kept.
                MensagensPastaIn modelIn = new MensagensPastaIn();
                modelIn.setNomePastaCodigo(mPastaCodigo);
                modelIn.setNumeroPagina(mPaginaActual);
                modelIn.setNumeroProximaPaginaAlertas(mNumeroProximaPaginaAlertas);
                modelIn.setNumeroProximaPaginaDB(mNumeroProximaPaginaDB);
                MensagensPasta dataService = new MensagensPasta();
                dataService.setInModel(modelIn);
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Loads one page of messages through Mensagens; same inputs as MensagensPastaTask but a
     * different model and service.
     */
    private static class MensagensTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;
        private String mPastaCodigo;
        private int mPaginaActual;
        private long mNumeroProximaPaginaAlertas;
        private int mNumeroProximaPaginaDB;

        // Construtor da classe
        public MensagensTask(String pastaCodigo, int paginaActual, long numeroProximaPaginaAlertas, int numeroProximaPaginaDB, ServerResponseListener listener) {
            mListener = listener;
            mPastaCodigo = pastaCodigo;
            mPaginaActual = paginaActual;
            mNumeroProximaPaginaAlertas = numeroProximaPaginaAlertas;
            mNumeroProximaPaginaDB = numeroProximaPaginaDB;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                // Builds MensagensIn with the same four setters MensagensPastaIn uses, so both
                // tasks stay in step if a paging value changes.
                MensagensIn modelIn = new MensagensIn();
                modelIn.setNomePastaCodigo(mPastaCodigo);
                modelIn.setNumeroPagina(mPaginaActual);
                modelIn.setNumeroProximaPaginaAlertas(mNumeroProximaPaginaAlertas);
                modelIn.setNumeroProximaPaginaDB(mNumeroProximaPaginaDB);
                Mensagens dataService = new Mensagens();
                dataService.setInModel(modelIn);
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Loads the GestorDedicado contact data through DadosContactoGestor, with no input model.
     */
    private static class DadosContactoGestorTask extends AsyncTask<Void, Void, GenericServerResponse> {
        // Variáveis privadas
        private ServerResponseListener mListener;

        private DadosContactoGestorTask(ServerResponseListener listener) {
            mListener = listener;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                DadosContactoGestor dataService = new DadosContactoGestor();
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Makes two service calls in sequence and delivers both outputs as one HomeAppBarOut, so the
     * listener never sees one without the other.
     */
    private static class HomeAppBarTask extends AsyncTask<Void, Void, GenericServerResponse> {

        // Variáveis privadas
        private ServerResponseListener mListener;

        // Construtor da classe
        private HomeAppBarTask(ServerResponseListener listener) {
            mListener = listener;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse response = new GenericServerResponse();

            try {
                // Checked before any service is built, so a task cancelled before it started makes
                // no call at all.
                if (isCancelled()) {
                    return null;
                }
                // First call: the GestorDedicado data. If it throws, the folder count is never
                // requested and the catch turns the failure into an error response.
                GestorDedicado serviceGestor = new GestorDedicado();
                serviceGestor.getData();
                // Cast to the concrete type needed by HomeAppBarOut. A mismatch throws
                // ClassCastException, which the catch below turns into an error response like any
                // other failure.
                GestorDedicadoOut gestorDedicado = (GestorDedicadoOut) serviceGestor
                        .getOutModel();
                // Checked between the two calls so a cancel arriving during the first call skips
                // the second one.
                if (isCancelled()) {
                    return null;
                }
                // Contagem de mensagens na pasta de recebidas
                ContagemPastaIn gIn = new ContagemPastaIn();
                // The folder code is fixed here, so the count is always for this one folder
                // whatever the caller's screen shows.
                String PASTA_RECEIVED = "RC";
                gIn.setNomePastaCodigo(PASTA_RECEIVED);
                ContagemPasta contagemPasta = new ContagemPasta();
                contagemPasta.setInModel(gIn);
                // Second call: the folder count. A failure here discards the GestorDedicado data
                // already fetched, because the catch replaces the whole response.
                contagemPasta.getData();
                // Cast to ContagemPastaOut for HomeAppBarOut; a mismatch is handled like any other
                // exception.
                ContagemPastaOut contagem = (ContagemPastaOut) contagemPasta
                        .getOutModel();
                // Last check, after both calls, so a late cancel still drops the combined result.
                if (isCancelled()) {
                    return null;
                }
                // A fresh response replaces the initial one, which stays unused on the success
                // path; it carries only the combined model and an empty message.
                response = new GenericServerResponse();
                response.setOutResult(new HomeAppBarOut(gestorDedicado, contagem));
                response.setMessageResult("");

            } catch (Exception ex) {
                // As in the single-service tasks, a failure after cancel yields null so the
                // listener is not called.
                if (isCancelled()) {
                    return null;
                }
                response = ExceptionHandler.ExceptionManager(ex);
            }

            return response;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }


    /**
     * Loads the GestorDedicado data alone. HomeAppBarTask makes the same call but pairs it with a
     * folder count.
     */
    private static class GestorDedicadoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        // Variáveis privadas
        private ServerResponseListener mListener;

        // Construtor da classe
        private GestorDedicadoTask(ServerResponseListener listener) {
            mListener = listener;
        }

        // Tarefa principal - será executada em background
        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            // Variáveis
            GenericServerResponse result = new GenericServerResponse();

            try {
                // Here the output model is passed on untyped, unlike HomeAppBarTask, which casts
                // it to GestorDedicadoOut.
                GestorDedicado dataService = new GestorDedicado();
                if (isCancelled()) {
                    return null;
                }
                dataService.getData();
                if (isCancelled()) {
                    return null;
                }
                // Payload is the service's output model as returned, with an empty message marking
                // success.
                result.setOutResult(dataService.getOutModel());
                result.setMessageResult("");
            } catch (Exception ex) {
                if (isCancelled()) {
                    return null;
                }
                result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        // Depois de executar o doInBackground
        @Override
        protected void onPostExecute(GenericServerResponse result) {
            // Chamar o mListener.taskDone(result) excepto quando
            // result for null (ou seja, apenas quando a tarefa tenha
            // sido cancelada durante o processo de obtenção de dados);
            if (result != null) {
                mListener.taskDone(result);
            }
        }
    }

}
