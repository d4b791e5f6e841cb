/*
 * Simulates an internal transfer without credentials. getData sends the input model's JSON through
 * the two-argument getDataString and wraps the reply in the output model. It then copies the
 * requested amount and currency from the input onto it.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.SimulacaoTransferenciaInternaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.SimulacaoTransferenciaInternaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SimulacaoTransferenciaInterna extends GenericRestInvokeService {
    public SimulacaoTransferenciaInterna() {
    }

    public void getData() throws Exception {
        String requestUrl =
            AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoTransferenciaInterna;
        // The body comes from the model's own toJsonObject rather than GenericJsonSerializer, so
        // the fields sent are the ones that method writes.
        String jsonRequest = ((SimulacaoTransferenciaInternaIn)gIn).toJsonObject().toString();
        gOut =
                new SimulacaoTransferenciaInternaOut(new JSONObject(super.getDataString(requestUrl,
                                                                                     jsonRequest)));
        ((SimulacaoTransferenciaInternaOut)gOut).setMontante(((SimulacaoTransferenciaInternaIn)gIn).getMontante());
        ((SimulacaoTransferenciaInternaOut)gOut).setMoedaOriginal(((SimulacaoTransferenciaInternaIn)gIn).getMoeda());

    }
}
