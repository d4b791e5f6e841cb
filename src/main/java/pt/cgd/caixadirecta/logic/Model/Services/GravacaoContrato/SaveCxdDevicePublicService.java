/*
 * Sends gIn as JSON to the public save-device address through a new RestInvoke. It uses that
 * class's not-authenticated request instead of the base class helpers.
 */
package pt.cgd.caixadirecta.logic.Model.Services.GravacaoContrato;

import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SaveCxdDevicePublicService extends GenericRestInvokeService {

    public SaveCxdDevicePublicService() {}

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlSaveCxdDevicePublic;
        String jsonIn = GenericJsonSerializer.serialize(gIn);

        RestInvoke rI = new RestInvoke();
        rI.setUrlRequest(urlRequest);
        rI.setJsonRequest(jsonIn);
        // The reply is never read here, so gOut keeps whatever value it had before the call.
        rI.HttpRequestNotAuthenticated();
    }
}
