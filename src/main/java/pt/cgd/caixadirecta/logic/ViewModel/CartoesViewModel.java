/*
 * Creates unstarted Android AsyncTask objects that each call one card service off the main thread
 * and hand the outcome to a ServerResponseListener. Every task takes the same path: its
 * constructor stores the caller's arguments, and doInBackground puts them into an input model
 * where the service takes one, calls getData, and wraps getOutModel in a GenericServerResponse
 * with an empty message. On failure it returns the response built by
 * ExceptionHandler.ExceptionManager instead. Cancellation is checked before and after getData and
 * turns the result into null, which onPostExecute drops. Tasks share no state, and no factory
 * method calls execute, so the caller must start each task.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import java.util.Date;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.AutorizacoesCartaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartoesAssociadosContaCartaoSimplificadoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosBaixoValorMovimentosCartoesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesMovimentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosEcranBaixoValorIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosPagFracMovimentosCartoesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosSaldosMovimentosCartoesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentosCartoesPrePagoIn;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.BaixoValorCartoesCredito;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.CartoesAssociadosContaCartaoSimplificado;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.DadosAutorizacoesCartao;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.DadosCartoes;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.DadosConta;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.DadosEcraCartoesPrePagos;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.DadosMovimentosBaixoValorCartoes;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.DadosMovimentosCartoes;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.DadosMovimentosPagamentosFraccionados;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.MovimentosCartoesPrePago;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.OrigensPagamentosBaixoValor;

/**
 * Classe View Model responvável por chamar os serviços de Cartoës
 */
public class CartoesViewModel {

    /**
     * Returns a new DadosCartoesTask without starting it. The caller must call execute, and
     * because an AsyncTask can run only once, every new request needs a fresh call here.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosCartoes(ServerResponseListener listener) {
        return new DadosCartoesTask(listener);
    }

    /**
     * Builds a DadosContaTask holding the card account string as given. Nothing here checks it for
     * null or empty, so such values reach the service input model unchanged.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosConta(String contaCartao, ServerResponseListener listener) {
        return new DadosContaTask(contaCartao, listener);
    }

    /**
     * The date is taken as a String and forwarded without parsing, so its format must match what
     * DadosCartoesMovimentosIn and the service accept.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosMovimentosCartoes(String contaCartao, String data, ServerResponseListener listener) {
        return new DadosMovimentosCartoesTask(contaCartao, data, listener);
    }

    /**
     * Unlike getDadosMovimentosCartoes, the date here is a java.util.Date. The task keeps that
     * same mutable object, so changing it before the task runs changes the request.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosMovimentosBaixoValorCartoes(String contaCartao, Date dataAnterior, String origem, ServerResponseListener listener) {
        return new DadosMovimentosBaixoValorCartoesTask(contaCartao, dataAnterior, origem, listener);
    }

    /**
     * Takes only a listener. The task calls OrigensPagamentosBaixoValor without setting any input
     * model.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getOrigensPagamentosBaixoValor(ServerResponseListener listener) {
        return new OrigensPagamentosBaixoValorTask(listener);
    }

    /**
     * The conta argument ends up as the contaCartao value of a DadosEcranBaixoValorIn.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getBaixoValorCartoesCredito(String conta, ServerResponseListener listener) {
        return new BaixoValorCartoesCreditoTask(conta, listener);
    }

    /**
     * The task stores the pageKey array itself and reads it only when doInBackground runs, so
     * later changes by the caller before that point are sent.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getFraccionados(String conta, String[] pageKey, ServerResponseListener listener) {
        return new FraccionadosTask(conta, pageKey, listener);
    }

    /**
     * The card number is forwarded unchanged into an AutorizacoesCartaoIn.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosAutorizacoesCartao(String cartaoNumero, ServerResponseListener listener) {
        return new DadosAutorizacoesCartaoTask(cartaoNumero, listener);
    }

    /**
     * Like getDadosCartoes, this takes no request data, and the prepaid screen service runs with
     * no input model set.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getDadosEcraCartoesPrePagos(ServerResponseListener listener) {
        return new DadosEcraCartoesPrePagosTask(listener);
    }

    /**
     * contractId is a boxed Long, so null can be passed and reaches MovimentosCartoesPrePagoIn as
     * is.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getMovimentosCartoesPrePago(String numeroContaCartao, String dataExtracto, Long contractId, ServerResponseListener listener) {
        return new MovimentosCartoesPrePagoTask(numeroContaCartao, dataExtracto, contractId, listener);
    }

    /**
     * Unlike the other factories, this one takes an input model the caller has already built,
     * instead of having the task build one.
     */
    public static AsyncTask<Void, Void, GenericServerResponse> getCartoesAssociadosContaCartaoSimplificado(CartoesAssociadosContaCartaoSimplificadoIn cartoesIn, ServerResponseListener listener) {
        return new CartoesAssociadosContaCartaoSimplificadoTask(cartoesIn, listener);
    }

    /**
     * Sends a caller-supplied input model to CartoesAssociadosContaCartaoSimplificado and reports
     * the service output to the listener.
     */
    private static class CartoesAssociadosContaCartaoSimplificadoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private CartoesAssociadosContaCartaoSimplificadoIn mCartoesIn;

        /**
         * Keeps the caller's input object itself, and setInModel is only called in doInBackground.
         * Any change the caller makes before then is what the service receives.
         */
        private CartoesAssociadosContaCartaoSimplificadoTask(CartoesAssociadosContaCartaoSimplificadoIn cartoesIn, ServerResponseListener listener) {
            mListener =listener;
            mCartoesIn = cartoesIn;
        }

        /**
         * Runs on a background thread. The response is created up front so the success path only
         * has to fill it. It is replaced by null on cancellation, or by the handler's response
         * when an exception is thrown.
         */
        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse mResult = new GenericServerResponse();
            try {
                CartoesAssociadosContaCartaoSimplificado mService = new CartoesAssociadosContaCartaoSimplificado();
                mService.setInModel(mCartoesIn);
                // Checking before getData skips the service call when the task was cancelled
                // before its work started, for example right after execute.
                if(isCancelled()){
                    mResult=null;
                }else{

                    mService.getData();
                    // This method does not interrupt a getData call that is already running, so
                    // this second check discards the fetched data instead of delivering it after a
                    // late cancel.
                    if(isCancelled()){
                        mResult=null;
                    }else{
                        // getOutModel is read only after getData returned normally. If getData
                        // threw, control is already in the catch block and no output is set.
                        mResult.setOutResult(mService.getOutModel());
                        // An empty message marks success. Error responses come from
                        // ExceptionManager instead.
                        mResult.setMessageResult("");
                    }

                }
            }catch(Exception Ex) {
                // An exception thrown while the task is cancelled, such as one caused by an
                // interrupted request, leads to a null result, so no error reaches the listener.
                if(isCancelled()){
                    mResult=null;
                }else{
                    // ExceptionManager turns any Exception into a GenericServerResponse, so the
                    // listener gets failures through the same taskDone callback as successes.
                    // Throwables that are not Exceptions are not caught here.
                    mResult= ExceptionHandler.ExceptionManager(Ex);
                }
            }
            // Null means only that the task was cancelled. Every other path returns a response
            // object.
            return mResult;
        }

        /**
         * Runs on the main thread. Android calls onCancelled instead of this method after cancel,
         * and the null check also keeps a result discarded by the cancel checks from reaching
         * taskDone.
         */
        protected void onPostExecute(GenericServerResponse mResult) {
            if(mResult!=null){
                // The listener must be non-null, since taskDone is called on it without a check.
                mListener.taskDone(mResult);
            }
        }
    }

    /**
     * Fetches prepaid card movements for one card account, one statement date and one contract id.
     */
    private static class MovimentosCartoesPrePagoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mNumeroContaCartao;
        private String mDataExtracto;
        private Long mContractId;

        private MovimentosCartoesPrePagoTask(String numeroContaCartao, String dataExtracto, Long contractId, ServerResponseListener listener) {
            mListener=listener;
            mNumeroContaCartao=numeroContaCartao;
            mDataExtracto=dataExtracto;
            mContractId=contractId;
        }

        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse mResult = new GenericServerResponse();
            try {
                // The input model is built inside doInBackground from the three stored values, so
                // it is created only when the task actually runs.
                MovimentosCartoesPrePagoIn gIn = new MovimentosCartoesPrePagoIn();
                gIn.setNumeroContaCartao(mNumeroContaCartao);
                gIn.setDataExtracto(mDataExtracto);
                gIn.setContractId(mContractId);

                // The service gets its input before the first cancel check, so a cancelled task
                // has only built objects and made no service call.
                MovimentosCartoesPrePago mService = new MovimentosCartoesPrePago();
                mService.setInModel(gIn);
                if(isCancelled()){
                    mResult=null;
                }else{

                    mService.getData();
                    if(isCancelled()){
                        mResult=null;
                    }else{
                        mResult.setOutResult(mService.getOutModel());
                        mResult.setMessageResult("");
                    }

                }
            }catch(Exception Ex) {
                if(isCancelled()){
                    mResult=null;
                }else{
                    mResult= ExceptionHandler.ExceptionManager(Ex);
                }
            }
            return mResult;
        }

        /**
         * Same delivery rule as the other tasks: only non-null results reach the listener.
         */
        protected void onPostExecute(GenericServerResponse mResult) {
            if(mResult!=null){
                mListener.taskDone(mResult);
            }
        }
    }

    /**
     * Loads the data for the prepaid cards screen. Unlike the tasks with parameters, it never
     * calls setInModel.
     */
    private static class DadosEcraCartoesPrePagosTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        private DadosEcraCartoesPrePagosTask(ServerResponseListener listener) {
            mListener=listener;
        }

        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse mResult = new GenericServerResponse();
            try {
                // Neste caso não é necessário chamar nada já que não têm dados
                // são usados diferentes métodos

                DadosEcraCartoesPrePagos mService = new DadosEcraCartoesPrePagos();
                // Only the cancel checks and getData follow, because there is no input model to
                // fill.
                if(isCancelled()){
                    mResult=null;
                }else{

                    mService.getData();
                    if(isCancelled()){
                        mResult=null;
                    }else{
                        mResult.setOutResult(mService.getOutModel());
                        mResult.setMessageResult("");
                    }

                }
            }catch(Exception Ex) {
                if(isCancelled()){
                    mResult=null;
                }else{
                    mResult= ExceptionHandler.ExceptionManager(Ex);
                }
            }
            return mResult;
        }

        protected void onPostExecute(GenericServerResponse mResult) {
            if(mResult!=null){
                mListener.taskDone(mResult);
            }
        }
    }

    /**
     * Fetches the authorizations of a single card, identified by the number given at construction.
     */
    private static class DadosAutorizacoesCartaoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mCartaoNumero;

        private DadosAutorizacoesCartaoTask(String cartaoNumero, ServerResponseListener listener) {
            mListener=listener;
            mCartaoNumero=cartaoNumero;
        }

        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse mResult = new GenericServerResponse();
            try {

                // The number is wrapped before the first cancel check, so even a cancelled task
                // builds the input object, but it calls no service.
                AutorizacoesCartaoIn gIn  = new AutorizacoesCartaoIn();
                gIn.setCartaoNumero(mCartaoNumero);

                DadosAutorizacoesCartao mService = new DadosAutorizacoesCartao();
                mService.setInModel(gIn);
                if(isCancelled()){
                    mResult=null;
                }else{

                    mService.getData();
                    if(isCancelled()){
                        mResult=null;
                    }else{
                        mResult.setOutResult(mService.getOutModel());
                        mResult.setMessageResult("");
                    }

                }
            }catch(Exception Ex) {
                if(isCancelled()){
                    mResult=null;
                }else{
                    mResult= ExceptionHandler.ExceptionManager(Ex);
                }
            }
            return mResult;
        }

        protected void onPostExecute(GenericServerResponse mResult) {
            if(mResult!=null){
                mListener.taskDone(mResult);
            }
        }
    }

    /**
     * Fetches the movements of the fraccionados payments of a card account, for the page given by
     * the page key array.
     */
    private static class FraccionadosTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mConta;
        private String[] mPageKey;

        private FraccionadosTask(String conta, String[] pageKey, ServerResponseListener listener) {
            mListener=listener;
            mPageKey=pageKey;
            mConta=conta;
        }

        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse mResult = new GenericServerResponse();
            try {
                DadosPagFracMovimentosCartoesIn gIn  = new DadosPagFracMovimentosCartoesIn();

                gIn.setContaCartao(mConta);
                // The page key array is handed to setPageKeyString exactly as received from the
                // caller. Null is not checked here.
                gIn.setPageKeyString(mPageKey);

                DadosMovimentosPagamentosFraccionados mService = new DadosMovimentosPagamentosFraccionados();
                mService.setInModel(gIn);
                if(isCancelled()){
                    mResult=null;
                }else{
                    // The second cancel check below works the same way as in the other tasks.
                    mService.getData();

                    if(isCancelled()){
                        mResult=null;
                    }else{
                        mResult.setOutResult(mService.getOutModel());
                        mResult.setMessageResult("");
                    }

                }
            }catch(Exception Ex) {
                if(isCancelled()){
                    mResult=null;
                }else{
                    mResult= ExceptionHandler.ExceptionManager(Ex);
                }
            }
            return mResult;
        }

        protected void onPostExecute(GenericServerResponse mResult) {
            if(mResult!=null){
                mListener.taskDone(mResult);
            }
        }
    }

    /**
     * Loads the low-value screen data for one card account.
     */
    private static class BaixoValorCartoesCreditoTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mConta;

        private BaixoValorCartoesCreditoTask(String conta, ServerResponseListener listener) {
            mListener=listener;
            mConta=conta;
        }

        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse mResult = new GenericServerResponse();
            try {
                DadosEcranBaixoValorIn gIn  = new DadosEcranBaixoValorIn();

                // The value stored as mConta is set through setContaCartao, the same setter that
                // the low-value movements task uses for its account.
                gIn.setContaCartao(mConta);

                BaixoValorCartoesCredito mService = new BaixoValorCartoesCredito();
                mService.setInModel(gIn);
                if(isCancelled()){
                    mResult=null;
                }else{
                    mService.getData();

                    if(isCancelled()){
                        mResult=null;
                    }else{
                        mResult.setOutResult(mService.getOutModel());
                        mResult.setMessageResult("");
                    }

                }
            }catch(Exception Ex) {
                if(isCancelled()){
                    mResult=null;
                }else{
                    mResult= ExceptionHandler.ExceptionManager(Ex);
                }
            }
            return mResult;
        }

        protected void onPostExecute(GenericServerResponse mResult) {
            if(mResult!=null){
                mListener.taskDone(mResult);
            }
        }
    }

    /**
     * Fetches the list of low-value payment origins, and the service takes no input.
     */
    private static class OrigensPagamentosBaixoValorTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mDataAnterior;
        private String mOrigem;
        private String mContaCartao;

        private OrigensPagamentosBaixoValorTask(ServerResponseListener listener) {
            mListener=listener;
        }

        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse mResult = new GenericServerResponse();
            try {
                // Neste caso não é necessário chamar nada já que não têm dados
                // são usados diferentes métodos

                OrigensPagamentosBaixoValor mService = new OrigensPagamentosBaixoValor();
                if(isCancelled()){
                    mResult=null;
                }else{

                    // getData runs with no setInModel call, as in DadosCartoesTask and
                    // DadosEcraCartoesPrePagosTask.
                    mService.getData();
                    if(isCancelled()){
                        mResult=null;
                    }else{
                        mResult.setOutResult(mService.getOutModel());
                        mResult.setMessageResult("");
                    }

                }
            }catch(Exception Ex) {
                if(isCancelled()){
                    mResult=null;
                }else{
                    mResult= ExceptionHandler.ExceptionManager(Ex);
                }
            }
            return mResult;
        }

        protected void onPostExecute(GenericServerResponse mResult) {
            if(mResult!=null){
                mListener.taskDone(mResult);
            }
        }
    }

    /**
     * Fetches the low-value movements of a card account, selected by a previous date and an
     * origin.
     */
    private static class DadosMovimentosBaixoValorCartoesTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private Date mDataAnterior;
        private String mOrigem;
        private String mContaCartao;

        /**
         * The parameter order is contaCartao, dataAnterior, origem, matching
         * getDadosMovimentosBaixoValorCartoes. The fields are assigned in another order, which has
         * no effect.
         */
        private DadosMovimentosBaixoValorCartoesTask(String contaCartao,Date dataAnterior, String origem, ServerResponseListener listener) {
            mListener=listener;
            mContaCartao=contaCartao;
            mOrigem=origem;
            mDataAnterior=dataAnterior;
        }

        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse mResult = new GenericServerResponse();
            try {
                DadosBaixoValorMovimentosCartoesIn gIn  = new DadosBaixoValorMovimentosCartoesIn();
                gIn.setContaCartao(mContaCartao);
                // The Date object is passed on as is, and null is not checked here.
                gIn.setDataAnterior(mDataAnterior);
                gIn.setOrigem(mOrigem);
                DadosMovimentosBaixoValorCartoes mService = new DadosMovimentosBaixoValorCartoes();
                mService.setInModel(gIn);
                if(isCancelled()){
                    mResult=null;
                }else{

                    mService.getData();
                    if(isCancelled()){
                        mResult=null;
                    }else{
                        mResult.setOutResult(mService.getOutModel());
                        mResult.setMessageResult("");
                    }

                }
            }catch(Exception Ex) {
                if(isCancelled()){
                    mResult=null;
                }else{
                    mResult= ExceptionHandler.ExceptionManager(Ex);
                }
            }
            return mResult;
        }

        /**
         * A non-null result is delivered to the listener exactly once, on the main thread.
         */
        protected void onPostExecute(GenericServerResponse mResult) {
            if(mResult!=null){
                mListener.taskDone(mResult);
            }
        }



    }

    /**
     * Fetches the movements of a card account for a date given as text.
     */
    private static class DadosMovimentosCartoesTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mData;
        private String mContaCartao;

        private DadosMovimentosCartoesTask(String contaCartao,String data, ServerResponseListener listener) {
            mListener=listener;
            mContaCartao=contaCartao;
            mData=data;
        }

        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse mResult = new GenericServerResponse();
            try {
                DadosCartoesMovimentosIn gIn  = new DadosCartoesMovimentosIn();
                gIn.setContaCartao(mContaCartao);
                // The text date goes to setData unparsed, so an invalid value can only fail inside
                // the service. That failure becomes an error response through the catch block.
                gIn.setData(mData);
                DadosMovimentosCartoes mService = new DadosMovimentosCartoes();
                mService.setInModel(gIn);
                if(isCancelled()){
                    mResult=null;
                }else{

                    mService.getData();
                    if(isCancelled()){
                        mResult=null;
                    }else{
                        mResult.setOutResult(mService.getOutModel());
                        mResult.setMessageResult("");
                    }

                }
            }catch(Exception Ex) {
                if(isCancelled()){
                    mResult=null;
                }else{
                    mResult= ExceptionHandler.ExceptionManager(Ex);
                }
            }
            return mResult;
        }

        protected void onPostExecute(GenericServerResponse mResult) {
            if(mResult!=null){
                mListener.taskDone(mResult);
            }
        }
    }

    /**
     * Fetches account data for a card account through the DadosConta service, with a
     * DadosSaldosMovimentosCartoesIn as its input model.
     */
    private static class DadosContaTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private String mContaCartao;

        private DadosContaTask(String contaCartao, ServerResponseListener listener) {
            mListener=listener;
            mContaCartao=contaCartao;
        }

        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse mResult = new GenericServerResponse();
            try {
                DadosSaldosMovimentosCartoesIn gIn  = new DadosSaldosMovimentosCartoesIn();
                // The account string is the only input, copied into the model inside
                // doInBackground.
                gIn.setContaCartao(mContaCartao);

                DadosConta mService = new DadosConta();
                mService.setInModel(gIn);
                if(isCancelled()){
                    mResult=null;
                }else{

                    mService.getData();
                    if(isCancelled()){
                        mResult=null;
                    }else{
                        mResult.setOutResult(mService.getOutModel());
                        mResult.setMessageResult("");
                    }

                }
            }catch(Exception Ex) {
                if(isCancelled()){
                    mResult=null;
                }else{
                    mResult= ExceptionHandler.ExceptionManager(Ex);
                }
            }
            return mResult;
        }

        protected void onPostExecute(GenericServerResponse mResult) {
            if(mResult!=null){
                mListener.taskDone(mResult);
            }
        }
    }

    /**
     * Fetches the general cards data, and the service takes no input model.
     */
    private static class DadosCartoesTask extends AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;

        private DadosCartoesTask(ServerResponseListener listener) {
            mListener=listener;
        }

        protected GenericServerResponse doInBackground(Void... params) {
            GenericServerResponse mResult = new GenericServerResponse();
            try {
                // Neste caso não é necessário chamar nada já que não têm dados
                // são usados diferentes métodos

                DadosCartoes mService = new DadosCartoes();
                if(isCancelled()){
                    mResult=null;
                }else{

                    // As in every task, getData is the blocking call. The checks around it decide
                    // whether its output or a null result is returned.
                    mService.getData();
                    if(isCancelled()){
                        mResult=null;
                    }else{
                        mResult.setOutResult(mService.getOutModel());
                        mResult.setMessageResult("");
                    }

                }
            }catch(Exception Ex) {
                if(isCancelled()){
                    mResult=null;
                }else{
                    mResult= ExceptionHandler.ExceptionManager(Ex);
                }
            }
            return mResult;
        }

        /**
         * Same rule as the other tasks: results that became null through cancellation are never
         * passed to taskDone.
         */
        protected void onPostExecute(GenericServerResponse mResult) {
            if(mResult!=null){
                mListener.taskDone(mResult);
            }
        }
    }


}
