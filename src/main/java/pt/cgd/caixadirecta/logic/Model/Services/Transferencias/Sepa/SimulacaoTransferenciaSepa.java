/*
 * Simulates a SEPA transfer. getData serialises gIn to JSON, sends it without credentials, and
 * deserialises the reply into TransferenciaSepaServiceOut, which is stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Sepa;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SimulacaoTransferenciaSepa extends GenericRestInvokeService {
    public SimulacaoTransferenciaSepa() {
    }

    public void getData() throws Exception {
        String requestUrl =
            AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaotransferenciaSepa;
        String jsonRequest = GenericJsonSerializer.serialize(gIn);
        
        // The simulation reply uses the same output type as ExecucaoTransferenciaSepa, but no
        // credentials are set or sent.
        gOut =
(GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl, jsonRequest),
                                                   TransferenciaSepaServiceOut.class);
    }
}
