/*
 * Fetches the date resource of the literals content from the REST service and wraps its JSON reply
 * in a DataLiteraisOut, which is left in gOut for the caller.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Conteudos;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Conteudos.DataLiteraisOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DataLiterais extends GenericRestInvokeService {

    /**
     * Obtem a data atual do modelo de dados.
     */
    @Override
    public void getData() throws Exception {

        // The address is the configured service base URL plus a fixed resource path, so the
        // request carries no parameters.
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDataResources;

        // The reply text is parsed into a JSONObject here, so a reply that is not a JSON object
        // fails with an exception.
        this.gOut = new DataLiteraisOut(new JSONObject(super.getDataString(urlRequest)));
    }

}
