/*
 * Shows the confirmation step of an activation or cancellation, collects the user's credentials
 * and sends the request. initialize reads the DadosAtivacaoOut left in the operation data and
 * renders the account row plus monthly fee, state and date rows, with titles, rows and colours
 * picked by its cancellation flag. executeTransaction turns that same data into an AtivacaoIn and
 * launches it. Its callback passes the reply to processTransactionResult, which either switches to
 * the credential challenge the server names or moves to step three, and then getDados refetches
 * the activation data into the session cache. processTransactionResult reads the cancellation flag
 * that executeTransaction sets, so a transaction must run first.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AtivacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosAtivacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.InfoComum;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivGenericAtivarStep2 extends AtivacaoOperationSecondStepBaseView {

    protected String mDescriptionTitle;
    /**
     * Stays false until the first initialize call, which replaces the account_info placeholder;
     * later calls add rows to the view found under that id instead.
     */
    private boolean mInitialized = false;
    /**
     * Set only by the getDados callback with the refreshed activation data; initialize reads its
     * own local copy from the operation data, not this field.
     */
    DadosAtivacaoOut resultOut ;
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Copied from the request's shared info in executeTransaction and read by
     * processTransactionResult to pick the step-three message, so it is only meaningful once a
     * transaction has been sent.
     */
    protected boolean isContextoCancelamento;

    public PrivGenericAtivarStep2(Context context, ViewGroup root, OperationType viewType) {
        super(context, root, viewType);
    }

    @Override
    public void init(Context context) {
        super.init(context);

        mDescriptionTitle = Literals.getLabel(mContext, "bolsa.ativar.corretagem.titulo");
    }


    /**
     * Both paths show only the first confirmation detail, so confirmationDetails must hold at
     * least one item or subList(0,1) throws; operationOutModel must be a DadosAtivacaoOut.
     */
    public void initialize(AtivacaoOperationBaseView baseView, OperationData operationData) {
        super.initialize(baseView, operationData);
        List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;
        DadosAtivacaoOut resultOut = (DadosAtivacaoOut) operationData.operationOutModel;
        ViewGroup aux;
        ViewGroup accountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);
        if (!mInitialized) {

            // First call: a new detail view titled for cancellation or activation takes the
            // placeholder's place, and the extra rows are added to that new view.
            if (resultOut.getinfoComum().isContextoCancelamento())
                aux  = OperationUtils.getOperationDetail(confirmationDetails.subList(0,1), mContext, Literals.getLabel(mContext,"app.bolsa.cancelamento.dados.a1.titulo"));
            else
                aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0,1), mContext, Literals.getLabel(mContext,"app.bolsa.ativacao.dados.a1.titulo"));

            ((PlaceholderLayout) accountInfo).replaceByChild(aux);

            // All three rows inflate the same list-item layout with a title, a value label and a
            // sublabel; only the monthly fee row makes its sublabel visible.
            View childViewMensalidade = LayoutInflater.from(mContext).inflate(R.layout.layout_operations_description_list_item, null);
            TextView mensalidadeTitulo = (TextView) childViewMensalidade.findViewById(R.id.operation_detail_title);
            mensalidadeTitulo.setText(Literals.getLabel(mContext, "bolsa.ativar.corretagem.mensalidade"));
            TextView mensalidade = (TextView) childViewMensalidade.findViewById(R.id.operation_detail_label);
            TextView mensalidadeInfo = (TextView) childViewMensalidade.findViewById(R.id.operation_detail_sublabel);
            mensalidadeInfo.setText(Literals.getLabel(mContext ,"bolsa.ativar.corretagem.step1.info"));
            mensalidadeInfo.setVisibility(TextView.VISIBLE);
            mensalidade.setText(resultOut.getinfoComum().getMensalidade());

            View childViewEstado = LayoutInflater.from(mContext).inflate(R.layout.layout_operations_description_list_item, null);
            ((TextView) childViewEstado.findViewById(R.id.operation_detail_title)).setText(Literals.getLabel(mContext, "bolsa.ativar.corretagem.estado"));
            TextView estado = (TextView) childViewEstado.findViewById(R.id.operation_detail_label);
            estado.setText(resultOut.getinfoComum().getEstado());
            estado.setTypeface(null, Typeface.BOLD);


            View childViewData = LayoutInflater.from(mContext).inflate(R.layout.layout_operations_description_list_item, null);
            ((TextView) childViewData.findViewById(R.id.operation_detail_title)).setText(Literals.getLabel(mContext, "bolsa.ativar.corretagem.data"));
            // Reorders a text laid out as YYYY-MM-DD into DD-MM-YYYY by fixed positions, so the
            // stored date must be at least ten characters long or substring throws.
            String data =resultOut.getinfoComum().getData().substring(8, 10)   + "-" +resultOut.getinfoComum().getData().substring(5, 7)  + "-" +resultOut.getinfoComum().getData().substring(0, 4);

            ((TextView) childViewData.findViewById(R.id.operation_detail_label)).setText(data);


                // Cancellation hides the back button, shows the state in the active colour and
                // leaves out the monthly fee row; activation shows fee, state and date in the
                // cancelled colour.
                if (resultOut.getinfoComum().isContextoCancelamento() ) {
                    mInnerView.findViewById(R.id.back_button).setVisibility(View.GONE);
                    ((TextView) childViewEstado.findViewById(R.id.operation_detail_label)).setTextColor(mContext.getResources().getColor(R.color.privcartoes_estado_activo));
                    aux.addView(childViewEstado);
                    aux.addView(childViewData);
                } else {
                    ((TextView) childViewEstado.findViewById(R.id.operation_detail_label)).setTextColor(mContext.getResources().getColor(R.color.privcartoes_estado_cancelado));
                    aux.addView(childViewMensalidade);
                    aux.addView(childViewEstado);
                    aux.addView(childViewData);

                }


            ((CGDTextView) mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("pagservicos.confirmacao.credencial.title");

        } else {

            // Later calls fill the existing account_info view through the overload that takes a
            // target, then append newly inflated rows to it, so each call adds another set of
            // rows; the back button is not hidden on this path.
            if ( resultOut.getinfoComum().isContextoCancelamento() )
                OperationUtils.getOperationDetail(accountInfo,confirmationDetails.subList(0,1),mContext, Literals.getLabel(mContext,"app.bolsa.cancelamento.dados.a1.titulo"));
            else
                OperationUtils.getOperationDetail(accountInfo,confirmationDetails.subList(0,1),mContext, Literals.getLabel(mContext,"app.bolsa.ativacao.dados.a1.titulo"));


            View childViewEstado = LayoutInflater.from(mContext).inflate(R.layout.layout_operations_description_list_item, null);
            ((TextView) childViewEstado.findViewById(R.id.operation_detail_title)).setText(Literals.getLabel(mContext,"bolsa.ativar.corretagem.estado"));
            TextView estado = (TextView) childViewEstado.findViewById(R.id.operation_detail_label);
            estado.setText(resultOut.getinfoComum().getEstado());
            estado.setTypeface(null, Typeface.BOLD);
            // This colour is replaced in both branches below, so the final colour depends only on
            // the cancellation flag.
            estado.setTextColor(mContext.getResources().getColor(R.color.privcartoes_estado_cancelado));

            View childViewMensalidade = LayoutInflater.from(mContext).inflate(R.layout.layout_operations_description_list_item, null);
            TextView mensalidadeTitulo = (TextView) childViewMensalidade.findViewById(R.id.operation_detail_title);
            mensalidadeTitulo.setText(Literals.getLabel(mContext ,"bolsa.ativar.corretagem.mensalidade"));
            TextView mensalidade = (TextView) childViewMensalidade.findViewById(R.id.operation_detail_label);
            TextView mensalidadeInfo = (TextView) childViewMensalidade.findViewById(R.id.operation_detail_sublabel);
            mensalidadeInfo.setText(Literals.getLabel(mContext ,"bolsa.ativar.corretagem.step1.info"));
            mensalidadeInfo.setVisibility(TextView.VISIBLE);
            mensalidade.setText(resultOut.getinfoComum().getMensalidade());

            View childViewData = LayoutInflater.from(mContext).inflate(R.layout.layout_operations_description_list_item, null);
            ((TextView) childViewData.findViewById(R.id.operation_detail_title)).setText(Literals.getLabel(mContext, "bolsa.ativar.corretagem.data"));
            String data =resultOut.getinfoComum().getData().substring(8, 10)   + "-" +resultOut.getinfoComum().getData().substring(5, 7)  + "-" +resultOut.getinfoComum().getData().substring(0, 4);

            ((TextView) childViewData.findViewById(R.id.operation_detail_label)).setText(data);

            if (resultOut.getinfoComum().isContextoCancelamento()) {
                ((TextView) childViewEstado.findViewById(R.id.operation_detail_label)).setTextColor(mContext.getResources().getColor(R.color.privcartoes_estado_activo));
                accountInfo.addView(childViewEstado);
                accountInfo.addView(childViewData);

            } else {
                ((TextView) childViewEstado.findViewById(R.id.operation_detail_label)).setTextColor(mContext.getResources().getColor(R.color.privcartoes_estado_cancelado));

                // On this path the state row comes before the monthly fee row, the reverse of the
                // first-call order.
                accountInfo.addView(childViewEstado);
                accountInfo.addView(childViewMensalidade);
                accountInfo.addView(childViewData);
            }


        }

        mInitialized = true;
    }


    /**
     * A non-empty message means the server wants a credential or reports an error; an empty or
     * null message means the operation finished and its result is in getOutResult.
     */
    protected void processTransactionResult(GenericServerResponse resultObj) {

        String message = resultObj.getMessageResult();
        if (message != null
                && !message.equals("")) {
            Step2Authentication phase = null;
            CoordinateSet coordinateSet = null;
            // The message names the credential kind; matrix and NIF challenges carry the positions
            // to ask for as the out result.
            if ( message.equals("CartaoMatriz"))
            {
                phase = Step2Authentication.MATRIZ;
                coordinateSet = (MatrizCoordinateSet)resultObj.getOutResult();
            }
            else if( message.equals("Nif"))
            {
                phase = Step2Authentication.NIF;
                coordinateSet = (NifCoordinateSet)resultObj.getOutResult();
            }
            else if ( message.equals("SmsToken"))
            {
                // An SMS token challenge has no coordinates, so coordinateSet stays null when
                // toggling.
                phase = Step2Authentication.SMSTOKEN;
            }
            else
            {
                // Any other message is an error. A "dup" string payload shows an alert and stays
                // on this step. Other string payloads show the error. A non-string payload sends the
                // user back to step 1.
                Object outObj = resultObj.getOutResult();
                if (outObj instanceof String)
                {
                    if (outObj.equals("dup"))
                    {
                        showAlertDialog(message);
                    }
                    else
                    {
                        mMainView.showError(message);
                    }
                }
                else {
                    mMainView.goBackToStep1();
                    mMainView.showError(message);
                }

            }
            if ( phase != null)
            {
                // If the server asks again for the mode already on screen, an error label is shown
                // before the same mode is toggled again.
                if (mAuthenticationMode != null
                        && mAuthenticationMode.equals(phase))
                {
                    mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
                }

                toggleAuthenticationMode(phase, coordinateSet);
            }
        }
        else
        {
            // With a null out result nothing happens: no message and no step change.
            if (resultObj.getOutResult() != null) {
                if (resultObj.getOutResult() instanceof ResultadoOperacao) {
                    // An operation state of "FL" shows the client message as an error and stays on
                    // this step.
                    if (((ResultadoOperacao) resultObj.getOutResult()).getEstadoOperacao().equals("FL")) {
                        mMainView.showError(((ResultadoOperacao) resultObj.getOutResult()).getMensagemCliente());
                        return;
                    } else {
                        mMainView.showSuccessMessage(((ResultadoOperacao) resultObj.getOutResult()).getMensagemCliente());

                    }
                }

                // The stored ResultadoOperacao replaces the activation data; step three reads the
                // operation id from it.
                mOperationData.operationOutModel = ((ResultadoOperacao) resultObj.getOutResult());

                if (isContextoCancelamento)
                {

                    String resultMessage = Literals.getLabel(mContext, "bolsa.ativar.corretagem.desativar.msg");
                    mMainView.goToStep3(mOperationData, resultMessage);
                }
                else
                {
                    String resultMessage = Literals.getLabel(mContext, "bolsa.ativar.corretagem.activar.msg");
                    mMainView.goToStep3(mOperationData, resultMessage);
                }


            }

        }
    }

    /**
     * Fetches the current activation or cancellation data once more and caches it in the session;
     * the task is registered under its own key so it can be removed when done.
     */
    protected void getDados() {

        ServerResponseListener responseListener = new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {


                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaDadosAtivacaoCancelamento);
                // Closes the loading indicator that executeTransaction opened, which is left
                // showing until this refetch returns.
                LayoutUtils.hideLoading(mContext);
                resultOut = (DadosAtivacaoOut) GeneralUtils.handleResponse(result, mContext);
                if (resultOut != null) {
                    // A failed response leaves both the field and the session cache unchanged.
                    SessionCache.setDadosAtivacao(resultOut);

                }

            }
        };

        ViewTaskManager.launchTask(
                BolsaViewModel.getDadosAtivacaoCancelamento(responseListener), ViewTaskManager.ViewTaskManagerEnum.BolsaDadosAtivacaoCancelamento);
    }

    /**
     * Builds the request from the step-one data and launches it with a listener of its own, so the
     * listener argument is only handed to the superclass.
     */
    @Override
    protected void executeTransaction(ServerResponseListener listener) {
        super.executeTransaction(listener);
        LayoutUtils.showLoading(mContext);

        DadosAtivacaoOut simulationResult = (DadosAtivacaoOut) this.mOperationData.operationOutModel;

        final AtivacaoIn inModel = new AtivacaoIn();

        String date = simulationResult.getinfoComum().getData();

        // A fresh InfoComum copies the date, fee, state and both context flags instead of reusing
        // step one's object.
        InfoComum info = new InfoComum();
        info.setData(date);
        info.setMensalidade(simulationResult.getinfoComum().getMensalidade());
        info.setEstado(simulationResult.getinfoComum().getEstado());
        info.setIsContextoAtivacao(simulationResult.getinfoComum().isContextoAtivacao());
        info.setIsContextoCancelamento(simulationResult.getinfoComum().isContextoCancelamento());
        isContextoCancelamento = simulationResult.getinfoComum().isContextoCancelamento();
        // The product account key is sent only when cancelling.
        if(simulationResult.getinfoComum().isContextoCancelamento())
        info.setChaveContaProduto(simulationResult.getinfoComum().getChaveContaProduto());

        inModel.setConta(simulationResult.getConta().getKey());
        inModel.setInfoComum(info);
        // Each credential is attached only when not empty, so the request carries just the kinds typed.
        CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
        if (!matriz.isEmpty()) inModel.setCredencialCartaoMatriz(matriz);
        CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
        if (!nif.isEmpty()) inModel.setCredencialNif(nif);
        CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
        if (!smsToken.isEmpty()) inModel.setCredencialSmsToken(smsToken);


        // The result is processed first, then the execution task is removed, then getDados
        // refetches the data.
        ServerResponseListener responseListener = new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                PrivGenericAtivarStep2.this.processTransactionResult(result);
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaExecucaoAtivacaoCancelamento);
                getDados();
            }
        };


        ViewTaskManager.launchTask(
                BolsaViewModel.getExecucaoAtivacaoCancelamento(inModel, responseListener), ViewTaskManager.ViewTaskManagerEnum.BolsaExecucaoAtivacaoCancelamento);
        // The request is kept in the operation data so later steps can read it.
        mOperationData.operationInModel = inModel;

    }

}
