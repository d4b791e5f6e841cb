/*
 * Lists the municipalities of one district: the district passed to the constructor fills the
 * {distrito} placeholder of the URL template, and the JSON reply is parsed into ConcelhoOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cheques;

import pt.cgd.caixadirecta.logic.Model.InOut.Agencias.ConcelhoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ConcelhoService extends GenericRestInvokeService {

    /**
     * Fixed at construction, so a different district needs a new service instance.
     */
    private String mDistrito;

    public ConcelhoService(String distrito){
        mDistrito = distrito;
    }

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() +  AppSettings.UrlPartConcelhos;
        // A null district makes replace throw NullPointerException before any request is made.
        urlRequest = urlRequest.replace("{distrito}", mDistrito);
        gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), ConcelhoOut.class);
    }
}
