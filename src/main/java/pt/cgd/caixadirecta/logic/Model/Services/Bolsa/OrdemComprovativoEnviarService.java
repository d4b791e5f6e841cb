/*
 * Asks for an order receipt to be sent by email: getData posts gIn, which must be an
 * EnvioComprovativoDetalheOrdemBolsaEmailIn, as JSON to the receipt-send endpoint.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EnvioComprovativoDetalheOrdemBolsaEmailIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class OrdemComprovativoEnviarService extends GenericRestInvokeService {

    public OrdemComprovativoEnviarService() {
    }


    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaOrdemComprovativoEnviar;

        String jsonIn = GenericJsonSerializer.serialize((EnvioComprovativoDetalheOrdemBolsaEmailIn) gIn);

        // The reply is parsed as the generic ResultadoOperacao rather than a Bolsa-specific output
        // type, so callers read an operation result from gOut.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), ResultadoOperacao.class);

    }

}
