/*
 * Fetches the branch list. getData joins the REST base address with the branch path, sends it
 * through RestInvoke as an unauthenticated request, and wraps the JSON body in an AgenciasOut
 * stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Agencias;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Agencias.AgenciasOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Description: Web Service to fetch the list of branches
 */
public class Agencias extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception{
        //build url
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartAgencias;
        //Send unauthenticated request and parse the response
        RestInvoke rI = new RestInvoke();
        rI.setUrlRequest(requestUrl);
        // Unlike the Bolsa services, which go through getDataString, this calls RestInvoke
        // directly and uses its unauthenticated request method.
        rI.HttpRequestNotAuthenticated();
        String response = rI.getJsonResponse();
        // new JSONObject throws JSONException when the body is not a JSON object, for example an
        // empty string. getData then exits with that exception and gOut is never assigned.
        gOut = new AgenciasOut(new JSONObject(response));
    }
}
