/*
 * Simulates cancelling a temporary card by posting gIn as JSON to the simulate-cancel address,
 * then stores the reply, parsed as MBNetCancelarOut, in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetCancelarOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SimulacaoCancelarMBNet extends GenericRestInvokeService {

    public SimulacaoCancelarMBNet() {
    }


    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlSimulateCancelarCartaoTemporarioMBNet;
        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        // Sends without credentials; ExecucaoCancelarMBNet performs the credentialed cancellation
        // into the same output type.
        gOut = (MBNetCancelarOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl, jsonRequest), MBNetCancelarOut.class);
    }
}
