/*
 * Fetches the discontinuation notice from the REST service without user authentication. It maps
 * the JSON reply onto a DescontinuacaoOut that is stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Core;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.DescontinuacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class Descontinuacao extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlDescontinuacao;

        RestInvoke rI = new RestInvoke();
        rI.setUrlRequest(requestUrl);
        // This path uses HttpRequestNotAuthenticated instead of getDataString, so no session
        // credentials are attached to the request.
        rI.HttpRequestNotAuthenticated();

        String response = rI.getJsonResponse();

        // The reply text is mapped onto DescontinuacaoOut, then stored through the GenericOut type
        // that gOut holds.
        this.gOut = (GenericOut) GenericJsonSerializer.deserialize(response, DescontinuacaoOut.class);
    }
}
