/*
 * Serializes gIn to JSON and posts it, with the request's three credentials, to the endpoint named
 * by UrlPartExecucaoPagamentoTransportesAgendamento, then keeps the parsed ResultadoPagamento in
 * gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoTeleItIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ExecucaoPagamentoTransportesAgendamento extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartExecucaoPagamentoTransportesAgendamento;
        String jsonRequest = GenericJsonSerializer.serialize(gIn);
        // The credential fields are filled from this request before getDataStringCredentialed
        // runs; gIn must also be a PagamentoTeleItIn for the casts after the call.
        credencialCartaoMatriz = ((GenericOperationIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((GenericOperationIn) gIn).getCredencialNif();
        credencialSmsToken = ((GenericOperationIn) gIn).getCredencialSmsToken();

        // If the call or the parse throws, gOut keeps its previous value; otherwise montante and
        // moeda from the request overwrite whatever the reply carried.
        gOut = (ResultadoPagamento) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(requestUrl, jsonRequest), ResultadoPagamento.class);
        ((ResultadoPagamento) gOut).setMontante(new MonetaryValue(((PagamentoTeleItIn) gIn).getMontante()));
        ((ResultadoPagamento) gOut).setMoeda(((PagamentoTeleItIn) gIn).getMoeda());
    }

}
