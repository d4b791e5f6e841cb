/*
 * Records a client's interest in an opportunity through the REST service. gIn, a
 * GravarRegistarInteresseIn, builds its own JSON object, whose text is posted with the URL. The
 * reply is parsed as a JSONObject and handed to the GravarRegistarInteresseOut constructor.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GravarRegistarInteresseIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GravarRegistarInteresseOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GravarRegistarInteresse extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice()
                + AppSettings.UrlPartGravarRegistarInteresse;

        // Uses the input's own toJsonObject rather than GenericJsonSerializer, so the field layout
        // is defined there.
        String jsonRequest = ((GravarRegistarInteresseIn)gIn).toJsonObject().toString();

        // A reply that is not a JSON object makes the JSONObject constructor throw.
        gOut = new GravarRegistarInteresseOut(new JSONObject(super.getDataString(requestUrl, jsonRequest)));
    }
}
