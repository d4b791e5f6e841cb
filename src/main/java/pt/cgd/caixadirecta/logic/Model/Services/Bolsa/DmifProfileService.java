/*
 * Fetches the DMIF profile from a fixed endpoint into a DmifOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DmifProfileService extends GenericRestInvokeService
{
    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaDmifProfile;
        // The configured URL is used unchanged, and no input object is read.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DmifOut.class);
    }
}
