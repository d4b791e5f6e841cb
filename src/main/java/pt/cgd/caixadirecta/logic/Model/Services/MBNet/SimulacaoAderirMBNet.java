/*
 * Simulates joining by posting gIn as JSON to the simulate address with a plain request. The
 * reply, parsed as MBNetAderirOut, goes to gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetAderirOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Serviço para obter a simulação de uma adesão MBNet
 */
public class SimulacaoAderirMBNet extends GenericRestInvokeService {


    public SimulacaoAderirMBNet() {
    }


    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlSimulateAdesaoMBNet;
        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        // ExecucaoAdesaoMBNet parses into this same MBNetAderirOut, but it goes through the
        // credentialed call.
        gOut = (MBNetAderirOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl, jsonRequest), MBNetAderirOut.class);
    }
}
