/*
 * Schedules a card payment through the agendamento path. The flow matches the immediate card
 * payment: it serializes gIn, copies the credentials into the inherited fields, sends the
 * credentialed call, and deserializes a ResultadoPagamento into gOut. It then replaces that
 * result's amount and currency with the submitted input values.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoCartaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ExecucaoPagamentoCartoesAgendamento extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String requestUrl;
        String jsonRequest;

        // download params
        requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartExecucaoPagamentoCartaoAgendamento;
        jsonRequest = GenericJsonSerializer.serialize(gIn);
        credencialCartaoMatriz = ((GenericOperationIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((GenericOperationIn) gIn).getCredencialNif();
        // All three credential fields are set before the credentialed call below, so that the
        // request uses this input's credentials.
        credencialSmsToken = ((GenericOperationIn) gIn).getCredencialSmsToken();

        // success
        gOut = (ResultadoPagamento) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(requestUrl, jsonRequest), ResultadoPagamento.class);
        ((ResultadoPagamento) gOut).setMontante(new MonetaryValue(((PagamentoCartaoIn) gIn).getMontante()));
        ((ResultadoPagamento) gOut).setMoeda(((PagamentoCartaoIn) gIn).getMoeda());

    }

}
