/*
 * Cancels a temporary card: gIn is posted as JSON to the cancel address through the credentialed
 * request, and the answer is parsed into MBNetCancelarOut. SimulacaoCancelarMBNet produces the
 * same type without credentials.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetCancelarOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Serviço para executar o cancelamento de um cartão temporário MBNet
 */
public class ExecucaoCancelarMBNet extends GenericRestInvokeService {

    public ExecucaoCancelarMBNet() {
    }

    @Override
    public void getData() throws Exception {

        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlExecuteCancelarCartaoTemporarioMBNet;
        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        // Fills the inherited credential fields from gIn before the call, so a reused instance
        // sends the values from this operation rather than ones left over from an earlier call.
        credencialCartaoMatriz = ((GenericOperationIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((GenericOperationIn) gIn).getCredencialNif();
        credencialSmsToken = ((GenericOperationIn) gIn).getCredencialSmsToken();

        gOut = (MBNetCancelarOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(requestUrl, jsonRequest), MBNetCancelarOut.class);
    }
}
