/*
 * Fetches the district list from a fixed path, with no placeholders, input model or body, and
 * parses the JSON reply into DistritoOut, a type from the Agencias package that sits beside
 * ConcelhoOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cheques;

import pt.cgd.caixadirecta.logic.Model.InOut.Agencias.DistritoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DistritoService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() +  AppSettings.UrlPartDistritos;
        gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DistritoOut.class);
    }
}
