/*
 * Simulates cancelling a stock order: getData serializes gIn, cast to
 * SimulaCancelamentoOrdemBolsaIn, posts it to the cancellation-simulation endpoint without
 * credentials and parses the reply into gOut as SimulaCancelamentoOrdemBolsaOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaCancelamentoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaCancelamentoOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class OrdemCancelarSimulacaoService extends GenericRestInvokeService {
    public OrdemCancelarSimulacaoService() {
    }


    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaOrdemCancelarSimular;

        String jsonIn = GenericJsonSerializer.serialize((SimulaCancelamentoOrdemBolsaIn) gIn);
        // A failing request or parse leaves gOut unchanged; the cast throws ClassCastException if
        // gIn is another input type.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), SimulaCancelamentoOrdemBolsaOut.class);

    }

}
