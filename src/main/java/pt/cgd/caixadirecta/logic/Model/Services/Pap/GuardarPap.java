/*
 * Sends a GuardarPapIn, turned into JSON text, to the path held in AppSettings.UrlPartGuardarPap
 * and wraps the reply in a GuardarPapOut kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Pap.GuardarPapIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.GuardarPapOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GuardarPap extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception{
        String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGuardarPap;
        String input = ((GuardarPapIn) gIn).toJsonObject().toString();
        String resultado = super.getDataString(url, input);
        // new JSONObject throws a JSONException if the reply is not JSON object text, and gOut is
        // then left unchanged.
        gOut = new GuardarPapOut(new JSONObject(resultado));

    }
}
