/*
 * Records a client's lack of interest in an opportunity through the REST service. The
 * GravarRegistarDesinteresseIn in gIn is converted to JSON text with its own toJsonObject, not the
 * generic serializer. That text is sent with the URL, and the reply is parsed into a JSONObject
 * for GravarRegistarDesinteresseOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GravarRegistarDesinteresseIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GravarRegistarDesinteresseOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GravarRegistarDesinteresse extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice()
                + AppSettings.UrlPartGravarRegistarDesinteresse;

        // A gIn of any other type fails this cast with ClassCastException.
        String jsonRequest = ((GravarRegistarDesinteresseIn)gIn).toJsonObject().toString();

        // The JSONObject constructor throws if the reply is not a JSON object, and that exception
        // leaves getData.
        gOut = new GravarRegistarDesinteresseOut(new JSONObject(super.getDataString(requestUrl, jsonRequest)));
    }
}
