/*
 * Validates a beneficiary name. The name from ValidateNameBenfIn is URL-encoded into the template,
 * and the request goes through a RestInvoke built here, calling HttpRequest rather than the
 * inherited getDataString helpers. The JSON reply is wrapped in a ValidateNameBenfOut kept in
 * gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias;

import java.net.URLEncoder;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidateNameBenfIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidateNameBenfOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ValidateNameBenfService extends GenericRestInvokeService {

    public void getData() throws Exception {

        ValidateNameBenfIn modelIn = (ValidateNameBenfIn) gIn;

        // String.format with %s turns the value into text; a null name becomes "null" rather than
        // failing.
        String nameBenf = String.format("%s", modelIn.getNbenef());

        // URLEncoder form-encodes spaces as '+', and a literal '+' becomes "%2B" first, so the
        // later replace turns only spaces into "%20"; for example "Ana Silva" becomes "Ana+Silva"
        // and then "Ana%20Silva".
        String urlRequest =
                (AppSettingsUrl.getUrlRestWebservice() +
                        AppSettings.UrlValidateNameBenfService).replace("{nbenef}",
                        URLEncoder.encode(nameBenf, "UTF-8").replace("+", "%20"));

        RestInvoke rI = new RestInvoke();
        rI.setUrlRequest(urlRequest);
        rI.HttpRequest();
        String response = rI.getJsonResponse();

        this.gOut = new ValidateNameBenfOut(new JSONObject(response));
    }
}
