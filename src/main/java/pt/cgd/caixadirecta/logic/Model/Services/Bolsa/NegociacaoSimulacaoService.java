/*
 * Simulates a stock order: getData posts gIn, which must be a NegociacaoIn, as JSON to the
 * simulation endpoint and parses the reply into gOut as NegociacaoOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class NegociacaoSimulacaoService extends GenericRestInvokeService {

    public NegociacaoSimulacaoService() {
    }


    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaNegociacaoSimulacao;

        String jsonIn = GenericJsonSerializer.serialize((NegociacaoIn) gIn);
        // Uses plain getDataString with no credential fields set, and if the request or the parse
        // throws, gOut is not reassigned.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), NegociacaoOut.class);

    }

}
