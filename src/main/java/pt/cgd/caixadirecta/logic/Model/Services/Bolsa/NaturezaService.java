/*
 * Fetches the list of naturezas from the configured endpoint into a NaturezaListaOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NaturezaListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class NaturezaService extends GenericRestInvokeService
{
    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaNaturezas;

        // The {addAll} placeholder is always filled with false. If the template lacks it, replace
        // leaves the URL unchanged.
        urlRequest=urlRequest.replace("{addAll}","false");

        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), NaturezaListaOut.class);
    }
}
