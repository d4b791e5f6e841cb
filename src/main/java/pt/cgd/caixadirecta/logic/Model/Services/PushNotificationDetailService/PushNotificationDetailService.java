/*
 * Fetches the detail of one push notification. The sending type and notification id from the
 * PushNotificationDetailIn in gIn are filled into the configured URL template. The request goes
 * through a RestInvoke built here instead of the inherited getDataString helpers, and the JSON
 * reply is wrapped in a PushNotificationDetailOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.PushNotificationDetailService;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.PushNotificationDetail.PushNotificationDetailIn;
import pt.cgd.caixadirecta.logic.Model.InOut.PushNotificationDetail.PushNotificationDetailOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PushNotificationDetailService extends GenericRestInvokeService {

    public void getData() throws Exception {

        PushNotificationDetailIn inPush = (PushNotificationDetailIn) gIn;

        // String.format with %s turns any value into its text form, so a sending type of 2 becomes
        // "2".
        String newSendingType = String.format("%s", inPush.getSendingType());


        String newId = String.format("%s", inPush.getIdPushNotification());

        // Both placeholders are replaced across the full URL, base included; String.replace swaps
        // every literal occurrence, so with id 15 each {idPushNotification} becomes "15".
        String urlRequest =
                (AppSettingsUrl.getUrlRestWebservice() +
                        AppSettings.UrlPushNotificationDetailService).replace("{sendingType}", newSendingType).replace("{idPushNotification}", newId);

        RestInvoke rI = new RestInvoke();
        rI.setUrlRequest(urlRequest);
        rI.HttpRequestNotAuthenticated();
        String response = rI.getJsonResponse();

        this.gOut = new PushNotificationDetailOut(new JSONObject(response));
    }
}
