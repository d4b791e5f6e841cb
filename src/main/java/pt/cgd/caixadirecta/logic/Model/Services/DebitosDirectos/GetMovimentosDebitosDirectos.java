/*
 * Lists direct debit movements. The ListaMovimentosDebitoDirectoIn in gIn is serialized as the
 * JSON body and passed with the fixed URL to getDataString, and the reply is parsed into
 * ListaMovimentosDebitoDirectoOut and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.DebitosDirectos;

import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.ListaMovimentosDebitoDirectoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.ListaMovimentosDebitoDirectoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GetMovimentosDebitosDirectos extends GenericRestInvokeService {


    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlGetMovimentosDebitosDirectos;

        // The cast throws before any request if gIn holds another type; the two-argument
        // getDataString below takes this body as well as the URL.
        String jsonIn = GenericJsonSerializer.serialize((ListaMovimentosDebitoDirectoIn) gIn);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(
                super.getDataString(urlRequest, jsonIn), ListaMovimentosDebitoDirectoOut.class);

    }
}
