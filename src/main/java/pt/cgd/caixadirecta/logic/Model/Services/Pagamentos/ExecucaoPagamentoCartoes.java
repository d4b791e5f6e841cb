/*
 * Executes a card payment. getData serializes gIn as the body and copies its three credentials
 * into the inherited fields. It then sends the credentialed request and deserializes a
 * ResultadoPagamento into gOut. Finally it overwrites the result's amount and currency with the
 * values from the input, so the result always reports what was submitted.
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

public class ExecucaoPagamentoCartoes extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String requestUrl;
        String jsonRequest;

        // download params
        requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartExecucaoPagamentoCartao;
        // gIn is serialized without a cast, but the lines below cast it to both GenericOperationIn
        // and PagamentoCartaoIn. An input that is not both throws ClassCastException.
        jsonRequest = GenericJsonSerializer.serialize(gIn);
        credencialCartaoMatriz = ((GenericOperationIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((GenericOperationIn) gIn).getCredencialNif();
        credencialSmsToken = ((GenericOperationIn) gIn).getCredencialSmsToken();

        // success
        gOut = (ResultadoPagamento) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(requestUrl, jsonRequest), ResultadoPagamento.class);
        ((ResultadoPagamento) gOut).setMontante(new MonetaryValue(((PagamentoCartaoIn) gIn).getMontante()));
        ((ResultadoPagamento) gOut).setMoeda(((PagamentoCartaoIn) gIn).getMoeda());

    }

}
