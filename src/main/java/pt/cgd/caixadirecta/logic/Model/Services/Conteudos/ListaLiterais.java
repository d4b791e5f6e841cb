/*
 * Fetches the list resource of the literals content from the REST service and stores its parsed
 * reply in gOut as a ListaLiteraisOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Conteudos;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Conteudos.ListaLiteraisOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ListaLiterais extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {

        // The address is the service base URL plus the fixed list path, with no input from gIn.
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartListaResources;

        this.gOut = new ListaLiteraisOut(new JSONObject(super.getDataString(urlRequest)));

    }
}
