/*
 * Simulates a change of card data: gIn is serialized to JSON and sent with getDataString to the
 * simulate-change address. The parsed MBNetAlterarOut is stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetAlterarOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SimulacaoAlteracaoMBNet extends GenericRestInvokeService {

    public SimulacaoAlteracaoMBNet() {
    }


    @Override
    public void getData() throws Exception {

        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlSimulateAlteracaoMBNet;
        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        // No credentials are set before this call, in contrast to ExecucaoAlteracaoMBNet.
        gOut = (MBNetAlterarOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl, jsonRequest), MBNetAlterarOut.class);
    }
}
