/*
 * Retrieves the receipt for an order's details. getData serializes gIn as a
 * ComprovativoDetalheOrdemBolsaIn and, instead of the inherited getDataString helpers, drives a
 * new RestInvoke directly: it sets the URL and JSON body, sends the request and wraps the response
 * content in a ComprovativoDetalheOrdemBolsaOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ComprovativoDetalheOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ComprovativoDetalheOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class OrdemComprovativoService extends GenericRestInvokeService {
    public OrdemComprovativoService() {
    }


    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaOrdemComprovativo;

        String jsonIn = GenericJsonSerializer.serialize((ComprovativoDetalheOrdemBolsaIn) gIn);

        RestInvoke rI = new RestInvoke();
        rI.setUrlRequest(urlRequest);
        rI.setJsonRequest(jsonIn);
        // setUrlRequest and setJsonRequest must come before HttpRequest, and getContentResponse is
        // read only after it.
        rI.HttpRequest();

        // The raw response body is the receipt itself, not JSON to deserialize
        ComprovativoDetalheOrdemBolsaOut comprovativoOut = new ComprovativoDetalheOrdemBolsaOut();
        comprovativoOut.setComprovativo(rI.getContentResponse());

        gOut = comprovativoOut;

    }

}
