/*
 * Sends an unauthenticated request to the ping resource of the REST service, ignoring the reply.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Core;

import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Servio para simular Ping sem autenticao do utilizador na aplicao.
 * 
 */
public class Ping extends GenericRestInvokeService {

    public void DoPing() throws Exception {

        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPing;

        RestInvoke rI = new RestInvoke();
        rI.setUrlRequest(requestUrl);

        // No reply is read, so only an exception thrown by this call signals a failure.
        rI.HttpRequestNotAuthenticated();
    }
}
