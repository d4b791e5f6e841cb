/*
 * Asks a fixed endpoint whether the brokerage account is subscribed and stores the answer as a
 * CheckCorretagemOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CheckCorretagemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CorretagemCheckService extends GenericRestInvokeService
{
    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlContaCorretagemSubscrito;
        // No input is serialized, and the configured URL is used with no placeholder replacement.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), CheckCorretagemOut.class);
    }
}
